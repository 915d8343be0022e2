/*
 * Turns the configuration file's Properties into Tool objects, state MO parameters, an icon, a
 * manager name and URLs on the node, all at construction, and then hands them out through getters.
 * The constructor copies the host, address, port and protocol values first, because
 * generateUrlToPathOnNode needs them to build the default view repository and view list URLs.
 * parseTools creates the fixed service tools and fills three name-keyed maps from
 * semicolon-separated key lists. Each key in those lists names a pair of _CONFIG and _NAME
 * properties. Some getters read the stored Properties live, and one pair of methods reads and
 * rewrites a per-user file of imported view paths.
 */
package se.elnolia.cello.nex;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Level;

import se.elnolia.cello.emt.utils.guihelper.IconHelper;
import se.elnolia.cello.nex.toolservices.Tool;

/**
 * Handles the properties representing an NexConfig file and parses out 
 * all default values.
 * 
 */
public class ParameterHandler implements ConfigurationI
{

    /**
     * Property holding "true" (any case) to turn child checking on; any other value, or no value,
     * leaves it off.
     */
    public static final String CHECK_CHILDREN = "CHECK_CHILDREN";
    
    /**
     * Each *_KEYS property holds a KEY_DELIMITER-separated list of keys. Each key K is looked up
     * as K + FILE_SUFFIX and K + NAME_SUFFIX, so "A;B" reads A_CONFIG, A_NAME, B_CONFIG and
     * B_NAME.
     */
    public static final String TOOL_KEYS = "TOOL_KEYS";
    public static final String ALARM_TOOL_KEYS = "ALARM_TOOL_KEYS";
    public static final String HYPER_TOOL_KEYS = "HYPER_TOOL_KEYS";
    public static final String STATE_KEYS = "STATE_KEYS";
    public static final String NAME_SUFFIX = "_NAME";
    public static final String FILE_SUFFIX = "_CONFIG";
    /**
     * State keys use these suffixes the same way. For key S, parseStateMoParams reads S_MO_CLASS,
     * S_TOOLTIP, S_DISPLAY_CONDITION, S_ICON and S_ICON_JAR_FILE.
     */
    public static final String MO_CLASS_SUFFIX = "_MO_CLASS"; 
    public static final String DISPLAY_CONDITION_SUFFIX = "_DISPLAY_CONDITION";
    public static final String ICON_SUFFIX ="_ICON";
    public static final String ICON_JAR_FILE_SUFFIX = "_ICON_JAR_FILE";
    public static final String TOOLTIP_SUFFIX = "_TOOLTIP";
    public static final String KEY_DELIMITER = ";";
    public static final String SUPERSEDING_PARAMETER_LIST = "SUPERSEDING_PARAMETER_LIST";
    public static final String NEX_TITLE_KEY = "CUSTOM_APPL_NAME";
    public static final String NODE_SERVICES_KEY = "NODESERVICES";
    /**
     * ADD_MO_KEY and MO_ADD_KEY hold the same value, "MOADD". parseTools uses MO_ADD_KEY.
     */
    public static final String ADD_MO_KEY = "MOADD";
    public static final String SEARCH_MO_KEY = "MOSEARCH";
    public static final String MO_PROPERTIES_KEY = "MOPROPERTIES";
    public static final String MO_ADD_KEY = "MOADD";
    public static final String HELP_KEY = "HELPSERVICE";
    public static final String EMTRACELOG_KEY = "EMTRACELOG";
    public static final String USER_PREFERENCES_KEY = "PREFERENCESERVICE";
    public static final String CPP_VERSION_KEY = "CPP_VERSION";
    public static final String MO_PROPERTIES_DEFAULT_TITLE ="MO Properties"; 
    public static final String ADD_MO_DEFAULT_TITLE ="Add MO";
    public static final String SEARCH_MO_DEFAULT_TITLE = "Search MO";
    public static final String MO_TABLE_DEFAULT_TITLE = "MO Table"; 
    public static final String XSD_VERSION_KEY ="XSD_VERSION";
    public static final String MANAGER_TITLE_KEY ="MANAGER_TITLE";
    public static final String DEFAULT_MANAGER_TITLE = "CPP Element Manager";
    public static final String EMTRACELOG_DEFAULT_TITLE ="EM Trace Log";
    public static final String HELP_DEFAULT_TITLE ="EM Help Service";
    public static final String USER_PREF_DEFAULT_TITLE ="EM User Preferences";
    public static final String STARTVIEW_KEY = "START_VIEW";
    public static final String VIEW_KEY = "VIEW";
    public static final String HOST_KEY = "HOST";
    public static final String TOOL_ICON_KEY = "TOOL_ICON";
    public static final String DEFAULT_TITLE = "NEX";  
    public static final String CPP_VIEWS_VISIBLE_KEY = "CPP_VIEWS_VISIBLE";
    public static final String VIEWLIST_FILE = "/cello/emas/viewlist.txt";
    public static final String VIEWLIST_XML_FILE = "/cello/emas/viewlist.xml";
    
