/*
 * Fills a ListView with store evaluations: one row per evaluation, or a single empty-state row
 * when the list is empty. getView inflates or reuses a row, caches its views in an
 * EvaluationViewHolder and passes it to bindEvaluation, which sets the avatar, name, text,
 * relative time, stars and a strip of thumbnails. Taps on the avatar, master name and thumbnails
 * go to UserClickListener, MasterClickListener and ImagePreviewClickListener. Those listeners read
 * this adapter's context, and their callbacks write the userIndex and masterIndex fields. The
 * context must be an Activity that is also a BaseActivity, for their casts.
 */
package com.landeza.car.activity.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.StoreEvaluation;
import com.landeza.car.entitys.UserIndex;

import java.util.List;

public class StoreEvaluationAdapter extends BaseAdapter {

    /**
     * Package-private so the listeners and callbacks in this package can cast it to show dialogs
     * and start activities.
     */
    Context context;

    /**
     * The given list is held, not copied, and must not be null, since getCount calls size() on it.
     */
    private List<StoreEvaluation> evaluations;

    public StoreEvaluationAdapter(Context context, List<StoreEvaluation> backEvaluations) {
        this.context = context;
        this.evaluations = backEvaluations;
    }

    /**
     * Replaces the list and notifies the ListView, so it calls getCount and getView again.
     */
    public void setEvaluations(List<StoreEvaluation> evaluations) {
        this.evaluations = evaluations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // an empty list still shows one placeholder row
        if(evaluations.size() == 0){
            Logger.logHttp("return 1");
            return 1;
        }
        return evaluations.size();
    }

    @Override
    public Object getItem(int position) {
        // With an empty list, position 0 is the placeholder row and get(0) throws
        // IndexOutOfBoundsException, so only real rows may be asked for.
        return evaluations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This is the same emptiness test as getCount, so the one counted row becomes the
        // empty-state layout.
        if(evaluations.size() == 0){
            Logger.logHttp("return view_empty");
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.view_empty_evaluation, null);
        } else {
            EvaluationViewHolder holder = null;
            // Only a row that carries a holder is reused. A null convertView, or the untagged
            // empty-state view handed back by the ListView, leads to inflating a fresh evaluation
            // row.
            if (null == convertView || null == convertView.getTag()) {
                holder = new EvaluationViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.list_items_evaluation, null);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.evaluation_member_anvatar);
                holder.memberNameView = (TextView) convertView.findViewById(R.id.evaluation_member_name);
                holder.contentView = (TextView) convertView.findViewById(R.id.evaluation_content);
                holder.timeView = (TextView) convertView.findViewById(R.id.evaluation_time);

                // Slots 0 to 4 take star_1 to star_5 in order, matching showStars, which shows the
                // first score slots.
                holder.starImages[0] = (ImageView) convertView.findViewById(R.id.star_1);
                holder.starImages[1] = (ImageView) convertView.findViewById(R.id.star_2);
                holder.starImages[2] = (ImageView) convertView.findViewById(R.id.star_3);
                holder.starImages[3] = (ImageView) convertView.findViewById(R.id.star_4);
                holder.starImages[4] = (ImageView) convertView.findViewById(R.id.star_5);
                holder.imagesContainer = (LinearLayout) convertView
                        .findViewById(R.id.evaluation_images);

                holder.imagesScroll = (HorizontalScrollView) convertView
                        .findViewById(R.id.evaluation_images_scroll);

