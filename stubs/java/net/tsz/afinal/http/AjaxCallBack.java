// Replacement for afinal's AjaxCallBack: the callback a request reports to; both methods do nothing
// until overridden.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
