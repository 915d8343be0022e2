package se.elnolia.cello.nex.viewservices;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.nex.ConfigurationI;
import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.UI;
import se.elnolia.cello.nex.gui.view.GuiViewPreferences;
import se.elnolia.cello.nex.toolservices.StartFailureException;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.model.Query;
import se.elnolia.cello.nex.viewservices.model.ViewElementDataI;
import se.elnolia.cello.nex.viewservices.model.ViewElementFactory;
import se.elnolia.cello.nex.viewservices.model.ViewElementI;
import se.elnolia.cello.nex.viewservices.model.ViewModelI;
import se.elnolia.cello.nex.viewservices.utils.MoClassResolver;
import se.elnolia.cello.nex.viewservices.utils.MoDeleteException;
import se.elnolia.cello.nex.viewservices.utils.MoDeletor;
import se.elnolia.cello.nex.viewservices.utils.ViewFileReaderException;
import se.elnolia.cello.nex.viewservices.utils.ViewJarfileReader;
import se.elnolia.security.launcher.util.UrlUtilities;

/**
 * This class implements the view services.
 */
public class ViewServices implements ViewServicesI {
	/**
	 * The directory name for private user defined views. The directory is a sub-directory to the directory
	 * user.home/Ericsson.
	 */
	public final static String PRIVATE_VIEW_DIR_NAME = "UserDefinedViews";

	/**
	 * All services provided by the tool.
	 */
	private ToolServicesI myToolServices = null;
	private UI myUI;
	private Map<String, ViewModelI> myPreDefViewModels;
	private Map<String, String> myPreDefViews;
	// model for the containment view
	private ViewModelI myContainmentModel = null;
	// The file objects for the imported views. Key is view name
	private Map<String, File> myImportedViewFiles = null;
	/**
	 * Position of the current view in myViewHistory. It is -1 only until the constructor adds the
	 * containment view, which then sits at index 0.
	 */
	private int myViewHistoryIndex = -1;
	private Vector<ViewI> myViewHistory = null;
	private ViewI myContainmentView = null;
	private ViewInfo myViewInfo = null;
	private MimModel myMim = null;
	private ConfigurationI myConfigReader = null;
	/**
	 * Read without the lock as a fast path in initPreDefinedViews, so it is volatile to make a
	 * write from another thread visible.
	 */
	private volatile boolean haveFetchedPreDefViews = false;
	private boolean haveFetchedImportedViewNames = false;
	/**
	 * Compared case-sensitively, as a name prefix, in getPreDefViewNames.
	 */
	private static String CPP_BEGINNING = "CPP";
	/**
	 * A zero-length array used only as the monitor guarding the one-time fetch of the predefined
	 * views.
	 */
	private byte[] initPreDefinedViewsLock = new byte[0];

	/**
	 * The only constructor of this class. This constructor will also prepare the containment view, but it will not be
	 * initiated until someone tries to set it to the GUI.
	 * 
	 * @param toolServices
	 * @param configReader
	 */
	public ViewServices(ToolServicesI toolServices, ConfigurationI configReader) {
		myConfigReader = configReader;
		myToolServices = toolServices;
		myViewInfo = new ViewInfo(this);
		myViewHistory = new Vector<ViewI>();
		myImportedViewFiles = new HashMap<String, File>();
		myPreDefViewModels = new HashMap<String, ViewModelI>();
		myPreDefViews = new HashMap<String, String>();
		createContainmentView();
	}

	/**
	 * Fetches the predefined views once. Concurrent callers are serialized so that the views are only fetched by one
	 * of them.
	 */
	public void initPreDefinedViews() {
		if (haveFetchedPreDefViews) { // if the method is called twice
			return; // nothing to fetch
		}
		synchronized (initPreDefinedViewsLock) {
			NexLog.logger().fine("");
			if (!haveFetchedPreDefViews) { // This check is needed to make
				// sure
				// that not everybody that has come in this far will start
				// the same procedure
				URL viewlistURL = myConfigReader.getViewListURL();
				// Re-resolved through UrlUtilities. A null result means there is no view list, and
				// it returns without setting the flag, so a later call tries again.
				viewlistURL = UrlUtilities.getURL(viewlistURL.toExternalForm());
				if (null == viewlistURL) { // no views were found. Do nothing
					return; // OK, no exception to throw in this case
				}

				URL viewRepository = myConfigReader.getViewRepositoryRoot();

				NexLog.logger().info("Read URL: " + viewlistURL);
				try {
					// fetch the predefined views
					ViewJarfileReader.fetchPreDefViews(viewlistURL, viewRepository,
							myToolServices, myPreDefViews);

				} catch (ViewFileReaderException exception) {
					StringBuilder listOfTroublingFiles = new StringBuilder();
					if (!exception.getJarFileName().equalsIgnoreCase("")) {
						listOfTroublingFiles.append(exception.getJarFileName());
						listOfTroublingFiles.append("\n");
					}
					Throwable tmp = exception;
					// Walks the whole cause chain, so every nested ViewFileReaderException that
					// names a jar file adds one line to the message.
					while (tmp.getCause() != null) {
						tmp = tmp.getCause();
						if (tmp instanceof ViewFileReaderException) {
							if (!((ViewFileReaderException) tmp).getJarFileName().equalsIgnoreCase("")) {
								listOfTroublingFiles.append(((ViewFileReaderException) tmp).getJarFileName());
								listOfTroublingFiles.append("\n");
							}
						}
					}
					// myUI is only assigned through setUI, so the first fetch has to happen after
					// setUI has been called.
					myUI.setMessage("View constructing failure", "A problem occurred while trying to construct"
							+ " the predefined views. Some view(s) will not be available in the Element Manager.\n\n"
							+ listOfTroublingFiles.toString(), exception, false);
				} finally {
					// Set even when the fetch failed, so a failing view list is reported once and
					// not fetched again.
					haveFetchedPreDefViews = true;
				}
			}
		}
	}

