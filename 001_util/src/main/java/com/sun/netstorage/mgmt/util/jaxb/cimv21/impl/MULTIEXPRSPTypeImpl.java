/*
 * Holds an ordered list of SIMPLEEXPRSP child objects and binds it to XML through the JAXB
 * runtime. For unmarshalling, getUnmarshaller builds a nested Unmarshaller state machine. It
 * appends each SIMPLEEXPRSP element it meets to the shared _Content list and hands control back to
 * the parent handler once another event arrives after at least two children. For marshalling, the
 * three serialize methods walk the same list in order and pass each entry to the serializer
 * context. Validation wraps a grammar that is deserialized once, when the class is initialized.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPRSPType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

@SuppressWarnings("restriction")
public class MULTIEXPRSPTypeImpl
        implements MULTIEXPRSPType, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    /**
     * Filled by the Unmarshaller and read by the serialize methods. getContent returns this same
     * list, so edits made through it change what is marshalled. Entries are cast to
     * XMLSerializable during serialization, so any other type added here fails with
     * ClassCastException.
     */
    protected ListImpl _Content;

    public List getContent() {
        return _Content;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    /**
     * Loads the interface class on first use and caches it in the shared static field. The check
     * and the assignment are unsynchronized, so concurrent first calls may each run loadClass.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return multiExprSpTypeClass == null ? (multiExprSpTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPRSPType")) : multiExprSpTypeClass;
    }

    public Class getPrimaryInterfaceClass() { return PRIMARY_INTERFACE_CLASS(); }

    public void serializeElements(XMLSerializer context) throws SAXException {
        // len is read once before the loop, so the count is fixed on entry, and walking by index
        // keeps the children in list order.
        for (int idx=0, len=_Content.size(); idx != len; ++idx)
            context.childAsElements((XMLSerializable)_Content.get(idx));
    }

    public void serializeAttributes(XMLSerializer context) throws SAXException {
        for (int idx=0, len=_Content.size(); idx != len; ++idx)
            context.childAsAttributes((XMLSerializable)_Content.get(idx));
    }

    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        for (int idx=0, len=_Content.size(); idx != len; ++idx)
            context.childAsAttributeBodies((XMLSerializable)_Content.get(idx));
    }

    /**
     * Uses the same lazy lookup as PRIMARY_INTERFACE_CLASS and shares the multiExprSpTypeClass
     * cache.
     */
    public Class getPrimaryInterface() {
        return multiExprSpTypeClass == null ? (multiExprSpTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPRSPType")) : multiExprSpTypeClass;
    }

    /**
     * Deserialized once when the class is initialized and shared by every declaration that
     * createRawValidator builds.
     */
    private final static com.sun.msv.grammar.Grammar schemaFragment = SchemaDeserializer.deserialize(
"");

    /**
     * Each call wraps the shared grammar in a new declaration object.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Starts with an empty list so that the serialize loops and the Unmarshaller's add calls never
     * meet null.
     */
    public MULTIEXPRSPTypeImpl() {
        _Content = new ListImpl(new java.util.ArrayList());
    }

    /**
     * Caches filled on first use by the lazy lookups; null means the class has not been loaded
     * yet.
     */
    static Class multiExprSpTypeClass;
    static Class simpleExprSpImplClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked Error with the same message, so
     * the lazy lookups can sit inside expressions without a throws clause.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // States 0 and 1 expect a child element; state 2 accepts more children or returns to the parent.
    public static class Unmarshaller
            extends ContentHandlerEx
    {
        /**
         * The object being built; each parsed child is appended to its _Content.
         */
        private final MULTIEXPRSPTypeImpl impl;

        protected UnmarshallableObject owner() {
            return impl;
        }

        public Unmarshaller(MULTIEXPRSPTypeImpl _impl, UnmarshallingContext context) {
            super(context, "");
            impl = _impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException
        {
            // The int passed to spawnChildFromEnterElement is the state that leaveChild restores
            // when the child ends. State 0 moves to 1, state 1 moves to 2, and state 2 loops, so
            // input needs at least two SIMPLEEXPRSP elements. For example, three children step
            // 0→1→2→2.
            switch (state) {
                case  (0) :
                    // The namespace and local name are compared by reference with ==, and the
                    // namespace must be the empty string.
                    if (("" == ___uri) && ("SIMPLEEXPRSP" == ___local)) {
                        impl._Content.add((SIMPLEEXPRSPImpl)spawnChildFromEnterElement((simpleExprSpImplClass == null ? (simpleExprSpImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl")) : simpleExprSpImplClass), (1), ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case  (1) :
                    if (("" == ___uri) && ("SIMPLEEXPRSP" == ___local)) {
                        impl._Content.add((SIMPLEEXPRSPImpl)spawnChildFromEnterElement((simpleExprSpImplClass == null ? (simpleExprSpImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl")) : simpleExprSpImplClass), (2), ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case  (2) :
                    if (("" == ___uri) && ("SIMPLEEXPRSP" == ___local)) {
                        impl._Content.add((SIMPLEEXPRSPImpl)spawnChildFromEnterElement((simpleExprSpImplClass == null ? (simpleExprSpImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl")) : simpleExprSpImplClass), (2), ___uri, ___local, __atts));
                        return;
                    }
                    // In state 2, any other element ends this object and is replayed to the
                    // parent. In states 0 and 1 it falls through to the superclass.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException
        {
            // The enclosing element may close only after state 2 is reached; before that the event
            // goes to the superclass.
            switch (state) {
                case  (2) :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            // Once the minimum of two children is met, attributes are handed to the parent.
            switch (state) {
                case  (2) :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (state) {
                case  (2) :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
                throws UnreportedException
        {
            try {
                // Text in state 0 or 1 matches no case and is dropped without reaching the
                // superclass. Runtime exceptions raised while handing text to the parent go to
                // handleUnexpectedTextException.
                switch (state) {
                    case  (2) :
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException
        {
            // Called when a spawned child finishes, with nextState set to the value given at spawn
            // time. Any other value goes to the superclass.
            switch (nextState) {
                case  (1) :
                    state = (1);
                    return;
                case  (2) :
                    state = (2);
                    return;
            }
            super.leaveChild(nextState);
        }

    }

}
