/*
 * Turns typed text into something a web view can load. Text with a recognised scheme is kept, with
 * the scheme lower-cased. Plain web addresses are completed by URLUtil.guessUrl, and anything else
 * becomes a search URL or an empty string.
 */
package com.lanranor.noteb.util;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    private static final Pattern URL_PATTERN = Pattern.compile(
            "(?i)((?:http|https|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))" +
                    "(.*)");

    public static String toNavigableUrl(String input, boolean useSearch, String template) {
        String url;
        String trimmed = input.trim();
        // false when the input contains a space
        boolean isUrl = (trimmed.indexOf(' ') == -1);
        Matcher urlMatcher = URL_PATTERN.matcher(trimmed);
        if (urlMatcher.matches()) {
            String scheme = urlMatcher.group(1);
            String lcScheme = scheme.toLowerCase();
            if (!lcScheme.equals(scheme)) {
                trimmed = lcScheme + urlMatcher.group(2);
            }
            url = trimmed;

            // If text with spaces still passes WEB_URL, its spaces are encoded as %20.
            if (!isUrl && Patterns.WEB_URL.matcher(url).matches()) {
                url = url.replace(" ", "%20");
            }
        } else {
            if (!isUrl || !Patterns.WEB_URL.matcher(trimmed).matches()) {
                // With useSearch false, the result is an empty string.
                url = useSearch ? URLUtil.composeSearchUrl(trimmed, template, "%s") : "";
            } else {
                url = URLUtil.guessUrl(trimmed);
            }
        }
        return url;
    }
}
