/*
 * Holds the columnName and indexSeq strings of an index column and moves them between XML
 * attributes and fields. serializeAttributes writes the attributes. The nested Unmarshaller reads
 * them back while running inside the handler of the element that carries them, such as
 * IndexColumnImpl.Unmarshaller. Each attribute goes through an enter, a text and a leave step that
 * stores its text in the matching field. goto0 then pulls the next pending attribute from the
 * context, and any element event or unknown attribute is given back to the parent handler.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.marshaller.Util;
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

public class IndexColumnTypeImpl implements com.sun.netstorage.mgmt.data.metadata.IndexColumnType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Raw attribute text, stored by the Unmarshaller exactly as read, with no conversion.
     */
    protected java.lang.String _ColumnName;
    protected java.lang.String _IndexSeq;

    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Cache for the IndexColumnType interface Class, filled on first use and shared by
     * PRIMARY_INTERFACE_CLASS and getPrimaryInterface.
     */
    private static java.lang.Class indexColumnTypeClass = null;

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (indexColumnTypeClass == null) {
            indexColumnTypeClass = classForName("com.sun.netstorage.mgmt.data.metadata.IndexColumnType");
        }
        return indexColumnTypeClass;
    }

    public java.lang.String getColumnName() {
        return _ColumnName;
    }

    public void setColumnName(java.lang.String value) {
        _ColumnName = value;
    }

    public java.lang.String getIndexSeq() {
        return _IndexSeq;
    }

    public void setIndexSeq(java.lang.String value) {
        _IndexSeq = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Empty because this type carries only attributes and no child content.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
        // indexSeq is written only when it is set, while columnName below is written
        // unconditionally, so a null _ColumnName is passed straight to context.text.
        if (_IndexSeq!= null) {
            context.startAttribute("", "indexSeq");
            try {
                context.text(_IndexSeq);
            } catch (Exception e) {
                // A failure while writing the value is passed to
                // Util.handlePrintConversionException instead of propagating directly.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "columnName");
        try {
            context.text(_ColumnName);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
    }

    public java.lang.Class getPrimaryInterface() {
        if (indexColumnTypeClass == null) {
            indexColumnTypeClass = classForName("com.sun.netstorage.mgmt.data.metadata.IndexColumnType");
        }
        return indexColumnTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the cached lookups
     * need no throws clause.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 is idle between attributes; 1 and 2 are inside columnName before and after its
     * text; 3 and 4 are the same for indexSeq.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final IndexColumnTypeImpl indexColumnType;

        public Unmarshaller(IndexColumnTypeImpl obj, UnmarshallingContext context) {
            super(context, "-----");
            indexColumnType = obj;
        }

        protected UnmarshallableObject owner() {
            return indexColumnType;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
              case 0: {
                  // An element event in state 0 means the attributes are over, so control returns
                  // to the parent. Under IndexColumnImpl this is the closing tag, which then
                  // reaches that handler in state 2.
                  revertToParentFromEnterElement(___uri, ___local, __atts);
                  return ;
              }
              default: {
                  super.enterElement(___uri, ___local, __atts);
                  return ;
              }
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
              case 0: {
                  revertToParentFromLeaveElement(___uri, ___local);
                  return ;
              }
              default: {
                  super.leaveElement(___uri, ___local);
                  return ;
              }
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
              case 0: {
                  if (("" == ___uri)&&("indexSeq" == ___local)) {
                      state = 3;
                      return ;
                  }
                  if (("" == ___uri)&&("columnName" == ___local)) {
                      state = 1;
                      return ;
                  }
                  // An attribute this type does not know is left for the parent handler.
                  revertToParentFromEnterAttribute(___uri, ___local);
                  return ;
              }
              default: {
                  super.enterAttribute(___uri, ___local);
                  return ;
              }
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
              case 0: {
                  revertToParentFromLeaveAttribute(___uri, ___local);
                  return ;
              }
              case 2: {
                  // Leaving columnName counts only after its text has been read (state 2). goto0
                  // then returns to state 0 and pulls the next attribute.
                  if (("" == ___uri)&&("columnName" == ___local)) {
                      goto0();
                      return ;
                  }
                  break;
              }
              case 4: {
                  if (("" == ___uri)&&("indexSeq" == ___local)) {
                      goto0();
                      return ;
                  }
                  break;
              }
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                  case 0: {
                      revertToParentFromText(value);
                      break;
                  }
                  case 1: {
                      try {
                          // The text is stored unchanged in the field, and state 2 then waits for
                          // the matching leaveAttribute.
                          indexColumnType._ColumnName = value;
                      } catch (Exception e) {
                          handleParseConversionException(e);
                      }
                      state = 2;
                      return ;
                  }
                  case 3: {
                      try {
                          indexColumnType._IndexSeq = value;
                      } catch (Exception e) {
                          handleParseConversionException(e);
                      }
                      state = 4;
                      return ;
                  }
                }
            } catch (RuntimeException e) {
                // A RuntimeException from any state's handling is routed to the base class's
                // text-error handling.
                handleUnexpectedTextException(value, e);
            }
        }

        // consumes the first still pending attribute, if any
        private void goto0 ()
            throws UnreportedException
        {
            // Example: after indexSeq has been consumed, this finds columnName. Once both are
            // consumed nothing is found, the state stays 0, and the next element event reverts to
            // the parent.
            state = 0;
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
