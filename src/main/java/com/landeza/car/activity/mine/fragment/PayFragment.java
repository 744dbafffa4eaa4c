/*
 * Shows the member's maintenance records with status "2" in a pull-to-refresh list and opens a
 * record's detail screen on tap. onCreateView inflates the views and wires the refresh and retry
 * listeners; onActivityCreated then registers the receiver, builds the adapter and calls loadData.
 * loadData sends the request through MemberApi with PayDataCallback as the reply callback, and
 * PayFragmentHandler redraws from maintenances; a pull-down or a delete broadcast clears that list
 * before reloading.
 */
package com.landeza.car.activity.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.mine.MaintenanceInfoActivity;
import com.landeza.car.activity.mine.adapter.MaintenanceAdapter;
import com.landeza.car.api.MemberApi;
import com.landeza.car.entitys.MineMaintenan;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class PayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Action PayReceiver is registered for; an intent with it makes the fragment clear its list
     * and reload.
     */
    public static  String   ACTION_DELETE="com.landeza.car.delete";
    PullToRefreshView refreshView;
    View              rootView;
    FrameLayout emptyView;
    /**
     * Single list shared with the adapter and handler; the pull-down listener and receiver clear
     * it in place.
     */
    List<MineMaintenan> maintenances = new ArrayList<MineMaintenan>();
    /**
     * The no-argument Handler binds to the looper of the thread constructing the fragment.
     */
    Handler             handler      = new PayFragmentHandler(this);
    BroadcastReceiver receiver=new PayReceiver(this);
    private ListView    listView;
    private FrameLayout retryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_order_base, container, false);

        emptyView = (FrameLayout) rootView.findViewById(R.id.bcs_empty_view);
        retryView = (FrameLayout) rootView.findViewById(R.id.bcs_retry_view);
        emptyView.setVisibility(View.GONE);
        retryView.setOnClickListener(new PayRetryClickListener(this));

        refreshView = (PullToRefreshView) rootView.findViewById(R.id.carSelectRefreshView);
        refreshView.setOnHeaderRefreshListener(new PayHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new PayFooterRefreshListener(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_DELETE);
		// Paired with unregisterReceiver in onDestroy; unregistering a receiver that is not
		// registered throws.
		getActivity().registerReceiver(receiver, intentFilter);
        listView = (ListView) this.rootView.findViewById(R.id.order_list_view);
        // Built before loadData runs, so the handler's setMaintenances call has an adapter to use.
        adapter = new MaintenanceAdapter(getActivity(), maintenances);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PayItemClickListener(this));

        loadData();
    }

    void openDetail(MineMaintenan maintenancet) {
        Intent intent = new Intent(getActivity(), MaintenanceInfoActivity.class);
        Bundle bundle = new Bundle();
        // MineMaintenan travels as a Serializable extra under "data".
        bundle.putSerializable("data", maintenancet);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    final void loadData() {
        com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
        requestParams.put("maintenance.status", "2");

        MemberApi memberApi = new MemberApi(new PayDataCallback(this));
        memberApi.listReservations(requestParams);
        showLoadingDialog("请稍后");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       getActivity().unregisterReceiver(receiver);
    }

    MaintenanceAdapter adapter;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch(v.getId()){

        }
    }

}