    protected static final String IMPORTED_VIEW_FILENAME = "ImportedViews.dat"; 

    /**
     * Unlike most keys here, these two property names are lower case, and "protocol" is read as a
     * literal in the constructor.
     */
    protected static final String HOST_ADDRESS = "address";
    protected static final String HOST_HTTP_PORT = "httpPort";
    
	/**
	 * All three maps are keyed by tool name. The constructor makes tools a LinkedHashMap, so it
	 * keeps configuration order, and alarmTools and hyperTools TreeMaps, so they are sorted by
	 * name.
	 */
	private Map<String, Tool> tools;
    private Map<String, Tool> alarmTools;
    private Map<String, Tool> hyperTools;
    
    /**
     * Holds MANAGER_TITLE as it was at construction. getTitle reads the same key live from myProps
     * instead.
     */
    private String managerName = null;
    private Tool nodeServicesTool = null;
    private Tool emTraceLogTool = null;
    private Tool searchTool = null;
    private Tool moPropTool = null;
    private Tool addTool = null;
    private Tool helpTool = null;
    private Tool userPrefTool = null;
    private Image iconImage = null;
    private String iconToPassOn = null;
    /**
     * The caller's Properties object, stored by reference. Later changes to it show in getTitle,
     * getXsdFileName, getCppViewsVisibility and getSupersedingProperties, but not in the tools
     * that were already parsed.
     */
    private Properties myProps = null;
    private String myHostname = null;
    private String myHostAddress = null;
    private String myHostPort = null;
    private String myProtocol = null;
    /**
     * This initial value is always overwritten in the constructor, where a missing CHECK_CHILDREN
     * gives false.
     */
    private boolean checkChildren = true;
    /**
     * Neither flag is reassigned in this class, so both getters return true here.
     */
    private boolean storeImportedViewPaths = true;
    private boolean storeUserPreferences = true; 
    private URL myViewListURL;
    private URL myViewRepositoryURL;
    private File myImportedViewStorage = null;

    /**
     * Starts as an empty array and is replaced only when STATE_KEYS lists at least one key, so
     * getStateMoParams never returns null.
     */
    private StateMoParams[] stateMoParams;

    /**
     * Passing null URLs makes the main constructor derive both URLs from the host properties.
     */
    public ParameterHandler(Properties props) {
        this(props, null, null);
    }
    
