/*
 * Form introduction page. It shows formDesc as HTML text with every img tag removed, and shows the
 * first img source as an image; tapping the image pushes a zoom page for it. Each view creation
 * also opens a loading dialog and starts DelayedMessageThread, and onCancelLoadingDialog dismisses
 * the dialog.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表单简介：说明文字和其中的图片，点击图片放大查看
 */
@SuppressLint("ValidFragment")
public class Flexi_Form_BaseIntroButtonDetailFragment extends AppsNormalFragment implements LoadingDialogCancelListener,
		View.OnClickListener {
	final Handler handler = new CancelLoadingHandler(this);
	private AppsLoadingDialog loadingDialog;
	private String formDesc = "";
	private String imageUrl;

	public Flexi_Form_BaseIntroButtonDetailFragment() {
	}

	public Flexi_Form_BaseIntroButtonDetailFragment(String formDesc, String title) {
		// Null becomes an empty string, so the regex match and replaceAll in onCreateView always
		// have input.
		this.formDesc = formDesc == null ? "" : formDesc;
		fragmentInfo.setTitle(title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_intro_view, container, false);
		// Example: <p>Hi<img src='a.png'></p> gives imageUrl a.png and the text Hi. With several
		// images only the first is shown, and without one the image view is hidden.
		Matcher m = Pattern.compile("<img[^>]*src=[\"']([^\"']+)[\"']").matcher(formDesc);
		imageUrl = m.find() ? m.group(1) : null;
		((TextView) view.findViewById(R.id.flexi_intro_text)).setText(Html.fromHtml(formDesc.replaceAll("<img[^>]*>", "")));
		ImageView image = (ImageView) view.findViewById(R.id.flexi_intro_image);
		image.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
		if (imageUrl != null) {
			ImageLoader.imageload(getActivity(), image, imageUrl);
			image.setOnClickListener(this);
		}
		loadingDialog = new AppsLoadingDialog(getActivity(), R.style.LoadingDialog, this);
		loadingDialog.show(StringUtils.getString(getActivity(), R.string.str_loading));
		new DelayedMessageThread(this).start();
		return view;
	}

	@Override
	public void onClick(View v) {
		// This is only reachable when imageUrl is set, since the listener is attached only then.
		navigationFragment.pushNext(new Flexi_Form_BaseSharedDetail_ZoomImageFragment(imageUrl, fragmentInfo.getTitle()), true);
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
