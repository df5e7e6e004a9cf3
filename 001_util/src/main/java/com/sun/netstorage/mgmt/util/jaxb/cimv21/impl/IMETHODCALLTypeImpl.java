/*
 * Binds the IMETHODCALL XML element to a Java object that holds a NAME attribute string, one
 * LOCALNAMESPACEPATH child and an ordered list of IPARAMVALUE children, and converts it in both
 * directions. For marshalling, serializeAttributes writes NAME and serializeElements writes the
 * namespace path followed by each parameter to the serializer passed in. For unmarshalling, the
 * nested Unmarshaller is a numbered-state machine that fills the fields of the instance it was
 * given as parse events arrive. It hands nested content to child handlers for
 * LOCALNAMESPACEPATHTypeImpl and IPARAMVALUETypeImpl. Class objects for the interface and the
 * child implementations are looked up by name once and cached in static fields shared by all
 * instances.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALLType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

public class IMETHODCALLTypeImpl implements IMETHODCALLType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Parameters in document order. The getter hands out this same list, so callers add or remove
     * parameters by changing it, and both serializeElements and the Unmarshaller work on it
     * directly.
     */
    protected ListImpl _IPARAMVALUE = new com.sun.xml.bind.util.ListImpl
            (new java.util.ArrayList());
    /**
     * Written as the NAME attribute by serializeAttributes, and set from that attribute's text in
     * state 6 of the Unmarshaller.
     */
    protected String _NAME;
    /**
     * Serialized before any parameter. The Unmarshaller assigns it when the NAMESPACE element
     * inside LOCALNAMESPACEPATH starts the child handler.
     */
    protected LOCALNAMESPACEPATHType _LOCALNAMESPACEPATH;
    /**
     * Grammar shared by every instance and built once when the class loads; createRawValidator
     * wraps it in a new verifier declaration on each call.
     */
    private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize
            ("");

    // Class references, resolved lazily on first use
    static Class imethodCallTypeClass;
    /**
     * Cached Class for LOCALNAMESPACEPATHTypeImpl, filled the first time the Unmarshaller spawns a
     * namespace-path child.
     */
    static Class localNamespacePathTypeImplClass;
    /**
     * Cached Class for IPARAMVALUETypeImpl, filled when the first parameter child is spawned and
     * reused for every later one.
     */
    static Class iparamValueTypeImplClass;

    /**
     * Returns the cached interface Class, loading it through loadClass on the first call.
     * getPrimaryInterface repeats the same check on the same field, so both return the same Class.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (imethodCallTypeClass == null) ? (imethodCallTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALLType")) : imethodCallTypeClass;
    }

    /**
     * Returns the live list, not a copy; changes made through it show up in the next
     * serialization.
     */
    public java.util.List getIPARAMVALUE() {
        return _IPARAMVALUE;
    }

    public String getNAME() {
        return _NAME;
    }

    public void setNAME(String value) {
        _NAME = value;
    }

    public LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH() {
        return _LOCALNAMESPACEPATH;
    }

    public void setLOCALNAMESPACEPATH(LOCALNAMESPACEPATHType value) {
        _LOCALNAMESPACEPATH = value;
    }

    /**
     * Creates a new state machine on each call, and that machine writes into this object rather
     * than into a new one.
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new IMETHODCALLTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Output order is fixed: the namespace path comes first, then the parameters in list order. A
     * value that implements javax.xml.bind.Element writes its own tag, so only its content is
     * requested. Any other value gets a LOCALNAMESPACEPATH or IPARAMVALUE start tag here, then its
     * attributes, endAttributes and its content. Each value must be XMLSerializable, or the cast
     * throws ClassCastException.
     */
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer serializer)
            throws org.xml.sax.SAXException {
        int idx1 = 0;
        int len1 = _IPARAMVALUE.size();
        if (_LOCALNAMESPACEPATH instanceof javax.xml.bind.Element) {
            serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _LOCALNAMESPACEPATH));
        } else {
            serializer.startElement("", "LOCALNAMESPACEPATH");
            serializer.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _LOCALNAMESPACEPATH));
            serializer.endAttributes();
            serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _LOCALNAMESPACEPATH));
            serializer.endElement();
        }
        // Each pass advances idx1 exactly once, so one list entry is written per pass; idx_0
        // copies idx1 so that attributes and content come from the same entry. With two plain
        // entries the loop writes two IPARAMVALUE elements and stops when idx1 reaches len1 of 2;
        // an empty list writes none.
        while (idx1 != len1) {
            if (_IPARAMVALUE.get(idx1) instanceof javax.xml.bind.Element) {
                serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _IPARAMVALUE.get(idx1++)));
            } else {
                serializer.startElement("", "IPARAMVALUE");
                int idx_0 = idx1;
                serializer.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _IPARAMVALUE.get(idx_0++)));
                serializer.endAttributes();
                serializer.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _IPARAMVALUE.get(idx1++)));
                serializer.endElement();
            }
        }
    }

    /**
     * Writes NAME unconditionally. A failure while printing the value goes to
     * handlePrintConversionException instead of being thrown from here, and if that handler
     * returns, endAttribute still closes the attribute.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer serializer)
            throws org.xml.sax.SAXException {
        int idx2 = 0;
        int len2 = _IPARAMVALUE.size();
        serializer.startAttribute("", "NAME");
        try {
            serializer.text(_NAME);
        } catch (java.lang.Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, serializer);
        }
        serializer.endAttribute();
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer serializer)
            throws org.xml.sax.SAXException {
        int idx2 = 0;
        int len2 = _IPARAMVALUE.size();
    }

    /**
     * Performs the same lazy lookup as PRIMARY_INTERFACE_CLASS and shares the imethodCallTypeClass
     * cache with it.
     */
    public Class getPrimaryInterface() {
        return (imethodCallTypeClass == null) ? (imethodCallTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALLType")) : imethodCallTypeClass;
    }

    /**
     * Returns a new declaration object on every call, each built around the one shared grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lazy
     * lookups in the getters and the Unmarshaller need no throws clause. A missing class therefore
     * fails at first use, not when this class loads.
     */
    static Class loadClass(String s) {
        try {
            return java.lang.Class.forName(s);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }



    /**
     * Trace of the states for <IMETHODCALL
     * NAME=...><LOCALNAMESPACEPATH><NAMESPACE/></LOCALNAMESPACEPATH><IPARAMVALUE><CLASSNAME/></IPARAMVALUE></IMETHODCALL>:
     * 0; the NAME attribute moves to 6, its text to 7, leaving it back to 0; LOCALNAMESPACEPATH
     * moves to 1; NAMESPACE spawns the path child, which returns 2; its end tag moves to 3;
     * IPARAMVALUE moves to 4; CLASSNAME spawns a parameter child, which returns 5; its end tag
     * goes back to 3; the closing tag, seen in 3, hands control to the parent.
     */
    public static class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {

        public Unmarshaller(IMETHODCALLTypeImpl instance, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "--------");
            _instance = instance;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return _instance;
        }

        /**
         * Names are compared with ==, so a match needs the same String instances as these
         * literals, as interned strings are. Any element that no case accepts goes to the base
         * class handler.
         */
        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case (0):
                    // Attributes are pushed here and popped when LOCALNAMESPACEPATH ends in state
                    // 2, which keeps each push paired with a pop.
                    if (("" == ___uri) && ("LOCALNAMESPACEPATH" == ___local)) {
                        context.pushAttributes(__atts);
                        state = (1);
                        return;
                    }
                    break;
                case (1):
                    // The NAMESPACE start tag belongs to the path's content, so it is passed to
                    // the new child, which parses until it reports back with state 2 through
                    // leaveChild.
                    if (("" == ___uri) && ("NAMESPACE" == ___local)) {
                        _instance._LOCALNAMESPACEPATH = ((LOCALNAMESPACEPATHTypeImpl) spawnChildFromEnterElement((IMETHODCALLTypeImpl.localNamespacePathTypeImplClass != null) ?(IMETHODCALLTypeImpl.localNamespacePathTypeImplClass):(IMETHODCALLTypeImpl.localNamespacePathTypeImplClass =com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHTypeImpl")), (2), ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case (3):
                    // State 3 is reached after the path and after each finished parameter, so any
                    // number of IPARAMVALUE elements, including none, can follow. Anything else
                    // means this object's content is over, and the event goes back to the parent.
                    if (("" == ___uri) && ("IPARAMVALUE" == ___local)) {
                        context.pushAttributes(__atts);
                        enterParamValueState();
                        return;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                case (4):
                    // Each of these nine content element names starts one new IPARAMVALUETypeImpl
                    // child. The child is fed this same start tag, appended to the list, and
                    // parsing resumes in state 5.
                    if (("" == ___uri) && ("VALUE" == ___local)) {
                        _instance._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((IMETHODCALLTypeImpl.iparamValueTypeImplClass != null) ?(IMETHODCALLTypeImpl.iparamValueTypeImplClass):(IMETHODCALLTypeImpl.iparamValueTypeImplClass =com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")), (5), ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("CLASSNAME" == ___local)) {
                        _instance._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((IMETHODCALLTypeImpl.iparamValueTypeImplClass != null) ?(IMETHODCALLTypeImpl.iparamValueTypeImplClass):(IMETHODCALLTypeImpl.iparamValueTypeImplClass =com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")), (5), ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("QUALIFIER.DECLARATION" == ___local)) {
                        _instance._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((IMETHODCALLTypeImpl.iparamValueTypeImplClass != null) ?(IMETHODCALLTypeImpl.iparamValueTypeImplClass):(IMETHODCALLTypeImpl.iparamValueTypeImplClass =com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")), (5), ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("INSTANCE" == ___local)) {
                        _instance._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((IMETHODCALLTypeImpl.iparamValueTypeImplClass != null) ?(IMETHODCALLTypeImpl.iparamValueTypeImplClass):(IMETHODCALLTypeImpl.iparamValueTypeImplClass =com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")), (5), ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("CLASS" == ___local)) {
                        _instance._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((IMETHODCALLTypeImpl.iparamValueTypeImplClass != null) ?(IMETHODCALLTypeImpl.iparamValueTypeImplClass):(IMETHODCALLTypeImpl.iparamValueTypeImplClass =com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")), (5), ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("VALUE.NAMEDINSTANCE" == ___local)) {
                        _instance._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((IMETHODCALLTypeImpl.iparamValueTypeImplClass != null) ?(IMETHODCALLTypeImpl.iparamValueTypeImplClass):(IMETHODCALLTypeImpl.iparamValueTypeImplClass =com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")), (5), ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("VALUE.REFERENCE" == ___local)) {
                        _instance._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((IMETHODCALLTypeImpl.iparamValueTypeImplClass != null) ?(IMETHODCALLTypeImpl.iparamValueTypeImplClass):(IMETHODCALLTypeImpl.iparamValueTypeImplClass =com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")), (5), ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("VALUE.ARRAY" == ___local)) {
                        _instance._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((IMETHODCALLTypeImpl.iparamValueTypeImplClass != null) ?(IMETHODCALLTypeImpl.iparamValueTypeImplClass):(IMETHODCALLTypeImpl.iparamValueTypeImplClass =com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")), (5), ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("INSTANCENAME" == ___local)) {
                        _instance._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterElement((IMETHODCALLTypeImpl.iparamValueTypeImplClass != null) ?(IMETHODCALLTypeImpl.iparamValueTypeImplClass):(IMETHODCALLTypeImpl.iparamValueTypeImplClass =com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")), (5), ___uri, ___local, __atts)));
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Only the end tags of LOCALNAMESPACEPATH in state 2 and IPARAMVALUE in state 5 are
         * consumed here. Each pops the attributes pushed at its start and returns to state 3. In
         * state 3, an end tag belongs to the enclosing element and goes to the parent.
         */
        public void leaveElement(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case (2):
                    if (("" == ___uri) && ("LOCALNAMESPACEPATH" == ___local)) {
                        context.popAttributes();
                        state = (3);
                        return;
                    }
                    break;
                case (3):
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case (5):
                    if (("" == ___uri) && ("IPARAMVALUE" == ___local)) {
                        context.popAttributes();
                        state = (3);
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * In state 0 the NAME attribute belongs to IMETHODCALL itself and moves to state 6 to wait
         * for its text. In state 4 NAME belongs to the parameter being opened, so it starts the
         * IPARAMVALUETypeImpl child instead, which also returns to state 5.
         */
        public void enterAttribute(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case (0):
                    if (("" == ___uri) && ("NAME" == ___local)) {
                        state = (6);
                        return;
                    }
                    break;
                case (3):
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                case (4):
                    if (("" == ___uri) && ("NAME" == ___local)) {
                        _instance._IPARAMVALUE.add(((IPARAMVALUETypeImpl) spawnChildFromEnterAttribute((IMETHODCALLTypeImpl.iparamValueTypeImplClass != null) ?(IMETHODCALLTypeImpl.iparamValueTypeImplClass):(IMETHODCALLTypeImpl.iparamValueTypeImplClass =com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl")), (5), ___uri, ___local)));
                        return;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (state) {
                case (3):
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                // State 7 is reached only after NAME's text has been stored. Leaving that
                // attribute returns to state 0 so that LOCALNAMESPACEPATH can follow.
                case (7):
                    if (("" == ___uri) && ("NAME" == ___local)) {
                        returnToStart();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text is stored only in state 6. In any other state except 3 it is dropped without error,
         * and a RuntimeException from these steps goes to handleUnexpectedTextException.
         */
        public void text(String value) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            try {
                switch (state) {
                    case (3):
                        revertToParentFromText(value);
                        return;
                    case (6):
                        try {
                            // Plain assignment. The catch routes any exception to
                            // handleParseConversionException, and if that returns, the state still
                            // moves to 7.
                            _instance._NAME = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = (7);
                        return;
                }
                return;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Child handlers report back with the state they were spawned with: 2 after the namespace
         * path and 5 after a parameter. Any other value goes to the base class.
         */
        public void leaveChild(int nextState) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (nextState) {
                case (2):
                    state = (2);
                    return;
                case (5):
                    state = (5);
                    return;
            }
            super.leaveChild(nextState);
        }

        /**
         * Sets state 4 before looking up NAME among the attributes pushed for IPARAMVALUE, so
         * anything the consumed attribute triggers is handled as state 4. When NAME is absent, a
         * content element such as CLASSNAME starts the child instead.
         */
        private void enterParamValueState() throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = (4);
            int idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * Resets to state 0, then looks for a NAME attribute still in the context and consumes it
         * if present. If none is found, the state stays at 0.
         */
        private void returnToStart() throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = (0);
            int idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * The object being filled, fixed for the life of this handler and returned by owner().
         */
        private final IMETHODCALLTypeImpl _instance;

    }

}
