/*
 * Binds the CIM QUALIFIER.DECLARATION element to the qualifier-declaration type it extends, adding
 * only the element wrapper. Writing goes through serializeElements, which emits the start tag and
 * then hands attributes and child content to the superclass. Reading goes through a four-state
 * Unmarshaller: state 0 waits for the opening tag, state 1 passes each attribute or SCOPE,
 * VALUE.ARRAY or VALUE child to a superclass unmarshaller, state 2 waits for the closing tag, and
 * state 3 hands every further event back to the parent handler. createRawValidator builds a
 * validator from the shared schemaFragment grammar.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

public class QUALIFIERDECLARATIONImpl extends com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERDECLARATION, com.sun.xml.bind.RIElement, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {


    /**
     * Built once when the class loads and shared by every validator that createRawValidator
     * creates.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        ""
    );
    

    /**
     * Together with the local name this gives the element's qualified name, an empty namespace
     * plus QUALIFIER.DECLARATION; serializeElements and every Unmarshaller match use the same
     * pair, so a change here must be made there too.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "QUALIFIER.DECLARATION";
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERDECLARATION.class;
    }


    /**
     * Each call gets a new handler bound to this instance, so parsed values are stored in this
     * object rather than in a new one.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new QUALIFIERDECLARATIONImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONImpl.PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The order matters: the start tag must open before the superclass writes its attributes, and
     * endAttributes must close the attribute list before any child elements are written.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "QUALIFIER.DECLARATION");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this element's attributes are written inside serializeElements, after its
     * own start tag; a caller asking for attributes alone gets none from this wrapper.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Empty for the same reason as serializeAttributes.
     */
    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERDECLARATION.class;
    }

    /**
     * Each call wraps the shared schemaFragment grammar in a new document declaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Holds the parse position in the inherited state field; every callback reads it into a local
     * first, and events that match no case fall through to the base handler.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONImpl impl, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        /**
         * The object being filled; owner returns it and each spawned superclass handler receives
         * it.
         */
        private final com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONImpl impl;

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONImpl) impl);
        }

        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // In state 0 only the opening tag is accepted; its attributes are pushed so goto1 and
            // the superclass handler can read them.
            int ___state = state;
            if (___state == 0) {
                if (("" == ___uri)&&("QUALIFIER.DECLARATION" == ___local)) {
                    context.pushAttributes(__atts);
                    goto1();
                    return ;
                }
            }
            // A SCOPE, VALUE.ARRAY or VALUE child starts the superclass content, so a superclass
            // handler takes over and returns with state 2 through leaveChild.
            if (___state == 1) {
                if (("" == ___uri)&&("SCOPE" == ___local)) {
                    (impl).getClass();
                    spawnSuperClassFromEnterElement(new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                    return ;
                }
                if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                    (impl).getClass();
                    spawnSuperClassFromEnterElement(new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                    return ;
                }
                if (("" == ___uri)&&("VALUE" == ___local)) {
                    (impl).getClass();
                    spawnSuperClassFromEnterElement(new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                    return ;
                }
            }
            // Once the element has closed, any new element belongs to the enclosing content.
            if (___state == 3) {
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * The closing tag is accepted only in state 2, after the superclass content, and the pop
         * matches the push in enterElement.
         */
        public void leaveElement(String ___uri, String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int ___state = state;
            if (___state == 2) {
                if (("" == ___uri)&&("QUALIFIER.DECLARATION" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
            }
            // In state 3 the end tag belongs to the parent, so it is passed up.
            if (___state == 3) {
                revertToParentFromLeaveElement(___uri, ___local);
                return ;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Each of the eight attribute names accepted in state 1 is handled by a superclass
         * handler, which takes the element over and returns with state 2.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int ___state = state;
            if (___state == 1) {
                if (("" == ___uri)&&("TYPE" == ___local)) {
                    (impl).getClass();
                    spawnSuperClassFromEnterAttribute(new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return ;
                }
                if (("" == ___uri)&&("TOSUBCLASS" == ___local)) {
                    (impl).getClass();
                    spawnSuperClassFromEnterAttribute(new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return ;
                }
                if (("" == ___uri)&&("TOINSTANCE" == ___local)) {
                    (impl).getClass();
                    spawnSuperClassFromEnterAttribute(new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return ;
                }
                if (("" == ___uri)&&("OVERRIDABLE" == ___local)) {
                    (impl).getClass();
                    spawnSuperClassFromEnterAttribute(new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return ;
                }
                if (("" == ___uri)&&("ISARRAY" == ___local)) {
                    (impl).getClass();
                    spawnSuperClassFromEnterAttribute(new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return ;
                }
                if (("" == ___uri)&&("TRANSLATABLE" == ___local)) {
                    (impl).getClass();
                    spawnSuperClassFromEnterAttribute(new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return ;
                }
                if (("" == ___uri)&&("NAME" == ___local)) {
                    (impl).getClass();
                    spawnSuperClassFromEnterAttribute(new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return ;
                }
                if (("" == ___uri)&&("ARRAYSIZE" == ___local)) {
                    (impl).getClass();
                    spawnSuperClassFromEnterAttribute(new QUALIFIERDECLARATIONTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return ;
                }
            }
            // After the element has closed, attributes belong to the parent.
            if (___state == 3) {
                revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // Only state 3 does anything here: it passes the event up; in all other states the
            // base handler deals with it.
            int ___state = state;
            if (___state == 3) {
                revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text reaching this handler in states 0 to 2 is dropped here, without reaching the base
         * handler; state 3 passes it to the parent.
         */
        public void text(String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                int ___state = state;
                if (___state == 3) {
                    revertToParentFromText(value);
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned superclass handler finishes; return state 2 puts this handler
         * where it waits for the closing tag, and other states go to the base handler.
         */
        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        /**
         * Enters state 1, then consumes at most one pushed attribute: the first name in the fixed
         * order below that is present. If none are present it consumes nothing and waits in state
         * 1 for a child element.
         */
        private void goto1()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 1;
            int idx;
            // getAttribute gives a negative index when the name is absent, so each test falls
            // through to the next name; for example, with only NAME and TYPE present, TYPE is
            // consumed because it is checked first.
            if (((idx = context.getAttribute("", "TOSUBCLASS"))>= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            if (((idx = context.getAttribute("", "TYPE"))>= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            if (((idx = context.getAttribute("", "ISARRAY"))>= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            if (((idx = context.getAttribute("", "NAME"))>= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            if (((idx = context.getAttribute("", "TRANSLATABLE"))>= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            if (((idx = context.getAttribute("", "TOINSTANCE"))>= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            if (((idx = context.getAttribute("", "ARRAYSIZE"))>= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            if (((idx = context.getAttribute("", "OVERRIDABLE"))>= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
