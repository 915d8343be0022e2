// Stand-in for the equipment part's PlugInUnit helpers (outside code): the plug-in unit above an MO.
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNotFoundException;

public class PiuUtils {

    /** @return the nearest PlugInUnit at or above the MO, or null */
    public static ManagedObject findPiuParent(ManagedObject mo) {
        while (mo != null && !(mo instanceof PlugInUnitMo)) {
            mo = mo.getParent();
        }
        return mo;
    }

    /** @return the device-side id of the nearest PlugInUnit at or above the MO */
    public static int findPiuParentFroId(ManagedObject mo) throws MoAccessException {
        ManagedObject piu = findPiuParent(mo);
        if (piu == null) {
            throw new MoNotFoundException("PlugInUnit above " + (mo == null ? null : mo.getLocalDistinguishedName()));
        }
        return ((PlugInUnitMo) piu).getFroId(null);
    }
}
