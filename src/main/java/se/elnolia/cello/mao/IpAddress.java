package se.elnolia.cello.mao;

import java.util.StringTokenizer;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

/**
 * An IP address in the IPv4 format.
 *
 */
public class IpAddress {
    /** The IP address as a String */
    private String addrAsString;

    /** The IP address as a long. Note that it must be a long, to avoid the problem with adding/ANDing with negative numbers */
    private long addrAsLong;

    /** Default ipAddress with all octects zero */
    private static IpAddress defaultIpAddress;

    /**
     * This constructor creates an IP address object from a String containing a valid IP address.
     * The constructor does not test that the address is an allowed one. It also does not test
     * if the IP address already is set in use by some other entity (such as a router).
     *
     * @param address A String containing a valid IP address, i.e. a String consisting of 4 numbers in the range 0-255 separated by dots.
     *        The String must contain no spaces and the DNS name of the address is not allowed. Only addresses in the IPv4 format is allowed.
     * @throws IpFormatException If the String did not contain a valid IP address
     */
    public IpAddress(String address) throws IpFormatException {
        this.addrAsLong   = ipAddrString2Long(address);
        this.addrAsString = ipAddrInt2String((int) addrAsLong);
    }

    /**
     * This constructor creates an IP address object from a long containing a valid IP address.
     * The constructor does not test that the address is an allowed one. It also does not test
     * if the IP address already is set in use by some other entity (such as a router). Only the
     * rightmost 32 bits of the long are used - the other bits of the long are ignored.
     *
     * @param addrAsLong A long containing a valid IP address.
     *        Only addresses in the IPv4 format is allowed.
     * @throws IpFormatException If the value did not produce a valid IP address
     */
    public IpAddress(long addrAsLong) throws IpFormatException {
        this.addrAsString = ipAddrInt2String((int) addrAsLong);
        this.addrAsLong = ipAddrString2Long(addrAsString);
    }

    /**
     * This method provides the right default ip address : v4 0.0.0.0
     */
    public static IpAddress getDefaultIpAddress() throws IpFormatException {
        if (defaultIpAddress == null) {
            defaultIpAddress = new IpAddress("0.0.0.0");
        }
        return defaultIpAddress;
    }

    /**
     * Returns the IP address as a String consisting of 4 numbers in the range 0-255 separated by dots.
     *
     * @return The IP address as a String
     */
    public String toString() {
        return addrAsString;
    }

    /**
     * Returns the IP address as an int
     *
     * @return The IP address as an int
     */
    public int toInt() {
        return (int) addrAsLong;
    }

    /**
     * Returns the IP address as a long
     *
     * @return The IP address as a long
     */
    public long toLong() {
        return addrAsLong;
    }


    /**
     * Gets an ip address representing the subnet of this ip address with subnet size [networkPrefix]
     *
     * @return the ip address of the subnet
     * @throws IpFormatException
     * @throws IpException
     */
    public IpAddress getSubnetAddress(int networkPrefix) throws IpException, IpFormatException {
        return new IpAddress(IpAddress.getSubnetMask(networkPrefix) & this.toInt());
    }

    /**
     * Gets the ip address representing the subnetmask of this subnet
     *
     * @param networkPrefix
     * @return ip address with subnetmask bits
     * @throws IpException
     */
    static public int getSubnetMask(int networkPrefix) throws IpException {
        if (networkPrefix < 0 || networkPrefix > 32) {
            throw new IpException("Illegal value for networkPrefix. Allowed value is [0,32]. Value is: " + networkPrefix);
        }
        if (networkPrefix == 32) {
            return 0xFFFFFFFF;
        } else {
            return ~(0xFFFFFFFF >>> networkPrefix);
        }
    }

