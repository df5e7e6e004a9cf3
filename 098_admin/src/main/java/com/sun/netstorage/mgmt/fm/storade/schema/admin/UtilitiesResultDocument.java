package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 * It knows how to load and save an XML document whose document element
 * is named &quot;utilitiesResult&quot;.
 */
public interface UtilitiesResultDocument extends org.apache.xmlbeans.XmlObject
{

    /**
     * Every type in this file resolves from the same type system holder; a handle absent from it
     * makes the interface fail to initialise, and with it every factory below.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("utilitiesresult0a0edoctype");

    /**
     * Gets the &quot;utilitiesResult&quot; element
     */
    UtilitiesResultDocument.UtilitiesResult getUtilitiesResult();

    /**
     * Sets the &quot;utilitiesResult&quot; element
     */
    void setUtilitiesResult(UtilitiesResultDocument.UtilitiesResult utilitiesResult);

    /**
     * Appends and returns a new empty &quot;utilitiesResult&quot; element
     */
    UtilitiesResultDocument.UtilitiesResult addNewUtilitiesResult();

    /**
     * An XML utilitiesResult.
     *
     * This is a complex type.
     */
    public interface UtilitiesResult extends org.apache.xmlbeans.XmlObject
    {

        /**
         * The element type for utilitiesResult; it must come from the same generation run as the
         * document type and the nested COREFILES and EXTRACTS types.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("utilitiesresult2f71elemtype");

        /**
         * Gets the alarm summary element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();

        /**
         * Sets the alarm summary element
         */
        void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);

        /**
         * Appends and returns a new empty alarm summary element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();

        /**
         * Gets the &quot;COREFILES&quot; element
         */
        UtilitiesResultDocument.UtilitiesResult.COREFILES getCOREFILES();

        /**
         * Sets the &quot;COREFILES&quot; element
         */
        void setCOREFILES(UtilitiesResultDocument.UtilitiesResult.COREFILES corefiles);

        /**
         * Appends and returns a new empty &quot;COREFILES&quot; element
         */
        UtilitiesResultDocument.UtilitiesResult.COREFILES addNewCOREFILES();

        /**
         * Gets the &quot;EXTRACTS&quot; element
         */
        UtilitiesResultDocument.UtilitiesResult.EXTRACTS getEXTRACTS();

        /**
         * Sets the &quot;EXTRACTS&quot; element
         */
        void setEXTRACTS(UtilitiesResultDocument.UtilitiesResult.EXTRACTS extracts);

        /**
         * Appends and returns a new empty &quot;EXTRACTS&quot; element
         */
        UtilitiesResultDocument.UtilitiesResult.EXTRACTS addNewEXTRACTS();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * A new instance has none of its child elements; getCOREFILES and getEXTRACTS have
             * nothing to return until the addNew methods are called.
             */
            public static UtilitiesResultDocument.UtilitiesResult newInstance() {
              return (UtilitiesResultDocument.UtilitiesResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UtilitiesResultDocument.UtilitiesResult.type, null ); }
            
