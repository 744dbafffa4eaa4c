/*
 * Shows one store's detail screen: it reads a store id from the launching intent, fetches the
 * store with its staff and two sets of evaluations, binds them to views, and routes the reserve
 * button to a reservation screen. initContent sets the layout, finds the views, starts the
 * requests through initData and sets up the title bar; bindStoreInfo fills the views once
 * loadStoreDetail's success handler has stored storeIndex and masters. Evaluations are paged with
 * pageNumber and pageSize and shown in masterListView through evaluationAdapter, and a broadcast
 * whose action is this class's full name reloads the first page. Reserving needs a default car:
 * onReserveButtonClicked checks the store and the cars and may send the user to add a car or
 * complete a profile, and onActivityResult retries it when those screens return without
 * cancelling.
 */
package com.landeza.car.activity.store;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.store.adapter.StoreEvaluationAdapter;
import com.landeza.car.activity.store.adapter.StoreMasterAdapter;
import com.landeza.car.app.App;
import com.landeza.car.common.util.MemberCarUtil;
import com.landeza.car.common.util.SpannableUtils;
import com.landeza.car.common.util.StatisticsUtil;
import com.landeza.car.entitys.GetStoreEvaluationList;
import com.landeza.car.entitys.Master;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.StoreActivity;
import com.landeza.car.entitys.StoreEvaluation;
import com.landeza.car.entitys.StoreIndex;
import com.landeza.car.entitys.StoreWrapper;
import com.landeza.car.net.NetworkRequest;
import com.landeza.car.widget.BannerClickListener;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.CycleViewPager;
import com.landeza.car.widget.ObservableScrollView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Relies on its superclass for mContext, showLoadingDialog, dismissDialog, showToast and the
 * onClickId override; the activity itself is passed as the click listener for the back, reload and
 * reserve buttons, whose ids onClickId handles.
 */
public class StoreDetailActivity extends BaseActivity {
    private LinearLayout activityTagsLayout;
    private TextView nameView, distanceView, scoreView;
    private TextView orderCountView, addressView, businessHoursView;
    private BottomButton reserveButton;
    private RecyclerView masterRecyclerView;
    StoreMasterAdapter masterAdapter;
    StoreEvaluationAdapter evaluationAdapter;
    ListView masterListView;
    LinearLayout contentLayout;
    FrameLayout loadingLayout;
    LinearLayout emptyLayout;
    ObservableScrollView scrollView;

    /**
     * Read from the "storeId" intent extra in initData and sent as "shopId" with each of the three
     * requests; it stays null if there was no intent.
     */
    private String storeId;
    /**
     * Set only by loadStoreDetail's success handler; bindStoreInfo, initBanner, the banner click
     * listener and onReserveButtonClicked read it, and only the last checks it for null first.
     */
    StoreIndex storeIndex;
    /**
     * Replaced with the result of MemberCarUtil.getMemberCars() on each reserve attempt.
     */
    List<MemberCar> memberCars = new ArrayList<MemberCar>();
    /**
     * Both adapters are built over these lists in initData; loadStoreDetail later replaces masters
     * with a new list and passes it to masterAdapter.setMasters, while a refreshed page clears and
     * refills evaluations in place.
     */
    List<Master> masters = new ArrayList<>();
    List<StoreEvaluation> evaluations = new ArrayList<>();
    /**
     * Filled with up to 99 evaluations by loadStoreEvaluations and emptied whenever
     * loadEvaluations refreshes the first page.
     */
    List<StoreEvaluation> pendingEvaluations = new ArrayList<>();

    /**
     * Zero-based index of the next evaluation page to request: reset to 0 on a refresh and raised
     * by one after each successful page, so a refresh followed by two more loads asks for pages 0,
     * 1 and 2.
     */
    int pageNumber = 0;
    /**
     * A returned page shorter than this is treated as the last one; see loadEvaluations.
     */
    private int pageSize = 20;

    /**
     * Number of employees in the last store detail response, shown in the master tab title.
     */
    int masterCount = 0;
    /**
     * Total taken from the last refreshed evaluation page and shown in the evaluation tab title;
     * loads that are not refreshes keep the old value.
     */
    int evaluationCount = 0;

