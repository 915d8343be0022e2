/*
 * Builds a map from view name to the path of a locally cached jar, and later reads a view's XML
 * out of those jars. fetchPreDefViews reads a list of jar paths from viewlist.xml, which carries
 * product data, or from a plain-text viewlist.txt. It falls back to the text list when the XML
 * cannot be read or when fetching the jars it names fails. getViewListElements then has the
 * launcher fetch each jar into its cache, and getPreDefinedViewNames scans that jar's .xml entries
 * into the shared map. getViewInputSource needs that map filled first: it reads the view's entry
 * as text and rewrites xi:include href values into jar: URLs. Errors are collected, chained
 * through setCause and thrown at the end instead of stopping the loop.
 */
package se.elnolia.cello.nex.viewservices.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.zip.ZipException;

import org.xml.sax.InputSource;

import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.viewlist.model.ViewLoadModuleData;
import se.elnolia.cello.nex.viewservices.viewlist.model.ViewlistXmlModel;
import se.elnolia.security.launcher.LauncherException;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.download.DownloadListener;
import se.elnolia.security.launcher.util.EmasUtilities;

/**
 * Logic for reading a list of View jar-files from the node, check if the corresponding
 * jar files are in the cache and otherwise asks the node for the jar file. When the jar file 
 * is in the cache the content is read from the cache and the given map is filled with view name 
 * as key and jar-file-name as value. 
 */
public class ViewJarfileReader {
    /**
     * Charset used to decode the bytes of a view XML entry; if the JVM lacks it, the default
     * charset is used instead.
     */
    private static final String VIEW_FILE_ENCODING = "ISO-8859-1";
    /**
     * Passed to the JarFile constructor so that signed entries are verified as they are read.
     */
    private static final boolean VERIFY_JAR_FILE = true;
    
    /**
     * Fills mapWithNames with view name to cached jar path. A URL ending in ".xml" is parsed as
     * viewlist.xml first, and any other URL is read directly as a text list. If the XML list
     * parses but fetching its jars fails, the map is cleared and the whole pass is repeated from
     * viewlist.txt. A successful text pass discards the XML error. Otherwise the first error is
     * thrown with later ones chained below it.
     */
    public static void fetchPreDefViews(URL viewlistURL, URL viewRepository, ToolServicesI toolServices, Map<String, String> mapWithNames) throws ViewFileReaderException {
        NexLog.logger().fine("");
        NexLog.logger().info("Read URL: " + viewlistURL);
        ViewFileReaderException exceptionToThrow = null;
        Collection<ViewLoadModuleData> viewlist = new ArrayList<ViewLoadModuleData>();       
        boolean readTextualViewList = false;
        
        // Only the URL suffix decides the format here; the readTextualViewList flag then tells
        // later steps which format the list came from.
        if (viewlistURL.toString().endsWith(".xml")) {            
            try {                
                listViewsInXml(viewlistURL, viewlist);                
                NexLog.logger().info("Viewlist.xml has been parsed. ");
            } catch (ViewFileReaderException e1) {
                ViewFileReaderException exceptionFromReadingViewlistXml = e1;
                NexLog.logger().info(e1.getClass().getName() + " when trying to read viewlist.xml on the node.");
                // Only the path segment /cello/emas/viewlist.xml is swapped for
                // /cello/emas/viewlist.txt; the rest of the URL, host included, is kept.
                String urlString = viewlistURL.toExternalForm().replace("/cello/emas/viewlist.xml", "/cello/emas/viewlist.txt");                
                try {
                    NexLog.logger().warning(".Will try with viewlist.txt instead.");
                    viewlistURL = new URL(urlString);
                    readTextualViewList = true;
                } catch (Exception malEx) {
                    NexLog.logger().info("Failed constructing URL to viewlist.txt. " + malEx);                
                    readTextualViewList = false;
                    exceptionToThrow = exceptionFromReadingViewlistXml;                    
                }                
            }            
        } else {        
            readTextualViewList = true;            
        }                        
        // Reached either for a non-XML URL or after the XML list failed and the text URL was
        // built.
        if (readTextualViewList) {
            try {                
                listViewsInTxt(viewlistURL, viewlist);                
                NexLog.logger().info("Viewlist.txt has been parsed. ");
            } catch (ViewFileReaderException e) {
                // A failure here replaces any earlier error and also skips the jar fetching below.
                exceptionToThrow = e;
            }            
        }            
        ViewFileReaderException xmlException = null;
        ViewFileReaderException txtException = null;
        // Jars are fetched only when a list was read; an error from a pass that used the XML list
        // starts a second pass with the text list.
        if(exceptionToThrow == null) {
            xmlException = getViewListElements(viewlistURL, viewRepository, toolServices, mapWithNames, viewlist, readTextualViewList);
            exceptionToThrow = xmlException;
            if(exceptionToThrow != null && !readTextualViewList) {                            
                // A fresh collection, so the XML entries are not mixed with the text entries in
                // the retry.
                viewlist = new ArrayList<ViewLoadModuleData>();
                String urlString = viewlistURL.toExternalForm().replace("/cello/emas/viewlist.xml", "/cello/emas/viewlist.txt");
                NexLog.logger().warning("Will try with viewlist.txt instead.");
                readTextualViewList = true;
                try {
                    // Names already added by the failed XML pass are dropped, so the map holds
                    // only what the text pass finds.
                    mapWithNames.clear();
                    viewlistURL = new URL(urlString);
                    listViewsInTxt(viewlistURL, viewlist);
                    txtException = getViewListElements(viewlistURL, viewRepository, toolServices, mapWithNames, viewlist, readTextualViewList);
                    if(txtException != null) {                            
                        // The text pass error is chained below the XML error, and the XML error
                        // stays the one that is thrown.
                        setCause(exceptionToThrow, txtException);                            
                    } else {
                        // The text pass succeeded, so the XML failure is not reported.
                        exceptionToThrow = null;
                    }  
                } catch (MalformedURLException ex) {                           
                    setCause(exceptionToThrow, ex);                        
                } catch (ViewFileReaderException e) {                           
                    setCause(exceptionToThrow, e);                        
                }                       
            }
        }                
        // Thrown only after all fallbacks are tried; mapWithNames may still hold entries from jars
        // that did load.
        if(exceptionToThrow != null) {
            throw exceptionToThrow;
        }
    }
    
