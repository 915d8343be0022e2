// Stand-in for the node platform's alarm service (outside code): an event, printed as one line when made.
package se.elnolia.cello.faultmanagement;

import se.elnolia.cello.util.library.Lib;

public class Event {

    public Event(String moType, String moName, String eventType, String probableCause, String name,
            String text, AdditionalInfo[] infos) {
        System.out.println("EVENT " + name + " on " + moName + ": " + text
                + (infos == null ? "" : " " + Lib.toString(infos)));
    }
}
