/*
 * Rebuilds the two city button areas of the choose-city screen on the thread that owns this
 * Handler, driven by message codes that UserCityResponseCallback sends. Code 0 draws from the
 * activity's recentCityData: recent cities fill recentCityGroup, and recommended cities fill
 * recentCityContainer, or hot cities when there are none. Code 1 shows a single button for the
 * current city plus the hot cities. Each button carries its KeyValue as the view tag, which the
 * click listeners read back and pass to the activity's selectCity.
 */
package com.landeza.car.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.util.AddressHelper;
import com.landeza.car.entitys.KeyValue;

/**
 * *选择城市界面更新城市列表的Handler
 */
class CityListHandler extends Handler {
    /**
     * The activity whose views and data are read and rebuilt; the click listeners reach selectCity
     * through this field.
     */
    final ChooseCityActivity activity;

    CityListHandler(ChooseCityActivity activity) {
        // The no-argument Handler constructor binds to the calling thread's Looper. This must
        // therefore be built on the UI thread, so the view work below runs there even when
        // messages come from a network callback.
        super();
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // When recentCityData is null, code 0 leaves both areas as they were.
                if (activity.recentCityData != null) {
                    if (activity.recentCityData.recentCitys != null
                            && activity.recentCityData.recentCitys.size() > 0) {
                        // Each area is cleared before it is refilled, so repeated messages replace
                        // the buttons instead of adding duplicates.
                        activity.recentCityGroup.removeAllViews();
                        for (int i = 0; i < activity.recentCityData.recentCitys.size(); i++) {
                            // Inflating with the parent and false applies the group's layout
                            // params without attaching the view; addView attaches it afterwards.
                            TextView cityButton = (TextView) LayoutInflater.from(activity.mContext)
                                                                           .inflate(R.layout.item_city_button,
                                                                                    activity.recentCityGroup, false);
                            cityButton.setTag(activity.recentCityData.recentCitys.get(i));
                            cityButton.setText(activity.recentCityData.recentCitys.get(i).name);
                            activity.recentCityGroup.addView(cityButton);
                            cityButton.setOnClickListener(new RecentCityClickListener(this));
                        }
                    } else {
                        activity.recentCityGroup.removeAllViews();
                        TextView cityButton = (TextView) LayoutInflater.from(activity.mContext)
                                                                       .inflate(R.layout.item_city_button,
                                                                                activity.recentCityGroup, false);
                        // With no recent cities, the group shows only the current city. Its name
                        // is Constant.cityCode and its id is looked up from plateLetterCode and
                        // that name.
                        KeyValue city = new KeyValue();
                        city.name = Constant.cityCode;
                        city.id = AddressHelper.findCityId(Constant.plateLetterCode, Constant.cityCode);
                        cityButton.setTag(city);
                        cityButton.setText(Constant.cityCode);
                        activity.recentCityGroup.addView(cityButton);
                    }
                    if (activity.recentCityData.recomCitys != null && activity.recentCityData.recomCitys.size() > 0) {
                        activity.recentCityContainer.removeAllViews();
                        for (int i = 0; i < activity.recentCityData.recomCitys.size(); i++) {
                            // Each recommended city gets its own container layout; the tag and
                            // click listener go on the inner actionCityText view, not on the
                            // container.
                            View cityButtonLayout = View.inflate(activity.mContext, R.layout.item_city_container,
                                                                 null);
                            TextView actionText = (TextView) cityButtonLayout.findViewById(R.id.actionCityText);
                            actionText.setText(activity.recentCityData.recomCitys.get(i).name);
                            actionText.setTag(activity.recentCityData.recomCitys.get(i));
                            activity.recentCityContainer.addView(cityButtonLayout);
                            actionText.setOnClickListener(new RecommendCityClickListener(this));
                        }
                    } else {
                        activity.recentCityContainer.removeAllViews();
                        // With no recommended cities, the hot city list fills the container
                        // instead; for example, three hot cities give three container rows.
                        for (int i = 0; i < activity.hotCities.size(); i++) {
                            View cityButtonLayout = View.inflate(activity.mContext, R.layout.item_city_container,
                                                                 null);
                            TextView actionText = (TextView) cityButtonLayout.findViewById(R.id.actionCityText);
                            actionText.setText(activity.hotCities.get(i).name);
                            actionText.setTag(activity.hotCities.get(i));
                            activity.recentCityContainer.addView(cityButtonLayout);
                            actionText.setOnClickListener(new AllCityClickListener(this));
                        }
                    }
                }
                break;
            case 1:
                // Code 1 builds the same single current-city button as the empty-recent branch of
                // code 0, then lists the hot cities.
                activity.recentCityGroup.removeAllViews();
                TextView cityButton = (TextView) LayoutInflater.from(activity.mContext)
                                                               .inflate(R.layout.item_city_button,
                                                                        activity.recentCityGroup, false);
                KeyValue city = new KeyValue();
                city.name = Constant.cityCode;
                city.id = AddressHelper.findCityId(Constant.plateLetterCode, Constant.cityCode);
                cityButton.setTag(city);
                cityButton.setText(Constant.cityCode);
                activity.recentCityGroup.addView(cityButton);
                //热门城市
                activity.recentCityContainer.removeAllViews();
                // Hot-city entries here use DefaultCityClickListener, while code 0's fallback uses
                // AllCityClickListener; both pass the tagged city to selectCity the same way.
                for (int i = 0; i < activity.hotCities.size(); i++) {
                    View cityButtonLayout = View.inflate(activity.mContext, R.layout.item_city_container, null);
                    TextView actionText = (TextView) cityButtonLayout.findViewById(R.id.actionCityText);
                    actionText.setText(activity.hotCities.get(i).name);
                    actionText.setTag(activity.hotCities.get(i));
                    activity.recentCityContainer.addView(cityButtonLayout);
                    actionText.setOnClickListener(new DefaultCityClickListener(this));
                }
                break;
            default:
                break;
        }
    }
}
