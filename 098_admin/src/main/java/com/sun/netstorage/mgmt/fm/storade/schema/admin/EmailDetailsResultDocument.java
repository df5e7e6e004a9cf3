package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlObject;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML document.
 *
 * This is a document type.
 *
 */
public interface EmailDetailsResultDocument
    extends XmlObject
{
    /** Schema type of this document, resolved from the compiled type system */
    SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("emaildetailsresult071cdoctype");

    /**
     * Gets the "emailDetailsResult" element
     */
    EmailDetailsResult getEmailDetailsResult();

    /**
     * Sets the "emailDetailsResult" element
     */
    void setEmailDetailsResult(EmailDetailsResult emailDetailsResult);

    /**
     * Appends and returns a new empty "emailDetailsResult" element
     */
    EmailDetailsResult addNewEmailDetailsResult();

    /**
     * An XML emailDetailsResult element.
     *
     * This is a complex type.
     *
     */
    public interface EmailDetailsResult
        extends XmlObject
    {
        /** Schema type of this element, resolved from the compiled type system */
        SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("emaildetailsresult8f0delemtype");

        /**
         * Gets the alarm summary element
         */
        AlarmSummary getAlarmSummary();

        /**
         * Sets the alarm summary element
         */
        void setAlarmSummary(AlarmSummary alarmSummary);

        /**
         * Appends and returns a new empty alarm summary element
         */
        AlarmSummary addNewAlarmSummary();

        /**
         * Gets the "AGENTS" element
         */
        AGENTS getAGENTS();

        /**
         * Sets the "AGENTS" element
         */
        void setAGENTS(AGENTS agents);

        /**
         * Appends and returns a new empty "AGENTS" element
         */
        AGENTS addNewAGENTS();

        /**
         * Gets the "NOTIFICATION" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION getNOTIFICATION();

        /**
         * Sets the "NOTIFICATION" element
         */
        void setNOTIFICATION(com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION notification);

        /**
         * Appends and returns a new empty "NOTIFICATION" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION addNewNOTIFICATION();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Builds a detached emailDetailsResult element of the type resolved above, through the
             * context type loader, with no parse source. Each call returns a new, independent
             * instance.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.type, null );
            }

            /**
             * Same as the no-argument form, but passes the caller's XmlOptions to the loader. A
             * null options argument behaves like the form above, which itself passes null.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult newInstance(XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.type, options );
            }

            /**
             * The private constructor keeps this holder of static methods from being instantiated.
             * The factory is reached only through its static methods.
             */
            private Factory() { } // No instance of this class allowed
        }

        /**
         * An XML NOTIFICATION element.
         *
         * This is a complex type.
         *
         */
        public interface NOTIFICATION
            extends XmlObject
        {
            /** Schema type of this element, resolved from the compiled type system */
            SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("notification39c4elemtype");

            /**
             * Gets array of all "NOTIF" elements
             */
            EmailContract[] getNOTIFArray();

            /**
             * Gets ith "NOTIF" element
             */
            EmailContract getNOTIFArray(int i);

            /**
             * Returns number of "NOTIF" element
             */
            int sizeOfNOTIFArray();

            /**
             * Sets array of all "NOTIF" element
             */
            void setNOTIFArray(EmailContract[] notifArray);

            /**
             * Sets ith "NOTIF" element
             */
            void setNOTIFArray(int i, EmailContract notif);

            /**
             * Inserts and returns a new empty value (as xml) as the ith "NOTIF" element
             */
            EmailContract insertNewNOTIF(int i);

            /**
             * Appends and returns a new empty value (as xml) as the last "NOTIF" element
             */
            EmailContract addNewNOTIF();

            /**
             * Removes the ith "NOTIF" element
             */
            void removeNOTIF(int i);

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory
            {
                /**
                 * Creates an empty NOTIFICATION element with no NOTIF children, so
                 * sizeOfNOTIFArray() is 0 until addNewNOTIF or insertNewNOTIF is called.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION newInstance() {
                  return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION.type, null );
                }

                /**
                 * Options are passed to the context type loader unchanged. Passing null gives the
                 * same result as the no-argument overload.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION newInstance(XmlOptions options) {
                  return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION.type, options );
                }

                /**
                 * A private constructor, so the static factory methods are the only entry point.
                 */
                private Factory() { } // No instance of this class allowed
            }
        }

        /**
         * An XML AGENTS element.
         *
         * This is a complex type.
         *
         */
        public interface AGENTS
            extends XmlObject
        {
            /** Schema type of this element, resolved from the compiled type system */
            SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("agentsc527elemtype");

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
                 * Creates an empty AGENTS element with no VALUE children, so sizeOfVALUEArray()
                 * starts at 0.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.AGENTS newInstance() {
                  return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.AGENTS) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.AGENTS.type, null );
                }

                /**
                 * Options go to the context type loader as given. Null matches the no-argument
                 * form.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.AGENTS newInstance(XmlOptions options) {
                  return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.AGENTS) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.EmailDetailsResult.AGENTS.type, options );
                }

                /**
                 * A private constructor, so this class is never instantiated.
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
         * Creates a new empty document typed as EmailDetailsResultDocument. It has no
         * emailDetailsResult element until addNewEmailDetailsResult or setEmailDetailsResult is
         * called.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, null );
        }

        /**
         * Same as above, with the caller's XmlOptions forwarded to the loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(java.lang.String xmlAsString)
            throws XmlException
        {
          // Parses the text against this document type. Malformed XML, or XML the loader rejects
          // for this type, surfaces as XmlException. The cast holds because the loader is asked
          // for exactly this type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, null );
        }
        /**
         * Same as the single-argument parse, with caller options. A null options argument is
         * equivalent to the overload above.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(java.lang.String xmlAsString, XmlOptions options)
            throws XmlException
        {
          // The options object is forwarded as is, so parse settings such as validation come only
          // from the caller.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(java.io.File file)
            throws XmlException, java.io.IOException
        {
          // Reads and parses the file as this document type. File access failures throw
          // IOException, and content errors throw XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(java.io.File file, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // Same as the file overload above, with the caller's options passed through.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(java.net.URL u)
            throws XmlException, java.io.IOException
        {
          // Fetches and parses the document from the URL. Fetch failures throw IOException, and
          // parse failures throw XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(java.net.URL u, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // The URL overload with caller options passed to the loader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(java.io.InputStream is)
            throws XmlException, java.io.IOException
        {
          // Parses the stream as this document type. This method does not close the stream, so the
          // caller keeps that responsibility.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(java.io.InputStream is, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // The stream overload with options. Stream ownership stays with the caller.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(java.io.Reader r)
            throws XmlException, java.io.IOException
        {
          // Parses character data from the reader. Closing the reader is left to the caller.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(java.io.Reader r, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // The reader overload with options forwarded unchanged.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, options );
        }

        /** @param node the Node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(org.w3c.dom.Node node)
            throws XmlException
          {
          // Builds the document from an existing DOM node. It declares only XmlException, since no
          // I/O is involved.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, null );
          }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(org.w3c.dom.Node node, XmlOptions options)
            throws XmlException
          {
          // The DOM overload with caller options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, options );
          }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
          // Parses from a WebLogic XMLInputStream, so stream errors surface as XMLStreamException
          // rather than IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException
        {
          // The XMLInputStream overload with options forwarded.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, options );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
          // Wraps the given stream so that its events are checked against this document type while
          // they are read. The result is returned to the caller, and nothing is parsed here.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, null );
        }
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException
        {
          // The validating wrapper with caller options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument.type, options );
        }

        /**
         * A private constructor, so the factory offers only static access.
         */
        private Factory() { } // No instance of this class allowed
    }
}
