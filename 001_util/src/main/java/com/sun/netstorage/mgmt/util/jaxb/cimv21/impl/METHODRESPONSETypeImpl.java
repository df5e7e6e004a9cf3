/*
 * Maps a METHODRESPONSE XML element to a Java object and back: a NAME attribute plus ERROR,
 * RETURNVALUE and PARAMVALUE content. Reading is done by the nested Unmarshaller, a state machine
 * fed element, attribute and text events. It stores NAME itself and hands each child's content to
 * a spawned RETURNVALUETypeImpl, PARAMVALUETypeImpl or ERRORTypeImpl handler, which returns
 * control through leaveChild. Writing runs the other way, through serializeAttributes and
 * serializeElements on an XMLSerializer. Implementation classes are loaded by name on first use
 * and cached in static fields shared by every instance, and a grammar read once at class load
 * backs createRawValidator.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.ERRORType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODRESPONSEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.RETURNVALUEType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Plays four roles for the binding runtime (bound interface, unmarshalling target, serializable,
 * validatable), and all of them read or write the same four content fields below.
 */
public class METHODRESPONSETypeImpl implements METHODRESPONSEType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Value of the NAME attribute, set by the unmarshaller's text handler and written out by
     * serializeAttributes.
     */
    protected String _NAME;
    /**
     * Ordered PARAMVALUE children; serialization walks them by index in list order.
     */
    protected ListImpl _PARAMVALUE;
    protected ERRORType _ERROR;
    protected RETURNVALUEType _RETURNVALUE;
    /**
     * Grammar shared by all instances, built once in the static block and wrapped anew by each
     * createRawValidator call.
     */
    private static final Grammar schemaFragment;
    /**
     * Lazily filled cache for a Class object, loaded by name on first need; a null value means
     * "not loaded yet".
     */
    static Class primaryInterfaceClass;
    static Class returnValueTypeImplClass;
    static Class paramValueTypeImplClass;
    static Class errorTypeImplClass;

    public METHODRESPONSETypeImpl()
    {
        // Starts as an empty list rather than null, so the size() calls in the serialize methods
        // and callers adding through getPARAMVALUE work on a fresh object.
        _PARAMVALUE = new ListImpl(new ArrayList());
    }

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        // The first call loads the interface by name and later calls reuse the cached Class;
        // getPrimaryInterface repeats this logic on the same field.
        if(primaryInterfaceClass == null)
        {
            primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODRESPONSEType");
        }
        return primaryInterfaceClass;
    }

    public String getNAME()
    {
        return _NAME;
    }

    public void setNAME(String value)
    {
        _NAME = value;
    }

    public ERRORType getERROR()
    {
        return _ERROR;
    }

    public void setERROR(ERRORType value)
    {
        _ERROR = value;
    }

    /**
     * Returns the field itself rather than a copy, so there is no setter and callers change the
     * PARAMVALUE content by editing this list.
     */
    public List getPARAMVALUE()
    {
        return _PARAMVALUE;
    }

    public RETURNVALUEType getRETURNVALUE()
    {
        return _RETURNVALUE;
    }

    public void setRETURNVALUE(RETURNVALUEType value)
    {
        _RETURNVALUE = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        // Each call makes a new handler bound to this object, so unmarshalled values land directly
        // in this instance's fields.
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer localctx1)
        throws SAXException
    {
        // i0 is the cursor into _PARAMVALUE and len0 its size, taken once before the loop; the
        // loop stops when i0 reaches len0.
        int i0 = 0;
        int len0 = _PARAMVALUE.size();
        // ERROR is written only when there are no PARAMVALUE entries and no RETURNVALUE; the else
        // branch handles the null-ERROR case, writing RETURNVALUE first and then each PARAMVALUE.
        if(_ERROR != null && _PARAMVALUE.size() == 0 && _RETURNVALUE == null)
        {
            // An object that is itself an Element writes its own start and end tags through
            // childAsElements. Anything else is wrapped here in an ERROR element, in the required
            // order: start tag, attributes, endAttributes, children, end tag.
            if(_ERROR instanceof Element)
            {
                localctx1.childAsElements((XMLSerializable)_ERROR);
            } else
            {
                localctx1.startElement("", "ERROR");
                localctx1.childAsAttributes((XMLSerializable)_ERROR);
                localctx1.endAttributes();
                localctx1.childAsElements((XMLSerializable)_ERROR);
                localctx1.endElement();
            }
        } else
        if(_ERROR == null)
        {
            if(_RETURNVALUE != null)
            {
                if(_RETURNVALUE instanceof Element)
                {
                    localctx1.childAsElements((XMLSerializable)_RETURNVALUE);
                } else
                {
                    localctx1.startElement("", "RETURNVALUE");
                    localctx1.childAsAttributes((XMLSerializable)_RETURNVALUE);
                    localctx1.endAttributes();
                    localctx1.childAsElements((XMLSerializable)_RETURNVALUE);
                    localctx1.endElement();
                }
            }
            // Example: with two PARAMVALUE entries, i0 goes 0 to 1 to 2 and two elements are
            // emitted. i0 advances exactly once per pass, inside the childAsElements call.
            while(i0 != len0) 
                if(_PARAMVALUE.get(i0) instanceof Element)
                {
                    localctx1.childAsElements((XMLSerializable)_PARAMVALUE.get(i0++));
                } else
                {
                    localctx1.startElement("", "PARAMVALUE");
                    // idx_2 is a copy of i0, so the attribute pass reads the same entry without
                    // moving the cursor before the element pass.
                    int idx_2 = i0;
                    localctx1.childAsAttributes((XMLSerializable)_PARAMVALUE.get(idx_2++));
                    localctx1.endAttributes();
                    localctx1.childAsElements((XMLSerializable)_PARAMVALUE.get(i0++));
                    localctx1.endElement();
                }
        }
    }

    public void serializeAttributes(XMLSerializer localctx1)
        throws SAXException
    {
        int i0 = 0;
        int len0 = _PARAMVALUE.size();
        // NAME is always emitted as an attribute. A conversion failure while writing the text is
        // routed to Util.handlePrintConversionException instead of propagating, and the attribute
        // is still closed.
        localctx1.startAttribute("", "NAME");
        try
        {
            localctx1.text(_NAME);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, localctx1);
        }
        localctx1.endAttribute();
    }

    public void serializeAttributeBodies(XMLSerializer localctx1)
        throws SAXException
    {
        int i0 = 0;
        int len0 = _PARAMVALUE.size();
    }

    public Class getPrimaryInterface()
    {
        if(primaryInterfaceClass == null)
        {
            primaryInterfaceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODRESPONSEType");
        }
        return primaryInterfaceClass;
    }

    public DocumentDeclaration createRawValidator()
    {
        // Each call wraps the shared grammar in a new REDocumentDeclaration, giving the validator
        // its own matching state.
        return new REDocumentDeclaration(schemaFragment);
    }

    static Class classForName(String className)
    {
        try
        {
            // Turns a missing class into NoClassDefFoundError, an unchecked error, so callers such
            // as the lazy caches need no throws clause.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static 
    {
        // Runs once when the class loads; the explicit nulls mark each class cache as not yet
        // loaded, so the first use triggers classForName.
        schemaFragment = SchemaDeserializer.deserialize("");
        primaryInterfaceClass = null;
        returnValueTypeImplClass = null;
        paramValueTypeImplClass = null;
        errorTypeImplClass = null;
    }

    // State machine that unmarshals the ERROR, RETURNVALUE and PARAMVALUE children and the NAME attribute.
    public static class Unmarshaller extends ContentHandlerEx
    {

        /**
         * Object that every handler method fills; owner() exposes it to the runtime.
         */
        private final METHODRESPONSETypeImpl impl;

        protected UnmarshallableObject owner()
        {
            return impl;
        }

        public Unmarshaller(METHODRESPONSETypeImpl impl, UnmarshallingContext context)
        {
            super(context, "---------");
            this.impl = impl;
        }

        /**
         * States used below: 0 is between children of METHODRESPONSE; 1 is inside RETURNVALUE
         * awaiting its value element; 3 is inside PARAMVALUE; 5 is inside ERROR; 2, 4 and 6 wait
         * for the matching end tag after a child handler returns; 7 and 8 bracket the NAME
         * attribute's text.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(state)
            {
            case 0:
                // Names are compared by reference with string literals, so a match needs the
                // interned string instances from the runtime. Attributes are pushed so the
                // state-entry helpers can look up and consume them.
                if("" == ___uri && "ERROR" == ___local)
                {
                    context.pushAttributes(__atts);
                    enterErrorState();
                } else
                if("" == ___uri && "RETURNVALUE" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 1;
                } else
                if("" == ___uri && "PARAMVALUE" == ___local)
                {
                    context.pushAttributes(__atts);
                    enterParamValueState();
                } else
                {
                    // An element not recognised in state 0 is passed back to the parent handler,
                    // ending this element's content.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                }
                return;

            case 1:
                if("" == ___uri && "VALUE.REFARRAY" == ___local)
                {
                    // All four value element kinds spawn a RETURNVALUETypeImpl handler for the
                    // same element. The runtime returns through leaveChild with state 2, where
                    // only the RETURNVALUE end tag is accepted.
                    impl._RETURNVALUE = (RETURNVALUETypeImpl)spawnChildFromEnterElement((returnValueTypeImplClass == null? (returnValueTypeImplClass = METHODRESPONSETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.RETURNVALUETypeImpl")) : returnValueTypeImplClass), 2, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "VALUE" == ___local)
                {
                    impl._RETURNVALUE = (RETURNVALUETypeImpl)spawnChildFromEnterElement((returnValueTypeImplClass == null? (returnValueTypeImplClass = METHODRESPONSETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.RETURNVALUETypeImpl")) : returnValueTypeImplClass), 2, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "VALUE.ARRAY" == ___local)
                {
                    impl._RETURNVALUE = (RETURNVALUETypeImpl)spawnChildFromEnterElement((returnValueTypeImplClass == null? (returnValueTypeImplClass = METHODRESPONSETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.RETURNVALUETypeImpl")) : returnValueTypeImplClass), 2, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "VALUE.REFERENCE" == ___local)
                {
                    impl._RETURNVALUE = (RETURNVALUETypeImpl)spawnChildFromEnterElement((returnValueTypeImplClass == null? (returnValueTypeImplClass = METHODRESPONSETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.RETURNVALUETypeImpl")) : returnValueTypeImplClass), 2, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 3:
                if("" == ___uri && "VALUE.ARRAY" == ___local)
                {
                    // Each recognised value element appends a new PARAMVALUETypeImpl to the list.
                    // Several PARAMVALUE elements therefore give several entries in document
                    // order.
                    impl._PARAMVALUE.add((PARAMVALUETypeImpl)spawnChildFromEnterElement((paramValueTypeImplClass == null? (paramValueTypeImplClass = METHODRESPONSETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUETypeImpl")) : paramValueTypeImplClass), 4, ___uri, ___local, __atts));
                    return;
                }
                if("" == ___uri && "VALUE.REFERENCE" == ___local)
                {
                    impl._PARAMVALUE.add((PARAMVALUETypeImpl)spawnChildFromEnterElement((paramValueTypeImplClass == null? (paramValueTypeImplClass = METHODRESPONSETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUETypeImpl")) : paramValueTypeImplClass), 4, ___uri, ___local, __atts));
                    return;
                }
                if("" == ___uri && "VALUE" == ___local)
                {
                    impl._PARAMVALUE.add((PARAMVALUETypeImpl)spawnChildFromEnterElement((paramValueTypeImplClass == null? (paramValueTypeImplClass = METHODRESPONSETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUETypeImpl")) : paramValueTypeImplClass), 4, ___uri, ___local, __atts));
                    return;
                }
                if("" == ___uri && "VALUE.REFARRAY" == ___local)
                {
                    impl._PARAMVALUE.add((PARAMVALUETypeImpl)spawnChildFromEnterElement((paramValueTypeImplClass == null? (paramValueTypeImplClass = METHODRESPONSETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUETypeImpl")) : paramValueTypeImplClass), 4, ___uri, ___local, __atts));
                    return;
                }
                break;
            }
            // Any combination not handled above goes to the superclass handler.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 2:
                if("" == ___uri && "RETURNVALUE" == ___local)
                {
                    // Popping the child's attributes before goto0 means goto0 looks at this
                    // element's own attribute set for NAME.
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;

            case 4:
                if("" == ___uri && "PARAMVALUE" == ___local)
                {
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;

            case 6:
                if("" == ___uri && "ERROR" == ___local)
                {
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;

            case 0:
                // An end tag in state 0 closes METHODRESPONSE itself, so control returns to the
                // parent handler.
                revertToParentFromLeaveElement(___uri, ___local);
                return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 0:
                if("" == ___uri && "NAME" == ___local)
                {
                    // State 7 makes the next text event store the attribute value into _NAME.
                    state = 7;
                } else
                {
                    revertToParentFromEnterAttribute(___uri, ___local);
                }
                return;

            case 5:
                if("" == ___uri && "CODE" == ___local)
                {
                    // Either ERROR attribute starts an ERRORTypeImpl handler that takes over from
                    // that attribute on, coming back with state 6.
                    impl._ERROR = (ERRORTypeImpl)spawnChildFromEnterAttribute((errorTypeImplClass == null? (errorTypeImplClass = METHODRESPONSETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORTypeImpl")) : errorTypeImplClass), 6, ___uri, ___local);
                    return;
                }
                if("" == ___uri && "DESCRIPTION" == ___local)
                {
                    impl._ERROR = (ERRORTypeImpl)spawnChildFromEnterAttribute((errorTypeImplClass == null? (errorTypeImplClass = METHODRESPONSETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORTypeImpl")) : errorTypeImplClass), 6, ___uri, ___local);
                    return;
                }
                break;

            case 3:
                if("" == ___uri && "NAME" == ___local)
                {
                    // A NAME attribute inside PARAMVALUE belongs to the parameter, not to this
                    // object, so it is delegated to a new PARAMVALUETypeImpl rather than stored in
                    // _NAME.
                    impl._PARAMVALUE.add((PARAMVALUETypeImpl)spawnChildFromEnterAttribute((paramValueTypeImplClass == null? (paramValueTypeImplClass = METHODRESPONSETypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUETypeImpl")) : paramValueTypeImplClass), 4, ___uri, ___local));
                    return;
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 8:
                if("" == ___uri && "NAME" == ___local)
                {
                    // After the NAME value is read, goto0 returns to state 0 and checks the pushed
                    // attributes again for NAME.
                    goto0();
                    return;
                }
                break;

            case 0:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try
            {
                switch(state)
                {
                // Stores the raw text as NAME with no conversion, then moves to state 8 so only
                // the NAME attribute end is accepted. Text in states other than 7 and 0 is ignored
                // by this switch.
                case 7:
                    try
                    {
                        impl._NAME = value;
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 8;
                    return;

                case 0:
                    revertToParentFromText(value);
                    return;
                }
            }
            catch(RuntimeException e)
            {
                // Runtime exceptions from the handlers above are reported through
                // handleUnexpectedTextException instead of escaping to the caller.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Child handlers resume this one at the state given when they were spawned (2, 4 or
            // 6); any other value goes to the superclass.
            switch(nextState)
            {
            case 2:
                state = 2;
                return;

            case 4:
                state = 4;
                return;

            case 6:
                state = 6;
                return;
            }
            super.leaveChild(nextState);
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            // The do/while(true) runs at most once: if NAME is still among the pushed attributes
            // it is consumed and the method returns, otherwise it falls out with state 0.
            int idx = context.getAttribute("", "NAME");
            do
            {
                if(idx < 0)
                    break;
                context.consumeAttribute(idx);
                return;
            } while(true);
        }

        private void enterErrorState()
            throws UnreportedException
        {
            // Consuming CODE returns at once, so DESCRIPTION is looked up only when CODE is
            // absent; either one reaches enterAttribute in state 5 and spawns the ERROR handler.
            state = 5;
            int idx = context.getAttribute("", "CODE");
            do
            {
                if(idx < 0)
                    break;
                context.consumeAttribute(idx);
                return;
            } while(true);
            idx = context.getAttribute("", "DESCRIPTION");
            do
            {
                if(idx < 0)
                    break;
                context.consumeAttribute(idx);
                return;
            } while(true);
        }

        private void enterParamValueState()
            throws UnreportedException
        {
            // If the PARAMVALUE element has a NAME attribute it is consumed here, so the
            // PARAMVALUETypeImpl handler is created from enterAttribute in state 3.
            state = 3;
            int idx = context.getAttribute("", "NAME");
            do
            {
                if(idx < 0)
                    break;
                context.consumeAttribute(idx);
                return;
            } while(true);
        }
    }

}
