/*
 * Replaces whatever fragment fills a container with the given fragment, in one committed
 * transaction.
 */
package com.lanranor.noteb.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.common.base.Preconditions;

public class FragmentUtils {

    public static void replaceFragment(FragmentManager supportFragmentManager, Fragment fragment,
                                       int frameId) {
        Preconditions.checkNotNull(supportFragmentManager);
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        // commit is asynchronous, so the fragment attaches later on the main thread. Committing
        // after the state has been saved throws.
        transaction.commit();
    }
}
