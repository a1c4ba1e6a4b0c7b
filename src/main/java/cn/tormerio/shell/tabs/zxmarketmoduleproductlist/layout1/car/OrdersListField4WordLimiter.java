/*
 * Limits the address field on the order-list detail page to 30 words, as counted by
 * StringUtils.getWordCount, which is twice the limit of the other fields.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.StringUtils;

/**
 * 订单列表第四个Field字符长度监听器
 */
final class OrdersListField4WordLimiter implements TextWatcher {

	private CharSequence temp;  // temp 变量 
    private int editStart ;   // 记录开始输入位置 
    private int editEnd ;  // 记录结束输入位置  
   
   final ZXMarketModuleLayout1_OrdersList_DetailFragment fragment;
   
   OrdersListField4WordLimiter(ZXMarketModuleLayout1_OrdersList_DetailFragment fragment) {
	   this.fragment = fragment;
   }

    @Override 
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { 
       // Keeps the sequence as it was before the edit, because afterTextChanged measures this
       // rather than s.
       temp = s; 
    } 
    
    @Override 
    public final void onTextChanged(CharSequence s, int start, int before, int count) { 
    } 
    
    @Override 
    public final void afterTextChanged(Editable s) { 
       editStart = fragment.addressEdit.getSelectionStart(); 
       editEnd = fragment.addressEdit.getSelectionEnd(); 
	   // Trimming happens only when the captured sequence counts more than 30 words.
	   if(StringUtils.getWordCount(temp.toString()) > 30){
			//移除多余字符并还原光标状态
			s.delete(editStart -1 , editEnd);
			int tempSelection = editStart;
			// setText runs this watcher again on the trimmed text before the cursor position is
			// restored.
			fragment.addressEdit.setText(s);
	        fragment.addressEdit.setSelection(tempSelection);
		}
    } 

}
