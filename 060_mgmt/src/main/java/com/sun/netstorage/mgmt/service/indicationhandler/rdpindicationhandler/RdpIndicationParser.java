package com.sun.netstorage.mgmt.service.indicationhandler.rdpindicationhandler;

import com.sun.netstorage.mgmt.service.result.FinishedParsingException;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * <code>RdpIndicationParser</code> is used to parse the xml content of
 * an ESM indication.  It puts a small subset of the total event XML
 * contents into a RdpIndicationDetails object which enables the consumer
 * to decide what to do with the ESM indication.
 *
 * Usage: java RdpIndicationParser [file_name]
 */
public class RdpIndicationParser extends DefaultHandler {
    /* ------------------------------------------------------------------- */
    // tracer stuff


    private static String strTracer = "com.sun.netstorage.mgmt.service."
        + "indicationhandler.rdpindicationhandler.RdpIndicationParser";
    private static ESMTracer tracer = new ESMTracer(strTracer);

    /* ------------------------------------------------------------------- */


    /**
     * Defaults
     */
    protected static final boolean VERBOSE = false;
    public static final String DEFAULT_PARSER_NAME =
        "org.apache.xerces.parsers.SAXParser";
    public static final String DEFAULT_FILE_URI_BASE = "file:///var/opt/SUNWstm/reports/";
    public static final String DEFAULT_FILE_NAME = "report1.xml";

    protected static final String CATEGORY_ATTRIBUTE_NAME = "category";

    protected static final String NAME_FIELD = "name";



    /** Set validation. **/
    protected static boolean setValidation = false;

    /** Set namespace processing. */
    protected static boolean setNameSpaces = true;

    /** Set Schema support. */
    protected static boolean setSchemaSupport = true;

    /** Set loading of external DTDs. */
    protected static boolean setLoadExternalDTD = true;

    long startTime = 0L;

    /* significant values for processing the parse */
    boolean neededElement = false;
    boolean gettingProperty = false;
    int propertySubElementLevel = 0;
    boolean gettingValue = false;

    // these Strings are used to store values of
    // Property elements accumulated so if the
    // value arrives in separate calls
    // to characters(), they can still be
    // aggregated.
    String propertyName = null;
    String propertyType = null;
    StringBuffer propertyValue = new StringBuffer();


    RdpIndicationDetails rdpDetails = new RdpIndicationDetails();


    public static RdpIndicationDetails parseScanData(String parserName,
                                                     String uriString)
        throws ESMException {

        // instantiate a parser
        XMLReader parser = null;
        RdpIndicationParser rdpParser = new RdpIndicationParser();

        try {

            // A new reader is created for each call, and the handler carries per-parse state, so
            // neither is shared between parses.
            parser = XMLReaderFactory.createXMLReader(parserName);


            // Set the ContentHandler of the parser. The
            // RdpIndicationParser is its own ContentHandler.
            parser.setContentHandler(rdpParser);

            // Set the ErrorHandler of the parser
            parser.setErrorHandler(rdpParser);

            // set parser features

            // validation
            parser.setFeature("http://xml.org/sax/features/validation",
                              setValidation);

            // Namespace processing
            parser.setFeature("http://xml.org/sax/features/namespaces",
                              setNameSpaces);

            // do not resolve external entities, where the parser allows it
            try {
                // Both features are set inside one try, so if the first is refused the second is
                // never attempted.
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXNotRecognizedException e) {
                // parser does not know the feature, keep its default
            } catch (SAXNotSupportedException e) {
                // parser does not support the feature, keep its default
            }

            if (tracer.isInfo()) {
                tracer.infoESM(rdpParser,
                               "Parsing URI "
                               + uriString);
            }


            rdpParser.startTime = System.currentTimeMillis();

            parser.parse(uriString);

            if (tracer.isInfo()) {
                long stopTime = System.currentTimeMillis() - rdpParser.startTime;
                tracer.infoESM(rdpParser,
                               "Finished parsing "
                               + uriString + " in "
                               + stopTime + " milliseconds");
            }

        } catch (SAXException e) {

            // Only the early-stop signal counts as success; any other parse failure becomes an
            // ESMException.
            if (e.getException() instanceof FinishedParsingException) {
                if (tracer.isFine()) {

                    tracer.fineESM(rdpParser, "EXCEPTION OK, finished parsing what we need");
                }
            } else {
                // some other SAXException, make this a real exception
                throw new ESMException("com.sun.netstorage.mgmt.service.result.resources.resultStatus",
                                       "F_RDP_INDICATION_PARSE_SCAN_DATA_FAILED",
                                       e);
            }

        } catch (IOException e) {
            throw new ESMException("com.sun.netstorage.mgmt.service.result.resources.resultStatus",
                                   "F_RDP_INDICATION_PARSE_SCAN_DATA_FAILED",
                                   e);
        }

        // On early stop or normal end, the details may still lack properties that the document
        // never contained; callers should check isNeededProperty or getProperty.
        return rdpParser.getIndicationDetails();

    }


