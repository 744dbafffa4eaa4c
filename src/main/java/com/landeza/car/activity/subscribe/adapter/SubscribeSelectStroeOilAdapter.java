/*
 * Lists the material options for one part as horizontal cards, each with an image, an optional
 * tag, a name, a remark and a price. The selected card is chosen from the static
 * FromMainSelectStoreActivity.materielIdMap, keyed by partId. If the map has no entry, the card
 * marked as default is chosen, and binding it writes its id into that shared map.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.subscribe.FromMainSelectStoreActivity;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.MaterielList;

import java.util.List;

public class SubscribeSelectStroeOilAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MaterielList> materiels;
    /**
     * The key for this part's entry in FromMainSelectStoreActivity.materielIdMap. Every adapter
     * built for the same part reads and writes the same entry.
     */
    public String partId;
    public ClickCallback callback;
    /**
     * Set only while a default card is being bound and the map has no selection for partId. It
     * keeps that material object.
     */
    public MaterielList selectedMateriel;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((StoreOilViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public SubscribeSelectStroeOilAdapter(Context context, List<MaterielList> materiels, String partId, ClickCallback callback) {
        this.context = context;
        this.materiels = materiels;
        this.partId = partId;
        this.callback = callback;
    }

    /**
     * Replaces the list reference and rebinds all cards. Any selection already stored in the
     * static map stays in place.
     */
    public void updateMateriels(List<MaterielList> materiels) {
        this.materiels = materiels;
        notifyDataSetChanged();
    }

    public StoreOilViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.listitem_subscribe_parts_store_oil, null);
        StoreOilViewHolder holder = new StoreOilViewHolder(view);
        return holder;
    }

    public void bindViewHolder(StoreOilViewHolder holder, final int position) {
        MaterielList materiel = materiels.get(position);
        if (materiel != null) {
            ImageLoader.getInstance().displayImage(materiel.image, holder.logoImage, ImageLoaderHelper.buildRoundedDisplayOptions(R.mipmap.default_error_18, DensityUtil.dip2px(2.0F)));
            if (TextUtils.isEmpty(materiel.tag)) {
                holder.nameText.setVisibility(View.GONE);
            } else {
                holder.nameText.setText(materiel.tag);
                holder.nameText.setVisibility(View.VISIBLE);
            }
            holder.addressText.setText(materiel.materielName);
            holder.phoneText.setText(materiel.remark);
            // The stored price is divided by 100 as a float, so a value of 12550 shows as ￥125.5.
            holder.priceText.setText("￥" + materiel.materielPayPrice / 100f);

            // The map is checked first. When it holds a non-empty id for partId, only the card
            // with that materielId is highlighted. Otherwise a card with isDefault set to 1 is
            // highlighted and its id is written to the map. After that write, later binds of the
            // same part follow the map branch, so a second default card bound afterwards shows as
            // unselected.
            if (FromMainSelectStoreActivity.materielIdMap.containsKey(partId) && !TextUtils.isEmpty(FromMainSelectStoreActivity.materielIdMap.get(partId))) {
                if (TextUtils.equals(materiel.materielId, FromMainSelectStoreActivity.materielIdMap.get(partId))) {
                    holder.selectLayout.setBackgroundResource(R.drawable.background_material_selected);
                    holder.checkImage.setImageResource(R.mipmap.icon_yes_05);
                } else {
                    holder.selectLayout.setBackgroundResource(R.drawable.background_material_selected_un);
                    holder.checkImage.setImageResource(R.mipmap.tap_to_bank_sel);
                }
            } else {
                if (materiel.isDefault == 1) {
                    holder.selectLayout.setBackgroundResource(R.drawable.background_material_selected);
                    holder.checkImage.setImageResource(R.mipmap.icon_yes_05);
                    selectedMateriel = materiel;
                    FromMainSelectStoreActivity.materielIdMap.put(partId, materiel.materielId);
                } else {
                    holder.selectLayout.setBackgroundResource(R.drawable.background_material_selected_un);
                    holder.checkImage.setImageResource(R.mipmap.tap_to_bank_sel);
                }
            }

        }
        // The listener is set even when materiel is null. It receives the adapter, the item and
        // the holder.
        holder.containerLayout.setOnClickListener(new StoreOilClickListener(this, materiel, holder));
    }


    @Override
    public int getItemCount() {
        // Counts the list from the constructor or from updateMateriels. That list must not be
        // null.
        return materiels.size();
    }


}
