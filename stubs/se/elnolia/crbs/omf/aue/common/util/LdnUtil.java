// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) LDN utilities (outside code).
package se.elnolia.crbs.omf.aue.common.util;

public class LdnUtil {

    /** The value of the last RDN of an LDN ("1" of "ManagedElement=1,Equipment=1,EcBus=1"). */
    public static String getRdnValue(String ldn) {
        return ldn.substring(ldn.lastIndexOf('=') + 1);
    }
}
