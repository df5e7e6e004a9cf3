/*
 * Declares the typed XMLBeans view of one device inside a patch upgrade, with a static Factory to
 * create or parse it. The device has five text fields, NAME, IP, KEY, TYPE and ALARMSEVERITY, and
 * a repeated PATCHDATA element whose items are PatchData. It also declares three read-only getters
 * that have no setter or typed partner. Devices are usually reached through PatchUpgrade's DEVICE
 * list, and each one leads on to its patch records. Factory binds every result to this interface's
 * type constant through the context type loader.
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

public interface PatchUpgradeDevice extends org.apache.xmlbeans.XmlObject {
  /**
   * Resolved once by handle from the shared generated type system. Every Factory method passes it
   * to the loader to bind results to the device type.
   */
  SchemaType type
      = (SchemaType)TypeSystemHolder.typeSystem.resolveHandle("patchupgradedevicec273type");
  
  /**
   * Returns NAME as a Java string; the xget form below returns it as an XmlString attached to the
   * document.
   */
  String getNAME();
  
  XmlString xgetNAME();
  
  void setNAME(String name);
  
  void xsetNAME(XmlString name);
  
  /**
   * IP is kept as plain text, so no address format is enforced here.
   */
  String getIP();
  
  XmlString xgetIP();
  
  void setIP(String ip);
  
  void xsetIP(XmlString ip);
  
  /**
   * KEY is a plain text field with the usual string and XmlString accessors.
   */
  String getKEY();
  
  XmlString xgetKEY();
  
  void setKEY(String key);
  
  void xsetKEY(XmlString key);
  
  /**
   * TYPE is the device-type element and is distinct from the static type constant, which names the
   * schema type of the whole object.
   */
  String getTYPE();
  
  XmlString xgetTYPE();
  
  void setTYPE(String deviceType);
  
  void xsetTYPE(XmlString deviceType);
  
  /**
   * ALARMSEVERITY is text, not a numeric level, so callers compare it as a string.
   */
  String getALARMSEVERITY();
  
  XmlString xgetALARMSEVERITY();
  
  void setALARMSEVERITY(String alarmSeverity);
  
  void xsetALARMSEVERITY(XmlString alarmSeverity);
  
  /**
   * Returns the PATCHDATA children in document order; a device with none yields an empty array.
   */
  PatchData[] getPATCHDATAArray();
  
  /**
   * Index i counts from zero; sizeOfPATCHDATAArray gives the upper bound.
   */
  PatchData getPATCHDATAArray(int i);
  
  int sizeOfPATCHDATAArray();
  
  /**
   * Replaces every patch record at once, so the new count equals the array length.
   */
  void setPATCHDATAArray(PatchData[] patchDataArray);
  
  void setPATCHDATAArray(int i, PatchData patchData);
  
  /**
   * Creates an empty record at position i, shifts the later ones up by one and returns it. With
   * two records, inserting at 1 leaves the new one at 1 and the old second record at 2.
   */
  PatchData insertNewPATCHDATA(int i);
  
  PatchData addNewPATCHDATA();
  
  /**
   * The following records shift down by one after removal.
   */
  void removePATCHDATA(int i);
  
  /**
   * Declared only as a getter, with no setter or xget partner, so this value can be read through
   * the device but not changed here.
   */
  String getPATCHID();
  
  String getPATCHSYNOPSIS();
  
  /**
   * Read-only like the two getters above; the FRU list has no size, insert or remove methods on
   * this interface.
   */
  PatchUpgradeFRU[] getFRUArray();
  
  final class Factory {
    /**
     * Builds an empty device with no fields set and no patch records.
     */
    public static PatchUpgradeDevice newInstance() {
      return (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().newInstance(type, null);
    }
    
    public static PatchUpgradeDevice newInstance(XmlOptions options) {
      return (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().newInstance(type, options);
    }
    
    /**
     * Parses the string and binds its root to the device type; malformed XML raises XmlException.
     */
    public static PatchUpgradeDevice parse(String s) throws XmlException {
      return (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(s, type, null);
    }
    
    public static PatchUpgradeDevice parse(String s, XmlOptions options) throws XmlException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(s, type, options);
    }
    
    /**
     * Reading the file can fail with IOException before any XML checking runs.
     */
    public static PatchUpgradeDevice parse(java.io.File f) throws XmlException,
                                                                  java.io.IOException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(f, type, null);
    }
    
    public static PatchUpgradeDevice parse(java.io.File f, XmlOptions options) throws XmlException,
                                                                                       java.io.IOException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(f, type, options);
    }
    
    public static PatchUpgradeDevice parse(java.net.URL u) throws XmlException,
                                                                  java.io.IOException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(u, type, null);
    }
    
    public static PatchUpgradeDevice parse(java.net.URL u, XmlOptions options) throws XmlException,
                                                                                       java.io.IOException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(u, type, options);
    }
    
    public static PatchUpgradeDevice parse(java.io.InputStream is) throws XmlException,
                                                                          java.io.IOException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(is, type, null);
    }
    
    public static PatchUpgradeDevice parse(java.io.InputStream is, XmlOptions options) throws XmlException,
                                                                                              java.io.IOException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(is, type, options);
    }
    
    public static PatchUpgradeDevice parse(java.io.Reader r) throws XmlException,
                                                                    java.io.IOException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(r, type, null);
    }
    
    public static PatchUpgradeDevice parse(java.io.Reader r, XmlOptions options) throws XmlException,
                                                                                         java.io.IOException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(r, type, options);
    }
    
    /**
     * Binds an existing DOM node rather than reading raw text.
     */
    public static PatchUpgradeDevice parse(org.w3c.dom.Node node) throws XmlException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(node, type, null);
    }
    
    public static PatchUpgradeDevice parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(node, type, options);
    }
    
    public static PatchUpgradeDevice parse(XMLInputStream xis)
        throws XmlException, XMLStreamException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(xis, type, null);
    }
    
    public static PatchUpgradeDevice parse(XMLInputStream xis, XmlOptions options)
        throws XmlException, XMLStreamException {
      return
          (PatchUpgradeDevice)XmlBeans.getContextTypeLoader().parse(xis, type, options);
    }
    
    /**
     * Wraps the stream so that events pulled through it are checked against the device type.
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
