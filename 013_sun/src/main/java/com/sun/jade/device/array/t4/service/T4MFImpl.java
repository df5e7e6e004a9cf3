/*
 * Represents a 6120 array as a managed facility built from discovery properties. The constructor
 * rejects any "type" other than the t4 config type, records the address, number and WWN, then
 * attaches a report generator, registers with a shared syslog parser and adds a volume-verify
 * diagnostic. shutdown undoes the syslog registration, and newViewHelper supplies T4-specific
 * views.
 */
package com.sun.jade.device.array.t4.service;

import com.sun.jade.device.array.t3.service.ParserException;
import com.sun.jade.device.array.t3.service.T3MF;
import com.sun.jade.device.array.t3.service.T3SyslogParser;
import com.sun.jade.device.array.t4.diags.SMI_T4VolumeVerifyTest;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.view.ViewHelper;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.net.InetAddress;
import java.util.Properties;

public class T4MFImpl
    extends AbstractMF
    implements T4Model, T3MF
{    
    /**
     * Has the same value as the constant in T4Model; getClassName returns this field.
     */
    public static String CIM_CLASS_NAME = "StorEdgeArray_Cluster";

    /**
     *
     * Constructs a <code>T4MFImpl</code> object with the following
     * properties: Properties
     */
    public T4MFImpl(Properties p)
    {
	super(p);
        this.p = p;

	ip = resolveIP(p);
        ipno = p.getProperty("ipno");    
        String configType = p.getProperty("type");
       
        // A missing type also throws, because equalsIgnoreCase returns false for null.
        if (!CONFIG_TYPE.equalsIgnoreCase(configType)) {
            throw new IllegalArgumentException(
                "Expected " + CONFIG_TYPE + ", received: " + configType);
        }  	
	wwn = p.getProperty("wwn");
        // A missing WWN is only logged, so getName returns null for such a device.
        if (wwn == null) {
            Report.debug.log("WWN not yet set for 6120 disk array ip = " + ip);            
        }
	setDeviceReport(new T4ReportGenerator(p));
	// The null check inside startSyslogParsing keeps repeat calls from registering twice. If
	// getParser fails, logParser stays null, so a later call tries again.
	startSyslogParsing();
	addDiagnosticTest(new SMI_T4VolumeVerifyTest());

    }

    public String getClassName() {
        return CIM_CLASS_NAME;
    }
    public String getName() {
	return wwn;
    }

    public String getIPAddr() {
	return ip;
    }

    public String getIPNum() {
	return ipno;
    }

    public String getType()
    {
	return CONFIG_TYPE;
    }

    public LocalizedMessage getCaption()
    {
        return new LocalizedString(getProperties().getProperty("logicalName"));
    }

    public LocalizedMessage getDescription()
    {
	return new LocalizedString("Sun StorEdge 6120");
    }

    protected void shutdown() {
	// Deregisters only if parsing was started; an instance that was deserialized has a null parser
	// and skips this.
	if (logParser != null) { logParser.removeDevice(this); }
    }

    public void startSyslogParsing() {
	if (logParser == null) {
	    try {
		logParser = T3SyslogParser.getParser(this);
		logParser.monitorDevice(this);
	    } catch (ParserException pe) {
		Report.error.log("SyslogError", pe.getMessage());
	    }
	}
    }

    protected ViewHelper newViewHelper() {
        return new T4Views(this);
    }
     
    private String wwn;
    private String ip;
    private String ipno;
    private InetAddress iaddr;
    private Properties p;
    /**
     * Transient, so it is not serialized and is null in a copy that has been deserialized.
     */
    private transient T3SyslogParser logParser;
}
