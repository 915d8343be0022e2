// Stand-in for the node platform's MO framework (outside code): a managed object as the platform sees it.
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public interface ManagedObject {

    String getType();

    String getLocalDistinguishedName();

    String getRelativeDistinguishedName();

    String getFullDistinguishedName();

    ManagedObject getParent();

    MoIterator getChildren();

    Object getAttribute(String name, Coordinator coordinator) throws MoAccessException;

    Object[] getAttributes(String[] names, Coordinator coordinator) throws MoAccessException;

    void setAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException;

    void setAttributes(String[] names, Object[] values, Coordinator coordinator) throws MoAccessException;

    void delete(Coordinator coordinator) throws MoAccessException;
}