	/**
	 * Returns the model of a view.
	 * 
	 * @param viewName
	 *            View name.
	 * @param type
	 *            The type of view, Containment, Predefined, User-defined or Imported
	 * @return null if no model can be prepared.
	 */
	public ViewModelI getViewModel(String viewName, ViewType type) {
		ViewModelI model = null;
		if ("Containment (MOM based)".equals(viewName) || type.equals(ViewType.CONTAINMENT)) {
			return getContainmentModel();
		}
		// The view type is encoded in the name: two trailing spaces mean imported, one means
		// user-defined, none means predefined. Two spaces are tested first because such a name
		// also ends with one space.
		if (type.equals(ViewType.UNKNOWN)) { // try to find the type from
			// the view name
			if (viewName.endsWith("  ")) {
				type = ViewType.IMPORTED;
			} else if (viewName.endsWith(" ")) {
				type = ViewType.USERDEFINED;
			} else {
				type = ViewType.PREDEFINED;
			}
		}
		if (type.equals(ViewType.PREDEFINED)) {
			model = getPreDefViewModel(viewName);
			return model;
		} else {
			File viewFile = null;
			if (type.equals(ViewType.USERDEFINED)) {
				viewFile = getPrivateViewFile(viewName);
			} else if (type.equals(ViewType.IMPORTED)) {
				viewFile = myImportedViewFiles.get(viewName);
			}
			if (null == viewFile) {
				myUI.setMessage("View constructing failure", "The view file was not found for: " + viewName, false);
				return null;
			}
			boolean fileAvailable = false;
			try {
				fileAvailable = viewFile.exists();
			} catch (SecurityException secEx) {
				myUI.setMessage(
						"View constructing failure",
						"No read access to the file: " + viewFile
								+ "\nThe read access to the file has to be changed in order to open the view "
								+ viewName, secEx, false);
				// model is still null here, so this reports the failure to the caller as "no
				// model".
				return model;
			}
			if (!fileAvailable) {
				myUI.setMessage("View constructing failure", "The file for the view " + viewName
						+ " does not exist.\n" + viewFile, false);
				return model;
			}

			String confirmationStatusMessage = null;
			try {
				model = ViewModelFactory.createModelFromFile(viewFile, myToolServices);

				NexLog.logger().info("Returning model:" + model + "   for view named >" + viewName + "<");
			} catch (FileNotFoundException e) {
				myUI.setMessage("View constructing failure", "The view file was not found for: " + viewName, e, false);
				NexLog.logger().log(
						Level.INFO,
						"Failed to create model. The view file was not found.\n" + viewName + "\n"
								+ NexLog.stackToString(e));

			} catch (SAXException e) {
				// Validation errors are not reported yet. They become a question below so the user
				// can retry without validation.
				confirmationStatusMessage = "Validation error for view: " + viewFile.getAbsolutePath() + ".\n"
						+ getLineAndColumnNumber(e) + "\n" + e.getMessage()
						+ "\n\nDo you want to turn off validation for this view and proceed?\n";
			} catch (IOException e) {
				myUI.setMessage("View constructing failure", "It was not possible to read the view file: " + viewFile,
						e, false);
				NexLog.logger().log(
						Level.INFO,
						"Failed to create model.It was not possible to read the view file.\n" + viewFile + "\n"
								+ NexLog.stackToString(e));

			} catch (ParserConfigurationException e) {
				myUI.setMessage("View constructing failure", "It was not possible to configure the XML parser"
						+ " correctly.\nThe view could not be parsed: " + viewName, e, false);
				NexLog.logger().log(
						Level.INFO,
						"Failed to create model. Configuring parser went wrong\n" + viewName + "\n"
								+ NexLog.stackToString(e));
			}

			if (null != confirmationStatusMessage) {
				if (myUI.getConfirmationToProceed("Validation Error", confirmationStatusMessage, "Yes", "No")) {
					try {
						// This changes the factory's validation setting for every later parse, not
						// only for this file. startView(String, String) sets it again around each
						// lookup.
						ViewModelFactory.setValidate(false);
						model = ViewModelFactory.createModelFromFile(viewFile, myToolServices);
					} catch (Exception e1) {
						myUI.setMessage(
								"Parsing failure",
								"It was not possible to open the view without validation: " + viewFile.getAbsolutePath()
										+ getLineAndColumnNumber(e1), e1, false);
						NexLog.logger().log(
								Level.INFO,
								"Failed to create model. The parsing went wrong\n" + viewFile
										+ getLineAndColumnNumber(e1) + "\n" + NexLog.stackToString(e1));
					}

				}
			}
			return model;
		}
	}

	// ------ Implementation of the ViewServicesI interface

	public void setUI(UI ui) {
		myUI = ui;
	}

