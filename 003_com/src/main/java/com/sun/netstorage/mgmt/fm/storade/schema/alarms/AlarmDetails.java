package com.sun.netstorage.mgmt.fm.storade.schema.alarms;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.system.s6D9971300021F9064D55EA74DB892121.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Named schema type for one alarm's detail fields. Every field is a string element except
 * SUBEVENTS, which is a nested list of SubEvent entries. Each string field has a plain get/set
 * pair and an x-prefixed pair that works on the XmlString node.
 */
public interface AlarmDetails extends XmlObject
{
    /**
     * The handle names a named type, not a document element. For that reason the Factory parses a
     * fragment of this type rather than a wrapped root element.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("alarmdetails0bbatype");
    
    /**
     * Gets the "CODE" element
     */
    java.lang.String getCODE();
    
    /**
     * Gets (as xml) the "CODE" element
     */
    org.apache.xmlbeans.XmlString xgetCODE();
    
    /**
     * Sets the "CODE" element
     */
    void setCODE(java.lang.String code);
    
    /**
     * Sets (as xml) the "CODE" element
     */
    void xsetCODE(org.apache.xmlbeans.XmlString code);
    
    /**
     * Gets the "SEVERITY" element
     */
    java.lang.String getSEVERITY();
    
    /**
     * Gets (as xml) the "SEVERITY" element
     */
    org.apache.xmlbeans.XmlString xgetSEVERITY();
    
    /**
     * Sets the "SEVERITY" element
     */
    void setSEVERITY(java.lang.String severity);
    
    /**
     * Sets (as xml) the "SEVERITY" element
     */
    void xsetSEVERITY(org.apache.xmlbeans.XmlString severity);
    
    /**
     * Gets the "COMPONENT" element
     */
    java.lang.String getCOMPONENT();
    
    /**
     * Gets (as xml) the "COMPONENT" element
     */
    org.apache.xmlbeans.XmlString xgetCOMPONENT();
    
    /**
     * Sets the "COMPONENT" element
     */
    void setCOMPONENT(java.lang.String component);
    
    /**
     * Sets (as xml) the "COMPONENT" element
     */
    void xsetCOMPONENT(org.apache.xmlbeans.XmlString component);
    
    /**
     * Gets the "DESC" element
     */
    java.lang.String getDESC();
    
    /**
     * Gets (as xml) the "DESC" element
     */
    org.apache.xmlbeans.XmlString xgetDESC();
    
    /**
     * Sets the "DESC" element
     */
    void setDESC(java.lang.String desc);
    
    /**
     * Sets (as xml) the "DESC" element
     */
    void xsetDESC(org.apache.xmlbeans.XmlString desc);
    
    /**
     * Gets the "DISCLAIMER" element
     */
    java.lang.String getDISCLAIMER();
    
    /**
     * Gets (as xml) the "DISCLAIMER" element
     */
    org.apache.xmlbeans.XmlString xgetDISCLAIMER();
    
    /**
     * Sets the "DISCLAIMER" element
     */
    void setDISCLAIMER(java.lang.String disclaimer);
    
    /**
     * Sets (as xml) the "DISCLAIMER" element
     */
    void xsetDISCLAIMER(org.apache.xmlbeans.XmlString disclaimer);
    
    /**
     * Gets the "INFO" element
     */
    java.lang.String getINFO();
    
    /**
     * Gets (as xml) the "INFO" element
     */
    org.apache.xmlbeans.XmlString xgetINFO();
    
    /**
     * Sets the "INFO" element
     */
    void setINFO(java.lang.String info);
    
    /**
     * Sets (as xml) the "INFO" element
     */
    void xsetINFO(org.apache.xmlbeans.XmlString info);
    
    /**
     * Gets the "RECOMMENDEDACTION" element
     */
    java.lang.String getRECOMMENDEDACTION();
    
    /**
     * Gets (as xml) the "RECOMMENDEDACTION" element
     */
    org.apache.xmlbeans.XmlString xgetRECOMMENDEDACTION();
    
