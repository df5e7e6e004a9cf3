/*
 * Maps between an object holding a class name and a list of class translations and its XML form.
 * In that form className is an attribute and each translation sits in a classTranslation element.
 * An XMLSerializer calls serializeAttributes and serializeElements on this object to write it out.
 * Reading is driven by the nested Unmarshaller, a state machine over SAX-style callbacks that
 * writes straight into the protected fields and hands each translation's content to a spawned
 * ClassTranslationTypeImpl. The validator schema and the primary interface class are shared
 * statics, and the class is loaded lazily by name.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.InputClassType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class InputClassTypeImpl
    implements InputClassType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Holds translation entries in document order; serializeElements treats entries that are
     * Element instances differently from the rest. The constructor creates it, so it is not null
     * for instances built there.
     */
    protected ListImpl _ClassTranslation;
    /**
     * Null means the className attribute is left out on output.
     */
    protected String _ClassName;
    private final static Grammar schemaFragment =
        SchemaDeserializer.deserialize("");
    /**
     * Lazily filled caches for Class lookups by name; both start null and are set on first use.
     */
    static java.lang.Class inputClassTypeClass;
    static java.lang.Class classTranslationTypeImplClass;
    /**
     * Returns the cached InputClassType interface class, loading it through loadClass on the first
     * call.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (inputClassTypeClass == null) {
            inputClassTypeClass = (loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.InputClassType"));
        }
        return inputClassTypeClass;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it show up in what is
     * serialized.
     */
    public List getClassTranslation() {
        return _ClassTranslation;
    }

    public java.lang.String getClassName() {
        return _ClassName;
    }

    public void setClassName(java.lang.String value) {
        _ClassName = value;
    }

    public InputClassTypeImpl() {
        _ClassTranslation = new ListImpl(new ArrayList());
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Walks the list once by index, and each pass consumes exactly one entry, so the loop ends
     * when idx reaches the size taken at the start. For example, two non-Element entries produce
     * two classTranslation elements, each holding that entry's attributes and then its child
     * content.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = _ClassTranslation.size();
        while (idx!= len) {
            // Entries that are Element instances write their own enclosing tag, so only their
            // content is requested.
            if (_ClassTranslation.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _ClassTranslation.get(idx++)));
            } else {
                context.startElement("", "classTranslation");
                // idx_1 reads the same entry as the next get, so attributes and child elements
                // come from one object while idx advances only once.
                int idx_1 = idx;
                context.childAsAttributes(((XMLSerializable) _ClassTranslation.get(idx_1 ++)));
                // Attributes are closed before the wrapper's child content is written.
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ClassTranslation.get(idx++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = _ClassTranslation.size();
        // Only the className attribute belongs to this type; translation attributes are written
        // inside their wrapper elements.
        if (_ClassName!= null) {
            context.startAttribute("", "className");
            try {
                context.text(((String) _ClassName));
            } catch (Exception e) {
                // A failed text conversion is passed to Util instead of propagating from here.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = _ClassTranslation.size();
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing its cache.
     */
    public Class getPrimaryInterface() {
        return (inputClassTypeClass == null)?(inputClassTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.InputClassType")):inputClassTypeClass;
    }

    /**
     * Each call wraps the shared, once-deserialized schema fragment in a new declaration.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so callers need no
     * checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 start, 1 inside className, 2 after its text, 3 inside classTranslation, 4 after
     * its child translation, 5 after a classTranslation ends. Names are compared with ==, so they
     * match only when the parser passes interned strings.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final InputClassTypeImpl impl;

        public Unmarshaller(InputClassTypeImpl impl, UnmarshallingContext context) {
            super(context, "------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  5 :
                    // A further classTranslation after one has closed starts another entry, so any
                    // number of them may follow.
                    if ("classTranslation" == ___local) {
                        if ("" == ___uri) {
                            context.pushAttributes(__atts);
                            goto3();
                            return;
                        }
                    }
                    // Anything else after a translation ends belongs to the parent, so control
                    // goes back to it.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                case  0 :
                    if ("classTranslation" == ___local) {
                        if ("" == ___uri) {
                            context.pushAttributes(__atts);
                            goto3();
                            return;
                        }
                    }
                    break;
                case  3 :
                    if ("outputClass" == ___local) {
                        if ("" == ___uri) {
                            // outputClass begins a translation's content. A
                            // ClassTranslationTypeImpl child takes over and is added to the list
                            // at once, and 4 is the state it returns to through leaveChild.
                            impl._ClassTranslation.add(((com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationTypeImpl) spawnChildFromEnterElement((((classTranslationTypeImplClass == null)?(classTranslationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationTypeImpl")):classTranslationTypeImplClass)), 4, ___uri, ___local, __atts)));
                            return ;
                        }
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  5 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case  4 :
                    // Closing the wrapper pops the attributes pushed when it opened, keeping the
                    // context's attribute stack balanced.
                    if ("classTranslation" == ___local) {
                        if ("" == ___uri) {
                            context.popAttributes();
                            state = 5;
                            return;
                        }
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  5 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                case  0 :
                    // Entering className moves to state 1 so the next text event becomes the class
                    // name.
                    if ("className" == ___local) {
                        if ("" == ___uri) {
                            state = 1;
                            return;
                        }
                    }
                    break;
                case  3 :
                    if ("isAssocTranslation" == ___local) {
                        if ("" == ___uri) {
                            // A translation may also start with its isAssocTranslation attribute
                            // instead of an outputClass element; either way the same child type
                            // handles it.
                            impl._ClassTranslation.add(((com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationTypeImpl) spawnChildFromEnterAttribute((((classTranslationTypeImplClass == null)?(classTranslationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.ClassTranslationTypeImpl")):classTranslationTypeImplClass)), 4, ___uri, ___local)));
                            return ;
                        }
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  5 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case  2 :
                    // After className's text, goto0 returns to the start state so a
                    // classTranslation can follow.
                    if ("className" == ___local) {
                        if ("" == ___uri) {
                            goto0();
                            return;
                        }
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text is stored only in state 1, and in states other than 1 and 5 it is dropped without
         * error. Runtime failures go to handleUnexpectedTextException.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        try {
                            impl._ClassName = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        // Set after the catch, so the machine moves on even when the value was
                        // reported as a conversion failure.
                        state = 2;
                        return;
                    case  5 :
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes; only return state 4 is handled here, and others go
         * to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  4 :
                    state = 4;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        /**
         * Resets to state 0 and consumes className among the current attributes if present;
         * getAttribute gives a negative index when it is absent.
         */
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "className");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            }
            return;
        }

        /**
         * Enters state 3 for a classTranslation and consumes its isAssocTranslation attribute when
         * present, as goto0 does for className.
         */
        private void goto3()
            throws UnreportedException
        {
            state = 3;
            int idx = context.getAttribute("", "isAssocTranslation");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            }
            return;
        }

    }

}
