// Stand-in for the upgrade engine's (AUE framework's) collected MO data source (outside code): names
// the collector whose MoData of the old database a converter works on (e.g. "CMA").
package se.elnolia.cello.aueframework.converter;

public class MoCollectedDataSource {

    public MoCollectedDataSource(String collector) {
    }
}
