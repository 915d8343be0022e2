// Stand-in for the IP OAM part's NetworkMask helper (outside code): the prefix length of an IPv4 subnet mask.
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;

public class NetworkMask {

    /** @return the number of one bits of the dotted IPv4 mask */
    public static int calculateIpV4Prefix(String mask) throws IpFormatException {
        return Integer.bitCount(new IpAddress(mask).toInt());
    }
}
