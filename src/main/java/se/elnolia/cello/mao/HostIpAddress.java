package se.elnolia.cello.mao;

/**
 * An IPv4 address of a host in a network of a given prefix length: the host part may be neither
 * all zeros (the network itself) nor all ones (the broadcast address). "0.0.0.0", the value of an
 * address not set, is accepted.
 */
public class HostIpAddress extends IpAddress {

	/**
	 * @param address the address in dotted format
	 * @param networkPrefix the prefix length of the host's network
	 * @throws IpFormatException if the address is not a valid IPv4 address, the prefix length is
	 *         outside [0,32] or the address is no host address in such a network
	 */
	public HostIpAddress(String address, int networkPrefix) throws IpFormatException {
		super(address);
		if (networkPrefix < 0 || networkPrefix > 32) {
			throw new IpFormatException("Not a valid prefix length: " + networkPrefix);
		}
		long hostMask = 0xFFFFFFFFL >>> networkPrefix;
		long hostPart = toLong() & hostMask;
		if (toLong() != 0 && networkPrefix < 31 && (hostPart == 0 || hostPart == hostMask)) {
			throw new IpFormatException("The address " + address + " is not a valid host address in a network with prefix length "
					+ networkPrefix);
		}
	}
}
