/*
 * Holds one ESM metadata record, a single CIM class description plus a list of schema-system
 * entries, and converts it to and from XML through the XML binding runtime. Serialization writes
 * every schemaSystem entry first and then the CIMClass, if present. The nested Unmarshaller is a
 * small state machine fed by SAX-style events. On a schemaSystem or CIMClass element it hands the
 * rest of that element to a child SchemaSystemTypeImpl or CIMClassTypeImpl and resumes when that
 * child returns. The lazily cached Class objects are static, so every instance and every
 * Unmarshaller shares them.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.data.metadata.CIMClassType;
import com.sun.netstorage.mgmt.data.metadata.ESMMetadataType;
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

public class ESMMetadataTypeImpl implements ESMMetadataType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Single CIM class child; stays null until set or unmarshalled, and a second CIMClass element
     * read later replaces the first.
     */
    protected CIMClassType _CIMClass;
    /**
     * Starts empty and is never reassigned; each unmarshalled schemaSystem element appends one
     * entry, and serializeElements writes the entries in list order.
     */
    protected ListImpl _SchemaSystem = new ListImpl(new ArrayList());
    private static final Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    /**
     * Loads the interface by name on first use and stores it in cachedPrimaryInterfaceClass, so
     * later calls skip the lookup; getPrimaryInterface repeats the same lazy lookup on the same
     * field.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return cachedPrimaryInterfaceClass == null
                ? (cachedPrimaryInterfaceClass = classForName("com.sun.netstorage.mgmt.data.metadata.ESMMetadataType"))
                : cachedPrimaryInterfaceClass;
    }

    public CIMClassType getCIMClass()
    {
        return _CIMClass;
    }

    public void setCIMClass(CIMClassType value)
    {
        _CIMClass = value;
    }

    /**
     * Returns the live list rather than a copy, so entries a caller adds or removes here are
     * exactly what serializeElements writes out.
     */
    public List getSchemaSystem()
    {
        return _SchemaSystem;
    }

    /**
     * Each call builds a fresh state machine starting in state 0, bound to this object, so a new
     * parse fills this same instance.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes schemaSystem entries before CIMClass. For example, two entries that are not Element
     * instances and a non-null CIMClass produce two schemaSystem elements followed by one CIMClass
     * element; a null CIMClass is simply omitted.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int index = 0;
        // Every entry is cast to XMLSerializable, so an entry that does not implement it throws
        // ClassCastException here.
        for(int len = _SchemaSystem.size(); index != len; index++)
            if(_SchemaSystem.get(index) instanceof Element)
                context.childAsElements((XMLSerializable)_SchemaSystem.get(index));
            else
            {
                // The order start tag, attributes, endAttributes, child content, endElement is
                // required: attributes can only be added before endAttributes closes the start
                // tag.
                context.startElement("", "schemaSystem");
                context.childAsAttributes((XMLSerializable)_SchemaSystem.get(index));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_SchemaSystem.get(index));
                context.endElement();
            }

        // The same Element-versus-wrapper choice as for the list entries, applied to the single
        // CIMClass child.
        if(_CIMClass != null)
            if(_CIMClass instanceof Element)
                context.childAsElements((XMLSerializable)_CIMClass);
            else
            {
                context.startElement("", "CIMClass");
                context.childAsAttributes((XMLSerializable)_CIMClass);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_CIMClass);
                context.endElement();
            }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int index = 0;
        int len = _SchemaSystem.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int index = 0;
        int len = _SchemaSystem.size();
    }

    public Class getPrimaryInterface()
    {
        return cachedPrimaryInterfaceClass == null
                ? (cachedPrimaryInterfaceClass = classForName("com.sun.netstorage.mgmt.data.metadata.ESMMetadataType"))
                : cachedPrimaryInterfaceClass;
    }

    /**
     * Builds a new validator on every call, each wrapping the one shared static grammar.
     */
    public DocumentDeclaration createRawValidator()
    {
        return ((DocumentDeclaration) (new REDocumentDeclaration(schemaFragment)));
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the inline
     * lazy-cache expressions need no try blocks or throws clauses.
     */
    static Class classForName(String className)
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

    public ESMMetadataTypeImpl()
    {
    }

    /**
     * Lazily filled caches shared by all instances; each stays null until its first lookup through
     * classForName.
     */
    static Class cachedPrimaryInterfaceClass;
    static Class cachedCIMClassTypeImpl;
    static Class cachedSchemaSystemTypeImpl;

    // State machine: 1/2 inside schemaSystem, 3/4 inside CIMClass, 0 outside.
    public static class Unmarshaller extends ContentHandlerEx
    {

        /**
         * Gives the runtime the object this handler fills.
         */
        protected UnmarshallableObject owner()
        {
            return impl;
        }

        /**
         * In state 0, an unrecognised element belongs to the enclosing content, so control goes
         * back to the parent handler. In state 3, any of the four CIMClass child elements means
         * the CIMClass content has started.
         */
        public void enterElement(String uri, String local, Attributes atts)
            throws UnreportedException
        {
            switch(state)
            {
            case 0:
                // The attributes are pushed so that goto1 can look up and consume schemaVersion
                // from them; the matching popAttributes happens in leaveElement when schemaSystem
                // closes in state 2.
                if("" == uri && "schemaSystem" == local)
                {
                    context.pushAttributes(atts);
                    goto1();
                    return;
                }
                if("" == uri && "CIMClass" == local)
                {
                    context.pushAttributes(atts);
                    goto3();
                    return;
                }
                revertToParentFromEnterElement(uri, local, atts);
                return;

            case 3:
                if("" == uri && "property" == local)
                {
                    // Hands the current element to a new CIMClassTypeImpl child, which then reads
                    // the rest of the CIMClass content; 4 is the state to return to once that
                    // child finishes.
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterElement((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local, atts);
                    return;
                }
                if("" == uri && "index" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterElement((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local, atts);
                    return;
                }
                if("" == uri && "method" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterElement((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local, atts);
                    return;
                }
                if("" == uri && "qualifier" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterElement((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local, atts);
                    return;
                }
                break;
            }
            // Events in any other state go to the base handler.
            super.enterElement(uri, local, atts);
        }

        /**
         * Closing tags move states 2 and 4 back to 0 only after the child has returned, popping
         * the attribute set pushed on entry. A close in state 0 ends this object's own content and
         * goes to the parent.
         */
        public void leaveElement(String uri, String local)
            throws UnreportedException
        {
            switch(state)
            {
            case 0:
                revertToParentFromLeaveElement(uri, local);
                return;

            case 2:
                if("" == uri && "schemaSystem" == local)
                {
                    context.popAttributes();
                    state = 0;
                    return;
                }
                break;

            case 4:
                if("" == uri && "CIMClass" == local)
                {
                    context.popAttributes();
                    state = 0;
                    return;
                }
                break;
            }
            super.leaveElement(uri, local);
        }

        /**
         * Attribute events arrive here when goto1 or goto3 consumes an attribute. Each recognised
         * name spawns the matching child, which takes over reading the attribute and the rest of
         * the element.
         */
        public void enterAttribute(String uri, String local)
            throws UnreportedException
        {
            switch(state)
            {
            case 0:
                revertToParentFromEnterAttribute(uri, local);
                return;

            case 1:
                if("" == uri && "schemaVersion" == local)
                {
                    // Each schemaSystem element adds one new SchemaSystemTypeImpl to the list, so
                    // repeated schemaSystem elements accumulate rather than overwrite; 2 is the
                    // state to return to.
                    impl._SchemaSystem.add((SchemaSystemTypeImpl)spawnChildFromEnterAttribute((cachedSchemaSystemTypeImpl == null ? (cachedSchemaSystemTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.SchemaSystemTypeImpl")) : cachedSchemaSystemTypeImpl), 2, uri, local));
                    return;
                }
                break;

            case 3:
                // All thirteen CIMClass attribute names lead to the same action: spawn a
                // CIMClassTypeImpl and return to state 4. This is the same set goto3 looks for.
                if("" == uri && "parentUICategory" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "deleteMe" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "tableName" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "tablespaceName" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "UICategory" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "className" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "isFactory" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "isTable" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "parentClassName" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "isView" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "viewName" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "isBeanOnly" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                if("" == uri && "pkTablespaceName" == local)
                {
                    impl._CIMClass = (CIMClassTypeImpl)spawnChildFromEnterAttribute((cachedCIMClassTypeImpl == null ? (cachedCIMClassTypeImpl = classForName("com.sun.netstorage.mgmt.data.metadata.impl.CIMClassTypeImpl")) : cachedCIMClassTypeImpl), 4, uri, local);
                    return;
                }
                break;
            }
            super.enterAttribute(uri, local);
        }

        /**
         * Only state 0 forwards a closing attribute to the parent; every other state leaves it to
         * the base handler.
         */
        public void leaveAttribute(String uri, String local)
            throws UnreportedException
        {
            switch(state)
            {
            case 0:
                revertToParentFromLeaveAttribute(uri, local);
                return;
            }
            super.leaveAttribute(uri, local);
        }

        /**
         * Text in state 0 belongs to the parent; in states 1 to 4 it is ignored here. A
         * RuntimeException from the parent is passed to handleUnexpectedTextException instead of
         * escaping.
         */
        public void text(String value)
            throws UnreportedException
        {
            try
            {
                switch(state)
                {
                case 0:
                    revertToParentFromText(value);
                    break;
                }
                return;
            }
            catch(RuntimeException e)
            {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes. The child reports the state chosen at spawn time,
         * 2 after schemaSystem or 4 after CIMClass, and that state is what leaveElement checks
         * before returning to 0.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch(nextState)
            {
            case 2:
                state = 2;
                return;

            case 4:
                state = 4;
                return;
            }
            super.leaveChild(nextState);
        }

        /**
         * Entering state 1 first is required, because consuming schemaVersion sends its event into
         * enterAttribute, which acts on it only in state 1. Without that attribute, the state
         * stays 1.
         */
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx;
            if((idx = context.getAttribute("", "schemaVersion")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }

        /**
         * Consumes only the first attribute found, checked in this fixed order. For example, with
         * className and tableName both present, className is consumed, because parentClassName is
         * checked first and is absent. The spawned CIMClassTypeImpl child then handles whatever
         * remains.
         */
        private void goto3()
            throws UnreportedException
        {
            state = 3;
            int idx;
            if((idx = context.getAttribute("", "parentClassName")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "className")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "isBeanOnly")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "tablespaceName")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "isTable")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "parentUICategory")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "tableName")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "viewName")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "pkTablespaceName")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "UICategory")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "deleteMe")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "isFactory")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            if((idx = context.getAttribute("", "isView")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }

        /**
         * Target object that the spawned children's results are stored into; fixed for the life of
         * this handler.
         */
        private final ESMMetadataTypeImpl impl;

        /**
         * Binds the handler to the object being filled and to the shared parse context; the state
         * starts at 0, outside both child elements.
         */
        public Unmarshaller(ESMMetadataTypeImpl _impl, UnmarshallingContext _ctx)
        {
            super(_ctx, "-----");
            impl = _impl;
        }
    }

}
