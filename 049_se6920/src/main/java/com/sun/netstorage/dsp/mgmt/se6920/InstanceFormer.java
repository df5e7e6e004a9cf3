package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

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

/**
 * InstanceFormer
 * This class is responsible for parsing the arrays XML output and turning
 * it into CIMInstances.
 */

public class InstanceFormer {

    private static final String CRIMSON_PARSER = 
            "org.apache.crimson.parser.XMLReaderImpl";

    /**
     * Parse given XML from a passed stream.
     *
     * @param inStream  the stream containing XML data
     * @throws  ArrayException
     * @return List a List of Instances
     */
    public static List parseXml(InputStream inStream) throws ArrayException {
        return parseXmlImpl(new InputSource(inStream));
    }
    
    /**
     * Parse given XML from a passed reader.
     *
     * @param reader  the reader containing XML data
     * @throws  ArrayException
     * @return List a List of Instances
     */
    public static List parseXml(Reader reader) throws ArrayException {
        return parseXmlImpl(new InputSource(reader));
    }
    
    /**
     * Parse InputSource of of type CIM Instances and return a list of 
     * CIMInstances.
     *
     * @param srcXml InputSource object.
     * @throws ArrayException
     * @return List a List of Instances
     */
    protected static List parseXmlImpl(InputSource srcXml) throws ArrayException {
        final String METHOD = "parseXmlImpl";
        ArrayList instanceList = new ArrayList();
        long start = 0;
        long parse = 0;
        CimInstanceXMLFilter cimInstFilter = null;
        
        try {
            start = System.currentTimeMillis();
            // A specific SAX implementation is requested by class name, so it must be on the
            // classpath or createXMLReader throws SAXException.
            XMLReader reader = XMLReaderFactory.createXMLReader(CRIMSON_PARSER);
            cimInstFilter = new CimInstanceXMLFilter(reader, instanceList);
            cimInstFilter.setFeature("http://xml.org/sax/features/validation", false);
            // Every external entity resolves to empty text, so no DTD or other external resource
            // is fetched during the parse.
            cimInstFilter.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            // The filter appends each parsed instance to instanceList as it goes, which is why the
            // partial count can be logged on failure.
            cimInstFilter.parse(srcXml);
            parse = System.currentTimeMillis();
            Trace.info(InstanceFormer.class, METHOD, 
                    "CIM Instance Parse Time: " + (parse - start) + "mSec");
            Trace.info(InstanceFormer.class, METHOD, 
                    "CIM Instances Returned: " + instanceList.size());
        } catch(SAXException saxe) {
            Trace.error(InstanceFormer.class, METHOD, 
                "Error Parsing CIM Instances, got " + instanceList.size() + 
                " Instances.");
            if (cimInstFilter != null) {
                 Trace.error(InstanceFormer.class, METHOD, 
                     "Last Processed Instance: " + cimInstFilter.getLastInstance() +
                     "." + cimInstFilter.getLastProperty());
            }
            Trace.error(InstanceFormer.class, METHOD, "Parser Exception: " + saxe);
            // Both parse and I/O failures surface as ArrayException; partially parsed instances
            // are discarded.
            throw new ArrayException("Parser Exception reading XML data " +
                saxe.getMessage());
        } catch(IOException ioe) {
            Trace.error(InstanceFormer.class, METHOD, "IOException reading from stream.");
            throw new ArrayException("IOException reading XML data " +
                ioe.getMessage());
        }
        return instanceList;
    }   
}
