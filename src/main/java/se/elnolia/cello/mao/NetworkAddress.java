package se.elnolia.cello.mao;

/**
 * The address of an IPv4 network: its subnet address and prefix length.
 */
public class NetworkAddress {

	private final String subnet;

	private final int networkPrefix;

	/**
	 * @param subnet the subnet address in dotted format
	 * @param networkPrefix the prefix length
	 */
	public NetworkAddress(String subnet, int networkPrefix) {
		this.subnet = subnet;
		this.networkPrefix = networkPrefix;
	}

	public String getSubnet() {
		return subnet;
	}

	public int getNetworkPrefix() {
		return networkPrefix;
	}
}
