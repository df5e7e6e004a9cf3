/*
 * Declares a document whose root element, ModemControlResult, carries an ERROR value and a
 * ModemControl string. Both the document type and the nested element type resolve their SchemaType
 * by handle from the shared type system holder when the interfaces load. A caller builds a tree
 * with Factory.newInstance, then addNewModemControlResult and on that element addNewERROR or
 * setModemControl, or gets one from Factory.parse.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlString;

import schema.system.sE51C5E7DB2755BA067041A2C5D550A60.TypeSystemHolder;

/**
 * The modem control result document: the result of a modem command, or an error.
 */
public interface ModemControlResultDocument extends org.apache.xmlbeans.XmlObject
{
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("modemcontrolresult0129doctype");

    ModemControlResult getModemControlResult();
    void setModemControlResult(ModemControlResult modemControlResult);
    ModemControlResult addNewModemControlResult();

    public interface ModemControlResult extends org.apache.xmlbeans.XmlObject
    {
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("modemcontrolresult492delemtype");

        Error getERROR();
        void setERROR(Error error);
        Error addNewERROR();
        String getModemControl();
        /**
         * Returns the ModemControl value as a live XmlString node, where getModemControl gives a
         * plain Java string.
         */
        org.apache.xmlbeans.XmlString xgetModemControl();
        void setModemControl(String modemControl);
        void xsetModemControl(org.apache.xmlbeans.XmlString modemControl);

        public static final class Factory
        {
            public static ModemControlResultDocument.ModemControlResult newInstance() {
              // Creates a free-standing ModemControlResult that is not part of any document until
              // passed to setModemControlResult.
              return (ModemControlResultDocument.ModemControlResult) XmlBeans.getContextTypeLoader().newInstance( ModemControlResultDocument.ModemControlResult.type, null ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    public static final class Factory
    {
        public static ModemControlResultDocument newInstance() {
          return (ModemControlResultDocument) XmlBeans.getContextTypeLoader().newInstance( ModemControlResultDocument.type, null ); }

        public static ModemControlResultDocument parse(String xmlAsString) throws XmlException {
          // Parses against the document type and throws XmlException when the text cannot be
          // parsed.
          return (ModemControlResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, ModemControlResultDocument.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