    public RdpIndicationDetails getIndicationDetails() {
        return rdpDetails;
    }



    public void startElement(String uri,  String localName,  String qName,  Attributes attributes)
        throws SAXException {

        // Element state is reset only outside a PROPERTY, so nested elements inside a property do
        // not lose the name, type or collected value.
        if (gettingProperty == false) {

            // see if there are attributes that we should get
            neededElement = false;

            propertyName = null;
            propertyType = null;
            propertyValue.delete(0, propertyValue.length());

            if (localName.equalsIgnoreCase("MESSAGE")) {
                // the only attribute we want from the
                // MESSAGE element is the ID
                for (int i = 0, length = attributes.getLength();
                     i < length; i++) {

                    String attName = attributes.getLocalName(i);
                    String attValue = attributes.getValue(i);
                    // Only the ID attribute is taken, and its trimmed value is always stored as a
                    // string, whatever type it has.
                    if (attName.equalsIgnoreCase(RdpIndicationDetails.MESSAGEID)) {

                        // the rdpDetails will store this value in it's
                        // map and the propsToRetrieve will know to clear
                        // this value
                        rdpDetails.setProperty(attName, "string", attValue.trim());
                        // and we only wanted the ID so return, don't parse further
                        return;
                    }
                }
            } else if (localName.equalsIgnoreCase("PROPERTY")) {
                // properties here, so record the beginning
                gettingProperty = true;
                // Depth counts elements nested inside the current PROPERTY; the PROPERTY element
                // itself is level 0.
                propertySubElementLevel = 0;

                for (int i = 0, length = attributes.getLength();
                     i < length; i++) {

                    String attName = attributes.getLocalName(i);
                    String attValue = attributes.getValue(i);
                    if (attName.equalsIgnoreCase("NAME")) {
                        propertyName = attValue.trim();
                    } else if (attName.equalsIgnoreCase("TYPE")) {
                        propertyType = attValue.trim();
                    }
                }


                // A property missing either its NAME or TYPE attribute is never stored, because
                // getValue needs the type.
                if (propertyName != null && propertyType != null) {

                    // check whether this property is still wanted;
                    // only then will its value be stored
                    neededElement = rdpDetails.isNeededProperty(propertyName);


                }
            }
        } else {

            // processing a property
            propertySubElementLevel++;

            if (localName.equalsIgnoreCase("VALUE")) {

                // get the VALUE of the property, but make sure
                // it's only the top level subelement
                // not a nested value
                gettingValue = neededElement && (propertySubElementLevel == 1);
            }
        }
    }

    public void characters(char ch[], int start, int length)
        throws SAXException {

        // only process characters if the gettingValue flag is set
        // this keeps the parser from filling up the RAM
        // with more than is necessary

        if (gettingValue) {
            // SAX may deliver one text node in several calls, so pieces are appended until
            // endElement.
            propertyValue.append(ch, start, length);
        }
    }


    public void endElement(String uri, String localName, String qName) throws SAXException {


        // Text is stored when the first element closes after a wanted VALUE, so a child element
        // inside VALUE would cut the value short.
        if (gettingValue) {

            // add it to the map
            if (rdpDetails.setProperty
                (propertyName, propertyType, propertyValue.toString().trim())) {

                // we've retrieved the last property,
                // so throw our exception to end the parse
                throw new SAXException(new FinishedParsingException());
            }

            // finished with the value
            gettingValue = false;
        }
        if (gettingProperty) {
            // Matching PROPERTY by name means a nested element also called PROPERTY would end
            // property tracking too early.
            if (localName.equalsIgnoreCase("PROPERTY")) {
                // finished with this property for real
                gettingProperty = false;
            } else {
                // this element was a sub-element of the property
                propertySubElementLevel--;
            }
        }

        // clear the element of value aggregation
        propertyValue.delete(0, propertyValue.length());

    }


    public static void main(String[] argv) {

        String uriString = null;

        if (argv.length > 0) {
            // The argument is appended to the fixed base URI, so it must be a file name relative
            // to that directory.
            uriString = DEFAULT_FILE_URI_BASE + argv[0];
        } else {
            uriString = DEFAULT_FILE_URI_BASE + DEFAULT_FILE_NAME;
        }

        try {
            // parse file
            parseScanData(DEFAULT_PARSER_NAME, uriString);
        } catch (Exception e) {
            // Failures are printed only, so the program exits normally even if parsing fails.
            e.printStackTrace();
        }


    } // main(String[])

}
