/*
 * Holds a list of SIMPLERSP children, writes them out through an XMLSerializer and rebuilds them
 * from SAX-style events. The nested Unmarshaller is a small state machine that adds one child to
 * the shared content list for each SIMPLERSP start tag. It goes from state 0 to 1 after the first
 * child and to 2 after the second, then stays in 2. Only state 2 hands other events back to the
 * parent, so at least two SIMPLERSP elements must arrive before this content can end. Class
 * objects are looked up by name on first use and cached in static fields that all instances share.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MULTIRSPTypeImpl implements com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSPType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Live child list. The serializer methods cast every entry to XMLSerializable, so anything
     * added through getContent must implement it or serialization throws ClassCastException.
     */
    protected ListImpl _Content = new ListImpl(new java.util.ArrayList());
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Both class caches start null and are filled on first lookup. multirspTypeClass is shared by
     * PRIMARY_INTERFACE_CLASS and getPrimaryInterface.
     */
    static Class multirspTypeClass;
    static Class simplerspImplClass;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ((multirspTypeClass == null)?(multirspTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSPType")):multirspTypeClass);
    }

    /**
     * Returns the field itself rather than a copy, so callers' additions and removals are what the
     * serialize methods later write.
     */
    public java.util.List getContent() {
        return this._Content;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIRSPTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer target)
        throws SAXException
    {
        XMLSerializable o;
        // Each serialize pass walks the list from index 0 upward, so output order is list order.
        // The size is read once before the loop starts.
        for (int i = 0, len = this._Content.size(); i!= len; i ++) {
            o = ((XMLSerializable) _Content.get(i));
            target.childAsElements(o);
        }
    }

    public void serializeAttributes(XMLSerializer target)
        throws SAXException
    {
        XMLSerializable o;
        for (int i = 0, len = this._Content.size(); i!= len; i ++) {
            o = ((XMLSerializable) _Content.get(i));
            target.childAsAttributes(o);
        }
    }

    public void serializeAttributeBodies(XMLSerializer target)
        throws SAXException
    {
        XMLSerializable o;
        for (int i = 0, len = this._Content.size(); i!= len; i ++) {
            o = ((XMLSerializable) _Content.get(i));
            target.childAsAttributeBodies(o);
        }
    }

    public Class getPrimaryInterface() {
        return ((multirspTypeClass == null)?(multirspTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSPType")):multirspTypeClass);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lazy
     * lookups above need no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(MULTIRSPTypeImpl impl, UnmarshallingContext context) {
            super(context, "");
            this.implementation = impl;
        }

        protected UnmarshallableObject owner() {
            return this.implementation;
        }

        /**
         * Trace for three SIMPLERSP children: state 0 spawns a child with return state 1, state 1
         * spawns with 2, and state 2 spawns with 2 again. Each spawned child is appended to
         * _Content before its own content is read.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    if (("" == ___uri)&&("SIMPLERSP" == ___local)) {
                        // The 1 passed here comes back through leaveChild when the child finishes,
                        // which is what moves this unmarshaller to state 1.
                        this.implementation._Content.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPImpl) spawnChildFromEnterElement(((simplerspImplClass == null)?(simplerspImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPImpl")):simplerspImplClass), 1, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("SIMPLERSP" == ___local)) {
                        this.implementation._Content.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPImpl) spawnChildFromEnterElement(((simplerspImplClass == null)?(simplerspImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPImpl")):simplerspImplClass), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  2 :
                    if (("" == ___uri)&&("SIMPLERSP" == ___local)) {
                        // Returning to state 2 lets any number of further SIMPLERSP elements
                        // repeat this branch.
                        this.implementation._Content.add(((com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPImpl) spawnChildFromEnterElement(((simplerspImplClass == null)?(simplerspImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPImpl")):simplerspImplClass), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    // Any non-SIMPLERSP element in state 2 means the list is over, so the event is
                    // passed up to the parent to handle.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            // Ending an element in state 2 closes this content; in states 0 and 1 the base class
            // gets the event.
            switch (this.state) {
                case  2 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            // Attributes, like elements, end this content only from state 2.
            switch (this.state) {
                case  2 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  2 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            // Only state 2 reacts to text. In states 0 and 1 the switch matches nothing and the
            // text is dropped without reaching the base class.
            try {
                switch (this.state) {
                    case  2 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException from reverting with the text is passed on with the offending
                // value.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int state)
            throws UnreportedException
        {
            // Maps the return state given to spawnChildFromEnterElement back onto this.state. Any
            // other value goes to the base class.
            switch (state) {
                case  1 :
                    this.state = 1;
                    return ;
                case  2 :
                    this.state = 2;
                    return ;
            }
            super.leaveChild(state);
        }
        private final MULTIRSPTypeImpl implementation;
    }

}
