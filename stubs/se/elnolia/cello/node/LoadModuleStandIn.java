// Stand-in for the software management part's LoadModule MO (outside code): a stand-in MO whose values
// are the attributes given at create or set (loaderType, oseProgramHeapSize, oseProgramPoolSize,
// oseProgramLoadClass, deviceLoaderName, deviceLoaderInformation, loadModuleFilePath, productData).
package se.elnolia.cello.node;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.swmanagement.LoadModuleMo;
import se.elnolia.cello.transaction.Coordinator;

public class LoadModuleStandIn extends StandInMo implements LoadModuleMo {

    public LoadModuleStandIn(ManagedObject parent, String type, String name, Coordinator coordinator)
            throws MoNameAlreadyTakenException {
        super(parent, type, name, coordinator);
    }

    public int getLoaderType(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("loaderType", coordinator);
    }

    public int getOseProgramHeapSize(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("oseProgramHeapSize", coordinator);
    }

    public int getOseProgramPoolSize(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("oseProgramPoolSize", coordinator);
    }

    public String getDeviceLoaderName(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("deviceLoaderName", coordinator);
    }

    public String getDeviceLoaderInformation(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("deviceLoaderInformation", coordinator);
    }

    public Struct getProductData(Coordinator coordinator) throws MoAccessException {
        return (Struct) getAttribute("productData", coordinator);
    }

    public int getOseProgramLoadClass(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("oseProgramLoadClass", coordinator);
    }

    public String getLoadModuleFilePath(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("loadModuleFilePath", coordinator);
    }
}
