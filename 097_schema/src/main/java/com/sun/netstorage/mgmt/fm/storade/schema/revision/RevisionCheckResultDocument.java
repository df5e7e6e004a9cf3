package com.sun.netstorage.mgmt.fm.storade.schema.revision;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

/** 
 *  schema contract for the RevisionCheck result document
 */

public interface RevisionCheckResultDocument extends XmlObject
{
  /**
   * The document type covers the root element; its handle has to resolve in the same type system
   * that the element types below use.
   */
  public static final SchemaType type = (SchemaType)
    TypeSystemHolder.typeSystem.resolveHandle("revisioncheckresultcf31doctype");

  
  /** 
   *  get the RevisionCheck result
   * @return RevisionCheckResult instance
   */
  public RevisionCheckResult getRevisionCheckResult();
  
  
  /** 
   *  set the RevisionCheck result
   * @param revisionCheckResult RevisionCheck result
   */
  public void setRevisionCheckResult(RevisionCheckResult revisionCheckResult);
  
  
  /** 
   *  add a RevisionCheck reuslt
   * @return addNew RevisionCheckResult instance
   */
  public RevisionCheckResult addNewRevisionCheckResult();
  

  /**
 * Factory class for the RevisionCheckResultDocument
 */
public static final class Factory
  {

    /** 
     *   new instance
     * @return instance of RevisionCheckResultDocument
     */
    
    public static RevisionCheckResultDocument newInstance() {
      // Creates an empty document; the result element has to be added with
      // addNewRevisionCheckResult before use.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().newInstance( RevisionCheckResultDocument.type, null );
    }
    
    /** 
     *  new instance
     * @param options xmloptions
     * @return newInstance with the options
     */
    public static RevisionCheckResultDocument newInstance(XmlOptions options) {
      // Same as above, with options controlling the new instance.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().newInstance( RevisionCheckResultDocument.type, options );
    }
    
    /**
     * Private constructor keeps this a holder of static methods only.
     */
    private Factory() {} // No instance

    /** 
     *  instance from string
     * @param xmlAsString string xml
     * @exception XmlException
     * @return RevisionCheckResultDocument instance
     */

    public static RevisionCheckResultDocument parse(java.lang.String xmlAsString)
      throws XmlException
    {
      // Parsing is tied to the document type, so the input must have the RevisionCheckResult root
      // expected by that type.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, RevisionCheckResultDocument.type, null );
    }
    /**
     * Options are passed through unchanged.
     */
    public static RevisionCheckResultDocument parse(java.lang.String xmlAsString, XmlOptions options)
      throws XmlException
    {
      // Same as the string overload above, with caller-supplied options.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, RevisionCheckResultDocument.type, options );
    }

    /** 
     *  parse from file
     * @param file the XML file
     * @exception XmlException if the file cannot be parsed
  * @exception IOException if file can not read
     * @return RevisionCheckResultDocument instance
     */

    public static RevisionCheckResultDocument parse(java.io.File file)
      throws XmlException, java.io.IOException
    {
      // Read errors are thrown as IOException and schema or syntax errors as XmlException.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( file, RevisionCheckResultDocument.type, null );
    }
    /**
     * Same as the file overload above, with caller-supplied options.
     */
    public static RevisionCheckResultDocument parse(java.io.File file, XmlOptions options)
      throws XmlException, java.io.IOException
    {
      // Options are passed through unchanged.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( file, RevisionCheckResultDocument.type, options );
    }

    /**
     * Fetching the URL is done by the loader, so access failures come back as IOException.
     */
    public static RevisionCheckResultDocument parse(java.net.URL u)
      throws XmlException, java.io.IOException
    {
      // Same as the URL overload above; no options are applied.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( u, RevisionCheckResultDocument.type, null );
    }
    /**
     * Same as the URL overload above, with caller-supplied options.
     */
    public static RevisionCheckResultDocument parse(java.net.URL u, XmlOptions options)
      throws XmlException, java.io.IOException
    {
      // Options are passed through unchanged.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( u, RevisionCheckResultDocument.type, options );
    }

    /** 
     * parse from an input stream
     * 
     * @param is the input stream
     * @exception XmlException
     * @return RevisionCheckResultDocument instance
     */
    public static RevisionCheckResultDocument parse( java.io.InputStream is )
      throws XmlException, java.io.IOException
    {
      // Consumes the stream; byte decoding is left to the loader.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( is, RevisionCheckResultDocument.type, null );
    }
    
    
    /** 
     * parse from an input stream with options
     * 
     * @param is the input stream
     * @param options used to configure how XML data is interpreted
     * @exception XmlException
     * @return RevisionCheckResultDocument instance
     */
    public static RevisionCheckResultDocument parse( java.io.InputStream is, XmlOptions options )
      throws XmlException, java.io.IOException
    {
      // Options can change how the stream's bytes are decoded.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( is, RevisionCheckResultDocument.type, options );
    }
    
    /**
     * Takes character input, so no byte decoding is done.
     */
    public static RevisionCheckResultDocument parse(java.io.Reader r)
    	throws XmlException, java.io.IOException
    {
    // No options are applied.
    return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( r, RevisionCheckResultDocument.type, null );
    }
    	
