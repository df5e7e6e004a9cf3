package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * FCPortPropsS1 - Encapsulates related FC Port attributes and behavior
 */
public class FCPortPropsS1 implements LocaleAware {

    /** Name - i.e. "2,A" */
    String m_name;
    // number of the device and letter of the port
    /** port id */
    String m_portid;
    /** Port WWN, tranlate this? */
    String m_portWwn;
    /** Node WWN, tranlate this? */
    String m_nodeWwn;
    /** Unit Type  */
    String m_unitType;
    /** Module type, tranlate this? */
    String m_moduleType;
    /** uptime */
    String m_uptime;

    /** configured id */
    int m_configuredId;
    /** operation id */
    int m_operationalId;

    /**
     * configured speed
     */
    int m_configuredSpeed;

    /**
     * operational speed
     */
    int m_operationalSpeed;

    // control how much detail to display in toString method
    private boolean m_showDetails;
    // transmission errors
    private BigInteger m_errorCount;
    // count of commands
    private BigInteger m_writeCommands;
    private BigInteger m_readCommands;
    // count of fc loop related events
    private BigInteger m_loopResetEvents;
    private BigInteger m_loopDownEvents;
    // bytes transfered
    private BigInteger m_bytesWritten;
    private BigInteger m_bytesRead;
    // hardware and link state
    private int m_hardwareState;
    private int m_linkState;
    // port type
    private int m_portType;
    // capable and op classes of service
    private Set m_capableClass;
    private Set m_opClass;
    // capable and op protocols
    private Set m_capableProtocol;
    private Set m_opProtocol;
    // fabric errors
    private BigInteger m_linkFailures;
    private BigInteger m_linkSyncLoss;
    private BigInteger m_linkDownCount;
    private BigInteger m_primSeqProtoErrors;
    private BigInteger m_crcErrors;
    private BigInteger m_invalidTransWords;

    /**
     *  change the name of the port
     */
    public void setName( String newName ) {

        m_name = newName;
    }

    /**
     *  set port id
     */
    public void setPortId( String portid ) {
        m_portid = portid;
    }

    /**
     *  change the port wwn
     */
    public void setPortWWN( String newWWN ) {
        m_portWwn = newWWN;
    }
    /**
     *  change the node wwn
     */
    public void setNodeWWN( String newWWN ) {
        m_nodeWwn = newWWN;
    }
    /**
     *  change the unit type
     */
    public void setUnitType( String unitType ) {
        m_unitType = unitType;
    }
    /**
     *  change the module type
     */
    public void setModuleType( String moduleType ) {
        m_moduleType = moduleType;
    }
    /**
     *  set uptime
     */
    public void setUptime( String uptime ) {
        m_uptime = uptime;
    }
    /**
     *  set configured id
     */
    public void setConfiguredId( int id ) {
        m_configuredId = id;
    }
    /**
     *  set operated id
     */
    public void setOperationalId( int id ) {
        m_operationalId = id;
    }
    /**
     *  set configured speed
     */
    public void setConfiguredSpeed( int speed ) {
        m_configuredSpeed = speed;
    }
    /**
     *  set operated speed
     */
    public void setOperationalSpeed( int speed ) {
        m_operationalSpeed = speed;
    }
    /**
     *  see what flag is set
     */
    public boolean isShowDetails( ) {
        return m_showDetails;

    }

    /**
     * Controls the type of list produced by the calls to toString(locale)
     * of this class.
     * @param showDetails true = show the expanded list
     */
    public void setShowDetails( boolean showDetails ) {
        m_showDetails = showDetails;
    }

    /**
     * the total number of errors reported for this port
     * since last reset
     * @param errorCount the error count as a BigInteger
     */
    public void setErrorCount(BigInteger errorCount) {
        m_errorCount = errorCount;
    }

    /**
     * total number of write commands received on this
     * port since last reset
     * @param writeCommands the command count as a BigInteger
     */
    public void setWriteCommands(BigInteger writeCommands) {
        m_writeCommands = writeCommands;
    }
    /**
     * total number of read commands received n this
     * port since last reset
     * @param readCommands the command count as a BigInteger
     */
    public void setReadCommands(BigInteger readCommands) {
        m_readCommands = readCommands;
    }
    /**
     * total number of loop reset events occurred on this
     * port since last reset
     * @param loopResetEvents the event count as a BigInteger
     */
    public void setLoopResetEvents(BigInteger loopResetEvents) {
        m_loopResetEvents = loopResetEvents;
    }

