// Stand-in for the equipment part's start and operational state pair of a Program (outside code).
package se.elnolia.cello.equipment.suaccess;

public class StartOpState {

    public StartOpState(int startState, int operationalState) {
    }
}
