/*
 * Builds its screen in code from a single ImageView filled from the launching Intent's data URI,
 * with no layout inflated.
 */
package cn.tormerio.base.utilities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

// 查看图片附件：显示Intent数据所指的本地图片
public class OpenPhotoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		imageView.setImageURI(getIntent().getData());
		setContentView(imageView);
	}
}
