package com.landeza.car.activity.car;

import android.animation.Animator;

class FragmentAnimationEndListener implements Animator.AnimatorListener {
    final CarFargment fragment;

    FragmentAnimationEndListener(CarFargment paramCarFargment) {
        this.fragment = paramCarFargment;
    }

    public void onAnimationCancel(Animator paramAnimator) {
    }

    /**
     * The progress animation runs only for a loaded car that is neither isZhunCheZhu nor isLack.
     */
    public void onAnimationEnd(Animator paramAnimator) {
        if ((this.fragment.memberCar != null) && (!this.fragment.memberCar.isZhunCheZhu()) && (!this.fragment.memberCar.isLack())) {
            this.fragment.loadReservationStatus();//展示动画
        }
    }

    public void onAnimationRepeat(Animator paramAnimator) {
    }

    public void onAnimationStart(Animator paramAnimator) {
    }
}
