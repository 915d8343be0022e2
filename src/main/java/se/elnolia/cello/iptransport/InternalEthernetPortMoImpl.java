/*
 * Implements an internal Ethernet port managed object whose settings live partly in local
 * persistent MoData and partly in a counterpart object reached through a FroProxy. Creation
 * validates the attributes inside a coordinator transaction, reserves the referenced switch and
 * creates the counterpart. It stores only froId, userLabel and ethernetSwitchRef locally. Reads
 * dispatch each attribute name to MoData, to the naming value, to parameters fetched from the
 * proxy, or to superclass performance counters. Writes validate, forward changed parameters to the
 * proxy and push attribute-change notifications. Both constructors register with the indication
 * handler under the froId, which routes proxy indications to parameterChanged and eventRaised;
 * delete releases, deletes and deregisters.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.faultmanagement.Event;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class InternalEthernetPortMoImpl extends CelloMao implements InternalEthernetPortMo, FroInfo {

	/**
	 * Frame format codes; 0 and 1 are the only accepted values and serve as the range bounds in
	 * create and setAttributes.
	 */
	private static final int ETHERNET_2_DIX = 0;

	/**
	 * Choosing this format makes checkFrameFormat require every child IpInterface to have an mtu
	 * of at most 1492.
	 */
	protected static final int IEEE_802_3_LLC_SNAP = 1;

	/**
	 * P-bit values used when building the default DSCP map; PBIT_6 is also the default for
	 * configPbitArp.
	 */
	private static final int PBIT_0 = 0;

	private static final int PBIT_1 = 1;

	private static final int PBIT_3 = 3;

	private static final int PBIT_4 = 4;

	private static final int PBIT_5 = 5;
	
	private static final int PBIT_6 = 6;

	/**
	 * Inclusive p-bit bounds, the eight values a three-bit priority field can hold.
	 */
	private static final int PBIT_MIN = 0;

	private static final int PBIT_MAX = 7;

	/**
	 * Inclusive DSCP bounds; the 64 codepoints are why every dscpPbitMap must have exactly 64
	 * entries.
	 */
	private static final int DSCP_MIN = 0;

	private static final int DSCP_MAX = 63;

	/**
	 * Parameter names under which create passes the PIU, parent and switch froIds to the proxy.
	 */
	private static final String PIU_FRO_ID = "piuFroId";

	private static final String BH_ID = "bhFroId";

	private static final String EXH_FRO_ID = "exhFroId";

	/**
	 * specificEvent code that eventRaised turns into a frame flooding Event; any other code is
	 * only logged.
	 */
	private static final int INTERNAL_ETH_PORT_LH_FLOODING = 4;

	/**
	 * Local persistent store; public accessors call handleTransaction on it first so the object
	 * joins the caller's coordinator transaction.
	 */
	private MoData data;
	
	/**
	 * Stamped on new data at creation and asserted when data is recovered, so stored data of
	 * another revision is checked against this value.
	 */
	private static final int MO_DATA_REVISION_6 = 6000;

	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6;
	
	/**
	 * Sibling limit passed to checkNoOfSiblings: at most one such port under a parent.
	 */
	private static final int MAX_NO_INTERNAL_ETHERNET_PORT = 1;


    /**
     * dscpPbitMap, frameFormat, configPbitArp and macAddress are held by the proxy-side object,
     * not in data, so reads and writes of them go through this proxy.
     */
    private FroProxy internalEthernetPortProxy = null;
    
    /**
     * Shared by all instances; decodes indication parameters by tag name using the resource bundle
     * named after the ipcp_internal_eth_port_lh class.
     */
    private static TagNameDictionary tnd = TagNameDictionaries.get(
            ResourceBundle.getBundle(ipcp_internal_eth_port_lh.class.getName()));
    
    private MaoFroIndicationHandler indicationHandler = null; 
    

	/**
	 * Factory that validates in a fixed order: transaction, identity, parent type, sibling count,
	 * then each attribute, and only then builds the proxy parameter list. The class-level lock
	 * keeps two concurrent creates in this class from both passing the sibling check. Any
	 * validation failure throws before the constructor runs, so no reservation or proxy object is
	 * made.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList attributes, String moId, ManagedObject naming,
			Coordinator coord, FroProxy proxy,MaoFroIndicationHandler indicationHandler)
			throws MoAccessException {
        
        MoAttributeValidator.checkTransaction(coord);
		
        MoAttributeValidator.checkIdentity("InternalEthernetPort", moId);

        MoAttributeValidator.checkParent(parent, "ExchangeTerminalIp");

        MoAttributeValidator.checkNoOfSiblings(parent,
                "InternalEthernetPort", MAX_NO_INTERNAL_ETHERNET_PORT);		

		
		ArrayList parameters = new ArrayList();
        
        // Optional; defaults to the empty string, and its length is checked against the bounds 128
        // and 0.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes,
                false, "", "InternalEthernetPort", 128, 0);
        
        // Mandatory reference that must be an EthernetSwitchBuildIF; it is later cast to FroInfo
        // and Reservable, so the switch object must implement both.
        ManagedObject ethernetSwitchRef = MoAttributeValidator.checkAndGetReferenceAttribute("ethernetSwitchRef", attributes,
                true, new Class[]{EthernetSwitchBuildIF.class}, "InternalEthernetPort");
        
        // Optional; defaults to ETHERNET_2_DIX and must lie within 0..1.
        int frameFormat = MoAttributeValidator.checkAndGetIntegerAttribute("frameFormat", attributes,
                false, ETHERNET_2_DIX, ETHERNET_2_DIX, IEEE_802_3_LLC_SNAP, "InternalEthernetPort");
        
        // Optional; defaults to PBIT_6 and must lie within 0..7.
        int configPbitArp = MoAttributeValidator.checkAndGetIntegerAttribute("configPbitArp", attributes,
                false, PBIT_6, PBIT_0, PBIT_MAX, "InternalEthernetPort");
        
        // Yields the supplied 64-entry table or the default table, and removes the entry from the
        // list before checkOtherAttributes runs.
        Struct[] dscpPbitMap = checkAndGetDscpPbitMap(attributes);
        
        MoAttributeValidator.checkOtherAttributes(attributes, "InternalEthernetPort");

        // The list sent to proxy create holds, in order: frameFormat, dscpPbitMap, exhFroId,
        // bhFroId, piuFroId and configPbitArp.
        parameters.add(new SignedIntParameter("frameFormat", frameFormat));
        parameters.add(makeArrayParameter(dscpPbitMap));

        // Both froIds are read under the same coordinator; the switch and the parent must
        // implement FroInfo or the cast throws ClassCastException.
        int exhFroId = ((FroInfo) ethernetSwitchRef).getFroId(coord);
        parameters.add(new SignedIntParameter(EXH_FRO_ID, exhFroId));

        int bhId = ((FroInfo) parent).getFroId(coord);
        parameters.add(new SignedIntParameter(BH_ID, bhId));

        int fpId = PiuUtils.findPiuParentFroId(parent);
        parameters.add(new SignedIntParameter(PIU_FRO_ID, fpId));

        parameters.add(new SignedIntParameter("configPbitArp", configPbitArp));

        // Runs before the constructor, so a switch whose parent differs from this port's parent is
        // never reserved and no proxy object is created for it.
        validateEthernetSwitchRef(ethernetSwitchRef, parent);

        return new InternalEthernetPortMoImpl(parent, moId, userLabel,
                ethernetSwitchRef, parameters, coord, proxy,indicationHandler);		
	}
	
	/**
	 * Order matters: MoData is created first, then the switch is reserved, then the proxy create
	 * returns the froId. Only after that can froId be persisted and notifications be registered.
	 * Last, the revision is stamped and the data joins the transaction with write access.
	 */
	private InternalEthernetPortMoImpl(ManagedObject parent, String localMoID, String userLabel,
			ManagedObject ethernetSwitchRef, ArrayList parameters,
			Coordinator coord, FroProxy proxy,MaoFroIndicationHandler indicationHandler) throws MoAccessException {
		

		super(parent, "InternalEthernetPort", localMoID,coord);
		
		this.indicationHandler = indicationHandler;
		
		this.data = new MoData(getLocalDistinguishedName(), getType(), true, coord);
	    this.internalEthernetPortProxy = proxy;
        ((Reservable) ethernetSwitchRef).reserve(this, coord);

        int froId = internalEthernetPortProxy.create(coord, parameters).getFroId();
        data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        data.registerPersistentAttr(new ReferenceAttribute("ethernetSwitchRef", false, ethernetSwitchRef));
        
        // Registration keyed by froId lets the handler route proxy indications for this port to
        // parameterChanged and eventRaised.
        this.indicationHandler.registerForNotifications(coord, this, froId);
        
		this.data.setRevision(MO_DATA_REVISION_LATEST);  
		this.data.handleTransaction(coord, MoData.WRITE_ACCESS);	
		
		
	}
	
	/**
	 * Recovery path that rebuilds the object from persisted MoData without calling proxy create or
	 * reserving the switch. It fails unless the revision matches MO_DATA_REVISION_LATEST and all
	 * three stored attributes are present.
	 */
	public InternalEthernetPortMoImpl(MoData data, FroProxy proxy,MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());
		this.data = data;
		this.internalEthernetPortProxy = proxy;
		this.indicationHandler = indicationHandler;
		MoDataRecoveryHelper moDataRecoveryHelper = new MoDataRecoveryHelper(this.data, this);
		moDataRecoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		moDataRecoveryHelper.assertAttribute("froId");
		moDataRecoveryHelper.assertAttribute("userLabel");
		moDataRecoveryHelper.assertAttribute("ethernetSwitchRef");
		
        IntegerAttribute froIdAttr = (IntegerAttribute) this.data.getAttribute("froId");
		// Reads with a null coordinator because recovery runs outside any transaction;
		// registration below likewise passes null.
		int froId = froIdAttr.getValue(null);		
		this.indicationHandler.registerForNotifications(null, this, froId);
		
	}
	
	/**
	 * Joins the transaction first, then releases the switch, deletes the proxy object and
	 * deregisters. The superclass is deleted next and data last. getFroId reads froId from data,
	 * so data must still exist while the proxy delete and deregistration run.
	 */
	public void delete(Coordinator coord) throws MoAccessException {
				
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        ((Reservable) getEthernetSwitchRef(coord)).release(this, coord);
        internalEthernetPortProxy.delete(coord, getFroId(coord), null);
        indicationHandler.deregisterForNotifications(coord, getFroId(coord));
        super.delete(coord);
        data.delete(coord);

	}
	
	/**
	 * The typed accessors below all go through getAttribute, so each joins the transaction and is
	 * resolved by name in getAttributes; the casts rely on the types getAttributes builds for each
	 * name.
	 */
	public Struct[] getDscpPbitMap(Coordinator coord)throws MoAccessException {
		return (Struct[]) getAttribute("dscpPbitMap", coord);
	}

	public ManagedObject getEthernetSwitchRef(Coordinator coord) throws MoAccessException{
		return (ManagedObject)getAttribute("ethernetSwitchRef", coord);
	}	


	public int getFrameFormat(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("frameFormat", coord);
	}
	
	/**
	 * Goes through setAttributes, which range-checks, runs the MTU check, forwards the value to
	 * the proxy and pushes a notification.
	 */
	public void setFrameFormat(int frameFormat, Coordinator coord)throws MoAccessException {
		setAttribute("frameFormat", new Integer(frameFormat), coord);
	}	
	
	public int getConfigPbitArp(Coordinator coord)throws MoAccessException {
		return (Integer) getAttribute("configPbitArp", coord);
	}
	
	public void setConfigPbitArp(int configPbitArp, Coordinator coord)throws MoAccessException {

		setAttribute("configPbitArp", new Integer(configPbitArp), coord);
	}	
	
	public String getUserLabel(Coordinator coord) throws MoAccessException {
		return (String) getAttribute("userLabel", coord);
	}

	/**
	 * userLabel is stored only in local data; setAttributes neither sends it to the proxy nor
	 * pushes a notification for it.
	 */
	public void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException {
		setAttribute("userLabel", userLabel, coord);
	}	
	

	/**
	 * Counter values come from the superclass getPmAttribute, not from the proxy.
	 */
	public int getPmDot1qTpVlanPortInDiscardsLink(Coordinator coord)throws MoAccessException {
		return (Integer) getAttribute("pmDot1qTpVlanPortInDiscardsLink",
				coord);
	}

	public int getPmIfInBroadcastPkts(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfInBroadcastPkts", coord);
	}

	public int getPmIfInDiscards(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfInDiscards", coord);
	}

	public int getPmIfInErrors(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfInErrors", coord);
	}

	public int getPmIfInMulticastPkts(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfInMulticastPkts", coord);
	}

	public int getPmIfInOctetsHi(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfInOctetsHi", coord);
	}

	public int getPmIfInOctetsLo(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfInOctetsLo", coord);
	}

	public int getPmIfInUcastPkts(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfInUcastPkts", coord);
	}

	public int getPmIfInUnknownProtos(Coordinator coord)throws MoAccessException {
		return (Integer) getAttribute("pmIfInUnknownProtos", coord);
	}

	/**
	 * Decodes the indication with the shared dictionary and reports macAddress, the only parameter
	 * it recognises, as an attribute value change with no coordinator. If macAddress is absent an
	 * error is traced. A decoding failure is traced and not propagated to the caller.
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd fromIndication) {

		try {

			ArrayList avcArray = new ArrayList();
			ArrayList avcValues = new ArrayList();
			StringParameter macAddress = (StringParameter) fromIndication.getParameters(tnd).get("macAddress");
			if (macAddress != null) {
				avcArray.add("macAddress");
				avcValues.add(macAddress.getValue());
			}
			if (avcArray.size() == 0) {
				MessageLog.traceError(getClass(),
						"Unknown attribute in parameterChanged()");
			}
			NotificationSender.instance().pushAVC(this,
					(String[]) avcArray.toArray(new String[avcArray.size()]),
					avcValues.toArray());
			
		} catch (MoAccessException mao) {
			MessageLog.traceError(getClass(),"Attribute not in property file");
		}
		
	}


	public int getPmIfOutBroadcastPkts(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfOutBroadcastPkts", coord);
	}

	public int getPmIfOutDiscards(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfOutDiscards", coord);
	}

	public int getPmIfOutErrors(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfOutErrors", coord);
	}

	public int getPmIfOutMulticastPkts(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfOutMulticastPkts", coord);
	}

	public int getPmIfOutOctetsHi(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfOutOctetsHi", coord);
	}

	public int getPmIfOutOctetsLo(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfOutOctetsLo", coord);
	}

	public int getPmIfOutUcastPkts(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("pmIfOutUcastPkts", coord);
	}
	
	/**
	 * getAttributes matches this name as getType() plus "Id" and answers with the superclass
	 * naming value.
	 */
	public String getInternalEthernetPortId(Coordinator coord) throws MoAccessException{
		return (String) getAttribute("InternalEthernetPortId", coord);
	}
	
	public String[] getCurrentPmRegister(Coordinator coord) throws MoAccessException{
		return (String[]) getAttribute("currentPmRegister", coord);
	}

	public String getMacAddress(Coordinator coord) throws MoAccessException {
		return (String) getAttribute("macAddress", coord);
	}

	/**
	 * Wraps the single name in a one-element array and returns element 0 of the result.
	 */
	public Object getAttribute(String attrName, Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
		return getAttributes(new String[] { attrName }, coord)[0];
	}

	/**
	 * Resolves each requested name case-insensitively into a result array of the same order and
	 * length. Stored attributes come from data, and counters come from the superclass. Proxy-held
	 * values come from one map fetched at most once per call: a request for dscpPbitMap and
	 * frameFormat together makes a single proxy round trip. An unknown name throws
	 * NoSuchAttributeException, and the values already gathered are not returned.
	 */
	public Object[] getAttributes(String[] attrNameArray, Coordinator coord)throws MoAccessException {
		
        data.handleTransaction(coord, MoData.READ_ACCESS);		
		Object[] toReturn = new Object[attrNameArray.length];

		Map froAttributes = null;
		
        for (int i = 0; i < attrNameArray.length; i++) {
            // Stored attributes are boxed or returned directly from their MoData attribute
            // objects.
            if (attrNameArray[i].equalsIgnoreCase("froId")) {
            	toReturn[i] = new Integer(((IntegerAttribute) this.data.getAttribute("froId")).getValue(coord));
            } else if (attrNameArray[i].equalsIgnoreCase("userLabel")) {
                toReturn[i] = ((StringAttribute) this.data.getAttribute("userLabel")).getValue(coord);
            } else if (attrNameArray[i].equalsIgnoreCase("ethernetSwitchRef")) {
                toReturn[i] = ((ReferenceAttribute) this.data.getAttribute("ethernetSwitchRef")).getValue(coord);
            } else if (attrNameArray[i].equalsIgnoreCase(getType() + "Id")) {
                toReturn[i] = super.getNamingAttributeValue();
            } else if (attrNameArray[i].equalsIgnoreCase("dscpPbitMap")) {
				// The first proxy-held attribute in the request triggers the fetch; later ones
				// reuse the same map.
				froAttributes = getAttrFromRes(froAttributes, coord);
				ArrayParameter froPara = (ArrayParameter) froAttributes.get("dscpPbitMap");
				// The proxy array of struct parameters is rebuilt as dscp/pbit Structs, one per
				// proxy entry.
				toReturn[i] = convertArray2Struct(froPara);				 
			} else if (attrNameArray[i].equalsIgnoreCase("frameFormat")) {
				froAttributes = getAttrFromRes(froAttributes, coord);
				SignedIntParameter froPara = (SignedIntParameter) froAttributes.get("frameFormat");
				toReturn[i] = new Integer(froPara.getValue());
			} else if (attrNameArray[i].equalsIgnoreCase("configPbitArp")) {
				froAttributes = getAttrFromRes(froAttributes, coord);
				SignedIntParameter froPara = (SignedIntParameter) froAttributes.get("configPbitArp");
				toReturn[i] = new Integer(froPara.getValue());
			} else if (attrNameArray[i].equalsIgnoreCase("macAddress")) {
				froAttributes = getAttrFromRes(froAttributes, coord);
				StringParameter froPara = (StringParameter) froAttributes
						.get("macAddress");
				toReturn[i] = froPara.getValue();
			} else if(attrNameArray[i].equalsIgnoreCase("pmDot1qTpVlanPortInDiscardsLink")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmDot1qTpVlanPortInDiscardsLink", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfInBroadcastPkts")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfInBroadcastPkts", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfInDiscards")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfInDiscards", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfInErrors")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfInErrors", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfInMulticastPkts")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfInMulticastPkts", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfInBroadcastPkts")) {
			    toReturn[i] = new Integer(super.getPmAttribute("pmIfInBroadcastPkts", coord));
            } else if(attrNameArray[i].equalsIgnoreCase("pmIfInOctetsHi")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfInOctetsHi", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfOutErrors")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfOutErrors", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfInOctetsLo")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfInOctetsLo", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfInUcastPkts")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfInUcastPkts", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfInUnknownProtos")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfInUnknownProtos", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfOutBroadcastPkts")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfOutBroadcastPkts", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfOutDiscards")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfOutDiscards", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfOutErrors")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfOutErrors", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfOutMulticastPkts")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfOutMulticastPkts", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfOutOctetsHi")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfOutOctetsHi", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfOutOctetsLo")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfOutOctetsLo", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("pmIfOutUcastPkts")) {
				toReturn[i]=new Integer(super.getPmAttribute("pmIfOutUcastPkts", coord));
			} else if(attrNameArray[i].equalsIgnoreCase("currentPmRegister")){
				// Returns whatever the superclass getCurrentPmRegister yields for this
				// coordinator.
				toReturn[i]=super.getCurrentPmRegister(coord);
			} else {
				throw new NoSuchAttributeException(attrNameArray[i], "InternalEthernetPort");
            }
			
		}

		return toReturn;
		
	}
	
	/**
	 * Wraps the single name and value into one-element arrays for setAttributes.
	 */
	public void setAttribute(String attrName, Object attrValue, Coordinator coord)
			throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
		setAttributes(new String[] { attrName }, new Object[] { attrValue },
				coord);
	}

	/**
	 * Validates each name and value in turn. userLabel is written to data at once. frameFormat and
	 * configPbitArp are queued in a table keyed by name, so a name repeated in one call keeps its
	 * last value, and each pushes a notification as it is validated. The proxy receives the queued
	 * parameters in a single call after the loop. An exception part way leaves earlier userLabel
	 * writes and notifications already done.
	 */
	public void setAttributes(String[] attrNameArray, Object[] attrValueArray,
			Coordinator coord) throws MoAccessException {

        data.handleTransaction(coord, MoData.WRITE_ACCESS);
		Hashtable attrs = new Hashtable();

		Object value = null;
		
		for (int i = 0; i < attrNameArray.length; i++) {
			if(attrNameArray[i].equalsIgnoreCase("userLabel")) {
				// The exact-class test rejects subclasses, and a null value throws
				// NullPointerException from getClass.
				if (!attrValueArray[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel", "InternalEthernetPort");
				}
                MoAttributeValidator.checkStringWithLength((String) attrValueArray[i], "userLabel",
                        "InternalEthernetPort", 128, 0);		
                ((StringAttribute) this.data.getAttribute("userLabel")).setValue((String) attrValueArray[i]);
            } else if(attrNameArray[i].equalsIgnoreCase("frameFormat")) {
				if (!attrValueArray[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("frameFormat", "InternalEthernetPort");
				}
				int frameFormat = ((Integer) attrValueArray[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("frameFormat", frameFormat, ETHERNET_2_DIX,
						IEEE_802_3_LLC_SNAP, "InternalEthernetPort");
				// Only format 1 adds a check: switching to it fails if any child IpInterface has
				// an mtu above 1492.
				checkFrameFormat(frameFormat, coord);
				attrs.put("frameFormat", new SignedIntParameter("frameFormat",
						frameFormat));
				sendNotification("frameFormat", new Integer(frameFormat),
						coord);
			} else if(attrNameArray[i].equalsIgnoreCase("configPbitArp")) {
				if (!attrValueArray[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException(
							"configPbitArp", "InternalEthernetPort");
				}
				int configPbitArp = ((Integer) attrValueArray[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("configPbitArp",
						configPbitArp, PBIT_0, PBIT_MAX, "InternalEthernetPort");
				attrs.put("configPbitArp", new SignedIntParameter("configPbitArp",
						configPbitArp));
				sendNotification("configPbitArp", new Integer(configPbitArp),
						coord);
			} else {
				throw new NoSuchAttributeException(attrNameArray[i],
						"InternalEthernetPort");
            }
		}

		// The proxy is called even when the list is empty, for example when the call only changed
		// userLabel.
		ArrayList params = new ArrayList();
		params.addAll(attrs.values());
		if (params != null) {
			internalEthernetPortProxy.setAttributes(coord, getFroId(coord), params);
		}
	}

	/**
	 * Reads the current dscpPbitMap, frameFormat and configPbitArp from the proxy into a table
	 * keyed by name; Hashtable.put throws NullPointerException if the proxy map lacks any of them.
	 */
	private Hashtable prepareSetFroAttr(Coordinator coord) throws MoAccessException {
		Hashtable attrs = new Hashtable();

		Map fromProxy = internalEthernetPortProxy.getAttributes(coord, getFroId(coord),
				null);
		attrs.put("dscpPbitMap", fromProxy.get("dscpPbitMap"));
		attrs.put("frameFormat", fromProxy.get("frameFormat"));
		attrs.put("configPbitArp", fromProxy.get("configPbitArp"));

		return attrs;
	}
	
	
	/**
	 * Read-modify-write of one entry in the 64-entry table. The current table is read from the
	 * proxy and turned into a dscp-to-pbit map, and the one key is overwritten. The map is then
	 * rebuilt as 64 Structs in dscp order and rechecked. The whole table is sent to the proxy and
	 * announced. Example: dscp 46, pbit 2 leaves entries 0..45 and 47..63 unchanged and sets entry
	 * 46 to 2.
	 */
	public void actionSetDscpPbit(int dscp, int pbitValue, Coordinator coord) throws MoAccessException {

		// Requires a transaction up front, like create, before joining it with write access.
		MoAttributeValidator.checkTransaction(coord);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);


		// Both ranges are checked before any proxy read, so bad input costs no round trip; dscp 64
		// or pbit 8 throw here.
		if (dscp < DSCP_MIN || dscp > DSCP_MAX) {
			throw new ValueOutOfRangeException("dscp", "InternalEthernetPort");
		}

		if (pbitValue < PBIT_MIN || pbitValue > PBIT_MAX) {
			throw new ValueOutOfRangeException("pbit", "InternalEthernetPort");
		}

		Hashtable attrs = new Hashtable();

		Map fromProxy = internalEthernetPortProxy.getAttributes(coord, getFroId(coord), null);
		attrs.put("dscpPbitMap", fromProxy.get("dscpPbitMap"));
		
		
		Struct[] pairs = convertArray2Struct((ArrayParameter) attrs.get("dscpPbitMap"));
		HashMap hm = new HashMap();
		hm.clear();
		for (int i = 0, length = pairs.length; i < length; i++) {
			// Keys are the Integer objects built by convertArray2Struct, so the new Integer(dscp)
			// below equals and replaces the existing key.
			hm.put(pairs[i].getValue("dscp"), pairs[i].getValue("pbit"));
		}

		hm.put(new Integer(dscp), new Integer(pbitValue));

		// Always yields 64 Structs; a dscp missing from the proxy table gets a null pbit, which
		// checkDscpPbitMapRanges rejects as a wrong type.
		Struct[] pairsStruct = convertHashMap2StructArr(hm);
		checkDscpPbitMapRanges(pairsStruct);
		attrs.put("dscpPbitMap", makeArrayParameter(pairsStruct));

		// send attrs to FRO via internalEthernetPortProxy
		ArrayList params = new ArrayList();
		// attrs holds only dscpPbitMap here, so the list sent to the proxy has one element
		// carrying the full table.
		for (Enumeration e = attrs.keys(); e.hasMoreElements();) {
			params.add(attrs.get(e.nextElement()));
		}

		internalEthernetPortProxy.setAttributes(coord, getFroId(coord), params);

		sendNotification("dscpPbitMap", pairsStruct, coord);
	}
	
    /**
     * Decodes the indication parameters with the shared dictionary and logs a decoding failure.
     * For the flooding code it constructs an Event with a fixed problem text and the indication's
     * additionalText. Any other specificEvent is logged at info level only.
     */
    public void eventRaised(MaoFroGenericEventInd froEvent){
    	
            
            Map parameterMap = null;
            try {
            	parameterMap = froEvent.getParameters(tnd);
            } catch (Exception e) {
                    MessageLog.traceError(getClass(),
                                    "Unable to read parameters from event indication in " +
                                    getLocalDistinguishedName(), e);
            }
            
            if(froEvent.getSpecificEvent() == INTERNAL_ETH_PORT_LH_FLOODING) {
                    String additionalText = ((StringParameter)parameterMap.get("additionalText")).getValue();
                    new Event("InternalEthernetPort",
                                    this.getFullDistinguishedName(),
                                    "0",
                                    "",
                                    "Extensive Ethernet frame flooding",
                                    additionalText, null);
                    
            } else {
                    MessageLog.info(getClass(), "Unknown specificEvent: " + 
                                    froEvent.getSpecificEvent() + " sent in signal MaoFroGenericEventInd");
            }
            
    }

	/**
	 * Used as the MoData type at creation and to form the naming attribute name
	 * "InternalEthernetPortId" in getAttributes.
	 */
	public String getType() {
		return "InternalEthernetPort";
	}
	
	/**
	 * When dscpPbitMap is absent, builds the default table: the DSCP values marked below map to
	 * p-bits 1, 3, 4, 5 or 6, and every other DSCP maps to 0. For example, 12 gives 1, 46 gives 6,
	 * and 47 gives 0. When present, the value must be a Struct array that passes
	 * checkDscpPbitMapRanges, and the entry is removed from the attribute list.
	 */
	private static Struct[] checkAndGetDscpPbitMap(AttrList attributes)
			throws MoAccessException {
		int attrIndex = attributes.indexOf("dscpPbitMap");
		Struct[] pairsStruct;
		if (attrIndex == -1) {
			// Attribute not present ==> set default values
			HashMap hm = new HashMap();

			hm.clear();
			for (int i = 0; i < 64; i++) {
				switch (i) {
				case 10: // AF11
				case 12: // AF12
				case 14: // AF13
					hm.put(new Integer(i), new Integer(PBIT_1));
					break;
				case 18: // AF21
				case 20: // AF22
				case 22: // AF23
					hm.put(new Integer(i), new Integer(PBIT_3));
					break;
				case 26: // AF31
				case 28: // AF32
				case 30: // AF33
					hm.put(new Integer(i), new Integer(PBIT_4));
					break;
				case 34: // AF41
				case 36: // AF42
				case 38: // AF43
					hm.put(new Integer(i), new Integer(PBIT_5));
					break;
				case 46: // EF
					hm.put(new Integer(i), new Integer(PBIT_6));
					break;
				default:
					hm.put(new Integer(i), new Integer(PBIT_0));
					break;
				}
			}
			pairsStruct = convertHashMap2StructArr(hm);
		} else {
			if (!(attributes.getValue(attrIndex) instanceof Struct[])) {
				throw new WrongAttributeTypeException("dscpPbitMap",
						"InternalEthernetPort");
			}
			pairsStruct = (Struct[]) attributes.getValue(attrIndex);
			checkDscpPbitMapRanges(pairsStruct);
			attributes.removeElementAt(attrIndex);
		}

		return pairsStruct;
	}

	/**
	 * Emits exactly 64 Structs, entry i holding dscp i and map.get(i). Keys outside 0..63 are
	 * ignored, and missing keys produce a null pbit.
	 */
	private static Struct[] convertHashMap2StructArr(Map map)
			throws MoAccessException {
		Struct[] pairs = new Struct[64];
		String names[] = { "dscp", "pbit" };
		Object values[];
		for (int i = 0; i < 64; i++) {
			Integer index = new Integer(i);
			values = new Object[] { new Integer(i), map.get(index) };
			pairs[i] = new StructImpl(names, values);
		}
		return pairs;
	}

	/**
	 * Requires exactly 64 entries whose dscp and pbit are both Integer. The pairs go into a map,
	 * and keys 0 through map size minus 1 must each be present with a pbit within 0..7. Example: a
	 * table whose last entry has dscp 64 instead of 63 still has 64 distinct keys, so key 63 is
	 * missing and the check throws ValueOutOfRangeException for dscp.
	 */
	private static void checkDscpPbitMapRanges(Struct[] structArray)
			throws MoAccessException {
		int length = structArray.length;
		if (length != 64) {
			throw new ValueOutOfRangeException("dscpPbitMap",
					"InternalEthernetPort");
		}
		HashMap hm = new HashMap();

		hm.clear();
		for (int i = 0; i < length; i++) {
			if (!(structArray[i].getValue("dscp") instanceof Integer)) {
				throw new WrongAttributeTypeException("dscp", "InternalEthernetPort");
			}
			if (!(structArray[i].getValue("pbit") instanceof Integer)) {
				throw new WrongAttributeTypeException("pbit", "InternalEthernetPort");
			}
			hm.put(structArray[i].getValue("dscp"), structArray[i]
					.getValue("pbit"));
		}

		for (int i = 0, size = hm.size(); i < size; i++) {
			Integer dscpVal = new Integer(i);
			if (!hm.containsKey(dscpVal)) {
				throw new ValueOutOfRangeException("dscp", "InternalEthernetPort");
			}
			if (((Integer) hm.get(dscpVal)).intValue() < PBIT_MIN
					|| ((Integer) hm.get(dscpVal)).intValue() > PBIT_MAX) {
				throw new ValueOutOfRangeException("pbit", "InternalEthernetPort");
			}
		}
	}

	/**
	 * Turns the proxy's array of struct parameters into dscp/pbit Structs. The length follows the
	 * proxy array rather than a fixed 64, and each element must hold SignedIntParameter fields
	 * named dscp and pbit or the cast fails.
	 */
	private Struct[] convertArray2Struct(ArrayParameter arrayPara)
			throws MoAccessException {

		Struct[] toReturn = new Struct[arrayPara.size()];
		String names[] = { "dscp", "pbit" };
		Object values[];
		for (int i = 0; i < arrayPara.size(); i++) {
			values = new Object[2];
			StructParameter structPara = (StructParameter) arrayPara.get(i);
			values[0] = new Integer(
					((SignedIntParameter) structPara.get("dscp")).getValue());
			values[1] = new Integer(
					((SignedIntParameter) structPara.get("pbit")).getValue());
			toReturn[i] = new StructImpl(names, values);
		}

		return toReturn;
	}
	
	/**
	 * Joins the transaction with read access before reading the stored froId, so callers outside
	 * the dispatch methods also join it.
	 */
	public int getFroId(Coordinator coord) throws MoAccessException {
		this.data.handleTransaction(coord, MoData.READ_ACCESS);
		return ((IntegerAttribute) this.data.getAttribute("froId")).getValue(coord);
	}

	/**
	 * Inverse of convertArray2Struct, wrapping each pair as a dscpPbitPair struct parameter. Every
	 * dscp and pbit must be a non-null Integer, or the cast or unboxing throws.
	 */
	private static ArrayParameter makeArrayParameter(Struct[] dscpPbitMap)
			throws MoAccessException {
		ArrayParameter toReturn = new ArrayParameter("dscpPbitMap");
		StructParameter st;
		for (int i = 0; i < dscpPbitMap.length; i++) {
			st = new StructParameter("dscpPbitPair");
			st.add(new SignedIntParameter("dscp", ((Integer) dscpPbitMap[i]
					.getValue("dscp")).intValue()));
			st.add(new SignedIntParameter("pbit", ((Integer) dscpPbitMap[i]
					.getValue("pbit")).intValue()));
			toReturn.add(st);
		}

		return toReturn;
	}

	/**
	 * Pushes a one-attribute value change tied to the coordinator, unlike parameterChanged, which
	 * pushes without one.
	 */
	private void sendNotification(String name, Object value, Coordinator coord) {

		NotificationSender.instance().pushAVC(this, new String[] { name },
				new Object[] { value }, coord);

	}

	private Map getFroAttributes(Coordinator coord) throws MoAccessException {
		return internalEthernetPortProxy.getAttributes(coord, getFroId(coord));
	}

	/**
	 * Lazy cache for getAttributes: the proxy is queried only when the map passed in is still
	 * null.
	 */
	private Map getAttrFromRes(Map froAttributes, Coordinator coord)
			throws MoAccessException {

		if (froAttributes == null) {
			return getFroAttributes(coord);
		} else {
			return froAttributes;
		}
	}

	/**
	 * Checks only format IEEE_802_3_LLC_SNAP: each child of type IpInterface must have an mtu of
	 * at most 1492. For example, 1500 throws and 1492 passes. A null child iterator counts as no
	 * children, and other child types are skipped.
	 */
	private void checkFrameFormat(int frameFormat, Coordinator coord)
			throws MoAccessException {
		int FRAME_FORMAT_MAX_MTU = 1492;

		if (frameFormat == IEEE_802_3_LLC_SNAP) {
			int mtuValue = 0;
			MoIterator moChildren = getChildren();
			ManagedObject moChild;
			while (moChildren != null && moChildren.hasMoreElements()) {
				moChild = moChildren.nextMo();
				if (moChild.getType().equals("IpInterface")) {
					mtuValue = ((Integer) moChild.getAttribute("mtu", coord))
							.intValue();
					if (mtuValue > FRAME_FORMAT_MAX_MTU) {
						throw new ValueOutOfRangeException("mtu in "
								+ "IpInterface" + " is set to " + mtuValue
								+ ". " + "The value on " + "mtu" + " can not exceed "
								+ FRAME_FORMAT_MAX_MTU + " when changing "
								+ "frameFormat" + " to " + frameFormat,
								"InternalEthernetPort");
					}
				}
			}
		}
	}
	
	 /**
	  * Compares local distinguished names rather than object identity: the switch's parent must
	  * have the same local name as the new port's parent, or creation is refused.
	  */
	 private static void validateEthernetSwitchRef(ManagedObject ethernetSwitchRef, ManagedObject parent)
		        throws MoAccessException {
		        if (!ethernetSwitchRef.getParent().getLocalDistinguishedName().equals(parent.getLocalDistinguishedName())) {
		            throw new MoCanNotBeCreatedException(
		                    "Reference to EthernetSwitch under a different parent is not allowed for "
		                            + "InternalEthernetPort");
		        }
		    }
	
}
