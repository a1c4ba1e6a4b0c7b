/*
 * Writes the picked time into the view's timeText as hour:minute, zero-padding minutes below 10,
 * e.g. 9 and 5 give "9:05"; hours stay unpadded.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	TimeSetListener(AppsFlexiFormTimeView timeView) {
		this.view = timeView;
	}
	public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
		if (minute < 10) {
			this.view.timeText.setText(hourOfDay + ":0" + minute);
		} else {
			this.view.timeText.setText(hourOfDay + ":" + minute);
		}
	}
	final AppsFlexiFormTimeView view;
}
