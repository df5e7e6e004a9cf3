package com.sun.netstorage.mgmt.agent.facility.CIMXMLTools;

import com.sun.netstorage.mgmt.util.result.ESMException;

import javax.wbem.cim.CIMInstance;

/**
 * This interface needs to be implemented by objects that can process CIMIntances
 * extracted by the InstanceExtractor. 
 * <P>
 * The <code>CIMInstanceProcessor</code> is used to communicate with objects that
 * can process CIM Objects or XML extracted by the <code>InstanceExtractor</code>.
 */
public interface CIMInstanceProcessor {
    
    /**
     * This method is invoked by the InstanceExtractor when a CIMInstance object is
     * found in the xml.
     * <P>
     * This method is invoked with a fully parse <code>CIMInstance</code> object.
     * The developer shall implement this method to handle the newly created
     * <code>CIMInstance</code> as required.
     * 
     * @param ci <code>CIMInstance</code> object created from the extracted XML
     * @exception ESMException can be thrown if the developer deems that the 
     *      processing of the object has resulted in an non-recoverable error.
     */
    public void newCIMInstance (CIMInstance ci) throws ESMException;
    
    /**
     * This method is invoked by the InstanceExtractor when it cannot generate
     * the <code>CIMInstance</code> object from the XML.  Typically this will
     * be due to an invalid format in the XML.
     * <P>
     * The InstanceExtractor does a complete syntatic validation of the extracted
     * XML by trying to produce a valid <code>CIMInstance</code>.  Care must be taken
     * when building utilities on this, as it imposes a performance penality.
     * 
     * @param xml <code>String</code> containing the extracted xml which was found to 
     *      be invalid.
     * @param e Actual exception thrown by in trying to convert this xml to 
     *      CIM<code>Instance</code>
     */
    public void conversionError (String xml, Exception e) throws ESMException;
    
}
