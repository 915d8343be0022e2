/*
 * Starts the Licensing managed-object support in two phases. init builds and registers the factory
 * and loads the alarm definitions and mappings. start then obtains the managed object and
 * subscribes the proxy to its service.
 */
package se.elnolia.cello.licensing;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.licensing.fropxy.OsaLicMgmntProxy;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.moframework.Mopplet;

public class LicensingMgr implements Mopplet{
	
	private LicensingMoFactory _factoryInstance;

    /**
     * Must run before start, because start uses _factoryInstance, which stays null until this
     * method has run.
     */
    public void init(){
        _factoryInstance = new LicensingMoFactory(OsaLicMgmntProxy.instance());
        _factoryInstance.registerFactory();
    	GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
        FroAlarmMappings.initiate();
    }

    public void start(){
        MaRevisionWriter.writeRevision(this);
        _factoryInstance.getMo();
        OsaLicMgmntProxy.instance().subscribeService();
    }
    
}
