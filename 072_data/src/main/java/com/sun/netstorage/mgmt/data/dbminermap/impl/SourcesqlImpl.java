/*
 * Binds the sourcesql element, in the empty namespace, to a single string value. The nested
 * Unmarshaller turns parse events into that value through a small state machine. State 0 waits for
 * the start tag, state 1 expects the text and state 2 expects the end tag. State 3 passes every
 * later event back to the parent handler. Serialization writes the same shape back: a start tag
 * with no attributes, the stored string as the body, then the end tag. The interface class is
 * looked up by name once and cached in a static field that both lookup methods share.
 */
package com.sun.netstorage.mgmt.data.dbminermap.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.netstorage.mgmt.data.dbminermap.Sourcesql;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SourcesqlImpl implements Sourcesql, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Holds the element text. It stays null until a constructor, setValue or the unmarshaller's
     * text event sets it. The unmarshaller assigns this field directly rather than calling
     * setValue.
     */
    protected String _Value;
    private final static Grammar schemaFragment;
    static Class sourcesqlClass;

    public SourcesqlImpl() {
    }

    public SourcesqlImpl(String value) {
        _Value = ((String) value);
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "sourcesql";
    }

    /**
     * Loads the Sourcesql interface on the first call and caches it in sourcesqlClass, so later
     * calls, including those from getPrimaryInterface, skip the lookup.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (sourcesqlClass != null) {
            return sourcesqlClass;
        } else {
            sourcesqlClass = loadClass("com.sun.netstorage.mgmt.data.dbminermap.Sourcesql");
        }
        return sourcesqlClass;
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = ((String) value);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext ctxt) {
        return new SourcesqlImpl.Unmarshaller(this, ctxt);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // endAttributes closes the empty attribute list so that the body text that follows is
        // written as element content.
        context.startElement("", "sourcesql");
        context.endAttributes();
        String src = this._Value;
        try {
            context.text(src);
        } catch (Exception e) {
            // If printing the value fails, the failure goes to the marshaller's conversion handler
            // instead of propagating from here.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * Left empty because the element has no attributes; serializeElements writes the whole
     * element.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        if (sourcesqlClass != null) {
            return sourcesqlClass;
        } else {
            sourcesqlClass = loadClass("com.sun.netstorage.mgmt.data.dbminermap.Sourcesql");
        }
        return sourcesqlClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Rethrows a missing class as the unchecked NoClassDefFoundError, so callers need not declare
     * ClassNotFoundException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        // Deserialized once when the class loads; every validator from createRawValidator shares
        // this grammar.
        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * The object whose _Value field this handler fills.
         */
        private final SourcesqlImpl target;

        public Unmarshaller(SourcesqlImpl _target, UnmarshallingContext context) {
            super(context, "----");
            target = _target;
        }

        protected UnmarshallableObject owner() {
            return target;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Only a sourcesql start tag in the empty namespace moves state 0 to state 1.
                    // Any other tag falls through to the base class.
                    if ((("" != ___uri)||("sourcesql"!= ___local))) {
                        break; 
                    }
                    // These attributes are popped again when the end tag arrives in state 2.
                    context.pushAttributes(__atts);
                    state = 1;
                    return ;
                // State 3 means this element is finished, so the event is handed back to the
                // parent handler.
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    // The end tag is accepted only after text has moved the state to 2. An end tag
                    // seen in state 1, with no text in between, goes to the base class.
                    if ((("" != ___uri)||("sourcesql"!= ___local))) {
                        break; 
                    }
                    context.popAttributes();
                    state = 3;
                    return ;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        try {
                            // The text is stored unchanged, with no conversion. State 2 follows
                            // even if handling the value reports an exception.
                            target._Value = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
