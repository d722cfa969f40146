package com.lanranor.noteb.scheduler;

import a.a.h;

public class AppSchedulerProvider implements SchedulerProvider {


    private static AppSchedulerProvider INSTANCE;

    private AppSchedulerProvider() {

    }

    /**
     * Creates one shared instance lazily. Synchronized, so concurrent first calls cannot build
     * two.
     */
    public synchronized static AppSchedulerProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppSchedulerProvider();
        }
        return INSTANCE;
    }

    @Override
    public h background() {
        return a.a.g.a_2.a();
    }

    @Override
    public h main() {
        return a.a.a.b.a_2.a();
    }
}
