// Stand-in for the upgrade engine's (AUE framework's) upgrade handler (outside code): what the engine
// runs for a data converter at an upgrade.
package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;

public interface UpgradeHandler {

    void upgrade(ConverterContext context) throws AueException;
}
