/*
 * Binds a list of stores to rows that show a logo, name, distance, order count, a star score bar,
 * master tags, prices, a collapsible list of parts that lack a price, and promotional activity
 * labels. getView inflates a fresh row for every position, builds a StoreItemHolder for it, and
 * wires an ExpandClickListener to the expand divider when parts are missing. Each store's payment
 * state decides what the row shows: a non-positive pay price or an isPayUsable value other than 1
 * hides the prices and the expand area, and viewMode 1 also greys the row. setStores swaps the
 * data and triggers a redraw.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.StoreList.Actives;
import com.landeza.car.widget.AutoViewGroup;
import com.landeza.car.widget.ExpandLayout;

import java.util.List;

public class StoreListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list, read directly by getCount and getItem, so it must not be null; a null entry
     * yields a row with only its layout defaults, with activities and arrow hidden.
     */
    private List<StoreList> stores;
    /**
     * Compared only with 1; in that mode a store with a non-positive pay price or an isPayUsable
     * other than 1 has its logo, text, stars, tags and activity labels turned grey.
     */
    private int viewMode;

    public StoreListAdapter(Context context, List<StoreList> stores) {
        this.context = context;
        this.stores = stores;
    }

    /**
     * Keeps the given list itself rather than a copy, then notifies observers so the list rebuilds
     * its rows.
     */
    public void setStores(List<StoreList> stores) {
        this.stores = stores;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so an id names a slot in the list rather than a particular
        // store.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row and holder are made on every call and convertView is ignored, so no state
        // from another store carries over and every visibility change below starts from the
        // layout's defaults.
        View oneView = View.inflate(context, R.layout.item_store, null);
        StoreItemHolder holder = new StoreItemHolder();
        holder.logoImage = (ImageView) oneView.findViewById(R.id.image_logo);
        holder.arrowImage = (ImageView) oneView.findViewById(R.id.image_bottom_logo);
        holder.nameText = (TextView) oneView.findViewById(R.id.text_name);
        holder.distanceText = (TextView) oneView.findViewById(R.id.text_distance);
        holder.orderCountText = (TextView) oneView.findViewById(R.id.text_bottom_count);
        holder.missingText = (TextView) oneView.findViewById(R.id.text_bottom_missing);
        holder.activityLayout = (LinearLayout) oneView.findViewById(R.id.layout_activities);
        holder.expandLayout = (ExpandLayout) oneView.findViewById(R.id.expand_layout);
        holder.statusText = (TextView) oneView.findViewById(R.id.text_status);
        holder.payableText = (TextView) oneView.findViewById(R.id.text_payable);
        holder.partsView = (AutoViewGroup) oneView.findViewById(R.id.auto_parts);
        holder.expandDivider = oneView.findViewById(R.id.line_divider);
        // The price layout, tag texts and score layouts are kept as locals because only this
        // method changes them.
        RelativeLayout priceLayout = (RelativeLayout) oneView.findViewById(R.id.layout_prices);
        holder.originalPriceText = (TextView) oneView.findViewById(R.id.text_old_price);
        holder.payPriceText = (TextView) oneView.findViewById(R.id.text_price);
        TextView tagGoldText = (TextView) oneView.findViewById(R.id.text_tag_gold);
        TextView tagSilverText = (TextView) oneView.findViewById(R.id.text_tag_silver);
        TextView tagOtherText = (TextView) oneView.findViewById(R.id.text_tag_other);

        LinearLayout otherScoreLayout = (LinearLayout) oneView.findViewById(R.id.layout_score_other);
        LinearLayout scoreLayout = (LinearLayout) oneView.findViewById(R.id.layout_score);
        holder.bottomImage = (ImageView) oneView.findViewById(R.id.image_bottom);
        holder.bottomDivider = oneView.findViewById(R.id.line_bottom_divider);

        oneView.setTag(holder);


        StoreList store = stores.get(position);
        // Activities and the arrow start hidden; they are shown again only for a store with
        // activities or missing parts.
        holder.activityLayout.setVisibility(View.GONE);
        holder.activityLayout.removeAllViews();
        holder.arrowImage.setVisibility(View.GONE);
        if (store != null) {
            // A score of zero or less hides the stars with INVISIBLE, which keeps their space in
            // the layout.
            if(store.score<=0){
                oneView.findViewById(R.id.layout_five_stars).setVisibility(View.INVISIBLE);
            }else{
                oneView.findViewById(R.id.layout_five_stars).setVisibility(View.VISIBLE);
                // The filled and empty weights always sum to 50, so the filled share is score/5; a
                // score of 4 gives weights 40 and 10, which is 80% of the width.
                LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 10f * store.score);
                scoreLayout.setLayoutParams(scoreParams);
                LinearLayout.LayoutParams otherParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 50f - 10f * store.score);
                otherScoreLayout.setLayoutParams(otherParams);
            }

            if (store.shopPro != null) {


                // When some parts lack a price, one text view per part name goes into the parts
                // view, and the arrow and count label appear.
                if (store.shopPro.noPriceCount > 0) {
                    holder.partsView.removeAllViews();

                    // The name array may be null even when the count is positive; the label still
                    // shows the count and the parts view stays empty.
                    if (store.shopPro.noPriceParts != null) {
                        for (int i = 0; i < store.shopPro.noPriceParts.length; i++) {
                            TextView partText = (TextView) LayoutInflater.from(context).inflate(R.layout.item_parts_text, holder.partsView, false);
                            partText.setText(store.shopPro.noPriceParts[i]);
                            holder.partsView.addView(partText);
                        }
                    }
                    holder.arrowImage.setVisibility(View.VISIBLE);
                    // The label text is built from noPriceCount itself, not from the length of the
                    // name array.
                    holder.missingText.setText("缺" + store.shopPro.noPriceCount + "配件");
                    // The expand area starts collapsed; taps on the divider toggle it and turn the
                    // arrow through ExpandClickListener, which keeps this holder.
                    holder.expandLayout.initExpand(false);
                    holder.expandDivider.setOnClickListener(new ExpandClickListener(this, holder));
                } else {
                    // With no missing parts, the collapsible area is removed from the layout
                    // altogether.
                    holder.expandLayout.setVisibility(View.GONE);
                }


                // A pay price of zero or less shows the payable text in place of the prices and
                // hides the missing-parts controls set above.
                if (store.shopPro.totalPayPrice <= 0) {
                    priceLayout.setVisibility(View.GONE);
                    holder.payableText.setVisibility(View.VISIBLE);
                    holder.missingText.setVisibility(View.GONE);
                    holder.expandLayout.setVisibility(View.GONE);
                    holder.arrowImage.setVisibility(View.GONE);
                    if (viewMode == 1) {
                        // A colour matrix with saturation 0 turns the logo to greyscale.
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                        holder.logoImage.setColorFilter(filter);

                        holder.payableText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        holder.nameText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        holder.distanceText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        holder.orderCountText.setTextColor(context.getResources().getColor(R.color.color_light_gray));

                        //star
                        ImageView star1Image = (ImageView) oneView.findViewById(R.id.image_star1);
                        ImageView star2Image = (ImageView) oneView.findViewById(R.id.image_star2);
                        ImageView star3Image = (ImageView) oneView.findViewById(R.id.image_star3);
                        ImageView star4Image = (ImageView) oneView.findViewById(R.id.image_star4);
                        ImageView star5Image = (ImageView) oneView.findViewById(R.id.image_star5);
                        // All five stars get the circle drawable, whatever the score.
                        star1Image.setImageResource(R.drawable.icn_star_circle_24);
                        star2Image.setImageResource(R.drawable.icn_star_circle_24);
                        star3Image.setImageResource(R.drawable.icn_star_circle_24);
                        star4Image.setImageResource(R.drawable.icn_star_circle_24);
                        star5Image.setImageResource(R.drawable.icn_star_circle_24);

                        //tag
                        tagGoldText.setBackgroundResource(R.drawable.btn_gray_tag_bg);
                        tagOtherText.setBackgroundResource(R.drawable.btn_gray_tag_bg);
                        tagSilverText.setBackgroundResource(R.drawable.btn_gray_tag_bg);
                        tagGoldText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        tagOtherText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        tagSilverText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                    }
                }

                // This check runs after the pay price check, so when both apply the payable text
                // ends up hidden; a store whose isPayUsable is not 1 shows neither the prices nor
                // the payable text.
                if (store.isPayUsable != 1) {
                    priceLayout.setVisibility(View.GONE);
                    holder.missingText.setVisibility(View.GONE);
                    holder.expandLayout.setVisibility(View.GONE);
                    holder.arrowImage.setVisibility(View.GONE);
                    holder.payableText.setVisibility(View.GONE);
                    // The greying here is the same as in the pay price branch.
                    if (viewMode == 1) {
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                        holder.logoImage.setColorFilter(filter);

                        holder.payableText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        holder.nameText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        holder.distanceText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        holder.orderCountText.setTextColor(context.getResources().getColor(R.color.color_light_gray));

                        //star
                        ImageView star1Image = (ImageView) oneView.findViewById(R.id.image_star1);
                        ImageView star2Image = (ImageView) oneView.findViewById(R.id.image_star2);
                        ImageView star3Image = (ImageView) oneView.findViewById(R.id.image_star3);
                        ImageView star4Image = (ImageView) oneView.findViewById(R.id.image_star4);
                        ImageView star5Image = (ImageView) oneView.findViewById(R.id.image_star5);
                        star1Image.setImageResource(R.drawable.icn_star_circle_24);
                        star2Image.setImageResource(R.drawable.icn_star_circle_24);
                        star3Image.setImageResource(R.drawable.icn_star_circle_24);
                        star4Image.setImageResource(R.drawable.icn_star_circle_24);
                        star5Image.setImageResource(R.drawable.icn_star_circle_24);

                        //tag
                        tagGoldText.setBackgroundResource(R.drawable.btn_gray_tag_bg);
                        tagOtherText.setBackgroundResource(R.drawable.btn_gray_tag_bg);
                        tagSilverText.setBackgroundResource(R.drawable.btn_gray_tag_bg);
                        tagGoldText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        tagOtherText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        tagSilverText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                    }
                }


                // Prices are written even when their layout is hidden. setPaintFlags replaces the
                // whole flag set with strike-through plus anti-aliasing, so the original price
                // shows crossed out.
                holder.originalPriceText.setText("￥" + store.shopPro.totalPrice);
                holder.originalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.payPriceText.setText("￥" + store.shopPro.totalPayPrice);

                if (store.shopPro.masterTags != null && store.shopPro.masterTags.length > 0) {
                    // One tag applies the first; two or three apply only the first two; any other
                    // length matches no case and shows no tag.
                    switch (store.shopPro.masterTags.length) {
                        case 1:
                            applyMasterTag(store.shopPro.masterTags[0], tagGoldText, tagSilverText, tagOtherText);
                            break;

                        case 2:
                        case 3:
                            applyMasterTag(store.shopPro.masterTags[0], tagGoldText, tagSilverText, tagOtherText);
                            applyMasterTag(store.shopPro.masterTags[1], tagGoldText, tagSilverText, tagOtherText);
                            break;
                    }
                }
            }

            loadLogo(store.logo, holder.logoImage);

            holder.nameText.setText(store.name);
            holder.distanceText.setText(store.distance);
            holder.orderCountText.setText("订单数：" + store.orderCount);

            // Each activity becomes an inflated label-and-description row in the activity layout,
            // which is made visible after the loop.
            if (store.activity != null && store.activity.size() > 0) {
                for (Actives actives : store.activity) {
                    View oneActivity = View.inflate(context, R.layout.item_activity, null);
                    TextView labelText = (TextView) oneActivity.findViewById(R.id.text_label);
                    TextView titleText = (TextView) oneActivity.findViewById(R.id.text_description);
                    labelText.setText(actives.type);
                    // The tests are separate ifs, so when a type holds several of these characters
                    // the last matching test sets the background; a type with both 首 and 新, for
                    // example, ends purple.
                    if (actives.type.contains("减")) {
                        labelText.setBackgroundResource(R.drawable.btn_orange_bg);
                    }
                    if (actives.type.contains("折")) {
                        labelText.setBackgroundResource(R.drawable.btn_yellow_bg);
                    }
                    if (actives.type.contains("首")) {
                        labelText.setBackgroundResource(R.drawable.btn_red_tag_bg);
                    }
                    if (actives.type.contains("新")) {
                        labelText.setBackgroundResource(R.drawable.btn_purple_bg);
                    }
                    if (actives.type.contains("评")) {
                        labelText.setBackgroundResource(R.drawable.btn_blue_bg);
                    }
                    if (actives.type.contains("券")) {
                        labelText.setBackgroundResource(R.drawable.btn_green_bg);
                    }
                    titleText.setText(actives.description);
                    // In viewMode 1, a non-positive pay price or an isPayUsable other than 1
                    // overrides the label colour with a pale grey background and greys the
                    // description.
                    if (viewMode == 1 && store.shopPro.totalPayPrice <= 0) {
                        titleText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        labelText.setBackgroundResource(R.drawable.btn_xlight_gray_bg);
                    }
                    if (viewMode == 1 && store.isPayUsable != 1) {
                        titleText.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                        labelText.setBackgroundResource(R.drawable.btn_xlight_gray_bg);
                    }
                    holder.activityLayout.addView(oneActivity);
                }
                holder.activityLayout.setVisibility(View.VISIBLE);
            }

            // The bottom image and divider show only when at least one activity row was added.
            holder.bottomImage.setVisibility(View.VISIBLE);

            if (holder.activityLayout.getChildCount() <= 0) {
                holder.bottomImage.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.GONE);
            }


        }
        return oneView;
    }

    /**
     * Picks the view by the first matching character: 金 goes to the gold text, otherwise 银 goes to
     * the silver text, otherwise the other text. Two tags that match the same view leave only the
     * second tag's text in it.
     */
    private void applyMasterTag(String tag, TextView goldText, TextView silverText, TextView otherText) {
        if (tag.contains("金")) {
            goldText.setText(tag);
            goldText.setVisibility(View.VISIBLE);
        } else if (tag.contains("银")) {
            silverText.setText(tag);
            silverText.setVisibility(View.VISIBLE);
        } else {
            otherText.setText(tag);
            otherText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty value shows the default shop icon. An http or https address without the
     * default-picture marker goes through the shared ImageLoader, with options built from
     * erro_icon and a 4 dp corner radius. Any other value sets the default icon only if it
     * contains 准车主, and otherwise leaves the image view as inflated.
     */
    private void loadLogo(String logo, ImageView logoImage) {
        if (!TextUtils.isEmpty(logo)) {
            if ((logo.contains("http://") || logo.contains("https://")) && !logo.contains("merchant_store_detail_defaultpic")) {
                DisplayImageOptions options = ImageLoaderHelper.buildRoundedDisplayOptions(R.drawable.erro_icon, DensityUtil.dip2px(4));
                ImageLoader.getInstance().displayImage(logo, logoImage, options);
            } else {
                if (logo.contains("准车主")) {
                    logoImage.setImageResource(R.drawable.icon_shop_default);
                }
            }
        } else {
            logoImage.setImageResource(R.drawable.icon_shop_default);
        }
    }
}
