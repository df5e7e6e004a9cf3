/*
 * Declares the typed view of a list of Value entries, tied when the interface loads to a schema
 * type resolved by handle from the type system holder. The VALUE methods read, count, replace,
 * insert, append and remove entries by index, and the nested Factory either creates an empty
 * instance or parses XML text through the context type loader.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;

import schema.system.sE51C5E7DB2755BA067041A2C5D550A60.TypeSystemHolder;

/**
 * The list of countries (VALUE entries) for the site information.
 */
public interface Countries extends org.apache.xmlbeans.XmlObject
{
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("countries366btype");

    Value[] getVALUEArray();
    Value getVALUEArray(int i);
    int sizeOfVALUEArray();
    void setVALUEArray(Value[] vALUEArray);
    void setVALUEArray(int i, Value vALUE);
    Value insertNewVALUE(int i);
    Value addNewVALUE();
    void removeVALUE(int i);

    public static final class Factory
    {
        public static Countries newInstance() {
          return (Countries) XmlBeans.getContextTypeLoader().newInstance( Countries.type, null ); }

        public static Countries parse(String xmlAsString) throws XmlException {
          // Throws XmlException when the text cannot be parsed.
          return (Countries) XmlBeans.getContextTypeLoader().parse( xmlAsString, Countries.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
