/*
 * Caches the child views of a list row so they are looked up once rather than on every bind. It
 * has no logic, only image, text, linear-layout and relative-layout fields. A binder fills the
 * fields its layout has; the rest stay null.
 */
package com.landeza.car.activity.group.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

    class ItemViewHolder {

        ImageView avatarImage, logoImage, markImage, bannerImage, maintenanceIcon;

        TextView nameText, distanceText, tagText, timeText, maintenanceText,
                statusText, answerCountText, contentText;

        LinearLayout rowOne, rowTwo, rowThree,rowFour,rowFive;

        RelativeLayout containerLayout;

        ImageView coverImage, badgeImage, arrowImage, iconImage;

        TextView titleView, subtitleView, priceView, statusView;

        RelativeLayout footerLayout, headerLayout;

        TextView addressText, phoneText;

        LinearLayout rowSix,rowSeven,rowEight,rowNine,rowTen;

        /**
         * ivImg1 through ivImg6 form a fixed set of six image slots, matching the six-thumbnail
         * handling in ImageClickListener.
         */
        ImageView iv, ivState, ivIsRecommend, ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;

        TextView tvName, tvDistance, tvContent, tvPartName1, tvPartName2, tvReleaseTime, checkMoreText,
                tvEvaluate, tvPlan, tvEvaluateHint, tvPlanCount, tvPlanHint, tvLevel, tvCity;

        LinearLayout editAnswerContainer, deleteContainer, adoptedContainer, llFollowing, toggleContainer,
                operation, askContainer, layoutTop, evaluateContainer, planContainer;

        RelativeLayout secondAskContainer, checkMoreContainer, actionContainer;
    }
