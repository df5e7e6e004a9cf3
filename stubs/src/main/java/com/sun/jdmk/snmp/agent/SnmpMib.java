/*
 * Replacement for the SNMP toolkit's MIB base class (com.sun.jdmk.snmp.agent): a small stand-in
 * written from its callers. The parts name it only as the type of the MIB that their generated
 * MIB classes (package com.sun.netstorage.mgmt.esm.logic.mib, not in the parts) extend, so it
 * has no members of its own.
 */
package com.sun.jdmk.snmp.agent;

/**
 * An SNMP MIB served by an agent.
 */
public abstract class SnmpMib {
}
