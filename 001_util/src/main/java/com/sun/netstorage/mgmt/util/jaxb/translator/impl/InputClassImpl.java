/*
 * Binds the inputClass XML element with an empty namespace to Java, adding element-level handling
 * on top of the content model inherited from InputClassTypeImpl. Serialization wraps the
 * superclass's attributes and child elements in an inputClass start and end tag. Unmarshalling
 * runs a small state machine in the nested Unmarshaller, which hands className and
 * classTranslation content to the superclass's unmarshaller. The InputClass interface class is
 * loaded on first request and cached in a shared static field. Validation builds a new validator
 * from a grammar deserialized once when the class loads.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.InputClass;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class extends the InputClassTypeImpl class.
 */
public class InputClassImpl extends InputClassTypeImpl implements InputClass, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Deserialized once in the static initializer and shared by every validator that
     * createRawValidator builds.
     */
    private static final Grammar schemaFragment;
    /**
     * Cache for the InputClass interface class, null until PRIMARY_INTERFACE_CLASS or
     * getPrimaryInterface first loads it.
     */
    static Class inputClassInterface;

    static {
        String fragment = "";
        schemaFragment = SchemaDeserializer.deserialize(fragment);
    }

    /**
     * Together with the local name, identifies the element that serializeElements writes and that
     * the Unmarshaller expects in state 0.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "inputClass";
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ((inputClassInterface == null) ? (inputClassInterface = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.InputClass")) : inputClassInterface);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext unmarshallingContext) {
        // Each call returns a new Unmarshaller bound to this instance, so the parsed content is
        // written into this object.
        return (new InputClassImpl.Unmarshaller(this, unmarshallingContext));
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        // Start the root element.
        context.startElement("", "inputClass");
        // Superclass attributes must go out after startElement and before endAttributes closes the
        // start tag, and child elements can follow only after that.
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        // End the root element.
        context.endElement();
    }

    /**
     * Empty because this element's attributes are already written inside serializeElements,
     * between its own start tag and endAttributes.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        // Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing the cached field, so whichever runs
        // first does the load.
        return ((inputClassInterface == null) ? (inputClassInterface = loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.InputClass")) : inputClassInterface);
    }

    public DocumentDeclaration createRawValidator() {
        // Each call wraps the shared schemaFragment in a new declaration.
        return new REDocumentDeclaration(schemaFragment);
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Rethrows as an unchecked Error that keeps only the message, so callers need no try
            // block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 before the inputClass start tag, 1 inside it after its className attribute is
     * looked up, 2 after a superclass unmarshaller has returned, and 3 after the end tag, where
     * every event is passed back to the parent handler.
     */
    public static class Unmarshaller extends ContentHandlerEx {

        private final InputClassImpl outerImpl;

        public Unmarshaller(InputClassImpl impl, UnmarshallingContext unmarshallingContext) {
            super(unmarshallingContext, "----");
            this.outerImpl = impl;
        }

        protected UnmarshallableObject owner() {
            return outerImpl;
        }

        public void enterElement(String uri, String local, Attributes atts)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    if ((("" == uri) && ("inputClass" == local))) {
                        context.pushAttributes(atts);
                        enterInputClassState();
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterElement(uri, local, atts);
                    return ;
                case  1 :
                    if ((("" == uri) && ("classTranslation" == local))) {
                        InputClassImpl jcl = outerImpl;
                        // Throws NullPointerException here if outerImpl is null, before the child
                        // unmarshaller is built.
                        jcl.getClass();
                        // For example, a classTranslation child in state 1 hands control to a new
                        // InputClassTypeImpl.Unmarshaller, which calls leaveChild(2) when it
                        // finishes.
                        spawnSuperClassFromEnterElement(new InputClassTypeImpl.Unmarshaller(jcl, context), 2, uri, local, atts);
                        return ;
                    }
                    break;
            }
            // Any element not matched above, in any state, goes to the base handler.
            super.enterElement(uri, local, atts);
        }

        public void leaveElement(String uri, String local)
                throws UnreportedException {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveElement(uri, local);
                    return ;
                case  2 :
                    if ((("" == uri) && ("inputClass" == local))) {
                        // Pops the attributes pushed when the start tag was entered in state 0,
                        // which keeps the context's attribute stack balanced.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(uri, local);
        }

        public void enterAttribute(String uri, String local)
                throws UnreportedException {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(uri, local);
                    return ;
                case  1 :
                    if ((("" == uri) && ("className" == local))) {
                        InputClassImpl jcl = outerImpl;
                        jcl.getClass();
                        spawnSuperClassFromEnterAttribute(new InputClassTypeImpl.Unmarshaller(jcl, context), 2, uri, local);
                        return ;
                    }
                    break;
            }
            super.enterAttribute(uri, local);
        }

        public void leaveAttribute(String uri, String local)
                throws UnreportedException {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(uri, local);
                    return ;
            }
            super.leaveAttribute(uri, local);
        }

        public void text(String s)
                throws UnreportedException {
            // Text in states 0 to 2 is dropped without error. A RuntimeException raised while
            // passing text to the parent goes to handleUnexpectedTextException.
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(s);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(s, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                // 2 is the return state given when the superclass unmarshaller is spawned, and
                // other values are left to the base class.
                case  2 :
                    state = 2;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void enterInputClassState()
                throws UnreportedException {
            state = 1;
            // A negative index means the start tag has no className attribute. In both cases the
            // state is already 1.
            int idx = context.getAttribute("", "className");
            if ((idx >= 0)) {
                context.consumeAttribute(idx);
                return ;
            } else {
                return ;
            }
        }

    }

}
