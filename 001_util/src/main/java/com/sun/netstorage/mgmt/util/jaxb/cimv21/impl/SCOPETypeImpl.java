/*
 * Binds a CIM scope element whose seven string flags are all carried as attributes and none as
 * child content: the outer class holds the values, writes them back out as attributes and supplies
 * a validator built from a static grammar. Unmarshalling goes through the nested Unmarshaller, a
 * small state machine that starts in state 0, moves to an odd state when it sees one of the seven
 * attribute names, stores that attribute's whitespace-collapsed text in the outer object and waits
 * in the next even state for the matching attribute end. At that point goto0 returns to state 0
 * and asks the context for the next pending known attribute. Anything it does not recognise while
 * in state 0 is handed back to the parent handler.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SCOPEType;
import com.sun.xml.bind.WhiteSpaceProcessor;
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

/**
 * SCOPEType supplies the accessor contract; the other three interfaces let the binding runtime
 * unmarshal, serialize and validate instances through the methods below.
 */
public class SCOPETypeImpl implements SCOPEType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Null in any of these seven fields means the attribute was never set or read. The getters
     * report such a field as "false", but serializeAttributes writes nothing for it.
     */
    protected String _INDICATION;
    protected String _REFERENCE;
    protected String _PARAMETER;
    protected String _CLASS;
    protected String _PROPERTY;
    protected String _METHOD;
    protected String _ASSOCIATION;
    /**
     * Shared by every instance and built once when the class loads; createRawValidator wraps it
     * and never rebuilds it.
     */
    private final static Grammar schemaFragment;
    
    static {
        // A failure here happens during static initialisation, so it surfaces the first time the
        // class is used.
        schemaFragment = SchemaDeserializer.deserialize("");
    }
    
    /**
     * Loads the interface class on the first call and keeps it in the static
     * primaryInterfaceClassCache, so later calls skip Class.forName.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((primaryInterfaceClassCache == null)?(primaryInterfaceClassCache = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SCOPEType")):primaryInterfaceClassCache);
    }
    
    public String getINDICATION() {
        // Example: on a new instance, getINDICATION returns "false". After setINDICATION("true")
        // it returns "true". After setINDICATION(null) it returns "false" again.
        if (_INDICATION == null) {
            return "false";
        } else {
            return _INDICATION;
        }
    }
    
    public void setINDICATION(String value) {
        _INDICATION = value;
    }
    
    public String getREFERENCE() {
        if (_REFERENCE == null) {
            return "false";
        } else {
            return _REFERENCE;
        }
    }
    
    public void setREFERENCE(String value) {
        _REFERENCE = value;
    }
    
    public String getPARAMETER() {
        if (_PARAMETER == null) {
            return "false";
        } else {
            return _PARAMETER;
        }
    }
    
    public void setPARAMETER(String value) {
        _PARAMETER = value;
    }
    
    public String getCLASS() {
        if (_CLASS == null) {
            return "false";
        } else {
            return _CLASS;
        }
    }
    
    public void setCLASS(String value) {
        _CLASS = value;
    }
    
    public String getPROPERTY() {
        if (_PROPERTY == null) {
            return "false";
        } else {
            return _PROPERTY;
        }
    }
    
    public void setPROPERTY(String value) {
        _PROPERTY = value;
    }
    
    public String getMETHOD() {
        if (_METHOD == null) {
            return "false";
        } else {
            return _METHOD;
        }
    }
    
    public void setMETHOD(String value) {
        _METHOD = value;
    }
    
    public String getASSOCIATION() {
        if (_ASSOCIATION == null) {
            return "false";
        } else {
            return _ASSOCIATION;
        }
    }
    
    public void setASSOCIATION(String value) {
        _ASSOCIATION = value;
    }
    
    /**
     * Each call returns a fresh handler bound to this object, so the parsed values land directly
     * in this instance's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new SCOPETypeImpl.Unmarshaller(this, context);
    }
    
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }
    
    /**
     * Left empty because the scope carries no element content; all data is in attributes.
     */
    public void serializeElements(XMLSerializer context)throws SAXException {
    }
    
    /**
     * Writes only the non-null fields, in the fixed order INDICATION, PROPERTY, CLASS,
     * ASSOCIATION, PARAMETER, REFERENCE, METHOD. Example: with only _CLASS set to "true" and
     * _METHOD set to "false", it writes CLASS="true" and then METHOD="false", while getINDICATION
     * still reports "false" without writing anything.
     */
    public void serializeAttributes(XMLSerializer context)throws SAXException {
        if (_INDICATION!= null) {
            context.startAttribute("", "INDICATION");
            try {
                context.text(_INDICATION);
            } catch (Exception $$e$$) {
                Util.handlePrintConversionException(this, $$e$$, context);
            }
            // Reached even when the text call failed and the exception was passed to the handler,
            // so every startAttribute stays paired with an endAttribute.
            context.endAttribute();
        }
        if (_PROPERTY!= null) {
            context.startAttribute("", "PROPERTY");
            try {
                context.text(_PROPERTY);
            } catch (Exception $$e$$) {
                Util.handlePrintConversionException(this, $$e$$, context);
            }
            context.endAttribute();
        }
        if (_CLASS!= null) {
            context.startAttribute("", "CLASS");
            try {
                context.text(_CLASS);
            } catch (Exception $$e$$) {
                Util.handlePrintConversionException(this, $$e$$, context);
            }
            context.endAttribute();
        }
        if (_ASSOCIATION!= null) {
            context.startAttribute("", "ASSOCIATION");
            try {
                context.text(_ASSOCIATION);
            } catch (Exception $$e$$) {
                Util.handlePrintConversionException(this, $$e$$, context);
            }
            context.endAttribute();
        }
        if (_PARAMETER!= null) {
            context.startAttribute("", "PARAMETER");
            try {
                context.text(_PARAMETER);
            } catch (Exception $$e$$) {
                Util.handlePrintConversionException(this, $$e$$, context);
            }
            context.endAttribute();
        }
        if (_REFERENCE!= null) {
            context.startAttribute("", "REFERENCE");
            try {
                context.text(_REFERENCE);
            } catch (Exception $$e$$) {
                Util.handlePrintConversionException(this, $$e$$, context);
            }
            context.endAttribute();
        }
        if (_METHOD!= null) {
            context.startAttribute("", "METHOD");
            try {
                context.text(_METHOD);
            } catch (Exception $$e$$) {
                Util.handlePrintConversionException(this, $$e$$, context);
            }
            context.endAttribute();
        }
    }
    
    /**
     * Empty because the attribute values are written inside serializeAttributes itself.
     */
    public void serializeAttributeBodies(XMLSerializer context)throws SAXException {
    }
    
    /**
     * Does the same work as PRIMARY_INTERFACE_CLASS and shares its static cache.
     */
    public Class getPrimaryInterface() {
        return ((primaryInterfaceClassCache == null)?(primaryInterfaceClassCache = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SCOPEType")):primaryInterfaceClassCache);
    }
    
    /**
     * Each call wraps the shared grammar in a new declaration object, so every validator gets its
     * own matching state.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }
    /**
     * Starts null and is filled lazily by the first call to either primary-interface accessor.
     */
    static Class primaryInterfaceClassCache;
    
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError and keeps its message,
     * so callers need no checked handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException $$e$$) {
            throw new NoClassDefFoundError($$e$$.getMessage());
        }
    }
    
    /**
     * Its state field starts at 0, meaning no known attribute is currently open; the comment on
     * enterAttribute describes the odd and even states.
     */
    public static class Unmarshaller extends ContentHandlerEx
    {
        
        /**
         * The object being filled; text writes straight into its protected fields without using
         * the setters.
         */
        private final SCOPETypeImpl impl;
        
        /**
         * Passes the shared unmarshalling context up to ContentHandlerEx, which supplies the state
         * field and the revert and error helpers used below.
         */
        public Unmarshaller(SCOPETypeImpl impl, UnmarshallingContext context) {
            super(context, "---------------");
            this.impl = impl;
        }
        
        /**
         * Names the object this handler fills for the base class.
         */
        protected UnmarshallableObject owner() {
            return impl;
        }
        
        public void enterElement(String ___uri, String ___local, Attributes __atts)throws UnreportedException {
            // The scope type has no child elements, so any element start seen in state 0 belongs
            // to the parent. In any other state the event goes to the base class.
            switch (state) {
                case  0 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                default:
                    super.enterElement(___uri, ___local, __atts);
                    break;
            }
        }
        
        public void leaveElement(String ___uri, String ___local)throws UnreportedException {
            // An element end in state 0 means the scope element itself or its parent is closing,
            // so control goes back to the parent handler.
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                default:
                    super.leaveElement(___uri, ___local);
                    break;
            }
        }
        
        // Odd states wait for an attribute's text, the following even state for its end.
        public void enterAttribute(String ___uri, String ___local)throws UnreportedException {
            // Only state 0 opens an attribute. Each known name has its own odd state, so text can
            // tell which field to fill. An unknown name is handed to the parent.
            switch (state) {
                case  0 :
                    // The seven tests check distinct names, so the order they are tried in has no
                    // effect on the result.
                    if (("" == ___uri)&&("METHOD" == ___local)) {
                        state = 5;
                        return ;
                    }
                    if (("" == ___uri)&&("ASSOCIATION" == ___local)) {
                        state = 3;
                        return ;
                    }
                    if (("" == ___uri)&&("INDICATION" == ___local)) {
                        state = 7;
                        return ;
                    }
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        state = 13;
                        return ;
                    }
                    if (("" == ___uri)&&("REFERENCE" == ___local)) {
                        state = 11;
                        return ;
                    }
                    if (("" == ___uri)&&("PARAMETER" == ___local)) {
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
                        state = 9;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }
        
        public void leaveAttribute(String ___uri, String ___local)throws UnreportedException {
            // An attribute end is accepted only in the even state matching that attribute's name.
            // Example: after CLASS text, state is 14, and leaving CLASS calls goto0, while leaving
            // any other name in state 14 falls through to the base class.
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2 :
                    if (("" == ___uri)&&("PARAMETER" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("ASSOCIATION" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("METHOD" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  8 :
                    if (("" == ___uri)&&("INDICATION" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  10 :
                    if (("" == ___uri)&&("PROPERTY" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  12 :
                    if (("" == ___uri)&&("REFERENCE" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  14 :
                    if (("" == ___uri)&&("CLASS" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            // Reached for any state without a case and for any even state whose name did not
            // match.
            super.leaveAttribute(___uri, ___local);
        }
        
        public void text(String value)throws UnreportedException {
            // The outer catch turns any runtime failure, including one from handing text back to
            // the parent, into a call to handleUnexpectedTextException.
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        break;
                    case  1 :
                        try {
                            // Collapsing trims leading and trailing whitespace and reduces inner
                            // runs to single spaces. Example: "  true  " is stored as "true".
                            value = WhiteSpaceProcessor.collapse(value);
                            impl._PARAMETER = value;
                        } catch (Exception $$e$$) {
                            handleParseConversionException($$e$$);
                        }
                        // The move to the even state happens whether or not the conversion threw,
                        // so the following leaveAttribute still matches.
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            value = WhiteSpaceProcessor.collapse(value);
                            impl._ASSOCIATION = value;
                        } catch (Exception $$e$$) {
                            handleParseConversionException($$e$$);
                        }
                        state = 4;
                        return ;
                    case  5 :
                        try {
                            value = WhiteSpaceProcessor.collapse(value);
                            impl._METHOD = value;
                        } catch (Exception $$e$$) {
                            handleParseConversionException($$e$$);
                        }
                        state = 6;
                        return ;
                    case  7 :
                        try {
                            value = WhiteSpaceProcessor.collapse(value);
                            impl._INDICATION = value;
                        } catch (Exception $$e$$) {
                            handleParseConversionException($$e$$);
                        }
                        state = 8;
                        return ;
                    case  9 :
                        try {
                            value = WhiteSpaceProcessor.collapse(value);
                            impl._PROPERTY = value;
                        } catch (Exception $$e$$) {
                            handleParseConversionException($$e$$);
                        }
                        state = 10;
                        return ;
                    case  11 :
                        try {
                            value = WhiteSpaceProcessor.collapse(value);
                            impl._REFERENCE = value;
                        } catch (Exception $$e$$) {
                            handleParseConversionException($$e$$);
                        }
                        state = 12;
                        return ;
                    case  13 :
                        try {
                            value = WhiteSpaceProcessor.collapse(value);
                            impl._CLASS = value;
                        } catch (Exception $$e$$) {
                            handleParseConversionException($$e$$);
                        }
                        state = 14;
                        return ;
                }
            } catch (RuntimeException e) {
                // Text in any even state finds no case in the switch and leaves both the fields
                // and the state unchanged.
                handleUnexpectedTextException(value, e);
            }
        }
        
        // Back to the initial state, then consume the next pending known attribute, if any.
        private void goto0()throws UnreportedException {
            // The reset must come first, so that the next attribute consumed is seen while the
            // handler is in state 0.
            state = 0;
            int idx;
            // Each call consumes at most one pending attribute: the first one found, in the same
            // order that serializeAttributes writes them. A negative index means the attribute is
            // not pending.
            if ((idx = context.getAttribute("", "INDICATION"))>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            if ((idx = context.getAttribute("", "PROPERTY"))>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            if ((idx = context.getAttribute("", "CLASS"))>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            if ((idx = context.getAttribute("", "ASSOCIATION"))>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            if ((idx = context.getAttribute("", "PARAMETER"))>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            if ((idx = context.getAttribute("", "REFERENCE"))>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            if ((idx = context.getAttribute("", "METHOD"))>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }
        
    }
    
}
