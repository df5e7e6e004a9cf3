/*
 * Declares a document type whose one root element holds an indexed list of PSState entries. A
 * caller builds one with Factory.newInstance, adds the root through addNewPSStateResult, then
 * appends entries with addNewPSSTATE; a parsed document is read the same way, starting from
 * getPSStateResult. The document and its root element each resolve their own schema type from the
 * shared TypeSystemHolder.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;

import schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD.TypeSystemHolder;

/**
 * The power supply state result document: the PSSTATE entries of the devices.
 */
public interface PSStateResultDocument extends org.apache.xmlbeans.XmlObject
{
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("psstateresult9a32doctype");

    PSStateResultDocument.PSStateResult getPSStateResult();
    void setPSStateResult(PSStateResultDocument.PSStateResult psStateResult);
    PSStateResultDocument.PSStateResult addNewPSStateResult();

    public interface PSStateResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * This handle is separate from the document's, so the inner Factory makes a bare root
         * element rather than a whole document.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("psstateresult54b9elemtype");

        PSState[] getPSSTATEArray();
        PSState getPSSTATEArray(int i);
        int sizeOfPSSTATEArray();
        void setPSSTATEArray(PSState[] psstateArray);
        void setPSSTATEArray(int i, PSState psstate);
        PSState insertNewPSSTATE(int i);
        PSState addNewPSSTATE();
        void removePSSTATE(int i);

        public static final class Factory
        {
            public static PSStateResultDocument.PSStateResult newInstance() {
              // Only creation exists at this level; parsed input always enters through the outer
              // Factory.
              return (PSStateResultDocument.PSStateResult) XmlBeans.getContextTypeLoader().newInstance( PSStateResultDocument.PSStateResult.type, null ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    public static final class Factory
    {
        public static PSStateResultDocument newInstance() {
          return (PSStateResultDocument) XmlBeans.getContextTypeLoader().newInstance( PSStateResultDocument.type, null ); }

        public static PSStateResultDocument parse(String xmlAsString) throws XmlException {
          // Malformed input reaches the caller as XmlException, and in that case nothing is
          // returned.
          return (PSStateResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, PSStateResultDocument.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