    /**
     * Sets the "RECOMMENDEDACTION" element
     */
    void setRECOMMENDEDACTION(java.lang.String recommendedaction);
    
    /**
     * Sets (as xml) the "RECOMMENDEDACTION" element
     */
    void xsetRECOMMENDEDACTION(org.apache.xmlbeans.XmlString recommendedaction);
    
    /**
     * Gets the "ACK" element
     */
    java.lang.String getACK();
    
    /**
     * Gets (as xml) the "ACK" element
     */
    org.apache.xmlbeans.XmlString xgetACK();
    
    /**
     * Sets the "ACK" element
     */
    void setACK(java.lang.String ack);
    
    /**
     * Sets (as xml) the "ACK" element
     */
    void xsetACK(org.apache.xmlbeans.XmlString ack);
    
    /**
     * Gets the "ACKLOGIN" element
     */
    java.lang.String getACKLOGIN();
    
    /**
     * Gets (as xml) the "ACKLOGIN" element
     */
    org.apache.xmlbeans.XmlString xgetACKLOGIN();
    
    /**
     * Sets the "ACKLOGIN" element
     */
    void setACKLOGIN(java.lang.String acklogin);
    
    /**
     * Sets (as xml) the "ACKLOGIN" element
     */
    void xsetACKLOGIN(org.apache.xmlbeans.XmlString acklogin);
    
    /**
     * Gets the "NOTE" element
     */
    java.lang.String getNOTE();
    
    /**
     * Gets (as xml) the "NOTE" element
     */
    org.apache.xmlbeans.XmlString xgetNOTE();
    
    /**
     * Sets the "NOTE" element
     */
    void setNOTE(java.lang.String note);
    
    /**
     * Sets (as xml) the "NOTE" element
     */
    void xsetNOTE(org.apache.xmlbeans.XmlString note);
    
    /**
     * Gets the "PROBABLECAUSE" element
     */
    java.lang.String getPROBABLECAUSE();
    
    /**
     * Gets (as xml) the "PROBABLECAUSE" element
     */
    org.apache.xmlbeans.XmlString xgetPROBABLECAUSE();
    
    /**
     * Sets the "PROBABLECAUSE" element
     */
    void setPROBABLECAUSE(java.lang.String probablecause);
    
    /**
     * Sets (as xml) the "PROBABLECAUSE" element
     */
    void xsetPROBABLECAUSE(org.apache.xmlbeans.XmlString probablecause);
    
    /**
     * Gets the "SERVICE" element
     */
    java.lang.String getSERVICE();
    
    /**
     * Gets (as xml) the "SERVICE" element
     */
    org.apache.xmlbeans.XmlString xgetSERVICE();
    
    /**
     * Sets the "SERVICE" element
     */
    void setSERVICE(java.lang.String service);
    
    /**
     * Sets (as xml) the "SERVICE" element
     */
    void xsetSERVICE(org.apache.xmlbeans.XmlString service);
    
    /**
     * Gets the "SUBEVENTS" element
     */
    AlarmDetails.SUBEVENTS getSUBEVENTS();
    
    /**
     * Sets the "SUBEVENTS" element
     */
    void setSUBEVENTS(AlarmDetails.SUBEVENTS subevents);
    
    /**
     * Appends and returns a new empty "SUBEVENTS" element
     */
    AlarmDetails.SUBEVENTS addNewSUBEVENTS();
    
    /**
     * An XML SUBEVENTS(@).
     *
     * This is a complex type.
     */
    public interface SUBEVENTS extends XmlObject
    {
        /**
         * This is the anonymous element type for the SUBEVENTS container. It is resolved
         * separately from the AlarmDetails type, and SUBEVENTS.Factory depends on it.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("subevents4296elemtype");
        
        /**
         * Gets array of all "SUBEVENT" elements
         */
        SubEvent[] getSUBEVENTArray();
        
        /**
         * Gets ith "SUBEVENT" element
         */
        SubEvent getSUBEVENTArray( int i );
        
        /**
         * Returns number of "SUBEVENT" element
         */
        int sizeOfSUBEVENTArray();
        
