package com.sun.netstorage.mgmt.fm.storade.schema.revision;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

/**
 *  Schema Type for Revision
 * 
 */


public interface Revision extends XmlObject
{
  /**
   * The handle must match a name in the compiled type system held by TypeSystemHolder; resolution
   * runs once when the interface is loaded, and a handle that no longer resolves leaves every
   * factory below without a usable type.
   */
  public static final SchemaType type = (SchemaType)
    TypeSystemHolder.typeSystem.resolveHandle("revisionad64type");

  /** 
   *  get the type
   * @return java.lang.String
   */

  
  public java.lang.String getTYPE();

  /** 
   *  get the type
   * @return org.apache.xmlbeans.XmlString
   */

  
  public org.apache.xmlbeans.XmlString xgetTYPE();

  /** 
   *  set the type
   * @param type java.lang.String
   */

  
  public void setTYPE(java.lang.String type);

  /** 
   *  set the type
   * @param type org.apache.xmlbeans.XmlString
   */

  
  public void xsetTYPE(org.apache.xmlbeans.XmlString type);


  /** 
   *  get the name
   * @return java.lang.String
   */

  
  public java.lang.String getNAME();

  /** 
   *  get the name
   * @return org.apache.xmlbeans.XmlString
   */

  
  public org.apache.xmlbeans.XmlString xgetNAME();

  /** 
   *  set the name
   * @param name java.lang.String
   */

  
  public void setNAME(java.lang.String name);

  /** 
   *  set the name
   * @param name org.apache.xmlbeans.XmlString
   */

  
  public void xsetNAME(org.apache.xmlbeans.XmlString name);


  /** 
   *  get the status
   * @return java.lang.String
   */

  
  public java.lang.String getSTATUS();

  /** 
   *  get the status
   * @return org.apache.xmlbeans.XmlString
   */

  
  public org.apache.xmlbeans.XmlString xgetSTATUS();

  /** 
   *  set the status
   * @param status java.lang.String
   */

  
  public void setSTATUS(java.lang.String status);

  /** 
   *  set the status
   * @param status org.apache.xmlbeans.XmlString
   */

  
  public void xsetSTATUS(org.apache.xmlbeans.XmlString status);


  /** 
   *  get the CurVersion
   * @return java.lang.String
   */

  
  public java.lang.String getCURVERSION();

  /** 
   *  get the CurVersion
   * @return org.apache.xmlbeans.XmlString
   */

  
  public org.apache.xmlbeans.XmlString xgetCURVERSION();

  /** 
   *  set the CurVersion
   * @param CurVersion java.lang.String
   */

  
  public void setCURVERSION(java.lang.String CurVersion);

  /** 
   *  set The CurVersion
   * @param CurVersion org.apache.xmlbeans.XmlString
   */

  
  public void xsetCURVERSION(org.apache.xmlbeans.XmlString CurVersion);


  /** 
   *  Get the ExpVersion
   * @return java.lang.String
   */

  
  public java.lang.String getEXPVERSION();

  /** 
   *  Get the ExpVersion
   * @return org.apache.xmlbeans.XmlString
   */

  
  public org.apache.xmlbeans.XmlString xgetEXPVERSION();

  /** 
   *  Set the ExpVersion
   * @param ExpVersion java.lang.String
   */

  
  public void setEXPVERSION(java.lang.String ExpVersion);

  /** 
   *  set the  ExpVersion
   * @param ExpVersion org.apache.xmlbeans.XmlString
   */

  
  public void xsetEXPVERSION(org.apache.xmlbeans.XmlString ExpVersion);


  /** 
   *  get the CurPatch
   * @return java.lang.String
   */

  
  public java.lang.String getCURPATCH();

  /** 
   *  get the CurPatch
   * @return org.apache.xmlbeans.XmlString
   */

  
  public org.apache.xmlbeans.XmlString xgetCURPATCH();

  /** 
   *  set the CurPatch
   * @param CurPatch java.lang.String
   */

  
  public void setCURPATCH(java.lang.String CurPatch);

