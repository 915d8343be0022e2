package se.elnolia.cello.nex.viewservices.model;

import java.util.Collection;

import org.w3c.dom.Node;

/**
 * The data of one element of a view model.
 */
public interface ViewElementDataI {

    /**
     * @return The element of the view XML.
     */
    Node getNode();

    /**
     * @return The searches for the MOs of an MO element; empty for other elements, never null.
     */
    Collection<Query> getQueries();

    /**
     * @return The MO class of a children, parent or reference element, or null.
     */
    String getMoClass();

    /**
     * @return The name of a folder, or null.
     */
    String getShortName();

    /**
     * @return The description of a folder, or null.
     */
    String getDescription();

    /**
     * @return The attribute that a reference element follows, or null.
     */
    String getReferencingAttribute();

    Collection<Task> getTasks();

    /**
     * @return The child and parent attributes that relate the MOs of the element to those above.
     */
    Collection<ChPaAttrData> getChildParentAttributes();
}