    /**
     * For each list entry, builds a jar URL from viewRepository plus the node path, asks the
     * launcher for a cached local copy, and merges that jar's view names into mapWithNames. A
     * failure for one jar is recorded and the loop moves on to the next jar. The first error is
     * returned with later ones chained, and null means that nothing failed.
     */
    private static ViewFileReaderException getViewListElements(URL viewlistURL, URL viewRepository, ToolServicesI toolServices, Map<String, String> mapWithNames, Collection<ViewLoadModuleData> viewlist, boolean readTextualViewList){
        ViewFileReaderException exceptionToThrow = null;        
        // An empty list is only logged and returns null, so the caller treats it as success with
        // an empty map.
        if(viewlist.isEmpty()){
            NexLog.logger().info("No list of views could be constructed from " + viewlistURL);
        } else {                
            String a_jarName = "";
            ViewLoadModuleData jarFile = null;            
            try {
                Iterator<ViewLoadModuleData> fileIter = viewlist.iterator();                 
                while (fileIter.hasNext()) {
                    jarFile = fileIter.next();
                    a_jarName = jarFile.filePathOnNode;
                    // Blank paths are skipped with a warning; they do not count as an error.
                    if (0 == a_jarName.trim().length()) {
                        NexLog.logger().warning("View jar file path is missing in viewlist file. ");
                        continue;
                    }                         
                    a_jarName = a_jarName.trim();                
                    // A leading slash lets the path join the repository URL; for example
                    // "views/a.jar" becomes "/views/a.jar", giving repository + "/views/a.jar".
                    if (!a_jarName.startsWith("/")) {
                        a_jarName = "/" + a_jarName;                    
                    }                                                      
                    // This constructor is outside the inner try, so a MalformedURLException lands
                    // in the outer catch and ends the loop for all remaining entries.
                    URL a_JarURL = new URL(viewRepository.toString() + a_jarName);             
                    String a_cachedFilePath ="";
                    try {
                        
                        // The RevB call, which passes product name, number and revision, is used
                        // only when both number and revision are non-empty; text-list entries
                        // always have them empty, so they take the plain getFile call.
                        if(!jarFile.productNumber.equals("") && !jarFile.productRevision.equals("") && toolServices.getLauncher() instanceof LauncherInterface.RevB) {
                            LauncherInterface.RevB launcherRevB = (LauncherInterface.RevB) toolServices.getLauncher();
                            a_cachedFilePath = launcherRevB.getFile(a_JarURL, jarFile.productName, jarFile.productNumber, jarFile.productRevision, new StubbedDownloadListener());                                                    
                        } else {
                            a_cachedFilePath = toolServices.getLauncher().getFile(a_JarURL, new StubbedDownloadListener());
                            // XML entries that lack product data are still fetched; they only
                            // cause a warning. Text-list entries never warn here.
                            if (!readTextualViewList && (jarFile.productNumber.equals("") || jarFile.productRevision.equals(""))){
                                String viewsProblem = "ProductNumber or ProductRevision is missing for view " + a_JarURL + " in viewlist.xml.";
                                NexLog.logger().warning(viewsProblem);                                        
                            }
                        }             
                        // putAll into the shared map means a view name found in a later jar
                        // overwrites the jar path recorded by an earlier one.
                        mapWithNames.putAll(getPreDefinedViewNames(a_cachedFilePath));
                    } catch (LauncherException e) {
                        String viewsProblem = "LauncherException when reading a view file from node, or from cache. \nURL: " + a_JarURL + "\n" + e.getMessage();
                        NexLog.logger().warning( viewsProblem + NexLog.stackToString(e));
                        // Deletion is tried only when a cached path was obtained before the
                        // failure; the message then says whether the file was removed.
                        if(!a_cachedFilePath.equalsIgnoreCase("")) {
                            if (removeFileIfPossible(a_cachedFilePath)){
                                viewsProblem += " " + a_cachedFilePath + " was deleted.\n";
                            } else {
                                viewsProblem += " " + a_cachedFilePath + " is corrupt. Please, remove it.\n";
                            }
                        }
                        ViewFileReaderException excep = new ViewFileReaderException(e, viewsProblem, a_jarName);
                        // The first error becomes the head, and each later one is appended at the
                        // end of its cause chain by setCause.
                        if (null ==  exceptionToThrow) {
                            exceptionToThrow = excep;
                        } else {
                            setCause(exceptionToThrow, excep);
                        }
                    } catch (ViewFileReaderException vex) {
                            
                        // getPreDefinedViewNames has already logged this error and tried to delete
                        // the cached file, so it is only recorded here.
                        if (null ==  exceptionToThrow) {
                            exceptionToThrow = vex;
                        } else {
                            setCause(exceptionToThrow, vex);
                        }
                    } catch (Exception ex) {
                        String viewsProblem = ex.getClass().getName() + " when reading a file which contains view files. " + a_cachedFilePath;
                        NexLog.logger().warning( viewsProblem + "\n" + NexLog.stackToString(ex) );                                                
                        ViewFileReaderException excep = new ViewFileReaderException(ex, viewsProblem);
                        if (null ==  exceptionToThrow) {                                        
                            exceptionToThrow = excep;
                        } else {
                            setCause(exceptionToThrow, excep);
                        }
                    }
                }
            } catch (Exception e) {
                String viewsProblem = e.getClass().getName() + " when reading a file from the node which contains view files. " + a_jarName;
                NexLog.logger().warning( viewsProblem + "\n" + NexLog.stackToString(e));                    
                ViewFileReaderException excep = new ViewFileReaderException(e, viewsProblem);
                if (null ==  exceptionToThrow) {                    
                    exceptionToThrow = excep;
                } else {
                    setCause(exceptionToThrow, excep);
                }
            }                
        }    
        return exceptionToThrow;
    }
    
