/*
 * Binds the QUALIFIER element in the empty namespace to a Java object whose data lives in the
 * inherited QUALIFIERTypeImpl, and writes it back out or checks it against a schema grammar.
 * Writing wraps the inherited attributes and content in a QUALIFIER start and end tag. Reading is
 * done by the nested Unmarshaller, a small state machine. It opens the element in state 0 and
 * waits in state 1 for an inherited attribute or a VALUE or VALUE.ARRAY child, which it hands to
 * the parent type's unmarshaller. It then closes the element from state 2 and hands any later
 * event back to its parent from state 3.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIER;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.SAXException;

/**
 * Only the element wrapper is added here, and all qualifier fields come from QUALIFIERTypeImpl.
 */
public class QUALIFIERImpl extends QUALIFIERTypeImpl implements QUALIFIER, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * The grammar is built once when the class loads, and every validator from createRawValidator
     * shares it.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * Together with the local name below, this gives the element's qualified name, which is the
     * same empty namespace and QUALIFIER name used in serializeElements and matched by the
     * unmarshaller.
     */
    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "QUALIFIER";
    }

    /**
     * The Class is looked up by name on first use and cached in qualifierClass, so later calls
     * skip the lookup.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ((qualifierClass == null)?(qualifierClass = QUALIFIERImpl.class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIER")):qualifierClass);
    }

    /**
     * Each call returns a new state machine that starts in state 0 and fills this instance, so one
     * unmarshaller serves one QUALIFIER element.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new QUALIFIERImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The start tag, then attributes, then content, then the end tag is the order the serializer
     * needs. Attributes can only be written between startElement and endAttributes.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "QUALIFIER");
        // The inherited serializer supplies the attributes, since this class declares none of its
        // own.
        super.serializeAttributes(context);
        // Once this call closes the start tag, no more attributes can be added, so the inherited
        // content must come after it.
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this element writes its own start tag in serializeElements, so it has no
     * attributes to add to an enclosing element's tag.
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
     * Shares the lazy lookup and the qualifierClass cache with PRIMARY_INTERFACE_CLASS.
     */
    public Class getPrimaryInterface() {
        return ((qualifierClass == null)?(qualifierClass = QUALIFIERImpl.class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIER")):qualifierClass);
    }

    /**
     * A fresh declaration is made on each call, but every one wraps the same static grammar.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * A missing class is turned into NoClassDefFoundError, an unchecked error, so the lazy lookups
     * need no throws clause.
     */
    static Class class$(String className) {
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }

    /**
     * Holds the resolved interface Class. It stays null until the first call to
     * getPrimaryInterface or PRIMARY_INTERFACE_CLASS.
     */
    static Class qualifierClass = null;

    /**
     * Keeps its position in the inherited state field. It moves 0 to 1 on the start tag, 1 to 2
     * when a spawned superclass unmarshaller returns, and 2 to 3 on the end tag. In state 3 it
     * reverts to its parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final QUALIFIERImpl impl;

        public Unmarshaller(QUALIFIERImpl owner, UnmarshallingContext context) {
            // The string passed to the superclass constructor is used as given.
            super(context,"----");
            impl = owner;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Names are compared with == against literals, so a match needs the caller to pass the
         * same interned String instances. Events that no state matches fall through to the
         * superclass handler.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    {
                        if ("" == ___uri) {
                            if ("QUALIFIER" == ___local) {
                                // The element's attributes are pushed so that goto1 and the
                                // spawned handlers can look them up and consume them. They stay
                                // pushed until the matching end tag pops them in leaveElement.
                                context.pushAttributes(__atts);
                                {
                                    goto1();
                                    return ;
                                }
                            }
                        }
                    }
                    break;
                case  1 :
                    {
                        if ("" == ___uri) {
                            if ("VALUE" == ___local) {
                                // The QUALIFIERTypeImpl unmarshaller reads the child into the same
                                // impl. The value 2 is the state to resume in, and it comes back
                                // through leaveChild.
                                spawnSuperClassFromEnterElement(new QUALIFIERTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                                return ;
                            }
                        }
                    }
                    {
                        if ("" == ___uri) {
                            if ("VALUE.ARRAY" == ___local) {
                                spawnSuperClassFromEnterElement(new QUALIFIERTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                                return ;
                            }
                        }
                    }
                    break;
                // After the element is closed, any further event belongs to the enclosing content,
                // so control goes back to the parent handler.
                case  3 :
                    {
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    }
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Only state 2 accepts the QUALIFIER end tag, so the element closes only after a spawned
         * child handler has returned.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    {
                        if ("" == ___uri) {
                            if ("QUALIFIER" == ___local) {
                                // This balances the pushAttributes done when the element was
                                // entered.
                                context.popAttributes();
                                // State 3 marks the element as complete. Every later event is
                                // forwarded to the parent.
                                state = 3;
                                return ;
                            }
                        }
                    }
                    break;
                case  3 :
                    {
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    }
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * The seven attribute names are the ones goto1 looks for. Any of them in state 1 is handed
         * to the superclass unmarshaller, with return state 2.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    {
                        if ("" == ___uri) {
                            if ("TYPE" == ___local) {
                                spawnSuperClassFromEnterAttribute(new QUALIFIERTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                                return ;
                            }
                        }
                    }
                    {
                        if ("" == ___uri) {
                            if ("TRANSLATABLE" == ___local) {
                                spawnSuperClassFromEnterAttribute(new QUALIFIERTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                                return ;
                            }
                        }
                    }
                    {
                        if ("" == ___uri) {
                            if ("TOINSTANCE" == ___local) {
                                spawnSuperClassFromEnterAttribute(new QUALIFIERTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                                return ;
                            }
                        }
                    }
                    {
                        if ("" == ___uri) {
                            if ("NAME" == ___local) {
                                spawnSuperClassFromEnterAttribute(new QUALIFIERTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                                return ;
                            }
                        }
                    }
                    {
                        if ("" == ___uri) {
                            if ("OVERRIDABLE" == ___local) {
                                spawnSuperClassFromEnterAttribute(new QUALIFIERTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                                return ;
                            }
                        }
                    }
                    {
                        if ("" == ___uri) {
                            if ("TOSUBCLASS" == ___local) {
                                spawnSuperClassFromEnterAttribute(new QUALIFIERTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                                return ;
                            }
                        }
                    }
                    {
                        if ("" == ___uri) {
                            if ("PROPAGATED" == ___local) {
                                spawnSuperClassFromEnterAttribute(new QUALIFIERTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                                return ;
                            }
                        }
                    }
                    break;
                case  3 :
                    {
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                    }
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Outside state 3, attribute ends are left to the superclass handler.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    {
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                    }
                default:
                    {
                        super.leaveAttribute(___uri, ___local);
                        return ;
                    }
            }
        }

        /**
         * Text is only forwarded in state 3 and is ignored in every other state. A
         * RuntimeException thrown while forwarding is passed to handleUnexpectedTextException
         * instead of being thrown on.
         */
        public void text(java.lang.String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        {
                            revertToParentFromText(value);
                        }
                        break;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * This is called when a spawned child handler finishes, with the state it was given. For
         * example, a VALUE child spawned with 2 returns here and sets state 2, so the QUALIFIER
         * end tag can then be accepted.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    {
                        state = 2;
                        return ;
                    }
                default:
                    {
                        super.leaveChild(nextState);
                        return ;
                    }
            }
        }

        // Enters state 1 and consumes the first of the inherited attributes that is present.
        private void goto1()
            throws UnreportedException
        {
            // The state is set before any attribute is consumed, so that enterAttribute sees state
            // 1 and spawns the superclass unmarshaller.
            state = 1;
            int attIdx;
            // A negative index means the attribute is absent, and the next name is tried. At most
            // one attribute is consumed per call.
            attIdx = context.getAttribute("", "TYPE");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
            attIdx = context.getAttribute("", "OVERRIDABLE");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
            attIdx = context.getAttribute("", "TOINSTANCE");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
            attIdx = context.getAttribute("", "PROPAGATED");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
            attIdx = context.getAttribute("", "TRANSLATABLE");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
            attIdx = context.getAttribute("", "TOSUBCLASS");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
            // If none of the seven attributes is present, nothing is consumed and the machine
            // stays in state 1 waiting for a child element.
            attIdx = context.getAttribute("", "NAME");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

}
