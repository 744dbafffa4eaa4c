/*
 * Shows one store's details, evaluations and staff, and starts a reservation. initView binds the
 * views; initData then reads storeId from the intent, sends the store detail, staff list and
 * evaluation requests, and registers two broadcast receivers, which onDestroy unregisters. The
 * replies go to separate callback classes. refreshUi fills the screen from storeIndex and returns
 * at once while it is null, and checkLoadingDone hides the loading dialog only after the master,
 * evaluation and activity flags are all set. The reserve button runs store, car and series checks
 * before startReserve opens the reservation screen.
 */
package com.landeza.car.activity.store;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.store.adapter.StoreEvaluationAdapter;
import com.landeza.car.activity.store.adapter.StoreMasterAdapter;
import com.landeza.car.api.ShopApi;
import com.landeza.car.app.App;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.Master;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.StoreEvaluation;
import com.landeza.car.entitys.StoreIndex;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

public class TestStoreDetailActivity extends BaseActivity {

    /**
     * Header labels that refreshUi leaves untouched; unlike most views here, they are
     * package-visible.
     */
    TextView           tagText;
    TextView           priceText;
    TextView           promoText;
    private TextView    distanceText;
    private TextView    addressText;
    private LinearLayout activityLayout;
    private TextView    nameText;
    private TextView    scoreText;
    private TextView    orderCountText;
    private TextView    businessHoursText;
    private RecyclerView masterRecycler;

    /**
     * Loading placeholder that stays visible until refreshUi hides it and reveals listView.
     */
    FrameLayout  loadingContainer;
    LinearLayout noDataLayout;
    private CycleViewPager bannerPager;
    private BottomButton   reserveButton;
    /**
     * Holds the evaluation rows, with headerView above them and a footer below.
     */
    ListView listView;


    private View headerView;
    /**
     * Store data from the detail response and null until then. refreshUi and showImages check it,
     * while requestRoute, addActivityViews and startReserve assume it is set.
     */
    StoreIndex storeIndex;

    /**
     * Replaced by the car list that the reserve click reads.
     */
    List<MemberCar> memberCars = new ArrayList<>();

    /**
     * These lists are handed to masterAdapter and evaluationAdapter in initData.
     */
    List<Master>          masters     = new ArrayList<>();
    List<StoreEvaluation> evaluations = new ArrayList<>();
    List<StoreEvaluation> otherEvaluations = new ArrayList<>();

    private String[] imageUrls;
    private String storeId;
    /**
     * Page index sent with each evaluation request; pageSize sets 20 rows per page.
     */
    int pageNumber = 0;
    private int pageSize = 20;
    int totalCount = 0;
    int otherCount = 0;

    StoreMasterAdapter masterAdapter;
    StoreEvaluationAdapter evaluationAdapter;

    /**
     * The default car chosen in the reserve click and put into startReserve's bundle.
     */
    MemberCar selectedCar;

    /**
     * Registered in initData for the addCarRecevier action and unregistered in onDestroy.
     */
    BroadcastReceiver addCarReceiver = new CloseReceiver(this);

    /**
     * Banner views rebuilt by showImages; when there are image URLs it holds two more views than
     * URLs, so the banner can loop.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    /**
     * Given to bannerPager together with the banner views and URLs.
     */
    private CycleViewPager.ImageCycleViewListener imageCycleListener = new ImagePreviewListener(this);

    @Override
    protected void initView() {
        // initViews must come before refreshUi, which writes to the bound views and sets the list
        // adapter after the header and footer are added.
        setContentView(R.layout.activity_store_detail);
        initViews();
        initData();
        initTitleBar();
        refreshUi();
    }

