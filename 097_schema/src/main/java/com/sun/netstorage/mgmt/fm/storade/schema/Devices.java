/*
 * Declares the XMLBeans view of a devices element, whose repeated DEVICE children are reached by
 * index. Each child holds its own VALUE list, and the factory creates or parses instances of the
 * schema type resolved from TypeSystemHolder.
 */
package com.sun.netstorage.mgmt.fm.storade.schema;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

/**
 * A list of DEVICE elements.
 *
 * The schema type "devices" shared by the agent's result documents.
 */
public interface Devices extends XmlObject
{
    /**
     * Resolved when the interface is first used, which also forces TypeSystemHolder to build the
     * type system.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("devicesca54type");

    /**
     * Indexed accessors count from zero; insertNewDEVICE(i) shifts the child at i and those after
     * it one place later.
     */
    Device[] getDEVICEArray();
    Device getDEVICEArray(int i);
    int sizeOfDEVICEArray();
    void setDEVICEArray(Device[] deviceArray);
    void setDEVICEArray(int i, Device device);
    Device insertNewDEVICE(int i);
    Device addNewDEVICE();
    void removeDEVICE(int i);

    public static final class Factory
    {
        public static Devices newInstance() {
          return (Devices) XmlBeans.getContextTypeLoader().newInstance( Devices.type, null ); }

        /**
         * The null options mean the context type loader parses with its defaults.
         */
        public static Devices parse(String xmlAsString) throws XmlException {
          return (Devices) XmlBeans.getContextTypeLoader().parse( xmlAsString, Devices.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
