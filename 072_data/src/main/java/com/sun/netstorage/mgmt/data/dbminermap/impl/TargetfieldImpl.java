/*
 * Maps the targetfield element, in the empty namespace, onto the state inherited from
 * TargetfieldTypeImpl. Serialization wraps the parent's attribute and element output in a
 * targetfield start and end tag. Unmarshalling runs the nested Unmarshaller as a state machine.
 * The start tag enters state 1 and consumes a pending key or type attribute. In state 1, that
 * attribute event or a text event spawns the parent type's unmarshaller. When that child finishes,
 * leaveChild moves to state 2, the end tag moves to 3, and state 3 passes later events to the
 * parent handler.
 */
package com.sun.netstorage.mgmt.data.dbminermap.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.netstorage.mgmt.data.dbminermap.Targetfield;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TargetfieldImpl
    extends TargetfieldTypeImpl
    implements Targetfield, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    private final static Grammar schemaFragment;
    /**
     * Caches the loaded Targetfield interface. It is filled on first use by either lookup method.
     */
    static Class targetfieldClass;

    public TargetfieldImpl() {
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "targetfield";
    }

    /**
     * Loads the Targetfield interface on the first call and reuses the cached class afterwards.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (targetfieldClass != null) {
            return targetfieldClass;
        } else {
            targetfieldClass = loadClass("com.sun.netstorage.mgmt.data.dbminermap.Targetfield");
        }
        return targetfieldClass;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext ctxt) {
        return new TargetfieldImpl.Unmarshaller(this, ctxt);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "targetfield");
        // The parent's attributes must be written before endAttributes closes the start tag, and
        // the parent's content must follow it. Swapping these calls would place the attributes
        // outside the start tag.
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because the parent's attributes are already written inside serializeElements,
     * within this element's start tag.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        if (targetfieldClass != null) {
            return targetfieldClass;
        } else {
            targetfieldClass = loadClass("com.sun.netstorage.mgmt.data.dbminermap.Targetfield");
        }
        return targetfieldClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Rethrows a missing class as the unchecked NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        // Deserialized once when the class loads and shared by every validator from
        // createRawValidator.
        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final TargetfieldImpl target;

        public Unmarshaller(TargetfieldImpl _target, UnmarshallingContext context) {
            super(context, "----");
            target = _target;
        }

        protected UnmarshallableObject owner() {
            return target;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Only a targetfield start tag in the empty namespace is accepted in state 0.
                    // Any other tag goes to the base class.
                    if ((("" != ___uri)||("targetfield"!= ___local))) {
                        break; 
                    }
                    context.pushAttributes(__atts);
                    // Besides setting state 1, this consumes a pending key or type attribute that
                    // was pushed just above.
                    enterState1();
                    return ;
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                // State 2 is reached only through leaveChild, after the parent type's unmarshaller
                // has finished.
                case  2 :
                    if ((("" != ___uri)||("targetfield"!= ___local))) {
                        break; 
                    }
                    context.popAttributes();
                    state = 3;
                    return ;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    // In state 1, a type or key attribute starts the parent type's content. The
                    // parent's unmarshaller is spawned for this same event, and this handler
                    // resumes in state 2 when it finishes.
                    if (("" == ___uri)&&("type" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new TargetfieldTypeImpl.Unmarshaller((target), context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("key" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new TargetfieldTypeImpl.Unmarshaller((target), context), 2, ___uri, ___local);
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        // Text in state 1 also belongs to the parent type, for example a body with
                        // no key or type attribute. It spawns the parent's unmarshaller with 2 as
                        // the resume state.
                        spawnSuperClassFromText(new TargetfieldTypeImpl.Unmarshaller((target), context), 2, value);
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Runs when a spawned child handler finishes. nextState 2 matches the value passed to
         * every spawn call above, so the handler moves to state 2 and waits for the end tag. Any
         * other value goes to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

        /**
         * Sets state 1, then looks for pending attributes in a fixed order: key first, then type.
         * Only the first one found is consumed here, so with both present only key is consumed.
         * With neither present, the handler stays in state 1 and waits for text.
         */
        private void enterState1()
            throws UnreportedException
        {
            state = 1;
            int idx1 = context.getAttribute("", "key");
            // A negative index means the attribute is absent from the pushed set.
            if (idx1 >= 0) {
                context.consumeAttribute(idx1);
                return ;
            }
            int idx2 = context.getAttribute("", "type");
            if (idx2 >= 0) {
                context.consumeAttribute(idx2);
                return ;
            }
        }

    }

}
