/*
 * Declares a document whose root element, ModemStateResult, carries an ERROR value and a
 * ModemState string. The document type and the nested element type each resolve their SchemaType
 * by handle from the shared type system holder when the interfaces load. A caller builds a tree
 * with Factory.newInstance, then addNewModemStateResult and on that element addNewERROR or
 * setModemState, or obtains one from Factory.parse.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlString;

import schema.system.sE51C5E7DB2755BA067041A2C5D550A60.TypeSystemHolder;

/**
 * The modem state result document: the state of the modem, or an error.
 */
public interface ModemStateResultDocument extends org.apache.xmlbeans.XmlObject
{
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("modemstateresult311ddoctype");

    ModemStateResult getModemStateResult();
    void setModemStateResult(ModemStateResult modemStateResult);
    ModemStateResult addNewModemStateResult();

    public interface ModemStateResult extends org.apache.xmlbeans.XmlObject
    {
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("modemstateresult0dedelemtype");

        Error getERROR();
        void setERROR(Error error);
        Error addNewERROR();
        String getModemState();
        /**
         * Gives the ModemState value as a live XmlString node, where getModemState gives a plain
         * Java string.
         */
        org.apache.xmlbeans.XmlString xgetModemState();
        void setModemState(String modemState);
        void xsetModemState(org.apache.xmlbeans.XmlString modemState);

        public static final class Factory
        {
            public static ModemStateResultDocument.ModemStateResult newInstance() {
              // Creates a ModemStateResult that stands alone and is not in any document until
              // passed to setModemStateResult.
              return (ModemStateResultDocument.ModemStateResult) XmlBeans.getContextTypeLoader().newInstance( ModemStateResultDocument.ModemStateResult.type, null ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    public static final class Factory
    {
        public static ModemStateResultDocument newInstance() {
          return (ModemStateResultDocument) XmlBeans.getContextTypeLoader().newInstance( ModemStateResultDocument.type, null ); }

        public static ModemStateResultDocument parse(String xmlAsString) throws XmlException {
          // Parses against the document type and throws XmlException when the text cannot be
          // parsed.
          return (ModemStateResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, ModemStateResultDocument.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
