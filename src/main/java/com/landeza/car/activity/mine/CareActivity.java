/*
 * Shows the member's collection list and opens the circle detail page of a tapped entry. initView
 * sets the title bar, binds careList to a CareListAdapter, and then loadCollections asks the
 * member API for the list and shows a loading dialog. CareListRequestCallback, CareListHandler and
 * CareListItemClickListener each receive this activity, so they share careList, careAdapter and
 * currentPage through it.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.WebViewGroupActivity;
import com.landeza.car.activity.mine.adapter.CareListAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.entitys.CareList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面
 */
public class CareActivity extends BaseActivity {

    /**
     * Created at construction, so the handler exists before the first request goes out.
     */
    Handler handler = new CareListHandler(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_care);
        initTitleBar();

        careListView = (ListView) findViewById(R.id.lv_care_list);
        // The adapter wraps the careList instance itself, so filling that list and notifying
        // careAdapter updates the rows.
        careAdapter = new CareListAdapter(this, careList);
        careListView.setAdapter(careAdapter);
        careListView.setOnItemClickListener(new CareListItemClickListener(this));

        loadCollections();
    }

    private ListView careListView;
    List<CareList> careList = new ArrayList<CareList>();
    CareListAdapter careAdapter;

    final void openDetailPage(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            String groupDetailsUrl = "file:///android_asset/www/circle_details.shtml?id=" + groupId + "&android=1";
            Intent intent = new Intent(CareActivity.this, WebViewGroupActivity.class);
            intent.putExtra("url", groupDetailsUrl);
            startActivity(intent);
        }
    }

    /*set pagination params*/

    private int pageSize = 20;
    int currentPage = 1;


    /**
     * 头部标题
     */
    TextView titleView;
    ImageView backButton;

    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.tv_title_bar_text);
        backButton = (ImageView) findViewById(R.id.iv_title_bar_left);
        backButton.setOnClickListener(this);
        titleView.setText("我的收藏");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.iv_title_bar_left:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    private void loadCollections() {
        RequestParams params = new RequestParams();
        // The request parameters are fixed strings: page "1" with ten entries per page.
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        MemberApi api = new MemberApi(new CareListRequestCallback(this));
        api.readCollectionList(params);
        // The dialog is shown right after the request is dispatched.
        showLoadingDialog("请稍后");
    }

}
