// Stand-in for the security launcher (outside code): copies a fetched file into a cache folder, once; by product
// number and revision when they are given. Reads the URLs it is given (file: URLs here).
package se.elnolia.security.launcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import se.elnolia.security.launcher.download.DownloadListener;

public class Launcher implements LauncherInterface.RevB {

    private final File cacheFolder;

    public Launcher(File cacheFolder) {
        this.cacheFolder = cacheFolder;
    }

    public String getFile(URL url, DownloadListener listener) throws LauncherException {
        return fetch(url, new File(cacheFolder, new File(url.getPath()).getName()), listener);
    }

    public String getFile(URL url, String productName, String productNumber, String productRevision,
            DownloadListener listener) throws LauncherException {
        String name = productNumber + "_" + productRevision + "_" + new File(url.getPath()).getName();
        return fetch(url, new File(cacheFolder, name), listener);
    }

    private String fetch(URL url, File cached, DownloadListener listener) throws LauncherException {
        if (!cached.exists()) {
            listener.connecting(url.toString(), cached.getName());
            try (InputStream in = url.openStream()) {
                cacheFolder.mkdirs();
                Files.copy(in, cached.toPath());
            } catch (IOException e) {
                listener.downloadFailed(url.toString());
                throw new LauncherException("Could not fetch " + url, e);
            }
            listener.finished(cached.getPath());
        }
        return cached.getPath();
    }
}
