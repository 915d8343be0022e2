// Stand-in for the security launcher (outside code): hears how a fetch goes.
package se.elnolia.security.launcher.download;

public interface DownloadListener {

    void connecting(String url, String fileName);

    void downloadFailed(String url);

    void finished(String path);
}
