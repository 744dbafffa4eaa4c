/*
 * Rescales views laid out for a 1080x1800 reference screen to fit the current display. The static
 * initializer works out scaleX, scaleY and one uniform scale from the app context's display
 * metrics. The public methods then multiply layout sizes, padding, margins and text size by these
 * factors, changing the views in place. scaleViewTree walks the hierarchy recursively and switches
 * a subtree to uniform scaling when its root is tagged "strict_mode". A view tagged "ignoreSize"
 * keeps its layout size and text size, but its padding and margins still scale. All values are
 * computed once, when the class loads, so later rotation does not change them.
 */
package com.landeza.car.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

import com.landeza.car.app.App;

/**
 * 屏幕适配器
 */

public class ScreenAdapter {

    private static final String TAG = ScreenAdapter.class.getSimpleName();

    private static float density = 1;

    public static float scaleX;
    public static float scaleY;
    /**
     * Uniform factor, equal to scaleX or scaleY depending on aspect ratio (see initScale). Text
     * always scales by this.
     */
    public static float scale;
    public static int rotation;

    static {
        initScale();
        initDensity();
        initRotation();
    }

    /**
     * 缩放传入的单个View，并设置其LayoutParams，设置间距，设置文字大小
     * @return 如果执行了缩放，返回true
     */
    public static boolean scaleView(View view) {
        // Width scales by scaleX and height by scale. Padding and margins use scaleX and scaleY
        // through applyScale.
        return applyScale(view, scaleX, scale);
    }

    /**
     * 缩放传入View及其子View中所有的LayoutParams，间距及文字大小等
     * @return 如果执行了缩放，返回true
     */
    public static boolean scaleViewTree(View view) {
        // Both axes of layout size use the uniform scale for the whole tree.
        return scaleTreeStrict(view, scale, scale);
    }

    /**
     * 处理传入的单个View
     */
    public static boolean applyScale(View view, float sx, float sy){
        if (view == null)
            return false;

        scaleLayoutSize(view, sx, sy);
        scalePadding(view);
        scaleMargin(view);
        if(view instanceof TextView){
            scaleTextSize((TextView)view);
        }
        return true;
    }

    /**
     * 根据传入的缩放比例缩放传入的单个View
     */
    public static boolean applyScaleAll(View view, float sx, float sy){
        if (view == null)
            return false;

        scaleLayoutSize(view, sx, sy);
        scalePaddingBy(view, sx, sy);
        scaleMarginsBy(view, sx, sy);
        if(view instanceof TextView){
            scaleTextSize((TextView)view);
        }
        return true;
    }