    /**
     * total number of loop down events occured on this
     * port since last reset
     * @param loopDownEvents the event count as a BigInteger
     */
    public void setLoopDownEvents(BigInteger loopDownEvents) {
        m_loopDownEvents = loopDownEvents;
    }
    /**
     * total bytes written via this port since last reset
     * @param bytesWritten the byte count as a BigInteger
     */
    public void setBytesWritten(BigInteger bytesWritten) {
        m_bytesWritten = bytesWritten;
    }

    /**
     * total bytes read via this port since last reset
     * @param bytesRead the byte count as a BigInteger
     */
    public void setBytesRead(BigInteger bytesRead) {
        m_bytesRead = bytesRead;
    }

    /**
     * Set the hardware state of the port
     * @param hardwareState set hardware state of the port
     */
    public void setHardwareState(int hardwareState) {
        m_hardwareState = hardwareState;
    }

    /**
     * set the link state
     * @param linkState the link state of the port
     */
    public void setLinkState(int linkState) {
        m_linkState = linkState;
    }

    /**
     * the port type of this port
     * @param portType the type of the port
     */
    public void setPortType(int portType) {
        m_portType = portType;
    }

    /**
     * set of Integers representing the classes
     * of service this port is capable of
     * @param capClass classes of service this port is capable of
     */
    public void setCapableClasses(Set capClass) {
        m_capableClass = capClass;
    }

    /**
     * set of Integers representing the classes
     * of service this port currently has
     * @param opClass classes of service this port currently has
     */
    public void setOperationalClasses(Set opClass) {
        m_opClass = opClass;
    }

     /**
     * set of Integers representing the protocols
     * this port is capable of
     * @param capProtocol protocols this port is capable of
     */
    public void setCapableProtocols(Set capProtocol) {
        m_capableProtocol = capProtocol;
    }

    /**
     * set of Integers representing the protocols
     * this port is currently using
     * @param opProtocol protocols this port is currently using
     */
    public void setOperationalProtocols(Set opProtocol) {
        m_opProtocol = opProtocol;
    }

    /**
     * the number of times the link for this port
     * has failed
     * @param linkFailures the number of times the link has failed
     * since last reset
     */
    public void setLinkFailureCount(BigInteger linkFailures) {
        m_linkFailures = linkFailures;
    }

    /**
     * the number of times the link has lost synchronization
     * @param linkSyncLoss the number of times link has lost sync
     * since last reset
     */
    public void setLinkSyncLossCount(BigInteger linkSyncLoss) {
        m_linkSyncLoss = linkSyncLoss;
    }

    /**
     * the number of times the link has gone down
     * @param count number of times link has gone down since last reset
     */
    public void setLinkDownCount(BigInteger count) {
        m_linkDownCount = count;
    }

    /**
     * the number of times protocol errors occur
     * on this port
     * @param count number of times the primary sequence protocol errors
     * occur on this port since last reset
     */
    public void setPrimSeqProtoErrorCount(BigInteger count) {
        m_primSeqProtoErrors = count;
    }

    /**
     * number of CRC errors
     * @param  crcErrors number of CRC Error events
     * since last reset
     */
    public void setCRCErrors(BigInteger crcErrors) {
        m_crcErrors = crcErrors;
    }

    /**
     * number of invalid transmission words
     * @param invalidTransWords number of invalid transmission words since last reset
     */
    public void setInvalidTransWords(BigInteger invalidTransWords) {
        m_invalidTransWords = invalidTransWords;
    }

    /**
     * Returns the props formatted for the CLI for the default locale
     *
     * @return properly formatted text for cli output
     */
    public String toString() {


        return toString(Locale.getDefault());
    }

