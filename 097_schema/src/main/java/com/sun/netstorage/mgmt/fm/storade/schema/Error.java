package com.sun.netstorage.mgmt.fm.storade.schema;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

/**
 * An error message, with its number in the "no" attribute.
 *
 * The schema type "error" shared by the agent's result documents.
 */
public interface Error extends XmlString
{
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("errore13ftype");

    String getNo();
    XmlString xgetNo();
    void setNo(String no);
    void xsetNo(XmlString no);

    public static final class Factory
    {
        public static Error newInstance() {
          return (Error) XmlBeans.getContextTypeLoader().newInstance( Error.type, null ); }

        public static Error parse(String xmlAsString) throws XmlException {
          return (Error) XmlBeans.getContextTypeLoader().parse( xmlAsString, Error.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
