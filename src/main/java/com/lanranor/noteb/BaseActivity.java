package com.lanranor.noteb;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanranor.noteb.browser.BrowserActivity_;

import adnetwork.AdStandIn;

/**
 * Shared screen base: opens the browser and shows the ads of the ad network stand-in.
 */
public class BaseActivity extends AppCompatActivity {

  private View banner;
  private Dialog interstitial;

  public void openBrowser() {
    BrowserActivity_.builder(this).start();
  }

  /**
   * Prepares the interstitial for this screen.
   */
  public void afterCreate() {
    interstitial = AdStandIn.interstitial(this);
  }

  public void showInterstitial() {
    if (interstitial != null) {
      interstitial.show();
    }
  }

  /**
   * Shows the banner at the bottom of the screen, once.
   */
  public void showBanner() {
    if (banner == null) {
      banner = AdStandIn.banner(this);
      FrameLayout content = findViewById(android.R.id.content);
      content.addView(banner, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
  }

  public void showAds() {
    showBanner();
  }

}
