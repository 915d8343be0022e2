// Stand-in for the node platform's MO framework (outside code): access control of MO actions; the
// start's single operator is allowed everything.
package se.elnolia.cello.moframework;

public class AccessControlHelper {

    public static void performAccessControl() {
    }
}
