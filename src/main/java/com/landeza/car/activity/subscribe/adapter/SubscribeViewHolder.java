/*
 * Holds the views of one subscription row for a RecyclerView adapter. The constructor finds each
 * view once by id and casts it to its field type, so binding code can use the fields directly on
 * every rebind.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.widget.ExpandLayout;

class SubscribeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Header group: shop title, name, distance, order count, logo, tags, prices and activities.
     */
    RelativeLayout headerLayout;
    LinearLayout titleLayout;
    TextView nameText;
    TextView distanceText;
    TextView orderCountText;
    ImageView logoImage;
    LinearLayout tagLayout;
    LinearLayout priceLayout;
    LinearLayout activityLayout;
    TextView priceText;
    TextView payText;

    /**
     * Detail group: expand arrow, no-price and lack labels, count, and the parts layout with its
     * nested RecyclerView.
     */
    RelativeLayout detailLayout;
    ImageView expandArrow;
    TextView noPriceText;
    TextView lackText;
    TextView countText;
    LinearLayout partsLayout;
    RecyclerView partsList;

    /**
     * Discount row with its text and limit label.
     */
    LinearLayout discountLayout;

    TextView discountText;
    TextView limitText;

    LinearLayout bottomLayout;

    /**
     * Status icon and text of the shop.
     */
    ImageView statusImage;
    TextView statusText;

    /**
     * Two ExpandLayouts taken from different ids, named for the parts list and the detail area.
     */
    ExpandLayout partsExpand;
    ExpandLayout detailExpand;

    LinearLayout footerLayout;


    /**
     * findViewById returns null when the inflated layout lacks an id, leaving that field null, and
     * a view of another type makes the cast throw ClassCastException, so these ids must match the
     * row layout.
     */
    public SubscribeViewHolder(View itemView) {
        super(itemView);

        headerLayout = (RelativeLayout) itemView.findViewById(R.id.layout_header);
        titleLayout = (LinearLayout) itemView.findViewById(R.id.layout_title);
        nameText = (TextView) itemView.findViewById(R.id.text_shop_name);
        distanceText = (TextView) itemView.findViewById(R.id.text_shop_distance);
        orderCountText = (TextView) itemView.findViewById(R.id.text_order);
        logoImage = (ImageView) itemView.findViewById(R.id.image_shop_logo);
        tagLayout = (LinearLayout) itemView.findViewById(R.id.layout_tag);
        priceLayout = (LinearLayout) itemView.findViewById(R.id.layout_price);
        activityLayout = (LinearLayout) itemView.findViewById(R.id.layout_activity);

        priceText = (TextView) itemView.findViewById(R.id.text_shop_price);
        payText = (TextView) itemView.findViewById(R.id.text_pay_price);

        detailLayout = (RelativeLayout) itemView.findViewById(R.id.layout_detail);
        expandArrow = (ImageView) itemView.findViewById(R.id.image_expand);
        noPriceText = (TextView) itemView.findViewById(R.id.text_no_price);
        lackText = (TextView) itemView.findViewById(R.id.text_lack);
        countText = (TextView) itemView.findViewById(R.id.text_count);
        partsLayout = (LinearLayout) itemView.findViewById(R.id.layout_parts);
        partsList = (RecyclerView) itemView.findViewById(R.id.recycler_parts);

        discountLayout = (LinearLayout) itemView.findViewById(R.id.layout_discount);

        discountText = (TextView) itemView.findViewById(R.id.text_shop_discount);
        limitText = (TextView) itemView.findViewById(R.id.text_limit);

        bottomLayout = (LinearLayout) itemView.findViewById(R.id.layout_bottom);

        statusImage = (ImageView) itemView.findViewById(R.id.image_status);
        statusText = (TextView) itemView.findViewById(R.id.text_shop_status);

        partsExpand = (ExpandLayout) itemView.findViewById(R.id.expand_layout);
        detailExpand = (ExpandLayout) itemView.findViewById(R.id.expand_detail);

        footerLayout = (LinearLayout) itemView.findViewById(R.id.layout_footer);
    }
}
