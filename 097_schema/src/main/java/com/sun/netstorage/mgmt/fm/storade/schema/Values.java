/*
 * Declares the XMLBeans view of a values element: a zero-based indexed list of VALUE children. Its
 * factory creates an empty instance or parses one against the schema type from TypeSystemHolder.
 */
package com.sun.netstorage.mgmt.fm.storade.schema;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

/**
 * A list of VALUE elements.
 *
 * The schema type "values" shared by the agent's result documents.
 */
public interface Values extends XmlObject
{
    /**
     * Initializing this constant initializes TypeSystemHolder, which builds and resolves the
     * shared type system once.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("values74cbtype");

    /**
     * Children come back in document order; every indexed call needs an index from zero to
     * sizeOfVALUEArray() minus one.
     */
    Value[] getVALUEArray();
    Value getVALUEArray(int index);
    int sizeOfVALUEArray();
    void setVALUEArray(Value[] vALUEArray);
    void setVALUEArray(int index, Value value);
    Value insertNewVALUE(int index);
    Value addNewVALUE();
    void removeVALUE(int index);

    public static final class Factory
    {
        public static Values newInstance() {
          return (Values) XmlBeans.getContextTypeLoader().newInstance( Values.type, null ); }

        /**
         * The null options leave parsing at the context type loader's defaults.
         */
        public static Values parse(String xmlAsString) throws XmlException {
          return (Values) XmlBeans.getContextTypeLoader().parse( xmlAsString, Values.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
