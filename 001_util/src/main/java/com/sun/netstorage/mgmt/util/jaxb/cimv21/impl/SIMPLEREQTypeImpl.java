/*
 * Binds a simple request element that holds exactly one of two alternatives, a METHODCALL or an
 * IMETHODCALL child, to a Java object and back. The outer class stores the two alternatives,
 * writes whichever one is set through XMLSerializer, and supplies a validator built from the
 * embedded schema fragment. The nested Unmarshaller is a state machine driven by SAX-style
 * callbacks: from state 0 an opening tag picks the branch (1 for METHODCALL, 4 for IMETHODCALL), a
 * spawned child object fills that branch, and state 3 hands every later event back to the parent
 * handler. Class objects are loaded lazily into static fields shared by both classes.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALLType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODCALLType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.SAXException;

public class SIMPLEREQTypeImpl
    implements SIMPLEREQType, UnmarshallableObject, XMLSerializable, ValidatableObject 
{


    /**
     * Grammar used only by createRawValidator; it is deserialized once when the class is
     * initialised.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    /**
     * Holds the METHODCALL alternative; serializeElements writes it only while _IMETHODCALL is
     * null.
     */
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODCALLType _METHODCALL;
    /**
     * Holds the IMETHODCALL alternative; serializeElements writes it only while _METHODCALL is
     * null.
     */
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALLType _IMETHODCALL;
    /**
     * Lazily filled Class caches: the first is shared by PRIMARY_INTERFACE_CLASS and
     * getPrimaryInterface, the other two by the Unmarshaller when it spawns child objects.
     */
    static java.lang.Class simpleReqTypeClass;
    static java.lang.Class imethodCallTypeImplClass;
    static java.lang.Class methodCallTypeImplClass;

    /**
     * Loads the bound interface on first use and returns the cached Class afterwards.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (simpleReqTypeClass == null) {
            simpleReqTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQType");
        }
        return simpleReqTypeClass ;
    }

    public METHODCALLType getMETHODCALL() {
        return _METHODCALL;
    }

    public void setMETHODCALL(METHODCALLType value) {
        _METHODCALL = value;
    }

    public IMETHODCALLType getIMETHODCALL() {
        return _IMETHODCALL;
    }

    public void setIMETHODCALL(IMETHODCALLType value) {
        _IMETHODCALL = value;
    }

    /**
     * Each call returns a new handler that writes into this instance, so one object is filled per
     * unmarshalling pass.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.Unmarshaller(this, context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes at most one child. If the child is itself an Element it emits its own tag, so only
     * its content call is needed. Otherwise this method wraps it in a METHODCALL or IMETHODCALL
     * tag, writing its attributes before endAttributes and its content after. For example, with
     * only _METHODCALL set and not an Element, the output is a METHODCALL element holding that
     * object's attributes and children. If both fields are set, or both are null, nothing is
     * written.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_IMETHODCALL!= null && (_METHODCALL == null)){
            if (_IMETHODCALL instanceof Element) {
                context.childAsElements(((XMLSerializable) _IMETHODCALL));
            } else {
                context.startElement("", "IMETHODCALL");
                context.childAsAttributes(((XMLSerializable) _IMETHODCALL));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _IMETHODCALL));
                context.endElement();
            }
        } else {
            if ((_IMETHODCALL == null)&&(_METHODCALL!= null)) {
                if (_METHODCALL instanceof Element) {
                    context.childAsElements(((XMLSerializable) _METHODCALL));
                } else {
                    context.startElement("", "METHODCALL");
                    context.childAsAttributes(((XMLSerializable) _METHODCALL));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) _METHODCALL));
                    context.endElement();
                }
            }
        }
    }

    /**
     * Empty because this type has no attributes of its own; any attributes belong to the wrapped
     * child.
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
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing the simpleReqTypeClass cache.
     */
    public java.lang.Class getPrimaryInterface() {
        if (simpleReqTypeClass == null) {
            simpleReqTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQType");
        }
        return simpleReqTypeClass;
    }

    /**
     * A new validator is built from schemaFragment on every call.
     */
    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, an unchecked Error, so
     * callers such as the inline conditional expressions in the Unmarshaller need no try block.
     */
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State machine for one request. State 0 waits for the opening tag, 1 and 4 wait for the first
     * piece of a METHODCALL or IMETHODCALL, 2 and 5 wait for that element's closing tag after its
     * child object returns, and 3 means the request is complete. Anything not matched falls
     * through to the ContentHandlerEx handling.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        protected UnmarshallableObject owner() {
            return impl;
        }

        private final SIMPLEREQTypeImpl impl;

        public Unmarshaller(SIMPLEREQTypeImpl impl, UnmarshallingContext context) {
            super(context, "------");
            this.impl = impl;
        }

        /**
         * In state 0 the attributes are pushed so the goto methods can look up NAME on them. In
         * states 1 and 4 the first child element starts the child object, whose handler ends with
         * state 2 or 5.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("IMETHODCALL" == ___local)) {
                        context.pushAttributes(__atts);
                        goto4();
                        return ;
                    }
                    if (("" == ___uri)&&("METHODCALL" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("LOCALINSTANCEPATH" == ___local)) {
                        // The third argument to spawnChildFromEnterElement is the state this
                        // handler resumes in, passed back later through leaveChild.
                        impl._METHODCALL = ((METHODCALLTypeImpl) spawnChildFromEnterElement((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.methodCallTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.methodCallTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODCALLTypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.methodCallTypeImplClass,2,___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri)&&("LOCALCLASSPATH" == ___local)) {
                        impl._METHODCALL = ((METHODCALLTypeImpl) spawnChildFromEnterElement((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.methodCallTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.methodCallTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODCALLTypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.methodCallTypeImplClass,2,___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                        // Only LOCALNAMESPACEPATH starts an IMETHODCALL child here, whereas the
                        // METHODCALL branch accepts LOCALINSTANCEPATH or LOCALCLASSPATH.
                        impl._IMETHODCALL = ((IMETHODCALLTypeImpl) spawnChildFromEnterElement((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.imethodCallTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.imethodCallTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.imethodCallTypeImplClass,5,___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    // The request is finished, so the event belongs to the enclosing handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * The closing METHODCALL or IMETHODCALL tag pops the attributes pushed in enterElement,
         * keeping the context stack balanced, and moves to state 3.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("METHODCALL" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("" == ___uri)&&("IMETHODCALL" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * A NAME attribute seen before any child element also starts the child object, with the
         * same resume state as the element branches.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        impl._METHODCALL = ((METHODCALLTypeImpl) spawnChildFromEnterAttribute((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.methodCallTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.methodCallTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODCALLTypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.methodCallTypeImplClass,2,___uri, ___local));
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        impl._IMETHODCALL = ((IMETHODCALLTypeImpl) spawnChildFromEnterAttribute((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.imethodCallTypeImplClass == null)?(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.imethodCallTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl")):com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl.imethodCallTypeImplClass,5,___uri, ___local));
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Only state 3 acts on text, passing it to the parent; runtime failures while doing so are
         * routed to handleUnexpectedTextException.
         */
        public void text(java.lang.String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes, with the resume state given at spawn time: 2 after
         * METHODCALL and 5 after IMETHODCALL. Any other value is handed to the superclass.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                case  5 :
                    state = 5;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        /**
         * The state is set before NAME is consumed, so any attribute event produced by consuming
         * it is matched against the state 4 branch of enterAttribute. A missing NAME returns a
         * negative index and nothing is consumed.
         */
        private void goto4()
            throws UnreportedException
        {
            int attIdx;
            state = 4;
            if ((attIdx = context.getAttribute("", "NAME")) >= 0) {
                context.consumeAttribute(attIdx);
            }
        }

        /**
         * Same as goto4 but for the METHODCALL branch, so NAME is matched against the state 1
         * branch of enterAttribute.
         */
        private void goto1()
            throws UnreportedException
        {
            int attIdx;
            state = 1;
            if ((attIdx = context.getAttribute("", "NAME")) >= 0) {
                context.consumeAttribute(attIdx);
            }
        }

    }

}
