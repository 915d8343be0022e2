/*
 * Confirm signal for the create request, built through FroRsp9 with the create-confirm signal
 * number.
 */
package se.elnolia.cello.iptransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp9;

public class IpacAcMiCreateCfm extends FroRsp9{
    public IpacAcMiCreateCfm(){
	super(IpTransportSigNo.IPAC_ACMI_CREATE_ACFRO_CFM,0);
    }
}
