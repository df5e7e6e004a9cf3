/*
 * Binds a schema type with a single name attribute and a list of sourcefield children to and from
 * XML. The object holds the name and the child list, which the two serialize methods write back as
 * a name attribute plus one element per list entry. The nested Unmarshaller is a state machine
 * driven by the unmarshalling context's SAX-style callbacks. It fills the same fields: name text
 * goes into _Name, and each child object it spawns is appended to _Sourcefield. Schema validation
 * uses a grammar built once into a static field.
 */
package com.sun.netstorage.mgmt.data.dbminermap.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.data.dbminermap.TargettableType;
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
 * Class lookups for the interface and child type are cached in static fields, so each
 * Class.forName call happens at most once per field.
 */
public class TargettableTypeImpl
    implements TargettableType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Starts empty in the constructor and is only ever appended to here, so it is never null, and
     * list order is the order children were read.
     */
    protected ListImpl _Sourcefield;
    protected String _Name;

    /**
     * Only the list is set up; _Name stays null until setName or unmarshalling supplies it.
     */
    public TargettableTypeImpl() {
        _Sourcefield = new ListImpl(new ArrayList());
    }

    /**
     * Returns the cached interface class, loading it through class$ on first use and storing it so
     * later calls skip the lookup.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (class$com$sun$netstorage$mgmt$data$dbminermap$TargettableType != null)?
                    class$com$sun$netstorage$mgmt$data$dbminermap$TargettableType: (class$com$sun$netstorage$mgmt$data$dbminermap$TargettableType = class$("com.sun.netstorage.mgmt.data.dbminermap.TargettableType"));
    }

    /**
     * Returns the live list rather than a copy, so entries callers add or remove are exactly what
     * serializeElements later writes.
     */
    public List getSourcefield() {
        return _Sourcefield;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    /**
     * Each call builds a fresh state machine that writes directly into this instance's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Walks the list once by index, writing one output unit per entry; an empty list writes
     * nothing because the loop breaks at once when index 0 equals size 0.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx_Sourcefield = 0;
        int len_Sourcefield = _Sourcefield.size();
        do {
            if (idx_Sourcefield == len_Sourcefield) {
                break;
            }
            int i;
            // An entry that is already an Element writes its own wrapping tag, so it is passed
            // through as a whole element without an extra sourcefield tag.
            if ((_Sourcefield.get(idx_Sourcefield) instanceof Element)) {
                context.childAsElements((XMLSerializable)_Sourcefield.get(idx_Sourcefield++));
            } else {
                // Any other entry gets a sourcefield wrapper built here. For two such entries the
                // output is two sourcefield elements, each holding that entry's attributes and
                // then its content.
                context.startElement("", "sourcefield");
                i = idx_Sourcefield;
                // The copy i moves forward here, but idx_Sourcefield does not until the next call,
                // so the attribute and content calls both read the same entry.
                context.childAsAttributes((XMLSerializable)_Sourcefield.get(i++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_Sourcefield.get(idx_Sourcefield++));
                context.endElement();
            }
        } while (true);
    }

    /**
     * Writes the name attribute from _Name. A conversion failure in text is passed to
     * Util.handlePrintConversionException instead of ending serialization here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_Sourcefield = 0;
        int len_Sourcefield = _Sourcefield.size();
        context.startAttribute("", "name");
        try {
            context.text(_Name);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Writes nothing; the only attribute value is already written inside serializeAttributes.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx_Sourcefield = 0;
        int len_Sourcefield = _Sourcefield.size();
    }

    public Class getPrimaryInterface() {
        return (class$com$sun$netstorage$mgmt$data$dbminermap$TargettableType != null)?
                    class$com$sun$netstorage$mgmt$data$dbminermap$TargettableType: (class$com$sun$netstorage$mgmt$data$dbminermap$TargettableType = class$("com.sun.netstorage.mgmt.data.dbminermap.TargettableType"));
    }

    /**
     * Each call wraps the shared static grammar in a new validator declaration.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns a ClassNotFoundException from Class.forName into a NoClassDefFoundError, so the cached
     * class getters above declare no checked exception.
     */
    static final Class class$(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    static Class class$com$sun$netstorage$mgmt$data$dbminermap$TargettableType; /* synthetic field */
    static Class class$com$sun$netstorage$mgmt$data$dbminermap$impl$SourcefieldTypeImpl; /* synthetic field */

    /**
     * States run in this order: 0 is the start, 1 waits for name text, 2 closes name, 3 is inside
     * sourcefield, 4 is after its child object, and 5 follows a closed sourcefield.
     */
    public static class Unmarshaller extends ContentHandlerEx
    {

        private final TargettableTypeImpl impl;

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * In states 0 and 5 a sourcefield start pushes its attributes and moves to state 3. In
         * state 3 a targetfield start creates a child that returns to state 4. All other events go
         * to the base class.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
            case 5: // '\005'
                if (("" == ___uri) && ("sourcefield" == ___local)) {
                    context.pushAttributes(__atts);
                    goto3();
                    return;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;

            // From the start state only a sourcefield element is accepted directly; any other
            // element falls through to the base handler.
            case 0: // '\0'
                if (("" == ___uri) && ("sourcefield" == ___local)) {
                    context.pushAttributes(__atts);
                    goto3();
                    return;
                }
                break;

            case 3: // '\003'
                if (("" == ___uri) && ("targetfield" == ___local)) {
                    impl._Sourcefield.add((SourcefieldTypeImpl)spawnChildFromEnterElement((class$com$sun$netstorage$mgmt$data$dbminermap$impl$SourcefieldTypeImpl != null)? class$com$sun$netstorage$mgmt$data$dbminermap$impl$SourcefieldTypeImpl: (class$com$sun$netstorage$mgmt$data$dbminermap$impl$SourcefieldTypeImpl = TargettableTypeImpl.class$("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldTypeImpl")), 4, ___uri, ___local, __atts));
                    return;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Only a sourcefield end in state 4 is handled here. It pops the attributes pushed on
         * entry and moves to state 5, where a later element may start another sourcefield.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case 5: // '\005'
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            case 4: // '\004'
                if (("" == ___uri) && ("sourcefield" == ___local)) {
                    context.popAttributes();
                    state = 5;
                    return;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * A name attribute in state 0 begins reading this object's name. In state 3, a name or key
         * attribute instead starts a new child object.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case 5: // '\005'
                revertToParentFromEnterAttribute(___uri, ___local);
                return;

            case 0: // '\0'
                if (("" == ___uri) && ("name" == ___local)) {
                    state = 1;
                    return;
                }
                break;

            case 3: // '\003'
                if (("" == ___uri) && ("name" == ___local)) {
                    impl._Sourcefield.add((SourcefieldTypeImpl)spawnChildFromEnterAttribute((class$com$sun$netstorage$mgmt$data$dbminermap$impl$SourcefieldTypeImpl != null)? class$com$sun$netstorage$mgmt$data$dbminermap$impl$SourcefieldTypeImpl: (class$com$sun$netstorage$mgmt$data$dbminermap$impl$SourcefieldTypeImpl = TargettableTypeImpl.class$("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldTypeImpl")), 4, ___uri, ___local));
                    return;
                }
                if (("" == ___uri) && ("key" == ___local)) {
                    impl._Sourcefield.add((SourcefieldTypeImpl)spawnChildFromEnterAttribute((class$com$sun$netstorage$mgmt$data$dbminermap$impl$SourcefieldTypeImpl != null)? class$com$sun$netstorage$mgmt$data$dbminermap$impl$SourcefieldTypeImpl: (class$com$sun$netstorage$mgmt$data$dbminermap$impl$SourcefieldTypeImpl = TargettableTypeImpl.class$("com.sun.netstorage.mgmt.data.dbminermap.impl.SourcefieldTypeImpl")), 4, ___uri, ___local));
                    return;
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Closing name in state 2 goes through goto0, which returns to the start state and checks
         * again for an unconsumed name attribute.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case 5: // '\005'
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;

            case 2: // '\002'
                if (("" == ___uri) && ("name" == ___local)) {
                    goto0();
                    return;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text counts only in state 1, where it becomes the name and moves to state 2, and in
         * state 5, where it goes to the parent. In other states it is ignored; runtime errors go
         * to handleUnexpectedTextException.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                case 5: // '\005'
                    revertToParentFromText(value);
                    break;

                case 1: // '\001'
                    try {
                        impl._Name = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Each child spawned in this class is given return state 4, so that is the only value
         * handled here; anything else goes to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
            case 4: // '\004'
                state = 4;
                return;
            }
            super.leaveChild(nextState);
        }

        /**
         * Resets to the start state and, if a name attribute is still pending in the context,
         * consumes it.
         */
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = 0;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * Enters state 3 and consumes at most one pending attribute, checking key before name. It
         * returns after the first match, so with both present only key is consumed on this call.
         */
        private void goto3()
            throws UnreportedException
        {
            state = 3;
            int idx = 0;
            idx = context.getAttribute("", "key");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        public Unmarshaller(TargettableTypeImpl impl, UnmarshallingContext context) {
            super(context, "------");
            this.impl = impl;
        }
    }

}
