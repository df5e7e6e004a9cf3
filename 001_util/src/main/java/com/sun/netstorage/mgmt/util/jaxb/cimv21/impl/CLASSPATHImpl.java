/*
 * Binds the CLASSPATH element (empty namespace) to a Java object and adds element-level behaviour
 * on top of the CLASSPATHType content it extends. Serialization wraps the superclass's attributes
 * and child elements in a CLASSPATH start and end tag. Unmarshalling runs the nested state
 * machine: it consumes the start tag, hands the NAMESPACEPATH child to the superclass handler,
 * consumes the end tag, and then returns later events to its parent. A grammar is deserialized
 * once in the static initializer and backs each raw validator.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

@SuppressWarnings("all")
public class CLASSPATHImpl     extends com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHTypeImpl
    implements com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATH
            , RIElement
    , UnmarshallableObject
    , XMLSerializable
    , ValidatableObject
{

    /**
     * Assigned once in the static initializer; createRawValidator wraps it in a new declaration on
     * each call.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment;
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "CLASSPATH";
    }

    // Resolved lazily on first use and cached.
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHImpl.primaryInterfaceClass == null) {
            com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHImpl.primaryInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATH");
        }
        return com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHImpl.primaryInterfaceClass;
    }

    /**
     * A fresh handler is created on each call, starting in state 0 and filling this same instance.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws SAXException {
        // The start tag must be opened before the superclass writes attributes, and endAttributes
        // must close the attribute list before any child content is written.
        context.startElement("", "CLASSPATH");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this element's attributes are written inside its own start tag in
     * serializeElements, so nothing goes onto an enclosing element.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws SAXException {
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws SAXException {
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so callers need no try block.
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

        private final com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHImpl impl;

        public Unmarshaller(com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHImpl impl, UnmarshallingContext context) {
            // The handler begins in state 0, which expects only the CLASSPATH start tag.
            super(context, "----");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // States: 0 waits for the start tag, 1 waits for NAMESPACEPATH, 2 waits for the end
            // tag, and 3 means the element is finished. Names are compared with ==, so callers
            // must pass the same interned strings as these literals.
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("CLASSPATH" == ___local)) {
                        // The attributes stay pushed until the matching end tag pops them in
                        // leaveElement.
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("NAMESPACEPATH" == ___local)) {
                        CLASSPATHImpl impl2 = impl;
                        // The superclass handler reads the NAMESPACEPATH content into the same
                        // instance. When it finishes, leaveChild is called with 2, so this handler
                        // then waits for the closing tag.
                        spawnSuperClassFromEnterElement(new CLASSPATHTypeImpl.Unmarshaller(impl2, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // Once the element is complete, each kind of event, including this one, is
                    // passed back to the parent handler rather than treated as an error.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("CLASSPATH" == ___local)) {
                        // Balances the push made in state 0, so attributes from this element do
                        // not leak to later siblings.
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

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    break;

            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;

            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Text in states 0 to 2 is ignored here because the switch has no case for those
                // states and no fallback.
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A runtime failure while handing text back to the parent is passed to the shared
                // handler instead of leaving the parse.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                // Only state 2 is a known return point. Any other value falls through to the base
                // class.
                case  2 :
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;

            }
        }

    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    static Class primaryInterfaceClass;

}
