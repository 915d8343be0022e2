/*
 * Reads a parsed XML view definition and turns it into the view model. The constructor parses the
 * input once; every later query reads from that parsed tree through the parser or the stored
 * document. getTopViewElementData builds the node for the first MO element, and getSubRelations
 * builds nodes for the relation-typed direct children of a given node. Those callers reach
 * createTreeNodeData, which reads node-specific data by element name and collects tasks and table
 * attributes for every node. The stored tool services object is handed to every Task that
 * resolveTask creates.
 */
package se.elnolia.cello.nex.viewservices.model;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.parser.Parser;

/**
 * Implements ViewModelI over one parsed document; nothing is re-read from the source after
 * construction.
 */
public class XmlModel implements ViewModelI {


    /**
     * Supplies the root element used by most queries; getXmlModelString instead uses the document
     * field taken from this parser at construction.
     */
    private Parser parser;
    // XML tags
    private static final String MO_ROOT="MO";
    /**
     * Element and attribute names matched exactly against DOM node names; MO_ROOT and MO hold the
     * same string, so an element named MO matches every MO_ROOT check.
     */
    private static final String MO_CLASS="MoClass";
    private static final String TABLE_ATTRIBUTE="tableAttribute";
    private static final String MOATTRIBUTETABLE="moAttributeTable";
    private static final String REFERENCE_ATTRIBUTE="referencingAttribute";
    private static final String CHILDREN="children";
    private static final String FOLDER="MoFolder";
    private static final String DESCRIPTION="description";
    private static final String  FILTER="filter";
    private static final String FOLDER_NAME="folderName";
    private static final String REFERENCE="reference";
    private static final String  CONTAINMENT="containment";
    private static final String PARENT="parent";
    private static final String CONDITION="condition";
    private static final String OPERATOR="operator";
    private static final String SCOPE="scope";
    private static final String  ALL_LEVELS="all";
    private static final String TASK="task";
    private static final String ACTION="action";
    private static final String COMMAND="command";
    private static final String COMMAND_NAME="commandName";
    private static final String TOOL="tool";
    private static final String  MO="MO";
    private static final String  PARENT_ATTR="parentAttribute";
    private static final String CHILD_ATTR="childAttribute";
    private static final String ATTRIBUTE_NAME="attributeName";
    private static final String EMBEDDED="embeddedApp";
    private static final String EMBEDDED_CLASS="embeddedClass";
    private static final String DISPLAY_NAME="displayName";
    private static final String EMTOOL="emTool";
    private static final String IS_RESOURCE="isResource";
    private static final String ARGUMENT="argument";
    private static final String ARG_KEY="argKey";
    private static final String ARG_VALUE="argValue";
    private static final String EXPAND_LEVEL="expandLevel";
    private static final String SEARCHROOT = "searchRoot";
    private static final String HIDE_EMPTY_FOLDER="hideEmptyFolder";

    /**
     * Passed unchanged into each Task built by resolveTask.
     */
    private ToolServicesI toolServices = null;
    /**
     * Captured once in the constructor and serialized as a whole by getXmlModelString.
     */
    private Document document = null;

    /**
     * Parsing happens here, so a parse or configuration failure propagates and no model object is
     * created; validate is forwarded to the Parser.
     */
    public XmlModel(InputSource source, ToolServicesI toolserv, boolean validate) throws SAXException, IOException, ParserConfigurationException {
        parser = new Parser(source, validate);
        this.toolServices = toolserv;
        document = parser.getDocument();
    }
    /**
     * Same as the three-argument constructor with validation turned off.
     */
    public XmlModel(InputSource source, ToolServicesI toolserv) throws SAXException, IOException, ParserConfigurationException {
        this(source, toolserv, false);
    }

    /**
     * getElementsByTagName searches all descendants, so the first MO element in document order is
     * used even if it is nested; returns null when there is no root or no MO element.
     */
    public ViewElementDataI getTopViewElementData() {
        ViewElementDataI moModelData=null;
        Element root = parser.getRoot();
        if(root!=null){
            Element MO=(Element)root.getElementsByTagName(MO_ROOT).item(0);
            if(MO!=null){

                moModelData = createTreeNodeData(MO);

            }
        }
        return moModelData;
    }

