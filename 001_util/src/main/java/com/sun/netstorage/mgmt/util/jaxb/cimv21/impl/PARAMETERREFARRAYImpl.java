/*
 * Maps the PARAMETER.REFARRAY XML element to a Java object on top of PARAMETERREFARRAYTypeImpl,
 * which holds the element's content. Serializing wraps the parent type's attributes and child
 * elements in a PARAMETER.REFARRAY start and end tag. Unmarshalling runs a state machine in the
 * nested Unmarshaller. State 0 waits for the start tag, and state 1 hands QUALIFIER elements and
 * the REFERENCECLASS, NAME or ARRAYSIZE attributes to a parent-type unmarshaller that resumes in
 * state 2. State 3, reached after the end tag, passes every later event back to the enclosing
 * handler. The interface class is looked up once and cached in a static field shared by two
 * accessors.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFARRAY;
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

public class PARAMETERREFARRAYImpl extends PARAMETERREFARRAYTypeImpl implements PARAMETERREFARRAY, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Null until the first call to PRIMARY_INTERFACE_CLASS or getPrimaryInterface, which fill it.
     */
    static Class primaryInterfaceClassCache;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public
    String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public
    String ____jaxb_ri____getLocalName() {
        return "PARAMETER.REFARRAY";
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        // Class.forName runs only while the cache is null; later calls return the stored Class.
        return (primaryInterfaceClassCache == null) ? primaryInterfaceClassCache = PARAMETERREFARRAYImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFARRAY") : primaryInterfaceClassCache;
    }

    public
    ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new PARAMETERREFARRAYImpl.Unmarshaller(this, context);
    }

    public
    Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public
    void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // The parent's attributes must be written between startElement and endAttributes, and
        // child elements only after endAttributes, so the two super calls sit inside that
        // sequence.
        context.startElement("", "PARAMETER.REFARRAY");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this element's attributes are already written from serializeElements
     * through the parent's serializeAttributes.
     */
    public
    void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public
    void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public
    Class getPrimaryInterface() {
        return (primaryInterfaceClassCache == null) ? primaryInterfaceClassCache = PARAMETERREFARRAYImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFARRAY") : primaryInterfaceClassCache;
    }

    public
    DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static
    Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, so a missing interface class fails at the
            // caller without a checked exception to declare.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static
    class Unmarshaller
        extends ContentHandlerEx
    {

        private final PARAMETERREFARRAYImpl outer;

        public Unmarshaller(PARAMETERREFARRAYImpl o, UnmarshallingContext context) {
            super(context, "----");
            outer = o;
        }

        protected
        UnmarshallableObject owner() {
            return outer;
        }

        public
        void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // In state 0 only the opening tag is accepted, and its attributes are pushed so that
            // goto1 and the parent-type unmarshaller can read them.
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("PARAMETER.REFARRAY" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        // Delegates the QUALIFIER element to a parent-type unmarshaller, and 2 is
                        // the state this handler resumes in when that child finishes.
                        spawnSuperClassFromEnterElement(new PARAMETERREFARRAYTypeImpl.Unmarshaller(outer, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // After the closing tag, any further element belongs to the enclosing content,
                    // so control returns to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public
        void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("PARAMETER.REFARRAY" == ___local)) {
                        // Pairs with the pushAttributes done when the opening tag was accepted in
                        // state 0.
                        context.popAttributes();
                        // The closing tag is only matched in state 2, that is, after the
                        // parent-type unmarshaller has finished.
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

        public
        void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    // Each of the three parent-type attributes spawns the same kind of delegate,
                    // which also resumes this handler in state 2.
                    if (("" == ___uri)&&("REFERENCECLASS" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PARAMETERREFARRAYTypeImpl.Unmarshaller(outer, context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PARAMETERREFARRAYTypeImpl.Unmarshaller(outer, context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("ARRAYSIZE" == ___local)) {
                        spawnSuperClassFromEnterAttribute(new PARAMETERREFARRAYTypeImpl.Unmarshaller(outer, context), 2, ___uri, ___local);
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public
        void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public
        void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    // Text in any state other than 3 matches no case and is ignored here.
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A runtime failure while reverting to the parent is reported through the base
                // handler instead of being thrown.
                handleUnexpectedTextException(value, e);
            }
        }

        public
        void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                // Only 2 is a resume state this handler passed to a spawned child, so any other
                // value goes to the base class.
                case  2 :
                    state = 2;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        // Consumes the first pending attribute that the parent type handles.
        private
        void goto1()
            throws UnreportedException
        {
            int attIdx;
            // For example, if NAME and ARRAYSIZE are present but REFERENCECLASS is not, the first
            // lookup returns a negative index and only NAME is consumed, leaving ARRAYSIZE
            // pending.
            state = 1;
            if ((attIdx = context.getAttribute("", "REFERENCECLASS"))>= 0) {
                context.consumeAttribute(attIdx);
            } else {
                if ((attIdx = context.getAttribute("", "NAME"))>= 0) {
                    context.consumeAttribute(attIdx);
                } else {
                    if ((attIdx = context.getAttribute("", "ARRAYSIZE"))>= 0) {
                        context.consumeAttribute(attIdx);
                    }
                }
            }
        }

    }

}