    private CycleViewPager bannerPager;
    private List<ImageView> bannerViews = new ArrayList<ImageView>();
    /**
     * Split from storeIndex.getImages() by initBanner; it stays null when that value is empty or
     * "0".
     */
    private String[] imageUrls;
    /**
     * Opens the image browser with every banner URL; the clicked position is not passed on.
     */
    private BannerClickListener bannerClickListener = new BannerClickListener() {
        @Override
        public void onImageClick(final View view, int currentPostion) {
            StatisticsUtil.onEvent("184-32");
            // An empty images value opens nothing.
            if (!TextUtils.isEmpty(storeIndex.getImages())) {
                ArrayList<String> nums = new ArrayList<String>();

                // nums is still empty here, so this only requires imageUrls to be non-null and
                // non-empty; with three URLs all three are copied in order.
                if (imageUrls != null && imageUrls.length != nums.size()) {
                    for (int i = 0; i < imageUrls.length; i++) {
                        nums.add(imageUrls[i]);
                    }
                }

                // The browser receives the URL list under the "nums" extra, which may be empty
                // when imageUrls is null.
                Intent imageBrower = new Intent(StoreDetailActivity.this, ImageBrowerActivity.class);
                imageBrower.putExtra("nums", nums);
                startActivity(imageBrower);
            }
        }
    };

    @Override
    protected void initContent() {
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_store_detail);
        initViews();
        initData();
        initTitleBar();
        // This does nothing while storeIndex is still null; loadStoreDetail's success handler
        // calls bindStoreInfo again once the store has arrived.
        bindStoreInfo();
        StatisticsUtil.onEvent("184-30");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.btn_back_detail:
                StatisticsUtil.onEvent("165-1");
                onBackPressed();
                break;
            case R.id.btn_bottom:
                onReserveButtonClicked();
                break;
            case R.id.btn_reload:
                // Reload reruns initData, which rebuilds both adapters, rereads the store id,
                // repeats all three requests and registers refreshReceiver again.
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order and the first one that fails ends the attempt: a missing or unnamed
     * store gives a toast, no cars or no default car shows the add-car dialog, an empty series id
     * gives a toast, and one fixed series id shows the complete-profile dialog; only a car passing
     * them all reaches openReserveActivity.
     */
    private void onReserveButtonClicked() {
        StatisticsUtil.onEvent("165-7");

        if (null == storeIndex || TextUtils.isEmpty(storeIndex.getName())) {
            Toast.makeText(getApplicationContext(), "店铺信息为空", Toast.LENGTH_SHORT).show();
            return;
        }

        memberCars = MemberCarUtil.getMemberCars();
        if (memberCars == null || memberCars.size() == 0) {
            showAddCarDialog();
            return;
        }

        // Stored in the field that openReserveActivity puts into the intent as "memberCar", so
        // this must run before that method.
        defaultCar = findDefaultCar(memberCars);
        if (defaultCar == null) {
            showAddCarDialog();
            return;
        } else if (TextUtils.isEmpty(defaultCar.getSeryId())) {
            Toast.makeText(getApplicationContext(), "车系id错误", Toast.LENGTH_SHORT).show();
            return;
        } else if (defaultCar.getSeryId().equals("587ff17d-1025-4cc2-98d7-c44f746b60e6")) {
            showCompleteProfileDialog();
            return;
        }

        openReserveActivity();
    }

