package com.sun.jade.device.protocol.agent;

import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.wbem.ReportGenerator;

import java.util.Properties;

/**
 * An abstract class provides basic support for ReportGenerator
 */
public abstract class AgentReportGenerator implements ReportGenerator {
    
    
    /**
     * Constructor requires MF reference
     *
     * @param mf              <code>AbstractMF</code> for this generator
     */
    protected AgentReportGenerator(AbstractMF mf) {
        this.mf = mf;
    }
    public AbstractMF getMF() {
        return mf;
    }
    
    /**
     * Entry point to generate a report
     * @return A fragment of XML ESE report
     */
    public String generateReport() {
        StringBuffer report = new StringBuffer();
        report.append("<report ReturnCode='FAILURE'>\n");
        report.append("<exception Reason='UNKNOWN'>\n");
        report.append("</exception>\n");
        report.append("</report>\n");
        return report.toString();
    }
    
    /**
     * Sub-classes override fillReport() to create class-specific report.
     *
     * @param eventData Event data collected by the agent
     * @param report    buffer the report fragment is appended to
     */
    protected abstract void fillReport(Properties eventData, 
                                       StringBuffer report);
    
    private AbstractMF mf;
        
    
    public static final String sccs_id = "@(#)AgentReportGenerator.java\t1.2 06/28/02 SMI";
}
