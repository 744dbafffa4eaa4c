/*
 * Shows the user's automatic violation-query configurations, with an empty-state layout when there
 * are none and an add button that is hidden once three exist. Once the host activity is created,
 * it binds views, requests the configurations from the server behind a loading dialog, and
 * registers a receiver for an action named after this class so other screens can trigger a
 * refresh. Results return through ViolationConfigCallback and the handler, both built with a
 * reference to this fragment. updateEmptyState then switches the layouts from configs and pushes
 * configs into the adapter.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.car.adapter.ViolationConfigAdapter;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.entitys.ViolationAutoConfig;
import com.landeza.car.util.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class ViolationAutoFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private ImageView headerImage;
    private TextView titleView;
    private TextView subtitleView;
    private TextView hintView;
    RelativeLayout emptyLayout;
    private ListView configList;
    LinearLayout listLayout;
    private FrameLayout addButtonLayout;
    private ViolationConfigAdapter configAdapter;
    FrameLayout bottomLayout;
    Context context;

    /**
     * Current configurations; updateEmptyState decides visibility from its size.
     */
    List<ViolationAutoConfig> configs = new ArrayList<>();
    Handler handler = new ViolationAutoHandler(this);

    private BroadcastReceiver receiver = new RefreshBroadcastReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_wz_auto, null);
        NetUtils.logPoint("184-54");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initList();
        // Runs before the request returns, so the empty layout shows at first while configs is
        // still empty.
        updateEmptyState();
    }

    private void initViews() {
        headerImage = (ImageView) rootView.findViewById(R.id.img_auto_header);
        titleView = (TextView) rootView.findViewById(R.id.txt_auto_hint);
        subtitleView = (TextView) rootView.findViewById(R.id.txt_auto_hint2);
        hintView = (TextView) rootView.findViewById(R.id.btn_add_car_input);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_empty_wz);
        configList = (ListView) rootView.findViewById(R.id.list_user_car);
        listLayout = (LinearLayout) rootView.findViewById(R.id.layout_list_wz);
        rootView.findViewById(R.id.layout_add_car).setOnClickListener(this);
        bottomLayout = (FrameLayout) rootView.findViewById(R.id.layout_bottom_button);
        rootView.findViewById(R.id.carTabRefreshBtn).setOnClickListener(this);
        addButtonLayout = (FrameLayout) rootView.findViewById(R.id.layout_add_car);
    }

    private void initList() {
        context = getActivity();
        loadConfigs();

        configAdapter = new ViolationConfigAdapter(getActivity(), configs);
        configList.setAdapter(configAdapter);
        configList.setOnItemClickListener(new ViolationConfigItemClickListener(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landeza.car.activity.car.ViolationAutoFragment");
        // Registered on the host activity; it must be paired with the unregister in onDestroyView,
        // or the activity leaks the receiver.
        getActivity().registerReceiver(receiver, filter);
    }

    final void loadConfigs() {
        CarServiceApi carServiceApi = new CarServiceApi(new ViolationConfigCallback(this));
        ((BaseActivity) getActivity()).showLoadingDialog("请稍候");
        carServiceApi.getFineAutoConfigs();
    }

    final void updateEmptyState() {
        if (configs.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
        } else {

            emptyLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
        // Cap of three: with 0 to 2 configs the add button shows, and with 3 or more it is hidden.
        if (configs.size() >= 3) {
            addButtonLayout.setVisibility(View.GONE);
        } else {
            addButtonLayout.setVisibility(View.VISIBLE);
        }
        // Runs for both empty and non-empty lists, so the adapter always matches configs.
        configAdapter.setConfigs(configs);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add_car:
                NetUtils.logPoint("172-1");
                Intent intent = new Intent(getActivity(), ViolationAddCarActivity.class);
                Bundle bundle = new Bundle();
                // Tells ViolationAddCarActivity it is creating a new car rather than editing one.
                bundle.putBoolean("isNewCar", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.carTabRefreshBtn:
                loadConfigs();
                break;
        }
    }
}
