package com.sun.netstorage.mgmt.fm.storade.schema.alarms;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

import schema.system.s6D9971300021F9064D55EA74DB892121.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML document.
 * This is a document type.
 */
public interface AlarmListResultDocument extends XmlObject {
  /**
   * The handle string must match an entry in the compiled type system held by TypeSystemHolder; if
   * it does not resolve, this constant is null and every factory method below passes a null type
   * to the loader.
   */
  public static final SchemaType type = (SchemaType)
      TypeSystemHolder.typeSystem.resolveHandle("alarmlistresulte9d3doctype");

  /**
   * Gets the "AlarmListResult" element.
   */
  com.sun.netstorage.mgmt.fm.storade.schema.alarms.AlarmListResultDocument.AlarmListResult
      getAlarmListResult();

  /**
   * Sets the "AlarmListResult" element.
   */
  void setAlarmListResult(
      AlarmListResultDocument.AlarmListResult alarmListResult);

  /**
   * Appends and returns a new empty element AlarmListResult to
   * the "AlarmListResult" element.
   */
  AlarmListResultDocument.AlarmListResult addNewAlarmListResult();

      
  /**
   * A document factory.
   */
  public final static class Factory {
    /**
     * Creates an empty document of this type with no root element; call addNewAlarmListResult to
     * add one before filling it in.
     */
    public static AlarmListResultDocument newInstance() {
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().newInstance(AlarmListResultDocument.type, null);       }

    /**
     * Same as newInstance(), but the given options control how the new instance is created;
     * passing null is the same as the no-argument form.
     */
    public static AlarmListResultDocument newInstance(XmlOptions options) {
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().newInstance(AlarmListResultDocument.type, options);       }


    /**
     * Parses the given XML text.
     */
    public static AlarmListResultDocument parse(java.lang.String xmlAsString) throws XmlException {
      // The text must hold a single AlarmListResult root element; content that does not match this
      // document type makes the loader throw XmlException rather than return a different type.
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,AlarmListResultDocument.type, null);    }

    public static AlarmListResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,AlarmListResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmListResultDocument parse(File file) throws XmlException, IOException {
      // Reads and parses the whole file; read failures surface as IOException and content that
      // does not match this type as XmlException.
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(file,AlarmListResultDocument.type, null);    }

