/*
 * Stand-in (stubs/): the ad network is not rebuilt and nothing is fetched. A banner is a strip with
 * the word "Ad"; an interstitial is a dialog with the word "Ad" and a Close button.
 */
package adnetwork;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdStandIn {

  public static final String AD_TEXT = "Ad";

  public static View banner(Context context) {
    TextView banner = new TextView(context);
    banner.setText(AD_TEXT);
    banner.setGravity(Gravity.CENTER);
    banner.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    banner.setBackgroundColor(Color.rgb(255, 236, 179));
    banner.setTextColor(Color.BLACK);
    return banner;
  }

  public static Dialog interstitial(Context context) {
    return new AlertDialog.Builder(context)
        .setMessage(AD_TEXT)
        .setPositiveButton("Close", null)
        .create();
  }

}
