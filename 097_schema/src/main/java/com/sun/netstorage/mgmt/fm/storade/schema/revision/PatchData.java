/*
 * Declares the typed XMLBeans view of one patch record, with a static Factory to create or parse
 * it. The record has three single text fields, PATCHID, PATCHSYNOPSIS and ERROR, and a repeated
 * FRU element whose items are PatchUpgradeFRU. Each text field has two access forms: get and set
 * work on plain Java strings, while xget and xset work on XmlString objects that belong to the
 * document. Records are reached through PatchUpgradeDevice's PATCHDATA list or are built directly
 * through Factory, which binds every result to this interface's type constant.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface PatchData extends org.apache.xmlbeans.XmlObject {
  /**
   * Resolved once by handle from the shared generated type system when the interface is
   * initialised. Factory passes it to the loader so that parsed input is bound to this record
   * type.
   */
  SchemaType type
      = (SchemaType)TypeSystemHolder.typeSystem.resolveHandle("patchdatadba9type");
  
  /**
   * Returns the element's text content as a Java string.
   */
  String getPATCHID();
  
  /**
   * Returns the element as an XmlString, which keeps its schema typing so it can be validated or
   * edited in place.
   */
  XmlString xgetPATCHID();
  
  void setPATCHID(String patchId);
  
  /**
   * Takes the new value from an XmlString rather than from a plain string.
   */
  void xsetPATCHID(XmlString patchId);
  
  String getPATCHSYNOPSIS();
  
  XmlString xgetPATCHSYNOPSIS();
  
  void setPATCHSYNOPSIS(String patchSynopsis);
  
  void xsetPATCHSYNOPSIS(XmlString patchSynopsis);
  
  /**
   * ERROR is a plain text field beside the patch identity; its text is returned unchanged.
   */
  String getERROR();
  
  XmlString xgetERROR();
  
  void setERROR(String error);
  
  void xsetERROR(XmlString error);
  
  /**
   * Returns the FRU children in document order; a record without any yields an empty array.
   */
  PatchUpgradeFRU[] getFRUArray();
  
  /**
   * Index i counts from zero; sizeOfFRUArray gives the upper bound.
   */
  PatchUpgradeFRU getFRUArray(int i);
  
  int sizeOfFRUArray();
  
  /**
   * Replaces every FRU at once, so the new count equals the array length.
   */
  void setFRUArray(PatchUpgradeFRU[] fruArray);
  
  void setFRUArray(int i, PatchUpgradeFRU fru);
  
  /**
   * Creates an empty FRU at position i and shifts the later ones up by one. With two FRUs,
   * inserting at 0 leaves the new one first and the former first one at index 1.
   */
  PatchUpgradeFRU insertNewFRU(int i);
  
  PatchUpgradeFRU addNewFRU();
  
  /**
   * Removing shifts the following FRUs down by one, so any stored indexes past i become stale.
   */
  void removeFRU(int i);
  
  final class Factory {
    /**
     * Builds an empty record with no text fields and no FRU children set.
     */
    public static PatchData newInstance() {
      return (PatchData)XmlBeans.getContextTypeLoader().newInstance(type, null);
    }
    
    public static PatchData newInstance(XmlOptions options) {
      return (PatchData)XmlBeans.getContextTypeLoader().newInstance(type, options);
    }
    
    /**
     * Parses the string and binds its root to this record type; malformed XML raises XmlException.
     */
    public static PatchData parse(String s) throws XmlException {
      return (PatchData)XmlBeans.getContextTypeLoader().parse(s, type, null);
    }
    
    public static PatchData parse(String s, XmlOptions options) throws XmlException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(s, type, options);
    }
    
    /**
     * The file is read first, so an I/O failure surfaces as IOException instead of XmlException.
     */
    public static PatchData parse(java.io.File f) throws XmlException,
                                                         java.io.IOException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(f, type, null);
    }
    
    public static PatchData parse(java.io.File f, XmlOptions options) throws XmlException,
                                                                              java.io.IOException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(f, type, options);
    }
    
    public static PatchData parse(java.net.URL u) throws XmlException,
                                                         java.io.IOException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(u, type, null);
    }
    
    public static PatchData parse(java.net.URL u, XmlOptions options) throws XmlException,
                                                                              java.io.IOException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(u, type, options);
    }
    
    public static PatchData parse(java.io.InputStream is) throws XmlException,
                                                                 java.io.IOException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(is, type, null);
    }
    
    public static PatchData parse(java.io.InputStream is, XmlOptions options) throws XmlException,
                                                                                     java.io.IOException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(is, type, options);
    }
    
    public static PatchData parse(java.io.Reader r) throws XmlException,
                                                           java.io.IOException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(r, type, null);
    }
    
    public static PatchData parse(java.io.Reader r, XmlOptions options) throws XmlException,
                                                                                java.io.IOException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(r, type, options);
    }
    
    /**
     * Binds an existing DOM node rather than reading raw text.
     */
    public static PatchData parse(org.w3c.dom.Node node) throws XmlException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(node, type, null);
    }
    
    public static PatchData parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(node, type, options);
    }
    
    public static PatchData parse(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }
    
    public static PatchData parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return
          (PatchData)XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }
    
    /**
     * Wraps the stream so that events pulled through it are checked against the record type.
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
