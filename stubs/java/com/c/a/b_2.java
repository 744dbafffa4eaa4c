// Adapter: the app's obfuscated name for nineoldandroids' AnimatorListenerAdapter (empty callbacks).
package com.c.a;

public abstract class b_2 {

    public void onAnimationStart(a_2 animation) {
    }

    public void onAnimationEnd(a_2 animation) {
    }

    public void onAnimationCancel(a_2 animation) {
    }

    public void onAnimationRepeat(a_2 animation) {
    }
}
