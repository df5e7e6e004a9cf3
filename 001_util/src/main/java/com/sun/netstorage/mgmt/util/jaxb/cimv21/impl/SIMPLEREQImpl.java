/*
 * Binds the SIMPLEREQ XML element to its content, which is inherited from SIMPLEREQTypeImpl.
 * Serializing wraps the parent type's attributes and child elements in a SIMPLEREQ start tag and
 * end tag. Unmarshalling runs a small state machine: state 0 expects the SIMPLEREQ start tag, and
 * state 1 hands an IMETHODCALL or METHODCALL child to the parent type's unmarshaller, which
 * returns through leaveChild into state 2. State 2 expects the closing tag, after which state 3
 * passes every later event back to the enclosing handler. The interface class is looked up lazily
 * and cached in one static field shared by two accessors.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQ;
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

/**
 * Implementation of the <code>SIMPLEREQ</code> element.
 */
public class SIMPLEREQImpl extends SIMPLEREQTypeImpl implements SIMPLEREQ,
  RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

  public java.lang.String ____jaxb_ri____getNamespaceURI() {
    return "";
  }

  public java.lang.String ____jaxb_ri____getLocalName() {
    return "SIMPLEREQ";
  }

  /**
   * Loads the SIMPLEREQ interface on the first call and stores it in simpleReqClass, so later
   * calls reuse the cached Class.
   */
  private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
    return (simpleReqClass == null)
      ? (simpleReqClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQ"))
      : simpleReqClass;
  }

  public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
    return new SIMPLEREQImpl.Unmarshaller(this, context);
  }

  public java.lang.Class getPrimaryInterfaceClass() {
    return PRIMARY_INTERFACE_CLASS();
  }

  /**
   * Order matters: the parent type's attributes must be written before endAttributes closes the
   * start tag, and its child elements must follow before the end tag.
   */
  public void serializeElements(XMLSerializer context) throws SAXException {
    context.startElement("", "SIMPLEREQ");
    super.serializeAttributes(context);
    context.endAttributes();
    super.serializeElements(context);
    context.endElement();
  }

  /**
   * Left empty because serializeElements writes this element's attributes itself, through the
   * parent type's method, right after its own start tag.
   */
  public void serializeAttributes(XMLSerializer context) throws SAXException {
  }

  public void serializeAttributeBodies(XMLSerializer context)
    throws SAXException {
  }

  /**
   * Uses the same lazy lookup as PRIMARY_INTERFACE_CLASS and shares its cached field.
   */
  public java.lang.Class getPrimaryInterface() {
    return (simpleReqClass == null)
      ? (simpleReqClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQ"))
      : simpleReqClass;
  }

  public DocumentDeclaration createRawValidator() {
    return new REDocumentDeclaration(schemaFragment);
  }

  // Loads a class by name, turning a missing class into a linkage error
  static java.lang.Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // Rethrows as an Error, so callers such as the static accessors above need no throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private static final Grammar schemaFragment = SchemaDeserializer.deserialize(
      ""
    );
  /**
   * Stays null until the first lookup and is then written by either accessor.
   */
  static java.lang.Class simpleReqClass;

  public static class Unmarshaller extends ContentHandlerEx {
    private final SIMPLEREQImpl impl;

    /**
     * Creates an unmarshaller that fills the given {@code SIMPLEREQImpl}
     * within the given {@code context}.
     *
     * @param owner The {@code SIMPLEREQImpl} instance bound to this
     * {@code Unmarshaller}.
     * @param context The {@code UnmarshallingContext} to unmarshal in.
     */
    public Unmarshaller(SIMPLEREQImpl owner, UnmarshallingContext context) {
      super(context, "----");
      // owner() returns this object, so the base handler knows which instance is being filled.
      impl = owner;
    }

    protected UnmarshallableObject owner() {
      return impl;
    }

    public void enterElement(String ___uri, String ___local, Attributes __atts)
      throws UnreportedException {
      ContentHandlerEx child = null;

      switch (this.state) {
      // In state 0 only the SIMPLEREQ start tag is accepted; its attributes are pushed so the
      // parent type's unmarshaller can read them, and they are popped at the matching end tag.
      case (0):

        if (("" == ___uri) && ("SIMPLEREQ" == ___local)) {
          context.pushAttributes(__atts);
          this.state = 1;

          return;
        }
        break;

      case (1):

        // Both method-call elements go to the parent type's unmarshaller, which fills the same
        // object; the start event is replayed to it, and 2 is the state to resume in once it
        // finishes.
        if (("" == ___uri) && ("IMETHODCALL" == ___local)) {
          child = new SIMPLEREQTypeImpl.Unmarshaller(
              impl,
              super.context
            );

          spawnSuperClassFromEnterElement(child, 2, ___uri, ___local, __atts);

          return;
        }

        if (("" == ___uri) && ("METHODCALL" == ___local)) {
          child = new SIMPLEREQTypeImpl.Unmarshaller(
              impl,
              super.context
            );

          spawnSuperClassFromEnterElement(child, 2, ___uri, ___local, __atts);

          return;
        }
        break;

      // In state 3 the element is complete, so the event belongs to the enclosing handler.
      case (3):
        revertToParentFromEnterElement(___uri, ___local, __atts);

        return;
      }
      // Any event not matched in the current state falls through to the base class handling.
      super.enterElement(___uri, ___local, __atts);
    }

    public void leaveElement(String ___uri, String ___local)
      throws UnreportedException {
      switch (this.state) {
      case (2):

        // State 2 is reached only after the child has returned; the closing tag pops the
        // attributes pushed in state 0.
        if (("" == ___uri) && ("SIMPLEREQ" == ___local)) {
          context.popAttributes();
          this.state = 3;

          return;
        }
        break;

      case (3):
        revertToParentFromLeaveElement(___uri, ___local);

        return;
      }
      super.leaveElement(___uri, ___local);
    }

    public void enterAttribute(String ___uri, String ___local)
      throws UnreportedException {
      switch (this.state) {
      // Attribute events are handed back to the enclosing handler only after this element is
      // complete.
      case (3):
        revertToParentFromEnterAttribute(___uri, ___local);

        return;

      default:
        super.enterAttribute(___uri, ___local);
        break;
      }
    }

    public void leaveAttribute(String ___uri, String ___local)
      throws UnreportedException {
      switch (this.state) {
      case (3):
        revertToParentFromLeaveAttribute(___uri, ___local);

        return;

      default:
        super.leaveAttribute(___uri, ___local);
        break;
      }
    }

    public void text(String value) throws UnreportedException {
      // Text arriving in any state other than 3 is dropped; a RuntimeException raised while
      // forwarding text goes to handleUnexpectedTextException.
      try {
        switch (this.state) {
        case (3):
          revertToParentFromText(value);

          return;
        }
      } catch (RuntimeException e) {
        handleUnexpectedTextException(value, e);
      }
    }

    /**
     * Called when the spawned child unmarshaller finishes; 2 is the only resume state this class
     * passes at spawn time.
     */
    public void leaveChild(int nextState) throws UnreportedException {
      switch (nextState) {
      case (2):
        this.state = 2;

        return;

      default:
        super.leaveChild(nextState);
      }
    }
  }
}
