/*
 * Typed XMLBeans view of an ordered, repeating list of DEVICE elements, each one a DevicePassword
 * entry. Callers can read the whole list as an array or one entry by index. They change it by
 * replacing everything, overwriting one slot, inserting or appending a fresh empty entry to fill
 * in, or removing an entry. Like the other types in this package, it is created or parsed only
 * through its nested Factory, which resolves every request against the schema type held in type.
 * DevicesPasswordsResult reaches this list through its PASSWORDS child.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface DevicesPasswords extends XmlObject
{
    /**
     * Handle for this list type, resolved from the same type system as DevicePassword so the
     * DEVICE entries are the same type.
     */
    SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("devicespasswords9164type");

    /**
     * Returns the entries in document order. sizeOfDEVICEArray gives the same count without
     * building an array.
     */
    DevicePassword[] getDEVICEArray();

    /**
     * Valid indexes run from 0 to sizeOfDEVICEArray() minus one.
     */
    DevicePassword getDEVICEArray( int index );

    int sizeOfDEVICEArray();

    /**
     * Replaces the whole list with the given entries, so afterwards the size equals
     * devices.length.
     */
    void setDEVICEArray( DevicePassword[] devices );

    /**
     * Overwrites the entry at an existing index and does not grow the list.
     */
    void setDEVICEArray( int index, DevicePassword device );

    /**
     * Creates an empty entry at index and shifts later ones up. For example, with three entries,
     * insertNewDEVICE(1) leaves four, and the old entry 1 becomes entry 2.
     */
    DevicePassword insertNewDEVICE( int index );

    /**
     * Appends an empty entry at the end and returns it, so its TYPE and PASSWORD can be set in
     * place.
     */
    DevicePassword addNewDEVICE();

    /**
     * Removes the entry at index and shifts later entries down by one. With entries 0, 1 and 2,
     * removing 1 moves the old entry 2 to index 1, so a forward loop that also increments its
     * index skips it. The Factory that follows builds or parses lists of this type only.
     */
    void removeDEVICE( int index ); public static final class Factory {
        public static DevicesPasswords newInstance() {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().newInstance(DevicesPasswords.type, (XmlOptions) null);
        }
        public static DevicesPasswords newInstance(XmlOptions a_options) {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().newInstance(DevicesPasswords.type, a_options);
        }
        /**
         * XmlException reports text that the loader cannot parse as this list type.
         */
        public static DevicesPasswords parse(String a_s) throws XmlException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_s, DevicesPasswords.type, (XmlOptions) null);
        }
        public static DevicesPasswords parse(String a_s, XmlOptions a_options) throws XmlException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_s, DevicesPasswords.type, a_options);
        }
        /**
         * The File, URL, InputStream and Reader overloads also throw IOException when the source
         * cannot be read.
         */
        public static DevicesPasswords parse(File a_file) throws XmlException, IOException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_file, DevicesPasswords.type, (XmlOptions) null);
        }
        public static DevicesPasswords parse(File a_file, XmlOptions a_options) throws XmlException, IOException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_file, DevicesPasswords.type, a_options);
        }
        public static DevicesPasswords parse(URL a_u) throws XmlException, IOException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_u, DevicesPasswords.type, (XmlOptions) null);
        }
        public static DevicesPasswords parse(URL a_u, XmlOptions a_options) throws XmlException, IOException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_u, DevicesPasswords.type, a_options);
        }
        public static DevicesPasswords parse(InputStream a_is) throws XmlException, IOException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_is, DevicesPasswords.type, (XmlOptions) null);
        }
        public static DevicesPasswords parse(InputStream a_is, XmlOptions a_options) throws XmlException, IOException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_is, DevicesPasswords.type, a_options);
        }
        public static DevicesPasswords parse(Reader a_r) throws XmlException, IOException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_r, DevicesPasswords.type, (XmlOptions) null);
        }
        public static DevicesPasswords parse(Reader a_r, XmlOptions a_options) throws XmlException, IOException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_r, DevicesPasswords.type, a_options);
        }
        public static DevicesPasswords parse(Node a_node) throws XmlException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_node, DevicesPasswords.type, (XmlOptions) null);
        }
        public static DevicesPasswords parse(Node a_node, XmlOptions a_options) throws XmlException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_node, DevicesPasswords.type, a_options);
        }
        public static DevicesPasswords parse(XMLInputStream a_xis) throws XmlException, XMLStreamException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_xis, DevicesPasswords.type, (XmlOptions) null);
        }
        public static DevicesPasswords parse(XMLInputStream a_xis, XmlOptions a_options) throws XmlException, XMLStreamException {
            return (DevicesPasswords)XmlBeans.getContextTypeLoader().parse(a_xis, DevicesPasswords.type, a_options);
        }
        /**
         * Wraps a stream so that its events are validated against the list type while being read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream a_xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(a_xis, DevicesPasswords.type, (XmlOptions) null);
        }
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream a_xis, XmlOptions a_options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(a_xis, DevicesPasswords.type, a_options);
        }
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {}
    }
}
