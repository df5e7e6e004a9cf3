/*
 * Models an XML document whose root element, AlarmStatisticsReportGenerationResult, holds an
 * AlarmSummary and a REPORTDATE child, with REPORTDATE offered both as a plain String and, through
 * the x-prefixed accessors, as an XmlString that keeps its XML typing. The outer Factory creates
 * or parses whole documents keyed to the document type handle, the root accessors then reach the
 * nested result, and the nested Factory builds a detached instance of the element type. All
 * factory calls resolve types through XmlBeans.getContextTypeLoader(), so the two handles from
 * TypeSystemHolder's type system must be reachable from the calling thread's context class loader.
 */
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
import org.apache.xmlbeans.XmlString;
import org.w3c.dom.Node;

import schema.system.s6D9971300021F9064D55EA74DB892121.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML document.
 * This is a document type.
 */
public interface AlarmStatisticsReportGenerationResultDocument extends XmlObject {
  /**
   * Document-level schema type, resolved by handle once when the interface is initialized; every
   * outer Factory method passes it so the loader produces this document type and the cast to the
   * interface succeeds.
   */
  public static final SchemaType type = (SchemaType)
      TypeSystemHolder.typeSystem.resolveHandle("alarmstatisticsreportgenerationresultf724doctype");

  /**
   * Gets the "AlarmStatisticsReportGenerationResult" element.
   */
  com.sun.netstorage.mgmt.fm.storade.schema.alarms.AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult
      getAlarmStatisticsReportGenerationResult();

  /**
   * Sets the "AlarmStatisticsReportGenerationResult" element.
   */
  void setAlarmStatisticsReportGenerationResult(
      AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult alarmStatisticsReportGenerationResult);

  /**
   * Appends and returns a new empty element AlarmStatisticsReportGenerationResult to
   * the "AlarmStatisticsReportGenerationResult" element.
   */
  AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult addNewAlarmStatisticsReportGenerationResult();

      
  /**
   * A document factory.
   */
  public final static class Factory {
    /**
     * Creates an empty document with no root element; addNewAlarmStatisticsReportGenerationResult
     * must run before the result's AlarmSummary or REPORTDATE can be filled in.
     */
    public static AlarmStatisticsReportGenerationResultDocument newInstance() {
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().newInstance(AlarmStatisticsReportGenerationResultDocument.type, null);       }

    /**
     * Same as the no-argument form except the caller's options reach the loader; null behaves like
     * newInstance().
     */
    public static AlarmStatisticsReportGenerationResultDocument newInstance(XmlOptions options) {
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().newInstance(AlarmStatisticsReportGenerationResultDocument.type, options);       }


    /**
     * Parses the given XML text.
     */
    public static AlarmStatisticsReportGenerationResultDocument parse(java.lang.String xmlAsString) throws XmlException {
      // Parses the whole string as XML of this document type; text that is not well-formed ends in
      // XmlException, and no I/O exception is declared since nothing is opened.
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,AlarmStatisticsReportGenerationResultDocument.type, null);    }

    /**
     * Options here steer parsing; null gives the one-argument behaviour.
     */
    public static AlarmStatisticsReportGenerationResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,AlarmStatisticsReportGenerationResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmStatisticsReportGenerationResultDocument parse(File file) throws XmlException, IOException {
      // The loader opens and reads the file itself, so an unreadable or missing file shows up as
      // IOException and malformed content as XmlException.
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(file,AlarmStatisticsReportGenerationResultDocument.type, null);    }

