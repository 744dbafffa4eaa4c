/*
 * Routes incoming "app" scheme URIs to screens by host. "maintenance" opens StoreReserveActivity
 * with shop and master details, and its mode comes from the type query parameter. "msgbox" opens
 * NewsActivity, "coupon" opens VoucherActivity and "questionAsk" opens AskActivity. "shopDetail"
 * opens TestStoreDetailActivity and "masterDetail" opens MasterHomepageActivity, each only when
 * its id parameter is present. Some routes write static fields on Constant before launching, and
 * the target screens can read them.
 */
package com.landeza.car.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.landeza.car.action.Constant;
import com.landeza.car.activity.group.AskActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.mine.NewsActivity;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.activity.store.TestStoreDetailActivity;

/**
 * Deep Link 处理类
 */
public class DeepLinkHandler {

    /**
     * A null URI, an empty scheme or any scheme other than the exact lowercase "app" does nothing.
     * The host checks are separate ifs, but a URI has one host, so at most one branch runs and the
     * single Intent is never reused.
     */
    public static void handleUri(Context context, Uri uri) {
        if (uri != null) {
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) return;
            if (scheme.equals("app")) {
                String host = uri.getHost();
                Intent intent = new Intent();
                if (TextUtils.equals("maintenance", host)) {
                    String type = uri.getQueryParameter("type");
                    // This is set for every maintenance link, including ones whose type is neither
                    // "1" nor "2" and so launch nothing.
                    Constant.loginState = 8;
                    // Types "1" and "2" build identical extras and differ only in the "mode" extra
                    // (1 or 2). Missing query parameters are passed on as null extras.
                    if (TextUtils.equals(type, "1")) {
                        String shopId = uri.getQueryParameter("shopId");
                        String shopName = uri.getQueryParameter("shopName");
                        String masterId = uri.getQueryParameter("masterId");
                        String masterName = uri.getQueryParameter("masterName");
                        intent.setClass(context, StoreReserveActivity.class);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("shopName", shopName);
                        intent.putExtra("masterId", masterId);
                        intent.putExtra("masterName", masterName);
                        intent.putExtra("mode", 1);
                        context.startActivity(intent);
                    }
                    if (TextUtils.equals(type, "2")) {
                        String shopId = uri.getQueryParameter("shopId");
                        String shopName = uri.getQueryParameter("shopName");
                        String masterId = uri.getQueryParameter("masterId");
                        String masterName = uri.getQueryParameter("masterName");
                        intent.setClass(context, StoreReserveActivity.class);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("shopName", shopName);
                        intent.putExtra("masterId", masterId);
                        intent.putExtra("masterName", masterName);
                        intent.putExtra("mode", 2);
                        context.startActivity(intent);
                    }
                }
                if (TextUtils.equals("msgbox", host)) {
                    intent.setClass(context, NewsActivity.class);
                    context.startActivity(intent);
                }
                if (TextUtils.equals("coupon", host)) {
                    intent.setClass(context, VoucherActivity.class);
                    context.startActivity(intent);
                }
                if (TextUtils.equals("questionAsk", host)) {
                    // pageIndex is set before AskActivity starts, so the value is already in place
                    // when that screen reads Constant.
                    Constant.pageIndex = 8;
                    intent.setClass(context, AskActivity.class);
                    context.startActivity(intent);
                }
                if(TextUtils.equals("shopDetail",host)){
                    String shopId = uri.getQueryParameter("shopId");
                    // A missing or empty shopId skips the launch. The id goes in under the key
                    // "storeId" as a Serializable String inside a Bundle, not under "shopId".
                    if(!TextUtils.isEmpty(shopId)){
                        intent.setClass(context, TestStoreDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("storeId", shopId);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
                if(TextUtils.equals("masterDetail",host)){
                    // loginState is set even if the masterId check below fails and no screen
                    // opens.
                    Constant.loginState = 8;
                    intent.setClass(context,MasterHomepageActivity.class);
                    String masterId = uri.getQueryParameter("masterId");
                    if(!TextUtils.isEmpty(masterId)){
                        intent.putExtra("masterId",masterId);
                        context.startActivity(intent);
                    }

                }
            }
        }
    }
}
