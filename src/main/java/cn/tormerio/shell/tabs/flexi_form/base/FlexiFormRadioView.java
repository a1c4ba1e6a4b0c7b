/*
 * Single-choice form field built from a FlexiForm. initView inflates one of two layouts,
 * SetFlexiFormValue sets the label and the required marker, and AddRadioView splits the form's
 * input value on underscores into options. Two or three options become buttons and any other count
 * goes into a spinner. Clicks and spinner selections store the chosen text in selectedValue, which
 * GetUpLoadValues returns keyed by the input label. initView must run before any view access, and
 * SetFlexiFormValue before AddRadioView, because both read the views and flexiForm.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 单选框View
 */
@SuppressLint("ResourceAsColor")
public final class FlexiFormRadioView extends AppsFlexiFormBaseView  implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 整体布局对象
	 */
	private View rootView;
	/**
	 * 单一标题控件对象
	 */
	private TextView titleView;
	/**
	 * 必填标识符
	 */
	private TextView requiredView;
	/**
	 * 有3个选项时，用于显示选项的Button的布局
	 */
	private LinearLayout twoOptionLayout;
	/**
	 * 有2个选项时，用于显示选项的Button的布局
	 */
	private LinearLayout threeOptionLayout;
	/**
	 * 有3个选项时，选择按钮1
	 */
	private Button threeOptionButton1;
	/**
	 * 有3个选项时，选择按钮2
	 */
	private Button threeOptionButton2;
	/**
	 * 有3个选项时，选择按钮3
	 */
	private Button threeOptionButton3;
	/**
	 * 有2个选项时的选择按钮1
	 */
	private Button twoOptionButton1;
	/**
	 * 有2个选项时的选择按钮2
	 */
	private Button twoOptionButton2;
	/**
	 * 下拉菜单
	 */
	private Spinner spinner;
	/**
	 * 下拉菜单容器
	 */
	private RelativeLayout spinnerContainer;
	/**
	 * 选择的值
	 */
	private String selectedValue;
	/**
	 * 选项
	 */
	private String[] options;
	/**
	 * 控件的类型【区别两种布局】
	 */
	private int layoutType;
	
	/**
	 * 单选框
	 * @param context
	 */
	public FlexiFormRadioView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 单选框View
	 */
	public void initView(int type) {
		// Type 1 selects layout1 and any other value selects layout2; layoutType later decides
		// whether onClick uses the "a" or "b" drawables. Every button reports to this view, so
		// onClick tells them apart by id.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutType = type;
		if(layoutType == 1){
			rootView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_layout1_radio_view, null);
		}else{
			rootView = inflater.inflate(R.layout.fragment_tabs_flexi_form_base_layout2_radio_view, null);
		}
		
		spinnerContainer = (RelativeLayout) rootView.findViewById(R.id.relateLess);
		spinner = (Spinner) rootView.findViewById(R.id.flexiform_spinner);
		titleView = (TextView) rootView.findViewById(R.id.flexiform_radio_textview);
		spinner.setOnItemSelectedListener(this);
		twoOptionLayout = (LinearLayout) rootView.findViewById(R.id.flexiform_radiocontent2);
		threeOptionLayout = (LinearLayout) rootView.findViewById(R.id.flexiform_radiocontent3);
		requiredView = (TextView) rootView.findViewById(R.id.flexiform_radio_inputRequired);
		// 3个选项
		threeOptionButton1 = (Button)rootView.findViewById(R.id.flexiform_radio1);
		threeOptionButton1.setOnClickListener(this);
		threeOptionButton2 = (Button)rootView.findViewById(R.id.flexiform_radio2);
		threeOptionButton2.setOnClickListener(this);
		threeOptionButton3 = (Button)rootView.findViewById(R.id.flexiform_radio3);
		threeOptionButton3.setOnClickListener(this);
		// 2个选项
		twoOptionButton1 = (Button)rootView.findViewById(R.id.flexiform_radio1_3);
		twoOptionButton1.setOnClickListener(this);
		twoOptionButton2 = (Button)rootView.findViewById(R.id.flexiform_radio2_3);
		twoOptionButton2.setOnClickListener(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		addView(rootView, layoutParams);
	}
	
	/**
	 * 添加单选项布局
	 */
	public void AddRadioView() {
		// 判断该选项是否有值
		if (!TextUtils.isEmpty(flexiForm.getInputValue())) {
			// 分割字符串
			options = ConvertToArryList(flexiForm.getInputValue());
			// An empty input value leaves every container unchanged.
			if (options != null && options.length > 0) {
				// 如果3个以下选项选择按钮
				if (options.length >= 2 && options.length <= 3) {
					// 如果是2个选项(默认1、2选项)
					if (options.length == 2) {
						// Exactly two options: twoOptionLayout is hidden and threeOptionLayout
						// shown, the texts go on twoOptionButton1/2, and the first button is
						// marked with the 2b drawable whatever layoutType is.
						twoOptionLayout.setVisibility(View.GONE);
						threeOptionLayout.setVisibility(View.VISIBLE);
						twoOptionButton1.setText(options[0]);
						twoOptionButton2.setText(options[1]);
						twoOptionButton1.setBackgroundResource(R.drawable.flexi_current_2b);
						twoOptionButton2.setBackgroundColor(Color.TRANSPARENT);
					} else {
						// Three options: twoOptionLayout is shown and threeOptionLayout hidden,
						// the texts go on threeOptionButton1-3, and the first is marked with 3b.
						twoOptionLayout.setVisibility(View.VISIBLE);
						threeOptionLayout.setVisibility(View.GONE);
						threeOptionButton1.setText(options[0]);
						threeOptionButton2.setText(options[1]);
						threeOptionButton3.setText(options[2]);
						threeOptionButton1.setBackgroundResource(R.drawable.flexi_current_3b);
						threeOptionButton2.setBackgroundColor(Color.TRANSPARENT);
						threeOptionButton3.setBackgroundColor(Color.TRANSPARENT);
					}
					spinnerContainer.setVisibility(View.GONE);
					// Button mode preselects the first option; in spinner mode selectedValue is
					// set only through onItemSelected.
					selectedValue = options[0];
				} else {
				// 如果是多个选项
					spinnerContainer.setVisibility(View.VISIBLE);
					twoOptionLayout.setVisibility(View.GONE);
					threeOptionLayout.setVisibility(View.GONE);
					// One option, or four or more, uses the spinner, whose adapter positions match
					// the indexes in options.
					ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, options);
					spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(spinnerAdapter);
				}
			}
		}
	}

	/**
	 * 转换多选框
	 * 
	 * @param str
	 * @return
	 */
	public String[] ConvertToArryList(String str) {
		if (!TextUtils.isEmpty(str)) {
			// Example: "A_B_C" gives {"A","B","C"}, "A" gives {"A"}, and an empty or null string
			// gives null; split drops trailing empty parts, so "A_B_" gives {"A","B"}.
			return str.contains("_") ? str.split("_") : new String[] { str };
		}
		return null;
	}

	@Override
	public Map<String, String> GetUpLoadValues() {
		// The map is empty when nothing is selected, and otherwise holds a single entry keyed by
		// the input label.
		Map<String, String> map = new HashMap<String, String>();
		if(!TextUtils.isEmpty(selectedValue)){
			map.put(flexiForm.getInputLabel(), selectedValue);
		}
		return map;
	}

	@Override
	public void SetFlexiFormValue(FlexiForm flexiForm) {
		this.flexiForm = flexiForm;
		SetTitleCon(this.flexiForm.getInputLabel());
		// The required marker is shown only when inputRequired equals "1".
		if(!TextUtils.isEmpty(this.flexiForm.getInputRequired()) && this.flexiForm.getInputRequired().equals("1")){
			requiredView.setVisibility(View.VISIBLE);
		}else{
			requiredView.setVisibility(View.GONE);
		}
	}

	@Override
	public void SetInputValueEmpty() {
		// Resets the selection to the first option according to which container is visible. When
		// twoOptionLayout is visible, the first three-option button is marked with 3a.
		if(twoOptionLayout.getVisibility() == View.VISIBLE){
			threeOptionButton1.setBackgroundResource(R.drawable.flexi_current_3a);
			threeOptionButton2.setBackgroundColor(Color.TRANSPARENT);
			threeOptionButton3.setBackgroundColor(Color.TRANSPARENT);
			selectedValue = options[0];
		} else if(options != null && threeOptionLayout.getVisibility() == View.VISIBLE){
			// Simulating a click lets the two-option branch of onClick choose the drawable by
			// layoutType and set selectedValue.
			onClick(twoOptionButton1);
		} else if(options != null && spinnerContainer.getVisibility() == View.VISIBLE){
			spinner.setSelection(0);
			selectedValue = options[0];
		}
		// Clears the inputValue inherited from the base view.
		inputValue = null;
	}

	public void SetTitleCon(String inputLabel) {
		// The text comes from flexiForm, so flexiForm must already be set; the argument is not
		// read.
		titleView.setText(flexiForm.getInputLabel());
	}

	@SuppressLint("ResourceAsColor") 
	@Override
	public void onClick(View v) {
		// 单选框按钮[3个选项]
		int id = v.getId();
		// Each branch marks the clicked button with its "a" drawable when layoutType is 1 and with
		// "b" otherwise, makes its siblings transparent, and stores the matching entry, e.g.
		// flexiform_radio2 sets options[1]. options must be filled first.
		if (id == R.id.flexiform_radio1) {
			if (layoutType == 1) {
				threeOptionButton1.setBackgroundResource(R.drawable.flexi_current_3a);
			} else {
				threeOptionButton1.setBackgroundResource(R.drawable.flexi_current_3b);
			}
			threeOptionButton2.setBackgroundColor(Color.TRANSPARENT);
			threeOptionButton3.setBackgroundColor(Color.TRANSPARENT);
			selectedValue = options[0];
		}
		if (id == R.id.flexiform_radio2) {
			if (layoutType == 1) {
				threeOptionButton2.setBackgroundResource(R.drawable.flexi_current_3a);
			} else {
				threeOptionButton2.setBackgroundResource(R.drawable.flexi_current_3b);
			}
			threeOptionButton1.setBackgroundColor(Color.TRANSPARENT);
			threeOptionButton3.setBackgroundColor(Color.TRANSPARENT);
			selectedValue = options[1];
		}
		if (id == R.id.flexiform_radio3) {
			if (layoutType == 1) {
				threeOptionButton3.setBackgroundResource(R.drawable.flexi_current_3a);
			} else {
				threeOptionButton3.setBackgroundResource(R.drawable.flexi_current_3b);
			}
			threeOptionButton1.setBackgroundColor(Color.TRANSPARENT);
			threeOptionButton2.setBackgroundColor(Color.TRANSPARENT);
			selectedValue = options[2];
		}
		// 单选框按钮[2个选项]
		if (id ==  R.id.flexiform_radio1_3) {
			if(layoutType == 1){
				twoOptionButton1.setBackgroundResource(R.drawable.flexi_current_2a);
			}else{
				twoOptionButton1.setBackgroundResource(R.drawable.flexi_current_2b);
			}
			twoOptionButton2.setBackgroundColor(Color.TRANSPARENT);
			selectedValue = options[0];
		}
		if (id == R.id.flexiform_radio2_3) {
			if(layoutType == 1){
				twoOptionButton2.setBackgroundResource(R.drawable.flexi_current_2a);
			}else{
				twoOptionButton2.setBackgroundResource(R.drawable.flexi_current_2b);
			}
			twoOptionButton1.setBackgroundColor(Color.TRANSPARENT);
			selectedValue = options[1];
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes options directly because the adapter was built from the same array.
		selectedValue = options[position];
	}

	/**
	 * Nothing selected keeps the previous selectedValue.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
