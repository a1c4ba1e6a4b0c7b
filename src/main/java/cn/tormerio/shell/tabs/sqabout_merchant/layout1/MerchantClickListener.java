/*
 * Handles taps on a merchant detail screen by view id, reading the merchant from the fragment at
 * tap time. Each action runs only when its data is present, and screens pushed through push get
 * the merchant's branch name as their title.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家详情：相册、网站、应用、地图、电话
 */
final class MerchantClickListener implements View.OnClickListener {
	final SQAbout_MerchantLayout1DetailFragment fragment;

	MerchantClickListener(SQAbout_MerchantLayout1DetailFragment fragment) {
		this.fragment = fragment;
	}

	private void push(AppsNormalFragment next, Bundle bundle) {
		bundle.putString("title", fragment.mSQEnterprise.getBranchName());
		next.setArguments(bundle);
		fragment.navigationFragment.pushNext(next, true);
	}

	@Override
	public void onClick(View v) {
		SQPageInfo info = fragment.mSQEnterprise;
		if (info == null) {
			return;
		}
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.imageView1:
			// Copied so that adding pic1 does not change the merchant's own list; pic1 is used
			// only when the array is empty.
			ArrayList<String> pics = new ArrayList<String>(info.getPicArry());
			if (pics.isEmpty() && !TextUtils.isEmpty(info.getPic1())) {
				pics.add(info.getPic1());
			}
			if (!pics.isEmpty()) {
				bundle.putSerializable("PicArr", pics);
				push(new SQAbout_MerchantLayout1_PhotoListFragment(), bundle);
			}
			break;
		case R.id.merchant_web_bt:
			if (!TextUtils.isEmpty(info.getWebUrl())) {
				try {
					// The link goes in as the link field of a JSON object, which is passed as a
					// string under json.
					bundle.putString("json", new JSONObject().put("link", info.getWebUrl()).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				push(new SQAbout_MerchantLayout1LinkFragment(), bundle);
			}
			break;
		case R.id.merchant_android_app:
			if (!TextUtils.isEmpty(info.getAndroidUrl())) {
				String url = info.getAndroidUrl().startsWith("http") ? info.getAndroidUrl() : "http://" + info.getAndroidUrl();
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			break;
		case R.id.merchant_location_bt:
			// A latitude or longitude of exactly 0 counts as no location.
			if (!TextUtils.isEmpty(info.getLatitude()) && !"0".equals(info.getLatitude()) && !"0".equals(info.getLongitude())) {
				bundle.putString("latitude", info.getLatitude());
				bundle.putString("longitude", info.getLongitude());
				bundle.putString("address", info.getAddress());
				push(new SQAbout_MerchantLayout1MapFragment(), bundle);
			}
			break;
		case R.id.merchant_phone:
			if (!TextUtils.isEmpty(info.getTel())) {
				// ACTION_CALL starts the call without a dialer step.
				fragment.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.getTel())));
			}
			break;
		default:
			break;
		}
	}
}
