/*
 * Singleton proxy that sends AC FRO create, delete and get-attribute requests to the FRO process
 * reached through a PVSession, then blocks for each confirm. instance() builds the single object
 * from a resource bundle named after the owner class. subscribeService() must then create the
 * session before any send method is called, because every send dereferences session. Confirm
 * classes are loaded by name on first use and cached in static fields. getResultMsg maps the
 * result codes defined here to their names for logging.
 */
package se.elnolia.cello.iptransport.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import java.util.ResourceBundle;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.maofro.proxy.TagNameDictionaryException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class IpacAcMiProxy extends FroProxy { 

    /**
     * These are the result codes carried in confirms such as IpacAcMiGetAttrCfm.getResult(); codes
     * 12 to 19 are not defined here and map to the unknown text.
     */
    public final static int IPAC_ACMI_NONE = 0;                          
    public final static int IPAC_ACMI_OK = 1;
    public final static int IPAC_ACMI_INVALID_TRANSACTION_ID = 2;
    public final static int IPAC_ACMI_INVALID_ACFRO_ID = 3;
    public final static int IPAC_ACMI_IPADDR_STILL_USED = 4;
    public final static int IPAC_ACMI_INVALID_ACFRO_STATE = 5;
    public final static int IPAC_ACMI_REGISTER_ERROR = 6;
    public final static int IPAC_ACMI_EXCEEDS_NUM_OF_FRO = 7;
    public final static int IPAC_ACMI_BUSY_IN_TRANSACTION = 8;
    public final static int IPAC_ACMI_IPADDRESS_FORMAT_ERROR = 9;
    public final static int IPAC_ACMI_ACFRO_IN_USE = 10;
    public final static int IPAC_ACMI_IPADDR_OUTSIDE_SUBNET = 11;
    public final static int IPAC_ACMI_INTERNAL_ERROR = 20;

    /**
     * Set once by instance() and then shared; if the bundle lookup fails it stays null, so the
     * next instance() call tries again.
     */
    private static IpacAcMiProxy instance = null;

    /**
     * Null until subscribeService() runs; before that, each send method's session.obtainSession()
     * call throws NullPointerException.
     */
    private PVSession session = null;
    private int froType = 0;
    private String serviceName = null;
    private String pvFirstWanted = null;
    private String pvSecondWanted = null;
    private String pvThirdWanted = null;
    private String moType = null;

    /**
     * Resolved through the same lazy cache as the confirm classes, and used only as the trace
     * source in instance().
     */
    private final static Class THIS_CLASS =
        IpacAcMiProxy.proxyClass == null ? (IpacAcMiProxy.proxyClass = loadClass("se.elnolia.cello.iptransport.fropxy.IpacAcMiProxy")): IpacAcMiProxy.proxyClass;


    
    /**
     * Sends the create request to the FRO process and blocks in SignalHelper.sendAndReceive for a
     * signal of the create-confirm class. The reply is cast directly, and a null reply is passed
     * back to the caller.
     */
    public IpacAcMiCreateCfm sendIpacAcMiCreateReq(int transactionId,IpacAcMiNetworkAddress networkAddress)
	throws MoAccessException{
	IpacAcMiCreateReq req = new IpacAcMiCreateReq(transactionId,networkAddress);
	IpacAcMiCreateCfm cfm = null;
	cfm = (IpacAcMiCreateCfm)SignalHelper.sendAndReceive(session.
							     obtainSession().
							     getFroProcess(),
							     req,
							     createCfmClass == null ? (createCfmClass = loadClass("se.elnolia.cello.iptransport.fropxy.IpacAcMiCreateCfm")): createCfmClass);
	if(cfm == null){
	    return null;
	}else{
	    return cfm;
	}
    }

    /**
     * Uses the generic FroReqU32U32, which carries the transaction id and FRO id as two 32-bit
     * values, then waits for the delete-confirm class the same way the create path does.
     */
    public IpacAcMiDeleteCfm sendIpacAcMiDeleteReq(int transactionId,int froId) throws MoAccessException{

	FroReqU32U32 req = new FroReqU32U32(IpTransportSigNo.IPAC_ACMI_DELETE_ACFRO_REQ,transactionId,froId);
	IpacAcMiDeleteCfm cfm = null;
	cfm = (IpacAcMiDeleteCfm)SignalHelper.sendAndReceive(session.
							     obtainSession().
							     getFroProcess(),
							     req,
							     deleteCfmClass == null ? (deleteCfmClass = loadClass("se.elnolia.cello.iptransport.fropxy.IpacAcMiDeleteCfm")): deleteCfmClass);
	if(cfm == null){
	    return null;
	}else{
	    return cfm;
	}
	
    }
    
    /**
     * Unlike create and delete, this uses the attached variant with the SignalHelper timeout, so
     * the reply can be an AttachSignal instead of the confirm.
     */
    public IpacAcMiGetAttrCfm sendIpacAcMiGetAttrReq(int transactionId,int froId)
	throws MoAccessException{
	FroReqU32U32 req = new FroReqU32U32(IpTransportSigNo.IPAC_ACMI_GET_ACFRO_ATTRIBUTE_REQ,transactionId,froId);
	Signal sig =
	    SignalHelper.sendAndReceiveAttachedClean(session.obtainSession().getFroProcess(),
						     req,
						     getAttrCfmClass == null ? (getAttrCfmClass = loadClass("se.elnolia.cello.iptransport.fropxy.IpacAcMiGetAttrCfm")): getAttrCfmClass,
						     SignalHelper.getTimeOut());
	IpacAcMiGetAttrCfm cfm = null;
	// An AttachSignal or a null reply gives null; only a genuine confirm is cast, which keeps an
	// AttachSignal from causing a ClassCastException.
	if (sig != null && !(sig instanceof AttachSignal)) {
	    cfm = (IpacAcMiGetAttrCfm) sig;
	}	
	return cfm;
    }
    
    public void signalReceived(InSignal signal) {
    }
  
    /**
     * Synchronized so that concurrent first calls create only one object. Only the first
     * successful call's ownerClass and moType take effect; later calls return the existing proxy
     * whatever arguments they pass.
     */
    public static synchronized IpacAcMiProxy instance(Class ownerClass,
						      String moType) {
        if (instance == null) {
            try{
                // The bundle is named by the owner class's fully qualified name, and a missing
                // bundle throws MissingResourceException. froType is parsed as hexadecimal, so
                // "1A" gives 26, and a non-hex value throws NumberFormatException, which is not
                // caught here.
                TagNameDictionary td =  TagNameDictionaries.get(ResourceBundle.getBundle(ownerClass.getName()));                                                  
                instance = new IpacAcMiProxy(td.lookupValue("serviceName"),
					     td.lookupValue("pvFirstWanted"),
                                             td.lookupValue("pvSecondWanted"),
                                             td.lookupValue("pvThirdWanted"),
                                             Integer.parseInt(td.lookupValue("froType"), 16),
                                             moType);                
            
            } catch (TagNameDictionaryException tnde) {
                MessageLog.traceError(THIS_CLASS,
                                      "Create proxy instance for " + ownerClass.getName() + " failed",
                                      tnde);
            }           
        }
        return instance;
    }
    
    public void sessionRemoved(String serviceName) {
        super.serviceRemoved(serviceName);
    }
  

    public void serviceAdded() {
    }

    public void serviceRemoved() {
    }

    private IpacAcMiProxy(String serviceName,String pvFirstWanted,String pvSecondWanted,String pvThirdWanted,int froType,  String moType) {
        this.froType = froType;
        this.serviceName = serviceName;
        this.pvFirstWanted = pvFirstWanted;
        this.pvSecondWanted = pvSecondWanted;
        this.pvThirdWanted = pvThirdWanted;
        this.moType = moType;
     
    }

    /**
     * Must run before any send method; each call replaces the session with a new PVSession built
     * from the values stored by the constructor.
     */
    public void subscribeService() {
	session = new PVSession(this.serviceName, this.pvFirstWanted,this.pvSecondWanted,this.pvThirdWanted, this.moType, this.froType);
    }
    
    /**
     * Any code without a case falls to the default branch; for example, 15 gives "UNKNOWN RESULT
     * CODE: 15".
     */
    public String getResultMsg(int result){
	String msg;
	switch(result){
	case IPAC_ACMI_NONE:
	    msg = "IPAC_ACMI_NONE";
	    break;
	case IPAC_ACMI_OK:
	    msg = "IPAC_ACMI_OK";
	    break;
	case IPAC_ACMI_INVALID_TRANSACTION_ID:
	    msg = "IPAC_ACMI_INVALID_TRANSACTION_ID";
	    break;
	case IPAC_ACMI_INVALID_ACFRO_ID:
	    msg = "IPAC_ACMI_INVALID_ACFRO_ID";
	    break;
	case IPAC_ACMI_IPADDR_STILL_USED:
	    msg = "IPAC_ACMI_IPADDR_STILL_USED";
	    break;
	case IPAC_ACMI_INVALID_ACFRO_STATE:
	    msg = "IPAC_ACMI_INVALID_ACFRO_STATE";
	    break;
	case IPAC_ACMI_REGISTER_ERROR:
	    msg = "IPAC_ACMI_REGISTER_ERROR";
	    break;
	case IPAC_ACMI_EXCEEDS_NUM_OF_FRO:
	    msg = "IPAC_ACMI_EXCEEDS_NUM_OF_FRO";
	    break;
	case IPAC_ACMI_BUSY_IN_TRANSACTION :
	    msg = "IPAC_ACMI_BUSY_IN_TRANSACTION";
	    break;
	case IPAC_ACMI_IPADDRESS_FORMAT_ERROR:
	    msg = "IPAC_ACMI_IPADDRESS_FORMAT_ERROR";
	    break;
	case IPAC_ACMI_ACFRO_IN_USE :
	    msg = "IPAC_ACMI_ACFRO_IN_USE";
	    break;
	case IPAC_ACMI_IPADDR_OUTSIDE_SUBNET:
	    msg = "IPAC_ACMI_IPADDR_OUTSIDE_SUBNET";
	    break;
	case IPAC_ACMI_INTERNAL_ERROR:
	    msg = "IPAC_ACMI_INTERNAL_ERROR";
	    break;
	default:
	    msg = "UNKNOWN RESULT CODE: " + result;
	    break;
	}
	return msg;
    }
    
    // Start lazy class loading methods
    static Class createCfmClass;

    static Class deleteCfmClass;

    static Class getAttrCfmClass;

    static Class proxyClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError with the original exception as its
     * cause, so a missing class surfaces as an unchecked Error at the call site.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }
    // End lazy class loading methods
}
