/*
 * Static time helpers: converting days to milliseconds, reading the app's first install time, and
 * reading the current time.
 */
package com.lanranor.noteb.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

public class Clock {

    public static long daysToMillis(int days) {
        // Example: 2 days gives 172800000.
        return TimeUnit.DAYS.toMillis(days);
    }

    public static long getInstallTime(Context context) {
        long time;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            time = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the current time is used instead, so callers see the
            // app as just installed.
            time = System.currentTimeMillis();
        }
        return time;
    }

    public static long currentTimeMillis(Context context) {
        return System.currentTimeMillis();
    }
}
