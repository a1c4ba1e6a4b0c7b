/*
 * Broadcast receiver that switches the merchant list fragment's query mode. Each of the six action
 * strings given at construction maps to a QueryType from 0 to 5. Every action but the first also
 * copies a filter id from the intent extras into the matching fragment field. The list request
 * callback later reads these fields to choose its cache key.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class QueryTypeReceiver extends BroadcastReceiver {
    final SQAbout_MerchantLayout1Fragment fragment;
    final String actionAll;
    final String actionCategory;
    final String actionProduct;
    
    final String actionProvince;
    final String actionCity;
    final String actionArea;

    QueryTypeReceiver(SQAbout_MerchantLayout1Fragment fragment, String actionAll, String actionCategory, String actionProduct, String actionProvince, String actionCity, String actionArea) {
        this.fragment = fragment;
        this.actionAll = actionAll;
        this.actionCategory = actionCategory;
        this.actionProduct = actionProduct;
        this.actionProvince = actionProvince;
        this.actionCity = actionCity;
        this.actionArea = actionArea;
    }

    @Override
    public final void onReceive(Context arg0, Intent arg1) {
        // The list is marked for reload on any broadcast. A broadcast matching none of the actions
        // still sets this flag but leaves QueryType at its previous value.
        this.fragment.mRefleash = true;
        // Actions are checked in order, so if two constructor strings are equal the earlier branch
        // wins.
        if (arg1.getAction().equals(this.actionAll)) {
            this.fragment.QueryType = 0;
        } else if (arg1.getAction().equals(this.actionCategory)) {
            this.fragment.QueryType = 1;
            // Each action reads its own extra key; if the key is missing, the id is set to null.
            this.fragment.categoryId = arg1.getExtras().getString("mCategorycode");
        } else if (arg1.getAction().equals(this.actionProduct)) {
            this.fragment.QueryType = 2;
            this.fragment.photoTabInfoId = arg1.getExtras().getString("productId");
        } else if(arg1.getAction().equals(this.actionProvince)){
        	this.fragment.QueryType = 3;
        	this.fragment.provinceId = arg1.getExtras().getString("provinceId");
        } else if(arg1.getAction().equals(this.actionCity)){
        	this.fragment.QueryType = 4;
        	this.fragment.cityId = arg1.getExtras().getString("cityId");
        } else if(arg1.getAction().equals(this.actionArea)){
        	this.fragment.QueryType = 5;
        	this.fragment.area = arg1.getExtras().getString("area");
        }
    }
}
