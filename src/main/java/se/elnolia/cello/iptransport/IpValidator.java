/*
 * Static validation helpers for IP transport managed objects, each of which returns normally or
 * throws an exception naming the rule that was broken. They cover IPv4 string format and the
 * all-zero address, subnet membership against an interface, the combined count of host children,
 * pairs of interface references, and address uniqueness across IpInterface MOs. For IPv6 they
 * check uniqueness and network prefix agreement against DefaultRouter children and PathSupervision
 * MOs. Attribute reads go through the caller's Coordinator, and repository-wide scans use
 * MoRepository.instance().lookupType; no state is kept between calls.
 */
package se.elnolia.cello.iptransport;

import java.net.Inet6Address;
import java.util.StringTokenizer;

import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCardinalityViolationException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class IpValidator {

    /**
     * This method checks if the ip address passed is within the subnet of the
     * given IpInterface. VPN interfaces are accepted without check.
     * 
     * @param address
     * @param o
     * @param attrName
     * @param coordinator
     * @throws MoAccessException
     */
    public static void validateAddressTowardsInterface(String address, ManagedObject o, String attrName,
            Coordinator coordinator) throws MoAccessException {
        // The candidate address takes the interface's own prefix length, so the subnet test
        // compares both addresses over the same number of leading bits; types other than
        // IpInterface and VpnInterfaceBuildIF fall through to the exception below.
        if (o instanceof IpInterface) {
            NetworkAddress networkAddress = ((IpInterface) o).getNetworkAddress(coordinator);
            int netPrefix = networkAddress.getNetworkPrefix();
            HostIpAddress ipAddrToCheck = new HostIpAddress(address, netPrefix);
            IpAddress interfaceSubnet = new IpAddress(networkAddress.getSubnet());
            ipAddrToCheck.validateIpAddrWithinSubnet(netPrefix, interfaceSubnet, attrName);
        } else if (!(o instanceof VpnInterfaceBuildIF)) {
            throw new WrongAttributeTypeException("validateAddressTowardsInterface failed, MAO instance of wrong type",
                    attrName);
        }
    }

    /**
     * Counts the direct children that are IpAccessHostSpbMo, IpAccessHostGpbMo or IpAccessHostEtMo
     * as one pool; other child types are ignored. For example, 1200 Spb plus 1300 Gpb children
     * gives 2500 and throws, while 2499 in total passes.
     */
    public static void checkCombinedHostCardinality(ManagedObject mo, String attrName) throws MoAccessException {

        MoIterator itr = mo.getChildren();

        int numberOfSiblings = 0;

        while (itr.hasMoreElements()) {

            ManagedObject childMo = itr.nextMo();

            if (childMo instanceof IpAccessHostSpbMo) {
                ++numberOfSiblings;
            } else if (childMo instanceof IpAccessHostGpbMo) {
                ++numberOfSiblings;
            } else if (childMo instanceof IpAccessHostEtMo) {
                ++numberOfSiblings;

            }
        }

        if (numberOfSiblings >= 2500) {
            throw new MoCardinalityViolationException(attrName);
        }
    }

    public static void checkIpaddressFormat(String ipaddress) throws IpFormatException {

        // StringTokenizer skips empty tokens between adjacent dots, which is why the dot count and
        // the token count are checked separately below. A null argument fails with a
        // NullPointerException here rather than an IpFormatException.
        StringTokenizer st = new StringTokenizer(ipaddress, ".");

        int ip = 0;

        int dotCount = 0;

        for (int i = 0; i < ipaddress.length(); i++) {
            if (ipaddress.charAt(i) == '.') {
                ++dotCount;
            }
        }

        // Exactly three dots are required first, so "1.2.3.4." (four dots) and "1234" (none) are
        // rejected before any parsing.
        if (dotCount != 3) {
            throw new IpFormatException("Not a valid IP address");
        }

        // Three dots can still yield fewer than four tokens. For example, "1..2.3" tokenizes to 1,
        // 2 and 3, giving octetCount 3, which is rejected below.
        int octetCount = 0;
        while (st.hasMoreTokens()) {
            try {
                ip = Integer.parseInt(st.nextToken());
            } catch (NumberFormatException nfe) {
                throw new IpFormatException("Not a valid IP address");
            }
            // Each octet must parse to a value from 0 to 255; leading zeros are tolerated, so
            // "010" is accepted as 10.
            if (ip < 0 || ip > 255) {
                throw new IpFormatException("Not a valid IP address");
            }
            octetCount++;
        }

        if (octetCount != 4) {
            throw new IpFormatException("Not a valid IP address");
        }
    }

    /**
     * Checks whether the interfaces referred by interface1 and interface2 are
     * distinct i.e. they are not the same instance.This is done by checking
     * whether the DNs are equal or not. Also checks if both refers to ET-IP
     * ports they should not refer to same board
     * 
     * @param interface1
     * @param interface2
     * @throws MoAccessException
     */
    public static void checkInterfacesNotSameInstance(ManagedObject interface1, ManagedObject interface2)
            throws MoAccessException {

        // Two references with the same local distinguished name are the same MO and are rejected
        // regardless of type.
        if (interface1.getLocalDistinguishedName().equals(interface2.getLocalDistinguishedName())) {
            throw new ValueOutOfRangeException("Attributes interface1 and interface2 must not be the same MO instance",
                    "IpAccessHostSpb");
        }

        // When both references are IpInterface MOs, the distinguished names of their grandparents
        // are compared, and a match is reported as the two interfaces being on the same ET-IP
        // board.
        if (interface1.getType().equals("IpInterface") && interface2.getType().equals("IpInterface")) {
            if (interface1.getParent().getParent().getLocalDistinguishedName().equals(
                    interface2.getParent().getParent().getLocalDistinguishedName())) {
                throw new ValueOutOfRangeException(
                        "Attributes interface1 and interface2 must not be on same ET-IP boards", "IpAccessHostGpb");
            }
        }

    }

    /**
     * Checks whether the interfaces referred by interface1 and interface2 are
     * distinct i.e. they are not the same instance.This is done by checking
     * whether the DNs are equal or not.Also checks if interface1 refers to
     * fastethernetlink then interface2 also refers to fastethernetlink
     * 
     * @param interface1
     * @param interface2
     * @throws MoAccessException
     */
    public static void checkInterfacesNotSameInstance(ManagedObject interface1, ManagedObject interface2,
            Coordinator coordinator) throws MoAccessException {
        // This overload applies the same identity check, then requires the two references to be
        // either both FastEthernetMo or both not.
        if (interface1.getLocalDistinguishedName().equals(interface2.getLocalDistinguishedName())) {
            throw new ValueOutOfRangeException("Attributes interface1 and interface2 must not be the same MO instance",
                    "IpAccessHostGpb");
        }
        if (interface1 instanceof FastEthernetMo) {
            if (!(interface2 instanceof FastEthernetMo)) {
                throw new ValueOutOfRangeException(
                        "If interface1 refers to Fastethernet MO interface2 should also refer to same Mo type.",
                        "IpAccessHostGpb");
            }
        } else {
            // This branch is reached only when interface1 is not a FastEthernetMo, so any
            // FastEthernetMo interface2 is rejected here.
            if (interface2 instanceof FastEthernetMo) {
                if (!(interface1 instanceof FastEthernetMo)) {
                    throw new ValueOutOfRangeException(
                            "If interface2 refers to Fastethernet MO interface1 should also refer to same Mo type.",
                            "IpAccessHostGpb");
                }
            }
        }
    }

    /**
     * Rejects the all-zero address 0.0.0.0.
     * 
     * @param ipaddress
     * @throws MoAccessException
     */
    public static void checkForZeroIpAddress(String ipaddress) throws MoAccessException {
        int ip = 0, zeroCount = 0;
        StringTokenizer st = new StringTokenizer(ipaddress, ".");
        while (st.hasMoreElements()) {
            ip = Integer.parseInt(st.nextToken());

            if (ip == 0) {
                ++zeroCount;
            }
        }

        if (zeroCount == 4) {
            throw new OperationNotAllowedException(
                    "ntpServerIpAddress must be a valid IP address. 0.0.0.0 is not allowed", "IpSyncRef");
        }
    }

     /**
     * @param ownIpAddressPassive
     *            IP address to check
     * @throws MoAccessException
     */
     static void checkIfIpv4AddrIsUniqueAmongIpInt(String ownIpAddressPassive, ManagedObject mo, Coordinator coordinator, String attrName)
            throws MoAccessException {
    	// check if IpAddress matches with any OwnIpAddressPassive among all
        // IpInterface Mos
    	String ownIpAddressActive =null;
    	// Every IpInterface in the repository is scanned. The passive address is compared with
    	// every interface, mo included, while the active address comparison below skips mo;
    	// addresses accepted by Ipv4AddressValidation.isDefault are exempt from both comparisons.
    	MoIterator itr1 = MoRepository.instance().lookupType("IpInterface");
    	ManagedObject mo1 = null;
        // A null iterator is treated as there being no IpInterface MOs to compare against.
        while (itr1 != null && itr1.hasMoreElements()) {
        	mo1 = itr1.nextMo();
        	String str = ((IpInterfaceMo) mo1).getOwnIpAddressPassive(coordinator);

			if (str.equals(ownIpAddressPassive) && (!Ipv4AddressValidation.isDefault(str)))
					throw new OperationNotAllowedException(
							"OwnIpAddressPassive cannot be shared.",
							attrName);
			
			// check if IpAddress matches with any OwnIpAddressActive among
        	// other IpInterface Mos excluding itself        	
        	
        	 if(!mo1.equals(mo)) {
        		 ownIpAddressActive = ((IpInterfaceMo)mo1).getOwnIpAddressActive(coordinator);
	        	 if(ownIpAddressActive.equals(ownIpAddressPassive) && (!Ipv4AddressValidation.isDefault(ownIpAddressActive)))
						throw new OperationNotAllowedException("OwnIpAddressActive cannot be shared.",attrName);			      	
        	 }

        }
    }

    /**
     * Returns true if both IPv6 addresses denote the same address.
     * 
     * @throws IpFormatException
     */
    public static boolean isSameIpv6Address(String hostipv6address, String ipv6addresstobechecked_from_another_Mo) throws IpFormatException {
    	boolean isSame = false;
    	Inet6Address sixtuplets_check= null;
    	Inet6Address sixtuplets_host= null;
        // Equality is decided on the parsed Inet6Address values rather than on the strings, so
        // addresses written differently can still match; a parse failure propagates as
        // IpFormatException.
        sixtuplets_host = Ipv6AddressValidation.getIpv6Addres(hostipv6address);//sixtuplets
        sixtuplets_check = Ipv6AddressValidation.getIpv6Addres(ipv6addresstobechecked_from_another_Mo);
        if(sixtuplets_host.equals(sixtuplets_check)){
        	isSame = true;
        }
        return isSame;
    }

    /**
     * Only an Ipv6InterfaceMo is checked, against each DefaultRouter child; for any other MO the
     * method does nothing.
     */
    static void validateAgainstDefaultRouter(String ipv6AddressToValidate, int prefixLengthOfMo, ManagedObject mo,
            String attributePath, Coordinator coordinator) throws MoAccessException {
        // Check whether mo is Ipv6InterfaceMo or not.
        if (mo instanceof Ipv6InterfaceMo) {
            // If Ipv6InterfaceMo, iterate through children mos.
            MoIterator children = mo.getChildren();

            while (children.hasMoreElements()) {
                ManagedObject child = children.nextMo();
                if (child.getType().equals("DefaultRouter")) {
                    String defaultRouterIpAddress = ((String) child.getAttribute(
                            "nextHopIpAddr", coordinator));

                    // Check Whether ipv6Address of a managed object (mo) is
                    // unique with respect to default router's nextHopIpAddr.
                    if (isSameIpv6Address(defaultRouterIpAddress, ipv6AddressToValidate)) {
                        throw new AttrValueNotUniqueException(
                                " IpAddress must be unique among other Mos tied to the same Ipv6Interface", attributePath);
                    }
                    // The network prefix must match that of a global unicast default router address
                    if ((Ipv6AddressValidation.isGlobalUnicastIpv6(defaultRouterIpAddress))
                        && (!Ipv6AddressValidation.compareNetPrefix(ipv6AddressToValidate,defaultRouterIpAddress, prefixLengthOfMo))) {
                      throw new IllegalAttributeValueException(
                        "The network prefix of "+" Ipv6Address of "+attributePath+" MO"+" and DefaultRouter MO(s)"+"nextHopIpAddr" + " for the same Ipv6Interface MO must be the same ",
                             attributePath);
                  }
                }

            }
        }
    }

    /**
     * Scans every PathSupervision MO in the repository and returns true only when at least one
     * with a specified ownIpAddress is a child of mo and was checked, so callers can tell whether
     * any such constraint applied.
     */
    static boolean validateAgainstPathSupervision(String ipv6AddressToValidate, int prefixLengthOfMo, ManagedObject mo, String attributePath,
            Coordinator coordinator) throws MoAccessException {
            MoIterator itr1 = MoRepository.instance().lookupType("PathSupervision");
        ManagedObject mo1 = null;
        String ownIpAddress = null;
        int networkPrefLength = 0;
        int linkSide = 0;
        boolean checksRequired = false;
        while (itr1 != null && itr1.hasMoreElements()) {
            mo1 = itr1.nextMo();
            ownIpAddress = (String) (mo1.getAttribute("ownIpAddress", coordinator));
            // PathSupervision MOs whose ownIpAddress is the unspecified IPv6 address take part in
            // no check at all.
            if (Ipv6AddressValidation.isUnspecifiedIpv6(ownIpAddress)) {
                continue; // no validations required here.
            }
            // A PathSupervision under a different parent may never share the candidate address.
            if(!mo1.getParent().equals(mo)) {
                if (isSameIpv6Address(ownIpAddress, ipv6AddressToValidate)) {
                throw new AttrValueNotUniqueException(" IpAddress cannot be same as that of ownIpAddress of PathSupervision MO", attributePath);
                }

            }
            else
            {
                checksRequired = true;
                networkPrefLength = (Integer)(mo1.getAttribute("networkPrefixLength", coordinator));
                linkSide = ((Integer)mo1.getAttribute("linkSide", coordinator)).intValue();         
                String inPrefix = Ipv6AddressValidation.getNetworkPrefix( ipv6AddressToValidate, prefixLengthOfMo);
                String pathSupervisionPrefix =  Ipv6AddressValidation.getNetworkPrefix(ownIpAddress, networkPrefLength );
                // Both the prefix lengths and the prefixes must match. For example, a candidate
                // with length 64 against a PathSupervision with networkPrefixLength 48 throws even
                // if the first 48 bits agree; the prefix strings are compared ignoring case.
                if ((prefixLengthOfMo != networkPrefLength) || !(inPrefix.equalsIgnoreCase(pathSupervisionPrefix))) {
                    throw new IllegalAttributeValueException(
                    "The network prefix of "+attributePath+" MO ipaddress and PathSupervison MO "+ "ownIpAddress"+ " for the same Ipv6Interface MO must be the same ",
                         attributePath);
                }
                // Sharing the address with a PathSupervision under the same parent is refused only
                // when its linkSide is 1; other linkSide values allow it.
                if ((linkSide == 1) && isSameIpv6Address(ownIpAddress, ipv6AddressToValidate))
                {   
                    throw new AttrValueNotUniqueException(" IpAddress can only be shared with PathSupervision MO ownIpAddress for the active link, PathSupervision MO linkSide=ACTIVE ", attributePath);
                }

            }

        }
        return checksRequired;  
    }
}
