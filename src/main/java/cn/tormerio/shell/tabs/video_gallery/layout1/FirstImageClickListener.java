/*
 * Opens the left video of one two-video list row in an external player when its layout is tapped,
 * using the row position captured when the adapter bound the row.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.shell.liuanqicheweixiu.R;

final class FirstImageClickListener implements View.OnClickListener {
	
	FirstImageClickListener(VideoGalleryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final VideoGalleryAdapter adapter;
	final int position;
	
	@Override
	public final void onClick(View view) {
		//视频打开
		if(view.getId() == R.id.video_gallerylayout1_image_layout1) {
			// Guards against a position past the end of the fragment's row list, which may have
			// changed since the listener was created.
			if(adapter.fragment.mVideoInforsList != null && adapter.fragment.mVideoInforsList.size() > 0 
					&& position < adapter.fragment.mVideoInforsList.size()) {
				String url = adapter.fragment.mVideoInforsList.get(position).getVideoInforsList().get(0).getVideo();
				if(!StringUtils.stringIsEmpty(url)) {
					if (!url.startsWith("https://"))
						url = "http://" + url.replaceAll("http://" , "");
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(url), "video/*");
					adapter.fragment.startActivity(intent);
				}
			}

		}
	}

}