    /**
     * Uses the first moAttributeTable element found anywhere under the root and returns the text
     * of its direct tableAttribute children; an empty list is returned when none exists.
     */
    public Collection<String> getAttributeNames() {

        Collection<String> attributes=new ArrayList<String>();
        Element root = parser.getRoot();
        if(root!=null){
            NodeList table=root.getElementsByTagName(MOATTRIBUTETABLE);
            for(int i=0;i<table.getLength();i++){
                Node node=table.item(i);
                if(node.getNodeName().equals(MOATTRIBUTETABLE)){
                    attributes=resolveTableAttribute(node);
                    break;
                }
            }
        }
        return attributes;
    }//end of getAttributeNames



    /**
     * Collects the embeddedClass attribute of every embeddedApp element anywhere under the root,
     * in document order; elements without that attribute are skipped and duplicate class names are
     * kept.
     */
    public Collection<String> getEmbeddedClassNames() {
        Collection<String> returnCollection = new ArrayList<String>();
        Element root = parser.getRoot();
        if(root!=null){

            NodeList nodes = root.getElementsByTagName(EMBEDDED);
            for(int k = 0;k < nodes.getLength(); k++) {
                NamedNodeMap theAttributes = nodes.item(k).getAttributes();
                Node javaNode = theAttributes.getNamedItem(EMBEDDED_CLASS);
                if( null != javaNode ){
                    String javaClass = javaNode.getNodeValue();
                    returnCollection.add(javaClass);
                }


            }

        }
        return returnCollection;

    }

    /**
     * Takes the first description element anywhere in the tree, which may be one nested inside a
     * folder. Only its first child node's value is returned, so text split across several nodes is
     * cut short; an absent or empty element gives an empty string.
     */
    public String getDescription() {
        Element root = parser.getRoot();
        if(root!=null){
            NodeList nodeList = root.getElementsByTagName(DESCRIPTION);

            if(nodeList.getLength()>0 && nodeList.item(0).getFirstChild()!=null){
                return nodeList.item(0).getFirstChild().getNodeValue();
            }
        }

        return "";
    }

    /**
     * The class names come from the queries of the top node, and those queries exist only for
     * filter elements that carry a MoClass attribute; an empty list is returned when there is no
     * MO element.
     */
    public Collection<String> getTopMoClasses() {
        ViewElementDataI data = getTopViewElementData();
        LinkedList<String> retCollection = new LinkedList<String>();

        if (data != null) {
            for (Query qu :  data.getQueries() ) {
                retCollection.add(qu.getMoClass());
            }
        }

        return retCollection;
    }
    /**
     * Defaults to 2. getAttribute returns an empty string when the attribute is absent, which
     * keeps the default; a value such as "two" logs a warning and also keeps 2, while "-1" is
     * accepted as is.
     */
    public int getExpandLevel() {
        int retInt = 2;
        Element root = parser.getRoot();
        if(root!=null){
            String attr = root.getAttribute(EXPAND_LEVEL);
            if ( null != attr && attr.length() > 0){
                try {
                    retInt = Integer.parseInt(attr);
                }
                catch (Exception numExep) {
                    NexLog.logger().warning("Could not parse expand level to an integer: " + attr );
                    retInt = 2;
                }

            }

        }
        return retInt;
    }

    /**
     * Only direct child nodes are examined; text nodes and unknown element names map to -1 and are
     * skipped. For example, a child <children MoClass="X"/> yields Relation(1, data for X). The
     * cast requires parent.getNode() to be an Element.
     */
    public ArrayList<Relation> getSubRelations(ViewElementDataI parent) {
        ArrayList<Relation> children=new ArrayList<Relation>();
        Element node=(Element)parent.getNode();
        if(node!=null){
            NodeList nodes =node.getChildNodes();
            int nrOfNodes=nodes.getLength();
            for(int i=0;i<nrOfNodes;i++){
                Node n=nodes.item(i);
                int relation=getRelationValue(n);
                if(relation!=-1){
                    ViewElementDataI tnd=createTreeNodeData(n);
                    Relation rel=new Relation(relation,tnd);
                    children.add(rel);
                }
            }//end of for
        }//end of if

        return children;
    }

