/*
 * Holds a CIM value reference as six optional child slots, each a different path or name type, and
 * converts it to and from XML. When writing, serializeElements emits the single child element that
 * matches whichever slot is set. When reading, the nested Unmarshaller is a state machine driven
 * by element, attribute and text events. On the first element it picks one of the six
 * alternatives, then hands that element's content to a newly spawned child object and stores the
 * child in the matching field. After the wrapper element closes it moves to state 3, where every
 * further event is passed back to the parent handler.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Only one of the six protected fields is meant to be non-null at a time; both the serializer and
 * the unmarshaller treat them as a choice of one.
 */
public class VALUEREFERENCETypeImpl implements VALUEREFERENCEType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Each field is assigned directly by the Unmarshaller (for example impl._CLASSPATH) as well as
     * through its setter, so the setters are not the only writers.
     */
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATHType _CLASSPATH;
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEPATHType _INSTANCEPATH;
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATHType _LOCALINSTANCEPATH;
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAMEType _CLASSNAME;
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATHType _LOCALCLASSPATH;
    protected com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType _INSTANCENAME;

    /**
     * Built once per class load and shared by every validator that createRawValidator returns.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * Resolves the VALUEREFERENCEType interface on the first call and caches it in
     * valueReferenceTypeClass, so later calls skip the reflective lookup.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (valueReferenceTypeClass == null?(valueReferenceTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType")):valueReferenceTypeClass);
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATHType getCLASSPATH() {
        return _CLASSPATH;
    }

    public void setCLASSPATH(com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATHType value) {
        _CLASSPATH = value;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEPATHType getINSTANCEPATH() {
        return _INSTANCEPATH;
    }

    public void setINSTANCEPATH(com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEPATHType value) {
        _INSTANCEPATH = value;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATHType getLOCALINSTANCEPATH() {
        return _LOCALINSTANCEPATH;
    }

    public void setLOCALINSTANCEPATH(com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATHType value) {
        _LOCALINSTANCEPATH = value;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAMEType getCLASSNAME() {
        return _CLASSNAME;
    }

    public void setCLASSNAME(com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAMEType value) {
        _CLASSNAME = value;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATHType getLOCALCLASSPATH() {
        return _LOCALCLASSPATH;
    }

    public void setLOCALCLASSPATH(com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATHType value) {
        _LOCALCLASSPATH = value;
    }

    public com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType getINSTANCENAME() {
        return _INSTANCENAME;
    }

    public void setINSTANCENAME(com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType value) {
        _INSTANCENAME = value;
    }

    /**
     * Each call returns a fresh handler bound to this object, and that handler writes its results
     * into this object's fields.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes a child only when exactly one of the six fields is non-null. With none set, or with
     * two or more set, the method writes nothing. For example, CLASSNAME and INSTANCENAME both set
     * matches no branch.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // A child that is itself an Element writes its own start and end tags via childAsElements.
        // Any other child is wrapped here in an unqualified element named after the slot:
        // attributes first, then endAttributes, then content, then endElement.
        if ((_INSTANCENAME == null && _CLASSPATH != null && _INSTANCEPATH == null && _LOCALCLASSPATH == null && _CLASSNAME == null && _LOCALINSTANCEPATH == null)) {
            if ((_CLASSPATH instanceof Element)) {
                context.childAsElements(((XMLSerializable)(_CLASSPATH)));
            } else {
                // endAttributes must come after childAsAttributes and before childAsElements,
                // because the serializer only accepts attributes before the element's content
                // starts.
                context.startElement("", "CLASSPATH");
                context.childAsAttributes(((XMLSerializable)(_CLASSPATH)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)(_CLASSPATH)));
                context.endElement();
            }
        } else if ((_INSTANCENAME == null && _CLASSPATH == null && _INSTANCEPATH == null && _LOCALCLASSPATH != null && _CLASSNAME == null && _LOCALINSTANCEPATH == null)) {
            if ((_LOCALCLASSPATH instanceof Element)) {
                context.childAsElements(((XMLSerializable)(_LOCALCLASSPATH)));
            } else {
                context.startElement("", "LOCALCLASSPATH");
                context.childAsAttributes(((XMLSerializable)(_LOCALCLASSPATH)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)(_LOCALCLASSPATH)));
                context.endElement();
            }
        } else if ((_INSTANCENAME == null && _CLASSPATH == null && _INSTANCEPATH == null && _LOCALCLASSPATH == null && _CLASSNAME != null && _LOCALINSTANCEPATH == null)) {
            if ((_CLASSNAME instanceof Element)) {
                context.childAsElements(((XMLSerializable)(_CLASSNAME)));
            } else {
                context.startElement("", "CLASSNAME");
                context.childAsAttributes(((XMLSerializable)(_CLASSNAME)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)(_CLASSNAME)));
                context.endElement();
            }
        } else if ((_INSTANCENAME == null && _CLASSPATH == null && _INSTANCEPATH != null && _LOCALCLASSPATH == null && _CLASSNAME == null && _LOCALINSTANCEPATH == null)) {
            if ((_INSTANCEPATH instanceof Element)) {
                context.childAsElements(((XMLSerializable)(_INSTANCEPATH)));
            } else {
                context.startElement("", "INSTANCEPATH");
                context.childAsAttributes(((XMLSerializable)(_INSTANCEPATH)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)(_INSTANCEPATH)));
                context.endElement();
            }
        } else if ((_INSTANCENAME == null && _CLASSPATH == null && _INSTANCEPATH == null && _LOCALCLASSPATH == null && _CLASSNAME == null && _LOCALINSTANCEPATH != null)) {
            if ((_LOCALINSTANCEPATH instanceof Element)) {
                context.childAsElements(((XMLSerializable)(_LOCALINSTANCEPATH)));
            } else {
                context.startElement("", "LOCALINSTANCEPATH");
                context.childAsAttributes(((XMLSerializable)(_LOCALINSTANCEPATH)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)(_LOCALINSTANCEPATH)));
                context.endElement();
            }
        } else if ((_INSTANCENAME != null && _CLASSPATH == null && _INSTANCEPATH == null && _LOCALCLASSPATH == null && _CLASSNAME == null && _LOCALINSTANCEPATH == null)) {
            if ((_INSTANCENAME instanceof Element)) {
                context.childAsElements(((XMLSerializable)(_INSTANCENAME)));
            } else {
                context.startElement("", "INSTANCENAME");
                context.childAsAttributes(((XMLSerializable)(_INSTANCENAME)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)(_INSTANCENAME)));
                context.endElement();
            }
        }
    }

    /**
     * Left empty because the type has no attributes of its own; everything it carries is in child
     * elements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Uses the same cached lookup as PRIMARY_INTERFACE_CLASS, so both methods return the same
     * Class object.
     */
    public Class getPrimaryInterface() {
        return (valueReferenceTypeClass == null?(valueReferenceTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType")):valueReferenceTypeClass);
    }

    /**
     * The validator is built over the shared static schemaFragment, so no per-instance state feeds
     * into validation.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /** Class objects resolved lazily by name and cached. */
    static Class valueReferenceTypeClass;

    /**
     * Filled on first use, when the unmarshaller meets INSTANCENAME content in state 4, through
     * either a child element or the CLASSNAME attribute.
     */
    static Class instanceNameTypeImplClass;

    /**
     * Filled the first time a NAMESPACEPATH element is met inside CLASSPATH (state 12).
     */
    static Class classPathTypeImplClass;

    /**
     * Filled the first time a LOCALNAMESPACEPATH element is met inside LOCALINSTANCEPATH (state
     * 8).
     */
    static Class localInstancePathTypeImplClass;

    /**
     * Filled the first time a LOCALNAMESPACEPATH element is met inside LOCALCLASSPATH (state 10).
     */
    static Class localClassPathTypeImplClass;

    /**
     * Filled the first time a NAMESPACEPATH element is met inside INSTANCEPATH (state 6).
     */
    static Class instancePathTypeImplClass;

    /**
     * Filled the first time the NAME attribute is met on a CLASSNAME element (state 1).
     */
    static Class classNameTypeImplClass;

    /** Obtains a Class object from the name of the class. */
    static Class classForName(String name) {
        // Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
        // lazy lookups scattered through the unmarshaller need no throws clause.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Uses the following states. State 0 waits for the first element. States 1, 4, 6, 8, 10 and 12
     * are just inside a chosen wrapper. States 2, 5, 7, 9, 11 and 13 are set after that wrapper's
     * child object has finished. State 3 means done, and it forwards every later event to the
     * parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {


        /**
         * The handler starts in the base class's initial state. enterElement treats that state as
         * 0, the only state in which a wrapper element is accepted.
         */
        public Unmarshaller(VALUEREFERENCETypeImpl p, UnmarshallingContext context) {
            super(context, "--------------");
            this.impl = p;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * In state 0 the element's attributes are pushed so the later popAttributes in
         * leaveElement stays balanced. INSTANCENAME and CLASSNAME go through goto4 and goto1
         * because their content may begin with an attribute rather than a child element. Anything
         * unmatched falls through to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("LOCALINSTANCEPATH" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 8;
                        return ;
                    }
                    if (("" == ___uri)&&("LOCALCLASSPATH" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    if (("" == ___uri)&&("INSTANCEPATH" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 6;
                        return ;
                    }
                    if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                        context.pushAttributes(__atts);
                        // goto4 sets state 4 and consumes a CLASSNAME attribute if one is present,
                        // which enterAttribute in state 4 then turns into an INSTANCENAME child.
                        goto4();
                        return ;
                    }
                    if (("" == ___uri)&&("CLASSPATH" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
                        return ;
                    }
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        context.pushAttributes(__atts);
                        // goto1 sets state 1 and consumes a NAME attribute if present.
                        // enterAttribute in state 1 needs that attribute to create the CLASSNAME
                        // child.
                        goto1();
                        return ;
                    }
                    break;
                case  3 :
                    // Once one alternative is complete, any further sibling element belongs to the
                    // parent, so control is handed back together with the event.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  4 :
                    // Any of KEYBINDING, KEYVALUE or VALUE.REFERENCE starts INSTANCENAME content,
                    // so all three spawn an INSTANCENAMETypeImpl. The spawned child receives the
                    // same event and later returns through leaveChild with state 5.
                    if (("" == ___uri)&&("KEYBINDING" == ___local)) {
                        Class type = (instanceNameTypeImplClass == null?(instanceNameTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):instanceNameTypeImplClass);
                        // The 5 passed here is the state this handler resumes in when the child
                        // finishes. leaveChild restores it, and leaveElement in state 5 expects
                        // the closing INSTANCENAME tag.
                        INSTANCENAMETypeImpl child = ((INSTANCENAMETypeImpl)(spawnChildFromEnterElement(((Class) type), 5, ___uri, ___local, __atts)));
                        impl._INSTANCENAME = child;
                        return ;
                    }
                    if (("" == ___uri)&&("KEYVALUE" == ___local)) {
                        Class type = (instanceNameTypeImplClass == null?(instanceNameTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):instanceNameTypeImplClass);
                        INSTANCENAMETypeImpl child = ((INSTANCENAMETypeImpl)(spawnChildFromEnterElement(((Class) type), 5, ___uri, ___local, __atts)));
                        impl._INSTANCENAME = child;
                        return ;
                    }
                    if (("" == ___uri)&&("VALUE.REFERENCE" == ___local)) {
                        Class type = (instanceNameTypeImplClass == null?(instanceNameTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):instanceNameTypeImplClass);
                        INSTANCENAMETypeImpl child = ((INSTANCENAMETypeImpl)(spawnChildFromEnterElement(((Class) type), 5, ___uri, ___local, __atts)));
                        impl._INSTANCENAME = child;
                        return ;
                    }
                    break;
                case  6 :
                    // Inside INSTANCEPATH only NAMESPACEPATH is accepted as the first child. The
                    // spawned INSTANCEPATHTypeImpl returns with state 7.
                    if (("" == ___uri)&&("NAMESPACEPATH" == ___local)) {
                        Class type = (instancePathTypeImplClass == null?(instancePathTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCEPATHTypeImpl")):instancePathTypeImplClass);
                        INSTANCEPATHTypeImpl child = ((INSTANCEPATHTypeImpl)(spawnChildFromEnterElement(((Class) type), 7, ___uri, ___local, __atts)));
                        impl._INSTANCEPATH = child;
                        return ;
                    }
                    break;
                case  8 :
                    // LOCALINSTANCEPATH content must begin with LOCALNAMESPACEPATH. The child
                    // returns with state 9.
                    if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                        Class type = (localInstancePathTypeImplClass == null?(localInstancePathTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALINSTANCEPATHTypeImpl")):localInstancePathTypeImplClass);
                        LOCALINSTANCEPATHTypeImpl child = ((LOCALINSTANCEPATHTypeImpl)(spawnChildFromEnterElement(((Class) type), 9, ___uri, ___local, __atts)));
                        impl._LOCALINSTANCEPATH = child;
                        return ;
                    }
                    break;
                case  10 :
                    // LOCALCLASSPATH also begins with LOCALNAMESPACEPATH, but the child type is
                    // LOCALCLASSPATHTypeImpl and it returns with state 11.
                    if (("" == ___uri)&&("LOCALNAMESPACEPATH" == ___local)) {
                        Class type = (localClassPathTypeImplClass == null?(localClassPathTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALCLASSPATHTypeImpl")):localClassPathTypeImplClass);
                        LOCALCLASSPATHTypeImpl child = ((LOCALCLASSPATHTypeImpl)(spawnChildFromEnterElement(((Class) type), 11, ___uri, ___local, __atts)));
                        impl._LOCALCLASSPATH = child;
                        return ;
                    }
                    break;
                case  12 :
                    // CLASSPATH content begins with NAMESPACEPATH. The child is a
                    // CLASSPATHTypeImpl that returns with state 13.
                    if (("" == ___uri)&&("NAMESPACEPATH" == ___local)) {
                        Class type = (classPathTypeImplClass == null?(classPathTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHTypeImpl")):classPathTypeImplClass);
                        CLASSPATHTypeImpl child = ((CLASSPATHTypeImpl)(spawnChildFromEnterElement(((Class) type), 13, ___uri, ___local, __atts)));
                        impl._CLASSPATH = child;
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Each resume state accepts only the closing tag of its own wrapper. The handler then pops
         * the attributes pushed in enterElement and moves to state 3. A closing tag that does not
         * match falls through to super.leaveElement.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        // For example, with input <CLASSNAME NAME="x"/> the states run 0, then 1
                        // (goto1), then the child, then 2 (leaveChild), then 3 here.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  5 :
                    if (("" == ___uri)&&("INSTANCENAME" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  7 :
                    if (("" == ___uri)&&("INSTANCEPATH" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  9 :
                    if (("" == ___uri)&&("LOCALINSTANCEPATH" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  11 :
                    if (("" == ___uri)&&("LOCALCLASSPATH" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  13 :
                    if (("" == ___uri)&&("CLASSPATH" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Only two attributes start content. NAME in state 1 creates the CLASSNAME child, and
         * CLASSNAME in state 4 creates the INSTANCENAME child. Both children are spawned from the
         * attribute event rather than from an element.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if (("" == ___uri)&&("NAME" == ___local)) {
                        Class type = (classNameTypeImplClass == null?(classNameTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSNAMETypeImpl")):classNameTypeImplClass);
                        // Resuming in state 2 after this child makes leaveElement wait for the
                        // closing CLASSNAME tag.
                        CLASSNAMETypeImpl child = ((CLASSNAMETypeImpl)(spawnChildFromEnterAttribute(((Class) type), 2, ___uri, ___local)));
                        impl._CLASSNAME = child;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  4 :
                    // An INSTANCENAME whose content starts with its CLASSNAME attribute is handled
                    // here instead of through the element branches in enterElement. Both paths
                    // resume in state 5.
                    if (("" == ___uri)&&("CLASSNAME" == ___local)) {
                        Class type = (instanceNameTypeImplClass == null?(instanceNameTypeImplClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):instanceNameTypeImplClass);
                        INSTANCENAMETypeImpl child = ((INSTANCENAMETypeImpl)(spawnChildFromEnterAttribute(((Class) type), 5, ___uri, ___local)));
                        impl._INSTANCENAME = child;
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Apart from state 3, which hands the event to the parent, attribute ends are left
         * entirely to the base class.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        /**
         * Only state 3 reacts to text, by forwarding it to the parent. The switch has no default,
         * so text arriving in any other state is dropped silently. A RuntimeException from the
         * parent is routed to handleUnexpectedTextException instead of propagating.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes, with the resume state that was given at spawn
         * time. Each of the six expected values is restored unchanged, and any other value is left
         * to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                case  5 :
                    state = 5;
                    return ;
                case  7 :
                    state = 7;
                    return ;
                case  9 :
                    state = 9;
                    return ;
                case  11 :
                    state = 11;
                    return ;
                case  13 :
                    state = 13;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        /**
         * state is set before the attribute lookup so that consuming the attribute is handled with
         * state 4 in effect. If no CLASSNAME attribute is present, the handler simply waits in
         * state 4 for a child element.
         */
        private void goto4()
            throws UnreportedException
        {
            int attIdx;
            state = 4;
            attIdx = context.getAttribute("", "CLASSNAME");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

        /**
         * Same pattern as goto4 but for CLASSNAME's NAME attribute. Without that attribute the
         * handler stays in state 1, where enterElement accepts no element, so any element there
         * falls through to super.enterElement.
         */
        private void goto1()
            throws UnreportedException
        {
            int attIdx;
            state = 1;
            attIdx = context.getAttribute("", "NAME");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

        /**
         * The object being filled. owner() returns it, and every spawned child is stored into one
         * of its fields.
         */
        private final VALUEREFERENCETypeImpl impl;
    }

}
