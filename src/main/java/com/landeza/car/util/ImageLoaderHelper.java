/*
 * Configures the Universal Image Loader singleton once at startup and builds the
 * DisplayImageOptions variants that screens pass to it. The setup uses an LRU memory cache sized
 * from the heap, a disk cache under StoragePaths.imageCacheDir and last-in-first-out loading. The
 * three display methods turn a server image value into a full URL, or into a fixed placeholder,
 * then load it with rounded options. initImageLoader must run before any display method, because
 * those methods use ImageLoader.getInstance() directly.
 */
package com.landeza.car.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.landeza.car.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.landeza.car.action.Constant;

import java.io.File;

public class ImageLoaderHelper {

    public static void initImageLoader(Context context) {

        // Create global configuration and initialize ImageLoader with this
        // config
        int memoryCache = (int) Runtime.getRuntime().maxMemory();
        // maxMemory is cast to int, then zero falls back to 2 MB and anything else is divided by
        // 8. For example, a 256 MB heap gives a 32 MB (33,554,432-byte) cache.
        if (memoryCache == 0) {
            memoryCache = 2 * 1024 * 1024;
        } else {
            memoryCache /= 8;
        }
        // Images kept in memory are decoded at no more than 960x1600 and only one size per URI is
        // cached. Loader threads run below normal priority, and LIFO order loads the newest
        // request first, which favours rows that have just scrolled into view.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .memoryCache(new LruMemoryCache(memoryCache))
                .memoryCacheExtraOptions(960, 1600) // default = device screen
                // dimensions
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                // 50 Mb
                .diskCacheFileCount(200)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCache(
                        new UnlimitedDiscCache(new File(StoragePaths.imageCacheDir)))
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // Every display method in this class draws on this one configured singleton.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Square-cornered variant: it is not rounded and resets the view before loading.
     */
    public static DisplayImageOptions getDisplayOptions(int loadingResId) {
        return buildDisplayOptions(loadingResId, false, true);
    }

    /**
     * Builds the same settings as getDisplayOptions, written out inline.
     */
    public static DisplayImageOptions getSimpleDisplayOptions(int loadingResId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // A resource id of 0 means no placeholder; otherwise the same drawable shows while loading
        // and for an empty URI.
        if (loadingResId != 0) {

            builder.showImageOnLoading(loadingResId);

            builder.showImageForEmptyUri(loadingResId);

            builder.showImageForEmptyUri(loadingResId);
        }
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // RGB_565 uses 2 bytes per pixel with no alpha, half of ARGB_8888. A 960x1600 image takes
        // 3,072,000 bytes instead of 6,144,000.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // EXACTLY decodes the image scaled down to the target view size.
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // Clearing the view first keeps a recycled list row from briefly showing its old image.
        builder.resetViewBeforeLoading(true);
        return builder.build();
    }

    /**
     * Rounded with a fixed 150-pixel corner radius.
     */
    public static DisplayImageOptions getRoundedDisplayOptions(int loadingResId) {
        return buildDisplayOptions(loadingResId, true, true);
    }

    private static DisplayImageOptions buildDisplayOptions(int loadingResId,
                                                           boolean rounded, boolean forceReset) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        if (loadingResId != 0) {

            builder.showImageOnLoading(loadingResId);

            builder.showImageForEmptyUri(loadingResId);

            builder.showImageForEmptyUri(loadingResId);
        }
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        if (rounded) {
            builder.displayer(new RoundedBitmapDisplayer(150));
        }
        // Every caller shown passes true, so the view is always reset before loading.
        builder.resetViewBeforeLoading(forceReset);
        return builder.build();
    }

    /**
     * Like getRoundedDisplayOptions, but the caller chooses the corner radius in pixels;
     * displayRoundedImage passes 8.
     */
    public static DisplayImageOptions buildRoundedDisplayOptions(int loadingResId, int cornerRadius) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        if (loadingResId != 0) {

            builder.showImageOnLoading(loadingResId);

            builder.showImageForEmptyUri(loadingResId);

            builder.showImageForEmptyUri(loadingResId);
        }
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.displayer(new RoundedBitmapDisplayer(cornerRadius));
        builder.resetViewBeforeLoading(true);
        return builder.build();
    }

    /**
     * Builds exactly the same options as buildRoundedDisplayOptions.
     */
    public static DisplayImageOptions buildRoundedOptions(int loadingResId, int cornerRadius) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        if (loadingResId != 0) {

            builder.showImageOnLoading(loadingResId);

            builder.showImageForEmptyUri(loadingResId);

            builder.showImageForEmptyUri(loadingResId);
        }
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.displayer(new RoundedBitmapDisplayer(cornerRadius));
        builder.resetViewBeforeLoading(true);
        return builder.build();
    }

    /**
     * Branch order decides the URL. Any value containing "http" is used as-is, a value containing
     * 准车主 shows the placeholder without loading, and a leading "/" is appended to
     * Constant.imageHost. Any other value gets "/" inserted, so "img/a.png" becomes imageHost +
     * "/img/a.png", and null or empty shows the placeholder.
     */
    public static void displayCarImage(String imageUrl, ImageView view) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The test matches "http" anywhere, so a relative path such as "/httpdocs/a.png" is
            // also loaded as given.
            if (imageUrl.contains("http")) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(imageUrl, view,
                        getRoundedDisplayOptions(R.mipmap.car_logo_blue));
            } else if (imageUrl.contains("准车主")) {
                view.setImageResource(R.mipmap.car_logo_blue);
            } else if (imageUrl.startsWith("/")) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(Constant.imageHost + imageUrl,
                        view, getRoundedDisplayOptions(R.mipmap.car_logo_blue));
            } else {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(Constant.imageHost + "/" + imageUrl,
                        view, getRoundedDisplayOptions(R.mipmap.car_logo_blue));
            }
        } else {
            view.setImageResource(R.mipmap.car_logo_blue);
        }
    }

    public static void displayHttpImage(String imageUrl, ImageView view) {
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(imageUrl, view,
                        getRoundedDisplayOptions(R.mipmap.car_logo_round));
            } else if (imageUrl.contains("准车主")) {
                view.setImageResource(R.mipmap.car_logo_round);
            } else if (imageUrl.startsWith("/")) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(Constant.imageHost + imageUrl,
                        view, getRoundedDisplayOptions(R.mipmap.car_logo_round));
            } else {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(Constant.imageHost + "/" + imageUrl,
                        view, getRoundedDisplayOptions(R.mipmap.car_logo_round));
            }
        } else {
            view.setImageResource(R.mipmap.car_logo_round);
        }
    }

    /**
     * Uses the same URL rules as displayCarImage, with an 8-pixel corner radius and the
     * mechant_head_default placeholder.
     */
    public static void displayRoundedImage(String imageUrl, ImageView view) {
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.contains("http")) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(imageUrl, view, buildRoundedDisplayOptions(
                        R.mipmap.mechant_head_default, 8));
            } else if (imageUrl.contains("准车主")) {
                view.setImageResource(R.mipmap.mechant_head_default);
            } else if (imageUrl.startsWith("/")) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(Constant.imageHost + imageUrl,
                        view, buildRoundedDisplayOptions(R.mipmap.mechant_head_default, 8));
            } else {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(Constant.imageHost + "/" + imageUrl,
                        view, buildRoundedDisplayOptions(R.mipmap.mechant_head_default, 8));
            }
        } else {
            view.setImageResource(R.mipmap.mechant_head_default);
        }
    }
}
