/*
 * Installs a process-wide handler for uncaught exceptions. It hands each crash to a reporting
 * thread, waits for it, then passes the crash on to whichever default handler was set before.
 * Callers must call getInstance and then init with a context; without init no handler is
 * installed.
 */
package com.landeza.car.app;

import android.content.Context;

import com.testin.agent.TestinAgent;
import com.landeza.car.util.Logger;

/**
 * 全局异常捕获：上报未捕获的异常后交给系统默认的处理器
 */
public class CrashHelper implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily; getInstance is synchronized, so two threads cannot create two instances.
     */
    private static CrashHelper instance;

    private Context context;
    /**
     * Handler that was the default before init ran; null when none was set.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHelper() {
    }

    public static synchronized CrashHelper getInstance() {
        if (instance == null) {
            instance = new CrashHelper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Skipped when this object is already the default, so a second init does not store itself
        // as the previous handler and then call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        CrashReportThread reportThread = new CrashReportThread(this, ex);
        reportThread.start();
        try {
            // Waits at most 3000 ms, so a slow report cannot hold the crash up indefinitely.
            reportThread.join(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    void reportCrash(Throwable ex) {
        Logger.logHttp("crash: " + ex);
        // The upload needs the context from init; before init, only the log line is written.
        if (context != null) {
            TestinAgent.uploadException(context, "未捕获的异常", ex);
        }
    }
}
