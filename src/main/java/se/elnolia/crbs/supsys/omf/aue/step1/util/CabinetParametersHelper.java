package se.elnolia.crbs.supsys.omf.aue.step1.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.MoAccessor;
import se.elnolia.cello.aueframework.common.AueContext;
import se.elnolia.cello.managedelement.ManagedElementMo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.swmanagement.LoadModuleMo;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.crbs.omf.aue.common.CrbsAueException;
import se.elnolia.crbs.omf.aue.common.logging.AbstractLogger;
import se.elnolia.crbs.omf.aue.common.logging.LoggingService;
import se.elnolia.crbs.omf.aue.common.util.AueUtil;

/**
 * Provide utility functions for reading cabinet parameters from
 * RbsCabinetParametersLm.xml.
 */
public class CabinetParametersHelper extends DefaultHandler {

    private static final String PROFILE_EXTENDED = "ProfileExtended";

    private static final String PROFILE_STANDARD = "ProfileStandard";

    private static final Class THIS_CLASS = CabinetParametersHelper.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String CABINET = "Cabinet";
    private static final String EXTERNAL_NODES = "ExternalNodes";
    private static final String CLIMATE_REGULATION = "ClimateRegulationSystem";
    private static final String TYPE = "type";
    private static final String VALUE = "value";

    private static final String MANAGED_ELEMENT_LDN = "ManagedElement=1";

    public static final String XML_FILE_NAME = "RbsCabinetParametersLm.xml";
    /**
     * "cabinet" plus the platform separator, e.g. "cabinet/" where the separator is "/".
     */
    public static final String XML_FILE_SUBPATH = new StringBuffer().append("cabinet").append(File.separator).toString();

    private static final String CABINETPAR_CXC_CRBS = "CXC2010275/";

    // Used to get substring containing an RBS cabinet type from a String.
    private static final String CABINET_TYPE_START_STRING = "RBS";
    /**
     * "RBS" followed by four characters, e.g. RBS6102.
     */
    private static final int CABINET_TYPE_LENGTH = 7;
    // Used by removeSpaces to detect spaces in a String.
    private static final char SPACE_CHARACTER = ' ';

    /**
     * Filtered cabinet type of the last parse; compared in parseIfNecessary and matched against
     * Cabinet type attributes.
     */
    private String cabinetType = "";

    private int defaultNumberOfExternalNodes = 0;

    private String climateRegulationSystem = null;

    private String standardParameters = null;
    private String extendedParameters = null;

    /**
     * Set once the matching Cabinet element closes; makes the handler ignore the rest of the
     * document.
     */
    private boolean done = false;

    private boolean foundCabinet = false;

    /**
     * True when the file mentions ClimateRegulationSystem anywhere; profiles then count only
     * inside a matching climate block.
     */
    private boolean useClimateRegulationSystem = false;
    /**
     * True only between the start and end of the ClimateRegulationSystem element whose value
     * matched.
     */
    private boolean foundClimateRegulationSystem = false;

    private boolean isParsed = false;

    /**
     * Climate system used for the cached parse; compared with climateRegulationSystem to decide
     * whether to parse again.
     */
    private String parsedClimateRegulationSystem = null;

    /**
     * Get the default no of external nodes to configure for this node.
     * 
     * @return the number of external nodes to set as default
     * @throws CrbsAueException
     */
    public int getDefaultNumberOfExternalNodes(AueContext context) throws CrbsAueException {
        String productName = getProductNameFromManagedElementMO(context);
        parseIfNecessary(context, productName);
        // Unlike the profile getters, which return null when nothing matched, a missing cabinet is
        // an error here.
        if (!foundCabinet) {
            throw new CrbsAueException(new StringBuffer().append("Failed to find cabinet type \"").append(cabinetType).append(
                    "\" in CabinetParameters file").toString());
        }

        return defaultNumberOfExternalNodes;
    }

    /**
     * Get the supported standard parameters for this node.
     * 
     * @return a string with comma separated parameter profile names
     * @throws CrbsAueException
     */
    public String getStandardParameters(AueContext context) throws CrbsAueException {
        // Uses the climate regulation system left by an earlier call, which is null until one of
        // the overloads taking it has been called.
        String productName = getProductNameFromManagedElementMO(context);
        parseIfNecessary(context, productName);
        return standardParameters;
    }

