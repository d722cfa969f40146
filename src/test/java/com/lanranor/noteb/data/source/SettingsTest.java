/*
 * Runs the settings fetch end to end against a local HTTP server from SettingsServer that serves
 * settings.json from a temporary folder. Each test writes the JSON first, then starts the note or
 * browser screen or calls the repository directly. The tests check which fetched sections take
 * effect, which fall back to values stored in the NoteBSettings preferences, and what a malformed
 * response does.
 */
package com.lanranor.noteb.data.source;

import static com.lanranor.noteb.TestSupport.hasBanner;
import static com.lanranor.noteb.TestSupport.idle;
import static com.lanranor.noteb.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanranor.noteb.Injection;
import com.lanranor.noteb.R;
import com.lanranor.noteb.TestSupport;
import com.lanranor.noteb.browser.BrowserActivity_;
import com.lanranor.noteb.note.NoteActivity_;
import com.lanranor.noteb.note.NotePresenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import settingsserver.SettingsServer;

/** The settings fetch through the real chain, against the settings server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private HttpServer server;

  @Before
  public void setUp() throws Exception {
    TestSupport.reset();
    // Port 0 lets the system pick a free port; setting the URL after reset replaces reset's closed
    // port with this server's real one.
    server = SettingsServer.start(folder.getRoot().toPath(), 0);
    System.setProperty("noteb.settings.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
  }

  @After
  public void tearDown() {
    // stop(0) shuts down without waiting, so the next test can start its own server.
    server.stop(0);
  }

  /**
   * Writes the body served for settings.json; it must be written before a screen starts, since the
   * note screen fetches when it starts.
   */
  private void serve(String json) throws Exception {
    Files.write(folder.getRoot().toPath().resolve("settings.json"), json.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * idle delivers the fetch result, posted to the main looper, before the asserts run.
   */
  private NoteActivity_ startNoteScreen() {
    NoteActivity_ activity = Robolectric.buildActivity(NoteActivity_.class).setup().get();
    idle();
    return activity;
  }

  /**
   * The fetched rate review's showRateAlert false keeps the dialog away, the fetched showBanner
   * false leaves the browser without a banner, and the urls entry maps the word news to its link.
   */
  @Test
  public void fetchedSectionsRuleTheRatePromptBannerAndSavedRequests() throws Exception {
    serve("{\"rate review\": {\"showRateAlert\": false, \"dayToStart\": 2, \"timesToShowPerDay\": 1,"
        + " \"skipDays\": 5}, \"ads\": {\"showBanner\": false}, \"urls\": {\"news\": \"https://news.example/today\"}}");
    // A stored time of 1 ms puts two days of dayToStart long in the past, so only the fetched flag
    // can stop the dialog.
    prefs().edit().putLong("lastTimeAskRate", 1L).commit();
    startNoteScreen();
    assertNull(ShadowDialog.getLatestDialog());

    // Built after the note screen's fetch has completed, so it sees the fetched settings.
    BrowserActivity_ browser = Robolectric.buildActivity(BrowserActivity_.class,
        BrowserActivity_.builder(RuntimeEnvironment.getApplication()).get()).setup().get();
    assertFalse(hasBanner(browser.getWindow().getDecorView()));
    EditText search = browser.findViewById(R.id.searchView);
    search.setText("news");
    search.onEditorAction(EditorInfo.IME_ACTION_GO);
    assertEquals("https://news.example/today",
        shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
  }

  /**
   * Only urls is served, so ads and rate review keep the stored showBanner false and skipDays 9.
   */
  @Test
  public void missingSectionsFallBackToTheStoredSettings() throws Exception {
    serve("{\"urls\": {\"news\": \"https://news.example/\"}}");
    prefs().edit().putBoolean("showBanner", false).putInt("skipDays", 9).commit();
    // reset cleared the singletons, so this builds a repository over the preferences just written.
    SettingsRepository repository = Injection.provideSettingsRepository(RuntimeEnvironment.getApplication());

    // blockingSubscribe waits on this thread for the fetch to end before the getters are read.
    repository.fetchSettings().blockingSubscribe();

    assertEquals("https://news.example/", repository.getUrls().get("news"));
    assertFalse(repository.getAds().getShowBanner());
    assertEquals(Integer.valueOf(9), repository.getRateReview().getSkipDays());
  }

  /**
   * Malformed JSON fails the fetch: NotePresenter logs an error under its TAG and shows the banner
   * again from the stored settings, and no urls are kept.
   */
  @Test
  public void failedFetchIsLoggedAndTheStoredSettingsStay() throws Exception {
    serve("{not json");
    NoteActivity_ activity = startNoteScreen();

    assertTrue(ShadowLog.getLogsForTag(NotePresenter.TAG).stream().anyMatch(log -> log.type == Log.ERROR));
    assertTrue(hasBanner(activity.getWindow().getDecorView()));
    assertTrue(Injection.provideSettingsRepository(activity).getUrls().isEmpty());
  }

}