    public ParameterHandler(Properties props, URL viewRepositoryURL, URL viewListURL) {
        
        // Logs the whole property set at FINE level, including every value in it.
        NexLog.logger().log(Level.FINE, "Properties : " + props.toString()); 
    	
    	// These four fields must be set before generateUrlToPathOnNode runs below, because it
    	// builds the URLs only from them.
    	myHostname = props.getProperty(HOST_KEY);
        myHostAddress = props.getProperty(HOST_ADDRESS);
        myHostPort = props.getProperty(HOST_HTTP_PORT);
        myProtocol = props.getProperty("protocol");
      
        myProps = props;
        this.tools = new LinkedHashMap<String, Tool>();
        this.alarmTools = new TreeMap<String, Tool>();
        this.hyperTools = new TreeMap<String, Tool>();
        stateMoParams = new StateMoParams[0]; 
        
        // The parser gets a new Properties that has props as its defaults. Lookups fall through to
        // props, so it sees the same values, but anything written into the wrapper never reaches
        // props.
        parseTools(new Properties(props));
        
        /* If a viewRepository URL is given by constructor, use that set it as the viewRepositoryURL. */
        if (viewRepositoryURL != null) {
        	myViewRepositoryURL = viewRepositoryURL; 
        }
        else {
        	myViewRepositoryURL = generateUrlToPathOnNode("");
        }
        
        /* If a viewList URL is given by constructor, use that as the viewListURL. */
        if (viewListURL != null) {
        	myViewListURL = viewListURL; 
        }
        else {
            myViewListURL = generateUrlToPathOnNode(VIEWLIST_XML_FILE);
        }
        
        // Comparison ignores case, so "TRUE" and "True" both enable it.
        checkChildren = props.getProperty(CHECK_CHILDREN, "false").equalsIgnoreCase("true");
        
        // Resolves to <user.home>/<fixed subdirectory>/ImportedViews.dat. Only
        // readImportedViewPaths and storeImportedViewPaths use this path.
        String sep = System.getProperty("file.separator");
        myImportedViewStorage = new File(System.getProperty("user.home") + sep + "Ericsson" + sep + IMPORTED_VIEW_FILENAME );
        
    }

