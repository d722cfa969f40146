/*
 * Stand-in (stubs/): the animated progress bar library is not served; this is a plain horizontal
 * ProgressBar, so setProgress is the framework's own.
 */
package com.anthonycr.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimatedProgressBar extends ProgressBar {

  public AnimatedProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs, android.R.attr.progressBarStyleHorizontal);
  }

}
