/*
 * Builds the member screen. onCreateView inflates the layout, routes every tappable row to
 * onClick, caches the stat and header views, and registers a receiver for the "REFRUSH_INFO"
 * action. onActivityCreated then starts four CarInfoRequest calls: the profile, the account
 * counters, the member's own posts and the message posts. onResume repeats the profile and counter
 * requests. Each RequestObserver callback writes into the cached views, into the voucher field, or
 * into the static lists App.watchedPosts and App.channelPosts, and bindUserInfo reads
 * App.currentUser rather than any response object. onClick logs an event id and opens the matching
 * screen, and onMessageCount toggles the unread dot.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.app.App;
import com.landeza.car.common.util.BitmapUtil;
import com.landeza.car.common.util.DisplayOptionsUtil;
import com.landeza.car.common.util.EventTracker;
import com.landeza.car.entitys.Member;
import com.landeza.car.entitys.Posts;
import com.landeza.car.entitys.Status;
import com.landeza.car.entitys.Vouchers;
import com.landeza.car.http.CarInfoRequest;
import com.landeza.car.http.RequestObserver;
import com.landeza.car.listener.MessageCountListener;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener,
        MessageCountListener {

    /**
     * Counters in the stat row, matched by layout id to balance, vouchers, score, car insurance
     * and prestige; only loadOrderCounts writes them, from the Status response.
     */
    private TextView firstStatText;
    TextView secondStatText;
    TextView thirdStatText;
    TextView fourthStatText;
    TextView fifthStatText;

    /**
     * Header views; only bindUserInfo writes them.
     */
    private TextView nameText;
    private TextView tagText;
    private TextView categoryText;
    private ImageView levelIcon;

    /**
     * Starts with the bundled default avatar and is replaced through ImageLoader when a member is
     * logged in.
     */
    ImageView logoView;

    private View rootView;
    /**
     * Holds the couponView from the latest Status that had one; onClick passes it to
     * VoucherActivity.
     */
    Vouchers voucher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // rootView is kept so later callbacks can look up the message dot and the post footer,
        // which are not cached as fields.
        rootView = inflater.inflate(R.layout.frag_mine, container, false);

        // Every listener is this fragment's onClick; ll_mine_balance has no case in its switch, so
        // its taps start nothing.
        rootView.findViewById(R.id.ll_mine_title).setOnClickListener(this);
        rootView.findViewById(R.id.ll_mine_balance).setOnClickListener(this);
        rootView.findViewById(R.id.ll_mine_item_one).setOnClickListener(this);
        rootView.findViewById(R.id.ll_mine_item_two).setOnClickListener(this);
        rootView.findViewById(R.id.ll_mine_item_three)
                .setOnClickListener(this);
        rootView.findViewById(R.id.ll_mine_item_four)
                .setOnClickListener(this);
        rootView.findViewById(R.id.rl_mine_pay).setOnClickListener(this);
        rootView.findViewById(R.id.rl_mine_finished).setOnClickListener(this);
        rootView.findViewById(R.id.rl_mine_no_sure).setOnClickListener(this);
        rootView.findViewById(R.id.rl_mine_voucher).setOnClickListener(this);
        rootView.findViewById(R.id.rl_mine_score).setOnClickListener(this);

        rootView.findViewById(R.id.rl_mine_msg).setOnClickListener(this);

        rootView.findViewById(R.id.rl_mine_info).setOnClickListener(this);

        rootView.findViewById(R.id.rl_mine_set).setOnClickListener(this);
        rootView.findViewById(R.id.rl_mine_online_service)
                .setOnClickListener(this);

        firstStatText = (TextView) rootView
                .findViewById(R.id.mine_balance_text);
        secondStatText = (TextView) rootView
                .findViewById(R.id.mine_vouchers_text);
        thirdStatText = (TextView) rootView.findViewById(R.id.mine_score_text);
        fourthStatText = (TextView) rootView
                .findViewById(R.id.mine_car_insurance_text);
        fifthStatText = (TextView) rootView
                .findViewById(R.id.mine_prestige_text);

        nameText = (TextView) rootView.findViewById(R.id.tv_mine_name);
        tagText = (TextView) rootView.findViewById(R.id.tv_mine_name_tag);
        categoryText = (TextView) rootView.findViewById(R.id.tv_mine_category);
        logoView = (ImageView) rootView.findViewById(R.id.logo);
        levelIcon = (ImageView) rootView.findViewById(R.id.ic_mine_level);
        // The default avatar fills the slot before any network image, and stays there when no
        // member is logged in.
        logoView.setImageBitmap(BitmapUtil.readBitmap(getActivity(), R.drawable.avatar));

        IntentFilter filter = new IntentFilter();
        filter.addAction("REFRUSH_INFO");
        // The receiver is registered on the hosting activity and removed again in onDestroy. Each
        // delivery calls loadProfile.
        getActivity().registerReceiver(refreshReceiver, filter);
        if (App.currentUser != null) {
            // A logo containing "http" is used as-is; any other value is appended to
            // Constant.imageHost, so "/img/a.png" becomes BASE_URL + "/img/a.png".
            String imageUrl = !TextUtils.isEmpty(App.currentUser.logo)
                    && App.currentUser.logo.contains("http") ? App.currentUser.logo
                    : Constant.imageHost + App.currentUser.logo;
            // getOptions(0) supplies the display options, and the plain SimpleImageLoadingListener
            // reacts to no load events.
            ImageLoader.getInstance().displayImage(imageUrl, logoView,
                    DisplayOptionsUtil.getOptions(0), new SimpleImageLoadingListener());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindUserInfo runs right after loadProfile is started, so it shows whatever App.currentUser
        // already holds; loadProfile rebinds when its response arrives.
        loadOrderCounts();
        loadProfile();
        bindUserInfo();
        loadPosts();
        loadMessages();
    }

    @Override
    public void onResume() {
        // Both requests run on every resume. On first display they follow the same two calls
        // already made in onActivityCreated.
        super.onResume();
        loadProfile();
        loadOrderCounts();
        clearState();
    }

    private void clearState() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered on the activity in onCreateView.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * 获取个人信息
     */
    final void loadProfile() {
        // getMemberInfo returns at once and the observer runs later, so the header is not
        // refreshed when this method returns.
        CarInfoRequest request = new CarInfoRequest(
                new RequestObserver<Member>() {

                    @Override
                    public void onRequestSucc(final Member result) {
                        // bindUserInfo reads App.currentUser, not result; a non-null result only
                        // decides whether to rebind.
                        if (result != null) {
                            bindUserInfo();
                        }
                    }

                    @Override
                    public void onRequestFail(Error error) {
                        // On failure the dialog is closed and message 1 goes to handler, which
                        // ignores it. The header keeps its previous text.
                        closeLoadingDialog();
                        handler.sendEmptyMessage(1);
                    }
                });
        request.getMemberInfo();
    }

    /**
     * Fills the header from App.currentUser; does nothing when there is no member. Empty fields leave
     * the current text in place.
     */
    public void bindUserInfo() {
        if (App.currentUser != null) {
            if (!TextUtils.isEmpty(App.currentUser.name)) {
                nameText.setText(App.currentUser.name);
            }
            if (!TextUtils.isEmpty(App.currentUser.tag)) {
                tagText.setText(App.currentUser.tag);
                // Only these four tag strings choose an icon, ic_level1 to ic_level4 in this
                // order. Any other non-empty tag updates the text but leaves the icon unchanged.
                if (App.currentUser.tag.equals("小白路人")) {
                    levelIcon.setImageResource(R.drawable.ic_level1);
                } else if (App.currentUser.tag.equals("少侠")) {
                    levelIcon.setImageResource(R.drawable.ic_level2);
                } else if (App.currentUser.tag.equals("掌门")) {
                    levelIcon.setImageResource(R.drawable.ic_level3);
                } else if (App.currentUser.tag.equals("宗师")) {
                    levelIcon.setImageResource(R.drawable.ic_level4);
                }
            } else {
                // An empty tag shows the first-level text but does not set any level icon.
                tagText.setText("小白路人");

            }
            if (!TextUtils.isEmpty(App.currentUser.name)) {
                categoryText.setText(App.currentUser.category_name);
            }
        }
    }

    /**
     * Fetches the account Status and copies its counters into the five stat texts. A null status
     * leaves all of them as they were.
     */
    final void loadOrderCounts() {
        CarInfoRequest request = new CarInfoRequest(
                new RequestObserver<Status>() {

                    @Override
                    public void onRequestSucc(final Status status) {

                        if (status != null) {
                            firstStatText.setText(String
                                    .valueOf(status.money_total));
                            secondStatText
                                    .setText(String.valueOf(status.coupon));
                            thirdStatText.setText(String
                                    .valueOf(status.mccz_jf));
                            // Shows a flag, not the count: 0 stays "0", and any other value, for
                            // example 3, shows "1".
                            if(status.user_insur_num==0){
                                fourthStatText.setText(String.valueOf("0"));
                            }else{
                                fourthStatText.setText(String.valueOf("1"));
                            }
                            
                            fifthStatText.setText(String
                                    .valueOf(status.member_level));
                            // This only ever turns the dot on, so a zero count leaves it as it is.
                            // Hiding is done by onMessageCount and by the message row's click.
                            if (status.unread_msg != 0) {
                                rootView.findViewById(R.id.tv_mine_item_dot)
                                        .setVisibility(View.VISIBLE);
                            }
                            // A Status without a couponView keeps the earlier voucher rather than
                            // clearing it.
                            if (status.couponView != null) {
                                voucher = status.couponView;
                            }
                        }

                    }

                    @Override
                    public void onRequestFail(Error error) {
                        // Failure only closes the dialog; the counters keep their previous values.
                        closeLoadingDialog();
                    }
                });

        request.getMemberStatus();
    }

    final void loadPosts() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // With no member logged in, nothing is requested and no loading dialog is shown.
        if (App.currentUser != null) {
            params.put("mId", App.currentUser.id);
            // Only the first page, of size ten, is requested.
            params.put("pageSize", "10");
            params.put("currentPage", "1");

            CarInfoRequest request = new CarInfoRequest(
                    new RequestObserver<ArrayList<Posts>>() {

                        @Override
                        public void onRequestSucc(
                                final ArrayList<Posts> ar_posts) {
                            // Closes the dialog shown at the end of loadPosts.
                            closeLoadingDialog();

                            // A null or empty response leaves App.watchedPosts untouched,
                            // including entries from an earlier call. Only a non-empty response
                            // replaces its contents.
                            if (ar_posts != null && ar_posts.size() > 0) {
                                if (App.watchedPosts == null) {
                                    App.watchedPosts = new ArrayList<Posts>();
                                } else {
                                    App.watchedPosts.clear();
                                }

                                // Keeps only items whose posts_type is exactly "Post". For
                                // example, five items with two of that type leave two entries, and
                                // the footer label ends in "-2".
                                for (Posts posts : ar_posts) {
                                    if (posts.posts_type.equals("Post")) {
                                        App.watchedPosts.add(posts);
                                    }
                                }
                                // With no matching posts, or once the fragment has left its
                                // activity, the container and footer keep their layout defaults.
                                if (App.watchedPosts.size() > 0 && getActivity() != null) {
                                    ImageView imageView = (ImageView) rootView
                                            .findViewById(R.id.group_comment_container);
                                    imageView
                                            .setImageBitmap(BitmapUtil
                                                    .readBitmap(getActivity(),
                                                            R.drawable.ic_comment_mark2));

                                    TextView footGroupText = (TextView) rootView
                                            .findViewById(R.id.group_comment_footer_text);
                                    // The footer shows the filtered count, not the size of the
                                    // response.
                                    footGroupText.setText("我围观的-"
                                            + App.watchedPosts.size());
                                    footGroupText
                                            .setTextColor(getResources()
                                                    .getColor(
                                                            R.color.text_color_alert));
                                }

                            }
                        }

                        @Override
                        public void onRequestFail(Error error) {
                            closeLoadingDialog();
                            // An error with a message gets the generic failure text; an error
                            // without one gets the network hint. A fragment that has left its
                            // activity shows neither.
                            if (getActivity() == null) {
                                return;
                            }
                            if (error != null
                                    && !TextUtils.isEmpty(error.getMessage())) {
                                showNetErrorToast("请求失败");
                            } else {
                                showNetErrorToast("请检测网络连接");
                            }
                        }
                    });

            request.getMemberPosts(params);
            // The dialog is shown after the request has been started, and both callbacks close it.
            showLoadingDialog("请稍后");
        }
    }

    /**
     * Requests the first page of ten posts, sending no member id. It keeps the items whose
     * posts_type equals Constant.MSG_POSTS_TYPE in App.channelPosts, and this fragment never reads
     * that list.
     */
    final void loadMessages() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        CarInfoRequest request = new CarInfoRequest(
                new RequestObserver<ArrayList<Posts>>() {

                    @Override
                    public void onRequestSucc(final ArrayList<Posts> result) {
                        closeLoadingDialog();

                        // Same rule as loadPosts: only a non-empty response replaces the list's
                        // contents, and anything else leaves earlier entries in place.
                        if (result != null && result.size() > 0) {
                            if (App.channelPosts == null) {
                                App.channelPosts = new ArrayList<Posts>();
                            } else {
                                App.channelPosts.clear();
                            }

                            for (Posts posts : result) {
                                if (posts.posts_type
                                        .equals(Constant.MSG_POSTS_TYPE)) {
                                    App.channelPosts.add(posts);
                                }
                            }
                        }

                    }

                    @Override
                    public void onRequestFail(Error error) {
                        closeLoadingDialog();
                        // A fragment that has left its activity shows no toast.
                        if (getActivity() == null) {
                            return;
                        }
                        // Unlike loadPosts, this shows the error's own message when it has one,
                        // and the network hint otherwise.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (error != null
                                && !TextUtils.isEmpty(error.getMessage())) {

                            stringBuilder.append(error.getMessage());
                        } else {
                            stringBuilder.append("请检测网络连接");
                        }

                        showNetErrorToast(stringBuilder.toString());
                    }
                });
        request.getPosts(params);
    }

    @Override
    public void onClick(View v) {
        // A new Intent is built for each click, so an extra put in one case never reaches another.
        Intent intent = new Intent();
        Intent intent2 = new Intent();
        switch (v.getId()) {

        // 个人中心
        case R.id.ll_mine_title:
        // The title row and the info row fall through to the same event and screen.
        case R.id.rl_mine_info:
            EventTracker.onEvent("42-1");
            intent.setClass(getActivity(), PersonalActivity.class);
            startActivity(intent);
            break;

        case R.id.ll_mine_item_one:
            EventTracker.onEvent("42-3");
            intent.setClass(getActivity(), TalkActivity.class);
            startActivity(intent);
            break;

        case R.id.ll_mine_item_two:
            EventTracker.onEvent("42-4");
            intent.setClass(getActivity(), CareActivity.class);
            startActivity(intent);
            break;

        case R.id.ll_mine_item_three:
            EventTracker.onEvent("42-5");
            intent.setClass(getActivity(), ActiveActivity.class);
            startActivity(intent);
            break;

        // Items three and four both open ActiveActivity with no TAG extra, so they reach the same
        // screen with the same input.
        case R.id.ll_mine_item_four:
            EventTracker.onEvent("42-6");
            intent.setClass(getActivity(), ActiveActivity.class);
            startActivity(intent);
            break;

        // 待消费
        case R.id.rl_mine_pay:
            EventTracker.onEvent("42-7");
            intent.setClass(getActivity(), ActiveActivity.class);
            // TAG is the only difference between the three order rows; each opens ActiveActivity
            // with its own value.
            intent.putExtra("TAG", "TAG_DAIXIAOFEI");
            startActivity(intent);
            break;

        // 待完成
        case R.id.rl_mine_finished:
            EventTracker.onEvent("42-8");
            intent.setClass(getActivity(), ActiveActivity.class);
            intent.putExtra("TAG", "TAG_DAIWANCHENG");
            startActivity(intent);
            break;

        // 待评价
        case R.id.rl_mine_no_sure:
            EventTracker.onEvent("42-9");

            intent.setClass(getActivity(), ActiveActivity.class);
            intent.putExtra("TAG", "TAG_DAIPINGJIA");
            startActivity(intent);
            break;

        // 代金券
        case R.id.rl_mine_voucher:
            EventTracker.onEvent("42-10");
            intent.setClass(getActivity(), VoucherActivity.class);
            Bundle bundle = new Bundle();
            // voucher stays null until a Status carrying a couponView arrives, and in that case
            // the extra is sent as null.
            bundle.putSerializable("voucher", voucher);
            intent.putExtras(bundle);
            startActivity(intent);
            break;

        case R.id.rl_mine_score:
            EventTracker.onEvent("42-11");
            intent.setClass(getActivity(), PrestigeActivity.class);
            startActivity(intent);
            break;

        // 消息
        case R.id.rl_mine_msg:
            EventTracker.onEvent("42-12");
            // INVISIBLE keeps the dot's space in the layout, unlike the GONE that onMessageCount
            // sets for a zero count.
            rootView.findViewById(R.id.tv_mine_item_dot)
                    .setVisibility(View.INVISIBLE);
            intent.setClass(getActivity(), NewsActivity.class);
            startActivity(intent);
            break;

        // 设置
        case R.id.rl_mine_set:
            EventTracker.onEvent("42-14");
            intent.setClass(getActivity(), SetActivity.class);
            startActivity(intent);
            break;

        case R.id.rl_mine_online_service:
            EventTracker.onEvent("42-15");
            intent.setClass(getActivity(), OptionsActivity.class);
            startActivity(intent);
            break;
        }
    }

    /**
     * Shows the dot for any non-zero count and removes it with GONE for zero. It reads rootView,
     * so onCreateView must have run first.
     */
    @Override
    public void onMessageCount(int count) {
        if (count == 0) {
            rootView.findViewById(R.id.tv_mine_item_dot).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.tv_mine_item_dot).setVisibility(
                    View.VISIBLE);

        }
    }

    /**
     * Receives message 1 after a failed profile request; handleMessage takes no action on any
     * message.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
        }
    };

    /**
     * The filter holds only this one action. Each matching broadcast reloads the profile, and on a
     * non-null result the header is rebound from App.currentUser.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("REFRUSH_INFO")) {
                loadProfile();
            }

        }
    };
}
