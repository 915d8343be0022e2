// Stand-in for the security launcher (outside code): fetches files from the node into the local cache.
package se.elnolia.security.launcher;

import java.net.URL;

import se.elnolia.security.launcher.download.DownloadListener;

public interface LauncherInterface {

    /**
     * @return The path of the cached copy of the file.
     */
    String getFile(URL url, DownloadListener listener) throws LauncherException;

    /** A launcher that caches files by product number and revision. */
    interface RevB extends LauncherInterface {

        String getFile(URL url, String productName, String productNumber, String productRevision,
                DownloadListener listener) throws LauncherException;
    }
}
