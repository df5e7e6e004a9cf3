package com.sun.netstorage.array.mgmt.se6120.internal;

import java.io.IOException;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TemplatesHandler;

import org.apache.xalan.transformer.TrAXFilter;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Generic SAX Filter used by the Discover, Create and Modify Model
 * namespace handlers
 *
 */
public class ModelXMLFilter extends XMLFilterImpl {

    /**
     * These element names are matched against the local name only, so a namespace prefix is
     * ignored.
     */
    protected static String DATA = "data";
    protected static String MODEL = "model";

    protected boolean inData = false;
    protected boolean inModel = false;
    protected boolean inTransform = false;

    protected TemplatesHandler templatesHandler;
    protected ContentHandler origContentHandler;

    protected TrAXFilter traxFilter = null;

    protected static SAXTransformerFactory traxFactory;

    static {
         // Create a transformer factory
        try {
            // If the factory cannot be created, the error is swallowed and traxFactory stays null.
            // A later model element would then fail with a NullPointerException.
            traxFactory =
            (SAXTransformerFactory)TransformerFactory.newInstance();
        } catch (TransformerFactoryConfigurationError tfce) {
            // Should never get here
        }
    }

    // Beware, this may not do what you think. It *is* a state machine
    public ModelXMLFilter() {
	super();
    }


    public ModelXMLFilter(XMLReader parent) {
	super(parent);
    }


    /**
     * The flags are reset on every document, so one filter instance can be reused across parses.
     */
    public void startDocument() throws SAXException {
        inData = false;
        inTransform = false;
	inModel = false;

        super.startDocument();
        origContentHandler = super.getContentHandler();
    }

    public void startElement(String namespaceURI,
                             String localName,
			     String qualifiedName,
			     Attributes atts)
            throws SAXException {

        // The element is forwarded before the handlers are switched. A model start tag therefore
        // goes to the old handler, and its children go to the templates handler.
        super.startElement(namespaceURI, localName, qualifiedName, atts);

        if ( localName.equals(DATA) ) {
            inData = true;
        }

	// Everything inside the model element is compiled as an XSLT stylesheet. templatesHandler
	// needs its own startDocument, because it joins the stream partway through.
	if ( localName.equals(MODEL) ) {
            try {
		inModel = true;
		// Capture the original ContentHandler
		origContentHandler = super.getContentHandler();

		// Create a Templates ContentHandler to handle parsing of the
		// stylesheet
		templatesHandler =
		    traxFactory.newTemplatesHandler();

		// Install the templatesHandler into the parser
		super.setContentHandler(templatesHandler);
		templatesHandler.startDocument();

                CIMUtils.trace("In model");
	    } catch (TransformerConfigurationException tce) {
    		// Not sure if we can actually get here, just report a generic
    		// exception
    		throw new SAXException("Provider XML Configuration Problem", tce);
	    }
        }
    }
    public void parse (InputSource input)
    throws org.xml.sax.SAXException, java.io.IOException {

        // Once the transform has started, traxFilter calls parse back on this filter as its
        // parent. This guard makes that nested call do nothing, so the input is not parsed a
        // second time.
        if (!inTransform) {
            try {
                super.parse(input);
            } finally {
                inTransform = false;
            }
        }
    }

    public void endElement(String uri, String localName, String qName)
        throws SAXException {

        // A data end tag closes the output document early and restores the handler that was
        // captured at the model start.
        if (localName.equals(DATA)) {
            inData = false;
            super.endElement(uri, localName, qName);
            super.endDocument();
            super.setContentHandler(origContentHandler);
        }

	// When the model ends, the stylesheet is complete. Later events go through a TrAXFilter that
	// applies it and passes the results on to the original handler.
	if ( localName.equals(MODEL) ) {

            try {

		inModel = false;

		// Close the stylesheet document, we're done with this stage
		templatesHandler.endDocument();
                CIMUtils.trace("End Model, closed templates doc: " +
                               templatesHandler.toString());

		// Initialize TrAX
		traxFilter = new TrAXFilter(templatesHandler.getTemplates());

		// Rebind ContentHandler to point to stylesheet
                super.setContentHandler(traxFilter);
                traxFilter.setParent(this);
		traxFilter.setContentHandler(origContentHandler);

                // This must be set before traxFilter.parse, because that call comes back into
                // parse above.
                inTransform = true;

                // Restart the transform with an empty InputSource
                try {
                    // The empty InputSource only starts the transform pipeline. Because
                    // inTransform is set, the nested parse reads nothing.
                    traxFilter.parse(new InputSource(""));
                    super.startDocument();
                } catch (java.io.IOException ioe) {
                    throw new SAXException(ioe);
                }
                CIMUtils.trace("Now transforming model");
	    } catch (TransformerConfigurationException tce) {
    		// Not sure if we can actually get here, just report a generic
    		// exception
    		throw new SAXException("Provider XML Configuration Problem", tce);
	    }
        } else if (!localName.equals(DATA)) {
            // The model end tag itself is not forwarded, and a data end tag was already forwarded
            // above. Every other end tag is passed on here.
            super.endElement(uri, localName, qName);
        }
    }
}
