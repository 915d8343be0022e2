package se.elnolia.cello.nex.viewservices;

import java.util.ArrayList;
import java.util.Collection;

import se.elnolia.cello.nex.UI;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.model.ViewElementI;
import se.elnolia.cello.nex.viewservices.model.ViewModelI;

/**
 * Creates views.
 */
public final class ViewFactory {

	private ViewFactory() {
	}

	/**
	 * @return A new view, not initiated.
	 */
	public static ViewI createView(String viewName) {
		return new View(viewName);
	}

	/**
	 * A view as the view services keep it: its top element and its selection. The window that draws
	 * and expands it belongs to the host.
	 */
	private static class View implements ViewI {

		private final String name;
		private ViewElementI topElement;
		private Collection<String> selectedLdns = new ArrayList<String>();

		View(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void init(ViewElementI top, ViewModelI model, Collection<String> embeddedClassNames, UI ui,
				ToolServicesI toolServices, ViewServicesI viewServices) {
			topElement = top;
		}

		public boolean isInitiated() {
			return null != topElement;
		}

		public ViewElementI getTopElement() {
			return topElement;
		}

		public void expandToLevel(int level) {
			// expanding the tree is drawing it: the host's window does that
		}

		public void selectLDNs(Collection<String> ldns) {
			selectedLdns = new ArrayList<String>(ldns);
		}

		public Collection<String> getSelectedLDNsInCollection() {
			return selectedLdns;
		}

		public void destroy() {
			topElement = null;
		}
	}
}
