/*
 * Builds the layout 12 home page from the shared AppsDataInfo settings: a background, a logo, a
 * menu strip and five buttons. The buttons carry the first five home page tab titles, all in one
 * text color. Taps on the five wrapping containers call select with indexes 0 to 4. select pushes
 * that tab's fragment unless a MainTools check takes over, and it keeps the More tab's fragment.
 * sendDirect uses that fragment to route a jump either directly to a tab or through More.
 */
package cn.tormerio.shell.home_page.layout12;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

/**
 * The lint suppression covers the constructor that takes an activity and container id; the empty
 * constructor stays so Android can recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout12Fragment extends AppsRootFragment implements View.OnClickListener{
	 /**
	  * Set only when select pushes the tab whose sysTabName is More, so that sendDirect can
	  * forward jumps to it.
	  */
	 AppsRootFragment moreFragment;
	public Home_PageLayout12Fragment() {
	}

	public Home_PageLayout12Fragment(AppsFragmentActivity act,int rootId) {
		super(act,rootId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home_page_layout12, container,
				false);
		initViews(v);
		return v;
	}
	
	/**
	 * 初始化view
	 * @param v
	 */
	public void initViews(View v) {
    	ImageView bg = (ImageView) v.findViewById(R.id.imageView_background);
        // The page background is replaced without a null check, while the logo and menu images
        // below are applied only when present.
        bg.setBackgroundDrawable(new BitmapDrawable(AppsDataInfo.getInstance(getActivity()).getHomepageBackground()));
        
        ImageView first = (ImageView) v.findViewById(R.id.homepage12_imageView_logo);
        Bitmap first_mb = AppsDataInfo.getInstance(getActivity()).getHomepageLayoutLogo();
        if(first_mb != null)
        	first.setBackgroundDrawable(new BitmapDrawable(first_mb));
        
        LinearLayout three = (LinearLayout) v.findViewById(R.id.imageView3);
        Bitmap three_bm = AppsDataInfo.getInstance(getActivity()).getHomepageMenuBackground();
        if(three_bm != null)
        	three.setBackgroundDrawable( new BitmapDrawable(three_bm));
        
        Log.i("Home_PageLayout12Fragment", "tabList:"+AppsDataInfo.getInstance(getActivity()).getHomePageTabList());
    
        // All five buttons share one color string. Each parse is caught, so a string that
        // Color.parseColor rejects leaves that button's default color.
        String textColor=StringUtils.getTextColor(AppsDataInfo.getInstance(getActivity()).getHomePageTextColor());
        Button btn1=(Button) v.findViewById(R.id.button_btn1);
        try {
        	 btn1.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
       
        Button btn2=(Button) v.findViewById(R.id.button_btn2);
        try {
        	 btn2.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
        Button btn3=(Button) v.findViewById(R.id.button_btn3);
        try {
        	 btn3.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
        Button btn4=(Button) v.findViewById(R.id.button_btn4);
        try {
        	btn4.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
        Button btn5=(Button) v.findViewById(R.id.button_btn5);
        try {
        	 btn5.setTextColor(Color.parseColor(textColor));
		} catch (Exception e) {
		}
        
        // Titles fill by position: with two home page tabs, only btn1 and btn2 change, and the
        // rest keep their layout text.
        if (!AppsDataInfo.getInstance(getActivity()).isHomePageTextHidden()) {

			List<AppsFragmentInfo> tabList = AppsDataInfo.getInstance(
					getActivity()).getHomePageTabList();
			if (tabList.size() > 0)
				btn1.setText(tabList.get(0).getTitle());
			if (tabList.size() > 1)
				btn2.setText(tabList.get(1).getTitle());
			if (tabList.size() > 2)
				btn3.setText(tabList.get(2).getTitle());
			if (tabList.size() > 3)
				btn4.setText(tabList.get(3).getTitle());
			if (tabList.size() > 4)
				btn5.setText(tabList.get(4).getTitle());
		}

		// Listeners go on the five wrapping containers, not the buttons; onClick maps them in
		// order to indexes 0 through 4.
		v.findViewById(R.id.button_btn1_linearlayout1).setOnClickListener(this);
		v.findViewById(R.id.button_btn1_linearlayout2).setOnClickListener(this);
		v.findViewById(R.id.button_btn1_linearlayout3).setOnClickListener(this);
		v.findViewById(R.id.button_btn1_linearlayout4).setOnClickListener(this);
		v.findViewById(R.id.button_btn1_linearlayout5).setOnClickListener(this);
		 
    }
	
	@Override
	public void select(int index) {
		 // An index past the list end is ignored. An empty list gives a bound of -1, so no index
		 // passes.
		 if (index <= fragmentList.size() - 1) {
			 AppsFragmentInfo fragment = fragmentList.get(index);
			 // If either MainTools check returns true for a non-null tab, nothing is pushed; the
			 // second check runs only when the first returns false.
			 if(fragment!=null && MainTools.LogOutJumpToMember(getActivity(), fragment)||fragment!=null && MainTools.LogOutJumpToMemberOrder(getActivity(), fragment) )
			 {
				 
			 }else{
			 Bundle bundle = new Bundle();
			bundle.putString("fragment", fragment.getClassName());
			bundle.putString("customizedTabId",
					fragment.getCustomizeTabId());
			bundle.putString("sysTabName", fragment.getSysTabName());
			bundle.putString("homePage", fragment.getHomePage());
			bundle.putString("title", fragment.getTitle());
			bundle.putInt("index", fragment.getIndex());
			 // Only the More tab's pushed fragment is stored, for later forwarding in sendDirect.
			 if( fragment.getSysTabName().equals("More") )
			{
				moreFragment=(AppsRootFragment) super.pushNext(fragment.getClassName(), true, bundle);
			}else{
					super.pushNext(fragment.getClassName(), true, bundle);
				}
			 }
		}

		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button_btn1_linearlayout1:
			select(0);
			break;
		case R.id.button_btn1_linearlayout2:
			select(1);
			break;
		case R.id.button_btn1_linearlayout3:
			select(2);
			break;
		case R.id.button_btn1_linearlayout4:
			select(3);
			break;
		case R.id.button_btn1_linearlayout5:
			select(4);
			break;
		}
	}
	
	@Override
	public void sendDirect(String submenuId, int index, boolean isSubfragment) {
		// With isSubfragment false, only an index of 4 or above with more than five tabs acts,
		// passing the id to the More fragment's sendDirect; anything else is dropped.
		if(isSubfragment==false){
			if(index>=4 && fragmentList.size()>5)
			{
				((AppsMoreFragment)moreFragment).sendDirect(submenuId, isSubfragment);
			}
		}else{
			// Out-of-range indexes are ignored. With seven tabs and index 5, select(4) opens the
			// fifth entry, and a DelayedSendDirectRunnable holding this fragment, the id and the
			// flag is posted after 50 ms. With five tabs, index 4 calls select(4) directly.
			if (fragmentList.size()>index) {
					if (index >= 4 && fragmentList.size() > 5) {
						// 优先切换到more
							select(4);
							Handler h=new Handler();
							h.postDelayed(new DelayedSendDirectRunnable(this, submenuId, isSubfragment), 50);
					} else {
							select(index);
				}	
			}
		}
	}
}
