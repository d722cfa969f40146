/*
 * Robolectric tests of the browser screen, built from the same intent BaseActivity.openBrowser
 * starts. They drive it through its search field, keyboard actions, menu items, back key and the
 * WebView's chrome client, and read the results from the ShadowWebView, the progress bar, the
 * window flags and the cookie store. Each test first runs TestSupport.reset, so the settings fetch
 * goes to a closed local port and runs on the calling thread.
 */
package com.lanranor.noteb.browser;

import static com.lanranor.noteb.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import com.lanranor.noteb.R;
import com.lanranor.noteb.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

  /**
   * Search prefix for input that is not a URL; the query follows it form-encoded, so "cats dogs"
   * becomes q=cats+dogs.
   */
  private static final String SEARCH = "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=";

  private ActivityController<BrowserActivity_> controller;
  private BrowserActivity_ browser;

  /**
   * reset runs before the activity is built so the activity gets fresh singletons; idle then runs
   * the main-looper work, where the settings fetch delivers its result.
   */
  @Before
  public void setUp() throws Exception {
    TestSupport.reset();
    // started as BaseActivity.openBrowser starts it
    controller = Robolectric.buildActivity(BrowserActivity_.class,
        BrowserActivity_.builder(RuntimeEnvironment.getApplication()).get()).setup();
    idle();
    browser = controller.get();
  }

  /**
   * Shadow of the activity's WebView, which records the last loaded URL, back calls, clear calls
   * and the chrome client.
   */
  private ShadowWebView web() {
    return shadowOf(browser.webView);
  }

  /**
   * Acts like pressing Go on the keyboard: sets the text, then calls onEditorAction with
   * IME_ACTION_GO.
   */
  private void send(String text) {
    browser.searchView.setText(text);
    browser.searchView.onEditorAction(EditorInfo.IME_ACTION_GO);
  }

  /**
   * Text with a space is searched and a bare host gets http and a trailing slash, which the field
   * then shows. Resending the URL already shown or sending empty text loads nothing; only the
   * refresh item reloads. Progress is reset to 0 before each step so a load shows as a return to
   * 100.
   */
  @Test
  public void searchLoadsLinksAndSearchesButNotThePageShownUnlessRefreshed() {
    assertTrue(TestSupport.hasBanner(browser.getWindow().getDecorView()));
    send("cats dogs");
    assertEquals(SEARCH + "cats+dogs", web().getLastLoadedUrl());
    assertEquals(View.VISIBLE, browser.webView.getVisibility());
    assertEquals(View.GONE, browser.placeholderView.getVisibility());

    // Runs the client callbacks a successful load of the search page would, before the next entry.
    web().performSuccessfulPageLoadClientCallbacks();
    browser.searchView.setText("example.com");
    // The Enter key on the field submits as well, not only the IME action.
    browser.searchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    idle();
    assertEquals("http://example.com/", web().getLastLoadedUrl());
    assertEquals("http://example.com/", browser.searchView.getText().toString());
    assertEquals(100, browser.progressView.getProgress());

    // a reload would show its progress again
    browser.progressView.setProgress(0);
    // Sends the URL the field already shows; progress staying at 0 shows no reload happened.
    send(browser.searchView.getText().toString());
    idle();
    assertEquals(0, browser.progressView.getProgress());
    shadowOf(browser).clickMenuItem(R.id.menu_item_refresh);
    idle();
    assertEquals(100, browser.progressView.getProgress());

    browser.progressView.setProgress(0);
    send("");
    idle();
    assertEquals(0, browser.progressView.getProgress());
  }

  /**
   * With page history, back goes back one page and the activity stays; the home item finishes it.
   */
  @Test
  public void backWalksThePageHistoryFirstAndHomeCloses() {
    web().setCanGoBack(true);
    browser.onBackPressed();
    assertEquals(1, web().getGoBackInvocations());
    assertFalse(browser.isFinishing());

    shadowOf(browser).clickMenuItem(android.R.id.home);
    assertTrue(browser.isFinishing());
  }

  /**
   * A custom view shown by the chrome client goes into a holder under the decor view, sets the
   * window fullscreen and hides the WebView. Progress is ignored while it shows, a second custom
   * view is refused, and hiding restores everything and signals the first view's callback once.
   */
  @Test
  public void chromeClientShowsProgressAndFullscreenCustomViews() {
    send("example.com");
    WebChromeClient chrome = web().getWebChromeClient();
    assertTrue(chrome.getVideoLoadingProgressView() instanceof ProgressBar);

    // onCustomViewHidden counts, one per shown view; an array so the lambdas can change it.
    int[] hidden = new int[2];
    View media = new View(browser);
    chrome.onShowCustomView(media, () -> hidden[0]++);
    // The media view sits in a holder whose parent is the decor view.
    assertSame(browser.getWindow().getDecorView(), media.getParent().getParent());
    assertTrue(fullscreen());
    assertEquals(View.INVISIBLE, browser.webView.getVisibility());
    // Progress reported during fullscreen leaves the bar at 0.
    chrome.onProgressChanged(browser.webView, 40);
    assertEquals(0, browser.progressView.getProgress());
    // A second custom view while one is showing is turned away: its callback fires at once.
    chrome.onShowCustomView(new View(browser), () -> hidden[1]++);
    assertEquals(1, hidden[1]);

    chrome.onHideCustomView();
    assertNull(media.getParent());
    assertFalse(fullscreen());
    assertEquals(View.VISIBLE, browser.webView.getVisibility());
    assertEquals(1, hidden[0]);
  }

  private boolean fullscreen() {
    return (browser.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
  }

  /**
   * The window carries FLAG_SECURE. Pause clears the WebView's history and cache, removes cookies
   * and finishes the activity; destroy destroys the WebView and drops the field.
   */
  @Test
  public void secureWindowWipedAndClosedOnPauseAndReleasedOnDestroy() {
    assertTrue((browser.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    // Sets a cookie so its removal on pause can be seen.
    CookieManager.getInstance().setCookie("http://example.com/", "visited=1");
    // Shadow kept here because browser.webView is null after destroy.
    ShadowWebView web = web();

    controller.pause();
    assertTrue(web.wasClearHistoryCalled() && web.wasClearCacheCalled());
    assertFalse(CookieManager.getInstance().hasCookies());
    assertTrue(browser.isFinishing());

    controller.stop().destroy();
    assertTrue(web.wasDestroyCalled());
    assertNull(browser.webView);
  }

}
