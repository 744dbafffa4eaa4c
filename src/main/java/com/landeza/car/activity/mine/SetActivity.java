/*
 * Runs the settings screen: log-off, account security, update check, about and options. Log-off
 * finishes every activity in App.activityStack, blanks the stored password, UID and token in the
 * "CAR" preferences, clears Constant.selectedKeyValue, opens WelcomActivity in a new task,
 * finishes itself, then nulls App.currentUser and clears the push alias. The update row sets
 * Constant.updateDialogPending before asking UpdateManager to check, and the remaining rows each
 * start their own activity.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.action.update.UpdateManager;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.WelcomActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

/**
 * 设置页面
 *
 */
public class SetActivity extends BaseActivity {

    @Override
    protected void initView() {
        NetUtils.logPoint("184-25");
        setContentView(R.layout.activity_set);

        mContext = this;

        if (Constant.hasPendingOrder) {
        }

        findViewById(R.id.btn_logoff).setOnClickListener(this);
        findViewById(R.id.ll_accountsafe).setOnClickListener(this);
        findViewById(R.id.ll_checkupdate).setOnClickListener(this);
        findViewById(R.id.ll_aboutus).setOnClickListener(this);
        findViewById(R.id.ll_options).setOnClickListener(this);

        initTitleBar();
    }

    TextView titleView;
    ImageView backButton;

    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.titlebar_back__tv_title);
        backButton = (ImageView) findViewById(R.id.titlebar_back__img_back);
        backButton.setOnClickListener(this);
        findViewById(R.id.titlebar_back__rl_root).setBackgroundColor(
                getResources().getColor(R.color.red_title_bar));
        titleView.setText("设置");
    }

    @Override
    public void onClickId(int id) {
        Intent intent = new Intent();
        switch (id) {
            case R.id.titlebar_back__img_back:
                NetUtils.logPoint("135-1");
                onBackPressed();
                break;
            // 注销
            case R.id.btn_logoff:
                NetUtils.logPoint("49-2");
                NetUtils.logPoint("135-6");

                // finish() only requests destruction, so activities that remove themselves from
                // the stack in onDestroy do so after this loop has ended.
                for (Activity a : App.activityStack) {
                    a.finish();
                }



                // The three keys are overwritten with empty strings rather than removed, then
                // committed through commitEditor.
                mSp = getSharedPreferences("CAR", Context.MODE_PRIVATE);
                mEditor = mSp.edit();
                mEditor.putString("password", "");
                mEditor.putString("UID", "");
                mEditor.putString("token", "");
                commitEditor();
                Constant.selectedKeyValue = null;

                intent.setClass(this, WelcomActivity.class);
                // WelcomActivity starts in a new task while every activity in the stack and this
                // one are being finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                // App.currentUser is cleared only after the welcome screen has been started and this
                // activity finished.
                finish();
                // 退出登录的时候把App.member置为空
                App.currentUser = null;
                // 退出登录的时候将Alias置为空
                JPushInterface.setAlias(getApplicationContext(), "",
                        new TagAliasResultCallback(this));

                break;
            // 账户安全
            case R.id.ll_accountsafe:
                NetUtils.logPoint("135-2");
                intent.setClass(this, AccountSafeActivity.class);
                startActivity(intent);
                break;
            // 检测更新
            case R.id.ll_checkupdate:
                NetUtils.logPoint("135-3");
                // The flag is set before checkUpdate so it is already true when UpdateManager
                // runs.
                Constant.updateDialogPending = true;
                checkUpdate();
                break;
            // 关于我们
            case R.id.ll_aboutus:
                NetUtils.logPoint("135-4");
                intent.setClass(this, AbouUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_options:
                NetUtils.logPoint("135-5");
                intent.setClass(this, OptionsActivity.class);
                startActivity(intent);
                break;

        }
    }

    public void checkUpdate() {
        // Passes this activity, false and an UpdateCheckCallback tied to this activity.
        UpdateManager.getInstance().checkUpdate(this, false, new UpdateCheckCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The log point is recorded after the default back handling, which finishes the activity.
        NetUtils.logPoint("49-3");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
