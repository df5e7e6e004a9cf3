package com.sun.netstorage.mgmt.fm.storade.schema.asset;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 */
public interface RESERVESTATUSDocument extends XmlObject
{
	/**
	 * The handle must name the RESERVESTATUS document type in the compiled type system. All
	 * document factory methods below build or parse against this value.
	 */
	public static final SchemaType type = (SchemaType)
	TypeSystemHolder.typeSystem
	.resolveHandle ("reservestatusc1aedoctype");
	
	/**
	 * Gets the "RESERVESTATUS" element.
	 * @return the "RESERVESTATUS" element
	 */
	RESERVESTATUS getRESERVESTATUS();
	
	/**
	 * Sets the "RESERVESTATUS" element.
	 * @param RESERVESTATUS the "RESERVESTATUS" element.
	 */
	void setRESERVESTATUS (RESERVESTATUS RESERVESTATUS);
	
	/**
	 * Appends and returns a new empty "RESERVESTATUS" element.
	 * @return a new empty "RESERVESTATUS" element
	 */
	RESERVESTATUS addNewRESERVESTATUS();
	
	/**
	 * A factory class with static methods for creating instances of this type.
	 */
	public static final class Factory
	{
		/**
		 * Creates a new instance of this type.
		 * @return the new instance.
		 */
		public static RESERVESTATUSDocument newInstance() {
			// Null options mean XMLBeans defaults. The context type loader follows the current
			// thread's context class loader.
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().newInstance (type, null);
		}
		
		/**
		 * Creates a new instance of this type.
		 * @return the new instance.
		 */
		public static RESERVESTATUSDocument newInstance (XmlOptions options) {
			// Same as the no-argument form, with the caller's options forwarded unchanged.
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().newInstance (type, options);
		}
		
		/**
		 * Parses XML and returns the XML document.
		 * @param s string content of the XML document
		 * @return an instance of this type.
		 * @throws XmlException
		 */
		public static RESERVESTATUSDocument parse (java.lang.String s) throws XmlException {
			// Unqualified type here is the document type, so the input must be a whole document
			// rooted at RESERVESTATUS. A different root raises XmlException before the cast.
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (s, type, null);
		}
		
		/**
		 * Parses XML with the given options and returns the XML document.
		 * @param s string content of the XML document
		 * @return an instance of this type.
		 * @throws XmlException
		 */
		public static RESERVESTATUSDocument parse (java.lang.String s, XmlOptions options)
		throws XmlException {
			// Options can alter parsing, but the expected document type stays fixed.
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (s, type, options);
		}
		
		/**
		 * Parses XML from a file
		 * @param file the file containing this document.
		 * @return an instance of this type.
		 * @throws XmlException
		 */
		public static RESERVESTATUSDocument parse (java.io.File file)
		throws XmlException, java.io.IOException {
			// IOException reports read failures. XmlException reports malformed or mismatched
			// content.
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (file, type, null);
		}
		
		public static RESERVESTATUSDocument parse (java.io.File file, XmlOptions options)
		throws XmlException, java.io.IOException {
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (file, type, options);
		}
		
		/**
		 * The loader opens and reads the URL itself.
		 */
		public static RESERVESTATUSDocument parse (java.net.URL u)
		throws XmlException, java.io.IOException {
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (u, type, null);
		}
		
		public static RESERVESTATUSDocument parse (java.net.URL u, XmlOptions options)
		throws XmlException, java.io.IOException {
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (u, type, options);
		}
		
		/**
		 * The stream is consumed by the loader, and closing it is left to the caller.
		 */
		public static RESERVESTATUSDocument parse (java.io.InputStream is)
		throws XmlException, java.io.IOException {
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (is, type, null);
		}
		
		public static RESERVESTATUSDocument parse (java.io.InputStream is, XmlOptions options)
		throws XmlException, java.io.IOException {
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (is, type, options);
		}
		
		/**
		 * A Reader already yields characters, so the XML encoding declaration does not drive
		 * decoding.
		 */
		public static RESERVESTATUSDocument parse (java.io.Reader r)
		throws XmlException, java.io.IOException {
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (r, type, null);
		}
		
		public static RESERVESTATUSDocument parse (java.io.Reader r, XmlOptions options)
		throws XmlException, java.io.IOException {
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (r, type, options);
		}
		
		/**
		 * A DOM node whose root element does not match the document type fails with XmlException.
		 */
		public static RESERVESTATUSDocument parse (org.w3c.dom.Node node)
		throws XmlException {
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (node, type, null);
		}
		
		public static RESERVESTATUSDocument parse (org.w3c.dom.Node node, XmlOptions options)
		throws XmlException {
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (node, type, options);
		}
		
