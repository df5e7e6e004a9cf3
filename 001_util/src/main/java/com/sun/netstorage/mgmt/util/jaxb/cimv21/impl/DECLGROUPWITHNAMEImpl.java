/*
 * Maps the unqualified XML element DECLGROUP.WITHNAME to an object whose attributes and child
 * content are handled by DECLGROUPWITHNAMETypeImpl. Serialization writes this element's start tag
 * and then has the superclass write the attributes and children inside it. Unmarshalling runs a
 * small state machine in the nested Unmarshaller. State 0 waits for the start tag; state 1 hands a
 * recognised child or the end tag to a superclass unmarshaller, which comes back through
 * leaveChild with state 2. State 2 takes the end tag, and state 3 forwards every later event to
 * the parent handler.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHNAME;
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

public class DECLGROUPWITHNAMEImpl extends DECLGROUPWITHNAMETypeImpl implements DECLGROUPWITHNAME, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Built once when the class loads and shared by every validator that createRawValidator
     * creates.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * Together with the local name, this is the element identity checked in the Unmarshaller and
     * written by serializeElements.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "DECLGROUP.WITHNAME";
    }

    /**
     * Lazily filled cache of the primary interface class, shared by PRIMARY_INTERFACE_CLASS and
     * getPrimaryInterface; it stays null until one of them first runs.
     */
    static Class declGroupWithNameClass;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        if (declGroupWithNameClass == null) {
            declGroupWithNameClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHNAME");
        }
        return declGroupWithNameClass;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so parsed content fills this
     * object rather than a new one.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The order is required: inherited attributes must be written between startElement and
     * endAttributes, and children only after endAttributes. The superclass attribute writer is
     * called directly because this class overrides serializeAttributes with an empty body.
     */
    public void serializeElements(XMLSerializer ___xs)
        throws SAXException
    {
        ___xs.startElement("", "DECLGROUP.WITHNAME");
        super.serializeAttributes(___xs);
        ___xs.endAttributes();
        super.serializeElements(___xs);
        ___xs.endElement();
    }

    /**
     * Empty because the inherited attributes are already written inside serializeElements, right
     * after this element's own start tag.
     */
    public void serializeAttributes(XMLSerializer ___xs)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer ___xs)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        if (declGroupWithNameClass == null) {
            return (declGroupWithNameClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHNAME"));
        } else {
            return declGroupWithNameClass;
        }
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so the lazy lookups above need no
     * throws clause.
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

        private final DECLGROUPWITHNAMEImpl impl;

        public Unmarshaller(DECLGROUPWITHNAMEImpl impl, UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String __uri, String __local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // The tag's attributes are pushed here so the superclass unmarshaller spawned
                    // in state 1 can read them. They are popped at the matching end tag in state
                    // 2.
                    if (("" == __uri)&&("DECLGROUP.WITHNAME" == __local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterElement(__uri, __local, __atts);
                    return ;
                // Any of the four child element names starts a superclass unmarshaller, which
                // consumes the child events and later resumes this handler with state 2. An
                // unlisted name breaks out to the inherited handling below.
                case  1 :
                    if (("" == __uri)&&("NAMESPACEPATH" == __local)) {
                        DECLGROUPWITHNAMEImpl __impl = this.impl;
                        spawnSuperClassFromEnterElement(new DECLGROUPWITHNAMETypeImpl.Unmarshaller(__impl, context), 2, __uri, __local, __atts);
                        return ;
                    } else {
                        if (("" == __uri)&&("VALUE.NAMEDOBJECT" == __local)) {
                            DECLGROUPWITHNAMEImpl __impl = this.impl;
                            spawnSuperClassFromEnterElement(new DECLGROUPWITHNAMETypeImpl.Unmarshaller(__impl, context), 2, __uri, __local, __atts);
                            return ;
                        } else {
                            if (("" == __uri)&&("QUALIFIER.DECLARATION" == __local)) {
                                DECLGROUPWITHNAMEImpl __impl = this.impl;
                                spawnSuperClassFromEnterElement(new DECLGROUPWITHNAMETypeImpl.Unmarshaller(__impl, context), 2, __uri, __local, __atts);
                                return ;
                            } else {
                                if (("" == __uri)&&("LOCALNAMESPACEPATH" == __local)) {
                                    DECLGROUPWITHNAMEImpl __impl = this.impl;
                                    spawnSuperClassFromEnterElement(new DECLGROUPWITHNAMETypeImpl.Unmarshaller(__impl, context), 2, __uri, __local, __atts);
                                    return ;
                                }
                            }
                        }
                    }
                    break;
            }
            super.enterElement(__uri, __local, __atts);
        }

        public void leaveElement(String __uri, String __local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    // Closes the element once the superclass handler has finished. From state 3
                    // on, this handler only passes events back to its parent.
                    if (("" == __uri)&&("DECLGROUP.WITHNAME" == __local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(__uri, __local);
                    return ;
                // An end tag in state 1 means the element had no children. The superclass handler
                // is still spawned with that end tag so it can finish its own content before
                // control returns with state 2.
                case  1 :
                    if (("" == __uri)&&("DECLGROUP.WITHNAME" == __local)) {
                        DECLGROUPWITHNAMEImpl __impl = this.impl;
                        spawnSuperClassFromLeaveElement(new DECLGROUPWITHNAMETypeImpl.Unmarshaller(__impl, context), 2, __uri, __local);
                        return ;
                    }
                    break;
            }
            super.leaveElement(__uri, __local);
        }

        public void enterAttribute(String __uri, String __local)
            throws UnreportedException
        {
            // Attribute events are handed to the parent only after the element is complete. In
            // other states they get the inherited handling.
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(__uri, __local);
                    return ;
                default:
                    super.enterAttribute(__uri, __local);
                    break;
            }
        }

        public void leaveAttribute(String __uri, String __local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(__uri, __local);
                    return ;
                default:
                    super.leaveAttribute(__uri, __local);
                    break;
            }
        }

        /**
         * Text only matters in state 3, where it goes to the parent; in states 0 to 2 it is
         * dropped without any action. A RuntimeException raised while forwarding is passed to
         * handleUnexpectedTextException instead of propagating.
         */
        public void text(String value)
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
         * The only state that spawned superclass handlers return with is 2, since every spawn call
         * above passes 2. Any other value goes to the inherited leaveChild.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

    }

}
