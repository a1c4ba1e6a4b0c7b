/*
 * Sends a password-retrieval request for an e-mail address. The confirm button trims and checks
 * the address, then submitEmail posts it to the server's retrieve-password action behind a loading
 * dialog. The HTTP callbacks dismiss the dialog and report the outcome through one centered custom
 * toast. On success the field is cleared and this screen is popped off the navigation stack.
 * onCreateView sets up the context, resources, dialog, toast and views that the other methods rely
 * on.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsToast;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SQMemberLayout1Fragment_1ForgetPasswordFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogCancelListener {
    private Context context;
    private Resources resources;
    protected AppsLoadingDialog loadingDialog;
    private EditText emailEditText;
    private Button confirmButton;
    private TextView tipTextView;
    private AppsToast toast;
    /**
     * Server base address, read once in onCreateView.
     */
    private String server;
    private String url = null;

    public SQMemberLayout1Fragment_1ForgetPasswordFragment() {
        super();
    }

    public SQMemberLayout1Fragment_1ForgetPasswordFragment(final AppsRootFragment navigationFragment, final int drawableResId) {
        super(navigationFragment, drawableResId);
    }

    /**
     * Trims a non-empty address again before sending; null or empty input is passed through as is.
     * Returns true in every case, and any exception is only printed.
     */
    private boolean submitEmail(final String s) {
        final String url = new StringBuffer().append(AppsDataInfo.getInstance(getActivity()).getServer()).append("/Apps123/tabs_memRetrievePwd.action").toString();
        final Map<String, String> param = new HashMap<>();
        String s2;
        if (!TextUtils.isEmpty(s)) {
            s2 = s.trim();
        } else {
            s2 = s;
        }
        param.put("email", s2);
        param.put("jsoncallback ", "apps123callback");
        try {
            // Shows the submitting dialog only when it is not already visible; both HTTP callbacks
            // dismiss it.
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
     * A request failure shows the send-failure text with setToastTextView(false), the same flag
     * every failure path uses; success alone passes true.
     */
    @Override
    public void httpRequestDidFail(final HttpRequest httpRequest, final String s) {
        onCancelLoadingDialog();
        toast.setToastTitle(this.resources.getString(R.string.sendefaile));
        toast.setToastTextView(false);
        toast.show();
    }

    @Override
    public void httpRequestDidFinish(final HttpRequest httpRequest, final String s, final String s1) {
        Log.i("gg", "httpRequestDidFinish-----");
        this.onCancelLoadingDialog();
        if (!TextUtils.isEmpty(s1)) {
            Log.i("gg", "responseData" + s1);
            // status is always replaced by the parsed value before it is read; when parsing fails,
            // the catch block reports failure instead.
            boolean status = true;
            String reason = null;
            try {
                // strip the JSONP callback wrapper around the JSON body
                final String responseData = s1.substring(5, s1.length() - 1);
                final JSONObject jsonObject = new JSONObject(responseData);
                status = ((jsonObject.getInt("status") == 1));
                if (jsonObject.has("reason")) {
                    reason = jsonObject.getString("reason");
                }
                // On success the toast is shown, the field is cleared, and
                // navigationFragment.pop() leaves this screen.
                if (status) {
                    Log.i("gg", "status-----");
                    toast.setToastTitle(this.resources.getString(R.string.sendemail));
                    toast.setToastTextView(true);
                    toast.show();
                    emailEditText.setText("");
                    navigationFragment.pop();
                } else if (!TextUtils.isEmpty(reason) && !reason.equals("null")) {
                    toast.setToastTitle(reason);
                    toast.setToastTextView(false);
                    toast.show();
                } else {
                    toast.setToastTitle(this.resources.getString(R.string.sendefaile));
                    toast.setToastTextView(false);
                    toast.show();
                }
            } catch (final JSONException e) {
                // Malformed JSON or a missing status key ends here and shows the generic
                // send-failure toast.
                e.printStackTrace();
                toast.setToastTitle(this.resources.getString(R.string.sendefaile));
                toast.setToastTextView(false);
                toast.show();
            }
        }
    }


    public void initView(final View view) {
        emailEditText = (EditText) view.findViewById(R.id.et_forget_email);
        confirmButton = (Button) view.findViewById(R.id.button_circlesure);
        tipTextView = (TextView) view.findViewById(R.id.tv_circleforgetpwd);
        confirmButton.setOnClickListener(this);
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
                String s = this.emailEditText.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    s = s.trim();
                }
                StringUtils.hideKeyboard(this.context, this.emailEditText.getWindowToken());
                if (TextUtils.isEmpty(s)) {
                    final Toast makeText = Toast.makeText(this.context, this.resources.getString(R.string.input_forgetpassword_email), 500);
                    makeText.show();
                    return;
                }
                if (!StringUtils.matchEmail(s)) {
                    Toast.makeText(this.context, this.resources.getString(R.string.email_is_ivail), Toast.LENGTH_SHORT).show();
                    return;
                }
                this.submitEmail(s);
                return;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The toast is created once here, centered with duration 500, and reused by every response
        // path.
        final View inflate = inflater.inflate(R.layout.fragment_tabs_sqmember_layout1_forgetpassword, container, false);
        this.context = this.getActivity();
        this.resources = context.getResources();
        this.server = AppsDataInfo.getInstance(this.context).getServer();
        this.loadingDialog = new AppsLoadingDialog(this.context, R.style.LoadingDialog, this);
        url = new StringBuffer().append(server).append("/Apps123/tabs_memRetrievePwd.action").toString();
        toast = new AppsToast(this.context);
        toast.setDuration(500);
        toast.setGravity(Gravity.CENTER, 0, 0);
        initView(inflate);
        return inflate;
    }

    /**
     * The keyboard for the e-mail field is hidden on both view and fragment teardown;
     * emailEditText must already be set by initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        StringUtils.hideKeyboard(this.context, this.emailEditText.getWindowToken());
    }

    @Override
    public void onDestroyView() {
        StringUtils.hideKeyboard(this.context, this.emailEditText.getWindowToken());
        super.onDestroyView();
    }

    /**
     * Each resume sets the title from the member tab's fragment info and keeps the current title
     * when none is found.
     */
    @Override
    public void onResume() {
        super.onResume();
        final AppsFragmentInfo memberAppsFragmentInfo = MainTools.getMemberAppsFragmentInfo(this.context);
        if (memberAppsFragmentInfo != null) {
            this.setTitle(memberAppsFragmentInfo.getTitle());
        }
    }
}
