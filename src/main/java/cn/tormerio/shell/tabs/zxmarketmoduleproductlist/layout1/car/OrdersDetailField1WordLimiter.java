/*
 * Limits the consignee field on the order detail page to 15 words, as counted by
 * StringUtils.getWordCount.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.StringUtils;

/**
 * 订单详情第一个Field字符长度监听器
 * 
 */
final class OrdersDetailField1WordLimiter implements TextWatcher {

   private CharSequence temp;
   private int editStart ;
   private int editEnd ;
   
   final ZXMarketModuleLayout1_Orders_DetailFragment fragment;
   
   OrdersDetailField1WordLimiter(ZXMarketModuleLayout1_Orders_DetailFragment fragment) {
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
        editStart = fragment.consigneeEdit.getSelectionStart(); 
        editEnd = fragment.consigneeEdit.getSelectionEnd(); 
		// Trimming happens only when the captured sequence counts more than 15 words.
		if(StringUtils.getWordCount(temp.toString()) > 15){
			//移除多余字符并还原光标状态
			s.delete(editStart -1 , editEnd);
			int tempSelection = editStart;
			// setText runs this watcher again on the trimmed text before the cursor position is
			// restored.
			fragment.consigneeEdit.setText(s);
			fragment.consigneeEdit.setSelection(tempSelection);
		}
    } 

}
