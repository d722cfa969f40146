/*
 * Supplies one scheduler for background work and one for main-thread work.
 */
package com.lanranor.noteb.scheduler;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    Scheduler background();
    Scheduler main();
}