    /**
     * Sends the shop name and id, the default car and mode 1, plus "sa": one master picked at
     * random from those of type 3, left out when there are none. With two type-3 masters,
     * nextInt(2) picks index 0 or 1.
     */
    private void openReserveActivity() {
        Intent intent = new Intent(StoreDetailActivity.this, StoreReserveActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("shopName", storeIndex.getName());
        bundle.putString("shopId", storeIndex.getId());
        List<Master> mList = new ArrayList<Master>();
        mList = filterMastersByType(masters);
        if (mList.size() > 0) {
            bundle.putSerializable("sa", mList.get(new Random().nextInt(mList.size())));
        }
        bundle.putSerializable("memberCar", defaultCar);
        intent.putExtra("mode", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Written by onReserveButtonClicked just before openReserveActivity reads it.
     */
    MemberCar defaultCar;

    /**
     * A result other than cancel from the add-car flow (105) or the profile flow (1000) retries the
     * reservation, which looks up the default car again before opening the reservation screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED && (requestCode == 105 || requestCode == 1000)) {
            onReserveButtonClicked();
        }
    }

    TextView masterTitleView;
    TextView evaluationCountView;


    /**
     * Activity.getFragmentManager was added in API 11, the level this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews() {
        loadingLayout = (FrameLayout) findViewById(R.id.layout_loading);
        // Both the loading and empty overlays start hidden; loadStoreDetail shows the empty one
        // when the store cannot be loaded.
        loadingLayout.setVisibility(View.GONE);

        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
        emptyLayout.setVisibility(View.GONE);

        distanceView = (TextView) findViewById(R.id.tv_distance);
        addressView = (TextView) findViewById(R.id.tv_address);
        activityTagsLayout = (LinearLayout) findViewById(R.id.layout_activity_tags);
        nameView = (TextView) findViewById(R.id.tv_storename);
        masterTitleView = (TextView) findViewById(R.id.tv_tab_master);
        masterRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_tab_master);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        scoreView = (TextView) findViewById(R.id.tv_score);
        orderCountView = (TextView) findViewById(R.id.tv_order_count);
        evaluationCountView = (TextView) findViewById(R.id.tv_tab_evaluation);
        businessHoursView = (TextView) findViewById(R.id.tv_business_hours);
        reserveButton = (BottomButton) findViewById(R.id.btn_bottom);
        masterListView = (ListView) findViewById(R.id.listView_tab_master);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollVIew_detail_pager);

        // The banner is a CycleViewPager fragment declared in the layout, so it is found through
        // the fragment manager rather than findViewById.
        bannerPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        // Reload is wired here, while the back and reserve buttons get their listeners in
        // initTitleBar and bindStoreInfo.
        findViewById(R.id.btn_reload).setOnClickListener(this);
    }

    private void initData() {
        // mContext must be set before the toasts and the inflaters in addActivityTags and
        // createBannerView use it.
        mContext = this;
        // The adapters are bound to the current evaluations and masters list objects.
        evaluationAdapter = new StoreEvaluationAdapter(this, evaluations);
        masterAdapter = new StoreMasterAdapter(this, masters);
        Intent intent = getIntent();
        if (intent != null) {
            storeId = intent.getStringExtra("storeId");
        }

        loadAllData();
        // Any broadcast with this action triggers refreshReceiver, which reloads the first
        // evaluation page; onDestroy unregisters it.
        registerReceiver(refreshReceiver, new IntentFilter("com.landeza.car.activity.store.StoreDetailActivity"));
    }

    private void loadAllData() {
        // Three independent requests: the store with its staff, up to 99 evaluations into
        // pendingEvaluations, and the first page of 20 evaluations for the list.
        loadStoreDetail();
        loadStoreEvaluations();
        loadEvaluations(true);
    }

    private void initTitleBar() {
        findViewById(R.id.btn_back_detail).setOnClickListener(this);
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.colorLocation));
        ((TextView) findViewById(R.id.tv_title_bar)).setText("店铺详情");
    }

    /**
     * Binds storeIndex to the header views and wires the master list, list clicks, reserve button
     * and banner; with storeIndex null it changes nothing.
     */
    final void bindStoreInfo() {
        if (storeIndex != null) {
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            setTextOrEmpty(nameView, storeIndex.getName());
            // Concatenation turns a null value into the text "null", so these fields are never
            // empty and always show their label or suffix.
            setTextOrEmpty(scoreView, storeIndex.getScore() + "分");
            setTextOrEmpty(orderCountView, "订单数:" + storeIndex.getOrderCount());
            setTextOrEmpty(distanceView, storeIndex.getDistance());
            setTextOrEmpty(businessHoursView, "营业时间:" + storeIndex.getBusinessHours());
            setTextOrEmpty(addressView, storeIndex.getAddress());
            addActivityTags();

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            // LinearLayout.HORIZONTAL has the same value, 0, as LinearLayoutManager.HORIZONTAL, so
            // the masters scroll sideways.
            mLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
            masterRecyclerView.setLayoutManager(mLayoutManager);
            masterRecyclerView.setAdapter(masterAdapter);
            // The reserve button gets its listener only here, after a store has been bound.
            reserveButton.setOnClickListener(this);
            masterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (masters != null) {
                        // The rows are evaluations: the master opened is the one who replied.
                        for (Master master : masters) {
                            // Every master whose id matches starts its own StaffInfoActivity with
                            // type 2; a row whose evaluation names no known master opens nothing.
                            if (TextUtils.equals(master.id, evaluations.get(position).getMasterId())) {
                                Intent intent = new Intent(StoreDetailActivity.this, StaffInfoActivity.class);
                                intent.putExtra("master", master);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });

            initBanner();

            masterRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // SCROLL_AXIS_HORIZONTAL is 1, a positive direction, so this checks whether
                    // the list can still scroll right. Only a rightward scroll that reaches the
                    // right end shows the toast.
                    if (dx > 0 && !recyclerView.canScrollHorizontally(View.SCROLL_AXIS_HORIZONTAL)) {
                        Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Loads one page of evaluations: with isRefresh true it requests page 0 and replaces the list
     * contents, otherwise it requests page pageNumber. The request is sent only for a signed-in
     * user with a member id; otherwise nothing happens.
     */
    private void loadEvaluations(final boolean isRefresh) {
        NetworkRequest mNetWorkRequest = new NetworkRequest(new NetworkRequest.OnRequestListener() {
            @Override
            public void onSuccess(Message result, int code, String ext) {
                dismissDialog();
                switch (result.what) {
                    case NetworkRequest.REQUEST_TAG_SUCCESS:
                        // A missing "evaluations" array parses to null; turning it into an empty
                        // list keeps the size check and addAll below working.
                        List<StoreEvaluation> page = ((GetStoreEvaluationList) result.obj).evaluations;
                        if (page == null) {
                            page = new ArrayList<>();
                        }
                        if (isRefresh) {
                            // Clearing and refilling keeps the same list object that
                            // evaluationAdapter was built with.
                            evaluations.clear();
                            pendingEvaluations.clear();
                            evaluations.addAll(page);
                            evaluationCount = ((GetStoreEvaluationList) result.obj).evaluationCount;
                        } else {
                            evaluations = page;
                        }

                        // A page of 12 with pageSize 20 counts as the last one, so the list's
                        // scroll listener is dropped; a full page of 20 leaves it in place.
                        if (page.size() < pageSize) {
                            masterListView.setOnScrollListener(null);
                        }
                        evaluationCountView.setText("评价(" + evaluationCount + ")");
                        if (isRefresh) {
                            // A refresh binds the adapter again; a later page only notifies it.
                            masterListView.setAdapter(evaluationAdapter);
                        } else {
                            evaluationAdapter.notifyDataSetChanged();
                        }
                        // pageNumber advances only on success, so a failed page is requested again
                        // with the same number.
                        pageNumber++;
                        break;
                    default:
                        // A message from the server in ext is shown as is; an empty one falls back
                        // to the string resource.
                        if (TextUtils.isEmpty(ext)) {
                            showToast(getResources().getString(R.string.shop_evaluation_fail), false);
                        } else {
                            showToast(ext, false);
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int statusCode, String error_msg) {

            }

            @Override
            public Object parser(String json, Class<?> tClass) {
                // Reads the count with optInt, which gives 0 when it is absent, and maps each
                // array element with Gson. An empty body, or an error partway through the array,
                // leaves the evaluations field unassigned, because it is set only after the loop
                // finishes.
                GetStoreEvaluationList evaluationList = new GetStoreEvaluationList();
                try {
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        evaluationList.evaluationCount = object.optInt("evaluationCount");
                        JSONArray array = object.optJSONArray("evaluations");
                        Gson gson = new Gson();
                        List<StoreEvaluation> evaluationList1 = new ArrayList<StoreEvaluation>();
                        if (null != array) {
                            for (int i = 0; i < array.length(); i++) {
                                // A non-object element throws ClassCastException here, which the
                                // catch below swallows.
                                JSONObject evaluationObj = (JSONObject) array.get(i);
                                StoreEvaluation evaluation = (StoreEvaluation) gson.fromJson(evaluationObj.toString(), StoreEvaluation.class);
                                evaluationList1.add(evaluation);
                            }
                        } else {
                            evaluationList1 = null;
                        }
                        evaluationList.evaluations = evaluationList1;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return evaluationList;
            }
        });
        // Without a signed-in member id no request is sent, no dialog is shown and pageNumber is
        // left unchanged.
        if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
            if (isRefresh) {
                // Reset before the params are built, so a refresh always asks for page 0.
                pageNumber = 0;
            }
            RequestParams params = new RequestParams();
            params.a("shopId", storeId);
            params.a("memberId", App.currentUser.memberId);
            params.a("pageNumber", pageNumber);
            params.a("pageSize", pageSize);
            showLoadingDialog("请稍候");

            mNetWorkRequest.requestEvaluationPage(params);
        }
    }

    /**
     * Fetches the store and its employees; on success it stores them and binds the screen, and on
     * a non-success tag or a failure it hides the loading overlay and shows the empty layout with
     * its reload button.
     */
    private void loadStoreDetail() {
        NetworkRequest mNetworkRequest = new NetworkRequest(new NetworkRequest.OnRequestListener() {
            @Override
            public void onSuccess(Message result, int code, String ext) {
                dismissDialog();
                switch (result.what) {
                    case NetworkRequest.REQUEST_TAG_SUCCESS:
                        storeIndex = ((StoreWrapper) result.obj).shop;
                        // masters is replaced rather than refilled, so the new list is handed to
                        // the adapter below.
                        masters = ((StoreWrapper) result.obj).employees;
                        masterCount = masters.size();
                        bindStoreInfo();
                        masterAdapter.setMasters(masters);
                        masterTitleView.setText("师傅(" + masterCount + ")");
                        break;
                    default:
                        if (TextUtils.isEmpty(ext)) {
                            showToast(getResources().getString(R.string.shop_masters_fail), true);
                        } else {
                            showToast(ext, true);
                        }
                        loadingLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onFailed(int statusCode, String error_msg) {
                dismissDialog();
                loadingLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public Object parser(String json, Class<?> tClass) {
                // flag becomes 1 only when a non-empty "shop" object is present; employees are
                // read only in that case and become an empty list when the array is missing, and
                // estimateFinishTime is 0 when absent.
                StoreWrapper storeWrapper = new StoreWrapper();
                Gson gson = new Gson();
                JSONObject jsonObj = null;
                try {
                    int flag = 0;
                    if (!TextUtils.isEmpty(json)) {
                        jsonObj = new JSONObject(json);
                        int duration = jsonObj.optInt("estimateFinishTime");
                        storeWrapper.estimateFinishTime = duration;
                        JSONObject shopObj = jsonObj.optJSONObject("shop");
                        if (shopObj != null && shopObj.length() > 0) {
                            storeWrapper.shop = gson.fromJson(shopObj.toString(), StoreIndex.class);

                            JSONArray employeeObj = jsonObj.optJSONArray("employees");
                            List<Master> masters = new ArrayList<Master>();
                            if (employeeObj != null) {
                                for (int i = 0; i < employeeObj.length(); i++) {
                                    JSONObject o = (JSONObject) employeeObj.get(i);
                                    Master sa = gson.fromJson(o.toString(), Master.class);
                                    masters.add(sa);
                                }
                            }
                            storeWrapper.employees = masters;
                            flag = 1;
                        }
                    }

                    storeWrapper.flag = flag;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return storeWrapper;
            }
        });
        if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
            RequestParams mRequestParams = new RequestParams();
            mRequestParams.a("shopId", storeId);
            mRequestParams.a("memberId", App.currentUser.memberId);

            showLoadingDialog("请稍候");

            mNetworkRequest.requestStoreDetail(mRequestParams);
        }
    }

    /**
     * With images "0" it shows one default slide, with no loop setting or click listener;
     * otherwise it builds looping slides from the split URLs. URLs a, b, c give slides c, a, b, c,
     * a with auto-scroll on, while a single URL a gives a, a, a with auto-scroll off. An empty
     * images value leaves the banner untouched.
     */
    private void initBanner() {
        if (storeIndex != null) {
            if (!TextUtils.isEmpty(storeIndex.getImages())) {
                if ("0".equals(storeIndex.getImages())) {
                    ImageView imageView = (ImageView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_imageview, null);
                    imageView.setImageResource(R.drawable.banner_station_def);
                    bannerViews.add(imageView);
                    bannerPager.setData(bannerViews, null, null);

                } else {
                    imageUrls = SpannableUtils.splitImages(storeIndex.getImages());
                    // the last image is put in front and the first one at the end so the pager can loop
                    bannerViews.add(createBannerView(imageUrls[imageUrls.length - 1]));
                    for (int i = 0; i < imageUrls.length; i++) {
                        bannerViews.add(createBannerView(imageUrls[i]));
                    }
                    bannerViews.add(createBannerView(imageUrls[0]));
                    bannerPager.setLoop(true);
                    bannerPager.setData(bannerViews, imageUrls, bannerClickListener);
                    if (imageUrls.length > 1) {
                        bannerPager.setAutoScroll(true);
                    } else {
                        bannerPager.setAutoScroll(false);
                    }
                    bannerPager.setInterval(5000);
                }
            }
        }
    }

    /**
     * Null and empty text both clear the view, so it never keeps text from an earlier binding.
     */
    private void setTextOrEmpty(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else {
            view.setText("");
        }
    }

    /**
     * Inflates one tag row for each store activity, setting its colour, type label and
     * description, and appends it to activityTagsLayout.
     */
    private void addActivityTags() {
        for (int i = 0; i < storeIndex.getActivity().size(); i++) {
            StoreActivity activity = (StoreActivity) storeIndex.getActivity().get(i);
            View item = LayoutInflater.from(mContext).inflate(R.layout.list_item_activity_tag, null);
            TextView tagText = (TextView) item.findViewById(R.id.textView_tag);
            GradientDrawable background = (GradientDrawable) tagText.getBackground();
            // The tag background must be a GradientDrawable for this cast, and Color.parseColor
            // throws IllegalArgumentException for a value it cannot parse, such as one without the
            // leading '#'.
            background.setColor(Color.parseColor(activity.getRgb()));
            tagText.setText(activity.getType());
            TextView descText = (TextView) item.findViewById(R.id.textView_desc);
            descText.setText(activity.getDescription());
            activityTagsLayout.addView(item);
        }
    }

    /**
     * Fetches up to 99 evaluations from page 0 into pendingEvaluations without showing a loading
     * dialog of its own; its parser works the same way as the one in loadEvaluations.
     */
    public void loadStoreEvaluations() {
        NetworkRequest mNetWorkRequest = new NetworkRequest(new NetworkRequest.OnRequestListener() {
            @Override
            public void onSuccess(Message result, int code, String ext) {
                dismissDialog();
                switch (result.what) {
                    case NetworkRequest.REQUEST_TAG_SUCCESS:
                        // This can be null when the response had no evaluations array.
                        pendingEvaluations = ((GetStoreEvaluationList) result.obj).evaluations;
                        break;
                    default:
                        if (TextUtils.isEmpty(ext)) {
                            showToast(getResources().getString(R.string.shop_evaluation_fail), false);
                        } else {
                            showToast(ext, false);
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int statusCode, String error_msg) {

            }

            @Override
            public Object parser(String json, Class<?> tClass) {
                GetStoreEvaluationList evaluation = new GetStoreEvaluationList();
                try {
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        evaluation.evaluationCount = object.optInt("evaluationCount");
                        JSONArray array = object.optJSONArray("evaluations");
                        Gson gson = new Gson();
                        List<StoreEvaluation> evaluationList = new ArrayList<StoreEvaluation>();
                        if (null != array) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject evaluationObj = (JSONObject) array.get(i);
                                StoreEvaluation evaluationObj1 = (StoreEvaluation) gson.fromJson(evaluationObj.toString(), StoreEvaluation.class);
                                evaluationList.add(evaluationObj1);
                            }
                        } else {
                            evaluationList = null;
                        }
                        evaluation.evaluations = evaluationList;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return evaluation;
            }
        });
        if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.memberId)) {
            RequestParams params = new RequestParams();
            params.a("shopId", storeId);
            params.a("memberId", App.currentUser.memberId);
            params.a("pageNumber", 0);
            params.a("pageSize", 99);

            mNetWorkRequest.requestStoreEvaluations(params);
        }
    }

    /**
     * Inflates an image view and starts loading url into it; only a cancelled load swaps in the
     * default banner drawable, and the listener does nothing on start, failure or completion.
     */
    private ImageView createBannerView(String url) {
        final ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.view_imageview, null);
        ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                imageView.setImageResource(R.drawable.banner_station_def);
            }
        });
        return imageView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initData.
        unregisterReceiver(refreshReceiver);
    }

    /**
     * Returns a new list of the masters with type 3, in their original order; an empty input gives
     * an empty list.
     */
    private List<Master> filterMastersByType(List<Master> masters) {
        List<Master> newData = new ArrayList<>();
        for (Master master : masters) {
            if (master.type == 3) {
                newData.add(master);
            }
        }
        return newData;
    }

    /**
     * Returns the first car with isDefault equal to 1, or null when none is marked, which
     * onReserveButtonClicked treats the same as having no car.
     */
    private MemberCar findDefaultCar(List<MemberCar> memberCars) {
        for (MemberCar memberCar : memberCars) {
            if (memberCar.getIsDefault() == 1) {
                return memberCar;
            }
        }
        return null;
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadEvaluations(true);
        }
    };

    /**
     * Shows a toast for any message other than success, using msg.obj as the text and a fixed
     * message when that is null or empty; success messages do nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequest.REQUEST_TAG_SUCCESS:
                    break;
                default:
                    if (TextUtils.isEmpty((String) msg.obj)) {
                        Toast.makeText(mContext, "获取评价信息失败！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * The positive button opens ImproveProfileActivity with request code 1000, which is also put
     * in the "requestCode" extra; the cancel button only closes the dialog.
     */
    private void showCompleteProfileDialog() {
        AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(this);
        mAlertDialogBuilder.setIcon(R.mipmap.icon_tip);
        mAlertDialogBuilder.setTitle("需补全资料才可预约");
        mAlertDialogBuilder.setPositiveButton("去补全", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(StoreDetailActivity.this, ImproveProfileActivity.class);
                intent.putExtra("requestCode", 1000);
                // Request code 1000 routes back through onActivityResult, which retries the
                // reservation unless it was cancelled.
                startActivityForResult(intent, 1000);
            }
        });
        mAlertDialogBuilder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mAlertDialogBuilder.show();
    }

    /**
     * The positive button opens CarBrandActivity with flag "add" under request code 105; the
     * cancel button only closes the dialog.
     */
    private void showAddCarDialog() {
        AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(this);
        mAlertDialogBuilder.setIcon(R.mipmap.icon_tip);
        mAlertDialogBuilder.setTitle("需添加车辆才可预约服务");
        mAlertDialogBuilder.setPositiveButton("添加", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The result for request code 105 also lands in onActivityResult, which retries the
                // reservation unless it was cancelled.
                startActivityForResult(new Intent(StoreDetailActivity.this, CarBrandActivity.class).putExtra("flag", "add"), 105);
            }
        });
        mAlertDialogBuilder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mAlertDialogBuilder.show();
    }
}