	/**
	 * This gets all view names, with separator lines between the groups. All view names in the list returned can be
	 * sent to getViewModel.
	 * 
	 * @return An ordered list of view names
	 */
	public Collection<String> getAvailableViewNames() {
		NexLog.logger().fine("");
		initPreDefinedViews();

		Collection<String> list = new ArrayList<String>();
		list.add("-------PREDEFINED VIEWS------");
		list.add("Containment (MOM based)");
		list.addAll(getPreDefViewNames());

		list.add("-------USER-DEFINED VIEWS-----");
		list.addAll(getUserDefViewNames());
		if (!haveFetchedImportedViewNames) {
			initImportedViewList();
		}
		if (myImportedViewFiles.size() > 0) {
			list.add("-------IMPORTED VIEWS----------");
			list.addAll(getImportedViewNames());
		}

		return list;
	}

	public boolean startView(String viewname, String ldn) {
		NexLog.logger().info("startView:>" + viewname + "<");
		myUI.setStatusMessage("Opening view...");
		ViewType type = ViewType.UNKNOWN;
		// A null name opens the containment view.
		if (null == viewname || viewname.equals("Containment (MOM based)")) {
			viewname = "Containment (MOM based)";
			type = ViewType.CONTAINMENT;
		} else if (viewname.endsWith("  ")) {
			type = ViewType.IMPORTED;
		} else if (viewname.endsWith(" ")) {
			type = ViewType.USERDEFINED;
		} else {
			type = ViewType.PREDEFINED;
		}

		// Validation is on only while this lookup parses the view file, so views opened by other
		// paths are parsed without it.
		ViewModelFactory.setValidate(true);
		boolean viewStarted = startView(viewname, getViewModel(viewname, type), ldn);
		ViewModelFactory.setValidate(false);
		if (!viewStarted) {
			// On failure the view at the current history index is shown again, so the GUI does not
			// stay on a half-opened view.
			setCurrentView();
		}
		return viewStarted;
	}

	/**
	 * Adds a view to the list of available views
	 */
	public void importView(File viewFile) {
		try {
			// Parsed only to check that the file is a valid view. The model is dropped, and
			// getViewModel parses the file again when the view is opened.
			ViewModelFactory.createModelFromFile(viewFile, myToolServices);
		} catch (FileNotFoundException e) {
			myUI.setMessage("The view file to import was not found", "" + viewFile, e, false);
			NexLog.logger().log(
					Level.INFO,
					"Failed to create model. The view file was not found.\n" + viewFile + "\n"
							+ NexLog.stackToString(e));
			return;
		} catch (SAXException e) {
			myUI.setMessage("Parsing failure", "It was not possible to parse the view file: "
					+ viewFile.getAbsolutePath() + getLineAndColumnNumber(e), e, false);
			NexLog.logger().log(
					Level.INFO,
					"Failed to create model. The parsing went wrong\n" + viewFile + getLineAndColumnNumber(e) + "\n"
							+ NexLog.stackToString(e));
			return;
		} catch (IOException e) {
			myUI.setMessage("View reading failure", "It was not possible to read the view file: " + viewFile, e, false);
			NexLog.logger().log(
					Level.INFO,
					"Failed to create model.It was not possible to read the view file.\n" + viewFile + "\n"
							+ NexLog.stackToString(e));
			return;
		} catch (ParserConfigurationException e) {
			myUI.setMessage("Parsing failure", "It was not possible to configure the parser correctly.\nThe view"
					+ " could not be parsed: " + viewFile, e, false);
			NexLog.logger().log(
					Level.INFO,
					"Failed to create model. Configuring parser went wrong\n" + viewFile + "\n"
							+ NexLog.stackToString(e));
			return;
		}

		// when the file has been tested for OK, add it to the list,
		// don't add if something failed.
		addViewFileToImportedViews(viewFile);

		myUI.updateViewNames(getAvailableViewNames());
	}

	/**
	 * Get the line number and column number for SAXParseExceptions. If the exception is not a SAXParseException it just
	 * returns an empty String, if the exception is a SAXParseException, a String containing information about both line
	 * and column are retuned.
	 * 
	 * @param e
	 *            The exception to get the line number and column number from
	 * @return A cleaned String showing both line number and column number.
	 */
	private String getLineAndColumnNumber(Exception e) {
		String lineNumber = null;
		String columnNumber = null;
		String lineAndColumnNumber = "";
		if (e instanceof SAXParseException) {
			int intLineNumber = ((SAXParseException) e).getLineNumber();
			int intColumnNumber = ((SAXParseException) e).getColumnNumber();
			lineNumber = Integer.valueOf(intLineNumber).toString();
			columnNumber = Integer.valueOf(intColumnNumber).toString();
			if (lineNumber.equals("-1")) {
				lineNumber = "<not available>";
			}
			if (columnNumber.equals("-1")) {
				columnNumber = "<not available>";
			}

			lineAndColumnNumber = "\nLine number: " + lineNumber + "\nColumn number: " + columnNumber;
		}
		return lineAndColumnNumber;
	}

	public void destroy() {
		// Every view in the history is destroyed, including the containment view at index 0.
		for (ViewI viewToRemove : myViewHistory) {
			viewToRemove.destroy();
		}
		myViewHistory.clear();
		myToolServices = null;
		myUI = null;

		myViewInfo.destroy();
		myViewInfo = null;
	}

	public void setNextView() {
		ViewI view = getViewFromHistory(+1);
		if (null != view) {
			myUI.setView(view);
			updateButtonStatus();
		}
	}

