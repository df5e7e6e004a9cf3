/*
 * Holds one named parameter value, a NAME string plus four alternative payload fields (plain VALUE
 * text, a VALUE.REFERENCE, a VALUE.ARRAY or a VALUE.REFARRAY child), and converts it to and from
 * XML. The serialize methods write the NAME attribute and a single payload element through an
 * XMLSerializer. The nested Unmarshaller is a state machine driven by SAX-style callbacks that
 * fills the bean's protected fields directly. Payloads other than plain text are parsed by
 * spawning child handlers for the VALUEREFERENCE, VALUEARRAY and VALUEREFARRAY implementation
 * classes, which report back through leaveChild with the state to resume in. Class objects for the
 * interface and those implementation classes are looked up by name on first use and cached in
 * static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMVALUEType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.SAXException;

public class PARAMVALUETypeImpl implements PARAMVALUEType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Text of the NAME attribute; serializeAttributes writes it, and the unmarshaller sets it in
     * state 9.
     */
    protected java.lang.String _NAME;
    /**
     * Set as soon as a VALUE.REFERENCE child handler is spawned; serializeElements writes it only
     * when the other three payloads are null.
     */
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType _VALUEREFERENCE;
    /**
     * Set when a VALUE.ARRAY is read, including an empty one; written only when it is the sole
     * non-null payload.
     */
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType _VALUEARRAY;
    /**
     * Set when a VALUE.REFARRAY is read, including an empty one; written only when it is the sole
     * non-null payload.
     */
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAYType _VALUEREFARRAY;
    /**
     * Raw text content of a plain VALUE element, stored without any type conversion.
     */
    protected java.lang.String _VALUE;
    /**
     * Grammar built once when the class loads and shared by every validator that
     * createRawValidator returns.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Returns the PARAMVALUEType interface Class, resolving it through class$ on the first call
     * and reusing the cached static field afterwards.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMVALUEType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType;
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

    /**
     * Setters store what they are given and never clear the other payloads, so keeping exactly one
     * payload non-null is left to the caller.
     */
    public void setVALUEREFERENCE(com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType value) {
        _VALUEREFERENCE = value;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType getVALUEARRAY() {
        return _VALUEARRAY;
    }

    public void setVALUEARRAY(com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType value) {
        _VALUEARRAY = value;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAYType getVALUEREFARRAY() {
        return _VALUEREFARRAY;
    }

    public void setVALUEREFARRAY(com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAYType value) {
        _VALUEREFARRAY = value;
    }

    public java.lang.String getVALUE() {
        return _VALUE;
    }

    public void setVALUE(java.lang.String value) {
        _VALUE = value;
    }

    /**
     * Each call builds a new handler with its own state, bound to this bean as the object to fill.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUETypeImpl.Unmarshaller(this, context);
    }

    /**
     * Both getPrimaryInterfaceClass and getPrimaryInterface return the same cached interface
     * Class.
     */
    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // Exactly one of the choice members is written; any other combination writes nothing
        if ((_VALUEREFERENCE == null)&&(_VALUEARRAY == null)&&(_VALUEREFARRAY == null)&&(_VALUE!= null)) {
            // A plain VALUE payload has no attributes, so its start tag is closed right after it
            // is opened.
            context.startElement("", "VALUE");
            context.endAttributes();
            try {
                // Only the text call is guarded, so if the conversion handler returns normally,
                // endElement still runs and the output stays balanced.
                context.text(_VALUE);
            } catch (Exception e) {
                // A conversion failure is routed to Util.handlePrintConversionException with this
                // object as the source instead of propagating from here.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        } else if ((_VALUEREFERENCE!= null)&&(_VALUEARRAY == null)&&(_VALUEREFARRAY == null)&&(_VALUE == null)) {
            // A payload that is itself an Element is serialized through its own content call
            // alone, so no wrapper tag is written for it here.
            if (_VALUEREFERENCE instanceof Element) {
                context.childAsElements(((XMLSerializable) _VALUEREFERENCE));
            } else {
                // Otherwise the wrapper tag is written here: the child's attributes must be
                // written between startElement and endAttributes, and its elements only after
                // endAttributes closes the start tag.
                context.startElement("", "VALUE.REFERENCE");
                context.childAsAttributes(((XMLSerializable) _VALUEREFERENCE));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _VALUEREFERENCE));
                context.endElement();
            }
        } else if ((_VALUEREFERENCE == null)&&(_VALUEARRAY!= null)&&(_VALUEREFARRAY == null)&&(_VALUE == null)) {
            if (_VALUEARRAY instanceof Element) {
                context.childAsElements(((XMLSerializable) _VALUEARRAY));
            } else {
                // Same wrapper order as for VALUE.REFERENCE, with VALUE.ARRAY as the tag name.
                context.startElement("", "VALUE.ARRAY");
                context.childAsAttributes(((XMLSerializable) _VALUEARRAY));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _VALUEARRAY));
                context.endElement();
            }
        } else if ((_VALUEREFERENCE == null)&&(_VALUEARRAY == null)&&(_VALUEREFARRAY!= null)&&(_VALUE == null)) {
            if (_VALUEREFARRAY instanceof Element) {
                context.childAsElements(((XMLSerializable) _VALUEREFARRAY));
            } else {
                // Same wrapper order again, with VALUE.REFARRAY as the tag name.
                context.startElement("", "VALUE.REFARRAY");
                context.childAsAttributes(((XMLSerializable) _VALUEREFARRAY));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _VALUEREFARRAY));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // NAME is written whatever the payload state; a conversion failure is routed the same way
        // as in serializeElements before the attribute is ended.
        context.startAttribute("", "NAME");
        try {
            context.text(_NAME);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Nothing to write separately here, because serializeAttributes already writes the full NAME
     * value.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Each call wraps the shared schemaFragment grammar in a new validator declaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Lazily filled Class caches used by PRIMARY_INTERFACE_CLASS and the Unmarshaller; each stays
     * null until its first lookup through class$.
     */
    static java.lang.Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType;
    static java.lang.Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl;
    static java.lang.Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl;
    static java.lang.Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl;

    /**
     * States: 0 waits for a payload tag or the NAME attribute; 1 and 2 are inside VALUE before and
     * after its text; 3 and 4 inside VALUE.ARRAY before and after its child; 5 and 6 the same for
     * VALUE.REFERENCE; 7 and 8 for VALUE.REFARRAY; 9 and 10 inside NAME before and after its text.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * The bean that every callback writes into; fixed for the handler's lifetime.
         */
        private final com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUETypeImpl impl;

        public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUETypeImpl bean, UnmarshallingContext context) {
            super(context, "-----------");
            impl = bean;
        }

        /**
         * Exposes the bean being filled to the base handler.
         */
        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Names are compared with ==, so they match only when the caller passes the same String
         * instances as these literals, such as interned names; an equal but distinct string falls
         * through to super.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws UnreportedException
        {

            switch (state) {
                // Inside VALUE.REFERENCE: any of the six reference forms spawns a
                // VALUEREFERENCETypeImpl handler that is passed this start tag and resumes this
                // handler in state 6 when it finishes.
                case  5 :
                    if (("" == ___uri)&&("LOCALINSTANCEPATH" == ___local)) {
                        // The child class comes from the static cache, and class$ is called only
                        // the first time.
                        java.lang.Class _cst = (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl;
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl obj = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(_cst, 6, ___uri, ___local, __atts));
                        // The bean field is assigned when the child is spawned, before the child
                        // has read its content.
                        impl._VALUEREFERENCE = obj;
                        return;
                    }
                    if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                        java.lang.Class _cst = (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl;
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl obj = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(_cst, 6, ___uri, ___local, __atts));
                        impl._VALUEREFERENCE = obj;
                        return;
                    }
                    if (("" == ___uri)&&("INSTANCEPATH" == ___local)) {
                        java.lang.Class _cst = (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl;
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl obj = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(_cst, 6, ___uri, ___local, __atts));
                        impl._VALUEREFERENCE = obj;
                        return;
                    }
                    if (("" == ___uri)&&("LOCALCLASSPATH" == ___local)) {
                        java.lang.Class _cst = (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl;
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl obj = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(_cst, 6, ___uri, ___local, __atts));
                        impl._VALUEREFERENCE = obj;
                        return;
                    }
                    if (("" == ___uri)&&("CLASSPATH" == ___local)) {
                        java.lang.Class _cst = (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl;
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl obj = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(_cst, 6, ___uri, ___local, __atts));
                        impl._VALUEREFERENCE = obj;
                        return;
                    }
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        java.lang.Class _cst = (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl;
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl obj = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl) spawnChildFromEnterElement(_cst, 6, ___uri, ___local, __atts));
                        impl._VALUEREFERENCE = obj;
                        return;
                    }
                    // An unexpected tag inside VALUE.REFERENCE falls through to super.enterElement
                    // below.
                    break;
                // Between payloads: a recognised tag saves its attributes on the context stack, to
                // be popped when that tag closes, and moves to its inner state, e.g. VALUE goes
                // from 0 to 1.
                case  0 :
                    if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 3;
                        return;
                    }
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 5;
                        return;
                    }
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    }
                    if (("" == ___uri)&&("VALUE.REFARRAY" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return;
                    }
                    // Any other tag means this object has ended, so the event is handed back to
                    // the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                // Inside VALUE.REFARRAY: the first VALUE.REFERENCE spawns a VALUEREFARRAYTypeImpl
                // handler, passed this tag, that resumes this handler in state 8.
                case  7 :
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        java.lang.Class _cst = (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYTypeImpl")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl;
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYTypeImpl obj = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYTypeImpl) spawnChildFromEnterElement(_cst, 8, ___uri, ___local, __atts));
                        impl._VALUEREFARRAY = obj;
                        return;
                    }
                    break;
                // Inside VALUE.ARRAY: the first VALUE spawns a VALUEARRAYTypeImpl handler, passed
                // this tag, that resumes this handler in state 4.
                case  3 :
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        java.lang.Class _cst = (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl;
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl obj = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl) spawnChildFromEnterElement(_cst, 4, ___uri, ___local, __atts));
                        impl._VALUEARRAY = obj;
                        return;
                    }
                    break;
            }
            // Tags not matched in the switch go to the base handler.
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Closing tags in the after states 2, 4, 6 and 8 pop the attributes pushed on entry and
         * return to state 0 through goto0.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {

            switch (state) {
                // Trace for VALUE.ARRAY containing one VALUE: state 0 goes to 3 on entry, the
                // spawned child reads the inner VALUE and calls leaveChild(4), and this closing
                // tag pops and returns to 0.
                case  4 :
                    if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
                // Reached only after text has set state 2, so a VALUE closes here once its text
                // has been stored.
                case  2 :
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
                // A closing tag in state 0 belongs to the enclosing element, so control goes back
                // to the parent.
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case  8 :
                    if (("" == ___uri)&&("VALUE.REFARRAY" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
                // An empty VALUE.REFARRAY closes while still in state 7; a child is still spawned
                // and passed this closing tag, so _VALUEREFARRAY is non-null even with no members.
                case  7 :
                    if (("" == ___uri)&&("VALUE.REFARRAY" == ___local)) {
                        java.lang.Class _cst = (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYTypeImpl")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl;
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYTypeImpl obj = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYTypeImpl) spawnChildFromLeaveElement(_cst, 8, ___uri, ___local));
                        impl._VALUEREFARRAY = obj;
                        return;
                    }
                    break;
                // The same empty-container case for VALUE.ARRAY, with the child resuming this
                // handler in state 4.
                case  3 :
                    if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                        java.lang.Class _cst = (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl;
                        com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl obj = ((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl) spawnChildFromLeaveElement(_cst, 4, ___uri, ___local));
                        impl._VALUEARRAY = obj;
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Only state 0 accepts an attribute, and only NAME, which moves to 9 to wait for its text;
         * other attributes in state 0 go back to the parent.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {

            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        state = 9;
                        return;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                // Attributes in any other state go to the base handler.
                default:
                    super.enterAttribute(___uri, ___local);
                    return;
            }
        }

        /**
         * Ending NAME in state 10 returns to 0; in state 0 the event belongs to the parent, and
         * anything else goes to the base handler.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {

            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case  10 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text is handled in three states: 1 stores the VALUE text and moves to 2, 9 stores NAME
         * and moves to 10, and 0 hands it to the parent; text in any other state falls out of the
         * switch and is dropped.
         */
        public void text(java.lang.String value)
            throws UnreportedException
        {
            // A RuntimeException from any branch, including the hand-off to the parent, is
            // reported through handleUnexpectedTextException together with the text that caused
            // it.
            try {
                switch (state) {
                    case  1 :
                        try {
                            // Stored as the raw string; the move to state 2 means no further text
                            // is taken for this VALUE.
                            impl._VALUE = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return;
                    case  0 :
                        revertToParentFromText(value);
                        return;
                    case  9 :
                        try {
                            // Stored as the raw string, after which state 10 waits for the NAME
                            // attribute to end.
                            impl._NAME = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 10;
                        return;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes; the child passes back the state given at spawn
         * time (4, 6 or 8), and this handler resumes there, while other values go to the base
         * class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {

            switch (nextState) {
                case  4 :
                    state = 4;
                    return;
                case  6 :
                    state = 6;
                    return;
                case  8 :
                    state = 8;
                    return;
            }
            super.leaveChild(nextState);
        }

        // Returns to the initial state and consumes a pending NAME attribute, if any
        private void goto0()
            throws UnreportedException
        {
            // The state must be 0 before the pending attribute is consumed, because enterAttribute
            // accepts NAME only in state 0.
            state = 0;
            // A negative index means no NAME attribute is pending, and the handler simply stays in
            // state 0.
            int idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                // Hands that attribute to the context for processing; its leaveAttribute in state
                // 10 calls goto0 again.
                context.consumeAttribute(idx);
                return;
            }
        }

    }

    /**
     * Looks up a class by its fully qualified name through Class.forName and rethrows a missing
     * class as NoClassDefFoundError with the same message, so callers need not handle a checked
     * exception.
     */
    static java.lang.Class class$(java.lang.String className) {
        java.lang.Class result;
        try {
            result = java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return result;
    }

}
