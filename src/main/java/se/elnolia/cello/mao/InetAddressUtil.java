package se.elnolia.cello.mao;

import java.util.ArrayList;

/**
 * This class is used to validate Ip address
 */
public class InetAddressUtil {

    private static final byte ZERO_BYTE = 0;
    private static final int IPV6_PART_COUNT = 8;
    private static final int IPV4_PART_COUNT = 4;
    private static final int MAX_OCTET_VALUE = 255;
    private static final int MAX_IPV4_PART_LENGTH = 3;
    private static final int BYTE_LENGTH = 16;
    private static final String IPV4_DELIM = ".";
    private static final String IPV6_DELIM = ":";
    private static final char IPV4_DELIM_CHAR = '.';
    private static final char IPV6_DELIM_CHAR = ':';

    /**
     * Converts a numeric IP address string (detected as IPV4 or IPV6)
     * in numeric format.
     * @param ip the numeric IP address string.
     * @return the byte[] array containing the numeric version of IP address
     * @return null if the address string is not in numeric format.
     */
    public static byte[] ipStringToBytes(String ip) {
        boolean isIpv6 = false;
        boolean isIpv4 = false;

        //first look for delimiters to determine IP version
        for (int pos = 0; pos < ip.length(); pos++) {

            char currentChar = ip.charAt(pos);

            //detects an IPV4 address
            if (currentChar == IPV4_DELIM_CHAR) {
                isIpv4 = true;
            } else if (currentChar == IPV6_DELIM_CHAR) {
                //if both IPv4 and IPV6 format found, return null
                if (isIpv4) {
                    return null;
                }
                isIpv6 = true;
            } else {
                // verify that it's a valid hex character
                int digit = Character.digit(currentChar, 16);

                // Invalid character, should be a valid IP address
                if (digit == -1) {
                    return null;
                }
            }
        }

        //now do the processing logic
        if (isIpv6) {
            String workingIp = ip;
            if (isIpv4) {
                // The trailing dotted quad is rewritten as two hextets, so the IPv6 parser only
                // ever sees hex groups.
                workingIp = convertDottedQuadToHex(workingIp);
                if (workingIp == null) {
                    return null;
                }
            }
            return textToNumericFormatV6(workingIp);
        }

        if (isIpv4) {
            return textToNumericFormatV4(ip);
        }

        // neither IPv4 nor IPv6, return null
        return null;
    }

    /**
     * Convert IPv4 from text to network order
     */
    private static byte[] textToNumericFormatV4(String src) {

        byte[] res = new byte[IPV4_PART_COUNT];

        String[] parts = getIpAddressInStringBytes(src, IPV4_DELIM);
        // Exactly four parts are needed. "1.2.3" gives three parts and "1234" gives none.
        if (parts.length != IPV4_PART_COUNT) {
            return null;
        }
        try {
            for (int i = 0; i < res.length; i++) {
                res[i] = parseOctet(parts[i]);
            }
        } catch (NumberFormatException ex) {
            return null;
        }
        return res;
    }
    /**
     * Convert IPv6 presentation level address to network order binary form.
     */
    private static byte[] textToNumericFormatV6(String src) {
        // split src into its colon separated parts
        String[] parts = getIpAddressInStringBytes(src, IPV6_DELIM);
        // The shortest accepted form, "::", splits into three empty parts. The longest, such as
        // "::1:2:3:4:5:6:7", splits into nine.
        if (parts.length < (IPV4_PART_COUNT - 1) || parts.length > (IPV6_PART_COUNT + 1)) {
            return null;
        }

        int colonpos = -1;
        // check for the location of the double colon, if
        // present
        for (int i = 1; i < parts.length - 1; i++) {
            // Only interior parts are checked here. An empty first or last part comes from a
            // leading or trailing "::" and is handled by the decrements below.
            if (parts[i].length() == 0) {
                if (colonpos >= 0) {
                    return null;
                }
                colonpos = i;
            }
        }

        int n1 = 0;
        int n2 = 0;
        if (colonpos >= 0) {
            // single double colon found
            n1 = colonpos;
            n2 = parts.length - colonpos - 1;
            // An empty first part is valid only as the front of "::". For "::", n1 and n2 both
            // drop to 0 and over becomes 8, giving 16 zero bytes.
            if (parts[0].length() == 0 && --n1 != 0) {
                return null;
            }
            if (parts[parts.length - 1].length() == 0 && --n2 != 0) {
                return null;
            }
        } else {
            // no omitted part
            n1 = parts.length;
            n2 = 0;
        }

        // Number of zero hextets that "::" stands for. "1::2" gives n1 = 1, n2 = 1 and over = 6.
        int over = IPV6_PART_COUNT - (n1 + n2);

        if (colonpos >= 0) {
            // omitted part must provide at least one byte
            if (over < 1) {
                return null;
            }
        } else {
            if (over != 0) {
                return null;
            }
        }

        byte[] res = new byte[BYTE_LENGTH];

        try {

            // will be used as array index also
            int pos = 0;
            for (int i = 0; i < n1; i++) {
                short value = parseHextet(parts[i]);
                // The mask undoes the sign extension of the short. 0xABCD is written as 0xAB then
                // 0xCD.
                res[pos++] = (byte) ((value >> 8) & 0xFF);
                res[pos++] = (byte) (value & 0xFF);
                // we will always deal with 16 byte, so break here
                if (pos >= res.length) {
                    return res;
                }
            }
            for (int i = 0; i < over; i++) {
                res[pos++] = ZERO_BYTE;
                res[pos++] = ZERO_BYTE;
                if (pos >= res.length) {
                    return res;
                }
            }
            for (int i = n2; i > 0; i--) {
                short value = parseHextet(parts[parts.length - i]);
                res[pos++] = (byte) ((value >> 8) & 0xFF);
                res[pos++] = (byte) (value & 0xFF);
            }
        } catch (NumberFormatException ex) {
            return null;
        }

        return res;
    }