    /**
     * Fills every tool field and map from props. The node services and EM trace log tools are
     * always created. The help, search, MO properties, add and user preference tools are created
     * only when their _CONFIG property exists, so their getters return null otherwise.
     */
    private void parseTools(Properties props) {
        
        // Node Services
        nodeServicesTool = new Tool();
        // This tool gets no name, and its config file stays null when NODESERVICES_CONFIG is
        // missing.
        nodeServicesTool.setConfigFile(props.getProperty(NODE_SERVICES_KEY + FILE_SUFFIX));

        // EM Trace Log
        emTraceLogTool = new Tool();
        emTraceLogTool.setConfigFile(props.getProperty(EMTRACELOG_KEY + FILE_SUFFIX));
        // When EMTRACELOG_NAME is missing, the name falls back to "EM Trace Log". The other
        // optional tools fall back to their own *_DEFAULT_TITLE the same way.
        emTraceLogTool.setName(props.getProperty(EMTRACELOG_KEY + NAME_SUFFIX, EMTRACELOG_DEFAULT_TITLE));
        
        // Help
        if (null != props.getProperty(HELP_KEY + FILE_SUFFIX))
        {
            helpTool = new Tool();
            helpTool.setConfigFile(props.getProperty(HELP_KEY + FILE_SUFFIX));
            helpTool.setName(props.getProperty(HELP_KEY + NAME_SUFFIX, HELP_DEFAULT_TITLE));
        }
        
        // Search
        if (null != props.getProperty(SEARCH_MO_KEY + FILE_SUFFIX))
        {
            searchTool = new Tool();
            searchTool.setConfigFile(props.getProperty(SEARCH_MO_KEY + FILE_SUFFIX));
            searchTool.setName(props.getProperty(SEARCH_MO_KEY + NAME_SUFFIX, SEARCH_MO_DEFAULT_TITLE));
        }

        // MO Properties
        if (null != props.getProperty(MO_PROPERTIES_KEY + FILE_SUFFIX))
        {
            moPropTool = new Tool();
            moPropTool.setConfigFile(props.getProperty(MO_PROPERTIES_KEY + FILE_SUFFIX));
            moPropTool.setName(props.getProperty(MO_PROPERTIES_KEY + NAME_SUFFIX, MO_PROPERTIES_DEFAULT_TITLE));
        }
        
        // Add
        if (null != props.getProperty(MO_ADD_KEY + FILE_SUFFIX))
        {
            addTool = new Tool();
            addTool.setConfigFile(props.getProperty(MO_ADD_KEY + FILE_SUFFIX));
            addTool.setName(props.getProperty(MO_ADD_KEY + NAME_SUFFIX, ADD_MO_DEFAULT_TITLE));
        }
        
        // User Preferences
        if (null != props.getProperty(USER_PREFERENCES_KEY + FILE_SUFFIX))
        {
            userPrefTool = new Tool();
            userPrefTool.setConfigFile(props.getProperty(USER_PREFERENCES_KEY + FILE_SUFFIX));
            userPrefTool.setName(props.getProperty(USER_PREFERENCES_KEY + NAME_SUFFIX, USER_PREF_DEFAULT_TITLE));
        }

        NexLog.logger().log(Level.FINE, " reads the property title");
        // Default is "CPP Element Manager" when MANAGER_TITLE is absent.
        managerName = props.getProperty(MANAGER_TITLE_KEY, DEFAULT_MANAGER_TITLE);

        NexLog.logger().log(Level.FINE, " reads the property icon");
        // Kept as a raw string so it can be passed on. It may be null when TOOL_ICON is absent.
        iconToPassOn = props.getProperty(TOOL_ICON_KEY);
        
        IconHelper helper = new IconHelper();
        iconImage = helper.getIconImage(iconToPassOn);

        NexLog.logger().log(Level.FINE, " parse the tools");
        // Each call fills one map from its own key list. A key missing from one list has no effect
        // on the others.
        parse(props, TOOL_KEYS, tools);
        parse(props, ALARM_TOOL_KEYS, alarmTools);
        parse(props, HYPER_TOOL_KEYS, hyperTools);
        
        // STATE_KEYS is checked here, and parseStateMoParams also returns early on an empty value,
        // so stateMoParams keeps its empty default in both cases.
        if(null != props.getProperty(STATE_KEYS)){
        	parseStateMoParams(props);
        }
    }

    /**
     * Splits the list named by toolType and adds one Tool per key whose _CONFIG and _NAME are both
     * present and non-empty. A key with either one missing only logs a warning. A missing or empty
     * list leaves the map unchanged.
     */
    private void parse(Properties props, String toolType, Map<String, Tool> map) {
        String toolKeys = props.getProperty(toolType);

        if (toolKeys == null || "".equals(toolKeys)) {
            return;
        }

        // String.split drops trailing empty strings, so "A;B;" yields two keys. An empty key
        // between delimiters, as in "A;;B", looks up "_CONFIG" and usually hits the warning
        // branch.
        String[] keys = toolKeys.split(KEY_DELIMITER);

        for (int i = 0; i < keys.length; i++) {
            String cfgFile = props.getProperty(keys[i] + FILE_SUFFIX);
            String name = props.getProperty(keys[i] + NAME_SUFFIX);

            if(null == cfgFile  || null == name || cfgFile.length() <= 0 || name.length() <= 0) {
                NexLog.logger().warning("While parsing the input from the configuration file, information " +
                		"on tool name or tool configuration file missing. \n" +
                		"Tool name: " + name + "\n" +
                		"Tool config file: " + cfgFile);
            } else {
                Tool tool = new Tool();
                tool.setConfigFile(cfgFile);
                tool.setName(name);
                // The map key is the tool name, not the configuration key. Two keys with the same
                // _NAME leave only the later Tool in the map.
                map.put(tool.getName(), tool);
            }
        }
    }

