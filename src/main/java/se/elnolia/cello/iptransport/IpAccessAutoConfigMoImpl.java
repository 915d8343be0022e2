/*
 * Manages an address-range managed object whose range and usage counters live in a separate FRO.
 * Only the user label, the reservation list and the FRO id are stored locally, in a persistent
 * MoData. create validates the attributes, checks that min is not above max, asks the FRO to
 * create the range and keeps the returned id. The recovery constructor rebuilds the object from
 * stored data. Address and counter reads query the FRO again each time using that id. delete
 * refuses while any reservation exists and removes the FRO before the local data.
 */
package se.elnolia.cello.iptransport;

import enea.ose.system.Signal;

import java.util.StringTokenizer;

import se.elnolia.cello.iptransport.fropxy.IpacAcMiCreateCfm;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiDeleteCfm;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiGetAttrCfm;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiNetworkAddress;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiProxy;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class IpAccessAutoConfigMoImpl extends ManagedObjectBase implements IpAccessAutoConfigMo, Reservable {

	private MoData data; 
	private IntegerAttribute ipAccessAutoConfigFroId;
	
	/**
	 * Key under which the FRO id is persisted and looked up again on recovery.
	 */
	private static final String IPAC_AC_FRO_ID = "ipacAcFroId";
	  
	private StringAttribute userLabel;
	private SequenceAttribute reservedBy;

	/**
	 * Passed to checkCardinality when creating, so it limits how many IpAccessAutoConfig instances
	 * may exist.
	 */
	private static final int MAX_NUMBER_AUTO_CONFIG = 32;

	/**
	 * One proxy shared by all instances; every FRO request below goes through it.
	 */
	private static IpacAcMiProxy ipacAcMiProxy = IpacAcMiProxy.instance(ipac_acmi.class, "IpAccessAutoConfig");

	/**
	 * Written to MoData at creation and asserted by the recovery constructor, so both must agree
	 * on the persisted layout.
	 */
	private static final int MO_DATA_REVISION_42 = 4200;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_42;

	/**
	 * Validation runs before anything is created. checkAndGetNetworkAddress removes minIpAddress
	 * and maxIpAddress from the list, so checkOtherAttributes only sees what remains.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList list, String identity, ManagedObject createCause, Coordinator txh) throws MoAccessException {
		MoAttributeValidator.checkTransaction(txh);
		MoAttributeValidator.checkParent(parent, "IpSystem");
		
		MoAttributeValidator.checkIdentity("IpAccessAutoConfig", identity);
		
		MoAttributeValidator.checkCardinality("IpAccessAutoConfig", MAX_NUMBER_AUTO_CONFIG);

		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", list, false, "",
				"IpAccessAutoConfig", 128, 0);
		String minIpAddress = checkAndGetNetworkAddress(list, "minIpAddress");
		String maxIpAddress = checkAndGetNetworkAddress(list, "maxIpAddress");
		
		// Arguments are in (max, min) order; min must not exceed max.
		verifyIpAddress(maxIpAddress, minIpAddress);

		int[] newMinIpAddress = MaoFroTypeConverter.ipacIpAddrString2IntArray(minIpAddress);
		int[] newMaxIpAddress = MaoFroTypeConverter.ipacIpAddrString2IntArray(maxIpAddress);

		MoAttributeValidator.checkOtherAttributes(list, "IpAccessAutoConfig");
		
		return new IpAccessAutoConfigMoImpl(parent, identity, userLabel, newMinIpAddress, newMaxIpAddress, txh);
	}

	private IpAccessAutoConfigMoImpl(ManagedObject parent, String identity, String userLabel, int[] minIpAddress,
			int[] maxIpAddress, Coordinator txh) throws MoAccessException {

		super(parent, "IpAccessAutoConfig", identity, txh);
		// All persistent attributes are registered on this MoData, and the revision is set before
		// write access is taken for the transaction.
		data = new MoData(getLocalDistinguishedName(), getType(), true, txh);

		this.userLabel = new StringAttribute("userLabel", true, userLabel);
		data.registerPersistentAttr(this.userLabel);

		reservedBy = new SequenceAttribute("reservedBy", false);
		data.registerPersistentAttr(this.reservedBy);

		// The FRO is created before the id attribute exists; if the request fails, the exception
		// leaves the constructor and nothing further is registered.
		int froId = createFro(txh, minIpAddress, maxIpAddress);
		ipAccessAutoConfigFroId = new IntegerAttribute(IPAC_AC_FRO_ID, false);
		ipAccessAutoConfigFroId.setValue(froId);
		data.registerPersistentAttr(ipAccessAutoConfigFroId);

		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(txh, MoData.WRITE_ACCESS);
	}

	/**
	 * Recovery path: checks the stored revision and that each of the three persisted attributes is
	 * present, then binds the fields to the stored attribute objects.
	 */
	public IpAccessAutoConfigMoImpl(MoData data) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName()); 
		this.data = data;
		MoDataRecoveryHelper moDataRecoveryHelper = new MoDataRecoveryHelper(this.data, this);
		moDataRecoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		moDataRecoveryHelper.assertAttribute("userLabel");
		moDataRecoveryHelper.assertAttribute("reservedBy");
		moDataRecoveryHelper.assertAttribute(IPAC_AC_FRO_ID);
		userLabel = (StringAttribute) data.getAttribute("userLabel");
		reservedBy = (SequenceAttribute) data.getAttribute("reservedBy");
		ipAccessAutoConfigFroId = (IntegerAttribute) data.getAttribute(IPAC_AC_FRO_ID);
	}

	public void delete(Coordinator txh) throws MoAccessException {
		data.handleTransaction(txh, MoData.WRITE_ACCESS);  
		
		// The reservation check comes before any FRO request, so a reserved object keeps its FRO
		// untouched.
		if (!reservedBy.isEmpty()) {
			throw new MoReservedNotDeletableException("IpAccessAutoConfig");
		}

		// The FRO is deleted first; if that request fails, the base object and its MoData are not
		// deleted.
		deleteFro(txh);
		super.delete(txh);
		data.delete(txh);
	}

	private void deleteFro(Coordinator txh)
			throws MoAccessException {
		data.handleTransaction(txh, MoData.WRITE_ACCESS);  
			
		IpacAcMiDeleteCfm signal = ipacAcMiProxy.sendIpacAcMiDeleteReq(txh.getTransactionID(),
				getFroId(txh));

		checkSignal(signal);
		checkResult(signal.getResult(), "DeleteFroReq: ");
	}

	/**
	 * A null confirmation from the proxy is reported as FroNotAccessibleException.
	 */
	private static void checkSignal(Signal signal) throws FroNotAccessibleException {
		if (signal == null) {
			throw new FroNotAccessibleException("IpAccessAutoConfig", "IpAccessAutoConfigFro");
		}
	}

	/**
	 * Result code 1 is treated as success; any other code fails, with the request label followed
	 * by the proxy's text for that code.
	 */
	private static void checkResult(int result, String requestTxt) throws FroRequestFailedException {
		if (result != 1) {
			throw new FroRequestFailedException("IpAccessAutoConfig", "IpAccessAutoConfig", requestTxt + ipacAcMiProxy.getResultMsg(result), result);
		}
	}

	public int getFroId(Coordinator txh) throws MoAccessException {
		data.handleTransaction(txh, MoData.READ_ACCESS); 
		
		return ipAccessAutoConfigFroId.getValue(txh);
	}

	public String getUserLabel(Coordinator txh) throws MoAccessException {
		data.handleTransaction(txh, MoData.READ_ACCESS); 
		
		return userLabel.getValue(txh);
	}

	public void setUserLabel(String userLabel, Coordinator txh) throws MoAccessException {
		MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", "IpAccessAutoConfig", 128, 0);
		data.handleTransaction(txh, MoData.WRITE_ACCESS);  
		
		this.userLabel.setValue(userLabel);
	}

	/**
	 * Each element of the sequence is a ReferenceAttribute whose referenced object is copied into
	 * an array sized to the current number of reservations, so an unreserved object yields an
	 * empty array.
	 */
	public ManagedObject[] getReservedBy(Coordinator txh) throws MoAccessException {
		data.handleTransaction(txh, MoData.READ_ACCESS);  
		
		Attribute[] attrValues = reservedBy.getValue(txh); 
		ManagedObject[] references = new ManagedObject[reservedBy.size()];

		for (int i = 0; i < reservedBy.size(); i++) {
			references[i] = ((ReferenceAttribute) attrValues[i]).getValue(txh);
		}
		return references;
	}

	/**
	 * Not stored locally: every call sends a GetAttr request to the FRO and formats the returned
	 * int array as a string.
	 */
	public String getMinIpAddress(Coordinator txh) throws MoAccessException {
		data.handleTransaction(txh, MoData.READ_ACCESS);
		 
		return MaoFroTypeConverter.intArray2String(getFroAttributes(txh).getNetworkAddress().minIpAddress);
	}

	public String getMaxIpAddress(Coordinator txh) throws MoAccessException {
		data.handleTransaction(txh, MoData.READ_ACCESS); 
		
		return MaoFroTypeConverter.intArray2String(getFroAttributes(txh).getNetworkAddress().maxIpAddress);
	}

	public int getNrOfUnusedAdresses(Coordinator txh) throws MoAccessException {
		data.handleTransaction(txh, MoData.READ_ACCESS); 
		
		return getFroAttributes(txh).getNoOfNotUsedAddresses();
	}

	public int getTotalNrOfAddresses(Coordinator txh) throws MoAccessException {
		data.handleTransaction(txh, MoData.READ_ACCESS);
		
		return getFroAttributes(txh).getTotNoOfAddresses();
	}

	public String getType() {
		return "IpAccessAutoConfig";
	}

	/**
	 * Resolved through the IpAccessAutoConfigId branch of getAttributes, which returns the naming
	 * attribute value.
	 */
	public String getIpAccessAutoConfigId(Coordinator txh) throws MoAccessException {
		return (String) getAttribute("IpAccessAutoConfigId", txh);
	}

	public Object getAttribute(String attributeName, Coordinator txh) throws MoAccessException,
			NoSuchAttributeException {
		data.handleTransaction(txh, MoData.READ_ACCESS); 
		
		String[] attributeNames = {attributeName };

		return getAttributes(attributeNames, txh)[0];
	}


  /**
   * Names match case-insensitively. Local attributes are read directly, while FRO-backed ones
   * share at most one GetAttr request per call. For {"minIpAddress", "maxIpAddress", "userLabel"},
   * one request serves the first two and the third comes from the local attribute. An unknown name
   * throws and no partial array is returned.
   */
  public Object[] getAttributes(String attributeNames[], Coordinator txh)
        throws MoAccessException
    {
	  Object values[] = new Object[attributeNames.length];
	  data.handleTransaction(txh, MoData.READ_ACCESS);
	  IpacAcMiGetAttrCfm froAttributes = new IpacAcMiGetAttrCfm();
	  // null means no GetAttr request has been sent yet in this call; getAttrFromRes sends one on
	  // the first FRO-backed name and reuses it afterwards.
	  froAttributes = null;
	  for(int i = 0; i < attributeNames.length; i++)
	        if(attributeNames[i].equalsIgnoreCase("userLabel"))
	        {
	            values[i] = userLabel.getValue(txh);
	        } else
	        if(attributeNames[i].equalsIgnoreCase("reservedBy"))
	        {
	            values[i] = getReservedBy(txh);
	        } else
	        if(attributeNames[i].equalsIgnoreCase("minIpAddress"))
	        {
	            froAttributes = getAttrFromRes(froAttributes, txh);
	            values[i] = se.elnolia.cello.mao.MaoFroTypeConverter.intArray2String(froAttributes.getNetworkAddress().minIpAddress);
	        } else
	        if(attributeNames[i].equalsIgnoreCase("maxIpAddress"))
	        {
	            froAttributes = getAttrFromRes(froAttributes, txh);
	            values[i] = se.elnolia.cello.mao.MaoFroTypeConverter.intArray2String(froAttributes.getNetworkAddress().maxIpAddress);
	        } else
	        if(attributeNames[i].equalsIgnoreCase("nrOfUnusedAdresses"))
	        {
	            froAttributes = getAttrFromRes(froAttributes, txh);
	            values[i] = new Integer(froAttributes.getNoOfNotUsedAddresses());
	        } else
	        if(attributeNames[i].equalsIgnoreCase("totalNrOfAddresses"))
	        {
	            froAttributes = getAttrFromRes(froAttributes, txh);
	            values[i] = new Integer(froAttributes.getTotNoOfAddresses());
	        } else
	        if(attributeNames[i].equalsIgnoreCase("IpAccessAutoConfigId"))
	        {
	            values[i] = this.getNamingAttributeValue();
	        } else
	        {
	            throw new NoSuchAttributeException(attributeNames[i], "IpAccessAutoConfig");
	        }

	    return values;
    }


	/**
	 * Returns res unchanged when a confirmation is already present, otherwise fetches one from the
	 * FRO.
	 */
	private IpacAcMiGetAttrCfm getAttrFromRes(IpacAcMiGetAttrCfm res, Coordinator txh) throws MoAccessException{
		if(res == null) {
			return getFroAttributes(txh);
		}
		return res;
	}
	

	/**
	 * Packs the two int-array addresses into one network-address structure and sends it with the
	 * transaction id. The FRO id in the confirmation is returned only when the result code is 1.
	 */
	private int createFro(Coordinator txh, int[] minIpAddress, int[] maxIpAddress) 
			throws MoAccessException {
		data.handleTransaction(txh, MoData.READ_ACCESS);
		IpacAcMiNetworkAddress fro = new IpacAcMiNetworkAddress();
		fro.minIpAddress = minIpAddress;
		fro.maxIpAddress = maxIpAddress;

		IpacAcMiCreateCfm signal = ipacAcMiProxy.sendIpacAcMiCreateReq(txh.getTransactionID(), fro);
		checkSignal(signal);
		
		if (signal.getResult() != 1) {
			throw new FroRequestFailedException("IpAccessAutoConfig", "IpacMi", "CreateFroReq: "
					+ ipacAcMiProxy.getResultMsg(signal.getResult()), signal.getResult());
		}
		return signal.getFroId();
	}

	/**
	 * A null txh is sent as transaction id 0. The stored FRO id selects which range the FRO
	 * reports on.
	 */
	private IpacAcMiGetAttrCfm getFroAttributes(Coordinator txh)
			throws MoAccessException {
		data.handleTransaction(txh, MoData.READ_ACCESS);
		int transactionId = 0;
		if (txh != null) {
			transactionId = txh.getTransactionID();
		}
		IpacAcMiGetAttrCfm signal = ipacAcMiProxy.sendIpacAcMiGetAttrReq(transactionId, getFroId(txh));
		checkSignal(signal);
		if (signal.getResult() != 1) {
			throw new FroRequestFailedException("IpAccessAutoConfig", "IpacMi", "GetAttrReq"
					+ ipacAcMiProxy.getResultMsg(signal.getResult()), signal.getResult());
		}
		return signal;
	}

	private static String checkAndGetNetworkAddress(AttrList list, String name) throws MoAccessException {
		// A missing entry means the required attribute was not supplied at creation.
		int index = list.indexOf(name);
		if (index == -1) {
			// one of required attributes is missing
			throw new AttrMissingAtCreateException(name, "IpAccessAutoConfig");
		}

		if (!(list.getValue(index) instanceof String)) {
			// attribute is not of correct type.
			throw new WrongAttributeTypeException(name, "IpAccessAutoConfig");
		}

		String ipAddressString = (String) list.getValue(index);

		// validates the address format
		new IpAddress(ipAddressString);

		// The consumed entry is removed so the later check for leftover attributes does not see
		// it.
		list.removeElementAt(index);

		return ipAddressString;
	}

	private static void verifyIpAddress(String maxIpAddress, String minIpAddress)
			throws MoAccessException {
		StringTokenizer maxAddress = new StringTokenizer(maxIpAddress, ".");
		StringTokenizer minAddress = new StringTokenizer(minIpAddress, ".");
		
		while (maxAddress.hasMoreTokens()) {
			int maxPart = Integer.parseInt(maxAddress.nextToken());
			int minPart = Integer.parseInt(minAddress.nextToken());
			if (maxPart > minPart) {
				break;
			}
			if(maxPart < minPart) {
				// minAddress > maxAddress
				throw new ValueOutOfRangeException(
						"minIpAddress is greater than maxIpAddress", "IpAccessAutoConfig");
			}
		}
	}

	/**
	 * ReservableImpl returns the updated sequence, which must be assigned back to the field so
	 * later reads and delete see it.
	 */
	public void reserve(ManagedObject referredBy, Coordinator txh) 
	throws MoAccessException{
		reservedBy=ReservableImpl.reserve(referredBy, txh, "IpAccessAutoConfig", data, reservedBy);
	}

	public void release(ManagedObject referredBy, Coordinator txh) 
	throws MoAccessException{
		// Like reserve, the returned sequence replaces the field; delete succeeds only once this
		// leaves it empty.
		reservedBy=ReservableImpl.release(referredBy, txh, "IpAccessAutoConfig", data, reservedBy);
	}
}
