/*
 * Holds one process-wide OID database. getMibStorage creates the single instance lazily under the
 * class lock, and addOidTable registers a table in it after removing any earlier registration of
 * that table.
 */
package com.sun.jade.device.protocol.snmp;

import com.sun.jade.util.log.Report;
import com.sun.jdmk.snmp.SnmpOidDatabaseSupport;
import com.sun.jdmk.snmp.SnmpOidTableSupport;

import javax.management.snmp.SnmpStatusException;

/**
 * This class is designed to keep the Oids of all MIBs used by a Jade application.
 */

public class MibRepository extends SnmpOidDatabaseSupport {
    private static MibRepository mib_repository = null;
    private static final String LOG_TAG = "MIB";
    
    public static final String sccs_id = "@(#)MibRepository.java	1.2 10/22/02 SMI";

    private MibRepository() {
    }
            
    public static synchronized MibRepository getMibStorage() {
        if(mib_repository == null) {
            mib_repository = new MibRepository();
        }
        return mib_repository;
    }
    
    public void addOidTable(SnmpOidTableSupport oidTable) {
        try {
            mib_repository.remove(oidTable);
            mib_repository.add(oidTable);
        } catch (SnmpStatusException ex) {
            Report.debug.log("MIB", "Added MIB " + oidTable);
            mib_repository.add(oidTable);
        }
    }
}
