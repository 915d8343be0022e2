// Stand-in for the node platform's command log (outside code): an MO type's hider of hazardous values
// (e.g. passwords) before attribute values or action parameters are logged; null means nothing to hide.
package se.elnolia.cello.commandlog.logcontentcontrol;

import se.elnolia.cello.moframework.AttrList;

public interface LogContentInspector {
    Object[] hideHazardousAttributeValues(AttrList attributes);

    Object[] hideHazardousActionParameters(String actionName, Object[] parameters);
}
