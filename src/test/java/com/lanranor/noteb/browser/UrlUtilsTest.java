/*
 * Checks UrlUtils.toNavigableUrl: input is trimmed and its scheme lower-cased with the rest kept,
 * text with spaces goes into the template when searching is allowed and becomes empty otherwise,
 * and a bare host gets http and a slash.
 */
package com.lanranor.noteb.browser;

import static org.junit.Assert.assertEquals;

import com.lanranor.noteb.util.UrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

  /**
   * %s marks where the encoded query goes.
   */
  private static final String TEMPLATE = "https://search.example/?q=%s";

  @Test
  public void schemeIsLowerCasedAndTheRestKept() {
    assertEquals("http://Example.com/A", UrlUtils.toNavigableUrl(" HTTP://Example.com/A ", true, TEMPLATE));
  }

  @Test
  public void textWithSpacesIsSearchedOrDropped() {
    assertEquals("https://search.example/?q=cats+dogs", UrlUtils.toNavigableUrl("cats dogs", true, TEMPLATE));
    assertEquals("", UrlUtils.toNavigableUrl("cats dogs", false, TEMPLATE));
  }

  @Test
  public void bareHostGetsAScheme() {
    assertEquals("http://example.com/", UrlUtils.toNavigableUrl("example.com", false, TEMPLATE));
  }

}
