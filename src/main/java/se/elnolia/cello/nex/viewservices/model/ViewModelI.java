package se.elnolia.cello.nex.viewservices.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The model of a view: what MOs it shows below its top MO, and how.
 */
public interface ViewModelI {

    /**
     * @return The data of the view's top MO element, or null if the view has none.
     */
    ViewElementDataI getTopViewElementData();

    /**
     * @return The relations (children, parent, reference, MoFolder, containment, MO) below an element.
     */
    ArrayList<Relation> getSubRelations(ViewElementDataI parent);

    /**
     * @return The MO classes the top MO may have.
     */
    Collection<String> getTopMoClasses();

    /**
     * @return The attributes shown in the view's MO attribute table.
     */
    Collection<String> getAttributeNames();

    Collection<String> getEmbeddedClassNames();

    String getDescription();

    /**
     * @return The number of levels the view is expanded to when it is opened.
     */
    int getExpandLevel();
}
