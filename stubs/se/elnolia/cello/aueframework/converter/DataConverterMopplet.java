// Stand-in for the upgrade engine's (AUE framework's) data converter mopplet (outside code): a mopplet
// that the engine asks, at an upgrade, for the handler that converts its managed area's data.
package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.moframework.Mopplet;

public abstract class DataConverterMopplet implements Mopplet {

    /** Nothing to do when loaded: the engine calls getUpgradeHandler at an upgrade. */
    public void init() {
    }

    public void start() {
    }

    public abstract UpgradeHandler getUpgradeHandler(WriteableConverterContext context);

    public abstract String getConverterNamePrefix();
}
