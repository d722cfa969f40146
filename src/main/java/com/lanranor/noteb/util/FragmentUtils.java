package com.lanranor.noteb.util;

import android.support.v4.a.h;
import android.support.v4.a.m;
import android.support.v4.a.r;

import com.google.common.base.Preconditions;

public class FragmentUtils {

    /**
     * Fails with NullPointerException when the manager or fragment is null. frameId is not
     * checked.
     */
    public static void replaceFragment(m supportFragmentManager, h fragment,
                                       int frameId) {
        Preconditions.checkNotNull(supportFragmentManager);
        Preconditions.checkNotNull(fragment);
        r transaction = supportFragmentManager.a();
        transaction.a(frameId, fragment);
        transaction.b();
    }
}
