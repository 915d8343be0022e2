// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) utilities (outside code).
package se.elnolia.crbs.omf.aue.common.util;

public class AueUtil {

    /** The message followed by the reason that the exception gives. */
    public static String appendReason(String message, Exception e) {
        return message + " Reason: " + e.getMessage();
    }
}
