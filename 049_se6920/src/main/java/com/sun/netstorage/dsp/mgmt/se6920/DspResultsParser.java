package com.sun.netstorage.dsp.mgmt.se6920;

import java.io.BufferedReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
*
* The DspResultsParser implements a SAX parser for parsing XML response
* streams returned in response to DSP CLI commands.
*
*/
public class DspResultsParser extends DefaultHandler {

	/**
	 * Static, so every instance replaces the factory shared by all parsers in its constructor.
	 */
	private static SAXParserFactory factory = null;
	private DspResults results = null;
	private String currentTag = null;
	// Text of the current element gathered so far
	private StringBuffer currentText = new StringBuffer();
	private boolean debug = false;

	private SAXParserFactory getFactory() {
		return factory;
	}

	private void setResults(DspResults newResults){
		results = newResults;
	}

	private DspResults getResults() {
		return results;
	}

	private void setCurrentTag(String tagName) {
		currentTag = tagName;
	}

	private String getCurrentTag() {
		return currentTag;
	}

	/**
	 * Use to enable/disable 'debug' printouts.
	 */
	public void setDebug(boolean flag) {
		debug = flag;
	}

	/**
	 * Constructor
	 */
	public DspResultsParser() {
		// Feature failures are swallowed, so a parser that rejects one of these settings still
		// gets built, with that setting left at its default.
		factory = SAXParserFactory.newInstance();
		// Do not resolve external entities or external DTDs
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (Exception e) {
		}
	}

	/**
	 * Parse an XML response stream returned in response to a DSP CLI command.
	 * This method parses the stream and stuffs the values found in it into an
	 * object of class DspResults, which it returns.
	 *
	 * @param source The input stream to be parsed.
	 *
	 * @return The DspResults object representing the response.
	 */
	public DspResults parseResults(final BufferedReader source) {

		// A null reader gets a failure object and is not closed.
		if (source == null) {
			// Nothing to parse. Give them a failure results object.
			return new DspResults(DspResults.DSP_FAILURE,
					      DspResults.DSP_GENERIC_ERROR,
					      DspResults.DSP_GENERIC_ERROR_STRING,
					      null);
		}

		// A new results object is made per call, so one parser reused for successive parses does
		// not mix their fields.
		setResults(new DspResults());

		/* we'll need this later */
		setCurrentTag(new String(""));

		try {
			SAXParser saxParser = getFactory().newSAXParser();
			InputSource is = new InputSource(source);
			// This handler is used as the callback, so the characters() events fill the results
			// object installed just above.
			saxParser.parse(is, this);
		} catch (Exception e) { 
			// Any parse error throws away partial data and reports generic failure instead.
			setResults(new DspResults(DspResults.DSP_FAILURE,
						  DspResults.DSP_GENERIC_ERROR,
						  DspResults.DSP_GENERIC_ERROR_STRING,
						  null));
		}
		finally {
			try {
				// The reader is always closed here, even on success, so callers must not reuse it.
				source.close();
			}
			catch (Exception e) {
			}
		}

		return getResults();
	}

	public void setDocumentLocator(Locator loc) {
		return;
	}

	/** 
	 * Handles a start document event
	 */
	public void startDocument() throws SAXException {
		if (debug)
			System.out.println("Starting to parse a document");
	}

	/**
	 * Handles a start element event
	 */
	public void startElement (String namespaceURI, String localName,
				  String qualifiedName, Attributes attrs)
		throws SAXException {

		// Falls back to the qualified name when the parser is not namespace-aware and the local
		// name is empty.
		String elementName = localName;
		if ("".equals (elementName)) {
			elementName = qualifiedName;
		}

		/* save the current tag name for future use */
		setCurrentTag(elementName);
		currentText.setLength(0);
		if (debug)
			System.out.println("Found " + elementName + " tag");
	}

	/**
	 * Handles an end element event
	 */
	public void endElement (String namespaceURI, String localName,
				String qualifiedName)
		throws SAXException {

		if (debug)
			System.out.println("Done processing " + localName
					    + "tag");

		/* reset the current element name */
		setCurrentTag(new String(""));
		currentText.setLength(0);
	}

	/**
	 * Handles a character data event
	 */
	public void characters(char buffer[], int offset, int len)
		throws SAXException {
		// SAX may split one element's text across several calls: result data is appended piece
		// by piece, the other fields get the text gathered so far.
		String chars = new String(buffer, offset, len);
		currentText.append(chars);
		String text = currentText.toString();

		String tag = getCurrentTag();
		if (debug)
			System.out.println("Found string: " + chars);

		// Text outside any element after an end tag has an empty tag name and matches none of the
		// branches below.
		if (tag == null)
			return;

		if (tag.equals("Status")) {
			getResults().setStatus(text);
		} else if (tag.equals("ErrorCode")) {
			try {
				getResults().setReturnCode(new Integer(text).intValue());
			} catch (Exception e) {
				// A non-numeric or out-of-range ErrorCode becomes -1 rather than ending the parse.
				getResults().setReturnCode(DspResults.DSP_GENERIC_ERROR);
			}
		} else if (tag.equals("ErrorString")) {
			getResults().setErrorString(text);
		} else if (tag.equals("ResultData")) {
			getResults().setResultData(chars);
		}
	}
}
