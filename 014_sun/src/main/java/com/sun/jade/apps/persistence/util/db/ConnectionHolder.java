package com.sun.jade.apps.persistence.util.db;

import java.sql.Connection;
import java.util.Date;
import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

/**
 * Container class for a connection.  Holds information about if the
 * connection is in use, when it was checked out and by whom.
 */
public class ConnectionHolder
{
    /**
     * Never null once constructed; the constructor rejects a null connection, so checkIn can call
     * equals on it directly.
     */
    private Connection conn;
    private String     owner;
    /**
     * -1 marks "not checked out"; toString prints it raw instead of as a date.
     */
    private long checkOutTime = -1;
    private boolean checkedOut = false;

    protected static TraceFacility.TraceOut outTrace = ConnectionPool.getOutTrace();
    private static final String CLASSNAME = "ConnectionHolder";

    private static final String sccs_id = "@(#)ConnectionHolder.java 1.5 03/10/21 SMI";

    public ConnectionHolder(Connection conn)
    {
	if ( conn == null )
	{
	    throw new IllegalArgumentException("conn==null");
	}
	this.conn=conn;
    }

    public long getCheckOutTime()
    {
	return checkOutTime;
    }

    
    public String getOwner()
    {
	return owner;
    }
    
    protected Connection getConnection()
    {
	return conn;
    }
    
    /**
     * @return Returns the connection if the connection is checked
     * out and null if it is in use.
     */   
    public synchronized Connection checkOut(String owner)
    {
	// Synchronized, so two callers cannot both see the holder free and take the same connection.
	if ( !checkedOut )
	{
	    checkedOut=true;
	    checkOutTime = System.currentTimeMillis();
	    this.owner = owner;
	    return conn;
	}
	return null;
    }
 
    /** 
     * Checks in the connection if connection matches the one in the holder
     * 
     * @return Returns true if connection matches and false if the connection 
     * does not match.
     */ 
    public synchronized boolean checkIn(Connection conn2)
    {
	if ( conn.equals(conn2) )
	{
	    final long heldTime = System.currentTimeMillis() - checkOutTime;

	    // Only holds longer than 3000 ms are traced, to flag connections kept out too long.
	    if( outTrace.on() && heldTime > 3000)
	    {
		outTrace.trace(Level.FINE, CLASSNAME, "checkIn()",
						   this.toString());
	    }

	    // Resets every field checkOut set, so the holder reads as free again.
	    checkedOut = false;
	    checkOutTime = -1;
	    owner = null;
	    return true;
	}
	
	if( outTrace.on())
	{outTrace.trace(Level.FINE, CLASSNAME, "checkIn()", 
	      "this connection was checked out by a different user: \n" + this.toString());
	  }
	return false;
    }
    
    public synchronized boolean isCheckedOut()
    {
	return checkedOut;
    }

    public String toString()
    {
	StringBuffer buff = new StringBuffer();

	buff.append("ConnectionHolder{");
	buff.append("connection=");
	buff.append(conn);
	buff.append(", checkedOut=");
	buff.append(checkedOut);
	buff.append(", owner=");
	buff.append(owner);
	buff.append(", checkOutTime=");
	buff.append( (checkOutTime == -1) ? 
		     ""+checkOutTime : 
		     ""+new Date(checkOutTime) );
	buff.append("}\n");
       
	return buff.toString();
    }
}
