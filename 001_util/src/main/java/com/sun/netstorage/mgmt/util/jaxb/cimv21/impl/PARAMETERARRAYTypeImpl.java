/*
 * Maps a parameter-array record with NAME, TYPE and ARRAYSIZE attributes and a list of qualifiers
 * to and from XML, as a JAXB object. Writing goes through serializeAttributes and
 * serializeElements, which read the same fields the getters and setters expose. Reading is done by
 * the nested Unmarshaller, a state machine driven by SAX-style callbacks that fills the fields of
 * the impl it was created for. Each QUALIFIER child becomes a QUALIFIERTypeImpl that is appended
 * to the shared qualifier list. Validation builds its validator from the static schemaFragment.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERARRAYType;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds the field values and implements the marshalling, unmarshalling and validation hooks, so
 * one instance is both the data and its own serializer.
 */
public class PARAMETERARRAYTypeImpl implements PARAMETERARRAYType, UnmarshallableObject, 
	XMLSerializable, ValidatableObject 
{

    /**
     * Attribute values kept as plain strings; TYPE is whitespace-collapsed when parsed, while NAME
     * and ARRAYSIZE are stored exactly as read.
     */
    protected String _NAME;
    /**
     * Starts empty, never null; holds QUALIFIERTypeImpl children added during unmarshalling, plus
     * whatever callers add through getQUALIFIER.
     */
    protected ListImpl _QUALIFIER = new ListImpl(new java.util.ArrayList());
    protected String _TYPE;
    protected String _ARRAYSIZE;
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    // Lazily resolved class objects
    static java.lang.Class primaryInterfaceClassCache;
    static java.lang.Class qualifierTypeImplClassCache;

    /**
     * Resolves the interface class once through classForName and caches it in
     * primaryInterfaceClassCache for later calls.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (primaryInterfaceClassCache==null)?(primaryInterfaceClassCache=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERARRAYType")):primaryInterfaceClassCache;
    }

    public String getNAME() {
        return this._NAME;
    }

    public void setNAME(String value) {
        this._NAME = value;
    }

    /**
     * Returns the backing list itself rather than a copy, and there is no setter, so callers edit
     * qualifiers by changing this list.
     */
    public java.util.List getQUALIFIER() {
        return this._QUALIFIER;
    }

    public String getTYPE() {
        return this._TYPE;
    }

    public void setTYPE(String value) {
        this._TYPE = value;
    }

    public String getARRAYSIZE() {
        return this._ARRAYSIZE;
    }

    public void setARRAYSIZE(String value) {
        this._ARRAYSIZE = value;
    }

    /**
     * Each call builds a fresh state machine bound to this object and context, so parsed values
     * land directly in this instance.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    /**
     * Walks the qualifier list in order; with an empty list nothing is written.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _QUALIFIER.size();

        while (idx!=len) {
            // Items that are already javax.xml.bind.Element write their own element tag, so they
            // are emitted without a wrapper.
            if (_QUALIFIER.get(idx)instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _QUALIFIER.get(idx++)));
            } else {
                // Other items get a QUALIFIER wrapper: the attribute pass and endAttributes must
                // come before the child-element pass, since attributes cannot follow element
                // content.
                context.startElement("", "QUALIFIER");
                context.childAsAttributes(((XMLSerializable) _QUALIFIER.get(idx)));
                context.endAttributes();
                // The post-increment on this last get is what moves to the next item; the earlier
                // get reads the same index.
                context.childAsElements(((XMLSerializable) _QUALIFIER.get(idx++)));
                context.endElement();
            }
        }
    }

    /**
     * ARRAYSIZE is written only when set, but NAME and TYPE are written every time. Conversion
     * failures are passed to Util.handlePrintConversionException instead of being thrown out
     * directly.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _QUALIFIER.size();
        if (_ARRAYSIZE!= null) {
            context.startAttribute("", "ARRAYSIZE");
            try {
                context.text(_ARRAYSIZE);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "NAME");
        try {
            context.text(_NAME);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "TYPE");
        try {
            context.text(_TYPE);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _QUALIFIER.size();
    }

    /**
     * Same lazy lookup and cache as PRIMARY_INTERFACE_CLASS.
     */
    public Class getPrimaryInterface() {
        return (primaryInterfaceClassCache==null)?(primaryInterfaceClassCache=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERARRAYType")):primaryInterfaceClassCache;
    }

    /**
     * A new validator declaration is built on each call, all from the one static schemaFragment.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so the lazy lookups need no throws clause.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 is the start. 1, 2 handle TYPE; 5, 6 ARRAYSIZE; 7, 8 NAME (enter, then text, then
     * leave). 3 is inside a QUALIFIER element before its child is spawned, and 4 is after that
     * child has finished.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {
        private final PARAMETERARRAYTypeImpl impl;

        public Unmarshaller(PARAMETERARRAYTypeImpl impl, UnmarshallingContext context) {
            super(context, "---------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * In state 0 only a QUALIFIER element is accepted here; any other element is handed back
         * to the parent handler.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if ((""== ___uri)&&("QUALIFIER"== ___local)) {
                        // The QUALIFIER attributes are pushed so that the spawned child can take
                        // them; they are popped when QUALIFIER closes in state 4.
                        context.pushAttributes(__atts);
                        enterQualifierState();
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  3 :
                    if ((""== ___uri)&&("VALUE"== ___local)) {
                        // VALUE, VALUE.ARRAY, or any qualifier attribute below, all spawn one
                        // QUALIFIERTypeImpl child that resumes this handler in state 4. Whichever
                        // comes first starts the child, which then reads the rest of the qualifier
                        // content itself.
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement((qualifierTypeImplClassCache==null)?(qualifierTypeImplClassCache=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClassCache, 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((""== ___uri)&&("VALUE.ARRAY"== ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement((qualifierTypeImplClassCache==null)?(qualifierTypeImplClassCache=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClassCache, 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
            }
            // Input that matches no case goes to the base class.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Closing tags in state 0 belong to the enclosing element, so control returns
                    // to the parent.
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  4 :
                    // Ends one qualifier: drop its pushed attributes and go back to state 0, which
                    // also picks up any own attributes not yet handled.
                    if ((""== ___uri)&&("QUALIFIER"== ___local)) {
                        context.popAttributes();
                        returnToStart();
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Each recognised attribute only moves the state; its value is taken in text.
                    if ((""== ___uri)&&("TYPE"== ___local)) {
                        state = 1;
                        return ;
                    }
                    if ((""== ___uri)&&("ARRAYSIZE"== ___local)) {
                        state = 5;
                        return ;
                    }
                    if ((""== ___uri)&&("NAME"== ___local)) {
                        state = 7;
                        return ;
                    }
                    // Unknown attributes in state 0 are handed back to the parent handler.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  3 :
                    // These seven names match the ones enterQualifierState consumes, so a consumed
                    // qualifier attribute is what starts the child.
                    if ((""== ___uri)&&("TYPE"== ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClassCache==null)?(qualifierTypeImplClassCache=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClassCache, 4, ___uri, ___local)));
                        return ;
                    }
                    if ((""== ___uri)&&("TRANSLATABLE"== ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClassCache==null)?(qualifierTypeImplClassCache=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClassCache, 4, ___uri, ___local)));
                        return ;
                    }
                    if ((""== ___uri)&&("TOINSTANCE"== ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClassCache==null)?(qualifierTypeImplClassCache=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClassCache, 4, ___uri, ___local)));
                        return ;
                    }
                    if ((""== ___uri)&&("NAME"== ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClassCache==null)?(qualifierTypeImplClassCache=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClassCache, 4, ___uri, ___local)));
                        return ;
                    }
                    if ((""== ___uri)&&("OVERRIDABLE"== ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClassCache==null)?(qualifierTypeImplClassCache=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClassCache, 4, ___uri, ___local)));
                        return ;
                    }
                    if ((""== ___uri)&&("TOSUBCLASS"== ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClassCache==null)?(qualifierTypeImplClassCache=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClassCache, 4, ___uri, ___local)));
                        return ;
                    }
                    if ((""== ___uri)&&("PROPAGATED"== ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClassCache==null)?(qualifierTypeImplClassCache=classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClassCache, 4, ___uri, ___local)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2 :
                    // Each leave must match the attribute that was entered. Returning through
                    // returnToStart then consumes the next pending attribute, so the attributes
                    // are read one after another.
                    if ((""== ___uri)&&("TYPE"== ___local)) {
                        returnToStart();
                        return ;
                    }
                    break;
                case  6 :
                    if ((""== ___uri)&&("ARRAYSIZE"== ___local)) {
                        returnToStart();
                        return ;
                    }
                    break;
                case  8 :
                    if ((""== ___uri)&&("NAME"== ___local)) {
                        returnToStart();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Only states 0, 1, 5 and 7 act on text. Text in any other state falls through the switch
         * and is dropped.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    case  1 :
                        try {
                            // Example: a TYPE value of "  sint32 " is stored as "sint32"; the
                            // state still moves to 2 if conversion fails.
                            impl._TYPE = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  5 :
                        try {
                            impl._ARRAYSIZE = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return ;
                    case  7 :
                        try {
                            impl._NAME = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned qualifier child finishes; state 4 is the resume state given at
         * spawn time, and others go to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  4 :
                    state = 4;
                    return ;
            }
            super.leaveChild(nextState);
        }

        /**
         * Sets state 3 first, so that the enterAttribute triggered by consuming is handled there.
         * It then consumes only the first qualifier attribute found, in this fixed order; if none
         * is present, the state stays 3 and waits for a VALUE or VALUE.ARRAY element.
         */
        private void enterQualifierState()
            throws UnreportedException
        {
            int attIdx;
            state = 3;
            attIdx = context.getAttribute("", "TYPE");
            if (attIdx >= 0) {
                context.consumeAttribute((attIdx));
                return ;
            }
            attIdx = context.getAttribute("", "OVERRIDABLE");
            if (attIdx >= 0) {
                context.consumeAttribute((attIdx));
                return ;
            }
            attIdx = context.getAttribute("", "TOINSTANCE");
            if (attIdx >= 0) {
                context.consumeAttribute((attIdx));
                return ;
            }
            attIdx = context.getAttribute("", "PROPAGATED");
            if (attIdx >= 0) {
                context.consumeAttribute((attIdx));
                return ;
            }
            attIdx = context.getAttribute("", "TRANSLATABLE");
            if (attIdx >= 0) {
                context.consumeAttribute((attIdx));
                return ;
            }
            attIdx = context.getAttribute("", "TOSUBCLASS");
            if (attIdx >= 0) {
                context.consumeAttribute((attIdx));
                return ;
            }
            attIdx = context.getAttribute("", "NAME");
            if (attIdx >= 0) {
                context.consumeAttribute((attIdx));
                return ;
            }
        }

        /**
         * Resets to state 0 and consumes at most one pending own attribute, checking ARRAYSIZE,
         * then NAME, then TYPE. Example: with NAME and TYPE pending, NAME is consumed and goes
         * through states 7 and 8; its leaveAttribute calls back here, TYPE then goes through 1 and
         * 2, and the next call finds nothing and stays in 0.
         */
        private void returnToStart()
            throws UnreportedException
        {
            int attIdx;
            state = 0;
            attIdx = context.getAttribute("", "ARRAYSIZE");
            if (attIdx >= 0) {
                context.consumeAttribute((attIdx));
                return ;
            }
            attIdx = context.getAttribute("", "NAME");
            if (attIdx >= 0) {
                context.consumeAttribute((attIdx));
                return ;
            }
            attIdx = context.getAttribute("", "TYPE");
            if (attIdx >= 0) {
                context.consumeAttribute((attIdx));
                return ;
            }
        }

    }

}
