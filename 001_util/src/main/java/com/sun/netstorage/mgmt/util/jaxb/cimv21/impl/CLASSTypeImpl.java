/*
 * Holds an XML CLASS record: an optional SUPERCLASS string, a NAME string and three ordered lists
 * of qualifier, property and method children. It converts that record to and from XML through the
 * JAXB runtime's callbacks. Writing goes through serializeAttributes, serializeAttributeBodies and
 * serializeElements, which walk the same lists and let each child write its own markup through the
 * XMLSerializer. Reading goes through the nested Unmarshaller, a numbered-state SAX handler that
 * stores the two strings directly and spawns child objects for nested content, appending them to
 * the lists in document order. Child implementation classes are loaded by name on first need and
 * cached in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType;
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
 * The three list fields are created once per instance and handed out by reference. Both
 * serialization and the Unmarshaller read and append to these same objects, so an instance filled
 * by parsing can be edited through the getters and then written back out.
 */
public class CLASSTypeImpl
    implements CLASSType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Optional value: serializeAttributes writes the SUPERCLASS attribute only when this is
     * non-null. The Unmarshaller sets it from the attribute text while in state 7.
     */
    protected String _SUPERCLASS;
    /**
     * Written as the NAME attribute on every serialization, whether or not it has been set. The
     * Unmarshaller fills it while in state 3.
     */
    protected String _NAME;
    /**
     * Qualifier children in document order. An entry that is a javax.xml.bind.Element writes its
     * own tag; any other entry is wrapped in a QUALIFIER tag by serializeElements. Either way,
     * every entry is cast to XMLSerializable.
     */
    protected ListImpl _QUALIFIER = new ListImpl(new ArrayList());
    /**
     * One shared list for PROPERTY, PROPERTY.ARRAY and PROPERTY.REFERENCE children, so mixed kinds
     * keep their interleaved reading order. Entries are never wrapped on output.
     */
    protected ListImpl _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE = new ListImpl(new ArrayList());
    /**
     * Method children, treated like the qualifier list, with METHOD as the wrapper tag for entries
     * that are not Element instances.
     */
    protected ListImpl _METHOD = new ListImpl(new ArrayList());
    /**
     * Grammar built once at class initialisation and shared by every declaration that
     * createRawValidator returns.
     */
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * Returns the live list, not a copy, so entries the caller adds are exactly what the
     * serializer will write.
     */
    public List getQUALIFIER() {
        return _QUALIFIER;
    }

    public List getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE() {
        return _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE;
    }

    public List getMETHOD() {
        return _METHOD;
    }

    /**
     * Loads the interface class on the first call and caches it in cimClassType.
     * getPrimaryInterface uses the same cache, so both return the same Class object once it is
     * set.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((cimClassType == null)?(cimClassType = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType")):cimClassType);
    }

    /**
     * Lazily filled cache; null until PRIMARY_INTERFACE_CLASS or getPrimaryInterface first runs.
     */
    static Class cimClassType;

    public String getNAME() {
        return _NAME;
    }

    public void setNAME(String value) {
        _NAME = value;
    }

    public String getSUPERCLASS() {
        return _SUPERCLASS;
    }

    public void setSUPERCLASS(String value) {
        _SUPERCLASS = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so parsed values are written
     * straight into this object's fields and lists.
     */
    public ContentHandlerEx getUnmarshaller( UnmarshallingContext context ) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes child content in a fixed order: all qualifiers, then all properties, then all
     * methods. Example: qualifiers A (an Element) and B (not an Element) produce A's own markup
     * followed by a QUALIFIER start tag carrying B's attributes, then B's content, then the
     * closing tag.
     */
    public void serializeElements( XMLSerializer contentHandler )
            throws SAXException
    {
        // Each length is read once before its loop, so the loops expect the lists not to change
        // while serialization runs.
        int idx0 = 0;
        int len0 = _QUALIFIER.size();
        int idx1 = 0;
        int len1 = _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.size();
        int idx2 = 0;
        int len2 = _METHOD.size();
        for ( ; idx0 != len0; ) {
            // An Element instance carries its own tag name, so it is asked for its whole markup.
            // Other entries supply only attributes and content, so this method supplies the tag.
            if ((_QUALIFIER.get(idx0) instanceof Element)) {
                contentHandler.childAsElements(((XMLSerializable) _QUALIFIER.get(idx0++)));
            } else {
                contentHandler.startElement("", "QUALIFIER");
                // A copy of the index lets the same entry be read for its attributes without
                // moving idx0. idx0 advances only when the content is written two calls later.
                int idx_4 = idx0;
                contentHandler.childAsAttributes(((XMLSerializable) _QUALIFIER.get(idx_4++)));
                // Attributes go between startElement and endAttributes and content comes after,
                // which is why the same entry is visited twice.
                contentHandler.endAttributes();
                contentHandler.childAsElements(((XMLSerializable) _QUALIFIER.get(idx0++)));
                contentHandler.endElement();
            }
        }
        // Property entries are never wrapped; each writes its own element.
        for ( ; idx1 != len1; ) {
            contentHandler.childAsElements(((XMLSerializable) _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.get(idx1++)));
        }
        // Methods follow the same Element-or-wrap rule as qualifiers above.
        for ( ; idx2 != len2; ) {
            if ((_METHOD.get(idx2) instanceof Element)) {
                contentHandler.childAsElements(((XMLSerializable) _METHOD.get(idx2++)));
            } else {
                contentHandler.startElement("", "METHOD");
                int idx_5 = idx2;
                contentHandler.childAsAttributes(((XMLSerializable) _METHOD.get(idx_5++)));
                contentHandler.endAttributes();
                contentHandler.childAsElements(((XMLSerializable) _METHOD.get(idx2++)));
                contentHandler.endElement();
            }
        }
    }

    /**
     * Adds this object's attributes to a start tag the caller has already opened. It writes
     * SUPERCLASS only when set, then NAME, then whatever attributes each property entry
     * contributes. The qualifier and method lists play no part here.
     */
    public void serializeAttributes( XMLSerializer contentHandler )
            throws SAXException
    {
        int idx0 = 0;
        int len0 = _QUALIFIER.size();
        int idx1 = 0;
        int len1 = _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.size();
        int idx2 = 0;
        int len2 = _METHOD.size();
        if (_SUPERCLASS != null) {
            contentHandler.startAttribute("", "SUPERCLASS");
            // A failure turning the value into text goes to Util.handlePrintConversionException
            // instead of propagating. endAttribute still runs afterwards, so the attribute is
            // always closed.
            try {
                contentHandler.text(_SUPERCLASS);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, contentHandler);
            }
            contentHandler.endAttribute();
        }
        // There is no null check here, so NAME is emitted even when no name was set.
        contentHandler.startAttribute("", "NAME");
        try {
            contentHandler.text(_NAME);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, contentHandler);
        }
        contentHandler.endAttribute();
        for ( ; idx1 != len1; ) {
            contentHandler.childAsAttributes(((XMLSerializable) _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.get(idx1++)));
        }
    }

    /**
     * Only property entries are asked for attribute bodies; the two string fields are written as
     * text inside serializeAttributes instead.
     */
    public void serializeAttributeBodies( XMLSerializer contentHandler )
            throws SAXException
    {
        int idx0 = 0;
        int len0 = _QUALIFIER.size();
        int idx1 = 0;
        int len1 = _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.size();
        int idx2 = 0;
        int len2 = _METHOD.size();
        for ( ; idx1 != len1; ) {
            contentHandler.childAsAttributeBodies(((XMLSerializable) _PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.get(idx1++)));
        }
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing the cimClassType cache.
     */
    public Class getPrimaryInterface() {
        return ((cimClassType == null)?(cimClassType = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType")):cimClassType);
    }

    /**
     * Returns a new declaration on each call, all built over the one shared static grammar.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Resolves a class by name through Class.forName. A missing class is rethrown as
     * NoClassDefFoundError, an unchecked Error, so the inline cache expressions that call this
     * need no try block.
     */
    static Class loadClass( String className )
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Per-kind caches of child implementation classes. Each is filled the first time the
     * Unmarshaller meets that kind of child and reused afterwards.
     */
    static Class propertyArrayImplClass;
    static Class methodImplClass;
    static Class qualifierImplClass;
    static Class propertyImplClass;
    static Class propertyReferenceImplClass;

    /**
     * State machine over the inherited state field. State 0 is the class body. States 1 and 2 are
     * inside a QUALIFIER element, before and after its child parser runs; states 5 and 6 are the
     * same for METHOD. States 3/4 and 7/8 bracket the text of the NAME and SUPERCLASS attributes.
     * Content that belongs to a child type spawns that child together with a return state, and
     * leaveChild resumes here at that state.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {
        /**
         * The object being filled; every parsed value is stored into its fields or lists.
         */
        private final CLASSTypeImpl impl;

        public Unmarshaller( CLASSTypeImpl obj, UnmarshallingContext _ctx ) {
            super(_ctx, "---------");
            impl = obj;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Dispatches on the current state and the element name. Names are compared with ==, so a
         * match needs the caller to pass the same String instances as these literals, i.e.
         * interned names. Anything not handled falls through to the superclass call at the end.
         */
        public void enterElement( String ___uri, String ___local, Attributes __atts )
            throws UnreportedException
        {
            switch (state) {
                case (0) :
                {
                    // For METHOD and QUALIFIER, the wrapper's attributes are pushed onto the
                    // context so the enter*State helpers can consume them. The matching
                    // popAttributes happens in leaveElement when the wrapper ends.
                    if ((("" == ___uri)&&("METHOD" == ___local))) {
                        context.pushAttributes(__atts);
                        enterMethodState();
                        return ;
                    }
                    // Property elements are parsed entirely by the spawned child, which returns in
                    // state 0, so the class body stays active afterwards.
                    if ((("" == ___uri)&&("PROPERTY.ARRAY" == ___local))) {
                        impl._PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.add(((PROPERTYARRAYImpl) spawnChildFromEnterElement((((propertyArrayImplClass == null)?(propertyArrayImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYARRAYImpl")):propertyArrayImplClass)), 0, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri)&&("PROPERTY.REFERENCE" == ___local))) {
                        impl._PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.add(((PROPERTYREFERENCEImpl) spawnChildFromEnterElement((((propertyReferenceImplClass == null)?(propertyReferenceImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYREFERENCEImpl")):propertyReferenceImplClass)), 0, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri)&&("PROPERTY" == ___local))) {
                        impl._PROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE.add(((PROPERTYImpl) spawnChildFromEnterElement((((propertyImplClass == null)?(propertyImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYImpl")):propertyImplClass)), 0, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri)&&("QUALIFIER" == ___local))) {
                        context.pushAttributes(__atts);
                        enterQualifierState();
                        return ;
                    }
                    // An unrecognised element in the class body ends this class's content, so the
                    // same event is handed back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                }
                // Inside QUALIFIER, a VALUE or VALUE.ARRAY element starts a qualifier child that
                // returns in state 2. State 2 has no case here, so once that child has returned,
                // further VALUE elements are not accepted by this handler.
                case (1) :
                {
                    if ((("" == ___uri)&&("VALUE" == ___local))) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement((((qualifierImplClass == null)?(qualifierImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierImplClass)), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri)&&("VALUE.ARRAY" == ___local))) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterElement((((qualifierImplClass == null)?(qualifierImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierImplClass)), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                }
                // Inside METHOD, any of the listed child elements starts a method child that
                // returns in state 6; the child takes over from that element on.
                case (5) :
                {
                    if ((("" == ___uri)&&("PARAMETER.ARRAY" == ___local))) {
                        impl._METHOD.add(((METHODTypeImpl) spawnChildFromEnterElement((((methodImplClass == null)?(methodImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl")):methodImplClass)), 6, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri)&&("PARAMETER.REFARRAY" == ___local))) {
                        impl._METHOD.add(((METHODTypeImpl) spawnChildFromEnterElement((((methodImplClass == null)?(methodImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl")):methodImplClass)), 6, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri)&&("PARAMETER" == ___local))) {
                        impl._METHOD.add(((METHODTypeImpl) spawnChildFromEnterElement((((methodImplClass == null)?(methodImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl")):methodImplClass)), 6, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri)&&("QUALIFIER" == ___local))) {
                        impl._METHOD.add(((METHODTypeImpl) spawnChildFromEnterElement((((methodImplClass == null)?(methodImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl")):methodImplClass)), 6, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri)&&("PARAMETER.REFERENCE" == ___local))) {
                        impl._METHOD.add(((METHODTypeImpl) spawnChildFromEnterElement((((methodImplClass == null)?(methodImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl")):methodImplClass)), 6, ___uri, ___local, __atts)));
                        return ;
                    }
                }
            }
            // Unmatched cases, including state 1 or 5 with an unexpected name, reach the
            // superclass's default handling.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement( String ___uri, String ___local )
            throws UnreportedException
        {
            switch (state) {
                case (0) :
                {
                    // Leaving an element while in the class body means the enclosing element is
                    // ending, so the parent handler must process the event.
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                }
                case (6) :
                {
                    // End of the METHOD wrapper: drop the attributes pushed on entry, then return
                    // to the class body, which also consumes any pending class attributes.
                    if ((("" == ___uri)&&("METHOD" == ___local))) {
                        context.popAttributes();
                        enterClassState();
                        return ;
                    }
                    break;
                }
                case (2) :
                {
                    if ((("" == ___uri)&&("QUALIFIER" == ___local))) {
                        context.popAttributes();
                        enterClassState();
                        return ;
                    }
                    break;
                }
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * In state 0 only NAME and SUPERCLASS belong to this object; any other attribute is handed
         * back to the parent.
         */
        public void enterAttribute( String ___uri, String ___local )
            throws UnreportedException
        {
            switch (state) {
                case (0) :
                {
                    // States 3 and 7 wait for the attribute's text, which text() stores before
                    // moving on to 4 or 8.
                    if ((("" == ___uri)&&("NAME" == ___local))) {
                        state = 3;
                        return ;
                    }
                    if ((("" == ___uri)&&("SUPERCLASS" == ___local))) {
                        state = 7;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                }
                // Any qualifier attribute starts the qualifier child. Example: a QUALIFIER with
                // NAME and TYPE. enterQualifierState finds TYPE first and consumes it, this branch
                // spawns the child on TYPE, and NAME stays in the pushed attributes.
                case (1) :
                {
                    if ((("" == ___uri)&&("TYPE" == ___local))) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((((qualifierImplClass == null)?(qualifierImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierImplClass)), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri)&&("TRANSLATABLE" == ___local))) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((((qualifierImplClass == null)?(qualifierImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierImplClass)), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri)&&("TOINSTANCE" == ___local))) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((((qualifierImplClass == null)?(qualifierImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierImplClass)), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri)&&("NAME" == ___local))) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((((qualifierImplClass == null)?(qualifierImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierImplClass)), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri)&&("OVERRIDABLE" == ___local))) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((((qualifierImplClass == null)?(qualifierImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierImplClass)), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri)&&("TOSUBCLASS" == ___local))) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((((qualifierImplClass == null)?(qualifierImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierImplClass)), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri)&&("PROPAGATED" == ___local))) {
                        impl._QUALIFIER.add(((QUALIFIERTypeImpl) spawnChildFromEnterAttribute((((qualifierImplClass == null)?(qualifierImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl")):qualifierImplClass)), 2, ___uri, ___local)));
                        return ;
                    }
                    break;
                }
                // Method attributes start the method child in the same way; enterMethodState looks
                // for TYPE, NAME, CLASSORIGIN and PROPAGATED in that order.
                case (5) :
                {
                    if ((("" == ___uri)&&("PROPAGATED" == ___local))) {
                        impl._METHOD.add(((METHODTypeImpl) spawnChildFromEnterAttribute((((methodImplClass == null)?(methodImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl")):methodImplClass)), 6, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri)&&("TYPE" == ___local))) {
                        impl._METHOD.add(((METHODTypeImpl) spawnChildFromEnterAttribute((((methodImplClass == null)?(methodImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl")):methodImplClass)), 6, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri)&&("NAME" == ___local))) {
                        impl._METHOD.add(((METHODTypeImpl) spawnChildFromEnterAttribute((((methodImplClass == null)?(methodImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl")):methodImplClass)), 6, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri)&&("CLASSORIGIN" == ___local))) {
                        impl._METHOD.add(((METHODTypeImpl) spawnChildFromEnterAttribute((((methodImplClass == null)?(methodImplClass= CLASSTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl")):methodImplClass)), 6, ___uri, ___local)));
                        return ;
                    }
                    break;
                }
            }
            // Any attribute that is not matched in states 1 or 5, or that arrives in another
            // state, goes to the superclass.
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute( String ___uri, String ___local )
            throws UnreportedException
        {
            switch (state) {
                case (0) :
                {
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                }
                // State 8 is reached only after the SUPERCLASS text was stored. Returning through
                // enterClassState lets the next pending class attribute, if any, be consumed.
                case (8) :
                {
                    if ((("" == ___uri)&&("SUPERCLASS" == ___local))) {
                        enterClassState();
                        return ;
                    }
                    break;
                }
                case (4) :
                {
                    if ((("" == ___uri)&&("NAME" == ___local))) {
                        enterClassState();
                        return ;
                    }
                    break;
                }
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Stores the text of the NAME or SUPERCLASS attribute and moves to the matching leave
         * state (3 to 4, 7 to 8). Text met in the class body goes to the parent; text in any other
         * state is dropped without error.
         */
        public void text( String value )
            throws UnreportedException
        {
            try {
                switch (state) {
                    case (0) :
                    {
                        revertToParentFromText(value);
                        break;
                    }
                    // Although default is listed before the numbered cases, it still matches only
                    // states with no case of their own.
                    default: {
                        return ;
                    }
                    case (3) :
                    {
                        // Plain assignment: the string is kept exactly as read, with no trimming
                        // or type conversion.
                        try {
                            impl._NAME = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    }
                    case (7) :
                    {
                        try {
                            impl._SUPERCLASS = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                    }
                }
            } catch (RuntimeException e) {
                // A runtime failure, for example in the parent's handling of state-0 text, is
                // reported as unexpected text rather than propagating.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes, with the return state fixed at spawn time. Values
         * 2 and 6 resume after a qualifier or method child so the wrapper's end tag can be
         * matched. Value 0, after a property child, re-enters the class body through
         * enterClassState so remaining class attributes are consumed. Any other value is handled
         * by the superclass.
         */
        public void leaveChild( int nextState )
            throws UnreportedException
        {
            switch (nextState) {
                default: {
                    super.leaveChild(nextState);
                    break;
                }
                case (2) :
                {
                    state = 2;
                    break;
                }
                case (6) :
                {
                    state = 6;
                    break;
                }
                case (0) :
                {
                    enterClassState();
                    break;
                }
            }
        }

        /**
         * Sets state 5 before consuming anything, so a consumed attribute that reaches
         * enterAttribute is dispatched as a method attribute. At most one attribute is consumed
         * per call, checked in the order TYPE, NAME, CLASSORIGIN, PROPAGATED.
         */
        private void enterMethodState()
            throws UnreportedException
        {
            {
                state = 5;
                int idx = this.context.getAttribute("", "TYPE");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
                idx = this.context.getAttribute("", "NAME");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
                idx = this.context.getAttribute("", "CLASSORIGIN");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
                idx = this.context.getAttribute("", "PROPAGATED");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
            }
            return ;
        }

        /**
         * Same pattern for QUALIFIER in state 1, trying TYPE, OVERRIDABLE, TOINSTANCE, PROPAGATED,
         * TRANSLATABLE, TOSUBCLASS and NAME in turn. If none is present the state stays 1, and a
         * VALUE or VALUE.ARRAY element must start the child instead.
         */
        private void enterQualifierState()
            throws UnreportedException
        {
            {
                state = 1;
                int idx = this.context.getAttribute("", "TYPE");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
                idx = this.context.getAttribute("", "OVERRIDABLE");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
                idx = this.context.getAttribute("", "TOINSTANCE");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
                idx = this.context.getAttribute("", "PROPAGATED");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
                idx = this.context.getAttribute("", "TRANSLATABLE");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
                idx = this.context.getAttribute("", "TOSUBCLASS");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
                idx = this.context.getAttribute("", "NAME");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
            }
            return ;
        }

        /**
         * Returns to the class body and consumes at most one pending class attribute, SUPERCLASS
         * before NAME. The leave handling for each of those attributes calls back here. So a start
         * tag carrying both is processed as SUPERCLASS (states 7, 8), then NAME (states 3, 4), one
         * attribute per call.
         */
        private void enterClassState()
            throws UnreportedException
        {
            {
                state = 0;
                int idx = this.context.getAttribute("", "SUPERCLASS");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
                idx = this.context.getAttribute("", "NAME");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
            }
            return ;
        }

    }

}
