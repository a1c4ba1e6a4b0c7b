/*
 * Single-line text field: a title above an EditText with a SinEditWordLimitWatcher attached.
 * SetFlexiFormValue marks a required field with " *" and switches to numeric input for type
 * Number. GetUpLoadValues returns the trimmed text under the input label.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.base.vo.nh.FlexiForm;

import java.util.HashMap;
import java.util.Map;

/**
 * 单行输入框
 */
public class AppsFlexiFormSinEdit extends AppsFlexiFormBaseView {
	private TextView titleView;
	EditText editText;

	public AppsFlexiFormSinEdit(Context context) {
		super(context);
		titleView = new TextView(context);
		editText = new EditText(context);
		editText.setSingleLine(true);
		editText.addTextChangedListener(new SinEditWordLimitWatcher(this));
		addView(titleView);
		addView(editText);
	}

	@Override
	public Map<String, String> GetUpLoadValues() {
		Map<String, String> map = new HashMap<String, String>();
		// Trimming means input of only spaces counts as empty for the required check in
		// checkInput.
		map.put(flexiForm.getInputLabel(), editText.getText().toString().trim());
		return map;
	}

	@Override
	public void SetFlexiFormValue(FlexiForm flexiForm) {
		this.flexiForm = flexiForm;
		titleView.setText(flexiForm.getInputLabel() + ("1".equals(flexiForm.getInputRequired()) ? " *" : ""));
		if ("Number".equals(flexiForm.getInputType())) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	@Override
	public void SetInputValueEmpty() {
		editText.setText("");
		inputValue = null;
	}
}
