/*
 * Reads an XML file into a list of InstanceInfo holding the package and version attributes of each
 * component element, in document order; element text and other elements play no part. Parsing is
 * validating with external general entities off, and any parser error reaches the caller.
 */
package com.sun.netstorage.mgmt.container;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class RootPopulation {

    static List parse(File file)
        throws ParserConfigurationException, SAXException, IOException {

        // The 1024 is only an initial capacity; the list grows as needed.
        ArrayList list = new ArrayList(1024);

        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(true);
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.newSAXParser().parse(file, new ParseHandler(list));

        return list;
    }

    private static final class ParseHandler extends DefaultHandler {

        private String currentElementName;
        private String currentValue;
        private final List list;
        private String componentPackage;
        private String componentVersion;


        private ParseHandler(List list) {
            this.list = list;
        }

        public void startElement(String  namespaceURI,
                                 String  localName,
                                 String  qName,
                                 Attributes attributes) {

            // Attributes are kept until the matching end tag adds the entry, and a missing
            // attribute gives null. A component nested in another overwrites the outer one's
            // values, so the outer end tag adds the inner values again.
            if ("component".equals(qName)) {
                componentPackage = attributes.getValue("package");
                componentVersion = attributes.getValue("version");
            }
        }

        public void endElement(String namespaceURI, String localName,
                               String qName)
            throws SAXException {

            if ("component".equals(qName)) {
                list.add(new InstanceInfo(componentPackage,
                                          componentVersion));
            }
        }

        public void characters(char ch[], int start, int length) {
            currentValue = new String(ch, start, length);
        }
    }

    /**
     * Package and version pair for one component; only this class can create it.
     */
    static final class InstanceInfo {

        final String componentPackage;
        final String componentVersion;


        private InstanceInfo(String componentPackage,
                             String componentVersion) {
            this.componentPackage = componentPackage;
            this.componentVersion = componentVersion;
        }
    }
}
