package com.sun.netstorage.mgmt.fm.storade.schema.topology;

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

/**
 * A list of ELEMENT entries. Each ELEMENT holds VALUE strings and an
 * optional ID attribute.
 */
public interface Zones extends org.apache.xmlbeans.XmlObject
{
    /**
     * The handle string must match an entry in the compiled type system held by TypeSystemHolder;
     * if it is renamed there, this field resolves to nothing and every factory below fails. Being
     * an interface constant, it is resolved once when the interface is first initialized.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle(
                "zones617etype");
    
    /**
     * Gets array of all "ELEMENT" elements
     */
    ELEMENT[] getELEMENTArray();
    
    /**
     * Gets ith "ELEMENT" element
     */
    ELEMENT getELEMENTArray(int i);
    
    /**
     * Returns number of "ELEMENT" element
     */
    int sizeOfELEMENTArray();
    
    /**
     * Sets array of all "ELEMENT" element
     */
    void setELEMENTArray(ELEMENT[] elementArray);
    
    /**
     * Sets ith "ELEMENT" element
     */
    void setELEMENTArray(int i, ELEMENT element);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "ELEMENT" element
     */
    ELEMENT insertNewELEMENT(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "ELEMENT" element
     */
    ELEMENT addNewELEMENT();
    
    /**
     * Removes the ith "ELEMENT" element
     */
    void removeELEMENT(int i);
    
    /**
     * A Zones list element holding VALUE entries and an optional
     * ID attribute.
     */
    public interface ELEMENT extends org.apache.xmlbeans.XmlObject
    {
        /**
         * ELEMENT has its own schema type, separate from Zones's. Factory methods must pass
         * ELEMENT.type and not the outer type, or the new instance would be a whole Zones list
         * instead of one entry.
         */
        public static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle(
                    "elementc0d6elemtype");
        
        /**
         * Gets array of all "VALUE" elements
         */
        VALUE[] getVALUEArray();
        
        /**
         * Gets ith "VALUE" element
         */
        VALUE getVALUEArray(int i);
        
        /**
         * Returns number of "VALUE" element
         */
        int sizeOfVALUEArray();
        
        /**
         * Sets array of all "VALUE" element
         */
        void setVALUEArray(VALUE[] valueArray);
        
        /**
         * Sets ith "VALUE" element
         */
        void setVALUEArray(int i, VALUE value);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
         */
        VALUE insertNewVALUE(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "VALUE" element
         */
        VALUE addNewVALUE();
        
        /**
         * Removes the ith "VALUE" element
         */
        void removeVALUE(int i);
        
        /**
         * Gets the "ID" attribute
         */
        java.lang.String getID();
        
        /**
         * Gets (as xml) the "ID" attribute
         */
        org.apache.xmlbeans.XmlString xgetID();
        
        /**
         * True if has "ID" attribute
         */
        boolean isSetID();
        
        /**
         * Sets the "ID" attribute
         */
        void setID(java.lang.String id);
        
        /**
         * Sets (as xml) the "ID" attribute
         */
        void xsetID(org.apache.xmlbeans.XmlString id);
        
        /**
         * Unsets the "ID" attribute
         */
        void unsetID();
        
        /**
         * A string value of a Zones.ELEMENT with an ID attribute.
         */
        public interface VALUE extends org.apache.xmlbeans.XmlString
        {
            /**
             * VALUE extends XmlString, so its text content is the string value itself. The ID
             * accessors below add an attribute on top of that text.
             */
            public static final org.apache.xmlbeans.SchemaType type =
                (org.apache.xmlbeans.SchemaType)
                    TypeSystemHolder.typeSystem.resolveHandle(
                        "value2b63elemtype");
            
            /**
             * Gets the "ID" attribute
             */
            java.lang.String getID();
            
            /**
             * Gets (as xml) the "ID" attribute
             */
            org.apache.xmlbeans.XmlString xgetID();
            
            /**
             * Sets the "ID" attribute
             */
            void setID(java.lang.String id);
            
            /**
             * Sets (as xml) the "ID" attribute
             */
            void xsetID(org.apache.xmlbeans.XmlString id);
            
            /**
             * VALUE's factory can only create empty instances, with no parse methods. Values are
             * meant to be built in place through insertNewVALUE or addNewVALUE, or created
             * standalone and then copied in with setVALUEArray.
             */
            public static final class Factory
            {
                public static VALUE newInstance()
                {
                    // A null options argument means the loader's default options. The cast holds
                    // only because VALUE.type maps to the VALUE interface in this type system.
                    return (VALUE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
                        VALUE.type, null);
                }
                
                /**
                 * Options such as document type or validation settings are passed through
                 * unchanged to the context type loader.
                 */
                public static VALUE newInstance(org.apache.xmlbeans.XmlOptions options)
                {
                    return (VALUE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
                        VALUE.type, options);
                }
                
                /**
                 * The private constructor means this class only holds static methods and is never
                 * instantiated.
                 */
                private Factory()
                {
                } // No instance of this class allowed
            }
        }
        
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
            
            public static final class Factory
            {
                /**
                 * This creates an ELEMENT that is not attached to any Zones. Adding it to a
                 * list goes through Zones.setELEMENTArray; addNewELEMENT instead creates it
                 * already in place.
                 */
                public static ELEMENT newInstance()
                {
                    return (ELEMENT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
                        ELEMENT.type, null);
                }
                
                public static ELEMENT newInstance(org.apache.xmlbeans.XmlOptions options)
                {
                    return (ELEMENT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
                        ELEMENT.type, options);
                }
                
                /**
                 * The private constructor means this class only holds static methods.
                 */
                private Factory()
                {
                } // No instance of this class allowed
            }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * The context type loader is the one bound to the current thread's class loader. That
         * loader must be able to see TypeSystemHolder, or the type cannot be instantiated.
         */
        public static Zones newInstance()
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(Zones.type, null);
        }
        
        public static Zones newInstance(org.apache.xmlbeans.XmlOptions options)
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(Zones.type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static Zones parse(java.lang.String xmlAsString)
        throws org.apache.xmlbeans.XmlException
        {
            // The parse overloads throw XmlException when the input is not well-formed XML or
            // cannot be read as Zones.type. Each overload without options passes null, which
            // means default options.
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, Zones.type, null);
        }
        
        public static Zones parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, Zones.type, options);
        }
        