    /**
     * Same as the Reader overload above, with caller-supplied options.
     */
    public static RevisionCheckResultDocument parse(java.io.Reader r, XmlOptions options)
    	throws XmlException, java.io.IOException
    {
    // Options are passed through unchanged.
    return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( r, RevisionCheckResultDocument.type, options );
    }
    
    /** 
     * parse from xml fragment
     * 
     * @param node xml fragment
     * @exception XmlException
     * @return RevisionCheckResultDocument instance
     */
    public static RevisionCheckResultDocument parse(org.w3c.dom.Node node)
      throws XmlException
    {
      // Types an existing DOM node as this document without any I/O.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( node, RevisionCheckResultDocument.type, null );
    }
    
    /**
     * Same as the node overload above, with caller-supplied options.
     */
    public static RevisionCheckResultDocument parse(org.w3c.dom.Node node, XmlOptions options)
      throws XmlException
    {
      // Options are passed through unchanged.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( node, RevisionCheckResultDocument.type, options );
    }
    
    /** parse from an XML input stream
     * @param inputStream XMLinputStream.
     * @return RevisionCheckResultDocument instance
     * @exception XmlException
     */
    public static RevisionCheckResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream inputStream)
    throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      // Stream failures are reported as XMLStreamException.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( inputStream, RevisionCheckResultDocument.type, null );
    }
    
    /** parse from an XML input stream
     * @param inputStream XMLinputStream
     * @param options used to configure how XML data is interpreted
     * @return RevisionCheckResultDocument instance
     * @exception XmlException
     */
    public static RevisionCheckResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream inputStream, XmlOptions options)
    throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      // Same as the stream overload above, with caller-supplied options.
      return (RevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( inputStream, RevisionCheckResultDocument.type, options );
    }
    
    /** calls newValidatingXMLInputStream with default options
     * @param inputStream XmlInputStream
     * @return validating XMLInputStream instance
     * @exception XmlException
     */
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream inputStream)
    throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      // Returns a wrapped stream that validates events against the document type; nothing is
      // parsed into objects.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( inputStream, RevisionCheckResultDocument.type, null );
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
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( inputStream, RevisionCheckResultDocument.type, options );
    }
    
    


    
  } // End of Factory
  // define the result
  /**
 * schema contract for the RevisionCheckResult element
 */
public static interface RevisionCheckResult extends XmlObject
{
  /**
   * The element type is kept apart from the document type; parsing goes through the document
   * factory, because this nested factory only creates instances.
   */
  public static final SchemaType type = (SchemaType)
  TypeSystemHolder.typeSystem.resolveHandle("revisioncheckresult7377elemtype");

  /** 
   *  get the alarmSummary
   * @return AlarmSummary instance
   */
  public AlarmSummary getAlarmSummary();
  
  /** 
   *  set the alarmSummary
   * @param alarmSummary AlarmSummary
   */
  public void setAlarmSummary(AlarmSummary alarmSummary);
  
  /** 
   *  add a new AlarmSuammry
   * @return new AlarmSuammry instance
   */
  public AlarmSummary addNewAlarmSummary();
  
  
  
  // get the rev modules
  /** 
   *  get the revision modules objects
   * @return RevModules object
   */
  public RevModules getRevModules();
  
  
  /** 
   *  set the RevModules
   * @param revModules RevModules object
   */
  public void setRevModules(RevModules revModules);
  
  /** 
   *  add a new revModules instance
   * @return newly added RevModules
   */
  public RevModules addNewRevModules();
  
  
  
  /** 
   *  Get the revision matrice
   * @return RevMatrice
   */
  public RevMatrice getRevMatrice();
  
  
  /** 
   *  Set the Revision Matrice
   * @param revMatrice  RevMatrice
   */
  public void setRevMatrice(RevMatrice revMatrice);
  
  /** 
   *  new added RevMatrice
   * @return RevMatrice
   */
  public RevMatrice addNewRevMatrice();
  
  
  // get the hosts
  /** 
   *  get the Hosts
   * @return Hosts
   */
  public Hosts getHosts();
  
  
  /** 
   *  set the Hosts
   * @param hosts Hosts
   */
  public void setHosts(Hosts hosts);
  
  /** 
   *  add a new Hosts
   * @return newly added Hosts
   */
  public Hosts addNewHosts();
  
  //FACTORY
  /**
 * Factory class for the RevisionCheckResult element
 */
public static final class Factory
  {

    /** 
     *   new instance
     * @return instance of RevisionCheckResult
     */
    
    public static RevisionCheckResult newInstance() {
      // Creates a detached result element with no children; each part is added through its addNew
      // method.
      return (RevisionCheckResult) XmlBeans.getContextTypeLoader().newInstance( RevisionCheckResult.type, null );
    }
    
    /** 
     *  new instance
     * @param options xmloptions
     * @return newInstance with the options
     */
    public static RevisionCheckResult newInstance(XmlOptions options) {
      // Same as above, with options controlling the new instance.
      return (RevisionCheckResult) XmlBeans.getContextTypeLoader().newInstance( RevisionCheckResult.type, options );
    }
    
    /**
     * Private constructor keeps this a holder of static methods only.
     */
    private Factory() {} // No instance
  }
  }
  
}