    /**
     * 缩放传入某View的LayoutParams
     */
    public static boolean scaleLayoutSize(View view, float sx, float sy) {
        if (view == null)
            return false;
        Object ignoreSize = view.getTag();
        // An "ignoreSize" tag leaves width and height untouched but still reports success.
        if (ignoreSize instanceof String && "ignoreSize".equals((String) ignoreSize)) {
            return true;
        }

        LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            int width = lp.width;
            int height = lp.height;
            // MATCH_PARENT and WRAP_CONTENT are negative sentinels, so only explicit pixel sizes
            // are multiplied.
            if (lp.width != LayoutParams.MATCH_PARENT && lp.width != LayoutParams.WRAP_CONTENT) {
                int newWidth = (int) (width * sx);
                // Results of 1 px or less are rejected. For example, a 1 px divider at scale 0.67
                // gives 0, so it keeps its size instead of vanishing.
                if (newWidth > 1)
                    lp.width = (int) (width * sx);
            }

            if (lp.height != LayoutParams.MATCH_PARENT && lp.height != LayoutParams.WRAP_CONTENT) {
                int newHeight = (int) (height * sy);
                if (newHeight > 1)
                    lp.height = (int) (height * sy);
            }
            // Setting the params back is what requests a new layout with the changed size.
            view.setLayoutParams(lp);
        }
        return true;
    }

    /**
     * 缩放传入某View的间距，父空间设置或getPadding获取的也是关联的左上右下值，不是Start或End的值，所以未处理layoutDirection相反的情况。
     */
    public static boolean scalePadding(View v) {
        return scalePaddingBy(v, scaleX, scaleY);
    }

    /**
     * 缩放传入某View的间距，父空间设置或getPadding获取的也是关联的左上右下值，不是Start或End的值，所以未处理layoutDirection相反的情况。
     */
    public static boolean scalePaddingBy(View v, float sx, float sy) {
        if (v == null)
            return false;
        // Each value is truncated by the int cast: 15 px at 0.67 becomes 10 px.
        int left = (int) (v.getPaddingLeft() * sx);
        int top = (int) (v.getPaddingTop() * sy);
        int right = (int) (v.getPaddingRight() * sx);
        int bottom = (int) (v.getPaddingBottom() * sy);
        v.setPadding(left, top, right, bottom);
        return true;
    }

    /**
     * 缩放传入某View的间隔
     */
    public static void scaleMargin(View view) {
        scaleMarginsBy(view, scaleX, scaleY);
    }

    public static void scaleMarginsBy(View view, float sx, float sy) {
        ViewGroup.MarginLayoutParams lp;

        try {
            // Params that are not MarginLayoutParams have no margins, so the cast failure is
            // treated as nothing to scale.
            lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            if (lp == null) {
                return;
            }
        } catch (final ClassCastException e) {
            return;
        }

        int leftMargin = (int) (lp.leftMargin * sx);
        int topMargin = (int) (lp.topMargin * sy);
        int rightMargin = (int) (lp.rightMargin * sx);
        int bottomMargin = (int) (lp.bottomMargin * sy);
        lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        view.setLayoutParams(lp);
    }

    /**
     * 缩放传入某View的文字大小
     */
    public static boolean scaleTextSize(TextView textView) {
        if (textView == null)
            return false;
        Object ignoreSize = textView.getTag();
        if (ignoreSize instanceof String && "ignoreSize".equals((String) ignoreSize)) {
            return true;
        }

        float oldTextSize = textView.getTextSize();
        // getTextSize returns pixels, so the new size is set in PX units. Otherwise the value
        // would be converted from sp again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldTextSize * scale);
        return true;
    }

    /**
     * 如果传入的View及其子View有设置了strict_mode，则用指定的剧中缩放比例进行缩放，其他的进行等比例缩放
     */
    private static boolean scaleTreeStrict(View view, float sx, float sy) {
        boolean result = false;

        if (view != null) {
            // A strict node hands its whole subtree to scaleTree and stops this walk, so children
            // below it are not checked for strict_mode.
            if(isStrictMode(view)) {
                result = scaleTree(view, scale, scale);
            } else {
                applyScale(view, sx, sy);
                result = true;
                // Children are scaled whether or not a child call returns true. The result
                // reflects only this view.
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    int cnt = viewGroup.getChildCount();
                    for (int i = 0; i < cnt; i++) {
                        scaleTreeStrict(viewGroup.getChildAt(i), sx, sy);
                    }
                }
            }
        }

        return result;
    }

    private static boolean scaleTree(View view, float sx, float sy) {
        boolean result = false;

        if (view != null) {
            applyScaleAll(view, sx, sy);
            result = true;
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int cnt = viewGroup.getChildCount();
                for (int i = 0; i < cnt; i++) {
                    scaleTree(viewGroup.getChildAt(i), sx, sy);
                }
            }
        }

        return result;
    }

    /**
     * 判断是否为严格模式(按指定的剧中缩放比例进行缩放)
     */
    private static boolean isStrictMode(View view) {
        Object tag = view.getTag();
        // Any tag object whose string form is "strict_mode" counts.
        return tag != null && "strict_mode".equals(String.valueOf(tag));
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        Context context = App.getAppContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Callers such as initScale treat 0 as "metrics unavailable".
        if (displayMetrics == null)
            return 0;
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        Context context = App.getAppContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null)
            return 0;
        return displayMetrics.heightPixels;
    }

    public static int scaleValue(float value) {
        // Converts a reference-screen length to pixels, truncating: 30 at scale 0.667 gives 20.
        return (int)(scale * value);
    }

    /**
     * 获取屏幕密度
     */
    public static void initDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        Context context = App.getAppContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics != null) {
            density = displayMetrics.density;
        }
    }

    public static void initScale() {
        int BW = 1080;
        int BH = 1800;

        int W = getScreenWidth();
        int H = getScreenHeight();

        // With no screen size, the scale fields keep their previous values, which are 0 on the
        // first call.
        if (W == 0 || H == 0)
            return;

        int base;

        //竖屏
        if (W <= H) {
            // Portrait compares height against the 1800 reference. Landscape swaps the reference
            // so width is measured against 1800 and height against 1080.
            base = BH;
        } else {   //横屏
            base = BW;
            //保证这个水平方向的跟着高走
            int tmp = BW;
            BW = BH;
            BH = tmp;
        }

        scaleX = (float) W / BW;
        scaleY = (float) H / base;

        float ratio = ((float) H) / W;
        float targetRatio = 1800.0f / 1080;
        // For example, a 720x1280 portrait has ratio 1.78, at least 1800/1080 = 1.67, so scale =
        // scaleX = 0.667 rather than scaleY = 0.711. The smaller factor keeps content within the
        // width. A 1280x720 landscape has ratio 0.56, so scale = scaleY = 0.667.
        if (ratio >= targetRatio)
            scale = scaleX;
        else
            scale = scaleY;
    }

    public static void initRotation() {
        Context context = App.getAppContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Captured once at class load, so the value does not follow later device rotation.
        rotation = wm.getDefaultDisplay().getRotation();
    }

}
