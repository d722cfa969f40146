/*
 * Builds the Retrofit API for the settings endpoint. The OkHttp client has 5-second connect, write
 * and read timeouts, follows redirects, retries on connection failure and has no cache. An
 * interceptor decodes the stored credentials again for each request. Responses pass through a Gson
 * converter that reads only @Expose fields and are delivered through RxJava 2 adapters. The base
 * URL can be replaced through a system property.
 */
package com.lanranor.noteb.data.source.remote;

import android.util.Log;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanranor.noteb.App;
import com.lanranor.noteb.util.Logger;
import com.lanranor.noteb.util.StringCodec;
import com.lanranor.noteb.data.DataComponent;
import com.lanranor.noteb.data.SettingsFacade;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClientFactory {

 public static final String TAG = ApiClientFactory.class.getSimpleName();

 public static SettingsApi createSettingsApi() {
   OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
   okBuilder
      .followRedirects(true)
      .retryOnConnectionFailure(true)
      .followSslRedirects(true)
      .cache(null)
      .connectTimeout(5L, TimeUnit.SECONDS)
      .writeTimeout(5L, TimeUnit.SECONDS)
      .readTimeout(5L, TimeUnit.SECONDS);
   // Fetched once while the client is built; the interceptor keeps this reference and rereads the
   // id and key on each request, so stored changes apply to later requests.
   SettingsFacade settings = DataComponent.getInstance(App.getContext());
   // Adds basic authorization built from the stored id and key to every request
   okBuilder.interceptors().add(chain -> {
     String auth;
     try {
       String privateId = StringCodec.decode(settings.getAppId());
       String secureKey = StringCodec.decode(settings.getApiKey());
       auth = Credentials.basic(privateId, secureKey);
     } catch (Exception e) {
       Logger.error(TAG, Log.getStackTraceString(e));
       auth = Credentials.basic("", "");
     }
     return chain.proceed(chain.request().newBuilder().header("Authorization", auth).build());
   });

    retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
    retrofitBuilder
            .baseUrl(System.getProperty("noteb.settings.url", "https://app-host.example/"))
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    retrofitBuilder.client(okBuilder.build());
    return retrofitBuilder.build().create(SettingsApi.class);
  }

  private static Gson createGson() {
    // With this exclusion, Gson reads and writes only fields annotated with @Expose.
    return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
  }

}
