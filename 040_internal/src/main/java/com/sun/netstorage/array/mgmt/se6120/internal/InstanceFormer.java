/*
 * Turns XML returned by the array into a list of CIMInstances by running a SAX parse through
 * CimInstanceXMLFilter, which adds each finished instance to the list it is given. Both parseXml
 * overloads wrap their input in an InputSource and delegate to parseXmlImpl. SAX and I/O failures
 * are traced with how far parsing got, then rethrown as ArrayException. main is a command-line
 * harness that parses one file repeatedly and prints the first instance.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMInstance;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class InstanceFormer {
    /**
     * XMLReaderFactory loads this parser class by name, so if the class is absent createXMLReader
     * throws SAXException, which surfaces as an ArrayException.
     */
    private static final
	String CRIMSON_PARSER = "org.apache.crimson.parser.XMLReaderImpl";

    /**
     * Parse the XML data returned by the array and create the CIMInstances.
     *
     * @param inStream InputStream of XML data returned by the array
     * @return List containting the new CIMInstances
     */
    public static List parseXml(InputStream inStream) throws ArrayException {
	return (parseXmlImpl(new InputSource(inStream)));
    }

    /**
     * Parse the XML Reader data returned by the array and create
     * the CIMInstances.
     *
     * @param reader reader of XML data returned by the array
     * @return List containting the new CIMInstances
     */
    public static List parseXml(Reader reader) throws ArrayException {
	return (parseXmlImpl(new InputSource(reader)));
    }

    /**
     * Use the XMLReader to build a list of CIMInstances returned by the
     * InputSource of the xml.
     * @param srcXml  InputSource to retrieve
     * @return List containing the new CIMInstances
     */
    protected static List parseXmlImpl(InputSource srcXml)
    throws ArrayException {

	// The filter fills this list during the parse; on failure its size reports how many instances
	// were completed before the error.
	ArrayList instanceList = new ArrayList();

	long start = 0, parse = 0;
	CimInstanceXMLFilter cimInstFilter = null;
	try {
	    // Timing is taken only above WBEMDebug level 1; otherwise start and parse stay 0.
	    if (WBEMDebug.getTraceLevel() > 1) {
		start = System.currentTimeMillis();
	    }

	    XMLReader reader = XMLReaderFactory.createXMLReader(CRIMSON_PARSER);
	    cimInstFilter = new CimInstanceXMLFilter(reader, instanceList);

	    // Turns off DTD validation, so documents are checked for well-formedness only.
	    cimInstFilter.setFeature(
		"http://xml.org/sax/features/validation", false);
	    // Every external entity, including a referenced DTD, resolves to an empty document, so the
	    // parse never fetches outside files and a missing DTD does not stop it.
	    cimInstFilter.setEntityResolver(new EntityResolver() {
		public InputSource resolveEntity(String publicId,
						 String systemId) {
		    return (new InputSource(new StringReader("")));
		}
	    });

	    // Runs synchronously; on return, instanceList holds every instance the filter produced.
	    cimInstFilter.parse(srcXml);
	    if (WBEMDebug.getTraceLevel() > 1) {
		parse = System.currentTimeMillis();
		WBEMDebug.trace2(
		    "CIM Instance Parse Time: " + (parse - start) + "mSec");
		WBEMDebug.trace2(
		    "CIM Instances Returned: " + instanceList.size());
	    }

	    return (instanceList);
	}  catch (SAXException saxe) {
	    WBEMDebug.trace1(
		"Error Parsing CIM Instances, got "
		+ instanceList.size() + " Instances."
		);
	    // The filter is still null if createXMLReader threw, and then there is no last instance or
	    // property to report.
	    if (cimInstFilter != null) {
		WBEMDebug.trace1(
		    "Last Processed Instance: "
		    + cimInstFilter.getLastInstance() + "."
		    + cimInstFilter.getLastProperty()
		    );
	    }
	    WBEMDebug.trace1("Parser Exception: " + saxe);
	    throw new ArrayException(
		"Parser Exception reading XML data " + saxe.getMessage()
		);
	} catch (IOException ioe) {
	    WBEMDebug.trace1("IOException reading from stream.");
	    throw new ArrayException(
		"IOException reading XML data " + ioe.getMessage()
		);
	}
    }

    public static void main(String[] args) {
	if (args.length <= 0) {
	    System.out.println(
		"Usage: java "
		+ "com.sun.netstorage.array.mgmt.se6120.internal.InstanceFormer "
		+ "Filename"
		);
	    return;
	}

	String document = args[0];
	FileReader fileReader = null;
	try {
	    WBEMDebug.traceOpen("2", "stdout");
	    new InstanceFormer();

	    System.out.println("File: " + document);
	    BufferedReader bufReader;
	    fileReader = new FileReader(document);
	    bufReader = new BufferedReader(fileReader);
	    // Only this first result is kept, for the count and the final print; the eight later
	    // parses of the same file discard their lists and add only trace output such as parse
	    // timings.
	    List instList = InstanceFormer.parseXml(bufReader);
	    bufReader.close();
	    System.out.println("Found " + instList.size() + " Instances");

	    fileReader = new FileReader(document);
	    bufReader = new BufferedReader(fileReader);
	    InstanceFormer.parseXml(bufReader);
	    bufReader.close();

	    fileReader = new FileReader(document);
	    bufReader = new BufferedReader(fileReader);
	    InstanceFormer.parseXml(bufReader);
	    bufReader.close();

	    fileReader = new FileReader(document);
	    bufReader = new BufferedReader(fileReader);
	    InstanceFormer.parseXml(bufReader);
	    bufReader.close();

	    fileReader = new FileReader(document);
	    bufReader = new BufferedReader(fileReader);
	    InstanceFormer.parseXml(bufReader);
	    bufReader.close();

	    fileReader = new FileReader(document);
	    bufReader = new BufferedReader(fileReader);
	    InstanceFormer.parseXml(bufReader);
	    bufReader.close();

	    fileReader = new FileReader(document);
	    bufReader = new BufferedReader(fileReader);
	    InstanceFormer.parseXml(bufReader);
	    bufReader.close();

	    fileReader = new FileReader(document);
	    bufReader = new BufferedReader(fileReader);
	    InstanceFormer.parseXml(bufReader);
	    bufReader.close();

	    fileReader = new FileReader(document);
	    bufReader = new BufferedReader(fileReader);
	    InstanceFormer.parseXml(bufReader);
	    bufReader.close();

	    // With an empty result, get(0) throws IndexOutOfBoundsException, which the generic
	    // Exception handler prints.
	    System.out.println(((CIMInstance)instList.get(0)).toString());
	} catch (ArrayException ae) {
	    System.out.println(ae);
	    ArrayException.printExceptionChain(ae);
	} catch (Exception e) {
	    System.out.println(e);
	} finally {
	    // Closes the FileReader opened last; readers from completed parses were already closed
	    // through their BufferedReader.
	    if (fileReader != null) {
		try {
		    fileReader.close();
		} catch (IOException ioe) {
		}
	    }
	}
    }
}
