package com.sun.netstorage.mgmt.fm.storade.schema;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

/**
 * A string value with an "ID" attribute naming it: &lt;VALUE ID="token"&gt;value&lt;/VALUE&gt;.
 *
 * The schema type "value" shared by the agent's result documents.
 */
public interface Value extends XmlString
{
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("valuea0a8type");

    String getID();
    XmlString xgetID();
    void setID(String iD);
    void xsetID(XmlString iD);

    public static final class Factory
    {
        public static Value newInstance() {
          return (Value) XmlBeans.getContextTypeLoader().newInstance( Value.type, null ); }

        public static Value parse(String xmlAsString) throws XmlException {
          return (Value) XmlBeans.getContextTypeLoader().parse( xmlAsString, Value.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
