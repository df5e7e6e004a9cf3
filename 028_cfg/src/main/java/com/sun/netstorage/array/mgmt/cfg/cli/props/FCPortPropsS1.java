/*
 * Collects the configuration, state and traffic counters of one Fibre Channel port through setters
 * and formats them as CLI text in a given locale. toString(Locale) sets the locale first, then
 * returns only the port name when showDetails is false, or a labelled list built with
 * ListFormatter. Integer codes for link state, hardware state, port type and speed become text
 * through getString with the code as argument. The class and protocol sets go through setToString,
 * and the BigInteger counters through getBigIntegerString. Both helpers fall back to the localized
 * unknown text when the value was never set.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.util.Locale;

public class FCPortPropsS1 extends BaseProps {

    private String name;
    private String portid;
    private String portWwn;
    private String nodeWwn;
    private String unitType;	// String desc of FC module
    private String moduleType;	// String desc of host or disk
    private String uptime;
    private int configuredId;
    private int operationalId;
    private int configuredSpeed;
    private int operationalSpeed;
    /**
     * Selects one of two fixed resource strings in the detailed listing; there is no unknown case
     * for it.
     */
    private boolean replicationEnabled;
    private boolean showDetails;
    /**
     * The counters may stay null; getBigIntegerString prints a null counter as the localized
     * unknown text rather than a number.
     */
    private java.math.BigInteger errorCount;
    private java.math.BigInteger writeCommands;
    private java.math.BigInteger readCommands;
    private java.math.BigInteger loopResetEvents;
    private java.math.BigInteger loopDownEvents;
    private java.math.BigInteger bytesWritten;
    private java.math.BigInteger bytesRead;

    // Link State, Hardware State, Class of Service, and Protocol
    // are all represented by some combination of constants.  The
    // string equivalents are looked up as localized resources.
    private int hardwareState;
    private int linkState;
    private int portType;
    /**
     * Each of these four sets must hold Integer elements, because setToString casts every element
     * to Integer and a different element type would throw ClassCastException.
     */
    private java.util.Set capableClass;
    private java.util.Set opClass;
    private java.util.Set capableProtocol;
    private java.util.Set opProtocol;

    private java.math.BigInteger linkFailures;
    private java.math.BigInteger linkSyncLoss;
    private java.math.BigInteger linkDownCount;
    private java.math.BigInteger primSeqProtoErrors;
    private java.math.BigInteger crcErrors;
    private java.math.BigInteger invalidTransWords;

    public void setName(String newName) {
        this.name = newName;
    }

    public void setPortId(String newPortid) {
        this.portid = newPortid;
    }

    public void setPortWWN(String newWWN) {
        this.portWwn = newWWN;
    }

    public void setNodeWWN(String newWWN) {
        this.nodeWwn = newWWN;
    }

    public void setUnitType(String newUnitType) {
        this.unitType = newUnitType;
    }

    public void setModuleType(String newModuleType) {
        this.moduleType = newModuleType;
    }

    public void setUptime(String newUptime) {
        this.uptime = newUptime;
    }

    public void setConfiguredId(int id) {
        this.configuredId = id;
    }

    public void setOperationalId(int id) {
        this.operationalId = id;
    }

    public void setConfiguredSpeed(int speed) {
        this.configuredSpeed = speed;
    }

    public void setOperationalSpeed(int speed) {
        this.operationalSpeed = speed;
    }

    public void setReplicationEnabled(boolean enabled) {
        this.replicationEnabled = enabled;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean newShowDetails) {
        this.showDetails = newShowDetails;
    }

    public void setErrorCount(java.math.BigInteger newErrorCount) {
        this.errorCount = newErrorCount;
    }

    public void setWriteCommands(java.math.BigInteger newWriteCommands) {
        this.writeCommands = newWriteCommands;
    }

    public void setReadCommands(java.math.BigInteger newReadCommands) {
        this.readCommands = newReadCommands;
    }

    public void setLoopResetEvents(java.math.BigInteger newLoopResetEvents) {
        this.loopResetEvents = newLoopResetEvents;
    }

    public void setLoopDownEvents(java.math.BigInteger newLoopDownEvents) {
        this.loopDownEvents = newLoopDownEvents;
    }

    public void setBytesWritten(java.math.BigInteger newBytesWritten) {
        this.bytesWritten = newBytesWritten;
    }

    public void setBytesRead(java.math.BigInteger newBytesRead) {
        this.bytesRead = newBytesRead;
    }

    public void setHardwareState(int newHardwareState) {
        this.hardwareState = newHardwareState;
    }

    public void setLinkState(int newLinkState) {
        this.linkState = newLinkState;
    }

    public void setPortType(int newPortType) {
        this.portType = newPortType;
    }

    /**
     * The caller's set is stored by reference, so later changes to it show up in the next
     * toString.
     */
    public void setCapableClasses(java.util.Set newCapClass) {
        this.capableClass = newCapClass;
    }

    public void setOperationalClasses(java.util.Set newOpClass) {
        this.opClass = newOpClass;
    }

    public void setCapableProtocols(java.util.Set newCapProtocol) {
        this.capableProtocol = newCapProtocol;
    }

    public void setOperationalProtocols(java.util.Set newOpProtocol) {
        this.opProtocol = newOpProtocol;
    }

    public void setLinkFailureCount(java.math.BigInteger newLinkFailures) {
	this.linkFailures = newLinkFailures;
    }

    public void setLinkSyncLossCount(java.math.BigInteger newLinkSyncLoss) {
	this.linkSyncLoss = newLinkSyncLoss;
    }

    public void setLinkDownCount(java.math.BigInteger count) {
	this.linkDownCount = count;
    }

    public void setPrimSeqProtoErrorCount(java.math.BigInteger count) {
	this.primSeqProtoErrors = count;
    }

    public void setCRCErrors(java.math.BigInteger newCrcErrors) {
	this.crcErrors = newCrcErrors;
    }

    public void setInvalidTransWords(java.math.BigInteger newInvalidTransWords) {
	this.invalidTransWords = newInvalidTransWords;
    }

    public String toString(Locale locale) {
       // Sets the locale before any lookup, because both the brief and detailed forms use
       // getString.
       setLocale(locale);
       
        if (!showDetails) {
            StringBuffer sb = new StringBuffer();

            // The brief form is the label, two spaces, then the name. A null name is appended by
            // StringBuffer as the text "null".
            sb.append(getString("fcport.portname")).append("  ");
            sb.append(this.name);
            return sb.toString();
        }

        ListFormatter lf = new ListFormatter();
        lf.addLine(getString("fcport.portname"), this.name);
        // The same key serves as the row label and, with linkState as argument, as the value text.
        // Hardware state and port type below follow the same pattern.
        lf.addLine(
            getString("fcport.linkstate"),
            getString("fcport.linkstate", linkState));
        lf.addLine(
            getString("fcport.hardwarestate"),
            getString("fcport.hardwarestate", hardwareState));
        // Replication is shown through two fixed keys rather than a code lookup.
        lf.addLine(
            getString("fcport.replication"),
            (this.replicationEnabled ?
             getString("fcport.repEnabled") :
             getString("fcport.repDisabled")));
        lf.addLine(getString("fcport.wwn"), this.portWwn);
        lf.addLine(getString("fcport.nodewwn"), this.nodeWwn);
        lf.addLine(
            getString("fcport.porttype"),
            getString("fcport.porttype", portType));
        lf.addLine(getString("fcport.fcunittype"), this.unitType);
        lf.addLine(getString("fcport.moduletype"), this.moduleType);
        lf.addLine(getString("fcport.portid"), this.portid);
        // The configured and operational speeds both use the fcport.speed key, so the same code
        // gives the same text in either row.
        lf.addLine(
            getString("fcport.fcspeedconfig"),
            getString("fcport.speed", configuredSpeed));
        lf.addLine(
            getString("fcport.fcspeedop"),
            getString("fcport.speed", operationalSpeed));
        // The capable and operational class sets share one key root, and the two protocol sets
        // share another. This way each code maps to the same text in both rows.
        lf.addLine(
            getString("fcport.fcclasscapable"),
             setToString(capableClass, "cli.6920.fcport.srcport.class"));
        lf.addLine(
            getString("fcport.fcclassop"),
            setToString(opClass, "cli.6920.fcport.srcport.class"));
        lf.addLine(
            getString("fcport.protocolcapable"),
            setToString(capableProtocol, "cli.6920.fcport.srcport.protocol"));
        lf.addLine(
            getString("fcport.protocolop"),
            setToString(opProtocol, "cli.6920.fcport.srcport.protocol"));

        // Each counter row goes through getBigIntegerString, so a counter left unset shows the
        // unknown text instead of failing.
        lf.addLine(
            getString("fcport.errorcount"), getBigIntegerString(errorCount));
        lf.addLine(
            getString("fcport.writecommands"),
            getBigIntegerString(writeCommands));
        lf.addLine(
            getString("fcport.readcommands"),
            getBigIntegerString(readCommands));
        lf.addLine(
            getString("fcport.byteswritten"), getBigIntegerString(bytesWritten));
        lf.addLine(
            getString("fcport.bytesread"), getBigIntegerString(bytesRead));
        lf.addLine(
            getString("fcport.loopresetevents"),
            getBigIntegerString(loopResetEvents));
        lf.addLine(
            getString("fcport.loopdownevents"),
            getBigIntegerString(loopDownEvents));
        lf.addLine(
            getString("fcport.linkfailurecount"),
            getBigIntegerString(linkFailures));
        lf.addLine(
            getString("fcport.linksynclosscount"),
            getBigIntegerString(linkSyncLoss));
        lf.addLine(
            getString("fcport.linkdownevents"),
            getBigIntegerString(linkDownCount));
        lf.addLine(
            getString("fcport.primseqprotoerrorcount"),
            getBigIntegerString(primSeqProtoErrors));
        lf.addLine(
            getString("fcport.crcerrors"),
            getBigIntegerString(crcErrors));
        lf.addLine(
            getString("fcport.invalidtranswords"),
            getBigIntegerString(invalidTransWords));

        // Unlike the brief form, the detailed form is returned straight from the formatter.
        return lf.getList();
    }

    /**
     * Joins the localized text for each code in the set, in the set's iteration order. A null set
     * gives the unknown text. An empty set, or one holding only null elements, gives an empty
     * string. Example: a set iterating 2 then 3 gives the text for 2, the list delimiter, then the
     * text for 3.
     */
    private String setToString(java.util.Set setIn, String keyRoot) {
        if (setIn == null) {
            return getString("fcport.unknown");
        }

        StringBuffer sb = new StringBuffer();
        //Get the iterator over the set
        boolean first = true;
        java.util.Iterator e = setIn.iterator();
        while (e.hasNext()) {
            Integer temp = (Integer)(e.next());
            if (temp != null) {
                if (!first) {
                    sb.append(getString("cli.list.delimiter"));
                }
                // Each code is passed as a string argument to the key root, so the resource for
                // that root chooses the text.
                sb.append(getString(keyRoot, temp.toString()));
                first = false;
            }
        }

        return sb.toString();
    }

    /**
     * Returns the decimal digits of the counter, or the localized unknown text when it was never
     * set, matching the fallback used by setToString.
     */
    private String getBigIntegerString(
        java.math.BigInteger bi) {
        if (bi != null) {
            return bi.toString();
        }
    
        return getString("fcport.unknown");
    }
}
