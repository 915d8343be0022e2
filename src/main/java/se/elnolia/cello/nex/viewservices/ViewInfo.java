package se.elnolia.cello.nex.viewservices;

/**
 * Information about the views, kept by the view services for the client's lifetime.
 */
public class ViewInfo {

    private ViewServices myViewServices;

    public ViewInfo(ViewServices viewServices) {
        myViewServices = viewServices;
    }

    /**
     * Drops the reference to the view services when the client closes.
     */
    public void destroy() {
        myViewServices = null;
    }
}
