/*
 * Holds a CIM return value that is one of four alternatives (a plain string, a value array, a
 * value reference or a reference array) and converts it to and from XML through the JAXB runtime.
 * Serialization picks the element to write by checking which single field is non-null. The nested
 * Unmarshaller is a SAX-driven state machine that fills the same fields as elements arrive, hands
 * nested content to child objects, and resumes when they finish. Class objects for the related
 * types are loaded on first use and cached in static fields shared by both directions, and
 * validation wraps a grammar read once when the class loads.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.RETURNVALUEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAYType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RETURNVALUETypeImpl
    implements RETURNVALUEType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * The four fields act as a choice: serializeElements writes output only when exactly one of
     * them is non-null, and each unmarshalling branch sets just the one field for the element it
     * met.
     */
    protected VALUEREFERENCEType _VALUEREFERENCE;
    protected VALUEARRAYType _VALUEARRAY;
    protected VALUEREFARRAYType _VALUEREFARRAY;
    protected java.lang.String _VALUE;
    /**
     * Deserialized once per class load; createRawValidator wraps this same grammar for every
     * validator it returns.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Each cache stays null until first needed and then holds the loaded Class. The
     * primary-interface methods and the unmarshaller's branches fill them on demand through
     * loadClass.
     */
    static Class returnValueTypeClass;
    static Class valueArrayTypeImplClass;
    static Class valueReferenceTypeImplClass;
    static Class valueRefArrayTypeImplClass;

    /**
     * Returns the cached RETURNVALUEType interface class, loading it on the first call only.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        if (returnValueTypeClass == null) {
            returnValueTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.RETURNVALUEType");
        }
        return returnValueTypeClass;
    }

    public VALUEREFERENCEType getVALUEREFERENCE() {
        return _VALUEREFERENCE;
    }

    public void setVALUEREFERENCE(VALUEREFERENCEType value) {
        this._VALUEREFERENCE = value;
    }

    public VALUEARRAYType getVALUEARRAY() {
        return _VALUEARRAY;
    }

    public void setVALUEARRAY(VALUEARRAYType value) {
        this._VALUEARRAY = value;
    }

    public VALUEREFARRAYType getVALUEREFARRAY() {
        return _VALUEREFARRAY;
    }

    public void setVALUEREFARRAY(VALUEREFARRAYType value) {
        this._VALUEREFARRAY = value;
    }

    public java.lang.String getVALUE() {
        return _VALUE;
    }

    public void setVALUE(java.lang.String value) {
        this._VALUE = value;
    }

    /**
     * A new Unmarshaller is built per call and bound to this instance, so the values it parses
     * land in this object's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Tests four combinations in order, and each requires exactly one field to be non-null. For
     * example, with only _VALUE set to "5" the first branch writes <VALUE>5</VALUE>. If two fields
     * are set, or all four are null, no branch matches and nothing is written.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if ((((_VALUEREFERENCE == null)&&(_VALUEARRAY == null))&&(_VALUEREFARRAY == null))&&(_VALUE!= null)) {
            context.startElement("", "VALUE");
            context.endAttributes();
            // A failure while converting the text goes to Util.handlePrintConversionException
            // rather than straight to the caller; if that returns, endElement still closes the
            // element.
            try {
                context.text(_VALUE);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        } else {
            if ((((_VALUEREFERENCE == null)&&(_VALUEARRAY!= null))&&(_VALUEREFARRAY == null))&&(_VALUE == null)) {
                // A child that is not itself an Element needs this object to write the wrapping
                // tag, and the child then supplies attributes and content. Its attributes must be
                // written before endAttributes. A child that is an Element writes its own tag, so
                // only its content call is made.
                if ((!(_VALUEARRAY instanceof Element))) {
                    context.startElement("", "VALUE.ARRAY");
                    context.childAsAttributes(((XMLSerializable)_VALUEARRAY));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable)_VALUEARRAY));
                    context.endElement();
                } else {
                    context.childAsElements(((XMLSerializable)_VALUEARRAY));
                }
            } else {
                if ((((_VALUEREFERENCE!= null)&&(_VALUEARRAY == null))&&(_VALUEREFARRAY == null))&&(_VALUE == null)) {
                    if ((!(_VALUEREFERENCE instanceof Element))) {
                        context.startElement("", "VALUE.REFERENCE");
                        context.childAsAttributes(((XMLSerializable)_VALUEREFERENCE));
                        context.endAttributes();
                        context.childAsElements(((XMLSerializable)_VALUEREFERENCE));
                        context.endElement();
                    } else {
                        context.childAsElements(((XMLSerializable)_VALUEREFERENCE));
                    }
                } else {
                    if ((((_VALUEREFERENCE == null)&&(_VALUEARRAY == null))&&(_VALUEREFARRAY!= null))&&(_VALUE == null)) {
                        if ((!(_VALUEREFARRAY instanceof Element))) {
                            context.startElement("", "VALUE.REFARRAY");
                            context.childAsAttributes(((XMLSerializable)_VALUEREFARRAY));
                            context.endAttributes();
                            context.childAsElements(((XMLSerializable)_VALUEREFARRAY));
                            context.endElement();
                        } else {
                            context.childAsElements(((XMLSerializable)_VALUEREFARRAY));
                        }
                    }
                }
            }
        }
    }

    /**
     * This type has no attributes of its own, so both attribute callbacks write nothing.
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
     * Shares the returnValueTypeClass cache with PRIMARY_INTERFACE_CLASS, so either method loads
     * the interface at most once when calls are sequential.
     */
    public Class getPrimaryInterface() {
        if (returnValueTypeClass == null) {
            returnValueTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.RETURNVALUEType");
        }
        return returnValueTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the inline
     * cache expressions in the unmarshaller need no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States as used below: 0 is the start; 1 and 2 cover VALUE.REFARRAY; 4 and 5 cover
     * VALUE.REFERENCE; 6 and 7 cover VALUE; 8 and 9 cover VALUE.ARRAY; and 3 means the choice is
     * complete. The state field is inherited from ContentHandlerEx.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final RETURNVALUETypeImpl impl;

        public Unmarshaller(RETURNVALUETypeImpl impl, UnmarshallingContext context) {
            super(context, "----------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * In state 0 the first element name selects the branch. Its attributes are pushed here and
         * popped when the matching end tag closes the branch, so each push has one pop.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int ___attIdx = state;
            switch (___attIdx) {
                case 0:
                    if (("" == ___uri)&&("VALUE.REFARRAY" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    } else {
                        if (("" == ___uri)&&("VALUE" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 6;
                            return ;
                        } else {
                            if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                                context.pushAttributes(__atts);
                                state = 8;
                                return ;
                            } else {
                                if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                                    context.pushAttributes(__atts);
                                    state = 4;
                                    return ;
                                }
                            }
                        }
                    }
                    break;
                // Inside VALUE.REFARRAY, a VALUE.REFERENCE start tag hands parsing to a new
                // VALUEREFARRAYTypeImpl. The 2 is the state to resume in when that child finishes
                // and leaveChild is called.
                case 1:
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        impl._VALUEREFARRAY = ((VALUEREFARRAYTypeImpl) spawnChildFromEnterElement((valueRefArrayTypeImplClass == null ? (valueRefArrayTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYTypeImpl")) : valueRefArrayTypeImplClass), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                // After the single alternative is complete, any further element belongs to the
                // parent, so control reverts to it.
                case 3:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                // Any of these six element names can begin a reference's content. Each starts a
                // VALUEREFERENCETypeImpl child with resume state 5, so the element that appears
                // first decides nothing beyond starting the child.
                case 4:
                    if (("" == ___uri)&&("LOCALINSTANCEPATH" == ___local)) {
                        impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null ? (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass), 5, ___uri, ___local, __atts));
                        return ;
                    } else {
                        if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                            impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null ? (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass), 5, ___uri, ___local, __atts));
                            return ;
                        } else {
                            if (("" == ___uri)&&("INSTANCEPATH" == ___local)) {
                                impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null ? (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass), 5, ___uri, ___local, __atts));
                                return ;
                            } else {
                                if (("" == ___uri)&&("LOCALCLASSPATH" == ___local)) {
                                    impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null ? (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass), 5, ___uri, ___local, __atts));
                                    return ;
                                } else {
                                    if (("" == ___uri)&&("CLASSPATH" == ___local)) {
                                        impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null ? (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass), 5, ___uri, ___local, __atts));
                                        return ;
                                    } else {
                                        if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                                            impl._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement((valueReferenceTypeImplClass == null ? (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : valueReferenceTypeImplClass), 5, ___uri, ___local, __atts));
                                            return ;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Inside VALUE.ARRAY, a VALUE element begins the array content, which the
                // VALUEARRAYTypeImpl child parses before resuming in state 9.
                case 8:
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        impl._VALUEARRAY = ((VALUEARRAYTypeImpl) spawnChildFromEnterElement((valueArrayTypeImplClass == null ? (valueArrayTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")) : valueArrayTypeImplClass), 9, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
            }
            // Events that match no case here go to the superclass handling for unexpected input.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___attIdx = state;
            switch (___attIdx) {
                // An end tag reached while still in state 1 means VALUE.REFARRAY had no child
                // elements. A child object is still created from the end tag with resume state 2,
                // so an empty array yields a non-null field.
                case 1:
                    if (("" == ___uri)&&("VALUE.REFARRAY" == ___local)) {
                        impl._VALUEREFARRAY = ((VALUEREFARRAYTypeImpl) spawnChildFromLeaveElement((valueRefArrayTypeImplClass == null ? (valueRefArrayTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYTypeImpl")) : valueRefArrayTypeImplClass), 2, ___uri, ___local));
                        return ;
                    }
                    break;
                // The closing tag pops the attributes pushed in state 0 and moves to state 3,
                // completing the choice.
                case 2:
                    if (("" == ___uri)&&("VALUE.REFARRAY" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 3:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                // Reached after the reference child hands back; the VALUE.REFERENCE end tag closes
                // the branch the same way.
                case 5:
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                // Only state 7 matches the VALUE end tag, and state 7 is entered only by text(),
                // so text has to arrive between the tags for this branch to close here.
                case 7:
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                // This handles the empty VALUE.ARRAY case in the same way as state 1: the array
                // child is created from the end tag, with resume state 9.
                case 8:
                    if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                        impl._VALUEARRAY = ((VALUEARRAYTypeImpl) spawnChildFromLeaveElement((valueArrayTypeImplClass == null ? (valueArrayTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")) : valueArrayTypeImplClass), 9, ___uri, ___local));
                        return ;
                    }
                    break;
                case 9:
                    if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Attributes are handed back to the parent only once the choice is complete. In every
         * other state they fall through to the superclass.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___attIdx = state;
            switch (___attIdx) {
                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___attIdx = state;
            switch (___attIdx) {
                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text in state 6 becomes _VALUE and advances to state 7. In state 3 it is passed to the
         * parent, and in other states no case matches and nothing is stored. RuntimeExceptions
         * raised on the way go to handleUnexpectedTextException with the offending text.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                int ___attIdx = state;
                switch (___attIdx) {
                    case 3:
                        revertToParentFromText(value);
                        return ;
                    case 6:
                        try {
                            impl._VALUE = ((java.lang.String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 7;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes, with the resume state that was passed when it was
         * created. Here that is 2, 5 or 9, and each becomes the current state so the matching end
         * tag can close the branch. Other values go to the superclass.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case 2:
                    state = 2;
                    return ;
                case 5:
                    state = 5;
                    return ;
                case 9:
                    state = 9;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }

}
