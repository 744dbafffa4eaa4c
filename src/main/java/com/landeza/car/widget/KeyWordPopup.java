/*
 * Shows a bottom popup holding a grid of key cells and passes each tapped key to a
 * TextChangeCallback. With type 0 the grid starts on a KeyWordAdapter. The first tap sends that
 * item's text, then switches the grid once to a ten-column KeyWord_Adapter. Any other type starts
 * directly on the ten-column grid. On that grid the last cell calls onClear instead of sending
 * text, and a release above the pop_layout view closes the popup.
 */
package com.landeza.car.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextChangeCallback;

public class KeyWordPopup extends PopupWindow {

    View mDialogView;

    Context mContext;

    GridView mGv;

    KeyWord_Adapter mAdapter;

    /**
     * First-stage adapter used only when type is 0; only the first click listener reads it.
     */
    KeyWordAdapter mAdapter_car_card;

    private TextChangeCallback mCallBack;

    public KeyWordPopup(final Activity context, final TextChangeCallback callBack,int type) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mDialogView = inflater.inflate(R.layout.popup_key_word, null);
        mGv = (GridView) mDialogView.findViewById(R.id.gv);
        if(type == 0){
            mAdapter_car_card = new KeyWordAdapter(context);
            mGv.setAdapter(mAdapter_car_card);
            mGv.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // The tapped item is reported before the grid is swapped, so the first pick is
                    // not lost.
                    callBack.onTextChanged((String)mAdapter_car_card.getItem(position));
                    // Guards the swap so the second adapter and listener are built only once; the
                    // swap also replaces this listener.
                    if(mAdapter == null){
                        mGv.setNumColumns(10);
                        mAdapter = new KeyWord_Adapter(mContext);
                        mGv.setAdapter(mAdapter);
                        mGv.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                                // The last position is the delete cell drawn by KeyWord_Adapter,
                                // so it clears instead of sending text: with a plateChars length
                                // of n, position n - 1 calls onClear.
                                if (position == Constant.plateChars.length - 1) {
                                    callBack.onClear();
                                } else {
                                    callBack.onTextChanged((String)mAdapter.getItem(position));
                                }
                            }
                        });
                    }
                }
            });
        }else{
            mGv.setNumColumns(10);
            mAdapter = new KeyWord_Adapter(mContext);
            mGv.setAdapter(mAdapter);

            mGv.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // Same rule as the second stage above: the final cell clears, and the others
                    // send their text.
                    if (position == Constant.plateChars.length - 1) {
                        callBack.onClear();
                    } else {
                        callBack.onTextChanged((String)mAdapter.getItem(position));
                    }
                }
            });
        }
        this.setContentView(mDialogView);
        this.setFocusable(true);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup area behind the grid is filled with the light gray color resource.
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.bg_light_gray));
        mDialogView.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The top of pop_layout marks the border between the keyboard and the empty area
                // above it, and y is measured from mDialogView, so both share one origin; with a
                // top of 120 and a release at y 80, the popup dismisses.
                int height = mDialogView.findViewById(R.id.pop_layout).getTop();
                int y = (int)event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, which consumes ACTION_DOWN so the later ACTION_UP
                // still reaches this listener.
                return true;
            }
        });
    }

}
