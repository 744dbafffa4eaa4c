/*
 * Applies a checkbox change on one tag row to the adapter's selection map and callback. Checking
 * adds the tag unless three are already selected; in that case the box is unchecked again and a
 * toast is shown. Unchecking removes the tag unless its id is the adapter's selectedId, whose box
 * is forced back to checked.
 */
package com.landeza.car.activity.question.adapter;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.landeza.car.entitys.Tag;

class TagCheckChangeListener  implements CompoundButton.OnCheckedChangeListener {
    final TagAdapter adapter;

    final int position;

    final TagViewHolder holder;

    TagCheckChangeListener(TagAdapter adapter, int position, TagViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Tag tag = adapter.tags.get(position);

        if (isChecked) {
            // Reverting the box does not re-enter this method: CompoundButton calls no listener for
            // a change made from inside one.
            if (adapter.selectedTags.size() >= 3) {
                holder.checkBox.setChecked(false);
                Toast.makeText(adapter.context, "最多只能选3个标签", Toast.LENGTH_SHORT).show();
            } else {
                adapter.selectedTags.put(tag.getId(), tag.getTagName());
                adapter.listener.onTagSelected(tag);
            }
        } else {
            // Unchecking a tag that is not in the map changes nothing and fires no callback.
            if (adapter.selectedTags.containsKey(tag.getId())) {
                if (TextUtils.equals(tag.getId(), adapter.selectedId)) {
                    holder.checkBox.setChecked(true);
                } else {
                    adapter.selectedTags.remove(tag.getId());
                    adapter.listener.onTagRemoved(tag);
                }
            }
        }
    }
}
