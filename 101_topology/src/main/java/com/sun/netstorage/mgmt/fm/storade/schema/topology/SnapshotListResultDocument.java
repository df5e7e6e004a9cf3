package com.sun.netstorage.mgmt.fm.storade.schema.topology;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

/**
 * Document holding a single SnapshotListResult element.
 */
public interface SnapshotListResultDocument extends org.apache.xmlbeans.XmlObject {
  /**
   * This is the document type, which stands for the whole document with SnapshotListResult as its
   * root. It is distinct from the element type resolved below, and parse methods must use this one
   * to accept a full document.
   */
  public static final org.apache.xmlbeans.SchemaType type =
      (org.apache.xmlbeans.SchemaType) TypeSystemHolder.typeSystem
          .resolveHandle(
              "snapshotlistresult3b98doctype");

  /**
   * Gets the SnapshotListResult element
   */
  SnapshotListResult getSnapshotListResult();

  /**
   * Sets the SnapshotListResult element
   */
  void setSnapshotListResult(SnapshotListResult snapshotlistresult);

  /**
   * Appends and returns a new empty SnapshotListResult element
   */
  SnapshotListResult addNewSnapshotListResult();

  /**
   * Result of a snapshot list query: an alarm summary and a
   * SNAPSHOTLIST element.
   */
  public interface SnapshotListResult extends org.apache.xmlbeans.XmlObject {
    /**
     * This is the element type. It is only used to create detached SnapshotListResult objects
     * through its Factory; it is not used for parsing.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType) TypeSystemHolder.typeSystem
            .resolveHandle(
                "snapshotlistresult748delemtype");

    /**
     * Gets the alarm summary element
     */
    AlarmSummary getAlarmSummary();

    /**
     * Sets the alarm summary element
     */
    void setAlarmSummary(AlarmSummary alarmsummary);

    /**
     * Appends and returns a new empty alarm summary element
     */
    AlarmSummary addNewAlarmSummary();

    /**
     * Gets the "SNAPSHOTLIST" element
     */
    SNAPSHOTLIST getSNAPSHOTLIST();

    /**
     * Sets the "SNAPSHOTLIST" element
     */
    void setSNAPSHOTLIST(SNAPSHOTLIST snapshotlist);

    /**
     * Appends and returns a new empty "SNAPSHOTLIST" element
     */
    SNAPSHOTLIST addNewSNAPSHOTLIST();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
      /**
       * This creates a detached SnapshotListResult. To place it in a document, call
       * setSnapshotListResult, or call addNewSnapshotListResult to create it in place.
       */
      public static SnapshotListResult newInstance() {
        return (SnapshotListResult) org.apache.xmlbeans.XmlBeans
            .getContextTypeLoader().newInstance(SnapshotListResult.type,
                null);
      }

      /**
       * Options are forwarded to the context type loader unchanged.
       */
      public static SnapshotListResult newInstance(
          org.apache.xmlbeans.XmlOptions options) {
        return (SnapshotListResult) org.apache.xmlbeans.XmlBeans
            .getContextTypeLoader().newInstance(SnapshotListResult.type,
                options);
      }

      /**
       * The private constructor means this class only holds static methods.
       */
      private Factory() {
      } // No instance of this class allowed
    }

    /**
     * List of snapshot VALUE entries.
     */
    public interface SNAPSHOTLIST extends org.apache.xmlbeans.XmlObject {
      /**
       * SNAPSHOTLIST entries are the shared Value type from the parent schema package, not a
       * nested VALUE type like the one in PortInfo.
       */
      public static final org.apache.xmlbeans.SchemaType type =
          (org.apache.xmlbeans.SchemaType) TypeSystemHolder.typeSystem
              .resolveHandle(
                  "snapshotlist55fbelemtype");

      /**
       * Gets array of all "VALUE" elements
       */
      Value[] getVALUEArray();

      /**
       * Gets ith "VALUE" element
       */
      Value getVALUEArray(int i);

      /**
       * Returns number of "VALUE" element
       */
      int sizeOfVALUEArray();

      /**
       * Sets array of all "VALUE" element
       */
      void setVALUEArray(Value[] valueArray);

      /**
       * Sets ith "VALUE" element
       */
      void setVALUEArray(int i, Value value);

      /**
       * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
       */
      Value insertNewVALUE(int i);

      /**
       * Appends and returns a new empty value (as xml) as the last "VALUE" element
       */
      Value addNewVALUE();

      /**
       * Removes the ith "VALUE" element
       */
      void removeVALUE(int i);

      /**
       * A factory class with static methods for creating instances
       * of this type.
       */

