/*
 * Binds the DECLGROUP XML element to a Java object: serializeElements writes the element's tag
 * around the attributes and child content produced by the DECLGROUPTypeImpl superclass, and the
 * nested Unmarshaller turns parse events back into an instance. The unmarshaller takes the
 * DECLGROUP start tag itself. It then hands the first child element, or an end tag with no child,
 * to a DECLGROUPTypeImpl unmarshaller, and regains control through leaveChild. After the closing
 * tag, events go back to the enclosing handler. Both primary-interface lookups share one lazily
 * filled static Class cache.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUP;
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

public class DECLGROUPImpl
    extends DECLGROUPTypeImpl
    implements com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUP, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{


    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "DECLGROUP";
    }

    /**
     * Resolves the DECLGROUP interface on the first call and stores it in primaryInterface, so
     * later calls skip Class.forName; the body is the same as getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (DECLGROUPImpl.primaryInterface == null) {
            DECLGROUPImpl.primaryInterface = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUP");
        }
        return DECLGROUPImpl.primaryInterface;
    }

    /**
     * Each call builds a fresh handler bound to this object, so whatever it parses is written into
     * this instance rather than a new one.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The order matters: the superclass attributes must come between startElement and
     * endAttributes, and child elements only after endAttributes, giving <DECLGROUP
     * attrs>children</DECLGROUP>.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "DECLGROUP");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this element's attributes are already written by serializeElements, right
     * after its own start tag.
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
        if (DECLGROUPImpl.primaryInterface == null) {
            DECLGROUPImpl.primaryInterface = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUP");
        }
        return DECLGROUPImpl.primaryInterface;
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * Each call wraps the shared schemaFragment grammar in a new validator declaration.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
     * message, so the lazy lookups need no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Shared by PRIMARY_INTERFACE_CLASS and getPrimaryInterface; it stays null until one of them
     * runs.
     */
    static Class primaryInterface;


    // State machine: 0 = before the element, 1 = inside it, 2 = content handled by the
    // superclass unmarshaller, 3 = element closed, events go back to the parent.
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(DECLGROUPImpl target, UnmarshallingContext context) {
            super(context, "----");
            // target is the object that receives the parsed content, and owner() reports it to the
            // base class.
            this.target = target;
        }

        protected UnmarshallableObject owner() {
            return target;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
            case 0:
                // On the matching start tag the attributes are pushed so the superclass
                // unmarshaller can read them later; they are popped when the end tag arrives in
                // state 2.
                if ((("" == ___uri)&&("DECLGROUP" == ___local))) {
                    context.pushAttributes(__atts);
                    state = 1;
                    return ;
                }
                break;
            case 2:
                super.enterElement(___uri, ___local, __atts);
                return ;
            case 1:
                if ((("" == ___uri)&&("VALUE.OBJECT" == ___local))) {
                    // Each of the four allowed first children starts a DECLGROUPTypeImpl
                    // unmarshaller that replays this start tag, with 2 as the state to resume. For
                    // example, <DECLGROUP><NAMESPACEPATH> moves from 0 to 1, is delegated, and
                    // comes back in state 2 through leaveChild.
                    spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPTypeImpl.Unmarshaller(target, context), 2, ___uri, ___local, __atts);
                    return ;
                }
                if ((("" == ___uri)&&("QUALIFIER.DECLARATION" == ___local))) {
                    spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPTypeImpl.Unmarshaller(target, context), 2, ___uri, ___local, __atts);
                    return ;
                }
                if ((("" == ___uri)&&("NAMESPACEPATH" == ___local))) {
                    spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPTypeImpl.Unmarshaller(target, context), 2, ___uri, ___local, __atts);
                    return ;
                }
                if ((("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local))) {
                    spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPTypeImpl.Unmarshaller(target, context), 2, ___uri, ___local, __atts);
                    return ;
                }
                // Any other child name goes to the base class, which deals with elements this
                // state does not expect.
                super.enterElement(___uri, ___local, __atts);
                return ;
            case 3:
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case 0:
                super.leaveElement(___uri, ___local);
                return ;
            case 2:
                // Only the DECLGROUP end tag closes the element here; any other end tag in state 2
                // falls through to the base class below the switch.
                if ((("" == ___uri)&&("DECLGROUP" == ___local))) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case 1:
                if ((("" == ___uri)&&("DECLGROUP" == ___local))) {
                    // An end tag in state 1 means the element had no child; it is still handed to
                    // the superclass unmarshaller, so <DECLGROUP/> gets the same processing, with
                    // 2 as the state to resume.
                    spawnSuperClassFromLeaveElement(new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPTypeImpl.Unmarshaller(target, context), 2, ___uri, ___local);
                    return ;
                }
                super.leaveElement(___uri, ___local);
                return ;
            case 3:
                // Once the element is closed, this event belongs to the enclosing handler and is
                // passed on to it.
                revertToParentFromLeaveElement(___uri, ___local);
                return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            // Attribute events in states 0 to 2 go straight to the base class; only state 3 hands
            // them back to the parent.
            switch (state) {
            case 0:
                super.enterAttribute(___uri, ___local);
                return ;
            case 2:
                super.enterAttribute(___uri, ___local);
                return ;
            case 1:
                super.enterAttribute(___uri, ___local);
                return ;
            case 3:
                revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case 0:
                super.leaveAttribute(___uri, ___local);
                return ;
            case 2:
                super.leaveAttribute(___uri, ___local);
                return ;
            case 1:
                super.leaveAttribute(___uri, ___local);
                return ;
            case 3:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Text is dropped in states 0 to 2, so whitespace between tags has no effect; in
                // state 3 it is forwarded to the parent. A RuntimeException from that step is
                // reported through handleUnexpectedTextException together with the text.
                home : do {
                    switch (state) {
                    case 0:
                        break home;
                    case 2:
                        break home;
                    case 1:
                        break home;
                    case 3:
                        revertToParentFromText(value);
                        break home;
                    }
                    break;
                } while (false);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Only the resume state 2, which the spawn calls above request, is handled here; any
            // other value is passed to the base class.
            switch (nextState) {
            case 2:
                state = 2;
                return ;
            }
            super.leaveChild(nextState);
        }

        private final DECLGROUPImpl target;

    }

}
