/*
 * Serves settings from the remote source and falls back to stored preferences. fetchSettings
 * returns the remote stream and caches each emitted Settings. The three getters then prefer the
 * cached section and otherwise build a fresh Settings from local preferences, so callers get local
 * values until a fetch has emitted, or when a fetched section is null.
 */
package com.lanranor.noteb.data.source;

import io.reactivex.Observable;

import com.google.common.base.Preconditions;
import com.lanranor.noteb.util.Logger;
import com.lanranor.noteb.data.source.local.LocalSettingsSource;
import com.lanranor.noteb.data.source.remote.RemoteDataSource;
import com.lanranor.noteb.data.source.entity.Ads;
import com.lanranor.noteb.data.source.entity.RateReview;
import com.lanranor.noteb.data.source.entity.Settings;

import java.util.HashMap;

public class SettingsRepository {

  public static final String TAG = SettingsRepository.class.getSimpleName();

  private static SettingsRepository instance = null;

  private final RemoteDataSource remoteSource;
  private final LocalSettingsSource localSource;

  /**
   * Written only in fetchSettings' doOnNext, and null until a remote emission arrives.
   */
  private Settings cachedSettings;

  private SettingsRepository(RemoteDataSource remoteDataSource, LocalSettingsSource localSource) {
    this.remoteSource = Preconditions.checkNotNull(remoteDataSource);
    this.localSource = Preconditions.checkNotNull(localSource);
  }

  public static SettingsRepository getInstance(
    RemoteDataSource remoteDataSource, LocalSettingsSource localSource) {
    // Only the first call's sources are kept; arguments passed on later calls are ignored.
    if (instance == null) {
      instance = new SettingsRepository(remoteDataSource, localSource);
    }
    return instance;
  }

  /**
   * Nothing is fetched or cached until a caller subscribes to the result, and errors reach the
   * subscriber unchanged because no operator here handles them.
   */
  public Observable<Settings> fetchSettings() {
    return remoteSource
     .fetchSettings()
     .flatMap(settings -> Observable.just(settings))
     .doOnNext(loaded -> {
       cachedSettings = loaded;
     })
     .doOnComplete(() -> Logger.debug(TAG, "onComplete"));
  }

  public RateReview getRateReview() {
    // The section is checked as well as the cache, because a response without the "rate review"
    // key deserializes with that field null.
    if (cachedSettings != null && cachedSettings.getRateReview() != null) {
      return cachedSettings.getRateReview();
    } else {
      Settings settings = localSource.loadSettings();
      return settings.getRateReview();
    }
  }

  public Ads getAds() {
    if (cachedSettings != null && cachedSettings.getAds() != null) {
      return cachedSettings.getAds();
    } else {
      Settings settings = localSource.loadSettings();
      return settings.getAds();
    }
  }

  public HashMap getUrls() {
    if (cachedSettings != null && cachedSettings.getUrls() != null) {
      return cachedSettings.getUrls();
    } else {
      // The local Settings always carries a new empty map, so without a fetched map the result is
      // empty rather than null.
      Settings settings = localSource.loadSettings();
      return settings.getUrls();
    }
  }

}
