/*
 * Lazy singleton around the Retrofit settings API. fetchSettings always asks for the fixed name
 * settings.json, which SettingsApi places in its settings/{name} path.
 */
package com.lanranor.noteb.data.source.remote;

import io.reactivex.Observable;

import com.lanranor.noteb.data.source.entity.Settings;

public class RemoteDataSource {

  private static RemoteDataSource instance = null;

  private SettingsApi api;

  private RemoteDataSource() {
    // Creating the source builds the whole HTTP client.
    this.api = ApiClientFactory.createSettingsApi();
  }

  public static RemoteDataSource getInstance() {
    if (instance == null) {
      instance = new RemoteDataSource();
    }
    return instance;
  }

  public Observable<Settings> fetchSettings() {
    return api.getSettings("settings.json");
  }

}