    /**
     * Builds one StateMoParams per listed key, in list order. Unlike parse, it never skips a key,
     * so entries can hold null fields when their suffixed properties are missing.
     */
    private void parseStateMoParams(Properties properties){

    	String stateKeys = properties.getProperty(STATE_KEYS);
    	if(stateKeys == null || "".equals(stateKeys)){
    		return;
    	}else{
    		String[] keys = stateKeys.split(KEY_DELIMITER);
    		// The array length equals the key count, for example 3 for "S1;S2;S3", and every slot
    		// is filled in the loop.
    		stateMoParams = new StateMoParams[keys.length];
    		for (int i = 0; i < keys.length; i++) {
    			StateMoParams tmpStateMoParams = new StateMoParams();
    			
    			String moClass = properties.getProperty(keys[i] + MO_CLASS_SUFFIX);
    			String toolTip = properties.getProperty(keys[i] + TOOLTIP_SUFFIX);
    			String displayCondition = properties.getProperty(keys[i] + DISPLAY_CONDITION_SUFFIX);
    			String icon = properties.getProperty(keys[i] + ICON_SUFFIX);
    			String iconJarFile = properties.getProperty(keys[i] + ICON_JAR_FILE_SUFFIX);
    			
    			tmpStateMoParams.setMoClass(moClass);
    			tmpStateMoParams.setToolTip(toolTip);
    			tmpStateMoParams.setDisplayCondition(displayCondition);
    			tmpStateMoParams.setIcon(icon);
    			tmpStateMoParams.setIconJarFile(iconJarFile);
    			
    			stateMoParams[i] = tmpStateMoParams;
			}
    	}
    }

    /**
     * @param name
     *            The name of the Tool that will be returned
     * @return The Tool with the name <code>name</code>
     */
    public Tool getTool(String name) {
        // Looks up by tool name, not by configuration key, and returns null when no tool has that
        // name.
        return this.tools.get(name);
    }

    /**
     * @param name
     *            The name of the AlarmTool that will be returned
     * @return The AlarmTool with the name <code>name</code>
     */
    public Tool getAlarmTool(String name) {
        return this.alarmTools.get(name);
    }

    /**
     * @param name
     *            The name of the HyperTool that will be returned
     * @return The HyperTool with the name <code>name</code>
     */
    public Tool getHyperTool(String name) {
        return this.hyperTools.get(name);
    }

    /**
     * @return The "Node Service" tool to be used in the NodeServices case.
     */
    public Tool getNodeServicesTool() {
        return nodeServicesTool;
    }

    /**
     * @return The "EM Trace Log" tool.
     */
    public Tool getEmTraceLogTool() {
        return emTraceLogTool;
    }

    /**
     * @return The "help" tool, or <b>null</b> if none is configured.
     */
    public Tool getHelpTool() {
        return helpTool;
    }
    
    /**
     * @return The "MoProperties" tool to view the MO properties.
     */
    public Tool getMoPropTool() {
        return moPropTool;
    }
    /**
     * @return The "MoAdd" tool to add MO.
     */
    public Tool getAddTool() {
		return addTool;
	}

    /**
     * @return The "MoSearch" tool to search MO.
     */
	public Tool getSearchTool() {
		return searchTool;
	}

    /**
     * @return The "PreferenceService" tool.
     */
	public Tool getUserPreferencesTool() {
		return userPrefTool;
	}
	
    /**
     * @return A collection of all AlarmTools that have been
     *         parsed by the <code>ParameterHandler</code> object
     */
    public Collection<Tool> getAlarmTools() {
        // Map.values() returns a view backed by the map, ordered by name for the TreeMap-based
        // alarm and hyper tools.
        return this.alarmTools.values();
    }

    /**
     * @return A collection of all HyperTools that have been
     *         parsed by the <code>ParameterHandler</code> object
     */
    public Collection<Tool> getHyperTools() {
        return this.hyperTools.values();
    }

