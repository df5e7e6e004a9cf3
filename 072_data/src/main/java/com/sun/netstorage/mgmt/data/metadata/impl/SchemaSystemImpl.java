/*
 * Represents the root schemaSystem element, whose attribute and content handling lives in
 * SchemaSystemTypeImpl. Serialization wraps the superclass's attributes and elements in a
 * schemaSystem start and end tag. Parsing uses a four-state Unmarshaller. State 0 expects the
 * schemaSystem start tag, state 1 waits for schemaVersion and hands it to the superclass's
 * unmarshaller, state 2 waits for the closing tag once that child returns, and state 3 hands every
 * further event back to the parent.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

public class SchemaSystemImpl
    extends com.sun.netstorage.mgmt.data.metadata.impl.SchemaSystemTypeImpl
    implements com.sun.netstorage.mgmt.data.metadata.SchemaSystem, com.sun.xml.bind.RIElement, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    private final static com.sun.msv.grammar.Grammar schemaFragment = ((com.sun.msv.grammar.Grammar) com.sun.xml.bind.validator.SchemaDeserializer.deserialize(""));

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    /**
     * This must match the tag name written in serializeElements and matched in the Unmarshaller.
     */
    public String ____jaxb_ri____getLocalName() {
        return "schemaSystem";
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return ((com.sun.xml.bind.unmarshaller.ContentHandlerEx) new SchemaSystemImpl.Unmarshaller(this, context));
    }

    /**
     * The order matters. The superclass attributes must be written and endAttributes called before
     * any child content, and the element is closed last.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException
    {
        target.startElement("", "schemaSystem");
        super.serializeAttributes(target);
        target.endAttributes();
        super.serializeElements(target);
        target.endElement();
    }

    /**
     * Empty because this element's attributes are written inside serializeElements, after its
     * start tag.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (com.sun.netstorage.mgmt.data.metadata.impl.SchemaSystemImpl.PRIMARY_INTERFACE_CLASS());
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }    private static final Class PRIMARY_INTERFACE_CLASS() {
        // Looks the interface up by name on the first call and stores it in schemaSystemClass for
        // reuse.
        return (schemaSystemClass == null)?(schemaSystemClass = classForName("com.sun.netstorage.mgmt.data.metadata.SchemaSystem")):schemaSystemClass;
    }    static Class schemaSystemClass;

    /**
     * Turns a missing class into NoClassDefFoundError with the same message.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(SchemaSystemImpl impl, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // State 3 means this element is finished, so every event from here on belongs to the
            // parent.
            switch (state) {
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    break;
                case  0 :
                    // Only a schemaSystem start tag is accepted in state 0. Its attributes are
                    // pushed so that startSchemaSystem can look up schemaVersion, and they are
                    // popped again at the closing tag.
                    if (("" == ___uri) && ("schemaSystem" == ___local)) {
                        context.pushAttributes(__atts);
                        startSchemaSystem();
                    } else {
                        super.enterElement(___uri, ___local, __atts);
                    }
                    break;
                default:
                    super.enterElement(___uri, ___local, __atts);
                    break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    break;
                case  2 :
                    // The closing tag is recognized only after the superclass child has returned
                    // (state 2). At that point the attribute frame pushed on entry is removed and
                    // the machine moves to 3.
                    if (("" == ___uri) && ("schemaSystem" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        break;
                    } else {
                        super.leaveElement(___uri, ___local);
                        break;
                    }
                default:
                    super.leaveElement(___uri, ___local);
                    break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  1 :
                    // schemaVersion is handled by the superclass, so a SchemaSystemTypeImpl
                    // unmarshaller is spawned for this same object, with 2 as the state to resume
                    // in when it finishes.
                    if (("" == ___uri) && ("schemaVersion" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new SchemaSystemTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    } else {
                        super.enterAttribute(___uri, ___local);
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    break;
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String ___value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                // Text is acted on only in state 3, where it goes to the parent; text in any other
                // state matches no case and is dropped.
                switch (state) {
                    case  3 :
                        revertToParentFromText(___value);
                        break;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(___value, e);
            }
        }

        /**
         * Called when a spawned child finishes. Resuming in 2 is the value given to
         * spawnSuperClassFromEnterAttribute; any other state goes to the base handler.
         */
        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        /**
         * Moves to state 1 and, if schemaVersion is among the pushed attributes, consumes it
         * through the context. If the attribute is missing, the state stays at 1 and later events
         * fall to the base handler.
         */
        private void startSchemaSystem()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 1;
            int ___idx;
            if (((___idx = context.getAttribute("", "schemaVersion")) >= 0)) {
                context.consumeAttribute(___idx);
                return ;
            }
        }

        /**
         * The object being filled, which owner() returns and the spawned superclass unmarshaller
         * shares.
         */
        private final SchemaSystemImpl impl;
    }

}
