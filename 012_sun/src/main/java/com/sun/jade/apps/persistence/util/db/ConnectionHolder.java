package com.sun.jade.apps.persistence.util.db;

import java.sql.Connection;
import java.util.Date;
import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

/**
 * Use this class to encapsulate a jdbc connection.
 * for each connection there is an owner, so every time
 * a connection is check out then it is given to an owner.
 * It can only be checked in with the connection it holds.
 * This class also provides some other useful information abough the connection.
 * For example: time for which it was out of the pool, current owner.
 *
 */
public class ConnectionHolder {
    /**
     * Never null after construction; the constructor rejects null.
     */
    private Connection conn=null;
    private String owner=null;
    /**
     * -1 means not checked out; checkIn resets it to this value.
     */
    private long checkOutTime=-1;
    private boolean checkedOut=false;
    protected static TraceFacility.TraceOut outTrace =
        ConnectionPool.getOutTrace();
    private static final String CLASSNAME ="ConnectionHolder";
    private static final String sccs_id = "@(#)ConnectionHolder.java 1.4 03/06/06 SMI";
    
    /** Creates a new instance of ConnectionHolder */
    public ConnectionHolder(Connection c) {
        if(c==null)throw new IllegalArgumentException("conn==null");
        this.conn=c;
    }
    
    /**
     * gets the time the connection was checked out.
     * @return: number indicates the time connection checked out, otherwise
     * it returns -1.
     */
    public long getCheckOutTime(){
        return checkOutTime;
    }
    
    /**
     * gets the opaque owner string which is the entity which currently
     * possesses the connection.
     */
    public String getOwner(){
        return owner;
    }
    
    /**
     * gets the Connection class this object holds.
     */
    protected Connection getConnection(){
        return conn;
    }
    
    /**
     * checks out the connection, given to opaque string as an owner.
     * if connection is already checked out then does nothing and returns null.
     * @return: the connection if check out done properly, null otherwise.
     */
    public synchronized Connection checkOut(String owner){
        if(!checkedOut){
            checkedOut=true;
            checkOutTime=System.currentTimeMillis();
            this.owner=owner;
            return conn;
        }
        // A second checkout returns null rather than the connection; callers must test for it.
        if (outTrace.on())
            outTrace.trace(Level.FINE, CLASSNAME, "checkOut()",
                "this is connection is already checked out : \n"+toString());
        return null;
    }
    
    /**
     * checks in the connection.
     * if the given connection is not the one this object holds, it does nothing
     * and return false.
     * @param c: the connection to check in.
     * @return: true if check in done properly, false otherwise.
     */
    public synchronized boolean checkIn(Connection c){
        // Matches only the held connection; an owner check is not made, so any caller holding that
        // connection can check it in.
        if(conn.equals(c)){
            long diff =System.currentTimeMillis() - checkOutTime;
            if (outTrace.on()){
                outTrace.trace(
                    Level.FINE, CLASSNAME, "checkIn()", "was checked out for "+diff+"mSec");
                // Holds kept longer than 100 ms also log the full holder state.
                if(diff>100)
                    outTrace.trace(Level.FINE, CLASSNAME, "checkIn()", toString());
            }
            checkedOut=false;
            checkOutTime=-1;
            owner=null;
            return true;
        }
        if (outTrace.on())
            outTrace.trace(Level.FINE, CLASSNAME, "checkIn()",
                "this is connection was checked out by a different user: \n"+toString());
        return false;
    }       
    
    /**
     * checks if the connection is already checked out.
     */
    public synchronized boolean isCheckedOut(){
        return checkedOut;
    }
    
    public String toString(){
        StringBuffer buf=new StringBuffer();
        buf.append("ConnectionHolder{");
        buf.append("connection=");
        buf.append(conn);
        buf.append(", checkedOut=");
        buf.append(checkedOut);
        buf.append(", owner=");
        buf.append(owner);
        buf.append(", checkOutTime=");
        // -1 prints as the number, any real time as a readable date.
        buf.append((checkOutTime==-1)?(""+checkOutTime):(""+new Date(checkOutTime)));
        buf.append("}\n");
        return buf.toString();
    }
}
