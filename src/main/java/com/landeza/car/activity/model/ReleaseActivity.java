/*
 * Hosts three top tabs, each backed by its own fragment, and switches between them while moving a
 * shared publish button's listener to match. initFragments finds the views, adds all three
 * fragments in one commit and then binds the tab clicks. It finishes by clicking the talk tab, so
 * that tab is shown first. onClick shows the chosen fragment by tag, restyles the tabs through
 * updateTabs and points the publish button at that tab's listener.
 */
package com.landeza.car.activity.model;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.model.fragment.ActiveFragment;
import com.landeza.car.activity.model.fragment.TalkFragment;
import com.landeza.car.activity.model.fragment.TicketFragment;
import com.landeza.car.util.NetUtils;

public class ReleaseActivity extends BaseTalkFragmentActivity implements View.OnClickListener {
    /*! top tabs */

    private TextView activeTab, talkTab, ticketTab;
    /*! coloring */
    private TextView activeIndicator, talkIndicator, ticketIndicator;
    /*! right button */
    private ImageView publishButton;

    /**
     * There is one publish-button listener per tab; each is built once and swapped in by onClick.
     */
    View.OnClickListener activeClickListener = new ActiveTabClickListener(this);

    View.OnClickListener talkClickListener = new TalkTabClickListener(this);

    View.OnClickListener ticketClickListener = new TicketTabClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
    }

    @Override
    public void initFragments() {

        // The order matters: the views must be found before the tabs get listeners, and the
        // fragments must be added and committed before performClick asks for one by tag.
        initView();

        addFragments();

        bindListeners();
    }

    private void bindListeners() {
        activeTab.setOnClickListener(this);
        talkTab.setOnClickListener(this);
        ticketTab.setOnClickListener(this);

        // performClick runs onClick for the talk tab, which shows its fragment, highlights the tab
        // and sets the publish listener.
        talkTab.performClick();
        findViewById(R.id.btn_common_back).setOnClickListener(new ReleaseBackListener(this));
    }

    @Override
    protected void initView() {
        activeTab = (TextView) findViewById(R.id.tv_title_tab1);
        talkTab = (TextView) findViewById(R.id.tv_title_tab2);
        ticketTab = (TextView) findViewById(R.id.tv_title_tab3);

        activeIndicator = (TextView) findViewById(R.id.tv_indicator_tab1);
        talkIndicator = (TextView) findViewById(R.id.tv_indicator_tab2);
        ticketIndicator = (TextView) findViewById(R.id.tv_indicator_tab3);

        publishButton = (ImageView) findViewById(R.id.btn_common_right);
    }

    @Override
    public void onBackPressed() {
        // The log point is recorded only after the default back handling has run.
        super.onBackPressed();

        NetUtils.logPoint("20-2");
    }

    private void addFragments() {
        ActiveFragment activeFragment = new ActiveFragment();
        // All three fragments go into the same container under fixed tags, and showFragment later
        // picks among them by these tags.
        addFragment(R.id.content, activeFragment, "TAG_ACTIVE");

        TalkFragment talkFragment = new TalkFragment();
        addFragment(R.id.content, talkFragment, "TAG_TALK");

        TicketFragment ticketFragment = new TicketFragment();
        addFragment(R.id.content, ticketFragment, "TAG_TICKET");

        commitEditor();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_tab1:
                showFragment("TAG_ACTIVE");
                updateTabs("TAG_ACTIVE");
                publishButton.setOnClickListener(activeClickListener);
                break;
            case R.id.tv_title_tab2:
                showFragment("TAG_TALK");
                updateTabs("TAG_TALK");
                publishButton.setOnClickListener(talkClickListener);
                break;
            case R.id.tv_title_tab3:
                showFragment("TAG_TICKET");
                updateTabs("TAG_TICKET");
                publishButton.setOnClickListener(ticketClickListener);
                break;
        }
    }

    /**
     * Resets all three tabs to the unselected look, then styles only the chosen one. Despite their
     * names, bigSize and smallSize hold colors: opaque white, and white with alpha 0x7f, which is
     * about half transparent. Any tag other than TAG_ACTIVE or TAG_TICKET highlights the talk tab.
     */
    private void updateTabs(String tagTag) {
        int bigSize = Color.parseColor("#ffffff");
        int smallSize = Color.parseColor("#7fffffff");

        activeTab.setTextColor(smallSize);
        talkTab.setTextColor(smallSize);
        ticketTab.setTextColor(smallSize);

        // Unselected tabs use size 15 and the selected one uses 20, in the scaled-pixel units that
        // setTextSize(float) takes.
        activeTab.setTextSize(15);
        talkTab.setTextSize(15);
        ticketTab.setTextSize(15);

        activeIndicator.setBackgroundResource(R.drawable.bg_top_tab_gray);
        talkIndicator.setBackgroundResource(R.drawable.bg_top_tab_gray);
        ticketIndicator.setBackgroundResource(R.drawable.bg_top_tab_gray);

        if (tagTag.equals("TAG_ACTIVE")) {
            activeTab.setTextSize(20);
            activeTab.setTextColor(bigSize);
            activeIndicator.setBackgroundResource(R.drawable.bg_top_tab_red);
        } else if (tagTag.equals("TAG_TICKET")) {
            ticketTab.setTextSize(20);
            ticketTab.setTextColor(bigSize);

            ticketIndicator.setBackgroundResource(R.drawable.bg_top_tab_red);
        } else {
            talkTab.setTextSize(20);
            talkTab.setTextColor(bigSize);

            talkIndicator.setBackgroundResource(R.drawable.bg_top_tab_red);
        }

    }

}
