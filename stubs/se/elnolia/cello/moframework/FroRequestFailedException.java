// Stand-in for the node platform's MO framework (outside code): the MO's device side (FRO) refused a request.
package se.elnolia.cello.moframework;

public class FroRequestFailedException extends MoAccessException {

    public FroRequestFailedException(String moType, String service, String text, int result) {
        super(moType + ", " + service + ", " + text + ", result " + result);
    }
}
