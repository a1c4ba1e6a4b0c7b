/*
 * Form tab with two modes, toggled by the navigation bar's share button: a fill-in form and a list
 * of the member's submitted records. onCreateView builds the screen once, shows any cached form
 * and requests the current one. showForms turns each FlexiForm into a radio, time or single-line
 * field. submit validates and posts every field, a long press on a record opens a delete
 * confirmation, and httpRequestDidFinish dispatches each response by its request URL.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.ShareFlexiClickListener;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.client.ClientConfig;
import cn.tormerio.client.MessageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义表单：填写并提交表单；导航栏右侧按钮切换到我提交过的表单（回复状态、长按删除）
 */
public class Flexi_Form_BaseShowFlexiForm_Fragment extends AppsRootFragment implements HttpRequestListener,
		ShareFlexiClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener, LoadingDialogCancelListener {
	Context context;
	List<MessageInfo> messageList = new ArrayList<MessageInfo>();
	FormRecordAdapter adapter;
	private View rootView;
	private View formView;
	private LinearLayout fieldsLayout;
	private TextView titleView;
	private ListView listView;
	private AppsEmptyView emptyView;
	private AppsLoadingDialog loadingDialog;
	private final List<AppsFlexiFormBaseView> inputViews = new ArrayList<AppsFlexiFormBaseView>();
	private List<FlexiForm> forms = new ArrayList<FlexiForm>();
	private boolean showList;
	private String formUrl, submitUrl, listUrl, deleteUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and returned again on later calls, so filled fields, the mode and
		// the records survive the fragment being shown again.
		if (rootView != null) {
			return rootView;
		}
		context = getActivity();
		String server = AppsDataInfo.getInstance(context).getServer() + "/Apps123/";
		formUrl = server + "tabs_getFlexiFormList.action";
		submitUrl = server + "tabs_addFlexiFormRecord.action";
		listUrl = server + "tabs_getFlexiFormRecordList.action";
		deleteUrl = server + "tabs_deleteFlexiFormRecord.action";
		rootView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_show_view, container, false);
		formView = rootView.findViewById(R.id.flexi_form_scroll);
		fieldsLayout = (LinearLayout) rootView.findViewById(R.id.flexi_form_fields);
		titleView = (TextView) rootView.findViewById(R.id.flexi_form_title);
		listView = (ListView) rootView.findViewById(R.id.flexi_form_list);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.flexi_form_empty);
		emptyView.setEmptyContentShow();
		rootView.findViewById(R.id.flexi_form_intro).setOnClickListener(this);
		rootView.findViewById(R.id.flexi_form_submit).setOnClickListener(this);
		adapter = new FormRecordAdapter(messageList, context);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(this);
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		// The cached form appears at once. showForms ignores null or empty lists, so with no cache
		// the fields stay empty until the request below returns.
		showForms(AppsCacheManager.defaultManager().ReadFlexiFormInfoDetailfromDetailCache(context, formUrl,
				fragmentInfo.getCustomizeTabId()));
		post(formUrl, params());
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// While resumed, the shared button gets tag 1 and this fragment as its click listener;
		// onPause sets tag 0 and hides it.
		appsFragmentgetShareBt().setTag(1);
		appsFragmentsetShareBtFlexiClicktListener(this);
		appsFragmentsetShareBtVisiable();
		// 从通知返回时直接显示我的表单
		if ("jumptoList".equals(fragmentInfo.getFlexiformlist())) {
			// The jumptoList flag is consumed once by clearing it, so later resumes keep whatever
			// mode was last chosen.
			fragmentInfo.setFlexiformlist(null);
			MainTools.isRefreash = false;
			showList = true;
		}
		switchView(showList);
	}

	@Override
	public void onPause() {
		appsFragmentgetShareBt().setTag(0);
		appsFragmentsetShareBtINVISIBLE();
		super.onPause();
	}

	@Override
	public void appsFlexFormBtClickt(Button button) {
		switchView(!showList);
	}

	/**
	 * The button text names the other mode. List mode always re-requests the records, so each
	 * switch to the list, and each resume in list mode, refreshes them.
	 */
	private void switchView(boolean list) {
		showList = list;
		formView.setVisibility(list ? View.GONE : View.VISIBLE);
		listView.setVisibility(list ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(list && messageList.isEmpty() ? View.VISIBLE : View.GONE);
		appsFragmentgetShareBt().setText(list ? R.string.flexi_form_fill : R.string.flexi_form_records);
		if (list) {
			post(listUrl, params());
		}
	}

	private Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("customizetabId", fragmentInfo.getCustomizeTabId());
		params.put("appId", AppsProjectInfo.getInstance(context).getAppID());
		params.put("token", ClientConfig.getInstance(context).getToken());
		// memberId comes from the saved login config and defaults to null when absent.
		params.put("memberId", (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5));
		return params;
	}

	private void post(String url, Map<String, String> params) {
		// Record-list refreshes run without the loading dialog. Form, submit and delete requests
		// show it, and both HTTP callbacks dismiss it.
		if (!url.equals(listUrl)) {
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		new HttpRequest(context).post(this, url, params);
	}

	private void showForms(List<FlexiForm> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		forms = list;
		// Rebuilding clears inputViews too, so submit only sees fields from the latest form.
		fieldsLayout.removeAllViews();
		inputViews.clear();
		// The form title comes from the first entry; the list is non-empty here.
		titleView.setText(list.get(0).getFormLabel());
		for (FlexiForm f : list) {
			AppsFlexiFormBaseView v;
			if ("radio".equals(f.getInputType())) {
				FlexiFormRadioView radio = new FlexiFormRadioView(context);
				// Radio fields need initView, SetFlexiFormValue and AddRadioView in this order.
				// Any type other than radio or time becomes a single-line edit.
				radio.initView(1);
				radio.SetFlexiFormValue(f);
				radio.AddRadioView();
				v = radio;
			} else {
				v = "time".equals(f.getInputType()) ? new AppsFlexiFormTimeView(context) : new AppsFlexiFormSinEdit(context);
				v.SetFlexiFormValue(f);
			}
			inputViews.add(v);
			fieldsLayout.addView(v);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.flexi_form_intro) {
			if (!forms.isEmpty()) {
				pushNext(new Flexi_Form_BaseIntroButtonDetailFragment(forms.get(0).getFormDesc(), fragmentInfo.getTitle()), true);
			}
		} else {
			submit();
		}
	}

	private void submit() {
		StringBuilder content = new StringBuilder();
		// Validation stops at the first failing field, shows its message in a toast and sends
		// nothing.
		for (AppsFlexiFormBaseView v : inputViews) {
			String error = v.checkInput();
			if (error != null) {
				Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
				return;
			}
			String value = v.GetUpLoadValues().get(v.flexiForm.getInputLabel());
			// Fields are joined as label:value with #^*+# between them; e.g. Name "abc" and Phone
			// "123" give Name:abc#^*+#Phone:123. A null value becomes empty.
			content.append(content.length() > 0 ? "#^*+#" : "").append(v.flexiForm.getInputLabel()).append(":")
					.append(value == null ? "" : value);
		}
		// With no fields the loop adds nothing, and no request is sent.
		if (inputViews.isEmpty()) {
			return;
		}
		Map<String, String> params = params();
		params.put("content", content.toString());
		post(submitUrl, params);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The left button confirms and the right button cancels. FormDialogCallback receives the
		// row position and the dialog, and returning true consumes the long press.
		ConfirmDialog dialog = new ConfirmDialog(context, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.flexi_form_delete);
		dialog.setDialogLeftButText(R.string.APPS123APN_confirm);
		dialog.setDialogRightButText(R.string.APPS123APN_cancel);
		dialog.setDialogBtClickinterfaceListen(new FormDialogCallback(this, position, dialog));
		return true;
	}

	/** 确认删除后把该条从列表移除 */
	final void removeRecord(int position, Context ctx) {
		// Posting to the main looper makes the list change on the UI thread, whatever thread calls
		// this.
		new Handler(ctx.getMainLooper()).post(new RemoveItemRunnable(this, position));
	}

	final void deleteRecordOnServer(long id) {
		Map<String, String> params = params();
		params.put("id", String.valueOf(id));
		post(deleteUrl, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		// The dialog is dismissed for every response, before the destroyed check.
		onCancelLoadingDialog();
		if (isDestroyed) {
			return;
		}
		try {
			if (url.equals(formUrl)) {
				JSONArray array = MainTools.subStringToJSONArray(response);
				if (array != null) {
					// The response is cached only when it parses as an array, so a bad reply keeps
					// the previous cache.
					AppsCacheManager.defaultManager().saveAndClear(context, formUrl, fragmentInfo.getCustomizeTabId(),
							response, 1);
					showForms(FlexiForm.createFromJSON(array));
				}
			} else if (url.equals(listUrl)) {
				JSONArray array = MainTools.subStringToJSONArray(response);
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// The list is rebuilt from scratch; a null array leaves it empty.
				messageList.clear();
				for (int i = 0; array != null && i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					messageList.add(new MessageInfo(o.getLong("id"), o.getString("content"),
							fmt.parse(o.getString("createDate")).getTime(), o.getInt("status")));
				}
				adapter.notifyDataSetChanged();
				emptyView.setVisibility(showList && messageList.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				JSONObject o = MainTools.subStringToJSONObject(response);
				// Submit and delete replies count as successful only when the object has status 1.
				boolean ok = o != null && o.optInt("status") == 1;
				if (url.equals(submitUrl)) {
					Toast.makeText(context, ok ? R.string.flexi_form_submitted : R.string.flexi_form_submit_failed,
							Toast.LENGTH_SHORT).show();
					// Fields are cleared only on success, so a failed submit keeps the user's
					// input.
					for (int i = 0; ok && i < inputViews.size(); i++) {
						inputViews.get(i).SetInputValueEmpty();
					}
				} else if (!ok) {
					// A failed delete reloads the records from the server so the list matches them
					// again.
					Toast.makeText(context, R.string.flexi_form_delete_failed, Toast.LENGTH_SHORT).show();
					post(listUrl, params());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		// A failed form load shows no message; whatever cached form onCreateView showed stays on
		// screen.
		if (!isDestroyed && !url.equals(formUrl)) {
			Toast.makeText(context, R.string.flexi_form_net_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
