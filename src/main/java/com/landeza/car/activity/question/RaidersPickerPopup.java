/*
 * Full-screen two-level picker: a list of parent AllRaiders entries and a list of the selected
 * parent's KeyValue children. A brand tap stores the parent and posts message 1 to
 * RaidersPickerHandler, which refills the child list. A child tap passes the parent and the child
 * to the callback and closes the popup. Taps on the holder view, or released above the picker
 * area, also close it. The fields are package-visible because these listeners read and write them
 * directly.
 */
package com.landeza.car.activity.question;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.landeza.car.R;
import com.landeza.car.activity.question.adapter.AllRaidersAdapter;
import com.landeza.car.activity.question.adapter.KeyValueAdapter;
import com.landeza.car.entitys.AllRaiders;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.callback.RaidersKeyValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RaidersPickerPopup extends PopupWindow {
    private RaidersKeyValueCallback selectListener;
    private ListView brandList;
    ListView childList;
    View contentView;
    /**
     * Children shown after a brand change; it starts empty and is replaced by the tapped parent's
     * childrens list.
     */
    List<KeyValue> childItems = new ArrayList<>();
    AllRaiders selectedRaiders;
    String selectedName;
    /**
     * Remembered child name per parent id; only the default parent's entry is put here, so other
     * parents open with no child preselected.
     */
    Map<String, String> selectedNames = new HashMap<>();

    AllRaidersAdapter brandAdapter;
    KeyValueAdapter childAdapter;

    Handler handler = new RaidersPickerHandler(this);

    /**
     * defaultParent must not be null, since its name, childrens and id are read at once; it also
     * becomes the initial selectedRaiders.
     */
    public RaidersPickerPopup(final Context context, RaidersKeyValueCallback listener,
                              List<AllRaiders> parentList, AllRaiders defaultParent, String defaultChild) {
        super(context);

        this.selectListener = listener;
        this.contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_raiders_picker, null);

        setContentView(contentView);
        // Matching the parent in both directions makes the content view cover the screen, so its
        // touch listener also sees taps above the picker area.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        // Focusable so the popup takes key input, such as Back, while it is shown.
        setFocusable(true);

        contentView.findViewById(R.id.holder).setOnClickListener(new RaidersPickerCloseListener(this));

        selectedRaiders = defaultParent;
        brandList = (ListView) contentView.findViewById(R.id.brand_spinner);
        childList = (ListView) contentView.findViewById(R.id.child_spinner);

        brandAdapter = new AllRaidersAdapter(context, parentList, defaultParent.name);
        brandList.setAdapter(brandAdapter);

        childAdapter =  new KeyValueAdapter(context, defaultParent.childrens, defaultChild);
        childList.setAdapter(childAdapter);

        selectedNames.put(defaultParent.id, defaultChild);

        brandList.setOnItemClickListener(new RaidersBrandClickListener(this, context, parentList));
        childList.setOnItemClickListener(new RaidersChildClickListener(this, listener));
        contentView.setOnTouchListener(new RaidersPickerTouchListener(this));
    }
}
