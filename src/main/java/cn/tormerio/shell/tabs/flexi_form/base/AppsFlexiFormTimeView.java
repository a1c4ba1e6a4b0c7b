/*
 * Time field: a title above a tappable text view. A tap opens a 24-hour TimePickerDialog preset to
 * the current hour and minute, and the dialog reports to TimeSetListener. GetUpLoadValues returns
 * the text view's contents untrimmed under the input label.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.base.vo.nh.FlexiForm;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 时间选择项：点击后弹出时间选择框
 */
public class AppsFlexiFormTimeView extends AppsFlexiFormBaseView implements View.OnClickListener {
	private TextView titleView;
	TextView timeText;

	public AppsFlexiFormTimeView(Context context) {
		super(context);
		titleView = new TextView(context);
		timeText = new TextView(context);
		// The minimum height keeps the empty text view tappable before any time is chosen.
		timeText.setMinHeight(60);
		timeText.setOnClickListener(this);
		addView(titleView);
		addView(timeText);
	}

	@Override
	public void onClick(View v) {
		Calendar c = Calendar.getInstance();
		new TimePickerDialog(getContext(), new TimeSetListener(this), c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE), true).show();
	}

	@Override
	public Map<String, String> GetUpLoadValues() {
		Map<String, String> map = new HashMap<String, String>();
		// Until a time is set this is empty, so a required time field fails checkInput.
		map.put(flexiForm.getInputLabel(), timeText.getText().toString());
		return map;
	}

	@Override
	public void SetFlexiFormValue(FlexiForm flexiForm) {
		this.flexiForm = flexiForm;
		titleView.setText(flexiForm.getInputLabel() + ("1".equals(flexiForm.getInputRequired()) ? " *" : ""));
	}

	@Override
	public void SetInputValueEmpty() {
		timeText.setText("");
		inputValue = null;
	}
}
