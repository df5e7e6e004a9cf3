package com.sun.netstorage.mgmt.fm.storade.schema.revision;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

/*
 * Schema Type RevisionReportResult document
 * 
 */

public interface RevisionReportResultDocument extends XmlObject
{
  /**
   * Handle for the root document type; the nested element types resolve from the same type system.
   */
  public static final SchemaType type = (SchemaType)
    TypeSystemHolder.typeSystem.resolveHandle("revisionreportresultb405doctype");
  
  /**
   *  get revisionReportResult
   * @return RevisionReportResult
   */
  public RevisionReportResult getRevisionReportResult();
  
  /**
   *  set revisionReportResult
   * @param revisionReportResult RevisionReportResult
   */
  public void setRevisionReportResult(RevisionReportResult revisionReportResult);
  
  /**
   *  addnewRevisionReportResult
   * @return RevisionReportResult
   */
  public RevisionReportResult addNewRevisionReportResult();
  
  /**
 * JavaBean for RevisionReportResult
 */
public interface RevisionReportResult extends XmlObject
  {
    /**
     * Type of the result element that sits inside the document.
     */
    public static final SchemaType type = (SchemaType)
    TypeSystemHolder.typeSystem.resolveHandle("revisionreportresult706delemtype");
    
    /**
     * Accessors for the alarm summary child: get returns the current one, set replaces it, and
     * addNew creates a fresh child in place.
     */
    public AlarmSummary getAlarmSummary();
    public void setAlarmSummary( AlarmSummary value );
    public AlarmSummary addNewAlarmSummary();
    
    /**
     *  get revision report 
     * @return RevisionReport instance
     */
    public RevisionReport getRevisionReport();
    
    /**
     *  set revisionreport instance
     * @param value RevisionReport instance
     */
    public void setRevisionReport(RevisionReport value);
    
    /**
     *  add new revisionreport instance
     * @return RevisionReport instance
     */
    public RevisionReport addNewRevisionReport();
    
    /**
 * JavaBean for RevisionReport
 */
public interface RevisionReport extends XmlObject
    {
      /**
       * Type of the report element, which holds a repeating REVISION list together with single LOG
       * and Status values.
       */
      public static final SchemaType type = (SchemaType)
      TypeSystemHolder.typeSystem.resolveHandle("revisionreport0ac8elemtype");

      /**
	 *  get all Revision instances
	 * @return Revision array
	 */
    public Revision[] getREVISIONArray();
      
      /**
	 *  get Revision instance at intdex i
	 * @return Revision instance
	 */
    public Revision getREVISIONArray(int i);
      
      /**
	 *  get array size of Revision instacnes
	 * @return int size of the revision array
	 */
    public int sizeOfREVISIONArray();
      
      /**
	 *  set Revision instance
	 * @param rev Revision
	 */
    public void setREVISIONArray(Revision[] rev);
      
      /**
	 *  set Revision instance
	 * @param i int
	 * @param rev Revision
	 */
    public void setREVISIONArray(int i, Revision rev);
      
      /**
	 *  insert a new revision instance at index i
	 * @param i index
	 * @return Revision instance
	 */
    public Revision insertNewREVISION(int i);
      
      /**
	 *  add new Revision instance
	 * @return Revision instance
	 */
    public Revision addNewREVISION();
      
      /**
	 *  remove the Revision instance at index i
	 * @param i int
	 */
    public void removeREVISION(int i);
      
      /**
	 *  get the log
	 * @return String log instance
	 */
    public java.lang.String getLOG();
      
      /**
	 *  get the log
	 * @return XmlString log instance
	 */
    public org.apache.xmlbeans.XmlString xgetLOG();
      
      /**
	 *  set the log
	 * @param log String instance
	 */
    public void setLOG(java.lang.String log);
      
      /**
	 *  set the log
	 * @param log XmlString instance
	 */
    public void xsetLOG(org.apache.xmlbeans.XmlString log);
      
      /**
	 *  get the status
	 * @return String status instance
	 */
    public java.lang.String getStatus();
      
      /**
	 *  get the status
	 * @return XmlString status instance
	 */
    public org.apache.xmlbeans.XmlString xgetStatus();
      
      /**
	 *  set the status
	 * @param status String instace
	 */
    public void setStatus(java.lang.String status);
      
