/*
 * Robolectric tests that open the feedback tab from the home page, fill its form, and check what
 * the test server from AppTestCase stores. openTab rewrites the shipped data info so that the
 * second home entry becomes a feedback tab, either SQ or plain. fill, pickPhoto and
 * largePhotoFromCamera supply the input. Each test records the size of the store's "feedbacks"
 * list first and then reads the entry at that index, because the store is shared across tests. The
 * static PhotoPaths fields are cleared before each test, so a picture from an earlier test is
 * never uploaded.
 */
package cn.tormerio.shell.tabs.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.liuanqicheweixiu.AppTestCase;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.stub.server.FeedbackEndpoints;
import cn.tormerio.stub.server.Store;

/** The feedback tabs (SQ and plain), opened from the home page, against the server stand-in. */
@SuppressWarnings("unchecked")
public class FeedbackTest extends AppTestCase {

	Activity home;

	@Before
	public void noPhoto() {
		PhotoPaths.imagePath = PhotoPaths.uploadPath = null;
	}

	// The home page's second entry becomes the feedback tab of this name/tag.
	void openTab(String name, String tag) {
		// This depends on the shipped data info containing exactly this JSON text; if it does not,
		// the replace does nothing and the Video-Gallery tab opens instead.
		useDataInfo(shippedDataInfo().replace("\"sysTabName\":\"Video-Gallery\",\"sysTabNameTag\":\"\"",
				"\"sysTabName\":\"" + name + "\",\"sysTabNameTag\":\"" + tag + "\""));
		home = startApp();
		home.findViewById(R.id.button_btn1_linearlayout2).performClick();
		idle();
	}

	void fill(String title, String phone, String text) {
		((EditText) home.findViewById(R.id.user_feedback_show_title)).setText(title);
		((EditText) home.findViewById(R.id.user_feedback_show_phone)).setText(phone);
		((EditText) home.findViewById(R.id.user_feedback_short_description_show)).setText(text);
	}

	// Album pick of a picture, as the gallery app would answer.
	void pickPhoto() throws Exception {
		home.findViewById(R.id.squser_feedback_take_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.items1).performClick();
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		// items1 must lead to the album picker, which is checked through the GET_CONTENT action of
		// the started intent.
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File photo = File.createTempFile("pick", ".png");
		// The fixture is copied to a temp file, so the tab works on its own copy and the shared
		// fixture stays untouched.
		Files.copy(new File("stubs/server/files/pic1.png").toPath(), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		idle();
	}

	static String dialogText() {
		TextView t = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
		// Returns an empty string when the latest dialog has no message view, so the waitUntil
		// polls can compare text without a null check.
		return t == null ? "" : t.getText().toString();
	}

	List<Object> feedbacks() {
		return server().store.list("feedbacks");
	}

	@Test
	public void sqFeedbackWithPhotoIsSubmitted() throws Exception {
		openTab("User-Feedback", "SQUser_Feedback");
		int before = feedbacks().size();
		fill("刹车异响", "13800000001", "踩刹车时有异响");
		pickPhoto();
		home.findViewById(R.id.user_feedback_mysumbit).performClick();
		waitUntil(() -> feedbacks().size() > before);
		Map<String, Object> f = (Map<String, Object>) feedbacks().get(before);
		assertEquals("刹车异响", f.get("subject"));
		assertEquals("13800000001", f.get("phone"));
		assertEquals("踩刹车时有异响", f.get("question"));
		String url = (String) f.get("imageURL");
		// The stored image URL must end in a file name the server actually received as an upload.
		assertTrue(url, server().store.uploads.containsKey(url.substring(url.lastIndexOf('/') + 1)));
		waitUntil(() -> dialogText().equals(home.getString(R.string.sumbit_sucess)));
		// The form is cleared after a successful submit.
		assertEquals("", ((EditText) home.findViewById(R.id.user_feedback_show_title)).getText().toString());
	}

	// A camera shot over 500K, so that it is compressed before the upload.
	void largePhotoFromCamera() throws Exception {
		home.findViewById(R.id.squser_feedback_take_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.items2).performClick();
		Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
		// Random noise barely compresses, so a 700×700 PNG of it stays well over 500K. The fixed
		// seed 1 makes the picture the same on every run.
		BufferedImage noise = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(1);
		for (int i = 0; i < 700 * 700; i++) {
			noise.setRGB(i % 700, i / 700, random.nextInt());
		}
		// The image is written to the output path the tab asked the camera to use, and the test
		// answers with no data intent.
		ImageIO.write(noise, "png", new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
		idle();
	}

	@Test
	public void aLargeCameraPhotoIsSentAfterARefusedFeedback() throws Exception {
		// The camera path is taken only when external storage reports as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		openTab("User-Feedback", "SQUser_Feedback");
		int before = feedbacks().size();
		fill("刹车异响", "13800000001", "踩刹车时有异响");
		// The server refuses every feedback until the finally block registers the normal endpoints
		// again, which happens even if the wait fails.
		server().on("tabs_addFeedback", req -> Store.obj("isSuccess", 0));
		try {
			largePhotoFromCamera();
			home.findViewById(R.id.user_feedback_mysumbit).performClick();
			waitUntil(() -> dialogText().equals(home.getString(R.string.sumbit_faile)));
		} finally {
			FeedbackEndpoints.register(server());
		}
		// A fresh large shot after the refusal must still be sent and stored.
		largePhotoFromCamera();
		home.findViewById(R.id.user_feedback_mysumbit).performClick();
		waitUntil(() -> feedbacks().size() > before);
	}

	@Test
	public void emptyFieldsAndUploadLimitAreCaught() throws Exception {
		openTab("User-Feedback", "SQUser_Feedback");
		int before = feedbacks().size();
		fill("", "13800000001", "说明");
		home.findViewById(R.id.user_feedback_mysumbit).performClick();
		assertEquals(home.getString(R.string.title_can_not_be_empty), dialogText());
		fill("标题", "13800000001", "");
		home.findViewById(R.id.user_feedback_mysumbit).performClick();
		assertEquals(home.getString(R.string.quick_can_not_be_empty), dialogText());

		// An upload limit of 0 for this app makes the picture upload fail with the too-many
		// message; the limits are cleared even if the wait fails.
		server().store.map("uploadLimits").put(AppsProjectInfo.getInstance(home).getAppID(), 0);
		try {
			fill("标题", "13800000001", "说明");
			pickPhoto();
			home.findViewById(R.id.user_feedback_mysumbit).performClick();
			waitUntil(() -> dialogText().equals(home.getString(R.string.upload_too_many)));
		} finally {
			server().store.map("uploadLimits").clear();
		}
		// No validation failure and no refused upload stores a feedback.
		assertEquals(before, feedbacks().size());
	}

	@Test
	public void plainFeedbackTabSubmits() throws Exception {
		// An empty tag opens the plain feedback tab instead of the SQ one.
		openTab("User-Feedback", "");
		int before = feedbacks().size();
		fill("建议", "13900000002", "希望周末营业");
		pickPhoto();
		home.findViewById(R.id.user_feedback_mysumbit).performClick();
		waitUntil(() -> feedbacks().size() > before);
		Map<String, Object> f = (Map<String, Object>) feedbacks().get(before);
		assertEquals("建议", f.get("subject"));
		assertEquals("希望周末营业", f.get("question"));
		assertTrue(((String) f.get("imageURL")).startsWith(server().store.base + "/Apps123/upload/"));
	}
}
