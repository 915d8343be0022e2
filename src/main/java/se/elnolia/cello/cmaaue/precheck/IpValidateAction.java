/*
 * Checks that each IpHostLink, or else each EthernetLink address, does not overlap a sibling
 * link's subnet, handing every check to OamConfigValidationUtil. The constructor looks up
 * IpHostLink objects. validateOAMConfigOnNode validates those when that lookup gave an iterator,
 * and otherwise looks up and validates EthernetLink objects. Both iterators are fields drained by
 * while loops, so a second validation on the same instance finds nothing left to check.
 */
package se.elnolia.cello.cmaaue.precheck;

import se.elnolia.cello.ipoam.EthernetLinkMo;
import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;

public class IpValidateAction {
	private MoIterator ipHostLinkMoIt = null;
	private MoIterator ethernetLinkMoIt = null;

	public IpValidateAction() {
		ipHostLinkMoIt = MoRepository.instance().lookupType("IpHostLink");
	}

	/**
	 * The prefix comes from the link's referenced IP interface through the overload that takes a
	 * network object, and the link itself is excluded from the sibling scan.
	 */
	protected void validateIpHostLink() throws MoAccessException {
		while (ipHostLinkMoIt.hasMoreElements()) {
			IpHostLinkMo ipHostLinkMo = (IpHostLinkMo) ipHostLinkMoIt
					.nextMo();
			OamConfigValidationUtil.checkIpAdressUniqueness(ipHostLinkMo
					.getParent(), ipHostLinkMo.getIpAddress(null),
					ipHostLinkMo.getIpInterfaceMoRef(null), null,
					ipHostLinkMo, "IpHostLink");
		}
	}

	protected void validateEthernetLink() throws MoAccessException {
		while (ethernetLinkMoIt.hasMoreElements()) {
			EthernetLinkMo ethernetLinkMo = (EthernetLinkMo) ethernetLinkMoIt
					.nextMo();
			Struct[] ipv4Addresses = ethernetLinkMo.getIpv4Addresses(null);
			// Every IPv4 entry on the link is checked on its own, each time skipping the link
			// itself among its siblings.
			for (int j = 0; j < ipv4Addresses.length; j++) {
				Struct ipAddress = ipv4Addresses[j];
				String ipAddr = (String) ipAddress.getValue("ipAddress");
				int prefix = (Integer) ipAddress.getValue("prefixLength");
				OamConfigValidationUtil.checkIpAdressUniqueness(ethernetLinkMo
						.getParent(), ipAddr, prefix, ethernetLinkMo,
						"EthernetLink", null);
			}

		}
	}

	public void validateOAMConfigOnNode() throws MoAccessException {
		if (ipHostLinkMoIt == null) {
			ethernetLinkMoIt = MoRepository.instance().lookupType(
					"EthernetLink");
			if (ethernetLinkMoIt == null) {
				return;
			}
			validateEthernetLink();
		} else {
			validateIpHostLink();
		}

	}

}
