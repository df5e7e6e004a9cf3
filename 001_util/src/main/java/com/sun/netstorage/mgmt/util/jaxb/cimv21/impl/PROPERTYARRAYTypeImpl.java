/*
 * Holds one property-array record (name, type, class origin, array size, propagated flag, a list
 * of qualifier children and an optional value-array child) and converts it to and from XML. For
 * output, serializeAttributes writes the attribute values and serializeElements writes QUALIFIER
 * children before the optional VALUE.ARRAY child. For input, the nested Unmarshaller is a state
 * machine. Its integer state returns to 0 after each attribute (states 1–10) or child element
 * (states 11–14), and child objects are created and stored on the shared instance along the way.
 * Validation uses a grammar fragment that is deserialized once, when the class loads.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAYType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PROPERTYARRAYTypeImpl implements PROPERTYARRAYType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Fields stay null until set or unmarshalled; only _QUALIFIER starts non-null, as an empty
     * list.
     */
    protected String _CLASSORIGIN;
    protected String _PROPAGATED;
    protected String _NAME;
    protected ListImpl _QUALIFIER = new ListImpl(new ArrayList());
    protected String _TYPE;
    protected String _ARRAYSIZE;
    protected VALUEARRAYType _VALUEARRAY;
    /**
     * Deserialized once per class load and shared by every validator that createRawValidator
     * builds.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    
    /**
     * Loads the interface class on first use and caches it in propertyArrayTypeClass; later calls
     * return the cached Class without another lookup.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() { return (propertyArrayTypeClass == null)?(propertyArrayTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAYType")):propertyArrayTypeClass; }
    public String getCLASSORIGIN() { return _CLASSORIGIN; }
    public void setCLASSORIGIN(String value) { _CLASSORIGIN = value; }
    /**
     * An unset flag reads as "false". serializeAttributes checks the field itself, not this
     * getter, so that default is never written out as a PROPAGATED attribute.
     */
    public String getPROPAGATED() {
        if (_PROPAGATED == null) {
            return "false";
        }
        return _PROPAGATED;

    }
    public void setPROPAGATED(String value) { _PROPAGATED = value; }
    public String getNAME() { return _NAME; }
    public void setNAME(String value) { _NAME = value; }
    /**
     * Returns the backing list itself, not a copy, so items added by a caller are written by
     * serializeElements.
     */
    public List getQUALIFIER() { return _QUALIFIER; }
    public String getTYPE() { return _TYPE; }
    public void setTYPE(String value) { _TYPE = value; }
    public String getARRAYSIZE() { return _ARRAYSIZE; }
    public void setARRAYSIZE(String value) { _ARRAYSIZE = value; }
    public VALUEARRAYType getVALUEARRAY() { return _VALUEARRAY; }
    public void setVALUEARRAY(VALUEARRAYType value) { _VALUEARRAY = value; }
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) { return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYARRAYTypeImpl.Unmarshaller(this,context); }
    public Class getPrimaryInterfaceClass() { return PRIMARY_INTERFACE_CLASS(); }
    /**
     * Items are written in list order, then the value array. Example: for [q1, q2], where only q2
     * is an Element, the output is <QUALIFIER attrs>q1 children</QUALIFIER> followed by q2 written
     * as its own element.
     */
    public void serializeElements(XMLSerializer context) throws SAXException {
        int idx1 = 0;
        int len1 = _QUALIFIER.size();
        while (idx1!= len1) {
            // An item that is already an Element writes its own start and end tags, so it is not
            // wrapped again in QUALIFIER.
            if (_QUALIFIER.get(idx1) instanceof Element ) {
                context.childAsElements(((XMLSerializable) _QUALIFIER.get(idx1++) ));
                continue;
            }
            context.startElement("", "QUALIFIER");
            // idx0 copies the index so that the attribute pass reads the same item; idx1 advances
            // only in the child-elements call on the next lines.
            int idx0 = idx1;
            context.childAsAttributes(((XMLSerializable) _QUALIFIER.get(idx0++) ));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _QUALIFIER.get(idx1++) ));
            context.endElement();
        }
        // The VALUE.ARRAY element is left out when no value array is set, and the same Element
        // check decides whether to add the wrapper.
        if (_VALUEARRAY!= null) {
            if (_VALUEARRAY instanceof Element ) {
                context.childAsElements(((XMLSerializable) _VALUEARRAY ));
            } else {
                context.startElement("", "VALUE.ARRAY");
                context.childAsAttributes(((XMLSerializable) _VALUEARRAY ));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _VALUEARRAY ));
                context.endElement();
            }
        }
    }
    /**
     * NAME and TYPE are started even when null; the other three attributes appear only when
     * non-null. The order is NAME, CLASSORIGIN, ARRAYSIZE, PROPAGATED, TYPE.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {
        int idx1 = 0;
        int len1 = _QUALIFIER.size();
        context.startAttribute("", "NAME");
        try {
            context.text(_NAME);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_CLASSORIGIN!= null) {
            context.startAttribute("", "CLASSORIGIN");
            try {
                context.text(_CLASSORIGIN);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ARRAYSIZE!= null) {
            context.startAttribute("", "ARRAYSIZE");
            try {
                context.text(_ARRAYSIZE);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_PROPAGATED!= null) {
            context.startAttribute("", "PROPAGATED");
            try {
                context.text(_PROPAGATED);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "TYPE");
        try {
            context.text(_TYPE);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }
    /**
     * Writes nothing; all of this type's data is emitted by the two serialize methods above.
     */
    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        int idx1 = 0;
        int len1 = _QUALIFIER.size();
    }
    
    /**
     * Shares the propertyArrayTypeClass cache with PRIMARY_INTERFACE_CLASS, so both return the
     * same Class.
     */
    public Class getPrimaryInterface() { return (propertyArrayTypeClass == null)?(propertyArrayTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAYType")):propertyArrayTypeClass; }
    
    /**
     * Each call builds a new declaration object over the single shared schemaFragment.
     */
    public DocumentDeclaration createRawValidator() { return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);}
    
    /**
     * Lazily filled Class caches: each stays null until its first use in a spawn call or getter.
     */
    static Class propertyArrayTypeClass;
    static Class qualifierTypeImplClass;
    static Class valueArrayTypeImplClass;
    
    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * callers, including the ternary caches, need no try block.
     */
    static Class loadClass(String className) {
        try  { return java.lang.Class.forName(className); }
        catch ( java.lang.ClassNotFoundException e) { throw new java.lang.NoClassDefFoundError(e.getMessage()); }
    }
    /**
     * Reads SAX-style events into the wrapped instance. Odd states 1–9 wait for an attribute's
     * text, even states 2–10 wait for its end, 11–14 track child elements, and 0 is the resting
     * state between items.
     */
    public static class Unmarshaller extends ContentHandlerEx
    {
        
        public Unmarshaller(PROPERTYARRAYTypeImpl instance, UnmarshallingContext context) {
            super(context, "---------------");
            this.instance = instance;
        }
        
        /**
         * Returns the object being filled, which is the same one passed to the constructor.
         */
        protected UnmarshallableObject owner() {
            return instance;
        }
        
        /**
         * In state 0, a VALUE.ARRAY or QUALIFIER start pushes its attributes, and any other
         * element is handed back to the parent handler. Inside those elements, a VALUE or
         * VALUE.ARRAY start creates the child object. A matching child handler later returns
         * control through leaveChild with 12 or 14.
         */
        public void enterElement(String ___uri,String ___local,Attributes __atts)
        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch(state) {
                case  0:
                    if( ("" == ___uri)&&("VALUE.ARRAY" == ___local) ) {
                        context.pushAttributes(__atts);
                        // Entering VALUE.ARRAY only records the state; the value-array object is
                        // created at its first VALUE or, if there is none, at its end tag.
                        state = 11;
                        return;
                    }
                    if( ("" == ___uri)&&("QUALIFIER" == ___local) ) {
                        context.pushAttributes(__atts);
                        // goto13 may immediately consume a pushed qualifier attribute, which
                        // creates the qualifier child before any nested element arrives.
                        goto13();
                        return;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                case  11:
                    if( ("" == ___uri)&&("VALUE" == ___local) ) {
                        // Creates and stores the value array; the child resumes this handler at
                        // state 12 when it finishes.
                        instance._VALUEARRAY = ((VALUEARRAYTypeImpl) spawnChildFromEnterElement((valueArrayTypeImplClass == null)?(valueArrayTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")):valueArrayTypeImplClass,12,___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  13:
                    if( ("" == ___uri)&&("VALUE" == ___local) ) {
                        // A qualifier child is created here only when the QUALIFIER element had
                        // none of the attributes checked in goto13. The child resumes this handler
                        // at state 14.
                        instance._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass,14,___uri, ___local, __atts)));
                        return ;
                    }
                    if( ("" == ___uri)&&("VALUE.ARRAY" == ___local) ) {
                        instance._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass,14,___uri, ___local, __atts)));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }
        
        /**
         * The end of a child element pops the attribute frame pushed on entry, then goto0 resumes
         * consuming this element's own attributes. An end event in state 0 belongs to the parent.
         */
        public void leaveElement(String ___uri,String ___local)
        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch(state) {
                case  0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case  11:
                    if( ("" == ___uri)&&("VALUE.ARRAY" == ___local) ) {
                        // Covers an empty VALUE.ARRAY: the value-array object is still created at
                        // its end tag, so _VALUEARRAY is non-null even with no VALUE children.
                        instance._VALUEARRAY = ((VALUEARRAYTypeImpl) spawnChildFromLeaveElement((valueArrayTypeImplClass == null)?(valueArrayTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")):valueArrayTypeImplClass,12,___uri, ___local));
                        return ;
                    }
                    break;
                case  12:
                    if( ("" == ___uri)&&("VALUE.ARRAY" == ___local) ) {
                        // Balances the pushAttributes done in enterElement before state 0 looks at
                        // attributes again.
                        context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
                case  14:
                    if( ("" == ___uri)&&("QUALIFIER" == ___local) ) {
                        context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }
        
        /**
         * In state 0, each known attribute moves to its own odd state for text. Example: ARRAYSIZE
         * goes to 3, then text "5" stores _ARRAYSIZE and moves to 4, and leaveAttribute ARRAYSIZE
         * calls goto0. Unknown names are handed to the parent.
         */
        public void enterAttribute(String ___uri, String ___local)
        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch(state) {
                case  0:
                    if( ("" == ___uri)&&("CLASSORIGIN" == ___local) ) {
                        state = 7;
                        return;
                    }
                    if( ("" == ___uri)&&("ARRAYSIZE" == ___local) ) {
                        state = 3;
                        return;
                    }
                    if( ("" == ___uri)&&("TYPE" == ___local) ) {
                        state = 9;
                        return;
                    }
                    if( ("" == ___uri)&&("PROPAGATED" == ___local) ) {
                        state = 5;
                        return;
                    }
                    if( ("" == ___uri)&&("NAME" == ___local) ) {
                        state = 1;
                        return;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                // In state 13, any qualifier attribute starts a new qualifier child at that
                // attribute, so it is added to _QUALIFIER once and resumes this handler at state
                // 14.
                case  13:
                    if( ("" == ___uri)&&("TYPE" == ___local) ) {
                        instance._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass,14,___uri, ___local)));
                        return ;
                    }
                    if( ("" == ___uri)&&("TRANSLATABLE" == ___local) ) {
                        instance._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass,14,___uri, ___local)));
                        return ;
                    }
                    if( ("" == ___uri)&&("TOINSTANCE" == ___local) ) {
                        instance._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass,14,___uri, ___local)));
                        return ;
                    }
                    if( ("" == ___uri)&&("NAME" == ___local) ) {
                        instance._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass,14,___uri, ___local)));
                        return ;
                    }
                    if( ("" == ___uri)&&("OVERRIDABLE" == ___local) ) {
                        instance._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass,14,___uri, ___local)));
                        return ;
                    }
                    if( ("" == ___uri)&&("TOSUBCLASS" == ___local) ) {
                        instance._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass,14,___uri, ___local)));
                        return ;
                    }
                    if( ("" == ___uri)&&("PROPAGATED" == ___local) ) {
                        instance._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass,14,___uri, ___local)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }
        
        /**
         * Each branch accepts only the end of the attribute whose text moved it to that even
         * state; any other end event goes to the superclass.
         */
        public void leaveAttribute(String ___uri,String ___local)
        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch(state) {
                case  0:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case  2:
                    if( ("" == ___uri)&&("NAME" == ___local) ) {
                        // Calling goto0 here, not just setting state 0, makes the next pending
                        // attribute get consumed, so attributes are read one per round until none
                        // remain.
                        goto0();
                        return;
                    }
                    break;
                case  4:
                    if( ("" == ___uri)&&("ARRAYSIZE" == ___local) ) {
                        goto0();
                        return;
                    }
                    break;
                case  6:
                    if( ("" == ___uri)&&("PROPAGATED" == ___local) ) {
                        goto0();
                        return;
                    }
                    break;
                case  8:
                    if( ("" == ___uri)&&("CLASSORIGIN" == ___local) ) {
                        goto0();
                        return;
                    }
                    break;
                case  10:
                    if( ("" == ___uri)&&("TYPE" == ___local) ) {
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }
        
        /**
         * Stores the text for the attribute picked in enterAttribute and moves to the next even
         * state. Text in states 2, 4, 6, 8 and 10–14 matches no case and is dropped. Runtime
         * failures are passed to handleUnexpectedTextException with the text.
         */
        public void text(String value)
        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                switch(state) {
                    case  0:
                        // Text that arrives while no attribute or child is open belongs to the
                        // enclosing content.
                        revertToParentFromText(value);
                        return;
                    case  3:
                        try {
                            // NAME, ARRAYSIZE and CLASSORIGIN keep their text exactly as received,
                            // whitespace included.
                            instance._ARRAYSIZE = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return;
                    case  1:
                        try {
                            instance._NAME = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return;
                    case  5:
                        try {
                            // PROPAGATED and TYPE are whitespace-collapsed, so "  true " is stored
                            // as "true".
                            instance._PROPAGATED = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return;
                    case  7:
                        try {
                            instance._CLASSORIGIN = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return;
                    case  9:
                        try {
                            instance._TYPE = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 10;
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
        
        /**
         * A finished child returns the state it was spawned with: 12 after the value array, 14
         * after a qualifier. Any other value goes to the superclass.
         */
        public void leaveChild(int nextState)
        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch(nextState) {
                case  12:
                    state = 12;
                    return ;
                case  14:
                    state = 14;
                    return ;
            }
            super.leaveChild(nextState);
        }
        
        /**
         * Sets state 13 before consuming, so that the consumed attribute's events reach the case
         * 13 branches and create the qualifier child. Only the first name found in this fixed
         * order is consumed. If none is present, the handler waits in state 13 for a VALUE or
         * VALUE.ARRAY child.
         */
        private void goto13()
        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 13;
            int idx;
            idx = context.getAttribute("", "TYPE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "OVERRIDABLE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "TOINSTANCE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "PROPAGATED");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "TRANSLATABLE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "TOSUBCLASS");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }
        
        /**
         * Sets state 0 first so that a consumed attribute routes to the state-0 branches of
         * enterAttribute. Only the first of the five names found is consumed per call, and
         * leaveAttribute calls back here for the next one. This relies on a consumed attribute no
         * longer being found. With none left, the handler rests in state 0.
         */
        private void goto0()
        throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 0;
            int idx;
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "CLASSORIGIN");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "ARRAYSIZE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "PROPAGATED");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "TYPE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }
        
        /**
         * The object every state writes into; it is fixed at construction and is also what owner
         * returns.
         */
        private final PROPERTYARRAYTypeImpl instance;
    }

}
