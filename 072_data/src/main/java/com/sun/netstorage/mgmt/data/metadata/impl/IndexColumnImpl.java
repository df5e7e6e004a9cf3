/*
 * Maps the indexColumn element, in the empty namespace, to and from an object whose columnName and
 * indexSeq attributes are stored in the IndexColumnTypeImpl superclass. Serialization writes the
 * element's own tag and lets the superclass write the attributes inside it. Unmarshalling runs a
 * small state machine in the nested Unmarshaller. It recognises the start tag, hands each
 * attribute to a superclass Unmarshaller working on the same object, and after the end tag returns
 * control to its parent handler. The interface Class is looked up once and cached for both
 * interface accessors.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IndexColumnImpl extends com.sun.netstorage.mgmt.data.metadata.impl.IndexColumnTypeImpl implements com.sun.netstorage.mgmt.data.metadata.IndexColumn, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Grammar built once when the class loads and shared by every validator that
     * createRawValidator returns.
     */
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Namespace and local name reported for this element; the empty namespace is what the ""
     * checks in the Unmarshaller expect.
     */
    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "indexColumn";
    }

    /**
     * Cache for the IndexColumn interface Class, filled on first use by either
     * PRIMARY_INTERFACE_CLASS or getPrimaryInterface and reused afterwards.
     */
    private static java.lang.Class indexColumnClass = null;

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (indexColumnClass == null) {
            indexColumnClass = classForName("com.sun.netstorage.mgmt.data.metadata.IndexColumn");
        }
        return indexColumnClass;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new IndexColumnImpl.Unmarshaller(this, context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Writes the whole element in a fixed order: the superclass attributes must come between
     * startElement and endAttributes, and any child content only after endAttributes.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
        context.startElement("", "indexColumn");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because this element's attributes are already written inside serializeElements,
     * right after its own start tag.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
    }

    public java.lang.Class getPrimaryInterface() {
        if (indexColumnClass == null) {
            indexColumnClass = classForName("com.sun.netstorage.mgmt.data.metadata.IndexColumn");
        }
        return indexColumnClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * the cached lookups need no throws clause.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Event handler with four states: 0 waits for the start tag, 1 waits for attributes, 2 means
     * the attribute child handler has finished, and 3 means the element is closed and later events
     * go to the parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final IndexColumnImpl indexColumn;

        public Unmarshaller(IndexColumnImpl obj, UnmarshallingContext context) {
            super(context, "----");
            indexColumn = obj;
        }

        protected UnmarshallableObject owner() {
            return indexColumn;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
              case 0: {
                  // Names are compared with ==, so they match only when the caller passes the same
                  // interned string instances as these literals.
                  if (("" == ___uri)&&("indexColumn" == ___local)) {
                      // The attributes are pushed so that goto1 and the superclass Unmarshaller
                      // can look them up and consume them from the context.
                      context.pushAttributes(__atts);
                      goto1();
                      return ;
                  }
                  break;
              }
              case 3: {
                  // Once the element has closed, the event belongs to the enclosing content and is
                  // handed back to the parent handler.
                  revertToParentFromEnterElement(___uri, ___local, __atts);
                  return ;
              }
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
              case 2: {
                  // In state 2 the closing tag pops the attribute set, balancing the push made in
                  // enterElement.
                  if (("" == ___uri)&&("indexColumn" == ___local)) {
                      context.popAttributes();
                      state = 3;
                      return ;
                  }
                  break;
              }
              case 3: {
                  revertToParentFromLeaveElement(___uri, ___local);
                  return ;
              }
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
              case 1: {
                  if (("" == ___uri)&&("indexSeq" == ___local)) {
                      final IndexColumnImpl obj = indexColumn;
                      // Both attributes belong to the superclass, so a superclass Unmarshaller on
                      // this same object takes over; 2 is the state this handler resumes in
                      // through leaveChild.
                      spawnSuperClassFromEnterAttribute(new com.sun.netstorage.mgmt.data.metadata.impl.IndexColumnTypeImpl.Unmarshaller(obj, context), 2, ___uri, ___local);
                      return ;
                  }
                  if (("" == ___uri)&&("columnName" == ___local)) {
                      final IndexColumnImpl obj = indexColumn;
                      spawnSuperClassFromEnterAttribute(new com.sun.netstorage.mgmt.data.metadata.impl.IndexColumnTypeImpl.Unmarshaller(obj, context), 2, ___uri, ___local);
                      return ;
                  }
                  break;
              }
              case 3: {
                  revertToParentFromEnterAttribute(___uri, ___local);
                  return ;
              }
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
              case 3: {
                  revertToParentFromLeaveAttribute(___uri, ___local);
                  return ;
              }
              default: {
                  super.leaveAttribute(___uri, ___local);
                  return ;
              }
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                  case 3: {
                      revertToParentFromText(value);
                      break;
                  }
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while handing text back is routed to the base class's
                // text-error handling instead of escaping.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Only 2, the return state passed when the superclass handler was spawned, is handled
            // here; any other value goes to the base class.
            switch (nextState) {
              case 2: {
                  state = 2;
                  return ;
              }
              default: {
                  super.leaveChild(nextState);
                  return ;
              }
            }
        }

        // consumes the first still pending attribute, if any
        private void goto1 ()
            throws UnreportedException
        {
            // Example: with indexSeq and columnName both present, indexSeq is consumed first, and
            // the superclass handler later consumes columnName through its own goto0. With neither
            // present, the state stays 1 and the closing tag falls through to the base class in
            // leaveElement.
            state = 1;
            int idx = context.getAttribute("", "indexSeq");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "columnName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
