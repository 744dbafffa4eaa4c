/*
 * Feeds a ListView with article rows, each showing a picture and two titles. getView reuses row
 * views through an ArticleViewHolder stored as the view's tag. It sizes the picture slot from
 * MainActivity.screenWidth before starting the load, and gives a new ArticleImageLoadingListener
 * the same holder so the height is applied again when loading completes.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表适配器
 * */
public class ArticleListAdapter extends BaseAdapter {
     /**
      * The constructor replaces this initial list, so the caller's list must be non-null because
      * getCount reads its size.
      */
     private List<Article> articles=new ArrayList<>();
     private Context context;
    public ArticleListAdapter(Context context,List<Article> articles){
        this.context=context;
        this.articles=articles;
    }

    /**
     * Keeps the caller's list itself, so later edits to it appear after the next
     * notifyDataSetChanged.
     */
    public void setArticles(List<Article> articles){
        this.articles=articles;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        if(convertView==null){
            convertView= View.inflate(context, R.layout.article_item,null);
            holder=new ArticleViewHolder();
            holder.image= (ImageView) convertView.findViewById(R.id.App_Small_icon);
            holder.firstTitle= (TextView) convertView.findViewById(R.id.first_title_view);
            holder.secondTitle= (TextView) convertView.findViewById(R.id.second_title_view);
            holder.secondTitle= (TextView) convertView.findViewById(R.id.second_title_view);
            convertView.setTag(holder);
        }
        else{
            holder= (ArticleViewHolder) convertView.getTag();
        }

        // Clears a recycled row's old picture so it is not shown while the new article's image
        // loads.
        holder.image.setImageDrawable(null);
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        Logger.logHttp("params.height ==" + params.height);
        Logger.logHttp("MainActivity.mWidth ==" + MainActivity.screenWidth);
        // Sizing here as well as in the listener gives the slot its height before the image
        // arrives.
        params.height= (int) (MainActivity.screenWidth/2.34f);
        holder.image.setLayoutParams(params);
        Logger.logHttp("params.height ==" + params.height);
        holder.image.requestLayout();
        // The listener gets this row's holder so it can resize the view when loading finishes.
        ImageLoader.getInstance().displayImage(articles.get(position).getPic(), holder.image, ImageLoaderHelper.getDisplayOptions(0), new ArticleImageLoadingListener(this, holder));
        if(articles.get(position)!=null){
            holder.firstTitle.setText(articles.get(position).getFirstTile());
            holder.secondTitle.setText(articles.get(position).getSecondTitle());
        }
        else{
            holder.firstTitle.setText("");
            holder.secondTitle.setText("");
        }
        holder.secondTitle.setText(articles.get(position).getSecondTitle());

        return convertView;
    }

}
