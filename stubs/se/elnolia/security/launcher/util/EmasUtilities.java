// Stand-in for the security launcher's utilities (outside code): opens URLs of the node's web server.
package se.elnolia.security.launcher.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class EmasUtilities {

    private static final EmasUtilities INSTANCE = new EmasUtilities();

    private EmasUtilities() {
    }

    public static EmasUtilities getInstance() {
        return INSTANCE;
    }

    public InputStream getInputStreamByUrl(URL url) throws IOException {
        return url.openStream();
    }

    public static void closeInputStream(InputStream in) {
        if (null != in) {
            try {
                in.close();
            } catch (IOException e) {
                // nothing more to do with the stream
            }
        }
    }
}