    /**
     * Get the supported standard parameters for this node and specified climate
     * regulation system.
     * 
     * @param climateRegulationSystem
     *            must be a valid climate regulation system name
     * @return a string with comma separated parameter profile names
     * @throws CrbsAueException
     */
    public String getStandardParameters(AueContext context, String climateRegulationSystem) throws CrbsAueException {
        // This field persists across calls, so the overloads without a climate system argument
        // keep using the last value set here.
        this.climateRegulationSystem = climateRegulationSystem;
        String productName = getProductNameFromManagedElementMO(context);
        parseIfNecessary(context, productName);
        return standardParameters;
    }

    /**
     * Get the supported standard parameters for the specified product name and
     * climate regulation system.
     * 
     * @param productName
     *            comes from the real node, can have many valid values
     * @param climateRegulationSystem
     *            must be a valid climate regulation system name
     * @return a string with comma separated parameter profile names
     * @throws CrbsAueException
     */
    public String getStandardParameters(AueContext context, String productName, String climateRegulationSystem)
            throws CrbsAueException {
        this.climateRegulationSystem = climateRegulationSystem;
        parseIfNecessary(context, productName);
        return standardParameters;
    }

    /**
     * Get the supported extended parameters for this node.
     * 
     * @return a string with comma separated parameter profile names
     * @throws CrbsAueException
     */
    public String getExtendedParameters(AueContext context) throws CrbsAueException {
        String productName = getProductNameFromManagedElementMO(context);
        parseIfNecessary(context, productName);
        return extendedParameters;
    }

    /**
     * Get the supported extended parameters for this node and specified climate
     * regulation system.
     * 
     * @param climateRegulationSystem
     *            must be a valid climate regulation system name
     * @return a string with comma separated parameter profile names
     * @throws CrbsAueException
     */
    public String getExtendedParameters(AueContext context, String climateRegulationSystem) throws CrbsAueException {
        this.climateRegulationSystem = climateRegulationSystem;
        String productName = getProductNameFromManagedElementMO(context);
        parseIfNecessary(context, productName);
        return extendedParameters;
    }

    /**
     * Get the supported extended parameters for the specified product name and
     * climate regulation system.
     * 
     * @param productName
     *            comes from the real node, can have many valid values
     * @param climateRegulationSystem
     *            must be a valid climate regulation system name
     * @return a string with comma separated parameter profile names
     * @throws CrbsAueException
     */
    public String getExtendedParameters(AueContext context, String productName, String climateRegulationSystem)
            throws CrbsAueException {
        this.climateRegulationSystem = climateRegulationSystem;
        parseIfNecessary(context, productName);
        return extendedParameters;
    }

    private void parseIfNecessary(AueContext context, String productName) throws CrbsAueException {
        String filteredCabinetType = filterCabinetType(productName);
        // The cached result is reused only while both the filtered cabinet type and the climate
        // regulation system equal those of the last successful parse. A change in either re-reads
        // the file from the node and parses it again.
        if (!isParsed || !Objects.equals(filteredCabinetType, cabinetType)
                || !Objects.equals(climateRegulationSystem, parsedClimateRegulationSystem)) {
            // Cleared before any work so that if a lookup, read or parse below throws, the next
            // call parses again instead of returning half-updated results.
            isParsed = false;
            cabinetType = filteredCabinetType;
            String filePath = getFilePathFromLoadModuleMo(context);
            String fileName = getCabinetParamtersFilePath(filePath);
            String cabParamsFileContent = getCabParamsFileContent(fileName);
            // This is a plain text search over the whole file. If the word appears anywhere,
            // profiles are only accepted inside a ClimateRegulationSystem element whose value
            // equals climateRegulationSystem, so a null or unmatched system then yields null
            // profiles.
            useClimateRegulationSystem = (cabParamsFileContent.indexOf(CLIMATE_REGULATION) != -1);
            // Reset so a profile from an earlier cabinet or climate system is never returned when
            // the new match has no such element; the getters then return null.
            standardParameters = null;
            extendedParameters = null;
            parse(cabParamsFileContent);
            // Recorded only after parse succeeds, together with cabinetType set above, so these
            // two fields describe the data now held.
            parsedClimateRegulationSystem = climateRegulationSystem;
            isParsed = true;
        }
    }

