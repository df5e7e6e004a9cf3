/*
 * Declares a typed XMLBeans view of a schema element that holds an ordered, indexed list of Value
 * children and an optional ID string. The static type handle binds the interface to its schema
 * type, and Factory passes that handle to the context type loader, so every instance it creates or
 * parses carries this type.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlString;

import schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD.TypeSystemHolder;

/**
 * The power supply state of a device: its VALUE entries and an optional ID.
 */
public interface PSState extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, from the shared TypeSystemHolder;
     * both Factory methods rely on it.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("psstate2dc5type");

    Value[] getValueArray();
    Value getValueArray(int i);
    int sizeOfValueArray();
    void setValueArray(Value[] valueArray);
    void setValueArray(int i, Value value);
    Value insertNewValue(int i);
    Value addNewValue();
    void removeValue(int i);
    java.lang.String getID();
    XmlString xgetID();
    boolean isSetID();
    void setID(java.lang.String id);
    void xsetID(XmlString id);
    void unsetID();

    public static final class Factory
    {
        public static PSState newInstance() {
          return (PSState) XmlBeans.getContextTypeLoader().newInstance( PSState.type, null ); }

        public static PSState parse(String xmlAsString) throws XmlException {
          return (PSState) XmlBeans.getContextTypeLoader().parse( xmlAsString, PSState.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
