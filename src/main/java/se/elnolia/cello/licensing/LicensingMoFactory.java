package se.elnolia.cello.licensing;

import se.elnolia.cello.licensing.fropxy.OsaLicMgmntProxy;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**  
 * The Licensing Mo factory - This factory is responsible for
 * creating licensing MO implementation instances,register Licensing MO service
 * to MoFactoryMgr.
 * 
 */
public class LicensingMoFactory implements SingletonMoFactory {

    private LicensingMoImpl _moImplInstance = null;
    
    private OsaLicMgmntProxy _proxy = null;
    
    private static String OSA_LICENSING_PROC_NAME = "OSA_LICENSING_SERVICE_1";
    
    /**
     * Creates a Licensing MO Factory object for creating the licensing MO
     * instances.
     */

    protected LicensingMoFactory(OsaLicMgmntProxy proxy) {
        _proxy = proxy;
    }

    /**
     * Creation is not allowed for Licensing MO.
     * 
     * @param parentMo
     *            parent MO.
     * @param attributes
     *            Attributes of the MO.
     * @param name
     *            unique index.
     * @param referenceMo
     *            reference MO.
     * @param coordinator
     *            The coordinator.
     * @return never returns normally
     * @throws MoAccessException
     *             always, as the MO can not be created.
     */
    public ManagedObject createMo(ManagedObject parentMo, AttrList attributes, String name,
        ManagedObject referenceMo, Coordinator coordinator) throws MoAccessException {
        throw new MoCanNotBeCreatedException("Licensing");
    }

    /**
     * Returns the single LicensingMo instance. If not yet created a new
     * instance is created. If already created the already created instance
     * will be returned
     * 
     * @return the local reference for the licensing MO instance.
     */
    public ManagedObject getMo() {
        try {
            if (_moImplInstance == null) {
                _moImplInstance = new LicensingMoImpl(_proxy);
            }
        } catch (MoNameAlreadyTakenException e) {
            MessageLog.traceError(LicensingMoImpl.class,
                "Create instance of Licensing MO failed", e);
        }
        return _moImplInstance;
    }

    /**
     * Recovers the MO.
     */
    public ManagedObject recoverMo(MoData moData) {
        try {
            _moImplInstance = new LicensingMoImpl(moData, _proxy);
        } catch (MoNameAlreadyTakenException e) {
            deleteDuplicateInst(moData);
            MessageLog.info(this.getClass(), "Deleted duplicate instance of"
                + moData.getLocalDistinguishedName());
        }
       return _moImplInstance; 
    }
    
    private void deleteDuplicateInst(MoData moData) {
        try {
            Control control = TransactionServiceImpl.instance().getTransactionFactory().create(
                3600);
            moData.delete(control.getCoordinator());
            MessageLog.info(this.getClass(), "MoData instance deleted");
            control.getTerminator().commit();
        } catch (Exception e) {
            MessageLog.traceError(this.getClass(),
                "Unable to delete duplicate instance of "+moData.getLocalDistinguishedName(), e);
        }
    }

    /**
     * To provide Managed Object Type.
     * 
     * @return the name Licensing as it appears in the MO Model file.
     */
    public String getMoTypeName() {
        return "Licensing";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
   
    
}
