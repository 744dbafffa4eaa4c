/*
 * Supplies RecyclerView pages for header articles. Each page is inflated from article_header_item
 * and sized once in SimpleViewHolder, so its container height follows the screen width. It is then
 * bound to an article's titles, picture and click listener. The framework callbacks delegate to
 * createSimpleViewHolder and bindViewHolder. A null article clears the page and cancels any
 * pending image load, so a recycled view does not later receive the previous picture.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.Article;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionRecyclerViewPagerAdapter extends RecyclerView.Adapter {

    final Context context;
    private List<Article> articles;

    public static Map<String,Bitmap> bitmapCache = new HashMap<String,Bitmap>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSimpleViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SimpleViewHolder instances.
        bindViewHolder((SimpleViewHolder) holder,position);
    }

    public QuestionRecyclerViewPagerAdapter(Context context, List<Article> articles){
        this.context=context;
        this.articles=articles;
    }

    public SimpleViewHolder createSimpleViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout parameters from the XML are not resolved
        // against the RecyclerView.
        View view = View.inflate(context,R.layout.article_header_item, null);
        return new SimpleViewHolder(view);
    }

    public void bindViewHolder(SimpleViewHolder holder, int position) {
        Article article = articles.get(position);
        if(article!=null){
           holder.firstTitleView.setText(article.getFirstTile());
           holder.secondTitleView.setText(article.getSecondTitle());
            ImageLoader.getInstance().displayImage(article.getPic(),holder.pictureView, ImageLoaderHelper.getDisplayOptions(0));
            // A new listener on each bind ties clicks to the article now shown, not to the one a
            // recycled holder showed before.
            holder.container.setOnClickListener(new ArticleClickListener(this, article));
        }
        else{
            holder.firstTitleView.setText("");
            holder.secondTitleView.setText("");
            // Cancelling first stops an earlier load still in progress from filling this view
            // after it has been cleared.
            ImageLoader.getInstance().cancelDisplayTask(holder.pictureView);
            holder.pictureView.setImageDrawable(null);
            holder.container.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView pictureView;
        TextView firstTitleView;
        TextView secondTitleView;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            container= (RelativeLayout) itemView.findViewById(R.id.imagecontainer);
            // Runs once per holder, not on every bind. The height is screenWidth / 2.34 truncated,
            // so 720 gives 307. The cast requires the container's parent to be a FrameLayout.
            FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) container.getLayoutParams();
                params.height= (int) (MainActivity.screenWidth/2.34f);

            Logger.logHttp("params.width == "+params.width);
            container.setLayoutParams(params);
            pictureView= (ImageView) itemView.findViewById(R.id.item_picture_view);
            firstTitleView= (TextView) itemView.findViewById(R.id.first_title_view);
            secondTitleView= (TextView) itemView.findViewById(R.id.second_title_view);
        }
    }
}
