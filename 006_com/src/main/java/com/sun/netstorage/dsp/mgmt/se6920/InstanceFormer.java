/*
 * Parses CIM instance XML from a byte stream or a character reader into a List. Both public entry
 * points wrap their source in a SAX InputSource and share parseXmlImpl. That method builds a
 * Crimson XMLReader, wraps it in a CimInstanceXMLFilter that is given a fresh list, parses, and
 * returns that same list, so the result is whatever the filter added to it. Validation is switched
 * off and external entities resolve to empty input. SAX and I/O failures both surface as
 * ArrayException, after trace output that includes how many instances had been collected.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class InstanceFormer {

    /**
     * XMLReaderFactory loads this class by name; if it cannot be created, createXMLReader throws
     * SAXException, which is handled like any parse error below.
     */
    private static final String CRIMSON_PARSER =
        "org.apache.crimson.parser.XMLReaderImpl";
        
    public static List parseXml(InputStream inStream) throws ArrayException {
        return parseXmlImpl(new InputSource(inStream));
    }
    
    public static List parseXml(Reader reader) throws ArrayException {
        return parseXmlImpl(new InputSource(reader));
    }
    
    protected static List parseXmlImpl(InputSource srcXml)
            throws ArrayException {        
        List instanceList = null;
        // Both timestamps are taken only when the trace level is above 1, so the elapsed time is
        // computed only when both hold real clock readings.
        long start = 0, parse = 0;
        CimInstanceXMLFilter cimInstFilter = null;
        
        // Created before the try so the SAX handler can still report the partial count.
        instanceList = new ArrayList();
        try {
        
            if (WBEMDebug.getTraceLevel() > 1) {
                start = System.currentTimeMillis();
            }
        
            XMLReader reader = 
                XMLReaderFactory.createXMLReader(CRIMSON_PARSER);

            cimInstFilter =
                new CimInstanceXMLFilter(reader, instanceList);

            cimInstFilter.setFeature(
                "http://xml.org/sax/features/validation", false);

            // External entities and DTDs are replaced by empty content, so nothing outside the
            // document is read.
            cimInstFilter.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId,
                        String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
        
            cimInstFilter.parse(srcXml);
        
            if (WBEMDebug.getTraceLevel() > 1) {
                parse = System.currentTimeMillis();
                WBEMDebug.trace2("CIM Instance Parse Time: "
                    + (parse - start) + "mSec");
                WBEMDebug.trace2("CIM Instances Returned: " + 
                    instanceList.size());
            }
            return instanceList;
        
        } catch (SAXException saxe) {
                WBEMDebug.trace1("Error Parsing CIM Instances, got " +
                    instanceList.size() + " Instances.");
            // Null when the reader itself could not be created, since the filter is built only
            // after it.
            if (cimInstFilter != null) {
                WBEMDebug.trace1("Last Processed Instance: " +
                    cimInstFilter.getLastInstance() + "." +
                    cimInstFilter.getLastProperty());
            }
            WBEMDebug.trace1("Parser Exception: " + saxe);
            throw new ArrayException("Parser Exception reading " +
                "XML data " +
                saxe.getMessage());
        } catch (IOException ioe) {
            WBEMDebug.trace1("IOException reading from stream.");
            throw new ArrayException("IOException reading XML data " +
                ioe.getMessage());
        }
    }
}
