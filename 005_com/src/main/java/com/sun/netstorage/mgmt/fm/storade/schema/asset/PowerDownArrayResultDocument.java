package com.sun.netstorage.mgmt.fm.storade.schema.asset;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

import schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 */
public interface PowerDownArrayResultDocument extends XmlObject
{
	/**
	 * The handle must name the document type in the compiled type system held by TypeSystemHolder.
	 * Every factory method below builds or parses against this value, so changing the handle
	 * changes what all of them produce.
	 */
	public static final SchemaType type = (SchemaType)
	TypeSystemHolder.typeSystem
	.resolveHandle ("powerdownarrayresult9428doctype");
	
	/**
	 * Gets the "powerDownArrayResult" element.
	 * @return the "powerDownArrayResult" element
	 */
	PowerDownArrayResult getPowerDownArrayResult();
	
	/**
	 * Sets the "powerDownArrayResult" element.
	 * @param powerDownArrayResult the "powerDownArrayResult" element.
	 */
	void setPowerDownArrayResult (PowerDownArrayResult powerDownArrayResult);
	
	/**
	 * Appends and returns a new empty "powerDownArrayResult" element.
	 * @return a new empty "powerDownArrayResult" element
	 */
	PowerDownArrayResult addNewPowerDownArrayResult();
	
	/**
	 * A factory class with static methods for creating instances of this type.
	 */
	
	public static final class Factory
	{
		/**
		 * Creates a new instance of this type.
		 * @return the new instance.
		 */
		public static PowerDownArrayResultDocument newInstance() {
			// Null options mean XMLBeans defaults. The context type loader follows the current
			// thread's context class loader, so the schema classes must be reachable from that
			// loader.
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().newInstance (type, null);
		}
		
		/**
		 * Creates a new instance of this type.
		 * @return the new instance.
		 */
		public static PowerDownArrayResultDocument newInstance (XmlOptions options) {
			// Same as the no-argument form. The options are passed to the loader unchanged.
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().newInstance (type, options);
		}
		
		/**
		 * Parses XML and returns the XML document.
		 * @param s string content of the XML document
		 * @return an instance of this type.
		 * @throws XmlException
		 */
		public static PowerDownArrayResultDocument parse (java.lang.String s) throws XmlException {
			// Here type is the document type, not the nested element's. The string must hold a
			// whole document whose root is powerDownArrayResult, and a different root is reported
			// as XmlException before the cast.
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (s, type, null);
		}
		
		/**
		 * Parses XML with the given options and returns the XML document.
		 * @param s string content of the XML document
		 * @return an instance of this type.
		 * @throws XmlException
		 */
		public static PowerDownArrayResultDocument parse (java.lang.String s, XmlOptions options)
		throws XmlException {
			// The options can change parsing behaviour, but the document type is still fixed to
			// type.
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (s, type, options);
		}
		
		/**
		 * Parses XML from a file
		 * @param file the file containing this document.
		 * @return an instance of this type.
		 * @throws XmlException
		 */
		public static PowerDownArrayResultDocument parse (java.io.File file)
		throws XmlException, java.io.IOException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (file, type, null);
		}
		
