// Stand-in for the MIM parser (outside code): a MIM, its MO classes with their attributes.
package se.elnolia.cello.mimparser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MimModel {

    private final Collection<MomClass> classes = new ArrayList<MomClass>();

    /**
     * @param classAttributes The attribute names of each class, by class name.
     */
    public MimModel(Map<String, ? extends Collection<String>> classAttributes) {
        for (Map.Entry<String, ? extends Collection<String>> entry : classAttributes.entrySet()) {
            classes.add(new MomClass(entry.getKey(), entry.getValue()));
        }
    }

    public Iterator<MomClass> getClasses() {
        return classes.iterator();
    }
}
