/*
 * Builds the settings repository from the remote source and a local settings source over
 * DataComponent, and supplies the scheduler provider. Each piece comes from a getInstance call;
 * TestSupport.reset clears the instance fields of all of them except the scheduler provider.
 */
package com.lanranor.noteb;

import android.content.Context;

import com.lanranor.noteb.data.DataComponent;
import com.lanranor.noteb.data.source.SettingsRepository;
import com.lanranor.noteb.data.source.local.LocalSettingsSource;
import com.lanranor.noteb.data.source.remote.RemoteDataSource;
import com.lanranor.noteb.scheduler.AppSchedulerProvider;
import com.lanranor.noteb.scheduler.SchedulerProvider;

public class Injection {

  public static SettingsRepository provideSettingsRepository(Context context) {
    return SettingsRepository.getInstance(RemoteDataSource.getInstance(),
     LocalSettingsSource.getInstance(DataComponent.getInstance(context)));
  }

  public static SchedulerProvider provideSchedulerProvider() {
    return AppSchedulerProvider.getInstance();
  }

}