	public void setPreviousView() {
		/*
		 * The LDNs selected in the current view are remembered, and selected again in the previous view if that is the
		 * containment view.
		 */
		ViewI currentView = getViewFromHistory(0);
		// The selection is read before getViewFromHistory(-1) moves the index, because afterwards
		// index 0 refers to the previous view.
		Collection<String> selectedLDNs = null;
		if (null != currentView) {
			selectedLDNs = currentView.getSelectedLDNsInCollection();
		}
		ViewI view = getViewFromHistory(-1);
		if (null != view) {
			// The containment view is created at startup but initiated lazily, so going back to it
			// may be its first display.
			if (view.getName().equals("Containment (MOM based)") && !view.isInitiated()) {
				initContainmentView();
			}
			myUI.setView(view);
			updateButtonStatus();
			if (view.getName().equals("Containment (MOM based)")) {
				view.selectLDNs(selectedLDNs);
			}
		}
	}

	/**
	 * This is used when a start of a view failed to keep the top view as current.
	 */
	private void setCurrentView() {
		ViewI currentView = getViewFromHistory(0);
		if (null != currentView) {
			Collection<String> selectedLDNs = null;
			selectedLDNs = currentView.getSelectedLDNsInCollection();
			String currentViewName = currentView.getName();

			if (currentViewName.equals("Containment (MOM based)") && !currentView.isInitiated()) {
				initContainmentView();
			}
			myUI.setView(currentView);
			updateButtonStatus();

			if (currentViewName.equals("Containment (MOM based)")) {
				currentView.selectLDNs(selectedLDNs);
			}
		}
	}

	public ViewInfo getViewInfo() {
		return myViewInfo;
	}

	/**
	 * Gets the names for all predefined views. Views whose names start with CPP are left out unless the configuration
	 * makes them visible.
	 * 
	 * @return The names of the views, sorted.
	 */
	public Collection<String> getPreDefViewNames() {
		initPreDefinedViews();
		// A TreeSet gives the sorted, duplicate-free result that getAvailableViewNames lists.
		TreeSet<String> retList = new TreeSet<String>();
		if (myPreDefViews.size() > 0) {
			if (myConfigReader.getCppViewsVisibility()) {
				Set<String> names = myPreDefViews.keySet();
				retList.addAll(names);
			} else {
				Set<String> names = myPreDefViews.keySet();
				for (String name : names) {
					if (!name.startsWith(CPP_BEGINNING)) {
						retList.add(name);
					}
				}
			}
		}
		return retList;
	}

	/**
	 * Gets a list of the names of all user defined library views. This list will get all views contained in the
	 * directory UserDefinedViews in the users home directory. Will only handle xml files and skip all others.
	 * 
	 * @return The names of the views, sorted.
	 */
	public Collection<String> getUserDefViewNames() {
		NexLog.logger().fine("");
		File viewLib = new File(getUserDefDirectory());

		// list() returns null when the directory does not exist or cannot be read. That gives an
		// empty result.
		String[] files = viewLib.list();

		TreeSet<String> list = new TreeSet<String>();
		// the directory may not exist
		if (null != files) {
			for (String file : files) {
				if (file.endsWith(".xml")) {
					StringBuilder viewName = new StringBuilder();
					viewName.append(file.replace(".xml", ""));
					// One trailing space marks a user-defined view, e.g. "Cells.xml" becomes
					// "Cells ".
					viewName.append(" ");
					list.add(viewName.toString());
				}
			}
		}
		NexLog.logger().info("List of user def. views contains " + list.size());
		return list;
	}

	/**
	 * Gets a list of the names of all imported views.
	 * 
	 * @return The names of the views, sorted.
	 */
	public Collection<String> getImportedViewNames() {
		TreeSet<String> list = new TreeSet<String>();
		list.addAll(myImportedViewFiles.keySet());
		return list;
	}

	/**
	 * The directory name for private user defined views. The directory is a sub-directory to the directory
	 * user.home/Ericsson.
	 * 
	 * @return The directory as a path, with correct file separator for the current OS.
	 */
	public String getUserDefDirectory() {
		// For example "/home/u" gives "/home/u/<vendor dir>/UserDefinedViews" on a system that
		// uses "/" as separator.
		String sep = System.getProperty("file.separator");
		return System.getProperty("user.home") + sep + "Ericsson" + sep + PRIVATE_VIEW_DIR_NAME;
	}

	/**
	 * Removes a view with given name from the list of available views
	 */
	public void removeImportedView(String viewname) {
		// Remove all user dependent information
		if (myViewHistory.get(myViewHistoryIndex).getName().equals(viewname)) {
			// removeViewFromHistory refuses to remove the current view, so the GUI steps back
			// first when the imported view is the one shown.
			setPreviousView();
		}
		// The stored column additions for this view are removed together with the view.
		myToolServices.getUserPreferences().removePreference(GuiViewPreferences.getAddedColumnsKey(viewname));
		removeViewFromHistory(viewname);

		myImportedViewFiles.remove(viewname);
		myUI.updateViewNames(getAvailableViewNames());
	}

	/**
	 * This is called when the tool is closed.
	 */
	public void prepareClose() {
		Collection<String> filePaths = new ArrayList<String>();
		for (File file : myImportedViewFiles.values()) {
			filePaths.add(file.getPath());
		}
		try {
			myConfigReader.storeImportedViewPaths(filePaths);
		} catch (Exception e) {
			NexLog.logger().warning(
					"Problem saving settings to file at user home/Ericsson:\n" + NexLog.stackToString(e));
			// myUI may already have been cleared by destroy().
			if (null != myUI) {
				myUI.setMessage("Imported view storage problem",
						"A problem arised when trying to save information about which views you have imported. They"
								+ " will not be imported automatically when the Element Manager is started" + " next time.",
						e, false);
			}
		}
	}

