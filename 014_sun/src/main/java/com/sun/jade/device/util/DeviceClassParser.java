package com.sun.jade.device.util;

import com.sun.jade.util.log.Report;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * This class implements a XML Parser for a device report
 */
public class  DeviceClassParser {
    // the End of the show;
    private static final String FINISHED = "FINISHED";

    // there was a problem
    private String returnCode;

    // Exception.
    private String exceptionReason;
    private String exception;

    // both input, Can be only one
    private String report;
    private InputStream reportStream;

    // The filter for searching. May be null so that it will be ignored
    private String classFilter;
    private String valueFilter;
    private String valueMatch;

    public static final String sccs_id= "@(#)DeviceClassParser.java	1.4 11/03/03 SMI";

    public DeviceClassParser() {
	super();
    }

    public DeviceClassParser(File file) {
	super();
	setReport(file);
    }

    public DeviceClassParser(File file, String className, String key,
			     String value) {
	this();
	setReport(file);
	setClassFilter(className);
	setValueFilter(key, value);
    }

    public String getReport() {
	return report;
    }

    public void setClassFilter(String classFilter) {
	this.classFilter = classFilter;
    }

    public void setValueFilter(String valueFilter, String valueMatch) {
	this.valueFilter = valueFilter;
	this.valueMatch = valueMatch;
    }

    public void setReport(String report) {
	this.report = report;
    }

    public void setReport(File file) {
	try {
	    setReportStream(new FileInputStream(file));
	} catch (IOException ex) {
            Report.error.log(ex, "set report failed");
	}
    }

    public void setReportStream(InputStream iStream) {
	reportStream = iStream;
	report = null;
    }

    public DeviceClass parseReport() {
	XMLReader xr = null;
	DeviceClass dc = new DeviceClass();

	try {
	    SAXParserFactory spf = SAXParserFactory.newInstance();
	    // Not validating, and external entities and DTDs are not loaded, so parsing reads only the
	    // given input.
	    spf.setValidating(false);
	    // do not resolve external entities or DTDs
	    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    xr = spf.newSAXParser().getXMLReader();
	    xr.setContentHandler(new ReportHandler(dc));
	    xr.setErrorHandler(new DRErrorHandler());

	    if (reportStream == null) {
		// A string report is used only when no stream is set; if neither is set the reader gets
		// null and parsing fails into the failure branch below.
		xr.parse(new InputSource(new StringReader(report)));
	    } else {
		try {
		    xr.parse(new InputSource(reportStream));
		} finally {
		    // A stream is consumed once; later calls fall back to report, which setReportStream
		    // cleared.
		    try {
			reportStream.close();
		    } catch (IOException closeEx) {
		    }
		    reportStream = null;
		}
	    }

	} catch (Exception ex) {
	    // check, if we are done or an error happened.
	    if ((ex instanceof SAXException) &&
		(FINISHED.equals(ex.getMessage()))) {
		return dc;
	    } else {
		returnCode = "FAILURE";
		exception = ex.toString();
		
		// On failure the returned root is turned into a "report" node with ReturnCode FAILURE and
		// an "exception" child, in place of whatever was parsed.
		dc.setClassName("report");
		dc.setProperty("ReturnCode", "FAILURE");
		dc.newSubInstance("exception").setProperty("Reason",
						   ex.toString());
	    }
	}
	
	return dc;
    }

    /**
     * Inner class to handler parser errors
     */
    private static class DRErrorHandler implements ErrorHandler {

	public void error(SAXParseException ex) {
	    // FINISHED is the handler's own stop signal, so it is not logged as a parse problem.
	    if (FINISHED.equals(ex.getMessage()))
		return; 

	    Report.error.log(ex, "Parse Error" + locate(ex));
        } 
        public void warning(SAXParseException ex) {
	    if (FINISHED.equals(ex.getMessage()))
		return;
            Report.warning.log(ex, "Parse warning " + locate(ex));
	}
	public void fatalError(SAXParseException ex) { 
	    if (FINISHED.equals(ex.getMessage()))
		return;
	    Report.error.log(ex, "Parse fatal Error " + locate(ex));
	}

	private String locate(SAXParseException ex) { 
	    return "(Line " + ex.getLineNumber() + " Char " +
		ex.getColumnNumber() + ")"; 
	}
    }

    /**
     * Inner class to handle the XML
     */
    private class ReportHandler implements ContentHandler {
	/**
	 * Until the filter matches, elements are skipped and only text still lands on the root node.
	 */
	boolean handlerStarted; // we see the correct tag
	boolean handlerFinished; // we are finished

	// where the data goes....
	DeviceClass topDC;
	DeviceClass curDC;
	int level;
	
	public ReportHandler(DeviceClass topDC) {
	    super();
	    this.topDC = topDC;
	    curDC = topDC;
	}
	
