/*
 * Shows message rows. Each recycled row gets the message text, coloured by its status, and the
 * formatted creation time, and setNews swaps the list and redraws.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.NewsData;

import java.util.List;

/**
 * 消息 Adapter
 */
public class NewsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, because getCount reads its size directly.
     */
    private List<NewsData.NewsInfo> news;

    public NewsAdapter(Context context, List<NewsData.NewsInfo> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder h;
        if (convertView != null) {
            h = (NewsViewHolder) convertView.getTag();
        } else {
            // The holder is made once per inflated row and reused through the tag afterwards.
            convertView = View.inflate(context, R.layout.item_news, null);
            h = new NewsViewHolder();
            h.timeView = (TextView) convertView.findViewById(R.id.tv_news_time);
            h.contentView = (TextView) convertView.findViewById(R.id.tv_news_content);
            convertView.setTag(h);
        }

        NewsData.NewsInfo newsInfo = news.get(position);
        if (newsInfo != null) {
            // Status 2 uses the app colour and any other status uses the normal text colour, so a
            // recycled row always gets a fresh colour.
            if (newsInfo.status == 2) {
                h.contentView.setTextColor(context.getResources().getColor(R.color.color_common_app));
            } else {
                h.contentView.setTextColor(context.getResources().getColor(R.color.color_common_text_normal));
            }
            // Empty text clears the recycled row's previous message.
            if(!TextUtils.isEmpty(newsInfo.text)) {
                h.contentView.setText(newsInfo.text);
            } else {
                h.contentView.setText("");
            }
            // A null created object or an empty time string clears the time. Otherwise
            // CommonUtils.formatDate turns the time string into display text.
            if (newsInfo.created != null && !TextUtils.isEmpty(newsInfo.created.time)) {

                h.timeView.setText(CommonUtils.formatDate(newsInfo.created.time));
            } else {
                h.timeView.setText("");
            }
        }

        return convertView;
    }

    /**
     * Replaces the list reference rather than copying the list.
     */
    public void setNews(List<NewsData.NewsInfo> news) {
        this.news = news;
        notifyDataSetChanged();
    }

}