	public File getFileForImportedView(String viewName) {
		return myImportedViewFiles.get(viewName);
	}

	/**
	 * Collects a list of all attribute names existing for all the classes in the current MIM. The list is sorted
	 * ignoring case, and might be empty.
	 * 
	 * @return A Collection of Strings
	 */
	public Collection<String> getMomAttributes() {
		// Names that differ only in case collapse into one entry. The first one added is the one
		// kept.
		TreeSet<String> attributeNames = new TreeSet<String>(new CaseInsensitiveComparator());
		MimModel mim = getMim();
		if (null != mim) {
			Iterator<?> classIter = mim.getClasses();
			while (classIter.hasNext()) {
				MomClass moclass = (MomClass) classIter.next();
				Iterator<?> attributesIter = moclass.getAttributes();
				while (attributesIter.hasNext()) {
					MomAttribute attr = (MomAttribute) attributesIter.next();
					// Interface-only attributes are left out.
					if (!attr.isInterfaceOnly()) {
						attributeNames.add(attr.getName());
					}
				}
			}
		} else {
			NexLog.logger().warning("MIM was null in ViewServices. getMomAttributes will return an empty list.");
		}
		return attributeNames;
	}

	public void deleteMos(String ldns) {
		NodeServices myNodeService = null;
		boolean canProceedToDelete = true;
		MoDeletor myMoDeletor = null;

		try {
			myNodeService = myToolServices.getNodeServices();
		} catch (StartFailureException e1) {
			// Without node services nothing is deleted and nothing is shown to the user.
			canProceedToDelete = false;
		}

		if (canProceedToDelete) {
			try {
				myMoDeletor = new MoDeletor(myNodeService, ldns);
				// If this check fails, no MO is deleted, as the message says.
				myMoDeletor.preConditionCheck();
			} catch (MoDeleteException e) {
				String errorLdn = e.getLdn();
				myUI.setMessage("It is not possible to delete the MO ", errorLdn + "\nNo MO has been deleted.", e,
						false);
				NexLog.logger().log(Level.INFO, "It is not possible to delete the MO:" + errorLdn);
				canProceedToDelete = false;
			}
		}
		if (canProceedToDelete) {
			String theHostAddress = myToolServices.getHostName();
			String ldnList = myMoDeletor.getDeletedMosList();
			String messageText = "The following MO(s) will be deleted on the node " + theHostAddress + "\n" + ldnList
					+ "\nDo you want to proceed?";
			String deletionTitle = "Confirm Deletion";
			if (myUI.getConfirmationToProceed(deletionTitle, messageText, "Delete", "Cancel")) {
				DeleteMoExecutor myDeleteRunner = new DeleteMoExecutor(myMoDeletor, myToolServices, myUI);
				// The deletion runs on its own thread after the user confirms, so this method
				// returns before the MOs are gone.
				new Thread(myDeleteRunner, "DeleteMoExrcutor").start();
				myUI.setStatusMessage("Delete MO(s) requested...");
			}
		}
	}

	// --------- Private methods

