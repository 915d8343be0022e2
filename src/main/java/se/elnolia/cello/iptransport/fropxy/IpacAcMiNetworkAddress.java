/*
 * Holds an address range as two int arrays, minimum and maximum, each IPAC_ACMI_ADDRESS_LENGTH
 * elements long and zero-filled on construction.
 */
package se.elnolia.cello.iptransport.fropxy;

public class IpacAcMiNetworkAddress {
    public static final int IPAC_ACMI_ADDRESS_LENGTH = 40;
    public int minIpAddress[] = new int[IPAC_ACMI_ADDRESS_LENGTH];
    public int maxIpAddress[] ;
    
    public IpacAcMiNetworkAddress() {
	for(int k=0;k< IPAC_ACMI_ADDRESS_LENGTH; k++){
	    minIpAddress[k] = 0;
	}

	maxIpAddress = new int[IPAC_ACMI_ADDRESS_LENGTH];
	for(int k=0;k< IPAC_ACMI_ADDRESS_LENGTH; k++){
	    maxIpAddress[k] = 0;
	}
    }

}