  /** 
   *  set the CurPatch
   * @param CurPatch org.apache.xmlbeans.XmlString
   */

  
  public void xsetCURPATCH(org.apache.xmlbeans.XmlString CurPatch);


  /** 
   *  get the ExpPatch
   * @return java.lang.String
   */

  
  public java.lang.String getEXPPATCH();

  /** 
   *  get the ExpPatch
   * @return org.apache.xmlbeans.XmlString
   */

  
  public org.apache.xmlbeans.XmlString xgetEXPPATCH();

  /** 
   *  set the ExpPatch
   * @param ExpPatch java.lang.String
   */

  
  public void setEXPPATCH(java.lang.String ExpPatch);

  /** 
   *  set The ExpPatch
   * @param ExpPatch org.apache.xmlbeans.XmlString
   */

  
  public void xsetEXPPATCH(org.apache.xmlbeans.XmlString ExpPatch);


  /** 
   *  get the Comment
   * @return java.lang.String
   */

  
  public java.lang.String getCOMMENT();

  /** 
   *  get the Comment
   * @return org.apache.xmlbeans.XmlString
   */

  
  public org.apache.xmlbeans.XmlString xgetCOMMENT();

  /** 
   *  set the Comment
   * @param Comment java.lang.String
   */

  
  public void setCOMMENT(java.lang.String Comment);

  /** 
   *  set The Comment
   * @param Comment org.apache.xmlbeans.XmlString
   */

  
  public void xsetCOMMENT(org.apache.xmlbeans.XmlString Comment);


  /**
   * Every creation and parse call goes through this class so that the result is bound to
   * Revision.type rather than inferred from the document's root element.
   */
  public static final class Factory
  {

    /** 
     *   new instance
     * @return newInstance
     */
    
    public static Revision newInstance() {
      // A null options argument makes the loader use its defaults; the cast holds because the
      // instance is created for Revision.type.
      return (Revision) XmlBeans.getContextTypeLoader().newInstance( Revision.type, null );
    }
    
    /** 
     *  new instance
     * @param options xmloptions
     * @return a new instance
     */
    public static Revision newInstance(XmlOptions options) {
      // Same as the no-argument form, but the caller's options control how the new instance is
      // created.
      return (Revision) XmlBeans.getContextTypeLoader().newInstance( Revision.type, options );
    }
    
    /**
     * Private constructor keeps this a holder of static methods only.
     */
    private Factory() {} // No instance

    /** 
     *  instance from string
     * @param xmlAsString string xml
     * @exception XmlException
     * @return Revision instance
     */

    
    public static Revision parse(java.lang.String xmlAsString)
      throws XmlException
    {
      // Parses the whole string against Revision.type; malformed XML is reported as XmlException
      // rather than returning null.
      return (Revision) XmlBeans.getContextTypeLoader().parse( xmlAsString, Revision.type, null );
    }
    public static Revision parse(java.lang.String xmlAsString, XmlOptions options)
      throws XmlException
    {
      // Options passed here are handed unchanged to the context type loader.
      return (Revision) XmlBeans.getContextTypeLoader().parse( xmlAsString, Revision.type, options );
    }
    

    /** 
     *  parse from file
     * @param file the XML file
     * @exception XmlException if the file cannot be parsed
  * @exception IOException if file can not read
     * @return Revision instance
     */

    public static Revision parse(java.io.File file)
      throws XmlException, java.io.IOException
    {
      // The file is read and parsed in one call; read failures surface as IOException and parse
      // failures as XmlException.
      return (Revision) XmlBeans.getContextTypeLoader().parse( file, Revision.type, null );
    }
    public static Revision parse(java.io.File file, XmlOptions options)
      throws XmlException, java.io.IOException
    {
      // Same as the file overload above, with caller-supplied options.
      return (Revision) XmlBeans.getContextTypeLoader().parse( file, Revision.type, options );
    }
    

