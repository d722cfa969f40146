/*
 * Stand-in (stubs/): the analytics service is not rebuilt; each reported event is written to the
 * log under the tag "Analytics".
 */
package com.yandex.metrica;

import android.util.Log;

public final class YandexMetrica {

  public static final String TAG = "Analytics";

  public static void reportEvent(String eventName) {
    Log.i(TAG, eventName);
  }

  public static void reportEvent(String eventName, String jsonValue) {
    Log.i(TAG, eventName + " " + jsonValue);
  }

}
