package se.elnolia.cello.nex.viewservices;

/**
 * Information about the views, kept by the view services for the client's lifetime.
 */
public class ViewInfo {

	public ViewInfo(ViewServices viewServices) {
	}

	/**
	 * Called when the client closes; no view information is kept.
	 */
	public void destroy() {
	}
}
