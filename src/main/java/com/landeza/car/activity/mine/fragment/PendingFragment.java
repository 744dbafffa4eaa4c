/*
 * Lists the member's reservations in a pull-to-refresh list and opens a reservation's detail
 * screen on tap. onCreateView inflates the layout and wires the header and footer refresh
 * listeners. onActivityCreated then finds the list view, builds a ReservationAdapter over
 * reservations, attaches the item click listener and calls loadData, which asks MemberApi for the
 * reservations with PendingDataCallback receiving the reply.
 */
package com.landeza.car.activity.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class PendingFragment extends BaseFragment implements View.OnClickListener {

    PullToRefreshView refreshView;
    /**
     * Backing list for the adapter, which is built over this same instance.
     */
    List<ReservationInfo> reservations = new ArrayList<ReservationInfo>();
    List<ReservationInfo> pendingList  = new ArrayList<ReservationInfo>();
    /**
     * The no-argument Handler binds to the looper of the thread constructing the fragment.
     */
    Handler               handler      = new PendingHandler(this);
    private View     rootView;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_base, container, false);

        refreshView = (PullToRefreshView) rootView.findViewById(R.id.carSelectRefreshView);
        refreshView.setOnHeaderRefreshListener(new PendingHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new PendingFooterRefreshListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) this.rootView.findViewById(R.id.order_list_view);
        adapter = new ReservationAdapter(getActivity(), reservations, 2);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PendingItemClickListener(this));
        loadData();
    }

    /**
     * Opens the detail screen by the reservation's id ("maintenanceid"); its "data" extra is a
     * MineMaintenan, which this list does not hold.
     */
    void openDetail(ReservationInfo maintenanceInfo) {
        Intent intent = new Intent(getActivity(), MaintenanceInfoActivity.class);
        intent.putExtra("maintenanceid", maintenanceInfo.id);
        startActivity(intent);
    }

    final void loadData() {

        // A new MemberApi and callback are made for each load, and no request parameters are sent,
        // unlike the pay list's status filter.
        MemberApi memberApi = new MemberApi(new PendingDataCallback(this));
        memberApi.getMyReservation();
    }

    ReservationAdapter adapter;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch(v.getId()){

        }
    }

}
