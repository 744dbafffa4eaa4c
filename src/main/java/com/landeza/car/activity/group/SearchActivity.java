/*
 * Runs a search screen that shows one of four stacked panes in a single frame: search history with
 * hot tags, a hint list, paged question results, and a network-error pane. initView inflates and
 * binds the panes, loads the signed-in member's history from preferences, requests six hot tags,
 * registers a broadcast receiver, and then wires the adapters and listeners. A search term passed
 * in the launching intent is searched at once. handleSearch puts the term at the top of the
 * history and sends a paged request whose reply goes to a callback. currentView tracks the visible
 * pane, and switchView is the place that changes it. Hot tags can also be cached in and restored
 * from car preferences and shown in six footer tag views.
 */
package com.landeza.car.activity.group;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.adapter.CollapsibleStringAdapter;
import com.landeza.car.activity.group.adapter.HintAdapter;
import com.landeza.car.activity.group.adapter.HotTagAdapter;
import com.landeza.car.activity.group.adapter.QuestionListAdapter2;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Hint;
import com.landeza.car.entitys.HotTag;
import com.landeza.car.entitys.Question;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnLayoutChangeListener, View.OnTouchListener {
    /**
     * Serves as both index 0 and the zero bound: history inserts go to position 0, the history
     * sublist starts there, the tag loops start there, and addHistoryFooter compares the footer
     * count against it.
     */
    private static final int SEARCH_KEY = 0;
    /**
     * Message code that loadTags posts to uiHandler after it restores the cached tags.
     */
    private static final int HOT_TAGS_KEY = 1;
    /**
     * bindResultViews sets these strings as the tags of the four panes, and switchView reads them
     * to tell which pane it has switched to.
     */
    private static final String DEFAULT_VIEW = "defaultView";
    private static final String HINT_VIEW = "hintView";
    private static final String RESULT_VIEW = "resultView";
    private static final String ERROR_VIEW = "errorView";

    private TextView clearHistoryText;
    EditText searchEdit;
    ImageButton clearButton;
    private Button backButton;
    ListView defaultList;
    private ListView hintList;
    ListView resultList;
    private BottomButton askButton;
    private GridView hotTagGrid;
    private HotTagAdapter hotTagAdapter;
    HintAdapter hintAdapter;
    private CollapsibleStringAdapter historyAdapter;
    QuestionListAdapter2 questionAdapter;
    private ImageView refreshIcon;
    private TextView refreshText;
    private TextView errorText;
    private ImageView searchIcon;
    private TextView tagView1, tagView2, tagView3, tagView4, tagView5, tagView6;
    private FrameLayout errorLayout;
    private View historyFooter;
    private View resultHeader;
    LinearLayout resultHeaderLayout;
    private LinearLayout defaultLayout;
    private String searchContext;
    private View historyDivider;
    LayoutInflater layoutInflater;
    private View currentView;
    View defaultView;
    View hintView;
    View resultView;
    View errorView;
    private FrameLayout viewContainer;
    PullToRefreshView pullRefreshView;
    List<String> historyList = new ArrayList<String>();
    List<HotTag> hotTags = new ArrayList<HotTag>();
    List<Hint> hints = new ArrayList<Hint>();
    List<Question> questions = new ArrayList<Question>();
    List<Question> relatedQuestions = new ArrayList<Question>();
    /**
     * Zero-based page of results sent with each search; handleSearch(true) resets it to 0.
     */
    int pageNumber = 0;
    private int pageSize = 20;
    private List<TextView> tagViews = new ArrayList<TextView>();
    /**
     * True while the history list shows every entry. updateHistoryView sets it from the entry
     * count and historyCleared.
     */
    private boolean historyExpanded = false;
    /**
     * Set once the user taps "see more". After that, updateHistoryView keeps any list of more than
     * three entries expanded under the "clear history" label.
     */
    private boolean historyCleared = false;
    /**
     * While true, tapping the search box makes its cursor visible again.
     */
    boolean inputFocusable = true;
    /**
     * Counts loadTags calls. From the second call on, each call shows a retry toast.
     */
    private int loadFailCount = 0;
    boolean pending = false;
    Handler uiHandler = new SearchHandler(this);

    private BroadcastReceiver refreshReceiver = new SearchFinishReceiver(this);

    TextWatcher searchWatcher = new SearchTextWatcher(this);

    /**
     * The order matters: the layout must be set before any lookups, and initData must load
     * historyList before setupViews builds historyAdapter from it.
     */
    @Override
    protected void initView() {
        layoutInflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_search);
        searchContext = getIntent().getStringExtra("searchCtx");
        bindResultViews();
        bindSearchViews();
        initData();
        setupViews();
    }

    private void bindResultViews() {
        viewContainer = (FrameLayout) this.findViewById(R.id.contentLayout);
        // Each pane is inflated with a null parent and then added to the same FrameLayout, so all
        // four overlap. setupViews then hides every pane except the default one.
        defaultView = layoutInflater.inflate(R.layout
                .search_default_layout, null);
        hintView = layoutInflater.inflate(R.layout
                .item_choose_trouble_hint_view, null);
        resultView = layoutInflater.inflate(R.layout
                .item_search_result_layout1, null);
        errorView = layoutInflater.inflate(R.layout.error_layout1, null);
        defaultView.setTag(DEFAULT_VIEW);
        hintView.setTag(HINT_VIEW);
        resultView.setTag(RESULT_VIEW);
        errorView.setTag(ERROR_VIEW);
        viewContainer.addView(defaultView);
        viewContainer.addView(hintView);
        viewContainer.addView(resultView);
        viewContainer.addView(errorView);

        // Lists, buttons and the refresh view are looked up inside the pane that holds them, so
        // each reference is tied to that pane's inflated layout.
        defaultList = (ListView) defaultView.findViewById(R.id
                .search_list_view);
        hotTagGrid = (GridView) defaultView.findViewById(R.id
                .lv_hot_tag_grid);
        defaultLayout = (LinearLayout) defaultView.findViewById(R.id
                .defaultLayout);
        hintList = (ListView) hintView.findViewById(R.id.hintListView);
        resultList = (ListView) resultView.findViewById(R.id
                .search_result_list);
        askButton = (BottomButton) resultView.findViewById(R.id
                .bt_bottom_button);
        pullRefreshView = (PullToRefreshView) resultView.findViewById(R
                .id.pull_to_refresh);
        errorText = (TextView) errorView.findViewById(R.id.tb_no);
        errorLayout = (FrameLayout) errorView.findViewById(R.id.search_error);
    }

    @Override
    protected void onResume() {
        // This runs each time the screen comes back to the front. Opening the ask screen sets
        // pageIndex to 6, so returning here puts it back to 4.
        super.onResume();
        Constant.pageIndex = 4;
    }

    private void bindSearchViews() {
        searchEdit = (EditText) findViewById(R.id.et_search_content);
        clearButton = (ImageButton) findViewById(R.id.ib_clear_search_ctx);
        backButton = (Button) findViewById(R.id.bt_back_adv);
        searchIcon = (ImageView) findViewById(R.id.iv_search_icon);
    }

    private void initData() {
        // mContext is the context the empty-search Toast in handleSearch uses.
        mContext = this;
        loadHistory();
        requestHotTags();
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landeza.car.activity." +
                "group.searchActivity");
        registerReceiver(refreshReceiver, filter);
    }

    private void loadHistory() {
        // History is stored per member id under the "history" key. Guests and members with an
        // empty id start from an empty in-memory list.
        if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser
                .memberId)) {
            historyList = (List) CommonUtils.getFromPrefs(App.currentUser
                            .memberId,
                    "history", new SearchHistoryTypeToken
                            (this).getType());
        }
        // If the stored read gives null, an empty list takes its place so later add, contains and
        // size calls work.
        if (historyList == null) {
            historyList = new ArrayList<String>();
        }
    }

    private void requestHotTags() {
        // Six tags are requested to match the six footer tag views and the exact-size check in
        // fillTagViews. The reply goes to SearchResultCallback2.
        QuestionApi api = new QuestionApi(new SearchResultCallback2(this));
        RequestParams params = new RequestParams();
        if (App.currentUser != null) {
            params.put("memberId", App.currentUser.memberId);
        }
        params.put("pageSize", 6);
        api.getHotTags(params);
    }

    private void setupViews() {
        // currentView must point at a pane before switchView runs, because switchView hides
        // whatever currentView holds.
        currentView = defaultView;
        defaultView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        switchView(defaultView);
        searchEdit.addTextChangedListener(searchWatcher);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        askButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        hotTagAdapter = new HotTagAdapter(this, hotTags);
        hotTagGrid.setAdapter(hotTagAdapter);
        hotTagGrid.setOnItemClickListener(new HotTagClickListener2(this));
        historyAdapter = new CollapsibleStringAdapter(this, historyList);
        // The footer must exist before updateHistoryView runs, since that method changes
        // clearHistoryText and historyDivider, which come from the footer's inflated layout.
        addHistoryFooter();
        updateHistoryView();
        defaultList.setAdapter(historyAdapter);
        defaultList.setOnItemClickListener(new SearchSuggestClickListener
                (this));
        searchEdit.setOnKeyListener(new SearchKeyListener(this));
        hintAdapter = new HintAdapter(this, hints, "");
        hintList.setAdapter(hintAdapter);
        hintList.setOnItemClickListener(new HintClickListener(this));
        questionAdapter = new QuestionListAdapter2(this,
                questions);
        // The header is added before setAdapter, because older ListView versions throw when a
        // header is added after the adapter. This call also assigns resultHeaderLayout, which is
        // hidden a few lines below.
        addResultHeader();
        resultList.setAdapter(questionAdapter);
        resultList.setOnItemClickListener(new TroubleItemClickListener
                (this));
        // In LOAD_MORE mode only a pull at the bottom of the list fires the footer listener
        // attached next.
        pullRefreshView.setMode(in.srain.cube.views.ptr.PtrFrameLayout.Mode.LOAD_MORE);
        pullRefreshView.setOnFooterRefreshListener(new
                FooterRefreshListener3(this));
        resultHeaderLayout.setVisibility(View.GONE);
        errorText.setText("当前网络异常,请重试");
        // The lists and panes share one touch listener, which hides the soft keyboard on a touch
        // (see onTouch).
        resultList.setOnTouchListener(this);
        defaultList.setOnTouchListener(this);
        hintView.setOnTouchListener(this);
        hintList.setOnTouchListener(this);
        defaultLayout.setOnTouchListener(this);
        // A term from the launching intent is put in the box and searched from the first page
        // right away.
        if (!TextUtils.isEmpty(searchContext)) {
            searchEdit.setText(searchContext);
            handleSearch(true);
        }
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.ib_clear_search_ctx:
                searchEdit.setText("");
                break;
            case R.id.tv_search_refresh:// 刷新
                // The icon runs the text's case (not its click, which isFastClick drops), so both
                // run the same spin-and-reload path.
                onClickId(R.id.tv_refresh_text);
                break;
            // Tapping the error pane repeats the current term, starting again from page 0.
            case R.id.search_error:
                handleSearch(true);
                break;
            case R.id.bt_back_adv:
                // The log point depends on which pane is on screen when back is tapped: 182-1 for
                // the default or hint pane, 183-1 for the result or error pane.
                if (defaultView.isShown() || hintView.isShown()) {
                    NetUtils.logPoint("182-1");
                } else if (resultView.isShown() || errorView.isShown()) {
                    NetUtils.logPoint("183-1");
                }
                onBackPressed();
                break;
            case R.id.tv_history_expand:
                // The first tap, while the label reads "see more", expands the list and sets
                // historyCleared so later redraws keep the "clear history" label. A tap while
                // expanded wipes the whole history.
                if (historyExpanded) {
                    NetUtils.logPoint("182-4");
                    clearHistory();
                } else {
                    historyExpanded = true;
                    historyCleared = true;
                    Logger.logHttp("tvCleanHistory");
                    historyAdapter.setItems(historyList,
                            historyExpanded);
                    clearHistoryText.setText("清除历史");
                }
                break;
            case R.id.tv_refresh_text:
                NetUtils.logPoint("182-6");
                // Spins refreshIcon one full turn around its center over 500 ms while the hot tags
                // are requested again.
                AnimationSet animation = new AnimationSet(true);
                RotateAnimation rotateAnim = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation
                        .RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setDuration(500);
                animation.addAnimation(rotateAnim);
                refreshIcon.startAnimation(animation);
                requestHotTags();
                break;
            case R.id.bt_bottom_button:
                NetUtils.logPoint("183-4");
                // The shared Constant flags are set before AskActivity starts. onResume puts
                // pageIndex back to 4 when the user returns.
                Constant.locationEnabled = true;
                Constant.pageIndex = 6;
                startActivity(new Intent(SearchActivity.this, AskActivity.class));
                break;
            case R.id.et_search_content:
                // The cursor shows only while inputFocusable is true; handleSearch
                // hides it again on each search.
                if (inputFocusable) {
                    searchEdit.setCursorVisible(true);
                }
                break;
            default:
                break;
        }
    }

    public void saveSearchHistory() {
        String text = searchEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // Removing an existing copy first moves a repeated term to the top instead of listing
            // it twice.
            if (historyList.contains(text)) {
                historyList.remove(text);
            }
            historyList.add(SEARCH_KEY, text);
            // Example: with 15 entries, a new term makes 16, which is above 15, so only positions
            // 0 to 13 are kept, leaving 14. A list that grows from 14 to 15 is left as it is.
            if (historyList.size() > 15) {
                historyList = historyList.subList(SEARCH_KEY, 14);
            }
            // Only a signed-in member's list is written back; for guests the history lives only in
            // memory.
            if (App.currentUser != null) {
                CommonUtils
                        .saveToPrefs(App.currentUser.memberId, historyList,
                                "history");
            }
            updateHistoryView();
        }
    }

    public void clearHistory() {
        // Storage is touched only for a signed-in member. The in-memory list is emptied in place
        // and redrawn either way.
        if (App.currentUser != null) {
            CommonUtils.saveToPrefs(App.currentUser.memberId,
                    null, "history");
        }
        historyList.clear();
        updateHistoryView();
    }

    public void removeHistory(String keyword) {
        // An empty keyword, or one not in the list, is ignored, so nothing is saved or redrawn for
        // it.
        if (!TextUtils.isEmpty(keyword)) {
            if (historyList.contains(keyword)) {
                historyList.remove(keyword);
                if (App.currentUser != null) {
                    CommonUtils.saveToPrefs(App.currentUser
                                    .memberId, historyList,
                            "history");
                }
                updateHistoryView();
            }
        }
    }

    private void addHistoryFooter() {
        // If a footer is already present the method returns, so the footer and the six tag views
        // are never added twice.
        if (defaultList.getFooterViewsCount() > SEARCH_KEY) {
            return;
        }
        historyFooter = layoutInflater.inflate(R.layout
                .search_history_footer, null);
        historyDivider = historyFooter.findViewById(R.id.h_search_divider);
        clearHistoryText = (TextView) historyFooter
                .findViewById(R
                        .id.tv_history_expand);
        refreshIcon = (ImageView) historyFooter
                .findViewById(R.id
                        .tv_search_refresh);
        refreshText = (TextView) historyFooter
                .findViewById(R.id
                        .tv_refresh_text);
        tagView1 = (TextView) historyFooter
                .findViewById(R.id
                        .tag1);
        tagView2 = (TextView) historyFooter
                .findViewById(R.id
                        .tag2);
        tagView3 = (TextView) historyFooter
                .findViewById(R.id
                        .tag3);
        tagView4 = (TextView) historyFooter
                .findViewById(R.id
                        .tag4);
        tagView5 = (TextView) historyFooter
                .findViewById(R.id
                        .tag5);
        tagView6 = (TextView) historyFooter
                .findViewById(R.id
                        .tag6);
        // This order fixes each tag view's index: position i shows hotTags.get(i) in fillTagViews
        // and passes i to its HotTagClickListener.
        tagViews.add(tagView1);
        tagViews.add(tagView2);
        tagViews.add(tagView3);
        tagViews.add(tagView4);
        tagViews.add(tagView5);
        tagViews.add(tagView6);
        refreshText.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);
        clearHistoryText.setOnClickListener(this);
        defaultList.addFooterView(historyFooter);
        // The toggle and divider start hidden; updateHistoryView shows them once there are more
        // than three entries.
        clearHistoryText.setVisibility(View.GONE);
        historyDivider.setVisibility(View.GONE);
        historyFooter.setOnClickListener(new SearchClickListener(this));
        // Must run after tagViews is filled, because it loops over that list.
        setupTagClicks();
    }

    // 切换View， DefaultView -- HintView -- ResultView -- ErrorView
    void switchView(View v) {
        // Switching to the pane that is already current, or already on screen, does nothing.
        // Otherwise the old pane is hidden and v becomes the single visible pane.
        if (currentView == v || v.isShown()) {
            return;
        }
        currentView.setVisibility(View.GONE);
        currentView = v;
        currentView.setVisibility(View.VISIBLE);
        if (defaultView.isShown() || hintView.isShown()) {
            if (!DEFAULT_VIEW.equals(v.getTag())
                    && !HINT_VIEW.equals(v.getTag())) {
                NetUtils.logPoint("184-73");
            }
        }
        if (resultView.isShown() || errorView.isShown()) {
            if (!RESULT_VIEW.equals(v.getTag()) &&
                    !ERROR_VIEW.equals(v.getTag())) {
                NetUtils.logPoint("184-72");
            }
        }
    }

    void handleSearch(boolean refresh) {
        // Each search hides the cursor. The search-box click case shows it again only while
        // inputFocusable is true.
        searchEdit.setCursorVisible(false);
        searchEdit.requestFocus();
        // A refresh starts over at page 0 and scrolls the results back to the top. Without it,
        // pageNumber keeps whatever value it already holds.
        if (refresh) {
            pageNumber = 0;
            resultList.smoothScrollToPosition(0);
        }
        // A blank or whitespace-only term shows a "search content cannot be empty" toast and
        // empties the box instead of sending a request; for example, "  " becomes "".
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            Toast.makeText(mContext, "搜索内容不可为空", Toast
                    .LENGTH_SHORT).show();
            searchEdit.setText("");
        } else {
            saveSearchHistory();
            QuestionApi api = new QuestionApi(new SearchResultCallback
                    (this));
            RequestParams params = new RequestParams();
            // The term is sent as typed, untrimmed, with pageSize 20. The loading dialog opens
            // before the request, and the reply goes to SearchResultCallback.
            params.put("text", searchEdit.getText()
                    .toString());
            if (App.currentUser != null) {
                params.put("memberId", App.currentUser
                        .memberId);
            }
            params.put("pageNumber", pageNumber);
            params.put("pageSize", pageSize);
            showLoadingDialog("");
            api.searchQuestions(params);
        }
    }

    private void addResultHeader() {
        resultHeader = layoutInflater.inflate(R.layout
                .item_search_result_header, null);
        resultHeaderLayout = (LinearLayout) resultHeader.findViewById(R
                .id.resultHeaderLayout);
        resultList.addHeaderView(resultHeader);
    }

    // 加载缓存的热门标签信息
    final void loadTags() {
        // Example: on the first call loadFailCount goes from 0 to 1 with no toast; on the second
        // call the toast shows and the count becomes 2. hotTags is then replaced by the cached
        // list, and HOT_TAGS_KEY is posted to uiHandler so its handling runs on the looper the
        // handler was created on.
        if (loadFailCount > 0) {
            Toast.makeText(this, "操作失败，请重试", Toast.LENGTH_SHORT).show();
        }
        loadFailCount++;
        if (hotTags == null) {
            hotTags = new ArrayList<HotTag>();
        }
        hotTags = loadCachedTags();
        uiHandler.sendEmptyMessage(HOT_TAGS_KEY);
    }

    @Override
    protected void onDestroy() {
        // Unregistering the receiver from initData here keeps it from outliving the activity.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    // 缓存热门标签
    final void saveCachedTags() {
        // Writes the current hotTags under the "tags" key, which loadCachedTags reads back.
        CommonUtils.saveToCarPrefs(hotTags,
                "tags");
    }

    // 加载缓存的热门标签
    private List<HotTag> loadCachedTags() {
        // Reads the same "tags" key that saveCachedTags writes, using a type token for the list's
        // element type, and returns the value exactly as read.
        final List<HotTag> tags = (List) CommonUtils.getFromCarPrefs(
                "tags", new SearchHotTagTypeToken
                        (this).getType());
        return tags;
    }

    // 更新搜索历史的显示信息，显示为"查看更多"或者"清除历史"
    private void updateHistoryView() {
        // Example: five entries with historyCleared false give the "see more" label and a
        // collapsed list. Two entries hide the toggle and show the whole list, since there is
        // nothing to collapse.
        if (historyList.size() > 3) {
            clearHistoryText.setVisibility(View.VISIBLE);
            historyDivider.setVisibility(View.VISIBLE);
            if (historyCleared) {
                clearHistoryText.setText("清除历史");
                historyExpanded = true;
            } else {
                clearHistoryText.setText("查看更多");
                historyExpanded = false;
            }
        } else {
            clearHistoryText.setVisibility(View.GONE);
            historyDivider.setVisibility(View.GONE);
            clearHistoryText.setText("清除历史");
            historyExpanded = true;
        }
        historyAdapter.setItems(historyList,
                historyExpanded);
    }

    final boolean fillTagViews() {
        boolean success = false;
        // Only exactly six tags fill the views, one per tag view in order. Any other count leaves
        // their text unchanged and returns false.
        if (hotTags.size() == 6) {
            for (int i = SEARCH_KEY; i < 6; i++) {
                tagViews.get(i).setText(hotTags.get(i).getContent());
            }
            success = true;
        }
        return success;
    }

    private void setupTagClicks() {
        // Each tag view's listener gets its own index, which matches the order of hotTags.
        for (int i = SEARCH_KEY; i < tagViews.size(); i++) {
            tagViews.get(i)
                    .setOnClickListener(new HotTagClickListener(this,
                            i));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The keyboard is hidden on any touch unless the hint pane is current. Returning false
        // leaves the touch unconsumed, so the lists still scroll and their items still receive
        // clicks.
        if (currentView != hintView) {
            DialogFactory.hideKeyboard(this);
        }
        return false;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int
            bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }

}
