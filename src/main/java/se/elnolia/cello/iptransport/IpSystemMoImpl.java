/*
 * Singleton IpSystem MO, with the identity "1", placed under the MO that the "ManagedElement"
 * factory returns. Its one attribute, userLabel, lives in a persistent MoData object. That object
 * is either built by registerData inside its own one-hour transaction or handed in by recover from
 * stored data. getUserLabel and setUserLabel dereference data and userLabel, so one of those two
 * calls must run before them.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

@SuppressWarnings("rawtypes")
public class IpSystemMoImpl extends ManagedObjectBase implements IpSystemMo {

	/**
	 * Identity value given to the superclass for the one IpSystem instance.
	 */
	private static final String IPSYSTEM_ID_VALUE = "1";
	private static IpSystemMoImpl instance = null;
	private StringAttribute userLabel;

	/**
	 * Stays null until registerData or recover assigns it; registerData skips all work once it is
	 * set.
	 */
	private MoData data;

	/**
	 * Revision stamped on newly built data and required of recovered data.
	 */
	private static final int MO_DATA_REVISION_6 = 6000;

	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6;

	/**
	 * Returns the singleton IpSystem MO instance.
	 * 
	 * @return The singleton MO, or null if it could not be created
	 */
	public static synchronized IpSystemMoImpl instance() {

		// If the constructor throws, the field stays null, the error is only traced, and null is
		// returned; the next call tries to construct it again.
		try {
			if (instance == null) {
				instance = new IpSystemMoImpl();
			}
		} catch (MoNameAlreadyTakenException e) {
			MessageLog.traceError(IpSystemMoImpl.class,
					"Create instance of IpSystem MO failed", e);
		}

		return instance;
	}

	/**
	 * Creates and registers the persistent MO data, unless already present.
	 */
	synchronized void registerData() {
		// The null check stops a second call, or a call after recover, from replacing data that
		// already exists.
		if (data == null) {
			try {
				// Auto create CMA transaction's for 1 h
				Control control = TransactionServiceImpl.instance()
						.getTransactionFactory().create(3600);
				// This one coordinator carries the data creation, the attribute registration and
				// the commit.
				Coordinator coordinator = control.getCoordinator();

				MessageLog.trace(
						5,
						getClass(),
						"Cello_CMA txId = "
								+ coordinator.getTransactionID()
								+ ", timeout = 3600 sec");

				// Create MO data
				data = new MoData(this.getLocalDistinguishedName(),
						"IpSystem", true, coordinator);

				// Register attributes
				userLabel = new StringAttribute("userLabel", true, "");
				// userLabel is registered as a persistent attribute with an empty string as its
				// starting value.
				data.registerPersistentAttr(userLabel);

				// Set MO data revision
				data.setRevision(MO_DATA_REVISION_LATEST);

				// Pass all attribute changes to the MoData object
				data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

				// Release CMA transaction
				control.getTerminator().commit();

			} catch (TransactionRequiredException e) {
				// Each failure is only traced and not rethrown, so a caller of registerData cannot
				// tell whether the commit happened.
				MessageLog.traceError(getClass(), "start of IpSystem failed", e);

			} catch (TransactionRolledBackException e) {
				MessageLog.traceError(getClass(), "start of IpSystem failed", e);

			} catch (InactiveTransactionException e) {
				MessageLog.traceError(getClass(), "start of IpSystem failed", e);

			} catch (MoAccessException e) {
				MessageLog.traceError(getClass(), "start of IpSystem failed", e);
			}
		}
	}

	/**
	 * Replaces any current data with the recovered object, then re-binds userLabel to that data's
	 * attribute.
	 */
	void recover(MoData aData) {

		data = aData;
		// Read MO Data
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
		// Stored data is checked against MO_DATA_REVISION_LATEST, which is 6000.
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		// Read from saved attributes as a validation
		helper.assertAttribute("userLabel");

		// Get and set then work on the recovered attribute, not on one built by registerData.
		userLabel = (StringAttribute) data.getAttribute("userLabel");
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.moframework.ManagedObjectBase#delete()
	 */
	@Override
	public void delete(Coordinator coordinator) throws MoAccessException {
		// The MO cannot be deleted in any transaction.
		throw new UndeletableMoException(this);
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.moframework.ManagedObject#getType()
	 */
	@Override
	public String getType() {
		return "IpSystem";
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.iptransport.IpSystemMo#getUserLabel(se.elnolia.cello.transaction.Coordinator)
	 */
	@Override
	public String getUserLabel(Coordinator coordinator)
			throws MoAccessException {
		// Read access is registered on the MoData for this coordinator before the value is read
		// through it.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return userLabel.getValue(coordinator);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * se.elnolia.cello.iptransport.IpSystemMo#setUserLabel(java.lang.String,
	 * se.elnolia.cello.transaction.Coordinator)
	 */
	@Override
	public void setUserLabel(String label, Coordinator coordinator)
			throws MoAccessException {
		// Validation comes first, with the bounds 128 and 0, so a rejected label never takes write
		// access on the data.
		MoAttributeValidator.checkStringWithLength(label, "userLabel",
				"IpSystem", 128, 0);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		userLabel.setValue(label);
	}

	/**
	 * The parent is the MO from the factory registered as "ManagedElement", cast to
	 * SingletonMoFactory.
	 */
	private IpSystemMoImpl() throws MoNameAlreadyTakenException {
		super(
				((SingletonMoFactory) MoFactoryMgr.instance().lookup(
						"ManagedElement")).getMo(), "IpSystem",
				IPSYSTEM_ID_VALUE, null);
	}

}