    /**
     * Reads the XML of a pre-defined view from its cached jar file, with xi:include
     * references pointed at the jar files holding the included views.
     * 
     * @param viewName The viewName of the view for which to get the View source.
     * @param jarFilePathMap Map with view name as key and cached jar file path as value.
     * @return the view source, or null if no jar file is known for the view.
     * @throws IOException
     * @throws ViewFileReaderException
     */
    public static InputSource getViewInputSource(String viewName, Map<String, String> jarFilePathMap) throws IOException, 
               ViewFileReaderException {        
        
        
        NexLog.logger().fine("viewName is: " + viewName);
        final String jarFileName = jarFilePathMap.get(viewName);
        // Spaces become underscores, the inverse of the name mapping in getPreDefinedViewNames;
        // for example "Admin operators" is looked for as "Admin_operators.xml".
        String viewFileName = viewName.replace(' ', '_') + ".xml";
        NexLog.logger().fine("jarFileName is: " + jarFileName); 
        // An unknown view returns null rather than throwing, so callers must check for null.
        if (null == jarFileName)
        {
            NexLog.logger().warning("No pre-defined view file name for: " + viewName);
            return null;
        }
        JarFile aJarFile = null;
        try {
            // An IOException opening the cached jar is logged and rethrown unchanged; the cached
            // file is not deleted here.
            aJarFile = new JarFile(jarFileName, VERIFY_JAR_FILE);
        } catch (IOException ioe) {
            NexLog.logger().warning(ioe.getClass().getName() + " when reading a view jar file from cache.\n");
            throw ioe;
        }      
        Enumeration<JarEntry> jarFileEntries = aJarFile.entries();
        StringBuilder resultingSourceString = new StringBuilder();
        while (jarFileEntries.hasMoreElements()) {
            final JarEntry entry = jarFileEntries.nextElement();
            String entryName = entry.getName();
            // b is the index just past the last slash, or 0 when there is none;
            // "views/Admin_operators.xml" gives b = 6, so only "Admin_operators.xml" is compared.
            int b = entryName.lastIndexOf("/") + 1;
            if (entry.isDirectory() || entry.getName().contains("META-INF")) {
                continue;
            }
                        
            // Only the first matching entry is read; if none matches, the resulting source is an
            // empty string.
            if (entryName.substring(b).equals(viewFileName)) { // then this is the view file.
                // The helper closes aJarFile in its finally, so the loop must break right after
                // it; the close below then runs a second time on the same file.
                String fileContents = readFromFileInsideJarAndWriteToString(jarFileName, viewFileName, aJarFile, entry);                         
                resultingSourceString.append(fileContents);
                break;
            }                        
        }
        closeJarFileIfPossible(aJarFile);                
        
        String stringView = ""; 
        // href values are rewritten only when the text contains "xi:include"; otherwise the XML is
        // returned as it was read.
        if(resultingSourceString.toString().contains("xi:include")) {                        
            stringView = replaceIncludeStatements(jarFilePathMap, resultingSourceString);        
        } else {
            stringView = resultingSourceString.toString();
        }
        resultingSourceString = null;                        
        return new InputSource(new StringReader(stringView));
    }
    
    
    /**
     * Parses viewlist.xml through ViewlistXmlModel and appends all the view load modules it
     * returns. Because addAll is the last step, a failure leaves viewlist unchanged. IO and other
     * failures alike become a ViewFileReaderException.
     */
    private static void listViewsInXml(URL viewlistURL, Collection<ViewLoadModuleData> viewlist) throws ViewFileReaderException {
        InputStream is = null;
        try {            
            is = EmasUtilities.getInstance().getInputStreamByUrl(viewlistURL);
            InputSource source = new InputSource(is);
            ViewlistXmlModel viewListModel = new ViewlistXmlModel(source, true);
            Collection<ViewLoadModuleData> allViewsInXml =  viewListModel.getAllViewLoadModules();
            viewlist.addAll(allViewsInXml);        
        } catch (IOException e) {            
            String viewsProblem = e.getClass().getName() + " Reading viewlist.xlm failed." + viewlistURL +"\n" + e.getMessage();
            NexLog.logger().info(viewsProblem);
            throw new ViewFileReaderException(e, viewsProblem);
        } catch (Exception e) {            
            String viewsProblem = e.getClass().getName() + " when reading the file which contains a list of available view files: " + viewlistURL + "\n    " + e.getMessage();
            NexLog.logger().info( viewsProblem);
            throw new ViewFileReaderException(e, viewsProblem);
        } finally {           
            // The stream is closed on both success and failure, including when the parse throws.
            EmasUtilities.closeInputStream(is);
        }
    }

