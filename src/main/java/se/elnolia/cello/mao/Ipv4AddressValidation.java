package se.elnolia.cello.mao;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import org.apache.regexp.RE;

/**
 * This class is used to validate Ipv4Address format
 * 
 */

public class Ipv4AddressValidation {
    /**
     * It return true or false if the input is all zeroes of 32 bits 0.0.0.0
     *
     *
     * @param ip
     * @return
     * @throws IpFormatException
     */

    public static boolean isDefault(String ip) throws IpFormatException {
        // True only when the int form of IpAddress is 0.
        return ((new IpAddress(ip).toInt() == 0) ? true : false);
    }

    /**
     * This method checks whether the given address has the dotted IPv4 form
     * of four groups of one to three digits.
     *
     * @param address
     * @return boolean value
     */

    public static boolean isIpv4(String address) {
        RE reg = new RE("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");
        if (reg.match(address)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method validates whether ipv4address is in valid format or not throws exception if fails.
     *
     * @param address
     * @return void
     *
     * @throws IpFormatException
     */

    public static void validateIpv4(String address) throws IpFormatException {
        try {
            // Only the NumberFormatException from IpAddress is turned into IpFormatException.
            new IpAddress(address);

        } catch (java.lang.NumberFormatException e) {
            formatException(address);
        }

    }

    /**
     * This method validates to check valid IpV4 address or not returns true or false
     * 
     * @param address
     */

    public static boolean isValidIpv4Address(String address) {
        // The shape check runs first, so IpAddress only sees four dotted digit groups.
        if (isIpv4(address)) {
            try {
                validateIpv4(address);
                return true;
            } catch (IpFormatException e) {
                return false;
            }
        } else {

            return false;
        }

    }


    /**
     * This method validates whether ipv4address is in valid format or not with prefix.
     *
     * @param address
     * @return void
     *
     * @throws IpFormatException
     */

    public static void validateIpV4addressWithPrefix(String address) throws IpFormatException {

        StringTokenizer tokenizer = null;
        String[] addrSegment = new String[2];
        int count = 0;
        int prefixLength = 0;
        for (int s = 0; s < address.length(); s++) {
            if (address.charAt(s) == '/') {
                count++;
            }
        }

        // With no '/' the string must be a plain address. Two or more '/' are rejected.
        if (count == 0) {
            validateIpv4(address);
        } else if (count == 1) {
            tokenizer = new StringTokenizer(address, "/");
            int segmentIndex = 0;
            while (tokenizer.hasMoreTokens()) {
                addrSegment[segmentIndex] = tokenizer.nextToken();
                segmentIndex++;
            }

            validateIpv4(addrSegment[0]);

            try {
                prefixLength = Integer.parseInt(addrSegment[1]);
            } catch (NumberFormatException fe) {
                throw new IpFormatException("Not a valid prefix");
            }
            // A prefix of 0 is rejected here, although getNetworkAddress accepts it.
            if (prefixLength < 1 || prefixLength > 32) {

                throw new IpFormatException("Not a valid prefix length");
            }
        } else {
            formatException(address);
        }

    }

    /**
     * Returns the IP address object of IPv4
     * @param address
     * @return the InetAddress in Ipv4 format
     * @throws IpFormatException
     */
    public static Inet4Address getIpv4Address(String address) throws IpFormatException {
        try {
            if (address.equals("")) {
                return (Inet4Address) InetAddress.getLocalHost();
            } else {

                // The result must have 4 bytes. An IPv6 string gives an Inet6Address and the cast
                // throws ClassCastException.
                return (Inet4Address) InetAddress.getByAddress(InetAddressUtil.ipStringToBytes(address));

            }
        } catch (UnknownHostException e) {
            formatException(address);
        }
        return null;

    }

    /**
     * This method provides status of IP is Loopback for IPv4
     *
     * @param ipAddress
     */
    public static boolean isLoopBackIpAddress(String ipAddress) throws IpFormatException {
        return getIpv4Address(ipAddress).isLoopbackAddress();

    }

    /**
     * This method provides status of IP is valid MultiCast Address for IPv4
     *
     * @param ipAddress
     */
    public static boolean isMultiCastIpAddress(String ipAddress) throws IpFormatException {
        return getIpv4Address(ipAddress).isMulticastAddress();

    }

    /**
     * To check whether two ipaddresss are in same subnet
     * returns true if it is same or false
     *
     * @param ipAddress1
     * @param ipAddress2
     * @return boolean
     * @throws IpException
     * @throws IpFormatException
     */
    public static boolean isInTheSameSubnet(String ipAddress1, String ipAddress2) throws IpFormatException, IpException {
        String networkAddr1 = getNetworkAddress(ipAddress1);
        String networkAddr2 = getNetworkAddress(ipAddress2);

        if (networkAddr1.startsWith(networkAddr2) || networkAddr2.startsWith(networkAddr1)) {
            return true;
        }
        return false;
    }


    /**
     * This will return the network part of given address, as binary digits, using
     * the prefix given after "/" (or all 32 bits if there is none)
     *
     * @param inetAddress
     * @return String
     * @throws IpException
     * @throws IpFormatException
     */

    public static String getNetworkAddress(String inetAddress) throws IpFormatException, IpException {
        StringTokenizer tokenizer = null;
        String[] addrSegment = new String[2];
        int count = 0;
        // With no '/', the full 32 bits are used. A prefix of 0 gives the empty string, which
        // matches every address in isInTheSameSubnet. A prefix above 32 makes substring throw.
        int prefixLength = 32;
        String ipAddress = inetAddress;

        for (int s = 0; s < inetAddress.length(); s++) {
            if (inetAddress.charAt(s) == '/') {
                count++;
            }
        }

        if (count == 1) {
            tokenizer = new StringTokenizer(inetAddress, "/");
            int segmentIndex = 0;
            while (tokenizer.hasMoreTokens()) {
                addrSegment[segmentIndex] = tokenizer.nextToken();
                segmentIndex++;
            }

            prefixLength = Integer.parseInt(addrSegment[1]);
            ipAddress = addrSegment[0];

        }
        return getBinaryAddress(ipAddress).substring(0, prefixLength);

    }

    /**
     * @param ipAddress
     * @return String
     * @throws IpException
     * @throws IpFormatException
     */
    public static String getBinaryAddress(String ipAddress) throws IpFormatException, IpException {

        StringTokenizer tokenizer = null;
        String[] addrSegment = new String[4];

        String seg = null;
        int j = 0;
        StringBuffer strBuffer = new StringBuffer();
        tokenizer = new StringTokenizer(ipAddress, ".");
        while (tokenizer.hasMoreTokens()) {
            addrSegment[j] = tokenizer.nextToken();
            seg = Integer.toBinaryString(Integer.parseInt(addrSegment[j]));
            // pad each octet to 8 binary digits
            int padding = 8 - seg.length();
            for (int k = 0; k < padding; k++) {
                seg = new StringBuffer().append("0").append(seg).toString();
            }
            strBuffer.append(seg);

            j++;
        }

        return strBuffer.toString();
    }

    /**
     * Throw an IpFormatException with detailed reason
     */
    private static void formatException(String address) throws IpFormatException {
        throw new IpFormatException("The address " + address + " is not a valid IPv4 address. ");

    }

}