    // We want to get the xml parsed document and export it to a string
    public String getXmlModelString() throws Exception {
        TransformerFactory tFactory = TransformerFactory.newInstance();
        Transformer transfor = null;
        transfor = tFactory.newTransformer();
        transfor.setOutputProperty(OutputKeys.INDENT, "yes");
        transfor.setOutputProperty(OutputKeys.METHOD, "xml");
        DOMSource domsource = new DOMSource(document);
        StringWriter swriter = new StringWriter();
        StreamResult resultStream = new StreamResult(swriter);
        transfor.transform(domsource, resultStream);
        return swriter.toString();
    }


    /**
     * Branches on the element name. The children and parent elements read MoClass and child/parent
     * attributes; MO builds one Query per filter child; MoFolder reads its name, hideEmptyFolder
     * flag and description; reference reads MoClass and referencingAttribute. A containment
     * element matches no branch and gets only tasks and table attributes.
     */
    private ViewElementDataI createTreeNodeData(Node n) {

        boolean isFolder = false;
        LinkedList<Query> queries = null;
        String aShortName = null;
        String description = null;
        // Never changed below, so every TreeNodeData is built with scope -1.
        int scope = -1;
        String referencingAttribute = null;
        LinkedList<Task> taskList = null;

        Collection<String> tableAttributeList = null;

        // Computed from the node's direct children before any branch, using the same names that
        // getRelationValue accepts.
        boolean hasChildren = hasValidChildren(n);

        NamedNodeMap map = n.getAttributes();
        String moClass = null;

        String name = n.getNodeName();
        LinkedList<ChPaAttrData> chPaAttr = new LinkedList<ChPaAttrData>();
        // Stays empty unless the node is a folder carrying hideEmptyFolder.
        String hideEmptyFolder = "";
        if(name.equals(CHILDREN)|| name.equals(PARENT)){
            if(map.getNamedItem(MO_CLASS)==null){

                moClass=null;
            } //end of if
            else {
                moClass = map.getNamedItem(MO_CLASS).getNodeValue();
            } //end of else

            chPaAttr = findChildOrParentAttributes(n);

        } //end of if


        else if(name.equals(MO_ROOT)){

            // Queries are created only for MO nodes; every other kind passes null to TreeNodeData.
            queries = new LinkedList<Query>();
            NodeList subNodes = n.getChildNodes();
            int len = subNodes.getLength();
            for(int j=0; j<len; j++){
                Node sNode = subNodes.item(j);
                int searchLevel = -1;
                String aSearchString = "";
                // A filter without a scope attribute keeps searchLevel -1, the value resolveScope
                // also uses for "all".
                if(sNode != null && sNode.getNodeName().equals(FILTER)){
                    ArrayList<String> attributes = new ArrayList<String>();
                    // composeSearchString fills attributes as a side effect, and that list goes
                    // into the Query.
                    aSearchString = composeSearchString(sNode, attributes);
                    Node scopeNode = null;
                    Node classNode = null;
                    if((scopeNode = sNode.getAttributes().getNamedItem(SCOPE)) != null){
                        searchLevel = resolveScope(scopeNode.getNodeValue());
                    }

                    // Filters without MoClass are dropped even if they have conditions. moClass is
                    // overwritten per filter, so with filters for A then B the MO node's own class
                    // ends up as B.
                    if((classNode = sNode.getAttributes().getNamedItem(MO_CLASS)) != null){
                        moClass = classNode.getNodeValue();
                        Query aQuery = new Query(moClass, aSearchString, searchLevel, attributes);
                        Node searchRootNode = null;
                        if((searchRootNode = sNode.getAttributes().getNamedItem(SEARCHROOT)) != null){
                            aQuery.setSearchRoot(searchRootNode.getNodeValue());
                        }
                        queries.add(aQuery);
                    }


                }//end of if

            }//end of for

            //Resolve child_Parent


            chPaAttr = this.findChildOrParentAttributes(n);


        }

        else if(name.equals(FOLDER)){
            // Folder name comes from the folderName attribute; it stays null when absent.
            if(map.getNamedItem(FOLDER_NAME)!=null){
                aShortName = map.getNamedItem(FOLDER_NAME).getNodeValue();
            }
            if(map.getNamedItem(HIDE_EMPTY_FOLDER)!=null){
            	hideEmptyFolder = map.getNamedItem(HIDE_EMPTY_FOLDER).getNodeValue();
            }
            isFolder = true;

            NodeList folderNodes = n.getChildNodes();

            int nodeLength = folderNodes.getLength();

            // Each description child overwrites the previous one, so the last one wins; an empty
            // description element gives an empty string rather than null.
            for(int i = 0; i < nodeLength; i++){


                Node folderNode = folderNodes.item(i);

                if(folderNode.getNodeName().equals(DESCRIPTION)){

                    if(folderNode.getFirstChild()!=null){

                        description = folderNode.getFirstChild().getNodeValue();
                    }
                    else{

                        description="";
                    }
                }//end of if


            }//end of for

        }//end of else if

        else if(name.equals(REFERENCE)){
            Node moType = map.getNamedItem(MO_CLASS);
            if(moType != null)
                moClass = moType.getNodeValue();
            // referencingAttribute must be present: getNamedItem returns null when it is missing
            // and the following getNodeValue call throws a NullPointerException.
            referencingAttribute = map.getNamedItem(REFERENCE_ATTRIBUTE).getNodeValue();
            chPaAttr = findChildOrParentAttributes(n);
        }//end of else if
        //Search For Task
        taskList = resolveTask(n);
        tableAttributeList = resolveTableAttribute(n);

        TreeNodeData data = new TreeNodeData(n, hasChildren, moClass, referencingAttribute, aShortName, isFolder, description, queries, scope, taskList, tableAttributeList,  chPaAttr, hideEmptyFolder);

        return data;
    }//end of createTreeNodeData

