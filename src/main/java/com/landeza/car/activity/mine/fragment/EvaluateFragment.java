/*
 * Lists the member's reservations fetched with maintenance.status "3"; tapping a row opens
 * MaintenanceInfoActivity with the record serialized as "data". onCreateView wires the empty and
 * retry views. onActivityCreated attaches the adapter and the refresh listeners, which are
 * separate classes given this fragment, then loads and registers a receiver for EVALUATE_ACTION.
 * That receiver is unregistered in onDestroyView, so registration and removal follow the view's
 * lifetime.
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

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.mine.MaintenanceInfoActivity;
import com.landeza.car.activity.mine.adapter.MaintenanceAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.entitys.MineMaintenan;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFragment extends BaseFragment implements OnClickListener {
	
	View rootView;
	MaintenanceAdapter adapter;
	/**
	 * Backs the MaintenanceAdapter and is indexed on click, so the adapter and click handler
	 * always see the same data.
	 */
	List<MineMaintenan> maintenances = new ArrayList<MineMaintenan>();
	private ListView listView;
	Handler handler = new EvaluateHandler(this);
	PullToRefreshView refreshView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_evaluate_list, container, false);
		
		emptyLayout = (FrameLayout) rootView.findViewById(R.id.emptyLayout);
		retryLayout = (FrameLayout) rootView.findViewById(R.id.retry);
		emptyLayout.setVisibility(View.GONE);
		// Retry hides itself and then requests the list again.
		retryLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				retryLayout.setVisibility(View.GONE);
				loadData();
			}
		});
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pullToRefreshView);
		
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		
		listView = (ListView) rootView.findViewById(R.id.evaluate_list);
		adapter = new MaintenanceAdapter(getActivity(), maintenances);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions at or past the end of the list are ignored.
				if (position < maintenances.size()) {
					openDetail(maintenances.get(position));
				}
			}
		});
		// Both refresh listeners are constructed with this fragment and act on it; they are
		// attached here, after the adapter exists.
		refreshView.setOnHeaderRefreshListener(new EvaluateHeaderRefreshListener(this));
		
		refreshView.setOnFooterRefreshListener(new EvaluateFooterRefreshListener(this));
		loadData();
		IntentFilter fileter = new IntentFilter();
		fileter.addAction(EVALUATE_ACTION);
		// Registered after the first load request; this must pair with the unregister in
		// onDestroyView, which fails if no registration happened.
		getActivity().registerReceiver(evaluateReceiver,fileter);
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(evaluateReceiver);
	}
	
	void openDetail(MineMaintenan maintenan) {
		Intent intent = new Intent(getActivity(), MaintenanceInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", maintenan);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	FrameLayout emptyLayout;
	
	/**
	 * Broadcast action that reaches evaluateReceiver; public, static and mutable.
	 */
	public static String EVALUATE_ACTION = "com.landeza.car.evaluate";
	FrameLayout retryLayout;
	
	BroadcastReceiver evaluateReceiver = new EvaluateReceiver(this);
	
	final void loadData() {
		RequestParams params = new RequestParams();
		// Status "3" selects this list; the result goes to EvaluateDataCallback, which is given
		// this fragment.
		params.put("maintenance.status", "3");
		MemberApi shopApi = new MemberApi(new EvaluateDataCallback(this));
		shopApi.listReservations(params);
		showLoadingDialog("请稍后");
	}
	
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		}
	}
	
}
