package com.sun.netstorage.mgmt.fm.storade.schema.asset;

import java.math.BigInteger;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlObject;

import schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD.TypeSystemHolder;

/**
 * An XML rack(@).
 * This is a complex type.
 */
public interface Rack extends XmlObject
{
	/**
	 * Rack is a complex type, not a document type, so there is no wrapper with a root-element
	 * accessor. Trays repeat and are addressed by index, while ID is optional, as shown by isSetID
	 * and unsetID.
	 */
	public static final SchemaType type =
            (SchemaType)TypeSystemHolder.typeSystem
	.resolveHandle("rackf8c0type");
	
	/**
	 * Gets the tray maximum
	 */
	java.math.BigInteger getTrayMax();
	
	/**
	 * Gets (as xml) the tray maximum
	 */
	org.apache.xmlbeans.XmlInteger xgetTrayMax();
	
	/**
	 * Sets the tray maximum
	 */
	void setTrayMax(final BigInteger trayMax);
	
	/**
	 * Sets (as xml) the tray maximum
	 */
	void xsetTrayMax(final XmlInteger trayMax);
	
	/**
	 * Gets array of all tray elements
	 */
	Tray[] getTrayArray();
	
	/**
	 * Gets ith tray element
	 */
	Tray getTrayArray(final int i);
	
	/**
	 * Returns number of tray elements
	 */
	int sizeOfTrayArray();
	
	/**
	 * Sets array of all tray elements
	 */
	void setTrayArray(final Tray trayList[]);
	
	/**
	 * Sets ith tray element
	 */
	void setTrayArray(int i, Tray tray);
	
	/**
	 * Inserts and returns a new empty value (as xml) as the ith tray element
	 */
	Tray insertNewTray(int i);
	
	/**
	 * Appends and returns a new empty value (as xml) as the last tray element
	 */
	Tray addNewTray();
	
	/**
	 * Removes the ith tray element
	 */
	void removeTray(final int index);
	
	/**
	 * Gets the ID
	 */
	java.lang.String getID();
	
	/**
	 * Gets (as xml) the ID
	 */
	org.apache.xmlbeans.XmlString xgetID();
	
	/**
	 * Tests whether the ID is set
	 */
	boolean isSetID();
	
	/**
	 * Sets the ID
	 */
	void setID(final java.lang.String id);
	
	/**
	 * Sets (as xml) the ID
	 */
	void xsetID(final org.apache.xmlbeans.XmlString id);
	
	/**
	 * Unsets the ID
	 */
	void unsetID();
	
	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */
	
	public static final class Factory
	{
		/**
		 * The fully qualified Rack.type names the type explicitly. Null options mean XMLBeans
		 * defaults, and the loader follows the thread's context class loader.
		 */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack newInstance() {
			// The cast holds because the loader is asked for exactly Rack.type.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
                    com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, null );
		}
		
		/**
		 * Options are forwarded unchanged, and null behaves like the no-argument form.
		 */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack newInstance(
                org.apache.xmlbeans.XmlOptions options ) {
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(
                    com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, options );
		}
		
		/** @param xmlAsString the string value to parse */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final java.lang.String xmlAsString )
		throws org.apache.xmlbeans.XmlException {
			// Because Rack is not a document type, the input supplies the rack's content rather
			// than a document matched by root element name.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, null );
		}
		
		/** @param xmlAsString the string value to parse */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )         throws org.apache.xmlbeans.XmlException {
			// The options alter parsing only. The target type stays Rack.type.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, options );
		}
		
		/** @param file the file from which to load an xml document */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final java.io.File file )
		throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// IOException reports file read failures. XmlException reports malformed content.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    file, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, null );
		}
		
		/** @param file the file from which to load an xml document */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final java.io.File file, org.apache.xmlbeans.XmlOptions options )         throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// Same as the file overload above, with the options passed through.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    file, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, options );
		}
		
		/** @param u the url from which to load an xml document */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final java.net.URL u )
		throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The loader opens and reads the URL itself, so network or file errors surface as
			// IOException.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    u, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type,
                    null );
		}
		
		/** @param u the url from which to load an xml document */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final java.net.URL u, org.apache.xmlbeans.XmlOptions options )
		throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// Same as the URL overload above, with the options forwarded.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    u, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, options );
		}
		
		/** @param is the stream from which to load an xml document */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final java.io.InputStream is )
		throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The loader consumes the stream. Closing it remains the caller's job.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    is, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, null );
		}
		
		/** @param is the stream from which to load an xml document */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
		throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// Same as the stream overload above, with the options forwarded.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    is, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, options );
		}
		
		/** @param r the reader from which to load an xml document */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final java.io.Reader r )
		throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// A Reader supplies characters, so any encoding declared in the XML does not control
			// decoding.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    r, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, null );
		}
		
		/** @param r the reader from which to load an xml document */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
		throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// Same as the Reader overload above, with the options forwarded.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    r, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, options );
		}
		
		/**
		 * The DOM node is used as the source of the rack's content. Only XmlException is declared,
		 * since no I/O takes place.
		 */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final org.w3c.dom.Node node )
		throws org.apache.xmlbeans.XmlException {
			// The cast holds because the loader is asked for exactly Rack.type.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    node, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, null );
		}
		
		/**
		 * Same as the node overload above, with the options forwarded.
		 */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )         throws org.apache.xmlbeans.XmlException {
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    node, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, options );
		}
		
		/** @param xis the stream from which to load an xml document */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final org.apache.xmlbeans.xml.stream.XMLInputStream xis )
		throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Reading through the WebLogic streaming API adds XMLStreamException to the possible
			// failures.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, null );
		}
		
		/** @param xis the stream from which to load an xml document */
		public static com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack parse (
                final org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )         throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Same as the streaming overload above, with the options forwarded.
			return (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)
            org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(
                    xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, options );
		}
		
		
		/**
		 * Returns a stream that wraps xis, so events read through it are checked against
		 * Rack.type.
		 */
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                final org.apache.xmlbeans.xml.stream.XMLInputStream xis )
		throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Unlike the parse methods, this builds no Rack object and only returns the wrapping
			// stream.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
            .newValidatingXMLInputStream(
                    xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, null );
		}
		
		/**
		 * Options are passed to the validating wrapper unchanged.
		 */
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                final org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
		throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader()
            .newValidatingXMLInputStream(
                    xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack.type, options );
		}
		
		/**
		 * The private constructor keeps Factory a holder of static methods only.
		 */
		private Factory() {}
	}
}
