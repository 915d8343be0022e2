package se.elnolia.cello.nex.viewservices.model;

import se.elnolia.cello.neal.cm.Mo;

/**
 * An element of a view: an MO with the view model's data for it.
 */
public interface ViewElementI {

    Mo getMo();
}
