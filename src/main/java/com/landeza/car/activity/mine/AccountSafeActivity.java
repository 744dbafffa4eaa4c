/*
 * Shows and edits the user's account bindings: phone, WeChat, Weibo and QQ, identified by type
 * codes "1", "2", "3" and "4". initView inflates the layout, looks up the views, registers a
 * broadcast receiver and splits App.currentUser's account list into one field per type, then
 * paints each row from those fields. Binding starts a ShareSDK authorization with a listener class
 * per platform, and unbinding asks for confirmation first. bindThirdParty and unbindAccount send
 * the server requests, and saveAccountStatus and the refresh methods keep the per-type fields and
 * rows in step.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.AccountStatus;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountSafeActivity extends BaseActivity {

    /**
     * The handler and receiver are built here, so they exist before onStart posts to the handler
     * and loadAccounts registers the receiver. accountList stays this empty list when no user is
     * logged in.
     */
    public AccountSafeActivity() {
        accountList = new ArrayList<>();
        handler = new AccountSafeHandler(this);
        receiver = new AccountSafeStatusReceiver(this);
    }

    /**
     * Maps a type code to its authorization flow. "2" starts WeChat only if the client is
     * installed and otherwise shows a dialog; "4" starts QQ and "3" starts Weibo. Any other code
     * does nothing. The checks are separate ifs, but each code matches at most one of them.
     */
    private void bindAccountType(String type) {
        if (TextUtils.equals(type, "2")) {
            if (CommonUtils.isWeChatInstalled(this)) {
                authWechat();
            } else {
                DialogFactory.createStyle3DefaultDialog(this, "\u8BF7\u5148\u5B89\u88C5\u5FAE\u4FE1\u5BA2\u6237\u7AEF")
                        .show();
            }
        }
        if (TextUtils.equals(type, "4"))
            authQq();
        if (TextUtils.equals(type, "3"))
            authWeibo();
    }

    /**
     * Shows a loading dialog, then starts ShareSDK QQ authorization. The resulting Platform is
     * kept in qqPlatform and reports to a ShareLoginListener.
     */
    private void authQq() {
        Logger.logHttp("loginFromQQ");
        showLoadingDialog("");
        qqPlatform = ShareSDK.getPlatform(this, QQ.NAME);
        qqPlatform.SSOSetting(false);
        qqPlatform.setPlatformActionListener(new ShareLoginListener(this));
        qqPlatform.authorize();
    }

    /**
     * WeChat authorization reports to a ShareListener, and unlike QQ and Weibo it passes true to
     * SSOSetting.
     */
    private void authWechat() {
        showLoadingDialog("");
        wechatPlatform = ShareSDK.getPlatform(this, Wechat.NAME);
        wechatPlatform.SSOSetting(true);
        wechatPlatform.setPlatformActionListener(new ShareListener(this));
        wechatPlatform.authorize();
    }

    /**
     * Weibo authorization reports to a ShareAuthListener, and its Platform is kept in
     * weiboPlatform.
     */
    private void authWeibo() {
        showLoadingDialog("");
        weiboPlatform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        weiboPlatform.SSOSetting(false);
        weiboPlatform.setPlatformActionListener(new ShareAuthListener(this));
        weiboPlatform.authorize();
    }

    /**
     * Needs findViews to have run first. It ends by painting all rows, so loadAccounts must
     * already have filled the per-type fields, which initView's order guarantees.
     */
    private void bindClicks() {
        phoneBindIcon.setOnClickListener(this);
        wechatBindIcon.setOnClickListener(this);
        qqBindIcon.setOnClickListener(this);
        weiboBindIcon.setOnClickListener(this);
        changePwdRow.setOnClickListener(this);
        refreshAccountViews();
    }

    /**
     * Only looks up views. It must follow setContentView, or every lookup returns null.
     */
    private void findViews() {
        phoneIconView = (ImageView) findViewById(R.id.safe_phone_icon);
        phoneLabelView = (TextView) findViewById(R.id.safe_phone_label);
        phoneNumberView = (TextView) findViewById(R.id.safe_phone_number);
        phoneBindIcon = (ImageView) findViewById(R.id.safe_phone_bind);
        wechatIconView = (ImageView) findViewById(R.id.safe_wechat_icon);
        wechatLabelView = (TextView) findViewById(R.id.safe_wechat_label);
        wechatUnbindView = (TextView) findViewById(R.id.safe_wechat_unbind);
        wechatNameView = (TextView) findViewById(R.id.safe_wechat_name);
        wechatBindIcon = (ImageView) findViewById(R.id.safe_wechat_bind);
        weiboIconView = (ImageView) findViewById(R.id.safe_weibo_icon);
        weiboLabelView = (TextView) findViewById(R.id.safe_weibo_label);
        weiboUnbindView = (TextView) findViewById(R.id.safe_weibo_unbind);
        weiboNameView = (TextView) findViewById(R.id.safe_weibo_name);
        weiboBindIcon = (ImageView) findViewById(R.id.safe_weibo_bind);
        qqIconView = (ImageView) findViewById(R.id.safe_qq_icon);
        qqLabelView = (TextView) findViewById(R.id.safe_qq_label);
        qqNameView = (TextView) findViewById(R.id.safe_qq_name);
        qqBindIcon = (ImageView) findViewById(R.id.safe_qq_bind);
        changePwdRow = (LinearLayout) findViewById(R.id.safe_change_pwd_row);
        phoneUnbindView = (TextView) findViewById(R.id.safe_phone_unbind);
        qqUnbindView = (TextView) findViewById(R.id.safe_qq_unbind);
        changePwdSection = (LinearLayout) findViewById(R.id.safe_change_pwd_section);
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.title_text)).setText("\u8D26\u6237\u4E0E\u5B89\u5168");
        findViewById(R.id.title_back).setOnClickListener(this);
    }

    private void loadAccounts() {
        // ShareSDK is initialized here, before any authorization can be started from a click.
        ShareSDK.initSDK(this);
        IntentFilter intentfilter = new IntentFilter("com.landeza.car.activity.mine.AccountSafeActivity");
        // The receiver listens for an action named after this class and stays registered until
        // onDestroy.
        registerReceiver(receiver, intentfilter);
        if (App.currentUser != null)
            accountList = App.currentUser.account;
        if (accountList != null) {
            // Each entry goes to the field for its type. If a type appears twice, the last entry
            // wins; entries with unknown types are skipped.
            for (AccountStatus accountstatus : accountList) {
                if (TextUtils.equals(accountstatus.getType(), "1"))
                    phoneAccount = accountstatus;
                else
                    if (TextUtils.equals(accountstatus.getType(), "2"))
                        wechatAccount = accountstatus;
                    else
                        if (TextUtils.equals(accountstatus.getType(), "3"))
                            weiboAccount = accountstatus;
                        else
                            if (TextUtils.equals(accountstatus.getType(), "4"))
                                qqAccount = accountstatus;
            }
        }
    }

    /**
     * Null or empty input gives "". An 11-character number keeps its first three and last four
     * characters, so 12345678901 becomes 123****8901. Any other length is returned unchanged.
     */
    private String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            phone = "";
        else
            if (phone.length() == 11)
                phone = (new StringBuilder()).append(phone.substring(0, 3)).append("****").append(phone.substring(7, 11)).toString();
        return phone;
    }

    /**
     * With no phone bound the whole changePwdSection is removed from the layout.
     */
    final void refreshPhoneView() {
        if (phoneAccount != null) {
            // A bound phone shows the change-phone button and the masked number; an unbound phone
            // shows the done button and the unbind hint.
            phoneBindIcon.setImageResource(R.mipmap.user_setting_changephone_button);
            phoneNumberView.setText(maskPhone(phoneAccount.getAccount()));
            phoneNumberView.setVisibility(View.VISIBLE);
            phoneLabelView.setVisibility(View.VISIBLE);
            phoneUnbindView.setVisibility(View.GONE);
            phoneIconView.setImageResource(R.mipmap.user_setting_phone_active_icon);
            changePwdSection.setVisibility(View.VISIBLE);
        } else {
            phoneBindIcon.setImageResource(R.mipmap.user_setting_done_button);
            phoneNumberView.setVisibility(View.GONE);
            phoneLabelView.setVisibility(View.GONE);
            phoneUnbindView.setVisibility(View.VISIBLE);
            phoneIconView.setImageResource(R.mipmap.user_setting_phone_inactive_icon);
            changePwdSection.setVisibility(View.GONE);
        }
    }

    /**
     * Bound shows the undo button with the stored name; unbound shows the done button and the
     * unbind hint.
     */
    final void refreshWechatView() {
        if (wechatAccount != null) {
            wechatBindIcon.setImageResource(R.mipmap.user_setting_undo_button);
            wechatNameView.setText(wechatAccount.getName());
            wechatNameView.setVisibility(View.VISIBLE);
            wechatLabelView.setVisibility(View.VISIBLE);
            // The third-party rows hide their hidden parts with INVISIBLE, so those parts still
            // take up space, while the phone row uses GONE and collapses them.
            wechatUnbindView.setVisibility(View.INVISIBLE);
            wechatIconView.setImageResource(R.mipmap.user_setting_wechat_active_icon);
        } else {
            wechatBindIcon.setImageResource(R.mipmap.user_setting_done_button);
            wechatNameView.setVisibility(View.INVISIBLE);
            wechatLabelView.setVisibility(View.INVISIBLE);
            wechatUnbindView.setVisibility(View.VISIBLE);
            wechatIconView.setImageResource(R.mipmap.user_setting_wechat_inactive_icon);
        }
    }

    final void refreshWeiboView() {
        if (weiboAccount != null) {
            weiboBindIcon.setImageResource(R.mipmap.user_setting_undo_button);
            weiboLabelView.setVisibility(View.VISIBLE);
            weiboUnbindView.setVisibility(View.INVISIBLE);
            weiboNameView.setText(weiboAccount.getName());
            weiboNameView.setVisibility(View.VISIBLE);
            weiboIconView.setImageResource(R.mipmap.user_setting_weibo_active_icon);
        } else {
            weiboBindIcon.setImageResource(R.mipmap.user_setting_done_button);
            weiboLabelView.setVisibility(View.INVISIBLE);
            weiboUnbindView.setVisibility(View.VISIBLE);
            weiboNameView.setVisibility(View.INVISIBLE);
            weiboIconView.setImageResource(R.mipmap.user_setting_weibo_inactive_icon);
        }
    }

    /**
     * type is the type code and img the image. Only types "2" to "4" are
     * stored; the phone entry is never created here.
     */
    final void saveAccountStatus(String name, String type, String img, String account) {
        // accountList may be the user's own account list; add only once in that case
        if (TextUtils.equals(type, "2")) {
            // A new entry is created only when this type has none yet. A repeated save for the
            // same type just overwrites the four fields on the existing entry.
            if (wechatAccount == null) {
                wechatAccount = new AccountStatus();
                accountList.add(wechatAccount);
                // App.currentUser must be non-null whenever a new entry is created here.
                if (App.currentUser.account != accountList)
                    App.currentUser.account.add(wechatAccount);
            }
            wechatAccount.setAccount(account);
            wechatAccount.setType(type);
            wechatAccount.setName(name);
            wechatAccount.setImg(img);
        }
        if (TextUtils.equals(type, "3")) {
            if (weiboAccount == null) {
                weiboAccount = new AccountStatus();
                accountList.add(weiboAccount);
                if (App.currentUser.account != accountList)
                    App.currentUser.account.add(weiboAccount);
            }
            weiboAccount.setAccount(account);
            weiboAccount.setType(type);
            weiboAccount.setName(name);
            weiboAccount.setImg(img);
        }
        if (TextUtils.equals(type, "4")) {
            if (qqAccount == null) {
                qqAccount = new AccountStatus();
                accountList.add(qqAccount);
                if (App.currentUser.account != accountList)
                    App.currentUser.account.add(qqAccount);
            }
            qqAccount.setAccount(account);
            qqAccount.setType(type);
            qqAccount.setName(name);
            qqAccount.setImg(img);
        }
    }

    /**
     * Request order is type, uid, name, img. The callback receives them reordered as
     * (name, type, img, uid), so keep both orders in step when changing the signature.
     */
    final void bindThirdParty(String type, String uid, String img, String name) {
        AccountApi accountapi = new AccountApi(new AccountSafeCallback2(this, name, type, img, uid));
        RequestParams requestparams = new RequestParams();
        // With no logged-in user, nothing is sent and no loading dialog appears; only a log line
        // is written.
        if (App.currentUser != null) {
            Logger.logHttp("xxxxx");
            requestparams.put("memberId", App.currentUser.memberId);
            requestparams.put("type", type);
            requestparams.put("uid", uid);
            requestparams.put("name", name);
            requestparams.put("img", img);
            accountapi.bindAccount(requestparams);
            // The loading dialog is shown only after the bind request has been handed to
            // AccountApi.
            showLoadingDialog("");
        } else {
            Logger.logHttp("App.mUser == null");
        }
    }

    /**
     * Refuses when exactly one binding is left, counting the phone entry too. With two or more,
     * the unbind request for type is sent.
     */
    final void unbindAccount(String type) {
        // Example: phone plus WeChat gives a size of 2, so unbinding WeChat goes ahead and leaves
        // only the phone.
        if (accountList.size() == 1) {
            Toast.makeText(this, "\u81F3\u5C11\u6709\u4E00\u79CD\u4EE5\u4E0A\u7ED1\u5B9A\u5173\u7CFB\u624D\u80FD\u89E3\u7ED1", Toast.LENGTH_SHORT).show();
        } else {
            AccountApi accountapi = new AccountApi(new AccountDeleteCallback(this, type));
            RequestParams requestparams = new RequestParams();
            // With no current user, the call does nothing and shows no message.
            if (App.currentUser != null) {
                requestparams.put("memberId", App.currentUser.memberId);
                requestparams.put("type", type);
                accountapi.unbindAccount(requestparams);
                showLoadingDialog("");
            }
        }
    }

    /**
     * Repaints all four rows from the per-type fields. Call it after any of those fields changes.
     */
    final void refreshAccountViews() {
        refreshPhoneView();
        refreshWechatView();
        refreshWeiboView();
        refreshQqView();
    }

    final void refreshQqView() {
        if (qqAccount != null) {
            qqBindIcon.setImageResource(R.mipmap.user_setting_undo_button);
            qqLabelView.setVisibility(View.VISIBLE);
            qqUnbindView.setVisibility(View.INVISIBLE);
            qqNameView.setVisibility(View.VISIBLE);
            qqNameView.setText(qqAccount.getName());
            qqIconView.setImageResource(R.mipmap.user_setting_qq_active_icon);
        } else {
            qqBindIcon.setImageResource(R.mipmap.user_setting_done_button);
            qqLabelView.setVisibility(View.INVISIBLE);
            qqUnbindView.setVisibility(View.VISIBLE);
            qqNameView.setVisibility(View.INVISIBLE);
            qqIconView.setImageResource(R.mipmap.user_setting_qq_inactive_icon);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_safe);
        NetUtils.logPoint("184-41");
        findViews();
        initTitleBar();
        loadAccounts();
        bindClicks();
    }

    @Override
    public void onClickId(int viewId) {
        switch (viewId) {
            case R.id.title_back:
                NetUtils.logPoint("136-1");
                onBackPressed();
                break;
            case R.id.safe_phone_bind: {
                Intent intent = new Intent(this, ChangePhoneNumActivity.class);
                // The change-phone screen receives type 1 when no phone is bound. It receives type
                // 2 plus the current number when a phone is bound.
                if (phoneAccount == null) {
                    NetUtils.logPoint("136-2");
                    intent.putExtra("type", 1);
                } else {
                    NetUtils.logPoint("136-4");
                    intent.putExtra("type", 2);
                    intent.putExtra("phoneNum", phoneAccount.getAccount());
                }
                startActivity(intent);
                break;
            }
            case R.id.safe_wechat_bind:
                // Each third-party row toggles. When unbound, it starts authorization for its
                // type; when bound, it shows a confirmation dialog with that row's own listener
                // class.
                if (wechatAccount == null) {
                    NetUtils.logPoint("136-5");
                    bindAccountType("2");
                } else {
                    NetUtils.logPoint("136-6");
                    DialogFactory.createStyle2Dialog(this, "\u786E\u5B9A\u8981\u89E3\u9664\u7ED1\u5B9A\uFF1F", "\u53D6\u6D88", "\u786E\u5B9A", new AccountSafeActionListener(this)).show();
                }
                break;
            case R.id.safe_weibo_bind:
                if (weiboAccount == null) {
                    NetUtils.logPoint("136-7");
                    bindAccountType("3");
                } else {
                    NetUtils.logPoint("136-8");
                    DialogFactory.createStyle2Dialog(this, "\u786E\u5B9A\u8981\u89E3\u9664\u7ED1\u5B9A\uFF1F", "\u53D6\u6D88", "\u786E\u5B9A", new AccountSafeCheckListener(this)).show();
                }
                break;
            case R.id.safe_qq_bind:
                if (qqAccount == null) {
                    NetUtils.logPoint("136-9");
                    bindAccountType("4");
                } else {
                    NetUtils.logPoint("136-10");
                    DialogFactory.createStyle2Dialog(this, "\u786E\u5B9A\u8981\u89E3\u9664\u7ED1\u5B9A\uFF1F", "\u53D6\u6D88", "\u786E\u5B9A", new AccountSafeCallback(this))
                            .show();
                }
                break;
            case R.id.safe_change_pwd_row:
                NetUtils.logPoint("136-3");
                // Changing the password requires a bound phone; otherwise only a toast is shown.
                if (phoneAccount == null) {
                    Toast.makeText(this, "\u8BF7\u7ED1\u5B9A\u624B\u673A\u53F7", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ResetPwdActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages, including the delayed runnable from onStart, before
        // unregistering the receiver that loadAccounts registered.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart posts another AccountSafeCloseRunnable to run after 5000 ms. onStop does
        // not cancel it; only onDestroy clears the handler.
        handler.postDelayed(new AccountSafeCloseRunnable(this), 5000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * This is either App.currentUser's own list or the constructor's empty list. saveAccountStatus
     * adds to it, and unbindAccount checks its size.
     */
    List<AccountStatus> accountList;
    /**
     * The per-type entries are picked from accountList by loadAccounts. A null entry means that
     * type is unbound, and each refresh method decides its row's look from it.
     */
    AccountStatus phoneAccount;
    private ImageView phoneBindIcon;
    private LinearLayout changePwdSection;
    private TextView phoneUnbindView;
    AccountStatus wechatAccount;
    private TextView wechatNameView;
    private TextView wechatUnbindView;
    AccountStatus weiboAccount;
    private ImageView weiboBindIcon;
    private TextView weiboNameView;
    private TextView weiboUnbindView;
    AccountStatus qqAccount;
    /**
     * These hold the Platform from the most recent authorization attempt for each service.
     */
    Platform weiboPlatform;
    Platform qqPlatform;
    Platform wechatPlatform;
    /**
     * Created in the constructor with this activity and cleared in onDestroy.
     */
    Handler handler;
    BroadcastReceiver receiver;
    private ImageView phoneIconView;
    private TextView phoneLabelView;
    private TextView phoneNumberView;
    private ImageView wechatIconView;
    private TextView wechatLabelView;
    private ImageView wechatBindIcon;
    private ImageView weiboIconView;
    private TextView weiboLabelView;
    private ImageView qqIconView;
    private TextView qqLabelView;
    private TextView qqNameView;
    private ImageView qqBindIcon;
    private TextView qqUnbindView;
    private LinearLayout changePwdRow;
}
