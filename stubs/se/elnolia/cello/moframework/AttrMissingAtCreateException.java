// Stand-in for the node platform's MO framework (outside code): a mandatory attribute is missing at create.
package se.elnolia.cello.moframework;

public class AttrMissingAtCreateException extends MoAccessException {

    public AttrMissingAtCreateException(String attribute, String moType) {
        super(attribute + ", " + moType);
    }
}
