/*
 * Maps the CIM element to a Java object and back. The object holds a DECLARATION or a MESSAGE
 * child plus the CIMVERSION and DTDVERSION attribute strings. serializeAttributes and
 * serializeElements write these values through an XMLSerializer. The nested Unmarshaller is an
 * event-driven state machine that fills its owner's fields as elements, attributes and text
 * arrive, hands the contents of DECLARATION and MESSAGE to DECLARATIONTypeImpl and MESSAGETypeImpl
 * handlers, and resumes when they return. Implementation classes are resolved by name once and
 * cached in static fields shared by the outer class and the Unmarshaller.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CIMType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATIONType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGEType;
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

public class CIMTypeImpl implements CIMType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public DECLARATIONType getDECLARATION()
    {
        return _DECLARATION;
    }

    public void setDECLARATION(DECLARATIONType value)
    {
        _DECLARATION = value;
    }

    public MESSAGEType getMESSAGE()
    {
        return _MESSAGE;
    }

    public void setMESSAGE(MESSAGEType value)
    {
        _MESSAGE = value;
    }

    public String getDTDVERSION()
    {
        return _DTDVERSION;
    }

    public void setDTDVERSION(String value)
    {
        _DTDVERSION = value;
    }

    public String getCIMVERSION()
    {
        return _CIMVERSION;
    }

    public void setCIMVERSION(String value)
    {
        _CIMVERSION = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so everything it parses is written
     * into this object's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(this, context);
    }

    /**
     * Resolves the CIMType interface on first use and caches it in cimTypeClass;
     * getPrimaryInterface repeats the same lookup and shares the same cache.
     */
    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        if(cimTypeClass == null)
            cimTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.CIMType");
        return cimTypeClass;
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes at most one child element: MESSAGE when only _MESSAGE is set, DECLARATION when only
     * _DECLARATION is set. If both are set, or neither, no child is written. For example, with
     * _MESSAGE non-null and _DECLARATION null, only the MESSAGE branch runs.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if(_MESSAGE != null && _DECLARATION == null)
            if(_MESSAGE instanceof Element)
                context.childAsElements((XMLSerializable)_MESSAGE);
            else
            {
                // A child that is not an Element has no tag of its own, so the wrapper tag is
                // opened here. Its attributes must be emitted before endAttributes and its content
                // after it, and endElement closes the tag.
                context.startElement("", "MESSAGE");
                context.childAsAttributes((XMLSerializable)_MESSAGE);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_MESSAGE);
                context.endElement();
            }
        else
        if(_MESSAGE == null && _DECLARATION != null)
            if(_DECLARATION instanceof Element)
                context.childAsElements((XMLSerializable)_DECLARATION);
            else
            {
                context.startElement("", "DECLARATION");
                context.childAsAttributes((XMLSerializable)_DECLARATION);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_DECLARATION);
                context.endElement();
            }
    }

    /**
     * Emits CIMVERSION first and then DTDVERSION. Each value is written inside its own try so that
     * a conversion failure is passed to Util.handlePrintConversionException, and endAttribute
     * still runs to keep each start/end pair balanced.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "CIMVERSION");
        try
        {
            context.text(_CIMVERSION);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "DTDVERSION");
        try
        {
            context.text(_DTDVERSION);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * The type has no attribute-body content to write, so this method does nothing.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface()
    {
        if(cimTypeClass == null)
            cimTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.CIMType");
        return cimTypeClass;
    }

    /**
     * Builds a validator over the static schemaFragment grammar; each call wraps it in a new
     * REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * _DECLARATION and _MESSAGE are alternatives: the serializer writes one only when the other is
     * null. The Unmarshaller fills whichever element it meets.
     */
    protected DECLARATIONType _DECLARATION;
    protected MESSAGEType _MESSAGE;
    protected String _DTDVERSION;
    protected String _CIMVERSION;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Lazily filled caches of resolved classes, set on first use by the outer class or by the
     * Unmarshaller's spawn calls.
     */
    static Class cimTypeClass;
    static Class declarationTypeImplClass;
    static Class messageTypeImplClass;

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, so that callers,
     * including the inline expressions in the Unmarshaller, need not declare or catch it.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * States: 0 means the element is open and waiting for attributes or a child. States 1 and 2
     * mean a CIMVERSION value is expected, then stored; states 8 and 9 mean the same for
     * DTDVERSION. In state 3 the handler is inside MESSAGE, and in state 4 the MESSAGE body is
     * done. In state 6 it is inside DECLARATION, and in state 7 the DECLARATION content is done.
     * State 5 means finished, and every further event is handed back to the parent handler.
     */
    public static class Unmarshaller extends ContentHandlerEx
    {

        /**
         * The owner is the object whose fields this handler fills; owner() exposes it to the base
         * class.
         */
        public Unmarshaller(CIMTypeImpl owner, UnmarshallingContext context)
        {
            super(context, "----------");
            this.owner = owner;
        }

        protected UnmarshallableObject owner()
        {
            return owner;
        }

        /**
         * Names are compared with ==, so the uri and local strings passed in must be the very
         * instances of the literals, such as interned strings. Equal but distinct strings match no
         * branch.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(this.state)
            {
            // Attributes of the child element are pushed onto the context so that goto3 and the
            // spawned handlers can look them up. The matching popAttributes happens in
            // leaveElement.
            case 0: // '\0'
                if("" == ___uri && "DECLARATION" == ___local)
                {
                    context.pushAttributes(__atts);
                    this.state = 6;
                    return;
                }
                if("" == ___uri && "MESSAGE" == ___local)
                {
                    context.pushAttributes(__atts);
                    // Entering MESSAGE goes to state 3 and may at once consume a pending ID or
                    // PROTOCOLVERSION attribute.
                    goto3();
                    return;
                }
                break;

            // All eight accepted body elements are handled alike. Each spawns a MESSAGETypeImpl
            // handler for the element just entered, stores the new object in _MESSAGE, and asks to
            // resume in state 4.
            case 3: // '\003'
                if("" == ___uri && "MULTIEXPRSP" == ___local)
                {
                    // The conditional expression reuses messageTypeImplClass when it is already
                    // resolved; otherwise it resolves the class through classForName and caches
                    // it.
                    owner._MESSAGE = (MESSAGETypeImpl)spawnChildFromEnterElement((CIMTypeImpl.messageTypeImplClass != null) ? CIMTypeImpl.messageTypeImplClass : (CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGETypeImpl")), 4, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "MULTIRSP" == ___local)
                {
                    owner._MESSAGE = (MESSAGETypeImpl)spawnChildFromEnterElement((CIMTypeImpl.messageTypeImplClass != null) ? CIMTypeImpl.messageTypeImplClass : (CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGETypeImpl")), 4, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "SIMPLEEXPREQ" == ___local)
                {
                    owner._MESSAGE = (MESSAGETypeImpl)spawnChildFromEnterElement((CIMTypeImpl.messageTypeImplClass != null) ? CIMTypeImpl.messageTypeImplClass : (CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGETypeImpl")), 4, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "MULTIREQ" == ___local)
                {
                    owner._MESSAGE = (MESSAGETypeImpl)spawnChildFromEnterElement((CIMTypeImpl.messageTypeImplClass != null) ? CIMTypeImpl.messageTypeImplClass : (CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGETypeImpl")), 4, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "MULTIEXPREQ" == ___local)
                {
                    owner._MESSAGE = (MESSAGETypeImpl)spawnChildFromEnterElement((CIMTypeImpl.messageTypeImplClass != null) ? CIMTypeImpl.messageTypeImplClass : (CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGETypeImpl")), 4, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "SIMPLEREQ" == ___local)
                {
                    owner._MESSAGE = (MESSAGETypeImpl)spawnChildFromEnterElement((CIMTypeImpl.messageTypeImplClass != null) ? CIMTypeImpl.messageTypeImplClass : (CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGETypeImpl")), 4, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "SIMPLEEXPRSP" == ___local)
                {
                    owner._MESSAGE = (MESSAGETypeImpl)spawnChildFromEnterElement((CIMTypeImpl.messageTypeImplClass != null) ? CIMTypeImpl.messageTypeImplClass : (CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGETypeImpl")), 4, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "SIMPLERSP" == ___local)
                {
                    owner._MESSAGE = (MESSAGETypeImpl)spawnChildFromEnterElement((CIMTypeImpl.messageTypeImplClass != null) ? CIMTypeImpl.messageTypeImplClass : (CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGETypeImpl")), 4, ___uri, ___local, __atts);
                    return;
                }
                break;

            // Once the child is complete, any further element belongs to the parent, so control is
            // given back together with the event.
            case 5: // '\005'
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;

            // Any of the three group elements starts DECLARATION content. A DECLARATIONTypeImpl
            // handler is spawned with resume state 7.
            case 6: // '\006'
                if("" == ___uri && "DECLGROUP.WITHPATH" == ___local)
                {
                    owner._DECLARATION = (DECLARATIONTypeImpl)spawnChildFromEnterElement((CIMTypeImpl.declarationTypeImplClass != null) ? CIMTypeImpl.declarationTypeImplClass : (CIMTypeImpl.declarationTypeImplClass = CIMTypeImpl.declarationTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLARATIONTypeImpl")), 7, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "DECLGROUP.WITHNAME" == ___local)
                {
                    owner._DECLARATION = (DECLARATIONTypeImpl)spawnChildFromEnterElement((CIMTypeImpl.declarationTypeImplClass != null) ? CIMTypeImpl.declarationTypeImplClass : (CIMTypeImpl.declarationTypeImplClass = CIMTypeImpl.declarationTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLARATIONTypeImpl")), 7, ___uri, ___local, __atts);
                    return;
                }
                if("" == ___uri && "DECLGROUP" == ___local)
                {
                    owner._DECLARATION = (DECLARATIONTypeImpl)spawnChildFromEnterElement((CIMTypeImpl.declarationTypeImplClass != null) ? CIMTypeImpl.declarationTypeImplClass : (CIMTypeImpl.declarationTypeImplClass = CIMTypeImpl.declarationTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLARATIONTypeImpl")), 7, ___uri, ___local, __atts);
                    return;
                }
                break;
            }
            // Elements that no case accepts go to the base class, which decides how to report
            // them.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            // State 4 is reached only through leaveChild(4). Closing MESSAGE then pops the
            // attributes pushed on entry and marks this element finished.
            case 4: // '\004'
                if("" == ___uri && "MESSAGE" == ___local)
                {
                    context.popAttributes();
                    state = 5;
                    return;
                }
                break;

            case 5: // '\005'
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            case 6: // '\006'
                // Leaving DECLARATION while still in state 6 means no group element appeared. A
                // DECLARATIONTypeImpl handler is still spawned from this event with resume state
                // 7, so _DECLARATION receives an object even for an empty DECLARATION.
                if("" == ___uri && "DECLARATION" == ___local)
                {
                    owner._DECLARATION = (DECLARATIONTypeImpl)spawnChildFromLeaveElement((CIMTypeImpl.declarationTypeImplClass != null) ? CIMTypeImpl.declarationTypeImplClass : (CIMTypeImpl.declarationTypeImplClass = CIMTypeImpl.declarationTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLARATIONTypeImpl")), 7, ___uri, ___local);
                    return;
                }
                break;

            // After the DECLARATION content returns, closing the tag pops its attributes and moves
            // to the finished state 5.
            case 7: // '\007'
                if("" == ___uri && "DECLARATION" == ___local)
                {
                    context.popAttributes();
                    state = 5;
                    return;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * In state 0 the two attribute names select which text state receives the next value: 1
         * for CIMVERSION and 8 for DTDVERSION.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 0: // '\0'
                if("" == ___uri && "CIMVERSION" == ___local)
                {
                    state = 1;
                    return;
                }
                if("" == ___uri && "DTDVERSION" == ___local)
                {
                    state = 8;
                    return;
                }
                break;

            // ID and PROTOCOLVERSION on MESSAGE belong to the MESSAGE object, so a MESSAGETypeImpl
            // handler is spawned here to read them. It resumes in state 4.
            case 3: // '\003'
                if("" == ___uri && "ID" == ___local)
                {
                    owner._MESSAGE = (MESSAGETypeImpl)spawnChildFromEnterAttribute((CIMTypeImpl.messageTypeImplClass != null) ? CIMTypeImpl.messageTypeImplClass : (CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGETypeImpl")), 4, ___uri, ___local);
                    return;
                }
                if("" == ___uri && "PROTOCOLVERSION" == ___local)
                {
                    owner._MESSAGE = (MESSAGETypeImpl)spawnChildFromEnterAttribute((CIMTypeImpl.messageTypeImplClass != null) ? CIMTypeImpl.messageTypeImplClass : (CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.messageTypeImplClass = CIMTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGETypeImpl")), 4, ___uri, ___local);
                    return;
                }
                break;

            case 5: // '\005'
                revertToParentFromEnterAttribute(___uri, ___local);
                return;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * States 2 and 9 are reached only after text has stored a value. Closing the attribute
         * calls goto0, which picks up the other version attribute if it is still pending.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 2: // '\002'
                if("" == ___uri && "CIMVERSION" == ___local)
                {
                    goto0();
                    return;
                }
                break;

            case 5: // '\005'
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;

            case 9: // '\t'
                if("" == ___uri && "DTDVERSION" == ___local)
                {
                    goto0();
                    return;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Only states 1 and 8 store text, and state 5 forwards it to the parent. In any other
         * state text falls out of the switch and is dropped without action.
         */
        public void text(String value)
            throws UnreportedException
        {
            try
            {
                switch(state)
                {
                case 1: // '\001'
                    // A plain String assignment needs no conversion. The try keeps the same
                    // failure path as typed fields, and the state still advances afterwards.
                    try
                    {
                        owner._CIMVERSION = value;
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    return;

                case 5: // '\005'
                    revertToParentFromText(value);
                    return;

                case 8: // '\b'
                    try
                    {
                        owner._DTDVERSION = value;
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 9;
                    return;
                }
            }
            catch(RuntimeException e)
            {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * nextState is the resume state passed to a spawn call: 4 after a MESSAGE child and 7
         * after a DECLARATION child. Other values are delegated to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch(nextState)
            {
            case 4: // '\004'
                state = 4;
                return;

            case 7: // '\007'
                state = 7;
                return;
            }
            super.leaveChild(nextState);
        }

        /**
         * Sets state 3, then consumes the first of ID or PROTOCOLVERSION found among the pushed
         * attributes. The enterAttribute case 3 branches then handle that attribute.
         */
        private void goto3()
            throws UnreportedException
        {
            state = 3;
            int idx = context.getAttribute("", "ID");
            if(idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "PROTOCOLVERSION");
            if(idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }

        /**
         * Resets to state 0 and consumes at most one pending attribute, checking CIMVERSION before
         * DTDVERSION. Because the leaveAttribute handlers call goto0 again, a second version
         * attribute is picked up on the next pass.
         */
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "CIMVERSION");
            if(idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "DTDVERSION");
            if(idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }

        /**
         * The instance being filled. It is fixed at construction, and every assignment in this
         * handler targets its fields.
         */
        private final CIMTypeImpl owner;
    }


}