    /**
     * Each non-blank line becomes one entry holding only the file path, with empty product fields.
     * The line is stored untrimmed and is trimmed later in getViewListElements. Lines read before
     * an error stay in viewlist, and the error is thrown only after the reader is closed.
     */
    private static void listViewsInTxt(URL viewlistURL, Collection<ViewLoadModuleData> viewlist) throws ViewFileReaderException {
        ViewFileReaderException exception = null;
        BufferedReader in = null;
        try {
            InputStream is = EmasUtilities.getInstance().getInputStreamByUrl(viewlistURL);
            in = new BufferedReader(new InputStreamReader(is));
            String aJarfileName = in.readLine();            
            while (aJarfileName != null) {
                if (aJarfileName.trim().length() > 0)
                {
                    viewlist.add(new ViewLoadModuleData(aJarfileName, "", "", ""));
                }
                aJarfileName = in.readLine();
            }            
        } catch (IOException e) {            
            String viewsProblem = e.getClass().getName() + " Reading viewlist.txt failed." + viewlistURL;
            NexLog.logger().warning( viewsProblem + "\n" + NexLog.stackToString(e));
            exception = new ViewFileReaderException(e, viewsProblem);
        } catch (Exception e) {            
            String viewsProblem = e.getClass().getName() + " when reading the file which contains a list of available view files. " + viewlistURL;
            NexLog.logger().warning( viewsProblem + "\n" + NexLog.stackToString(e));
            exception = new ViewFileReaderException(e, viewsProblem);            
        } finally {                    
            closeBufferedReaderIfPossible(in);
        }
        if (null != exception) {
            throw exception;
        }
    }
    
    
    /**
     * Reads the whole entry through a channel in 32768-byte (0x8000) chunks and decodes each chunk
     * into the builder. An IOException is logged and wrapped with the jar and view file names.
     */
    private static String readFromFileInsideJarAndWriteToString(String jarFileName, String viewFileName, JarFile aJarFile, 
                              final JarEntry entry) throws ViewFileReaderException {
        StringBuilder fileContents = null;                              
        InputStream in = null;
        try {            
            in = aJarFile.getInputStream(entry);
            ReadableByteChannel channel = Channels.newChannel(in);                   
            ByteBuffer buffer = ByteBuffer.allocate(0x8000);
            Charset charset;
            if(Charset.isSupported(VIEW_FILE_ENCODING)) {
                charset = Charset.forName(VIEW_FILE_ENCODING);                
            } else {
                //If its not possible to find CharSet support for required encoding try with default encoding.
                NexLog.logger().warning("Could not find char set for encoding "+ VIEW_FILE_ENCODING +", will try with default instead");
                charset = Charset.defaultCharset();                
            }
            CharsetDecoder decoder = charset.newDecoder();                                
            CharBuffer charBuffer = null;                    
            fileContents = new StringBuilder();                        
            // Each chunk is decoded on its own; with ISO-8859-1 every byte is one character, so a
            // chunk boundary cannot split a character.
            while (channel.read(buffer) != -1) {         
                buffer.flip();                                               
                charBuffer = decoder.decode(buffer);                    
                fileContents.append(charBuffer.toString());
                // Clearing resets the position so the next read fills the buffer from the start.
                buffer.clear();
            }                                        
            channel.close();                    
        } catch (IOException ioEx) {   
            NexLog.logger().warning(ioEx.getClass().getName() + " while reading xml file inside view jar file: " + viewFileName + "\n" + NexLog.stackToString(ioEx));
            throw new ViewFileReaderException(ioEx, "Could not read a view XML file named " + viewFileName + " inside a jar file", jarFileName);            
        } finally {
            closeInputStreamIfPossible(in);  
            // The JarFile passed in is closed here too, so the caller must not read further
            // entries from it after this call.
            closeJarFileIfPossible(aJarFile);
        }        
        // fileContents is non-null here because every failure path above throws.
        return fileContents.toString();
    }
    
