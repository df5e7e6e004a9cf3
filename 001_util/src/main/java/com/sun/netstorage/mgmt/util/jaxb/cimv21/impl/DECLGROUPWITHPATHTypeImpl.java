/*
 * Holds an ordered list of child objects of two kinds, VALUEOBJECTWITHLOCALPATHImpl and
 * VALUEOBJECTWITHPATHImpl, writes them out in list order, and rebuilds that list from SAX-style
 * events through the nested Unmarshaller. The Unmarshaller is a one-state machine: in state 0 each
 * recognized child start tag spawns a child handler whose result is appended, and any other event
 * hands control back to the parent handler. Class objects are loaded on first use and cached in
 * static fields shared by the outer and nested classes. Validators all wrap one grammar built when
 * the class is initialized.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHPATHType;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DECLGROUPWITHPATHTypeImpl implements DECLGROUPWITHPATHType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Created in the constructor and never reassigned; the getter hands out this same list, so
     * edits by callers change what is serialized.
     */
    protected ListImpl _VALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH;
    private final static Grammar schemaFragment;
    /**
     * This and the next two fields stay null until first needed, then hold the loaded class.
     */
    static Class declGroupWithPathTypeClass;
    static Class valueObjectWithLocalPathImplClass;
    static Class valueObjectWithPathImplClass;

    static {
        // Runs once at class initialization; every validator from createRawValidator shares this
        // grammar.
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public DECLGROUPWITHPATHTypeImpl() {
        // Starting empty means serializing a fresh object passes nothing to the context, and the
        // unmarshaller can append without a null check.
        _VALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH = new ListImpl(new ArrayList());
    }

    /**
     * Unsynchronized lazy load: concurrent first calls may each run loadClass and store the
     * result.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (declGroupWithPathTypeClass == null) {
            declGroupWithPathTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHPATHType");
        }
        return declGroupWithPathTypeClass;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List getVALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH() {
        return _VALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new DECLGROUPWITHPATHTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Hands each entry to the context in index order; any entry that is not XMLSerializable makes
     * the cast throw ClassCastException.
     */
    public void serializeElements(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = _VALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH.size();
        while (idx != len) {
            context.childAsElements(((XMLSerializable) _VALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH.get(idx++)));
        }
    }

    /**
     * Same walk as serializeElements, delegating attribute output to each child in turn.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = _VALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH.size();
        while (idx != len) {
            context.childAsAttributes(((XMLSerializable) _VALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH.get(idx++)));
        }
    }

    /**
     * Same walk again, for attribute bodies.
     */
    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = _VALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH.size();
        while (idx != len) {
            context.childAsAttributeBodies(((XMLSerializable) _VALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH.get(idx++)));
        }
    }

    /**
     * Repeats the lazy lookup of PRIMARY_INTERFACE_CLASS and fills the same cached field.
     */
    public Class getPrimaryInterface() {
        if (declGroupWithPathTypeClass == null) {
            declGroupWithPathTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHPATHType");
        }
        return declGroupWithPathTypeClass;
    }

    /**
     * A new declaration per call, all sharing the one static grammar.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so the inline lazy loads need no
     * throws clause; the message is kept but not the cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller extends ContentHandlerEx {

        private final DECLGROUPWITHPATHTypeImpl impl;

        public Unmarshaller(DECLGROUPWITHPATHTypeImpl impl, UnmarshallingContext context) {
            super(context, "");
            this.impl = impl;
        }

        /**
         * The object whose list this handler fills.
         */
        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            // The loop body runs once; every path returns.
            while (true) {
                switch (state) {
                    case 0:
                        if (("" == ___uri) && ("VALUE.OBJECTWITHLOCALPATH" == ___local)) {
                            // Spawns a child handler that returns to state 0, then appends the
                            // child object, so the list gains one entry per matching element.
                            impl._VALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH.add(((VALUEOBJECTWITHLOCALPATHImpl) spawnChildFromEnterElement((((DECLGROUPWITHPATHTypeImpl.valueObjectWithLocalPathImplClass) == null) ? (DECLGROUPWITHPATHTypeImpl.valueObjectWithLocalPathImplClass = DECLGROUPWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHLOCALPATHImpl")) : DECLGROUPWITHPATHTypeImpl.valueObjectWithLocalPathImplClass), 0, ___uri, ___local, __atts)));
                            return;
                        }
                        if (("" == ___uri) && ("VALUE.OBJECTWITHPATH" == ___local)) {
                            impl._VALUEOBJECTWITHPATHOrVALUEOBJECTWITHLOCALPATH.add(((VALUEOBJECTWITHPATHImpl) spawnChildFromEnterElement((((DECLGROUPWITHPATHTypeImpl.valueObjectWithPathImplClass) == null) ? (DECLGROUPWITHPATHTypeImpl.valueObjectWithPathImplClass = DECLGROUPWITHPATHTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHPATHImpl")) : DECLGROUPWITHPATHTypeImpl.valueObjectWithPathImplClass), 0, ___uri, ___local, __atts)));
                            return;
                        }
                        // Any other element ends this object's content; the parent handler takes
                        // the event and processes it itself.
                        this.revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                }
                // Reached only when state is not 0.
                super.enterElement(___uri, ___local, __atts);
                return;
            }
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            while (true) {
                switch (state) {
                    case 0:
                        // An end tag in state 0 closes this object's element, so the parent
                        // handles it.
                        this.revertToParentFromLeaveElement(___uri, ___local);
                        return;
                }
                super.leaveElement(___uri, ___local);
                return;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            while (true) {
                switch (state) {
                    case 0:
                        // No attributes are accepted here; the parent deals with them.
                        this.revertToParentFromEnterAttribute(___uri, ___local);
                        return;
                }
                super.enterAttribute(___uri, ___local);
                return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            while (true) {
                switch (state) {
                    case 0:
                        this.revertToParentFromLeaveAttribute(___uri, ___local);
                        return;
                }
                super.leaveAttribute(___uri, ___local);
                return;
            }
        }

        public void text(String value)
                throws UnreportedException {
            try {
                while (true) {
                    switch (state) {
                        case 0:
                            this.revertToParentFromText(value);
                            return;
                    }
                    // In any state other than 0, text is dropped without reaching the superclass.
                    return;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while handling text goes to
                // handleUnexpectedTextException instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child finishes, with the 0 passed at spawn time. For two
         * VALUE.OBJECTWITHPATH siblings: the first start tag spawns a child, its end brings
         * leaveChild(0) and state 0, and the second start tag spawns again.
         */
        public void leaveChild(int nextState)
                throws UnreportedException {
            while (true) {
                switch (nextState) {
                    case 0:
                        state = 0;
                        return;
                }
                super.leaveChild(nextState);
                return;
            }
        }
    }

}
