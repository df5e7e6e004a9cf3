/*
 * Holds the content of a sourcefieldmap, a list of targettable entries, and converts it to and
 * from XML without enclosing tags of its own. Serializing writes each list entry as a child
 * element, in list order. Reading goes through the nested Unmarshaller, which SourcefieldmapImpl's
 * handler spawns. In state 0 or 1, each targettable start tag creates a TargettableImpl child
 * handler, appends the new object to the list and comes back in state 1. Any other event ends the
 * content and is handed back to the parent handler.
 */
package com.sun.netstorage.mgmt.data.dbminermap.impl;

import com.sun.netstorage.mgmt.data.dbminermap.SourcefieldmapType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The map of source fields: its targettable entries.
 */
public class SourcefieldmapTypeImpl implements SourcefieldmapType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Live list shared by getTargettable, the unmarshaller and serializeElements. Each entry must
     * be XMLSerializable, or serializeElements fails with a ClassCastException.
     */
    protected ListImpl _Targettable = new ListImpl(new ArrayList());

    /**
     * Returns the field itself, so a caller's adds and removes change what is later serialized.
     */
    public List getTargettable() {
        return _Targettable;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new SourcefieldmapTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes entries by index, so the XML order is the list order; an empty list writes nothing.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
        for (int idx = 0; idx < _Targettable.size(); idx++) {
            context.childAsElements((XMLSerializable) _Targettable.get(idx));
        }
    }

    /**
     * Empty because the content has no attributes; SourcefieldmapImpl still calls it between its
     * start tag and endAttributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((sourcefieldmapTypeClass == null)?(sourcefieldmapTypeClass = loadClass("com.sun.netstorage.mgmt.data.dbminermap.SourcefieldmapType")):sourcefieldmapTypeClass);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private final static com.sun.msv.grammar.Grammar schemaFragment =
        com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    static private Class sourcefieldmapTypeClass = null;
    /**
     * Caches the TargettableImpl class, loaded on the first targettable start tag the unmarshaller
     * meets.
     */
    static private Class targettableImplClass = null;

    static private Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(SourcefieldmapTypeImpl obj, UnmarshallingContext context) {
            super(context, "--");
            this.impl = obj;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                    // Both literals are compared by reference, so the names must arrive as the
                    // same interned String instances.
                    if (("targettable"== ___local)&&("" == ___uri)) {
                        // The child object is appended when it is spawned, before its own content
                        // is read. 1 is the state resumed through leaveChild once the targettable
                        // handler is done.
                        impl._Targettable.add(((TargettableImpl) spawnChildFromEnterElement(((targettableImplClass == null)?(targettableImplClass = loadClass("com.sun.netstorage.mgmt.data.dbminermap.impl.TargettableImpl")):targettableImplClass), 1, ___uri, ___local, __atts)));
                        return ;
                    }
                    // Anything other than a targettable element ends this content, and the event
                    // goes back to the parent, which handles it.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                // State 1 behaves like state 0, so zero, one or many entries are accepted.
                // Example: two targettable elements and then the sourcefieldmap end tag pass
                // through states 0, 1 and 1, add two entries, and the end tag reverts to the
                // parent from state 1.
                case  1 :
                    if (("targettable"== ___local)&&("" == ___uri)) {
                        impl._Targettable.add(((TargettableImpl) spawnChildFromEnterElement(((targettableImplClass == null)?(targettableImplClass = loadClass("com.sun.netstorage.mgmt.data.dbminermap.impl.TargettableImpl")):targettableImplClass), 1, ___uri, ___local, __atts)));
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                // An end tag in either state means the content is over. For an empty
                // sourcefieldmap this happens in state 0, leaving the list empty.
                case  0 :
                case  1 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            // Text never belongs to this content, so in either state it ends the content and goes
            // to the parent.
            try {
                switch(state) {
                    case  0 :
                    case  1 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Only return state 1, from a finished targettable child, is accepted; any other value
         * goes to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch(nextState) {
                case  1 :
                    state = 1;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private SourcefieldmapTypeImpl impl;

    }

}