      /**
	 *  set the status
	 * @param status XmlString instace
	 */
    public void xsetStatus(org.apache.xmlbeans.XmlString status);
      
      
      /**
 * Factory class
 */
public static final class Factory
        {
          /**
           * Creates a report that is not yet attached to any result; its REVISION list starts out
           * empty.
           */
          public static RevisionReportResult.RevisionReport newInstance()
          {
            // The cast is safe because the instance is created from RevisionReport's own type.
            return (RevisionReportResult.RevisionReport) XmlBeans.getContextTypeLoader().newInstance( RevisionReportResult.RevisionReport.type,  null );
          }
          
          /**
           * Same as above, with options controlling the new instance.
           */
          public static RevisionReportResult.RevisionReport newInstance(XmlOptions options)
          {
            return (RevisionReportResult.RevisionReport) XmlBeans.getContextTypeLoader().newInstance( RevisionReportResult.RevisionReport.type,  options );
          }
          
          /**
           * Private constructor keeps this a holder of static methods only.
           */
          private Factory(){}
        }
      }
      
      //  Factory class to get the Revision report result
      /** 
       *  Factory class
       */
      public static final class Factory
      {
        /**
	 *  creaet new instance REvisionReportResult
	 * @return RevisionReportResult instance
	 */
        public static RevisionReportResult newInstance()
        {
          // Creates a detached result element; only the document factory further down offers
          // parsing.
          return (RevisionReportResult) XmlBeans.getContextTypeLoader().newInstance( RevisionReportResult.type,  null );
        }
        
        /**
	 *  create a new instance of RevReportResult
	 * @param options XmlOptions
	 * @return RevReportresutl instance
	 */
        public static RevisionReportResult newInstance(XmlOptions options)
        {
          // Same as above, with options controlling the new instance.
          return (RevisionReportResult) XmlBeans.getContextTypeLoader().newInstance( RevisionReportResult.type,  options );
        }
        
        /**
         * Private constructor keeps this a holder of static methods only.
         */
        private Factory(){}
      }
    }
    
    /**
     *  Factory
     */
    public static final class Factory
    {
      /**
       *  get new instance of RevReporResultDoc
       * @return RevisionReportResultDocument
       */
      public static RevisionReportResultDocument newInstance()
      {
        // Creates an empty document; call addNewRevisionReportResult to give it content.
        return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().newInstance( RevisionReportResultDocument.type,  null );
      }
      
      /** 
       *  method to get a new instance
       * @param options XmlOptions
       * @return ReportResultDocument 
       */
      public static RevisionReportResultDocument newInstance(XmlOptions options)
      {
        // Same as above, with options controlling the new instance.
        return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().newInstance( RevisionReportResultDocument.type,  options );
      }
      
      /**
       * Private constructor keeps this a holder of static methods only; the parse methods follow
       * it inside the same class.
       */
      private Factory(){}
  /** 
     *  instance from string
     * @param xmlAsString string xml
     * @exception XmlException
     * @return RevisionReport ResultDocument instance
     */

    public static RevisionReportResultDocument parse(java.lang.String xmlAsString)
      throws XmlException
    {
      // Parsing is bound to the document type, so the input needs the matching root element.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, RevisionReportResultDocument.type, null );
    }
    /**
     * Same as the string overload above, with caller-supplied options.
     */
    public static RevisionReportResultDocument parse(java.lang.String xmlAsString, XmlOptions options)
      throws XmlException
    {
      // Options are passed through unchanged.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, RevisionReportResultDocument.type, options );
    }

    /** 
     *  parse from file
     * @param file the XML file
     * @exception XmlException if the file cannot be parsed
  * @exception IOException if file can not read
     * @return RevisionReportResultDocument instance
     */

    public static RevisionReportResultDocument parse(java.io.File file)
      throws XmlException, java.io.IOException
    {
      // Read failures are thrown as IOException and parse failures as XmlException.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( file, RevisionReportResultDocument.type, null );
    }
    /**
     * Same as the file overload above, with caller-supplied options.
     */
    public static RevisionReportResultDocument parse(java.io.File file, XmlOptions options)
      throws XmlException, java.io.IOException
    {
      // Options are passed through unchanged.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( file, RevisionReportResultDocument.type, options );
    }

