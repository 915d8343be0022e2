package se.elnolia.cello.nex;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;

/**
 * The configuration of the element manager client as the view services use it.
 */
public interface ConfigurationI {

    /**
     * @return The URL of the file listing the view jar files on the node.
     */
    URL getViewListURL();

    /**
     * @return The URL of the folder on the node that holds the view jar files.
     */
    URL getViewRepositoryRoot();

    /**
     * @return true if views whose names start with CPP are shown.
     */
    boolean getCppViewsVisibility();

    /**
     * @return The paths of the view files the user has imported.
     */
    Collection<String> readImportedViewPaths();

    /**
     * Stores the paths of the view files the user has imported.
     */
    void storeImportedViewPaths(Collection<String> importedViewPaths) throws IOException;
}
