/*
 * Builds view models by parsing view XML into XmlModel, from a file, from any SAX input source, or
 * from the fixed containment view. The static validate flag set through setValidate is read each
 * time a file or source model is made, so it only affects models created after the call.
 */
package se.elnolia.cello.nex.viewservices;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.model.ViewModelI;
import se.elnolia.cello.nex.viewservices.model.XmlModel;

/**
 * Creates view models from view XML.
 */
public final class ViewModelFactory {

	/** The containment view: all MOs below ManagedElement=1. */
	private static final String CONTAINMENT_VIEW = "<view><MO><filter MoClass=\"ManagedElement\"/><containment/></MO></view>";

	private static boolean validate = false;

	private ViewModelFactory() {
	}

	/**
	 * @param validateXml true if the next models are to be validated against the grammar their XML names.
	 */
	public static void setValidate(boolean validateXml) {
		validate = validateXml;
	}

	public static ViewModelI createModelFromFile(File viewFile, ToolServicesI toolServices) throws IOException,
			SAXException, ParserConfigurationException {
		// The file's URI becomes the system id, so the parser opens the file itself and resolves
		// relative references against the file's location.
		return createModelFromSource(new InputSource(viewFile.toURI().toString()), toolServices);
	}

	public static ViewModelI createModelFromSource(InputSource source, ToolServicesI toolServices) throws IOException,
			SAXException, ParserConfigurationException {
		return new XmlModel(source, toolServices, validate);
	}

	public static ViewModelI createContainmentModel() {
		try {
			// Built with the two-argument XmlModel constructor and no tool services; the XML is a
			// constant, so a parse failure is rethrown unchecked and callers need no handler.
			return new XmlModel(new InputSource(new StringReader(CONTAINMENT_VIEW)), null);
		} catch (Exception e) {
			throw new IllegalStateException("The containment view cannot be parsed", e);
		}
	}
}
