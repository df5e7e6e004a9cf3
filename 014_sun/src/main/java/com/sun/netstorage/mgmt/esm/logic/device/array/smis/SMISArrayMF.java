package com.sun.netstorage.mgmt.esm.logic.device.array.smis;

import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.wbem.ReportGenerator;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomURL;

import java.net.URISyntaxException;
import java.util.Properties;

/**
 * Management facade for an SMI-S array that produces its device report through Report, using CIMOM
 * details taken from the CIMOM_URL property.
 */
public class SMISArrayMF extends AbstractMF implements ReportGenerator {

    private Properties properties;
    private String className;
    private String name;
    private String systemName;
    private String searchClassName;
    private static final String CLASS_NAME = "CIM_UnitaryComputerSystem";
    private static final String CIMOM_URL = "CIMOM_URL";

    public static final String sccs_id =
        "@(#)SMISArrayMF.java 1.2     03/08/27 SMI";

    public SMISArrayMF(Properties props) {
        super(props);
        properties = props;
        // "name" is required; "ip" and "devClass" may be absent and are then passed to Report as
        // null.
        name = props.getProperty("name");
        if (name == null)
            throw new IllegalArgumentException();
        className = CLASS_NAME;
        systemName = props.getProperty("ip");
        searchClassName = props.getProperty("devClass");

        // Now set up the reportGenerator
        setDeviceReport(this);
    }

    public String getClassName() {
        return className;
    }

    public String getName() {
        return name;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getSearchClassName() {
        return searchClassName;
    }

    public LocalizedMessage getCaption() {
        return null;
    }

    public LocalizedMessage getDescription() {
        return null;
    }

    /**
     * Generate/provide a xml device report based on the class name and the
     * instance name to search for.
     * @return String the xml, or null if the report could not be created
     * @see com.sun.jade.logic.wbem.ReportGenerator#generateReport()
     */
    public String generateReport() {

		//Use the CimomURL to get the CIMOM Info from the property list
		String cimomHost = null;
		String cimomUserName = null;
		String cimomPassWord = null;
		String nameSpace = null;

		try {
			// A malformed URL prints a trace and no report is created.
			CimomURL cURL = new CimomURL(properties.getProperty(CIMOM_URL));
			cimomPassWord = cURL.getPassword();
			cimomUserName = cURL.getUser();
			cimomHost = cURL.getHost();
			// The leading slash gives the "/root/..." form Report uses, for example "root/cimv2"
			// becomes "/root/cimv2".
			nameSpace = "/"+ cURL.getNameSpace();
		}
		catch (URISyntaxException use){
			use.printStackTrace();
			return null;
		}

        try {
            Report brpt = new Report(cimomHost,
                cimomUserName,
                cimomPassWord);
            brpt.setNameSpace(nameSpace);
            // getSearchClassName supplies the CIM class and the "ip" property the instance name; a
            // null class reaches Report's CIMObjectPath unchanged.
            brpt.setSystem(getSearchClassName(), getSystemName());
            // Returns the XML even when Report recorded a failure inside it; null comes only from
            // an exception here.
            return brpt.toXML();
        } catch (Exception ce) {
            ce.printStackTrace();
        }
        return null;

    }
}
