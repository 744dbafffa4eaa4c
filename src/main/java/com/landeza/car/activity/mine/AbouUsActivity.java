/*
 * Shows the about screen. It has a title bar with a back button, a label built from the version
 * string resource, and rows that open the app's market page, a Weibo page and a website through
 * VIEW intents. Clicks arrive through BaseActivity's onClickId, and each handled branch logs a
 * NetUtils analytics point before it acts.
 */
package com.landeza.car.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.util.NetUtils;

public class AbouUsActivity extends BaseActivity {

    TextView titleView;
    ImageView backButton;

    public AbouUsActivity() {
    }

    @Override
    protected void initView() {
        NetUtils.logPoint("184-43");
        setContentView(R.layout.activity_about_us);
        // initTitleBar must run after setContentView, because it looks up title bar views in the
        // inflated layout.
        initTitleBar();
        findViewById(R.id.about_rate).setOnClickListener(this);
        findViewById(R.id.about_weibo).setOnClickListener(this);
        findViewById(R.id.about_contact).setOnClickListener(this);
        findViewById(R.id.about_website).setOnClickListener(this);
        // The version label is a fixed prefix, then a space, then the R.string.version value.
        String version = getResources().getString(R.string.version);
        ((TextView) findViewById(R.id.about_version_text)).setText((new StringBuilder()).append("\u793A\u4F8B\u8F6F\u4EF6 ").append(version).toString());
    }

    @Override
    public void onClickId(int viewId) {
        // Ids without a case fall through to default and are ignored.
        switch (viewId) {
            case R.id.about_rate:
                try {
                    NetUtils.logPoint("140-2");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse((new StringBuilder()).append("market://details?id=").append(getPackageName()).toString()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast("\u62B1\u6B49\uFF0C\u4F60\u6CA1\u6709\u5B89\u88C5\u5E94\u7528\u5E02\u573A");
                }
                break;
            case R.id.about_weibo: {
                NetUtils.logPoint("140-3");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://weibo.com/sampleshop"));
                startActivity(intent);
                break;
            }
            case R.id.about_website: {
                NetUtils.logPoint("140-5");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://www.sampleshop.example/"));
                startActivity(intent);
                break;
            }
            // The back listener is registered in initTitleBar, so this branch is reachable only
            // after initView has run.
            case R.id.title_back:
                NetUtils.logPoint("140-1");
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.title_bar_bg));
        titleView.setText("\u5173\u4E8E\u6211\u4EEC");
    }
}
