/*
 * Backs the question list with one row per question. Row 0 also hosts a header: an auto-scrolling
 * article carousel with dot indicators, three raiders shortcuts plus a link to the full list, and
 * a car category entry. The carousel loop shares the handler, the ticker runnable and
 * lastTouchTime. The ticker posts message 1 or 2, the handler scrolls or just re-posts the ticker,
 * and page changes refresh the time and the dots. Click listeners keep a reference to this adapter
 * and read its context and lists when tapped, so a list swapped in through a setter affects later
 * taps.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.question.RaidersItemListActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.Article;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.RaidersInfo;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.widget.HTPullToRefreshView;
import com.landeza.car.widget.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {

    /**
     * Rows to show, one per question. getCount reads its size, so it must not be null.
     */
    List<Question> questions = new ArrayList<>();

    /**
     * Header shortcut entries. Slots are filled only when more than two exist, and only the first
     * three are used.
     */
    List<RaidersInfo> raiders = new ArrayList<>();

    /**
     * Carousel articles. Their count sizes the indicator array and is the modulo base in
     * PageChangeListener.
     */
    List<Article> articles = new ArrayList<>();

    Context context;

    private HTPullToRefreshView refreshView;

    /**
     * Rebuilt over the current articles each time row 0 is bound.
     */
    private QuestionRecyclerViewPagerAdapter pagerAdapter;

    /**
     * One dot per article, recreated on each bind of row 0. PageChangeListener indexes it by
     * folded page position.
     */
    ImageView[] indicators;

    /**
     * The pager from the latest bind of row 0. CarouselHandler reads its current position to
     * scroll one page on.
     */
    RecyclerViewPager recyclerViewPager;
    
    /**
     * The no-argument Handler constructor ties it to the creating thread's Looper. It receives
     * carousel messages and holds the pending ticker posts.
     */
    Handler handler = new CarouselHandler(this);
    
    /**
     * Time in milliseconds of the last page change or carousel restart, starting at 0. The ticker
     * advances only once more than 3000 ms have passed since it.
     */
    long lastTouchTime = 0;
    
    /**
     * Each run sends one message to handler, and the handler posts it again after 3000 ms, which
     * forms the loop.
     */
    Runnable carouselRunnable = new CarouselTicker(this);

    /**
     * Pagers that already carry this adapter's page-change listener.
     */
    private final List<RecyclerViewPager> listenedPagers = new ArrayList<>();

    /**
     * Stores the given list references as they are, replacing the empty defaults. A null questions
     * list makes getCount throw.
     */
    public QuestionListAdapter(Context context, List<Question> questions, List<RaidersInfo> raiders, List<Article> articles, HTPullToRefreshView refreshView ) {
        this.questions = questions;
        this.context = context;
        this.refreshView = refreshView;
        this.raiders = raiders;
        this.articles = articles;
    }

    /**
     * Each setter swaps the reference and calls notifyDataSetChanged. Visible rows rebind, and
     * that rebuilds the carousel if row 0 is on screen.
     */
    public void setQuestions(List<Question> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    public void setRaiders(List<RaidersInfo> raiders) {
        this.raiders = raiders;
        notifyDataSetChanged();
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int itemId) {
        return questions.get(itemId);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int itemId, View view, ViewGroup container) {
        QuestionViewHolder holder = null;
        // An untagged view is treated as fresh, so the findViewById lookups run once per inflated
        // view.
        if (view == null || view.getTag() == null) {
            // Inflating with a null parent means the layout root's own layout params are not taken
            // from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.question_list_item, null);
            holder = new QuestionViewHolder();
            holder.avatar = (ImageView) view.findViewById(R.id.iv_question_avatar);
            holder.questionerName = (TextView) view.findViewById(R.id.tv_questioner_name);
            holder.carLogo = (ImageView) view.findViewById(R.id.iv_car_logo);
            holder.distance = (TextView) view.findViewById(R.id.tv_distance);
            holder.essenceTag = (TextView) view.findViewById(R.id.tv_essence_tag);
            holder.questionContent = (TextView) view.findViewById(R.id.tv_question_content);
            holder.solvedIcon = (ImageView) view.findViewById(R.id.iv_solved_icon);
            holder.spacedTag = (TextView) view.findViewById(R.id.tv_spaced_tag);
            holder.createTime = (TextView) view.findViewById(R.id.tv_createtime);
            holder.solvedText = (TextView) view.findViewById(R.id.tv_solved_text);
            holder.answerCount = (TextView) view.findViewById(R.id.tv_answer_count);
            holder.maintenanceTag = (TextView) view.findViewById(R.id.tv_maintenance_tag);
            holder.headerDivider = view.findViewById(R.id.view_header_divider);
            holder.footerDivider = view.findViewById(R.id.view_footer_divider);
            holder.carouselContainer = (LinearLayout) view.findViewById(R.id.ll_carousel_container);
            holder.indicatorContainer = (LinearLayout) view.findViewById(R.id.ll_indicator);
            holder.tagContainer = (LinearLayout) view.findViewById(R.id.ll_spaced_tag_container);
            holder.carouselWrapper = (RelativeLayout) view.findViewById(R.id.rl_carousel_wrapper);
            holder.articleEntry = (LinearLayout) view.findViewById(R.id.ll_recommend_article);
            holder.carouselPager = (RecyclerViewPager)view.findViewById(R.id.rcl_carousel_pager);

            holder.raidersFirstContainer = (FrameLayout) view.findViewById(R.id.fl_raiders_first_container);
            holder.raidersSecondContainer = (FrameLayout) view.findViewById(R.id.fl_raiders_second_container);
            holder.raidersThirdContainer = (FrameLayout) view.findViewById(R.id.fl_raiders_third_container);
            holder.raidersFourthContainer = (FrameLayout) view.findViewById(R.id.fl_raiders_fourth_container);

            holder.raidersFirstName = (TextView) view.findViewById(R.id.tv_raiders_first_name);
            holder.raidersSecondName = (TextView) view.findViewById(R.id.tv_raiders_second_name);
            holder.raidersThirdName = (TextView) view.findViewById(R.id.tv_raiders_third_name);
            holder.raidersFourthName = (TextView) view.findViewById(R.id.tv_raiders_fourth_name);

            holder.raidersFirstImage = (ImageView) view.findViewById(R.id.iv_raiders_first_icon);
            holder.raidersSecondImage = (ImageView) view.findViewById(R.id.iv_raiders_second_icon);
            holder.raidersThirdImage = (ImageView) view.findViewById(R.id.iv_raiders_third_icon);
            holder.raidersFourthImage = (ImageView) view.findViewById(R.id.iv_raiders_fourth_icon);

            holder.carEntry = (LinearLayout) view.findViewById(R.id.ll_category_entry);
            holder.carDivider = view.findViewById(R.id.view_category_divider);

            view.setTag(holder);
        }

        holder = (QuestionViewHolder) view.getTag();
        // A recycled view may have been row 0, so the carousel is hidden and the dividers are
        // reset before the position check.
        holder.headerDivider.setVisibility(View.GONE);
        holder.footerDivider.setVisibility(View.VISIBLE);
        holder.carouselContainer.setVisibility(View.GONE);

        if (itemId == 0) {
            holder.carouselContainer.setVisibility(View.VISIBLE);

            // Each bind of row 0 creates a new horizontal layout manager and a new pager adapter
            // over the current articles.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            
            holder.carouselPager.setLayoutManager(layoutManager);
            refreshView.setRecyleViewPager(holder.carouselPager);
            pagerAdapter = new QuestionRecyclerViewPagerAdapter(context, articles);
            holder.carouselPager.setAdapter(pagerAdapter);
            holder.carouselPager.setHasFixedSize(true);
            holder.carouselPager.setLongClickable(true);
            recyclerViewPager = holder.carouselPager;
            // The array is sized to the current article count, and the container is cleared before
            // dots are added, so rebinding doesn't duplicate dots. For example, 4 articles give 4
            // dots.
            indicators = new ImageView[articles.size()];
            holder.indicatorContainer.removeAllViews();
            View indicator;
            for (int i = 0; i < articles.size(); i++) {
                indicator = LayoutInflater.from(App.getAppContext()).inflate(R.layout.page_selector, null);
                indicators[i] = (ImageView) indicator.findViewById(R.id.item_iv);
                holder.indicatorContainer.addView(indicator);
            }
            // This posts a CarouselResetTask after 500 ms, which posts the ticker 500 ms later.
            // The first tick therefore comes about 1 s after binding. With the touch time just
            // set, it only re-arms.
            handler.postDelayed(new CarouselResetTask(this), 500);
            
            // For row 0 this listener is replaced further down by a QuestionClickListener for
            // position 0, which opens the same question.
            view.findViewById(R.id.iv_question_icon).setOnClickListener(new FirstQuestionClickListener(this));
            
            // The same pager object survives rebinds, so the list check attaches one page-change
            // listener per pager instead of one per bind.
            if (!listenedPagers.contains(holder.carouselPager)) {
                listenedPagers.add(holder.carouselPager);
                holder.carouselPager.addOnPageChangedListener(new PageChangeListener(this));
            }
            holder.articleEntry.setOnClickListener(new ArticleListClickListener(this));

            // Needs at least three entries. Slots one to three get name, image and a detail
            // listener. The fourth slot gets only the full-list listener. With two or fewer
            // entries, whatever an earlier bind set on these views stays.
            if (raiders.size() > 2) {
                holder.raidersFirstName.setText(raiders.get(0).name);
                ImageLoader.getInstance().displayImage(raiders.get(0).imageUrl, holder.raidersFirstImage, ImageLoaderHelper.getRoundedDisplayOptions(0));

                holder.raidersSecondName.setText(raiders.get(1).name);
                ImageLoader.getInstance().displayImage(raiders.get(1).imageUrl, holder.raidersSecondImage, ImageLoaderHelper.getRoundedDisplayOptions(0));

                holder.raidersThirdName.setText(raiders.get(2).name);
                ImageLoader.getInstance().displayImage(raiders.get(2).imageUrl, holder.raidersThirdImage, ImageLoaderHelper.getRoundedDisplayOptions(0));

                holder.raidersFirstContainer.setOnClickListener(new RaidersFirstClickListener(this));
                holder.raidersSecondContainer.setOnClickListener(new RaidersSecondClickListener(this));
                holder.raidersThirdContainer.setOnClickListener(new RaidersThirdClickListener(this));
                holder.raidersFourthContainer.setOnClickListener(new RaidersClickListener(this));
            }
            
            // The car entry and its divider show for two or more cars, or for exactly one car
            // whose isZhunCheZhu() is false. They hide for a null or empty list, or for a single
            // car where it is true.
            List<MemberCar> memberCars = MemberCarHelper.getMemberCarList();
            if (memberCars != null && memberCars.size() > 0) {
                if (memberCars.size() == 1) {
                    if (memberCars.get(0).isZhunCheZhu()) {
                        holder.carEntry.setVisibility(View.GONE);
                        holder.carDivider.setVisibility(View.GONE);
                    } else {
                        holder.carEntry.setVisibility(View.VISIBLE);
                        holder.carDivider.setVisibility(View.VISIBLE );
                    }
                } else {
                    holder.carEntry.setVisibility(View.VISIBLE);
                    holder.carDivider.setVisibility(View.VISIBLE);
                }
            } else {
                holder.carEntry.setVisibility(View.GONE);
                holder.carDivider.setVisibility(View.GONE);
            }

            holder.carEntry.setOnClickListener(new CategoryClickListener(this));

            // Sets the carousel height to screen width / 2.34. For example, 1080 px gives 1080 /
            // 2.34 = 461.5, truncated to 461. The cast requires the wrapper's parent to supply
            // LinearLayout.LayoutParams.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.carouselWrapper.getLayoutParams();
            float aspectRatio = 2.34F;
            params.height = (int)(MainActivity.screenWidth/aspectRatio);
            Logger.logHttp("params.width == " + params.width);
            holder.carouselWrapper.setLayoutParams(params);
        }

        // Set on every row and captures the position at bind time.
        view.findViewById(R.id.iv_question_icon).setOnClickListener(new QuestionClickListener(this, itemId));
        // A failure in bind is reported through uploadException and swallowed, so the row is still
        // returned and its avatar listener and tag are still set.
        if (itemId < questions.size()) {
            try {
                holder.bind(questions.get(itemId));
            } catch (Exception ex) {
                CommonUtils.uploadException("问答首页数据填充界面问题", ex);
            }
            bindMemberClick(questions.get(itemId).getMemberId(), holder.avatar);
            // The avatar's tag holds the row position.
            holder.avatar.setTag(itemId);
        }

        return view;
    }

    /**
     * Opens the raiders list screen for one entry. It sends the entry's name twice (as title and
     * raiderName), its id, and a fixed source string.
     */
    void openRaidersDetail(RaidersInfo raider) {
        Intent intent = new Intent(context, RaidersItemListActivity.class);
        intent.putExtra("title", raider.name);
        intent.putExtra("raiderId", raider.id);
        intent.putExtra("raiderName", raider.name);
        intent.putExtra("from", "QuestionFrament");
        context.startActivity(intent);
    }

    /**
     * Makes an avatar tap request that member's profile. UserInfoCallback then opens the matching
     * homepage.
     */
    private void bindMemberClick(String memberId, View itemView) {
        itemView.setOnClickListener(new UserInfoClickListener(this, memberId));
    }

    /**
     * Last profile parsed by UserInfoCallback. Each successful lookup replaces it, and it is also
     * passed in the launched intent.
     */
    UserIndex userIndex;
    MasterIndex masterIndex;
}
