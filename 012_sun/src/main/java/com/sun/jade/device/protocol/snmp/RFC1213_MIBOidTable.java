package com.sun.jade.device.protocol.snmp;

import com.sun.jdmk.snmp.SnmpOidTableSupport;

import java.io.Serializable;

import javax.management.snmp.SnmpOidRecord;

/**
 * Maps the names of the system group of the standard MIB-II (RFC 1213) to their OIDs and SNMP
 * types, so the SNMP code can ask for "sysDescr.0" instead of dotted numbers.
 */
public class RFC1213_MIBOidTable extends SnmpOidTableSupport implements Serializable {

	public RFC1213_MIBOidTable () {
		super ("RFC1213_MIB");
		loadMib(varList);
	}

	/**
	 * Each record holds a variable name, its full OID and a type letter code, as in the other
	 * MIB tables: S string, OI object identifier, T time ticks.
	 */
	static SnmpOidRecord varList[] = {
		new SnmpOidRecord("sysDescr","1.3.6.1.2.1.1.1", "S"),
		new SnmpOidRecord("sysObjectID","1.3.6.1.2.1.1.2", "OI"),
		new SnmpOidRecord("sysUpTime","1.3.6.1.2.1.1.3", "T"),
		new SnmpOidRecord("sysContact","1.3.6.1.2.1.1.4", "S"),
		new SnmpOidRecord("sysName","1.3.6.1.2.1.1.5", "S"),
		new SnmpOidRecord("sysLocation","1.3.6.1.2.1.1.6", "S")
	};
}