		/**
		 * Reading through the WebLogic streaming API adds XMLStreamException to the possible
		 * failures.
		 */
		public static RESERVESTATUSDocument parse (org.apache.xmlbeans.xml.stream.XMLInputStream xis)
		throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (xis, type, null);
		}
		
		public static RESERVESTATUSDocument parse (org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
		throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (RESERVESTATUSDocument)
			XmlBeans.getContextTypeLoader().parse (xis, type, options);
		}
		
		/**
		 * Wraps xis so that events pulled through the returned stream are checked against the
		 * document type.
		 */
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream (org.apache.xmlbeans.xml.stream.XMLInputStream xis)
		throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream (xis, type, null);
		}
		
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream (org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
		throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream (xis, type, options);
		}
		
		/**
		 * The private constructor keeps Factory a holder of static methods only.
		 */
		private Factory() {} // No instance of this class allowed
	}
	
	/**
	 * An XML RESERVESTATUS(@).
	 * This is a complex type.
	 */
	public interface RESERVESTATUS extends XmlObject
	{
		/**
		 * Inside RESERVESTATUS an unqualified type means this element type, not the document's.
		 * STATUS, NAME, DESC and TIME all carry plain strings, TIME included.
		 */
		public static final SchemaType type = (SchemaType)
		TypeSystemHolder.typeSystem
		.resolveHandle ("reservestatusd64delemtype");
		
		/**
		 * Gets the "STATUS" element
		 */
		java.lang.String getSTATUS();
		
		/**
		 * Gets (as xml) the "STATUS" element
		 */
		org.apache.xmlbeans.XmlString xgetSTATUS();
		
		/**
		 * Sets the "STATUS" element
		 */
		void setSTATUS(java.lang.String STATUS);
		
		/**
		 * Sets (as xml) the "STATUS" element
		 */
		void xsetSTATUS(org.apache.xmlbeans.XmlString STATUS);
		
		/**
		 * Gets the "NAME" element
		 */
		java.lang.String getName();
		
		/**
		 * Gets (as xml) the "NAME" element
		 */
		org.apache.xmlbeans.XmlString xgetName();
		
		/**
		 * Sets the "NAME" element
		 */
		void setName(java.lang.String name);
		
		/**
		 * Sets (as xml) the "NAME" element
		 */
		void xsetName(org.apache.xmlbeans.XmlString name);
		
		/**
		 * Gets the "DESC" element
		 */
		java.lang.String getDESC();
		
		/**
		 * Gets (as xml) the "DESC" element
		 */
		org.apache.xmlbeans.XmlString xgetDESC();
		
		/**
		 * Sets the "DESC" element
		 */
		void setDESC(java.lang.String DESC);
		
		/**
		 * Sets (as xml) the "DESC" element
		 */
		void xsetDESC(org.apache.xmlbeans.XmlString DESC);
		
		/**
		 * Gets the "TIME" element
		 */
		java.lang.String getTIME();
		
		/**
		 * Gets (as xml) the "TIME" element
		 */
		org.apache.xmlbeans.XmlString xgetTIME();
		
		/**
		 * Sets the "TIME" element
		 */
		void setTIME(java.lang.String TIME);
		
		/**
		 * Sets (as xml) the "TIME" element
		 */
		void xsetTIME(org.apache.xmlbeans.XmlString TIME);
		
		/**
		 * A factory class with static methods for creating instances
		 * of this type.
		 */
		
		public static final class Factory
		{
			public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RESERVESTATUSDocument.RESERVESTATUS newInstance() {
				// The fully qualified type selects the element type. The result is a bare
				// RESERVESTATUS element with no document around it.
				return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RESERVESTATUSDocument.RESERVESTATUS)
                XmlBeans.getContextTypeLoader().newInstance(
                        com.sun.netstorage.mgmt.fm.storade.schema.asset.RESERVESTATUSDocument.RESERVESTATUS.type,
                        null );
			}
			
			public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RESERVESTATUSDocument.RESERVESTATUS newInstance(
                final XmlOptions options ) {
				// Options are forwarded unchanged, and null matches the no-argument form.
				return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RESERVESTATUSDocument.RESERVESTATUS)
                XmlBeans.getContextTypeLoader().newInstance(
                        com.sun.netstorage.mgmt.fm.storade.schema.asset.RESERVESTATUSDocument.RESERVESTATUS.type,
                        options );
			}
			
			/**
			 * The private constructor allows no instances. This Factory has no parse methods.
			 */
			private Factory() {} // No instance of this class allowed
		}
	}
}
