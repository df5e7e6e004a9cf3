/*
 * Declares the typed XMLBeans view of a patch-upgrade result, with a static Factory to create or
 * parse it. The result has four single text fields, ERRORCOUNT, STDOUT, TRACE and DATE, and a
 * repeated DEVICE element whose items are PatchUpgradeDevice. Each device in turn holds PatchData
 * records, and each record holds PatchUpgradeFRU entries. A caller typically parses a document
 * into a PatchUpgrade through Factory, walks its DEVICE list, and reaches each device's patch
 * records from there. Every Factory method binds its result to this interface's type constant
 * through the context type loader.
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

public interface PatchUpgrade extends org.apache.xmlbeans.XmlObject {
  /**
   * Resolved once by handle from the shared generated type system. Each Factory method depends on
   * it to bind results to the patch-upgrade type.
   */
  SchemaType type
      = (SchemaType)TypeSystemHolder.typeSystem.resolveHandle("patchupgradeb9bdtype");
  
  /**
   * ERRORCOUNT is declared as text, not as a number, so any count must be converted by the caller.
   */
  String getERRORCOUNT();
  
  /**
   * Returns the XmlString view of ERRORCOUNT, which stays attached to the document.
   */
  XmlString xgetERRORCOUNT();
  
  void setERRORCOUNT(String errorCount);
  
  void xsetERRORCOUNT(XmlString errorCount);
  
  /**
   * STDOUT holds captured output as one text value.
   */
  String getSTDOUT();
  
  XmlString xgetSTDOUT();
  
  void setSTDOUT(String stdout);
  
  void xsetSTDOUT(XmlString stdout);
  
  /**
   * TRACE is a separate text field from STDOUT, with its own getter and setter pair.
   */
  String getTRACE();
  
  XmlString xgetTRACE();
  
  void setTRACE(String trace);
  
  void xsetTRACE(XmlString trace);
  
  /**
   * DATE is plain text with no date typing, so its format is neither parsed nor checked here.
   */
  String getDATE();
  
  XmlString xgetDATE();
  
  void setDATE(String date);
  
  void xsetDATE(XmlString date);
  
  /**
   * Returns the DEVICE children in document order; a result with none yields an empty array.
   */
  PatchUpgradeDevice[] getDEVICEArray();
  
  /**
   * Index i counts from zero; sizeOfDEVICEArray gives the upper bound.
   */
  PatchUpgradeDevice getDEVICEArray(int i);
  
  int sizeOfDEVICEArray();
  
  /**
   * Replaces the whole DEVICE list, so the new count equals the array length.
   */
  void setDEVICEArray(PatchUpgradeDevice[] deviceArray);
  
  void setDEVICEArray(int i, PatchUpgradeDevice device);
  
  /**
   * Creates an empty device at position i, shifts the later ones up by one and returns it for the
   * caller to fill. With four devices, inserting at 4 behaves like addNewDEVICE.
   */
  PatchUpgradeDevice insertNewDEVICE(int i);
  
  PatchUpgradeDevice addNewDEVICE();
  
  /**
   * The following devices shift down by one after removal.
   */
  void removeDEVICE(int i);
  
  final class Factory {
    /**
     * Builds an empty result with no fields set and no devices.
     */
    public static PatchUpgrade newInstance() {
      return (PatchUpgrade)XmlBeans.getContextTypeLoader().newInstance(type, null);
    }
    
    public static PatchUpgrade newInstance(XmlOptions options) {
      return (PatchUpgrade)XmlBeans.getContextTypeLoader().newInstance(type, options);
    }
    
    /**
     * Parses the string and binds its root to the patch-upgrade type; malformed XML raises
     * XmlException.
     */
    public static PatchUpgrade parse(String s) throws XmlException {
      return (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(s, type, null);
    }
    
    public static PatchUpgrade parse(String s, XmlOptions options) throws XmlException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(s, type, options);
    }
    
    /**
     * Reading the file can fail with IOException before any XML checking runs.
     */
    public static PatchUpgrade parse(java.io.File f) throws XmlException,
                                                            java.io.IOException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(f, type, null);
    }
    
    public static PatchUpgrade parse(java.io.File f, XmlOptions options) throws XmlException,
                                                                                 java.io.IOException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(f, type, options);
    }
    
    public static PatchUpgrade parse(java.net.URL u) throws XmlException,
                                                            java.io.IOException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(u, type, null);
    }
    
    public static PatchUpgrade parse(java.net.URL u, XmlOptions options) throws XmlException,
                                                                                 java.io.IOException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(u, type, options);
    }
    
    public static PatchUpgrade parse(java.io.InputStream is) throws XmlException,
                                                                    java.io.IOException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(is, type, null);
    }
    
    public static PatchUpgrade parse(java.io.InputStream is, XmlOptions options) throws XmlException,
                                                                                        java.io.IOException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(is, type, options);
    }
    
    public static PatchUpgrade parse(java.io.Reader r) throws XmlException,
                                                              java.io.IOException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(r, type, null);
    }
    
    public static PatchUpgrade parse(java.io.Reader r, XmlOptions options) throws XmlException,
                                                                                   java.io.IOException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(r, type, options);
    }
    
    public static PatchUpgrade parse(org.w3c.dom.Node node) throws XmlException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(node, type, null);
    }
    
    public static PatchUpgrade parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(node, type, options);
    }
    
    /**
     * Reads from an XMLInputStream, which can also fail with XMLStreamException.
     */
    public static PatchUpgrade parse(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }
    
    public static PatchUpgrade parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return
          (PatchUpgrade)XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }
    
    /**
     * Wraps the stream so that events pulled through it are checked against the patch-upgrade
     * type.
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
