/*
 * Retrofit GET for settings/{name}, parsed into Settings and delivered as an Observable.
 */
package com.lanranor.noteb.data.source.remote;

import io.reactivex.Observable;

import com.lanranor.noteb.data.source.entity.Settings;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SettingsApi {

  @GET("settings/{name}")
  Observable<Settings> getSettings(@Path("name") String name);

}
