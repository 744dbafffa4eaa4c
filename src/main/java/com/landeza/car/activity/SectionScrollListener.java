package com.landeza.car.activity;

/**
 * *城市列表快速索引滑动事件
 */
class SectionScrollListener implements StringCallback {
    final ChooseCityActivity activity;

    SectionScrollListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.landeza.car.activity.StringCallback#onSelected(java.lang.String)
     */
    @Override
    public void onSelected(String result) {
        // Only the first character counts; an empty string throws here.
        char section = result.charAt(0);
        int position = activity.cityAdapter.getPositionForSection(section);
        // -1 means no entry starts with that letter, so the list stays where it is.
        if (position != -1) {
            // The list's header (located, recent and recommended cities) comes before the first city.
            activity.cityListView.setSelection(position + activity.cityListView.getHeaderViewsCount());
        }
    }
}
