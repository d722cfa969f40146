/*
 * One shared FrameLayout layout params object that fills its parent in both directions.
 */
package com.lanranor.noteb;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewConstants {

  public static final FrameLayout.LayoutParams MATCH_PARENT = new FrameLayout.LayoutParams(
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

}
