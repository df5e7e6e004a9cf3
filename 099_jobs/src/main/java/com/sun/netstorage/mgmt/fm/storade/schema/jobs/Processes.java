/*
 * Holds an ordered list of Process values as repeated PROCESS child elements and exposes it both
 * as a whole array and by zero-based position. Whole-list access goes through getPROCESSArray()
 * and setPROCESSArray(Process[]). Single entries are read, replaced, inserted, appended or removed
 * by index, and sizeOfPROCESSArray gives the current count. As with Process, instances come from
 * the nested Factory, which hands the static type to the XmlBeans context type loader and casts
 * the result.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

public interface Processes extends org.apache.xmlbeans.XmlObject
{
    /**
     * Schema type handle resolved from TypeSystemHolder when the interface is initialized; every
     * Factory method passes it to the loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("processes06f4type");

    /**
     * Returns the PROCESS children as an array in document order, with index 0 being the first
     * entry.
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process[] getPROCESSArray();

    /**
     * Reads one entry by zero-based position; valid indices run from 0 to sizeOfPROCESSArray() -
     * 1, so with three entries the last one is at index 2.
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process getPROCESSArray(int i);

    /**
     * Current number of PROCESS children; use it to bound loops over getPROCESSArray(int) without
     * fetching the whole array.
     */
    int sizeOfPROCESSArray();

    /**
     * Replaces the whole list with the given array, so afterwards the entry count matches the
     * array length.
     */
    void setPROCESSArray(com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process[] processes);

    /**
     * Replaces the entry already at position i with the given Process; the count does not change.
     */
    void setPROCESSArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process process);

    /**
     * Inserts a new empty Process at position i and returns it for filling, moving entries from i
     * onward up by one. With three entries, insertNewPROCESS(1) puts the new one at index 1, the
     * old entries at 1 and 2 move to 2 and 3, and the count becomes 4.
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process insertNewPROCESS(int i);

    /**
     * Appends a new empty Process after the last entry and returns it, so with n entries it lands
     * at index n.
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process addNewPROCESS();

    /**
     * Removes the entry at i and shifts later entries down by one. When removing several entries
     * by index, go from the highest index to the lowest: with four entries, removing 1 first moves
     * the old index 3 to 2, so a later removePROCESS(3) would be out of range.
     */
    void removePROCESS(int i);

    /**
     * Creation and parsing entry points for Processes; every method delegates to the XmlBeans
     * context type loader with Processes.type.
     */
    final class Factory
    {
        /**
         * Returns an empty list with default options; it holds no PROCESS entries until
         * addNewPROCESS or insertNewPROCESS is called.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes newInstance()
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes newInstance(org.apache.xmlbeans.XmlOptions options)
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(java.lang.String xmlAsString)
            throws org.apache.xmlbeans.XmlException
        {
          // Parses XML text into a Processes value; read errors, or content the loader cannot read
          // as this type, surface as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // File, URL, InputStream and Reader sources may also fail with IOException while being
          // read.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // The loader opens the URL itself, so access failures show up as IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads bytes and lets the XML parser work out the character encoding.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads characters that the caller's Reader has already decoded.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, options );
        }

        /**
         * Builds the value from an existing DOM node; no IOException is declared because nothing
         * is read from a source.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, options );
        }

        /**
         * Reads from an XMLBeans XMLInputStream, whose failures come as XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, options );
        }

        /**
         * Returns a stream that checks the events passing through it against Processes.type,
         * rather than building a Processes object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
