/*
 * Shows the member's reservations fetched with maintenance.status "1" in a pull-to-refresh list;
 * tapping a row opens MaintenanceInfoActivity with the record serialized as "data". onCreateView
 * wires the empty, retry and refresh views. onActivityCreated builds the adapter over
 * maintenances, registers a receiver for DELETE_ACTION and makes the first load. The callback,
 * receiver and handler are each constructed with this fragment, which gives them access to its
 * list, page and layouts.
 */
package com.landeza.car.activity.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.mine.MaintenanceInfoActivity;
import com.landeza.car.activity.mine.adapter.MaintenanceAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.entitys.MineMaintenan;
import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;
import com.landeza.car.widget.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AcceptFragment extends BaseFragment implements OnClickListener {
	
	private View rootView;
	MaintenanceAdapter adapter;
	/**
	 * The same list is passed to MaintenanceAdapter and indexed by item clicks, so this instance
	 * must stay the one the adapter holds.
	 */
	List<MineMaintenan> maintenances = new ArrayList<MineMaintenan>();
	private ListView listView;
	Handler handler = new AcceptFragmentHandler(this);
	PullToRefreshView refreshView;
	
	RelativeLayout bottomLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_maintenance, container, false);
		
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bottom);
		emptyLayout = (FrameLayout) rootView.findViewById(R.id.emptyLayout);
		retryLayout = (FrameLayout) rootView.findViewById(R.id.retry);
		emptyLayout.setVisibility(View.GONE);
		// Retry hides itself before reloading, so it only reappears if something shows it again.
		retryLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				retryLayout.setVisibility(View.GONE);
				loadData();
			}
		});
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pullToRefreshView);
		refreshView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// A header pull restarts at page 1 and a footer pull moves forward one page; both
				// go through loadData and the shared page field.
				page = 1;
				loadData();
				adapter.notifyDataSetChanged();
			}
		});
		
		refreshView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				page += 1;
				loadData();
				adapter.notifyDataSetChanged();
			}
		});
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Registered against the activity here and unregistered in onDestroy; onDestroy assumes
		// this registration has already happened.
		IntentFilter fileter = new IntentFilter();
		fileter.addAction(DELETE_ACTION);
		getActivity().registerReceiver(deleteReceiver, fileter);
		
		listView = (ListView) rootView.findViewById(R.id.nearby_list);
		adapter = new MaintenanceAdapter(getActivity(), maintenances);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks at or past the end of maintenances are ignored.
				if (position < maintenances.size()) {
					openDetail(maintenances.get(position));
				}
			}
		});
		loadData();
	}
	
	void openDetail(MineMaintenan maintenan) {
		Intent intent = new Intent(getActivity(), MaintenanceInfoActivity.class);
		Bundle bundle = new Bundle();
		// putSerializable requires MineMaintenan to be Serializable; the detail screen reads it
		// back under "data".
		bundle.putSerializable("data", maintenan);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	int page = 1;
	FrameLayout emptyLayout;
	private int pageSize = 20;
	private FrameLayout retryLayout;
	
	/**
	 * Asks for reservations with status "1". The result goes to AcceptDataCallback, which is given
	 * this fragment. The loading dialog is shown after the request has been issued.
	 */
	final void loadData() {
		RequestParams params = new RequestParams();
		params.put("maintenance.status", "1");
		MemberApi shopApi = new MemberApi(new AcceptDataCallback(this));
		shopApi.listReservations(params);
		showLoadingDialog("请稍后");
	}
	
	/**
	 * Action string that other components broadcast to reach deleteReceiver; it is public, static
	 * and not final.
	 */
	public static String DELETE_ACTION = "com.landeza.car.delete";
	
	BroadcastReceiver deleteReceiver = new AcceptReceiver(this);
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(deleteReceiver);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		}
	}
	
}
