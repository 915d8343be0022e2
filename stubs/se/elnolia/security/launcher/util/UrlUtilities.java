// Stand-in for the security launcher's utilities (outside code): makes URLs from text.
package se.elnolia.security.launcher.util;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlUtilities {

    /**
     * @return The URL, or null if the text is not one.
     */
    public static URL getURL(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
