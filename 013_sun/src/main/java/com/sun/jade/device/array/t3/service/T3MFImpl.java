package com.sun.jade.device.array.t3.service;

import com.sun.jade.device.array.t3.diags.SMI_T3OFDGTest;
import com.sun.jade.device.array.t3.diags.SMI_T3VolumeVerifyTest;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.view.ViewHelper;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.net.InetAddress;
import java.util.Properties;

/**
 * T3MFImpl implements the T3 model factory interface.
 */
public class T3MFImpl extends AbstractMF
    implements T3MF, T3Model {

    /**
     * device type
     */
    private String type;


    /**
     * device's WWN
     */
    private String wwn;


    /**
     * device's ip address
     */
    private String ip;


    /**
     * device's ip address as a number
     */
    private String ipno;

    /**
     * device's internet address
     */
    private InetAddress iaddr;


    /**
     * syslog parser
     */
    private transient T3SyslogParser logParser;

    /**
     * create and initialize an object instance, from a given property list
     * @param props Properties
     * @throws IllegalArgumentException if type not known
     */
    public T3MFImpl(Properties props) {
        // The superclass receives props before the type check, so it still runs even when the type
        // is rejected below.
        super(props);

        // get properties
        type = props.getProperty("type");
        // Only the configuration type "t3" is accepted.
        if (!T3Model.CONFIG_TYPE.equals(type)) {
            throw new IllegalArgumentException("Unknown type " + type);
        }

        // ip, ipno and wwn may each be null. A null wwn gives a null getName(), and the code only
        // logs it.
        ip = resolveIP(props);
        ipno = props.getProperty("ipno");
        wwn = props.getProperty("wwn");
        if (wwn == null) {
            Report.debug.log("wwn not yet set for t3 ip=" + ip);
        }

        // The report generator and the diagnostic tests must be set up before syslog parsing
        // begins.
        setDeviceReport(new T3ReportGenerator(props));
        
        addDiagnosticTest(new SMI_T3VolumeVerifyTest());
        addDiagnosticTest(new SMI_T3OFDGTest());

        // This registers the device with a shared parser. A ParserException is logged and does not
        // abort construction.
        startSyslogParsing();
    }


    /** Return the device's class name
     * @return device's class name
     */
    public String getClassName() {
        return T3Model.CIM_CLASS_NAME;
    }


    /**
     * get the administrative name of this device, which is its WWN
     */
    public String getName() {
        return wwn;
    }


    /**
     * get device address
     * @return device's ip address
     */
    public String getIPAddr() {
        return ip;
    }

    /**
     * get device address as xx.xx.xx.xx
     * @return device's ip address
     */
    public String getIPNum() {
        return ipno;
    }


    /**
     * get type
     */
    public String getType() {
        return T3Model.CONFIG_TYPE;
    }


    /**
     * Return the short caption for display purposes
     */
    public LocalizedMessage getCaption() {
        Properties props = getProperties();
        // This is null if the "logicalName" property is not set.
        String s = props.getProperty("logicalName");
        return new LocalizedString(s);
    }


    /**
     * Return the short description for display purposes
     */
    public LocalizedMessage getDescription() {
        return new LocalizedString("Sun StorEdge T3");
    }


    /** returns the helper object for serialization to a particular type
     *  @return proper helper for supported view types
     */
    protected ViewHelper newViewHelper() {
        return new T3Views(this);
    }


    /**
     * release resources.
     */
    protected void shutdown() {
        // The device is deregistered only when it is monitored; logParser stays non-null
        // afterward.
        if (logParser != null)
            logParser.removeDevice(this);
    }

    /**
     * starts up a new syslog parser
     */
    public void startSyslogParsing() {
        // Calling this twice does not register twice: once a parser is held, the method does
        // nothing.
        if (logParser == null) {
            try {
                // If getParser succeeds but monitorDevice throws, logParser is cleared so later
                // calls will retry.
                logParser = T3SyslogParser.getParser(this);
                logParser.monitorDevice(this);
            } catch (ParserException e) {
                logParser = null;
                Report.error.log("SyslogError", e.getMessage());
            }
        }
    }
}
