/*
 * Builds and drives the question tab: it inflates the layout, keeps view references, fills its
 * lists from saved preferences and bundled string resources, and then sends network requests for
 * questions, recommended articles and the raiders index. The results come back through callback
 * objects that each hold this fragment. sendQuestions hands a question list to the fragment's
 * handler. setupViews then lays out the horizontal article pager with its indicator dots, the
 * raiders banners and the category entry. A broadcast receiver is registered in onCreateView and
 * unregistered in onDestroyView; on each broadcast it resets paging and reloads.
 */
package com.landeza.car.activity.question;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.group.AskActivity;
import com.landeza.car.activity.group.CategoryActivity;
import com.landeza.car.activity.group.SearchActivity;
import com.landeza.car.activity.question.adapter.QuestionListAdapter;
import com.landeza.car.activity.question.adapter.QuestionRecyclerViewPagerAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Article;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.RaidersInfo;
import com.landeza.car.widget.HTPullToRefreshView;
import com.landeza.car.widget.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseFragment implements View.OnClickListener, ClickCallback {

    /**
     * The host activity, set in onCreateView. The adapters and the intents started from this
     * fragment use it.
     */
    public Context context;

    private View rootView;

    HTPullToRefreshView refreshView;
    private ListView listView;

    FrameLayout bannerOne, bannerTwo, bannerThree, bannerFour;
    LinearLayout articleEntry;
    LinearLayout categoryEntry;
    View categoryDivider;
    TextView bannerOneTitle, bannerTwoTitle, bannerThreeTitle, bannerFourTitle;
    ImageView bannerOneImage, bannerTwoImage, bannerThreeImage, bannerFourImage;
    LinearLayout indicatorContainer;
    LinearLayout headerContainer;
    RelativeLayout pagerContainer;
    RecyclerViewPager questionPager;
    ImageView[] indicatorImages;
    Button askButton;

    QuestionListAdapter adapter;

    List<Question> questions = new ArrayList<Question>();
    List<RaidersInfo> raiders = new ArrayList<RaidersInfo>();
    List<Article> articles = new ArrayList<Article>();

    MemberCar memberCar;
    /**
     * Page number sent as pageNumber. It starts at 0, and QuestionRefreshReceiver sets it back to
     * 0 before reloading.
     */
    int pageIndex = 0;
    private int pageSize = 30;
    protected Handler handler = new QuestionFragmentHandler(this);
    /**
     * Guard for question requests. loadQuestions sends a request only while this is false and sets
     * it to true; the method never clears it itself.
     */
    boolean loading = false;

    private QuestionRefreshReceiver refreshReceiver;

    long lastRefreshTime;

    Runnable pageRunnable = new BannerCheckRunnable(this);
    Handler scrollHandler = new BannerHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_main_question, container, false);
        context = getActivity();

        headerContainer = (LinearLayout) rootView.findViewById(R.id.header_container);
        indicatorContainer = (LinearLayout) rootView.findViewById(R.id.linear_indicator);

        pagerContainer = (RelativeLayout) rootView.findViewById(R.id.pager_container);
        articleEntry = (LinearLayout) rootView.findViewById(R.id.article_entry);
        questionPager = (RecyclerViewPager) rootView.findViewById(R.id.question_pager);
        bannerOne = (FrameLayout) rootView.findViewById(R.id.first_category);
        bannerTwo = (FrameLayout) rootView.findViewById(R.id.second_category);
        bannerThree = (FrameLayout) rootView.findViewById(R.id.third_category);
        bannerFour = (FrameLayout) rootView.findViewById(R.id.fourth_category);
        bannerOneTitle = (TextView) rootView.findViewById(R.id.first_category_title);
        bannerTwoTitle = (TextView) rootView.findViewById(R.id.second_category_title);
        bannerThreeTitle = (TextView) rootView.findViewById(R.id.third_category_title);
        bannerFourTitle = (TextView) rootView.findViewById(R.id.fourth_category_title);
        bannerOneImage = (ImageView) rootView.findViewById(R.id.first_category_img);
        bannerTwoImage = (ImageView) rootView.findViewById(R.id.second_category_img);
        bannerThreeImage = (ImageView) rootView.findViewById(R.id.third_category_img);
        bannerFourImage = (ImageView) rootView.findViewById(R.id.fourth_category_img);

        rootView.findViewById(R.id.iv_serach).setOnClickListener(this);
        categoryEntry = (LinearLayout) rootView.findViewById(R.id.category_entry);
        categoryDivider = rootView.findViewById(R.id.category_divider);

        rootView.findViewById(R.id.title_reset_layout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.title_reset).setOnClickListener(new ResetClickListener(this));

        // The default member car is read once here. loadCarInfo and loadCityRaiders add its car id
        // to their requests only when it is non-null.
        memberCar = MemberCarHelper.getDefaultMemberCar();
        askButton = (Button) rootView.findViewById(R.id.btn_ask);
        refreshView = (HTPullToRefreshView) rootView.findViewById(R.id.pull_refresh);
        listView = (ListView) rootView.findViewById(R.id.lv_display);

        askButton.setOnClickListener(this);

        // This must run before the adapter is built. loadCachedData replaces the list fields, so
        // an adapter built earlier would receive the empty initial lists instead.
        loadCachedData();
        adapter = new QuestionListAdapter(context, questions, raiders, articles, refreshView);

        listView.setAdapter(adapter);
        // Three independent requests: the first question page (not a pull-down), the recommended
        // articles and the raiders index.
        loadQuestions(false);
        loadCityRaiders();
        loadCarInfo();

        // 注册刷新
        refreshReceiver = new QuestionRefreshReceiver(this);
        // Broadcasts with this action reach QuestionRefreshReceiver. The receiver is registered on
        // the activity, so it must be unregistered on the same activity in onDestroyView.
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.landeza.car.activity.group.QuestionFragment");
        getActivity().registerReceiver(refreshReceiver, intentFilter2);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // BOTH enables pull-down refresh at the header and pull-up loading at the footer, each
        // with its own listener below.
        refreshView.setMode(in.srain.cube.views.ptr.PtrFrameLayout.Mode.BOTH);
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new QuestionFooterRefreshListener(this));

        listView.setOnItemClickListener(new QuestionItemClickListener(this));
        listView.setOnScrollListener(new QuestionScrollListener(this));
    }


    /**
     * Sends one page request: pageNumber and pageSize as strings, isEssence 0, and memberId only
     * when a user is logged in. isPullDown is passed to QuestionListCallback so it can tell a
     * refresh from a next-page load. A call made while a request is in flight does nothing.
     */
    public void loadQuestions(boolean isPullDown) {
        if (!loading) {
            loading = true;
            QuestionApi httpApi = new QuestionApi(new QuestionListCallback(this, isPullDown));
            RequestParams params = new RequestParams();
            params.put("pageNumber", pageIndex + "");
            params.put("pageSize", pageSize + "");
            params.put("isEssence", 0);
            if (App.currentUser != null) {
                params.put("memberId", App.currentUser.memberId);
            }
            httpApi.listQuestions(params);
        }
    }

    protected void loadCachedData() {

        // Saved questions are read only when the list is empty. If the "QuestionAll" preference is
        // missing, the null is replaced with an empty list, so the adapter never gets null.
        // Raiders and articles are always reloaded from string resources.
        if (questions == null || questions.size() <= 0) {
            questions = (List) CommonUtils.getFromCarPrefs("QuestionAll", new QuestionTypeToken(this).getType());
            if(questions == null) {
                questions = new ArrayList<Question>();
            }
        }

        raiders = loadRaiders();
        articles = loadArticles();
    }


    /**
     * Null or empty lists are dropped. Otherwise the list travels as msg.obj with what 0 to the
     * fragment's handler, which processes it on the handler's thread.
     */
    protected void sendQuestions(List<Question> list) {
        if(list == null || list.size() == 0)
            return;

        Message msg = Message.obtain();
        msg.obj = list;
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {

        // Each case records a log point before starting its screen. Constant.pageIndex is a shared
        // global value: it is 1 for ask and 6 for search. It is separate from this fragment's own
        // pageIndex.
        switch (v.getId()) {
            case R.id.btn_ask: // 提问

                NetUtils.logPoint("117-5");

                // The ask screen is opened with location enabled in the shared Constant state.
                Constant.locationEnabled = true;
                Constant.pageIndex = 1;
                startActivity(new Intent(getActivity(), AskActivity.class));

                break;
            case R.id.iv_serach: // 搜索

                NetUtils.logPoint("117-11");

                Constant.pageIndex = 6;
                startActivity(new Intent(getActivity(), SearchActivity.class));

                break;

            case R.id.category_entry:

                NetUtils.logPoint("117-9");

                context.startActivity(new Intent(context, CategoryActivity.class));
                break;

            case R.id.article_entry:

                NetUtils.logPoint("117-13");
                Intent intent = new Intent(context, ArticleListActivity.class);
                context.startActivity(intent);

                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This pairs with the registration in onCreateView, so each newly created view registers
        // one fresh receiver.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onClick2() {

    }

    /**
     * A failed pull-down load tells the user the network failed.
     */
    void onLoadFailed() {
        showNetErrorToast();
    }

    /**
     * This starting value is overwritten with the R.string.article_json resource on the first
     * loadArticles call.
     */
    String articleJson = "[{\"pic\":\"assets:\\\\/\\\\/common_article_pic1.jpg\",\"secondTitle\":\"\",\"url\":\"http:\\/\\/203.0.113.17:8082\\/platform\\/article\\/articleDetail.html\",\"firstTile\":\"购入二手车一天贬值30万？\",\"articleId\":\"123\"}]";

    /**
     * Parses the bundled article JSON with the app's Gson. ArticleTypeToken supplies the generic
     * list type, and the raw List cast lets the result be assigned to List<Article>.
     */
    final List<Article> loadArticles() {
        // 文章数据
        articleJson = App.getAppContext().getResources().getString(R.string.article_json);
        Logger.logHttp(articleJson);
        return (List) App.getGson().fromJson(articleJson, new ArticleTypeToken(this).getType());
    }

    /**
     * Requests the raiders index through getRaidersIndex, and RaidersListCallback receives the
     * result. The car id is optional: with no default member car, the request is sent without it.
     */
    public void loadCarInfo() {

        QuestionApi httpApi = new QuestionApi(new RaidersListCallback(this));
        RequestParams params = new RequestParams();
        if(memberCar != null) {
            params.put("carId", memberCar.getCarId());
        }
        httpApi.getRaidersIndex(params);
    }

    /**
     * Requests recommended articles through getRecommendArticles. cityId is always sent, taken
     * from Constant.cityShortName; carId is sent only when a member car is known.
     */
    public void loadCityRaiders() {
        QuestionApi httpApi = new QuestionApi(new ArticleListCallback(this));
        RequestParams params = new RequestParams();
        if(memberCar != null) {
            params.put("carId", memberCar.getCarId());
        }
        params.put("cityId", Constant.cityShortName);
        httpApi.getRecommendArticles(params);
    }

    /**
     * Asks MemberCarHelper to refresh the member's cars; QuestionDataCallback receives the
     * outcome.
     */
    public void refreshCarList() {
        MemberCarHelper.refreshMemberCars(new QuestionDataCallback(this));
    }

    /**
     * Same pattern as loadArticles, but reads R.string.carmeinvest_json and uses the
     * RaidersListType list type.
     */
    private List<RaidersInfo> loadRaiders() {
        String json = App.getAppContext().getResources().getString(R.string.carmeinvest_json);
        Logger.logHttp(json);
        return (List) App.getGson().fromJson(json, new RaidersListType(this).getType());
    }

    /**
     * Fills the header from the current articles and raiders lists, so those lists and all views
     * must already be set. It creates one indicator dot per article; for example, 3 articles give
     * a 3-element indicatorImages array and 3 inflated dots. removeAllViews runs first, so calling
     * it again does not add duplicate dots.
     */
    final void setupViews() {
        headerContainer.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        questionPager.setLayoutManager(layoutManager);

        // This local adapter shadows the list adapter field and is used only for the pager.
        QuestionRecyclerViewPagerAdapter adapter = new QuestionRecyclerViewPagerAdapter(context, articles);
        questionPager.setAdapter(adapter);
        questionPager.setHasFixedSize(true);
        questionPager.setLongClickable(true);
        indicatorImages = new ImageView[articles.size()];
        indicatorContainer.removeAllViews();

        for (int i = 0; i < articles.size(); i++) {
            View view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.item_indicator_layout, null);
            ImageView img = (ImageView) view.findViewById(R.id.iv_indicator);
            indicatorImages[i] = img;
            indicatorContainer.addView(view);
        }

        // 设置好indicator后，再开始下面的滑动
        handler.postDelayed(new BannerStartRunnable(this), 500);
        questionPager.addOnPageChangedListener(new BannerPageChangeListener(this));


        articleEntry.setOnClickListener(new ArticleListClickListener(this));

        // The first three banners are filled only when there are at least three raiders; with two
        // or fewer, no banner gets text, images or click listeners. The fourth banner gets
        // RaidersClickListener but no text or image from the list.
        if (raiders.size() > 2) {
            bannerOneTitle.setText(raiders.get(0).name);
            ImageLoader.getInstance().displayImage(raiders.get(0).imageUrl, bannerOneImage, ImageLoaderHelper.getRoundedDisplayOptions(0));

            bannerTwoTitle.setText(raiders.get(1).name);
            ImageLoader.getInstance().displayImage(raiders.get(1).imageUrl, bannerTwoImage, ImageLoaderHelper.getRoundedDisplayOptions(0));

            bannerThreeTitle.setText(raiders.get(2).name);
            ImageLoader.getInstance().displayImage(raiders.get(2).imageUrl, bannerThreeImage, ImageLoaderHelper.getRoundedDisplayOptions(0));

            bannerOne.setOnClickListener(new FirstTagClickListener(this));
            bannerTwo.setOnClickListener(new SecondTagClickListener(this));
            bannerThree.setOnClickListener(new ThirdTagClickListener(this));
            bannerFour.setOnClickListener(new RaidersClickListener(this));
        }

        List<MemberCar> carList = MemberCarHelper.getMemberCarList();

        // Category entry visibility: with no cars, or null, it is hidden. With exactly one car, it
        // is hidden if isZhunCheZhu() is true and shown otherwise. With two or more cars, it is
        // shown. The divider always follows the entry.
        if (carList != null && carList.size() > 0) {
            if (carList.size() == 1) {
                if (carList.get(0).isZhunCheZhu()) {
                    categoryEntry.setVisibility(View.GONE);
                    categoryDivider.setVisibility(View.GONE);
                } else {
                    categoryEntry.setVisibility(View.VISIBLE);
                    categoryDivider.setVisibility(View.VISIBLE);
                }
            } else if (carList.size() > 1) {
                categoryEntry.setVisibility(View.VISIBLE);
                categoryDivider.setVisibility(View.VISIBLE);
            }

        } else {
            categoryEntry.setVisibility(View.GONE);
            categoryDivider.setVisibility(View.GONE);
        }

        categoryEntry.setOnClickListener(new CategoryClickListener(this));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pagerContainer.getLayoutParams();
        // Height is the screen width divided by 2.34, truncated by the int cast. For example, a
        // width of 1080 gives 461.5, so the height is 461.
        params.height = (int) (MainActivity.screenWidth / 2.34f);

        Logger.logHttp("params.width == " + params.width);

        pagerContainer.setLayoutParams(params);
    }

    /**
     * Opens the web view only when the raider has an attached article whose url, title and
     * articleId are all non-empty. Otherwise it falls back to the raider's item list, keyed by
     * raiderId. Both paths pass the same "from" extra.
     */
    void openRaidersItem(RaidersInfo raidersInfo) {

        if(raidersInfo.raidersArticle == null || TextUtils.isEmpty(raidersInfo.raidersArticle.url)
                || TextUtils.isEmpty(raidersInfo.raidersArticle.title) || TextUtils.isEmpty(raidersInfo.raidersArticle.articleId)) {
            Intent intent = new Intent(context, RaidersItemListActivity.class);
            intent.putExtra("title", raidersInfo.name);
            intent.putExtra("raiderId", raidersInfo.id);
            intent.putExtra("from", "QuestionFrament");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, RadiersFindWebViewActivity.class);
            intent.putExtra("url", raidersInfo.raidersArticle.url);
            intent.putExtra("titleName", raidersInfo.raidersArticle.title);
            intent.putExtra("articleId", raidersInfo.raidersArticle.articleId);
            intent.putExtra("from", "QuestionFrament");
            context.startActivity(intent);
        }
    }
}
