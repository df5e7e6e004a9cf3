package com.sun.netstorage.mgmt.agent.facility.CIMXMLTools;

import com.sun.netstorage.mgmt.util.result.ESMException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cimxml.CIMXmlUtil;
import javax.wbem.cimxml.CIMXmlUtilFactory;

import org.xml.sax.SAXException;

/**
 * The <code>InstanceExtractor</code> class is used to extract CIMInstance elements
 * from CIM xml in a string buffer.
 * <P>
 * The <Code>InstanceExtractor</code> invokes the supplied CIMInstanceProcessor object
 * for each instance found in the XML.  If a CIM xml instance element is found to
 * be invalid, the Extractor will invoke the CIMInstanceProcessor.conversionError.
 * <P>
 * The <code>InstanceExtractor</code> imposes the restriction that the 
 * CIMInstance element of interest should not contain an embedded "</INSTANCE>" 
 * element.
 */
public class InstanceExtractor {
    /**
     * The pattern matches lazily from "<INSTANCE" followed by a space or ">" up to the first
     * "/INSTANCE>", case-insensitive and spanning newlines. For that reason a nested </INSTANCE>
     * cuts a match short, and "<INSTANCENAME" is not matched.
     */
    private static final Pattern instancePattern = 
        Pattern.compile ("\\Q<INSTANCE\\E[ >].*?\\Q/INSTANCE>\\E", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    String xmlString = null;
    CIMInstanceProcessor handler = null;
    
    /**
     * Construct the <code>InstanceExtractor</code> with the given string buffer
     * and the objects implementing the <code>CIMInstanceProcessor</code> interface 
     * which will handle the created <code>CIMInstance</code> objects.
     * <P>
     * Note that neither of the parameters can be null.
     * 
     * @param xml <code>String</code> containing the CIM xml snipet.
     * @param handler Object implements <code>CIMInstanceProcessor</code> ({@link CIMInstanceProcessor})
     *      used by the <code>InstanceExtractor</code> to process the CIMInstances it parses out
     *      of the xml input.  Note that this value cannot be null.
     */
    public InstanceExtractor(String xml, CIMInstanceProcessor handler) {
        // Both arguments are checked here, so parseXML can assume they are non-null.
        if (null == xml || null == handler)
            throw new IllegalArgumentException("No null values allowed");
            this.xmlString = xml;
            this.handler = handler;
    }

    /**
     * Main parsing method.
     * 
     * @exception ESMException if a non-recoverable error is thrown.
     */
    public void parseXML() throws ESMException {
        Matcher m = instancePattern.matcher(xmlString);
        
        CIMXmlUtil cmXm = CIMXmlUtilFactory.getCIMXmlUtil();
        
        CIMInstance ci = null; 
        String instanceXML = null;
        
        // Each match is converted and handled in document order. If the input has no matches, no
        // handler is called.
        while (true == m.find()) {
            try {
                instanceXML = m.group();
                // Only SAX and IO failures go to conversionError. A ClassCastException, for
                // example when the parsed element is not an instance, propagates and stops the
                // parse.
                ci = (CIMInstance) cmXm.getCIMElement(instanceXML);
                // An ESMException thrown by the handler is not caught, so it stops extraction of
                // all remaining instances.
                handler.newCIMInstance(ci);
            } 
            catch (SAXException e) {
                handler.conversionError(instanceXML, e);
            }
            catch (IOException e) { 
                handler.conversionError(instanceXML, e);
            }
        }
    }
    
    /**
     * This is an extemely narrow utility to read in a file of extracted
     * CIMInstance elements and uses the InstanceExtractor class to parse
     * both the CIMXML and the CIMInstance.  
     * The instance is then printed to stdout.  
     * 
     * @param args Filename of CIMInstance Elements
     */
    public static void main(String args[]) {
        if (0 >= args.length) { 
            System.out.println("Usage CIMXMLParser {ciminstance xml file}");
            return;
        }
        
        try {
            FileInputStream fi = new FileInputStream(args[0]);
            StringBuffer sb = new StringBuffer(256);
            
            int b;
            // Each byte is read as one char, so only single-byte encodings are read correctly. The
            // stream is closed once reading ends.
            try {
                while ((b = fi.read()) != -1) 
                    sb.append((char)b);
            } finally {
                fi.close();
            }
            
            String ciString = sb.toString();
            
            // Handler used only by main: it prints each instance, or each failing XML fragment
            // together with its error, to stdout.
            class testHandler implements CIMInstanceProcessor {
                /**
                 * Print the CIMInstance to stdout
                 * 
                 * @param ci <code>CIMInstance</code> extracted from XML.
                 */
                public void newCIMInstance (CIMInstance ci) {
                    System.out.println(ci);
                }
                
                /**
                 * Prints the CIMXML in error to stdout
                 * 
                 * @param xml CIM xml that could not be converted.
                 * @param e exception raised by the conversion.
                 */
                public void conversionError (String xml, Exception e) {
                    System.out.println("CONVERSTION ERROR\n----------------");
                    System.out.println(xml);
                    System.out.println("\nThe Error : " + e);
                    e.printStackTrace();
                }
            }
            
            testHandler th = new testHandler();
            InstanceExtractor ie = new InstanceExtractor(ciString, th);
            ie.parseXML();
            
        } catch (Exception e) {
            System.out.println("Exception " + e);
            e.printStackTrace();
        }
        
        
    }
}
