/*
 * Names the modes Generic_Mibsnmp compares, ignoring case, to choose hex or decimal output.
 */
package com.sun.jade.device.protocol.snmp;

public class HexValueMode {
    public static final String DECIMAL = "Decimal";
    public static final String HEX = "Hex";
    
    public static final String sccs_id = "@(#)HexValueMode.java	1.2 09/02/02 SMI";

}
