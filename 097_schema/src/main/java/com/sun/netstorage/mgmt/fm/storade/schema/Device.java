/*
 * Declares the XMLBeans view of a device element as an indexed list of VALUE children, each a
 * string carrying an ID. Its factory builds or parses instances against the schema type held by
 * TypeSystemHolder.
 */
package com.sun.netstorage.mgmt.fm.storade.schema;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

/**
 * A device, described by its VALUE elements.
 *
 * The schema type "device" shared by the agent's result documents.
 */
public interface Device extends XmlObject
{
    /**
     * The handle is resolved once, when the interface initializes, through the shared type system.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("devicef5fftype");

    /**
     * The array getter returns the children in document order; the indexed forms need an index
     * below sizeOfVALUEArray().
     */
    Value[] getVALUEArray();
    Value getVALUEArray(int i);
    int sizeOfVALUEArray();
    void setVALUEArray(Value[] valueArray);
    void setVALUEArray(int i, Value value);
    Value insertNewVALUE(int i);
    Value addNewVALUE();
    void removeVALUE(int i);

    public static final class Factory
    {
        public static Device newInstance() {
          return (Device) XmlBeans.getContextTypeLoader().newInstance( Device.type, null ); }

        /**
         * Parses with the context type loader and default options (null).
         */
        public static Device parse(String xmlAsString) throws XmlException {
          return (Device) XmlBeans.getContextTypeLoader().parse( xmlAsString, Device.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
