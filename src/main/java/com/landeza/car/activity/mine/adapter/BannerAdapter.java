/*
 * Feeds banner images for Discount entries into an adapter view, loading each one through the
 * Universal Image Loader singleton. Each row keeps its ImageView as the view tag. After binding,
 * an ImageResizeTask is posted to the image so that its height follows its measured width. The
 * adapter also creates a BannerHandler, bound to the looper of the thread that constructs it.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.Discount;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BaseAdapter {
    private Context context;
    private List<Discount> discounts = new ArrayList<Discount>();

    private Handler handler = new BannerHandler(this);

    @Override
    public Object getItem(int position) {
        return getDiscount(position);
    }

    public BannerAdapter(Context context, List<Discount> discounts) {
        this.context = context;
        this.discounts = discounts;
    }

    public void setDiscounts(List<Discount> discounts) {
        this.discounts = discounts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return discounts.size();
    }

    public Discount getDiscount(int position) {
        return discounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            imageView = (ImageView) convertView.findViewById(R.id.image_banner);

            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }

        Discount discount = discounts.get(position);
        String bannUrl = discount.banner;

        // An empty banner loads nothing, leaving whatever image the recycled view already had.
        if (!TextUtils.isEmpty(bannUrl)) {
            // Any value containing "http" is taken as a full URL and drawn with rounded options.
            // Other values are paths appended to Constant.imageHost, shown with the default banner
            // as placeholder.
            if (bannUrl.contains("http")) {
                ImageLoader.getInstance().displayImage(bannUrl, imageView, ImageLoaderHelper.buildRoundedDisplayOptions(0, 8));
            } else {
                ImageLoader.getInstance().displayImage(Constant.imageHost + bannUrl, imageView, ImageLoaderHelper.getDisplayOptions(R.drawable.ic_default_banner));
            }
        }

        // resize the banner to its aspect ratio once it has been laid out
        imageView.post(new ImageResizeTask(this, imageView));

        return convertView;
    }
}