                holder.replyLayout = (RelativeLayout) convertView
                        .findViewById(R.id.evaluation_master_reply_area);
                holder.replyTitleView = (TextView) convertView
                        .findViewById(R.id.evaluation_reply_master_title);
                holder.replyButtonView = (TextView) convertView
                        .findViewById(R.id.evaluation_reply_master_button);
                holder.masterNameView = (TextView) convertView
                        .findViewById(R.id.evaluation_reply_master_name);
                // Storing the holder as the tag is what lets the else branch skip findViewById on
                // recycled rows.
                convertView.setTag(holder);
            } else {
                holder = (EvaluationViewHolder) convertView.getTag();
            }
            // Binding runs for new and recycled rows alike, so every view bindEvaluation sets
            // replaces what the row showed for an earlier evaluation.
            bindEvaluation(holder, position);
        }

        return convertView;
    }


    /**
     * Fills a holder from the evaluation at this position. When isEnd() is true, only the
     * visibility of the reply title and reply layout is set, and the other views keep whatever
     * they already hold.
     */
    private void bindEvaluation(EvaluationViewHolder holder, int position) {
        final StoreEvaluation backEvaluation = evaluations.get(position);

        if (backEvaluation.isEnd()) {
            holder.replyTitleView.setVisibility(View.VISIBLE);
            holder.replyLayout.setVisibility(View.GONE);
        } else {
            holder.replyTitleView.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyTitleView.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.VISIBLE);


            // A new listener is attached on every bind, so a recycled row's taps refer to the
            // evaluation it now shows.
            holder.masterNameView.setOnClickListener(new MasterClickListener(this, backEvaluation));
            ImageLoaderHelper.displayCarImage(backEvaluation.getMemberLogo(),
                    holder.avatarView);
            holder.avatarView.setOnClickListener(new UserClickListener(this, backEvaluation));
            holder.memberNameView.setText(backEvaluation.getMemberName());
            holder.contentView.setText(backEvaluation.getContent());
            holder.timeView
                    .setText(DateUtils.relativeTime(backEvaluation.getCreateTime()));
            // A score below 0 or above 5 leaves the star views as the recycled row had them (see
            // showStars).
            showStars(backEvaluation.getScore(), holder.starImages);
            holder.replyButtonView.setText("评价");
            // An empty master name clears the text already in the view.
            if(!TextUtils.isEmpty(backEvaluation.getMasterName())) {
                holder.masterNameView.setText(backEvaluation.getMasterName());
            } else {
                holder.masterNameView.setText("");
            }


            // A null or empty string hides the strip. Otherwise the string is split on commas and
            // one image view is added per piece.
            String images = backEvaluation.getImages();

            // Both empty cases also clear the container, so a recycled row shows no leftover
            // thumbnails.
            if (null == images || "".equals(images)) {
                holder.imagesContainer.removeAllViews();
                holder.imagesScroll.setVisibility(View.GONE);
            } else {
                String[] imageUrls = SpanUtils.splitComma(backEvaluation
                        .getImages());
                // A null or empty split result is handled the same way as an empty string.
                if (null == imageUrls || imageUrls.length <= 0) {
                    holder.imagesContainer.removeAllViews();
                    holder.imagesScroll.setVisibility(View.GONE);
                } else {
                    holder.imagesScroll.setVisibility(View.VISIBLE);
                    // The listener returns true for every touch event delivered to it, so the
                    // strip's own touch handling never runs on those events.
                    holder.imagesScroll.setOnTouchListener(new NoScrollTouchListener(this));
                    // The container is cleared before adding, because a recycled row still holds
                    // the previous evaluation's thumbnails.
                    holder.imagesContainer.removeAllViews();
                    for (int i = 0; i < imageUrls.length; i++) {
                        // Inflating with the container as parent and attachToRoot false gives the
                        // image view its layout params from list_items_image, and addView then
                        // attaches it.
                        ImageView imageView = (ImageView) LayoutInflater.from(
                                context).inflate(R.layout.list_items_image,
                                holder.imagesContainer, false);
                        holder.imagesContainer.addView(imageView);
                        // Each piece goes through CommonUtils.getFullUrl before loading, with
                        // ic_none_image passed to the display options.
                        ImageLoader.getInstance().displayImage(
                                CommonUtils.getFullUrl(imageUrls[i]), imageView,
                                ImageLoaderHelper.getDisplayOptions(R.drawable.ic_none_image));
                        // Each thumbnail gets the full image string and its own index; for "a,b,c"
                        // the second thumbnail gets index 1.
                        imageView.setOnClickListener(new ImagePreviewClickListener(this, images, i));
                    }
                }
            }
        }
    }

    /**
     * Shows the first score star views and hides the rest. For example, score 3 shows slots 0 to 2
     * and hides slots 3 and 4. A score below 0 or above 5 returns without touching any view, null
     * slots are skipped, and the array must have at least five entries.
     */
    public void showStars(int score, ImageView[] starViews) {
        if (score < 0 || score > 5) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            if (i < score) {
                if (null != starViews[i]) {
                    starViews[i].setVisibility(View.VISIBLE);
                }
            } else {
                if (null != starViews[i]) {
                    starViews[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The info callbacks write the last parsed homepage index here before opening the homepage
     * activity.
     */
    UserIndex userIndex;
    MasterIndex masterIndex;

}
