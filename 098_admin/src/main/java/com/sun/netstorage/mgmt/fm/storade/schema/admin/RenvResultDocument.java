package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;

import java.io.File;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 * It consists of a single "renvResult" element.
 */
public interface RenvResultDocument extends XmlObject
{
    /**
     * The handle must exist in the compiled type system held by TypeSystemHolder, or loading this
     * interface fails.
     */
    final static org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("renvresultd891doctype");
    
    /**
     * Gets the "renvResult" element
     */
    RenvResultDocument.RenvResult getRenvResult();
    
    /**
     * Sets the "renvResult" element
     */
    void setRenvResult(RenvResultDocument.RenvResult renvResult);
    
    /**
     * Appends and returns a new empty "renvResult" element
     */
    RenvResultDocument.RenvResult addNewRenvResult();
    
    /**
     * An XML renvResult.
     *
     * This is a complex type.
     */
    public interface RenvResult extends XmlObject
    {
        /**
         * renvResult's element type is anonymous, so it is resolved through its own handle rather
         * than by name.
         */
        final static org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("renvresult772delemtype");
        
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
         * Gets the "ENV" element
         */
        RenvResultDocument.RenvResult.ENV getENV();
        
        /**
         * Sets the "ENV" element
         */
        void setENV(RenvResultDocument.RenvResult.ENV env);
        
        /**
         * Appends and returns a new empty "ENV" element
         */
        RenvResultDocument.RenvResult.ENV addNewENV();
        
        /**
         * An XML ENV.
         *
         * This is a complex type.
         */
        public interface ENV extends XmlObject
        {
            /**
             * ENV is nested inside renvResult and has no global name; this handle is the only way
             * to resolve its type for the factory below.
             */
            final static org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("env9336elemtype");
            
            /**
             * Gets array of all "VALUE" elements
             */
            Value[] getVALUEArray();
            
            /**
             * Gets ith "VALUE" element
             */
            Value getVALUEArray(int i);
            
            /**
             * Returns number of "VALUE" element
             */
            int sizeOfVALUEArray();
            
            /**
             * Sets array of all "VALUE" element
             */
            void setVALUEArray(Value[] valueArray);
            
            /**
             * Sets ith "VALUE" element
             */
            void setVALUEArray(int i, Value value);
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
             */
            Value insertNewVALUE(int i);
            
            /**
             * Appends and returns a new empty value (as xml) as the last "VALUE" element
             */
            Value addNewVALUE();
            
            /**
             * Removes the ith "VALUE" element
             */
            void removeVALUE(int i);
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Creates a detached ENV holding no VALUE elements; setENV or addNewENV attaches
                 * one to a RenvResult.
                 */
                public static RenvResultDocument.RenvResult.ENV newInstance() {
                    return (RenvResultDocument.RenvResult.ENV) XmlBeans.getContextTypeLoader().newInstance( RenvResultDocument.RenvResult.ENV.type, null );
                }
                
                public static RenvResultDocument.RenvResult.ENV newInstance( XmlOptions options ) {
                    return (RenvResultDocument.RenvResult.ENV) XmlBeans.getContextTypeLoader().newInstance( RenvResultDocument.RenvResult.ENV.type, options );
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
             * Builds a bare RenvResult fragment rather than a whole document; the document Factory
             * below creates the enclosing document.
             */
            public static RenvResultDocument.RenvResult newInstance() {
                return (RenvResultDocument.RenvResult) XmlBeans.getContextTypeLoader().newInstance( RenvResultDocument.RenvResult.type, null );
            }
            
            public static RenvResultDocument.RenvResult newInstance( XmlOptions options ) {
                return (RenvResultDocument.RenvResult) XmlBeans.getContextTypeLoader().newInstance( RenvResultDocument.RenvResult.type, options );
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
         * Null options select default XmlBeans behaviour; the overload with options passes them
         * through unchanged.
         */
        public static RenvResultDocument newInstance() {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().newInstance( RenvResultDocument.type, null );
        }
        
        public static RenvResultDocument newInstance( XmlOptions options ) {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().newInstance( RenvResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static RenvResultDocument parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
            // The root element must be renvResult to match the document type; malformed or
            // mismatched input raises XmlException.
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, RenvResultDocument.type, null );
        }
        
        public static RenvResultDocument parse( java.lang.String xmlAsString, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, RenvResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static RenvResultDocument parse( File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // All parse overloads use the same type handle and cast, differing only in where the
            // XML is read from.
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( file, RenvResultDocument.type, null );
        }
        
        public static RenvResultDocument parse( File file, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( file, RenvResultDocument.type, options );
        }
        
        public static RenvResultDocument parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( u, RenvResultDocument.type, null );
        }
        
        public static RenvResultDocument parse( java.net.URL u, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( u, RenvResultDocument.type, options );
        }
        
        public static RenvResultDocument parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( is, RenvResultDocument.type, null );
        }
        
        public static RenvResultDocument parse( java.io.InputStream is, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( is, RenvResultDocument.type, options );
        }
        
        public static RenvResultDocument parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( r, RenvResultDocument.type, null );
        }
        
        public static RenvResultDocument parse( java.io.Reader r, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( r, RenvResultDocument.type, options );
        }
        
        public static RenvResultDocument parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( node, RenvResultDocument.type, null );
        }
        
        public static RenvResultDocument parse( org.w3c.dom.Node node, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( node, RenvResultDocument.type, options );
        }
        
        /**
         * Needs the WebLogic XML stream API on the class path at run time.
         */
        public static RenvResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( xis, RenvResultDocument.type, null );
        }
        
        public static RenvResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RenvResultDocument) XmlBeans.getContextTypeLoader().parse( xis, RenvResultDocument.type, options );
        }
        
        /**
         * Validates events against the document type while the stream is consumed, without
         * building a document.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RenvResultDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RenvResultDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
