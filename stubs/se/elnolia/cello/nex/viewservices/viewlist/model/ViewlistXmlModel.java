// Stand-in for the element manager's view list model (outside code): reads viewlist.xml, a <viewlist> root with
// one <viewLoadModule filePath="..." productName="..." productNumber="..." productRevision="..."/> per view jar
// file (a missing attribute reads as "").
package se.elnolia.cello.nex.viewservices.viewlist.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import se.elnolia.cello.nex.viewservices.parser.Parser;

public class ViewlistXmlModel {

    private final Collection<ViewLoadModuleData> modules = new ArrayList<ViewLoadModuleData>();

    public ViewlistXmlModel(InputSource source, boolean validate) throws SAXException, IOException,
            ParserConfigurationException {
        NodeList elements = new Parser(source, validate).getRoot().getElementsByTagName("viewLoadModule");
        for (int i = 0; i < elements.getLength(); i++) {
            Element e = (Element) elements.item(i);
            modules.add(new ViewLoadModuleData(e.getAttribute("filePath"), e.getAttribute("productName"),
                    e.getAttribute("productNumber"), e.getAttribute("productRevision")));
        }
    }

    public Collection<ViewLoadModuleData> getAllViewLoadModules() {
        return modules;
    }
}