            /**
             * Null options, as the no-argument overload passes, give library defaults.
             */
            public static UtilitiesResultDocument.UtilitiesResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (UtilitiesResultDocument.UtilitiesResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UtilitiesResultDocument.UtilitiesResult.type, options ); }
            
            /**
             * Private constructor: the factory holds only static methods.
             */
            private Factory() { } // No instance of this class allowed
        }

        /**
         * An XML COREFILES.
         *
         * This is a complex type.
         */
        public interface COREFILES extends org.apache.xmlbeans.XmlObject
        {

            /**
             * Nested element type for the list of CORE entries; its handle must exist in the same
             * type system.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("corefilesca05elemtype");

            /**
             * Gets array of all &quot;CORE&quot; elements
             */
            CoreFile[] getCOREArray();

            /**
             * Gets ith &quot;CORE&quot; element
             */
            CoreFile getCOREArray(int i);

            /**
             * Returns number of &quot;CORE&quot; element
             */
            int sizeOfCOREArray();

            /**
             * Sets array of all &quot;CORE&quot; element
             */
            void setCOREArray(CoreFile[] core);

            /**
             * Sets ith &quot;CORE&quot; element
             */
            void setCOREArray(int i, CoreFile core);

            /**
             * Inserts and returns a new empty value (as xml) as the ith &quot;CORE&quot; element
             */
            CoreFile insertNewCORE(int i);

            /**
             * Appends and returns a new empty value (as xml) as the last &quot;CORE&quot; element
             */
            CoreFile addNewCORE();

            /**
             * Removes the ith &quot;CORE&quot; element
             */
            void removeCORE(int i);

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory
            {
                /**
                 * Builds a detached COREFILES; attach it with setCOREFILES, or use addNewCOREFILES
                 * to create one already in place.
                 */
                public static UtilitiesResultDocument.UtilitiesResult.COREFILES newInstance() {
                  return (UtilitiesResultDocument.UtilitiesResult.COREFILES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UtilitiesResultDocument.UtilitiesResult.COREFILES.type, null ); }
                
                /**
                 * Null options, as the no-argument overload passes, give library defaults.
                 */
                public static UtilitiesResultDocument.UtilitiesResult.COREFILES newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (UtilitiesResultDocument.UtilitiesResult.COREFILES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UtilitiesResultDocument.UtilitiesResult.COREFILES.type, options ); }
                
                /**
                 * Private constructor: the factory holds only static methods.
                 */
                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * An XML EXTRACTS.
         *
         * This is a complex type.
         */
        public interface EXTRACTS extends org.apache.xmlbeans.XmlObject
        {

            /**
             * Nested element type for the list of EXTRACT entries; its handle must exist in the
             * same type system.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("extracts5f0felemtype");

            /**
             * Gets array of all &quot;EXTRACT&quot; elements
             */
            Extract[] getEXTRACTArray();

            /**
             * Gets ith &quot;EXTRACT&quot; element
             */
            Extract getEXTRACTArray(int i);

            /**
             * Returns number of &quot;EXTRACT&quot; element
             */
            int sizeOfEXTRACTArray();

            /**
             * Sets array of all &quot;EXTRACT&quot; element
             */
            void setEXTRACTArray(Extract[] extract);

            /**
             * Sets ith &quot;EXTRACT&quot; element
             */
            void setEXTRACTArray(int i, Extract extract);

            /**
             * Inserts and returns a new empty value (as xml) as the ith &quot;EXTRACT&quot; element
             */
            Extract insertNewEXTRACT(int i);

            /**
             * Appends and returns a new empty value (as xml) as the last &quot;EXTRACT&quot; element
             */
            Extract addNewEXTRACT();

            /**
             * Removes the ith &quot;EXTRACT&quot; element
             */
            void removeEXTRACT(int i);

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory
            {
                /**
                 * Builds a detached EXTRACTS; attach it with setEXTRACTS, or use addNewEXTRACTS to
                 * create one already in place.
                 */
                public static UtilitiesResultDocument.UtilitiesResult.EXTRACTS newInstance() {
                  return (UtilitiesResultDocument.UtilitiesResult.EXTRACTS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UtilitiesResultDocument.UtilitiesResult.EXTRACTS.type, null ); }
                
                /**
                 * Null options, as the no-argument overload passes, give library defaults.
                 */
                public static UtilitiesResultDocument.UtilitiesResult.EXTRACTS newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (UtilitiesResultDocument.UtilitiesResult.EXTRACTS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UtilitiesResultDocument.UtilitiesResult.EXTRACTS.type, options ); }
                
                /**
                 * Private constructor: the factory holds only static methods.
                 */
                private Factory() { } // No instance of this class allowed
            }
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {

        /**
         * Creates an empty document; add the root with addNewUtilitiesResult before filling in the
         * alarm summary, core files or extracts.
         */
        public static UtilitiesResultDocument newInstance() {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UtilitiesResultDocument.type, null ); }
        
        public static UtilitiesResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UtilitiesResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        
        public static UtilitiesResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The loader is told the expected type, so the cast holds; a different root element
          // raises XmlException instead.
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, UtilitiesResultDocument.type, null ); }
        
        public static UtilitiesResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, UtilitiesResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        
        public static UtilitiesResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // IOException covers file access; XmlException covers malformed XML or a root that is
          // not utilitiesResult.
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, UtilitiesResultDocument.type, null ); }
        
        public static UtilitiesResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, UtilitiesResultDocument.type, options ); }
        
        /**
         * The loader opens the URL itself, so network failures surface as IOException.
         */
        public static UtilitiesResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, UtilitiesResultDocument.type, null ); }
        
        public static UtilitiesResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, UtilitiesResultDocument.type, options ); }
        
        /**
         * The loader reads the stream to its end; closing it stays with the caller.
         */
        public static UtilitiesResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, UtilitiesResultDocument.type, null ); }
        
        public static UtilitiesResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, UtilitiesResultDocument.type, options ); }
        
        public static UtilitiesResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, UtilitiesResultDocument.type, null ); }
        
        public static UtilitiesResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, UtilitiesResultDocument.type, options ); }
        
        /**
         * The DOM node must have utilitiesResult as its root element.
         */
        public static UtilitiesResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, UtilitiesResultDocument.type, null ); }
        
        public static UtilitiesResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, UtilitiesResultDocument.type, options ); }
        
        /**
         * These overloads depend on the WebLogic streaming classes being present at run time.
         */
        public static UtilitiesResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, UtilitiesResultDocument.type, null ); }
        
        public static UtilitiesResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (UtilitiesResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, UtilitiesResultDocument.type, options ); }
        
        /**
         * Returns a stream that validates against this document type while it is read, rather than
         * building an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UtilitiesResultDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UtilitiesResultDocument.type, options ); }
        
        /**
         * Private constructor: the factory holds only static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
