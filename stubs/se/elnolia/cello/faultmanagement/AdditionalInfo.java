// Stand-in for the node platform's alarm service (outside code): a name and value added to an alarm.
package se.elnolia.cello.faultmanagement;

public class AdditionalInfo {

    private final String name;

    private final String value;

    public AdditionalInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String toString() {
        return name + "=" + value;
    }
}
