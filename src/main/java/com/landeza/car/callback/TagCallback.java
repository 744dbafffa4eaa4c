/*
 * Two-method listener for selecting a Tag and for removing one.
 */
package com.landeza.car.callback;

import com.landeza.car.entitys.Tag;

public interface TagCallback {
    void onTagSelected(Tag tag);
    void onTagRemoved(Tag tag);
}
