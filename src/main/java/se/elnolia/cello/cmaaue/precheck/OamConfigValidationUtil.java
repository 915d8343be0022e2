/*
 * Rejects an IP address whose subnet overlaps that of a sibling link under the same parent.
 * checkIpAdressUniqueness works out the candidate's address and subnet. For each EthernetLink,
 * IpHostLink or IpAtmLink child it then derives that child's address and prefix, and
 * compareIpandSubnetAddresses throws OperationNotAllowedException on overlap. The candidate's and
 * the current sibling's prefixes are kept in static fields that checkIpAdressUniqueness writes and
 * compareIpandSubnetAddresses reads, so all calls share them. A prefix of zero is treated as 8
 * throughout.
 */
package se.elnolia.cello.cmaaue.precheck;

import se.elnolia.cello.ipoam.EthernetLinkMo;
import se.elnolia.cello.ipoam.IpAtmLinkMo;
import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.ipoam.IpInterfaceBuildIF;
import se.elnolia.cello.ipoam.NetworkMask;
import se.elnolia.cello.iptransport.VpnInterfaceBuildIF;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public class OamConfigValidationUtil {

	/**
	 * Prefix of the address under check, set at the start of each check and read while comparing.
	 */
	private static int selfPrefix;
	/**
	 * Prefix of the sibling being compared, overwritten for each child just before
	 * compareIpandSubnetAddresses reads it.
	 */
	private static int linkPrefixLength;
	private static final int MAPPED_PREFIXLENGTH = 8;
	/**
	 * Indexes into the two-element arrays built by calculateSubnetandIpAddresses: the address
	 * itself, then its subnet.
	 */
	private static final int IP_ADDR = 0;
	private static final int SUBNET_ADDR = 1;

	public static void checkIpAdressUniqueness(ManagedObject parentMo,
			String ipAddress, int prefixLength,
			ManagedObject moExcludedFromUniqueCheck, String moType,
			Coordinator coordinator) throws MoAccessException {

		MoIterator iter = parentMo.getChildren();
		String subnetAddressIpAddressTab[] = null;
		String subnetAndIpAddressTab[] = null;

		OamConfigValidationUtil.selfPrefix = prefixLength;

		subnetAndIpAddressTab = calculateSubnetandIpAddresses(ipAddress,
				selfPrefix, coordinator);
		if (subnetAndIpAddressTab != null
				&& !subnetAndIpAddressTab[SUBNET_ADDR].equals("0.0.0.0")) {
			while (iter.hasMoreElements()) {
				ManagedObject linkObjs = iter.nextMo();
				// Identity comparison, so the object being validated never conflicts with itself.
				if (moExcludedFromUniqueCheck != null
						&& linkObjs == moExcludedFromUniqueCheck) {
					continue;
				}
				if (linkObjs.getType().equals("EthernetLink")) {
					EthernetLinkMo ethernetLinkMo = (EthernetLinkMo) linkObjs;
					String ipAddrText = null;
					Struct[] ipv4 = ethernetLinkMo
							.getIpv4Addresses(coordinator);
					// Only the first IPv4 entry of a sibling EthernetLink is compared, and a link
					// with no entries is skipped.
					if (ipv4 != null && ipv4.length > 0) {
						ipAddrText = (String) ipv4[0].getValue("ipAddress");
						linkPrefixLength = (Integer) ipv4[0]
								.getValue("prefixLength");
						subnetAddressIpAddressTab = calculateSubnetandIpAddresses(
								ipAddrText, linkPrefixLength, coordinator);
						compareIpandSubnetAddresses(subnetAndIpAddressTab,
								subnetAddressIpAddressTab, linkObjs,
								moExcludedFromUniqueCheck, moType);
					}
				} else if (linkObjs.getType().equals("IpHostLink")) {
					IpHostLinkMo ipHostLinkMo = (IpHostLinkMo) linkObjs;
					String ipIntAddrText = ipHostLinkMo
							.getIpAddress(coordinator);
					// Falls back to 8 when the referenced interface is neither an
					// IpInterfaceBuildIF nor a VpnInterfaceBuildIF.
					linkPrefixLength = getNetworkPrefixLength(ipHostLinkMo
							.getIpInterfaceMoRef(coordinator), coordinator);
					subnetAddressIpAddressTab = calculateSubnetandIpAddresses(
							ipIntAddrText, linkPrefixLength, coordinator);
					compareIpandSubnetAddresses(subnetAndIpAddressTab,
							subnetAddressIpAddressTab, linkObjs,
							moExcludedFromUniqueCheck, moType);
				} else if (linkObjs.getType().equals("IpAtmLink")) {
					IpAtmLinkMo ipAtmLinkMo = (IpAtmLinkMo) linkObjs;
					String ipIntAddrText = ipAtmLinkMo.getIpAddress(coordinator);
					// An IpAtmLink stores a subnet mask rather than a prefix, so the prefix is
					// derived from the mask.
					linkPrefixLength = NetworkMask.calculateIpV4Prefix(ipAtmLinkMo
							.getSubnetMask(coordinator));
					subnetAddressIpAddressTab = calculateSubnetandIpAddresses(
							ipIntAddrText, linkPrefixLength, coordinator);
					compareIpandSubnetAddresses(subnetAndIpAddressTab,
							subnetAddressIpAddressTab, linkObjs,
							moExcludedFromUniqueCheck, moType);
				}
			}
		}
	}

	private static String[] calculateSubnetandIpAddresses(String ipAddress,
			int prefixLength, Coordinator coordinator) throws MoAccessException {
		if (!ipAddress.equals("") && !ipAddress.equals("0.0.0.0")) {
			String[] subnetAndIpAddressTab = new String[2];
			IpAddress subnetAddress = new IpAddress(ipAddress);
			IpAddress addrMask = null;

			// Set the prefixLength to MAPPED_PREFIXLENGTH (value 8) when
			// prefixLength parameter is zero (default value)
			if (prefixLength == 0) {
				prefixLength = MAPPED_PREFIXLENGTH;
			}

			subnetAddress = subnetAddress.getSubnetAddress(prefixLength);

			subnetAndIpAddressTab[IP_ADDR] = ipAddress;
			subnetAndIpAddressTab[SUBNET_ADDR] = subnetAddress.toString();

			return subnetAndIpAddressTab;
		}
		return null;
	}

	private static void compareIpandSubnetAddresses(
			String subnetAndIpAddressTab[], String subnetAddressIpAddressTab[],
			ManagedObject linkObjs, ManagedObject moExcludedFromUniqueCheck,
			String moType) throws MoAccessException, OperationNotAllowedException {

		String excludedObjectName = "";

		if (subnetAddressIpAddressTab != null) {
			long[] ipAddressPair = new long[3];
			long[] subnetAddressPair = new long[3];

			IpAddress ip = new IpAddress(subnetAndIpAddressTab[IP_ADDR]);
			IpAddress ip2 = new IpAddress(subnetAddressIpAddressTab[IP_ADDR]);
			IpAddress subnet2 = new IpAddress(
					subnetAddressIpAddressTab[SUBNET_ADDR]);
			IpAddress subnet = new IpAddress(subnetAndIpAddressTab[SUBNET_ADDR]);
			IpAddress prefixMask = new IpAddress(IpAddress
					.getSubnetMask(linkPrefixLength == 0 ? MAPPED_PREFIXLENGTH
							: linkPrefixLength));
			IpAddress mask_sub = new IpAddress(IpAddress
					.getSubnetMask(selfPrefix == 0 ? MAPPED_PREFIXLENGTH
							: selfPrefix));

			ipAddressPair[0] = ip.toLong();
			ipAddressPair[1] = prefixMask.toLong();
			ipAddressPair[2] = subnet2.toLong();

			subnetAddressPair[0] = ip2.toLong();
			subnetAddressPair[1] = mask_sub.toLong();
			subnetAddressPair[2] = subnet.toLong();

			// The two failure messages differ: this one puts the candidate type first, while the
			// second, reached only when this test passes, puts the sibling's type first.
			if ((ipAddressPair[0] & ipAddressPair[1]) == ipAddressPair[2]) {

				if (moExcludedFromUniqueCheck != null) {
					excludedObjectName = moExcludedFromUniqueCheck
							.getRelativeDistinguishedName();
				}
				throw new OperationNotAllowedException(moType + "Mo " + "("
						+ excludedObjectName + ") "
						+ " ipAddress must not belong to the subnetwork of: "
						+ linkObjs.getLocalDistinguishedName(), linkObjs
						.getType());
			} else {
				if ((subnetAddressPair[0] & subnetAddressPair[1]) == subnetAddressPair[2]) {
					if (moExcludedFromUniqueCheck != null) {
						excludedObjectName = moExcludedFromUniqueCheck
								.getLocalDistinguishedName();
					}
					throw new OperationNotAllowedException(linkObjs.getType()
							+ "Mo " + "(" + linkObjs.getRelativeDistinguishedName()
							+ ") "
							+ "ipAddress must not belong to the subnetwork of: "
							+ excludedObjectName, moType);
				}
			}

		}
	}

	/**
	 * Overload for callers holding an interface object instead of a prefix. The prefix comes from
	 * getNetworkPrefixLength, and the coordinator argument moves to the last position of the
	 * delegated call.
	 */
	public static void checkIpAdressUniqueness(ManagedObject parentMo,
			String ipAddress, ManagedObject networkMo,
			Coordinator coordinator,
			ManagedObject moExcludedFromUniqueCheck, String moType)
			throws MoAccessException, OperationNotAllowedException {

		checkIpAdressUniqueness(parentMo, ipAddress, getNetworkPrefixLength(
				networkMo, coordinator), moExcludedFromUniqueCheck, moType,
				coordinator);

	}

	private static int getNetworkPrefixLength(ManagedObject networkMo,
			Coordinator coordinator) throws MoAccessException {
		// Any other object, null included, gets 8, because instanceof is false for null.
		int prefixLen = MAPPED_PREFIXLENGTH;
		if (networkMo instanceof IpInterfaceBuildIF) {
			prefixLen = ((IpInterfaceBuildIF) networkMo)
					.getNetworkPrefixLength(coordinator);
		} else if (networkMo instanceof VpnInterfaceBuildIF) {
			prefixLen = ((VpnInterfaceBuildIF) networkMo)
					.getNetworkPrefixLength(coordinator);
		}
		return prefixLen;
	}

}
