/*
 * Holds the CODE and DESCRIPTION attribute values of an error and moves them to and from XML.
 * serializeAttributes writes CODE with no null check and writes DESCRIPTION only when it is not
 * null; no element content is written. The nested Unmarshaller reads the attributes as a state
 * machine. Each attribute start selects which field the following text fills, and each attribute
 * end calls goto0, which consumes the next pending attribute. Any other event seen in state 0
 * returns control to the parent handler. ERRORImpl extends this class and spawns this Unmarshaller
 * for the attributes of its ERROR element.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.ERRORType;
import com.sun.xml.bind.marshaller.Util;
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

public class ERRORTypeImpl implements ERRORType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * CODE attribute value; serializeAttributes writes it with no null check, unlike _DESCRIPTION.
     */
    protected String _CODE;
    /**
     * DESCRIPTION attribute value; when it is null the attribute is left out on writing.
     */
    protected String _DESCRIPTION;
    private final static Grammar schemaFragment;
    /**
     * Cached ERRORType interface class, null until primaryInterfaceClass first loads it.
     */
    static Class errorTypeInterfaceClass;
    private final static Class primaryInterfaceClass() {
        if (errorTypeInterfaceClass == null) {
            errorTypeInterfaceClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.ERRORType");
        }
        return errorTypeInterfaceClass;
    }

    public String getCODE() {
        return _CODE;
    }

    public void setCODE(String value) {
        _CODE = value;
    }

    public String getDESCRIPTION() {
        return _DESCRIPTION;
    }

    public void setDESCRIPTION(String value) {
        _DESCRIPTION = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return primaryInterfaceClass();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Writes CODE first, then DESCRIPTION. A value the serializer cannot print goes to
     * Util.handlePrintConversionException instead of aborting the write, and endAttribute still
     * runs afterwards.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "CODE");
        try {
            context.text(_CODE);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_DESCRIPTION!= null) {
            context.startAttribute("", "DESCRIPTION");
            try {
                context.text(_DESCRIPTION);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return primaryInterfaceClass();
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static  {
            schemaFragment = SchemaDeserializer.deserialize("");
        }

    /**
     * States: 0 between attributes, 3 and 4 inside CODE before and after its text, 1 and 2 inside
     * DESCRIPTION before and after its text. For CODE="5" DESCRIPTION="x": CODE gives 3, text "5"
     * sets _CODE and gives 4, and leaving CODE calls goto0. goto0 finds DESCRIPTION and consumes
     * it, giving 1, then text "x" sets _DESCRIPTION and gives 2. Leaving DESCRIPTION calls goto0
     * again, and with nothing left the next event in state 0 goes back to the parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final ERRORTypeImpl target;

        public Unmarshaller(ERRORTypeImpl target, UnmarshallingContext context) {
            super(context, "-----");
            this.target = target;
        }

        protected UnmarshallableObject owner() {
            return target;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // In state 0 a new element means the attributes are done, so the parent
                    // receives the same event.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                default:
                    super.enterElement(___uri, ___local, __atts);
                    break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // An element end in state 0, such as the end of ERROR, likewise belongs to the
                    // parent.
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                default:
                    super.leaveElement(___uri, ___local);
                    break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if ((("" == ___uri)&&("CODE" == ___local))) {
                        state = 3;
                        return ;
                    }
                    if ((("" == ___uri)&&("DESCRIPTION" == ___local))) {
                        state = 1;
                        return ;
                    }
                    // Any other attribute in state 0 is not one of this type's, so the parent
                    // receives it.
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
                case  2 :
                    // The DESCRIPTION value has been stored; goto0 moves on to any remaining
                    // attribute.
                    if ((("" == ___uri)&&("DESCRIPTION" == ___local))) {
                        goto0();
                        return ;
                    }
                    break;
                case  4 :
                    // The CODE value has been stored; goto0 moves on to any remaining attribute.
                    if ((("" == ___uri)&&("CODE" == ___local))) {
                        goto0();
                        return ;
                    }
                    break;
                case  0 :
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
                        try {
                            // Stores the attribute text unchanged, then state 2 lets
                            // leaveAttribute close DESCRIPTION.
                            target._DESCRIPTION = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            // Stores the attribute text unchanged, then state 4 lets
                            // leaveAttribute close CODE.
                            target._CODE = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    // Text in states 2 and 4, after a value has been stored, is ignored.
                    default:
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Returns to state 0 and consumes the next pending attribute, checking CODE before
         * DESCRIPTION, so repeated calls take the attributes one at a time. If none remains, the
         * handler waits in state 0, where the next event goes back to the parent.
         */
        private void goto0()
            throws UnreportedException
        {
            int attIdx;
            state = 0;
            if ((attIdx = context.getAttribute("", "CODE"))>= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
            if ((attIdx = context.getAttribute("", "DESCRIPTION"))>= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

}
