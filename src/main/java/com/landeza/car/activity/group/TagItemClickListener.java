/*
 * Moves a tapped tag from the available list into the selected tags, with at most three selected.
 * It logs point "161-3", adds a tag view and removes the tag from availableTags, then sends
 * message 1 to refresh the available-tags adapter.
 */
package com.landeza.car.activity.group;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.activity.group.adapter.ItemClickCallback;
import com.landeza.car.util.NetUtils;

class TagItemClickListener implements ItemClickCallback{

    final AskAddTagsActivity askAddTagsActivity;

    TagItemClickListener(AskAddTagsActivity activity) {
        this.askAddTagsActivity = activity;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        NetUtils.logPoint("161-3");
        // A size above 2 means three tags are already chosen: with 2 selected, a tap adds a third;
        // with 3, it only shows a toast.
        if (askAddTagsActivity.selectedTags.size() > 2) {
            Toast.makeText(askAddTagsActivity.getApplicationContext(), "最多只能添加3个标签!",
                    Toast.LENGTH_SHORT).show();
        }
        else {
            askAddTagsActivity.selectedTags.add(askAddTagsActivity.availableTags.get(position));
            askAddTagsActivity.addTagView(askAddTagsActivity.availableTags
                    .get(position));
            // The removal comes after both reads at position, because it shifts the later items
            // down by one.
            askAddTagsActivity.availableTags.remove(position);
            askAddTagsActivity.tagsHandler.sendEmptyMessage(1);
        }
    }
}
