/*
 * Binds the car cards of a RecyclerView pager: position i looks up a MainPageData in dataMap
 * through keys.get(i) and fills an item_flexible_center card. Positions past the end of keys, or
 * whose key maps to null, show the placeholder with an add listener, while filled cards take a
 * complete or an incomplete layout depending on four flag strings. The item count comes from the
 * map while lookups go through the list, so a map larger than keys yields trailing placeholder
 * cards. Each listener receives this adapter, and the edit and delete listeners also receive the
 * item.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.MainPageData;
import com.landeza.car.listener.AdapterCallback;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.widget.RecyclerViewPager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class LayoutAdapter extends RecyclerView.Adapter {

  Context context;

  public LayoutAdapter(Context context, RecyclerViewPager pager, Map<String, MainPageData> dataMap,List<String> keys,
      AdapterCallback callback) {

    this.context=context;
    this.dataMap=dataMap;
    this.keys=keys;
    this.callback=callback;
  }

  /** The car tab's (NewCarTestFragment) callback, told of taps on the cards. */
  AdapterCallback callback;

  /**
   * Card data keyed by the strings in keys; its size, not the size of keys, decides how many cards
   * exist.
   */
  private Map<String, MainPageData> dataMap;
  /**
   * Display order of the cards: position i shows dataMap.get(keys.get(i)).
   */
  private List<String> keys;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((SimpleViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }
  public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(context).inflate(R.layout.item_flexible_center, parent, false);
    return new SimpleViewHolder(v);
  }
  public void bindHolder(SimpleViewHolder holder, final int position) {
    // Purchase times are epoch-millisecond strings, and this pattern shows them as year-month-day.
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    // Example: with three keys and a map of four entries, getItemCount is 4 and position 3 lands
    // here, showing the add placeholder.
    if (position >= keys.size()) {
      holder.dataLayout.setVisibility(View.GONE);
      holder.placeholderLayout.setVisibility(View.VISIBLE);
      holder.addLayout.setOnClickListener(new AddCarClickListener(this));
    } else {
      MainPageData item = dataMap.get(keys.get(position));
      // A key with no map entry also shows the placeholder, but gets a different add listener.
      if (item == null) {
        holder.dataLayout.setVisibility(View.GONE);
        holder.placeholderLayout.setVisibility(View.VISIBLE);
        holder.addLayout.setOnClickListener(new AddCarClickListener2(this));
      } else {
        holder.dataLayout.setVisibility(View.VISIBLE);
        holder.placeholderLayout.setVisibility(View.GONE);
        // The complete card needs model, purchase and mileage flags all equal to "1" and
        // isZhunCheZhu equal to "0"; any other combination, including a null flag, goes to the
        // incomplete card.
        if ("1".equals(item.isHasModel) && "1".equals(item.isHasPurchase)
            && "0".equals(item.isZhunCheZhu) && "1".equals(item.isHasMileage)) {
          holder.incompleteLayout.setVisibility(View.GONE);
          holder.completeLayout.setVisibility(View.VISIBLE);
          holder.completeLayout.setOnClickListener(new MainPageEditClickListener(this,item));
          // This branch reads car.purchase, model and brand without null checks and expects
          // purchase.time to be a numeric millisecond string, so the four flags are taken to
          // guarantee those fields; a non-numeric time makes Long.parseLong throw
          // NumberFormatException.
          holder.purchaseDateText.setText("购车日期:" + sf.format(Long.parseLong(item.car.purchase.time)));
          holder.mileageText.setText(item.car.mileage + "km");
          holder.plateNoText.setText(item.car.plateNo);
          holder.modelText.setText(item.car.model.name);
          holder.brandName.setText(item.car.model.brand.name);
          ImageLoaderHelper.displayCarImage(item.car.brandLogo,
              holder.brandLogo);
        } else {
          holder.incompleteLayout.setVisibility(View.VISIBLE);
          holder.completeLayout.setVisibility(View.GONE);
          // The incomplete card gets the delete listener, and each field below falls back to a
          // label or empty text so a recycled card never shows another car's values.
          holder.incompleteLayout.setOnClickListener(new MainPageDeleteClickListener(this,
                  item));
          ImageLoaderHelper.displayCarImage(item.car.brandLogo,
              holder.brandLogo);
          // Without a purchase time the label is shown alone, with no colon or date.
          if (item.car.purchase != null
              && !TextUtils.isEmpty(item.car.purchase.time)) {
            holder.purchaseDateText.setText("购车日期:" + sf.format(Long.parseLong(item.car.purchase.time)));
          } else {
            holder.purchaseDateText.setText("购车日期");
          }
          if (!TextUtils.isEmpty(item.car.mileage)) {
            holder.mileageText.setText(item.car.mileage + "km");
          } else {
            holder.mileageText.setText("");
          }
          if (!TextUtils.isEmpty(item.car.plateNo)) {
            holder.plateNoText.setText(item.car.plateNo);
          } else {
            holder.plateNoText.setText("");
          }
          // model is checked for null here and again before brand is read, since either level may
          // be missing.
          if (item.car.model != null && !TextUtils.isEmpty(item.car.model.name)) {
            holder.modelText.setText(item.car.model.name);
          } else {
            holder.modelText.setText("");
          }
          if (item.car.model != null && item.car.model.brand != null && !TextUtils.isEmpty(item.car.model.brand.name)) {
            holder.brandName.setText(item.car.model.brand.name);
          } else {
            // If there is no brand name, the brand text shows a label when isZhunCheZhu is "1".
            // Otherwise it is set to an empty string.
            if ("1".equals(item.isZhunCheZhu)) {
              holder.brandName.setText("准车主");
            } else {
              holder.brandName.setText("");
            }
          }
        }
      }
    }
  }

  @Override public int getItemCount() {
    // Counts map entries, so keys longer than the map leave their extra keys unshown, and a
    // shorter keys list pads the end with placeholders.
    return dataMap.size();
  }

  public static class SimpleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public RelativeLayout dataLayout;
    RelativeLayout addLayout;
    ImageView iconView;
    RelativeLayout placeholderLayout;
    ImageView brandLogo;
    TextView brandName;
    TextView mileageText;
    TextView plateNoText;
    TextView modelText;
    TextView purchaseDateText;
    RelativeLayout completeLayout;
    RelativeLayout incompleteLayout;

    public SimpleViewHolder(View itemView) {
      super(itemView);
      this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
      dataLayout = (RelativeLayout) itemView.findViewById(R.id.rl_car);
      addLayout = (RelativeLayout) itemView.findViewById(R.id.rl_add);
      placeholderLayout = (RelativeLayout) itemView.findViewById(R.id.rl_placeholder);
      brandLogo = (ImageView) itemView.findViewById(R.id.iv_circle_car);
      brandName = (TextView) itemView.findViewById(R.id.tv_brand_name);
      mileageText = (TextView) itemView.findViewById(R.id.tv_last_maintenance);
      plateNoText = (TextView) itemView.findViewById(R.id.tv_carno);
      modelText = (TextView) itemView.findViewById(R.id.tv_car);
      purchaseDateText = (TextView) itemView.findViewById(R.id.tv_buy_car);
      completeLayout = (RelativeLayout) itemView.findViewById(R.id.complete_car);
      incompleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_incomplete);
      iconView = (ImageView) itemView.findViewById(R.id.iv_add);
      // A fresh card starts as a placeholder until bindHolder picks its layout.
      this.dataLayout.setVisibility(View.GONE);
      this.placeholderLayout.setVisibility(View.VISIBLE);
    }
  }
}