		/**
		 * File overloads can also throw IOException on read failure, separately from XmlException
		 * for malformed or mismatched content.
		 */
		public static PowerDownArrayResultDocument parse (java.io.File file, XmlOptions options)
		throws XmlException, java.io.IOException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (file, type, options);
		}
		
		/**
		 * The URL is opened and read by the loader, so I/O failures surface as IOException.
		 */
		public static PowerDownArrayResultDocument parse (java.net.URL u)
		throws XmlException, java.io.IOException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (u, type, null);
		}
		
		public static PowerDownArrayResultDocument parse (java.net.URL u, XmlOptions options)
		throws XmlException, java.io.IOException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (u, type, options);
		}
		
		/**
		 * The stream is read by the loader. Closing it stays with the caller.
		 */
		public static PowerDownArrayResultDocument parse (java.io.InputStream is)
		throws XmlException, java.io.IOException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (is, type, null);
		}
		
		public static PowerDownArrayResultDocument parse (java.io.InputStream is, XmlOptions options)
		throws XmlException, java.io.IOException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (is, type, options);
		}
		
		/**
		 * A Reader supplies characters, so any encoding declared in the XML does not decide
		 * decoding here.
		 */
		public static PowerDownArrayResultDocument parse (java.io.Reader r)
		throws XmlException, java.io.IOException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (r, type, null);
		}
		
		public static PowerDownArrayResultDocument parse (java.io.Reader r, XmlOptions options)
		throws XmlException, java.io.IOException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (r, type, options);
		}
		
		/**
		 * The DOM node is read as the document source. A node whose root does not match the
		 * document type fails with XmlException.
		 */
		public static PowerDownArrayResultDocument parse (org.w3c.dom.Node node)
		throws XmlException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (node, type, null);
		}
		
		public static PowerDownArrayResultDocument parse (org.w3c.dom.Node node, XmlOptions options)
		throws XmlException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (node, type, options);
		}
		
		/**
		 * Reads from a WebLogic streaming XMLInputStream, which adds XMLStreamException to the
		 * possible failures.
		 */
		public static PowerDownArrayResultDocument parse (org.apache.xmlbeans.xml.stream.XMLInputStream xis)
		throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (xis, type, null);
		}
		
		public static PowerDownArrayResultDocument parse (org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
		throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (PowerDownArrayResultDocument)
			XmlBeans.getContextTypeLoader().parse (xis, type, options);
		}
		
		/**
		 * Wraps xis so that events read through the returned stream are checked against the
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
	 * An XML powerDownArrayResult(@).
	 * This is a complex type.
	 */
	public interface PowerDownArrayResult extends XmlObject
	{
		/**
		 * Inside this nested interface an unqualified type means this element type, which hides
		 * the document's type of the same name.
		 */
		public static final SchemaType type = (SchemaType)
		TypeSystemHolder.typeSystem
		.resolveHandle ("powerdownarrayresultf90delemtype");
		
		/**
		 * Gets the "POWERDOWN" element
		 * @see #xgetPOWERDOWN
		 * @see #setPOWERDOWN
		 */
		java.lang.String getPOWERDOWN();
		
		/**
		 * Gets (as xml) the "POWERDOWN" element
		 * @see #getPOWERDOWN
		 * @see #xsetPOWERDOWN
		 */
		org.apache.xmlbeans.XmlString xgetPOWERDOWN();
		
		/**
		 * Sets the "POWERDOWN" element
		 * @see #getPOWERDOWN
		 * @see #xgetPOWERDOWN
		 */
		void setPOWERDOWN(final String powerdown);
		
		/**
		 * Sets (as xml) the "POWERDOWN" element
		 * @see #getPOWERDOWN
		 * @see #setPOWERDOWN
		 */
		void xsetPOWERDOWN(final XmlString powerdown);
		
		/**
		 * Gets the "ERROR" element
		 */
		com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();
		
		/**
		 * ERROR has get, set and addNew but no isSet or unset here, so callers cannot test for it
		 * or remove it through this interface.
		 */
		void setERROR(
                com.sun.netstorage.mgmt.fm.storade.schema.Error error);
		
		/**
		 * Appends and returns a new empty "ERROR" element
		 */
		com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();
		
		/**
		 * A factory class with static methods for creating instances
		 * of this type.
		 */
		
		public static final class Factory
		{
			/**
			 * The fully qualified name pins the nested element type. The result is a bare element
			 * with no enclosing document.
			 */
			public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PowerDownArrayResultDocument.PowerDownArrayResult newInstance() {
				return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PowerDownArrayResultDocument.PowerDownArrayResult)
                XmlBeans.getContextTypeLoader().newInstance(
                        com.sun.netstorage.mgmt.fm.storade.schema.asset.PowerDownArrayResultDocument.PowerDownArrayResult.type,
                        null );
			}
			
			/**
			 * Options are forwarded unchanged, and null behaves like the no-argument form.
			 */
			public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PowerDownArrayResultDocument.PowerDownArrayResult newInstance(
                final XmlOptions options ) {
				return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PowerDownArrayResultDocument.PowerDownArrayResult)
                XmlBeans.getContextTypeLoader().newInstance(
                        com.sun.netstorage.mgmt.fm.storade.schema.asset.PowerDownArrayResultDocument.PowerDownArrayResult.type,
                        options );
			}
			
			/**
			 * The private constructor allows no instances. This Factory offers creation only, with
			 * no parse methods.
			 */
			private Factory() {} // No instance of this class allowed
		}
	}
}
