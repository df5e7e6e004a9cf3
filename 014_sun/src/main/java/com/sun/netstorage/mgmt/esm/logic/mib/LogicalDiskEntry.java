package com.sun.netstorage.mgmt.esm.logic.mib;

import com.sun.jdmk.snmp.agent.SnmpMib;

import javax.management.snmp.SnmpStatusException;

/**
 * A row of the logical disk table: a data path from a host to a logical
 * disk, and whether it is available.
 */
public class LogicalDiskEntry {

    protected Integer LdIndex = new Integer(0);
    protected String LdHostname = "";
    protected String LdIdentifier = "";
    protected String LdLogicalPath = "";
    protected EnumLdAvailability LdAvailability = new EnumLdAvailability(2);

    public LogicalDiskEntry(SnmpMib myMib) {
    }

    public Integer getLdIndex() throws SnmpStatusException {
        return LdIndex;
    }

    public String getLdHostname() throws SnmpStatusException {
        return LdHostname;
    }

    public String getLdIdentifier() throws SnmpStatusException {
        return LdIdentifier;
    }

    public String getLdLogicalPath() throws SnmpStatusException {
        return LdLogicalPath;
    }

    public EnumLdAvailability getLdAvailability() throws SnmpStatusException {
        return LdAvailability;
    }
}
