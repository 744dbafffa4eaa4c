/*
 * Picks masters to invite for a question. The selection is held twice: selectedMasters maps id to
 * InviteMasterData and comes from the intent, while masterNameMap maps id to name and is given to
 * InviteMasterAdapter. Each slot remove button deletes from both maps, redraws the slots and
 * pushes the name map back to the adapter. loadMasters requests recommended masters with member,
 * car and location parameters, and searchMasters sends the typed text to a search endpoint.
 * Confirm returns the map and the adapter's selected names as the result.
 */
package com.landeza.car.activity.question;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.adapter.InviteMasterAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.InviteMasterData;
import com.landeza.car.entitys.SearchMasterResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMasterAskActivity extends BaseActivity {

    /**
     * List given to InviteMasterAdapter; searchMasters checks whether it holds anything.
     */
    List<InviteMasterData> masters = new ArrayList<InviteMasterData>();
    List<String> masterIds = new ArrayList<String>();
    /**
     * Id-to-name view of the selection that the adapter reads; it has to be kept in step with
     * selectedMasters.
     */
    Map<String, String> masterNameMap = new HashMap<String, String>();

    Handler handler = new SelectMasterAskHandler(this);

    private String carId;
    private String masterIcon;
    private String masterId;
    private String masterName;


    EditText searchInput;
    LinearLayout searchLayout;
    FrameLayout headerFrame;
    private FrameLayout refreshFrame;

    private Button confirmButton;
    private LinearLayout masterContainer;
    private ImageView backButton;

    List<SearchMasterResult> searchResults;
    private LinearLayout slot0Layout;
    private ImageView slot0Logo;
    private TextView slot0Name;
    private LinearLayout slot1Layout;
    private ImageView slot1Logo;
    private TextView slot1Name;
    private LinearLayout slot2Layout;
    private ImageView slot2Logo;
    private TextView slot2Name;
    private ImageView slot0Remove;
    private ImageView slot1Remove;
    private ImageView slot2Remove;

    InviteMasterAdapter masterAdapter;
    /**
     * The initial empty map is replaced in initView by the "masterMap" intent extra, which callers
     * must supply because its keySet is iterated right away.
     */
    HashMap<String, InviteMasterData> selectedMasters = new HashMap<String, InviteMasterData>();
    private ListView listView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_master_ask);

        headerFrame = (FrameLayout) findViewById(R.id.loadingLayout);
        refreshFrame = (FrameLayout) findViewById(R.id.reloadLayout);
        refreshFrame.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.biaoqian_left_icon);
        searchInput = (EditText) findViewById(R.id.search_input);
        confirmButton = (Button) findViewById(R.id.confirm_button);

        masterContainer = (LinearLayout) findViewById(R.id.master_container);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);

        slot0Layout = (LinearLayout) findViewById(R.id.master_slot0_layout);
        slot1Layout = (LinearLayout) findViewById(R.id.master_slot1_layout);
        slot2Layout = (LinearLayout) findViewById(R.id.master_slot2_layout);

        slot0Logo = (ImageView) findViewById(R.id.master_slot0_logo);
        slot1Logo = (ImageView) findViewById(R.id.master_slot1_logo);
        slot2Logo = (ImageView) findViewById(R.id.master_slot2_logo);

        slot0Remove = (ImageView) findViewById(R.id.slot0_remove);
        slot1Remove = (ImageView) findViewById(R.id.slot1_remove);
        slot2Remove = (ImageView) findViewById(R.id.slot2_remove);

        slot0Name = (TextView) findViewById(R.id.slot0_name);
        slot1Name = (TextView) findViewById(R.id.slot1_name);
        slot2Name = (TextView) findViewById(R.id.slot2_name);

        listView = (ListView) findViewById(R.id.master_list);

        carId = getIntent().getStringExtra("carId");
        masterIcon = getIntent().getStringExtra("masterIcon");
        masterId = getIntent().getStringExtra("masterId");
        masterName = getIntent().getStringExtra("masterName");
        selectedMasters = (HashMap<String, InviteMasterData>) getIntent().getSerializableExtra("masterMap");

        // Seeds the name map from the incoming selection, so the adapter starts with those masters
        // marked.
        for (String id : selectedMasters.keySet()) {
            masterNameMap.put(id, selectedMasters.get(id).name);
        }

        // Draws the preselected masters into the slots before the list loads.
        refreshSelectedMasters();


        masterAdapter = new InviteMasterAdapter(this, masters, masterNameMap, new SelectMasterAskListener(this));
        listView.setAdapter(masterAdapter);
        listView.setOnScrollListener(new SelectMasterAskScrollListener(this));

        loadMasters();

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The key listener and the text watcher both receive this activity.
        searchInput.setOnKeyListener(new SelectMasterSearchKeyListener(this));
        searchInput.addTextChangedListener(new SelectMasterSearchTextWatcher(this));


    }

    @Override
    public void onClickId(int id) {
        switch (id) {
        case R.id.biaoqian_left_icon:
            DialogFactory.hideKeyboard(this);
            NetUtils.logPoint("236-1");
            onBackPressed();
            break;
        // Returns the whole map under "masterMap" plus the adapter's selected names under "names".
        case R.id.confirm_button:
            NetUtils.logPoint("236-2");
            Intent intent = new Intent();
            intent.putExtra("masterMap", selectedMasters);
            intent.putExtra("names", masterAdapter.getSelectedNames());
            setResult(RESULT_OK, intent);
            DialogFactory.hideKeyboard(this);
            finish();
            break;
        case R.id.reloadLayout:
            loadMasters();
            break;
        case R.id.slot0_remove:
            NetUtils.logPoint("236-5");
            // The tag is the InviteMasterData that refreshSelectedMasters last drew into this
            // slot. Removing it from both maps and redrawing shifts the remaining masters into the
            // lower slots.
            InviteMasterData data = (InviteMasterData) slot0Remove.getTag();
            if (data != null) {
                if (selectedMasters.containsKey(data.id)) {
                    selectedMasters.remove(data.id);
                    refreshSelectedMasters();

                    if (masterNameMap.containsKey(data.id)) {
                        masterNameMap.remove(data.id);
                        masterAdapter.setSelected(masterNameMap);
                    }
                }
            }
            break;
        case R.id.slot1_remove:
            NetUtils.logPoint("236-5");
            data = (InviteMasterData) slot1Remove.getTag();
            if (data != null) {
                if (selectedMasters.containsKey(data.id)) {
                    selectedMasters.remove(data.id);
                    refreshSelectedMasters();

                    if (masterNameMap.containsKey(data.id)) {
                        masterNameMap.remove(data.id);
                        masterAdapter.setSelected(masterNameMap);
                    }
                }
            }
            break;
        case R.id.slot2_remove:
            NetUtils.logPoint("236-5");
            data = (InviteMasterData) slot2Remove.getTag();
            if (data != null) {
                if (selectedMasters.containsKey(data.id)) {
                    selectedMasters.remove(data.id);
                    refreshSelectedMasters();

                    if (masterNameMap.containsKey(data.id)) {
                        masterNameMap.remove(data.id);
                        masterAdapter.setSelected(masterNameMap);
                    }
                }
            }
            break;
        }
    }

    /**
     * Lays out at most three entries in HashMap iteration order, which need not match the order
     * they were picked; further entries get no slot. Example: with A, B and C shown, removing B
     * redraws A and C in slots 0 and 1 and leaves slot 2 hidden.
     */
    public void refreshSelectedMasters(){
        if (selectedMasters != null && selectedMasters.size() > 0) {
            masterContainer.setVisibility(View.VISIBLE);
            slot0Layout.setVisibility(View.GONE);
            slot1Layout.setVisibility(View.GONE);
            slot2Layout.setVisibility(View.GONE);
            int i = 0;
            // This loop variable shadows the masterId field.
            for (String masterId : selectedMasters.keySet()) {
                InviteMasterData master = selectedMasters.get(masterId);
                switch (i) {
                    case 0:
                        slot0Layout.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance()
                                .displayImage(master.logo, slot0Logo,
                                        ImageLoaderHelper.buildRoundedDisplayOptions(R.mipmap.default_icon, DensityUtil.dip2px(8.0F)));
                        slot0Name.setText(master.name);
                        slot0Remove.setTag(master);
                        slot0Remove.setOnClickListener(this);
                        break;
                    case 1:
                        slot1Layout.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance()
                                .displayImage(master.logo, slot1Logo,
                                        ImageLoaderHelper.buildRoundedDisplayOptions(R.mipmap.default_icon, DensityUtil.dip2px(8.0F)));
                        slot1Name.setText(master.name);
                        slot1Remove.setTag(master);
                        slot1Remove.setOnClickListener(this);
                        break;
                    case 2:
                        slot2Layout.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance()
                                .displayImage(master.logo, slot2Logo,
                                        ImageLoaderHelper.buildRoundedDisplayOptions(R.mipmap.default_icon, DensityUtil.dip2px(8.0F)));
                        slot2Name.setText(master.name);
                        slot2Remove.setTag(master);
                        slot2Remove.setOnClickListener(this);
                        break;
                }
                i++;
            }
        }else{
            masterContainer.setVisibility(View.GONE);
        }
    }

    void loadMasters() {
        RequestParams params = new RequestParams();

        // memberId comes from userInfo.id when available, else from currentUser.memberId, and is
        // left out when both are null.
        if (App.userInfo != null) {
            params.put("memberId", App.userInfo.id);
        }else if(App.currentUser != null){
            params.put("memberId", App.currentUser.memberId);
        }

        if (!TextUtils.isEmpty(carId)) {
            params.put("carId", carId);
        }

        // A coordinate of exactly 0 is not sent; each of lng and lat is checked on its own.
        if (Constant.longitude != 0) {
            params.put("lng", "" + Constant.longitude);
        }

        if (Constant.latitude != 0) {
            params.put("lat", "" + Constant.latitude);
        }

        QuestionApi2 api = new QuestionApi2(new SelectMasterAskCallback(this));
        api.recommendMaster(params);

        showLoadingDialog("");
    }

    void searchMasters() {
        // The trimmed text is used both for the empty check and as the "text" parameter.
        String masterName = searchInput.getText().toString().trim();
        // Empty text returns early only when no masters are loaded. With masters loaded, it posts
        // message 0 to the handler and still sends the request below.
        if (TextUtils.isEmpty(masterName)) {
            if (masters == null || masters.size() <= 0) {
                return;
            }
            handler.sendEmptyMessage(0);
        }

        RequestParams params = new RequestParams();

        params.put("text", masterName);
        if (App.userInfo != null) {
            params.put("memberId", App.userInfo.id);
        }else if(App.currentUser != null){
            params.put("memberId", App.currentUser.memberId);
        }
        QuestionApi api = new QuestionApi(new SelectMasterAskCallback2(this));
        api.seMasterQuestions(params);

        // The search results area is shown as soon as the request is sent, before any response
        // arrives.
        searchLayout.setVisibility(View.VISIBLE);
    }
}
