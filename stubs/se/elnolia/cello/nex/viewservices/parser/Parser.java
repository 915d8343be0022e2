// Stand-in for the element manager's XML parser (outside code): a JAXP DOM parser, namespace- and
// XInclude-aware. With validation on, a document that names an XML schema is validated against it (a DTD is not)
// and an error fails the parse.
package se.elnolia.cello.nex.viewservices.parser;

import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class Parser {

    private final Document document;

    public Parser(InputSource source, boolean validate) throws SAXException, IOException,
            ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setXIncludeAware(true);
        factory.setValidating(validate);
        if (validate) {
            factory.setFeature("http://apache.org/xml/features/validation/dynamic", true);
            factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
                    XMLConstants.W3C_XML_SCHEMA_NS_URI);
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(new DefaultHandler() {
            public void error(SAXParseException e) throws SAXException {
                throw e;
            }
        });
        document = builder.parse(source);
    }

    public Document getDocument() {
        return document;
    }

    public Element getRoot() {
        return document.getDocumentElement();
    }
}
