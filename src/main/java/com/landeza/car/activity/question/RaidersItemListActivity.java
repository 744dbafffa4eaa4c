/*
 * Shows a paged list of guide articles for the member's default car, filtered by a part and
 * phenomenon pair picked from a dropdown tree. initView reads the intent extras and binds the
 * adapter to the shared items list. It then posts a task on the handler 500 ms later, starts the
 * tree request in loadRaiders and may send a usage log entry. loadQuestions builds the article
 * request from carId, the ids of the selected part and phenomenon, and pageNumber/pageSize;
 * responses go to callback objects that are given this activity. The filter popup opens only after
 * raiders holds at least one entry, and markExclusive flags at most one item of a page for
 * display.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.question.adapter.RaidersListAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.AllRaiders;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.RaidersListInfo;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RaidersItemListActivity extends BaseActivity{

    /**
     * This same instance is handed to RaidersListAdapter in initView, so reassigning the field
     * would not change the list the adapter was given.
     */
    List<RaidersListInfo> items = new ArrayList<RaidersListInfo>();

    private ListView listView;
    RaidersListAdapter listAdapter;

    Handler handler = new RaidersItemListHandler(this);

    PullToRefreshView refreshView;
    FrameLayout loadingLayout;
    private FrameLayout reloadLayout;

    private TextView titleText;

    private RelativeLayout filterLayout;
    TextView filterText;
    ImageView filterArrow;

    String pageTitle;

    /**
     * Intent extra "raiderId", sent only as the "key" parameter in loadQuestionsByType.
     */
    String raiderId;
    private String raiderName;
    /**
     * Stays null until assigned outside initView; showFilterPopup does nothing while it is null or
     * empty.
     */
    List<AllRaiders> raiders;

    /**
     * Set by updateHeaderTitle; it stays "" when there is neither a default car nor a raiderName.
     */
    public String displayName = "";

    RaidersPickerPopup popupWindow;

    /**
     * Current filter pair; loadQuestions adds each id only when the object exists and its id is
     * non-empty.
     */
    AllRaiders selectedPart;
    KeyValue selectedPhe;
    MemberCar memberCar;

    private String fromSource;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_raiders_item_list);

        mContext = this;
        memberCar = MemberCarHelper.getDefaultMemberCar();

        loadingLayout = (FrameLayout) findViewById(R.id.loadingLayout);
        reloadLayout = (FrameLayout) findViewById(R.id.reloadLayout);
        reloadLayout.setOnClickListener(this);

        fromSource = getIntent().getStringExtra("from");

        filterLayout = (RelativeLayout) findViewById(R.id.filter_layout);
        filterText = (TextView) findViewById(R.id.filter_text);
        filterArrow = (ImageView) findViewById(R.id.filter_arrow);
        filterLayout.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.content_list);
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);

        pageTitle = getIntent().getStringExtra("title");

        raiderId = getIntent().getStringExtra("raiderId");
        raiderName = getIntent().getStringExtra("raiderName");

        if (!TextUtils.isEmpty(raiderName)) {
            filterText.setText(raiderName);
        }

        listAdapter = new RaidersListAdapter(this, items, pageTitle);

        listView.setAdapter(listAdapter);

        updateHeaderTitle();

        initHeader();

        // The task runs on the handler 500 ms after initView, after the listeners below are
        // attached.
        handler.postDelayed(new RaidersItemListRefreshTask(this), 500);

        listView.setOnItemClickListener(new RaidersItemClickListener2(this));

        refreshView.setOnHeaderRefreshListener(new RaidersItemListHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new RaidersItemListFooterRefreshListener(this));

        loadRaiders();

        // With no "from" extra the log type is "2". Any other source except "GuessDetailActivity"
        // logs type "1", and that one source logs nothing.
        if (TextUtils.isEmpty(fromSource)) {
            loadQuestionsByType("2");
        } else {
            if (!TextUtils.equals(fromSource, "GuessDetailActivity")) {
                loadQuestionsByType("1");
            }
        }

    }

    /**
     * Calls listAdapter.setHeaderText, so it must run after the adapter is built. Example: brand
     * "B" and raiderName "R" give displayName "BR"; without a car, displayName is just "R", or
     * stays "" when raiderName is empty too.
     */
    private void updateHeaderTitle() {
        if (memberCar != null) {
            if(!TextUtils.isEmpty(raiderName)){
                displayName = memberCar.getBrand() + raiderName;
                listAdapter.setHeaderText("关于" + displayName + "的问题");
            }else{
                displayName = memberCar.getBrand();
                listAdapter.setHeaderText("关于" + displayName + "全部的问题");
            }
        } else {
            if (!TextUtils.isEmpty(raiderName)) {
                displayName = raiderName;
                listAdapter.setHeaderText("关于" + raiderName + "的问题");
            } else {
                listAdapter.setHeaderText("关于全部的问题");
            }
        }
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
        case R.id.btn_back:
            NetUtils.logPoint("233-2");
            onBackPressed();
            break;
        case R.id.reloadLayout:
            loadQuestions();
            break;
        case R.id.filter_layout:
            showFilterPopup();
            break;
        default:
            break;
        }
    }

    /**
     * Defaults the part to the first tree entry and the phenomenon to an empty KeyValue, so
     * selectedPhe.name can be read. An empty id keeps raidersPheId out of loadQuestions.
     */
    private void showFilterPopup() {
        if (raiders != null && raiders.size() > 0) {
            if (selectedPart == null) {
                selectedPart = raiders.get(0);
                if (selectedPhe == null) {
                    selectedPhe = new KeyValue("", "");
                }
            }else{
                if (selectedPhe == null) {
                    selectedPhe = new KeyValue("", "");
                }
            }

            popupWindow = new RaidersPickerPopup(this, new RaidersSelectListener(this),
                    raiders, selectedPart, selectedPhe.name);
            popupWindow.showAsDropDown(filterLayout, 0, 1);

            // Gold text and arrow mark the filter as open while the popup is showing.
            filterText.setTextColor(getResources().getColor(R.color.other_gold_text));
            filterArrow.setImageResource(R.mipmap.other_gold_arrow);

            popupWindow.setOnDismissListener(new RaidersPopupDismissListener(this));
        }
    }

    void initHeader() {
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("用车攻略");
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    public void loadRaiders() {
        RequestParams params = new RequestParams();
        QuestionApi api = new QuestionApi(new AllRaidersLoadCallback(this));
        if (memberCar != null) {
            // carId is sent only when a default car exists; otherwise the tree request goes
            // without it.
            params.put("carId", memberCar.getCarId());
        }
        api.getRaidersTree(params);


    }

    public void loadQuestions() {
        RequestParams params = new RequestParams();

        if (memberCar != null) {
            params.put("carId", memberCar.getCarId());
        }

        if (selectedPart != null && !TextUtils.isEmpty(selectedPart.id)) {
            params.put("raidersPartId", selectedPart.id);
        }

        if (selectedPhe != null && !TextUtils.isEmpty(selectedPhe.id)) {
            params.put("raidersPheId", selectedPhe.id);
        }

        // Both paging values are sent as strings, e.g. "0" and "30" for the first page with the
        // defaults below.
        params.put("pageNumber", "" + pageNumber);
        params.put("pageSize", "" + pageSize);

        QuestionApi api = new QuestionApi(new RaidersListLoadCallback(this));
        api.getAllArticles(params);
    }

    int pageNumber = 0;
    int pageSize = 30;

    /**
     * Used only inside markExclusive as a marker that an item has already been shown; cleared on
     * every call.
     */
    Map<String, String> exclusiveFlags = new HashMap<String, String>();

    // Only the first item with isExclusive == 0 gets isShow set.
    public void markExclusive(List<RaidersListInfo> items) {
        // The first pass resets every item, so an item flagged by an earlier call does not stay
        // shown. Example: isExclusive [1, 0, 0] ends as isShow [false, true, false].
        for (RaidersListInfo item : items) {
            item.isShow = false;
        }
        exclusiveFlags.clear();
        for (RaidersListInfo item : items) {
            if (item.isExclusive == 0 && !exclusiveFlags.containsKey("exclusive")) {
                item.isShow = true;
                exclusiveFlags.put("exclusive", "aaa");
            }
        }
    }

    /**
     * Sends nothing without a logged-in user; expand1 is passed through unchanged.
     */
    public void loadQuestionsByType(String expand1){
        RequestParams params = new RequestParams();

        if (App.currentUser != null) {
            params.put("operationMember", App.currentUser.memberId);
            params.put("key", raiderId);
            params.put("expand1", expand1);

            QuestionApi api = new QuestionApi(new RaidersItemListEmptyCallback(this));
            api.uploadBizLogThird(params);
        }

    }
}
