/*
 * Animator listener that acts only at animation end. If a car is set and is neither isZhunCheZhu
 * nor isLack, it calls loadReservationStatus. A cancelled animation still reaches onAnimationEnd,
 * so cancelling also triggers the load.
 */
package com.landeza.car.activity.car;

import android.animation.Animator;

class FragmentAnimationEndListener implements Animator.AnimatorListener {
    final CarFargment fragment;

    FragmentAnimationEndListener(CarFargment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        if ((this.fragment.memberCar != null) && (!this.fragment.memberCar.isZhunCheZhu()) && (!this.fragment.memberCar.isLack())) {
            this.fragment.loadReservationStatus();//展示动画
        }
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
    }
}