        /**
         * Sets array of all "SUBEVENT" element
         */
        void setSUBEVENTArray( SubEvent[] subeventArray );
        
        /**
         * Sets ith "SUBEVENT" element
         */
        void setSUBEVENTArray( int i, SubEvent subevent );
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "SUBEVENT" element
         */
        SubEvent insertNewSUBEVENT( int i );
        
        /**
         * Appends and returns a new empty value (as xml) as the last "SUBEVENT" element
         */
        SubEvent addNewSUBEVENT();
        
        /**
         * Removes the ith "SUBEVENT" element
         */
        void removeSUBEVENT( int i );
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * This creates a SUBEVENTS list with zero SUBEVENT entries, so sizeOfSUBEVENTArray
             * returns 0 until entries are added with addNewSUBEVENT or insertNewSUBEVENT.
             */
            public static AlarmDetails.SUBEVENTS newInstance()
            {
                // The cast depends on the context type loader returning the compiled SUBEVENTS
                // implementation for this handle.
                return (AlarmDetails.SUBEVENTS) XmlBeans.getContextTypeLoader().newInstance( AlarmDetails.SUBEVENTS.type, null );
            }
            
            public static AlarmDetails.SUBEVENTS newInstance( org.apache.xmlbeans.XmlOptions options )
            {
                return (AlarmDetails.SUBEVENTS) XmlBeans.getContextTypeLoader().newInstance( AlarmDetails.SUBEVENTS.type, options );
            }
            
            /**
             * The private constructor keeps callers to the static methods only.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * This creates an AlarmDetails with no child elements set. String getters on it have no
         * element content to return until a setter fills them.
         */
        public static AlarmDetails newInstance()
        {
            // The created object's type is fixed to AlarmDetails.type. A fragment made here can be
            // given to AlarmDetailsResult.setALARM.
            return (AlarmDetails) XmlBeans.getContextTypeLoader().newInstance( AlarmDetails.type, null );
        }
        
        public static AlarmDetails newInstance( org.apache.xmlbeans.XmlOptions options )
        {
            return (AlarmDetails) XmlBeans.getContextTypeLoader().newInstance( AlarmDetails.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static AlarmDetails parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
            // The text is parsed as an instance of the AlarmDetails type. Content that does not
            // fit the type raises XmlException.
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( xmlAsString, AlarmDetails.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static AlarmDetails parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( xmlAsString, AlarmDetails.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static AlarmDetails parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // A file or I/O failure raises IOException. Bad XML content raises XmlException.
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( file, AlarmDetails.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static AlarmDetails parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( file, AlarmDetails.type, options );
        }
        
        public static AlarmDetails parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // The URL is opened and read by XmlBeans. Network or access failures come back as
            // IOException.
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( u, AlarmDetails.type, null );
        }
        
        public static AlarmDetails parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( u, AlarmDetails.type, options );
        }
        
        public static AlarmDetails parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // The stream is read but not closed here; the caller closes it.
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( is, AlarmDetails.type, null );
        }
        
        public static AlarmDetails parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( is, AlarmDetails.type, options );
        }
        
        public static AlarmDetails parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Character decoding is left to the Reader the caller supplies, so any encoding
            // declared in the XML does not change how the characters are read.
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( r, AlarmDetails.type, null );
        }
        
        public static AlarmDetails parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( r, AlarmDetails.type, options );
        }
        
        public static AlarmDetails parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
        {
            // Parsing starts from the DOM node that is passed in, using this type as the expected
            // type.
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( node, AlarmDetails.type, null );
        }
        
        public static AlarmDetails parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( node, AlarmDetails.type, options );
        }
        
        public static AlarmDetails parse( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            // This overload requires the WebLogic stream API to be on the classpath.
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( xis, AlarmDetails.type, null );
        }
        
        public static AlarmDetails parse( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            return (AlarmDetails) XmlBeans.getContextTypeLoader().parse( xis, AlarmDetails.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            // The returned stream checks events against AlarmDetails.type while the caller reads
            // through it.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, AlarmDetails.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, AlarmDetails.type, options );
        }
        
        /**
         * The private constructor keeps callers to the static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