	public void characters(char[] ch, int start, int length) throws SAXException {
	    // character data, whitespace included, is collected as the alias
	    curDC.addAlias(new String(ch, start, length));
	}

	public void endDocument() throws SAXException {
	}

	public void endElement(String uri, String localName, String qName)
	    throws SAXException {

	    if (handlerFinished)
		return; // prevent barf

	    // do care only, of this is the right class
	    if (handlerStarted) {
		if (curDC == null) {
		    // if this happens, we are in trouble
		    handlerFinished = true;
		    throw new SAXException(FINISHED);
		} else {
		    // level counts depth below the matched element; when it drops below zero the matched
		    // element itself has closed, so parsing stops.
		    curDC = curDC.getParent();
		    level--;
		    // After the matched element's closing tag, curDC is the root's parent, which is null;
		    // any further element events then return early because handlerFinished is already set.
		    if (level < 0) {
			handlerFinished = true;
			throw new SAXException(FINISHED);
		    }
		}
	    }
	}

	public void endPrefixMapping(String prefix) {
	}

	public void ignorableWhitespace(char[] ch, int start, int length) {
	}

	public void processingInstruction(String target, String data) {
	}

	public void setDocumentLocator(Locator locator) {
	}

	public void skippedEntity(String name) {
	}

	public void startDocument() throws SAXException {
	}

	public void startElement(String uri, String localName, String qName,
			  Attributes attributes)
	    throws SAXException{

	    if (handlerFinished)
		return; // prevent barf

	    if (handlerStarted == false) {

		// check, if the starting tag matches the filter
		// we are looking for
		if (!checkFilter(qName, attributes))
		    return;

		handlerStarted = true;
		// The matched element fills the root node passed in from parseReport instead of creating a
		// child, so the returned tree starts at that element.
		curDC.setClassName(qName);
		for (int i = 0; i < attributes.getLength() ; i++) {
		    curDC.setProperty(attributes.getQName(i),
				      attributes.getValue(i));
		}

	    } else {
		// a "real" child
		level++;
		curDC = curDC.newSubInstance(qName);
		for (int i = 0; i < attributes.getLength() ; i++) {
		    curDC.setProperty(attributes.getQName(i),
				      attributes.getValue(i));
		}
	    }
	}

	public void startPrefixMapping(String prefix, String uri) {
	}
    }

    /**
     * This method checks, if the current class matches the filter
     */
    private boolean checkFilter(String qName, Attributes attributes) {
	// check the most comman return first, this is when no filter is
	// set
	if (classFilter == null) {
	    return true;
	}

	// check, if the qName equals the filter
	if (classFilter.equals(qName)) {
	    // The class filter matches either the tag name or the CreationClassName attribute; in both
	    // cases the value filter must also pass.
	    return checkValue(attributes);
	}

	// check, if the creation class name equals the filter
	String creationClassName =
	    attributes.getValue("CreationClassName");

	if ((creationClassName != null) &&
	    (creationClassName.equals(classFilter))) {
	    return checkValue(attributes);
	}

	return false;
    }

    private boolean checkValue(Attributes attributes) {
	// if there is no value filter, we return true, since the class filter
	// was successfull
	if (valueFilter == null)
	    return true;

	// The value filter reads the attribute named by valueFilter and compares it exactly with
	// valueMatch; a missing attribute is no match.
	String value = attributes.getValue(valueFilter);
	if (value == null)
	    return false;

	return value.equals(valueMatch);
    }

    //
    // Test Method, so that we can run it at the command line
    //
    public static void main(String argv[]) {
       
	if (argv.length == 0) {
	    System.err.println("Usage DeviceClassParser < file>"
			       + " [class] [key <value>]");
	    System.exit(1);
	}

	// Performance measurement....
	long start = System.currentTimeMillis();

	// Sample Code
	DeviceClassParser drdd = new DeviceClassParser();
	drdd.setReport(new File(argv[0]));

	if (argv.length > 1) {
	    drdd.setClassFilter(argv[1]);
	}

	// The key and value filter is applied only when exactly four arguments are given; three
	// arguments ignore the key.
	if (argv.length == 4) {
	    drdd.setValueFilter(argv[2], argv[3]);
	}

	DeviceClass dc = drdd.parseReport();

	long end = System.currentTimeMillis();
	long diff = end - start;
	long secs = diff / 1000;
	// The milliseconds are padded to three digits, so 1005 ms prints as "1.005".
	long millis = diff % 1000;
	String millisText = (millis < 10 ? "00" : (millis < 100 ? "0" : "")) + millis;

	System.out.println("Parsing took " + secs + "." + millisText + " seconds.");
	// A single space indent puts each attribute and child on its own line, indented one space per
	// level.
	dc.toXML(System.out, " ");
    }
}
