/*
 * Holds the content of a METHODCALL element and moves it to and from XML without writing a tag of
 * its own. METHODCALLImpl wraps it: its serializeElements puts this class's attributes and
 * children inside the METHODCALL tag, and its Unmarshaller spawns this class's Unmarshaller for
 * the content. That handler reads NAME through states 0, 1, 2 and back to 0, then reads child
 * elements through states 3 and 4. It hands control back to its parent at the first event it does
 * not take. The child Impl classes are loaded by name on first use and cached in static fields.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATHType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODCALLType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A call of an extrinsic method: its NAME, the LOCALINSTANCEPATH or LOCALCLASSPATH of the target and the PARAMVALUEs.
 */
public class METHODCALLTypeImpl implements METHODCALLType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Raw attribute text, stored without conversion; serializeAttributes passes it to context.text
     * as it stands, null included.
     */
    protected String _NAME;
    protected LOCALINSTANCEPATHType _LOCALINSTANCEPATH;
    protected LOCALCLASSPATHType _LOCALCLASSPATH;
    /**
     * Created with the object, so it is never null; getPARAMVALUE returns this same ListImpl, and
     * serializeElements casts every entry to XMLSerializable.
     */
    protected ListImpl _PARAMVALUE = new ListImpl(new ArrayList());

    public String getNAME() {
        return _NAME;
    }

    public void setNAME(String value) {
        _NAME = value;
    }

    public LOCALINSTANCEPATHType getLOCALINSTANCEPATH() {
        return _LOCALINSTANCEPATH;
    }

    public void setLOCALINSTANCEPATH(LOCALINSTANCEPATHType value) {
        _LOCALINSTANCEPATH = value;
    }

    public LOCALCLASSPATHType getLOCALCLASSPATH() {
        return _LOCALCLASSPATH;
    }

    public void setLOCALCLASSPATH(LOCALCLASSPATHType value) {
        _LOCALCLASSPATH = value;
    }

    public List getPARAMVALUE() {
        return _PARAMVALUE;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new METHODCALLTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes children in the order the Unmarshaller accepts them: instance path, class path, then
     * each PARAMVALUE by index. Null paths are skipped, and if both paths are set, both are
     * written. An entry that is not XMLSerializable throws ClassCastException.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
        if (_LOCALINSTANCEPATH != null) {
            context.childAsElements((XMLSerializable) _LOCALINSTANCEPATH);
        }
        if (_LOCALCLASSPATH != null) {
            context.childAsElements((XMLSerializable) _LOCALCLASSPATH);
        }
        for (int idx = 0; idx < _PARAMVALUE.size(); idx++) {
            context.childAsElements((XMLSerializable) _PARAMVALUE.get(idx));
        }
    }

    /**
     * NAME is written on every call. A conversion Exception while writing its text goes to
     * Util.handlePrintConversionException, and endAttribute still runs unless that handler throws,
     * keeping start and end paired.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
        context.startAttribute("", "NAME");
        try {
            context.text(_NAME);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((methodcallTypeClass == null)?(methodcallTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODCALLType")):methodcallTypeClass);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private final static com.sun.msv.grammar.Grammar schemaFragment =
        com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    static private Class methodcallTypeClass = null;
    /**
     * Impl classes for the three child kinds, loaded by name the first time the Unmarshaller meets
     * such a child, then reused.
     */
    static private Class localinstancepathImplClass = null;
    static private Class localclasspathImplClass = null;
    static private Class paramvalueImplClass = null;

    static private Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 reads NAME or the first child, 1 waits for NAME's text, 2 waits for NAME's end, 3
     * follows a path element, and 4 follows a PARAMVALUE. The accepted content is
     * (LOCALINSTANCEPATH | LOCALCLASSPATH)? PARAMVALUE*. For example, LOCALCLASSPATH, PARAMVALUE,
     * PARAMVALUE moves through 0, 3, 4, 4.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(METHODCALLTypeImpl obj, UnmarshallingContext context) {
            super(context, "-----");
            this.impl = obj;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                    if (("LOCALINSTANCEPATH"== ___local)&&("" == ___uri)) {
                        // A child handler is spawned for the loaded Impl class, and its result is
                        // cast and stored; 3 is the state to resume in once that child ends.
                        impl._LOCALINSTANCEPATH = ((LOCALINSTANCEPATHImpl) spawnChildFromEnterElement(((localinstancepathImplClass == null)?(localinstancepathImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALINSTANCEPATHImpl")):localinstancepathImplClass), 3, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("LOCALCLASSPATH"== ___local)&&("" == ___uri)) {
                        impl._LOCALCLASSPATH = ((LOCALCLASSPATHImpl) spawnChildFromEnterElement(((localclasspathImplClass == null)?(localclasspathImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALCLASSPATHImpl")):localclasspathImplClass), 3, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("PARAMVALUE"== ___local)&&("" == ___uri)) {
                        // Each PARAMVALUE is appended in document order, and resuming in 4 lets
                        // more of them follow.
                        impl._PARAMVALUE.add(((PARAMVALUEImpl) spawnChildFromEnterElement(((paramvalueImplClass == null)?(paramvalueImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUEImpl")):paramvalueImplClass), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    // Any other start tag means this content is over, so the event goes back to
                    // the parent.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  3 :
                    if (("PARAMVALUE"== ___local)&&("" == ___uri)) {
                        impl._PARAMVALUE.add(((PARAMVALUEImpl) spawnChildFromEnterElement(((paramvalueImplClass == null)?(paramvalueImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUEImpl")):paramvalueImplClass), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    // Only PARAMVALUE is taken after a path; any other tag, a second path element
                    // included, ends the content here.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  4 :
                    if (("PARAMVALUE"== ___local)&&("" == ___uri)) {
                        impl._PARAMVALUE.add(((PARAMVALUEImpl) spawnChildFromEnterElement(((paramvalueImplClass == null)?(paramvalueImplClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUEImpl")):paramvalueImplClass), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            // An end tag in 0, 3 or 4 belongs to the enclosing element, so control returns to the
            // parent; in 1 or 2, while inside NAME, it falls to ContentHandlerEx.
            switch(state) {
                case  0 :
                case  3 :
                case  4 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  0 :
                    // NAME in no namespace starts the attribute; any other attribute in state 0 is
                    // left to the parent.
                    if (("NAME"== ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  3 :
                case  4 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state) {
                case  2 :
                    // The end of NAME returns to 0 through goto0, so child elements can follow.
                    if (("NAME"== ___local)&&("" == ___uri)) {
                        goto0();
                        return ;
                    }
                    break;
                case  0 :
                case  3 :
                case  4 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch(state) {
                    // The text becomes NAME exactly as received, and state 2 then waits for the
                    // attribute's end.
                    case  1 :
                        try {
                            impl._NAME = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    // Text in 0, 3 or 4 ends the content and goes to the parent; text in 2 matches
                    // no case and is dropped.
                    case  0 :
                    case  3 :
                    case  4 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // 3 and 4 are the resume states passed to spawnChildFromEnterElement above; any other
            // value falls to ContentHandlerEx.
            switch(nextState) {
                case  3 :
                    state = 3;
                    return ;
                case  4 :
                    state = 4;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Enters state 0 and consumes the next pending attribute, if any.
        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            // Looks up NAME again among the pushed attributes and hands it to consumeAttribute if
            // found; otherwise state 0 waits for the next event.
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private METHODCALLTypeImpl impl;

    }

}