    /**
     * The URL is opened and read by the loader, so network or access errors come back as
     * IOException.
     */
    public static Revision parse(java.net.URL u)
      throws XmlException, java.io.IOException
    {
      return (Revision) XmlBeans.getContextTypeLoader().parse( u, Revision.type, null );
    }
    /**
     * Same as the URL overload above, with caller-supplied options.
     */
    public static Revision parse(java.net.URL u, XmlOptions options)
      throws XmlException, java.io.IOException
    {
      return (Revision) XmlBeans.getContextTypeLoader().parse( u, Revision.type, options );
    }
    

    /** 
     * parse from an input stream
     * 
     * @param is the input stream
     * @exception XmlException
     * @return Revision instance
     */
    public static Revision parse( java.io.InputStream is )
      throws XmlException, java.io.IOException
    {
      // The stream is consumed by the parse; its byte encoding is determined by the loader.
      return (Revision) XmlBeans.getContextTypeLoader().parse( is, Revision.type, null );
    }
    
    
    /** 
     * parse from an input stream with options
     * 
     * @param is the input stream
     * @param options used to configure how XML data is interpreted
     * @exception XmlException
     * @return Revision instance
     */
    public static Revision parse( java.io.InputStream is, XmlOptions options )
      throws XmlException, java.io.IOException
    {
      // Options can change how the stream's bytes are interpreted before the document is typed as
      // Revision.
      return (Revision) XmlBeans.getContextTypeLoader().parse( is, Revision.type, options );
    }
    
    
    /** 
     * parse from a reader
     * 
     * @param r the reader
     * @exception XmlException
     * @return Revision instance
     */
    public static Revision parse(java.io.Reader r)
    	throws XmlException, java.io.IOException
    {
    // A Reader already supplies characters, so no byte decoding takes place here.
    return (Revision) XmlBeans.getContextTypeLoader().parse( r, Revision.type, null );
    }
    	
    /**
     * Same as the Reader overload above, with caller-supplied options.
     */
    public static Revision parse(java.io.Reader r, XmlOptions options)
    	throws XmlException, java.io.IOException
    {
    // Options are passed through unchanged.
    return (Revision) XmlBeans.getContextTypeLoader().parse( r, Revision.type, options );
    }
    
    
    /** 
     * parse from xml fragment
     * 
     * @param node xml fragment
     * @exception XmlException
     * @return Revision instance
     */
    public static Revision parse(org.w3c.dom.Node node)
      throws XmlException
    {
      // Builds a Revision from an existing DOM node instead of parsing text, so no IOException can
      // arise.
      return (Revision) XmlBeans.getContextTypeLoader().parse( node, Revision.type, null );
    }
    
    /**
     * Same as the node overload above, with caller-supplied options.
     */
    public static Revision parse(org.w3c.dom.Node node, XmlOptions options)
      throws XmlException
    {
      // Options are passed through unchanged.
      return (Revision) XmlBeans.getContextTypeLoader().parse( node, Revision.type, options );
    }
    

    /** parse from an XML input stream
     * @param inputStream XMLinputStream.
     * @return Revision instance
     * @exception XmlException
     */
    public static Revision parse(org.apache.xmlbeans.xml.stream.XMLInputStream inputStream)
    throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      // Reads from a WebLogic XML stream; stream errors are thrown as XMLStreamException alongside
      // XmlException.
      return (Revision) XmlBeans.getContextTypeLoader().parse( inputStream, Revision.type, null );
    }
    
    /** parse from an XML input stream
     * @param inputStream XMLinputStream
     * @param options used to configure how XML data is interpreted
     * @return Revision instance
     * @exception XmlException
     */
    public static Revision parse(org.apache.xmlbeans.xml.stream.XMLInputStream inputStream, XmlOptions options)
    throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      // Same as the stream overload above, with caller-supplied options.
      return (Revision) XmlBeans.getContextTypeLoader().parse( inputStream, Revision.type, options );
    }
    

    /** calls newValidatingXMLInputStream with default options
     * @param inputStream XmlInputStream
     * @return validating XMLInputStream instance
     * @exception XmlException
     */
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream inputStream)
    throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      // Wraps the given stream so that events are checked against Revision.type as they are read;
      // no Revision object is built.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( inputStream, Revision.type, null );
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
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( inputStream, Revision.type, options );
    }
    
    


    
  } // End of Factory

}
