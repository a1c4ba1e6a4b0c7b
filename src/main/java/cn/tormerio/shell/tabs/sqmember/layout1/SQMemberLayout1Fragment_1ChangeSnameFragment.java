/*
 * Lets a logged-in member change their name and sends it to the server. onCreateView must run
 * first: it sets the context, resources and loading dialog that the other methods use, reads the
 * "surname" and "type" arguments, and calls initView. A tap on the confirm button checks the input
 * in onClick and then calls submitSurname, which posts the change. The server's answer comes back
 * asynchronously to httpRequestDidFinish or httpRequestDidFail. Both close the loading dialog and
 * show a ConfirmDialog, and a success also sends a broadcast.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The lint suppression covers the two-argument constructor; the no-argument one remains so the
 * system can recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class SQMemberLayout1Fragment_1ChangeSnameFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogCancelListener {
    private Context context;
    private Resources resources;
    protected AppsLoadingDialog loadingDialog;
    private EditText nameEditText;
    private Button confirmButton;
    private TextView titleText;
    /**
     * type comes from the arguments: "2" selects the company-name title and its empty-input
     * message, and any other value falls back to the personal-name wording.
     */
    private String surname, type;

    public SQMemberLayout1Fragment_1ChangeSnameFragment() {
        super();
    }

    public SQMemberLayout1Fragment_1ChangeSnameFragment(final AppsRootFragment navigationFragment, final int drawableResId) {
        super(navigationFragment, drawableResId);
    }

    /**
     * Posts memberId, which is read from the "loginFile" config, the new name and the callback
     * name to the update endpoint on the configured server. The loading dialog is shown only if it
     * is not already visible. The result arrives later through this fragment's HttpRequestListener
     * methods, and the method returns true whether or not the post started.
     */
    private boolean submitSurname(final String s) {
        final String url = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer()).append("/Apps123/tabs_updateMember.action").toString();
        final Map<String, String> param = new HashMap<>();
        param.put("memberId", (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5));
        param.put("surname", s);
        param.put("jsoncallback ", "apps123callback");
        try {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show(StringUtils.getString(this.context, R.string.sumbiting));
            }
            HttpRequest httpRequest = new HttpRequest(getActivity());
            httpRequest.post(this, url, param);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Shows a single-button dialog with the given text; its listener receives the dialog so that
     * it can act on it when the button is pressed.
     */
    private void showMessageDialog(String msg) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context, 1);
        confirmDialog.show();
        confirmDialog.setDialogMessage(msg);
        confirmDialog.setDialogBtClickinterfaceListen(new ChangeSnameFailDialogListener(this, confirmDialog));
    }

    @Override
    public void httpRequestDidFail(final HttpRequest httpRequest, final String s) {
        // The loading dialog is dismissed before the failure dialog appears, so the two are never
        // stacked.
        onCancelLoadingDialog();
        showMessageDialog(this.context.getResources().getString(R.string.sumbit_faile));
    }

    @Override
    public void httpRequestDidFinish(final HttpRequest httpRequest, final String s, final String s1) {
        onCancelLoadingDialog();
        // An empty body only dismisses the loading dialog, and no message is shown.
        if (!TextUtils.isEmpty(s1)) {
            boolean flag = false;
            String str = null;
            if (!TextUtils.isEmpty(s1)) {
                try {
                    // strip the JSONP callback wrapper around the JSON body
                    final String responseData = s1.substring(s1.indexOf("{"), s1.length() - 1);
                    // For a body like apps123callback({"status":1}), taking the text from the
                    // first "{" up to the last character leaves {"status":1}.
                    final JSONObject jsonObject = new JSONObject(responseData);
                    // Only status 1 counts as success. Any other status, or any parsing exception,
                    // leaves the flag false, and the optional "reason" becomes the message shown.
                    if (jsonObject.getInt("status") == 1) {
                        flag = true;
                    }
                    if (jsonObject.has("reason")) {
                        str = jsonObject.getString("reason");
                    }
                } catch (final Exception e) {
                    flag = false;
                }
            }
            if (flag) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(this.context, 1);
                confirmDialog.show();
                confirmDialog.setDialogMessage(R.string.sumbit_sucess);
                confirmDialog.setDialogLeftButText(R.string.sure);
                confirmDialog.setDialogBtClickinterfaceListen(new ChangeSnameSuccessDialogListener(this, confirmDialog));
                // The broadcast action is this literal prefix followed by the app ID, carrying 2
                // as the int extra "flag", so only receivers registered for that exact action see
                // the update.
                String s2 = "cirlce" + AppsProjectInfo.getInstance(this.context).appID;
                Intent intent = new Intent(s2);
                intent.putExtra("flag", 2);
                this.context.sendBroadcast(intent);
            } else if (!TextUtils.isEmpty(str)) {
                showMessageDialog(str);
            } else {
                showMessageDialog(this.context.getResources().getString(R.string.sumbit_faile));
            }
        }
    }

    public void initView(final View view) {
        nameEditText = (EditText) view.findViewById(R.id.et_modify_ssname);
        confirmButton = (Button) view.findViewById(R.id.button_circlesure);
        confirmButton.setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.change_user_name);
        // Only "2" changes the title; "1", empty or any other value all show the personal-name
        // title.
        if (!TextUtils.isEmpty(type) && type.equals("2")) {
            titleText.setText(R.string.member_company_name);
        } else if (!TextUtils.isEmpty(type) && type.equals("1")) {
            titleText.setText(R.string.member_personal_name);
        } else {
            titleText.setText(R.string.member_personal_name);
        }

    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.button_circlesure:
                // The keyboard is hidden before checking. The checks then run in order: empty
                // input (with the message chosen by type), then length. The request is sent only
                // if both pass.
                final String s = this.nameEditText.getText().toString();
                StringUtils.hideKeyboard(this.context, this.nameEditText.getWindowToken());
                if (TextUtils.isEmpty(s) && !TextUtils.isEmpty(type) && type.equals("1")) {
                    Toast.makeText(this.context, resources.getString(R.string.ssname_is_one_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(s) && !TextUtils.isEmpty(type) && type.equals("2")) {
                    Toast.makeText(this.context, resources.getString(R.string.ssname_is_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(this.context, resources.getString(R.string.ssname_is_one_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // For an over-long name, the message joins the field label, "not exceed", 100 and
                // the characters unit.
                if (StringUtils.getWordCount(s) > 100) {
                    Toast.makeText(this.context, new StringBuffer().append(context.getResources().getString(R.string.ssname)).append(resources.getString(R.string.not_exceed)).append(100).append(resources.getString(R.string.ge_zifu)).toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                this.submitSurname(s);
                return;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tabs_sqmember_layout1_changessanme, container, false);
        // Every other method uses this context, so none of them may run before onCreateView.
        this.context = this.getActivity();
        // The arguments bundle must be present; if it is null, this line throws.
        surname = (String) getArguments().get("surname");
        type = (String) getArguments().get("type");
        this.resources = context.getResources();
        // Passing this fragment as the cancel listener makes onCancelLoadingDialog run when the
        // dialog is cancelled.
        this.loadingDialog = new AppsLoadingDialog(this.context, R.style.LoadingDialog, this);
        this.initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on nameEditText having been set by initView during onCreateView.
        StringUtils.hideKeyboard(this.context, this.nameEditText.getWindowToken());
    }

    @Override
    public void onDestroyView() {
        StringUtils.hideKeyboard(this.context, this.nameEditText.getWindowToken());
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If no member fragment info is found, the current title is kept.
        final AppsFragmentInfo memberAppsFragmentInfo = MainTools.getMemberAppsFragmentInfo(this.context);
        if (memberAppsFragmentInfo != null) {
            this.setTitle(memberAppsFragmentInfo.getTitle());
        }
    }
}
