/*
 * Keeps the activity's selectedTags map, from tag id to name, in step with selections and
 * removals. It logs a point for each one and updates the count text, hiding it whenever the count
 * is zero.
 */
package com.landeza.car.activity.question;

import android.text.TextUtils;
import android.view.View;

import com.landeza.car.callback.TagCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Tag;

class TagSelectionListener implements TagCallback {
  final SelectTagAskActivity activity;
  
  TagSelectionListener(SelectTagAskActivity tagActivity) {
    this.activity = tagActivity;
  }
  
  @Override
  public void onTagSelected(Tag tag) {
    // Keyed by id, so selecting the same tag twice overwrites the entry and leaves the count
    // unchanged.
    activity.selectedTags.put(tag.getId(), tag.getTagName());
    NetUtils.logPoint("235-3");
    activity.selectedCountText.setText(activity.selectedTags.size() + "");
    if (activity.selectedTags.size() <= 0) {
      activity.selectedCountText.setVisibility(View.GONE);
    }
    else {
      activity.selectedCountText.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public void onTagRemoved(Tag tag) {
    NetUtils.logPoint("235-4");
    // An unknown id changes nothing, but the count text is still refreshed below.
    if (activity.selectedTags.containsKey(tag.getId())) {
      if (activity.memberCar != null) {
        // The member car's series id is never removed, so that tag stays selected; e.g. with it
        // and one other tag selected, removing it keeps the count at 2.
        if (!TextUtils.equals(tag.getId(), activity.memberCar.getSery())) {
          activity.selectedTags.remove(tag.getId());
        }
      }
      else {
        activity.selectedTags.remove(tag.getId());
      }
    }
    if (activity.selectedTags.size() <= 0) {
      activity.selectedCountText.setVisibility(View.GONE);
    }
    else {
      activity.selectedCountText.setVisibility(View.VISIBLE);
    }
    activity.selectedCountText.setText(activity.selectedTags.size() + "");
  }
}