    /**
     * This method is used to return an array of byte form ip address
     * @param ip
     * @param delimiter
     * @return String array byte form ip address
     * 
     */
    private static String[] getIpAddressInStringBytes(String ip, String delimiter) {
        // Splits on every delimiter and keeps empty pieces. "a::b" gives "a", "", "b". A string
        // with no delimiter gives an empty array.
        int index1 = 0;
        String prevString = "";
        ArrayList ipBytes = new ArrayList();
        int index = ip.indexOf(delimiter);
        while (index >= 0) {
            ipBytes.add(ip.substring(index1, index));
            index1 = index + 1;
            index = ip.indexOf(delimiter, index1);
            if (index == -1) {
                ipBytes.add(ip.substring(index1, ip.length()));
            }
        }
        return (String[]) ipBytes.toArray(new String[ipBytes.size()]);
    }

    /**
     * This method is used to convert string format to byte format
     * @param string
     * @return byte
     */
    private static byte parseOctet(String string) {
        int i = Integer.parseInt(string);
        // Values above 255 are rejected, and so are zero-led parts longer than three characters,
        // such as "0001".
        if (i > MAX_OCTET_VALUE || (string.startsWith("0") && string.length() > MAX_IPV4_PART_LENGTH)) {
            throw new NumberFormatException();
        }
        return (byte) i;
    }

    /**
     * Convert a string in IPv6 presentation level to a short(16 bit). nn:nn:nn
     * 
     * @param src
     *            the string to convert to short
     * @return converted short
     * @throws NumberFormatException
     *             if the value cannot be converted
     */
    private static short parseHextet(String src) {

        int i = Integer.parseInt(src, 16);
        if (i > 0xFFFF) {
            throw new NumberFormatException();
        }
        return (short) i;
    }
    /**
     * Converts IPv4 address in its dotted quad format to hexed IPv4 mapped
     * address.
     * 
     * @param src
     *            a presentation level string representation of an IP address
     * @return a new string with the converted address or null
     */
    private static String convertDottedQuadToHex(String src) {

        int lastColon = src.lastIndexOf(IPV6_DELIM_CHAR);
        String initial = src.substring(0, lastColon + 1);
        String dottedQuad = src.substring(lastColon + 1);
        byte[] quad = textToNumericFormatV4(dottedQuad);
        if (quad == null) {
            return null;
        }

        String penultimate = Integer.toHexString(((quad[0] & 0xff) << 8) | (quad[1] & 0xff));
        String ultimate = Integer.toHexString(((quad[2] & 0xff) << 8) | (quad[3] & 0xff));
        return initial + penultimate + IPV6_DELIM + ultimate;
    }
}