    /**
     * The loader opens and reads the URL, so access failures come back as IOException.
     */
    public static RevisionReportResultDocument parse(java.net.URL u)
      throws XmlException, java.io.IOException
    {
      // No options are applied.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( u, RevisionReportResultDocument.type, null );
    }
    /**
     * Same as the URL overload above, with caller-supplied options.
     */
    public static RevisionReportResultDocument parse(java.net.URL u, XmlOptions options)
      throws XmlException, java.io.IOException
    {
      // Options are passed through unchanged.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( u, RevisionReportResultDocument.type, options );
    }

    /** 
     * parse from an input stream
     * 
     * @param is the input stream
     * @exception XmlException
     * @return RevisionReport ResultDocument instance
     */
    public static RevisionReportResultDocument parse( java.io.InputStream is )
      throws XmlException, java.io.IOException
    {
      // Consumes the stream; byte decoding is left to the loader.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( is, RevisionReportResultDocument.type, null );
    }
    
    
    /** 
     * parse from an input stream with options
     * 
     * @param is the input stream
     * @param options used to configure how XML data is interpreted
     * @exception XmlException
     * @return RevisionReport ResultDocument instance
     */
    public static RevisionReportResultDocument parse( java.io.InputStream is, XmlOptions options )
      throws XmlException, java.io.IOException
    {
      // Options can change how the stream's bytes are decoded.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( is, RevisionReportResultDocument.type, options );
    }
    
    /**
     * Takes character input, so no byte decoding is done.
     */
    public static RevisionReportResultDocument parse(java.io.Reader r)
    	throws XmlException, java.io.IOException
    {
    // No options are applied.
    return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( r, RevisionReportResultDocument.type, null );
    }
    	
    /**
     * Same as the Reader overload above, with caller-supplied options.
     */
    public static RevisionReportResultDocument parse(java.io.Reader r, XmlOptions options)
    	throws XmlException, java.io.IOException
    {
    // Options are passed through unchanged.
    return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( r, RevisionReportResultDocument.type, options );
    }
    
    /** 
     * parse from xml fragment
     * 
     * @param node xml fragment
     * @exception XmlException
     * @return RevisionReport ResultDocument instance
     */
    public static RevisionReportResultDocument parse(org.w3c.dom.Node node)
      throws XmlException
    {
      // Types an existing DOM node as this document without any I/O.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( node, RevisionReportResultDocument.type, null );
    }
    
    /**
     * Same as the node overload above, with caller-supplied options.
     */
    public static RevisionReportResultDocument parse(org.w3c.dom.Node node, XmlOptions options)
      throws XmlException
    {
      // Options are passed through unchanged.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( node, RevisionReportResultDocument.type, options );
    }
    
    /** parse from an XML input stream
     * @param inputStream XMLinputStream.
     * @return RevisionReport ResultDocument instance
     * @exception XmlException
     */
    public static RevisionReportResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream inputStream)
    throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      // Stream failures are reported as XMLStreamException.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( inputStream, RevisionReportResultDocument.type, null );
    }
    
    /** parse from an XML input stream
     * @param inputStream XMLinputStream
     * @param options used to configure how XML data is interpreted
     * @return RevisionReport ResultDocument instance
     * @exception XmlException
     */
    public static RevisionReportResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream inputStream, XmlOptions options)
    throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      // Same as the stream overload above, with caller-supplied options.
      return (RevisionReportResultDocument) XmlBeans.getContextTypeLoader().parse( inputStream, RevisionReportResultDocument.type, options );
    }
    
    /** calls newValidatingXMLInputStream with default options
     * @param inputStream XmlInputStream
     * @return validating XMLInputStream instance
     * @exception XmlException
     */
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream inputStream)
    throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      // Returns a wrapped stream that validates events against the document type without building
      // objects.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( inputStream, RevisionReportResultDocument.type, null );
    }
    
   /** 
     * new validating XML inputstream
     * 
     * @param options used to configure how XML data is interpreted
     * @return XMLInputStream instance
     * @exception XmlException
     */
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
      org.apache.xmlbeans.xml.stream.XMLInputStream inputStream, XmlOptions options)
      throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      // Same wrapping as above, with options controlling the validation.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( inputStream, RevisionReportResultDocument.type, options );
    }
    
  }
}
