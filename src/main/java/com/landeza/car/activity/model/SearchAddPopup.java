/*
 * Searches map POIs by keyword and lists the results page by page. When the launching intent
 * carries keyWords, every query becomes the keyword text followed by keyWords, searched under
 * Constant.plateLetterCode and answered by PoiSearchResultListener. Without it, the keyword alone
 * is searched under the located city code and answered by PoiSearchListener. loadCityThenSearch
 * starts location first if no city code is known. The results list and the adapter share the
 * public poiItems list, and pageIndex chooses which page each query asks for.
 */
package com.landeza.car.activity.model;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.adapter.PoiAdapter;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.SearchAddCircle;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchAddPopup extends BaseActivity {
	private ListView resultList;
	EditText searchEdit;
	private String keyWords;
	SearchAddCircle loadingCircle;
	RelativeLayout emptyLayout;
	ImageView clearButton;
	TextView hintView;
	//结果列表
	PoiAdapter resultAdapter;
	PullToRefreshView refreshView;
	// 选中的地址
	PoiItem selectedPoi;
	/**
	 * This is the page number set on each query; it starts at 0 in this screen.
	 */
	int pageIndex = 0;
	Handler handler = new SearchResultHandler(this);
	/**
	 * This same list object is handed to PoiAdapter, so the list view shows whatever this list
	 * holds.
	 */
	public List<PoiItem> poiItems = new ArrayList<PoiItem>();
	String cityName;
	/**
	 * This is the text passed into each query; it is separate from keyWords, the fixed suffix
	 * taken from the intent.
	 */
	String keyword;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_search_add);
		loadingCircle = (SearchAddCircle) findViewById(R.id.loading_search_circle);
		hintView = (TextView) findViewById(R.id.tv_nothing_hint);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_nothing);
		
		keyWords = getIntent().getStringExtra("keyWords");

		findViewById(R.id.iv_back).setOnClickListener(this);
        refreshView = (PullToRefreshView)findViewById(R.id.ptrView);
        refreshView.setMode(in.srain.cube.views.ptr.PtrFrameLayout.Mode.LOAD_MORE);
        // On API 19 and above the iv_state view is made visible; on older versions it keeps its
        // layout visibility.
        if (Build.VERSION.SDK_INT >= 19) {
            findViewById(R.id.iv_state).setVisibility(View.VISIBLE);
        }
        resultList = (ListView) findViewById(R.id.plv_search_result);
        searchEdit = (EditText)findViewById(R.id.et_search_add);
		refreshView.setOnFooterRefreshListener(new SearchFooterRefreshListener(this));
		refreshView.setOnHeaderRefreshListener(new SearchHeaderRefreshListener(this));
		// selectedPoi is null when the screen is opened without a PoiItem extra, as
		// SosAddChooseActivity opens it.
		selectedPoi = getIntent().getParcelableExtra("PoiItem");
		resultAdapter = new PoiAdapter(this, poiItems, selectedPoi);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new PoiItemClickListener(this));
        
        // The hint changes only when keyWords is present and contains that text; otherwise the
        // layout's hint stays.
        if(!TextUtils.isEmpty(keyWords) && keyWords.contains("加油站"))searchEdit.setHint("搜索加油站");
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.requestFocus();
        // The keyboard task runs 100 ms after requestFocus, so the edit field already holds focus
        // when it runs.
        searchEdit.postDelayed(new ShowKeyboardTask(this), 100);
        clearButton = (ImageView) findViewById(R.id.iv_search_clear);
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        
        // The edit field is empty when the screen is created, so this check leaves the clear
        // button hidden at start.
        if(TextUtils.isEmpty(searchEdit.getText().toString().trim()))
			clearButton.setVisibility(View.GONE);
		else
			clearButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.iv_back:
			onBackPressed();
			break;

		default:
			break;
		}

	}
	
	@Override
	public void onBackPressed() {
		// The keyboard is hidden before super.onBackPressed finishes the screen.
		DialogFactory.hideKeyboard(this);
		super.onBackPressed();
	}
	
	void loadCityThenSearch(){
		// With no city code the search is not run here; location starts and SearchLoadListener is
		// given this activity.
		if(TextUtils.isEmpty(mCity_Code)){
			startLocation(new SearchLoadListener(this));//开始定位
		}else{
			searchPois();
		}
	}

	/**
	 * 开始进行poi搜索
	 */
	public void searchPois() {
		refreshView.setVisibility(View.VISIBLE);
		// The loading state shows only while the list is empty, so later pages keep the earlier
		// results on screen.
		if (poiItems.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);// 搜索时
													// 显示搜索图片和信息
			loadingCircle.setVisibility(View.VISIBLE);
			hintView.setText("正在搜索...");
		}
		if(!TextUtils.isEmpty(keyWords)){
			// A null keyword becomes "", so the query never contains the text "null"; for example,
			// keyword "ab" with keyWords "K" gives "abK", and a null keyword gives "K".
			String fullKeyword = (keyword == null ? "" : keyword) + keyWords;
			com.amap.api.services.poisearch.PoiSearch.Query query = new com.amap.api.services.poisearch.PoiSearch.Query(fullKeyword, "", Constant.plateLetterCode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
			query.setPageSize(15);// 设置每页最多返回多少条poiitem
			query.setPageNum(pageIndex);// 设置查询页码
			com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this));
			poiSearch.searchPOIAsyn();
		}else{
			// keyword is passed as it is here and may be null, unlike in the branch above.
			com.amap.api.services.poisearch.PoiSearch.Query query = new com.amap.api.services.poisearch.PoiSearch.Query(keyword, "", mCity_Code);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
			query.setPageSize(15);// 设置每页最多返回多少条poiitem
			query.setPageNum(pageIndex);// 设置查询页码
			com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(new PoiSearchListener(this));
			poiSearch.searchPOIAsyn();
		}
		
	}

}
