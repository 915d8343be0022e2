package se.elnolia.cello.mao;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * This is an IPv6 address format validator.
 * 
 */
public class Ipv6AddressValidation {

	/**
	 * Only validate an IPv6 address by counting the colons.
	 * 
	 * @param ip
	 * @return
	 */
	public static boolean isIpv6(String ip) {

		// Only colons are counted; 2 to 7 colons pass whatever lies between them, e.g. "x:y:z".
		int number_of_colons = 0;

		for (int i = 0; i < ip.length(); i++) {
			if (ip.charAt(i) == ':') {
				number_of_colons++;
			}
		}

		if (number_of_colons >= 2 && number_of_colons <= 7) {
			return true;
		} else {
			return false;
		}
	}

	public static void validateIpv6(String addr) throws IpFormatException {

		int pos = 0;
		int count = 0;
		boolean contracted = true;
		// Computed on addr, but working is always a prefix of addr, so the indices agree.
		int colonIndex = addr.indexOf(":");
		String working = addr;

		// Check for the presence of double colon '::'
		if (addr.indexOf("::") > -1) {
			contracted = false; // Allows a non-standard size
			// Two separate "::" are rejected; ":::" is too, since its first "::" is at index 0 and
			// its last at index 1.
			if (addr.indexOf("::") != addr.lastIndexOf("::")) {
				formatException(addr);
			}
		}

		// Is the last part/group of the address an IPv4 notation address?
		if (addr.indexOf(".") > 0) {
			// The text after the last colon goes to the IPv4 check; working keeps that colon, so
			// the loop still counts it and the final group check sees an empty string.
			Ipv4AddressValidation.validateIpv4(addr.substring(addr.lastIndexOf(":") + 1));
			working = addr.substring(0, addr.lastIndexOf(":") + 1);
			// Count the IPv4 IP address as a group
			count += 1;
		}

		/*
		 * Process the whole address. Each group could be up to four hex values
		 * long. Empty groups are also valid i.e. "::", obviously with
		 * restrictions.
		 */
		while (colonIndex >= 0) {
			if (!isHexValue(working.substring(pos, colonIndex))) {
				formatException(working);
			}
			pos = colonIndex + 1;
			colonIndex = working.indexOf(":", pos);
			count++;
		}

		/*
		 * Check the group count. Explicitly allow double colon with the missing
		 * part(s) being unspecified.
		 */
		if (contracted) {
			// count is the number of colons seen, plus one for an IPv4 tail, so 7 means eight hex
			// groups, or six hex groups and an IPv4 tail.
			if (count != 7) {
				formatException(working);
			}
		} else {
			if (count > 7) {
				// With "::", up to seven colons pass; eight pass only when "::" is at the start or
				// end, e.g. "::2:3:4:5:6:7:8".
				if ((count != 8) || (!addr.endsWith("::") && !addr.startsWith("::"))) {
					formatException(working);
				}
			}
		}

		// A single leading or trailing colon is not allowed
		if ((addr.startsWith(":") && !addr.startsWith("::")) || (addr.endsWith(":") && !addr.endsWith("::"))) {
			formatException(addr);
		}

		if (!isHexValue(working.substring(pos))) {
			formatException(working);
		}

		return;
	}

	private static boolean isHexValue(String addr) {

		char[] hex = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

		boolean result = false;
		// Empty groups pass so the gaps around "::" validate; lowercasing lets A-F through.
		String l_val = addr.toLowerCase();

		// Empty group
		if (l_val.length() == 0) {
			return true;
		}
		// A group has at most four hex digits
		else if (l_val.length() > 4) {
			return false;
		} else {
			/*
			 * Loop through the HEX value and return true if the char is a HEX
			 * value.
			 */
			for (int i = 0; i < l_val.length(); i++) {
				result = false;
				for (int j = 0; j < hex.length; j++) {
					if (l_val.charAt(i) == hex[j]) {
						result = true;
						break;
					}
				}
				if (result == false) {
					return result;
				}
			}
			return result;
		}
	}

	/**
	 * 
	 * <p>
	 * Class method to check if the given IPv6 address is a proper or not.
	 * </p>
	 * 
	 * <p>
	 * Parameters
	 * <ul>
	 * <li>ipv6 address as a string</li>
	 * </ul>
	 * </p>
	 * 
	 * <p>
	 * Returns
	 * <ul>
	 * <li>true if ipv6 address is proper otherwise false</li>
	 * </ul>
	 * </p>
	 * 
	 * @throws IpFormatException
	 */
	public static boolean isProperIPv6Address(String ipv6) throws IpFormatException {

		int count = 0;

		for (int i = 0; i < ipv6.length(); i++) {
			if (ipv6.charAt(i) == ':') {
				count++;
			}
		}

		// Only the colon count is checked: two or more colons return true.
		if (count < 2) {
			return false;
		}
		return true;

	}

