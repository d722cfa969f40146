/*
 * Hosts the note screen. It sets the layout and toolbar, reuses or adds the note fragment in the
 * content frame, and builds a NotePresenter from the settings repository, the shared settings
 * facade, that fragment and a scheduler provider. The presenter starts in onStart and stops in
 * onDestroy, and back presses reach the system only when the presenter allows it.
 */
package com.lanranor.noteb.note;

import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.lanranor.noteb.BaseActivity;
import com.lanranor.noteb.Injection;
import com.lanranor.noteb.R;
import com.lanranor.noteb.util.FragmentUtils;
import com.lanranor.noteb.data.DataComponent;
import com.lanranor.noteb.data.SettingsFacade;
import com.yandex.metrica.YandexMetrica;

public class NoteBaseActivity extends BaseActivity {

  protected SettingsFacade settingsFacade;

  public static final String TAG = NoteBaseActivity.class.getSimpleName();

  private NotePresenter presenter;

  private void initToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
  }

  @Override
  public void onBackPressed() {
    // When handleBackPressed returns false, the press is consumed and the activity stays open.
    if (presenter.handleBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_note);
    initToolbar();
    NoteBaseFragment fragment =
     (NoteBaseFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    // After recreation the fragment manager restores the fragment, so a new one is added only on
    // first creation; either way the presenter gets the instance that is actually in the frame.
    if (fragment == null) {
      fragment = NoteFragment.newInstance();
      FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
    }

    // onStart and onBackPressed dereference presenter, so it must be set here in onCreate.
    presenter =
     new NotePresenter(Injection.provideSettingsRepository(getApplicationContext()), DataComponent.getInstance(this), fragment, Injection.provideSchedulerProvider());
    afterCreate();
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // presenter.onStop is tied to destroy, not to the activity's onStop, while onStart runs on
    // every activity start, so onStart can run several times before a single onStop.
    presenter.onStop();
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {
    // The event is reported only for the action bar's menu, not for other panels.
    if (featureId == AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR && menu != null) {
      YandexMetrica.reportEvent("MENU_EVENTS","{\"MENU\":\"MENU_TAP\"}");
    }

    return super.onMenuOpened(featureId, menu);
  }

}
