// Adapter: the app's obfuscated name for nineoldandroids' ObjectAnimator, delegating to
// android.animation.ObjectAnimator (which is final).
package com.c.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

public class i extends a_2 {

    private final ObjectAnimator animator;

    private i(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static i a(Object target, String propertyName, int[] values) {
        return new i(ObjectAnimator.ofInt(target, propertyName, values));
    }

    public i a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void a(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void a(final b_2 listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(i.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(i.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(i.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat(i.this);
            }
        });
    }

    public void a() {
        animator.start();
    }

    public boolean g() {
        return animator.isRunning();
    }
}
