/*
 * Base class for the predicates TransactionImpl places after WHERE. Subclasses return SQL text
 * from getFilterString and use the package-level asSqlString overloads to turn Java values into
 * SQL literals. The primitive overloads box their argument and delegate to the object overloads.
 */
package com.sun.netstorage.mgmt.component.model.query;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.util.Date;

/**
 *  The base  for filter definitions
 */
public abstract class Filter
{

    public abstract String getFilterString();

    static String asSqlString(Number value)
    {
        // A null Number throws NullPointerException here.
        return value.toString();
    }

    static String asSqlString(String value) {
        return CIMString.toSQLString(new CIMString(value));
    }

     static String asSqlString(Character value) {
	// A quote character becomes '''' so the literal holds one quote. Any other character is
	// wrapped as 'c'.
	return value.charValue() == '\'' ? "''''" : "'" + value + "'";
     }

     static String asSqlString(Boolean value)
     {
	 // true becomes 1 and false becomes 0.
	 return "" + (value.booleanValue() ? 1 : 0);
     }

     static String asSqlString(Date date)
     {
	 // A Date is compared as its millisecond count from getTime.
	 return asSqlString(new Long(date.getTime()));
     }

     static String asSqlString(int value)
     {
	 return asSqlString(new Integer(value));
     }

     static String asSqlString(char value)
     {
	 return asSqlString(new Character(value));
     }

     static String asSqlString(boolean value)
     {
	 return asSqlString(new Boolean(value));
     }
     static final String sccs_id = "@(#)Filter.java 1.5   02/02/25 SMI";
}