    // Below string corresponds to an item in PreDefined view:    `<xi:include href="MSRBS_Admin_operators.xml"/>`
    private static String replaceIncludeStatements(Map<String, String> jarFilePathMap, StringBuilder resultingSourceString) throws ViewFileReaderException {
        // For each "xi:include", finds the next "href", takes its double-quoted value, turns the
        // file name back into a view name and, if the map knows that view, replaces the value in
        // place. For example "Admin_operators.xml" gives view "Admin operators"; if that view maps
        // to /cache/v.jar, the value becomes "jar:file:/cache/v.jar!/Admin_operators.xml".
        int begin = resultingSourceString.indexOf("xi:include");
        int x_end;
        while (begin > -1) {
            begin = resultingSourceString.indexOf("href", begin);
            if (-1 == begin) {
                break;                                
            }
            // Only double quotes are recognised; a missing opening or closing quote ends the scan
            // and leaves the rest of the text unchanged.
            begin = resultingSourceString.indexOf("\"", begin);
            x_end = resultingSourceString.indexOf("\"", begin+1);
            if(-1 == begin || -1 == x_end) {
                break;                    
            }
            // begin moves past the opening quote, so begin..x_end spans just the value without its
            // quotes.
            ++begin;
            String filenametoReplace = resultingSourceString.substring(begin, x_end);                            
            // The value must contain ".xml"; without it, lastIndexOf returns -1 and substring
            // throws StringIndexOutOfBoundsException, which propagates to the caller.
            String x_viewName = filenametoReplace.substring(0, filenametoReplace.lastIndexOf(".xml")).replace('_', ' ');
            String x_inJarFileName = jarFilePathMap.get(x_viewName);
            // Includes whose view is not in the map keep their original href value.
            if (x_inJarFileName != null) {
                String fileNameInJar = constructIncludeFileName(filenametoReplace, x_inJarFileName);
                resultingSourceString.replace(begin, x_end, fileNameInJar);                              
            }                 
            // The search resumes from the end of the current value, so the next include is looked
            // for after it.
            begin = resultingSourceString.indexOf("xi:include", x_end);                    
        }
        return resultingSourceString.toString();
    }
    
