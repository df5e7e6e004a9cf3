/*
 * Binds one CIM SIMPLERSP element, which holds either a method response or an intrinsic method
 * response, to a Java object that can be read from and written back to XML. The outer class keeps
 * the two alternative children in fields. The accessors and the unmarshaller fill those fields,
 * and serializeElements reads them, writing at most one branch. The nested Unmarshaller is a state
 * machine driven by SAX-style events. It recognises the opening tag, hands the branch's content
 * and NAME attribute to a newly spawned child implementation, resumes when that child returns, and
 * then gives control back to its parent. Class objects are loaded lazily by name and cached in
 * static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODRESPONSEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLERSPType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SIMPLERSPTypeImpl
    implements SIMPLERSPType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Holds the IMETHODRESPONSE alternative; serializeElements writes it only when _METHODRESPONSE
     * is null.
     */
    protected IMETHODRESPONSEType _IMETHODRESPONSE;
    /**
     * Holds the METHODRESPONSE alternative; serializeElements writes it only when _IMETHODRESPONSE
     * is null.
     */
    protected METHODRESPONSEType _METHODRESPONSE;
    /**
     * Grammar that createRawValidator wraps to build a validator for this type.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Caches for Class objects resolved by name through loadClass; each is null until first use
     * and is reused afterwards.
     */
    static Class simplerSPTypeClass;
    static Class imethodResponseTypeImplClass;
    static Class methodResponseTypeImplClass;

    /**
     * Resolves the SIMPLERSPType interface on the first call and returns the cached Class after
     * that; both branches end by returning the same field.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (simplerSPTypeClass == null) {
            simplerSPTypeClass = (loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLERSPType"));
        } else {
            return simplerSPTypeClass;
        }
        return simplerSPTypeClass;
    }

    public IMETHODRESPONSEType getIMETHODRESPONSE() {
        return _IMETHODRESPONSE;
    }

    public void setIMETHODRESPONSE(IMETHODRESPONSEType value) {
        _IMETHODRESPONSE = value;
    }

    public METHODRESPONSEType getMETHODRESPONSE() {
        return _METHODRESPONSE;
    }

    public void setMETHODRESPONSE(METHODRESPONSEType value) {
        _METHODRESPONSE = value;
    }

    /**
     * Each call makes a fresh state machine bound to this object, so the children it parses are
     * stored in this instance's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new SIMPLERSPTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // Output needs exactly one alternative set: when both are non-null or both are null, no
        // element is written.
        if ((_METHODRESPONSE!= null)&&(_IMETHODRESPONSE == null)) {
            // A child that is itself an Element writes its own start and end tags, so only its
            // content is delegated. Otherwise this method wraps the child in a METHODRESPONSE tag
            // with an empty namespace, writing its attributes before endAttributes and then its
            // child elements.
            if (_METHODRESPONSE instanceof Element) {
                context.childAsElements(((XMLSerializable) _METHODRESPONSE));
            } else {
                context.startElement("", "METHODRESPONSE");
                context.childAsAttributes(((XMLSerializable) _METHODRESPONSE));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _METHODRESPONSE));
                context.endElement();
            }
        } else {
            if ((_METHODRESPONSE == null)&&(_IMETHODRESPONSE!= null)) {
                if (_IMETHODRESPONSE instanceof Element) {
                    context.childAsElements(((XMLSerializable) _IMETHODRESPONSE));
                } else {
                    context.startElement("", "IMETHODRESPONSE");
                    context.childAsAttributes(((XMLSerializable) _IMETHODRESPONSE));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) _IMETHODRESPONSE));
                    context.endElement();
                }
            }
        }
    }

    /**
     * SIMPLERSP carries no attributes of its own, so the attribute passes write nothing.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing its cache field.
     */
    public Class getPrimaryInterface() {
        if (simplerSPTypeClass == null) {
            simplerSPTypeClass = (loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLERSPType"));
        } else {
            return simplerSPTypeClass;
        }
        return simplerSPTypeClass;
    }

    /**
     * Each call wraps the shared static grammar in a new document declaration.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, keeping only the message, so callers of
     * this lookup need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * Object whose fields receive the children built during parsing; owner() returns it.
         */
        private final SIMPLERSPTypeImpl impl;

        public Unmarshaller(SIMPLERSPTypeImpl impl, UnmarshallingContext context) {
            super(context, "------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * State 0 expects the opening METHODRESPONSE or IMETHODRESPONSE tag. States 4 and 1 expect
         * the first child element of that branch, which goes to a new child unmarshaller with
         * return state 5 or 2. State 3 means this element is finished, so the event goes back to
         * the parent. Anything unmatched falls through to the base class.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                case  4 :
                    // Any of these three tags begins METHODRESPONSE content, so each one spawns
                    // the same METHODRESPONSETypeImpl, which then parses the tag itself. For
                    // example, RETURNVALUE in state 4 stores a new child, and when that child
                    // finishes, leaveChild(5) resumes this machine at state 5.
                    if (("" == ___uri)&&("RETURNVALUE" == ___local)) {
                        impl._METHODRESPONSE = ((METHODRESPONSETypeImpl) spawnChildFromEnterElement(((methodResponseTypeImplClass == null)?(methodResponseTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODRESPONSETypeImpl")):methodResponseTypeImplClass), 5, ___uri, ___local, __atts));
                        return;
                    }
                    if (("" == ___uri)&&("ERROR" == ___local)) {
                        impl._METHODRESPONSE = ((METHODRESPONSETypeImpl) spawnChildFromEnterElement(((methodResponseTypeImplClass == null)?(methodResponseTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODRESPONSETypeImpl")):methodResponseTypeImplClass), 5, ___uri, ___local, __atts));
                        return;
                    }
                    if (("" == ___uri)&&("PARAMVALUE" == ___local)) {
                        impl._METHODRESPONSE = ((METHODRESPONSETypeImpl) spawnChildFromEnterElement(((methodResponseTypeImplClass == null)?(methodResponseTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODRESPONSETypeImpl")):methodResponseTypeImplClass), 5, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("IRETURNVALUE" == ___local)) {
                        impl._IMETHODRESPONSE = ((IMETHODRESPONSETypeImpl) spawnChildFromEnterElement(((imethodResponseTypeImplClass == null)?(imethodResponseTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSETypeImpl")):imethodResponseTypeImplClass), 2, ___uri, ___local, __atts));
                        return;
                    }
                    if (("" == ___uri)&&("ERROR" == ___local)) {
                        impl._IMETHODRESPONSE = ((IMETHODRESPONSETypeImpl) spawnChildFromEnterElement(((imethodResponseTypeImplClass == null)?(imethodResponseTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSETypeImpl")):imethodResponseTypeImplClass), 2, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case  0 :
                    if (("" == ___uri)&&("METHODRESPONSE" == ___local)) {
                        // The attributes are pushed before the state changes so that goto4 can
                        // look up NAME among them; leaveElement pops them on the matching closing
                        // tag.
                        context.pushAttributes(__atts);
                        goto4();
                        return;
                    }
                    if (("" == ___uri)&&("IMETHODRESPONSE" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * In states 5 and 2 the child has finished, so the closing tag of the same branch pops the
         * attributes pushed on entry and moves to state 3. A closing tag seen in state 3 belongs
         * to the parent.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case  5 :
                    if (("" == ___uri)&&("METHODRESPONSE" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case  2 :
                    if (("" == ___uri)&&("IMETHODRESPONSE" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * A NAME attribute seen in state 4 or 1 starts the child for that branch. The child
         * therefore receives the attribute as well as the later elements, and it uses the same
         * return states 5 and 2 as enterElement.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                case  4 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        impl._METHODRESPONSE = ((METHODRESPONSETypeImpl) spawnChildFromEnterAttribute(((methodResponseTypeImplClass == null)?(methodResponseTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODRESPONSETypeImpl")):methodResponseTypeImplClass), 5, ___uri, ___local));
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        impl._IMETHODRESPONSE = ((IMETHODRESPONSETypeImpl) spawnChildFromEnterAttribute(((imethodResponseTypeImplClass == null)?(imethodResponseTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSETypeImpl")):imethodResponseTypeImplClass), 2, ___uri, ___local));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Only state 3 redirects to the parent; every other state defers to the base class.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text is acted on only in state 3, where it is passed to the parent; in every other state
         * it is dropped here. A RuntimeException from that hand-off is reported through
         * handleUnexpectedTextException instead of propagating.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes. Return states 2 and 5, the values passed at spawn
         * time, become the current state; any other value goes to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return;
                case  5 :
                    state = 5;
                    return;
            }
            super.leaveChild(nextState);
        }

        /**
         * State is set to 1 before NAME is consumed, so an attribute event raised by consuming it
         * matches the state-1 case of enterAttribute. When NAME is absent nothing more happens
         * here, and the next child element starts the child instead.
         */
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int attIdx;
            attIdx = context.getAttribute("", "NAME");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

        /**
         * Mirrors goto1 for the METHODRESPONSE branch, using state 4.
         */
        private void goto4()
            throws UnreportedException
        {
            state = 4;
            int attIdx;
            attIdx = context.getAttribute("", "NAME");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

}
