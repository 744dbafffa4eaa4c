/*
 * Shows a loading dialog as a full-width strip placed 30% of the way down the screen, with an
 * image spinning at constant speed. The constructor records the owner activity when given an
 * Activity, and onCreate reads the screen size through that owner.
 */
package com.landeza.car.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.landeza.car.R;

public class LoadingDialog extends Dialog {

    private Context mContext;
    
    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        // onCreate calls getOwnerActivity, so it depends on this step; a context that is not an
        // Activity leaves no owner set.
        if(context instanceof Activity){
            setOwnerActivity((Activity) context);
        }
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        Window dialogWindow = getWindow();
        View view=dialogWindow.getDecorView();
        // Removing the decor padding lets the MATCH_PARENT width span the whole screen.
        view.setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        // Top-left gravity makes lp.y an offset measured from the top edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        Display display =getOwnerActivity().getWindowManager().getDefaultDisplay();
        dialogWindow.getAttributes();
        Point outSize = new Point();

        display.getSize(outSize);
        // For example, a 1920-pixel-tall display gives lp.y = 576.
        lp.y = (int)(outSize.y*0.3);
        dialogWindow.setAttributes(lp);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        ImageView  iv  = (ImageView) findViewById(R.id.iv_load);
        Animation  rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        // Linear interpolation keeps the rotation speed even, with no easing at the ends of each
        // cycle.
        LinearInterpolator  lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        iv.setAnimation(rotateAnim);
    }
}
