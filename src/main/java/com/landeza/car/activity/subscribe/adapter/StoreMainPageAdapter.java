/*
 * Fills a grid of store cards from a list of StoreMainPage. Each card shows a logo, a type icon,
 * the name and description, answer and order counts, a score bar, and at most one level tag. Views
 * are recycled through the view's tag, so every field that can change is set on each call to
 * getView.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.StoreMainPage;

import java.util.List;

public class StoreMainPageAdapter extends BaseAdapter {

    private Context context;
    private List<StoreMainPage> pages;
    /**
     * Taken from the constructor. getView does not read it.
     */
    private int viewType = 0;

    public StoreMainPageAdapter(Context context, List<StoreMainPage> pages, int viewType) {
        this.context = context;
        this.pages = pages;
        this.viewType = viewType;
    }

    /**
     * Swaps in the new list reference and redraws. The list must not be null, because getCount
     * calls size on it.
     */
    public void updatePages(List<StoreMainPage> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already holds its StoreMainPageViewHolder as its tag. A new view is
        // inflated once, its child views are looked up once, and the holder is stored as the tag
        // so later rebinds skip the findViewById calls.
        StoreMainPageViewHolder holder = null;
        if (convertView != null) {
            holder = (StoreMainPageViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.gridview_store_main_page_item, null);
            holder = new StoreMainPageViewHolder();
            holder.logoImage = (ImageView) convertView.findViewById(R.id.logo_image);
            holder.typeImage = (ImageView) convertView.findViewById(R.id.type_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.store_name_text);
            holder.answerText = (TextView) convertView.findViewById(R.id.answer_count_text);
            holder.orderCountText = (TextView) convertView.findViewById(R.id.order_count_text);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.description_text);
            holder.seniorTag = (TextView) convertView.findViewById(R.id.senior_tag);
            holder.silverTag = (TextView) convertView.findViewById(R.id.silver_tag);
            holder.goldTag = (TextView) convertView.findViewById(R.id.gold_tag);
            holder.secondBar = (LinearLayout) convertView.findViewById(R.id.bar_second_layout);
            holder.firstBar = (LinearLayout) convertView.findViewById(R.id.bar_first_layout);
            holder.scoreLayout = (RelativeLayout) convertView.findViewById(R.id.score_layout);
            convertView.setTag(holder);
        }
        StoreMainPage page = pages.get(position);
        // All three level tags are hidden before binding, so a recycled card does not keep the
        // previous store's tag. If page is null, only this reset happens, and the other views keep
        // whatever the recycled card showed.
        holder.goldTag.setVisibility(View.GONE);
        holder.silverTag.setVisibility(View.GONE);
        holder.seniorTag.setVisibility(View.GONE);
        if (page != null) {
            // A type of 3 selects the shop icon. Every other value, including 0, selects the other
            // icon.
            if (page.type == 3) {
                holder.typeImage.setImageResource(R.mipmap.main_page_serve_type_shop);
            } else {
                holder.typeImage.setImageResource(R.mipmap.icon_7);
            }
            holder.nameText.setText(page.name);
            holder.descriptionText.setText(page.description);
            // The logo path goes through CommonUtils.getFullUrl and is drawn with rounded corners
            // of 12. R.mipmap.image_loading is passed as the loading placeholder.
            ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(page.logo), holder.logoImage, ImageLoaderHelper.buildRoundedDisplayOptions(R.mipmap.image_loading, 12));
            holder.answerText.setText("回答的问题：" + page.answerNum);
            holder.orderCountText.setText("订单数：" + page.orderCount);
            // The two bars split the row by layout weight. The first bar gets score times 10 and
            // the second gets 50 minus that. For example, a score of 3 gives weights 30 and 20, so
            // the first bar fills 60 percent of the row. A score of 0 or less hides the whole
            // score layout but keeps its space.
            if (page.score <= 0) {
                holder.scoreLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.scoreLayout.setVisibility(View.VISIBLE);
                holder.firstBar.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, page.score * 10));
                holder.secondBar.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 50 - page.score * 10));
            }
            // The checks run in order: gold (金级), then silver (银级), then senior (资深). Only the
            // first match is shown, so a name containing both 金级 and 银级 shows only the gold tag.
            if (!TextUtils.isEmpty(page.levelName)) {
                if (page.levelName.contains("金级")) {
                    holder.goldTag.setVisibility(View.VISIBLE);
                } else if (page.levelName.contains("银级")) {
                    holder.silverTag.setVisibility(View.VISIBLE);
                } else if (page.levelName.contains("资深")) {
                    holder.seniorTag.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }
}
