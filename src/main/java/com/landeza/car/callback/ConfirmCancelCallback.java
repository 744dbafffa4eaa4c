/*
 * Two-outcome listener with separate confirm and cancel methods, so a lambda cannot implement it.
 */
package com.landeza.car.callback;

public interface ConfirmCancelCallback {
    void onConfirm();
    void onCancel();
}
