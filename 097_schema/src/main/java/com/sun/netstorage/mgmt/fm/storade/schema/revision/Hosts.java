/*
 * Declares the typed XMLBeans view of a schema type that holds a repeated VALUE element, together
 * with a static Factory that creates or parses instances of it. Every Factory method goes through
 * the context type loader and passes this interface's type constant, so each result is bound to
 * that one schema type and can be cast to Hosts. A null options argument means default loader
 * behaviour. Callers first get an instance from Factory, then read and edit the VALUE list by
 * index through the array accessors.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface Hosts extends org.apache.xmlbeans.XmlObject {
  /**
   * Resolved once, when the interface is initialised, by looking up its handle in the shared
   * generated type system. Every Factory method passes it to the loader, which fixes the schema
   * type of whatever that method builds or parses.
   */
  SchemaType type
      = (SchemaType)TypeSystemHolder.typeSystem.resolveHandle("hostsdee2type");
  
  /**
   * Returns the VALUE children in document order; an instance with none yields an empty array.
   */
  Value[] getVALUEArray();
  
  /**
   * Index i counts from zero over the VALUE children; sizeOfVALUEArray gives the upper bound.
   */
  Value getVALUEArray(int i);
  
  int sizeOfVALUEArray();
  
  /**
   * Replaces the whole VALUE list with the given array, so afterwards the element count equals the
   * array's length.
   */
  void setVALUEArray(Value[] valueArray);
  
  void setVALUEArray(int i, Value value);
  
  /**
   * Creates an empty VALUE at position i, shifts the later ones up by one and returns the new one
   * for the caller to fill. With three elements, inserting at 1 puts the new one at 1 and moves
   * the old second element to 2.
   */
  Value insertNewVALUE(int i);
  
  /**
   * Appends an empty VALUE after the last one, which is the same position insertNewVALUE would use
   * at index sizeOfVALUEArray().
   */
  Value addNewVALUE();
  
  /**
   * Later elements shift down by one, so a forward loop that removes must not advance its index
   * after a removal.
   */
  void removeVALUE(int i);
  
  /**
   * Static entry points; none of them needs an existing Hosts.
   */
  final class Factory {
    public static Hosts newInstance() {
      // Builds an empty Hosts with no VALUE children.
      return (Hosts)XmlBeans.getContextTypeLoader().newInstance(type, null);
    }
    
    public static Hosts newInstance(XmlOptions options) {
      return (Hosts)XmlBeans.getContextTypeLoader().newInstance(type, options);
    }
    
    /**
     * Parses the string as XML and binds its root to this type; malformed input raises
     * XmlException.
     */
    public static Hosts parse(String s) throws XmlException {
      return (Hosts)XmlBeans.getContextTypeLoader().parse(s, type, null);
    }
    
    public static Hosts parse(String s, XmlOptions options) throws XmlException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(s, type, options);
    }
    
    /**
     * Reading the file can fail with IOException before any XML checking runs.
     */
    public static Hosts parse(java.io.File f) throws XmlException,
                                                     java.io.IOException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(f, type, null);
    }
    
    public static Hosts parse(java.io.File f, XmlOptions options) throws XmlException,
                                                                          java.io.IOException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(f, type, options);
    }
    
    public static Hosts parse(java.net.URL u) throws XmlException,
                                                     java.io.IOException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(u, type, null);
    }
    
    public static Hosts parse(java.net.URL u, XmlOptions options) throws XmlException,
                                                                          java.io.IOException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(u, type, options);
    }
    
    public static Hosts parse(java.io.InputStream is) throws XmlException,
                                                             java.io.IOException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(is, type, null);
    }
    
    public static Hosts parse(java.io.InputStream is, XmlOptions options) throws XmlException,
                                                                                 java.io.IOException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(is, type, options);
    }
    
    public static Hosts parse(java.io.Reader r) throws XmlException,
                                                       java.io.IOException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(r, type, null);
    }
    
    public static Hosts parse(java.io.Reader r, XmlOptions options) throws XmlException,
                                                                            java.io.IOException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(r, type, options);
    }
    
    public static Hosts parse(org.w3c.dom.Node node) throws XmlException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(node, type, null);
    }
    
    public static Hosts parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(node, type, options);
    }
    
    public static Hosts parse(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }
    
    public static Hosts parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return
          (Hosts)XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }
    
    /**
     * Wraps the stream so that events pulled through it are checked against this type.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
    }
    
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
    }
    
    private Factory() { } // No instance of this class allowed
  }
}
