package se.elnolia.cello.nex.viewservices;

import java.util.Collection;

import se.elnolia.cello.nex.UI;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.model.ViewElementI;
import se.elnolia.cello.nex.viewservices.model.ViewModelI;

/**
 * A view: a tree of MOs below a top MO, shaped by a view model.
 */
public interface ViewI {

	String getName();

	/**
	 * Gives the view its top element and model; the view is initiated after this.
	 */
	void init(ViewElementI topElement, ViewModelI model, Collection<String> embeddedClassNames, UI ui,
			ToolServicesI toolServices, ViewServicesI viewServices);

	boolean isInitiated();

	/**
	 * @return The element of the top MO, or null before init.
	 */
	ViewElementI getTopElement();

	void expandToLevel(int level);

	void selectLDNs(Collection<String> ldns);

	Collection<String> getSelectedLDNsInCollection();

	void destroy();
}
