/*
 * Static helpers that convert between CIM wrapper types and the primitives or Timestamps stored in
 * database columns, and that build SQL text with ? placeholders for prepared statements. Absent
 * values map to 0, -1 or null, and callers bind parameters in the order the built text lists them.
 */
package com.sun.jade.apps.persistence.service;

import java.math.BigInteger;
import java.sql.Timestamp;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

public class CIMTableUtil {

    private CIMTableUtil(){
    }

    /**
     * 1 gives true, 0 gives false, and any other value, such as the -1 stored for null, gives
     * null.
     */
    public static Boolean convertToBoolean(short s) {
	if (s == 1) {
	    return new Boolean("true");
	} else if (s == 0) {
	    return new Boolean("false");
	} else {
	    return null;
	}
    }

    /**
     * Null is stored as -1 so that it round-trips back to null through convertToBoolean.
     */
    public static short convertFromBoolean(Boolean b) {
	if (b == null) {
	    return -1;
	}
	if (b.booleanValue() == true) {
	    return 1;
	} else {
	    return 0;
	}
    }

    public static CIMDateTime convertToCIMDateTime(Timestamp ts) {
	if (ts == null) {
	    return null;
	} else {
	    return new CIMDateTime(ts);
	}
    }
    
    /**
     * Goes through the Calendar to epoch milliseconds.
     */
    public static Timestamp convertFromCIMDateTime(CIMDateTime date) {
	if (date == null) {
	    return null;
	} else {
	    return new Timestamp(date.getCalendar().getTime().getTime());
	}
    }

    public static UnsignedInt8 convertToUnsignedInt8(short s) {
        return new UnsignedInt8(s);
    }

    /**
     * Null reads as 0, the same as a stored zero; the wider readers below do likewise.
     */
    public static short convertFromUnsignedInt8(UnsignedInt8 ui8) {
        if (ui8 == null) return 0;
        return ui8.shortValue();
    }

    public static UnsignedInt16 convertToUnsignedInt16(short s) {
        return new UnsignedInt16(s);
    }

    public static short convertFromUnsignedInt16(UnsignedInt16 ui16) {
        if (ui16 == null) return 0;
        return ui16.shortValue();
    }

    public static UnsignedInt32 convertToUnsignedInt32(int i) {
        return new UnsignedInt32(i);
    }

    public static int convertFromUnsignedInt32(UnsignedInt32 ui32) {
        if (ui32 == null) return 0;
        return ui32.intValue();
    }

    public static UnsignedInt64 convertToUnsignedInt64(long l) {        
	return new UnsignedInt64(new BigInteger(String.valueOf(l)));
    }

    public static long convertFromUnsignedInt64(UnsignedInt64 ui32) {
        if (ui32 == null) return 0;
        return ui32.longValue();
    }

    /**
     * Keys {a, b} give "SELECT id FROM t WHERE a = ? AND b = ? "; keys must be non-empty for the
     * delete to strip just the last "AND ".
     */
    public static String getExistsSelectStmt(String tableName, String[] keys){
	StringBuffer sb = new StringBuffer( "SELECT id FROM ");
	sb.append(tableName);
	sb.append(" WHERE ");
	for (int i = 0; i < keys.length; i++){
	    sb.append(keys[i]+" = ? AND ");
	}
	sb.delete(sb.length()-4, sb.length());

	return sb.toString();
    }

    /**
     * Keys {a, b} give "UPDATE t SET modifiedTS = ?, a = ?, b = ? WHERE id = ?", so the timestamp
     * binds first and the id last.
     */
    public static String getUpdateStmt(String tableName, String[] keys, String[] values){
	StringBuffer sb = new StringBuffer( "UPDATE ");
	sb.append(tableName);
	sb.append(" SET ");
	sb.append("modifiedTS = ?, ");
	for (int i = 0; i < keys.length; i++){
	    sb.append(keys[i]);
	    sb.append(" = ?, ");
	}
	sb.delete(sb.length()-2, sb.length());

	sb.append(" WHERE id = ?");
	return sb.toString();
    }

    /**
     * Values {a, b} give "INSERT INTO t(id, modifiedTS, a, b) VALUES(getUniqueID(), ?, ?, ?)": the
     * database fills id, and the length + 1 placeholders bind modifiedTS and then each value.
     */
    public static String getInsertStmt(String tableName, String[] values){
	StringBuffer sb = new StringBuffer( "INSERT INTO " );
	sb.append(tableName);
	sb.append("(id, modifiedTS, ");
	for (int i = 0; i < values.length; i++){
	    sb.append(values[i]);
	    if (i != values.length-1) 
		sb.append(", ");
	    else sb.append(")");
	}
	sb.append(" VALUES(getUniqueID(), ");

	for (int i = 0; i < values.length+1; i++)
	    sb.append("?, ");
	sb.delete(sb.length()-2, sb.length());
	sb.append(")");
	return sb.toString();
    }

    /**
     * ColNames {x, y} with keys {k} give "SELECT x, y FROM t WHERE k = ? "; both arrays must be
     * non-empty.
     */
    public static String getSelectStmt(String tableName, String[] colNames, String[] keys){
        StringBuffer sb = new StringBuffer( "SELECT " );
        for (int i = 0; i < colNames.length; i++){
            sb.append(colNames[i]);
            sb.append(", ");
        }
        sb.delete(sb.length()-2, sb.length());

        sb.append(" FROM ");
        sb.append(tableName);
        sb.append(" WHERE ");

        for (int i = 0; i < keys.length; i++){
            sb.append(keys[i]+" = ? AND ");
        }
        sb.delete(sb.length()-4, sb.length());
        return sb.toString();
    }

}
