/*
 * Robolectric tests of the note screen through NoteActivity_ and NotePresenter. They start the
 * screen with a controller, act through touches, menu items, back presses and dialog buttons, and
 * check the views, the options menu, started intents, dialogs and the NoteBSettings preferences.
 * Interstitial and rate-dialog tests seed the preferences before starting, and resumeAgain replays
 * a return to the screen by pausing and resuming.
 */
package com.lanranor.noteb.note;

import static com.lanranor.noteb.TestSupport.hasBanner;
import static com.lanranor.noteb.TestSupport.idle;
import static com.lanranor.noteb.TestSupport.prefs;
import static com.lanranor.noteb.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanranor.noteb.R;
import com.lanranor.noteb.TestSupport;
import com.lanranor.noteb.browser.BrowserActivity_;
import com.lanranor.noteb.util.Clock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NoteScreenTest {

  /**
   * Extra key a link would travel under to the browser; the plain Browser item must not set it.
   */
  private static final String WEB_LINK = "com.lanranor.noteb.WEB_LINK";

  /**
   * Kept so the helpers can pause, resume and recreate the same activity.
   */
  private ActivityController<NoteActivity_> controller;

  @Before
  public void setUp() throws Exception {
    // Fresh singletons and a closed-port settings URL for each test, so the fetch fails fast and
    // only the stored settings apply.
    TestSupport.reset();
  }

  /**
   * setup drives the activity to resumed; idle then runs the main-looper work, including the
   * failed fetch's result.
   */
  private NoteActivity_ start() {
    controller = Robolectric.buildActivity(NoteActivity_.class).setup();
    idle();
    return controller.get();
  }

  /**
   * Pause then resume, as when coming back from the browser; the interstitial and rate-dialog
   * tests use it to trigger their checks again.
   */
  private void resumeAgain() {
    controller.pause().resume();
    idle();
  }

  private EditText noteEdit() {
    return controller.get().findViewById(R.id.note_edit);
  }

  /**
   * Reads the Save item from the menu Robolectric recorded for the current activity.
   */
  private boolean saveItemVisible() {
    return shadowOf(controller.get()).getOptionsMenu().findItem(R.id.menu_item_save).isVisible();
  }

  /**
   * Takes the intent the note screen started, checks that it targets the browser, and builds the
   * browser from it so its extras take effect.
   */
  private BrowserActivity_ openStartedBrowser() {
    Intent intent = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(BrowserActivity_.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(BrowserActivity_.class, intent).setup().get();
  }

  /**
   * The content frame holds a NoteFragment, the action bar exists, the three menu items carry
   * their titles, Save stays hidden until editing starts, and a banner is shown.
   */
  @Test
  public void startsOnTheNoteScreenWithItsMenuAndBanner() {
    NoteActivity_ activity = start();

    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame)
        instanceof NoteFragment);
    assertNotNull(activity.getSupportActionBar());
    Menu menu = shadowOf(activity).getOptionsMenu();
    assertEquals("Save", menu.findItem(R.id.menu_item_save).getTitle());
    assertEquals("Browser", menu.findItem(R.id.menu_item_browser).getTitle());
    assertEquals("Privacy policy", menu.findItem(R.id.menu_item_privacy).getTitle());
    assertFalse(saveItemVisible());
    assertTrue(hasBanner(activity.getWindow().getDecorView()));
  }

  /**
   * An empty note shows the placeholder text and image; touching hides the placeholder and shows
   * Save; Save stores the text and hides Save. After recreation the stored text is back and both
   * placeholders stay hidden.
   */
  @Test
  public void savedNoteIsShownAgainAfterRecreationAndPlaceholderOnlyWhenEmpty() {
    NoteActivity_ activity = start();
    assertEquals("", noteEdit().getText().toString());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.note_placeholder_view).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.note_placeholder_image).getVisibility());

    touch(noteEdit());
    assertTrue(saveItemVisible());
    assertEquals(View.GONE, activity.findViewById(R.id.note_placeholder_view).getVisibility());
    noteEdit().setText("Buy milk");
    shadowOf(activity).clickMenuItem(R.id.menu_item_save);
    assertFalse(saveItemVisible());

    // recreate builds a new activity, so hidden placeholders show that the loaded note is not
    // empty.
    controller.recreate();
    idle();
    assertEquals("Buy milk", noteEdit().getText().toString());
    assertEquals(View.GONE,
        controller.get().findViewById(R.id.note_placeholder_view).getVisibility());
    assertEquals(View.GONE,
        controller.get().findViewById(R.id.note_placeholder_image).getVisibility());
  }

  /**
   * As in NotePresenter.handleBackPressed: back while editing only ends the editing and keeps the
   * screen, and the next back closes it.
   */
  @Test
  public void backWhileEditingEndsTheEditingAndKeepsTheScreen() {
    NoteActivity_ activity = start();
    touch(noteEdit());

    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    assertFalse(saveItemVisible());

    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  /**
   * The Browser item saves the draft to noteMessage, adds one to countInterstitialInterval, logs a
   * menu analytics event and starts the browser with no link, which then shows its placeholder and
   * loads nothing.
   */
  @Test
  public void browserItemSavesTheNoteCountsAndOpensTheBrowserWithoutLink() {
    NoteActivity_ activity = start();
    noteEdit().setText("draft");

    shadowOf(activity).clickMenuItem(R.id.menu_item_browser);

    assertEquals("draft", prefs().getString("noteMessage", null));
    assertEquals(1, prefs().getInt("countInterstitialInterval", 0));
    assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
        .anyMatch(log -> log.msg.equals("MENU_EVENTS {\"MENU\":\"BROWSER\"}")));
    BrowserActivity_ browser = openStartedBrowser();
    assertFalse(browser.getIntent().hasExtra(WEB_LINK));
    assertEquals(View.VISIBLE, browser.findViewById(R.id.browser_placeholder).getVisibility());
    assertNull(shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
  }

  /**
   * The privacy item starts the browser with the policy link, which it loads at once.
   */
  @Test
  public void privacyItemOpensTheBrowserLoadingThePolicy() {
    NoteActivity_ activity = start();

    shadowOf(activity).clickMenuItem(R.id.menu_item_privacy);

    BrowserActivity_ browser = openStartedBrowser();
    assertEquals("https://app-host.example/privacy/",
        shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
  }

  /**
   * With skipInterstitialInterval 2, the first opening makes the count 1, below 2, so no dialog;
   * the second makes it 2, and 2 >= 2 shows the interstitial and resets the count to 0.
   */
  @Test
  public void interstitialShowsOnReturnAfterSkipIntervalBrowserOpenings() {
    prefs().edit().putBoolean("showInterstitial", true).putInt("skipInterstitialInterval", 2)
        .commit();
    NoteActivity_ activity = start();
    // The count starts at 0, below 2, so starting shows nothing.
    assertNull(ShadowDialog.getLatestDialog());

    shadowOf(activity).clickMenuItem(R.id.menu_item_browser);
    resumeAgain();
    assertNull(ShadowDialog.getLatestDialog());
    shadowOf(activity).clickMenuItem(R.id.menu_item_browser);
    resumeAgain();

    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // Default -1 proves the key was written as 0, not left missing.
    assertEquals(0, prefs().getInt("countInterstitialInterval", -1));
  }

  /**
   * Only the count is seeded; with no showInterstitial stored, a count of 5 still shows nothing.
   */
  @Test
  public void interstitialNeedsItsFlag() {
    prefs().edit().putInt("countInterstitialInterval", 5).commit();
    start();
    assertNull(ShadowDialog.getLatestDialog());
  }

  /**
   * Two days since lastTimeAskRate is enough, so the dialog shows on start; another resume that
   * day shows no new one, since the day's count is used up. Rate opens the store page and turns
   * the stored flag off, so even with the count reset no dialog follows.
   */
  @Test
  public void rateDialogShowsAfterDayToStartDaysOnceADayAndRateStopsItForGood() {
    // Two days before now, so the gap is daysToMillis(2) plus the test's run time, which meets a
    // two-day threshold.
    prefs().edit().putLong("lastTimeAskRate",
        System.currentTimeMillis() - Clock.daysToMillis(2)).commit();
    NoteActivity_ activity = start();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof AlertDialog && dialog.isShowing());

    resumeAgain();
    assertSame(dialog, ShadowDialog.getLatestDialog());

    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals("market://details?id=com.lanranor.noteb", store.getDataString());
    assertFalse(prefs().getBoolean("showRateAlert", true));
    // Count reset so only the showRateAlert flag can block the next ask.
    prefs().edit().putInt("countRateAlertShowPerDay", 0).commit();
    resumeAgain();
    assertSame(dialog, ShadowDialog.getLatestDialog());
  }

  /**
   * Later sets the count to 0 and lastTimeAskRate to now plus daysToMillis(5 - 2), three days
   * ahead, as the test's arithmetic takes skipDays 5 and dayToStart 2. The next ask then needs now
   * - (now + 3 days) >= 2 days, that is five days on, so the resume here shows nothing new.
   */
  @Test
  public void laterPutsTheDialogOffForSkipDays() {
    // 1 ms lies long past any day threshold, so the dialog shows on start.
    prefs().edit().putLong("lastTimeAskRate", 1L).commit();
    start();
    long before = System.currentTimeMillis();
    Dialog dialog = ShadowDialog.getLatestDialog();

    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();

    assertEquals(0, prefs().getInt("countRateAlertShowPerDay", -1));
    // Taking the three days off must land between the times before and after the click.
    long later = prefs().getLong("lastTimeAskRate", 0) - Clock.daysToMillis(5 - 2);
    assertTrue(later >= before && later <= System.currentTimeMillis());
    resumeAgain();
    assertSame(dialog, ShadowDialog.getLatestDialog());
  }

  /**
   * With no stored time the first resume only records now, so no dialog shows even though nothing
   * else blocks it.
   */
  @Test
  public void firstResumeOnlyStoresTheTime() {
    long before = System.currentTimeMillis();
    start();
    assertNull(ShadowDialog.getLatestDialog());
    assertTrue(prefs().getLong("lastTimeAskRate", 0) >= before);
  }

  /**
   * A stored showRateAlert of false blocks the dialog even when the time is long due.
   */
  @Test
  public void noRateDialogOnceTheStoredFlagIsOff() {
    prefs().edit().putLong("lastTimeAskRate", 1L).putBoolean("showRateAlert", false).commit();
    start();
    assertNull(ShadowDialog.getLatestDialog());
  }

}
