/*
 * Removes a selected tag when its view is tapped. It moves the tag back to availableTags,
 * refreshes the list, and takes the view out of tagContainer, after logging point "161-4". A tag
 * whose isSery() returns true stays in place, and a toast says it cannot be deleted.
 */
package com.landeza.car.activity.group;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Tag;

class TagRemoveClickListener implements View.OnClickListener{

    final AskAddTagsActivity askAddTagsActivity;

    TagRemoveClickListener(AskAddTagsActivity activity) {
        this.askAddTagsActivity = activity;
    }

    @Override
    public void onClick(final View view) {
        NetUtils.logPoint("161-4");
        // The tapped view must carry its Tag through setTag, or the cast fails.
        Tag tag = (Tag) view.getTag();
        if (tag.isSery()) {
            Toast.makeText(askAddTagsActivity.getApplicationContext(), "车系为默认标签,不可删除!",
                    Toast.LENGTH_SHORT).show();
        }
        else {
            // List.remove uses Tag.equals, so it removes the first element equal to this tag.
            askAddTagsActivity.selectedTags.remove(tag);
            askAddTagsActivity.availableTags.add(tag);
            askAddTagsActivity.tagsHandler.sendEmptyMessage(1);
            askAddTagsActivity.tagContainer.removeView(view);
        }
    }
}
