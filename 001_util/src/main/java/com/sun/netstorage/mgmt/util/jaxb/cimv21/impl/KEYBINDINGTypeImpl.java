/*
 * Binds a key binding element between Java objects and XML. It holds a NAME string and either a
 * key value or a value reference, writes them out through XMLSerializer callbacks, and is filled
 * back in by the nested Unmarshaller as SAX-style events arrive. Marshalling writes NAME in
 * serializeAttributes, then whichever single child is set in serializeElements. Unmarshalling runs
 * a state machine, keyed by byte, over element, attribute and text events, writing straight into
 * the owning object's protected fields and handing nested content to child unmarshallers that
 * report back through leaveChild. Class objects for the interface and the child implementations
 * are looked up by name on first use and cached in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import javax.xml.bind.Element;

public class KEYBINDINGTypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDINGType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {

    /**
     * Value of the NAME attribute: set by the unmarshaller when text arrives in state 1, and
     * always written by serializeAttributes.
     */
    protected java.lang.String _NAME;
    /**
     * At most one of this and _KEYVALUE should be non-null: serializeElements writes no child
     * element when both or neither are set.
     */
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType _VALUEREFERENCE;
    /**
     * Filled from a KEYVALUE element by a spawned KEYVALUETypeImpl child unmarshaller.
     */
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType _KEYVALUE;
    /**
     * Grammar shared by every validator that createRawValidator builds; it is deserialized once,
     * when the class loads.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    /**
     * Class caches stay null until their first lookup through classForName;
     * PRIMARY_INTERFACE_CLASS, getPrimaryInterface and the unmarshaller's child spawning all share
     * them.
     */
    static java.lang.Class keyBindingTypeClass = null;
    static java.lang.Class valueReferenceTypeImplClass = null;
    static java.lang.Class keyValueTypeImplClass = null;

    /**
     * Returns the cached interface class, loading it by name on the first call.
     */
    static private final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (keyBindingTypeClass == null) {
            keyBindingTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDINGType");
        }
        return keyBindingTypeClass;
    }

    public java.lang.String getNAME() {
        return _NAME;
    }

    public void setNAME(java.lang.String value) {
        _NAME = value;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType getVALUEREFERENCE() {
        return _VALUEREFERENCE;
    }

    public void setVALUEREFERENCE(com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType value) {
        _VALUEREFERENCE = value;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType getKEYVALUE() {
        return _KEYVALUE;
    }

    public void setKEYVALUE(com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType value) {
        _KEYVALUE = value;
    }

    /**
     * Each call yields a fresh state machine that starts in state 0 and writes into this instance.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGTypeImpl.Unmarshaller(this, context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException
    {
        // KEYVALUE is written only when it is the sole child set; if both children are set or both
        // are null, no element is written and NAME may be the only output.
        if ((_VALUEREFERENCE == null)&&(_KEYVALUE!= null)) {
            // An Element implementation writes its own start and end tags, so only its content is
            // delegated; otherwise the wrapper tag is written here.
            if (_KEYVALUE instanceof Element) {
                target.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _KEYVALUE));
            } else {
                // Order matters: attributes must be emitted between startElement and
                // endAttributes, and children only after endAttributes has closed the start tag.
                target.startElement("", "KEYVALUE");
                target.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _KEYVALUE));
                target.endAttributes();
                target.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _KEYVALUE));
                target.endElement();
            }
        } else {
            // Mirrors the KEYVALUE branch for VALUE.REFERENCE, under the same sole-child
            // condition.
            if ((_VALUEREFERENCE!= null)&&(_KEYVALUE == null)) {
                if (_VALUEREFERENCE instanceof Element) {
                    target.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _VALUEREFERENCE));
                } else {
                    target.startElement("", "VALUE.REFERENCE");
                    target.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _VALUEREFERENCE));
                    target.endAttributes();
                    target.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _VALUEREFERENCE));
                    target.endElement();
                }
            }
        }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException
    {
        // NAME is written unconditionally, even when _NAME is null; a failure from text goes to
        // handlePrintConversionException instead of propagating, and endAttribute still runs.
        target.startAttribute("", "NAME");
        try {
            target.text(_NAME);
        } catch (java.lang.Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, target);
        }
        target.endAttribute();
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer target)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing the same static cache.
     */
    public java.lang.Class getPrimaryInterface() {
        if (keyBindingTypeClass == null) {
            keyBindingTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDINGType");
        }
        return keyBindingTypeClass;
    }

    /**
     * Builds a new validator based on regular expressions from the shared schemaFragment grammar
     * on each call.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lazy
     * lookups inside expressions need no throws clause.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State machine that fills a KEYBINDINGTypeImpl from SAX events.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        /**
         * Target object; each successful transition writes directly into its protected fields.
         */
        private final com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGTypeImpl impl;

        public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGTypeImpl impl, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "--------");
            this.impl = impl;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return impl;
        }

        /**
         * In state 0, KEYVALUE or VALUE.REFERENCE opens a child element; in state 3, one of six
         * reference element names starts a VALUEREFERENCETypeImpl child; in state 5, control
         * returns to the parent; anything else goes to the superclass.
         */
        public void enterElement(final String ___uri, final String ___local, final org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            final String $__uri = ___uri;
            final String $__local = ___local;
            switch (state) {
                case  ((byte) 0):
                    // Names are compared with ==, so a match needs the context to pass the same
                    // interned string instances as these literals. Attributes are pushed so that
                    // goto6 can look up VALUETYPE on this element.
                    if (("" == $__uri)&&("KEYVALUE" == $__local)) {
                        context.pushAttributes(__atts);
                        goto6();
                        return ;
                    }
                    if (("" == $__uri)&&("VALUE.REFERENCE" == $__local)) {
                        context.pushAttributes(__atts);
                        // State 3 waits for the element inside VALUE.REFERENCE that shows which
                        // reference form is present.
                        state = ((byte) 3);
                        return ;
                    }
                    break;
                case  ((byte) 3):
                    if (("" == $__uri)&&("LOCALINSTANCEPATH" == $__local)) {
                        // The spawned child parses the whole reference, starting with this
                        // element, and resumes this machine in state 4 through leaveChild; the
                        // same call repeats for each of the six accepted names.
                        impl._VALUEREFERENCE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((valueReferenceTypeImplClass == null)?(valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass), 4, $__uri, $__local, __atts));
                        return ;
                    }
                    if (("" == $__uri)&&("INSTANCENAME" == $__local)) {
                        impl._VALUEREFERENCE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((valueReferenceTypeImplClass == null)?(valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass), 4, $__uri, $__local, __atts));
                        return ;
                    }
                    if (("" == $__uri)&&("INSTANCEPATH" == $__local)) {
                        impl._VALUEREFERENCE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((valueReferenceTypeImplClass == null)?(valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass), 4, $__uri, $__local, __atts));
                        return ;
                    }
                    if (("" == $__uri)&&("LOCALCLASSPATH" == $__local)) {
                        impl._VALUEREFERENCE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((valueReferenceTypeImplClass == null)?(valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass), 4, $__uri, $__local, __atts));
                        return ;
                    }
                    if (("" == $__uri)&&("CLASSPATH" == $__local)) {
                        impl._VALUEREFERENCE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((valueReferenceTypeImplClass == null)?(valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass), 4, $__uri, $__local, __atts));
                        return ;
                    }
                    if (("" == $__uri)&&("CLASSNAME" == $__local)) {
                        impl._VALUEREFERENCE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((valueReferenceTypeImplClass == null)?(valueReferenceTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):valueReferenceTypeImplClass), 4, $__uri, $__local, __atts));
                        return ;
                    }
                    break;
                case  ((byte) 5):
                    // State 5 means the key binding is complete, so the event belongs to the
                    // enclosing element.
                    revertToParentFromEnterElement($__uri, $__local, __atts);
                    return ;
            }
            super.enterElement($__uri, $__local, __atts);
        }

        public void leaveElement(final String ___uri, final String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            final String $__uri = ___uri;
            final String $__local = ___local;
            switch (state) {
                case  ((byte) 4):
                    // Example trace: VALUE.REFERENCE takes 0 to 3; INSTANCENAME spawns the child,
                    // which returns in 4 via leaveChild; the end of VALUE.REFERENCE pops the
                    // attributes and moves 4 to 5.
                    if (("" == $__uri)&&("VALUE.REFERENCE" == $__local)) {
                        context.popAttributes();
                        state = ((byte) 5);
                        return ;
                    }
                    break;
                case  ((byte) 5):
                    revertToParentFromLeaveElement($__uri, $__local);
                    return ;
                case  ((byte) 7):
                    // Closing KEYVALUE after its child has finished pops the attributes pushed in
                    // state 0 and ends the binding.
                    if (("" == $__uri)&&("KEYVALUE" == $__local)) {
                        context.popAttributes();
                        state = ((byte) 5);
                        return ;
                    }
                    break;
            }
            super.leaveElement($__uri, $__local);
        }

        public void enterAttribute(final String ___uri, final String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            final String $__uri = ___uri;
            final String $__local = ___local;
            switch (state) {
                case  ((byte) 0):
                    // NAME is the only attribute accepted in state 0; state 1 then waits for its
                    // text.
                    if (("" == $__uri)&&("NAME" == $__local)) {
                        state = ((byte) 1);
                        return ;
                    }
                    break;
                case  ((byte) 5):
                    revertToParentFromEnterAttribute($__uri, $__local);
                    return ;
                case  ((byte) 6):
                    if (("" == $__uri)&&("VALUETYPE" == $__local)) {
                        // The KEYVALUETypeImpl child takes over, starting with the VALUETYPE
                        // attribute, and hands control back in state 7.
                        impl._KEYVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUETypeImpl) spawnChildFromEnterAttribute(((keyValueTypeImplClass == null)?(keyValueTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUETypeImpl")):keyValueTypeImplClass), 7, $__uri, $__local));
                        return ;
                    }
                    break;
            }
            super.enterAttribute($__uri, $__local);
        }

        public void leaveAttribute(final String ___uri, final String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            final String $__uri = ___uri;
            final String $__local = ___local;
            switch (state) {
                case  ((byte) 2):
                    // goto0 resets to state 0 and checks the context again for an unconsumed NAME
                    // attribute.
                    if (("" == $__uri)&&("NAME" == $__local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  ((byte) 5):
                    revertToParentFromLeaveAttribute($__uri, $__local);
                    return ;
            }
            super.leaveAttribute($__uri, $__local);
        }

        public void text(final java.lang.String $value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // A RuntimeException thrown in any transition is routed to
            // handleUnexpectedTextException instead of reaching the caller.
            try {
                switch (state) {
                    case  ((byte) 1):
                        try {
                            // Stored as given, with no conversion; the state moves to 2 whether or
                            // not the assignment throws.
                            impl._NAME = $value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = ((byte) 2);
                        return ;
                    case  ((byte) 5):
                        revertToParentFromText($value);
                        return ;
                    case  ((byte) 6):
                        // Text that arrives without a VALUETYPE attribute also starts the
                        // KEYVALUETypeImpl child, which resumes this machine in state 7.
                        impl._KEYVALUE = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUETypeImpl) spawnChildFromText(((keyValueTypeImplClass == null)?(keyValueTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUETypeImpl")):keyValueTypeImplClass), 7, $value));
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        /**
         * Called when a spawned child finishes; this class handles only the return states 4 and 7
         * passed by its spawn calls and sends others to the superclass.
         */
        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (nextState) {
                case  ((byte) 4):
                    state = ((byte) 4);
                    return ;
                case  ((byte) 7):
                    state = ((byte) 7);
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        /**
         * Sets state 0 and, if the context still holds a NAME attribute, hands it to
         * consumeAttribute.
         */
        private void goto0()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = ((byte) 0);
            int idx0 = context.getAttribute("", "NAME");
            if (idx0 >= 0) {
                context.consumeAttribute(idx0);
                return ;
            }
        }

        /**
         * Runs on the start of KEYVALUE: sets state 6 and consumes a pending VALUETYPE attribute
         * if the pushed attributes have one; when there is none, state 6 waits for text instead.
         */
        private void goto6()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = ((byte) 6);
            int idx0 = context.getAttribute("", "VALUETYPE");
            if (idx0 >= 0) {
                context.consumeAttribute(idx0);
                return ;
            }
        }

    }

}
