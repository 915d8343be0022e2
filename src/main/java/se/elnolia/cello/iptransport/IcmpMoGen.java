/*
 * Implements the Icmp managed object on top of a FRO, reached through a FroProxy, and a MoData
 * record that holds the persistent attributes. One constructor creates the FRO and registers a new
 * MoData. The other rebuilds the object from stored MoData and checks its revision and attributes.
 * Every typed getter goes through getAttribute and then getAttributes, which takes each value from
 * one of four sources: the naming value, the FRO attribute map, the stored userLabel, or the
 * superclass PM counters. Writes go through setAttribute and setAttributes, where only userLabel
 * is writable; attribute reads and writes, and deleteMo, first join the MoData to the caller's
 * Coordinator with read or write access.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListMoGenImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Declared abstract, so instances come only from a subclass that completes the IcmpMo contract.
 */
public abstract class IcmpMoGen extends CelloMao implements IcmpMo {
    ////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////

    protected FroProxy froProxy = null;

    /**
     * Names a caller may set; setAttributes hands this list to MoGenUtil so the whole request is
     * checked against it before any value is written.
     */
    private static String[] ATTRIBUTE_NAMES = { "userLabel" };
    /**
     * Persistent record holding userLabel and the FRO id; set by either constructor and read or
     * written by every attribute access afterwards.
     */
    protected MoData data = null;

    ////////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////////

    protected static final String FROID = "froId";
    
    // The data revision handled by this class. It should be used when data
    // are recovered/migrated from previous revision.
    protected static final int MO_DATA_REVISION_LATEST = 9000;
    ////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Creates the MO together with its FRO and its persistent data.
     * 
     * @param trans
     * @param parent
     * @param icmpId
     * @param froProxy
     * @param attrList
     */

