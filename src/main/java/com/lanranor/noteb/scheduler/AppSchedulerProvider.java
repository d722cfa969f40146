/*
 * A lazily created singleton that supplies RxJava's IO scheduler for background work and the
 * Android main-thread scheduler for UI work.
 */
package com.lanranor.noteb.scheduler;

import io.reactivex.Scheduler;

public class AppSchedulerProvider implements SchedulerProvider {


    private static AppSchedulerProvider INSTANCE;

    private AppSchedulerProvider() {

    }

    /**
     * The method is synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static AppSchedulerProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppSchedulerProvider();
        }
        return INSTANCE;
    }

    @Override
    public Scheduler background() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    @Override
    public Scheduler main() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
