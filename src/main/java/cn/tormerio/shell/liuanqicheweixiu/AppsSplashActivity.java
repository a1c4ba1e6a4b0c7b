/*
 * Splash screen. It records the display size in static fields, shows the configured splash image
 * and saves the last known device location. After 300 ms it opens the home-page activity named by
 * the configured layout and finishes itself. The layout name selects the activity class by
 * reflection, and layout 12 is the fallback for a malformed name or a class that cannot be loaded.
 */
package cn.tormerio.shell.liuanqicheweixiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Window;
import android.widget.ImageView;

import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.AppsDataInfo;

public class AppsSplashActivity extends Activity {
	public static int screenWidth;
	public static int screenHeight;
	public static int b;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which runs a few lines below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		b = screenWidth;
		AppsDataInfo info = AppsDataInfo.getInstance(this);
		ImageView splash = new ImageView(this);
		splash.setImageBitmap(AssetBitmapLoader.getInstance().getBitmap(this, info.getHomePageSplash()));
		setContentView(splash);
		saveUserLocation();
		String layout = info.getHomePageLayout();
		// Only names of the form layout followed by digits are used; e.g. layout20 is kept, while
		// null or Layout20 becomes layout12.
		final String homePage = layout != null && layout.matches("layout\\d+") ? layout : "layout12";
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				openHomePage(homePage);
			}
		}, 300);
	}

	/** 保存设备最近一次定位（网络或GPS），圈子据此计算距离、查询所在城市；没有定位时不保存 */
	private void saveUserLocation() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location;
		try {
			// The network fix is tried first, and GPS only if that returns null.
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null) {
				location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		} catch (SecurityException e) {
			// Without location permission getLastKnownLocation throws SecurityException, and
			// nothing is saved.
			return;
		}
		if (location != null) {
			ConfigUtils.saveConfig(this, "cache.data", "UserLocationLatitude", String.valueOf(location.getLatitude()), 5, false);
			ConfigUtils.saveConfig(this, "cache.data", "UserLocationLongitude", String.valueOf(location.getLongitude()), 5, false);
		}
	}

	private void openHomePage(String homePage) {
		Class<?> home;
		try {
			home = Class.forName("cn.tormerio.shell.home_page." + homePage + ".Home_Page"
					+ StringUtils.upperFirstLetterHomePageLayout(homePage) + "FragmentActivity");
		} catch (ClassNotFoundException e) {
			// The homePage extra is reset too, so the extra names the layout of the activity
			// actually started.
			homePage = "layout12";
			home = cn.tormerio.shell.home_page.layout12.Home_PageLayout12FragmentActivity.class;
		}
		Intent intent = new Intent(this, home);
		intent.putExtra("homePage", homePage);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from the home page does not
		// return here.
		finish();
	}
}
