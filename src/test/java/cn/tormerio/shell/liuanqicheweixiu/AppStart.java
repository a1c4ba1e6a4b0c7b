package cn.tormerio.shell.liuanqicheweixiu;

import android.app.Activity;

import org.junit.Test;

/** The start command (README): launches the app against the server stand-in and prints what the home screen shows. Not a test. */
public class AppStart extends AppTestCase {

	@Test
	public void start() {
		// Prints only and asserts nothing, so it fails only if the app cannot start.
		Activity home = startApp();
		System.out.println("== " + home.getClass().getSimpleName() + " ==");
		for (String text : texts(home.getWindow().getDecorView())) {
			System.out.println(text);
		}
	}
}