	/**
	 * Starts a view with the given name and model. When a new View added to the view history, it has to be done here.
	 * 
	 * @param viewName
	 *            The name of the view.
	 * @param model
	 *            The model of the view.
	 * @param ldn
	 *            The LDN for the MO that is the root of the view. This is used for instance when a view is opened from
	 *            MO Info dialog.
	 */
	private boolean startView(String viewName, ViewModelI model, String ldn) {
		NexLog.logger().info(
				"Will open view with viewName: \"" + viewName + "\" ldn: \"" + ldn + "\" in thread: \""
						+ Thread.currentThread().getName() + "\"");
		// find the containment view
		if (viewName.equals("Containment (MOM based)")) {
			// The containment view always counts as started and never goes through the model
			// checks below.
			startContainmentView(ldn);
			return true;
		}
		// the other views
		if (null == model) {
			NexLog.logger().warning("Cannot open the view: " + viewName + "No model was found.");
			myUI.setMessage("The selected view cannot be opened", "Model can not be created", false);
			// A history with fewer than two entries holds only the containment view, so the GUI
			// falls back to showing it.
			if (myViewHistory.size() < 2) {
				startContainmentView(ldn);
			}
			return false;
		}

		// -- Find the right topMo
		boolean foundTop = false;
		Mo topMo = null;
		NodeServices nodeServ = null;
		CmService cm = null;
		try {
			nodeServ = myToolServices.getNodeServices();
			cm = nodeServ.getNode().getCmService();
		} catch (StartFailureException e) {
			NexLog.logger().log(Level.SEVERE, "Failed to get NEAL node.\n" + NexLog.stackToString(e)); // log the problem
			myUI.setStatusMessage("");
			myUI.setMessage("Node connection is lost...", e, true);
			return false;
		}
		ViewElementDataI topData = model.getTopViewElementData();
		if (topData == null) {
			NexLog.logger().warning("Cannot open the view: " + viewName + "No top data was found.");
			myUI.setMessage("The selected view cannot be opened", "Model can not be parsed", false);
			if (myViewHistory.size() < 2) {
				startContainmentView(ldn);
			}
			return false;
		}

		Collection<Query> queries = topData.getQueries();
		// Use the given LDN as top MO if it matches the single unfiltered top query
		if (null != ldn) {
			String className = MoClassResolver.resolveMoClassFromLdn(ldn);
			// The given LDN is used as top MO only when its class is one of the model's top
			// classes and the model has exactly one query with an empty search expression.
			// Otherwise the queries below pick the top MO.
			if (!className.equals("") && model.getTopMoClasses().contains(className) && 1 == queries.size()
					&& (queries.iterator().next()).getSearchExpression().equals("")) {
				topMo = cm.getMo(ldn);
				// An LDN naming an MO that does not exist falls through to the query search.
				if (topMo.exists()) {
					foundTop = true;
				} else {
					topMo = null;
				}
			}
		}

		if (!foundTop) {
			// Search for the top MO with the queries
			LinkedList<Mo> list = new LinkedList<Mo>();
			list = getSubMOsAsSearchResult(queries, cm);
			if (!foundTop && list.isEmpty()) { // Not possible to draw the view
				StringBuilder classes = new StringBuilder();
				for (String aClass : model.getTopMoClasses()) {
					classes.append(aClass);
					classes.append(" ");
				}
				myUI.setStatusMessage("");
				myUI.setMessage("The selected view cannot be opened", "Found no MO of class " + classes.toString(),
						false);
				NexLog.logger().fine("Found no MO instance to top MO. Returning");
				return false;
			}

			// Several matches make the user choose. A cancelled choice aborts the start without
			// changing the history.
			if (!foundTop && list.size() > 1) {
				// Let the user choose the top MO
				topMo = myUI.askForTopMo(list);
				if (null == topMo) {
					myUI.setStatusMessage("");
					NexLog.logger().fine("User did not select a top MO. Returning");
					return false;
				}
				foundTop = true;
			} else if (!foundTop && 1 == list.size()) {
				// The only search result is the top MO
				topMo = list.getFirst();
				foundTop = true;
			}
		}

		// -- top MO found.
		if (foundTop) {
			// Create ViewElement etc
			ViewElementI viewElem = ViewElementFactory.createViewElement(model, nodeServ, topData, topMo);
			ViewI view = ViewFactory.createView(viewName);
			view.init(viewElem, model, model.getEmbeddedClassNames(), myUI, myToolServices, this);

			NexLog.logger().fine("Setting the view " + view.getName() + " to the GUI");
			// Adding the view drops every view ahead of the current index, as in browser history.
			addViewToHistory(view);

			myUI.setView(view);
			// The expand level is applied after setView.
			view.expandToLevel(model.getExpandLevel());
		}
		NexLog.logger().fine("At end");
		return true;
	}

	/**
	 * @param direction
	 *            Negative for backwards button (previous view), 0 for just getting the current view, and positive for
	 *            next (forward) button.
	 * @return The view, or null if there is no view in the given direction.
	 */
	private ViewI getViewFromHistory(int direction) {
		NexLog.logger().fine("direction: " + direction + " myViewHistoryIndex: " + myViewHistoryIndex);
		ViewI view = null;
		// With 0 the index does not move. Any other value moves it by exactly one step in that
		// direction, so only the sign matters.
		if (0 == direction) {
			// Assumes myViewHistoryIndex is a valid index. The constructor guarantees index 0 at
			// least.
			return myViewHistory.get(myViewHistoryIndex);
		}
		if (direction > 0) {
			if (myViewHistoryIndex >= myViewHistory.size() - 1) {
				return null; // at the end, no more views forward
			}
			myViewHistoryIndex++;
			view = myViewHistory.get(myViewHistoryIndex);
		} else if (direction < 0) {
			if (myViewHistoryIndex <= 0) {
				return null; // reached the first view
			}
			myViewHistoryIndex--;
			view = myViewHistory.get(myViewHistoryIndex);
		}
		return view;
	}

	/**
	 * Destroys a view and removes the view from the history. A request to remove the current view is ignored. The user
	 * can not request a view to be removed from history, only the ViewServices will do that when it has to.
	 * 
	 * @param viewname
	 *            The view that should be destroyed and removed.
	 */
	private void removeViewFromHistory(String viewname) {
		NexLog.logger().fine("Will remove view from history: " + viewname);
		// place tracks the list index of view, because ListIterator.remove() gives no index.
		int place = 0;
		ListIterator<ViewI> iter = myViewHistory.listIterator(place);
		while (iter.hasNext()) {
			ViewI view = iter.next();
			if (!(view.getName()).equals(viewname)) {
				place++;
				continue;
			}
			if (place == myViewHistoryIndex) {
				// It is never ok to remove the current view.
				NexLog.logger().warning("Got a request to remove the view that is current view.");
				return;
			}
			view.destroy();
			iter.remove();
			// Keeps the index on the same view. For history [C, A, B] at index 2, removing A gives
			// [C, B] at index 1.
			if (place < myViewHistoryIndex) {
				myViewHistoryIndex--;
			}
			break; // only the first view with the name is removed
		}
		updateButtonStatus();
	}

	/**
	 * Do not call this without checking that there are no MOs in an ongoing operation, since the gui-related objects
	 * etc will be destroyed, so renders impossible to get data.
	 * 
	 * @param view
	 */
	private void addViewToHistory(ViewI view) {
		NexLog.logger().fine("view: " + view.getName() + " myViewHistoryIndex: " + myViewHistoryIndex);
		// For history [C, A, B] at index 1, adding D destroys B and leaves [C, A, D] at index 2.
		ListIterator<ViewI> iter = myViewHistory.listIterator(myViewHistoryIndex + 1);
		while (iter.hasNext()) { // remove all views from the history toward
			// the end
			ViewI viewToRemove = iter.next();
			viewToRemove.destroy();
			iter.remove();
		}
		myViewHistory.add(view);
		myViewHistoryIndex++;
		updateButtonStatus();
	}

