/*
 * Handles a tap on a raiders row. A row with a complete article opens that article directly in the
 * web view. Any other row opens RaidersItemListActivity with the entry's name and id.
 */
package com.landeza.car.activity.question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.RaidersInfo;
import com.landeza.car.util.NetUtils;

class RaidersItemClickListener implements AdapterView.OnItemClickListener {

	final RaidersActivity activity;
	
	RaidersItemClickListener(RaidersActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RaidersInfo raidersInfo = (RaidersInfo) activity.adapter.getItem(position);
		NetUtils.logPoint("117-14");
		// A null item is ignored, although the event point has already been logged above.
		if (raidersInfo != null) {
			// url, title and articleId must all be non-empty. For example, an article with an
			// empty articleId falls through to the item list. This path sends no secondTitle
			// extra.
			if (raidersInfo.raidersArticle != null && !TextUtils.isEmpty(raidersInfo.raidersArticle.url)
				&& !TextUtils.isEmpty(raidersInfo.raidersArticle.title) && !TextUtils.isEmpty(raidersInfo.raidersArticle.articleId)) {
				Intent intent = new Intent(activity,RadiersFindWebViewActivity.class);
				intent.putExtra("url", raidersInfo.raidersArticle.url);
				intent.putExtra("titleName", raidersInfo.raidersArticle.title);
				intent.putExtra("articleId", raidersInfo.raidersArticle.articleId);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity,RaidersItemListActivity.class);
				intent.putExtra("title", raidersInfo.name);
				intent.putExtra("raiderId", raidersInfo.id);
				activity.startActivity(intent);
			}
		}
	}
}
