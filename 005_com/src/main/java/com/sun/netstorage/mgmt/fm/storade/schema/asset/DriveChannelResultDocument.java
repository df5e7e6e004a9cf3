/*
 * Declares the XmlBeans binding for a document whose single root element, DriveChannelResult,
 * carries a DRIVECHANNEL string value and an ERROR element of the shared schema Error type. Both
 * type handles are looked up in the compiled type system held by the imported TypeSystemHolder,
 * and the two Factory classes create instances from those handles through the context type loader.
 * Only the document Factory parses text; the element itself is reached with
 * getDriveChannelResult() or created with addNewDriveChannelResult().
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlString;

import schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD.TypeSystemHolder;

/**
 * The drive channel result document: the drive channel state, or the error that stopped it.
 */
public interface DriveChannelResultDocument extends org.apache.xmlbeans.XmlObject
{
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("drivechannelresult01efdoctype");

    DriveChannelResultDocument.DriveChannelResult getDriveChannelResult();
    void setDriveChannelResult(DriveChannelResultDocument.DriveChannelResult driveChannelResult);
    DriveChannelResultDocument.DriveChannelResult addNewDriveChannelResult();

    public interface DriveChannelResult extends org.apache.xmlbeans.XmlObject
    {
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("drivechannelresulta0edelemtype");

        /**
         * getDRIVECHANNEL and setDRIVECHANNEL work with plain Java strings, while the x-prefixed
         * pair reads and writes the same value as an XmlString node.
         */
        String getDRIVECHANNEL();
        XmlString xgetDRIVECHANNEL();
        void setDRIVECHANNEL(String driveChannel);
        void xsetDRIVECHANNEL(XmlString drivechannel);
        com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();
        void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error);
        com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();

        public static final class Factory
        {
            public static DriveChannelResultDocument.DriveChannelResult newInstance() {
              return (DriveChannelResultDocument.DriveChannelResult) XmlBeans.getContextTypeLoader().newInstance( DriveChannelResultDocument.DriveChannelResult.type, null ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    public static final class Factory
    {
        public static DriveChannelResultDocument newInstance() {
          return (DriveChannelResultDocument) XmlBeans.getContextTypeLoader().newInstance( DriveChannelResultDocument.type, null ); }

        /**
         * Reads the whole text as this document type; malformed input throws XmlException.
         */
        public static DriveChannelResultDocument parse(String xmlAsString) throws XmlException {
          return (DriveChannelResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, DriveChannelResultDocument.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
