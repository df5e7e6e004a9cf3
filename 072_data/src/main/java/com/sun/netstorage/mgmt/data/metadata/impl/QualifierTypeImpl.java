/*
 * Holds a qualifier's name, type and value strings and maps them to and from XML attributes with
 * those names. Serialization writes only attributes and no child content. Reading is done by the
 * nested Unmarshaller, a state machine that the unmarshalling context drives with attribute
 * events. An attribute start moves it from the idle state 0 to a state that stores the next text
 * in the matching field, and the end of that same attribute sends it back to 0. Any other event in
 * state 0 is handed back to the parent handler.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

public class QualifierTypeImpl
    implements com.sun.netstorage.mgmt.data.metadata.QualifierType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    /**
     * _Type and _Name are written on every serialization, while _Value is optional and is skipped
     * when null. All three are plain strings stored exactly as they were read.
     */
    protected String _Type;
    protected String _Value;
    protected String _Name;
    /**
     * Validation grammar, built once when the class loads and shared by every validator that
     * createRawValidator returns.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment = ((com.sun.msv.grammar.Grammar) com.sun.xml.bind.validator.SchemaDeserializer.deserialize(""));

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    /**
     * Each call builds a new state machine bound to this object, so parsed attribute text is
     * written straight into its fields.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return ((com.sun.xml.bind.unmarshaller.ContentHandlerEx) new QualifierTypeImpl.Unmarshaller(this, context));
    }

    /**
     * Empty because a qualifier has only attributes and no element content to write.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Attributes are written in the order name, type, value. If a text call fails, the failure
     * goes to handlePrintConversionException and the attribute is still closed, which keeps every
     * start/end pair balanced.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException
    {
        target.startAttribute("", "name");
        try {
            target.text(_Name);
        } catch (java.lang.Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, target);
        }
        target.endAttribute();
        target.startAttribute("", "type");
        try {
            target.text(_Type);
        } catch (java.lang.Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, target);
        }
        target.endAttribute();
        // Because value is optional, a null value produces no attribute at all rather than an
        // empty one.
        if (_Value!= null) {
            target.startAttribute("", "value");
            try {
                target.text(_Value);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, target);
            }
            target.endAttribute();
        }
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Returns the same cached interface class as getPrimaryInterfaceClass.
     */
    public Class getPrimaryInterface() {
        return (com.sun.netstorage.mgmt.data.metadata.impl.QualifierTypeImpl.PRIMARY_INTERFACE_CLASS());
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }    private static final Class PRIMARY_INTERFACE_CLASS() {
        // Looks the interface up by name on the first call and stores it in qualifierTypeClass, so
        // later calls reuse that Class.
        return (qualifierTypeClass == null)?(qualifierTypeClass = classForName("com.sun.netstorage.mgmt.data.metadata.QualifierType")):qualifierTypeClass;
    }    static Class qualifierTypeClass;

    /**
     * Turns a missing class into NoClassDefFoundError with the same message, so callers do not
     * have to handle a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 is idle; 1, 3 and 5 wait for the text of value, name and type; 2, 4 and 6 wait for
     * the end of that same attribute. Example: for name="q", enterAttribute(name) moves to 3, text
     * "q" sets _Name and moves to 4, and leaveAttribute(name) calls returnToStart, which goes back
     * to 0.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(QualifierTypeImpl impl, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "-------");
            this.impl = impl;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // A qualifier has no child elements, so an element start in the idle state ends this
            // object and passes control back to the parent.
            switch (state) {
                case  0 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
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
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    break;
                default:
                    super.leaveElement(___uri, ___local);
                    break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    // Only attributes named type, value or name are accepted. Any other attribute
                    // seen in state 0 also ends this object and is passed to the parent.
                    if (("" == ___uri) && ("type" == ___local)) {
                        state = 5;
                    } else {
                        if (("" == ___uri) && ("value" == ___local)) {
                            state = 1;
                        } else {
                            if (("" == ___uri) && ("name" == ___local)) {
                                state = 3;
                            } else {
                                revertToParentFromEnterAttribute(___uri, ___local);
                            }
                        }
                    }
                    break;
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // In states 2, 4 and 6, only the end of the attribute just read closes it; an end that
            // does not match goes to the base handler.
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
                case  2 :
                    if (("" == ___uri) && ("value" == ___local)) {
                        returnToStart();
                        break;
                    } else {
                        super.leaveAttribute(___uri, ___local);
                        break;
                    }
                case  4 :
                    if (("" == ___uri) && ("name" == ___local)) {
                        returnToStart();
                        break;
                    } else {
                        super.leaveAttribute(___uri, ___local);
                        break;
                    }
                case  6 :
                    if (("" == ___uri) && ("type" == ___local)) {
                        returnToStart();
                        break;
                    } else {
                        super.leaveAttribute(___uri, ___local);
                        break;
                    }
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String ___value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                // Text in states 1, 3 and 5 is stored unchanged, with
                // handleParseConversionException catching any failure. Text in states 2, 4 and 6
                // matches no case and is dropped.
                switch (state) {
                    case  1 :
                        try {
                            impl._Value = ___value;
                        } catch (java.lang.Exception e) {

                            handleParseConversionException(e);
                        }
                        state = 2;
                        break;
                    case  3 :
                        try {
                            impl._Name = ___value;
                        } catch (java.lang.Exception e) {

                            handleParseConversionException(e);
                        }
                        state = 4;
                        break;
                    case  5 :
                        try {
                            impl._Type = ___value;
                        } catch (java.lang.Exception e) {

                            handleParseConversionException(e);
                        }
                        state = 6;
                        break;
                    case  0 :
                        revertToParentFromText(___value);
                        break;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(___value, e);
            }
        }

        /**
         * Resets to idle, then asks the context for name, type and value in that order and
         * consumes only the first one it finds. If none is found, the machine stays at 0 until the
         * next event.
         */
        private void returnToStart()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 0;
            int ___idx;
            if (((___idx = context.getAttribute("", "name")) >= 0)) {
                context.consumeAttribute(___idx);
                return ;
            }
            if (((___idx = context.getAttribute("", "type")) >= 0)) {
                context.consumeAttribute(___idx);
                return ;
            }
            if (((___idx = context.getAttribute("", "value")) >= 0)) {
                context.consumeAttribute(___idx);
                return ;
            }
        }

        /**
         * The object being filled, which owner() returns to the base handler.
         */
        private final QualifierTypeImpl impl;
    }

}
