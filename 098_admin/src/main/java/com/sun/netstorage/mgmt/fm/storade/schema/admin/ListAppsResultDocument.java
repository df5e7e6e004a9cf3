package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

import java.io.File;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 * It consists of a single "listAppsResult" element.
 */
public interface ListAppsResultDocument extends XmlObject
{
    /**
     * The handle string must match an entry in the compiled type system held by TypeSystemHolder;
     * if the schema is recompiled under other handles, resolution fails when this interface is
     * first initialised, before any factory method can run.
     */
    final static org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("listappsresult4d46doctype");
    
    /**
     * Gets the "listAppsResult" element
     */
    ListAppsResultDocument.ListAppsResult getListAppsResult();
    
    /**
     * Sets the "listAppsResult" element
     */
    void setListAppsResult(ListAppsResultDocument.ListAppsResult listAppsResult);
    
    /**
     * Appends and returns a new empty "listAppsResult" element
     */
    ListAppsResultDocument.ListAppsResult addNewListAppsResult();
    
    /**
     * An XML listAppsResult.
     *
     * This is a complex type.
     */
    public interface ListAppsResult extends XmlObject
    {
        /**
         * Resolved separately from the document type because the element's anonymous complex type
         * has its own handle; newInstance on ListAppsResult builds a bare element value, not a
         * full document.
         */
        final static org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("listappsresult794delemtype");
        
        /**
         * Gets the "AlarmSummary" element
         */
        AlarmSummary getAlarmSummary();
        
        /**
         * Sets the "AlarmSummary" element
         */
        void setAlarmSummary(AlarmSummary alarmSummary);
        
        /**
         * Appends and returns a new empty "AlarmSummary" element
         */
        AlarmSummary addNewAlarmSummary();
        
        /**
         * Gets the "APPS" element
         */
        ListAppsResultDocument.ListAppsResult.APPS getAPPS();
        
        /**
         * Sets the "APPS" element
         */
        void setAPPS(ListAppsResultDocument.ListAppsResult.APPS apps);
        
        /**
         * Appends and returns a new empty "APPS" element
         */
        ListAppsResultDocument.ListAppsResult.APPS addNewAPPS();
        
        /**
         * An XML APPS.
         *
         * This is a complex type.
         */
        public interface APPS extends XmlObject
        {
            /**
             * APPS is an anonymous type nested inside listAppsResult, so it has no global name and
             * is reachable only through this handle.
             */
            final static org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("apps02cbelemtype");
            
            /**
             * Gets array of all "APP" elements
             */
            SupportingApp[] getAPPArray();
            
            /**
             * Gets ith "APP" element
             */
            SupportingApp getAPPArray(int i);
            
            /**
             * Returns number of "APP" element
             */
            int sizeOfAPPArray();
            
            /**
             * Sets array of all "APP" element
             */
            void setAPPArray(SupportingApp[] appArray);
            
            /**
             * Sets ith "APP" element
             */
            void setAPPArray(int i, SupportingApp app);
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "APP" element
             */
            SupportingApp insertNewAPP(int i);
            
            /**
             * Appends and returns a new empty value (as xml) as the last "APP" element
             */
            SupportingApp addNewAPP();
            
            /**
             * Removes the ith "APP" element
             */
            void removeAPP(int i);
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Uses the context class loader's type loader, so the schema classes must be
                 * visible to the thread's context class loader at call time; the cast depends on
                 * type resolving to this interface.
                 */
                public static ListAppsResultDocument.ListAppsResult.APPS newInstance() {
                    return (ListAppsResultDocument.ListAppsResult.APPS) XmlBeans.getContextTypeLoader().newInstance( ListAppsResultDocument.ListAppsResult.APPS.type, null );
                }
                
                public static ListAppsResultDocument.ListAppsResult.APPS newInstance( XmlOptions options ) {
                    return (ListAppsResultDocument.ListAppsResult.APPS) XmlBeans.getContextTypeLoader().newInstance( ListAppsResultDocument.ListAppsResult.APPS.type, options );
                }
                
                /**
                 * Private constructor keeps Factory a holder of static methods only.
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
             * Creates a detached ListAppsResult fragment; to place it in a document, pass it to
             * setListAppsResult or use addNewListAppsResult instead.
             */
            public static ListAppsResultDocument.ListAppsResult newInstance() {
                return (ListAppsResultDocument.ListAppsResult) XmlBeans.getContextTypeLoader().newInstance( ListAppsResultDocument.ListAppsResult.type, null );
            }
            
            public static ListAppsResultDocument.ListAppsResult newInstance( XmlOptions options ) {
                return (ListAppsResultDocument.ListAppsResult) XmlBeans.getContextTypeLoader().newInstance( ListAppsResultDocument.ListAppsResult.type, options );
            }
            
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
         * The null options argument means default XmlBeans behaviour; the two-argument overload
         * passes the caller's options through unchanged.
         */
        public static ListAppsResultDocument newInstance() {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().newInstance( ListAppsResultDocument.type, null );
        }
        
        public static ListAppsResultDocument newInstance( XmlOptions options ) {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().newInstance( ListAppsResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ListAppsResultDocument parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
            // Parses against the document type, so the root element must be listAppsResult;
            // malformed or mismatched input raises XmlException rather than returning null.
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, ListAppsResultDocument.type, null );
        }
        
        public static ListAppsResultDocument parse( java.lang.String xmlAsString, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, ListAppsResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ListAppsResultDocument parse( File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Every parse overload differs only in its input source; all cast the result to
            // ListAppsResultDocument and share the same type handle.
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( file, ListAppsResultDocument.type, null );
        }
        
        public static ListAppsResultDocument parse( File file, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( file, ListAppsResultDocument.type, options );
        }
        
        public static ListAppsResultDocument parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( u, ListAppsResultDocument.type, null );
        }
        
        public static ListAppsResultDocument parse( java.net.URL u, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( u, ListAppsResultDocument.type, options );
        }
        
        public static ListAppsResultDocument parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( is, ListAppsResultDocument.type, null );
        }
        
        public static ListAppsResultDocument parse( java.io.InputStream is, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( is, ListAppsResultDocument.type, options );
        }
        
        public static ListAppsResultDocument parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( r, ListAppsResultDocument.type, null );
        }
        
        public static ListAppsResultDocument parse( java.io.Reader r, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( r, ListAppsResultDocument.type, options );
        }
        
        public static ListAppsResultDocument parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( node, ListAppsResultDocument.type, null );
        }
        
        public static ListAppsResultDocument parse( org.w3c.dom.Node node, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( node, ListAppsResultDocument.type, options );
        }
        
        /**
         * These overloads depend on the WebLogic XML stream API being on the class path; the other
         * parse methods do not.
         */
        public static ListAppsResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, ListAppsResultDocument.type, null );
        }
        
        public static ListAppsResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ListAppsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, ListAppsResultDocument.type, options );
        }
        
        /**
         * Returns a stream that validates events against the document type as they are read,
         * instead of parsing the whole input into a document.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ListAppsResultDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ListAppsResultDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