	/**
	 * Called when the view history has changed, to update the button's enabled status.
	 */
	private void updateButtonStatus() {
		// Called from the constructor before setUI and after destroy(), when myUI is null.
		if (null == myUI) {
			return;
		}
		// Disable the forward view button if at end of history.
		if (myViewHistoryIndex < myViewHistory.size() - 1) {
			myUI.enableForwardView(true);
		} else {
			myUI.enableForwardView(false);
		}
		// Disable the backward view button if at first of history.
		if (myViewHistoryIndex > 0) {
			myUI.enableBackwardView(true);
		} else {
			myUI.enableBackwardView(false);
		}
	}

	/**
	 * Creates a File object for a private view in the library directory.
	 * 
	 * @param viewName
	 *            The name of the view.
	 * @return The file object.
	 */
	private File getPrivateViewFile(String viewName) {
		NexLog.logger().info("viewName: " + viewName);
		String sep = System.getProperty("file.separator");
		String viewLib = getUserDefDirectory();
		// trim() strips the one-space user-defined marker, e.g. "Cells " becomes ".../Cells.xml".
		File viewFile = new File(viewLib + sep + viewName.trim() + ".xml");
		NexLog.logger().fine("View path: " + viewFile.getPath() + "\n absolute path: " + viewFile.getAbsolutePath());
		return viewFile;
	}

	private MimModel getMim() {
		// Cached once fetched. A failure leaves it null, so the next call tries again.
		if (null == myMim) {
			try {
				myMim = myToolServices.getNodeServices().getMimModel();
			} catch (StartFailureException e) {
				myMim = null;
			}
		}
		return myMim;
	}

	private LinkedList<Mo> getSubMOsAsSearchResult(Collection<Query> queries, CmService cm) {
		LinkedList<Mo> returnList = new LinkedList<Mo>();
		for (Query qu : queries) {
			String searchRootLdn = null;
			searchRootLdn = qu.getSearchRoot();
			if (searchRootLdn == null || searchRootLdn.length() == 0) {
				// A query without a search root searches from ManagedElement=1.
				searchRootLdn = "ManagedElement=1";
			}
			Mo rootMo = cm.getMo(searchRootLdn);

			// A ManagedElement query returns the root MO itself, and its search expression is not
			// applied.
			if (qu.getMoClass().equals("ManagedElement")) {
				returnList.add(rootMo);
				continue;
			}

			String anMoClassExp = qu.getMoClass();
			ArrayList<String> moClasses = new ArrayList<String>();

			// A class pattern may resolve to several MOM classes, each searched in turn. If
			// resolution fails, the query is skipped silently.
			if (MoClassResolver.isRegExp(anMoClassExp)) {
				try {
					moClasses = MoClassResolver.resolveMoClass(getMim(), anMoClassExp);
				} catch (Exception e) {
					continue;
				}
			} else {
				moClasses.add(anMoClassExp);
			}

			for (String aClass : moClasses) {
				try {
					// The same MO can be added more than once when several queries or classes
					// match it.
					Mo[] mos = rootMo.getChildren(aClass, qu.getSearchExpression(), qu.getSearchScope(), null);
					for (int i = 0; i < mos.length; i++) {
						returnList.add(mos[i]);
					}
				} catch (Exception e) {
					NexLog.logger().warning("Can not get children mos for the MO:  " + rootMo.toString());
				}
			}
		}

		return returnList;
	}

	/**
	 * Gets a reference to the containment view model. It is created and initiated only if needed, so just asking for
	 * the model will not be a costly operation.
	 * 
	 * @return The containment model.
	 */
	private ViewModelI getContainmentModel() {
		if (null == myContainmentModel) {
			myContainmentModel = ViewModelFactory.createContainmentModel();
		}
		return myContainmentModel;
	}

	/**
	 * This is for when the user has chosen "Containment (MOM based)" from the view list, or when the history functions
	 * wants to show the first view. Will set the containment view as current view. The initialization is only done
	 * when needed, i.e. now.
	 * 
	 * @param ldn
	 *            The LDN for the MO that is the root of the view. This is used for instance when a view is opened from
	 *            MO Info dialog.
	 */
	private void startContainmentView(String ldn) {
		if (null == myContainmentView || !myContainmentView.isInitiated()) {
			initContainmentView();
		}
		myUI.setView(myContainmentView);
		// The index is set to 0 without dropping later entries, so the forward button can still
		// return to them.
		myViewHistoryIndex = 0; // since it will always be at zero....
		updateButtonStatus();
		if (null != ldn && ldn.length() > 0) { // select another LDN, if
			// chosen.
			String[] ldnArr = ldn.split(";");
			ArrayList<String> ldnCollection = new ArrayList<String>(ldnArr.length);
			for (int i = 0; i < ldnArr.length; i++) {
				ldnCollection.add(ldnArr[i]);
			}
			myContainmentView.selectLDNs(ldnCollection);
		}
	}

