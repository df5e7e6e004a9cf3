package com.sun.jade.apps.persistence.service;

import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.event.Alarm;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.log.Report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 *
 *  Class provides a means for building persistence interfaces for any type. Supplies basic
 *  functionality and provides connectivity to the persistence store.
 */
public abstract class GenericPersistenceImpl
    implements GenericPersistence {

    /**
     * Does no work. Every storage call goes through static helpers, so an instance holds no
     * connection.
     */
    protected GenericPersistenceImpl() throws ConnectionException {
    }

    /**
     * Stores the event in the persistent store.
     */
    public synchronized void storeEvent(NSMEvent event)
	throws DataAlreadyExistsException, ConnectionException {
	// Synchronized on the instance, so stores through one object happen one at a time. Stores
	// through other instances, or other operations, are not held back by this lock.
	NSMEventHelper.storeEvent(event);
    }

    /**
     * Updates the 'event' in the persistent store.
     */
    public void updateEvent(NSMEvent event)
	throws ConnectionException {
	NSMEventHelper.updateEvent(event);
    }

    /**
     * Updates the 'event's that have been correlated in the persistent store.
     */
    public void updateCorrelatedEvents(NSMEvent event)
	throws ConnectionException {
	NSMEventHelper.updateCorrelatedEvents(event);
    }

    /**
     * Returns all the events (newest first) for the type of alarm specified. If <i>ackStatus</i>
     * is 'ALL' then all the events for the category in question will be returned, else it'll be
     * either all the ack'd events (<i>IS_ACK</i>) or all the not-ack'd events (<i>NOT_ACK</i>).
     */
    public Iterator retrieveEvents(int ackStatus)
	throws ConnectionException {
	// Passes ALL for both category and zone, so only ackStatus narrows the result.
	return NSMEventHelper.retrieveEvents(ALL, ALL, ackStatus);
    }

    /**
     * Returns all the events (newest first) for the given subject. If <i>ackStatus</i>
     * is 'ALL' then all the events for the category in question will be returned, else it'll be
     * either all the ack'd events (<i>IS_ACK</i>) or all the not-ack'd events (<i>NOT_ACK</i>).
     */
    public Iterator retrieveEventsBySubject(String subj, int ackStatus)
	throws ConnectionException {
	return NSMEventHelper.retrieveEventsBySubject(subj, ackStatus);
    }

    /**
     * Returns all the events (newest first) according to the subject specified. By specifying fully
     * qualified subject information you'll only receive 'event's for that sub-system. However, one
     * word of caution, as the 'subject' grows more specific, it starts to approach 'retrieveEvent'
     * in functionality. For example, specifying all the infomation specific to a single 'event' will
     * result in returning information about just 'event's that contain that information....
     */
    public Iterator retrieveEvents(String subj, String sys_sub, int category, int ackStatus)
	throws ConnectionException {
	return NSMEventHelper.retrieveEvents(subj, sys_sub, category, ackStatus);
    }

    public Iterator retrieveEventsByTopic(String topic, int ackStatus)
	throws ConnectionException {
	return NSMEventHelper.retrieveEventsByTopic(topic, ackStatus);
    }

    public Iterator retrieveEventsBySystemType(String sysType, int ackStatus)
	throws ConnectionException {
	// Uses ALL for category and zone so that this short form matches the interface's two-argument
	// meaning.
	return NSMEventHelper.retrieveEventsBySystemType(sysType, ALL, ALL, ackStatus);
    }

    public Iterator retrieveEventsBySystemName(String sysType, String sysName, int ackStatus)
	throws ConnectionException {
	return NSMEventHelper.retrieveEventsBySystemName(sysType, sysName, ALL, ALL, ackStatus);
    }

    public Iterator retrieveEventsBySystemDevice(String sysType, String sysName, String sysDevice, int ackStatus)
	throws ConnectionException {
	return NSMEventHelper.retrieveEventsBySystemDevice(sysType, sysName, sysDevice, ALL, ALL, ackStatus);
    }

    /**
     * Returns the complete event associated w/ 'id'.
     */
    public NSMEvent retrieveEventByID(String id)
	throws NoDataFoundException, ConnectionException {
	return NSMEventHelper.retrieveEventByID(id);
    }

    /**
     * Returns the reduced alarm representation of the event associated w/ 'id'.
     */
    public Alarm retrieveAlarmByID(String id)
	throws NoDataFoundException, ConnectionException {
	return NSMEventHelper.retrieveAlarmByID(id);
    }
	
    /**
     * Remove the specified alarm which has the passed identifier. Allows alarms to be removed 
     * completely from the persistent store, or simply marked as deleted. In both cases 
     * ACKNOWLEDGING the alarm won't be necessary.
     */
    public void removeEventByID(String id, int delete)
	throws NoDataFoundException, ConnectionException {
	NSMEventHelper.removeEventByID(id, delete);
    }

    /**
     * Updates ONLY the alarm components of the passed <i>alarm</i> representation.
     */
    public void updateAlarm(Alarm alarm)
	throws ConnectionException {
	NSMEventHelper.updateAlarm(alarm);
    }
	
    /**
     * Returns an Iterator which may be used to access all the current
     * alarms contained in the persistent store. This allows you to manipulate the
     * result set efficiently without having to create full blown Objects to look at the data.
     */
    public Iterator retrieveAlarmSummary()
	throws ConnectionException {
	return NSMEventHelper.retrieveAlarmSummary();
    }

    /**
     * Returns the number of 'event's which fit the criteria specified. 
     * 
     * @return The number of matching 'event's.
     */
    public int retrieveNbrEventsBySystemName(String subj, String sys_sub, int category, int zone,
					     int ackStatus)
	throws ConnectionException {
	// The long count is cast to int, so counts above Integer.MAX_VALUE wrap. For example,
	// 2,147,483,648 becomes -2,147,483,648.
	return (int)NSMEventHelper.countEventsBySystemName(subj, sys_sub, category, zone, ackStatus);
    }

    /**
     * Returns the number of 'event's which fit the criteria specified. 
     * 
     * @return The number of matching 'event's.
     */
    public int retrieveNbrEventsBySystemDevice(String subj, String sys_sub, String device, 
					       int category, int zone, int ackStatus)
	throws ConnectionException {
	// Same long-to-int cast as above, with the same wrap past Integer.MAX_VALUE.
	return (int)NSMEventHelper.countEventsBySystemDevice(subj, sys_sub, device, category, zone, ackStatus);
    }

    /**
     * Returns the last received event for the sub-system specified. If the category
     * is 'ALL', then the last 'event' received for the sub-system will be the result
     * of this method. The last event received for 'alarm' category or 'non alarm' category 
     * is returned by selecting the appropriate constant. 
     * 
     * @param category The types of events which are to be considered in the selection process.
     * @return An NSMEvent or Alarm which contains any 'event' or 'alarm' which has been received
     *		for the sub-system specified.
     */
    public Object retrieveLastEventBySystemName(String subj, String sys_sub, int category, 
					      int zone, int ackStatus)
	throws ConnectionException {
	return NSMEventHelper.retrieveLastEventBySystemName(subj, sys_sub, category, 
							    zone, ackStatus);
    }

    /**
     * Returns the last received event for the sub-system specified. If the category
     * is 'ALL', then the last 'event' received for the sub-system will be the result
     * of this method. The last event received for 'alarm' category or 'non alarm' category 
     * is returned by selecting the appropriate constant. 
     * 
     * @param category The types of events which are to be considered in the selection process.
     * @return An NSMEvent or Alarm which contains any 'event' or 'alarm' which has been received
     *		for the sub-system specified.
     */
    public Object retrieveLastEventBySystemDevice(String subj, String sys_sub, String dvc_sub, 
						int category, int zone, int ackStatus)
	throws ConnectionException {
	return NSMEventHelper.retrieveLastEventBySystemDevice(subj, sys_sub, dvc_sub, 
							      category, zone, ackStatus);
    }

    /**
     * Returns a summary of the alarms stored in the persistence store.
     */
    public HashMap retrieveAlarmSummary(int alarmType, int category, boolean ownerless)
	throws ConnectionException {
	return NSMEventHelper.retrieveAlarmSummary(alarmType, category, ownerless);
    }

    /**
     * Method returns the ID of the specified MSE instance, storing the instance first
     * if it isn't known yet. The same ID is returned as long as the instance isn't
     * removed from the persistent store.
     */
    static synchronized int getMseID(ReferenceForMSE mse)
	throws ConnectionException {
	// A null reference is rejected before a connection is taken from the pool. It is logged and
	// thrown as IllegalArgumentException, not as ConnectionException.
	if (mse == null) {
	    String msg = "Unable to get reference to managed system element unique identifier.";
	    Report.error.log(msg);
	    throw new IllegalArgumentException(msg);
	}

	// Stays 0 only if nothing is assigned, which the paths below do not allow without throwing.
	int mseId = 0;
	// The connection is given back in the finally block on every path, including the SQLException
	// path.
	Connection dbcon = PersistenceService.getConnection();
	PreparedStatement smt = null;
	PreparedStatement xst = null;
	try {
	    // All six columns must match for an existing row to be reused. Any field that differs
	    // leads to a new row and a new mseID.
	    smt = dbcon.prepareStatement("SELECT mseID " +
							   "FROM ReferenceForMSE " +
							   "WHERE type = ? " +
							   "AND systemClassName = ? " +
							   "AND systemName = ? " +
							   "AND creationClassName = ? " +
							   "AND keyName = ? " +
							   "AND keyValue = ?");
	    smt.setInt(1, mse.getType());
	    smt.setString(2, mse.getSystemClassName());
	    smt.setString(3, mse.getSystemName());
	    smt.setString(4, mse.getCreationClassName());
	    smt.setString(5, mse.getKeyName());
	    smt.setString(6, mse.getKeyValue());
	    ResultSet rs = smt.executeQuery();

	    // We already know about this one....
	    if (rs.next()) {
		mseId = rs.getInt(1);
	    } else {
		// We need to store 'mse' in the DB so that we can
		// generate a reference for it....
		xst = dbcon.prepareStatement("INSERT INTO ReferenceForMSE" +
							       "(type, systemClassName, systemName, " +
							       "creationClassName, keyName, keyValue) " +
							       "VALUES(?, ?, ?, ?, ?, ?)");
		xst.setInt(1, mse.getType());
		xst.setString(2, mse.getSystemClassName());
		xst.setString(3, mse.getSystemName());
		xst.setString(4, mse.getCreationClassName());
		xst.setString(5, mse.getKeyName());
		xst.setString(6, mse.getKeyValue());
		xst.executeUpdate();
		// Committed before the second lookup so that the new row and its generated key are there
		// to be read.
		dbcon.commit();

		// The easiest way to get the new key is by
		// repeating the search....
		ResultSet nrs = smt.executeQuery();
		// Relies on the insert above having produced a matching row, so next() is expected to be
		// true.
		nrs.next();
		mseId = nrs.getInt(1);
	    }
	} catch (SQLException e) {
	    String msg = "Unable to retrieve managed system element unique identifier.";
	    Report.error.log(e, msg);
	    // Every SQL failure, whether on read, insert or commit, reaches callers as
	    // ConnectionException with the cause attached.
	    throw new ConnectionException(msg, e);
	} finally {
	    // Closing a statement also closes its result sets.
	    try {
		if (xst != null) {
		    xst.close();
		}
	    } catch (SQLException ignore) {
	    }
	    try {
		if (smt != null) {
		    smt.close();
		}
	    } catch (SQLException ignore) {
	    }
	    ConnectionPool.returnConnection(dbcon);
	}

	return mseId;
    }


    /**
     * Method returns a CIMObjectPath built from the passed 'subject'.
     */
    public static CIMObjectPath parseToCIMObjectPath(String subj) {
	try {
	    int colon = subj.indexOf(':');
	    int dot = subj.indexOf('.');

	    String type = null;
	    // With no colon, or one at index 0, the type stays null and the path is built without a
	    // class name.
	    if (colon > 0) {
		// If there is a colon but no dot, substring throws here. The catch at the end turns that
		// into IllegalArgumentException.
		type = subj.substring(colon + 1, dot);
	    }
	    CIMObjectPath cop = new CIMObjectPath(type);

	    // Drops the final character of subj. The subject must therefore end with one character
	    // that is not part of the last value.
	    String rest = subj.substring(dot + 1, subj.length() - 1);
	    int comma = rest.indexOf(",");
	    int equal = rest.indexOf("=");
	    while (equal != -1) {
		String keyPairValues = null;
		if (comma != -1) {
		    keyPairValues = rest.substring(0, comma);
		} else {
		    keyPairValues = rest;
		    // This is the last pair. Setting comma so that comma + 1 equals rest.length() empties
		    // rest, which ends the loop.
		    comma = rest.length() - 1;
		}

		// Need to account for compound keys that contain commas....
		while (keyPairValues.indexOf("=\\\"") != -1
		       && keyPairValues.indexOf("\\\"") == keyPairValues.lastIndexOf("\\\"")) {
		    int nComma = rest.substring(comma + 1).indexOf(",");
		    if (nComma != -1) {
			// This really is the end of the comma....
			comma += nComma + 1;
			keyPairValues = rest.substring(0, comma);
		    } else {
			// Superfluous comma!
			comma = rest.length() - 1;
			keyPairValues = rest;
			break;
		    }
		}

		// Each pair must hold a \" before and after its value. Otherwise ex is -1 and the
		// substring below throws, which fails the whole parse.
		int ex = keyPairValues.indexOf("\\\"");
		int ex1 = keyPairValues.lastIndexOf("\\\"");

		keyPairValues = keyPairValues.substring(0, ex) + keyPairValues.substring(ex + 2, ex1);

		String key = keyPairValues.substring(0, keyPairValues.indexOf("="));
		String value = keyPairValues.substring(keyPairValues.indexOf("=") + 1);
		cop.addKey(key, new CIMValue(value, new CIMDataType(CIMDataType.STRING)));

		rest = rest.substring(comma + 1);
		comma = rest.indexOf(",");
		equal = rest.indexOf("=");
	    }

	    return cop;
	} catch (Exception e) {
	    String msg = "Unable to determine CIMObjectPath/ReferenceForMSE given event subject string.";
	    Report.error.log(e, msg);
	    throw new IllegalArgumentException(msg + "\n" + e.toString());
	}
    }

}


// End of GenericPersistenceImpl.java
