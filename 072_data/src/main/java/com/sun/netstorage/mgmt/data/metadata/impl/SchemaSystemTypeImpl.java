/*
 * Holds the schemaVersion attribute of a schema-system element and moves it to and from XML
 * through the JAXB runtime. Serialization writes the field as an unqualified schemaVersion
 * attribute. Unmarshalling runs the nested state machine, which stores the attribute's text into
 * the same field. The primary interface class is loaded once by name and cached in a static field
 * shared by all instances.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.netstorage.mgmt.data.metadata.SchemaSystemType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

public class SchemaSystemTypeImpl implements SchemaSystemType, UnmarshallableObject, XMLSerializable, ValidatableObject {
  
  /**
   * Written by setSchemaVersion and by the nested Unmarshaller when it reads the attribute text;
   * null until one of them runs.
   */
  protected String _SchemaVersion;
  
  public String getSchemaVersion() {
    return this._SchemaVersion;
  }
  
  public void setSchemaVersion(String value) {
    this._SchemaVersion = value;
  }
  
  /**
   * Each call returns a new handler bound to this instance, so parsed values land in this object's
   * field.
   */
  public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
      return new Unmarshaller(this, context);
  }
  
  public Class getPrimaryInterfaceClass() {
      return PRIMARY_INTERFACE_CLASS();
  }
  
  public void serializeElements(XMLSerializer context) throws org.xml.sax.SAXException {
    
  }
  
  /**
   * Emits exactly one attribute, with an empty namespace URI. If text conversion throws, the
   * exception goes to the runtime's print-conversion handler. Unless that handler rethrows,
   * endAttribute still runs, so every startAttribute stays paired with an end.
   */
  public void serializeAttributes(XMLSerializer context) throws org.xml.sax.SAXException {
    context.startAttribute("", "schemaVersion");
    try {
      context.text(this._SchemaVersion);
    } catch (java.lang.Exception e) {
      com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
    }
    context.endAttribute();
  }
  
  public void serializeAttributeBodies(XMLSerializer context) throws org.xml.sax.SAXException {
    
  }
  
  public Class getPrimaryInterface() {
    return PRIMARY_INTERFACE_CLASS();
  }
  
  /**
   * Builds a new validator over the static grammar fragment on each call.
   */
  public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
    return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
  }
  
  /**
   * A state machine: state 0 waits for the schemaVersion attribute, state 1 expects its text, and
   * state 2 expects the attribute's end. Events that state 0 does not handle hand control back to
   * the parent handler; unexpected events in other states go to the base class.
   */
  public static class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {
    
    public Unmarshaller(SchemaSystemTypeImpl impl, com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
      super(context, "---");
      this.impl = impl;
    }
    
    protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
      return impl;
    }
    
    /**
     * This type has no child elements, so in state 0 any element start belongs to the parent.
     */
    public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts) throws com.sun.xml.bind.unmarshaller.UnreportedException {
      switch (state) {
        case  0 :
          revertToParentFromEnterElement(___uri, ___local, __atts);
          return ;
        default :
          super.enterElement(___uri, ___local, __atts);
          return ;
      }
    }
    
    public void leaveElement(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
      switch (state) {
        case  0 :
          revertToParentFromLeaveElement(___uri, ___local);
          return ;
        default :
          super.leaveElement(___uri, ___local);
          return ;
      }
    }
    
    public void enterAttribute(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
      switch (state) {
        case  0 :
          // The strings are compared with ==, so the match depends on the caller passing the same
          // String instances as these literals, such as interned names.
          if ((("" == ___uri)&&("schemaVersion" == ___local))) {
            state = 1;
            return ;
          }
          revertToParentFromEnterAttribute(___uri, ___local);
          return ;
        default :
          super.enterAttribute(___uri, ___local);
          return ;
      }
    }
    
    public void leaveAttribute(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
      switch (state) {
        case  0 :
          revertToParentFromLeaveAttribute(___uri, ___local);
          return ;
        // Only the end of schemaVersion closes state 2; any other attribute end falls through to
        // the base class.
        case  2 :
          if ((("" == ___uri)&&("schemaVersion" == ___local))) {
            goto0();
            return ;
          }
          break;
        default :
          break;
      }
      super.leaveAttribute(___uri, ___local);
    }
    
    public void text(String value) throws com.sun.xml.bind.unmarshaller.UnreportedException {
      try {
        switch (state) {
          case  0 :
            revertToParentFromText(value);
            return ;
          // The text is stored as-is, with no conversion. Any exception from the assignment is
          // passed to handleParseConversionException, and the state still moves to 2.
          case  1 :
              {
                Object preprocessed = ((Object) value);
                try {
                  impl._SchemaVersion = ((String) preprocessed) ;
                } catch (java.lang.Exception e) {
                  handleParseConversionException(e);
                }
              }
            state = 2;
            return ;
          // Text that arrives in state 2 is dropped silently.
          default :
            return ;
        }
      // unreachable
      } catch (RuntimeException e) {
        // Runtime failures inside the switch are reported through handleUnexpectedTextException
        // instead of propagating.
        handleUnexpectedTextException(value, e);
      }
    }
    /**
     * Returns to state 0 and, if the context still lists a schemaVersion attribute, marks it
     * consumed there.
     */
    private void goto0()
      throws com.sun.xml.bind.unmarshaller.UnreportedException
    {
      state = 0;
      int attIdx;
      attIdx = context.getAttribute("", "schemaVersion");
      if (attIdx >= 0) {
        context.consumeAttribute(attIdx);
        return ;
      }
    }
    
    private final SchemaSystemTypeImpl impl;
  }
  
  /**
   * Built once when the class initializes and shared by every validator that createRawValidator
   * builds.
   */
  private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
  
  /**
   * Cache for PRIMARY_INTERFACE_CLASS; package-visible and null until the first lookup.
   */
  static Class schemaSystemTypeClass;
  
  /**
   * Loads the interface by name on the first call and returns the cached Class afterwards. Both
   * getPrimaryInterfaceClass and getPrimaryInterface go through here.
   */
  private static final Class PRIMARY_INTERFACE_CLASS() {
    if ( schemaSystemTypeClass == null) {
      schemaSystemTypeClass = loadClass("com.sun.netstorage.mgmt.data.metadata.SchemaSystemType" );
    }
    return schemaSystemTypeClass;
  }
  
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the
   * same message, so callers need no throws clause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
}
