/*
 * Binds one XML element type to a Java object with a NAME attribute and an ordered list of
 * IPARAMVALUE entries, and converts it both ways. Serialization walks the list and writes each
 * entry as an IPARAMVALUE element; the nested Unmarshaller is a state machine that fills the same
 * fields from parser callbacks. Both paths share _IPARAMVALUE and _NAME, and the unmarshaller
 * writes them directly. Validation builds a verifier from schemaFragment, and the interface Class
 * objects are resolved lazily and cached in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

public class EXPMETHODCALLTypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODCALLType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    /**
     * Holds the parsed parameter entries in document order; serializeElements writes them back in
     * that same order.
     */
    protected com.sun.xml.bind.util.ListImpl _IPARAMVALUE = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    protected java.lang.String _NAME;
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    /**
     * Caches the resolved interface Class; it stays null until PRIMARY_INTERFACE_CLASS or
     * getPrimaryInterface first runs.
     */
    static java.lang.Class expMethodCallTypeClass;
    /**
     * Caches the IPARAMVALUETypeImpl Class; the Unmarshaller fills it on the first child it spawns
     * and reuses it after that.
     */
    static java.lang.Class iparamValueTypeImplClass;

    /**
     * Resolves the interface by name on the first call and returns the cached Class on later
     * calls; a missing class surfaces as NoClassDefFoundError from classForName.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (expMethodCallTypeClass == null) {
            expMethodCallTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODCALLType");
        }
        return expMethodCallTypeClass;
    }

    /**
     * Returns the field itself rather than a copy, so entries added or removed through it change
     * what serializeElements writes.
     */
    public java.util.List getIPARAMVALUE() {
        return _IPARAMVALUE;
    }

    public java.lang.String getNAME() {
        return _NAME;
    }

    public void setNAME(java.lang.String value) {
        _NAME = value;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new EXPMETHODCALLTypeImpl.Unmarshaller(this, context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * For each entry, idx advances exactly once, so the loop stops when idx reaches the size taken
     * at the start.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int length = _IPARAMVALUE.size();
        while (idx!= length) {
        	// An entry that is itself an Element writes its own start and end tags; any other
        	// entry gets an IPARAMVALUE wrapper from the else branch.
        	if (_IPARAMVALUE.get(idx) instanceof javax.xml.bind.Element) {
        		context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _IPARAMVALUE.get((idx++))));
        	} else {
	            context.startElement("", "IPARAMVALUE");
	            // idx2 keeps the index from before the increment on the next line, so the
	            // wrapper's attributes and its body both come from the same list entry.
	            int idx2 = idx;
	            context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _IPARAMVALUE.get((idx++))));
	            context.endAttributes();
	            context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _IPARAMVALUE.get((idx2++))));
	            context.endElement();
        	}
        }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int length = _IPARAMVALUE.size();
        // NAME is always written, even when _NAME is null; print conversion failures go to
        // handlePrintConversionException instead of propagating.
        context.startAttribute("", "NAME");
        try {
            context.text(_NAME);
        } catch (java.lang.Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int length = _IPARAMVALUE.size();
    }

    public java.lang.Class getPrimaryInterface() {
        if (expMethodCallTypeClass == null) {
            expMethodCallTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODCALLType");
        }
        return expMethodCallTypeClass;
    }

    /**
     * Each call returns a new verifier declaration built over the shared static schemaFragment.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so callers do not need a catch block.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 is between entries or outside them, 1 is inside an IPARAMVALUE start tag, 2 is
     * after its child content, 3 is awaiting the NAME text, and 4 is after that text. Example:
     * NAME attribute (0 to 3), text "m" (stores _NAME, 3 to 4), end of attribute (4 to 0),
     * IPARAMVALUE start (0 to 1), VALUE child (spawned, then leaveChild gives 2), IPARAMVALUE end
     * (2 to 0).
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        private final EXPMETHODCALLTypeImpl target;

        public Unmarshaller(EXPMETHODCALLTypeImpl impl, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "-----");
            target = impl;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return target;
        }

        /**
         * Events that match no case fall through to super.enterElement, which handles them as
         * unexpected for this state.
         */
        public void enterElement(java.lang.String uri, java.lang.String local, org.xml.sax.Attributes attributes)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case 0:
                    // The attributes are pushed before goto1 so that goto1 can look up NAME among
                    // this element's attributes; leaveElement pops them again in state 2.
                    if (("" == uri)&&("IPARAMVALUE" == local)) {
                        context.pushAttributes(attributes);
                        goto1();
                        return;
                    }
                    // In state 0 any other element ends this object, and control passes back to
                    // the parent handler.
                    revertToParentFromEnterElement(uri, local, attributes);
                    return;
                case 1:
                    if (("" == uri)&&("VALUE" == local)) {
                        // Each recognized child element starts a new IPARAMVALUETypeImpl
                        // unmarshaller on the same event. The child is added to the list right
                        // away, and when it finishes, leaveChild receives state 2.
                        target._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((EXPMETHODCALLTypeImpl.iparamValueTypeImplClass == null ? (EXPMETHODCALLTypeImpl.iparamValueTypeImplClass = EXPMETHODCALLTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")) : EXPMETHODCALLTypeImpl.iparamValueTypeImplClass), 2, uri, local, attributes)));
                        return;
                    }
                    if (("" == uri)&&("CLASSNAME" == local)) {
                        target._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((EXPMETHODCALLTypeImpl.iparamValueTypeImplClass == null ? (EXPMETHODCALLTypeImpl.iparamValueTypeImplClass = EXPMETHODCALLTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")) : EXPMETHODCALLTypeImpl.iparamValueTypeImplClass), 2, uri, local, attributes)));
                        return;
                    }
                    if (("" == uri)&&("QUALIFIER.DECLARATION" == local)) {
                        target._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((EXPMETHODCALLTypeImpl.iparamValueTypeImplClass == null ? (EXPMETHODCALLTypeImpl.iparamValueTypeImplClass = EXPMETHODCALLTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")) : EXPMETHODCALLTypeImpl.iparamValueTypeImplClass), 2, uri, local, attributes)));
                        return;
                    }
                    if (("" == uri)&&("INSTANCE" == local)) {
                        target._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((EXPMETHODCALLTypeImpl.iparamValueTypeImplClass == null ? (EXPMETHODCALLTypeImpl.iparamValueTypeImplClass = EXPMETHODCALLTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")) : EXPMETHODCALLTypeImpl.iparamValueTypeImplClass), 2, uri, local, attributes)));
                        return;
                    }
                    if (("" == uri)&&("CLASS" == local)) {
                        target._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((EXPMETHODCALLTypeImpl.iparamValueTypeImplClass == null ? (EXPMETHODCALLTypeImpl.iparamValueTypeImplClass = EXPMETHODCALLTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")) : EXPMETHODCALLTypeImpl.iparamValueTypeImplClass), 2, uri, local, attributes)));
                        return;
                    }
                    if (("" == uri)&&("VALUE.NAMEDINSTANCE" == local)) {
                        target._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((EXPMETHODCALLTypeImpl.iparamValueTypeImplClass == null ? (EXPMETHODCALLTypeImpl.iparamValueTypeImplClass = EXPMETHODCALLTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")) : EXPMETHODCALLTypeImpl.iparamValueTypeImplClass), 2, uri, local, attributes)));
                        return;
                    }
                    if (("" == uri)&&("VALUE.REFERENCE" == local)) {
                        target._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((EXPMETHODCALLTypeImpl.iparamValueTypeImplClass == null ? (EXPMETHODCALLTypeImpl.iparamValueTypeImplClass = EXPMETHODCALLTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")) : EXPMETHODCALLTypeImpl.iparamValueTypeImplClass), 2, uri, local, attributes)));
                        return;
                    }
                    if (("" == uri)&&("VALUE.ARRAY" == local)) {
                        target._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((EXPMETHODCALLTypeImpl.iparamValueTypeImplClass == null ? (EXPMETHODCALLTypeImpl.iparamValueTypeImplClass = EXPMETHODCALLTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")) : EXPMETHODCALLTypeImpl.iparamValueTypeImplClass), 2, uri, local, attributes)));
                        return;
                    }
                    if (("" == uri)&&("INSTANCENAME" == local)) {
                        target._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((EXPMETHODCALLTypeImpl.iparamValueTypeImplClass == null ? (EXPMETHODCALLTypeImpl.iparamValueTypeImplClass = EXPMETHODCALLTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")) : EXPMETHODCALLTypeImpl.iparamValueTypeImplClass), 2, uri, local, attributes)));
                        return;
                    }
                    // The eight branches above are identical apart from the element name; an
                    // unlisted child in state 1 falls to the superclass.
                    break;
                default:
                    break;
            }
            super.enterElement(uri, local, attributes);
        }

        public void leaveElement(java.lang.String uri, java.lang.String local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case 0:
                    revertToParentFromLeaveElement(uri, local);
                    return;
                case 2:
                    // Only the closing IPARAMVALUE tag leaves state 2, and it is matched to the
                    // earlier pushAttributes. Skipping popAttributes would leave the pushed
                    // attributes in place for later lookups.
                    if (("" == uri)&&("IPARAMVALUE" == local)) {
                        context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
                default:
                    break;
            }
            super.leaveElement(uri, local);
        }

        public void enterAttribute(java.lang.String uri, java.lang.String local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case 0:
                    if (("" == uri)&&("NAME" == local)) {
                        // the NAME attribute value follows as text
                        state = 3;
                        return;
                    }
                    revertToParentFromEnterAttribute(uri, local);
                    return;
                case 1:
                    // Inside an IPARAMVALUE, the NAME attribute belongs to the parameter entry, so
                    // it is handed to a spawned child rather than stored in _NAME.
                    if (("" == uri)&&("NAME" == local)) {
                        target._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterAttribute((EXPMETHODCALLTypeImpl.iparamValueTypeImplClass == null ? (EXPMETHODCALLTypeImpl.iparamValueTypeImplClass = EXPMETHODCALLTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")) : EXPMETHODCALLTypeImpl.iparamValueTypeImplClass), 2, uri, local)));
                        return;
                    }
                    break;
                default:
                    break;
            }
            super.enterAttribute(uri, local);
        }

        public void leaveAttribute(java.lang.String uri, java.lang.String local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case 0:
                    revertToParentFromLeaveAttribute(uri, local);
                    return;
                case 4:
                    // The end of the NAME attribute returns to state 0, which also checks once
                    // more for a pending NAME attribute.
                    if (("" == uri)&&("NAME" == local)) {
                        goto0();
                        return;
                    }
                    break;
                default:
                    break;
            }
            super.leaveAttribute(uri, local);
        }

        /**
         * Text in state 0 ends this object, text in state 3 sets _NAME, and text in any other
         * state is ignored.
         */
        public void text(java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                switch (state) {
                    case 0:
                        revertToParentFromText(value);
                        return;
                    case 3:
                        try {
                            target._NAME = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        // Moving to state 4 happens even when conversion fails, so leaveAttribute
                        // can still close NAME normally.
                        state = 4;
                        return;
                    default:
                        return;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Every child spawned here returns 2, meaning its IPARAMVALUE content is done and only the
         * closing tag is expected; any other code goes to the superclass.
         */
        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (nextState) {
                case 2:
                    state = 2;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        /**
         * Enters state 1 and consumes a NAME attribute from the pushed set if one exists. Because
         * state is already 1, that NAME is handled by the state-1 branch of enterAttribute.
         */
        private void goto1()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int idx;
            state = 1;
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * Enters state 0 and consumes a NAME attribute if one is present, which leads to the
         * state-0 branch that stores _NAME. A negative index means there is none, and nothing
         * happens.
         */
        private void goto0()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int idx;
            state = 0;
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

    }

    }
