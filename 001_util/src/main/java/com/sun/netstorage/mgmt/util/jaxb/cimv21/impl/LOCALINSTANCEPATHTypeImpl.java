/*
 * Maps an XML element holding a LOCALNAMESPACEPATH child followed by an INSTANCENAME child to and
 * from a Java object, and supplies a validator built from a schema fragment. The two fields are
 * written by the getters and setters, by serializeElements when producing XML, and by the nested
 * Unmarshaller when reading it. The Unmarshaller is a state machine driven by SAX-style callbacks:
 * it spawns child unmarshallers for the two nested types and stores what they build into its
 * owner's fields. Class objects for the interface and the child implementations are looked up
 * lazily through classForName and cached in static fields shared by the outer and nested classes.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType;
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

public class LOCALINSTANCEPATHTypeImpl implements LOCALINSTANCEPATHType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Set by the Unmarshaller when the NAMESPACE element inside LOCALNAMESPACEPATH starts a child
     * unmarshaller; stays null until then or until the setter is called.
     */
    protected LOCALNAMESPACEPATHType _LOCALNAMESPACEPATH;
    /**
     * Set by the Unmarshaller from a child spawned on a CLASSNAME attribute or on a KEYBINDING,
     * KEYVALUE or VALUE.REFERENCE element inside INSTANCENAME.
     */
    protected INSTANCENAMEType _INSTANCENAME;

    /**
     * Built once when the class loads; createRawValidator wraps it in a new declaration on each
     * call.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize(
      ""
    );

    /**
     * Loads the interface class on first use and caches it in cachedLocalInstancePathType;
     * getPrimaryInterface repeats the same lookup and shares this cache.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (cachedLocalInstancePathType == null) ? (cachedLocalInstancePathType = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATHType")) : cachedLocalInstancePathType;
    }
    /**
     * Lazily filled caches; a null value means the lookup has not run yet.
     */
    static Class cachedLocalInstancePathType;
    static Class cachedInstanceNameTypeImpl;
    static Class cachedLocalNamespacePathTypeImpl;
    
    public LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH() {
        return _LOCALNAMESPACEPATH;
    }
    
    public void setLOCALNAMESPACEPATH(LOCALNAMESPACEPATHType value) {
        _LOCALNAMESPACEPATH = value;
    }
    
    public INSTANCENAMEType getINSTANCENAME() {
        return _INSTANCENAME;
    }
    
    public void setINSTANCENAME(INSTANCENAMEType value) {
        _INSTANCENAME = value;
    }
    
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new LOCALINSTANCEPATHTypeImpl.Unmarshaller(this, context);
    }
    
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }
    
    /**
     * Writes LOCALNAMESPACEPATH first, then INSTANCENAME, the same order the Unmarshaller expects
     * when reading.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
        // A child that is itself an Element writes its own start and end tags, so only its content
        // is emitted here.
        if (_LOCALNAMESPACEPATH instanceof Element)
            context.childAsElements((XMLSerializable) _LOCALNAMESPACEPATH);
        else {
            // Otherwise the wrapper tag is written here; its attributes must go out before
            // endAttributes and before any child content.
            context.startElement("", "LOCALNAMESPACEPATH");
            context.childAsAttributes((XMLSerializable) _LOCALNAMESPACEPATH);
            context.endAttributes();
            context.childAsElements((XMLSerializable) _LOCALNAMESPACEPATH);
            context.endElement();
        }
        // Same pattern as for LOCALNAMESPACEPATH, with the INSTANCENAME wrapper tag.
        if (_INSTANCENAME instanceof Element)
            context.childAsElements((XMLSerializable) _INSTANCENAME);
        else {
            context.startElement("", "INSTANCENAME");
            context.childAsAttributes((XMLSerializable) _INSTANCENAME);
            context.endAttributes();
            context.childAsElements((XMLSerializable) _INSTANCENAME);
            context.endElement();
        }
    }
    
    /**
     * Empty because both children are serialized as elements, so this type contributes no
     * attributes of its own.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
        
    }
    
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
        
    }
    
    public Class getPrimaryInterface() {
        return (cachedLocalInstancePathType == null) ? (cachedLocalInstancePathType = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATHType")) : cachedLocalInstancePathType;
    }
    
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }
    
    // State machine that unmarshals the LOCALNAMESPACEPATH and INSTANCENAME children
    public static class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {
        
        /**
         * The owner receives the fields this unmarshaller fills; it starts in state 0, where only
         * a LOCALNAMESPACEPATH start tag is accepted.
         */
        public Unmarshaller(LOCALINSTANCEPATHTypeImpl owner, UnmarshallingContext context) {
            super(context, "-------");
            this.owner = owner;
        }
        
        protected UnmarshallableObject owner() {
            return owner;
        }
        
        /**
         * Moves through the states in order; for example, reading LOCALNAMESPACEPATH, NAMESPACE,
         * its end tag, then INSTANCENAME with a CLASSNAME attribute takes state 0 to 1, a child
         * that returns 2, then 3, 4, a child that returns 5, and finally 6 on the INSTANCENAME end
         * tag.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                // State 6 means both children are complete, so any further event belongs to the
                // parent and is handed back.
                case 6:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case 0:
                    // Attributes are pushed so the matching popAttributes in leaveElement state 2
                    // keeps the context stack balanced.
                    if (("LOCALNAMESPACEPATH" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case 1:
                    if (("NAMESPACE" == ___local)&&("" == ___uri)) {
                        // The NAMESPACE element itself goes to the child unmarshaller, which
                        // reports back through leaveChild with state 2.
                        owner._LOCALNAMESPACEPATH = ((LOCALNAMESPACEPATHTypeImpl) spawnChildFromEnterElement((cachedLocalNamespacePathTypeImpl == null)?(cachedLocalNamespacePathTypeImpl = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHTypeImpl")):cachedLocalNamespacePathTypeImpl, 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case 3:
                    if (("INSTANCENAME" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts);
                        // goto4 switches to state 4 and checks the pushed attributes for CLASSNAME
                        // before any nested element is read.
                        goto4();
                        return ;
                    }
                    break;
                case 4:
                    // Any of the three element names starts the same INSTANCENAME child, which
                    // returns with state 5.
                    if (("KEYBINDING" == ___local)&&("" == ___uri)) {
                        owner._INSTANCENAME = ((INSTANCENAMETypeImpl) spawnChildFromEnterElement((cachedInstanceNameTypeImpl == null)?(cachedInstanceNameTypeImpl = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):cachedInstanceNameTypeImpl, 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("KEYVALUE" == ___local)&&("" == ___uri)) {
                        owner._INSTANCENAME = ((INSTANCENAMETypeImpl) spawnChildFromEnterElement((cachedInstanceNameTypeImpl == null)?(cachedInstanceNameTypeImpl = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):cachedInstanceNameTypeImpl, 5, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("VALUE.REFERENCE" == ___local)&&("" == ___uri)) {
                        owner._INSTANCENAME = ((INSTANCENAMETypeImpl) spawnChildFromEnterElement((cachedInstanceNameTypeImpl == null)?(cachedInstanceNameTypeImpl = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):cachedInstanceNameTypeImpl, 5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                default:
                    break;
            }
            // Events that match no case in the current state go to the base class handler.
            super.enterElement(___uri, ___local, __atts);
        }
        
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 6:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case 2:
                    // The closing LOCALNAMESPACEPATH tag pops the attributes pushed in state 0 and
                    // moves on to wait for INSTANCENAME.
                    if (("LOCALNAMESPACEPATH" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 5:
                    // The closing INSTANCENAME tag pops the attributes pushed in state 3 and marks
                    // the element as finished.
                    if (("INSTANCENAME" == ___local)&&("" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local);
        }
        
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 6:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case 4:
                    // A CLASSNAME attribute on INSTANCENAME starts the INSTANCENAME child from the
                    // attribute rather than from a nested element.
                    if (("CLASSNAME" == ___local)&&("" == ___uri)) {
                        owner._INSTANCENAME = ((INSTANCENAMETypeImpl) spawnChildFromEnterAttribute((cachedInstanceNameTypeImpl == null)?(cachedInstanceNameTypeImpl = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")):cachedInstanceNameTypeImpl, 5, ___uri, ___local));
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }
        
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 6:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }
        
        /**
         * Text outside state 6 matches no case and is dropped; only in state 6 is it passed to the
         * parent.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case 6:
                        revertToParentFromText(value);
                        return ;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                // Runtime failures while handing text back go to the base class handler instead of
                // escaping this method.
                handleUnexpectedTextException(value, e);
            }
        }
        
        /**
         * Called when a spawned child finishes, with the state passed to spawnChild; 2 and 5
         * resume this machine, and other values go to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case 2:
                    state = 2;
                    return ;
                case 5:
                    state = 5;
                    return ;
                default:
                    break;
            }
            super.leaveChild(nextState);
        }
        
        /**
         * Enters state 4; when a CLASSNAME attribute is present its index goes to
         * consumeAttribute, and enterAttribute's state-4 branch is where CLASSNAME starts the
         * INSTANCENAME child.
         */
        private void goto4()
            throws UnreportedException
        {
            state = 4;
            int idx = context.getAttribute("", "CLASSNAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }
        
        private LOCALINSTANCEPATHTypeImpl owner;
        
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * cached lookups can run inside expressions without try blocks.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
