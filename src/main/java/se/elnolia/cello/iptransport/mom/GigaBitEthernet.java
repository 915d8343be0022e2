/*
 * Declares the access contract for one gigabit Ethernet managed object. Each accessor is preceded
 * by a String constant holding its attribute name, and some attributes add MIN, MAX, LENGTH or
 * DEFAULT constants. Each attribute has a getter, and writable ones also have a setter. Every
 * accessor takes the Coordinator under which the access runs and may throw MoAccessException, so
 * callers pass one coordinator through a series of reads and writes. The interface enforces none
 * of the bounds; they are plain values for implementations and callers to check. Per-link
 * attributes appear as Link1 and Link2 pairs, and one action, actionSetDscpPbit, sits beside the
 * accessors.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface GigaBitEthernet {
	
	/**
	 * Name of the identifying attribute; this interface declares no getter or setter for it.
	 */
	public static final String GIGA_BIT_ETHERNET_ID="GigaBitEthernetId";
	
		
	/**
	 * The String constants here are compile-time constants, so their values are inlined into
	 * calling classes; after changing one, every user must be recompiled, or the old name stays in
	 * effect there.
	 */
	public static final String USER_LABEL="userLabel";	
		
	/**
	 * Length bounds for the label, 0 and 128; setUserLabel declares no check, so a caller or
	 * implementation must compare the value's length against them.
	 */
	public static final int USER_LABEL_MIN_LENGTH=0;	
		
	public static final int USER_LABEL_MAX_LENGTH=128;	
		
	public static final String USER_LABEL_DEFAULT="";
	public String getUserLabel(Coordinator coordinator) throws MoAccessException;
	public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;
		
	public static final String OPERATIONAL_STATE="operationalState";
	/**
	 * Read-only: only a getter is declared, and nothing in this interface interprets the returned
	 * int code.
	 */
	public int getOperationalState(Coordinator coordinator) throws MoAccessException;
		
	public static final String AVAILABILITY_STATUS="availabilityStatus";
	public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;
		
	public static final String ADMINISTRATIVE_STATE="administrativeState";
	
		
	/**
	 * Default administrative state code; administrativeState is one of the writable attributes,
	 * set through setAdministrativeState under the same Coordinator as reads.
	 */
	public static final int ADMINISTRATIVE_STATE_DEFAULT=0;
	public int getAdministrativeState(Coordinator coordinator) throws MoAccessException;
	public void setAdministrativeState(int value, Coordinator coordinator) throws MoAccessException;	
	
	/**
	 * Link attributes come in Link1/Link2 pairs with identical signatures; an attribute added for
	 * one link needs its mirror for the other to keep the pairs aligned.
	 */
	public static final String LINK1_STATE="link1State";
	public int getLink1State(Coordinator coordinator) throws MoAccessException;
		
	public static final String LINK2_STATE="link2State";
	public int getLink2State(Coordinator coordinator) throws MoAccessException;
		
	public static final String DSCP_PBIT_MAP="dscpPbitMap";	
	/**
	 * Shared empty default; a zero-length array has no elements to overwrite, so handing the same
	 * instance to every caller cannot let one caller alter another's view. Unlike the String
	 * constants, it is not a compile-time constant and is not inlined.
	 */
	public static final Struct [] DSCP_PBIT_MAP_DEFAULT=new Struct[0];
	/**
	 * Read-only as an attribute: no setter is declared, and the only member that takes dscp and
	 * pbit values is actionSetDscpPbit.
	 */
	public Struct [] getDscpPbitMap(Coordinator coordinator) throws MoAccessException;
		
	public static final String MAC_ADDRESS_LINK1="macAddressLink1";
	public String getMacAddressLink1(Coordinator coordinator) throws MoAccessException;
		
	public static final String MAC_ADDRESS_LINK2="macAddressLink2";	
	public String getMacAddressLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String FRAME_FORMAT="frameFormat";
	
		
	public static final int FRAME_FORMAT_DEFAULT=0;
	public int getFrameFormat(Coordinator coordinator) throws MoAccessException;
	public void setFrameFormat(int value, Coordinator coordinator) throws MoAccessException;	
	
	public static final String PRIMARY_LINK="primaryLink";
	
		
	/**
	 * Callers can set primaryLink, but activeLink below has only a getter and can only be read.
	 */
	public static final int PRIMARY_LINK_DEFAULT=0;
	public int getPrimaryLink(Coordinator coordinator) throws MoAccessException;
	public void setPrimaryLink(int value, Coordinator coordinator) throws MoAccessException;	
	
	public static final String ACTIVE_LINK="activeLink";
	public int getActiveLink(Coordinator coordinator) throws MoAccessException;
		
	public static final String AUTO_NEGOTIATION="autoNegotiation";
	
		
	public static final boolean AUTO_NEGOTIATION_DEFAULT=true;
	public boolean getAutoNegotiation(Coordinator coordinator) throws MoAccessException;
	public void setAutoNegotiation(boolean value, Coordinator coordinator) throws MoAccessException;	
	
	public static final String PROTECTIVE_MODE="protectiveMode";
	
		
	public static final boolean PROTECTIVE_MODE_DEFAULT=true;
	public boolean getProtectiveMode(Coordinator coordinator) throws MoAccessException;
	public void setProtectiveMode(boolean value, Coordinator coordinator) throws MoAccessException;	
	
	public static final String SWITCH_BACK_TIMER="switchBackTimer";
	
		
	/**
	 * Bounds 0 and 3600 for switchBackTimer, with default 30 inside them. For example, a caller
	 * checking 4000 against SWITCH_BACK_TIMER_MAX would reject it before calling
	 * setSwitchBackTimer, because the setter declares no check of its own.
	 */
	public static final int SWITCH_BACK_TIMER_MIN=0;	
		
	public static final int SWITCH_BACK_TIMER_MAX=3600;	
		
	public static final int SWITCH_BACK_TIMER_DEFAULT=30;
	public int getSwitchBackTimer(Coordinator coordinator) throws MoAccessException;
	public void setSwitchBackTimer(int value, Coordinator coordinator) throws MoAccessException;	
	
	/**
	 * Per-link counters follow, each a read-only int getter. The octet counts are split into
	 * separate Lo and Hi getters that each return an int, and nothing in this interface combines
	 * the two.
	 */
	public static final String PM_IF_IN_OCTETS_LINK1_LO="pmIfInOctetsLink1Lo";
	public int getPmIfInOctetsLink1Lo(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_OCTETS_LINK1_LO="pmIfOutOctetsLink1Lo";
	public int getPmIfOutOctetsLink1Lo(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_OCTETS_LINK1_HI="pmIfInOctetsLink1Hi";
	public int getPmIfInOctetsLink1Hi(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_OCTETS_LINK1_HI="pmIfOutOctetsLink1Hi";
	public int getPmIfOutOctetsLink1Hi(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_UNKNOWN_PROTOS_LINK1="pmIfInUnknownProtosLink1";
	public int getPmIfInUnknownProtosLink1(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_ERRORS_LINK1="pmIfInErrorsLink1";
	public int getPmIfInErrorsLink1(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_ERRORS_LINK1="pmIfOutErrorsLink1";
	public int getPmIfOutErrorsLink1(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_UCAST_PKTS_LINK1="pmIfInUcastPktsLink1";
	public int getPmIfInUcastPktsLink1(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_DISCARDS_LINK1="pmIfInDiscardsLink1";
	public int getPmIfInDiscardsLink1(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_UCAST_PKTS_LINK1="pmIfOutUcastPktsLink1";
	public int getPmIfOutUcastPktsLink1(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_DISCARDS_LINK1="pmIfOutDiscardsLink1";
	public int getPmIfOutDiscardsLink1(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_MULTICAST_PKTS_LINK1="pmIfInMulticastPktsLink1";
	public int getPmIfInMulticastPktsLink1(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_BROADCAST_PKTS_LINK1="pmIfInBroadcastPktsLink1";
	public int getPmIfInBroadcastPktsLink1(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_MULTICAST_PKTS_LINK1="pmIfOutMulticastPktsLink1";
	public int getPmIfOutMulticastPktsLink1(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_BROADCAST_PKTS_LINK1="pmIfOutBroadcastPktsLink1";
	public int getPmIfOutBroadcastPktsLink1(Coordinator coordinator) throws MoAccessException;
		
	/**
	 * This ends the Link1 counter set; the Link2 block below repeats it name for name.
	 */
	public static final String PM_DOT1Q_TP_VLAN_PORT_IN_DISCARDS_LINK1="pmDot1qTpVlanPortInDiscardsLink1";
	public int getPmDot1qTpVlanPortInDiscardsLink1(Coordinator coordinator) throws MoAccessException;
		
	/**
	 * Link2 counters mirror the Link1 set, except that pmIfInUcastPktsLink2 is declared later,
	 * after linkType.
	 */
	public static final String PM_IF_IN_OCTETS_LINK2_LO="pmIfInOctetsLink2Lo";
	public int getPmIfInOctetsLink2Lo(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_OCTETS_LINK2_LO="pmIfOutOctetsLink2Lo";
	public int getPmIfOutOctetsLink2Lo(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_OCTETS_LINK2_HI="pmIfInOctetsLink2Hi";
	public int getPmIfInOctetsLink2Hi(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_OCTETS_LINK2_HI="pmIfOutOctetsLink2Hi";
	public int getPmIfOutOctetsLink2Hi(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_UNKNOWN_PROTOS_LINK2="pmIfInUnknownProtosLink2";
	public int getPmIfInUnknownProtosLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_ERRORS_LINK2="pmIfInErrorsLink2";
	public int getPmIfInErrorsLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_ERRORS_LINK2="pmIfOutErrorsLink2";
	public int getPmIfOutErrorsLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_DISCARDS_LINK2="pmIfInDiscardsLink2";
	public int getPmIfInDiscardsLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_UCAST_PKTS_LINK2="pmIfOutUcastPktsLink2";
	public int getPmIfOutUcastPktsLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_DISCARDS_LINK2="pmIfOutDiscardsLink2";
	public int getPmIfOutDiscardsLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_MULTICAST_PKTS_LINK2="pmIfInMulticastPktsLink2";
	public int getPmIfInMulticastPktsLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_IN_BROADCAST_PKTS_LINK2="pmIfInBroadcastPktsLink2";
	public int getPmIfInBroadcastPktsLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_MULTICAST_PKTS_LINK2="pmIfOutMulticastPktsLink2";
	public int getPmIfOutMulticastPktsLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_IF_OUT_BROADCAST_PKTS_LINK2="pmIfOutBroadcastPktsLink2";
	public int getPmIfOutBroadcastPktsLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_DOT1Q_TP_VLAN_PORT_IN_DISCARDS_LINK2="pmDot1qTpVlanPortInDiscardsLink2";
	public int getPmDot1qTpVlanPortInDiscardsLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String SHUT_DOWN_TIMEOUT="shutDownTimeout";
	
		
	/**
	 * Bounds 0 and 100000 with default 1800 for shutDownTimeout; as with the other numeric bounds,
	 * the setter signature enforces none of them.
	 */
	public static final int SHUT_DOWN_TIMEOUT_MIN=0;	
		
	public static final int SHUT_DOWN_TIMEOUT_MAX=100000;	
		
	public static final int SHUT_DOWN_TIMEOUT_DEFAULT=1800;
	public int getShutDownTimeout(Coordinator coordinator) throws MoAccessException;
	public void setShutDownTimeout(int value, Coordinator coordinator) throws MoAccessException;	
	
	public static final String STATE_PROPAGATION_DELAY="statePropagationDelay";
	
		
	/**
	 * statePropagationDelay is bounded 0 to 100 with default 25; a value such as 150 exceeds
	 * STATE_PROPAGATION_DELAY_MAX and must be caught by the caller or the implementation.
	 */
	public static final int STATE_PROPAGATION_DELAY_MIN=0;	
		
	public static final int STATE_PROPAGATION_DELAY_MAX=100;	
		
	public static final int STATE_PROPAGATION_DELAY_DEFAULT=25;
	public int getStatePropagationDelay(Coordinator coordinator) throws MoAccessException;
	public void setStatePropagationDelay(int value, Coordinator coordinator) throws MoAccessException;	
	
	public static final String CURRENT_PM_REGISTER="currentPmRegister";	
	/**
	 * Returns an array of strings rather than a single value; no setter exists, so the list is
	 * only read through this interface.
	 */
	public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException;
		
	public static final String LINK_TYPE="linkType";
	
		/**
		 * A default for linkType even though no setter is declared; the value is only a constant
		 * that callers may compare against.
		 */
		public static final int LINK_TYPE_DEFAULT = 0;
	public int getLinkType(Coordinator coordinator) throws MoAccessException;
		
	/**
	 * Mirror of pmIfInUcastPktsLink1, declared apart from the other Link2 counters; member order
	 * in an interface has no effect, so its position changes nothing.
	 */
	public static final String PM_IF_IN_UCAST_PKTS_LINK2="pmIfInUcastPktsLink2";
	public int getPmIfInUcastPktsLink2(Coordinator coordinator) throws MoAccessException;
		
	public static final String SFP_INFORMATION="sfpInformation";	
	/**
	 * Returns a single Struct, unlike getDscpPbitMap, which returns an array of them.
	 */
	public Struct getSfpInformation(Coordinator coordinator) throws MoAccessException;
		
	public static final String SFP_PORT="sfpPort";
	public boolean getSfpPort(Coordinator coordinator) throws MoAccessException;
		
	public static final String PORT_NO="portNo";
	
		
	/**
	 * portNo has bounds 1 and 3 and a default equal to its minimum, yet only a getter is declared,
	 * so these bounds describe readable values rather than guard a write.
	 */
	public static final int PORT_NO_MIN=1;	
		
	public static final int PORT_NO_MAX=3;	
		
	public static final int PORT_NO_DEFAULT=1;
	public int getPortNo(Coordinator coordinator) throws MoAccessException;
		
	public static final String ACTUAL_SPEED_DUPLEX="actualSpeedDuplex";
	public int getActualSpeedDuplex(Coordinator coordinator) throws MoAccessException;
		
	public static final String RESERVED_BY="reservedBy";	
	/**
	 * Returns an array of ManagedObject references; no setter is declared, so the array is only
	 * read here.
	 */
	public ManagedObject [] getReservedBy(Coordinator coordinator) throws MoAccessException;
		
	public static final String CONFIGURED_SPEED_DUPLEX="configuredSpeedDuplex";
	
		
	/**
	 * Default code 6 for configuredSpeedDuplex; this value is writable, while actualSpeedDuplex
	 * above is only readable.
	 */
	public static final int CONFIGURED_SPEED_DUPLEX_DEFAULT=6;
	public int getConfiguredSpeedDuplex(Coordinator coordinator) throws MoAccessException;
	public void setConfiguredSpeedDuplex(int value, Coordinator coordinator) throws MoAccessException;	
	
	public static final String MASTER_MODE="masterMode";
	
		
	public static final boolean MASTER_MODE_DEFAULT=true;
	public boolean getMasterMode(Coordinator coordinator) throws MoAccessException;
	public void setMasterMode(boolean value, Coordinator coordinator) throws MoAccessException;	
	
	public static final String DEF_ROUTERS_LINK_SWITCH="defRoutersLinkSwitch";
	
		
	public static final boolean DEF_ROUTERS_LINK_SWITCH_DEFAULT=false;
	public boolean getDefRoutersLinkSwitch(Coordinator coordinator) throws MoAccessException;
	public void setDefRoutersLinkSwitch(boolean value, Coordinator coordinator) throws MoAccessException;	
	
	public static final String CONFIG_PBIT_ARP="configPbitArp";
	
		
	/**
	 * configPbitArp is limited to 0 through 7, the values a 3-bit field can hold, with default 6.
	 */
	public static final int CONFIG_PBIT_ARP_MIN=0;	
		
	public static final int CONFIG_PBIT_ARP_MAX=7;	
		
	public static final int CONFIG_PBIT_ARP_DEFAULT=6;
	public int getConfigPbitArp(Coordinator coordinator) throws MoAccessException;
	public void setConfigPbitArp(int value, Coordinator coordinator) throws MoAccessException;	
	
	/**
	 * The one action on this type: it takes dscp and pbit ints plus the Coordinator, returns
	 * nothing and signals failure only through MoAccessException. No range constants are declared
	 * for its two int arguments.
	 */
	public void actionSetDscpPbit(int dscp, int pbit, Coordinator coordinator) throws MoAccessException;
	/**
	 * Type name string for this managed object class, another compile-time constant kept beside
	 * the attribute names.
	 */
	public static final String TYPE_NAME="GigaBitEthernet";

}