    // Constructs filename of included xml file to use when parsing View xml file.
    private static String constructIncludeFileName(String filenametoReplace, String inJarFileName){                
        // The "!/" separator divides the jar's URI from the path of an entry inside it.
        String addressToJarContents = "!/";
        // jar:<file URI of jar file>!/<included file name>
        StringBuilder newFileName = new StringBuilder();
        newFileName.append("jar:");
        // File.toURI gives an absolute file: URI, so a relative cache path is resolved against the
        // working directory.
        newFileName.append(new File(inJarFileName).toURI().toString());
        newFileName.append(addressToJarContents);                            
        // The include name is used as the entry path at the jar root, whatever directory its entry
        // has inside the jar.
        newFileName.append(filenametoReplace);                   
        NexLog.logger().fine("View file to include: " + newFileName.toString());                    
        return newFileName.toString();
    }
    
    
    /**
     * Opens a cached jar, requires a manifest, and maps each non-directory, non-META-INF entry
     * whose name contains ".xml" to this jar's path. On any failure the cached file is deleted and
     * a ViewFileReaderException is thrown from the finally block. For example
     * "views/Admin_operators.xml" gives start 6 and end 21, so the view name is "Admin operators".
     */
    private static Map<String, String> getPreDefinedViewNames(String aFileName) throws ViewFileReaderException, IOException, FileNotFoundException {        
        Map<String, String> resultMap = new HashMap<String, String>();
        JarInputStream jin = null; FileInputStream ins = null;
        Exception aEx = null;
        String aExMessage = "";
        try {      
            NexLog.logger().fine("fileName:"+aFileName+"\n");            
            ins = new FileInputStream(aFileName);            
            jin = new JarInputStream(ins);
            JarEntry entry = null;   
            // JarInputStream returns null when no manifest is found, and this is treated as an
            // incomplete download.
            if (null == jin.getManifest())
            {
                NexLog.logger().fine("Jar file not complete:\n"+aFileName+"\n");
                throw new ViewFileReaderException("The contents of the file: " + aFileName + " is not correct (no manifest). \nPlease remove the file and restart Element Manager.\nIf the problem remains, check that you have free disk capacity." , aFileName);
            }
            while ((entry = jin.getNextJarEntry()) != null) {
                if (entry.isDirectory() || entry.getName().contains("META-INF")) {
                    continue;
                }
                String viewName = entry.getName();                
                int start = viewName.lastIndexOf('/') + 1;
                int end = viewName.lastIndexOf(".xml");
                // Entries without ".xml" are skipped; lastIndexOf matches anywhere, so "a.xml.bak"
                // would map as view "a".
                if (-1 == end) {
                    continue;
                }
                viewName = viewName.substring(start, end);
                viewName = viewName.replace('_', ' ');
                NexLog.logger().fine("Putting view and jarfile name in Map: " + viewName + " " + aFileName);
                // add entry to map.
                resultMap.put(viewName, aFileName);
            }            
        } catch (ViewFileReaderException e) {         
            aEx = e;
        } catch (FileNotFoundException e) {
            NexLog.logger().warning( "File not found\n" + aFileName + "\n" + NexLog.stackToString(e));   
            aEx = e;
            aExMessage = "File missing or without read access: " + aFileName+"\n";               
        } catch(ZipException e) {
            NexLog.logger().warning(e.getClass().getName() + " , jar file may be corrupt" + NexLog.stackToString(e));      
            aEx = e;
            aExMessage = "File may be corrupt: " + aFileName+"\n";
        } catch (Exception e) {
            NexLog.logger().warning(e.getClass().getName() + " when reading view file:\n" + aFileName + "\n" + NexLog.stackToString(e));
            aEx = e;
            aExMessage = "File may be corrupt: " + aFileName+"\n";
        } finally {    
            // jin wraps ins, and both are closed; closing the already closed ins is harmless.
            closeInputStreamIfPossible(jin);    
            closeInputStreamIfPossible(ins);
            if (null != aEx)
            {
                // Any failure tries to delete the cached file; the message mentions removal only
                // when the delete succeeded.
                if (null != aFileName && !aFileName.equalsIgnoreCase(""))
                {
                    if (removeFileIfPossible(aFileName))
                    {
                        aExMessage += " File Removed: "+ aFileName;
                    }
                }
                jin = null;
                // A ViewFileReaderException is rethrown as it is, keeping its own message; other
                // exceptions are wrapped with the message chosen in their catch.
                if (aEx instanceof ViewFileReaderException)
                {
                    throw(ViewFileReaderException)aEx;
                }
                throw new ViewFileReaderException(aEx, aExMessage, aFileName);
            }
            jin = null;
        }                        
        return resultMap;
    }
    