	/**
	 * 
	 * <p>
	 * Class method to return Inet6Address object corresponding to the string
	 * IPv6 address.
	 * </p>
	 * 
	 * <p>
	 * Parameters
	 * <ul>
	 * <li>ipv6 address as a string</li>
	 * </ul>
	 * </p>
	 * 
	 * <p>
	 * Returns
	 * <ul>
	 * <li>Inet6Address corrosponding to the sting IPv6 address</li>
	 * </ul>
	 * </p>
	 * 
	 * @throws IpFormatException
	 */
	public static Inet6Address getIpv6Addres(String ipv6) throws IpFormatException {

		Inet6Address address = null;

		try {
			// An empty string stands for the local host. If that host, or the parsed bytes (IPv4
			// or IPv4-mapped), yield an Inet4Address, the cast fails and is reported as a format
			// error.
			if (ipv6.equals(""))
				address = (Inet6Address) InetAddress.getLocalHost();
			else
				address = (Inet6Address) InetAddress.getByAddress(InetAddressUtil.ipStringToBytes(ipv6));
		} catch (ClassCastException e) {
			formatException(ipv6);
		} catch (UnknownHostException e) {
			formatException(ipv6);
		}
		return address;

	}

	/**
	 * 
	 * <p>
	 * Class method to check if the given IPv6 address is a link local address
	 * or not.
	 * </p>
	 * 
	 * <p>
	 * Parameters
	 * <ul>
	 * <li>ipv6 address as a string</li>
	 * </ul>
	 * </p>
	 * 
	 * <p>
	 * Returns
	 * <ul>
	 * <li>true if address is link local otherwise false</li>
	 * </ul>
	 * </p>
	 * 
	 * @throws IpFormatException
	 */
	public static boolean isLinkLocalIpv6(String ipv6) throws IpFormatException {

		return getIpv6Addres(ipv6).isLinkLocalAddress();
	}

	/**
	 * 
	 * <p>
	 * Class method to check if the given IPv6 address is a unspecified address
	 * or not.
	 * </p>
	 * 
	 * <p>
	 * Parameters
	 * <ul>
	 * <li>ipv6 address as a string</li>
	 * </ul>
	 * </p>
	 * 
	 * <p>
	 * Returns
	 * <ul>
	 * <li>true if address is unspecified otherwise false</li>
	 * </ul>
	 * </p>
	 * 
	 * @throws IpFormatException
	 */

	public static boolean isUnspecifiedIpv6(String ipv6) throws IpFormatException {
		return getIpv6Addres(ipv6).equals(getIpv6Addres("::"));

	}

	/**
	 * 
	 * <p>
	 * Class method to check if the given IPv6 address is a global unicast
	 * address or not.
	 * </p>
	 * 
	 * <p>
	 * Parameters
	 * <ul>
	 * <li>ipv6 address as a string</li>
	 * </ul>
	 * </p>
	 * 
	 * <p>
	 * Returns
	 * <ul>
	 * <li>true if address is global unicast otherwise false</li>
	 * </ul>
	 * </p>
	 * 
	 * @throws IpFormatException
	 */

	public static boolean isGlobalUnicastIpv6(String ipv6) throws IpFormatException {
		// Defined by exclusion: any address that is not link-local, loopback, multicast or
		// unspecified returns true. The string is parsed again for each check.
		return !(getIpv6Addres(ipv6).isLinkLocalAddress() || getIpv6Addres(ipv6).isLoopbackAddress()
				|| getIpv6Addres(ipv6).isMulticastAddress() || isUnspecifiedIpv6(ipv6));

	}

	/**
	 * 
	 * <p>
	 * Class method to check if the given IPv6 address is local loop back address
	 * or not.
	 * </p>
	 * 
	 * <p>
	 * Parameters
	 * <ul>
	 * <li>ipv6 address as a string</li>
	 * </ul>
	 * </p>
	 * 
	 * <p>
	 * Returns
	 * <ul>
	 * <li>true if address is local loop back otherwise false</li>
	 * </ul>
	 * </p>
	 * 
	 * @throws IpFormatException
	 */
	public static boolean isLoopBackIpv6Address(String ipv6) throws IpFormatException {

		return getIpv6Addres(ipv6).isLoopbackAddress();
	}

