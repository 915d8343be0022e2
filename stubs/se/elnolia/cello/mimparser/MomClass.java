// Stand-in for the MIM parser (outside code): an MO class of a MIM.
package se.elnolia.cello.mimparser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class MomClass {

    private final String name;
    private final Collection<MomAttribute> attributes = new ArrayList<MomAttribute>();

    public MomClass(String name, Collection<String> attributeNames) {
        this.name = name;
        for (String attributeName : attributeNames) {
            attributes.add(new MomAttribute(attributeName, false));
        }
    }

    public String getName() {
        return name;
    }

    public Iterator<MomAttribute> getAttributes() {
        return attributes.iterator();
    }
}
