package se.elnolia.cello.mao;

import java.net.InetAddress;
import java.net.UnknownHostException;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * This class is used to validate IPaddress either IPv4 or IPv6
 * 
 */
public class IpAddressValidation {
    public static final String V4 = "v4";
    public static final String V6 = "v6";

    /**
     * To check whether ipaddress is default value like 0.0.0.0(IPv4) or 0:0:0:0:0:0:0:0(IPv6)
     *
     * @param address
     * @return true if equal to defaultvalue ,otherwise false
     * @throws IpFormatException
     */
    public static boolean isDefault(String address) throws IpFormatException {
        // The cheap shape checks come first, so each default check sees only its own format.
        // Unknown formats give false, not an exception.
        if (Ipv4AddressValidation.isIpv4(address)) {
            return Ipv4AddressValidation.isDefault(address);
        } else if (Ipv6AddressValidation.isIpv6(address)) {
            return Ipv6AddressValidation.isUnspecifiedIpv6(address);
        }
        return false; // incase of other format of address
    }

    /**
     * Validation of IP address whether it is ipv4 or ipv6 address format throws exception if failed
     *
     * @param address
     * @return void
     * @throws IpFormatException
     */
    public static void validate(String address) throws IpFormatException {


        // The all-zero address is accepted before the per-version validation runs.
        if (isDefault(address)) { //default value for both IPv4 and IPv6
            return;
        }

        // IPv6 is tried before IPv4. A string matching neither is rejected with no version in the
        // message.
        if (Ipv6AddressValidation.isIpv6(address)) {
            Ipv6AddressValidation.validateIpv6(address);
        } else if (Ipv4AddressValidation.isIpv4(address)) {
            Ipv4AddressValidation.validateIpv4(address);
        } else {
            formatException(address, "");
        }
    }

    /**
     * Throw an IpFormatException with detailed reason
     */
    private static void formatException(String address, String iPversion) throws IpFormatException {
        throw new IpFormatException("The address " + address + " is not a valid IP" + iPversion + " address");
    }

    /**
     * Returns the IP address object
     * 
     * @param address -
     *            ip address whether it is in IPv4 or IPv6
     * @return the InetAddress
     * @throws IpFormatException
     */
    public static InetAddress getIpAddress(String address) throws IpFormatException {
        try {
            // An empty address means the local host, not an error.
            if (address.equals("")) {
                return InetAddress.getLocalHost();
            } else {

                return InetAddress.getByAddress(InetAddressUtil.ipStringToBytes(address));

            }
        } catch (UnknownHostException e) {
            formatException(address, "");
        }
        // Unreachable, because formatException always throws. The return only satisfies the
        // compiler.
        return null;

    }

    /**
     * This method provides status of IP is Loopback
     * 
     * @param ipAddress -
     *            ip address whether it is in IPv4 or IPv6
     */
    public static boolean isLoopBackIpAddress(String ipAddress) throws IpFormatException {
        return getIpAddress(ipAddress).isLoopbackAddress();
    }

    /**
     * This method provides status of IP is valid MultiCast Address
     * 
     * @param ipAddress -
     *            ipaddress of both IPv4 and IPv6
     */
    public static boolean isMultiCastIpAddress(String ipAddress) throws IpFormatException {
        return getIpAddress(ipAddress).isMulticastAddress();
    }

    /**
     * validates given server name either in IPv4/IPv6 address or FQDN domain name
     */
    public static void validateHostName(String value, String attributeName, String ipVersion) throws MoAccessException {
        // ipVersion must not be null. Any value other than V4 or V6 accepts either IP version.
        try {
            if (ipVersion.equals(V4)) {
                Ipv4AddressValidation.validateIpv4(value);
            } else if (ipVersion.equals(V6)) {
                Ipv6AddressValidation.validateIpv6(value);
            } else {
                validate(value);
            }
        } catch (IpFormatException ipFormatException) {
            // A string that fails as an IP address is still accepted if it passes as a domain
            // name.
            try {
                DomainNameValidation.validate(value);
            } catch (DomainNameFormatException domainNameFormatException) {
                throw new IllegalAttributeValueException(value + " is not valid IpAddress or domain name", "", attributeName);
            }
        }

    }