    /**
     * @return A collection of all Tools that have been parsed by
     *         the <code>ParameterHandler</code> object
     */
    public Collection<Tool> getTools() {
        // The view iterates in configuration order because tools is a LinkedHashMap.
        return this.tools.values();
    }

    /**
     * @return The Image object which is read from the icon given by the
     * input file. 
     */
    public Image getIconImage() {
        return iconImage;
    }
    
    /**
     * Returns "-" when XSD_VERSION is absent.
     */
    public String getXsdFileName() {
    	NexLog.logger().log(Level.FINE, " reads the XSD Schema filename");
    	return myProps.getProperty(XSD_VERSION_KEY, "-");
    }

    /**
     * Reads the same key and default as managerName, but reads it live from myProps.
     */
    public String getTitle() {
    	return myProps.getProperty(MANAGER_TITLE_KEY, DEFAULT_MANAGER_TITLE);
    }

    /**
     * This attibute contains the application name, or element
     * manager name, parsed from the CONFIG file. If no
     * name is found in the CONFIG file, the "CPP Element Manager" will
     * be returned.
     * @return Application name 
     */
    public String getManagerName() {
    	return managerName;
    }

    /**
     * Returns the parsed icon. This icon is used to pass on an icon to be used in all windows. 
     * @return The parsed icon to pass on. It may be <b>null</b> if no one exists. 
     */
    public String getIconToPassOn() {
		return iconToPassOn;
	}

    /**
     * The ParameterHandler automatically stores the parameters of the INPUT (i.e. CONFIG) file.
     * @return All parameters from the CONFIG file. 
     */
    public Properties getProperties() {
    	return myProps;
    }
    
	/**
	 * True only for "true" or "yes" in any case. A missing key, or any other value such as "1",
	 * gives false.
	 */
	public boolean getCppViewsVisibility()
	{
		String vis = myProps.getProperty(CPP_VIEWS_VISIBLE_KEY, "false"); 
		if (vis.equalsIgnoreCase("true") || vis.equalsIgnoreCase("yes")) 
			return true; 
		return false; 
	}
	
    /**
     * @return properties to be superseded
     */
    public Properties getSupersedingProperties()
    {
    	// Returns a new Properties holding the list entry itself plus each listed property that
    	// has a value. For example, with list "A;B", A=1 and B unset, the result is
    	// {SUPERSEDING_PARAMETER_LIST="A;B", A="1"}. Without a list the result is empty.
    	Properties tempProp = new Properties();
    	String strSupersedingList = myProps.getProperty(SUPERSEDING_PARAMETER_LIST);
    	if(null != strSupersedingList)
    	{
    		tempProp.put(SUPERSEDING_PARAMETER_LIST, strSupersedingList);
    		String[] supersedingListArray = strSupersedingList.split(KEY_DELIMITER);
    		for (int i = 0; i < supersedingListArray.length; i++) 
    		{
    			String supersedingName = supersedingListArray[i];
    			String supersedingValue = myProps.getProperty(supersedingName);
    			if (null != supersedingValue)
    			{ 
    				tempProp.put(supersedingName, supersedingValue);
    			}
			}
    	}
    	return tempProp;
    }

    /**
     * @return Returns an URL which points to file containing a list 
     *  of all views on the node.
     */
    public URL getViewListURL() {
        return myViewListURL;
    }

    /**
     * @return Returns a URL which points to directory on the node that contains
     *	the root of the view hierarchy.
     */
    public URL getViewRepositoryRoot() {
        return myViewRepositoryURL;
    }
    