      public static final class Factory {
        /**
         * This creates an empty list with zero VALUE entries. It is not attached to any result
         * until it is set.
         */
        public static SNAPSHOTLIST newInstance() {
          return (SNAPSHOTLIST) org.apache.xmlbeans.XmlBeans
              .getContextTypeLoader().newInstance(SNAPSHOTLIST.type,
                  null);
        }

        public static SNAPSHOTLIST newInstance(
            org.apache.xmlbeans.XmlOptions options) {
          return (SNAPSHOTLIST) org.apache.xmlbeans.XmlBeans
              .getContextTypeLoader().newInstance(SNAPSHOTLIST.type,
                  options);
        }

        /**
         * The private constructor means this class only holds static methods.
         */
        private Factory() {
        } // No instance of this class allowed
      }
    }
  }

  /**
   * A factory class with static methods for creating instances
   * of this type.
   */

  public static final class Factory {
    public static SnapshotListResultDocument newInstance() {
      // This creates an empty document whose root element is not yet present. Call
      // addNewSnapshotListResult before reading from it.
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().newInstance(
              SnapshotListResultDocument.type, null);
    }

    public static SnapshotListResultDocument newInstance(
        org.apache.xmlbeans.XmlOptions options) {
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().newInstance(
              SnapshotListResultDocument.type, options);
    }

    /** @param xmlAsString the string value to parse */
    public static SnapshotListResultDocument parse(
        java.lang.String xmlAsString)
        throws org.apache.xmlbeans.XmlException {
      // Parsing uses the document type, so the input's root must be SnapshotListResult, or an
      // XmlException is thrown. A null options argument means defaults.
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(xmlAsString,
              SnapshotListResultDocument.type, null);
    }

    public static SnapshotListResultDocument parse(
        java.lang.String xmlAsString,
        org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException {
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(xmlAsString,
              SnapshotListResultDocument.type, options);
    }

    /** @param file the file from which to load an xml document */
    public static SnapshotListResultDocument parse(java.io.File file)
        throws org.apache.xmlbeans.XmlException, java.io.IOException {
      // File-based reads can also throw IOException.
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(file,
              SnapshotListResultDocument.type, null);
    }

    public static SnapshotListResultDocument parse(java.io.File file,
        org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(file,
              SnapshotListResultDocument.type, options);
    }

    /**
     * URL-based reads can also throw IOException.
     */
    public static SnapshotListResultDocument parse(java.net.URL file)
        throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(file,
              SnapshotListResultDocument.type, null);
    }

    public static SnapshotListResultDocument parse(java.net.URL file,
        org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(file,
              SnapshotListResultDocument.type, options);
    }

    public static SnapshotListResultDocument parse(
        java.io.InputStream is)
        throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(is,
              SnapshotListResultDocument.type, null);
    }

    public static SnapshotListResultDocument parse(
        java.io.InputStream is,
        org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(is,
              SnapshotListResultDocument.type, options);
    }

    public static SnapshotListResultDocument parse(java.io.Reader r)
        throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(r,
              SnapshotListResultDocument.type, null);
    }

    public static SnapshotListResultDocument parse(java.io.Reader r,
        org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException {
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(r,
              SnapshotListResultDocument.type, options);
    }

    public static SnapshotListResultDocument parse(org.w3c.dom.Node node)
        throws org.apache.xmlbeans.XmlException {
      // A DOM node source involves no I/O, so only XmlException is declared.
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(node,
              SnapshotListResultDocument.type, null);
    }

    public static SnapshotListResultDocument parse(org.w3c.dom.Node node,
        org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException {
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(node,
              SnapshotListResultDocument.type, options);
    }

    public static SnapshotListResultDocument parse(
        org.apache.xmlbeans.xml.stream.XMLInputStream xis)
        throws org.apache.xmlbeans.XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      // This requires the weblogic.xml.stream classes at run time.
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(xis,
              SnapshotListResultDocument.type, null);
    }

    public static SnapshotListResultDocument parse(
        org.apache.xmlbeans.xml.stream.XMLInputStream xis,
        org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (SnapshotListResultDocument) org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().parse(xis,
              SnapshotListResultDocument.type, options);
    }

    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
        org.apache.xmlbeans.xml.stream.XMLInputStream xis)
        throws org.apache.xmlbeans.XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      // This validates stream events against the document type while the stream is read.
      return org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().newValidatingXMLInputStream(xis,
              SnapshotListResultDocument.type, null);
    }

    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
        org.apache.xmlbeans.xml.stream.XMLInputStream xis,
        org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      return org.apache.xmlbeans.XmlBeans
          .getContextTypeLoader().newValidatingXMLInputStream(xis,
              SnapshotListResultDocument.type, options);
    }

    /**
     * The private constructor means this class only holds static methods.
     */
    private Factory() {
    } // No instance of this class allowed
  }
}
