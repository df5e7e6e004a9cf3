package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFARRAYType;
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
 * Data holder for a parameter reference array with a reference class name, a name, an array size
 * and a list of qualifiers; it can be written out as XML through serializeAttributes and
 * serializeElements, and read back through the nested Unmarshaller state machine.
 */
public class PARAMETERREFARRAYTypeImpl implements PARAMETERREFARRAYType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Optional attribute: serializeAttributes writes it only when non-null, and the unmarshaller
     * fills it from the REFERENCECLASS attribute text.
     */
    protected String _REFERENCECLASS;
    /**
     * Unlike the other two string attributes, NAME is always written by serializeAttributes, even
     * when this field is null.
     */
    protected String _NAME;
    /**
     * Holds the qualifier children in document order; created empty in the constructor and never
     * reassigned, so it is never null.
     */
    protected ListImpl _QUALIFIER;
    /**
     * Optional attribute kept as raw text; the unmarshaller stores the attribute string unchanged,
     * with no numeric parsing.
     */
    protected String _ARRAYSIZE;
    /**
     * Grammar handed to createRawValidator; it is built once, when the class is initialized, and
     * shared by every instance.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        "");

    /**
     * Lazily filled cache of the interface Class, shared by PRIMARY_INTERFACE_CLASS and
     * getPrimaryInterface so the lookup by name runs at most once in the common case.
     */
    static Class primaryInterfaceClassCache;

    /**
     * Loads the interface by name on the first call and returns the cached Class afterwards; a
     * missing class surfaces as NoClassDefFoundError through loadClass.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ((primaryInterfaceClassCache == null) ? (primaryInterfaceClassCache = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFARRAYType")) : primaryInterfaceClassCache);
    }
    public String getREFERENCECLASS() {
        return _REFERENCECLASS;
    }

    public void setREFERENCECLASS(String value) {
        _REFERENCECLASS = value;
    }

    public String getNAME() {
        return _NAME;
    }

    public void setNAME(String value) {
        _NAME = value;
    }

    /**
     * Returns the live backing list rather than a copy, and there is no setter, so callers add or
     * remove qualifiers by changing the returned list.
     */
    public List getQUALIFIER() {
        return _QUALIFIER;
    }

    public String getARRAYSIZE() {
        return _ARRAYSIZE;
    }

    public void setARRAYSIZE(String value) {
        _ARRAYSIZE = value;
    }

    /**
     * Starts with an empty qualifier list so that serialization and unmarshalling can call size()
     * and add() without null checks.
     */
    public PARAMETERREFARRAYTypeImpl() {
        this._QUALIFIER = new com.sun.xml.bind.util.ListImpl(new ArrayList());
    }

    /**
     * Each call builds a fresh state machine bound to this instance, so the parsed attributes and
     * qualifiers land directly in this object's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new PARAMETERREFARRAYTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes each qualifier in list order; an entry that is already an element is written as-is,
     * and any other entry is wrapped in a QUALIFIER element.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        {
            // idx is advanced only inside the branches below, exactly once per entry, so the loop
            // ends when idx reaches len; entries added during serialization are not visited.
            int idx = 0;
            final int len = (this._QUALIFIER).size();
            while (idx!= len) {
                {
                    // Example: with [e, q], where e is an Element and q is not, e is emitted
                    // directly with idx going 0 to 1, then q is wrapped with idx going 1 to 2.
                    if ((this._QUALIFIER).get(idx) instanceof javax.xml.bind.Element) {
                        context.childAsElements(((XMLSerializable)(this._QUALIFIER).get(idx++)));
                    } else {
                        // The wrapper element is opened here, the entry supplies its attributes,
                        // endAttributes closes the start tag, and then the same entry supplies its
                        // child content.
                        context.startElement("", "QUALIFIER");
                        // A separate counter reads the same entry for its attributes without
                        // advancing idx, so the child-content call on the next lines still sees
                        // the same index.
                        int __i = idx;
                        context.childAsAttributes(((XMLSerializable)(this._QUALIFIER).get(__i++)));
                        context.endAttributes();
                        // idx is advanced here, once for the wrapped entry, after both the
                        // attribute pass and the content pass have used it.
                        context.childAsElements(((XMLSerializable)(this._QUALIFIER).get(idx++)));
                        context.endElement();
                    }
                }
            }
        }
    }

    /**
     * Emits REFERENCECLASS, NAME and ARRAYSIZE in that order; conversion failures go to the
     * marshaller's print-conversion handler instead of escaping as ordinary exceptions.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = (this._QUALIFIER).size();
        {
            // A null REFERENCECLASS produces no attribute at all rather than an empty one.
            if (this._REFERENCECLASS!= null) {
                context.startAttribute("", "REFERENCECLASS");
                try {
                    context.text((String) this._REFERENCECLASS);
                } catch (Exception e) {
                    com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
            // NAME has no null guard, so it is started and ended even when _NAME is null; what the
            // serializer does with null text is left to the serializer.
            context.startAttribute("", "NAME");
            try {
                context.text((String) this._NAME);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
            if (this._ARRAYSIZE!= null) {
                context.startAttribute("", "ARRAYSIZE");
                try {
                    context.text((String) this._ARRAYSIZE);
                } catch (Exception e) {
                    com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = (this._QUALIFIER).size();
    }

    public Class getPrimaryInterface() {
        return ((primaryInterfaceClassCache == null) ? (primaryInterfaceClassCache = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFARRAYType")) : primaryInterfaceClassCache);
    }

    /**
     * Each call wraps the shared static grammar in a new regular-expression document declaration
     * for a separate validation run.
     */
    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lazy
     * lookups can be used inside expressions without a throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily loaded Class of the qualifier implementation, passed to spawnChildFromEnterElement
     * and spawnChildFromEnterAttribute to create each qualifier child.
     */
    static Class qualifierTypeImplClass;

    /**
     * A SAX-driven state machine. State 0 is idle. The attribute pairs 5 to 6, 3 to 4 and 1 to 2
     * read REFERENCECLASS, NAME and ARRAYSIZE. State 7 is inside a QUALIFIER start tag, and state
     * 8 follows a finished qualifier child.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {
        /**
         * Target object that every parsed attribute and qualifier child is written into.
         */
        private final PARAMETERREFARRAYTypeImpl impl;

        public Unmarshaller(PARAMETERREFARRAYTypeImpl obj, UnmarshallingContext context) {
            super(context, "---------");
            this.impl = obj;
        }

        protected UnmarshallableObject owner() {
            return this.impl;
        }

        /**
         * Tag names are compared with ==, so the uri and local strings passed in must be interned
         * for these matches to succeed.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Saves the QUALIFIER element's attributes in the context so qualifierState
                    // can consume them before any child element is seen.
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        context.pushAttributes(__atts);
                        qualifierState();
                    } else {
                        // Any other element in the idle state means this object's content has
                        // ended, so control goes back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                    }
                    return;
                // Inside a QUALIFIER tag, a VALUE or VALUE.ARRAY element starts the qualifier's
                // content, so a qualifier child is created here to parse it.
                case  7 :
                    if (("" == ___uri)&&("VALUE" == ___local)) {
                        // The child is appended to _QUALIFIER right away, and 8 is the state this
                        // handler resumes in through leaveChild once the child finishes.
                        this.impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 8, ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri)&&("VALUE.ARRAY" == ___local)) {
                        this.impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 8, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Closing QUALIFIER in state 8 ends the wrapper; in state 0, a closing tag belongs to the
         * parent and is handed back to it.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case  8 :
                    if (("" == ___uri)&&("QUALIFIER" == ___local)) {
                        // Drops the attribute set pushed when QUALIFIER was entered, then
                        // resetState looks for any of this object's own attributes still pending.
                        context.popAttributes();
                        resetState();
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * In the idle state, each recognised attribute moves the machine to the state that expects
         * its text. In state 7, any of the seven qualifier attributes means the qualifier itself
         * must parse them, so a child is created.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("REFERENCECLASS" == ___local)) {
                        state = 5;
                        return;
                    }
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        state = 3;
                        return;
                    }
                    if (("" == ___uri)&&("ARRAYSIZE" == ___local)) {
                        state = 1;
                        return;
                    }
                    // An unrecognised attribute while idle is treated as the end of this object
                    // and passed to the parent handler.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                case  7 :
                    if (("" == ___uri)&&("TYPE" == ___local)) {
                        // The seven qualifier-attribute branches are identical: each appends a new
                        // qualifier child that resumes this handler in state 8.
                        this.impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri)&&("TRANSLATABLE" == ___local)) {
                        this.impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri)&&("TOINSTANCE" == ___local)) {
                        this.impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        this.impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri)&&("OVERRIDABLE" == ___local)) {
                        this.impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri)&&("TOSUBCLASS" == ___local)) {
                        this.impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri)&&("PROPAGATED" == ___local)) {
                        this.impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Each closing attribute is accepted only in the matching "text read" state (2 for
         * ARRAYSIZE, 4 for NAME, 6 for REFERENCECLASS); resetState then returns to idle and picks
         * up the next pending attribute.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case  2 :
                    if (("" == ___uri)&&("ARRAYSIZE" == ___local)) {
                        resetState();
                        return;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        resetState();
                        return;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("REFERENCECLASS" == ___local)) {
                        resetState();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Stores attribute text only in states 1, 3 and 5; in state 0 the text is handed to the
         * parent, and in any other state it is ignored.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return;
                    case  1 :
                        {
                            try {
                                // The raw string is assigned without conversion; the guarded call
                                // is kept in the same shape as the NAME and REFERENCECLASS
                                // branches.
                                this.impl._ARRAYSIZE = value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                        }
                        state = 2;
                        return;
                    case  3 :
                        {
                            try {
                                this.impl._NAME = value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                        }
                        state = 4;
                        return;
                    case  5 :
                        {
                            try {
                                this.impl._REFERENCECLASS = value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                        }
                        state = 6;
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Only the resume state 8, which every qualifier child is spawned with, is handled here;
         * any other resume state goes to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  8 :
                    state = 8;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        /**
         * Returns to idle, then consumes at most one pending attribute, checked in the order
         * REFERENCECLASS, NAME, ARRAYSIZE. Its leaveAttribute calls this method again, so the
         * remaining ones are taken one per pass.
         */
        private void resetState()
            throws UnreportedException
        {
            state = 0;
            int idx;
            // getAttribute returns a negative index when the attribute is absent, so only
            // attributes that are present are consumed.
            if ((idx = context.getAttribute("", "REFERENCECLASS"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "NAME"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "ARRAYSIZE"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * Enters state 7 and consumes the first qualifier attribute found in the order TYPE,
         * OVERRIDABLE, TOINSTANCE, PROPAGATED, TRANSLATABLE, TOSUBCLASS, NAME. This triggers
         * enterAttribute in state 7, which creates the qualifier child.
         */
        private void qualifierState()
            throws UnreportedException
        {
            // The state must be 7 before consuming, because the attribute event this causes is
            // matched against the state-7 branches of enterAttribute.
            state = 7;
            int idx;
            if ((idx = context.getAttribute("", "TYPE"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "OVERRIDABLE"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "TOINSTANCE"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "PROPAGATED"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "TRANSLATABLE"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "TOSUBCLASS"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "NAME"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

    }

}
