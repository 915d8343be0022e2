// Stand-in for the software management part's LoadModule MO interface (outside code): what a Program
// reads of its load module.
package se.elnolia.cello.swmanagement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface LoadModuleMo extends ManagedObject {

    int getLoaderType(Coordinator coordinator) throws MoAccessException;

    int getOseProgramHeapSize(Coordinator coordinator) throws MoAccessException;

    int getOseProgramPoolSize(Coordinator coordinator) throws MoAccessException;

    String getDeviceLoaderName(Coordinator coordinator) throws MoAccessException;

    String getDeviceLoaderInformation(Coordinator coordinator) throws MoAccessException;

    Struct getProductData(Coordinator coordinator) throws MoAccessException;

    int getOseProgramLoadClass(Coordinator coordinator) throws MoAccessException;

    String getLoadModuleFilePath(Coordinator coordinator) throws MoAccessException;
}
