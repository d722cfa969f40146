package com.lanranor.noteb.data.source.remote;

import a.a.e_2;

import com.lanranor.noteb.data.source.entity.Settings;

import d.c.f;
import d.c.s;

public interface SettingsApi {

  /**
   * name fills the path segment, e.g. "settings.json" requests settings/settings.json relative to
   * the base URL.
   */
  @f(a = "settings/{name}")
  e_2<Settings> getSettings(@s(a = "name") String name);

}