    /**
     * Returns the port props formatted for the CLI for give locale
     *
     * @return properly formatted text for cli output
     */
    public String toString(Locale l) {

        ResourceBundle resource = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", l);

        // The brief form is the resource label, two spaces and the port name, for example "Port
        // 2,A"; a null name prints as "null".
        if (!isShowDetails()) {
            StringBuffer sb = new StringBuffer();
            sb.append(resource.getString("fcport.portname"));
            sb.append("  ");
            sb.append(m_name);

            return sb.toString();
        }

        // otherwise, show the full properties of the port

        ListFormatter lf = new ListFormatter("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", l, 2);

        try {
            // name
            lf.addLine("fcport.portname", m_name);

            // link state
            lf.addLine("fcport.linkstate", resource.getString("fcport.linkstate." + m_linkState));

            // hardware state
            lf.addLine("fcport.hardwarestate", resource.getString("fcport.hardwarestate." + m_hardwareState));

            // wwns
            lf.addLine("fcport.wwn", m_portWwn);
            lf.addLine("fcport.nodewwn", m_nodeWwn);

            // port type
            lf.addLine("fcport.porttype", resource.getString("fcport.porttype." + m_portType));

            // unit type and module type
            lf.addLine("fcport.fcunittype", m_unitType);
            lf.addLine("fcport.moduletype", m_moduleType);

            // configured speed
            lf.addLine("fcport.fcspeedconfig", resource.getString("fcport.speed." + m_configuredSpeed));

            // operational speed
            lf.addLine("fcport.fcspeedop", resource.getString("fcport.speed." + m_operationalSpeed));

            // capable class of service
            lf.addLine("fcport.fcclasscapable", setToString(m_capableClass, resource));

            // operational class of service
            lf.addLine("fcport.fcclassop", setToString(m_opClass, resource));

            // capable protocols
            lf.addLine("fcport.protocolcapable", setToString(m_capableProtocol, resource));

            // operational protocols
            lf.addLine("fcport.protocolop", setToString(m_opProtocol, resource));

            // transmission errors
            lf.addLine("fcport.errorcount", getBigIntegerString(m_errorCount, resource));

            // count of commands
            lf.addLine("fcport.writecommands", getBigIntegerString(m_writeCommands, resource));
            lf.addLine("fcport.readcommands", getBigIntegerString(m_readCommands, resource));

            // bytes transfered
            lf.addLine("fcport.byteswritten", getBigIntegerString(m_bytesWritten, resource));
            lf.addLine("fcport.bytesread", getBigIntegerString(m_bytesRead, resource));

            // count of fc loop related events
            lf.addLine("fcport.loopresetevents", getBigIntegerString(m_loopResetEvents, resource));
            lf.addLine("fcport.loopdownevents", getBigIntegerString(m_loopDownEvents, resource));

            // fabric errors
            lf.addLine("fcport.linkfailurecount", getBigIntegerString(m_linkFailures, resource));
            lf.addLine("fcport.linksynclosscount", getBigIntegerString(m_linkSyncLoss, resource));
            lf.addLine("fcport.linkdownevents",    getBigIntegerString(m_linkDownCount, resource));
            lf.addLine("fcport.primseqprotoerrorcount", getBigIntegerString(m_primSeqProtoErrors, resource));
            lf.addLine("fcport.crcerrors", getBigIntegerString(m_crcErrors, resource));
            lf.addLine("fcport.invalidtranswords", getBigIntegerString(m_invalidTransWords, resource));


	} catch (Exception ex) {
            Trace.verbose(this, "toString", ex);
        }

        return lf.getList();

    }

    /**
     * transform the sets we use into a useable string
     */
    private String setToString(Set setIn, ResourceBundle resource) {

        if (setIn == null) {
            return resource.getString("fcport.unknown");
        }

        StringBuffer sb = new StringBuffer();
        Iterator e = setIn.iterator();

        while (e.hasNext()) {
            // Elements must be Integers or the cast throws ClassCastException; null elements are
            // skipped. Output is each number followed by a space, so {1, 3} gives "1 3 " with a
            // trailing space, in the set's iteration order.
            Integer temp = (Integer) e.next();
            if (temp != null) {
                sb.append(temp.toString() + " ");
            }
        }

        return sb.toString();
    }

    /**
     * Returns the decimal form of the count, or the unknown text when the count is null.
     */
    private String getBigIntegerString( BigInteger bi, ResourceBundle resource ) {

        if (bi != null) {
            return bi.toString();
        }

        return resource.getString("fcport.unknown");
    }

}
