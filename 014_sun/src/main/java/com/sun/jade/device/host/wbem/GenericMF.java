package com.sun.jade.device.host.wbem;

import com.sun.jade.cim.bean.CIM_UnitaryComputerSystem;
import com.sun.jade.cim.exec.GenReport;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.wbem.ReportGenerator;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * This class represents the host computer system for WBEM entities.
 **/
public class GenericMF extends AbstractMF implements ReportGenerator {
    
    String name;
    String ip;
    String className = "CIM_UnitaryComputerSystem";
    String description = "Generic Computer System";
    
    private CIM_UnitaryComputerSystem ucs;
    
    /**
     * Creates the MF from its configuration.
     * @param config A Properties object containing runtime attributes.
     **/
    public GenericMF(Properties config) {
        super(config);
        
        // The IP is resolved before the keys so that reports can reach the host.
        ip = resolveIP(config);
        
        name = config.getProperty("name");
        description = config.getProperty("description", description);
        // the facade serves several device types: the class is the one that its type names
        className = DevInfo.getDeviceProperties(config.getProperty("type"))
            .getProperty("CLASS_NAME", className);
        // its GUID: the path of the system installed, as the switch facade's (SwitchMF)
        if (name != null && config.getProperty("GUID") == null) {
            CIMObjectPath path = new CIMObjectPath(className);
            path.addKey("CreationClassName", new CIMValue(className));
            path.addKey("Name", new CIMValue(name));
            config.setProperty("GUID", CIMBeanUtil.getCOPSubject(path));
        }
        
        // With no configured name, the keys can only be filled after a report has set ucs; until
        // then they stay null.
        if (name == null)
            setKeys();
        
        setDeviceReport(this);
    }
    
    public String getClassName() {
        return className;
    }
    
    public String getName() {
        // Fills the name lazily from the last report. It returns null if no report has been
        // generated yet.
        if (name == null)
            setKeys();
        return name;
    }
    
    /**
     * Copies the name and description from the last report into the configuration and saves them.
     * Nothing happens while ucs is null.
     */
    private void setKeys() {
        if (ucs != null) {
            Properties config = getProperties();
            
            name = ucs.getName();
            config.setProperty("name", name);
            
            description = ucs.getDescription();
            config.setProperty("description",description);
            
            updateDeviceConfig();
        }
    }
    
    public LocalizedMessage getCaption() {
        return new LocalizedString(getProperties().getProperty("logicalName"));
    }
    
    public LocalizedMessage getDescription() {
        if (getProperties().getProperty("description") == null)
            setKeys();
        
        return new LocalizedString(description);
    }
    
    /**
     * This method is invoked to generate the report.
     * @return The XML document for the report.
     **/
    public synchronized String generateReport() {
        try {
            Properties config = getProperties();
            GenReport gen = new GenReport(ip,config.getProperty("user"),config.getProperty("password"));
            String xml = gen.toXML();
            
            ucs = gen.getUCSystem();
            // ucs is read before close() so that the system data survives after the generator is
            // closed.
            gen.close();
            
            return xml;
        } catch (Exception e) {
            Report.error.log(e, "Error creating report.");
            StringBuffer failure = new StringBuffer();
            failure.append("<report ReturnCode='FAILURE'>");
            failure.append("<exception>");
            // The exception text is escaped so that markup characters in the message keep the XML
            // well formed.
            failure.append(escapeXml(e.toString()));
            failure.append("</exception>");
            failure.append("</report>");
            return failure.toString();
        }
    }
    
    private static String escapeXml(String s) {
        return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
    }
    
    public void handleMFExceptions() {
        super.handleMFExceptions();
    }
    
   /**
     * sccs id variable.
     */
    public final static String sccs_id =
            "@(#)GenericMF.java\t1.3 12/19/03 SMI";
}
