/*
 * Binds an XML INSTANCE element to Java: a CLASSNAME attribute, a list of qualifiers, and a mixed
 * list of PROPERTY, PROPERTY.ARRAY and PROPERTY.REFERENCE children. The nested Unmarshaller is a
 * state machine driven by SAX-style enter/leave/text callbacks. It fills the two lists in document
 * order and spawns QUALIFIERTypeImpl and property handlers for nested content. The three serialize
 * methods write the same data back out through an XMLSerializer in separate passes for elements,
 * attributes and attribute bodies. createRawValidator checks instances against a grammar loaded
 * once when the class is initialised.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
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

public class INSTANCETypeImpl implements INSTANCEType, UnmarshallableObject, XMLSerializable,
                                         ValidatableObject
{
    /**
     * Holds qualifier objects in the order they were read or added. It is created per instance by
     * the initializer below, so it is never null for a constructed object.
     */
    protected ListImpl _QUALIFIER;
    /**
     * One list shared by all three property kinds, so their relative document order is kept;
     * readers must check each entry's type.
     */
    protected ListImpl _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE;
    protected String _CLASSNAME;
    private final static Grammar schemaFragment;
    /**
     * Lazily cached Class objects filled in by class$ on first use, so each name is resolved
     * through Class.forName at most once per successful lookup.
     */
    static java.lang.Class instanceTypeClass = null;
    static java.lang.Class propertyArrayImplClass = null;
    static java.lang.Class propertyReferenceImplClass = null;
    static java.lang.Class propertyImplClass = null;
    static java.lang.Class qualifierTypeImplClass = null;

    /**
     * Returns the public interface this implementation stands for, resolving and caching it on the
     * first call; getPrimaryInterface below does the same with the same cache.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (instanceTypeClass == null) {
            instanceTypeClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType");
        }
        return instanceTypeClass;
    }

    /**
     * Returns the live list rather than a copy, so callers add or remove qualifiers by changing
     * the returned list.
     */
    public List getQUALIFIER() {
        return _QUALIFIER;
    }

    public List getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE() {
        return _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE;
    }

    public String getCLASSNAME() {
        return _CLASSNAME;
    }

    public void setCLASSNAME(String value) {
        _CLASSNAME = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return (new Unmarshaller(this, context));
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes child content: every qualifier first, then every property entry, which fixes
     * qualifiers before properties in the output whatever order they were added in.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = 0;
        int idx2 = 0;
        int len2 = 0;
        len = _QUALIFIER.size();
        len2 = _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.size();
        while (idx != len) {
            // An entry that is an Element writes its own tag; any other qualifier value is wrapped
            // here in a QUALIFIER element.
            if (_QUALIFIER.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _QUALIFIER.get(idx++)));
            } else {
                context.startElement("", "QUALIFIER");
                // idx_0 is a second cursor so the attribute pass reads the same entry without
                // moving idx; for idx 2, attributes and child elements both come from entry 2 and
                // only the childAsElements call advances idx to 3.
                int idx_0 = idx;
                context.childAsAttributes(((XMLSerializable) _QUALIFIER.get(idx_0++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _QUALIFIER.get(idx++)));
                context.endElement();
            }
        }
        idx2 = 0;
        while (idx2 != len2) {
            context.childAsElements(((XMLSerializable) _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.get(idx2++)));
        }
    }

    /**
     * Puts CLASSNAME on the INSTANCE element, then lets each property entry add any attributes it
     * contributes to this same element; qualifiers add none here because they sit inside their own
     * elements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = 0;
        int idx2 = 0;
        int len2 = 0;
        len = _QUALIFIER.size();
        len2 = _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.size();
        context.startAttribute("", "CLASSNAME");
        try {
            context.text(_CLASSNAME);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        while (idx2 != len2) {
            context.childAsAttributes(((XMLSerializable) _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.get(idx2++)));
        }
    }

    /**
     * Only property entries take part in the attribute-body pass, matching the entries that
     * contributed attributes in serializeAttributes.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = 0;
        int idx2 = 0;
        int len2 = 0;
        len = _QUALIFIER.size();
        len2 = _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.size();
        while (idx2 != len2) {
            context.childAsAttributeBodies(((XMLSerializable) _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.get(idx2++)));
        }
    }

    public java.lang.Class getPrimaryInterface() {
        if (instanceTypeClass == null) {
            instanceTypeClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType");
        }
        return instanceTypeClass;
    }

    /**
     * Builds a fresh validator over the shared, class-wide grammar on each call.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy lookups
     * above need no checked-exception handling.
     */
    static java.lang.Class class$(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    static {
        schemaFragment = (Grammar) SchemaDeserializer.deserialize("");}

    {
        // Both lists start empty for every new instance, which lets the serializers call size()
        // and the unmarshaller call add() without null checks.
        _QUALIFIER = new ListImpl(new ArrayList());
        _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE = new ListImpl(new ArrayList());
    }

    /**
     * States used below: 0 is the INSTANCE body, 1 and 2 are inside the CLASSNAME attribute before
     * and after its text, 3 is just inside a QUALIFIER start tag, and 4 waits for that QUALIFIER
     * to close.
     */
    public static class Unmarshaller extends ContentHandlerEx
    {
        private final INSTANCETypeImpl impl;

        public Unmarshaller(INSTANCETypeImpl impl, UnmarshallingContext context) {
            super(context, "-----");
            this.impl = impl;
        }

        /**
         * Tells the base handler which object this handler is filling in.
         */
        protected UnmarshallableObject owner() {
            return (impl);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (this.state) {
                case  0:
                    // A QUALIFIER start tag keeps its attributes on the context stack for the
                    // qualifier handler, then goto3 moves to state 3 and starts reading them.
                    if (("" == ___uri) && ("QUALIFIER" == ___local)) {
                        context.pushAttributes(__atts);
                        goto3();
                        return;
                    }
                    if (("" == ___uri) && ("PROPERTY.ARRAY" == ___local)) {
                        // Each property kind gets a child handler for the same element; the child
                        // is added to the list at once, and the 0 passed is the state to resume in
                        // when that child finishes.
                        impl._PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.add(((PROPERTYARRAYImpl) spawnChildFromEnterElement(((propertyArrayImplClass == null)?(propertyArrayImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYARRAYImpl")):propertyArrayImplClass), 0, ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("PROPERTY.REFERENCE" == ___local)) {
                        impl._PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.add(((PROPERTYREFERENCEImpl) spawnChildFromEnterElement(((propertyReferenceImplClass == null)?(propertyReferenceImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYREFERENCEImpl")):propertyReferenceImplClass), 0, ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("PROPERTY" == ___local)) {
                        impl._PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.add(((PROPERTYImpl) spawnChildFromEnterElement(((propertyImplClass == null)?(propertyImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYImpl")):propertyImplClass), 0, ___uri, ___local, __atts)));
                        return;
                    }
                    // Any other element ends the INSTANCE body, so control and the event go back
                    // to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                case  3:
                    // VALUE or VALUE.ARRAY inside a QUALIFIER starts a QUALIFIERTypeImpl child
                    // that reads the qualifier's value; resuming at 4 then waits for the QUALIFIER
                    // end tag.
                    if (("" == ___uri) && ("VALUE" == ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 4, ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("VALUE.ARRAY" == ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 4, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case  4:
                    // The QUALIFIER end tag drops the attributes pushed when it opened, then goto0
                    // returns to the INSTANCE body.
                    if (("" == ___uri) && ("QUALIFIER" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  0:
                    // CLASSNAME moves to state 1 so the next text call stores its value; any other
                    // attribute in state 0 belongs to the parent.
                    if (("" == ___uri) && ("CLASSNAME" == ___local)) {
                        this.state = 1;
                        return;
                    } else {
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return;
                    }
                case  3:
                    if (("" == ___uri) && ("TYPE" == ___local)) {
                        // Each of the seven qualifier attribute names starts the QUALIFIERTypeImpl
                        // child at that attribute, so a qualifier is spawned by whichever comes
                        // first: a listed attribute or a VALUE or VALUE.ARRAY element.
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 4, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("TRANSLATABLE" == ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 4, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("TOINSTANCE" == ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 4, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("NAME" == ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 4, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("OVERRIDABLE" == ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 4, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("TOSUBCLASS" == ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 4, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("PROPAGATED" == ___local)) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute(((qualifierTypeImplClass == null)?(qualifierTypeImplClass = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierTypeImplClass), 4, ___uri, ___local)));
                        return;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  0:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case  2:
                    // Closing CLASSNAME returns to state 0 through goto0, which checks again for a
                    // pending CLASSNAME in the context.
                    if (("" == ___uri) && ("CLASSNAME" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Text in states 2, 3 and 4 matches no case and is ignored; text in state 0 ends
                // this element's content and goes to the parent.
                switch (this.state) {
                    case  0:
                        revertToParentFromText(value);
                        return;
                    case  1:
                        try {
                            impl._CLASSNAME = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        // Moves to state 2 even when conversion fails, so the following
                        // leaveAttribute for CLASSNAME is still matched.
                        this.state = 2;
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // A finished child reports the state it was spawned with: 0 after a property resumes
            // the INSTANCE body, and 4 after a qualifier child waits for the QUALIFIER end tag.
            switch (nextState) {
                case  0:
                    goto0();
                    return;
                case  4:
                    this.state = 4;
                    return;
            }
            super.leaveChild(nextState);
        }

        private void goto0()
            throws UnreportedException
        {
            // Besides entering state 0, this consumes a CLASSNAME attribute if the context still
            // holds one. enterAttribute, text and leaveAttribute then take it through states 1 and
            // 2.
            this.state = 0;
            int idx;
            if ((idx = context.getAttribute("", "CLASSNAME")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        private void goto3()
            throws UnreportedException
        {
            // Consumes at most one attribute per call, in the fixed order TYPE, OVERRIDABLE,
            // TOINSTANCE, PROPAGATED, TRANSLATABLE, TOSUBCLASS, NAME. The first one present is
            // handled in state 3 by enterAttribute, which spawns the qualifier child; if none is
            // present, state 3 waits for VALUE or VALUE.ARRAY.
            this.state = 3;
            int idx;
            if ((idx = context.getAttribute("", "TYPE")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "OVERRIDABLE")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "TOINSTANCE")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "PROPAGATED")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "TRANSLATABLE")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "TOSUBCLASS")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "NAME")) >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }
    }
}
