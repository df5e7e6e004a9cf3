/*
 * Holds one CIM declaration group: an optional namespace path (either the full or the local form),
 * a list of qualifier declarations and a list of named value objects, and moves it between objects
 * and XML. The nested Unmarshaller is a state machine fed SAX-style events; it fills the outer
 * object's fields, handing each child element to the matching implementation class. Serialization
 * writes the children back in a fixed order: path first, then qualifiers, then named objects.
 * Implementation classes are loaded by name on first use and cached in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHNAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATHType;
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
 * Binds the declaration group for unmarshalling, serialization and validation; the two list fields
 * are never reassigned, so callers change them through the lists the getters return.
 */
public class DECLGROUPWITHNAMETypeImpl implements DECLGROUPWITHNAMEType, UnmarshallableObject, XMLSerializable, ValidatableObject {


    /**
     * Named value objects, in document order; filled by the Unmarshaller in state 3 and written
     * last by serializeElements.
     */
    protected ListImpl _VALUENAMEDOBJECT = new ListImpl(new ArrayList());
    /**
     * Local form of the namespace path; serializeElements writes it only when _NAMESPACEPATH is
     * null.
     */
    protected LOCALNAMESPACEPATHType _LOCALNAMESPACEPATH;
    /**
     * Qualifier declarations, in document order; filled in state 7 and written before the named
     * objects.
     */
    protected ListImpl _QUALIFIERDECLARATION = new ListImpl(new ArrayList());
    /**
     * Full form of the namespace path; serializeElements writes it only when _LOCALNAMESPACEPATH
     * is null.
     */
    protected NAMESPACEPATHType _NAMESPACEPATH;
    /**
     * Grammar loaded once per class load and shared by every validator createRawValidator returns.
     */
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Class objects for the interface and for each child implementation, each null until its first
     * lookup through loadClass and then reused.
     */
    static Class declGroupWithNameTypeClass;
    static Class localNamespacePathTypeImplClass;
    static Class qualifierDeclarationTypeImplClass;
    static Class valueNamedObjectTypeImplClass;
    static Class namespacePathTypeImplClass;

    /**
     * Returns the interface class, loading and caching it on the first call; getPrimaryInterface
     * repeats the same logic.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((declGroupWithNameTypeClass == null) ? (declGroupWithNameTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHNAMEType")) : declGroupWithNameTypeClass);
    }

    /**
     * Returns the live list, not a copy, so items added here are serialized with this object.
     */
    public List getVALUENAMEDOBJECT() {
        return _VALUENAMEDOBJECT;
    }

    public LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH() {
        return _LOCALNAMESPACEPATH;
    }

    /**
     * Setting both this and the full namespace path makes serializeElements write neither of them.
     */
    public void setLOCALNAMESPACEPATH(LOCALNAMESPACEPATHType value) {
        _LOCALNAMESPACEPATH = value;
    }

    /**
     * Returns the live qualifier list; every entry is cast to XMLSerializable during
     * serialization.
     */
    public List getQUALIFIERDECLARATION() {
        return _QUALIFIERDECLARATION;
    }

    public NAMESPACEPATHType getNAMESPACEPATH() {
        return _NAMESPACEPATH;
    }

    /**
     * Null is accepted and means the local path, if set, is the one written.
     */
    public void setNAMESPACEPATH(NAMESPACEPATHType value) {
        _NAMESPACEPATH = value;
    }