    /**
     * Each direct childAttribute or parentAttribute element yields one ChPaAttrData. Only the
     * matching one of the two names is set and the other stays null. MoClass is optional and gives
     * the type; other child elements are ignored.
     */
    private LinkedList<ChPaAttrData> findChildOrParentAttributes(Node n){

        LinkedList<ChPaAttrData> list = new LinkedList<ChPaAttrData>();

        NodeList attrNodes = n.getChildNodes();
        int nodeLength = attrNodes.getLength();

        for(int i = 0; i < nodeLength; i++){
            String childAttribute = null;
            String parentAttribute = null;
            // Default scope here is 1, unlike the -1 default used for filters.
            int scopeAttr = 1;
            String typeAttr = null;
            Node attrNode = attrNodes.item(i);
            boolean isAttrNode = false;
            String nodeName = attrNode.getNodeName();

            //get attributes from reference/children/mo node
            if(nodeName.equals(CHILD_ATTR)){
                Node nNode = attrNode.getAttributes().getNamedItem(ATTRIBUTE_NAME);
                if(nNode != null){
                    childAttribute = nNode.getNodeValue();
                }
                isAttrNode = true;
            }else
                if(nodeName.equals(PARENT_ATTR)){
                    Node nNode = attrNode.getAttributes().getNamedItem(ATTRIBUTE_NAME);
                    if(nNode != null){
                        parentAttribute = nNode.getNodeValue();
                    }
                    isAttrNode = true;
                } //end of else if
            if(isAttrNode) {
                Node scopeNode = null;
                if((scopeNode = attrNode.getAttributes().getNamedItem(SCOPE)) != null){
                    scopeAttr = resolveScope(scopeNode.getNodeValue());
                }
                Node typeNode = null;
                if((typeNode = attrNode.getAttributes().getNamedItem(MO_CLASS)) != null){
                    typeAttr = typeNode.getNodeValue();
                }
                list.add(new ChPaAttrData(parentAttribute,childAttribute,typeAttr,scopeAttr));
            } //end of if

        } //end of for
        return list;
    }