        /** @param file the file from which to load an xml document */
        public static Zones parse(java.io.File file)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // File, URL, stream and reader sources can also throw IOException from the read
            // itself, separately from XML errors.
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, Zones.type, null);
        }
        
        public static Zones parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, Zones.type, options);
        }
        
        public static Zones parse(java.net.URL file)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, Zones.type, null);
        }
        
        public static Zones parse(java.net.URL file, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, Zones.type, options);
        }
        
        public static Zones parse(java.io.InputStream is)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, Zones.type, null);
        }
        
        public static Zones parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, Zones.type, options);
        }
        
        public static Zones parse(java.io.Reader r)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, Zones.type, null);
        }
        
        public static Zones parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, Zones.type, options);
        }
        
        /**
         * Parsing from a DOM node reads an existing tree, so no IOException can occur here.
         */
        public static Zones parse(org.w3c.dom.Node node)
        throws org.apache.xmlbeans.XmlException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, Zones.type, null);
        }
        
        public static Zones parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, Zones.type, options);
        }
        
        /**
         * These overloads take a WebLogic XMLInputStream, so the weblogic.xml.stream classes must
         * be on the classpath at compile time and whenever these methods are linked.
         */
        public static Zones parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
        throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, Zones.type, null);
        }
        
        public static Zones parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (Zones) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, Zones.type, options);
        }
        
        /**
         * This returns a stream wrapper that validates events against Zones.type as they are
         * read, instead of building a Zones object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
        throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Zones.type, null);
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Zones.type, options);
        }
        
        /**
         * The private constructor means this class only holds static methods.
         */
        private Factory()
        {
        } // No instance of this class allowed
    }
}