    /**
     * TargetApi covers getFragmentManager, which was added in API 11.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews() {
        loadingContainer = (FrameLayout) findViewById(R.id.loadingContainer);
        noDataLayout = (LinearLayout) findViewById(R.id.noDataLayout);
        noDataLayout.setVisibility(View.GONE);
        // Header rows are inflated with no parent and added to listView rather than to the
        // activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_store_index, null);
        distanceText = (TextView) headerView.findViewById(R.id.distance_text);
        addressText = (TextView) headerView.findViewById(R.id.address_text);
        activityLayout = (LinearLayout) headerView.findViewById(R.id.activity_container);
        nameText = (TextView) headerView.findViewById(R.id.name_text);
        tagText = (TextView) headerView.findViewById(R.id.tag_text);
        masterRecycler = (RecyclerView) headerView.findViewById(R.id.master_list);
        scoreText = (TextView) headerView.findViewById(R.id.score_text);
        orderCountText = (TextView) headerView.findViewById(R.id.order_count);
        priceText = (TextView) headerView.findViewById(R.id.price);
        businessHoursText = (TextView) headerView.findViewById(R.id.business_hours);
        promoText = (TextView) headerView.findViewById(R.id.promotion);
        headerView.findViewById(R.id.show_map_lay).setOnClickListener(new ShowMapClickListener(this));
        reserveButton = (BottomButton) findViewById(R.id.reserve);
        listView = (ListView) findViewById(R.id.listView);
        bannerPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id
                .vp_shopDetail_banner);
        // Header and footer are added here, before refreshUi sets the adapter. Before KitKat,
        // ListView did not accept addHeaderView after setAdapter.
        listView.addHeaderView(headerView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.store_detail_footer_view,
                null);
        listView.addFooterView(footerView);
    }

    /**
     * Starts an asynchronous driving route search from the device position held in Constant to the
     * store's coordinates, and DriveRouteCallback receives the result. storeIndex must be set
     * first.
     */
    private void requestRoute() {
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new DriveRouteCallback(this));
        LatLonPoint ll1 = new LatLonPoint(Constant.latitude, Constant.longitude);
        LatLonPoint ll2 = new LatLonPoint(storeIndex.getLat(), storeIndex.getLng());
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(ll1, ll2);
        final RouteSearch.DriveRouteQuery
                driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * Each call builds fresh adapters over the same lists, rereads storeId, sends all three
     * requests and registers both receivers. The refresh button calls it again.
     */
    private void initData() {
        mContext = this;
        evaluationAdapter = new StoreEvaluationAdapter(this, evaluations);
        masterAdapter = new StoreMasterAdapter(this, masters);
        Intent intent = getIntent();
        // Without an intent, storeId keeps its earlier value, which is null on first use.
        if (intent != null) {
            storeId = intent.getStringExtra("storeId");
        }
        loadAll();
        registerReceiver(detailReceiver, new IntentFilter("com.landeza.car.activity.store.StoreDetailActivity"));
        registerReceiver(addCarReceiver, new IntentFilter("com.landeza.car.activity.store.StoreDetailActivity.addCarRecevier"));
    }

    /**
     * getStoreEvaluation sends the request for the first page of store evaluations.
     */
    private void loadAll() {
        // The three requests go out back to back without waiting for each other; only
        // loadStoreDetail and getStoreEvaluation show the loading dialog.
        loadStoreDetail();
        loadMasterList();
        getStoreEvaluation(true);
    }