    /**
     * Children of every task element are concatenated into one list in document order. An action
     * gives type 0, with its text used as both name and command. A command gives type 1 and needs
     * a commandName attribute; it is added only when it has child nodes. A tool gives type 2,
     * reads displayName, emTool, isResource and its arguments.
     */
    private LinkedList<Task> resolveTask(Node n) {

        NodeList childNodes = n.getChildNodes();
        int nodeLength = childNodes.getLength();
        LinkedList<Task> taskList = new LinkedList<Task>();

        for(int i = 0; i < nodeLength; i++){

            Node node = childNodes.item(i);

            if(node.getNodeName().equals(TASK)){
                NodeList taskNodes = node.getChildNodes();
                for(int j =0; j<taskNodes.getLength(); j++){
                    // Reuses the outer variable, but the outer loop re-reads childNodes.item(i) on
                    // each pass, so the reassignment does not affect it.
                    node = taskNodes.item(j);
                    if(node.getNodeName().equals(ACTION) ){
                        // An action element must contain a text child; an empty one makes
                        // getFirstChild return null and this call throws.
                        String action = node.getFirstChild().getNodeValue();
                        taskList.add(new Task(0,action,action,new Properties(), toolServices));
                    } else
                    if(node.getNodeName().equals(COMMAND)  ){
                        String name = node.getAttributes().getNamedItem(COMMAND_NAME).getNodeValue();
                        if(node.hasChildNodes()){
                            String cmdString = node.getFirstChild().getNodeValue();
                            taskList.add(new Task( 1, name, cmdString, new Properties(), toolServices));
                        } //end of if
                    } else
                        if(node.getNodeName().equals(TOOL)   ){
                            // displayName and emTool are both required on a tool element; if
                            // either is missing the getNodeValue call fails on null.
                            String name = node.getAttributes().getNamedItem(DISPLAY_NAME).getNodeValue();
                            boolean isResource = isResource(node);
                            String tool = node.getAttributes().getNamedItem(EMTOOL).getNodeValue();
                            NodeList subNodes = node.getChildNodes();
                            int len = subNodes.getLength();
                            Properties props = new Properties();
                            for(int a = 0; a < len; a++){
                                Node argNode = subNodes.item(a);
                                if(argNode.getNodeName().equals(ARGUMENT)){
                                    String argKey = null;
                                    String argValue = "";
                                    Node keyNode = argNode.getAttributes().getNamedItem(ARG_KEY);
                                    Node valNode = argNode.getAttributes().getNamedItem(ARG_VALUE);
                                    // Arguments lacking either argKey or argValue are skipped; a
                                    // repeated key overwrites the earlier value in the Properties.
                                    if (keyNode!=null && valNode!=null){
                                        argKey = keyNode.getNodeValue();
                                        argValue = valNode.getNodeValue();
                                        props.setProperty(argKey, argValue);
                                    } //end of if
                                } //end of if
                            } //end of for
                            taskList.add(new Task(2,name,tool,isResource,props, toolServices));
                        }

                } //end of for
            } //end of if

        } //end of for
        return taskList;
    } //end of resolveTask

    /**
     * Matches "true" case-insensitively, so "TRUE" gives true and "yes" or a missing attribute
     * gives false.
     */
    private boolean isResource(Node node) {
        return ( node.getAttributes().getNamedItem(IS_RESOURCE) != null && node.getAttributes().getNamedItem(IS_RESOURCE).getNodeValue().equalsIgnoreCase("true") );

    }


    /**
     * Returns the text of direct tableAttribute children in order, keeping duplicates; a
     * tableAttribute element with no text child makes getFirstChild return null and fails.
     */
    private Collection<String> resolveTableAttribute(Node n) {
        NodeList childNodes = n.getChildNodes();
        int nodeLength = childNodes.getLength();
        ArrayList<String> tableAttrList = new ArrayList<String>();
        for(int i=0; i<nodeLength; i++){
            Node node = childNodes.item(i);
            if(node.getNodeName().equals(TABLE_ATTRIBUTE)){
                String column = node.getFirstChild().getNodeValue();
                tableAttrList.add(column);
            }
        }
        return tableAttrList;
    }

