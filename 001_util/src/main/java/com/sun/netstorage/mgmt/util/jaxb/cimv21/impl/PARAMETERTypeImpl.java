/*
 * Holds a parameter's NAME and TYPE text and its list of qualifiers, and converts them to and from
 * XML. On output, serializeAttributes writes NAME then TYPE, and serializeElements writes each
 * qualifier, adding a QUALIFIER wrapper for entries that lack their own tag. On input, the nested
 * Unmarshaller is a state machine driven by element, attribute and text events. State 0 takes NAME
 * and TYPE attributes or a QUALIFIER element. Each qualifier's content is parsed by a spawned
 * QUALIFIERTypeImpl handler, and its result is appended to the list. Anything state 0 does not
 * expect hands control back to the parent handler, which ends this object's content.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PARAMETERTypeImpl implements PARAMETERType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected java.lang.String _TYPE;
    protected java.lang.String _NAME;
    /**
     * Starts empty and is appended to in document order by the Unmarshaller; serializeElements
     * casts every entry to XMLSerializable, so only such objects may be stored here.
     */
    protected com.sun.xml.bind.util.ListImpl _QUALIFIER = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());

    public java.lang.String getTYPE() {
        return _TYPE;
    }

    public void setTYPE(java.lang.String value) {
        _TYPE = value;
    }

    public java.lang.String getNAME() {
        return _NAME;
    }

    public void setNAME(java.lang.String value) {
        _NAME = value;
    }

    /**
     * Returns the field itself rather than a copy, so entries the caller adds or removes show up
     * in the next serialization.
     */
    public java.util.List getQUALIFIER() {
        return _QUALIFIER;
    }

    /**
     * Each call builds a fresh handler that writes straight into this object's fields.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext ctxt) {
        return new PARAMETERTypeImpl.Unmarshaller(this, ctxt);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context0)
        throws SAXException {
        // idx0 walks the list once; each branch advances it by exactly one, so the loop stops when
        // it reaches len0.
        int idx0 = 0;
        int len0 = _QUALIFIER.size();
        while (idx0 != len0) {
            // An entry that is itself an Element writes its own start and end tags, so it is
            // emitted as is; other entries get a QUALIFIER wrapper built here.
            if (_QUALIFIER.get(idx0)instanceof Element) {
                context0.childAsElements(((XMLSerializable) _QUALIFIER.get(idx0++)));
                continue;
            }
            context0.startElement("", "QUALIFIER");
            // idx1 and idx0 point at the same entry. Its attributes must be written before
            // endAttributes closes the start tag, and its content follows. For a list [q] with q
            // not an Element, the output is a QUALIFIER tag carrying q's attributes and enclosing
            // q's content.
            int idx1 = idx0;
            context0.childAsAttributes(((XMLSerializable) _QUALIFIER.get(idx1++)));
            context0.endAttributes();
            context0.childAsElements(((XMLSerializable) _QUALIFIER.get(idx0++)));
            context0.endElement();
        }
    }

    /**
     * NAME is written before TYPE. A value that fails conversion goes to
     * Util.handlePrintConversionException; if that returns, endAttribute still closes the
     * attribute.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context) throws SAXException {
        int idx0 = 0;
        int len0 = _QUALIFIER.size();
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

    /**
     * Writes nothing here; the NAME and TYPE values are written whole inside serializeAttributes.
     */
    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws SAXException {
        int idx0 = 0;
        int len0 = _QUALIFIER.size();
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Loads the PARAMETERType interface on the first call and keeps it in parameterTypeClass;
     * later calls return the kept Class without loading again.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERTypeImpl.parameterTypeClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERTypeImpl.parameterTypeClass = com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERType")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERTypeImpl.parameterTypeClass);
    }

    /**
     * Each call wraps the shared schemaFragment grammar in a new declaration for the validator.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Built once when the class initializes and shared by every instance.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment =
        com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
    "");
    /**
     * Both caches start null, meaning not yet loaded, and are filled on first use.
     */
    static private Class parameterTypeClass = null;
    static private Class qualifierTypeImplClass = null;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers need no
     * checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 is between items of the parameter's content; 1 is just inside a QUALIFIER start
     * tag; 2 is after a qualifier's content has been parsed; 3 and 4 are inside the TYPE attribute
     * before and after its text; 5 and 6 are the same for NAME.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        public Unmarshaller(PARAMETERTypeImpl obj, com.sun.xml.bind.unmarshaller.UnmarshallingContext ctxt) {
            super(ctxt, "-------");
            // Every value this handler parses is written into impl.
            this.impl = obj;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                    // Names are compared with ==, which matches only identical String objects. The
                    // literals here are interned by Java, so the context must pass interned names
                    // as well.
                    if (("QUALIFIER"== ___local)&&("" == ___uri)) {
                        // The QUALIFIER tag's attributes are pushed so goto1 can feed them to the
                        // qualifier handler; leaveElement pops them when it sees the end tag in
                        // state 2.
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    } else {
                        // Any other element in state 0 lies outside this type's content, so it
                        // goes back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    }
                case  1 :
                    if (("VALUE"== ___local)&&("" == ___uri)) {
                        // A VALUE or VALUE.ARRAY child starts the qualifier's content. A
                        // QUALIFIERTypeImpl handler is spawned with this event, its object is
                        // appended to the list, and leaveChild(2) resumes here in state 2.
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl)spawnChildFromEnterElement(((PARAMETERTypeImpl.qualifierTypeImplClass == null)?(PARAMETERTypeImpl.qualifierTypeImplClass = PARAMETERTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):PARAMETERTypeImpl.qualifierTypeImplClass), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("VALUE.ARRAY"== ___local)&&("" == ___uri)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl)spawnChildFromEnterElement(((PARAMETERTypeImpl.qualifierTypeImplClass == null)?(PARAMETERTypeImpl.qualifierTypeImplClass = PARAMETERTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):PARAMETERTypeImpl.qualifierTypeImplClass), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  2 :
                    // The QUALIFIER end tag is accepted only after a qualifier's content has been
                    // parsed; goto0 then returns to state 0 and takes up any NAME or TYPE still
                    // pending.
                    if (("QUALIFIER"== ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                case  0 :
                    // An end tag in state 0 closes the enclosing element, so the parent handles
                    // it.
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  1 :
                    if (("NAME"== ___local)&&("" == ___uri)) {
                        // Any of the qualifier's attributes in state 1 also spawns the qualifier
                        // handler, which then reads that attribute itself. Which attribute arrives
                        // first follows the order that goto1 checks them in.
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl)spawnChildFromEnterAttribute(((PARAMETERTypeImpl.qualifierTypeImplClass == null)?(PARAMETERTypeImpl.qualifierTypeImplClass = PARAMETERTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):PARAMETERTypeImpl.qualifierTypeImplClass), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("PROPAGATED"== ___local)&&("" == ___uri)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl)spawnChildFromEnterAttribute(((PARAMETERTypeImpl.qualifierTypeImplClass == null)?(PARAMETERTypeImpl.qualifierTypeImplClass = PARAMETERTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):PARAMETERTypeImpl.qualifierTypeImplClass), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("TYPE"== ___local)&&("" == ___uri)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl)spawnChildFromEnterAttribute(((PARAMETERTypeImpl.qualifierTypeImplClass == null)?(PARAMETERTypeImpl.qualifierTypeImplClass = PARAMETERTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):PARAMETERTypeImpl.qualifierTypeImplClass), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("TRANSLATABLE"== ___local)&&("" == ___uri)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl)spawnChildFromEnterAttribute(((PARAMETERTypeImpl.qualifierTypeImplClass == null)?(PARAMETERTypeImpl.qualifierTypeImplClass = PARAMETERTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):PARAMETERTypeImpl.qualifierTypeImplClass), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("TOINSTANCE"== ___local)&&("" == ___uri)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl)spawnChildFromEnterAttribute(((PARAMETERTypeImpl.qualifierTypeImplClass == null)?(PARAMETERTypeImpl.qualifierTypeImplClass = PARAMETERTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):PARAMETERTypeImpl.qualifierTypeImplClass), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("OVERRIDABLE"== ___local)&&("" == ___uri)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl)spawnChildFromEnterAttribute(((PARAMETERTypeImpl.qualifierTypeImplClass == null)?(PARAMETERTypeImpl.qualifierTypeImplClass = PARAMETERTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):PARAMETERTypeImpl.qualifierTypeImplClass), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("TOSUBCLASS"== ___local)&&("" == ___uri)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl)spawnChildFromEnterAttribute(((PARAMETERTypeImpl.qualifierTypeImplClass == null)?(PARAMETERTypeImpl.qualifierTypeImplClass = PARAMETERTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):PARAMETERTypeImpl.qualifierTypeImplClass), 2, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  0 :
                    // These are this object's own attributes: states 5 and 3 wait for the value
                    // text of NAME and TYPE.
                    if (("NAME"== ___local)&&("" == ___uri)) {
                        state = 5;
                        return ;
                    }
                    if (("TYPE"== ___local)&&("" == ___uri)) {
                        state = 3;
                        return ;
                    }
                    // An unknown attribute in state 0 is not part of this type, so it goes back to
                    // the parent.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  4 :
                    // TYPE is finished; goto0 checks whether NAME is still pending.
                    if (("TYPE"== ___local)&&("" == ___uri)) {
                        goto0();
                        return ;
                    }
                    break;
                case  6 :
                    if (("NAME"== ___local)&&("" == ___uri)) {
                        goto0();
                        return ;
                    }
                    break;
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch(state) {
                    case  5 :
                        try {
                            // The text is stored as given, with no trimming or conversion.
                            impl._NAME = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        // State 6 lets leaveAttribute accept the end of NAME.
                        state = 6;
                        return ;
                    case  3 :
                        try {
                            impl._TYPE = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // Any runtime failure while handling text, including an unexpected state, is
                // reported through handleUnexpectedTextException rather than thrown on.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch(nextState) {
                // Only the spawned qualifier handler returns with 2; any other value goes to the
                // base class.
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Enters state 1 and consumes the first pending QUALIFIER attribute, if any.
        private void goto1()
            throws UnreportedException
        {
            // Only one attribute is consumed per call, checked in the order TYPE, OVERRIDABLE,
            // TOINSTANCE, PROPAGATED, TRANSLATABLE, TOSUBCLASS, NAME. A QUALIFIER carrying both
            // NAME and TYPE therefore has TYPE consumed, and the qualifier handler spawned through
            // enterAttribute in state 1.
            int idx;
            state = 1;
            idx = context.getAttribute("", "TYPE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "OVERRIDABLE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "TOINSTANCE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "PROPAGATED");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "TRANSLATABLE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "TOSUBCLASS");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        // Enters state 0 and consumes the first pending NAME or TYPE attribute, if any.
        private void goto0()
            throws UnreportedException
        {
            // Example with NAME and TYPE both pending: NAME is consumed, state 5, text sets _NAME,
            // state 6, leaveAttribute calls goto0; NAME is gone, so TYPE is consumed, state 3,
            // then 4, then goto0 again finds neither and stays in 0.
            int idx;
            state = 0;
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "TYPE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        /**
         * The object being filled; set once in the constructor.
         */
        private PARAMETERTypeImpl impl;

    }

}
