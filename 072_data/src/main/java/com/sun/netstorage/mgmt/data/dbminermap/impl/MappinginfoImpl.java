/*
 * Binds the mappinginfo XML element to MappinginfoTypeImpl, which holds the content. Writing wraps
 * the parent's attributes and child content in a mappinginfo start and end tag. Reading runs the
 * nested Unmarshaller state machine, which accepts the opening tag and passes the content, from
 * the first sourceinfo on, to the parent type's unmarshaller with 2 as its return state. It then
 * accepts the closing tag and gives every later event back to its own parent handler. Static
 * members cache the Mappinginfo interface Class on first use and hold a grammar loaded once at
 * class initialization for building validators.
 */
package com.sun.netstorage.mgmt.data.dbminermap.impl;

public class MappinginfoImpl
    extends com.sun.netstorage.mgmt.data.dbminermap.impl.MappinginfoTypeImpl
    implements com.sun.netstorage.mgmt.data.dbminermap.Mappinginfo, com.sun.xml.bind.RIElement, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    /**
     * This name and the namespace above identify the element; enterElement and leaveElement match
     * the same pair.
     */
    public java.lang.String ____jaxb_ri____getLocalName() {
        return "mappinginfo";
    }

    /**
     * Each call makes a new Unmarshaller that fills this object.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new com.sun.netstorage.mgmt.data.dbminermap.impl.MappinginfoImpl.Unmarshaller(this, context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes the start tag, then the parent type's attributes, then ends the attribute list, then
     * the parent's child content, and then the end tag.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "mappinginfo");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because this element adds no attributes beyond those serializeElements already writes
     * through the parent.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Walks the element one event at a time. For
     * <mappinginfo><sourceinfo>…</sourceinfo></mappinginfo>, the open tag moves it from 0 to 1,
     * and sourceinfo spawns the child handler. leaveChild(2) then sets state 2, and the close tag
     * sets 3.
     */
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {
        /**
         * The object being filled; final and set once by the constructor.
         */
        private final com.sun.netstorage.mgmt.data.dbminermap.impl.MappinginfoImpl mappinginfo;

        public Unmarshaller(com.sun.netstorage.mgmt.data.dbminermap.impl.MappinginfoImpl mappinginfo, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "----");
            this.mappinginfo = mappinginfo;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return mappinginfo;
        }

        /**
         * State 0 takes the opening mappinginfo tag and pushes its attributes. State 1 meets
         * sourceinfo and spawns the parent type's Unmarshaller on the same object, replaying this
         * start event to it and resuming at state 2. State 3 means done, so the event returns to
         * the parent handler. Anything else falls to the base class.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case 0:
                    // Names are compared with ==, so they match only when they are the very String
                    // instances of these literals, as interned names are.
                    if ((("" == ___uri)&&("mappinginfo" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case 1:
                    if ((("" == ___uri)&&("sourceinfo" == ___local))) {
                        com.sun.netstorage.mgmt.data.dbminermap.impl.MappinginfoImpl iDocument = mappinginfo;
                        iDocument.getClass();
                        spawnSuperClassFromEnterElement(new com.sun.netstorage.mgmt.data.dbminermap.impl.MappinginfoTypeImpl.Unmarshaller(iDocument, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case 3:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Only state 2 accepts the closing mappinginfo tag; it pops the attributes pushed on entry
         * and moves to the final state 3.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case 2:
                    if ((("" == ___uri)&&("mappinginfo" == ___local))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 3:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Only state 3 handles attribute events here, by returning them to the parent handler;
         * other states pass them to the base class.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text in any state but 3 has no effect here; a RuntimeException while passing text to the
         * parent goes to handleUnexpectedTextException.
         */
        public void text(java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                switch (state) {
                    case 3:
                        revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child handler finishes. Return state 2 is the one given at spawn,
         * which readies the machine for the closing mappinginfo tag; other values go to the base
         * class.
         */
        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (nextState) {
                case  2 :
                    this.state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }


    /**
     * Cached Class of the Mappinginfo interface; either accessor below loads it on first request
     * and reuses it afterwards.
     */
    static java.lang.Class mappinginfoClass;
    /**
     * Grammar built once in the static initializer and shared by every validator
     * createRawValidator makes.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (mappinginfoClass == null) {
            mappinginfoClass = loadClass("com.sun.netstorage.mgmt.data.dbminermap.Mappinginfo");
        }
        return mappinginfoClass;
    }

    public java.lang.Class getPrimaryInterface() {
        if (mappinginfoClass == null) {
            mappinginfoClass = loadClass("com.sun.netstorage.mgmt.data.dbminermap.Mappinginfo");
        }
        return mappinginfoClass;
    }

    /**
     * Each call wraps the shared schemaFragment in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    static {
        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so the accessors need no throws clause.
     */
    static private java.lang.Class loadClass(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
