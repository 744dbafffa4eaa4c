/*
 * Holds the subviews of one question-answer list row, looked up once by id when the holder is
 * created so each bind reuses them instead of searching the view tree again. The fields are
 * package-private, so QuestionInfoAdapter in the same package sets text, images, visibility and
 * click listeners on them directly. The holder keeps no state beyond these references; every
 * visibility choice is made by the adapter on each bind.
 */
package com.landeza.car.activity.group.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;

public class QuestionHolder extends RecyclerView.ViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView distanceView;
    TextView contentView;
    TextView timeView;
    /**
     * Previews of the first two replies; askView2 is shown or hidden together with askContainer2.
     */
    TextView askView1;
    TextView askView2;

    LinearLayout deleteButton;
    LinearLayout editButton;

    LinearLayout adoptedBadge;

    /**
     * Two placements of the maintenance-plan button, each with its own label and count view; the
     * adapter uses B when the row's action bar is visible and A otherwise, never both at once.
     */
    LinearLayout planButtonA;
    LinearLayout planButtonB;
    TextView planTextA;
    TextView planTextB;
    TextView planCountA;
    TextView planCountB;

    LinearLayout ownerActions;

    RelativeLayout askContainer2;

    LinearLayout maintanceContainer;
    RelativeLayout expandButton;
    TextView expandText;

    /**
     * Hidden as a whole when the answer has no maintenance items, while maintanceContainer
     * receives one TextView per listed item.
     */
    LinearLayout maintanceSection;
    LinearLayout actionBar;
    RelativeLayout extraContainer;
    LinearLayout itemContainer;

    /**
     * Up to six answer images in two rows of three: the adapter shows only row 1 for three or
     * fewer images and both rows for more.
     */
    LinearLayout imageRow1;
    LinearLayout imageRow2;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;

    public QuestionHolder(View view) {
        super(view);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        nameView = (TextView) view.findViewById(R.id.name);
        distanceView = (TextView) view.findViewById(R.id.distance);
        contentView = (TextView) view.findViewById(R.id.content);
        askView1 = (TextView) view.findViewById(R.id.ask1);
        askView2 = (TextView) view.findViewById(R.id.ask2);
        timeView = (TextView) view.findViewById(R.id.time);
        deleteButton = (LinearLayout) view.findViewById(R.id.delete);
        editButton = (LinearLayout) view.findViewById(R.id.edit);
        adoptedBadge = (LinearLayout) view.findViewById(R.id.adopted_tips);
        ownerActions = (LinearLayout) view.findViewById(R.id.owner_actions);

        askContainer2 = (RelativeLayout) view.findViewById(R.id.ask_container2);
        maintanceContainer = (LinearLayout) view.findViewById(R.id.maintance_container);
        expandButton = (RelativeLayout) view.findViewById(R.id.expand);
        maintanceSection = (LinearLayout) view.findViewById(R.id.maintance_section);
        actionBar = (LinearLayout) view.findViewById(R.id.action_bar);
        extraContainer = (RelativeLayout) view.findViewById(R.id.extra_container);
        expandText = (TextView) view.findViewById(R.id.expand_text);
        itemContainer = (LinearLayout) view.findViewById(R.id.item_container);

        planButtonA = (LinearLayout) view.findViewById(R.id.plan_button);
        planButtonB = (LinearLayout) view.findViewById(R.id.plan_button_2);
        planTextA = (TextView) view.findViewById(R.id.plan_text);
        planTextB = (TextView) view.findViewById(R.id.plan_text_2);
        planCountA = (TextView) view.findViewById(R.id.plan_count);
        planCountB = (TextView) view.findViewById(R.id.plan_count_2);

        imageRow1 = (LinearLayout) view.findViewById(R.id.image_row1);
        imageRow2 = (LinearLayout) view.findViewById(R.id.image_row2);
        imageView1 = (ImageView) view.findViewById(R.id.image1);
        imageView2 = (ImageView) view.findViewById(R.id.image2);
        imageView3 = (ImageView) view.findViewById(R.id.image3);
        imageView4 = (ImageView) view.findViewById(R.id.image4);
        imageView5 = (ImageView) view.findViewById(R.id.image5);
        imageView6 = (ImageView) view.findViewById(R.id.image6);
    }
}