    /**
     * Validate that this ip address (with subnet size [networkPrefix]) produces the same subnet as the object
     * attribute [ipAddrAttribute]
     *
     * @param networkPrefix
     * @param ipAddrAttribute
     * @param attributeName
     * @throws MoAccessException if this ip address is not consistent with [ipAddrAttribute] and [networkPrefix]
     */
    public void validateIpAddrWithinSubnet(int networkPrefix, IpAddress ipAddrAttribute, String attributeName) throws MoAccessException {
        IpAddress subnet = this.getSubnetAddress(networkPrefix);
        if (!subnet.equals(ipAddrAttribute)) {
            throw new ValueOutOfRangeException("The ipAddress " + addrAsString + " and prefix " + networkPrefix
                                               + " produces the subnet: " + subnet + " which is not equal to subnet: " + ipAddrAttribute, attributeName);
        }
    }

    public boolean equals(Object obj) {

        return (obj instanceof IpAddress && addrAsString.equals(obj.toString()));
    }

    public int hashCode() {
        return addrAsString.hashCode();
    }

    /**
     *
     * Converts a String with a dotted IP address to a long with a hex value
     * representing the IP address.
     *
     * <p>The IP address format is verified.
     * No check is performed if the address is already in use or if
     * it is an allowed one.
     *
     * @param ipAddrString the IP address in dotted format
     * @return              a long with the hex value of the IP address
     * @exception IpFormatException if the format is not valid in the address string
     *                              or tokens in the string are not within the range 0-255
     **/
    protected static long ipAddrString2Long(String ipAddrString)
    throws IpFormatException {
        StringTokenizer tokenizer = new StringTokenizer(ipAddrString, ".");
        int tokenVal = 0;
        int i = 0;
        StringBuffer hexStringBuffer = new StringBuffer();

        int nbrDotOccurrences = 0;
        for (int j = 0; j < ipAddrString.length(); j++) {
            if (ipAddrString.charAt(j) == '.') {
                nbrDotOccurrences++;
            }
        }

        if (nbrDotOccurrences != 3) {
            formatException(ipAddrString);
        }

        while (tokenizer.hasMoreTokens()) {
            try {
                String token = tokenizer.nextToken();
                tokenVal = Integer.parseInt(token);
                if (token.length() > 3) {
                    formatException(ipAddrString);
                }
            } catch (NumberFormatException e) {
                formatException(ipAddrString);
            }
            if ((tokenVal < 0) || (tokenVal > 255)) {
                formatException(ipAddrString);
            }

            String hexStr = Integer.toHexString(tokenVal);
            if (hexStr.length() == 1) {
                hexStringBuffer.append("0");
                hexStringBuffer.append(hexStr);
            } else {
                hexStringBuffer.append(hexStr);
            }
            i++;
        }
        if (i != 4) {
            formatException(ipAddrString);
        }
        return Long.parseLong(hexStringBuffer.toString(), 16);
    }

    /**
     * Throw an IpFormatException with detailed reason
     */
    private static void formatException(String address) throws IpFormatException {
        throw new IpFormatException("The address " + address + " is not a valid IP address");
    }

    /**
     * Converts a decimal value from an integer to a String with a dotted IP address
     *
     * @param ipAddress
     * @return          the dotted string IP address
     */
    private String ipAddrInt2String(int ipAddress) {

        //Java ints are signed - if the int is negative,
        // it represents an address larger than 128.0.0.0
        // Add 0xFFFFFFFF + 1 to get the long representation,
        // which is stable in bitwise logical operations.
        // Another alternative is to treat all int values
        // as unsigned, thus forcing
        // address octets to blow up in the upper range.
        long address;
        if (ipAddress < 0) {  //if address > 128.0.0.0
            address = 0x100000000L + ipAddress;
        } else {
            address = (long) ipAddress;
        }

        return new StringBuffer().append(Long.toString((address >>> 24) & 0xFF))
        .append(".")
        .append(Long.toString((address >>> 16) & 0xFF))
        .append(".")
        .append(Long.toString((address >>> 8) & 0xFF))
        .append(".")
        .append(Long.toString((address) & 0xFF)).toString();

    }
}