    /**
     * Reads productName attribute string from the ManagedElement=1 MO.
     * 
     * @param context
     *            AueContext object from the FunctionalDriver interface
     * @return String representation of the ManagedElement=1 MO productName
     *         attribute
     * @throws CrbsAueException
     *             thrown in case: - ManagedElement=1 can not be found, or -
     *             productName can not be read
     */
    public String getProductNameFromManagedElementMO(AueContext context) throws CrbsAueException {
        logger.traceEnter(THIS_CLASS, "getProductNameFromManagedElementMO");

        try {
            // Only a CollectorContext is accepted; any other AueContext fails the cast with
            // ClassCastException.
            CollectorContext collectorContext = (CollectorContext) context;
            MoAccessor moAccessor = collectorContext.getMoAccessor();
            ManagedElementMo moMe = (ManagedElementMo) moAccessor.lookup(MANAGED_ELEMENT_LDN);
            // A null lookup result is reported as a CrbsAueException, as is a MoAccessException
            // below.
            if (null == moMe) {
                throw new CrbsAueException("Can't find ManagedElement=1");
            }
            String productName = moMe.getProductName(null);
            logger.traceReturn(THIS_CLASS, new StringBuffer().append("getProductNameFromManagedElementMO - productName: ").append(productName).toString());
            return productName;
        } catch (MoAccessException e) {
            throw new CrbsAueException("Failed to find read productName from ManagedElement.", e);
        }
    }

    /**
     * Get the valid cabinet type out of a product name by removing any
     * trailing "L", "W" or "G" characters, e.g. RBS6201L is turned into
     * RBS6201.
     * 
     * @param typeName
     *            the product name
     * @return String representation of cabinet type string in cabinet parameter
     *         file
     */
    public String filterCabinetType(String typeName) {
        String result = typeName;
        // Suffix letters are stripped repeatedly, e.g. "RBS6201LW" becomes "RBS6201". Null is
        // returned unchanged and a name made only of these letters becomes "".
        if ((result != null) && (result.endsWith("L") || result.endsWith("W") || result.endsWith("G"))) {
            result = result.substring(0, result.length() - 1);
            result = filterCabinetType(result);
        }
        return result;
    }

    /**
     * Helper function for extracting a cabinet type (e.g. RBS6102) from a
     * product name string (e.g. RBS6102/R3A)
     * 
     * @param productName
     *            the product name to extract the cabinet type from
     * @return upper case cabinet type string e.g. RBS6102, or empty string
     */
    public static String getValidCabinetTypeFromProductName(String productName) {
        // productName must not be null; toUpperCase would throw NullPointerException.
        logger.traceEnter(THIS_CLASS, "getValidCabinetTypeFromProductName()");
        // Convert the cabinet type to uppercase to match label text in
        // parameter file.
        String uppercaseProductName = productName.toUpperCase();
        // Make sure no spaces are left in the cabinet type string.
        String stripedProductName = removeSpaces(uppercaseProductName);
        String cabinetType = "";
        int startOfCabinetType = stripedProductName.indexOf(CABINET_TYPE_START_STRING);
        // Takes the first "RBS" and seven characters from there, e.g. "rbs 6102/R3A" becomes
        // "RBS6102/R3A" and yields "RBS6102". Fewer than seven characters from that point yield
        // "".
        if (startOfCabinetType >= 0 && stripedProductName.length() >= (startOfCabinetType + CABINET_TYPE_LENGTH)) {
            cabinetType = stripedProductName.substring(startOfCabinetType, (startOfCabinetType + CABINET_TYPE_LENGTH));
        } else {
            cabinetType = "";
        }
        // Special handling for RBS6201, which maps to RBS6201V2.
        if ("RBS6201".equals(cabinetType)) {
            cabinetType = "RBS6201V2";
        }
        logger.traceReturn(THIS_CLASS, "getValidCabinetTypeFromProductName()");
        return cabinetType;
    }

