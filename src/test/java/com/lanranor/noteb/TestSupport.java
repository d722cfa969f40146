package com.lanranor.noteb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanranor.noteb.data.DataComponent;
import com.lanranor.noteb.data.source.SettingsRepository;
import com.lanranor.noteb.data.source.local.LocalSettingsSource;
import com.lanranor.noteb.data.source.remote.RemoteDataSource;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Test set-up: the app's singletons outlive a Robolectric test while each test gets a new App and
 * fresh preferences, so they are dropped before each test. The settings fetch goes to a closed local
 * port and runs on the calling thread, its result waiting for the main looper.
 */
public final class TestSupport {

  public static final String CLOSED_PORT = "http://127.0.0.1:1/";

  public static void reset() throws Exception {
    for (Class<?> type : new Class<?>[] {DataComponent.class, SettingsRepository.class,
        LocalSettingsSource.class, RemoteDataSource.class}) {
      java.lang.reflect.Field instance = type.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
    }
    System.setProperty("noteb.settings.url", CLOSED_PORT);
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
  }

  public static SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication()
        .getSharedPreferences("NoteBSettings", Context.MODE_PRIVATE);
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static void touch(View view) {
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
  }

  /** Whether the ad stand-in's banner is among the views under root. */
  public static boolean hasBanner(View root) {
    if (root instanceof TextView) {
      return "Ad".contentEquals(((TextView) root).getText());
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        if (hasBanner(((ViewGroup) root).getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }

}
