/*
 * Binds the XML element named index, in the empty namespace, to an object whose data and content
 * handling come from IndexTypeImpl. Serialization wraps the superclass's attributes and child
 * elements in an index start and end tag. Unmarshalling runs a state machine: the nested
 * Unmarshaller sees the index start tag and pushes its attributes. It hands the first indexColumn
 * element, or any of five known attributes, to a superclass unmarshaller and resumes when that
 * child returns state 2. After the end tag it passes later events to its parent handler. The
 * interface class is loaded by name on first use and cached in a static field.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.data.metadata.Index;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;

public class IndexImpl extends IndexTypeImpl
        implements Index, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Grammar deserialized once at class load and shared by every validator that
     * createRawValidator builds.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "index";
    }

    /**
     * Returns the cached Index interface class, loading it by name on first use; same lookup as
     * getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (indexClass == null) ? indexClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Index") : indexClass;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new IndexImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The start tag must be opened before the superclass writes attributes, and endAttributes must
     * come before any child element is written, so these calls cannot be reordered.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer target) throws org.xml.sax.SAXException {
        target.startElement("", "index");
        super.serializeAttributes(target);
        target.endAttributes();
        super.serializeElements(target);
        target.endElement();
    }

    /**
     * Writes nothing here; the element's attributes are written inside serializeElements, between
     * startElement and endAttributes.
     */
    public void serializeAttributes(final com.sun.xml.bind.serializer.XMLSerializer target) throws org.xml.sax.SAXException {
    }

    public void serializeAttributeBodies(final com.sun.xml.bind.serializer.XMLSerializer target) throws org.xml.sax.SAXException {
    }

    public Class getPrimaryInterface() {
        return (indexClass == null) ? indexClass = loadClass("com.sun.netstorage.mgmt.data.metadata.Index") : indexClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Cache for the Index interface class; null until first requested, then filled by either
     * lookup method.
     */
    static Class indexClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy lookups
     * need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State 0 waits for the index start tag, 1 is inside it before any content, 2 means the
     * superclass handler has finished, and 3 means the element is closed and every event goes back
     * to the parent.
     */
    public static class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {
        private final IndexImpl impl;

        public Unmarshaller(IndexImpl impl, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return impl;
        }

        /**
         * The == tests compare references, so a name matches only when the parser supplies the
         * same String instance as the literal, such as an interned one; unmatched events fall
         * through to the base handler.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
            case 0:
                if (("" == ___uri)&&("index" == ___local)) {
                    // Attributes are pushed before goto1 so that it can look them up and consume
                    // them; leaveElement pops them when the element closes.
                    context.pushAttributes(__atts);
                    goto1();
                    return;
                }
                break;

            case 1:
                if (("" == ___uri)&&("indexColumn" == ___local)) {
                    // An indexColumn child reached with no attribute consumed is handled by the
                    // superclass unmarshaller, which reports back through leaveChild with state 2.
                    spawnSuperClassFromEnterElement(new IndexTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 3:
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
            case 2:
                // Only the matching end tag in state 2 completes the element; popAttributes
                // balances the push made on entry.
                if (("" == ___uri)&&("index" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;

            case 3:
                revertToParentFromLeaveElement(___uri, ___local);
                return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
            case 1:
                // Each of the five attribute names spawns the same superclass handler with return
                // state 2; any other attribute in state 1 falls through to the base handler.
                if (("" == ___uri)&&("indexName" == ___local)) {
                    spawnSuperClassFromEnterAttribute(new IndexTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return;
                }

                if (("" == ___uri)&&("tableName" == ___local)) {
                    spawnSuperClassFromEnterAttribute(new IndexTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return;
                }

                if (("" == ___uri)&&("tablespaceName" == ___local)) {
                    spawnSuperClassFromEnterAttribute(new IndexTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return;
                }

                if (("" == ___uri)&&("isUnique" == ___local)) {
                    spawnSuperClassFromEnterAttribute(new IndexTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return;
                }

                if (("" == ___uri)&&("percentFree" == ___local)) {
                    spawnSuperClassFromEnterAttribute(new IndexTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local);
                    return;
                }
                break;

            case 3:
                revertToParentFromEnterAttribute(___uri, ___local);
                return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
            case 3:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;

            default:
                super.leaveAttribute(___uri, ___local);
                break;
            }
        }

        /**
         * Text arriving in states 0 to 2 is ignored, since the switch has no other case and no
         * fallback call; a RuntimeException raised while reverting to the parent goes to
         * handleUnexpectedTextException.
         */
        public void text(String $value) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            try {
                switch (state) {
                case 3:
                    revertToParentFromText($value);
                    return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        /**
         * State 2 is the return state given when the superclass handler was spawned; any other
         * value is left to the base class.
         */
        public void leaveChild(int nextState) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (nextState) {
            case 2:
                state = 2;
                return;

            default:
                super.leaveChild(nextState);
                break;
            }
        }

        /**
         * Enters state 1 and consumes at most one attribute: the first one found in the order
         * tableName, isUnique, tablespaceName, percentFree, indexName. For example, with indexName
         * and isUnique both present, only isUnique is consumed here before the method returns. A
         * negative index from getAttribute means the attribute is absent.
         */
        private void goto1() throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = 1;
            int $attIdx;

            // consume tableName attribute if present
            $attIdx = context.getAttribute("", "tableName");
            if ($attIdx >= 0) {
                context.consumeAttribute($attIdx);
                return ;
            }

            // consume isUnique attribute if present
            $attIdx = context.getAttribute("", "isUnique");
            if ($attIdx >= 0) {
                context.consumeAttribute($attIdx);
                return ;
            }

            // consume tablespaceName attribute if present
            $attIdx = context.getAttribute("", "tablespaceName");
            if ($attIdx >= 0) {
                context.consumeAttribute($attIdx);
                return ;
            }

            // consume percentFree attribute if present
            $attIdx = context.getAttribute("", "percentFree");
            if ($attIdx >= 0) {
                context.consumeAttribute($attIdx);
                return ;
            }

            // consume indexName attribute if present
            $attIdx = context.getAttribute("", "indexName");
            if ($attIdx >= 0) {
                context.consumeAttribute($attIdx);
                return ;
            }
        }

    }

}
