/*
 * Binds a PROPERTY XML element to a Java object: the NAME, TYPE, CLASSORIGIN and PROPAGATED
 * attributes become string fields, each QUALIFIER child becomes a list entry, and an optional
 * VALUE child becomes a string. On output, the serializer calls serializeAttributes and
 * serializeElements to write these fields back as attributes and child elements, qualifiers first.
 * On input, getUnmarshaller hands out the nested Unmarshaller, a state machine driven by element,
 * attribute and text events. It writes straight into the owning object's fields and spawns a
 * QUALIFIERTypeImpl handler for each qualifier. Validation wraps the shared schemaFragment grammar
 * in a new declaration on each call.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYType;
import com.sun.xml.bind.WhiteSpaceProcessor;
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

/**
 * Implements the generated interface plus the runtime hooks for unmarshalling, serialization and
 * validation, so one object serves all three paths.
 */
public class PROPERTYTypeImpl implements PROPERTYType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Each string field is null until set or parsed; the serializers test for null to decide
     * whether PROPAGATED, CLASSORIGIN and VALUE are written at all.
     */
    protected String _CLASSORIGIN;
    protected String _NAME;
    protected String _PROPAGATED;
    /**
     * Qualifier entries in document order; the unmarshaller adds QUALIFIERTypeImpl objects here,
     * and serializeElements casts every entry to XMLSerializable.
     */
    protected ListImpl _QUALIFIER = new ListImpl(new ArrayList());
    protected String _TYPE;
    protected String _VALUE;
    /**
     * Built once when the class loads and shared by every validator that createRawValidator
     * returns.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Lazily filled caches of Class objects: propertyTypeClass by PRIMARY_INTERFACE_CLASS and
     * qualifierTypeImplClass by the Unmarshaller's qualifier branches.
     */
    static Class propertyTypeClass;
    static Class qualifierTypeImplClass;

    /**
     * Loads the interface class on the first call and returns the cached Class after that; there
     * is no locking, so concurrent first calls may each load it and store the same class.
     */
    private static Class PRIMARY_INTERFACE_CLASS() {
        if (propertyTypeClass == null) {
            propertyTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYType");
        }
        return propertyTypeClass;
    }

    public String getCLASSORIGIN() {
        return _CLASSORIGIN;
    }

    public void setCLASSORIGIN(String _CLASSORIGIN) {
        this._CLASSORIGIN = _CLASSORIGIN;
    }

    public String getNAME() {
        return _NAME;
    }

    public void setNAME(String _NAME) {
        this._NAME = _NAME;
    }

    /**
     * A null field reads as "false", but serializeAttributes checks the field rather than this
     * getter, so an unset value is left out of the output instead of being written as "false".
     */
    public String getPROPAGATED() {
        if (_PROPAGATED == null) {
            return "false";
        } else {
            return _PROPAGATED;
        }
    }

    public void setPROPAGATED(String _PROPAGATED) {
        this._PROPAGATED = _PROPAGATED;
    }

    /**
     * Returns the backing list itself, so additions or removals made by callers change what
     * serializeElements later writes.
     */
    public List getQUALIFIER() {
        return _QUALIFIER;
    }

    public String getTYPE() {
        return _TYPE;
    }

    public void setTYPE(String _TYPE) {
        this._TYPE = _TYPE;
    }

    public String getVALUE() {
        return _VALUE;
    }

    public void setVALUE(String _VALUE) {
        this._VALUE = _VALUE;
    }

    /**
     * Each call creates a fresh handler that fills this instance, so parsing into one object twice
     * appends to the same qualifier list.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return (new PROPERTYTypeImpl.Unmarshaller(this, context));
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes child content in a fixed order: all qualifiers, then VALUE if it is non-null.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
        int idx = 0;
        {
            int len = _QUALIFIER.size();
            // idx advances exactly once per pass in either branch, so with three qualifiers the
            // loop runs three times and stops when idx equals len.
            while (idx!= len) {
                // An entry that is already an Element writes its own start and end tags, so no
                // QUALIFIER wrapper is added around it.
                if (_QUALIFIER.get(idx) instanceof Element) {
                    context.childAsElements(((XMLSerializable) _QUALIFIER.get(idx++)));
                } else {
                    // Any other entry is wrapped in a QUALIFIER tag; i is a copy of idx, so the
                    // attribute and content calls both read the same entry and only the second
                    // call moves idx forward.
                    context.startElement("", "QUALIFIER");
                    int i = idx;
                    context.childAsAttributes(((XMLSerializable) _QUALIFIER.get(i++)));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) _QUALIFIER.get(idx++)));
                    context.endElement();
                }
            }
        }
        // A conversion failure while writing the text goes to Util.handlePrintConversionException
        // instead of ending the whole serialization with the raw exception.
        if (_VALUE!= null) {
            context.startElement("", "VALUE");
            context.endAttributes();
            try {
                context.text(_VALUE);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Emits the attributes in the order TYPE, PROPAGATED, CLASSORIGIN, NAME; the local idx and len
     * are computed but never read here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
        int idx = 0;
        {
            int len = _QUALIFIER.size();
        }
        // TYPE is written unconditionally, whatever the field holds.
        context.startAttribute("", "TYPE");
        try {
            context.text(_TYPE);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // PROPAGATED and CLASSORIGIN are optional and written only when their fields are non-null.
        if (_PROPAGATED!= null) {
            context.startAttribute("", "PROPAGATED");
            try {
                context.text(_PROPAGATED);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_CLASSORIGIN!= null) {
            context.startAttribute("", "CLASSORIGIN");
            try {
                context.text(_CLASSORIGIN);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // NAME is written unconditionally, like TYPE.
        context.startAttribute("", "NAME");
        try {
            context.text(_NAME);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Writes nothing; the qualifier length is computed and discarded.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
        int idx = 0;
        {
            int len = _QUALIFIER.size();
        }
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Returns a new declaration on each call, all backed by the same static grammar.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, so a missing class
     * surfaces as an unchecked error at first use.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Event-driven parser for one PROPERTY element. State 0 is the resting state between children;
     * states 1–10 track an attribute or VALUE being read; 11 means inside QUALIFIER before its
     * handler starts; 12 means that handler has finished.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * The object being filled; every parsed value is assigned straight into its fields.
         */
        private final PROPERTYTypeImpl impl;

        public Unmarshaller(PROPERTYTypeImpl impl, UnmarshallingContext context) {
            super(context, "-------------");
            this.impl = impl;
        }

        /**
         * Identifies the object this handler builds to the base class.
         */
        protected UnmarshallableObject owner() {
            return (impl);
        }

        /**
         * Every match uses ==, so it succeeds only when the context passes the very String
         * instances used as these literals, such as interned names.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                // In state 0, VALUE starts reading the text value and QUALIFIER starts a
                // qualifier; any other element is returned to the parent handler, which ends this
                // property.
                case  0 :
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        // The attributes are pushed here so the matching popAttributes in
                        // leaveElement restores the outer attribute set.
                        context.pushAttributes(__atts);
                        state = 3;
                        return ;
                    }
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        context.pushAttributes(__atts);
                        goto11();
                        return ;
                    }
                    // An unknown element in the resting state means this property's content is
                    // over, so the event goes back to the parent.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                // Inside QUALIFIER, a VALUE or VALUE.ARRAY child means the qualifier's own content
                // has begun, so a QUALIFIERTypeImpl handler is spawned with 12 as the state to
                // resume in.
                case  11 :
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        impl._QUALIFIER.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl) spawnChildFromEnterElement(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = PROPERTYTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 12, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                        impl._QUALIFIER.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl) spawnChildFromEnterElement(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = PROPERTYTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 12, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
            }
            // Events that match no branch, including every event in states other than 0 and 11, go
            // to the base class.
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Closing tags end the VALUE (state 4) or QUALIFIER (state 12) read and return through
         * goto0; in state 0, a closing tag belongs to the parent.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                // State 4 is reached only after text() has stored the VALUE text, so an empty
                // VALUE element with no text event stays in state 3 and falls through to the base
                // class.
                case  4 :
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                // State 12 is set by leaveChild once the spawned qualifier handler ends.
                case  12 :
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * In state 0, each known attribute moves to its own odd "expect text" state: TYPE 9,
         * PROPAGATED 5, NAME 7, CLASSORIGIN 1.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("TYPE" == ___local)) {
                        state = 9;
                        return ;
                    }
                    if (("" == ___uri)&&("PROPAGATED" == ___local)) {
                        state = 5;
                        return ;
                    }
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        state = 7;
                        return ;
                    }
                    if (("" == ___uri)&&("CLASSORIGIN" == ___local)) {
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                // In state 11, any qualifier attribute, including NAME and PROPAGATED that the
                // property also has, belongs to the qualifier, so it spawns the qualifier handler
                // rather than setting this object's fields.
                case  11 :
                    if (("" == ___uri)&&("TYPE" == ___local)) {
                        impl._QUALIFIER.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = PROPERTYTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 12, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("TRANSLATABLE" == ___local)) {
                        impl._QUALIFIER.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = PROPERTYTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 12, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("TOINSTANCE" == ___local)) {
                        impl._QUALIFIER.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = PROPERTYTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 12, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        impl._QUALIFIER.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = PROPERTYTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 12, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("OVERRIDABLE" == ___local)) {
                        impl._QUALIFIER.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = PROPERTYTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 12, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("TOSUBCLASS" == ___local)) {
                        impl._QUALIFIER.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = PROPERTYTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 12, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("PROPAGATED" == ___local)) {
                        impl._QUALIFIER.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = PROPERTYTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 12, ___uri, ___local)));
                        return ;
                    }
                    break;
            }
            // Attribute events that match nothing here are passed to the base class.
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Each even state reached after text() (2, 6, 8, 10) is closed only by its own attribute
         * name, then returns through goto0 to look for further attributes.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2 :
                    if (("" == ___uri)&&("CLASSORIGIN" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("PROPAGATED" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  8 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  10 :
                    if (("" == ___uri)&&("TYPE" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * The odd states store the text and step to the following even state; for example, TYPE
         * text in state 9 is stored and the state becomes 10.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    // In state 1, CLASSORIGIN keeps the text exactly as received, with no
                    // whitespace processing.
                    case  1 :
                        try {
                            impl._CLASSORIGIN = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            impl._VALUE = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    // PROPAGATED and TYPE are whitespace-collapsed, so "  true  " is stored as
                    // "true"; NAME, CLASSORIGIN and VALUE are not.
                    case  5 :
                        try {
                            impl._PROPAGATED = WhiteSpaceProcessor.collapse(((String) value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return ;
                    case  7 :
                        try {
                            impl._NAME = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                    case  9 :
                        try {
                            impl._TYPE = WhiteSpaceProcessor.collapse(((String) value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 10;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
            return ;
        }

        /**
         * Called when a spawned child handler finishes; only 12, the resume state given when a
         * qualifier was spawned, is handled here.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  12 :
                    state = 12;
                    return ;
            }
            super.leaveChild(nextState);
        }

        /**
         * Enters state 11 and consumes the first qualifier attribute found, checking in the fixed
         * order TYPE, OVERRIDABLE, TOINSTANCE, PROPAGATED, TRANSLATABLE, TOSUBCLASS, NAME. It
         * consumes at most one per call.
         */
        private void goto11()
            throws UnreportedException
        {
            int index;
            state = 11;
            index = context.getAttribute("", "TYPE");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "OVERRIDABLE");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "TOINSTANCE");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "PROPAGATED");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "TRANSLATABLE");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "TOSUBCLASS");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "NAME");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
        }

        /**
         * Returns to the resting state and consumes the first property attribute still present,
         * checking TYPE, PROPAGATED, CLASSORIGIN, NAME. Because each attribute's leaveAttribute
         * calls goto0 again, attributes are handled one per round.
         */
        private void goto0()
            throws UnreportedException
        {
            int index;
            state = 0;
            index = context.getAttribute("", "TYPE");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "PROPAGATED");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "CLASSORIGIN");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
            index = context.getAttribute("", "NAME");
            if (index >= 0) {
                context.consumeAttribute(index);
                return ;
            }
        }

    }

}
