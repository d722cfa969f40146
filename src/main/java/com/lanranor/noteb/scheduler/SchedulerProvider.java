package com.lanranor.noteb.scheduler;

import a.a.h;

/**
 * Supplies the two schedulers a presenter uses. Swap the implementation to change threading.
 */
public interface SchedulerProvider {
    h background();
    h main();
}
