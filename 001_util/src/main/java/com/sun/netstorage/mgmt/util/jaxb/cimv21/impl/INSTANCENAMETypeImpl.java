/*
 * Holds an INSTANCENAME value, which is a CLASSNAME string plus a list of key bindings, a single
 * key value or a value reference, and converts it to and from XML. The nested Unmarshaller is a
 * state machine driven by element, attribute and text callbacks. Each recognised child element
 * moves it into its own state, spawns a child object that fills the matching field, and returns it
 * to state 0 when the closing tag arrives. The serialize methods write the CLASSNAME attribute and
 * then at most one of the three content forms. Class references used to spawn children are looked
 * up by name on first use and cached in static fields shared by all instances.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

public class INSTANCENAMETypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType _VALUEREFERENCE;
    /**
     * Created once and never reassigned. Unmarshalling appends to it, and callers change it
     * through getKEYBINDING.
     */
    protected com.sun.xml.bind.util.ListImpl _KEYBINDING = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    protected java.lang.String _CLASSNAME;
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType _KEYVALUE;

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType getVALUEREFERENCE()
    {
        return _VALUEREFERENCE;
    }

    public void setVALUEREFERENCE(com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType value)
    {
        _VALUEREFERENCE = value;
    }

    /**
     * Returns the live list, not a copy, so caller edits change what serializeElements writes.
     * That is why there is no setter.
     */
    public java.util.List getKEYBINDING()
    {
        return _KEYBINDING;
    }

    public java.lang.String getCLASSNAME()
    {
        return _CLASSNAME;
    }

    public void setCLASSNAME(java.lang.String value)
    {
        _CLASSNAME = value;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType getKEYVALUE()
    {
        return _KEYVALUE;
    }

    public void setKEYVALUE(com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType value)
    {
        _KEYVALUE = value;
    }

    /**
     * States used below: 0 is between children; 1 and 2 are inside the CLASSNAME attribute; 3 and
     * 4 are inside KEYBINDING; 5 and 6 are inside KEYVALUE; 7 and 8 are inside VALUE.REFERENCE.
     * The odd states are waiting for content; 2, 4, 6 and 8 are waiting for the matching close.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl childObj, com.sun.xml.bind.unmarshaller.UnmarshallingContext ctxt)
        {

            super(ctxt, "---------");
            // Every field write in the callbacks goes to this object. This is how values parsed
            // here end up in the instance that created the handler.
            this.childObj = childObj;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner()
        {
            return childObj;
        }

        public void enterElement(java.lang.String uri, java.lang.String name, org.xml.sax.Attributes atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state)
            {
            // Inside a KEYBINDING: a nested KEYVALUE or VALUE.REFERENCE starts the binding's
            // content, so a KEYBINDINGTypeImpl child is spawned on the same event and appended.
            // The 4 is the state leaveChild restores when that child finishes.
            case 3:
                if ("" == uri && "KEYVALUE" == name)
                {
                    childObj._KEYBINDING.add((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGTypeImpl) spawnChildFromEnterElement((INSTANCENAMETypeImpl.keyBindingTypeImplClass == null) ? (INSTANCENAMETypeImpl.keyBindingTypeImplClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGTypeImpl")) : (INSTANCENAMETypeImpl.keyBindingTypeImplClass), 4, uri, name, atts));
                    return ;
                }
                if ("" == uri && "VALUE.REFERENCE" == name)
                {
                    childObj._KEYBINDING.add((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGTypeImpl) spawnChildFromEnterElement((INSTANCENAMETypeImpl.keyBindingTypeImplClass == null) ? (INSTANCENAMETypeImpl.keyBindingTypeImplClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGTypeImpl")) : (INSTANCENAMETypeImpl.keyBindingTypeImplClass), 4, uri, name, atts));
                    return ;
                }
                break;

            // Each recognised child start pushes its attributes; the matching pop happens in
            // leaveElement. Any other element is handed back to the parent handler.
            case 0:
                if ("" == uri && "KEYBINDING" == name)
                {
                    context.pushAttributes(atts);
                    goto3();
                    return ;
                }
                if ("" == uri && "KEYVALUE" == name)
                {
                    context.pushAttributes(atts);
                    goto5();
                    return ;
                }
                if ("" == uri && "VALUE.REFERENCE" == name)
                {
                    context.pushAttributes(atts);
                    // No attribute is consumed for VALUE.REFERENCE, so the state is set directly
                    // rather than through a goto helper.
                    state = 7;
                    return ;
                }
                revertToParentFromEnterElement(uri, name, atts);
                return ;

            // Any of these six elements starts the VALUE.REFERENCE content. All six spawn the same
            // VALUEREFERENCETypeImpl and overwrite the single reference field rather than adding
            // to a list.
            case 7:
                if ("" == uri && "LOCALINSTANCEPATH" == name)
                {
                    childObj._VALUEREFERENCE = (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((INSTANCENAMETypeImpl.valueReferenceTypeImplClass == null) ? (INSTANCENAMETypeImpl.valueReferenceTypeImplClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : (INSTANCENAMETypeImpl.valueReferenceTypeImplClass), 8, uri, name, atts);
                    return ;
                }
                if ("" == uri && "INSTANCENAME" == name)
                {
                    childObj._VALUEREFERENCE = (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((INSTANCENAMETypeImpl.valueReferenceTypeImplClass == null) ? (INSTANCENAMETypeImpl.valueReferenceTypeImplClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : (INSTANCENAMETypeImpl.valueReferenceTypeImplClass), 8, uri, name, atts);
                    return ;
                }
                if ("" == uri && "INSTANCEPATH" == name)
                {
                    childObj._VALUEREFERENCE = (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((INSTANCENAMETypeImpl.valueReferenceTypeImplClass == null) ? (INSTANCENAMETypeImpl.valueReferenceTypeImplClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : (INSTANCENAMETypeImpl.valueReferenceTypeImplClass), 8, uri, name, atts);
                    return ;
                }
                if ("" == uri && "LOCALCLASSPATH" == name)
                {
                    childObj._VALUEREFERENCE = (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((INSTANCENAMETypeImpl.valueReferenceTypeImplClass == null) ? (INSTANCENAMETypeImpl.valueReferenceTypeImplClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : (INSTANCENAMETypeImpl.valueReferenceTypeImplClass), 8, uri, name, atts);
                    return ;
                }
                if ("" == uri && "CLASSPATH" == name)
                {
                    childObj._VALUEREFERENCE = (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((INSTANCENAMETypeImpl.valueReferenceTypeImplClass == null) ? (INSTANCENAMETypeImpl.valueReferenceTypeImplClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : (INSTANCENAMETypeImpl.valueReferenceTypeImplClass), 8, uri, name, atts);
                    return ;
                }
                if ("" == uri && "CLASSNAME" == name)
                {
                    childObj._VALUEREFERENCE = (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement((INSTANCENAMETypeImpl.valueReferenceTypeImplClass == null) ? (INSTANCENAMETypeImpl.valueReferenceTypeImplClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : (INSTANCENAMETypeImpl.valueReferenceTypeImplClass), 8, uri, name, atts);
                    return ;
                }
                break;
            }
            // Events that match no case in the current state fall through to the superclass.
            super.enterElement(uri, name, atts);
        }

        public void leaveElement(java.lang.String uri, java.lang.String name)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state)
            {
            // Each closing tag is accepted only in the state that its child left behind. For
            // example, VALUE.REFERENCE closes only in state 8. The pop pairs with the push made on
            // entry.
            case 8:
                if ("" == uri && "VALUE.REFERENCE" == name)
                {
                    context.popAttributes();
                    goto0();
                    return ;
                }
                break;

            case 0:
                // An end tag with no child open belongs to an enclosing element, so control goes
                // back to the parent.
                revertToParentFromLeaveElement(uri, name);
                return ;

            case 4:
                if ("" == uri && "KEYBINDING" == name)
                {
                    context.popAttributes();
                    goto0();
                    return ;
                }
                break;

            case 6:
                if ("" == uri && "KEYVALUE" == name)
                {
                    context.popAttributes();
                    goto0();
                    return ;
                }
                break;
            }
            super.leaveElement(uri, name);
        }

        public void enterAttribute(java.lang.String uri, java.lang.String name)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state)
            {
            // A NAME attribute also creates the KEYBINDING entry. Whichever comes first, NAME or a
            // nested element, spawns the child, and leaveChild then sets state 4, where neither
            // case applies. So one KEYBINDING adds exactly one list entry.
            case 3:
                if ("" == uri && "NAME" == name)
                {
                    childObj._KEYBINDING.add((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGTypeImpl) spawnChildFromEnterAttribute((INSTANCENAMETypeImpl.keyBindingTypeImplClass == null) ? (INSTANCENAMETypeImpl.keyBindingTypeImplClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGTypeImpl")) : (INSTANCENAMETypeImpl.keyBindingTypeImplClass), 4, uri, name));
                    return ;
                }
                break;

            case 5:
                // For KEYVALUE, either the VALUETYPE attribute or the text (see text()) spawns the
                // KEYVALUETypeImpl, whichever arrives first. Both lead on to state 6.
                if ("" == uri && "VALUETYPE" == name)
                {
                    childObj._KEYVALUE = (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUETypeImpl) spawnChildFromEnterAttribute((INSTANCENAMETypeImpl.keyValueTypeImplClass == null) ? (INSTANCENAMETypeImpl.keyValueTypeImplClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUETypeImpl")) : (INSTANCENAMETypeImpl.keyValueTypeImplClass), 6, uri, name);
                    return ;
                }
                break;

            case 0:
                // CLASSNAME attribute path: enterAttribute moves 0 to 1, text stores the value and
                // moves to 2, and leaveAttribute moves 2 back to 0.
                if ("" == uri && "CLASSNAME" == name)
                {
                    state = 1;
                    return ;
                }
                revertToParentFromEnterAttribute(uri, name);
                return ;
            }
            super.enterAttribute(uri, name);
        }

        public void leaveAttribute(java.lang.String uri, java.lang.String name)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state)
            {
            case 2:
                if ("" == uri && "CLASSNAME" == name)
                {
                    goto0();
                    return ;
                }
                break;

            case 0:
                revertToParentFromLeaveAttribute(uri, name);
                return ;
            }
            super.leaveAttribute(uri, name);
        }

        /**
         * Routes text by state: KEYVALUE content, the CLASSNAME attribute value, or text outside
         * any child.
         */
        public void text(java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try
            {
                switch (state)
                {
                case 5:
                    childObj._KEYVALUE = (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUETypeImpl) spawnChildFromText((INSTANCENAMETypeImpl.keyValueTypeImplClass == null) ? (INSTANCENAMETypeImpl.keyValueTypeImplClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUETypeImpl")) : (INSTANCENAMETypeImpl.keyValueTypeImplClass), 6, value);
                    break;

                // The raw string is stored as is. A conversion failure is reported, but the state
                // still moves to 2 so the following leaveAttribute still matches.
                case 1:
                    try
                    {
                        childObj._CLASSNAME = value;
                    }
                    catch (java.lang.Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    return ;

                case 0:
                    // Text outside any child is returned to the parent handler.
                    revertToParentFromText(value);
                    return ;
                }
                // Text in states 2, 3, 4, 6, 7 or 8 matches no case and is dropped here.
                return ;
            }
            catch (java.lang.RuntimeException e)
            {
                // Runtime failures, for example from spawning the KEYVALUE child, are reported
                // together with the text that caused them.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes. The nextState it passes (4, 6 or 8) becomes the
         * state that waits for the matching closing tag. Any other value is passed to the
         * superclass.
         */
        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (nextState)
            {
            case 8:
                state = 8;
                return ;

            case 4:
                state = 4;
                return ;

            case 6:
                state = 6;
                return ;
            }
            super.leaveChild(nextState);
        }

        // Enters state 3 and consumes a pending NAME attribute, if any.
        private void goto3()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 3;
            // The NAME attribute is not left pending for later; it is consumed as soon as
            // KEYBINDING is entered.
            int idx = context.getAttribute("", "NAME");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return ;
            }
        }

        // Enters state 5 and consumes a pending VALUETYPE attribute, if any.
        private void goto5()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 5;
            int idx = context.getAttribute("", "VALUETYPE");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return ;
            }
        }

        // Returns to state 0 and consumes a pending CLASSNAME attribute, if any.
        private void goto0()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            // Called after every child closes and after the CLASSNAME attribute, so a pending
            // CLASSNAME is consumed before more content arrives.
            state = 0;
            int idx = context.getAttribute("", "CLASSNAME");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private final com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl childObj;
    }


    /**
     * Each call builds a new handler that starts in the superclass's initial state and is bound to
     * this instance.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext ctxt)
    {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl.Unmarshaller(this, ctxt);
    }

    public java.lang.Class getPrimaryInterfaceClass()
    {
        return (PRIMARY_INTERFACE_CLASS());
    }

    /**
     * Resolves the interface by name once and caches it in instanceNameTypeClass.
     * getPrimaryInterface uses the same cache.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS()
    {
        return (instanceNameTypeClass == null) ? (instanceNameTypeClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType")) : (instanceNameTypeClass);
    }

    /**
     * Writes content only when exactly one form is present: a non-empty KEYBINDING list with no
     * reference and no key value, a KEYVALUE alone, or a VALUE.REFERENCE alone. If more than one
     * form is set, nothing is written.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The loop condition checks only the choice of form; idx advances inside the body and the
        // loop ends at the return. Example: with two plain bindings, it writes two KEYBINDING
        // elements, idx reaches 2, which equals len, and it returns. An empty list skips the loop
        // because of the size check.
        for (int idx = 0, len = _KEYBINDING.size(); ((_VALUEREFERENCE == null) && (_KEYBINDING.size() >= 1)) && (_KEYVALUE == null); )
        {
            // An entry that is itself an Element writes its own tag, so no KEYBINDING wrapper is
            // added.
            if ((_KEYBINDING.get(idx)) instanceof javax.xml.bind.Element)
            {
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable) _KEYBINDING.get(idx++));
            }
            else
            {
                context.startElement("", "KEYBINDING");
                // idx2 and idx point at the same entry. Attributes are written through idx2 before
                // endAttributes, then the content through idx, which also advances to the next
                // entry.
                int idx2 = idx;
                context.childAsAttributes((com.sun.xml.bind.serializer.XMLSerializable) _KEYBINDING.get(idx2++));
                context.endAttributes();
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable) _KEYBINDING.get(idx++));
                context.endElement();
            }
            // Stops after the last entry, which also keeps the non-empty list from reaching the
            // KEYVALUE and VALUE.REFERENCE branches.
            if (idx == len)
            {
                return;
            }
        }
        // The KEYVALUE form is chosen only when the list is empty and no reference is set.
        if (((_VALUEREFERENCE == null) && (_KEYBINDING.size() == 0)) && (_KEYVALUE != null))
        {
            // Same wrapping rule as for bindings: an Element carries its own tag, and anything
            // else gets a KEYVALUE wrapper with attributes written before content.
            if ((_KEYVALUE) instanceof javax.xml.bind.Element)
            {
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)(_KEYVALUE));
            }
            else
            {
                context.startElement("", "KEYVALUE");
                context.childAsAttributes((com.sun.xml.bind.serializer.XMLSerializable)(_KEYVALUE));
                context.endAttributes();
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)(_KEYVALUE));
                context.endElement();
            }
        }
        else if (((_VALUEREFERENCE != null) && (_KEYBINDING.size() == 0)) && (_KEYVALUE == null))
        {
            // Reached only when the reference is the sole form set. Anything other than an Element
            // gets a VALUE.REFERENCE wrapper.
            if ((_VALUEREFERENCE) instanceof javax.xml.bind.Element)
            {
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)(_VALUEREFERENCE));
            }
            else
            {
                context.startElement("", "VALUE.REFERENCE");
                context.childAsAttributes((com.sun.xml.bind.serializer.XMLSerializable)(_VALUEREFERENCE));
                context.endAttributes();
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)(_VALUEREFERENCE));
                context.endElement();
            }
        }
    }

    /**
     * Writes the CLASSNAME attribute once for every instance, whatever content form is used. The
     * loop body always returns on its first pass.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        for (int idx = 0, len = _KEYBINDING.size(); ; )
        {
            {
                context.startAttribute("", "CLASSNAME");
                try
                {
                    context.text(_CLASSNAME);
                }
                catch (java.lang.Exception e)
                {
                    // A failure while printing the class name is handed to the library's
                    // print-conversion handler, and the attribute is still closed.
                    com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            return ;
        }
    }

    /**
     * This type writes no attribute bodies. The loop returns on its first pass having written
     * nothing.
     */
    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        for (int idx = 0, len = _KEYBINDING.size(); ; )
        {
            {
            }
            return ;
        }
    }

    public java.lang.Class getPrimaryInterface()
    {
        return (instanceNameTypeClass == null) ? (instanceNameTypeClass = INSTANCENAMETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType")) : (instanceNameTypeClass);
    }

    /**
     * Decoded once when the class loads and shared by every validator that createRawValidator
     * builds.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator()
    {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(INSTANCENAMETypeImpl.schemaFragment);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked. This lets the lazy
     * lookups inside expressions throw without a checked-exception clause.
     */
    static java.lang.Class classForName(java.lang.String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e)
        {

            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    // Lazily resolved class references.
    static java.lang.Class instanceNameTypeClass;
    static java.lang.Class valueReferenceTypeImplClass;
    static java.lang.Class keyBindingTypeImplClass;
    static java.lang.Class keyValueTypeImplClass;

}
