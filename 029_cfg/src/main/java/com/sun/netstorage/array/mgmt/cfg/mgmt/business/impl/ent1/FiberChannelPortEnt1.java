package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortEnt1Interface;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

/**
 * Base for Fibre Channel ports. Subclasses supply the statistics loader and the initiator lookup;
 * the getters here only read fields that the subclass or a populate step fills in.
 */
public abstract class FiberChannelPortEnt1 extends PortEnt1
    implements FiberChannelPortEnt1Interface {

    /////////////////////////////////////////////////////////////////////
    // variables
    /////////////////////////////////////////////////////////////////////

    // Port fields

    protected String portID = null;
    /**
     * The string fields below are reported as an empty string when null, so callers never see null
     * for them.
     */
    protected String wwn = null;
    protected String nodeWwn = null;
    protected String moduleType = null;
    protected String configSpeed = null;
    /**
     * The class and protocol sets are returned as they are, with no copy, and may be null.
     */
    protected Set capableClass = null;
    protected Set operClass = null;
    protected Set capableProtocol = null;
    protected Set operProtocol = null;


    /**
     * Like the other string fields, a null unit type is reported as an empty string by its getter.
     */
    protected String fcUnitType = null;


    // Statistical data members
    protected Date upTime = null;

    // Statistics values, loaded on demand by getAssociatedStatisticsImpl()
    protected BigInteger errorCount = null;
    /**
     * Each counter stays null until getAssociatedStatisticsImpl() fills it. A getter reloads only
     * when its own field is still null, so one load can serve many getters.
     */
    protected BigInteger writeCommands = null;
    protected BigInteger readCommands = null;
    protected BigInteger bytesWritten = null;
    protected BigInteger bytesRead = null;
    /**
     * This counter is never loaded. Its getter always overwrites it with zero.
     */
    protected BigInteger loopDownEvents = null;
    protected BigInteger loopResetEvents = null;
    protected BigInteger linkFailureCount = null;
    protected BigInteger linkSyncLossCount = null;
    protected BigInteger linkDownCount = null;
    protected BigInteger primSeqProtoErrorCount = null;
    protected BigInteger invalidTransWords = null;
    protected BigInteger crcErrors = null;

    /////////////////////////////////////////////////////////////////////
    // methods
    /////////////////////////////////////////////////////////////////////

    /**
     * Gets the speed configured
     * @return 0 for AUTO, 1 for 1G, 2 for 2G, -1 otherwise
     */
    public int getSpeedConfigured() {
        String METHOD = "getSpeedConfigured";
        Trace.methodBegin(this, METHOD);


        // A null configSpeed gives -1, since equals is called on the constant. Matching is case
        // sensitive, so "auto" gives -1.
        if ("AUTO".equals(this.configSpeed)) {
            Trace.methodEnd(this, METHOD);

            return 0;
        } else {
            if ("1G".equals(this.configSpeed)) {
                Trace.methodEnd(this, METHOD);


                return 1;
            } else {
                if ("2G".equals(this.configSpeed)) {
                    Trace.methodEnd(this, METHOD);

                    return 2;
                } else {

                    // unknown value
                    Trace.methodEnd(this, METHOD);

                    return -1;
                }
            }
        }
    }

    /**
     * Gets the port ID
     * @return the port ID
     */
    public String getPortID() {
        String METHOD = "getPortID";
        Trace.methodBegin(this, METHOD);

        if (this.portID == null) {
            Trace.methodEnd(this, METHOD);

            // Null is turned into an empty string so callers can use the result without a null
            // check.
            return "";
        } else {
            Trace.methodEnd(this, METHOD);

            return this.portID;
        }
    }

    /**
     * Gets the port WWN
     * @return the port wwn
     */
    public String getPortWWN() {
        String METHOD = "getPortWWN";
        Trace.methodBegin(this, METHOD);

        if (this.wwn == null) {
            Trace.methodEnd(this, METHOD);

            return "";
        } else {
            Trace.methodEnd(this, METHOD);

            return this.wwn;
        }
    }

    /**
     * Gets the node WWN
     * @return the node wwn
     */
    public String getNodeWWN() {
        String METHOD = "getNodeWWN";
        Trace.methodBegin(this, METHOD);

        if (this.nodeWwn == null) {
            Trace.methodEnd(this, METHOD);

            return "";
        } else {
            Trace.methodEnd(this, METHOD);

            return this.nodeWwn;
        }
    }

    /**
     * Gets the module type
     * @return the module type
     */
    public String getModuleType() {
        String METHOD = "getModuleType";
        Trace.methodBegin(this, METHOD);

        if (this.moduleType == null) {
            Trace.methodEnd(this, METHOD);

            return "";
        } else {
            Trace.methodEnd(this, METHOD);

            return this.moduleType;
        }
    }


    /**
     * Gets the type of id used for login
     * @return the id used
     */
    public int getIDConfigured() {
        String METHOD = "getIDConfigured";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);

        // Both ID getters return the fixed value 3 no matter how the port is set up.
        return 3;
    }


    /**
     * Gets the type of id used for login
     * @return the id used
     */
    public int getIDOperational() {
        String METHOD = "getIDOperational";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);

        return 3;
    }

    /**
     * Gets the classes of service the port is capable of
     * @return the capable classes
     */
    public Set getClassesCapable() {
        String METHOD = "getClassesCapable";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);

        // This is the field itself, not a copy, so a caller that changes it changes this port's
        // state.
        return this.capableClass;
    }

    /**
     * Gets the operational classes of service
     * @return the operational classes
     */
    public Set getClassesOperational() {
        String METHOD = "getClassesOperational";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);

        return this.operClass;
    }

    /**
     * Gets the protocols the port is capable of.
     * @return the capable protocols
     */
    public Set getProtocolsCapable() {
        String METHOD = "getProtocolsCapable";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);

        return this.capableProtocol;
    }

    /**
     * Gets the protocols which the port currently has enabled.
     * @return the operational protocols
     */
    public Set getProtocolsOperational() {
        String METHOD = "getProtocolsOperational";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);

        return this.operProtocol;
    }

    /**
     * Gets the FC unit type.
     * @return the unit type, or an empty string if it is not set
     */
    public String getFcUnitType() {
        String METHOD = "getFcUnitType";
        Trace.methodBegin(this, METHOD);

        if (this.fcUnitType == null) {
            Trace.methodEnd(this, METHOD);

            return "";
        } else {
            Trace.methodEnd(this, METHOD);

            return this.fcUnitType;
        }
    }

    // Statistics information.  Values that are not loaded yet are
    // fetched through getAssociatedStatisticsImpl().

    /**
     * Uptime is not reported.
     * @return always null
     */
    public String getUptime() {
        String METHOD = "getUptime";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);

        // Always null, even though the upTime field exists; that field is never read here.
        return null;
    }

    /**
     * Gets the count of all transport level errors.
     * @return the count of all transport level errors
     */
    public BigInteger getErrorCount() {
        String METHOD = "getErrorCount";
        Trace.methodBegin(this, METHOD);

        if (this.errorCount == null) {
            // The field can still be null after the load if the subclass does not set it, so
            // callers must handle null.
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return this.errorCount;
    }

    /**
     * Gets the count of write commands performed.
     * @return the count of write commands performed.
     */
    public BigInteger getWriteCommands() {
        String METHOD = "getWriteCommands";
        Trace.methodBegin(this, METHOD);

        if (this.writeCommands == null) {
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return this.writeCommands;
    }

    /**
     * Gets the count of read commands performed.
     * @return the count of read commands performed.
     */
    public BigInteger getReadCommands() {
        String METHOD = "getReadCommands";
        Trace.methodBegin(this, METHOD);

        // load the statistics if the value is not available yet
        if (this.readCommands == null) {
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return this.readCommands;
    }

    /**
     * Gets the count of bytes written via this port.
     * @return the count of bytes written via this port.
     */
    public BigInteger getBytesWritten() {
        String METHOD = "getBytesWritten";
        Trace.methodBegin(this, METHOD);

        if (this.bytesWritten == null) {
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return this.bytesWritten;
    }

    /**
     * Gets the count of bytes read from this port.
     * @return the count of bytes read over this port.
     */
    public BigInteger getBytesRead() {
        String METHOD = "getBytesRead";
        Trace.methodBegin(this, METHOD);

        if (this.bytesRead == null) {
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return this.bytesRead;
    }

    /**
     * Gets the number of loop resets.
     * @return the number of loop resets.
     */
    public BigInteger getLoopResetEvents() {
        String METHOD = "getLoopResetEvents";
        Trace.methodBegin(this, METHOD);

        if (this.loopResetEvents == null) {
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return this.loopResetEvents;
    }

    /**
     * Gets the number of loops marked down.
     * This value is always reported as zero.
     * @return the number of loops marked down.
     */
    public BigInteger getLoopDownEvents() {
        String METHOD = "getLoopDownEvents";
        Trace.methodBegin(this, METHOD);

        // A new zero is created on every call and replaces any earlier value; the statistics
        // loader is never used for this counter.
        this.loopDownEvents = new BigInteger("0");

        Trace.methodEnd(this, METHOD);

        return this.loopDownEvents;
    }

    /**
     * Gets the link sync loss count.
     * @return the link sync loss count.
     */
    public BigInteger getLinkSyncLossCount() {
        String METHOD = "getLinkSyncLossCount";
        Trace.methodBegin(this, METHOD);

        if (this.linkSyncLossCount == null) {
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return this.linkSyncLossCount;
    }

    /**
     * Gets the number of link failures.
     * @return the number of link failures.
     */
    public BigInteger getLinkFailureCount() {
        String METHOD = "getLinkFailureCount";
        Trace.methodBegin(this, METHOD);

        if (this.linkFailureCount == null) {
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return this.linkFailureCount;
    }

    /**
     * Gets the number of link down errors.
     * @return the number of link down errors.
     */
    public BigInteger getLinkDownCount() {
        String METHOD = "getLinkDownCount";
        Trace.methodBegin(this, METHOD);

        if (this.linkDownCount == null) {
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return this.linkDownCount;
    }

    /**
     * Returns the number of primitive sequence errors.
     * @return the number of primitive sequence errors.
     */
    public BigInteger getPrimSeqProtoErrorCount() {
        String METHOD = "getPrimSeqProtoErrorCount";
        Trace.methodBegin(this, METHOD);

        if (this.primSeqProtoErrorCount == null) {
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return primSeqProtoErrorCount;
    }

    /**
     * Returns the number cyclical redundancy check errors.
     * @return the number of CRC errors.
     */
    public BigInteger getCRCErrors() {
        String METHOD = "getCRCErrors";
        Trace.methodBegin(this, METHOD);

        if (this.crcErrors == null) {
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return this.crcErrors;
    }

    /**
     * Returns the number of invalid transmission words.
     * @return the number of invalid transmission words.
     */
    public BigInteger getInvalidTransWords() {
        String METHOD = "getInvalidTransWords";
        Trace.methodBegin(this, METHOD);

        if (this.invalidTransWords == null) {
            this.getAssociatedStatisticsImpl();
        }

        Trace.methodEnd(this, METHOD);

        return this.invalidTransWords;
    }


    // Compound Methods

    protected abstract ArrayList getAssociatedInitiatorsImpl()
        throws ConfigMgmtException;

    /**
     * Gets the initiators associated with this port.
     * @throws ConfigMgmtException if the initiators could not be retrieved
     * @return the associated initiators
     */
    public ArrayList getAssociatedInitiators() throws ConfigMgmtException {
        String METHOD = "getAssociatedInitiators";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);

        // Tracing ends before the work runs, so an exception from the subclass shows up after the
        // end trace.
        return this.getAssociatedInitiatorsImpl();
    }

}
