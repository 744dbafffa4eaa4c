/*
 * Hosts two list fragments, SA and store, in one container and switches between them with two
 * tabs, while a sort popup and a city filter popup drop down below the top layout. onCreate binds
 * the views and picks the first tab from the intent's "tag" extra through performClick, so the
 * normal tab path runs. It then loads addresses into addressList and posts message 5 or 0 to
 * messageHandler, or starts an async fetch when no list is at hand. The filter and sort tabs each
 * dismiss the other popup, and sortType, areaName and addressName persist between popup openings.
 */
package com.landeza.car.activity.store;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.store.fragment.SaFragment;
import com.landeza.car.activity.store.fragment.StoreFragment;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.callback.StringKeyValueCallback;
import com.landeza.car.util.AddressHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Address;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends BaseStoreFragmentActivity {
    /**
     * Set by selectTab to 1 for the SA tab and 2 for the store tab, then read to pick the sort
     * label; being static, its value outlives any single instance of the activity.
     */
    public static int currentTab = 1;
    ImageView closeIcon;
    TextView headerText;
    TextView sortLabel;
    TextView locationText;
    Handler messageHandler = new StoreMessageHandler(this);
    List<Address> addressList = new ArrayList<Address>();
    boolean mapMode = false;
    public String addressName;
    public String areaName;
    /**
     * "1" or empty makes selectTab show a "nearby" label for the current tab; any other value
     * shows the top-rated label.
     */
    String sortType = "1";
    /**
     * Cleared when the location result arrives (message 4 of the handler).
     */
    boolean locating = false;
    private boolean hasPending = false;
    private RelativeLayout saTab;
    private RelativeLayout storeTab;
    private RelativeLayout mapTab;
    private RelativeLayout filterTab;
    private RelativeLayout sortTab;
    private TextView saTabText;
    private TextView storeTabText;

    private View storeIndicator;
    private View saIndicator;

    View.OnClickListener tabClickListener = new StoreRefreshClickListener(this);
    ClickCallback storeCallback = new StoreEmptyCallback(this);
    /**
     * The same callback instance is passed to both the sort popup and the city picker popup.
     */
    StringKeyValueCallback sortCallback = new StoreFilterCallback(this);

    private LinearLayout anchorLayout;
    private StorePopupWindow sortPopup;
    private CityPickerPopup filterPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        mContext = this;
        storeIndicator = findViewById(R.id.storeIndicator);
        saIndicator = findViewById(R.id.saIndicator);

        findViewById(R.id.loadingPinga).setOnClickListener(tabClickListener);
        findViewById(R.id.loadingPinga1).setOnClickListener(tabClickListener);
        findViewById(R.id.headerLeft).setOnClickListener(this);

        closeIcon = (ImageView) findViewById(R.id.mapCloseIcon);
        closeIcon.setOnClickListener(this);
        saTab = (RelativeLayout) findViewById(R.id.saTab);
        storeTab = (RelativeLayout) findViewById(R.id.storeTab);
        mapTab = (RelativeLayout) findViewById(R.id.mapTab);
        filterTab = (RelativeLayout) findViewById(R.id.filterTab);
        sortTab = (RelativeLayout) findViewById(R.id.sortTab);
        saTabText = (TextView) findViewById(R.id.sa_tab_text);
        storeTabText = (TextView) findViewById(R.id.store_tab_text);
        sortLabel = (TextView) findViewById(R.id.sortLabel);
        mapTab.setOnClickListener(this);
        saTab.setOnClickListener(this);
        storeTab.setOnClickListener(this);
        filterTab.setOnClickListener(this);
        sortTab.setOnClickListener(this);

        anchorLayout = (LinearLayout) findViewById(R.id.topLayout);
        locationText = (TextView) findViewById(R.id.filterLabel);
        headerText = (TextView) findViewById(R.id.headerText);
        // Any extra other than "TAG_STORE", including a missing one, opens the SA tab;
        // performClick routes through onClickId so the fragment, tab styling and popup dismissal
        // all happen as on a user tap.
        String tag = getIntent().getStringExtra("tag");
        if ("TAG_STORE".equals(tag)) {
            storeTab.performClick();
        } else {
            saTab.performClick();
        }
        // Runs after the views are bound because it writes locationText.
        loadAddresses();
    }

    @Override
    public void initContent() {
        addFragments();
    }

    private void addFragments() {
        // Both fragments share one container id; their tags are the keys that onClickId later
        // passes to showFragment to choose which one is visible.
        addFragment(R.id.storeFragment, new StoreFragment(storeCallback), "TAG_STORE");
        addFragment(R.id.storeFragment, new SaFragment(storeCallback), "TAG_SA");
        commitEditor();
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.headerLeft:
                NetUtils.logPoint("163-1");
                NetUtils.logPoint("164-1");
                onBackPressed();
                break;
            case R.id.mapTab:
            case R.id.mapCloseIcon:
                NetUtils.logPoint("163-3");
                NetUtils.logPoint("164-3");
                // Only acts while mapMode is false, hiding the close icon and closing any open
                // popup.
                if (!mapMode) {
                    closeIcon.setVisibility(View.GONE);
                    dismissPopups();
                }
                break;
            case R.id.filterTab:
                // A new filter popup is built only when none exists or the existing one is hidden,
                // so a second tap while it is open does not stack another; the sort popup is then
                // closed.
                if (filterPopup != null) {
                    if (!filterPopup.isShowing()) {
                        showFilterPopup();
                    }
                } else {
                    showFilterPopup();
                }
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                }
                break;
            case R.id.sortTab:
                // Closes the filter popup before opening the sort popup, mirroring the filter case
                // above.
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                if (sortPopup != null) {
                    if (!sortPopup.isShowing()) {
                        showSortPopup();
                    }
                } else {
                    showSortPopup();
                }
                break;
            case R.id.saTab:
                NetUtils.logPoint("163-2");
                NetUtils.logPoint("184-28");
                showFragment("TAG_SA");
                selectTab("TAG_SA");
                dismissPopups();
                break;
            case R.id.storeTab:
                NetUtils.logPoint("164-2");
                NetUtils.logPoint("184-29");
                showFragment("TAG_STORE");
                selectTab("TAG_STORE");
                dismissPopups();
                break;
        }
    }

    /**
     * Null-safe because either popup may never have been created yet.
     */
    final void dismissPopups() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
    }

    private void showSortPopup() {
        // A fresh popup is built on every opening with the current sortType; the sort label is
        // tinted with the brand color while it is open.
        sortPopup = new StorePopupWindow(StoreActivity.this, sortCallback, sortType);
        sortPopup.showAsDropDown(anchorLayout);
        sortPopup.setOnDismissListener(new StorePopupDismissListener(this));
        sortLabel.setTextColor(mContext.getResources().getColor(R.color.colorBrand));
    }

    private void showFilterPopup() {
        // With a selected city, the area name comes from it and the address name from the
        // city-to-address map looked up by its id; otherwise the Constant defaults fill only empty
        // fields, so earlier picks are kept.
        if (Constant.selectedKeyValue != null) {
            areaName = Constant.selectedKeyValue.name;
            addressName = AddressHelper.buildCityToAddressMap().get(Constant.selectedKeyValue.id).name;
        } else {
            if (TextUtils.isEmpty(areaName)) {
                areaName = Constant.cityCode;
            }
            if (TextUtils.isEmpty(addressName)) {
                addressName = Constant.plateLetterCode;
            }
        }
        // Anchored below topLayout like the sort popup; the location label takes the brand color
        // while it shows.
        filterPopup = new CityPickerPopup(StoreActivity.this, sortCallback, addressName, areaName);
        filterPopup.showAsDropDown(anchorLayout);
        NetUtils.logPoint("163-4");
        NetUtils.logPoint("164-7");
        filterPopup.setOnDismissListener(new StoreDismissListener(this));
        locationText.setTextColor(mContext.getResources().getColor(R.color.colorBrand));
    }

    private void selectTab(String tag) {
        // Both tabs are first reset to the normal look so exactly one ends highlighted; any tag
        // other than "TAG_SA" selects the store tab.
        saTab.setBackgroundResource(R.drawable.normal_bottom_white_bg);
        storeTab.setBackgroundResource(R.drawable.normal_bottom_white_bg);
        saIndicator.setVisibility(View.GONE);
        storeIndicator.setVisibility(View.GONE);
        saTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
        storeTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
        if (tag.equals("TAG_SA")) {
            saTab.setBackgroundResource(R.drawable.clockcell_title);
            saTabText.setTextColor(getResources().getColor(R.color.tab_text_selected));
            saIndicator.setVisibility(View.VISIBLE);
            currentTab = 1;
        } else {
            storeTab.setBackgroundResource(R.drawable.clockcell_title);
            storeTabText.setTextColor(getResources().getColor(R.color.tab_text_selected));
            storeIndicator.setVisibility(View.VISIBLE);
            currentTab = 2;
        }
        // Example: sortType "1" with tag "TAG_STORE" sets currentTab to 2 and shows "附近店铺";
        // sortType "2" shows "评分最高" on either tab.
        if (TextUtils.isEmpty(sortType) || "1".equals(sortType)) {
            if (currentTab == 1) {
                sortLabel.setText("附近人员");
            } else if (currentTab == 2) {
                sortLabel.setText("附近店铺");
            }
        } else {
            sortLabel.setText("评分最高");
        }
    }

    private void loadAddresses() {
        // With a selected city, addresses come from AddressHelper and an async load starts only
        // when that list is empty; the label and message 5 are sent either way.
        if (Constant.selectedKeyValue != null) {
            addressList = AddressHelper.getAddressList();
            if (addressList.size() <= 0) {
                AddressHelper.loadAddresses(new AddressListCallback(this));
            }
            locationText.setText(Constant.selectedKeyValue.name);
            messageHandler.sendEmptyMessage(5);
        } else {
            // Without a selected city, the cached list is used and the label shows the city code;
            // message 0 is sent only when the cache has entries, otherwise an async fetch runs
            // instead.
            addressList = NetUtils.loadCachedAddresses();
            locationText.setText(Constant.cityCode);
            if (addressList.size() <= 0) {
                NetUtils.fetchAddresses(new AddressSyncCallback(this));
            } else {
                messageHandler.sendEmptyMessage(0);
            }
        }
    }
}
