/*
 * Abstract base for the DscpGroup managed object. It keeps samplingInterval and dscpValues only in
 * the FRO reached through froProxy, and it persists userLabel and the FRO id in MoData. On create,
 * it validates every attribute and builds the FRO parameter list, which includes three values the
 * subclass supplies. It then creates the FRO and only afterwards records the returned id, because
 * every later read, write and delete goes through that id. Reads route each attribute name to the
 * FRO, the stored MoData or the superclass PM counters. Writes accept only samplingInterval and
 * userLabel.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListMoGenImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class contains implementations of the getter/setter
 * methods used to fetch attribute values from the DscpGroup
 * Managed Object instance.
 */
public abstract class DscpGroupMoGen extends CelloMao implements DscpGroupMo {
    /**
     * Kept parallel to MANDATORY by index, so only dscpValues must be present in a create request.
     */
    private static String[] ATTRIBUTE_NAMES = new String[] { "samplingInterval", "dscpValues", "userLabel" };
    private static boolean[] MANDATORY =      new boolean[]{ false,              true,        false };
    
    protected FroProxy froProxy = null;
    protected MoData data;

    /**
     * Name of the persisted attribute that holds the FRO id returned by froProxy.create.
     */
    protected static final String FROID = "froId";
    /**
     * Stored as the MoData revision on create and required on recovery.
     */
    protected static final int MO_DATA_REVISION_LATEST = 9000;

    
    /**
     * Creation path: validation happens before the FRO is created, so a bad request fails before
     * any FRO exists.
     */
    protected DscpGroupMoGen(Coordinator trans, ManagedObject parent,String moName, FroProxy proxy,
            AttrList attributeList) throws MoAccessException {
        super(parent, "DscpGroup", moName, trans);
        this.froProxy = proxy;
        
        MoGenUtil.checkAttributesDuringCreate(ATTRIBUTE_NAMES,MANDATORY,attributeList, "DscpGroup");
        // The Class objects used for type checks are loaded once and cached in the static fields
        // below; a missing samplingInterval defaults to 300.
        Integer samplingIntervalObj = (Integer) MoGenUtil.checkAndGetAttributeType("samplingInterval", attributeList, (integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,"DscpGroup");
        int samplingInterval=  (samplingIntervalObj == null ? 300 : samplingIntervalObj);
        validateSamplingInterval(attributeList, samplingInterval,trans); 
        
        // dscpValues has no default because it is mandatory; its range and length limits come from
        // DscpGroupMo.
        int[] dscpValues = (int[]) MoGenUtil.checkAndGetAttributeType("dscpValues", attributeList, (intArrayClass == null) ? (intArrayClass = loadClass("[I")) : intArrayClass,"DscpGroup");
        validateDscpValues(attributeList, dscpValues,trans);
        
        String userLabel = (String) MoGenUtil.checkAndGetAttributeType("userLabel", attributeList, (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,"DscpGroup");
		// A missing userLabel becomes the empty default label before validation.
		userLabel = (userLabel == null ? DscpGroupMo.USER_LABEL_DEFAULT
					: userLabel);
        validateUserLabel(attributeList, userLabel,trans);
        
        //Creating Fro param list
        ArrayList froParams = new ArrayList();
        froParams.add(new SignedIntParameter("samplingInterval", samplingInterval));
        froParams.add(new SignedIntArrayParameter("dscpValues", dscpValues));
		// These three extra FRO parameters come from the subclass's abstract getters and cannot be
		// set by the request.
		froParams.add(new SignedIntParameter(DscpGroupMo.IP_IF_FRO_ID,this.getIpIfFroId(trans)));
		froParams.add(new SignedIntParameter(DscpGroupMo.PIU_ID,this.getPiuId(trans)));
		froParams.add(new SignedIntParameter(DscpGroupMo.LENGTH_OF_DSCP_LIST,this.getLengthOfDscpList(trans)));
		// The id returned by the FRO is the only link between this object and its FRO data.
		int froId = froProxy.create(trans,froParams).getFroId();

        // Only userLabel and the FRO id are persisted; samplingInterval and dscpValues live only
        // in the FRO.
        data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, trans);
        data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
    	data.registerPersistentAttr(new IntegerAttribute(FROID, false,froId));
		
    	// Marks the stored data with the current revision so the recovery constructor's revision
    	// check accepts it.
    	data.setRevision(MO_DATA_REVISION_LATEST);

        /*
         * If at this point we haven't run into any exception in non-transact safe code then
         * it's time to commit the written MO to the SDC.
         */
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
    }
    
	/**
	 * Subclass hook for the IpIfFroId parameter passed to the FRO on create.
	 */
	abstract protected int getIpIfFroId(Coordinator trans) throws MoAccessException;
	
	/**
	 * Subclass hook for the piuId parameter passed to the FRO on create.
	 */
	abstract protected int getPiuId(Coordinator trans)throws MoAccessException;
	
	/**
	 * Subclass hook for the lengthOfDscpList parameter passed to the FRO on create.
	 */
	abstract protected int getLengthOfDscpList(Coordinator trans)throws MoAccessException;
	
    /**
     * Recovery path: reuses stored MoData without touching the FRO, and has the helper assert the
     * expected revision and that the froId and userLabel attributes are present.
     */
    public DscpGroupMoGen(MoData moData, FroProxy proxy) throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName());
        this.froProxy = proxy;
        this.data = moData;
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data,this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute(FROID);
		recoveryHelper.assertAttribute("userLabel");
    }

    public void delete(Coordinator trans) throws MoAccessException {
        // Write access is taken first; the FRO is deleted next because getFroId still reads the
        // stored id, and the MoData is deleted last.
        this.data.handleTransaction(trans, MoData.WRITE_ACCESS);
        froProxy.delete(trans,this.getFroId(trans),null);
        super.delete(trans);
        this.data.delete(trans);
    }
    
    public void setSamplingInterval(int samplingInterval, Coordinator trans) throws MoAccessException {
        Integer attrValue;
        // Boxed and routed through setAttribute so the same type check, validation and FRO update
        // apply as for a generic set.
        attrValue=new Integer(samplingInterval);
        setAttribute("samplingInterval", attrValue, trans);
    }

    public int getSamplingInterval(Coordinator trans) throws MoAccessException {
        // Read from the FRO through getAttributes, not from MoData.
        return ((Integer) (getAttribute("samplingInterval", trans))).intValue();
    }

    public int[] getDscpValues(Coordinator trans) throws MoAccessException {
        // getAttributes returns dscpValues as Integer[]; this converts it back to int[].
        return MoGenUtil.getIntArrayFromIntegerArray((Integer[]) (getAttribute("dscpValues", trans)));
    }

    public String getDscpGroupId(Coordinator trans) throws MoAccessException {
    	// Served by the naming attribute branch of getAttributes, which matches the type name plus
    	// Id.
    	return (String) getAttribute("DscpGroupId", trans);
    }
    
    public void setUserLabel(String userLabel, Coordinator trans) throws MoAccessException {
    	setAttribute("userLabel", userLabel, trans);
    }

    public String getUserLabel(Coordinator trans) throws MoAccessException {
       return (String) getAttribute("userLabel", trans);
    }

    public long[] getPmIfStatsDscpInOctets(Coordinator trans) throws MoAccessException {
        // The PM value comes as long[] from the superclass, is boxed to Long[] in getAttributes,
        // and is unboxed again here.
        return MoGenUtil.getPrimLongArrayFromLongArray((Long[]) (getAttribute("pmIfStatsDscpInOctets", trans)));
    }
    
    public long[] getPmIfStatsDscpInPkts(Coordinator trans) throws MoAccessException {
        return MoGenUtil.getPrimLongArrayFromLongArray((Long[]) (getAttribute("pmIfStatsDscpInPkts", trans)));
    }
    
    public long[] getPmIfStatsDscpOutOctets(Coordinator trans) throws MoAccessException {
        return MoGenUtil.getPrimLongArrayFromLongArray((Long[]) (getAttribute("pmIfStatsDscpOutOctets", trans)));
    }
    
    public long[] getPmIfStatsDscpOutPkts(Coordinator trans) throws MoAccessException {
        return MoGenUtil.getPrimLongArrayFromLongArray((Long[]) (getAttribute("pmIfStatsDscpOutPkts", trans)));
    }

    public String getType() {
        return "DscpGroup";
    }

	public int getFroId(Coordinator trans) throws MoAccessException {
    	// The FRO id is read from persisted data under read access, so it works only while the
    	// MoData exists.
    	data.handleTransaction(trans, MoData.READ_ACCESS);
    	IntegerAttribute objAttr = (IntegerAttribute) data.getAttribute(DscpGroupMoGen.FROID);
    	return objAttr.getValue(trans);
    }

    public Object getAttribute(String attrName, Coordinator trans) throws MoAccessException, NoSuchAttributeException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        // Wraps the single name in an array so it goes through the same dispatch as getAttributes.
        String[] tmp = new String[1];
        tmp[0] = attrName;
        Object[] obj;
        obj = getAttributes(tmp, trans);
        return obj[0];
    }

    public Object[] getAttributes(String[] attrNames, Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.READ_ACCESS);
        Object[] attributeValues = new Object[attrNames.length];
        // Starts as null so the FRO is queried at most once per call, even when both
        // samplingInterval and dscpValues are requested.
        Map froAttributes = null;
        for (int i = 0; i < attrNames.length; i++) {
            // Name matching in this chain is case-insensitive, so DscpGroupId and dscpgroupid both
            // return the naming value.
            if (attrNames[i].equalsIgnoreCase(this.getType() + "Id")) {
                attributeValues[i] = super.getNamingAttributeValue();
            } else if (attrNames[i].equalsIgnoreCase("samplingInterval")) {
				froAttributes = getFroAttributes(froAttributes, trans);
                SignedIntParameter samplingInterval = (SignedIntParameter) froAttributes.get("samplingInterval");				
                attributeValues[i] = new Integer(samplingInterval.getValue());
            } else if (attrNames[i].equalsIgnoreCase("dscpValues")) {
                froAttributes = getFroAttributes(froAttributes, trans);
                SignedIntArrayParameter dscpValues =(SignedIntArrayParameter) froAttributes.get("dscpValues");
                // The FRO holds int[]; callers of getAttributes get Integer[].
                attributeValues[i] = MoGenUtil.getIntegerArrayFromIntArray((int[])dscpValues.getValue());
            } else if (attrNames[i].equalsIgnoreCase("userLabel")) {
            	StringAttribute userLabelAttr = (StringAttribute)data.getAttribute("userLabel");
            	attributeValues[i] = userLabelAttr.getValue(trans);
            } else if (attrNames[i].equalsIgnoreCase("pmIfStatsDscpInOctets")) {
                attributeValues[i] = super.getPmLongArrayAttribute("pmIfStatsDscpInOctets", trans);
                attributeValues[i] = MoGenUtil.getLongArrayFromPrimLongArray((long[])attributeValues[i]);
            } else if(attrNames[i].equalsIgnoreCase("pmIfStatsDscpInPkts")) {				
				attributeValues[i] = super.getPmLongArrayAttribute("pmIfStatsDscpInPkts", trans);
                attributeValues[i] = MoGenUtil.getLongArrayFromPrimLongArray((long[])attributeValues[i]);
			} else if(attrNames[i].equalsIgnoreCase("pmIfStatsDscpOutOctets")) {				
				attributeValues[i] = super.getPmLongArrayAttribute("pmIfStatsDscpOutOctets", trans);
                attributeValues[i] = MoGenUtil.getLongArrayFromPrimLongArray((long[])attributeValues[i]);
			} else if(attrNames[i].equalsIgnoreCase("pmIfStatsDscpOutPkts")) {				
				attributeValues[i] = super.getPmLongArrayAttribute("pmIfStatsDscpOutPkts", trans);
                attributeValues[i] = MoGenUtil.getLongArrayFromPrimLongArray((long[])attributeValues[i]);
			} else {
                // Any name not handled above, including create-only or FRO-only parameters such as
                // IpIfFroId, is rejected.
                throw new NoSuchAttributeException(attrNames[i],"DscpGroup");
            }
        }
        return attributeValues;
    }

    public void setAttribute(String attrName, Object attrVal, Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
        String[] tmpName = new String[1];
        tmpName[0] = attrName;
        Object[] tmpVal = new Object[1];
        tmpVal[0] = attrVal;
        setAttributes(tmpName, tmpVal, trans);
    }

    public void setAttributes(String[] attrNames, Object[] attrVals, Coordinator trans) throws MoAccessException {
        data.handleTransaction(trans, MoData.WRITE_ACCESS);
		// Wraps the parallel name and value arrays so the generic set check sees them as one
		// attribute list.
		AttrList tempAttributeList = new AttrListMoGenImpl(attrNames, attrVals);
		MoGenUtil.checkAttributesDuringSet(ATTRIBUTE_NAMES,tempAttributeList,"DscpGroup");

        ArrayList froParams = new ArrayList();
        // Validation of the attributes
        for (int i = 0; i < attrNames.length; i++) {
           // Only samplingInterval and userLabel are settable; dscpValues, PM counters and the
           // naming attribute all reach the final else and are rejected.
           if (attrNames[i].equalsIgnoreCase("samplingInterval")) {
			  if (!(attrVals[i] instanceof Integer)) {
                  throw new WrongAttributeTypeException("samplingInterval", "DscpGroup");
              }
              int samplingInterval = validateSamplingInterval(
                      tempAttributeList, ((Integer)attrVals[i]).intValue(),trans);
              // FRO updates are collected and sent in one call after the loop.
              froParams.add(new SignedIntParameter("samplingInterval", samplingInterval));
           } else if(attrNames[i].equalsIgnoreCase("userLabel")) {
        	  if (!(attrVals[i] instanceof String)) {
                  throw new WrongAttributeTypeException("userLabel", "DscpGroup");
              }
              String userLabel = validateUserLabel(
                      tempAttributeList, ((String)attrVals[i]),trans);
			  // userLabel is written into the persisted MoData attribute directly, with no FRO
			  // call.
			  StringAttribute userLabelAttr = (StringAttribute)data.getAttribute("userLabel");
			  userLabelAttr.setValue(userLabel);
        	} else {
                throw new NoSuchAttributeException(attrNames[i], "DscpGroup");
            }
        }
        // The FRO is called only if samplingInterval was among the names; a userLabel-only set
        // never reaches it.
        if (froParams.size() > 0) {
        	froProxy.setAttributes(trans, getFroId(trans), froParams);
        }
    }

    private Map getFroAttributes(Map froAttributes,Coordinator trans) throws MoAccessException{
        // The first call fetches every FRO attribute by id; later calls in the same getAttributes
        // pass reuse the returned map.
        if (froAttributes == null) {
            return froProxy.getAttributes(trans, getFroId(trans));
        }
        return froAttributes;
    }
    
	protected int validateSamplingInterval(AttrList attrList, int samplingInterval,Coordinator trans) throws MoAccessException {
		// The sampling interval is checked by MoGenUtil against the list 10, 30, 60 and 300, given
		// as both arrays.
		MoGenUtil.checkIntegerAttribute("samplingInterval", samplingInterval, new int[] {10,30,60,300}, new int[] {10,30,60,300},"DscpGroup");
		return samplingInterval;
	}
	
	
	protected int[] validateDscpValues(AttrList attrList, int[] dscpValues,Coordinator trans) throws MoAccessException {
		// Limits come from DscpGroupMo: values 0 to 63, list length 1 to 64.
		MoGenUtil.checkIntegerArrayAttribute("dscpValues", dscpValues, DSCP_VALUES_MIN, DSCP_VALUES_MAX, DSCP_VALUES_SEQ_MIN_LENGTH, DSCP_VALUES_SEQ_MAX_LENGTH, "DscpGroup");
		return dscpValues;
	}
	
	protected String validateUserLabel(AttrList attrList, String userLabel,Coordinator trans) throws MoAccessException {
		// The label is checked by MoGenUtil with the limits 128 and 0.
		MoGenUtil.checkStringWithLength(userLabel,
				"userLabel", 128, 0, "DscpGroup");
		return userLabel;
	}
	
    /**
     * Lazily filled by the constructor's type checks through loadClass.
     */
    static Class	integerClass;

    static Class	intArrayClass;

    static Class	stringClass;
    
    /**
     * Loads the class with the given name.
     */
    static Class loadClass(String className) {
        Class class1;
        try {
            // The names passed here include "[I", the JVM name for int[].
            class1 = Class.forName(className);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            // Turned into an unchecked NoClassDefFoundError that keeps the original exception as
            // its cause, so callers need no checked handling.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
        return class1;
    }
    
}
