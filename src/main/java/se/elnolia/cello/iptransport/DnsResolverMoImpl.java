/*
 * Validates DnsResolver create and set requests against the IP interface reached through the
 * referenced IpAccessHostEt, before the generated superclass applies the attributes. Both onCreate
 * and onSetAttributes resolve that interface and then enforce two rules. Automatic DNS server
 * configuration is allowed only when the interface reports configuration mode 1. Otherwise at
 * least one server address is required. Any addresses given must be unique and must match the
 * interface's IP version, and a non-empty default domain name must be a valid domain name.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.DomainNameFormatException;
import se.elnolia.cello.mao.DomainNameValidation;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class extends the generated class DnsResolverMoGen to implement business
 * logic which can not be generated directly based on the model.
 */
public class DnsResolverMoImpl extends DnsResolverMoGen  {

	/**
	 * Creation path: forwards the request's attributes and context to the generated superclass,
	 * which takes them in a different argument order.
	 */
	public DnsResolverMoImpl(ManagedObject parent, AttrList initAttrList, String moName, Coordinator trans, InitialMaoContext maoInitContext, FroProxy proxy, MaoFroIndicationHandler indicationHandler) throws MoAccessException {
		super(trans, parent, moName, proxy, maoInitContext, initAttrList, indicationHandler);
	}

