/*
 * Defines a ListResourceBundle table for a gigabit Ethernet service, giving a service name, wanted
 * versions, a FRO type and numbered CM codes. Some of these are for structured attributes and
 * their sub-fields. The key names of those sub-fields are also exposed as string constants, and
 * there is one int constant that lies outside the table.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipcp_gigabit_eth_lh_mi extends ListResourceBundle {

    /**
     * These key names are shared as constants so that code in the same package and subclasses can
     * look up entries without retyping the strings. Each one is also used as a key in CONTENTS
     * below, so renaming a constant's value renames the bundle key as well.
     */
    static protected final String DSCP_PBIT_MAP_ELEMENT = "dscpPbitMapElement";
    static protected final String DSCP_PBIT_MAP_ELEMENT_DSCP = "dscpPbitMapElement_dscp";
    static protected final String DSCP_PBIT_MAP_ELEMENT_PBIT = "dscpPbitMapElement_pbit";
    static protected final String CURRENT_PM_REGISTER_MEMBER = "currentPmRegister_member";
    static protected final String SFP_INFORMATION_SFP_PRODUCT_NUMBER = "sfpInformation_sfpProductNumber";
    static protected final String SFP_INFORMATION_SFP_TYPE = "sfpInformation_sfpType";
    static protected final String SFP_INFORMATION_SFP_STATE = "sfpInformation_sfpState";
    static protected final String PIU_ID = "piuId";
    static protected final String BH_ID = "bhId";
    static protected final String SET_DSCP_PBIT_DSCP = "setDscpPbit_dscp";
    static protected final String SET_DSCP_PBIT_PBIT = "setDscpPbit_pbit";
    /**
     * A plain int that is not part of the bundle, so getString cannot return it. It sits next to
     * codes 101 and 102, which are given to the setDscpPbit_dscp and setDscpPbit_pbit keys.
     */
    public static final int SET_DSCP_PBIT = 100;
    /**
     * Entries need not be in code order (administrativeState 20 follows 21 and 22) because
     * ListResourceBundle stores the keys in a hash map. A repeated key would silently keep only
     * its last value, and a null key or value makes the first lookup throw NullPointerException.
     */
    static final Object[][] CONTENTS = {
        {"serviceName", "IPCP_GIGABIT_ETH_LH_SERVICE_NAME"},
        {"pvFirstWanted", "R10A"},
        {"pvSecondWanted", "R10A"},
        {"pvThirdWanted", "R10A"},
        //VCM
        {"froType", "A01"},

        //CM
        {"operationalState", "21"},
        {"availabilityStatus", "22"},
        {"administrativeState", "20"},
        {"link1State", "23"},
        {"link2State", "24"},
        {"dscpPbitMap", "25"},
        {"macAddressLink1", "29"},
        {"macAddressLink2", "30"},
        {"frameFormat", "31"},
        {"primaryLink", "32"},
        {"activeLink", "33"},
        {"autoNegotiation", "34"},
        {"protectiveMode", "36"},
        {"switchBackTimer", "35"},
        {"shutDownTimeout", "40"},
        {"statePropagationDelay", "39"},
        {"currentPmRegister", "54"},
        {"linkType", "41"},
        {"sfpInformation", "42"},
        {"sfpPort", "46"},
        {"portNo", "47"},
        {"actualSpeedDuplex", "48"},
        {"configuredSpeedDuplex", "49"},
        {"masterMode", "50"},
        {"defRoutersLinkSwitch", "51"},
        {"configPbitArp", "52"},
        {DSCP_PBIT_MAP_ELEMENT, "26"},
        {DSCP_PBIT_MAP_ELEMENT_DSCP, "27"},
        {DSCP_PBIT_MAP_ELEMENT_PBIT, "28"},
        {CURRENT_PM_REGISTER_MEMBER, "55"},
        {SFP_INFORMATION_SFP_PRODUCT_NUMBER, "43"},
        {SFP_INFORMATION_SFP_TYPE, "45"},
        {SFP_INFORMATION_SFP_STATE, "44"},
        {PIU_ID, "37"},
        {BH_ID, "38"},
        {SET_DSCP_PBIT_DSCP, "101"},
        {SET_DSCP_PBIT_PBIT, "102"},
    };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