    protected IcmpMoGen(Coordinator trans, ManagedObject parent, String icmpId, FroProxy froProxy, AttrList attrList ) throws MoAccessException {

        // Registers the MO under its parent with type "Icmp" and the given id inside the same
        // transaction that creates the FRO and data.
        super(parent, "Icmp", icmpId, trans);

        this.froProxy = froProxy;
        // The FRO is created with an empty parameter list; the returned object supplies the FRO id
        // saved below.
        ArrayList froParams = new ArrayList();

        // The id must be known before MoData is built because it becomes the initial value of the
        // FROID attribute.
        int froId = (froProxy.create(trans, froParams)).getFroId(); 

        // Create the MoData object and start the transaction
        this.data = new MoData(this.getLocalDistinguishedName(), this.getType(),true, trans);
        // userLabel starts as the empty string and is the only attribute setAttributes can change
        // later.
        this.data.registerPersistentAttr(new StringAttribute("userLabel", true, ""));
        // Persisting the FRO id lets the recovery constructor, getFroId and deleteMo reach the
        // same FRO later.
        this.data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));
        // Stamping the latest revision lets assertMoDataRevision in the recovery constructor
        // accept this record on later restarts.
        this.data.setRevision(MO_DATA_REVISION_LATEST);

        // Joins the new record to the transaction with write access so the registered attributes
        // are stored with the MO.
        this.data.handleTransaction(trans, MoData.WRITE_ACCESS);

    }
    /**
     * Recreates the MO from persistent data.
     * 
     * @param data
     * @param froProxy
     * @throws MoNameAlreadyTakenException
     */

    public IcmpMoGen(MoData data, FroProxy froProxy) throws MoNameAlreadyTakenException {
        // Recovery uses only the stored distinguished name; no FRO is created here, and the FRO id
        // already kept in data is reused.
        super(data.getLocalDistinguishedName());

        this.froProxy = froProxy;
        this.data = data;

        // Assert revision and the required attributes
        final MoDataRecoveryHelper helper =
            new MoDataRecoveryHelper(this.data, this);

        // The record must carry revision 9000 and both attributes registered by the creating
        // constructor; what happens on a mismatch is decided by MoDataRecoveryHelper.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute(FROID);
        helper.assertAttribute("userLabel");
    }

    ////////////////////////////////////////////////////////////////////////////
    // Operations
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Not supported.
     * 
     * @param trans		The transaction that is to include this delete operation.
     * 
     * @throws MoAccessException 	Always, the MO cannot be deleted.
     */

    public void delete(Coordinator trans) throws MoAccessException {
        // Deletion through the generic MO interface is refused; removal goes through deleteMo
        // instead.
        throw new UndeletableMoException(this);
    }

    /**
     * Deletes the FRO, the MO and its persistent data.
     * @param trans
     * @throws MoAccessException
     */

    public void deleteMo(Coordinator trans) throws MoAccessException {
        // Write access is taken first so the record is part of the transaction before its FRO id
        // is read and the record itself deleted.
        this.data.handleTransaction(trans, MoData.WRITE_ACCESS);

        // The FRO id is read from data here, so this step has to come before data.delete below.
        this.froProxy.delete(trans, getFroId(trans), null);
        // Removes the MO itself through the superclass, between the FRO and the persistent record.
        super.delete(trans); // Delete MO with MOG methods
        this.data.delete(trans);
    }

    public int getIcmpStatsIpVersion(Coordinator trans) throws MoAccessException {

        // The value comes from the FRO attribute map, boxed as an Integer in getAttributes and
        // unboxed here.
        return ((Integer) this.getAttribute("icmpStatsIpVersion", trans)).intValue();
    }


    public String getIcmpId(Coordinator trans) throws MoAccessException {

        // Matched case-insensitively against getType() + "Id", so this returns the naming value
        // given when the MO was created.
        return (String) this.getAttribute("IcmpId", trans);
    }

    public void setUserLabel(String userLabel, Coordinator trans)
    throws MoAccessException {

        // Routes through setAttributes, so the label passes the name check and validateUserLabel
        // before it is stored.
        this.setAttribute("userLabel", userLabel, trans);
    }

    public String getUserLabel(Coordinator trans)
    throws MoAccessException {

        // Read from the persistent record, not from the FRO.
        return (String) this.getAttribute("userLabel", trans);

    }
    /**
     * Each PM getter below asks getAttributes for one counter by name; getAttributes fetches it
     * through the superclass getPmAttribute and wraps it in an Integer, which is unboxed here.
     */
    public int getPmIcmpStatsInErrors(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInErrors", trans);}
    public int getPmIcmpStatsInMsgs(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInMsgs", trans);}
    public int getPmIcmpStatsOutMsgs(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutMsgs", trans);}
    public int getPmIcmpStatsOutErrors(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutErrors", trans);}
    public int getPmIcmpStatsInPktsDestUnreach(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInPktsDestUnreach", trans);}
    public int getPmIcmpStatsOutPktsDestUnreach(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutPktsDestUnreach", trans);}
    public int getPmIcmpStatsInPktsTimeExcds(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInPktsTimeExcds", trans);}
    public int getPmIcmpStatsOutPktsTimeExcds(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutPktsTimeExcds", trans);}
    public int getPmIcmpStatsInPktsParmProb(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInPktsParmProb", trans);}
	public int getPmIcmpStatsOutPktsParmProb(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutPktsParmProb", trans);}
	public int getPmIcmpStatsInPktsTooBig(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInPktsTooBig", trans);}
	public int getPmIcmpStatsOutPktsTooBig(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutPktsTooBig", trans);}
	public int getPmIcmpStatsInPktsEchos(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInPktsEchos", trans);}
	public int getPmIcmpStatsOutPktsEchos(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutPktsEchos", trans);}
	public int getPmIcmpStatsInPktsEchoRep(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInPktsEchoRep", trans);}
	public int getPmIcmpStatsOutPktsEchoRep(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutPktsEchoRep", trans);}
	public int getPmIcmpStatsInPktsRoutSol(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInPktsRoutSol", trans);}
	public int getPmIcmpStatsOutPktsRoutSol(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutPktsRoutSol", trans);}
	public int getPmIcmpStatsInPktsRoutAdv(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInPktsRoutAdv", trans);}
	public int getPmIcmpStatsOutPktsRoutAdv(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutPktsRoutAdv", trans);}
	public int getPmIcmpStatsInPktsNeighSol(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInPktsNeighSol", trans);}
	public int getPmIcmpStatsOutPktsNeighSol(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutPktsNeighSol", trans);}
	public int getPmIcmpStatsInPktsNeighAdv(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInPktsNeighAdv", trans);}
	public int getPmIcmpStatsOutPktsNeighAdv(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutPktsNeighAdv", trans);}
	public int getPmIcmpStatsInPktsRedir(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsInPktsRedir", trans);}
	public int getPmIcmpStatsOutPktsRedir(Coordinator trans) throws MoAccessException{return (Integer) this.getAttribute("pmIcmpStatsOutPktsRedir", trans);}


    /**
     * Also yields the naming attribute name "IcmpId" used in getAttributes and the type stored
     * with the MoData record.
     */
    public String getType() {

        return "Icmp";
    }

    /**
     * Returns the id of the FRO that belongs to this MO.
     * 
     * @param trans
     * @return the FRO id
     */

    public int getFroId(Coordinator trans) throws MoAccessException {
        this.data.handleTransaction(trans, MoData.READ_ACCESS);
        // Reads the id stored at creation; the cast holds because the constructor registered FROID
        // as an IntegerAttribute.
        return ((IntegerAttribute)this.data.getAttribute(FROID)).getValue(trans);
    }

    /*
     * This is a general function for getting an attribute with one single operation.
     */

    public Object getAttribute(String attributeName, Coordinator trans)
    throws MoAccessException, NoSuchAttributeException {
        this.data.handleTransaction(trans, MoData.READ_ACCESS);

        String[] attributeNames = { attributeName };
        // A one-name request through getAttributes, so the same matching and
        // NoSuchAttributeException apply; the single result is at index 0.
        Object[] attributeValues = this.getAttributes(attributeNames, trans);

        return attributeValues[0];
    }

    /**
     * This is a general function for getting a number of attributes with one single operation.
     * 
     * @param attrNames
     * @param trans
     */

    public Object[] getAttributes(String[] attrNames, Coordinator trans)
    throws MoAccessException {

        this.data.handleTransaction(trans, MoData.READ_ACCESS);

        // For this type the naming attribute is "IcmpId"; the equalsIgnoreCase test below also
        // accepts other casings such as "icmpid".
        String namingAttrName = this.getType() + "Id";
        // Results keep request order: outAttributes[i] answers attrNames[i], and a name asked for
        // twice is answered twice.
        Object[] outAttributes = new Object[attrNames.length];

        // FRO attributes are fetched lazily and at most once per call; the map stays null if no
        // FRO-backed attribute is requested.
        Map cachedFroAttributes = null;

        // for each requested attribute,get appropriate value
        for (int i = 0; i < attrNames.length; i++) {
            String attr = attrNames[i];
            // Is it static MO attribute ?
            if (attr.equalsIgnoreCase(namingAttrName)) {
                outAttributes[i] = super.getNamingAttributeValue();
                // Check if its param FRO attribute
            } else if (attr.equalsIgnoreCase("icmpStatsIpVersion")) {
                // Reassigning the cache means a request naming icmpStatsIpVersion twice costs one
                // FRO fetch: the first pass stores the map, and the second gets the same map back
                // from getFroAttributes.
                cachedFroAttributes =
                    this.getFroAttributes(cachedFroAttributes, trans);
                SignedIntParameter attribute =
                    (SignedIntParameter) cachedFroAttributes
                    .get("icmpStatsIpVersion");
                // The FRO value arrives as a SignedIntParameter and is boxed so it fits the
                // Object[] result.
                outAttributes[i] = new Integer(attribute.getValue());
            } else if (attr.equalsIgnoreCase("userLabel")) {
                // userLabel is the only value served from the persistent record rather than the
                // FRO or PM source.
                outAttributes[i] = ((StringAttribute)this.data.getAttribute("userLabel")).getValue(trans);
            }
            else if(attr.equalsIgnoreCase("pmIcmpStatsInErrors"))
                outAttributes[i] =  new Integer(super.getPmAttribute("pmIcmpStatsInErrors", trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInMsgs"))
                outAttributes[i] = new Integer(super.getPmAttribute( "pmIcmpStatsInMsgs" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutMsgs" ))
                outAttributes[i] = new Integer(super.getPmAttribute( "pmIcmpStatsOutMsgs" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutErrors" ))
                outAttributes[i] = new Integer(super.getPmAttribute( "pmIcmpStatsOutErrors" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInPktsDestUnreach" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsInPktsDestUnreach" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutPktsDestUnreach" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsOutPktsDestUnreach" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInPktsTimeExcds" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsInPktsTimeExcds" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutPktsTimeExcds" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsOutPktsTimeExcds" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInPktsParmProb" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsInPktsParmProb" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutPktsParmProb" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsOutPktsParmProb" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInPktsTooBig" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsInPktsTooBig" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutPktsTooBig" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsOutPktsTooBig" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInPktsEchos" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsInPktsEchos" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutPktsEchos" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsOutPktsEchos" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInPktsEchoRep" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsInPktsEchoRep" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutPktsEchoRep" ))
                outAttributes[i] = new Integer( super.getPmAttribute( "pmIcmpStatsOutPktsEchoRep" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInPktsRoutSol" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsInPktsRoutSol" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutPktsRoutSol" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsOutPktsRoutSol" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInPktsRoutAdv" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsInPktsRoutAdv" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutPktsRoutAdv" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsOutPktsRoutAdv" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInPktsNeighSol" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsInPktsNeighSol" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutPktsNeighSol" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsOutPktsNeighSol" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInPktsNeighAdv" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsInPktsNeighAdv" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutPktsNeighAdv" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsOutPktsNeighAdv" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsInPktsRedir" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsInPktsRedir" , trans));
            else if(attr.equalsIgnoreCase("pmIcmpStatsOutPktsRedir" ))
                outAttributes[i] =  new Integer(super.getPmAttribute( "pmIcmpStatsOutPktsRedir" , trans));

            else {
                // The first unrecognised name ends the whole call and values gathered for earlier
                // names are dropped; for example {"userLabel", "foo"} throws for "foo" and the
                // caller gets no label.
                throw new NoSuchAttributeException(attrNames[i], "Icmp");
            }
        }

        return outAttributes;
    }

    /*
     * This is a general function for setting one single attribute.
     */

    public void setAttribute(String attributeName, Object attributeValue,
            Coordinator trans) throws MoAccessException {

        // The single value is wrapped in one-element arrays so the checks and type rules of
        // setAttributes apply unchanged.
        this.data.handleTransaction(trans, MoData.WRITE_ACCESS);

        String[] attribute = { attributeName };
        Object[] arAttributes = { attributeValue };

        this.setAttributes(attribute, arAttributes, trans);
    }

    /**
     * This is a general function for setting a number of attributes with one single operation.
     * 
     * @param attrNames
     * @param attrValues
     * @param trans
     */
    public void setAttributes(String[] attrNames, Object[] attrValues,
            Coordinator trans) throws MoAccessException {

        this.data.handleTransaction(trans, MoData.WRITE_ACCESS);

        // Wraps the parallel name and value arrays into an AttrList; checkAttributesDuringSet
        // below runs over the whole list before the loop writes anything, and validateUserLabel
        // receives the same list.
        AttrList attrList = new AttrListMoGenImpl(attrNames,
                attrValues);

        // Check all attributes before inserting them
        MoGenUtil.checkAttributesDuringSet(ATTRIBUTE_NAMES,
                attrList, "Icmp");

        // Names are handled in order, so a userLabel from an earlier entry is already written to
        // the record when a later entry throws.
        for (int i = 0; i < attrNames.length; i++) {
            String name = attrNames[i];

            if (name.equalsIgnoreCase("userLabel")) {
                // A non-String value, including null, fails this instanceof test and is rejected
                // with WrongAttributeTypeException.
                if (attrValues[i] instanceof String) {
                    String userLabel =
                        this.validateUserLabel(attrList, (String)attrValues[i], trans);

                    ((StringAttribute)this.data.getAttribute("userLabel")).setValue(userLabel);
                } else {
                    throw new WrongAttributeTypeException("userLabel", "Icmp");
                }
            } else {
                // Any name other than userLabel ends the loop with NoSuchAttributeException.
                throw new NoSuchAttributeException(name, "Icmp");
            }
        }
    }

    /*
     * ---------------------------------- Utility methods ---------------------------------- 
     */

    /**
     * Returns the attributes of this MO's FRO, fetching them only once.
     * 
     * @param cachedFroAttributes	Attributes already fetched, or null.
     * @param trans					The transaction to use.
     * 
     * @return	The attributes of the FRO belonging to this MO.
     */
    private Map getFroAttributes(Map cachedFroAttributes, Coordinator trans)
    throws MoAccessException {

        // null means nothing has been fetched yet in the current getAttributes call; the map
        // returned from the proxy is kept by the caller and passed back on the next FRO-backed
        // name.
        if (cachedFroAttributes == null) {
            int froId = this.getFroId(trans);
            // Looks up the FRO by the id stored in MoData; getFroId also joins the record with
            // read access.
            return this.froProxy.getAttributes(trans, froId);
        } else {
            return cachedFroAttributes;
        }
    }

    /**
     * Checks the user label string.
     * 
     * @param attr			The set of new attribute values.
     * @param proposedLabel	The user label that is to be validated.
     * 
     * @return 	A valid user label string.
     */
    protected String validateUserLabel(AttrList attr,
            String proposedLabel, Coordinator trans) throws MoAccessException {

        // no manipulation is needed nor any other attribute depends on value
        // only string length is checked
        MoGenUtil.checkStringWithLength(proposedLabel, "userLabel",
                128, 0, "Icmp");
        // MoGenUtil checks the label against the bounds 128 and 0 before this point. The label is
        // returned unchanged; a subclass overriding this method can return a different string, and
        // setAttributes stores that instead.
        return proposedLabel;
    }
}
