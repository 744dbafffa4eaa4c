/*
 * A thread that, when started, passes its one stored Throwable to its CrashHelper's reportCrash,
 * away from the caller's thread.
 */
package com.landeza.car.app;

class CrashReportThread extends Thread {

    final CrashHelper helper;
    final Throwable error;

    CrashReportThread(CrashHelper helper, Throwable error) {
        this.helper = helper;
        this.error = error;
    }

    @Override
    public void run() {
        super.run();
        helper.reportCrash(error);
    }
}
