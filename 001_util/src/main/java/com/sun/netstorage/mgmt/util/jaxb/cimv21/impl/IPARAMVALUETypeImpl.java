/*
 * Binds an XML element that carries a NAME attribute and one child chosen from nine forms (VALUE
 * text, VALUE.ARRAY, VALUE.REFERENCE, INSTANCENAME, CLASSNAME, QUALIFIER.DECLARATION, CLASS,
 * INSTANCE, VALUE.NAMEDINSTANCE) to a Java object and back. The parsed parts live in protected
 * fields exposed by plain getters and setters. serializeAttributes and serializeElements write
 * them out through an XMLSerializer. The nested Unmarshaller is an integer state machine driven by
 * enter, leave and text callbacks: it stores NAME and VALUE text itself and hands every other
 * child to a spawned unmarshaller of the matching Impl class, loaded by name once and cached in
 * static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERDECLARATIONType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDINSTANCEType;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IPARAMVALUETypeImpl
    implements IPARAMVALUEType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Exactly one of the nine child fields (every field except _NAME) is expected to be non-null;
     * serializeElements checks each combination and writes no child when none or more than one is
     * set. This one is assigned in state 13 from the child object spawned for the INSTANCENAME
     * element inside VALUE.NAMEDINSTANCE.
     */
    protected VALUENAMEDINSTANCEType _VALUENAMEDINSTANCE;
    /**
     * Value of this element's NAME attribute, written unconditionally by serializeAttributes and
     * filled by Unmarshaller.text in state 1, which is reached only through enterAttribute for
     * NAME in state 0.
     */
    protected String _NAME;
    /**
     * Assigned in state 17 when the first LOCALINSTANCEPATH, INSTANCENAME, INSTANCEPATH,
     * LOCALCLASSPATH, CLASSPATH or CLASSNAME element inside VALUE.REFERENCE spawns its child
     * unmarshaller.
     */
    protected VALUEREFERENCEType _VALUEREFERENCE;
    /**
     * Assigned in state 9 from the spawned CLASSTypeImpl, whichever comes first: a NAME or
     * SUPERCLASS attribute, or a METHOD, PROPERTY, PROPERTY.ARRAY, PROPERTY.REFERENCE or QUALIFIER
     * element.
     */
    protected CLASSType _CLASS;
    /**
     * Assigned in state 5, either from the first nested VALUE element or, for an empty
     * VALUE.ARRAY, from its closing tag, so an empty array still produces an object here.
     */
    protected VALUEARRAYType _VALUEARRAY;
    /**
     * Assigned in state 19 from the spawned INSTANCETypeImpl, started by a CLASSNAME attribute or
     * by a QUALIFIER, PROPERTY, PROPERTY.ARRAY or PROPERTY.REFERENCE element.
     */
    protected INSTANCEType _INSTANCE;
    /**
     * Assigned in state 11, where the NAME attribute of the CLASSNAME element starts the child
     * unmarshaller.
     */
    protected CLASSNAMEType _CLASSNAME;
    /**
     * Text content of a plain VALUE child, stored as received in state 3 without any conversion.
     */
    protected String _VALUE;
    /**
     * Assigned in state 15 from the spawned QUALIFIERDECLARATIONTypeImpl, started by any of its
     * eight attributes or by a SCOPE, VALUE.ARRAY or VALUE element.
     */
    protected QUALIFIERDECLARATIONType _QUALIFIERDECLARATION;
    /**
     * Assigned in state 7 from the spawned INSTANCENAMETypeImpl, started by a CLASSNAME attribute
     * or by a KEYBINDING, KEYVALUE or VALUE.REFERENCE element.
     */
    protected INSTANCENAMEType _INSTANCENAME;
    /**
     * Grammar built once when the class initializes and shared by every validator that
     * createRawValidator returns.
     */
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * These Class fields are filled lazily through loadClass on first need and reused afterwards;
     * a null field only means that lookup has not happened yet.
     */
    static Class iparamValueTypeClass;
    static Class valueReferenceTypeImplClass;
    static Class valueArrayTypeImplClass;
    static Class classTypeImplClass;
    static Class instanceNameTypeImplClass;
    static Class qualifierDeclarationTypeImplClass;
    static Class instanceTypeImplClass;
    static Class valueNamedInstanceTypeImplClass;
    static Class classNameTypeImplClass;

    /**
     * Returns the cached IPARAMVALUEType interface class, loading it on the first call; if that
     * class cannot be found, loadClass throws NoClassDefFoundError.
     */
    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        if (iparamValueTypeClass == null)
            return iparamValueTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUEType");
        else
            return iparamValueTypeClass;
    }

    /**
     * The accessors store and return references with no checks; the one-child rule is applied only
     * when serializeElements runs, not when a setter is called.
     */
    public VALUENAMEDINSTANCEType getVALUENAMEDINSTANCE()
    {
        return _VALUENAMEDINSTANCE;
    }

    public void setVALUENAMEDINSTANCE(VALUENAMEDINSTANCEType value)
    {
        _VALUENAMEDINSTANCE = value;
    }

    public String getNAME()
    {
        return _NAME;
    }

    public void setNAME(String value)
    {
        _NAME = value;
    }

    public VALUEREFERENCEType getVALUEREFERENCE()
    {
        return _VALUEREFERENCE;
    }

    public void setVALUEREFERENCE(VALUEREFERENCEType value)
    {
        _VALUEREFERENCE = value;
    }

    public CLASSType getCLASS()
    {
        return _CLASS;
    }

    public void setCLASS(CLASSType value)
    {
        _CLASS = value;
    }

    public VALUEARRAYType getVALUEARRAY()
    {
        return _VALUEARRAY;
    }

    public void setVALUEARRAY(VALUEARRAYType value)
    {
        _VALUEARRAY = value;
    }

    public INSTANCEType getINSTANCE()
    {
        return _INSTANCE;
    }

    public void setINSTANCE(INSTANCEType value)
    {
        _INSTANCE = value;
    }

    public CLASSNAMEType getCLASSNAME()
    {
        return _CLASSNAME;
    }

    public void setCLASSNAME(CLASSNAMEType value)
    {
        _CLASSNAME = value;
    }

    public String getVALUE()
    {
        return _VALUE;
    }

    public void setVALUE(String value)
    {
        _VALUE = value;
    }

    public QUALIFIERDECLARATIONType getQUALIFIERDECLARATION()
    {
        return _QUALIFIERDECLARATION;
    }

    public void setQUALIFIERDECLARATION(QUALIFIERDECLARATIONType value)
    {
        _QUALIFIERDECLARATION = value;
    }

    public INSTANCENAMEType getINSTANCENAME()
    {
        return _INSTANCENAME;
    }

    public void setINSTANCENAME(INSTANCENAMEType value)
    {
        _INSTANCENAME = value;
    }

    /**
     * Each call returns a new state machine bound to this object, so the parsed NAME, VALUE and
     * child objects are written straight into this object's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(this, context);
    }

    /**
     * Reports the bound interface rather than this implementation class, using the same lazy cache
     * as getPrimaryInterface.
     */
    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes the single child chosen by which field is non-null. Each branch requires its own
     * field to be set and all eight others to be null. With _VALUE = "5" and the rest null, the
     * output is <VALUE>5</VALUE>. Setting both _VALUE and _CLASS matches no branch, so no child is
     * written at all. _NAME takes no part in the choice.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_QUALIFIERDECLARATION == null && _VALUENAMEDINSTANCE == null && _VALUEARRAY == null && _VALUE != null && _INSTANCENAME == null && _VALUEREFERENCE == null && _CLASSNAME == null && _CLASS == null && _INSTANCE == null)
        {
            // A plain text child has no attributes, so endAttributes follows startElement
            // directly, before the text is written.
            context.startElement("", "VALUE");
            context.endAttributes();
            try
            {
                // Any exception while printing the text goes to
                // Util.handlePrintConversionException, together with this object and the
                // serializer; endElement runs afterwards only if that handler returns normally.
                context.text(_VALUE);
            }
            catch(Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        } else
        if (_QUALIFIERDECLARATION == null && _VALUENAMEDINSTANCE == null && _VALUEARRAY != null && _VALUE == null && _INSTANCENAME == null && _VALUEREFERENCE == null && _CLASSNAME == null && _CLASS == null && _INSTANCE == null)
        {
            // A child that is itself a javax.xml.bind.Element writes its own wrapper tag, so only
            // its content is requested. Otherwise this class opens VALUE.ARRAY itself, lets the
            // child emit its attributes before endAttributes closes the start tag, and then writes
            // the child's nested content.
            if (_VALUEARRAY instanceof javax.xml.bind.Element)
            {
                context.childAsElements((XMLSerializable)_VALUEARRAY);
            } else
            {
                // The call order matters: attributes are added between startElement and
                // endAttributes, and child content only after endAttributes.
                context.startElement("", "VALUE.ARRAY");
                context.childAsAttributes((XMLSerializable)_VALUEARRAY);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_VALUEARRAY);
                context.endElement();
            }
        } else
        if (_QUALIFIERDECLARATION == null && _VALUENAMEDINSTANCE == null && _VALUEARRAY == null && _VALUE == null && _INSTANCENAME == null && _VALUEREFERENCE != null && _CLASSNAME == null && _CLASS == null && _INSTANCE == null)
        {
            if (_VALUEREFERENCE instanceof javax.xml.bind.Element)
            {
                context.childAsElements((XMLSerializable)_VALUEREFERENCE);
            } else
            {
                context.startElement("", "VALUE.REFERENCE");
                context.childAsAttributes((XMLSerializable)_VALUEREFERENCE);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_VALUEREFERENCE);
                context.endElement();
            }
        } else
        if (_QUALIFIERDECLARATION == null && _VALUENAMEDINSTANCE == null && _VALUEARRAY == null && _VALUE == null && _INSTANCENAME != null && _VALUEREFERENCE == null && _CLASSNAME == null && _CLASS == null && _INSTANCE == null)
        {
            if (_INSTANCENAME instanceof javax.xml.bind.Element)
            {
                context.childAsElements((XMLSerializable)_INSTANCENAME);
            } else
            {
                context.startElement("", "INSTANCENAME");
                context.childAsAttributes((XMLSerializable)_INSTANCENAME);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_INSTANCENAME);
                context.endElement();
            }
        } else
        if (_QUALIFIERDECLARATION == null && _VALUENAMEDINSTANCE == null && _VALUEARRAY == null && _VALUE == null && _INSTANCENAME == null && _VALUEREFERENCE == null && _CLASSNAME != null && _CLASS == null && _INSTANCE == null)
        {
            if (_CLASSNAME instanceof javax.xml.bind.Element)
            {
                context.childAsElements((XMLSerializable)_CLASSNAME);
            } else
            {
                context.startElement("", "CLASSNAME");
                context.childAsAttributes((XMLSerializable)_CLASSNAME);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_CLASSNAME);
                context.endElement();
            }
        } else
        if (_QUALIFIERDECLARATION != null && _VALUENAMEDINSTANCE == null && _VALUEARRAY == null && _VALUE == null && _INSTANCENAME == null && _VALUEREFERENCE == null && _CLASSNAME == null && _CLASS == null && _INSTANCE == null)
        {
            if (_QUALIFIERDECLARATION instanceof javax.xml.bind.Element)
            {
                context.childAsElements((XMLSerializable)_QUALIFIERDECLARATION);
            } else
            {
                context.startElement("", "QUALIFIER.DECLARATION");
                context.childAsAttributes((XMLSerializable)_QUALIFIERDECLARATION);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_QUALIFIERDECLARATION);
                context.endElement();
            }
        } else
        if (_QUALIFIERDECLARATION == null && _VALUENAMEDINSTANCE == null && _VALUEARRAY == null && _VALUE == null && _INSTANCENAME == null && _VALUEREFERENCE == null && _CLASSNAME == null && _CLASS != null && _INSTANCE == null)
        {
            if (_CLASS instanceof javax.xml.bind.Element)
            {
                context.childAsElements((XMLSerializable)_CLASS);
            } else
            {
                context.startElement("", "CLASS");
                context.childAsAttributes((XMLSerializable)_CLASS);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_CLASS);
                context.endElement();
            }
        } else
        if (_QUALIFIERDECLARATION == null && _VALUENAMEDINSTANCE == null && _VALUEARRAY == null && _VALUE == null && _INSTANCENAME == null && _VALUEREFERENCE == null && _CLASSNAME == null && _CLASS == null && _INSTANCE != null)
        {
            if (_INSTANCE instanceof javax.xml.bind.Element)
            {
                context.childAsElements((XMLSerializable)_INSTANCE);
            } else
            {
                context.startElement("", "INSTANCE");
                context.childAsAttributes((XMLSerializable)_INSTANCE);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_INSTANCE);
                context.endElement();
            }
        } else
        if (_QUALIFIERDECLARATION == null && _VALUENAMEDINSTANCE != null && _VALUEARRAY == null && _VALUE == null && _INSTANCENAME == null && _VALUEREFERENCE == null && _CLASSNAME == null && _CLASS == null && _INSTANCE == null)
        {
            if (_VALUENAMEDINSTANCE instanceof javax.xml.bind.Element)
            {
                context.childAsElements((XMLSerializable)_VALUENAMEDINSTANCE);
            } else
            {
                context.startElement("", "VALUE.NAMEDINSTANCE");
                context.childAsAttributes((XMLSerializable)_VALUENAMEDINSTANCE);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_VALUENAMEDINSTANCE);
                context.endElement();
            }
        }
    }

    /**
     * Writes NAME for every object, whatever child is chosen. NAME is this element's only
     * attribute, which is why serializeAttributeBodies is empty. A print failure goes to
     * Util.handlePrintConversionException, after which endAttribute closes the attribute if the
     * handler returns.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "NAME");
        try
        {
            context.text(_NAME);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Nothing to add, because the single NAME attribute is written completely in
     * serializeAttributes.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing the iparamValueTypeClass cache.
     */
    public Class getPrimaryInterface()
    {
        if (iparamValueTypeClass == null)
            return iparamValueTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUEType");
        else
            return iparamValueTypeClass;
    }

    /**
     * Each call builds a new REDocumentDeclaration over the one shared static grammar.
     */
    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError and keeps the original message, so
     * the lazy lookups can sit inside expressions and field assignments without try blocks.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State machine for one element of this type. State 0 sits between parts: a NAME attribute
     * moves it to 1 and the attribute's text to 2. A VALUE child moves it to 3 and that child's
     * text to 4. Every complex child has an entry state (5, 7, 9, 11, 13, 15, 17 or 19), where its
     * first attribute or element spawns the Impl unmarshaller. Its exit state is one higher; there
     * the closing tag pops attributes and returns to 0. Anything unexpected in state 0 is handed
     * back to the parent.
     */
    public static class Unmarshaller extends ContentHandlerEx
    {

        /**
         * Object whose fields receive the parsed values; owner() also returns it.
         */
        private final IPARAMVALUETypeImpl impl;

        public Unmarshaller(IPARAMVALUETypeImpl impl, UnmarshallingContext context)
        {
            super(context, "---------------------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner()
        {
            return impl;
        }

        /**
         * Dispatches start tags by state. In state 0, each recognised child pushes its attributes
         * so the entry states can look them up, and an unknown tag ends this object and goes to
         * the parent. In entry states, the first body tag spawns the child unmarshaller along with
         * the exit state to resume in. Tags that match nothing fall through to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state)
            {
            default:
                break;

            case 0:
                // VALUE needs no attribute lookup; state 3 simply waits for its text.
                if ("" == ___uri && "VALUE" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 3;
                    return;
                }
                if ("" == ___uri && "QUALIFIER.DECLARATION" == ___local)
                {
                    context.pushAttributes(__atts);
                    // Each goto helper sets the entry state and then looks for one of the child's
                    // attributes among those just pushed, because the child object may begin with
                    // an attribute rather than with a nested element.
                    goto15();
                    return;
                }
                if ("" == ___uri && "CLASSNAME" == ___local)
                {
                    context.pushAttributes(__atts);
                    goto11();
                    return;
                }
                if ("" == ___uri && "INSTANCE" == ___local)
                {
                    context.pushAttributes(__atts);
                    goto19();
                    return;
                }
                if ("" == ___uri && "CLASS" == ___local)
                {
                    context.pushAttributes(__atts);
                    goto9();
                    return;
                }
                if ("" == ___uri && "VALUE.NAMEDINSTANCE" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 13;
                    return;
                }
                if ("" == ___uri && "VALUE.REFERENCE" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 17;
                    return;
                }
                if ("" == ___uri && "INSTANCENAME" == ___local)
                {
                    context.pushAttributes(__atts);
                    goto7();
                    return;
                }
                if ("" == ___uri && "VALUE.ARRAY" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 5;
                    return;
                }
                // The tag is not a child of this element, so this object is complete and the tag
                // belongs to the enclosing handler.
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;

            case 9:
                if ("" == ___uri && "METHOD" == ___local)
                {
                    // The child starts on the current tag, so the METHOD, PROPERTY,
                    // PROPERTY.ARRAY, PROPERTY.REFERENCE or QUALIFIER tag that triggered it is its
                    // own first event, and this machine resumes in state 10. The same spawn is
                    // repeated for each tag that can open a CLASS body.
                    impl._CLASS = (CLASSTypeImpl)super.spawnChildFromEnterElement((classTypeImplClass != null ? classTypeImplClass : (classTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))), 10, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "PROPERTY.ARRAY" == ___local)
                {
                    impl._CLASS = (CLASSTypeImpl)super.spawnChildFromEnterElement((classTypeImplClass != null ? classTypeImplClass : (classTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))), 10, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "PROPERTY.REFERENCE" == ___local)
                {
                    impl._CLASS = (CLASSTypeImpl)super.spawnChildFromEnterElement((classTypeImplClass != null ? classTypeImplClass : (classTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))), 10, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "PROPERTY" == ___local)
                {
                    impl._CLASS = (CLASSTypeImpl)super.spawnChildFromEnterElement((classTypeImplClass != null ? classTypeImplClass : (classTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))), 10, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "QUALIFIER" == ___local)
                {
                    impl._CLASS = (CLASSTypeImpl)super.spawnChildFromEnterElement((classTypeImplClass != null ? classTypeImplClass : (classTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))), 10, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 17:
                if ("" == ___uri && "LOCALINSTANCEPATH" == ___local)
                {
                    // Each tag that can open a reference body spawns VALUEREFERENCETypeImpl with
                    // resume state 18. CLASSNAME and INSTANCENAME here belong to the reference and
                    // not to this element's own choices, because state 17 is reached only inside
                    // VALUE.REFERENCE.
                    impl._VALUEREFERENCE = (VALUEREFERENCETypeImpl)super.spawnChildFromEnterElement((valueReferenceTypeImplClass != null ? valueReferenceTypeImplClass : (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl"))), 18, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "INSTANCENAME" == ___local)
                {
                    impl._VALUEREFERENCE = (VALUEREFERENCETypeImpl)super.spawnChildFromEnterElement((valueReferenceTypeImplClass != null ? valueReferenceTypeImplClass : (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl"))), 18, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "INSTANCEPATH" == ___local)
                {
                    impl._VALUEREFERENCE = (VALUEREFERENCETypeImpl)super.spawnChildFromEnterElement((valueReferenceTypeImplClass != null ? valueReferenceTypeImplClass : (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl"))), 18, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "LOCALCLASSPATH" == ___local)
                {
                    impl._VALUEREFERENCE = (VALUEREFERENCETypeImpl)super.spawnChildFromEnterElement((valueReferenceTypeImplClass != null ? valueReferenceTypeImplClass : (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl"))), 18, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "CLASSPATH" == ___local)
                {
                    impl._VALUEREFERENCE = (VALUEREFERENCETypeImpl)super.spawnChildFromEnterElement((valueReferenceTypeImplClass != null ? valueReferenceTypeImplClass : (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl"))), 18, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "CLASSNAME" == ___local)
                {
                    impl._VALUEREFERENCE = (VALUEREFERENCETypeImpl)super.spawnChildFromEnterElement((valueReferenceTypeImplClass != null ? valueReferenceTypeImplClass : (valueReferenceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl"))), 18, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 19:
                if ("" == ___uri && "QUALIFIER" == ___local)
                {
                    // An instance body starts with QUALIFIER or a PROPERTY element, unless a
                    // CLASSNAME attribute already spawned the child; resume state is 20.
                    impl._INSTANCE = (INSTANCETypeImpl)super.spawnChildFromEnterElement((instanceTypeImplClass != null ? instanceTypeImplClass : (instanceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl"))), 20, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "PROPERTY.ARRAY" == ___local)
                {
                    impl._INSTANCE = (INSTANCETypeImpl)super.spawnChildFromEnterElement((instanceTypeImplClass != null ? instanceTypeImplClass : (instanceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl"))), 20, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "PROPERTY.REFERENCE" == ___local)
                {
                    impl._INSTANCE = (INSTANCETypeImpl)super.spawnChildFromEnterElement((instanceTypeImplClass != null ? instanceTypeImplClass : (instanceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl"))), 20, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "PROPERTY" == ___local)
                {
                    impl._INSTANCE = (INSTANCETypeImpl)super.spawnChildFromEnterElement((instanceTypeImplClass != null ? instanceTypeImplClass : (instanceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl"))), 20, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 5:
                if ("" == ___uri && "VALUE" == ___local)
                {
                    // The first nested VALUE starts the array child, which is then given the rest
                    // of the items; resume state is 6.
                    impl._VALUEARRAY = (VALUEARRAYTypeImpl)super.spawnChildFromEnterElement((valueArrayTypeImplClass != null ? valueArrayTypeImplClass : (valueArrayTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl"))), 6, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 13:
                if ("" == ___uri && "INSTANCENAME" == ___local)
                {
                    // A named instance begins with INSTANCENAME; resume state is 14.
                    impl._VALUENAMEDINSTANCE = (VALUENAMEDINSTANCETypeImpl)super.spawnChildFromEnterElement((valueNamedInstanceTypeImplClass != null ? valueNamedInstanceTypeImplClass : (valueNamedInstanceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDINSTANCETypeImpl"))), 14, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 7:
                if ("" == ___uri && "KEYBINDING" == ___local)
                {
                    // KEYBINDING, KEYVALUE or VALUE.REFERENCE can each start an instance-name body
                    // when no CLASSNAME attribute did so first; resume state is 8.
                    impl._INSTANCENAME = (INSTANCENAMETypeImpl)super.spawnChildFromEnterElement((instanceNameTypeImplClass != null ? instanceNameTypeImplClass : (instanceNameTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl"))), 8, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "KEYVALUE" == ___local)
                {
                    impl._INSTANCENAME = (INSTANCENAMETypeImpl)super.spawnChildFromEnterElement((instanceNameTypeImplClass != null ? instanceNameTypeImplClass : (instanceNameTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl"))), 8, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "VALUE.REFERENCE" == ___local)
                {
                    impl._INSTANCENAME = (INSTANCENAMETypeImpl)super.spawnChildFromEnterElement((instanceNameTypeImplClass != null ? instanceNameTypeImplClass : (instanceNameTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl"))), 8, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 15:
                if ("" == ___uri && "SCOPE" == ___local)
                {
                    // SCOPE, VALUE.ARRAY or VALUE inside QUALIFIER.DECLARATION start its child
                    // when no attribute did so first; resume state is 16.
                    impl._QUALIFIERDECLARATION = (QUALIFIERDECLARATIONTypeImpl)super.spawnChildFromEnterElement((qualifierDeclarationTypeImplClass != null ? qualifierDeclarationTypeImplClass : (qualifierDeclarationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))), 16, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "VALUE.ARRAY" == ___local)
                {
                    impl._QUALIFIERDECLARATION = (QUALIFIERDECLARATIONTypeImpl)super.spawnChildFromEnterElement((qualifierDeclarationTypeImplClass != null ? qualifierDeclarationTypeImplClass : (qualifierDeclarationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))), 16, ___uri, ___local, __atts);
                    return;
                }
                if ("" == ___uri && "VALUE" == ___local)
                {
                    impl._QUALIFIERDECLARATION = (QUALIFIERDECLARATIONTypeImpl)super.spawnChildFromEnterElement((qualifierDeclarationTypeImplClass != null ? qualifierDeclarationTypeImplClass : (qualifierDeclarationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))), 16, ___uri, ___local, __atts);
                    return;
                }
                break;
            }

            // Reached for tags that match no case, including any tag in states 1 to 4 and in every
            // exit state.
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Handles closing tags. In state 0, the end tag of this element itself goes back to the
         * parent. In exit states, the expected closing tag pops the attributes pushed on entry and
         * returns to 0 through goto0.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            default:
                break;

            case 0:
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            // The VALUE text has already been read; the end tag pops the attributes pushed when
            // VALUE opened.
            case 4:
                if ("" == ___uri && "VALUE" == ___local)
                {
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;

            case 5:
                if ("" == ___uri && "VALUE.ARRAY" == ___local)
                {
                    // An empty VALUE.ARRAY reaches its end tag while still in state 5. Spawning
                    // from the closing tag still creates the array object and resumes in state 6.
                    impl._VALUEARRAY = (VALUEARRAYTypeImpl)super.spawnChildFromLeaveElement((valueArrayTypeImplClass != null ? valueArrayTypeImplClass : (valueArrayTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl"))), 6, ___uri, ___local);
                    return;
                }
                break;

            case 6:
                if ("" == ___uri && "VALUE.ARRAY" == ___local)
                {
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;

            case 8:
                if ("" == ___uri && "INSTANCENAME" == ___local)
                {
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;

            case 10:
                if ("" == ___uri && "CLASS" == ___local)
                {
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;

            case 12:
                if ("" == ___uri && "CLASSNAME" == ___local)
                {
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;

            case 14:
                if ("" == ___uri && "VALUE.NAMEDINSTANCE" == ___local)
                {
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;

            case 16:
                if ("" == ___uri && "QUALIFIER.DECLARATION" == ___local)
                {
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;

            case 18:
                if ("" == ___uri && "VALUE.REFERENCE" == ___local)
                {
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;

            case 20:
                if ("" == ___uri && "INSTANCE" == ___local)
                {
                    context.popAttributes();
                    goto0();
                    return;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Handles attributes. NAME in state 0 is this element's own attribute, and its text is
         * read in state 1; any other attribute in state 0 belongs to the parent. In entry states,
         * one of the child's attributes spawns the child unmarshaller, which takes that attribute
         * as its first event.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            default:
                break;

            case 0:
                if ("" == ___uri && "NAME" == ___local)
                {
                    state = 1;
                    return;
                }
                revertToParentFromEnterAttribute(___uri, ___local);
                return;

            case 7:
                if ("" == ___uri && "CLASSNAME" == ___local)
                {
                    // A CLASSNAME attribute, offered by goto7, starts the instance-name child;
                    // resume state is 8.
                    impl._INSTANCENAME = (INSTANCENAMETypeImpl)super.spawnChildFromEnterAttribute((instanceNameTypeImplClass != null ? instanceNameTypeImplClass : (instanceNameTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl"))), 8, ___uri, ___local);
                    return;
                }
                break;

            case 9:
                if ("" == ___uri && "NAME" == ___local)
                {
                    // NAME or SUPERCLASS, offered by goto9, starts the CLASS child; resume state
                    // is 10.
                    impl._CLASS = (CLASSTypeImpl)super.spawnChildFromEnterAttribute((classTypeImplClass != null ? classTypeImplClass : (classTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))), 10, ___uri, ___local);
                    return;
                }
                if ("" == ___uri && "SUPERCLASS" == ___local)
                {
                    impl._CLASS = (CLASSTypeImpl)super.spawnChildFromEnterAttribute((classTypeImplClass != null ? classTypeImplClass : (classTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))), 10, ___uri, ___local);
                    return;
                }
                break;

            case 11:
                if ("" == ___uri && "NAME" == ___local)
                {
                    // The CLASSNAME element's NAME attribute starts its child; resume state is 12.
                    impl._CLASSNAME = (CLASSNAMETypeImpl)super.spawnChildFromEnterAttribute((classNameTypeImplClass != null ? classNameTypeImplClass : (classNameTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSNAMETypeImpl"))), 12, ___uri, ___local);
                    return;
                }
                break;

            case 15:
                if ("" == ___uri && "TYPE" == ___local)
                {
                    // Any of the eight qualifier declaration attributes starts that child; resume
                    // state is 16.
                    impl._QUALIFIERDECLARATION = (QUALIFIERDECLARATIONTypeImpl)super.spawnChildFromEnterAttribute((qualifierDeclarationTypeImplClass != null ? qualifierDeclarationTypeImplClass : (qualifierDeclarationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))), 16, ___uri, ___local);
                    return;
                }
                if ("" == ___uri && "TOSUBCLASS" == ___local)
                {
                    impl._QUALIFIERDECLARATION = (QUALIFIERDECLARATIONTypeImpl)super.spawnChildFromEnterAttribute((qualifierDeclarationTypeImplClass != null ? qualifierDeclarationTypeImplClass : (qualifierDeclarationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))), 16, ___uri, ___local);
                    return;
                }
                if ("" == ___uri && "TOINSTANCE" == ___local)
                {
                    impl._QUALIFIERDECLARATION = (QUALIFIERDECLARATIONTypeImpl)super.spawnChildFromEnterAttribute((qualifierDeclarationTypeImplClass != null ? qualifierDeclarationTypeImplClass : (qualifierDeclarationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))), 16, ___uri, ___local);
                    return;
                }
                if ("" == ___uri && "OVERRIDABLE" == ___local)
                {
                    impl._QUALIFIERDECLARATION = (QUALIFIERDECLARATIONTypeImpl)super.spawnChildFromEnterAttribute((qualifierDeclarationTypeImplClass != null ? qualifierDeclarationTypeImplClass : (qualifierDeclarationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))), 16, ___uri, ___local);
                    return;
                }
                if ("" == ___uri && "ISARRAY" == ___local)
                {
                    impl._QUALIFIERDECLARATION = (QUALIFIERDECLARATIONTypeImpl)super.spawnChildFromEnterAttribute((qualifierDeclarationTypeImplClass != null ? qualifierDeclarationTypeImplClass : (qualifierDeclarationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))), 16, ___uri, ___local);
                    return;
                }
                if ("" == ___uri && "TRANSLATABLE" == ___local)
                {
                    impl._QUALIFIERDECLARATION = (QUALIFIERDECLARATIONTypeImpl)super.spawnChildFromEnterAttribute((qualifierDeclarationTypeImplClass != null ? qualifierDeclarationTypeImplClass : (qualifierDeclarationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))), 16, ___uri, ___local);
                    return;
                }
                if ("" == ___uri && "NAME" == ___local)
                {
                    impl._QUALIFIERDECLARATION = (QUALIFIERDECLARATIONTypeImpl)super.spawnChildFromEnterAttribute((qualifierDeclarationTypeImplClass != null ? qualifierDeclarationTypeImplClass : (qualifierDeclarationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))), 16, ___uri, ___local);
                    return;
                }
                if ("" == ___uri && "ARRAYSIZE" == ___local)
                {
                    impl._QUALIFIERDECLARATION = (QUALIFIERDECLARATIONTypeImpl)super.spawnChildFromEnterAttribute((qualifierDeclarationTypeImplClass != null ? qualifierDeclarationTypeImplClass : (qualifierDeclarationTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))), 16, ___uri, ___local);
                    return;
                }
                break;

            case 19:
                if ("" == ___uri && "CLASSNAME" == ___local)
                {
                    // CLASSNAME on INSTANCE starts its child; resume state is 20.
                    impl._INSTANCE = (INSTANCETypeImpl)super.spawnChildFromEnterAttribute((instanceTypeImplClass != null ? instanceTypeImplClass : (instanceTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl"))), 20, ___uri, ___local);
                    return;
                }
                break;
            }

            super.enterAttribute(___uri, ___local);
        }

        /**
         * State 2 means the NAME text has been stored, so its end returns to state 0. In state 0,
         * the end of an attribute belongs to the parent.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            default:
                break;

            case 0:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;

            case 2:
                if ("" == ___uri && "NAME" == ___local)
                {
                    goto0();
                    return;
                }
                break;
            }

            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Handles character data. State 1 stores the NAME text and moves to 2, state 3 stores the
         * VALUE text and moves to 4, and state 0 hands text to the parent. Text in any other state
         * is dropped, since default only breaks. A RuntimeException from any branch goes to
         * handleUnexpectedTextException.
         */
        public void text(String value)
            throws UnreportedException
        {
            try
            {
                switch (state)
                {
                default:
                    break;

                case 0:
                    revertToParentFromText(value);
                    break;

                case 1:
                    try
                    {
                        // Stored as given; NAME is a String, so no parsing takes place.
                        impl._NAME = value;
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    return;

                case 3:
                    try
                    {
                        impl._VALUE = value;
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 4;
                    return;
                }
            }
            catch(RuntimeException e)
            {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes, with the resume state given at spawn time. The
         * eight exit states 6, 8, 10, 12, 14, 16, 18 and 20 become the new state; any other value
         * is passed to the base class. For example, after VALUEARRAYTypeImpl ends, nextState 6
         * lets the following VALUE.ARRAY closing tag pop attributes and return to state 0.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState)
            {
            default:
                super.leaveChild(nextState);
                break;

            case 6:
                state = 6;
                break;

            case 8:
                state = 8;
                break;

            case 10:
                state = 10;
                break;

            case 12:
                state = 12;
                break;

            case 14:
                state = 14;
                break;

            case 16:
                state = 16;
                break;

            case 18:
                state = 18;
                break;

            case 20:
                state = 20;
                break;
            }
        }

        /**
         * Enters state 9 and offers at most one attribute of the CLASS element, SUPERCLASS before
         * NAME. The state is set first, so the consumed attribute is handled in state 9. A
         * negative index means the attribute is absent; with neither present, the machine waits in
         * state 9 for a body element.
         */
        private void goto9()
            throws UnreportedException
        {
            state = 9;
            int idx = context.getAttribute("", "SUPERCLASS");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "NAME");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }

        /**
         * Returns to state 0 and consumes NAME if it is still found in the current attributes, so
         * an unread NAME is picked up again after each child closes.
         */
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "NAME");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }

        /**
         * Enters state 11 and offers the CLASSNAME element's NAME attribute if it is present.
         */
        private void goto11()
            throws UnreportedException
        {
            state = 11;
            int idx = context.getAttribute("", "NAME");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }

        /**
         * Enters state 7 and offers the INSTANCENAME element's CLASSNAME attribute if it is
         * present; otherwise state 7 waits for a KEYBINDING, KEYVALUE or VALUE.REFERENCE element.
         */
        private void goto7()
            throws UnreportedException
        {
            state = 7;
            int idx = context.getAttribute("", "CLASSNAME");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }

        /**
         * Enters state 15 and consumes only the first qualifier declaration attribute found,
         * checking in the order TOSUBCLASS, TYPE, ISARRAY, NAME, TRANSLATABLE, TOINSTANCE,
         * ARRAYSIZE, OVERRIDABLE. With none found, state 15 waits for SCOPE, VALUE.ARRAY or VALUE.
         */
        private void goto15()
            throws UnreportedException
        {
            state = 15;
            int idx = context.getAttribute("", "TOSUBCLASS");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "TYPE");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "ISARRAY");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "NAME");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "TRANSLATABLE");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "TOINSTANCE");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "ARRAYSIZE");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "OVERRIDABLE");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }

        /**
         * Enters state 19 and offers the INSTANCE element's CLASSNAME attribute if it is present;
         * otherwise state 19 waits for a QUALIFIER or PROPERTY element.
         */
        private void goto19()
            throws UnreportedException
        {
            state = 19;
            int idx = context.getAttribute("", "CLASSNAME");
            if (idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }
    }

}