    /**
     * Returns the trimmed lines of the per-user file up to the first blank line, or an empty
     * collection when storing is off, the file is missing, or reading fails. Every failure is
     * logged, not thrown.
     */
    public Collection<String> readImportedViewPaths() {
        Collection<String> importedViewPaths = new ArrayList<String>();
        
        /* Don't do anything if the user doesn't want to store views. */
        if (shouldStoreImportedViewPaths() && myImportedViewStorage.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(myImportedViewStorage);
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                
                String row = in.readLine(); 
                // The loop stops at end of file or at the first line that is empty after trimming,
                // so any lines after a blank line are not read.
                while (row != null && row.trim().length() > 0) {
                    importedViewPaths.add(row.trim());
                    row = in.readLine();
                }
                
                in.close(); 
            }
            catch (FileNotFoundException ex) {
                NexLog.logger().warning("No stored imported view links found. File name: " + myImportedViewStorage);
            }
            catch (IOException e) {
                NexLog.logger().warning("Could not read user imported views from " + myImportedViewStorage + NexLog.stackToString(e));
            }
            catch (Exception e) {
                NexLog.logger().warning("Some problem occured while reading user imported views from " + myImportedViewStorage + "\n" + NexLog.stackToString(e));
            }            
        }

        return importedViewPaths;
    }
    
    /**
     * Overwrites the per-user file with one path per line. An empty collection still truncates an
     * existing file, but no file is created for an empty collection. Failures to open or write
     * propagate as IOException.
     */
    public void storeImportedViewPaths(Collection<String> newImportedViewPaths) throws IOException {
        /* Don't do anything if the user doesn't want to store views. */

        if (shouldStoreImportedViewPaths() && 
                (0 != newImportedViewPaths.size() || myImportedViewStorage.exists())) {
            String newline = System.getProperties().getProperty("line.separator");
            FileWriter writer = new FileWriter(myImportedViewStorage);
            
            for (String path : newImportedViewPaths) {
                writer.write(path); 
                writer.write(newline);
            }
            
            writer.close();
        }

    }
    
    public boolean shouldStoreImportedViewPaths() {
        return storeImportedViewPaths;
    }
    
    public boolean shouldStorePreferences() {
        return storeUserPreferences;
    }


    /**
     * Tries address and httpPort first, then falls back to the HOST property, and returns null
     * when neither gives a valid URL. The first branch fails on a non-numeric port or a bad
     * protocol, and that failure is caught and logged.
     */
    public URL generateUrlToPathOnNode(String pathOnNode) {
        URL genURL = null;
        boolean urlGenerated = false;
        
        if (myHostAddress != null && myHostPort != null) {
            try {
                int port = Integer.parseInt(myHostPort);
                genURL = new URL(myProtocol, myHostAddress, port, pathOnNode);
                
                NexLog.logger().finer("Generate URL: " + genURL.toString());
                
                urlGenerated = true;
            }
            catch (Exception e) {
                NexLog.logger().warning("Could not generate URL to " + pathOnNode + " on host " + myHostAddress + " and port " + myHostPort);
                NexLog.logger().fine(NexLog.stackToString(e));
            }
        }
        
        if (!urlGenerated && myHostname != null) {
            try {
                genURL = new URL(myProtocol + "://" + myHostname + pathOnNode);
                int defaultPort = genURL.getDefaultPort();
                int port = genURL.getPort();
                String host = genURL.getHost();
                if (-1 == port) {
                    genURL = new URL(myProtocol, host, defaultPort, pathOnNode);
                }
                urlGenerated = true;
                
                NexLog.logger().finer("Generate URL: " + genURL.toString());

            }
            catch (MalformedURLException e) {
                NexLog.logger().warning("Could not generate URL to " + pathOnNode + " on host " + myHostname);
                NexLog.logger().fine(NexLog.stackToString(e));
            }
        }
        
        // This warning covers both a failed attempt and the case where no host property is set at
        // all.
        if (!urlGenerated) {
            NexLog.logger().warning("Could not generate URL to " + pathOnNode + " on host: " + myHostname);
        }
        return genURL;
    }

    public boolean shouldCheckChildren() {
        return checkChildren;
    }

	public StateMoParams[] getStateMoParams(){
		return stateMoParams;
	}
}
