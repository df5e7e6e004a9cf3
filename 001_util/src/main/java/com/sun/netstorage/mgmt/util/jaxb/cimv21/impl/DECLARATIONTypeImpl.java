/*
 * Holds an ordered list of declaration-group children that is filled while unmarshalling XML and
 * written back out when serializing. The nested Unmarshaller, created per parse through
 * getUnmarshaller, stays in state 0. It appends one child object for each recognized group element
 * and hands every other event back to its parent handler. The three serialize methods each walk
 * that same list in order and delegate each entry to the serializer, so output order follows
 * insertion order. Class objects for the interface and the child implementations are resolved by
 * name on first use through classForName and kept in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATIONType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.List;

public class DECLARATIONTypeImpl implements DECLARATIONType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Built once when the class loads and shared by every validator that createRawValidator
     * returns.
     */
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        (""));

    /**
     * Holds the three group kinds mixed together in document order. It is assigned in the
     * constructor, and the getter hands out this same list, so a caller's additions or removals
     * are what serialization later writes.
     */
    protected com.sun.xml.bind.util.ListImpl _DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH;

    // Loads the interface class on first use and caches it.
    static private final Class PRIMARY_INTERFACE_CLASS() {
        return ((declarationTypeClass == null)?(declarationTypeClass = DECLARATIONTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATIONType")):declarationTypeClass);
    }

    /**
     * Each of these caches starts null and is set on its first lookup. The check and the
     * assignment are not synchronized, so concurrent first calls may each resolve the class, and
     * the later write simply replaces the earlier one.
     */
    static java.lang.Class declarationTypeClass = null;
    static java.lang.Class declGroupWithPathImplClass = null;
    static java.lang.Class declGroupWithNameImplClass = null;
    static java.lang.Class declGroupImplClass = null;

    public DECLARATIONTypeImpl() {
        // Starts empty, so the serialize loops run zero times and the unmarshaller can append to
        // it directly.
        _DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    }

    public List getDECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH() {
        return _DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {return new Unmarshaller(this,context); }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Loops up to the size read once before the loop. Each entry is cast to XMLSerializable,
        // so an entry that does not implement it raises ClassCastException. With two entries, idx
        // takes the values 0 and 1, and the loop stops at 2.
        int idx = 0;
        int len = _DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH.size();
        while ( idx != len ) {
            context.childAsElements(((XMLSerializable) _DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH.get((idx ++))));
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Makes the same ordered walk as serializeElements, but for the attribute phase of each
        // child.
        int idx = 0;
        int len = _DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH.size();
        while ( idx != len ) {
            context.childAsAttributes(((XMLSerializable) _DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH.get((idx ++))));
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Makes the same ordered walk again, this time for the attribute-body phase.
        int idx = 0;
        int len = _DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH.size();
        while ( idx != len ) {
            context.childAsAttributeBodies(((XMLSerializable) _DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH.get((idx ++))));
        }
    }

    public Class getPrimaryInterface() {
        // Uses the same lazy lookup as PRIMARY_INTERFACE_CLASS and shares its cache field.
        return ((declarationTypeClass == null)?(declarationTypeClass = DECLARATIONTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATIONType")):declarationTypeClass);
    }

    /**
     * Creates a new declaration on each call over the shared grammar.
     */
    public DocumentDeclaration createRawValidator() {return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment)
        ; }

    public static class Unmarshaller
        extends ContentHandlerEx
    {
        private final DECLARATIONTypeImpl impl;

        public Unmarshaller(DECLARATIONTypeImpl impl, UnmarshallingContext context) {
            super(context, "");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
            throws UnreportedException
        {
            // State 0 is the only state this handler defines, so an event arriving in any other
            // state falls through to the superclass.
            switch (state) {
                case  0 :
                    if (((___uri == "")&&(___local == "DECLGROUP.WITHPATH"))) {
                        // Spawns a child handler for this element with resume state 0, casts the
                        // resulting object, and appends it to the list. The child then receives
                        // the events until its element closes, and then leaveChild runs.
                        impl._DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH.add(((DECLGROUPWITHPATHImpl) spawnChildFromEnterElement(((declGroupWithPathImplClass == null)?(declGroupWithPathImplClass = DECLARATIONTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPWITHPATHImpl")):declGroupWithPathImplClass) ,0, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (((___uri == "")&&(___local == "DECLGROUP.WITHNAME"))) {
                        impl._DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH.add(((DECLGROUPWITHNAMEImpl) spawnChildFromEnterElement(((declGroupWithNameImplClass == null)?(declGroupWithNameImplClass = DECLARATIONTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPWITHNAMEImpl")):declGroupWithNameImplClass) ,0, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (((___uri == "")&&(___local == "DECLGROUP"))) {
                        impl._DECLGROUPOrDECLGROUPWITHNAMEOrDECLGROUPWITHPATH.add(((DECLGROUPImpl) spawnChildFromEnterElement(((declGroupImplClass == null)?(declGroupImplClass = DECLARATIONTypeImpl.classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPImpl")):declGroupImplClass) ,0, ___uri, ___local, __atts)));
                        return ;
                    }
                    // An element that matches none of the three names ends this type's content, so
                    // the event is re-dispatched to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // A close tag seen in state 0 belongs to the enclosing element, so control
                    // passes back to the parent.
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // This type declares no attributes, so an attribute event in state 0 is
                    // returned to the parent.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            // A RuntimeException raised during text handling is passed, together with the
            // offending text, to handleUnexpectedTextException.
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                }
                return ;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // The child returns with the resume state it was given when spawned, which is always 0
            // here. This leaves the handler ready to accept another group element.
            switch (nextState) {
                case  0 :
                    state = 0;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }

    static Class classForName(String className) {
        try {
            // A missing class is turned into NoClassDefFoundError, an unchecked error, so the
            // static lookups need no throws clause.
            return(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw(new NoClassDefFoundError(e.getMessage()));
        }
    }

}