    /**
     * Remove any spaces in a string.
     * 
     * @param text
     *            String to convert
     * @return copy of <code>text</code> with all spaces removed
     */
    public static String removeSpaces(String text) {
        logger.traceEnter(THIS_CLASS, new StringBuffer().append("stripSpaces() - text: ").append(text).toString());
        StringBuffer textBuffer = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only the ASCII space is removed; tabs and other whitespace stay.
            if (SPACE_CHARACTER != c) {
                textBuffer.append(c);
            }
        }
        logger.traceReturn(THIS_CLASS, "stripSpaces()");
        return textBuffer.toString();
    }

    /**
     * Obtain the local path of the CXC2010275 Loadmodule in the upgrading
     * UpgradePackage.
     * 
     * @param context
     *            AueContext object from the FunctionalDriver interface
     * @return String containing the local path of the Loadmodule
     * @throws CrbsAueException
     *             thrown in case: - there are no {#link UpgradePackageMo} MOs,
     *             or - no {#link UpgradePackageMo} is upgrading, or - the
     *             Loadmodule can not be found, or - the MO attributes can not
     *             be read
     */
    private String getFilePathFromLoadModuleMo(AueContext context) throws CrbsAueException {
        logger.traceEnter(THIS_CLASS, "getFilePathFromLoadModuleMo");

        UpgradePackageMo upgradePackageMo = null;
        String loadModuleFilePath = null;

        CollectorContext collectorContext = (CollectorContext) context;
        MoAccessor moAccessor = collectorContext.getMoAccessor();

        try {
            MoIterator upgradePackageMoFoundList = moAccessor.lookupType("UpgradePackage");
            if (upgradePackageMoFoundList == null) {
                throw new CrbsAueException("Can not find any UpgradePackage MO.");
            }

            // The first package found in state 2 is used; any others are not checked.
            while (upgradePackageMoFoundList.hasMoreElements()) {
                UpgradePackageMo tempUpgradePackageMo = (UpgradePackageMo) upgradePackageMoFoundList.nextMo();
                // State 2 is the upgrading state.
                if (2 == tempUpgradePackageMo.getState(null)) {
                    upgradePackageMo = tempUpgradePackageMo;
                    break;
                }
            }
            // Also reached when UpgradePackage MOs exist but none is in the upgrading state.
            if (upgradePackageMo == null) {
                throw new CrbsAueException("No Upgrading UpgradePackage Mo Found.");
            }

            // Go through all loadmodules.
            ManagedObject[] lms = upgradePackageMo.getLoadModuleList(null);
            for (int i = 0; i < lms.length; i++) {

                // Proceed when the CXC2010275 loadmodule is reached.
                ManagedObject moChild = lms[i];
                // Matched by substring of the relative name, so the first load module whose name
                // contains it is used.
                if (moChild.getRelativeDistinguishedName().indexOf(CABINETPAR_CXC_CRBS) > -1) {
                    loadModuleFilePath = ((LoadModuleMo) moChild).getLoadModuleFilePath(null);
                    logger.traceDebug(THIS_CLASS, new StringBuffer().append("Read local path from Loadmodule ").append(moChild.getLocalDistinguishedName()).toString());
                    break;
                }

            }

            // Covers an upgrading package without a matching load module, and a matching module
            // whose path was read as null.
            if (loadModuleFilePath == null) {
                throw new CrbsAueException(new StringBuffer().append("Loadmodule ").append(CABINETPAR_CXC_CRBS)
                        .append(" is missing in current upgrade package: ").append(upgradePackageMo.getRelativeDistinguishedName())
                        .append(". Unable to set cabinet parameters.").toString());
            }
        } catch (MoAccessException mae) {
            throw new CrbsAueException(new StringBuffer().append("Failed to find Loadmodule ").append(CABINETPAR_CXC_CRBS).append('.').toString(), mae);
        }

        logger.traceReturn(THIS_CLASS, new StringBuffer().append("getFilePathFromLoadModuleMo = '").append(loadModuleFilePath).append("'").toString());
        return loadModuleFilePath;
    }

    /**
     * Obtain the location of RbsCabinetParametersLm.xml from the given local
     * path.
     * 
     * @param localPath
     *            string, normally from getFilePathFromLoadModuleMo
     * @return fully qualified string to RbsCabinetParametersLm.xml
     * @throws CrbsAueException
     *             If localPath is null.
     */
    private String getCabinetParamtersFilePath(String localPath) throws CrbsAueException {
        logger.traceEnter(THIS_CLASS, "getCabinetParamtersFilePath");

        if (localPath == null) {
            throw new CrbsAueException("File " + XML_FILE_NAME + " could not be found on node.");
        }

        String cabinetParamtersFilePath = null;
        // If localPath ends with "RbsCabinetParametersLm.xml" will return the
        // complete string.
        if (localPath.endsWith(XML_FILE_NAME)) {
            cabinetParamtersFilePath = localPath;
        } else if (localPath.endsWith(File.separator)) {
            // With "/" as separator, "/lm/" becomes "/lm/cabinet/RbsCabinetParametersLm.xml".
            cabinetParamtersFilePath = new StringBuffer().append(localPath).append(XML_FILE_SUBPATH).append(XML_FILE_NAME).toString();
        } else {
            // The separator is added first, so "/lm" gives the same result as "/lm/".
            cabinetParamtersFilePath = new StringBuffer().append(localPath).append(File.separator).append(XML_FILE_SUBPATH).append(XML_FILE_NAME).toString();
        }

        logger.traceReturn(THIS_CLASS, new StringBuffer().append("getCabinetParamtersFilePath - file path: ").append(cabinetParamtersFilePath).toString());

        return cabinetParamtersFilePath;
    }

    /**
     * Extracts the contents of the file provided in cabParamsFilePath.
     * 
     * @param cabParamsFilePath
     *            String containing path to cabinet parameters file, normally
     *            fetched with getCabinetParamtersFilePath
     * @return String content of file "RbsCabinetParametersLm.xml"
     * @throws CrbsAueException
     *             If file can't be opened
     * @throws CrbsAueException
     *             If file can't be read
     * @throws CrbsAueException
     *             If reader can't be closed
     */
    private String getCabParamsFileContent(String cabParamsFilePath) throws CrbsAueException {
        logger.traceEnter(THIS_CLASS, "getCabParamsFileContent");
        StringBuffer cabParamsFileContentBuffer = new StringBuffer();
        File cabParamsFile = new File(cabParamsFilePath);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(cabParamsFile));
            String line = reader.readLine();
            while (line != null) {
                // readLine drops line terminators, so lines are joined with no separator. This
                // does not affect markup between elements but joins any text that spans lines.
                cabParamsFileContentBuffer.append(line);
                line = reader.readLine();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    throw new CrbsAueException("Failed to close CabinetParameters file. ", e);
                }
            }
        } catch (FileNotFoundException e) {
            throw new CrbsAueException("Failed to open CabinetParameters file.", e);
        } catch (IOException e) {
            // FileNotFoundException is caught above, so the reader has been opened whenever an
            // IOException reaches this handler.
            try {
                reader.close();
            } catch (IOException exOnClose) {
                logger.traceAbnormal(THIS_CLASS,
                        new StringBuffer().append("getCabParamsFileContent() - Failed to close CabinetParameters file after caught exception: ").append(
                                exOnClose).toString());
            }
            throw new CrbsAueException("Failed to read CabinetParameters file.", e);
        }

        logger.traceReturn(THIS_CLASS, "getCabParamsFileContent");
        return cabParamsFileContentBuffer.toString();
    }

    /**
     * Parses the cabinet parameters file and stores default number of external
     * nodes for the active cabinet. The method subsequently fetches the number
     * of external nodes to be set for the identified cabinet.
     * 
     * @param xmlString
     *            String containing xml information, normally fetched with
     *            getCabParamsFileContent
     * @throws CrbsAueException
     *             If parsing of the file is not possible
     */
    public void parse(String xmlString) throws CrbsAueException {
        // All match state is reset because this instance is the content handler and keeps its
        // fields between parses. cabinetType, climateRegulationSystem and
        // useClimateRegulationSystem must already be set before calling.
        defaultNumberOfExternalNodes = 0;
        done = false;
        foundCabinet = false;
        foundClimateRegulationSystem = false;

        InputStream inputStream = null;
        try {
            XMLReader xmlReader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
            // Do not resolve external entities.
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            xmlReader.setContentHandler(this);
            // getBytes and the FileReader used to read the file both use the platform default
            // charset.
            inputStream = new ByteArrayInputStream(xmlString.getBytes());
            xmlReader.parse(new InputSource(inputStream));
        } catch (Exception e) {
            StringBuffer errorMessage = new StringBuffer();
            // The message carries the entire file content.
            errorMessage.append("Could not parse xml:").append(xmlString);
            String msg = AueUtil.appendReason(errorMessage.toString(), e);
            logger.traceError(THIS_CLASS, msg, e);
            throw new CrbsAueException(msg);
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                logger.traceAbnormal(THIS_CLASS, "CabinetParamtersParser.parse() - Failed to close input stream");
            }
        }
    }

    // ---------------------------------------------------------------
    // Implementation of org.xml.sax.ContentHandler interface
    // ---------------------------------------------------------------

    /**
     * Receive notification of the start of an element.
     * 
     * @param uri
     *            - The Namespace URI, or the empty string if the element has no
     *            Namespace URI or if Namespace processing is not being
     *            performed.
     * @param localName
     *            - The local name (without prefix), or the empty string if
     *            Namespace processing is not being performed.
     * @param qName
     *            - The qualified name (with prefix), or the empty string if
     *            qualified names are not available.
     * @param attributes
     *            - The attributes attached to the element. If there are no
     *            attributes, it shall be an empty Attributes object.
     * @throws SAXException
     *             Any SAX exception, possibly wrapping another exception.
     * @see org.xml.sax.ContentHandler#startElement(String, String, String,
     *      Attributes)
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (done) {
            // No point continuing...
            return;
        }

        if (CABINET.equals(qName)) { // <Cabinet ...>
            for (int i = 0; i < attributes.getLength(); i++) {
                if (attributes.getQName(i).equals(TYPE)) {
                    // Cabinet type is matched ignoring case, while the climate regulation value
                    // below is matched exactly.
                    if (attributes.getValue(i).equalsIgnoreCase(cabinetType)) {
                        logger.info(THIS_CLASS, new StringBuffer().append("startElement(): CabinetType: ").append(attributes.getValue(i)).toString());
                        foundCabinet = true;
                        break;
                    }
                }
            }
        } else if (foundCabinet && EXTERNAL_NODES.equals(qName)) { // <ExternalNodes
                                                                   // .../>
            for (int i = 0; i < attributes.getLength(); i++) {
                if (attributes.getQName(i).equals(VALUE)) {
                    // A non-numeric value throws NumberFormatException, which parse wraps in a
                    // CrbsAueException. If several ExternalNodes elements occur in the matched
                    // cabinet, the last one wins.
                    defaultNumberOfExternalNodes = Integer.parseInt(attributes.getValue(i));
                    break;
                }
            }
        } else if (foundCabinet && useClimateRegulationSystem && CLIMATE_REGULATION.equals(qName)) { // <ClimateRegulationSystem
                                                                                                     // ...>
            for (int i = 0; i < attributes.getLength(); i++) {
                // A null climateRegulationSystem never matches, since equals(null) is false.
                if (attributes.getQName(i).equals(VALUE) && attributes.getValue(i).equals(climateRegulationSystem)) {
                    logger.info(THIS_CLASS, new StringBuffer().append("startElement(): Found matching climateRegulationSystem, ").append(climateRegulationSystem).toString());
                    foundClimateRegulationSystem = true;
                    break;
                }
            }
        } else if (foundCabinet && PROFILE_STANDARD.equals(qName) && (!useClimateRegulationSystem || foundClimateRegulationSystem)) { // <ProfileStandard
                                                                                                                                       // .../>
            standardParameters = getStringValue(attributes);
        } else if (foundCabinet && PROFILE_EXTENDED.equals(qName) && (!useClimateRegulationSystem || foundClimateRegulationSystem)) { // <ProfileExtended
                                                                                                                                       // .../>
            extendedParameters = getStringValue(attributes);
        }
    }

    /**
     * Get string value of a single value attribute.
     * 
     * @param attributes
     *            object with a 'value' attribute.
     * @return the first 'value' attribute string element
     */
    private String getStringValue(Attributes attributes) {
        // Returns null when no value attribute exists; the caller stores that null over any
        // profile taken earlier, and a later matching profile element replaces an earlier one.
        String val = null;

        for (int i = 0; i < attributes.getLength(); i++) {
            if (attributes.getQName(i).equals(VALUE)) {
                val = attributes.getValue(i).toString();
                break;
            }
        }
        return val;
    }

    /**
     * Receive notification of the end of an element.
     * 
     * @param uri
     *            - The Namespace URI, or the empty string if the element has no
     *            Namespace URI or if Namespace processing is not being
     *            performed.
     * @param localName
     *            - The local name (without prefix), or the empty string if
     *            Namespace processing is not being performed.
     * @param qName
     *            - The qualified name (with prefix), or the empty string if
     *            qualified names are not available.
     * @throws SAXException
     *             Any SAX exception, possibly wrapping another exception.
     * @see org.xml.sax.ContentHandler#endElement(String, String, String)
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (qName.equals(CABINET)) {
            // Setting done makes startElement ignore everything after the first matching Cabinet
            // closes, so a later Cabinet with the same type cannot overwrite the values.
            if (foundCabinet && !done) {
                // We have already found the answer,
                // no reason to continue parsing.
                done = true;
            }
        } else if (qName.equals(CLIMATE_REGULATION)) {
            // Clearing the flag at the end of the matching block stops profile elements that
            // follow it, outside any matched system, from being taken.
            if (foundCabinet && useClimateRegulationSystem && foundClimateRegulationSystem) {
                // Reset climate regulation stop variable
                foundClimateRegulationSystem = false;
            }
        }
    }
}
