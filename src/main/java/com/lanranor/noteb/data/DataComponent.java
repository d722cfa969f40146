/*
 * Lazily builds one process-wide settings facade backed by NoteSettings, so every caller of
 * getInstance shares the same object and preference file.
 */
package com.lanranor.noteb.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DataComponent extends SettingsFacade {

  private static DataComponent instance;

  private Context appContext;

  private DataComponent(Context context) {
    appContext =  context;
  }

  public static DataComponent getInstance(Context context) {
    if (instance == null) {
      // The current notifier is cleared while the component is built and restored afterwards, so
      // nothing created here joins the caller's view-injection scope.
      OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(null);
      // The application context keeps the passed activity out of this static instance.
      instance = new DataComponent(context.getApplicationContext());
      instance.initSettings();
      OnViewChangedNotifier.replaceNotifier(previousScope);
    }
    return instance;
  }

  private void initSettings() {
    this.settings = new NoteSettings(appContext);
  }

}
