/*
 * Opens the tapped entry of the raiders item list. A fully filled-in article goes to the web view
 * screen, while a position with no item opens search, prefilled with the current topic.
 */
package com.landeza.car.activity.question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.activity.group.SearchActivity;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.RaidersListInfo;

class RaidersItemClickListener2 implements AdapterView.OnItemClickListener {
    final RaidersItemListActivity activity;

    RaidersItemClickListener2(RaidersItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RaidersListInfo item = (RaidersListInfo) activity.listAdapter.getItem(position);

        // A null item from the adapter is treated as a request to search rather than to open an
        // article.
        if (item != null) {
            // Url, title and article id must all be non-empty; if any is missing, the tap does
            // nothing.
            if (!TextUtils.isEmpty(item.url) && !TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.articleId)) {
                Intent intent = new Intent(activity, RadiersFindWebViewActivity.class);
                intent.putExtra("url", item.url);
                intent.putExtra("titleName", item.title);
                intent.putExtra("articleId", item.articleId);
                activity.startActivity(intent);
            }
        } else {
            NetUtils.logPoint("218-1");
            Intent intent = new Intent(activity, SearchActivity.class);
            // The display name built from the chosen filter is preferred; with none set, the page
            // title becomes the search text.
            if (!TextUtils.isEmpty(activity.displayName)) {
                intent.putExtra("searchCtx", activity.displayName);
            } else {
                intent.putExtra("searchCtx", activity.pageTitle);
            }
            activity.startActivity(intent);
        }
    }
}
