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
  * Parse the results sent back from the device when an operation
  * is performed.
  */
public class DspResultsParser extends DefaultHandler
{

	//----------------------------------------------------------------------
    // Class based data
    //----------------------------------------------------------------------

	// Factory shared by all instances
	private static SAXParserFactory factory = null;

	//----------------------------------------------------------------------
    // Instance-based data
    //----------------------------------------------------------------------

	private DspResults results = null;

	/**
	 * The element whose text is being read; it is empty between elements, so text outside a known
	 * tag is ignored.
	 */
	private String currentTag = null;

	// Text of the current element gathered so far
	private StringBuffer currentText = new StringBuffer();

    // If set, information about what we process will be sent to stdout
	private boolean debug = false;

	//----------------------------------------------------------------------
    // Utility methods
    //----------------------------------------------------------------------

	private SAXParserFactory getFactory()
	{
		return factory;
	} // getFactory()

	private void setResults(DspResults newResults)
	{
		results = newResults;
	} // setResults()

	private DspResults getResults()
	{
		return results;
	} // getResults()

	private void setCurrentTag(String tagName)
	{
		currentTag = tagName;
	} // setCurrentTag()

	private String getCurrentTag()
	{
		return currentTag;
	} // getCurrentTag()

	//----------------------------------------------------------------------
    // Accessor/mutator methods
    //----------------------------------------------------------------------

	public void setDebug(boolean flag)
	{
		debug = flag;
	} // setDebug()

	//----------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------

	public DspResultsParser()
	{
		// The factory is static but rebuilt by every constructor, so all parsers share the most
		// recently configured one.
		factory = SAXParserFactory.newInstance();
		try
		{
			// Don't resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Each setFeature call is tried in turn; if one is not supported, the rest are skipped
			// and parsing goes ahead with the parser's defaults.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (Exception e)
		{
			// Parser doesn't support these features
		}
	} // constructor

	//----------------------------------------------------------------------
    // Public methods
    //----------------------------------------------------------------------

	/**
	  * Parse the results coming back from the device and pass to our
	  * caller.
	  *
	  * @param source is a Reader that handles input from a server; it is
	  * closed when parsing is done.
	  *
	  * @return a DspResults object that describes what the results
	  * were.
	  */
	public DspResults parseResults(BufferedReader source)
	{
		// A null reader gives a failure result instead of an exception.
		if (source == null)
		{
			return new DspResults (DspResults.DSP_FAILURE,
								   DspResults.DSP_GENERIC_ERROR,
								   DspResults.DSP_GENERIC_ERROR_STRING,
								   null);
		}

		// Some things we need to initialize
		setResults(new DspResults());
		// The handler's state is reset on each call, so one parser should not be used on two
		// threads at once.
		setCurrentTag(new String(""));

		try
		{
			SAXParser saxParser = getFactory().newSAXParser();
			saxParser.parse(new InputSource(source), this);
		}
		catch (Exception e)
		{
			// Any parse error throws away what was read so far and returns a generic failure.
			setResults (new DspResults(DspResults.DSP_FAILURE,
			                           DspResults.DSP_GENERIC_ERROR,
			                           DspResults.DSP_GENERIC_ERROR_STRING,
			                           null)
			            );
		}
		finally
		{
			// The reader is always closed here, on success and on failure alike.
			try
			{
			    // Close the reader.
			    source.close();
		    }
		    catch (Exception e)
		    {
		        // Since they might have already closed it on us
		        // we will catch the exception and throw it away.
		    }
		}
		return getResults();
	} // parseResults()

	//----------------------------------------------------------------------
    // Overrides of DefaultHandler methods
    //----------------------------------------------------------------------

	public void setDocumentLocator(Locator loc)
	{
		// We are just going to ignore this.
	} // setDocumentLocator

    public void startDocument()
	 	throws SAXException
	{
		if (debug)
		{
			System.out.println("Starting to parse a document");
		}
	} // startDocument

   	public void startElement(String namespaceURI,
			 				 String localName,
			 				 String qualifiedName,
			 				 Attributes attrs
			 				)
		throws SAXException
	{
		String elementName = localName; // element name
		// Without namespace support the local name may be empty, so the qualified name is used.
		if ("".equals(elementName))
		{
		  elementName = qualifiedName; // nothing in the local, so use the qualified
		}
		this.setCurrentTag(elementName);
		currentText.setLength(0);
		if (debug)
		{
			System.out.println("Found " + elementName + " tag");
		}
	} // startElement()

	public void endElement(String namespaceURI,
						   String localName,
						   String qualifiedName
						  )
		throws SAXException
	{
		if (debug)
		{
			System.out.println("Done processing " + localName + "tag");
		}
		// Clearing the tag keeps text between elements from being stored against the last element.
		this.setCurrentTag(new String(""));
		currentText.setLength(0);
	} // endElement

	public void characters(char[] buffer, int offset, int len)
		throws SAXException
	{
		// SAX may deliver one element's text in several pieces; the pieces are joined and the
		// text gathered so far is stored each time.
		currentText.append(buffer, offset, len);
		String chars = currentText.toString();
		String tag = getCurrentTag();
		if (debug)
		{
			System.out.println("Found string: " + chars);
		}

		if (tag == null)
		{
			// No current tag, so there is nothing to record
			return;
		}

		// Store the value in the results based on the current tag.
		// Other tags are ignored.
		if ( tag.equals("Status") )
		{
			getResults().setStatus(chars);
		}
		else if ( tag.equals("ErrorCode") )
		{
			try
			{
				// Text that is not a number, including padding whitespace, is stored as the
				// generic error code.
				getResults().setReturnCode(new Integer(chars).intValue());
			}
			catch (Exception e)
			{
				getResults().setReturnCode(DspResults.DSP_GENERIC_ERROR);
			}
		}
		else if ( tag.equals("ErrorString") )
		{
			getResults().setErrorString(chars);
		}
	} // characters()

} // class DspResultsParser