    /**
     * @param urlLocation URL of a given server, excluding the schema
     * @param moName name of the MO
     * @param attributeName name of the attribute
     * @return the remainder of the URL after the host part
     */
    public static String validateServerURL(String urlLocation, String moName, String attributeName) throws MoAccessException {

        // Returns the part of the URL after the host, starting with ':' or '/', or the empty
        // string. For "[::1]:8080/x" the host is "::1" and the result is ":8080/x".
        StringBuffer value = new StringBuffer();
        String completeURL = urlLocation;

        if ((completeURL.length() == 0)) {
            throw new IllegalAttributeValueException("Invalid IpAddress or domain name after http ", moName, attributeName);
        }

        /**
         * Parses the URL location to validate the IPv6&IPv4 address/domain name of the server
         */
		/*
         * For IPv6 IP address to validate the format: http://[IPv6 address]/
		 * http://[IPv6 address]:port/
		 */
        if ((completeURL.startsWith("[")) && (completeURL.indexOf("]") > 0)) {
            // The host is the text between '[' and the first ']'. "[]" gives an empty host.
            value.append(completeURL.substring((completeURL.indexOf("[") + 1),
                                               (completeURL.indexOf("]"))));

            completeURL = completeURL.substring(completeURL.indexOf("]") + 1);
            validateHostName(value.toString(), attributeName, V6);
        }

		/*
		 * To validate the format of IPv6 address to check "]" character in the
		 * URL string.
		 */
        else if (completeURL.startsWith("[") && (completeURL.indexOf("]") <= 0)) {

            throw new IllegalAttributeValueException("Invalid format ", moName,
                                                     attributeName);

        } else if (!completeURL.startsWith("[")
                   && (completeURL.indexOf("]") >= 0)) {

            throw new IllegalAttributeValueException("Invalid format ", moName,
                                                     attributeName);

        } else {
            /*
			 * Collects up to three dot-terminated labels of the IPv4 address
			 * or domain name that come before the first slash.
			 */
            for (int i = 0; i < 3; i++) {
                int index = completeURL.indexOf(".");

                if (completeURL.indexOf("/") < index) {
                    break;
                }

                value.append(completeURL.substring(0, index + 1));
                completeURL = completeURL.substring(index + 1);

            }

            int colonIndex = completeURL.indexOf(":");
            int slashIndex = completeURL.indexOf("/");

		/*
         * For IPv4 address
		 * 
		 * To validate the format: http://IPv4 address
		 * http://IPv4 address:port/
		 */
            if (colonIndex > 0) {
                value.append(completeURL.substring(0, colonIndex));
                completeURL = completeURL.substring(colonIndex);

            } else if ((slashIndex > 0)) {
                value.append(completeURL.substring(0, slashIndex));
                completeURL = completeURL.substring(slashIndex);

            } else {
                value.append(completeURL);
                completeURL = "";
            }

            validateHostName(value.toString(), attributeName, V4);
        }

        // The port is checked only after the host is validated, so host errors are reported first.
        validatePort(completeURL, moName, attributeName);
        return completeURL;
    }

    /**
     * To validate the port number of the ipaddress /domain name
     */
    private static void validatePort(String completeURL, String moName, String attributeName) throws MoAccessException {
        int count = 0;
        for (int s = 0; s < completeURL.length(); s++) {
            if (completeURL.charAt(s) == ':') {
                count++;
            }
        }

        // The remainder may hold at most one ':'. Any later ':' in the path also fails here.
        if ((count > 1)) {

            throw new IllegalAttributeValueException(
                "Invalid format of port number ", moName, attributeName);

        } else {
            int colonIndex = completeURL.indexOf(":");
            int slashIndex = completeURL.indexOf("/");
            // Checks only that the port text parses as an int: after ':' when there is no '/',
            // otherwise up to the first '/'.
            if (count == 1 && completeURL.length() > 1) {
                if ((colonIndex != -1) && (slashIndex == -1)) {
                    try {
                        Integer.parseInt(completeURL
                                         .substring(colonIndex + 1));
                    } catch (NumberFormatException fe) {
                        throw new IllegalAttributeValueException(
                            "Port number is not valid", moName,
                            attributeName);
                    }
                } else if ((slashIndex != -1)) {
                    try {
                        Integer.parseInt(completeURL
                                         .substring(colonIndex + 1, slashIndex));
                    } catch (NumberFormatException fe) {
                        throw new IllegalAttributeValueException(
                            "Port number is not valid", moName,
                            attributeName);
                    }

                }
            } else if (count == 1 && completeURL.length() == 1) {
                throw new IllegalAttributeValueException(
                    "Port number is not mentioned in URL", moName,
                    attributeName);

            }
        }
    }

    /**
     * To get IP address in String format of String domain name or IP address
     *
     * @param ipAddress domain name or IP address
     * @return String IP address
     * @throws IllegalAttributeValueException
     */
    public static String getHostAddress(String ipAddress, String attributeName) throws MoAccessException {
        try {
            // A literal address is parsed directly, while a name is resolved through a lookup. The
            // result is the resolved textual address.
            ipAddress = InetAddress.getByName(ipAddress).getHostAddress();
        } catch (UnknownHostException unknownHostException) {
            throw new IllegalAttributeValueException("Given " + ipAddress + " is an invalid IpAddress or DomainName", attributeName);
        }
        return ipAddress;

    }
}