    /**
     * Options overload of the file parse; null matches the single-argument form.
     */
    public static AlarmStatisticsReportGenerationResultDocument parse(File file, XmlOptions options) throws XmlException, IOException {
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(file,AlarmStatisticsReportGenerationResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmStatisticsReportGenerationResultDocument parse(URL u) throws XmlException, IOException {
      // The loader fetches the URL content; fetch errors come back as IOException, apart from
      // XmlException for bad XML.
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(u,AlarmStatisticsReportGenerationResultDocument.type, null);    }

    public static AlarmStatisticsReportGenerationResultDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(u,AlarmStatisticsReportGenerationResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmStatisticsReportGenerationResultDocument parse(InputStream is) throws XmlException, IOException {
      // Bytes are consumed from the stream's current position, so only what remains unread becomes
      // the document.
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(is,AlarmStatisticsReportGenerationResultDocument.type, null);    }

    public static AlarmStatisticsReportGenerationResultDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(is,AlarmStatisticsReportGenerationResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmStatisticsReportGenerationResultDocument parse(Reader r) throws XmlException, IOException {
      // Characters from a Reader are already decoded, so an encoding named in the XML declaration
      // does not change how the text is read.
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(r,AlarmStatisticsReportGenerationResultDocument.type, null);    }

    public static AlarmStatisticsReportGenerationResultDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(r,AlarmStatisticsReportGenerationResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmStatisticsReportGenerationResultDocument parse(Node node) throws XmlException {
      // Builds the document from an existing DOM node rather than raw text, which is why only
      // XmlException is declared.
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(node,AlarmStatisticsReportGenerationResultDocument.type, null);    }

    public static AlarmStatisticsReportGenerationResultDocument parse(Node node, XmlOptions options) throws XmlException {
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(node,AlarmStatisticsReportGenerationResultDocument.type, options);    }

    /**
     * Reads from an XMLBeans XMLInputStream; failures while pulling events surface as
     * XMLStreamException, separate from XmlException for content that does not parse.
     */
    public static AlarmStatisticsReportGenerationResultDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(xis,AlarmStatisticsReportGenerationResultDocument.type, null);    }

    public static AlarmStatisticsReportGenerationResultDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (AlarmStatisticsReportGenerationResultDocument) XmlBeans.getContextTypeLoader().parse(xis,AlarmStatisticsReportGenerationResultDocument.type, options);    }

    /**
     * Returns a wrapper stream that checks events against this document type as they are read,
     * letting a caller validate while streaming instead of building the document first.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,AlarmStatisticsReportGenerationResultDocument.type, null);
    }

    /**
     * Same wrapper with caller options; null matches the one-argument form.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,AlarmStatisticsReportGenerationResultDocument.type, options);
    }

        
    /**
     * Private constructor keeps Factory static-only, since none of its methods use instance state.
     */
    private Factory() { } // No instance of this class allowed
  }

  /**
   * An XML AlarmStatisticsReportGenerationResult.
   *
   * This is a complex type.
   */
  public interface AlarmStatisticsReportGenerationResult extends XmlObject {
    /**
     * Element-level schema type for the root's content, distinct from the document handle; the
     * nested Factory passes it so newInstance returns this interface rather than a document.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("alarmstatisticsreportgenerationresultac9delemtype");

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
     * Gets the REPORTDATE element.
     */
    java.lang.String getREPORTDATE();

    /**
     * Gets (as xml) the REPORTDATE element.
     */
    XmlString xgetREPORTDATE();

    /**
     * Sets the REPORTDATE element.
     */
    void setREPORTDATE(java.lang.String reportDate);

    /**
     * Sets (as xml) the REPORTDATE element.
     */
    void xsetREPORTDATE(XmlString reportDate);

        
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public final static class Factory {
      
      /**
       * Creates a standalone result element not attached to any document; its AlarmSummary and
       * REPORTDATE can be filled before it is placed with
       * setAlarmStatisticsReportGenerationResult.
       */
      public static AlarmStatisticsReportGenerationResult newInstance() {
        return (AlarmStatisticsReportGenerationResult) XmlBeans.getContextTypeLoader().newInstance( AlarmStatisticsReportGenerationResult.type, null ); }
      
      /**
       * Options are handed to the loader unchanged; null gives the same result as the no-argument
       * form.
       */
      public static AlarmStatisticsReportGenerationResult newInstance(XmlOptions options) {
        return (AlarmStatisticsReportGenerationResult) XmlBeans.getContextTypeLoader().newInstance( AlarmStatisticsReportGenerationResult.type, options ); }
      
      /** Only the static methods may be called on this class.  This constructor should never be called. */
      private Factory() { }
    }
  }
      
    
}