    /**
     * Maps element names to relation codes: parent 2, children 1, MoFolder 4, reference 3,
     * containment 5, MO 6; anything else, including text and comment nodes, gives -1.
     */
    private int getRelationValue(Node node){

        String name=node.getNodeName();
        int relationValue=-1;
        if(name.equals(PARENT)){
            relationValue=2;
        }
        else if(name.equals(CHILDREN)){
            relationValue=1;
        }
        else if(name.equals(FOLDER)){
            relationValue=4;
        }
        else if(name.equals(REFERENCE)){
            relationValue=3;
        }
        else if(name.equals(CONTAINMENT)){
            relationValue=5;
        }
        else if(name.equals(MO_ROOT)){
            relationValue=6;
        }
        return relationValue;
    }

    /**
     * Joins condition texts and operator value attributes in child order, each followed by a
     * space, then trims the end. For example, condition a==1, operator AND, condition b!=2 gives
     * "a==1 AND b!=2", and attributes receives a then b. An operator without a value attribute
     * fails on null.
     */
    private String composeSearchString(Node node, ArrayList<String> attributes){

        StringBuffer searchString=new StringBuffer();
        NodeList searchNodes=node.getChildNodes();//condition or operator

        int searchLength=searchNodes.getLength();
        for(int i=0;i<searchLength;i++){
            Node no=searchNodes.item(i);
            String NodeName=no.getNodeName();
            if(NodeName.equals(CONDITION)){
                // A condition element must contain a text child, otherwise getFirstChild returns
                // null.
                String condition=no.getFirstChild().getNodeValue();
                searchString.append(condition);
                //Find out which attribute
                attributes.add(getAttributeFromCondition(condition));

                searchString.append(" ");
            }
            else if(NodeName.equals(OPERATOR)){

                Node value = no.getAttributes().getNamedItem("value");

                searchString.append(value.getNodeValue());
                searchString.append(" ");

            }//end of if
        }//end of for

        return searchString.toString().trim();
    }

    /**
     * Splits on the characters !, =, > and < and returns the first token trimmed: "userLabel != x"
     * gives "userLabel". A condition beginning with an operator skips it, so "=x" gives "x", and a
     * string of only delimiters gives "".
     */
    private String getAttributeFromCondition(String condition){
        String attribute = "";
        StringTokenizer queryAttributeTokenizer = new StringTokenizer(condition,"!=><",false);
        if(queryAttributeTokenizer.hasMoreTokens()){
            attribute = queryAttributeTokenizer.nextToken().trim();
        }
        return attribute;
    }

    /**
     * "all" and any non-numeric value both resolve to -1, and a null scope also ends in the catch
     * block; "3" resolves to 3, while a negative number such as "-2" passes through unchanged.
     */
    private int resolveScope(String scope){

        Integer integ;
        int s=-1; //Means "all"
        if(ALL_LEVELS.equals(scope)){
            s = -1;
        }
        else {

            try {
                integ=new Integer(scope);
                s=integ.intValue();
            }//End of try

            catch (NumberFormatException exep) {
                s=-1;
            } //end of catch
        }

        return s;
    }


    /**
     * Returns true as soon as one direct child has a relation-typed name. For a given node this
     * matches whether getSubRelations would return a non-empty list, since both use the same set
     * of names.
     */
    private boolean hasValidChildren(Node n){

        if (n==null)
            return false; //nothing
        if(!n.hasChildNodes())
            return false;
        NodeList children=n.getChildNodes();
        for(int i=0;i<children.getLength();i++){
            String name=children.item(i).getNodeName();
            if(name.equals(CHILDREN) || name.equals(REFERENCE) ||
                    name.equals(PARENT)|| name.equals(FOLDER)
                    || name.equals(CONTAINMENT) || name.equals(MO_ROOT))
                return true;

        }//end of for
        return false;
    }


}//End of class
