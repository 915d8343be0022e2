package se.elnolia.cello.nex.viewservices;

/**
 * The kinds of views: the containment view, predefined views from the node, user-defined views in the user's
 * home folder and imported view files.
 */
public enum ViewType {
	CONTAINMENT, PREDEFINED, USERDEFINED, IMPORTED, UNKNOWN
}
