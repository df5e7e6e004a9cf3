/*
 * Models an XML document whose root element, AlarmStatisticsListResult, holds an AlarmSummary and
 * a STATISTICS child, and lets callers build, parse and edit it through XMLBeans. The outer
 * Factory creates or parses a whole document keyed to the document type handle, after which the
 * root accessors reach the nested result object; the nested Factory builds a detached instance of
 * that element type on its own. Every factory call goes through XmlBeans.getContextTypeLoader(),
 * so both type handles resolved from TypeSystemHolder's type system must be reachable from the
 * calling thread's context class loader.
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
import org.w3c.dom.Node;

import schema.system.s6D9971300021F9064D55EA74DB892121.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML document.
 * This is a document type.
 */
public interface AlarmStatisticsListResultDocument extends XmlObject {
  /**
   * Document-level schema type, looked up by handle once when the interface is initialized; each
   * outer Factory method passes it so the loader builds or parses the content as this document
   * type, which is what lets the cast to this interface hold.
   */
  public static final SchemaType type = (SchemaType)
      TypeSystemHolder.typeSystem.resolveHandle("alarmstatisticslistresultb156doctype");

  /**
   * Gets the "AlarmStatisticsListResult" element.
   */
  com.sun.netstorage.mgmt.fm.storade.schema.alarms.AlarmStatisticsListResultDocument.AlarmStatisticsListResult
      getAlarmStatisticsListResult();

  /**
   * Sets the "AlarmStatisticsListResult" element.
   */
  void setAlarmStatisticsListResult(
      AlarmStatisticsListResultDocument.AlarmStatisticsListResult alarmStatisticsListResult);

  /**
   * Appends and returns a new empty element AlarmStatisticsListResult to
   * the "AlarmStatisticsListResult" element.
   */
  AlarmStatisticsListResultDocument.AlarmStatisticsListResult addNewAlarmStatisticsListResult();

      
  /**
   * A document factory.
   */
  public final static class Factory {
    /**
     * Creates an empty document with no root element yet; call addNewAlarmStatisticsListResult
     * before reading or filling the result, since the getter has nothing to return until then.
     */
    public static AlarmStatisticsListResultDocument newInstance() {
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().newInstance(AlarmStatisticsListResultDocument.type, null);       }

    /**
     * Same as the no-argument form but hands the caller's options to the loader; passing null
     * behaves exactly like newInstance().
     */
    public static AlarmStatisticsListResultDocument newInstance(XmlOptions options) {
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().newInstance(AlarmStatisticsListResultDocument.type, options);       }


    /**
     * Parses the given XML text.
     */
    public static AlarmStatisticsListResultDocument parse(java.lang.String xmlAsString) throws XmlException {
      // Reads the whole string as XML of this document type; text that is not well-formed ends in
      // XmlException, and no I/O exception is declared because nothing is opened.
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,AlarmStatisticsListResultDocument.type, null);    }

    /**
     * Options given here steer how the loader parses; null gives the same result as the
     * one-argument form.
     */
    public static AlarmStatisticsListResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,AlarmStatisticsListResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmStatisticsListResultDocument parse(File file) throws XmlException, IOException {
      // The loader opens and reads the file itself, so a missing or unreadable file surfaces as
      // IOException while malformed content surfaces as XmlException.
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(file,AlarmStatisticsListResultDocument.type, null);    }

    public static AlarmStatisticsListResultDocument parse(File file, XmlOptions options) throws XmlException, IOException {
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(file,AlarmStatisticsListResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmStatisticsListResultDocument parse(URL u) throws XmlException, IOException {
      // Content is fetched from the URL by the loader; fetch failures arrive as IOException,
      // separate from XmlException for bad XML.
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(u,AlarmStatisticsListResultDocument.type, null);    }

    public static AlarmStatisticsListResultDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(u,AlarmStatisticsListResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmStatisticsListResultDocument parse(InputStream is) throws XmlException, IOException {
      // The loader consumes bytes from the stream's current position, so a stream that was already
      // partly read yields only the remaining content.
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(is,AlarmStatisticsListResultDocument.type, null);    }

    public static AlarmStatisticsListResultDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(is,AlarmStatisticsListResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmStatisticsListResultDocument parse(Reader r) throws XmlException, IOException {
      // A Reader supplies characters that are already decoded, so the encoding named in any XML
      // declaration does not change how the input is decoded.
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(r,AlarmStatisticsListResultDocument.type, null);    }

    public static AlarmStatisticsListResultDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(r,AlarmStatisticsListResultDocument.type, options);    }


    /**
     * Parses the given XML.
     */
    public static AlarmStatisticsListResultDocument parse(Node node) throws XmlException {
      // Builds the document from an existing DOM node instead of text, so only XmlException is
      // declared.
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(node,AlarmStatisticsListResultDocument.type, null);    }

    public static AlarmStatisticsListResultDocument parse(Node node, XmlOptions options) throws XmlException {
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(node,AlarmStatisticsListResultDocument.type, options);    }

    /**
     * Takes input from an XMLBeans XMLInputStream; errors while pulling events arrive as
     * XMLStreamException, distinct from XmlException for content that does not parse.
     */
    public static AlarmStatisticsListResultDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(xis,AlarmStatisticsListResultDocument.type, null);    }

    public static AlarmStatisticsListResultDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (AlarmStatisticsListResultDocument) XmlBeans.getContextTypeLoader().parse(xis,AlarmStatisticsListResultDocument.type, options);    }

    /**
     * Wraps the given stream in one that checks its events against this document type as they are
     * read, so a caller can validate while streaming without building a document first.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,AlarmStatisticsListResultDocument.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,AlarmStatisticsListResultDocument.type, options);
    }

        
    /**
     * Private constructor leaves Factory with static methods only.
     */
    private Factory() { } // No instance of this class allowed
  }

  /**
   * An XML AlarmStatisticsListResult.
   *
   * This is a complex type.
   */
  public interface AlarmStatisticsListResult extends XmlObject {
    /**
     * Element-level schema type for the root's content, a separate handle from the document type;
     * the nested Factory passes it so newInstance returns this interface rather than the document.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("alarmstatisticslistresulte101elemtype");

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
     * Gets the "STATISTICS" element.
     */
    Statistics
        getSTATISTICS();

    /**
     * Sets the "STATISTICS" element.
     */
    void setSTATISTICS(
        Statistics statistics);

    /**
     * Appends and returns a new empty element STATISTICS to
     * the "STATISTICS" element.
     */
    Statistics
        addNewSTATISTICS();

        
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public final static class Factory {
      
      /**
       * Creates a standalone AlarmStatisticsListResult that belongs to no document; its content
       * can later be placed under a document with setAlarmStatisticsListResult.
       */
      public static AlarmStatisticsListResult newInstance() {
        return (AlarmStatisticsListResult) XmlBeans.getContextTypeLoader().newInstance( AlarmStatisticsListResult.type, null ); }
      
      /**
       * Options go to the loader unchanged; null matches the no-argument form.
       */
      public static AlarmStatisticsListResult newInstance(XmlOptions options) {
        return (AlarmStatisticsListResult) XmlBeans.getContextTypeLoader().newInstance( AlarmStatisticsListResult.type, options ); }
      
      /** Only the static methods may be called on this class.  This constructor should never be called. */
      private Factory() { }
    }
  }
      
    
}
