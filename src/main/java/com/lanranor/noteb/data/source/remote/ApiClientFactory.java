package com.lanranor.noteb.data.source.remote;

import android.util.Log;

import b.n;
import b.v;
import b.y;

import com.google.b.f;
import com.google.b.g;
import com.lanranor.noteb.App;
import com.lanranor.noteb.util.Logger;
import com.lanranor.noteb.util.StringCodec;
import com.lanranor.noteb.data.DataComponent;
import com.lanranor.noteb.data.SettingsFacade;

import d.a.a.h;

import java.util.concurrent.TimeUnit;

public class ApiClientFactory {

 public static final String TAG = ApiClientFactory.class.getSimpleName();

 public static SettingsApi createSettingsApi() {
   y.a_2 okBuilder = new y.a_2();
   okBuilder
      .b(true)
      .a(true)
      .c(true)
      .a(null)
      .a(5L, TimeUnit.SECONDS)
      .c(5L, TimeUnit.SECONDS)
      .b(5L, TimeUnit.SECONDS);
   // The id and key are read inside the interceptor on every request, so stored changes apply
   // without rebuilding the client.
   SettingsFacade settings = DataComponent.getInstance(App.getContext());
   // Adds basic authorization built from the stored id and key to every request
   okBuilder.a().add((v) chain -> {
     String auth;
     try {
       String privateId = StringCodec.decode(settings.getAppId());
       String secureKey = StringCodec.decode(settings.getApiKey());
       auth = n.a(privateId, secureKey);
     } catch (Exception e) {
       Logger.error(TAG, Log.getStackTraceString(e));
       auth = n.a("", "");
     }
     return chain.a(chain.a().e().a("Authorization", auth).a());
   });

    d.n.a_2 retrofitBuilder = new d.n.a_2();
    retrofitBuilder
            .a("https://app-host.example/")
            .a(d.b.a.a_2.a(createGson()))
            .a(h.a());
    retrofitBuilder.a(okBuilder.b());
    return retrofitBuilder.a().a(SettingsApi.class);
  }

  private static f createGson() {
    return new g().a().b();
  }

}
