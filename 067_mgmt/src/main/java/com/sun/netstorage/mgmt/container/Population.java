/*
 * Reads an XML file of component instances into a list of InstanceInfo, one for each instance
 * element, in document order. The SAX handler carries state across elements: package and version
 * come from the enclosing component start tag, a properties start tag creates a fresh Properties
 * that keyvalue tags fill, and id, factory and class take their elements' text. The end of an
 * instance combines the current values. Failures from the parser or from building an entry reach
 * the caller of parse.
 */
package com.sun.netstorage.mgmt.container;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class Population {

    static List parse(File file)
        throws ParserConfigurationException, SAXException, IOException {

        ArrayList list = new ArrayList(1024);

        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(true);
        // External general entities are off, so entity references are not resolved from outside
        // the file.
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
        private String id;
        private String factory;
        private String clazz;
        private Properties properties;


        private ParseHandler(List list) {
            this.list = list;
        }

        public void startElement(String  namespaceURI,
                                 String  localName,
                                 String  qName,
                                 Attributes attributes) {
            // Resetting here means an element's text is only what follows its own start tag; for
            // example, id gets just its own text rather than whitespace left after an earlier
            // element.
            currentValue = "";

            if ("component".equals(qName)) {
                componentPackage = attributes.getValue("package");
                componentVersion = attributes.getValue("version");
            }

            else if ("properties".equals(qName)) {
                // This Properties object is the one given to every InstanceInfo built until the
                // next properties start tag.
                properties = new Properties();
            }

            else if ("keyvalue".equals(qName)) {
                properties.setProperty(attributes.getValue("key"),
                                       attributes.getValue("value"));
            }
        }

        public void endElement(String namespaceURI, String localName,
                               String qName)
            throws SAXException {

            try {
                if ("id".equals(qName)) {
                    id = currentValue;
                }

                else if ("factory".equals(qName)) {
                    factory = currentValue;
                }

                else if ("class".equals(qName)) {
                    clazz = currentValue;
                }

                else if ("instance".equals(qName)) {
                    // Fields are not cleared after an instance, so an instance lacking an id,
                    // factory or class element carries the previous instance's value.
                    list.add(new InstanceInfo(componentPackage,
                                              componentVersion,
                                              id,
                                              factory,
                                              clazz,
                                              properties));
                }
            }

            catch (Exception exception) {
                throw new SAXException(exception);
            }
        }

        public void characters(char ch[], int start, int length) {
            // The parser may hand an element's text over in several chunks.
            currentValue += new String(ch, start, length);
        }
    }

    /**
     * Holds one instance's values as parsed; the private constructor means only this class creates
     * it.
     */
    static final class InstanceInfo {

        final String componentPackage;
        final String componentVersion;
        final String id;
        final String factory;
        final String clazz;
        final Properties properties;


        private InstanceInfo(String componentPackage,
                             String componentVersion,
                             String id,
                             String factory,
                             String clazz,
                             Properties properties) {
            this.componentPackage = componentPackage;
            this.componentVersion = componentVersion;
            this.id = id;
            this.factory = factory;
            this.clazz = clazz;
            this.properties = properties;
        }
    }
}