    private void initTitleBar() {
        findViewById(R.id.btn_title_bar_left_icon).setOnClickListener(this);
        findViewById(R.id.refresh).setOnClickListener(this);
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color
                .transparent));
        ((TextView) findViewById(R.id.title_bar_title_tv)).setText("店铺详情");

    }

    /**
     * Starts the route search, swaps the loading view for listView, and fills the header texts,
     * activity rows, staff list, reserve button state and banner from storeIndex.
     */
    final void refreshUi() {
        if (storeIndex == null) {
            return;
        }
        requestRoute();
        loadingContainer.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(evaluationAdapter);

        setTextOrEmpty(nameText, storeIndex.getName());
        // Concatenated labels such as score and order count are never empty strings, so
        // setTextOrEmpty always shows them as built.
        setTextOrEmpty(scoreText, storeIndex.getScore() + "分");

        setTextOrEmpty(orderCountText, "订单数:" + storeIndex.getOrderCount());
        setTextOrEmpty(distanceText, storeIndex.getDistance());
        setTextOrEmpty(businessHoursText, "营业时间:" + storeIndex.getBusinessHours());
        setTextOrEmpty(addressText, storeIndex.getAddress());
        addActivityViews();

        // Staff are listed horizontally in the header's RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        masterRecycler.setLayoutManager(manager);
        masterRecycler.setAdapter(masterAdapter);

        // Reservation is offered only when reserveEnable is exactly "1". Any other value,
        // including null, grays the button, and this call sets no click listener on it.
        if (TextUtils.equals("1", storeIndex.reserveEnable)) {
            reserveButton.setOnClickListener(this);
            reserveButton.setBackgroundBlue();
            reserveButton.setText("预约");
        } else {
            reserveButton.setBackgroundGray();
            reserveButton.setText("暂未开通预约服务");
        }
        listView.setOnItemClickListener(new EvaluationItemClickListener(this));
        showImages();
        masterRecycler.setOnScrollListener(new ScrollStatsListener(this));
    }

    /**
     * Requests one page of evaluations at pageNumber with pageSize rows and passes translucent to
     * EvaluationListJsonCallback. With no logged-in member it returns before showing the dialog or
     * sending anything.
     */
    void getStoreEvaluation(boolean translucent) {
        ShopApi shopApi = new ShopApi(new EvaluationListJsonCallback(this, translucent));
        if (App.currentUser == null || TextUtils.isEmpty(App.currentUser.memberId)) return;
        RequestParams params = new RequestParams();

        params.put("shopId", storeId);
        params.put("memberId", App.currentUser.memberId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);

        showLoadingDialog("请稍候");
        shopApi.getShopEvaluation(params);
    }

    @Override
    public void onClickId(int id) {
        // Handles clicks from the title bar's back and refresh buttons and from the reserve
        // button.
        switch (id) {
            case R.id.btn_title_bar_left_icon: {
                NetUtils.logPoint("165-1");
                onBackPressed();
                break;
            }
            case R.id.refresh: {
                initData();
                break;
            }
            case R.id.reserve: {
                NetUtils.logPoint("165-7");
                // The store name must be present before any car check runs.
                if (storeIndex == null || TextUtils.isEmpty(storeIndex.getName())) {
                    Toast.makeText(getApplicationContext(), "店铺信息为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null or empty car list, or a list with no car whose isDefault is 1, leads to
                // the add-car dialog.
                memberCars = MemberCarHelper.getMemberCarList();
                if (memberCars == null || memberCars.size() == 0) {
                    showAddCarDialog();
                    return;
                }
                selectedCar = findDefaultCar(memberCars);
                if (selectedCar == null) {
                    showAddCarDialog();
                } else {
                    if (TextUtils.isEmpty(selectedCar.getSeryId())) {
                        Toast.makeText(getApplicationContext(), "车系id错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A car whose series id equals this fixed id goes to the profile completion
                    // prompt instead of the reservation screen.
                    if (selectedCar.getSeryId().equals("587ff17d-1025-4cc2-98d7-c44f746b60e6")) {
                        showProfileIncomplete();
                    } else {
                        startReserve();
                    }
                }
                break;
            }
        }
    }


    /**
     * Sends the shop detail request for storeId with the member id, and StoreDetailJsonCallback
     * handles the reply. Like the other two loaders, it returns silently when no member is logged
     * in.
     */
    private void loadStoreDetail() {
        ShopApi shopApi = new ShopApi(new StoreDetailJsonCallback(this));
        if (App.currentUser == null || TextUtils.isEmpty(App.currentUser.memberId)) return;
        RequestParams params = new RequestParams();

        params.put("shopId", storeId);
        params.put("memberId", App.currentUser.memberId);

        showLoadingDialog("请稍候");

        shopApi.getShopDetail(params);
    }


    /**
     * Builds the banner from the comma-separated image list in storeIndex. Example: "a,b,c" gives
     * the views [c, a, b, c, a] with auto scroll on, and a single URL "a" gives [a, a, a] with
     * auto scroll off.
     */
    private void showImages() {
        if (storeIndex == null) return;
        // Cleared first so that a repeat call does not pile views on top of the previous ones.
        imageViews.clear();
        // An images value of "0", null or empty counts as having no images.
        if (!"0".equals(storeIndex.getImages()) && !TextUtils.isEmpty(storeIndex.getImages())) {
            imageUrls = SpanUtils.splitComma(storeIndex.getImages());

            // 首尾各多放一张，用于循环滚动
            int length = imageUrls.length;
            imageViews.add(createImageView(imageUrls[length - 1]));
            for (int i = 0; i < imageUrls.length; i++) {
                imageViews.add(createImageView(imageUrls[i]));
            }
            imageViews.add(createImageView(imageUrls[0]));

            bannerPager.setCycle(true);
            bannerPager.setData(imageViews, imageUrls, imageCycleListener);
            if (imageUrls.length > 1) {
                bannerPager.setWheel(true);
            } else {
                bannerPager.setWheel(false);
            }
            bannerPager.setTime(5000);

        } else {
            //没有图片就放一张默认图
            ImageView imageView = (ImageView) LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.layout_banner_imageview, null);
            imageView.setImageResource(R.drawable.gray_default);
            imageViews.add(imageView);
            // Passes null URLs and a null listener; the cast picks the setData overload that takes
            // an ImageCycleViewListener.
            bannerPager.setData(imageViews, null, (CycleViewPager.ImageCycleViewListener) null);
        }
    }

    /**
     * Shows the text, or clears the view when the text is null or empty, so no earlier value stays
     * on screen.
     */
    private void setTextOrEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    /**
     * Adds one row per store activity and colors each type label's background from the activity's
     * rgb string through Color.parseColor. Old rows are removed first, so repeated refreshes do
     * not duplicate them.
     */
    private void addActivityViews() {
        activityLayout.removeAllViews();
        for (int i = 0; i < storeIndex.getActivity().size(); i++) {
            com.landeza.car.entitys.StoreActivity activity =
                    storeIndex.getActivity().get(i);

            View view = LayoutInflater.from(mContext).inflate(R.layout
                    .activity_layout, null);
            TextView typeText = (TextView) view.findViewById((R.id.activity_text));
            TextView descriptionText = (TextView) view.findViewById(R.id.activity_description);

            // The activity_text background in the layout must be a GradientDrawable, or this cast
            // throws ClassCastException.
            GradientDrawable drawable = (GradientDrawable) typeText.getBackground();
            drawable.setColor(Color.parseColor(activity.getRgb()));

            typeText.setText(activity.getType());
            descriptionText.setText(activity.getDescription());
            descriptionText.setVisibility(View.VISIBLE);
            activityLayout.addView(view);
            // The container and its label are made visible only inside the loop, so an empty
            // activity list leaves them as the layout sets them.
            activityLayout.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.activity_label).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Requests up to 99 staff from page 0 with enable "0", and MasterListJsonCallback handles the
     * reply. No loading dialog is shown for this request, yet masterLoaded still counts in
     * checkLoadingDone.
     */
    public void loadMasterList() {
        ShopApi shopApi = new ShopApi(new MasterListJsonCallback(this));
        if (App.currentUser == null || TextUtils.isEmpty(App.currentUser.memberId)) return;
        RequestParams params = new RequestParams();

        params.put("shopId", storeId);
        params.put("memberId", App.currentUser.memberId);
        params.put("pageNumber", 0);
        params.put("pageSize", 99);
        params.put("enable", "0");

        shopApi.getShopMasterListPaged(params);
    }

    /**
     * Inflates a banner image view and loads url into it asynchronously through ImageLoader, with
     * an ImageLoadPlaceholderListener attached.
     */
    private ImageView createImageView(String url) {
        ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout
                .layout_banner_imageview, null);
        ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadPlaceholderListener
                (this, imageView));
        return imageView;
    }

    /**
     * Registered in initData for the StoreDetailActivity action string and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver detailReceiver = new FinishReceiver(this);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered here, so initData must have registered them earlier.
        unregisterReceiver(detailReceiver);
        unregisterReceiver(addCarReceiver);
    }

    /**
     * Keeps only the masters of type 3 when there is at least one; otherwise it returns the whole
     * list unchanged. Example: types [1, 3, 2, 3] give the two type-3 masters, and types [1, 2]
     * give [1, 2].
     */
    private List<Master> filterMasters(List<Master> list) {
        List<Master> suits = new ArrayList<>();
        for (Master master : list) {
            if (master.type == 3) {
                suits.add(master);
            }
        }
        if (suits.size() > 0) {
            list = suits;
        }
        return list;
    }

    /**
     * Returns the first car whose isDefault is 1, or null when there is none; the reserve path
     * treats null like having no car.
     */
    private MemberCar findDefaultCar(List<MemberCar> list) {
        for (MemberCar car : list) {
            if (car.getIsDefault() == 1) {
                return car;
            }
        }
        return null;
    }

    /**
     * Offers to complete the car profile through BindCarClickListener; the neutral button uses
     * EmptyDialogClickListener.
     */
    private void showProfileIncomplete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("需补全资料才可预约");
        builder.setPositiveButton("去补全", new BindCarClickListener(this));
        builder.setNeutralButton("取消", new EmptyDialogClickListener(this));
        builder.show();
    }

    /**
     * AddCarCallback receives the choice made in this two-button dialog.
     */
    private void showAddCarDialog() {
        Dialog dialog = DialogFactory.createStyle2Dialog(mContext, "需添加车辆才可预约服务", "取消",
                "添加", new AddCarCallback(this));
        dialog.show();
    }

    /**
     * A returning result opens the reservation screen unless the called screen was cancelled.
     * storeIndex must already be set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            startReserve();
        }
    }

    /**
     * Opens StoreReserveActivity in mode 1 with the store name, the store id and selectedCar,
     * after setting loginState and entranceType in Constant. It reads storeIndex without a null
     * check.
     */
    final void startReserve() {
        Intent intent = new Intent(this, StoreReserveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shopName", storeIndex.getName());
        bundle.putString("shopId", storeIndex.getId());
        List<Master> masterList = new ArrayList<>();
        masterList = filterMasters(masters);
        bundle.putSerializable("memberCar", selectedCar);
        intent.putExtra("mode", 1);
        Constant.loginState = 5;
        Constant.entranceType = "3";
        intent.putExtras(bundle);
        startActivity(intent);
    }

    final void checkLoadingDone() {
        // Until all three flags are true, the dialog shown by the detail and evaluation requests
        // stays up.
        if (masterLoaded && evaluationLoaded && activityLoaded) {
            closeLoadingDialog();
        }
    }

    /**
     * Completion flags for the three loads, all false at the start and checked together by
     * checkLoadingDone.
     */
    boolean masterLoaded = false;
    boolean evaluationLoaded = false;
    boolean activityLoaded = false;
    Handler handler = new DetailMessageHandler(this);
}
