// Stand-in for the element manager's view window (outside code): the names of a view's preferences.
package se.elnolia.cello.nex.gui.view;

public final class GuiViewPreferences {

    /**
     * @return The key of the preference holding the columns the user added to a view.
     */
    public static String getAddedColumnsKey(String viewName) {
        return viewName.trim() + ".addedColumns";
    }
}