	/**
	 * Gets the model for the view decided by the view name.
	 * 
	 * @param viewName
	 * @return The model, or null if none could be created.
	 */
	private ViewModelI getPreDefViewModel(String viewName) {
		NexLog.logger().fine("Getting predefined model for view: " + viewName);
		// Only models that were built are cached. A view that failed is read and parsed again on
		// the next request.
		if (myPreDefViewModels.containsKey(viewName)) {
			return myPreDefViewModels.get(viewName);
		}
		ViewModelI aModel = null;
		initPreDefinedViews();
		try {
			InputSource source = ViewJarfileReader.getViewInputSource(viewName, myPreDefViews);
			if (null == source) {
				NexLog.logger().warning("No source could be created for " + viewName);
				return null;
			}
			aModel = ViewModelFactory.createModelFromSource(source, myToolServices);

			// Imported and user-defined models are never cached. They are parsed from file each
			// time.
			myPreDefViewModels.put(viewName, aModel); // put the model into storage, only if a model was created.
		} catch (ViewFileReaderException e) {
			if (e.isReadFile()) {
				myUI.setMessage("View constructing failure", "Problem reading the view: " + viewName, e, false);
			} else {
				myUI.setMessage("View constructing failure", "It was not possible to construct the view: " + viewName,
						e, false);
			}
			NexLog.logger().info("It was not possible to read the view file.\n" + viewName + "\n" + NexLog.stackToString(e));
		} catch (SAXException e) {
			myUI.setMessage("View constructing failure", "It was not possible to parse the view: " + viewName
					+ getLineAndColumnNumber(e), e, false);
			NexLog.logger().info(
					"It was not possible to parse the view file.\n" + viewName + getLineAndColumnNumber(e) + "\n"
							+ NexLog.stackToString(e));
		} catch (IOException e) {
			myUI.setMessage("View constructing failure", "It was not possible to read the view: " + viewName, e, false);
			NexLog.logger().info("It was not possible to read the view file.\n" + viewName + "\n" + NexLog.stackToString(e));
		} catch (ParserConfigurationException e) {
			myUI.setMessage("View constructing failure", "It was not possible to configure the XML parser"
					+ " correctly.\nThe view could not be parsed: " + viewName, e, false);
			NexLog.logger().info(
					"Parser configuration exception. View file:\n" + viewName + "\n" + NexLog.stackToString(e));
		}
		return aModel;
	}

	/**
	 * Creates the containment view and puts it into the view history. It is not initiated here.
	 */
	private void createContainmentView() {
		NexLog.logger().info("");
		myContainmentView = ViewFactory.createView("Containment (MOM based)");
		NexLog.logger().fine("Setting containment view to view history");
		// Called from the constructor, so this fills history index 0 and moves myViewHistoryIndex
		// from -1 to 0.
		addViewToHistory(myContainmentView); // must at least create the view
		// here, so the history functions can use it
	}

	/**
	 * Initiation of the containment view is done when needed, i.e. not at startup.
	 */
	private void initContainmentView() {
		NexLog.logger().info("");
		if (null == myContainmentView) {
			createContainmentView();
		}
		// The containment view is initiated at most once. A failed node lookup leaves it
		// uninitiated, so a later call tries again.
		if (null != myContainmentView && !myContainmentView.isInitiated()) {
			ViewModelI model = getContainmentModel();
			Mo topMo = null;
			NodeServices nodeServ = null;
			CmService cm = null;
			try {
				nodeServ = myToolServices.getNodeServices();
				cm = nodeServ.getNode().getCmService();
			} catch (Exception e) {
				NexLog.logger().log(Level.SEVERE, "Failed to get NEAL node.\n" + NexLog.stackToString(e)); // log the problem
				myUI.setMessage("No contact whith the node. Please, exit and restart.", e, true);
				return;
			}

			// The containment view is always rooted at ManagedElement=1.
			topMo = cm.getMo("ManagedElement=1");
			ViewElementDataI data = model.getTopViewElementData();
			ViewElementI viewElem = ViewElementFactory.createViewElement(model, nodeServ, data, topMo);

			myContainmentView.init(viewElem, model, model.getEmbeddedClassNames(), myUI, myToolServices, this);
		}
	}

	/**
	 * Reads the stored paths of the imported views and adds them to the imported views.
	 */
	private void initImportedViewList() {
		Collection<String> paths = myConfigReader.readImportedViewPaths();
		for (String path : paths) {
			// Stored paths are added without checking that the files still exist. A missing file
			// is reported only when the view is opened.
			addViewFileToImportedViews(new File(path));
		}

		// Set after the loop, so the stored paths are read only once per instance.
		haveFetchedImportedViewNames = true;
	}

	/**
	 * The view file is added to the collection of views. A view with the same name as an already included view
	 * replaces the earlier one.
	 * 
	 * @param viewFile
	 */
	private void addViewFileToImportedViews(File viewFile) {
		String viewName = viewFile.getName();
		// Only the text after the last dot is cut, e.g. "a.b.xml" gives "a.b  ". A name without a
		// dot is kept whole.
		int end = viewFile.getName().lastIndexOf(".");
		if (end > -1) {
			// remove the file extension from the name
			viewName = viewFile.getName().substring(0, end);
		}
		// two trailing spaces mark the view as imported
		viewName = viewName + "  ";
		// A later file with the same base name replaces the earlier one, even when it is in
		// another directory.
		myImportedViewFiles.put(viewName, viewFile);
	}

	private class CaseInsensitiveComparator implements Comparator<String> {
		public int compare(String o1, String o2) {
			return o1.compareToIgnoreCase(o2);
		}
	}

}
