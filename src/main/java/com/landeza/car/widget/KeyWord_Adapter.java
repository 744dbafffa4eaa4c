/*
 * Supplies the cells of the character grid from Constant.plateChars: every entry but the last
 * becomes a centered text cell, and the last position shows an inflated delete view instead.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.action.Constant;

public class KeyWord_Adapter extends BaseAdapter {
    
  private Context context;
  
  public KeyWord_Adapter(Context context) {
      this.context = context;
  }

  @Override
  public int getCount() {
    // One cell per array entry, including the final entry whose cell is the delete view.
    return Constant.plateChars.length  ;
  }

  @Override
  public Object getItem(int position) {
    return Constant.plateChars[position];
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // convertView is never reused; each call builds a new view.
    View view = null;
    // Positions 0 to length - 2 are text keys, and length - 1 gets the delete layout, which
    // matches the onClear check in KeyWordPopup.
    if(position < Constant.plateChars.length - 1){
        TextView tv = new TextView(context);
        view = tv;
        tv.setText(Constant.plateChars[position]);
        tv.setTextColor(context.getResources().getColor(R.color.text_6));
        tv.setPadding(10, 10, 10, 10);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18);
        tv.setBackgroundColor(context.getResources().getColor(R.color.bg_4));
    }else{
        view = View.inflate(context, R.layout.view_delete_item, null);
    }
    return view;
  }

}