	/**
	 * Recovery path that rebuilds the object from already stored MoData instead of from a create
	 * request.
	 */
	public DnsResolverMoImpl(MoData moData, InitialMaoContext maoInitContext, FroProxy proxy, MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException{
		super(moData, maoInitContext, proxy, indicationHandler);
	}

	protected void onCreate(SetRequestContext requestContext) throws MoAccessException {
		Coordinator trans = requestContext.getCoordinator();
		
		// When the request leaves dnsServerAutoConfig out, it is treated as false, so the address
		// list must then be non-empty.
		boolean autoconfFlag = false;
		if( requestContext.isIncludedInRequest("dnsServerAutoConfig") ){
			autoconfFlag = (Boolean)requestContext.getAttributeFromRequest("dnsServerAutoConfig");
		}

		// The host reference is read without an inclusion check, and the cast requires it to be an
		// IpAccessHostEtMoImpl; the interface it points to drives both the auto-config rule and
		// the IP version check.
		ManagedObject ipAccessHostRef = (ManagedObject) requestContext.getAttributeFromRequest("ipAccessHostEtRef"); 
		ManagedObject ipInterface = ((IpAccessHostEtMoImpl)ipAccessHostRef).getIpInterfaceMoRef(trans);
		// Defaults to an empty array so that later length checks see zero instead of null when no
		// addresses are sent.
		String[] dnsServerAddress = {};
		if(requestContext.isIncludedInRequest("dnsServerAddress")){			
			dnsServerAddress = (String[])requestContext.getAttributeFromRequest("dnsServerAddress");
		}
		
		if(autoconfFlag){
			checkDnsServerAutoConfig(ipInterface, trans);	
		} else {
			checkAddressesWhenServerAutoConfigIsFalse(autoconfFlag, dnsServerAddress);
		}

		/*
		 * Check uniqueness and ip version of the given dns server addresses
		 */				
		checkDnsServerAddress(dnsServerAddress, ipAccessHostRef, ipInterface, trans);
	}

	/**
	 * When automatic configuration of DNS server is false, array attribute dnsServerAddress must have atleast
	 * one IP address.
	 * @param autoconfFlag
	 * @param dnsServerAddress
	 */
	private void checkAddressesWhenServerAutoConfigIsFalse(boolean autoconfFlag, String[] dnsServerAddress) throws MoAccessException {
		// An empty address array, for example {}, fails here with OperationNotAllowedException.
		if(dnsServerAddress.length <= 0){
			throw new OperationNotAllowedException("dnsServerAddress cannot be empty if dnsServerAutoConfig=false", "DnsResolver");
		}
	}

	protected void onSetAttributes(SetRequestContext requestContext) throws MoAccessException {
		boolean dnsServerAutoConfigIncluded = requestContext.isIncludedInRequest("dnsServerAutoConfig");
		boolean dnsServerAddressIncluded = requestContext.isIncludedInRequest("dnsServerAddress");

		// A set that touches neither DNS attribute needs no cross-check, so the host and interface
		// lookups are skipped.
		if( dnsServerAutoConfigIncluded || dnsServerAddressIncluded ) {
			Coordinator trans = requestContext.getCoordinator();

			// On set the host reference is taken from the stored attribute, not from the request.
			ManagedObject ipAccessMo = getIpAccessHostEtRef(trans);

			ManagedObject ipInterface = ((IpAccessHostEtMoImpl)ipAccessMo).getIpInterfaceMoRef(trans);

			if(dnsServerAutoConfigIncluded){
				boolean dnsServerAutoConfig = (Boolean)requestContext.getAttributeFromRequest("dnsServerAutoConfig");
				if(dnsServerAutoConfig){
					checkDnsServerAutoConfig(ipInterface, trans);
				} else {
					// Checks the address list that will be in effect after the set: the one in the
					// request if present, otherwise the currently stored list.
					String[] check;
					if(dnsServerAddressIncluded){
						check = (String[])requestContext.getAttributeFromRequest("dnsServerAddress");
					} else {
						check = getDnsServerAddress(trans);
					}					
					
					checkAddressesWhenServerAutoConfigIsFalse(dnsServerAutoConfig, check);
				}
			}
			
			if(dnsServerAddressIncluded) {
				String[] dnsServerAddress = (String[])requestContext.getAttributeFromRequest("dnsServerAddress");
				
				// When only addresses are sent, the stored auto-config value decides the rule; for
				// example, sending an empty list while the stored value is false is rejected.
				if(!dnsServerAutoConfigIncluded) {
					boolean dnsServerAutoConfig = getDnsServerAutoConfig(trans);
					
					if(!dnsServerAutoConfig){
						checkAddressesWhenServerAutoConfigIsFalse(dnsServerAutoConfig, dnsServerAddress);
					}
				}

				checkDnsServerAddress(dnsServerAddress, ipAccessMo, ipInterface, trans);
			}
		}
	}

	private void checkDnsServerAutoConfig(ManagedObject ipInterfaceMoRef, Coordinator trans) throws MoAccessException{
		boolean valid=false;
		// The VpnInterfaceBuildIF test runs first, so an object implementing both types is judged
		// by its VPN configuration mode; every other interface type fails.
		if( ipInterfaceMoRef instanceof VpnInterfaceBuildIF
				&& ((VpnInterfaceBuildIF)ipInterfaceMoRef).getConfigurationMode(trans) == 1 ){
			valid = true;
		}else if( ipInterfaceMoRef instanceof IpInterfaceMo
				&& ((IpInterfaceMo)ipInterfaceMoRef).getConfigurationMode(trans) == 1 ){
			valid = true;
		}
		if(!valid){
			throw new IllegalAttributeValueException(
					"dnsServerAutoConfig can be set to true only if referred IpAccessHostEt referes to VpnInterface with configurationMode=IKE or to IpInterface with configurationMode=DHCP", "DnsResolver");
		}
	}
	
	private void checkDnsServerAddress(String[] dnsServerAddress,ManagedObject ipAccessMo, ManagedObject ipInterface, Coordinator trans) throws MoAccessException {
		// An empty list skips the uniqueness and version checks, which is how auto-config with no
		// addresses passes.
		if (dnsServerAddress.length > 0) {
			MoGenUtil.checkUniquenessOfArray("dnsServerAddress", dnsServerAddress, "DnsResolver");
		    validateIpAddressandVersion(ipInterface, dnsServerAddress, trans);
		}
	}

	
	private void validateIpAddressandVersion(ManagedObject ipInterface, String[] ips, Coordinator trans) throws MoAccessException {
		int version;
		boolean valid;

		// A VPN interface reports its own version, IpInterfaceMo counts as 0 and Ipv6InterfaceMo
		// as 1; any version other than 0 is checked as IPv6.
		if (ipInterface instanceof VpnInterfaceBuildIF) {
			version = ((VpnInterfaceBuildIF)ipInterface).getIpVersion(trans);
		} else if (ipInterface instanceof IpInterfaceMo) {
			version = 0;
		} else if ( ipInterface instanceof Ipv6InterfaceMo) {
			version = 1;
		} else {
			throw new IllegalAttributeValueException("Invalid IpAccessHostEt reference", "DnsResolver");
		}

		for (int count=0; count<ips.length; count++) {
			String ip = ips[count];
			// Each address is first tested for the expected family
			// (IllegalAttributeValueException) and only then for exact format (IpFormatException),
			// so a wrong family and a malformed address give different errors.
			if (version == 0) {
				if (!Ipv4AddressValidation.isIpv4(ip)) {
					throw new IllegalAttributeValueException("The specified ipAddress should have the same ip version as IpAccessHostEtRef", "dnsServerAddress", "DnsResolver");
				}
				valid = Ipv4AddressValidation.isValidIpv4Address(ip);
				if(!valid) {
					throw new IpFormatException("dnsServerAddress should be in valid ipv4 format");
				}
			} else {
				if (!Ipv6AddressValidation.isIpv6(ip)) {
					throw new IllegalAttributeValueException("The specified ipAddress should have the same ip version as IpAccessHostEtRef", "dnsServerAddress", "DnsResolver");
				}
				valid = Ipv6AddressValidation.isValidIpv6Addres(ip);
				if(!valid) {
					throw new IpFormatException("dnsServerAddress should be in valid ipv6 format");
				}
			}
		}
	}
	
	public ManagedObject fetchIpAccessHostEtRef(SignedIntParameter ipAccessHostEtRefParam,
			Coordinator transaction) throws MoAccessException {

		// Turns the integer FRO id held in the parameter into the IpAccessHostEt managed object
		// within the given transaction.
		return MaoFroTypeConverter.froId2MaoInstance(
				"IpAccessHostEt",
				ipAccessHostEtRefParam.getValue(), transaction);
	}

	protected void validateDefDomainName(String defDomainName, SetRequestContext requestContext) throws MoAccessException {
		// The superclass check runs first; the domain syntax check below only adds to it.
		super.validateDefDomainName(defDomainName, requestContext);
		// An empty string is accepted without a domain syntax check.
		if (!defDomainName.equals("")) {
			try {
				DomainNameValidation.validate(defDomainName);
			} catch (DomainNameFormatException e) {
				throw new ValueOutOfRangeException("defDomainName", "DnsResolver", defDomainName + " is not valid domain name");
			}
		}
	}
}