    /**
     * Each call makes a new handler bound to this object, so fields are filled in place on this
     * instance.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new DECLGROUPWITHNAMETypeImpl.Unmarshaller(this, context);
    }

    /**
     * Resolves through the same cached static field as getPrimaryInterface.
     */
    public Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    /**
     * Emits child content in a fixed order: at most one namespace path, then every qualifier
     * declaration, then every named value object. For each child, an object that is itself an
     * Element writes its own tag, so only its content is requested; otherwise this method opens
     * the wrapper tag, lets the child add attributes, closes the attribute list, adds the child's
     * content and ends the tag.
     */
    public void serializeElements(XMLSerializer context)
            throws SAXException {
        int idx1 = 0;
        int len1 = _VALUENAMEDOBJECT.size();
        int idx2 = 0;
        int len2 = _QUALIFIERDECLARATION.size();
        // Exactly one of the two path fields must be set; when both or neither are set, no path
        // element is written.
        if ((_NAMESPACEPATH == null) && (_LOCALNAMESPACEPATH != null)) {
            // An Element child carries its own tag, so only childAsElements is called.
            if (_LOCALNAMESPACEPATH instanceof Element) {
                context.childAsElements(((XMLSerializable) _LOCALNAMESPACEPATH));
            } else {
                // Attributes must all be emitted between startElement and endAttributes, before
                // any child content.
                context.startElement("", "LOCALNAMESPACEPATH");
                context.childAsAttributes(((XMLSerializable) _LOCALNAMESPACEPATH));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _LOCALNAMESPACEPATH));
                context.endElement();
            }
        } else if ((_NAMESPACEPATH != null) && (_LOCALNAMESPACEPATH == null)) {
            if (_NAMESPACEPATH instanceof Element) {
                context.childAsElements(((XMLSerializable) _NAMESPACEPATH));
            } else {
                context.startElement("", "NAMESPACEPATH");
                context.childAsAttributes(((XMLSerializable) _NAMESPACEPATH));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _NAMESPACEPATH));
                context.endElement();
            }
        }
        // The sizes are read once before the loop, so the list must not change size while it is
        // being written.
        while (idx2 != len2) {
            // Each branch advances idx2 exactly once, so every entry is written once.
            if (_QUALIFIERDECLARATION.get(idx2) instanceof Element) {
                context.childAsElements(((XMLSerializable) _QUALIFIERDECLARATION.get(idx2++)));
            } else {
                context.startElement("", "QUALIFIER.DECLARATION");
                // The copy lets the attribute pass and the element pass read the same entry; with
                // idx2 = 0, both read entry 0 and only the second get moves idx2 to 1.
                int idx_5 = idx2;
                context.childAsAttributes(((XMLSerializable) _QUALIFIERDECLARATION.get(idx_5++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _QUALIFIERDECLARATION.get(idx2++)));
                context.endElement();
            }
        }
        // Same scheme as the qualifier loop, using idx1 and the VALUE.NAMEDOBJECT wrapper tag.
        while (idx1 != len1) {
            if (_VALUENAMEDOBJECT.get(idx1) instanceof Element) {
                context.childAsElements(((XMLSerializable) _VALUENAMEDOBJECT.get(idx1++)));
            } else {
                context.startElement("", "VALUE.NAMEDOBJECT");
                int idx_7 = idx1;
                context.childAsAttributes(((XMLSerializable) _VALUENAMEDOBJECT.get(idx_7++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _VALUENAMEDOBJECT.get(idx1++)));
                context.endElement();
            }
        }
    }

    /**
     * Writes no attributes of its own; the group's data is all child elements.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx1 = 0;
        int len1 = _VALUENAMEDOBJECT.size();
        int idx2 = 0;
        int len2 = _QUALIFIERDECLARATION.size();
    }

    /**
     * Like serializeAttributes, it emits nothing.
     */
    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        int idx1 = 0;
        int len1 = _VALUENAMEDOBJECT.size();
        int idx2 = 0;
        int len2 = _QUALIFIERDECLARATION.size();
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, through the shared cached field.
     */
    public Class getPrimaryInterface() {
        return ((declGroupWithNameTypeClass == null) ? (declGroupWithNameTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHNAMEType")) : declGroupWithNameTypeClass);
    }

    /**
     * Each call wraps the shared grammar in a fresh declaration.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Resolves a class through Class.forName.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked failure into an Error, so callers of the lazy lookups need no try
            // block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Parser state machine for the group's content. State 0 sits between children; 1, 3, 5 and 7
     * are inside the LOCALNAMESPACEPATH, VALUE.NAMEDOBJECT, NAMESPACEPATH and
     * QUALIFIER.DECLARATION wrappers; 2, 4, 6 and 8 mean the child object is built and the
     * wrapper's end tag is expected.
     */
    public static class Unmarshaller extends ContentHandlerEx {


        /**
         * Object being filled; every spawned child is stored into its fields.
         */
        private final DECLGROUPWITHNAMETypeImpl outer;

        public Unmarshaller(DECLGROUPWITHNAMETypeImpl _outer, UnmarshallingContext _context) {

            super(_context, "---------");
            this.outer = _outer;
        }

        /**
         * Returns the object under construction.
         */
        protected UnmarshallableObject owner() {
            return (outer);
        }

        /**
         * Tracing <LOCALNAMESPACEPATH><NAMESPACE/>…: in state 0 the wrapper pushes its attributes
         * and moves to 1. NAMESPACE then spawns a LOCALNAMESPACEPATHTypeImpl child with return
         * state 2. leaveChild(2) and the wrapper's end tag in leaveElement bring the state back to
         * 0.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            // Element names are compared with ==, which relies on the parser supplying the same
            // String instances as these literals.
            switch (state) {
                case 0:
                    // Each wrapper pushes its attributes here; the matching leaveElement case pops
                    // them, keeping the attribute stack balanced.
                    if (("" == ___uri) && ("NAMESPACEPATH" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 5;
                        return;
                    }
                    if (("" == ___uri) && ("VALUE.NAMEDOBJECT" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 3;
                        return;
                    }
                    if (("" == ___uri) && ("QUALIFIER.DECLARATION" == ___local)) {
                        context.pushAttributes(__atts);
                        // Qualifier declarations go to state 7 through consumeQualifierAttributes,
                        // because their attributes may have to start the child object.
                        consumeQualifierAttributes();
                        return;
                    }
                    if (("" == ___uri) && ("LOCALNAMESPACEPATH" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    }
                    // An element that is none of the four wrappers ends this group, and control
                    // returns to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                case 1:
                    // Inside the local path, only a NAMESPACE element starts the child object;
                    // anything else falls through to the superclass.
                    if (("" == ___uri) && ("NAMESPACE" == ___local)) {
                        // The child built for the wrapper's content is stored as the local path,
                        // overwriting any earlier one; return state 2 waits for the closing tag.
                        this.outer._LOCALNAMESPACEPATH = ((LOCALNAMESPACEPATHTypeImpl) spawnChildFromEnterElement((
                                ((((DECLGROUPWITHNAMETypeImpl.localNamespacePathTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.localNamespacePathTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHTypeImpl")) : DECLGROUPWITHNAMETypeImpl.localNamespacePathTypeImplClass))), 2, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 3:
                    // INSTANCENAME or CLASS starts a named value object; each one is appended, so
                    // repeated wrappers add list entries.
                    if (("" == ___uri) && ("INSTANCENAME" == ___local)) {
                        this.outer._VALUENAMEDOBJECT.add(((VALUENAMEDOBJECTTypeImpl) spawnChildFromEnterElement((((DECLGROUPWITHNAMETypeImpl.valueNamedObjectTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.valueNamedObjectTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDOBJECTTypeImpl")) : DECLGROUPWITHNAMETypeImpl.valueNamedObjectTypeImplClass), 4, ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("CLASS" == ___local)) {
                        this.outer._VALUENAMEDOBJECT.add(((VALUENAMEDOBJECTTypeImpl) spawnChildFromEnterElement((((DECLGROUPWITHNAMETypeImpl.valueNamedObjectTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.valueNamedObjectTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDOBJECTTypeImpl")) : DECLGROUPWITHNAMETypeImpl.valueNamedObjectTypeImplClass), 4, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
                case 5:
                    // HOST begins the full path's content; like the local path, a later path
                    // replaces an earlier one.
                    if (("" == ___uri) && ("HOST" == ___local)) {
                        this.outer._NAMESPACEPATH = ((NAMESPACEPATHTypeImpl) spawnChildFromEnterElement((((DECLGROUPWITHNAMETypeImpl.namespacePathTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.namespacePathTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEPATHTypeImpl")) : DECLGROUPWITHNAMETypeImpl.namespacePathTypeImplClass), 6, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 7:
                    // The three child element names allowed in a qualifier declaration all start a
                    // new qualifier object that returns to state 8.
                    if (("" == ___uri) && ("SCOPE" == ___local)) {
                        this.outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterElement((((DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass), 8, ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("VALUE.ARRAY" == ___local)) {
                        this.outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterElement((((DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass), 8, ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("VALUE" == ___local)) {
                        this.outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterElement((((DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass), 8, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Unmatched elements in states 1 to 8 go to the superclass, which handles unexpected
            // content.
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Closes a wrapper only in the state that follows its own child, so a wrapper's end tag is
         * accepted only after its child object is done.
         */
        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                // The end tag of the group itself: control passes back to the parent handler.
                case 0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case 2:
                    // Pops the attributes pushed when the wrapper was entered and returns to state
                    // 0 so further children can follow.
                    if (("" == ___uri) && ("LOCALNAMESPACEPATH" == ___local)) {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;
                case 4:
                    if (("" == ___uri) && ("VALUE.NAMEDOBJECT" == ___local)) {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;
                case 6:
                    if (("" == ___uri) && ("NAMESPACEPATH" == ___local)) {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;
                case 8:
                    if (("" == ___uri) && ("QUALIFIER.DECLARATION" == ___local)) {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;
                default:
                    break;
            }
            // End tags not matched above, including those in states 1, 3, 5 and 7 where no child
            // was built, reach the superclass.
            super.leaveElement(___uri, ___local);
        }

        /**
         * Attributes of a qualifier declaration can also start its child object, each going to
         * return state 8, just as the child elements do.
         */
        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 0:
                    // An attribute seen between children belongs to the parent, so it is handed
                    // back.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                // All eight qualifier attribute names take the same action; the child object reads
                // the attribute itself.
                case 7:
                    if (("" == ___uri) && ("TYPE" == ___local)) {
                        this.outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("TOSUBCLASS" == ___local)) {
                        this.outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("TOINSTANCE" == ___local)) {
                        this.outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("OVERRIDABLE" == ___local)) {
                        this.outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("ISARRAY" == ___local)) {
                        this.outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("TRANSLATABLE" == ___local)) {
                        this.outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("NAME" == ___local)) {
                        this.outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("ARRAYSIZE" == ___local)) {
                        this.outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute((((DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass) == null) ? (DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass = DECLGROUPWITHNAMETypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : DECLGROUPWITHNAMETypeImpl.qualifierDeclarationTypeImplClass), 8, ___uri, ___local)));
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Any other attribute, or any attribute in states other than 0 and 7, falls to the
            // superclass.
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Only state 0 hands attribute ends to the parent; all other states defer to the
         * superclass.
         */
        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 0:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return;
            }
        }

        /**
         * Text in state 0 belongs to the parent; text seen in any other state is dropped here.
         */
        public void text(String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case 0:
                        revertToParentFromText(value);
                        return;
                    // The group's wrappers carry no character data of their own, so text is
                    // ignored.
                    default:
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child handler finishes; nextState is the return state passed when
         * it was spawned, so it always lands in an even state awaiting the wrapper's end tag.
         */
        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case 2:
                    state = 2;
                    return;
                case 4:
                    state = 4;
                    return;
                case 6:
                    state = 6;
                    return;
                case 8:
                    state = 8;
                    return;
                // Return states this class never passed to a spawn call are left to the
                // superclass.
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        /**
         * Sets state 7 first, so that a consumed attribute is matched by the state-7 branch of
         * enterAttribute. It then checks the qualifier attributes in a fixed order and consumes
         * only the first one present; for example, with NAME and TYPE both present, TYPE is found
         * first. With none present, the state stays 7, awaiting a SCOPE, VALUE.ARRAY or VALUE
         * child element.
         */
        private void consumeQualifierAttributes()
                throws UnreportedException {
            state = 7;
            // getAttribute returns a negative index when the attribute is absent, so each check
            // falls through to the next name.
            int idx = context.getAttribute("", "TOSUBCLASS");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "TYPE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "ISARRAY");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "TRANSLATABLE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "TOINSTANCE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "ARRAYSIZE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            // Last candidate; if it is also absent, the method returns with nothing consumed.
            idx = context.getAttribute("", "OVERRIDABLE");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

    }

}