    /**
     * Returns false when the file could not be deleted, including when it does not exist or a
     * SecurityException is thrown.
     */
    private static boolean removeFileIfPossible(String path) {
        NexLog.logger().info("Will remove file: " + path);
        boolean deleted = false;
        try {            
            File f1 = new File(path);
            deleted = f1.delete();            
        } catch (SecurityException secEx) { 
            deleted = false;
            NexLog.logger().fine("Was not able to delete " + path + " " + secEx.toString());
        }         
        return deleted;
    }
    
    /**
     * A null file is ignored, and an IOException on close is only logged.
     */
    private static void closeJarFileIfPossible(JarFile fis) {
        NexLog.logger().finest("Will close Jar file.");
        if (fis != null)  {
            try {
                fis.close();
            } catch(IOException ioe) {
                NexLog.logger().fine("Unexpected IOException during close of a Jar file. " + ioe);
            }
        }
    }    
    
    /**
     * Also used for JarInputStream; a null stream is ignored, and close failures are only logged.
     */
    private static void closeInputStreamIfPossible(InputStream fis) {
        NexLog.logger().finest("Will close input stream.");
        if (fis != null)  {
            try {
                fis.close();
            } catch(IOException ioe) {
                NexLog.logger().fine("Unexpected IOException during close of a FileInputStream. " + ioe);
            }
        }
    }
    
    /**
     * A null reader is ignored; closing the reader also closes the stream it wraps.
     */
    private static void closeBufferedReaderIfPossible(BufferedReader reader) {
        NexLog.logger().finest("Will close buffered reader.");
        if (reader != null)  {
            try {
                reader.close();                
            } catch(IOException ioe) {
                NexLog.logger().fine("Unexpected IOException during close of a BufferedReader. " + ioe);
            }
        }
    }
    
    /**
     * Appends e2 at the end of e1's cause chain, so several errors hang off one head exception.
     * For example, if A has cause B, then B.initCause(C) gives A -> B -> C. A null argument on
     * either side does nothing.
     */
    private static void setCause(Throwable e1, Throwable e2) {                      
        if(null != e1 && null != e2) {
            Throwable tmp = e1;            
            while(tmp.getCause() != null) {
                tmp = tmp.getCause();                
            }            
            tmp.initCause(e2);
        }            
    }
    
    /**
     * Listener passed to each launcher getFile call; its methods only log progress events and
     * never affect the download.
     */
    private static class StubbedDownloadListener implements DownloadListener {

        public void connecting(String arg0, String arg1) {
            NexLog.logger().fine("connecting");
        }
        public void downloadFailed(String arg0) {
            NexLog.logger().warning("downloadfailed");
        }

        public void downloading(String arg0, int arg1, int arg2) {
            NexLog.logger().fine("downloading");
        }

        public void finished(String arg0) {
            NexLog.logger().fine("finished(" + arg0 + ")");
        }

        public void finished(String arg0, String arg1) {
            NexLog.logger().fine("finished(" + arg0 + "," + arg1 + ")");
        }

        public void updating(String arg0, int arg1, int arg2) {
            NexLog.logger().fine("updating(" + arg0 + "," + arg1 + "," + arg2 + ")");
        }

    }
}
