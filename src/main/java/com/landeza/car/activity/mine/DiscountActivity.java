/*
 * Lists promotional activities from the member API and offers a retry when loading fails. initView
 * finds the network-error container, makes its message tappable for retry, binds the list and
 * adapter, sets the title bar and prepares the error layout. DiscountLoadCallback, DiscountHandler
 * and DiscountItemClickListener each receive this activity, so they reach the discounts list and
 * adapter through it.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.mine.adapter.BannerAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Discount;

import java.util.ArrayList;
import java.util.List;

/**
 * [我的页面]-[优惠活动]
 */
public class DiscountActivity extends BaseActivity {

	Handler handler = new DiscountHandler(this);

	@Override
	protected void initView() {
		setContentView(R.layout.activity_discount);
       netErrorContainer = (RelativeLayout) findViewById(R.id.rl_net_error_container);
       findViewById(R.id.tv_net_error_message).setOnClickListener(this);
		bindListView();
		setupAdapter();
		initTitleBar();
        initNetErrorLayout();
		NetUtils.logPoint("184-23");
	}

	ListView discountListView;

	private void bindListView() {
		discountListView = (ListView) findViewById(R.id.banner_list);
	}

	List<Discount> discounts = new ArrayList<Discount>();
	BannerAdapter discountAdapter;

    RelativeLayout netErrorContainer;
	private void setupAdapter() {
		mContext = this;

        // The request goes out before discountAdapter is assigned. The adapter then wraps the same
        // discounts list instance that the results are for.
        loadDiscounts();
		discountAdapter = new BannerAdapter(mContext, discounts);
		discountListView.setAdapter(discountAdapter);
		
		discountListView.setOnItemClickListener(new DiscountItemClickListener(this));
	}

	private void loadDiscounts() {
		// Every load, the retry included, shows a new loading dialog before it sends the request.
		showLoadingDialog("请稍候");
        MemberApi api = new MemberApi(new DiscountLoadCallback(this));
        api.getAppActivityList();
	}

	private void initTitleBar() {
		findViewById(R.id.iv_title_bar_left).setOnClickListener(this);
		findViewById(R.id.ll_title_bar_root).setBackgroundColor(getResources().getColor(R.color.big_title_top_bg));
		TextView titleTextView = (TextView) findViewById(R.id.tv_title_bar_text);
		titleTextView.setText("优惠活动");
	}

	@Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.iv_title_bar_left:
				NetUtils.logPoint("134-1");
                onBackPressed();
                break;
            // A tap on the retry layout or on the error message both reload the list.
            case R.id.layoutRetry:
            case R.id.tv_net_error_message:
                //重新获取优惠活动
                loadDiscounts();
                break;
            default:
                break;
        }
    }

}