    public static AlarmListResultDocument parse(File file, XmlOptions options) throws XmlException, IOException {
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(file,AlarmListResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmListResultDocument parse(URL u) throws XmlException, IOException {
      // Opens and reads the URL itself, so network failures surface here as IOException.
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(u,AlarmListResultDocument.type, null);    }

    public static AlarmListResultDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(u,AlarmListResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmListResultDocument parse(InputStream is) throws XmlException, IOException {
      // Reads the stream to its end; the caller still owns the stream and must close it.
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(is,AlarmListResultDocument.type, null);    }

    public static AlarmListResultDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(is,AlarmListResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmListResultDocument parse(Reader r) throws XmlException, IOException {
      // Reads the characters to their end; the caller still owns the reader and must close it.
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(r,AlarmListResultDocument.type, null);    }

    public static AlarmListResultDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(r,AlarmListResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmListResultDocument parse(Node node) throws XmlException {
      // Builds a new document from the DOM node, and the result is bound to this document type.
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(node,AlarmListResultDocument.type, null);    }

    public static AlarmListResultDocument parse(Node node, XmlOptions options) throws XmlException {
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(node,AlarmListResultDocument.type, options);    }

    /**
     * Reads from a WebLogic XML stream, so this overload needs the WebLogic stream classes on the
     * classpath; stream errors surface as XMLStreamException.
     */
    public static AlarmListResultDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(xis,AlarmListResultDocument.type, null);    }

    public static AlarmListResultDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (AlarmListResultDocument) XmlBeans.getContextTypeLoader().parse(xis,AlarmListResultDocument.type, options);    }

    /**
     * Wraps the stream so that events read through it are checked against this document type; the
     * caller reads from the returned stream, not from the one passed in.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,AlarmListResultDocument.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,AlarmListResultDocument.type, options);
    }

        
    /**
     * Private so the factory holds only static methods and cannot be instantiated.
     */
    private Factory() { } // No instance of this class allowed
  }

  /**
   * An XML AlarmListResult.
   *
   * This is a complex type.
   */
  public interface AlarmListResult extends XmlObject {
    /**
     * The type of the AlarmListResult element content, which holds an AlarmSummary and an ALARMS
     * element; it is resolved from the same type system as the document type.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("alarmlistresult67bbelemtype");

    /**
     * Gets the "AlarmSummary" element.
     */
    com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();

    /**
     * Sets the "AlarmSummary" element.
     */
    void setAlarmSummary(
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);

    /**
     * Appends and returns a new empty element AlarmSummary to
     * the "AlarmSummary" element.
     */
    com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary
        addNewAlarmSummary();

    /**
     * Gets the "ALARMS" element.
     */
    com.sun.netstorage.mgmt.fm.storade.schema.alarms.AlarmListResultDocument.AlarmListResult.ALARMS
        getALARMS();

    /**
     * Sets the "ALARMS" element.
     */
    void setALARMS(
        AlarmListResultDocument.AlarmListResult.ALARMS alarms);

    /**
     * Appends and returns a new empty element ALARMS to
     * the "ALARMS" element.
     */
    AlarmListResultDocument.AlarmListResult.ALARMS addNewALARMS();

        
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public final static class Factory {
      
      /**
       * Creates a standalone AlarmListResult that is not attached to any document; use
       * addNewAlarmListResult on a document to build it in place instead.
       */
      public static AlarmListResult newInstance() {
        return (AlarmListResult) XmlBeans.getContextTypeLoader().newInstance( AlarmListResult.type, null ); }
      
      public static AlarmListResult newInstance(XmlOptions options) {
        return (AlarmListResult) XmlBeans.getContextTypeLoader().newInstance( AlarmListResult.type, options ); }
      
      /** Only the static methods may be called on this class.  This constructor should never be called. */
      private Factory() { }
    }

    /**
     * Container for the repeated Event elements; the indexed accessors below use zero-based
     * positions, so an index outside 0 to sizeOfEventArray() minus 1 is out of range.
     */
    public interface ALARMS extends XmlObject {
      /**
       * Resolved from the same type system as the enclosing types, so it depends on the same
       * handle lookup succeeding.
       */
      public static final SchemaType type = (SchemaType)
          TypeSystemHolder.typeSystem.resolveHandle("alarms6189elemtype");

      /**
       * Gets array of all "Event" elements
       */
      Event[]
          getEventArray();

      /**
       * Gets ith "Event" element
       */
      Event
          getEventArray(int i);

      /**
       * Returns number of "Event" element
       */
      int sizeOfEventArray();

      /**
       * Sets array of all "Event" element
       */
      void setEventArray(
          Event[] alarms);

      /**
       * Sets ith "Event" element
       */
      void setEventArray(
          int i, Event alarm);

      /**
       * Inserts and returns a new empty value as the ith "Event" element
       */
      Event
          insertNewEvent(int i);

      /**
       * Appends and returns a new empty value (as xml) as the last "Event" element
       */
      Event
          addNewEvent();

      /**
       * Removes the ith "Event" element
       */
      void removeEvent(int i);
        
      /**
       * A factory class with static methods for creating instances
       * of this type.
       */
        
      public final static class Factory {
          
        /**
         * Creates a standalone ALARMS element with no Event children; sizeOfEventArray() is 0
         * until events are added.
         */
        public static AlarmListResultDocument.AlarmListResult.ALARMS newInstance() {
          return (AlarmListResultDocument.AlarmListResult.ALARMS) XmlBeans.getContextTypeLoader().newInstance( AlarmListResultDocument.AlarmListResult.ALARMS.type, null ); }
          
        public static AlarmListResultDocument.AlarmListResult.ALARMS newInstance(XmlOptions options) {
          return (AlarmListResultDocument.AlarmListResult.ALARMS) XmlBeans.getContextTypeLoader().newInstance( AlarmListResultDocument.AlarmListResult.ALARMS.type, options ); }
          
        /** Only the static methods may be called on this class.  This constructor should never be called. */
        private Factory() { }
      }
    }
  }
  
}
