/*
 * Shows a car's violation records in a pull-to-refresh list. A VoilateResult passed in the intent
 * is converted to ViolationResult items and shown with refresh turned off. Without one,
 * loadViolations fetches pages of the car's fine list by carId, and parseResponse appends each
 * non-empty page to resultList and advances pageNumber. Display changes go through handler
 * messages 0, 1 and 3, and the header and footer refresh listeners are built with this activity.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.adapter.ViolationResultAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.entitys.ViolationResult;
import com.landeza.car.entitys.VoilateResult;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViolationResultActivity extends BaseActivity {

    private ListView listView;
    ViolationResultAdapter adapter;
    PullToRefreshView refreshView;
    /**
     * List handed to the adapter in setupViews; pages from parseResponse are appended to it.
     */
    List<ViolationResult> resultList = new ArrayList<ViolationResult>();
    private List<ViolationResult> pageResults = new ArrayList<ViolationResult>();
    private VoilateResult voilateResult;
    FrameLayout emptyLayout;
    FrameLayout loadingLayout;
    String sampleResponse = "{\"result\":{\"total\":5,\"endRow\":20,\"pageSize\":20,\"result\":[{\"createTime\":\"2015-11-22 12:23:26\",\"carId\":\"e91a2978-2a4f-49f8-aa6a-13fb80a4e867\",\"plateno\":\"\u7ca4B-4Q3P9\",\"updateTime\":\"2015-11-22 12:23:28\",\"cityId\":\"\",\"cityCode\":\"GD_SZ\",\"code\":\"1255\",\"handled\":1,\"version\":0,\"id\":\"2k291591-486b-4555-uuuu-81faf9d688a8\",\"fineTime\":\"2015-11-16 12:23:35\",\"area\":\"\u5b9d\u5b89\u533a\u5b9d\u5b89\u5927\u9053\",\"money\":1000,\"fen\":5,\"memberId\":\"b9b04eff-3f11-4de7-a435-87208c17ed15\",\"act\":\"\u95ef\u7ea2\u706f\"},{\"createTime\":\"2015-11-22 12:23:26\",\"carId\":\"e91a2978-2a4f-49f8-aa6a-13fb80a4e867\",\"plateno\":\"\u7ca4B-4Q3P9\",\"updateTime\":\"2015-11-22 12:23:28\",\"cityId\":\"\",\"cityCode\":\"GD_SZ\",\"code\":\"1255\",\"handled\":1,\"version\":0,\"id\":\"2k291591-486b-4855-uuuu-81faf9d688a8\",\"fineTime\":\"2015-11-17 12:23:35\",\"area\":\"\u5b9d\u5b89\u533a\u5b9d\u5b89\u5927\u9053\",\"money\":500,\"fen\":5,\"memberId\":\"b9b04eff-3f11-4de7-a435-87208c17ed15\",\"act\":\"\u8fdd\u4fe1\"},{\"createTime\":\"2015-11-22 12:23:26\",\"carId\":\"e91a2978-2a4f-49f8-aa6a-13fb80a4e867\",\"plateno\":\"\u7ca4B-4Q3P9\",\"updateTime\":\"2015-11-22 12:23:28\",\"cityId\":\"\",\"cityCode\":\"GD_SZ\",\"code\":\"1255\",\"handled\":2,\"version\":0,\"id\":\"2k291591-486b-4955-uuuu-81faf6d618a8\",\"fineTime\":\"2015-11-22 12:23:35\",\"area\":\"\u6df1\u5733\u5e02\u5b9d\u5b89\u533a\u5b9d\u5b89\u5927\u90531025\u6bb588888\u5341\u5b57\u8def\u53e3\u590485555554544554\",\"money\":500,\"fen\":5,\"memberId\":\"b9b04eff-3f11-4de7-a435-87208c17ed15\",\"act\":\"\u7a7a\u989d\u51b7\u58f0\u9053\u5ba2\u670d\u65f6\u52a0\u83f2\u65f6\u62c9\u514b\u4e1d\u5927\u59d0\u6709\u55b5\u54bd\u76fd\u5415\u4e2d\u4e2d\u4e2d\u4e2d\u4e2d\u4e2d\u4e2d\u4e2d \u4e2d\u8fdd\u505c\u5415\u5668\u5495\u54aa\u4e3a\u4e3a\u4e3a\u4e3a\u4e3a \u5415\u5495\u5495\u5495\u6ed4\u6ed4\u5456\uff0c\u54ce\u5440\u8f7c\u987a\u7c97\u7c97\uff1b\u5495\u5495\uff08551111\uff09\"},{\"createTime\":\"2015-11-22 12:23:26\",\"carId\":\"e91a2978-2a4f-49f8-aa6a-13fb80a4e867\",\"plateno\":\"\u7ca4B-4Q3P9\",\"updateTime\":\"2015-11-22 12:23:28\",\"cityId\":\"\",\"cityCode\":\"GD_SZ\",\"code\":\"1255\",\"version\":0,\"id\":\"2k291591-486b-4955-uuuu-81faf6d688a8\",\"fineTime\":\"2015-11-20 12:23:35\",\"area\":\"\u6df1\u5733\u5e02\u5b9d\u5b89\u533a\u5b9d\u5b89\u5927\u90531025\u6bb588888\u5341\u5b57\u8def\u53e3\u590485555554544554\",\"money\":500,\"fen\":5,\"memberId\":\"b9b04eff-3f11-4de7-a435-87208c17ed15\",\"act\":\"\u8fdd\u505c\"},{\"createTime\":\"2015-11-22 12:23:26\",\"carId\":\"e91a2978-2a4f-49f8-aa6a-13fb80a4e867\",\"plateno\":\"\u7ca4B-4Q3P9\",\"updateTime\":\"2015-11-22 12:23:28\",\"cityId\":\"\",\"cityCode\":\"GD_GZ\",\"code\":\"1255\",\"handled\":0,\"version\":0,\"id\":\"2k291591-486b-4955-uuuu-81faf9d688a8\",\"fineTime\":\"2015-11-17 12:23:35\",\"area\":\"\u5b9d\u5b89\u533a\u5b9d\u5b89\u5927\u9053\",\"money\":500,\"fen\":5,\"memberId\":\"b9b04eff-3f11-4de7-a435-87208c17ed15\",\"act\":\"\u8fdd\u505c\"}],\"startRow\":0,\"pages\":1,\"pageNum\":0},\"msg\":\"\u64cd\u4f5c\u6210\u529f\",\"code\":\"s_ok\"}";
    /**
     * Zero-based index of the next page to request; it advances only when a page comes back
     * non-empty, and 0 makes parseResponse replace the list instead of extending it.
     */
    int pageNumber = 0;
    private int pageSize = 20;
    private String carId;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_violation_result_layout);
        NetUtils.logPoint("184-56");
        setupViews();
        handleIntent();
        modifyTitle();
        setupListeners();
    }


    private void setupViews() {
        refreshView = (PullToRefreshView) findViewById(R.id.activity_violation_detail_refresh);
        listView = (ListView) findViewById(R.id.car_violation_main_layout);
        emptyLayout = (FrameLayout) findViewById(R.id.empty_layout);
        loadingLayout = (FrameLayout) findViewById(R.id.activity_violation_detail_loading_view);
        findViewById(R.id.activity_list_load).setOnClickListener(this);

        adapter = new ViolationResultAdapter(resultList, this);
        listView.setAdapter(adapter);
    }

    /**
     * 处理上一个页面传递过来的请求
     */
    private void handleIntent() {
        mContext = this;
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        // getExtras() must be non-null, so the launching intent has to carry extras; carId is read
        // before the branch and used only by loadViolations.
        voilateResult = (VoilateResult) intent.getExtras().getSerializable("result");
        if (voilateResult == null) {
            loadViolations();
        } else {
            // With a passed-in result no request is made: pull refresh is disabled and message 0
            // is posted at once.
            refreshView.setMode(in.srain.cube.views.ptr.PtrFrameLayout.Mode.NONE);
            resultList = toResultList(voilateResult);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Copies each record field by field; fen and money arrive as strings and go through
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text, and
     * record.date becomes the fine time.
     */
    private List<ViolationResult> toResultList(VoilateResult vr) {
        List<ViolationResult> oneLsits = new ArrayList<ViolationResult>();
        List<VoilateResult.Lis> records = vr.result.lists;
        for (VoilateResult.Lis record : records) {
            ViolationResult oneResult = new ViolationResult();
            oneResult.setAct(record.act);
            oneResult.setArea(record.area);
            oneResult.setFen(Integer.parseInt(record.fen));
            oneResult.setCode(record.code);
            oneResult.setMoney(Integer.parseInt(record.money));
            oneResult.setFineTime(record.date);
            oneResult.setHandled(record.handled);
            oneLsits.add(oneResult);
        }
        return oneLsits;
    }

    /**
     * Drops empty entries and repeats of an entry already listed (same time, area, act and code),
     * keeping the first one.
     */
    final List<ViolationResult> filterResultList(List<ViolationResult> results) {
        List<ViolationResult> filtered = new ArrayList<ViolationResult>();
        List<String> keys = new ArrayList<String>();
        for (ViolationResult result : results) {
            if (result == null) {
                continue;
            }
            // Null fields appear as "null" in the key. Example: two entries with fine time t, area
            // a, act x and code c both give "t|a|x|c", so only the first is kept; input order is
            // preserved.
            String key = result.getFineTime() + "|" + result.getArea() + "|" + result.getAct() + "|" + result.getCode();
            if (!keys.contains(key)) {
                keys.add(key);
                filtered.add(result);
            }
        }
        return filtered;
    }

    private Handler handler = new ViolationResultHandler(this);


    /**
     * Sends the current pageNumber, so the first call asks for page 0; the loading dialog is shown
     * before the request starts, and the reply goes to ViolationResultCallback.
     */
    final void loadViolations() {
        CarServiceApi api = new CarServiceApi(new ViolationResultCallback(this));
        RequestParams params = new RequestParams();
        params.put("carId", carId);
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        showLoadingDialog("请稍候");
        api.getFineList(params);
    }

    final void parseResponse(String response) {
        try {
            JSONObject jResponse = new JSONObject(response);
            if ("s_ok".equals(jResponse.getString("code"))) {
                // 解析数据
                JSONObject jResult = jResponse.getJSONObject("result");

                // Records sit one level down, in result.result, beside paging fields in the same
                // object.
                JSONArray jResults = jResult.getJSONArray("result");

                Gson json = new Gson();
                List<ViolationResult> temp;
                // pageResults and temp refer to the same parsed list; clearing it after addAll
                // leaves resultList intact because addAll copies the references.
                pageResults = temp = json.fromJson(jResults.toString(), new ViolationResultListToken(this).getType());

                if (temp != null && temp.size() > 0) {
                    // Example: on the first call pageNumber is 0, so a 20-item page replaces the
                    // list and pageNumber becomes 1; the next call sends page 1 and appends.
                    if (pageNumber == 0) {
                        resultList.clear();
                    }
                    pageNumber++;
                    resultList.addAll(pageResults);
                    pageResults.clear();
                } else if (pageNumber != 0) {
                    // An empty later page posts message 1 after one second; an empty first page
                    // posts nothing extra.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                // Message 0 is posted for every successful response, empty or not.
                handler.sendEmptyMessage(0);

            } else {
                // getString throws if msg is missing, which lands in the outer catch and shows the
                // network error toast instead.
                String errorMsg = jResponse.getString("msg");
                if (TextUtils.isEmpty(errorMsg))
                    Toast.makeText(mContext, "请求出错", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            // Any parse failure, such as a non-JSON body or a missing code or result key, posts
            // message 3 after the toast.
            e.printStackTrace();
            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessage(3);
        }

    }



    private void setupListeners() {
        // The empty view starts hidden.
        emptyLayout.setVisibility(View.GONE);
        refreshView.setOnHeaderRefreshListener(new ViolationResultHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new ViolationResultFooterRefreshListener(this));
    }

    @Override
    public void onClickId(int vId) {
        switch (vId) {
            case R.id.bar_back:
                NetUtils.logPoint("176-1");
                onBackPressed();
                break;
            case R.id.activity_list_load:
                // Retries with the current pageNumber rather than resetting it.
                loadViolations();
                break;
        }
    }

    /**
     * 修改Title
     */
    private void modifyTitle() {
        findViewById(R.id.bar_back).setOnClickListener(this);
        findViewById(R.id.main_title_rl).setBackgroundColor(getResources().getColor(R.color.blue_1));
        ((TextView) findViewById(R.id.main_title_tv)).setText("违章查询结果");
    }

    /**
     * Stable split: records with handled 0 come first and all others after, each group in input
     * order. Example: handled values 1, 0, 2, 0 come out as 0, 0, 1, 2, with the two 0 records in
     * their original order.
     */
    private List<ViolationResult> sortUnhandledFirst(List<ViolationResult> list) {
        List<ViolationResult> unhandledList = new ArrayList<ViolationResult>();
        List<ViolationResult> handledList = new ArrayList<ViolationResult>();
        for (ViolationResult result : list) {
            if (result.getHandled() == 0)
                unhandledList.add(result);
            else
                handledList.add(result);
        }
        unhandledList.addAll(handledList);
        return unhandledList;
    }
}
