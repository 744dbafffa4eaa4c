/*
 * Shows the member's reservations from MemberApi.getMyReservation through a ReservationAdapter
 * built over reservations. Clicks instead read loadedReservations, a second list reachable by
 * ExpiredListCallback through this fragment. The refresh listeners are attached in onCreateView,
 * before the list and adapter exist. A tapped row opens MaintenanceInfoActivity by id only.
 */
package com.landeza.car.activity.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.mine.MaintenanceInfoActivity;
import com.landeza.car.activity.mine.adapter.ReservationAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.entitys.ReservationInfo;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ExpiredFragment extends BaseFragment implements OnClickListener {
	
	private View rootView;
	ReservationAdapter adapter;
	/**
	 * The list handed to ReservationAdapter.
	 */
	List<ReservationInfo> reservations = new ArrayList<ReservationInfo>();
	/**
	 * The list item clicks index into; it is separate from the adapter's list.
	 */
	List<ReservationInfo> loadedReservations = new ArrayList<ReservationInfo>();
	
	Handler handler = new ExpiredHandler(this);
	private ListView listView;
	PullToRefreshView refreshView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_maintenance, container, false);
		
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pullToRefreshView);
		// Both listeners are constructed with this fragment and are attached before
		// onActivityCreated creates the adapter.
		refreshView.setOnHeaderRefreshListener(new ExpiredHeaderRefreshListener(this));
		
		refreshView.setOnFooterRefreshListener(new ExpiredFooterRefreshListener(this));
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		listView = (ListView) rootView.findViewById(R.id.nearby_list);
		// The fixed argument 4 is passed through to ReservationAdapter unchanged.
		adapter = new ReservationAdapter(getActivity(), reservations, 4);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are the filtered loadedReservations; clicks at or past their end are ignored.
				if (position < loadedReservations.size()) {
					openDetail(loadedReservations.get(position));
				}
			}
		});
		
		loadData();
	}
	
	/**
	 * Opens the detail screen by the reservation's id ("maintenanceid"); its "data" extra is a
	 * MineMaintenan, which this list does not hold.
	 */
	void openDetail(ReservationInfo maintenan) {
		Intent intent = new Intent(getActivity(), MaintenanceInfoActivity.class);
		intent.putExtra("maintenanceid", maintenan.id);
		startActivity(intent);
	}
	
	final void loadData() {
		// Sends no request parameters and shows no loading dialog, unlike the other lists; the
		// whole result goes to ExpiredListCallback.
		MemberApi shopApi = new MemberApi(new ExpiredListCallback(this));
		shopApi.getMyReservation();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		}
	}
	
}
