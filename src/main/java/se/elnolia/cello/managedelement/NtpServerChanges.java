/*
 * Creates NtpServer MOs under TimeSetting from three collected addresses during conversion, all
 * inside one transaction. apply stops at once if any NtpServer already exists. Otherwise it makes
 * sure a TimeSetting MO exists, reads NTP1, NTP2 and NTP3 from the data reader, and creates one
 * server for each value that is not 0.0.0.0. The private helpers build each MO through the
 * accessor, register its persistent attributes, set its revision and hand it to the shared
 * coordinator before the final commit.
 */
package se.elnolia.cello.managedelement;

import java.util.Collection;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.TransactionWrapper;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConverterContext;
import se.elnolia.cello.aueframework.converter.DataReader;
import se.elnolia.cello.aueframework.converter.MoDataAccessor;
import se.elnolia.cello.aueframework.converter.MoDataWrapper;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Convertion for NtpServer 
 */
public class NtpServerChanges implements ChangeSet, ManagedElementAueConstants{

	static final String NTP1 = "NTP1";
	static final String NTP2 = "NTP2";
	static final String NTP3 = "NTP3";
	static final String NULL_ADDRESS = "0.0.0.0";
	/**
	 * This is the fixed parent LDN; every NtpServer LDN is built by appending NtpServer=n to it.
	 */
	static final String TIMESETTING_LDN = "ManagedElement=1,SystemFunctions=1,TimeSetting=1";
	static final String NTPSERVER = "NtpServer";
	static final String TIMESETTING = "TimeSetting";
	
	static final String NTPSERVER_FRO_ID = "froId";
	static final int NTPSERVER_REVISION = 14000;
	static final int TIMESETTING_REVISION = 9000;
	
	static final String USER_LABEL = "userLabel";
	
	@Override
	public void apply(ConverterContext context) throws AueException {
		MoDataAccessor moAccessor = context.getMoDataAccessor();
		TransactionWrapper transactionWrapper = context.getTransactionWrapperFactory().create();
		Coordinator coordinator = transactionWrapper.getCoordinator();
		DataReader dataReader = context.getDataReader();
		
		// Any existing NtpServer means there is nothing to add, so the method returns before it
		// reads data or commits.
		if(numberOfNtpServers(moAccessor) > 0)
			return;

		//create parent
		if(!isNtpParentExisting(TIMESETTING_LDN, moAccessor))
			createNtpParent(1, TIMESETTING, moAccessor, coordinator);
		
		StringAttribute ntp1Attr = (StringAttribute) dataReader.getData(NTP1, context, coordinator);
		if(!ntp1Attr.getValue(coordinator).equals(NULL_ADDRESS))
			createNtp(1, NTP1, moAccessor, coordinator);
		StringAttribute ntp2Attr = (StringAttribute) dataReader.getData(NTP2, context, coordinator);
		if(!ntp2Attr.getValue(coordinator).equals(NULL_ADDRESS))
			createNtp(2, NTP2, moAccessor, coordinator);
		StringAttribute ntp3Attr = (StringAttribute) dataReader.getData(NTP3, context, coordinator);
		if(!ntp3Attr.getValue(coordinator).equals(NULL_ADDRESS))
			createNtp(3, NTP3, moAccessor, coordinator);
		// A single commit covers the parent and every server created above, because all of them
		// were registered with the same coordinator.
		transactionWrapper.commit();
	}
	
	private void createNtp(int n, String userLabel, MoDataAccessor moAccessor, Coordinator coordinator) throws AueException{
		String ntpLdn = TIMESETTING_LDN + "," + NTPSERVER + "=" + n;
		if(isNtpExisting(ntpLdn, moAccessor))
			return;
		
		MoDataWrapper ntpServerWrapper = moAccessor.create(ntpLdn, coordinator);

		// froId is zero-based while the LDN index starts at 1, so NtpServer=3 gets froId 2.
		IntegerAttribute fro = new IntegerAttribute(NTPSERVER_FRO_ID, false, n - 1);
		ntpServerWrapper.registerPersistentAttr(fro);
		
		// The label is the collected attribute name, such as NTP1, not the address value.
		StringAttribute userLabelAttr = new StringAttribute(USER_LABEL, true, userLabel);
		ntpServerWrapper.registerPersistentAttr(userLabelAttr);
		
		ntpServerWrapper.setRevision(NTPSERVER_REVISION);
		ntpServerWrapper.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}
	
	private void createNtpParent(int index, String ntpParent, MoDataAccessor moAccessor, Coordinator coordinator) throws AueException{
		MoDataWrapper ntpParentWrapper = moAccessor.create(TIMESETTING_LDN, coordinator);;
		StringAttribute userLabel = new StringAttribute(USER_LABEL, true, ntpParent);
		ntpParentWrapper.registerPersistentAttr(userLabel);
		ntpParentWrapper.setRevision(TIMESETTING_REVISION);
		ntpParentWrapper.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}
	
	private boolean isNtpExisting(String ntpLdn, MoDataAccessor moAccessor){
		// This is a linear scan over every NtpServer MO; the double cast turns the raw collection
		// returned by getByType into typed wrappers.
		for(MoDataWrapper ntp: (Collection<MoDataWrapper>) (Collection) moAccessor.getByType(NTPSERVER))
			if(ntp.getLocalDistinguishedName().equals(ntpLdn))
				return true;
		return false;
	}
	
	private boolean isNtpParentExisting(String ldn, MoDataAccessor moAccessor){
		// Returns true as soon as at least one TimeSetting MO is present.
		if(moAccessor.getByType(TIMESETTING).size() > 0)
			return true;
		return false;
	}
	
	private int numberOfNtpServers(MoDataAccessor moAccessor){
		return moAccessor.getByType(NTPSERVER).size();
	}

}
