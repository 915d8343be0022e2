/*
 * Creates view elements as anonymous ViewElementI objects whose getMo returns the MO given at
 * creation; nothing else passed in is held.
 */
package se.elnolia.cello.nex.viewservices.model;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.neal.cm.Mo;

/**
 * Creates view elements.
 */
public final class ViewElementFactory {

    private ViewElementFactory() {
    }

    public static ViewElementI createViewElement(ViewModelI model, NodeServices nodeServices,
            final ViewElementDataI data, final Mo mo) {
        return new ViewElementI() {
            public Mo getMo() {
                return mo;
            }
        };
    }
}
