package se.elnolia.cello.nex.viewservices;

import java.io.File;
import java.util.Collection;

import se.elnolia.cello.nex.UI;
import se.elnolia.cello.nex.viewservices.model.ViewModelI;

/**
 * The view services of the element manager client: listing, opening, importing and removing views, and deleting
 * MOs.
 */
public interface ViewServicesI {

	void setUI(UI ui);

	/**
	 * @return All view names, with separator lines between the groups.
	 */
	Collection<String> getAvailableViewNames();

	/**
	 * @return The model of a view, or null if none can be made.
	 */
	ViewModelI getViewModel(String viewName, ViewType type);

	/**
	 * Opens a view, with the MO of <code>ldn</code> as top MO if it fits the view.
	 * 
	 * @return true if the view was opened.
	 */
	boolean startView(String viewName, String ldn);

	void importView(File viewFile);

	void removeImportedView(String viewName);

	/**
	 * Deletes the MOs of a list of LDNs separated by ";", after the user has confirmed it.
	 */
	void deleteMos(String ldns);

	/**
	 * Stores what is to be kept until the client is started again.
	 */
	void prepareClose();
}
