/*
 * Abstract vertical LinearLayout for one form field. Subclasses bind a FlexiForm through
 * SetFlexiFormValue, report their value keyed by the input label in GetUpLoadValues and clear it
 * in SetInputValueEmpty. checkInput validates that value.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.Map;

/**
 * 自定义表单输入项的基类
 */
public abstract class AppsFlexiFormBaseView extends LinearLayout {
	protected FlexiForm flexiForm;
	protected String inputValue;

	public AppsFlexiFormBaseView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public abstract Map<String, String> GetUpLoadValues();

	public abstract void SetFlexiFormValue(FlexiForm flexiForm);

	public abstract void SetInputValueEmpty();

	/** 必填项为空或超过字数限制时返回提示，否则返回 null */
	public String checkInput() {
		// flexiForm must already be set by SetFlexiFormValue, or this dereferences null.
		String label = flexiForm.getInputLabel();
		String value = GetUpLoadValues().get(label);
		if ("1".equals(flexiForm.getInputRequired()) && TextUtils.isEmpty(value)) {
			return getContext().getString(R.string.flexi_form_required, label);
		}
		int limit = 0;
		// A missing or non-numeric limit leaves 0, which skips the length check.
		try {
			limit = Integer.parseInt(flexiForm.getInputLimitLen());
		} catch (Exception e) {
		}
		// Example: with a limit of "10", a value counting 12 returns the too-long message, while
		// one counting exactly 10 passes.
		if (limit > 0 && StringUtils.getWordCount(value) > limit) {
			return getContext().getString(R.string.flexi_form_too_long, label, limit);
		}
		return null;
	}
}