	/**
	 * <p>
	 * Validate the IPv6 address syntax.
	 * </p>
	 * 
	 * @param ipv6Address
	 * @return true if the IPv6 address format is valid
	 */
	public static boolean isValidIpv6Addres(String ipv6Address) {
		// The colon-count gate runs first, so strings outside 2 to 7 colons are rejected without
		// parsing, including the eight-colon forms validateIpv6 accepts.
		if (isIpv6(ipv6Address)) {
			try {
				validateIpv6(ipv6Address);
				return true;
			} catch (IpFormatException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Class method to compare the network prefix of the two given ipv6
	 * addresses.
	 * </p>
	 * 
	 * <p>
	 * Parameters
	 * <ul>
	 * <li>the total bit string for the Network prefix</li>
	 * 
	 * </ul>
	 * </p>
	 * 
	 * <p>
	 * Returns
	 * <ul>
	 * <li>true if the network prefixes are equal otherwise false</li>
	 * </ul>
	 * </p>
	 * 
	 * @throws IpFormatException
	 */
	public static boolean compareNetPrefix(String ipv6address1, String ipv6address2, int prefixLength)
			throws IpFormatException {

		byte[] byteArr1 = getIpv6Addres(ipv6address1).getAddress();
		byte[] byteArr2 = getIpv6Addres(ipv6address2).getAddress();
		clearHostBits(byteArr1, prefixLength);
		clearHostBits(byteArr2, prefixLength);

		return (Arrays.equals(byteArr1, byteArr2));
	}

	/**
	 * 
	 * <p>
	 * Class method to return the network prefix corresponding to the
	 * supplied ipv6 addresses.
	 * </p>
	 * 
	 * <p>
	 * Parameters
	 * <ul>
	 * <li>the total bit string for the Network prefix</li>
	 * 
	 * </ul>
	 * </p>
	 * 
	 * <p>
	 * Returns
	 * <ul>
	 * <li>String</li>
	 * </ul>
	 * </p>
	 * 
	 * @throws IpFormatException
	 */
	public static String getNetworkPrefix(String ipv6address, int prefixLen) throws IpFormatException {

		Inet6Address address = null;

		byte[] byteArr = getIpv6Addres(ipv6address).getAddress();

		clearHostBits(byteArr, prefixLen);

		try {
			// Rebuilt from the masked bytes; e.g. "2001:db8::1" with prefixLen 32 gives
			// "2001:db8:0:0:0:0:0:0", since getHostAddress does not compress zeros.
			address = (Inet6Address) Inet6Address.getByAddress(byteArr);

		} catch (UnknownHostException e) {
			formatException(ipv6address);
		}

		return address.getHostAddress();
	}

	private static void formatException(String pAddr) throws IpFormatException {
		// Always throws, so callers never continue past a call to it.
		throw new IpFormatException("The address " + pAddr + " is not a valid IPv6" + "address");
	}

	private static void clearHostBits(byte[] bytes, int prefixLen) {
		// Keeps the first prefixLen bits of the 16 bytes; e.g. prefixLen 20 keeps bytes 0 and 1
		// and the top four bits of byte 2 (mask 0xF0), then zeroes bytes 3 to 15. prefixLen must
		// be 0 to 128.
		int fromIndex = prefixLen / 8;
		if (prefixLen % 8 != 0) {
			bytes[fromIndex] &= (byte) (0xFF << (8 - prefixLen % 8));
			fromIndex++;
		}
		Arrays.fill(bytes, fromIndex, 16, (byte) 0);
	}

	/**
	 * This validates the ipv6 address with prefix
	 * 
	 * @param addr
	 * @throws IpFormatException
	 */
	public static void validateIpV6addressWithPrefix(String addr) throws IpFormatException {
		int count = 0;
		String[] ipv6Addr = new String[2];

		// parse the address with '/' token.
		StringTokenizer st = null;
		int tokenCount = 0;

		// Zero slashes means a bare address, one means address/prefix, more is rejected.
		// StringTokenizer drops empty tokens, so "1::/" leaves the prefix null and "/64" hands
		// "64" to the address check; both end in a format error.
		for (int i = 0; i < addr.length(); i++) {
			if (addr.charAt(i) == '/') {
				count++;
			}
		}
		if (count == 0) {
			Ipv6AddressValidation.validateIpv6(addr);
		} else if (count == 1) {

			st = new StringTokenizer(addr, "/");

			while (st.hasMoreTokens()) {

				ipv6Addr[tokenCount] = st.nextToken();
				tokenCount++;
			}
			Ipv6AddressValidation.validateIpv6(ipv6Addr[0]);

			// Now validate the prefix length

			int prefix = -1;
			try {
				prefix = Integer.parseInt(ipv6Addr[1]);
			} catch (NumberFormatException e) {
				formatException(addr);
			}
			if (prefix < 0 || prefix > 128) {
				throw new IpFormatException("Not a valid prefix length");
			}
		} else {

			formatException(addr);
		}
	}
}
