/*
 * Confirm signal for the delete request, built through FroRsp9 with the delete-confirm signal
 * number.
 */
package se.elnolia.cello.iptransport.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp9;

public class IpacAcMiDeleteCfm extends FroRsp9{
    public IpacAcMiDeleteCfm(){
	super(IpTransportSigNo.IPAC_ACMI_DELETE_ACFRO_CFM,0);
    }
}
