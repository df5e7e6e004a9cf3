/*
 * Stores, updates, deletes and queries events and alarms in the NSMEvent, NSMEventRelatedInfo and
 * Alarm tables over JDBC, borrowing connections from PersistenceService and returning them in
 * finally blocks. Single-row writes such as storeEvent and removeEventByID check for the row
 * before changing anything. Reads assemble SQL text from fragments, bind the ? placeholders as
 * strings through prepare, and map rows to NSMEvent or Alarm objects in createEvents and
 * createAlarms. Filters by system type, system name or device first fetch matching subjects from
 * ManagedElementSubjectLookup, then bind those subjects ahead of any topic patterns, so parameter
 * order must follow placeholder order in the text.
 */
package com.sun.jade.apps.persistence.service;

import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.event.Alarm;
import com.sun.jade.event.AlarmSummary;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.EventData;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.util.jini.BaseServiceFinder;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.asset.api.ContainmentHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolver;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.rmi.registry.LocateRegistry;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/* This class acts as the bridge between the PersistenceService class and  * its object helpers and the database tables where the data is stored  */
class NSMEventHelper {
  /**
   * Identity type used to build the subject identity in storeEvent and to normalise the parent
   * identity returned by the containment lookup, so that parent and subject can be compared for
   * equality.
   */
  private static final IdentityType UID_TYPE = IdentityType.COP;
  private static final String LOC_RESOURCE = "com.sun.netstorage.mgmt.esm.logic.event.api.Event";

  /**
   * Value to pass in to a getAlarms method when selecting all quantities
   */
  public static final int ALL = -1;

  /**
   * The database value for isAcked is true
   */
  public static final int IS_ACK = 1;

  /**
   * The database value for isAcked is false
   */
  public static final int NOT_ACK = 2;

  /**
   * The databse value for isCleared is true
   */
  public static final int IS_CLEARED = 1;

  /**
   * The database value for IsCleared is false
   */
  public static final int NOT_CLEARED = 2;

  /**
   * Non-alarm events that are in the database
   */
  public static final int NON_ALARM_EVENTS = 2;

  /**
   * Alarm events that are in the database
   */
  public static final int ALARM_EVENTS = 3;

  /**
   * Table names used by the write and by-ID paths; many query builders below spell "Alarm" and
   * "NSMEvent" as literals instead, so renaming a table means changing both these constants and
   * those literals.
   */
  protected static final String EVENT_TABLE = "NSMEvent";
  protected static final String EVENT_RELATED_TABLE = "NSMEventRelatedInfo";
  protected static final String ALARM_TABLE = "Alarm";
  /**
   * Resolver cache filled by getIdentityResolver; it stays null after a failed lookup, so the next
   * call attempts the lookup again.
   */
  private static IdentityResolver _idResolver = null;

  /**
   * Column list for the NSMEvent insert in storeEvent; its order must match the eleven
   * placeholders there and the setter positions 1 to 11, from eventID through payload.
   */
  protected static final String attrsClause =  " eventID, source, sourceSequenceNumber, sourceTime, type, topic, severity, subject, subjectTime, payloadType, payload";

  /**
   * Column list for the NSMEventRelatedInfo insert; its ten names line up with setter positions 1
   * to 10 in storeEvent, from eventID through subjectParentUID.
   */
  protected static final String attrsClause2 =  "eventID, subjectDisplayName, subjectParentDisplayName, subjectFlavor, subjectVendor, subjectModel, subjectParentFlavor, subjectParentVendor, subjectParentModel, subjectParentUID";

  /**
   * Returns the cached resolver or looks it up in an RMI registry under the package name of the
   * IdentityResolver interface. Being static synchronized, concurrent first calls perform the
   * lookup one at a time. Any Exception is logged and yields null, which storeEvent tolerates; an
   * Error such as the NoClassDefFoundError from loadClass is not caught here and propagates.
   */
  private static synchronized IdentityResolver getIdentityResolver() {
    if (_idResolver != null)
	return _idResolver;
    IdentityResolver resolver = null;
    try {
      Class resolverClass;

      // The interface Class is loaded once and kept in identityResolverClass; only its package
      // name is needed, as the registry key.
      if (identityResolverClass == null) {
        identityResolverClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver");
      }
      resolverClass = identityResolverClass;

      // With the standalone system property set, the registry is reached directly on the
      // configured RMI port; otherwise the shared RMIRegistryFacility instance performs the lookup
      // under the same key.
      if (System.getProperty("standalone") != null) {
        resolver = (IdentityResolver) LocateRegistry.getRegistry(
          Configuration.getRMIRegistryPort()).lookup(
          resolverClass.getPackage().getName());
      } else {
        resolver = (IdentityResolver)
          RMIRegistryFacility.Singleton.get().lookup(
            resolverClass.getPackage().getName());
      } // end else
    } catch (Exception e) {
      Report.error.log(e, "Exception while trying to lookup identity " +
                                                      "resolver.");
      resolver = null;
    }

    // Storing null here leaves the cache empty, so the != null check at the top lets the next
    // caller retry instead of reusing a failure.
    _idResolver = resolver;
    return _idResolver;
  }

  /**
   * Rejects a null event first, then a null or empty subject, then a null or empty eventID, in
   * that order; each case is logged and thrown as the unchecked IllegalArgumentException, before
   * any connection is borrowed.
   */
  private static void checkEventValidity(NSMEvent e) {
    if (e == null) {
      String errorMsg = "Unable to store event.  The NSMEvent "
                           + "attribute is null.";
      Report.error.log(errorMsg);
      throw new IllegalArgumentException(errorMsg);
    }

    String eventId = e.getEventID(), subject = e.getSubject();

    if (subject == null || subject.equals("")) {
      // Throw invalid argument exception; Can't store event without
	    // this information
      String errorMsg = "Unable to store event.  The NSMEvent.subject "
                    + "attribute is null or equals an empty string.";
      Report.error.log(errorMsg);
      throw new IllegalArgumentException(errorMsg);
    }

    if (eventId == null || eventId.equals("")) {
      String errorMsg = "Unable to store event the NSMEvent.eventID "
                          + "attribute is null or equals an empty string";
      Report.error.log(errorMsg);
      throw new IllegalArgumentException(errorMsg);
    }
  }

  /**
   * Persists a new event in three phases: a duplicate check on eventID, best-effort lookups of
   * display names and element types for the subject and its containing device, and one transaction
   * inserting the NSMEvent row and its NSMEventRelatedInfo row. Lookup failures only leave the
   * related columns NULL; a duplicate raises DataAlreadyExistsException and a database failure
   * raises ConnectionException. Being synchronized on the class, two storeEvent calls in this JVM
   * cannot interleave between the check and the insert.
   */
  synchronized static void storeEvent(NSMEvent e) throws DataAlreadyExistsException,
                                            ConnectionException {

	    // Check arguments to ensure non-null
	    checkEventValidity(e);
	    String eventID = e.getEventID();
	    // The stored subject has escape codes stripped, while the identity lookups below use the
	    // raw e.getSubject() value.
	    String subject = CIMBeanUtil.stripEscapeCodes(e.getSubject());
	    PreparedStatement ps = null;
	    ResultSet rs;

	    // Check to see if data for the event exists
	    Connection c = null;
	    try {
	      // The duplicate check runs on its own borrowed connection, which the finally below
	      // closes and hands back before any resolver lookups start.
	      c = PersistenceService.getConnection();

	      // check to see if data exists already
	      ps = c.prepareStatement("SELECT " +
	      "COUNT(*) from " +  EVENT_TABLE +	" WHERE eventID = ?");
	      ps.setString(1,  eventID);
	      rs = ps.executeQuery();

	      // COUNT(*) without GROUP BY yields exactly one row, so the result of next() is not
	      // tested before reading column 1.
	      rs.next();

	      // DataAlreadyExistsException is not an SQLException, so it passes the catch below
	      // unchanged; the finally still closes the statement and returns the connection.
	      if (rs.getInt(1) != 0) {
		String errorMsg = "Unable to store event.  Data exists for " +
				  "eventID " + eventID + ".";

		Report.error.log(errorMsg);
		throw new DataAlreadyExistsException(errorMsg);
	      }
	    } catch (SQLException se) {
		String errorMsg = "Unable to store event.  Unable to query to " +
				  "see if event already exists.";

		Report.error.log(se, errorMsg);
		throw new ConnectionException(errorMsg, se);
	    } finally {
		try {
		  if (ps != null) ps.close();
		} catch (SQLException se4) {
		  Report.error.log(se4, "Error closing statement.");
		}
		PersistenceService.returnConnection(c);
	    }

	    // Query source to store additional info for the existing alerts
	    Connection c2 = null;
	    // Subject identity of type COP, built from the unstripped subject; it feeds the
	    // display-name, containment and type lookups that follow.
	    Identity identity = new Identity(e.getSubject(), UID_TYPE);
	    Identity parentIdentity = null;
	    Identity subjectDisplayName = null;
	    Identity subjectParentDisplayName = null;
	    ElementType subjectType = null, subjectParentType = null;

	    // Everything in this block is best effort: a remote failure, an empty identifier array or
	    // a missing resolver all end in the catch, which logs at trace level and leaves every
	    // value not yet assigned as null.
	    try {
	      // A null resolver from a failed lookup makes the next line throw NullPointerException,
	      // which the catch absorbs. The display name is the first DISPLAY_NAME of the first
	      // alternate-identifier set; an empty array at either level throws
	      // ArrayIndexOutOfBoundsException, also absorbed.
	      IdentityResolver res = getIdentityResolver();

	      // Populate subjectDisplayName
	      subjectDisplayName = res.getAlternateIdentifiers(identity)[0].
                                 get(IdentityType.DISPLAY_NAME)[0];
	      // Populate subjectParentDisplayName
	      parentIdentity = ContainmentHelper.getDeviceContainedIn(identity);
	      if (parentIdentity != null) {
		// The parent is normalised to COP form so it can be compared with the subject identity;
		// when the two are equal the parent is cleared, so an element is not recorded as its own
		// parent and no parent type is looked up later.
		parentIdentity = res.getAlternateIdentifier(parentIdentity, UID_TYPE);
		if(!parentIdentity.equals(identity))
	          subjectParentDisplayName = res.getAlternateIdentifier(
	            parentIdentity, IdentityType.DISPLAY_NAME);
		else
			parentIdentity = null;
	      }
	    } catch (Exception ex ) {
	      Report.trace.log(ex,
		new StringBuffer().append("Exception while trying to retrieve ")
		  .append("subjectDisplayName or subjectParentDisplayName using ")
		  .append("subject ").append(e.getSubject())
		  .append(" will still attempt to persist event with these ")
		  .append("attributes null.").toString());
	    }

	    // populate subjectType
	    try {
	      // The type lookup sits in its own try, so a failure in the display-name block above does
	      // not prevent subjectType from being resolved, and a failure here does not undo those
	      // names.
	      subjectType = TypeResolver.getType(identity);
	    } catch (Exception ex) {
		Report.trace.log(ex,  new StringBuffer().append(
				    "Exception while trying to retrieve ")
				    .append("subjectType using ")
				    .append(UID_TYPE.getName()).append(" ")
				    .append(identity.getValue())
				    .append(" will still attempt to persist ")
				    .append("event with this attribute null.")
				    .toString());
	    }

	    // populate subjectParentUID and subjectParentType
	    if (parentIdentity != null) {
	      // Parent type is resolved only when a distinct parent survived the block above; its
	      // flavor, vendor and model later fill positions 7 to 9 of the related-info row.
	      try {
		subjectParentType = TypeResolver.getType(parentIdentity);
	      }
	      catch (Exception ex2) {
		Report.trace.log(ex2, new StringBuffer().append(
                              "Exception while trying to retrieve "
				      + "subjectParentType using "
				      + "subjectParentUID ")
				      .append(parentIdentity.getValue())
				      .append(" will still attempt to persist "
					+ "event with these attributes null.")
				      .toString());
	      }
	    }

            String sql = null;
	    try {
	      c2 = PersistenceService.getConnection();
	      // Auto-commit is switched off so the two inserts commit or roll back together; the
	      // finally restores it before the connection goes back to PersistenceService.
	      c2.setAutoCommit(false);

	      // Insert data into NSMEvent table
	      sql = "INSERT INTO " + EVENT_TABLE + " (" + attrsClause
	                              + ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

	      PreparedStatement ps2 = c2.prepareStatement(sql);
	      ps2.setString(1, eventID);
	      ps2.setString(2, e.getSource());
	      ps2.setLong(3, e.getSourceSequenceNumber());
	      // sourceTime is stored as an SQL timestamp, whereas subjectTime at position 9 is stored
	      // as a plain long; queries that compare subjectTime, such as removeEvents by date, work
	      // with that long form.
	      ps2.setTimestamp(4, new java.sql.Timestamp(e.getSourceTime()));
	      ps2.setString(5, e.getType());
	      ps2.setString(6, e.getTopic());
	      ps2.setInt(7, e.getSeverity());
	      ps2.setString(8, subject);
	      ps2.setLong(9, e.getSubjectTime());
	      ps2.setString(10, e.getPayloadType());

	      Object payload = e.getPayload();

	      // Only a String payload is stored; any other payload, including null, is written as SQL
	      // NULL, so a non-string payload reads back from createEvents as null.
	      if (payload instanceof String) {
		ps2.setString(11, (String) payload);
	      } else {
		ps2.setNull(11, Types.VARCHAR);
	      }

	      ps2.executeUpdate();
	      ps2.close();

	      // Populate NSMEventRelatedInfo table
	      sql = "INSERT INTO " + EVENT_RELATED_TABLE +
		" ("
		+ attrsClause2
		+ ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	      // Related-info row keyed by the same eventID; each optional lookup result is either
	      // written or replaced by a VARCHAR NULL, so all ten positions are bound before
	      // executeUpdate.
	      PreparedStatement ps3 = c2.prepareStatement(sql);

	      ps3.setString(1, eventID);

	      // Store subjectDisplayName, subjectFlavor, subjectVendor, and
	      // subjectModel
	      if (subjectDisplayName != null) {
		ps3.setString(2, subjectDisplayName.getValue());
	      }  else {
		ps3.setNull(2, Types.VARCHAR);
	      }

	      if (subjectParentDisplayName != null)   {
		ps3.setString(3, subjectParentDisplayName.getValue());
	      } else {
		ps3.setNull(3, Types.VARCHAR);
	      }

	      // Flavor, vendor and model all come from one ElementType, so positions 4 to 6 are either
	      // all set or all NULL, and likewise 7 to 9 for the parent.
	      if (subjectType != null) {
		ps3.setString(4, subjectType.getFlavor().getName());
		ps3.setString(5, subjectType.getVendor().getName());
		ps3.setString(6, subjectType.getModel().getName());

	      } else {
		ps3.setNull(4, Types.VARCHAR);
		ps3.setNull(5, Types.VARCHAR);
		ps3.setNull(6, Types.VARCHAR);
	      }

	      // Store subjectParentFlavor, subjectParentVendor, and
	      // subjectParentModel
	      if (subjectParentType != null) {
		ps3.setString(7, subjectParentType.getFlavor().getName());
		ps3.setString(8, subjectParentType.getVendor().getName());
		ps3.setString(9, subjectParentType.getModel().getName());
	      } else {
		ps3.setNull(7, Types.VARCHAR);
		ps3.setNull(8, Types.VARCHAR);
		ps3.setNull(9, Types.VARCHAR);
	      }

	      if (parentIdentity != null) {
		ps3.setString(10, parentIdentity.getValue());
	      } else {
		ps3.setNull(10, Types.VARCHAR);
	      }

	      ps3.executeUpdate();
	      ps3.close();
	      // Commit happens only after both inserts succeed, so this method does not leave an event
	      // row without its related-info row.
	      c2.commit();
	    }
	    catch (SQLException se) {
	      try {
		// Undoes a first insert that succeeded when the second one failed; the error message
		// carries the SQL text being executed, since sql holds the last statement assigned.
		if (c2 != null) c2.rollback();
	      } catch (SQLException se2) {
		Report.error.log(se2, "Error rolling back transaction.");
	      }

	      String errorMsg = new StringBuffer().append("Unable to store " +
				  "event.  Unable to insert event while " +
                                  "executing query ").append(sql).toString();

	      Report.error.log(se, errorMsg);
	      throw new ConnectionException(errorMsg, se);
	    } finally {
	      try {
	        // Auto-commit is restored even after a failure, so the connection goes back to
	        // PersistenceService in JDBC's default auto-commit mode.
	        if (c2 != null) c2.setAutoCommit(true);
	      } catch (SQLException se3) {
	        Report.error.log(se3, "Error calling setAutoCommit(true)");
	      }
	      PersistenceService.returnConnection(c2);
	    }
  }

  /**
   * Rewrites every stored attribute of an event, including correlated events and its localized
   * description, keyed by eventID. A missing row is not reported to the caller, while a database
   * error is logged and thrown as ConnectionException.
   */
  synchronized static void updateEvent(NSMEvent e) throws ConnectionException {
	    // Validation is the same as for storeEvent, so a null event or a blank subject or eventID
	    // is rejected before a connection is borrowed; unlike storeEvent, the stored subject is
	    // not stripped of escape codes.
	    checkEventValidity(e);
	    String eventID = e.getEventID();
	    String subject = e.getSubject();

	    Connection c = null;
	    try {
	      c = PersistenceService.getConnection();

	      // Determine if the update is for a Alarm Event or NSMEvent
	      String tableName = null;
	      if ((e.getTopic() != null) && (e.getTopic().startsWith(".alert"))) {
		tableName = ALARM_TABLE;
	      } else {
		tableName = EVENT_TABLE;
	      }

	      // The statement updates ALARM_TABLE; its fourteen SET columns take positions 1 to 14 in
	      // the order listed, and eventID fills the fifteenth placeholder in the WHERE clause.
	      PreparedStatement ps = c.prepareStatement("UPDATE " +
						ALARM_TABLE +
						" SET "
						+ " source = ?, "
						+ "sourceSequenceNumber = ?, "
						+ "sourceTime = ?, "
						+ " type = ?, "
						+ "topic = ?, "
						+ "severity = ?, "
						+ "correlatedEvents = ?, "
						+ " subject = ?, "
						+ "subjectTime = ?, "
						+ "payloadtype = ?, "
						+ "payload = ?, "
						+ " descriptionKey = ?, "
						+ "descriptionArgs = ?, "
						+ "descriptionDefault = ? "
						+ "  WHERE eventID = ?");
	      // ordinal arguments are switched and the position
	      // of the eventID reflect a new PrepareStatement format
	      ps.setString(15, eventID);
	      ps.setString(1, e.getSource());
	      ps.setLong(2,   e.getSourceSequenceNumber());
	      ps.setTimestamp(3, new java.sql.Timestamp(e.getSourceTime()));
	      ps.setString(4, e.getType());
	      ps.setString(5, e.getTopic());
	      ps.setInt(6, e.getSeverity());

	      // correlatedEvents here and descriptionArgs below are bound with setObject as Java
	      // objects, so those columns must accept object values; createEvents reads
	      // correlatedEvents back by casting the column value to String[].
	      ps.setObject(7, e.getCorrelatedEvents());
	      ps.setString(8, subject);
	      ps.setLong(9, e.getSubjectTime());
	      ps.setString(10, e.getPayloadType());

	      Object payload = e.getPayload();
	      if (payload instanceof String) {
		ps.setString(11, (String) payload);
	      } else {
		ps.setNull(11, Types.VARCHAR);
	      }

	      // description attributes
	      LocalizedString description = new EventData(e).getDescription();

	      String descriptionKey = null;

	      Object[] descriptionArgs = null;

	      String descriptionDefault = null;

	      // The description comes from wrapping the event in EventData; when it is null, key,
	      // arguments and default text are all bound as null and so overwrite any description
	      // already stored.
	      if(description != null) {
		descriptionKey = description.getProperty();
	        descriptionArgs = description.getArgs();
	        descriptionDefault = description.getString();
	      }

	      ps.setString(12, descriptionKey);
	      ps.setObject(13, descriptionArgs);
	      ps.setString(14, descriptionDefault);

	      // No commit is issued here, so the update takes effect through the connection's
	      // auto-commit setting, which storeEvent and removeEvents restore before returning their
	      // connections.
	      ps.executeUpdate();
	    } catch (SQLException ex) {
	      String errorMsg = "Unable to update event " + eventID + ".";

	      Report.error.log(ex, errorMsg);
	      throw new ConnectionException(errorMsg, ex);
	    } finally {
	      PersistenceService.returnConnection(c);
	    }
  }

    /**
     * Replaces only the correlatedEvents column for one eventID. SQL failures are swallowed.
     */
    synchronized static void updateCorrelatedEvents(NSMEvent e) throws ConnectionException {
	// Only the correlatedEvents column of the Alarm row with this eventID changes: the value goes
	// to position 1 through setObject and the eventID to position 2, followed by an explicit
	// commit. The method shares the class lock with storeEvent and updateEvent, so these
	// synchronized writers do not run concurrently in one JVM.
	checkEventValidity(e);
	String eventID = e.getEventID();

	Connection c = null;
	try {
	    c = PersistenceService.getConnection();
	    
	    //nothing updated if it is EVENT_TABLE
	    String tableName = null;
	    if ((e.getTopic() != null) && (e.getTopic().startsWith(".alert"))) {
		tableName = ALARM_TABLE;
	    } else {
		tableName = EVENT_TABLE;
	    }
	    
	    PreparedStatement ps = c.prepareStatement("UPDATE " +
						      ALARM_TABLE +
						      " SET "
						      + " correlatedEvents = ? "
						      + " WHERE eventID = ?");
	    
	    ps.setString(2, eventID);	    
	    ps.setObject(1, e.getCorrelatedEvents());
	    ps.executeUpdate();
	    c.commit();
	} catch (SQLException ex) {
	    //nothing logged, since this only relevants to Alarm
	} finally {
	    PersistenceService.returnConnection(c);
	}
    }
    
  /**
   * Writes the six acknowledgement and clear fields of one Alarm row on the caller's connection
   * without committing, leaving the commit to the caller. A null alarm does nothing. isAcked and
   * isCleared are bound as booleans, the form the ISACKED = TRUE tests in addAckAndCleared compare
   * against.
   */
  private static void updateAlarm(Alarm a, Connection c)	throws SQLException {

	    PreparedStatement ps;
	    if (a != null) {
	      // Update the alarm attributes
	      ps = c.prepareStatement("UPDATE " +
						    ALARM_TABLE + " SET "
						+ "ackTime = ?, "
						+ "ackBy = ?, "
						+ "isAcked = ?, "
						+ "note = ?, "
						+ "isCleared = ?, "
						+ "clearTime = ? "
						+ "WHERE eventID = ?");
	      // ordinal arguments are switched and the position
	      // of the eventID reflect a new PrepareStatement format
	      ps.setString(7, a.getEvent().getEventID());
	      ps.setLong(1, a.getAckTime());
	      ps.setString(2, a.getAckBy());
	      ps.setBoolean(3, a.getIsAcked());
	      ps.setString(4, a.getNote());
	      ps.setBoolean(5,a.getIsCleared());
	      ps.setLong(6, a.getClearTime());

	      ps.executeUpdate();
	    }
  }

  /**
   * Confirms an Alarm row exists for the alarm's eventID, applies the acknowledgement and clear
   * fields through the private overload on the same connection, then commits. The alarm and its
   * event must be non-null, since the eventID is read before any check.
   */
  static void updateAlarm(Alarm a) throws ConnectionException {
	    String eventID = a.getEvent().getEventID();
	    Connection c = null;
	    try {
		c = PersistenceService.getConnection();

		// Determine if the alarm and event are in the database
		PreparedStatement s = c.prepareStatement("SELECT COUNT(*) FROM " + ALARM_TABLE +
					"  WHERE eventID = ?");
		s.setString(1, eventID);
		ResultSet rs = s.executeQuery();
		rs.next();

		// A missing row is reported as ConnectionException rather than a no-data exception; it is
		// not an SQLException, so it leaves through the finally without passing the catch.
		if (rs.getInt(1) == 0) {
		    String errorMsg = "Unable to update Alarm information.  "
			+ "Records do not  exist for both the alarm and the event.";

		    Report.error.log(errorMsg);
		    throw new ConnectionException(errorMsg);
		}

		// Update the alarm attributes
		updateAlarm(a, c);
		c.commit();

	    }  catch (SQLException ex) {
		String errorMsg = "Unable to updateAlarm information.";

		Report.error.log(ex, errorMsg);
		throw new ConnectionException(errorMsg, ex);
	    } finally {
		PersistenceService.returnConnection(c);
	    }
 }

  /**
   * Appends acknowledgement and clear filters to a query. IS_ACK (1) and NOT_ACK (2) select
   * acknowledged or unacknowledged rows, IS_CLEARED and NOT_CLEARED likewise, and any other value
   * such as ALL (-1) adds no filter for that flag. For example, base "SELECT * FROM Alarm" with
   * NOT_ACK and NOT_CLEARED becomes "SELECT * FROM Alarm WHERE  ISACKED != TRUE  AND  ISCLEARED !=
   * TRUE ".
   */
  private static String addAckAndCleared(String base, int isAcked, int isCleared) {
	    boolean whereClause = true;

	    // A base that already holds an uppercase WHERE after position 0 gets its filters joined
	    // with AND; the test is case-sensitive and matches WHERE anywhere in the base text.
	    if (base.indexOf("WHERE") > 0)
	      whereClause = false;

	    String query = base;
	    String connector = null;

	    String ackClause = null;
	    String clearedClause = null;

	    // Must have a where clause
	    if (whereClause) {
	      connector = " WHERE ";
	    } else {
	      connector = " AND ";
	    }

	    // NOT_ACK and NOT_CLEARED use != TRUE; under SQL three-valued logic a row whose flag is
	    // NULL matches neither the = TRUE nor the != TRUE form.
	    if (isAcked == IS_ACK) {
	      ackClause = " ISACKED = TRUE ";
	    } else if (isAcked == NOT_ACK) {
	      ackClause = " ISACKED != TRUE ";
	    }

	    if (isCleared == IS_CLEARED) {
	      clearedClause = " ISCLEARED = TRUE ";
	    } else if (isCleared == NOT_CLEARED) {
	      clearedClause = " ISCLEARED != TRUE ";
	    }

	    if (ackClause != null) {
	      query += connector + ackClause;

	      if (clearedClause != null) {
		query += " AND " + clearedClause;
	      }
	    } else {
	      if (clearedClause != null) {
		query += connector + clearedClause;
	      }
	    }

	    return query;
  }

  /**
   * Appends topic and severity filters to a query. topics is a "|"-separated list in which each
   * token becomes a TOPIC LIKE ? placeholder, bound later by addTopicParams as that token plus
   * "%"; null means no topic filter. Severities are written into the text as integers and apply
   * only when both bounds are zero or more.
   */
  private static String addTopicAndSeverity(String base, String topics,
						 int minSev,
						 int maxSev) {
	    boolean whereClause = true;

	    if (base.indexOf("WHERE") > 0)
	      whereClause = false;

	    String query = base;
	    String topicClause = null;
	    String severityClause = null;

	    // Must have a where clause
	    String connector = null;

	    if (whereClause) {
	      connector = " WHERE ";
	    } else {
	      connector = " AND ";
	    }

	    if (topics != null) {
	      // Add appropriate clauses to topics
	      String t = "";
	      // For topics "a|b" the loop builds " TOPIC LIKE ? OR TOPIC LIKE ? OR"; cutting the last
	      // two characters drops the trailing OR, and the OR test then wraps the result in
	      // parentheses so a following AND applies to the whole group. A single token gives "
	      // TOPIC LIKE ? " without parentheses. A topics string with no tokens, such as "" or "|",
	      // leaves t empty and substring throws StringIndexOutOfBoundsException.
	      StringTokenizer st = new StringTokenizer(topics, "|");

	      while (st.hasMoreTokens()) {
		st.nextToken();

		t += " TOPIC LIKE ? OR";
	      }

	      topicClause = t.substring(0, t.length() - 2); // Remove ending OR

	      if (topicClause.indexOf("OR") > 0) {	// Surround multiple topics by ()
		topicClause = " (" + topicClause + ") ";
	      }
	    }

	    // Minimum 2 and maximum 4 give " SEVERITY >= 2 AND SEVERITY <= 4"; equal bounds give a
	    // single equality; a negative bound, such as the -1 passed by the shorter overloads,
	    // disables the filter. No placeholder is used, so the parameter list holds only subjects
	    // and topic patterns.
	    if (minSev >= 0 && maxSev >= 0) {
	      if (minSev == maxSev) {
		severityClause = " SEVERITY = " + minSev;
	      } else {
		severityClause = " SEVERITY >= " + minSev
				   + " AND SEVERITY <= " + maxSev;
	      }
	    }

	    // Topic text comes before severity text, matching callers that add topic patterns after
	    // any subject parameters; severity needs no parameter slot.
	    if (topicClause != null) {
	      query += connector + topicClause;
	      if (severityClause != null) {
		query += " AND " + severityClause;
	      }
	    } else {
	      if (severityClause != null) {
		query += connector + severityClause;
	      }
	    }

	    return query;
  }

  /* Count Events ==< Start >=== */
  static long countEvents(String topics, int minSeverity, int maxSeverity,
				   int isAck, int isCleared, int eventType) throws ConnectionException {

	    // Counts rows in Alarm (ALARM_EVENTS) or NSMEvent (NON_ALARM_EVENTS) matching the topic
	    // and severity filters, plus the acknowledgement and clear filters for alarms. The result
	    // starts at ALL (-1) and keeps that value if no row comes back. eventType must be one of
	    // the two selectors, since otherwise query is still null when it reaches
	    // addTopicAndSeverity.
	    long quantity = ALL;
	    String table = null, query = null;
	    Connection c = null;
	    Statement stmt = null;
	    ResultSet rs = null;

	    if (eventType == ALARM_EVENTS) {
	      table = "Alarm";
	      query = "SELECT COUNT(*) FROM " + table;
	    } else if (eventType == NON_ALARM_EVENTS) {
	      table = "NSMEvent";
	      query = "SELECT COUNT(*) FROM " + table;
	    }

	    // Add topic and severity
	    query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);
	    // Acknowledgement and clear flags apply only to the Alarm table; the NSMEvent insert in
	    // storeEvent has no such columns.
	    if (eventType == ALARM_EVENTS) {
	      if (query.indexOf("WHERE") > 0) {
		query = addAckAndCleared(query, isAck, isCleared);
	      } else {
		query = addAckAndCleared(query, isAck, isCleared);
	      }
	    }

	    try {
	      c = PersistenceService.getConnection();

	      List params = new ArrayList();
	      // Only topic patterns are bound; severity is already in the text, so the parameter count
	      // equals the number of topic tokens.
	      addTopicParams(params, topics);
	      PreparedStatement ps = prepare(c, query, params);
	      stmt = ps;
	      rs = ps.executeQuery();

	      if (rs.next())
		quantity = (long) rs.getInt(1);
	    } catch (SQLException ex) {
		String errorMsg = "Unable to count events.";

		Report.error.log(ex, errorMsg);
		throw new ConnectionException(errorMsg, ex);
	    } finally {
		PersistenceService.returnConnection(c);
	    }

	    return quantity;
  }

  /**
   * Passing -1 for both severity bounds disables the severity filter in addTopicAndSeverity.
   */
  static long countEvents(String topics, int isAck, int isCleared,
    int eventType) throws ConnectionException {
	    return countEvents(topics, -1, -1, isAck, isCleared, eventType);
  }

  /**
   * null topics adds neither a topic clause nor topic parameters, so every topic is counted.
   */
  static long countEvents(int isAck, int isCleared, int eventType) throws ConnectionException {
    return countEvents(null, isAck, isCleared, eventType);
  }
  /* Count Events ==< End >=== */

  /** Get Events === >< Begin === */
  static Iterator retrieveEvents(String topics, int minSeverity,
      int maxSeverity, int isAcked, int isCleared, int eventType, long start, long limit) throws ConnectionException {

	    // Returns the rows of Alarm or NSMEvent matching the topic, severity and, for alarms,
	    // acknowledgement and clear filters, materialised by createAlarms or createEvents on a
	    // connection they borrow themselves. Alarms sort by severity then time, newest first;
	    // events sort by time alone. An eventType other than the two selectors returns null.
	    Iterator events = null;
	    String table = null;
	    String outerSelectClause = null;
            String query = null;

	    outerSelectClause = "SELECT " + " * ";

	    // Topic parameters are collected before the SQL is built; their order matches the TOPIC
	    // LIKE ? placeholders that addTopicAndSeverity adds for the same topics string, and no
	    // other parameter is bound.
	    List params = new ArrayList();
	    addTopicParams(params, topics);

	    if (eventType == ALARM_EVENTS) {
	      table = "Alarm";

	      query = outerSelectClause;

	      query += "FROM ";
	      query += table;

	      query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);
	      query = addAckAndCleared(query, isAcked, isCleared);

	      query += " ORDER BY severity DESC, subjectTime DESC ";

          // Paging applies only when start and limit are both zero or more: start 20 and limit 10
          // append "LIMIT 10 OFFSET 20", giving rows 21 to 30 of the ordered result. The -1
          // defaults of the overloads return every row.
          if(start >= 0 && limit >= 0)
             query += "LIMIT " + limit + " OFFSET " + start;

	      events = createAlarms(null, query, params);
	    } else if (eventType == NON_ALARM_EVENTS) {
	      table = "NSMEvent";

	      query = outerSelectClause;

	      query += "FROM ";
	      query += table;

	      query =  addTopicAndSeverity(query, topics, minSeverity, maxSeverity);
	      query += " ORDER BY subjectTime DESC ";

          if(start >= 0 && limit >= 0)
             query += "LIMIT " + limit + " OFFSET " + start;

              System.out.println("SELECT STMT: " + query);
	      events = createEvents(null, query, params);
	    }

	    return events;
  }

  /**
   * Passes -1 for both severity bounds, so no severity filter is applied.
   */
  static Iterator retrieveEvents(String topics, int isAcked, int isCleared,
					 int eventType, long start, long limit) throws ConnectionException {
	    return retrieveEvents(topics, -1, -1, isAcked, isCleared, eventType, start, limit);
  }

  /**
   * Passes -1 for start and limit, so the full ordered result is returned without paging.
   */
  static Iterator retrieveEvents(String topics, int isAcked, int isCleared,
					 int eventType) throws ConnectionException {
	    return retrieveEvents(topics, isAcked, isCleared, eventType, -1, -1);
  }

  /**
   * All topics, no severity bound and no paging; only the acknowledgement and clear flags narrow
   * alarm results, and they have no effect on NSMEvent.
   */
  static Iterator retrieveEvents(int isAcked, int isCleared, int eventType) throws ConnectionException {
    return retrieveEvents(null, isAcked, isCleared, eventType, -1, -1);
  }

  /**
   * Returns every alarm or event whose subject equals the given value, bound as the only
   * parameter; no acknowledgement, clear, topic or severity filter is applied. Other eventType
   * values return null.
   */
  static Iterator retrieveEventsBySubject(String subject,
    int eventType) throws ConnectionException {
	    Iterator events = null;
	    List params = new ArrayList();
	    params.add(subject);
	    String table = null;
	    String outerSelectClause = null, alarmsWhereClause = null;
	    String eventsWhereClause = null;

	    outerSelectClause = "SELECT "
			      + " * "
			      + "FROM ";

	    String query = null;

	    // if alarm
	    if (eventType == ALARM_EVENTS) {
	      table = "Alarm";

	      alarmsWhereClause = "WHERE " + table + ".subject = ? ";

	      query = outerSelectClause;
	      query += table;

	      query += " "; // Add a space
	      query += alarmsWhereClause;

	      query += "ORDER BY severity DESC, subjectTime DESC";

	      events = createAlarms(null, query, params);
	    } else if (eventType == NON_ALARM_EVENTS) {
	      table = "NSMEvent";
	      eventsWhereClause = "WHERE " + table + ".subject = ? ";

	      query = outerSelectClause;
	      query += table;
	      query += " "; // Add a space
	      query += eventsWhereClause;

	      query += "ORDER BY subjectTime DESC";

	      events = createEvents(null, query, params);
	    }

	    return events;
  }

  /**
   * Uses " *, MAX SUBJECTTIME " as the select list and no ORDER BY; the first row the database
   * returns becomes the result.
   */
  static Object retrieveLastEventBySubject(String subject, int isAcked,
						    int isCleared, int eventType)
	throws ConnectionException {
    return retrieveSpecificEventBySubject(subject, " *, MAX SUBJECTTIME ", false,
					  isAcked, isCleared, eventType);
  }

  /**
   * Uses the " LIMIT 0 1 * " select prefix together with the severity-then-time ordering, so the
   * first row returned is the most severe, most recent match.
   */
  static Object retrieveSeverestEventBySubject(String subject, int isAcked,
						    int isCleared, int eventType)
	throws ConnectionException {
    return retrieveSpecificEventBySubject(subject, " LIMIT 0 1 * ", true,
					 isAcked, isCleared, eventType);
  }

  /**
   * Shared body of the last and severest lookups: operator is placed verbatim between SELECT and
   * FROM, hasOrderBy adds the sort, and only the first mapped object is returned, or null when
   * nothing matches. The subject is the sole bound parameter; acknowledgement and clear filters
   * apply to alarms only. All rows the query yields are mapped before the first is taken.
   */
  static Object retrieveSpecificEventBySubject(String subject, String operator, boolean hasOrderBy,
	int isAcked, int isCleared, int eventType) throws ConnectionException {

	    Iterator events = null;
	    String table = null;
	    String outerSelectClause = null, alarmsWhereClause = null;
	    String eventsWhereClause = null;

          outerSelectClause = "SELECT " + operator + " " + "FROM ";

	    List params = new ArrayList();
	    params.add(subject);

	    String query = null;

	    // if alarm
	    if (eventType == ALARM_EVENTS) {
	      table = "Alarm";

	      alarmsWhereClause = "WHERE " + table + ".subject = ? ";

	      query = outerSelectClause;
	      query += table;

	      query += " "; // Add a space
	      query += alarmsWhereClause;

	      // The base already contains WHERE, so the acknowledgement and clear filters join with
	      // AND after the subject test and before the optional ORDER BY.
	      query = addAckAndCleared(query, isAcked, isCleared);

              if ( hasOrderBy )
	      query += " ORDER BY severity DESC, subjectTime DESC";

	      events = createAlarms(null, query, params);
	    } else if (eventType == NON_ALARM_EVENTS) {
	      table = "NSMEvent";
	      eventsWhereClause = "WHERE " + table + ".subject = ? ";

	      query = outerSelectClause;
	      query += table;
	      query += " "; // Add a space
	      query += eventsWhereClause;

            if ( hasOrderBy )
	      query += " ORDER BY subjectTime DESC";

	      events = createEvents(null, query, params);
	    }

	    Object o = null;

	    // just get first one
	    if (events != null && events.hasNext())
	      o = events.next();

	    return o;
  }

  /**
   * Exact topic match, bound as the only parameter, unlike the prefix LIKE matching of the topics
   * filters elsewhere; alarms are not filtered by acknowledgement or clear state.
   */
  static Iterator retrieveEventsByTopic(String topic, int eventType) throws ConnectionException {
	    Iterator events = null;
	    List params = new ArrayList();
	    params.add(topic);
	    String table = null;
	    String outerSelectClause = null, alarmsWhereClause = null;
	    String eventsWhereClause = null;

	    outerSelectClause = "SELECT "
			      + " * "
			      + "FROM ";

	    String query = null;

	    // if we have an alarm event
	    if (eventType == ALARM_EVENTS) {
	      table = "Alarm";

	      alarmsWhereClause = "WHERE " + table + ".topic = ? ";

		query = outerSelectClause;
	      query += table;
	      query += " "; // Add a space
	      query += alarmsWhereClause;

	      query += "ORDER BY severity DESC, subjectTime DESC";

	      events = createAlarms(null, query, params);
	    }

	    else if (eventType == NON_ALARM_EVENTS) {
	      table = "NSMEvent";
	      eventsWhereClause = "WHERE " + table + ".topic = ? ";

	      query = outerSelectClause;
	      query += table;
	      query += " "; // Add a space
	      query += eventsWhereClause;

	      query += "ORDER BY subjectTime DESC";

	      events = createEvents(null, query, params);
	    }

	    return events;
  }

  /**
   * Returns rows matching subject and topic exactly and one severity; subject and topic are bound
   * in that order, matching the placeholder order, while the severity integer is written into the
   * SQL text.
   */
  static Iterator retrieveEvents(String subject, String topic,
		int severity, int eventType) throws ConnectionException {
	    List params = new ArrayList();
	    params.add(subject);
	    params.add(topic);

	    Iterator events = null;
	    String table = null;
	    String outerSelectClause = null;

	    outerSelectClause = "SELECT "
			      + " * "
			      + "FROM ";

	    String query = null;

	    // If it's an alarm
	    if (eventType == ALARM_EVENTS) {
	      table = "Alarm";

	      query = outerSelectClause;
	      query += table;
	      query += " "; // Add a space
	      query += "WHERE " + table + ".subject = ? ";

	      query += "AND   " + table + ".topic = ? ";

	      query += "AND   " + table + ".severity = "
		+ severity + " ";

	      query += "ORDER BY severity DESC, subjectTime DESC";

	      events = createAlarms(null, query, params);
	    }

	    else if (eventType == NON_ALARM_EVENTS) {
	      table = "NSMEvent";

	      query = outerSelectClause;
	      query += table;
	      query += " "; // Add a space
	      query += "WHERE " + table + ".subject = ? ";

	      query += "AND   " + table + ".topic = ? ";

	      query += "AND   " + table + ".severity = "
		+ severity + " ";

	      query += "ORDER BY subjectTime DESC";

	      events = createEvents(null, query, params);
	    }

	    return events;
  }

  // Convert an array of strings into a sql IN() clause of placeholders, or an equality for a single string
  private static String buildSystemTypeString(String types[]) {
	    // A single type gives " = ? "; two or more give " IN ( ?,? )" with one placeholder per
	    // type. An empty array also takes the IN branch and yields " IN (  )" with no
	    // placeholders.
	    if (types.length != 1) {
	      StringBuffer temp = new StringBuffer();
	      for (int i = 0; i < types.length; i++) {
		if (temp.length() != 0)
		  temp.append(",");
		temp.append("?");
	      }
	      return " IN ( " + temp.toString() + " )";
	    } else
	      return " = ? ";
  }

  /**
   * Two-step count: the lookup table first yields the subjects whose creationClassName or
   * systemCreationClassName is one of systemTypes, then the alarm or event rows for those subjects
   * are counted with the topic, severity and (for alarms) ack and clear filters. No matching
   * subject gives 0, and an eventType other than the two selectors leaves the result at ALL (-1).
   */
  static long countEventsBySystemType(String topics, int minSeverity, int maxSeverity,
				      String systemTypes[],
				      int isAck, int isCleared, int eventType)
    throws ConnectionException {

	    long quantity = ALL;
	    String table = null;
	    String query = null;
	    Connection c = null;
	    // Set up query for subjects

	    String typesString = buildSystemTypeString(systemTypes);
	    // The types are bound twice because typesString appears twice in the lookup query. For
	    // {"A","B"} the query ends "l.creationClassName IN ( ?,? ) OR l.systemCreationClassName IN
	    // ( ?,? )" and the parameters are A, B, A, B.
	    List typeParams = new ArrayList();
	    typeParams.addAll(Arrays.asList(systemTypes));
	    typeParams.addAll(Arrays.asList(systemTypes));

	    query = "SELECT subject FROM ManagedElementSubjectLookup l  WHERE "
		  +"l.creationClassName " + typesString
		  + " OR l.systemCreationClassName " + typesString;

	    // Use subject string in query for count
	    try {
	      c = PersistenceService.getConnection();

	      // Get list of valid subjects from the lookup table
	      List subjects = toList(createSubjects(c, query, typeParams));
	      // One placeholder per subject, so three subjects give "?,?,?". The parameter list starts
	      // with those subjects in the same order and then takes the topic patterns, matching the
	      // text: subject IN (...) first, topic clauses after.
	      String sub_str = buildSubjectString(subjects.iterator());
	      List params = new ArrayList(subjects);
	      addTopicParams(params, topics);

	      // An empty placeholder string means the lookup found no subject; 0 is returned before
	      // the table query runs, and the finally still returns the connection.
	      if (sub_str.length() == 0)
		return 0;

	      if (eventType == ALARM_EVENTS) {
		table = "Alarm";
		query = "SELECT COUNT(*) FROM " + table + " n WHERE subject IN ( "
		      + sub_str + " ) ";

		query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);
		query = addAckAndCleared(query, isAck, isCleared);

		ResultSet rs = prepare(c, query, params).executeQuery();

		if (rs.next())
		  quantity = rs.getLong(1);
	      } else if (eventType == NON_ALARM_EVENTS) {
		table = "NSMEvent";
		query = "SELECT COUNT(*) FROM " + table + " n WHERE subject IN ( "
		      + sub_str + " ) ";

		query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);

		ResultSet rs = prepare(c, query, params).executeQuery();

		if (rs.next())
		  quantity = rs.getInt(1);
	      }
	    } catch (SQLException ex) {
		String errorMsg = "Unable to count alarms/events";

		Report.error.log(ex, errorMsg);
		throw new ConnectionException(errorMsg, ex);
	    } finally {
	      PersistenceService.returnConnection(c);
	    }

	    return quantity;
  }

  static long countEventsBySystemType(String topics, String systemTypes[], int isAck, int isCleared,
				      int eventType) throws ConnectionException {
	    return countEventsBySystemType(topics, -1, -1, systemTypes, isAck, isCleared, eventType);
  }

  static long countEventsBySystemType(String systemTypes[], int isAck, int isCleared, int eventType)
    throws ConnectionException {
    return countEventsBySystemType(null, systemTypes, isAck, isCleared, eventType);
  }

  /**
   * Lists the alarms or events for subjects whose element or system class is one of systemType,
   * with topic, severity and, for alarms, acknowledgement and clear filters. One borrowed
   * connection serves both the subject lookup and the row query, since createSubjects and
   * createAlarms or createEvents receive it and leave it open; the finally hands it back. No
   * subjects give an empty iterator, an unknown eventType gives null.
   */
  static Iterator retrieveEventsBySystemType(String topics, int minSeverity, int maxSeverity,
					    String systemType[], int isAck, int isCleared,
					     int eventType, long start, long limit) throws ConnectionException {
	    Iterator events = null;
	    String query = null;
	    Connection c = null;

	    // Get the set of unique subjects
	    String typesString = buildSystemTypeString(systemType);
	    List typeParams = new ArrayList();
	    typeParams.addAll(Arrays.asList(systemType));
	    typeParams.addAll(Arrays.asList(systemType));

	    query = "SELECT subject FROM ManagedElementSubjectLookup l  WHERE "
		  + "l.creationClassName " + typesString
		  + " OR l.systemCreationClassName " + typesString;

	    try {
	      c = PersistenceService.getConnection();

	      // Subjects, placeholder string and bound parameters all come from this one list, so
	      // their counts and order agree.
	      List subjects = toList(createSubjects(c, query, typeParams));
	      String sub_str = buildSubjectString(subjects.iterator());

	      if (sub_str.length() == 0)
		return (new ArrayList()).iterator();

	      List params = new ArrayList(subjects);
	      addTopicParams(params, topics);

	      // now look for all the events for the list of subjects
	      query = "SELECT ";
	      // Paging here is written straight after SELECT as LIMIT start limit, offset first: start
	      // 20 and limit 10 produce "SELECT LIMIT 20 10 * FROM ...". This differs from the
	      // LIMIT/OFFSET suffix used by retrieveEvents.
	      if(start >= 0 && limit >= 0)
		  query += "LIMIT " + start + " " + limit;

	      query += " * ";

	      if (eventType == ALARM_EVENTS) {
		query += "FROM " + "Alarm" + " n "
		      + "WHERE subject IN " + "( " + sub_str + " ) ";

		query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);
		query = addAckAndCleared(query, isAck, isCleared);

		query += " ORDER BY severity DESC, subjectTime DESC";

		events = createAlarms(c, query, params);
	      } else if (eventType == NON_ALARM_EVENTS) {
		query += "FROM " + "NSMEvent" + " n "
		      + "WHERE subject IN " + "( " + sub_str + " ) ";

		query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);

		query += " ORDER BY subjectTime DESC";

		events = createEvents(c, query, params);
	      }
	    }
	    finally {
	      PersistenceService.returnConnection(c);
	    }
	    return events;
  }

  /**
   * Severity bounds of -1 disable the severity filter.
   */
  static Iterator retrieveEventsBySystemType(String topics, String systemType[], int isAck,
    int isCleared, int eventType, long start, long limit) throws ConnectionException {
	    return retrieveEventsBySystemType(topics, -1, -1, systemType, isAck, isCleared, eventType, start, limit);
  }

  /**
   * start and limit of -1 skip the LIMIT prefix, returning all matching rows.
   */
  static Iterator retrieveEventsBySystemType(String topics, String systemType[], int isAck,
					     int isCleared, int eventType) throws ConnectionException {
    return retrieveEventsBySystemType(topics, systemType, isAck, isCleared, eventType, -1, -1);
  }

  /**
   * null topics adds no topic clause and no topic parameters.
   */
  static Iterator retrieveEventsBySystemType(String systemType[], int isAck, int isCleared,
    int eventType) throws ConnectionException {
    return retrieveEventsBySystemType(null, systemType, isAck, isCleared, eventType);
  }

  /**
   * All topics, no severity bound, with paging passed through.
   */
  static Iterator retrieveEventsBySystemType(String systemType[], int isAck,
    int isCleared, int eventType, long start, long limit) throws ConnectionException {
      return retrieveEventsBySystemType(null, systemType, isAck, isCleared, eventType, start, limit);
  }

  static long countEventsBySystemType(String topics, int minSeverity, int maxSeverity, String systemType,
    int isAck, int isCleared, int eventType) throws ConnectionException {
	    // Single-type overloads wrap the value in a one-element array, so buildSystemTypeString
	    // emits " = ? " rather than an IN list, and the lookup binds that one value twice.
	    String systemTypes[] = new String[1];
	    systemTypes[0] = systemType;
	    return countEventsBySystemType(topics, minSeverity, maxSeverity, systemTypes, isAck, isCleared,
					   eventType);
  }

  static long countEventsBySystemType(String topics, String systemType, int isAck, int isCleared,
    int eventType) throws ConnectionException {
	    String systemTypes[] = new String[1];
	    systemTypes[0] = systemType;
	    return countEventsBySystemType(topics, systemTypes, isAck, isCleared, eventType);
  }

  static long countEventsBySystemType(String systemType, int isAck, int isCleared, int eventType)
    throws ConnectionException {
	    String systemTypes[] = new String[1];
	    systemTypes[0] = systemType;
	    return countEventsBySystemType(systemTypes, isAck, isCleared, eventType);
  }

  static Iterator retrieveEventsBySystemType(String topics, int minSeverity, int maxSeverity, String systemType, int isAck,
    int isCleared,  int eventType, long start, long limit) throws ConnectionException {
	    // Same one-element wrapping as the counting overloads, before delegating to the array
	    // form.
	    String systemTypes[] = new String[1];
	    systemTypes[0] = systemType;
	    return retrieveEventsBySystemType(topics, minSeverity, maxSeverity, systemTypes, isAck, isCleared, eventType, start, limit);
  }

  static Iterator retrieveEventsBySystemType(String topics, String systemType, int isAck, int isCleared,
    int eventType, long start, long limit) throws ConnectionException {
	    String systemTypes[] = new String[1];
	    systemTypes[0] = systemType;
	    return retrieveEventsBySystemType(topics, systemTypes, isAck, isCleared, eventType, start, limit);
  }

  static Iterator retrieveEventsBySystemType(String topics, String systemType, int isAck, int isCleared,
					     int eventType) throws ConnectionException {
	    String systemTypes[] = new String[1];
	    systemTypes[0] = systemType;
	    return retrieveEventsBySystemType(topics, systemTypes, isAck, isCleared, eventType);
  }

  static Iterator retrieveEventsBySystemType(String systemType, int isAck, int isCleared, int eventType)
    throws ConnectionException {
	    String systemTypes[] = new String[1];
	    systemTypes[0] = systemType;
	    return retrieveEventsBySystemType(systemTypes, isAck, isCleared, eventType);
  }

  static Iterator retrieveEventsBySystemType(String systemType, int isAck, int isCleared, int eventType, long start, long limit)
    throws ConnectionException {
	    String systemTypes[] = new String[1];
	    systemTypes[0] = systemType;
	    return retrieveEventsBySystemType(systemTypes, isAck, isCleared, eventType, start, limit);
  }

    
  /*-----------------------------------------------------------------------------------------< Retrieve Events By System Name >--------------------------------------------------------------------------------------------*/

  static long countEventsBySystemName(String topics, int minSeverity, int maxSeverity,
				      String CreationClassName, String suId, int isAcked,
				      int isCleared, int eventType) throws ConnectionException {

	    // Counts alarms or events whose subject belongs to the element named by CreationClassName
	    // and suId, or to any element whose system it is. The result starts at -1 and stays there
	    // for an unknown eventType; no subject gives 0.
	    long quantity = -1;
	    String query = null;
	    Connection c = null;

	    query = buildSubjectForSystemName(CreationClassName, suId);

	    // Use subject string in query for count
	    try {
	      c = PersistenceService.getConnection();
	      // systemNameParams supplies the four values in placeholder order: class name and name
	      // for the element test, then the same pair for the system test.
	      List subjects = toList(createSubjects(c, query, systemNameParams(CreationClassName, suId)));
	      String sub_str = buildSubjectString(subjects.iterator());
	      List params = new ArrayList(subjects);
	      addTopicParams(params, topics);

	      if (sub_str.length() == 0) {
		return 0;
	      }

	    if (eventType == ALARM_EVENTS) {
	      query = "SELECT COUNT(*) FROM " + "Alarm" + " n "
		    + "WHERE subject IN " + "( " + sub_str + " )" ;
	      query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);
	      query = addAckAndCleared(query, isAcked, isCleared);

	      ResultSet rs = prepare(c, query, params).executeQuery();

	      if (rs.next()) {
		quantity = rs.getLong(1);
	      }
	    } else if (eventType == NON_ALARM_EVENTS) {
	      query = "SELECT COUNT(*) FROM " + "NSMEvent" + " n "
	            + "WHERE subject IN " + "( " + sub_str + " )" ;
	      query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);

	      ResultSet rs = prepare(c, query, params).executeQuery();

	      if (rs.next()) {
		quantity = rs.getLong(1);
	      }
	    }
	  } catch (SQLException ex) {
	    String errorMsg = "Unable to retrieve alarm quantity.";

	    Report.error.log(ex, errorMsg);
	    throw new ConnectionException(errorMsg, ex);
	  } finally {
	    PersistenceService.returnConnection(c);
	  }

	    return quantity;
  }

    /**
     * Severity bounds of -1 disable the severity filter.
     */
    static long countEventsBySystemName(String topics, String CreationClassName, String suId, int isAcked,
					int isCleared, int eventType) throws ConnectionException
    {
	return countEventsBySystemName(topics, -1, -1, CreationClassName, suId, isAcked, isCleared, eventType);
    }

  /**
   * null topics counts across every topic.
   */
  static long countEventsBySystemName(String CreationClassName, String suId, int isAcked,
				      int isCleared, int eventType) throws ConnectionException {
    return countEventsBySystemName(null, CreationClassName, suId, isAcked, isCleared, eventType);
  }

    /**
     * Same flow as retrieveEventsBySystemType, with subjects chosen by element or system identity
     * instead of class: one connection serves both queries, the LIMIT prefix takes offset then
     * count, no subjects give an empty iterator and an unknown eventType gives null.
     */
    static Iterator retrieveEventsBySystemName(String topics, int minSeverity, int maxSeverity, String CreationClassName,
					     String suId, int isAcked, int isCleared, int eventType, long start, long limit)
	throws ConnectionException {
	    Iterator events = null;
	    String query = null;
	    Connection c = null;

	    // Get the set of unique subjects for the system
	    query = buildSubjectForSystemName(CreationClassName, suId);

	    try {
		c = PersistenceService.getConnection();

		List subjects = toList(createSubjects(c, query, systemNameParams(CreationClassName, suId)));
		String sub_str = buildSubjectString(subjects.iterator());
		List params = new ArrayList(subjects);
		addTopicParams(params, topics);
	    
		if (sub_str.length() == 0)
		    return (new ArrayList()).iterator();
	    
		// now look for all the events for the list of subjects
		query = "SELECT ";
		if(start >= 0 && limit >= 0)
		    query += "LIMIT " + start + " " + limit;
	    
		query += " * ";
	    
		if (eventType == ALARM_EVENTS) {
		    query += "FROM " + "Alarm" + " n "
			+ "WHERE subject IN " + "( " + sub_str + " ) ";
	    	    
		    query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);
		    query = addAckAndCleared(query, isAcked, isCleared);
	    	    
		    query += " ORDER BY severity DESC, subjectTime DESC";
	    
		    events = createAlarms(c, query, params);
		} else if (eventType == NON_ALARM_EVENTS) {
	      
		    query += "FROM " + "NSMEvent" + " n "
			+ "WHERE subject IN " + "( " + sub_str + " ) ";
	      
		    query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);


		    query += " ORDER BY subjectTime DESC";
	      
		    events = createEvents(c, query, params);
		}
	    }
	    finally {
		PersistenceService.returnConnection(c);
	    }
	    
	    return events;
    }

  /**
   * Severity bounds of -1 disable the severity filter.
   */
  static Iterator retrieveEventsBySystemName(String topics, String CreationClassName, String suId, int isAcked,
					  int isCleared, int eventType, long start, long limit) throws ConnectionException {
    return retrieveEventsBySystemName(topics, -1, -1, CreationClassName, suId, isAcked, isCleared, eventType,
      start, limit);
  }

  static Iterator retrieveEventsBySystemName(String CreationClassName, String suId, int isAcked,
					  int isCleared, int eventType, long start, long limit) throws ConnectionException {
    return retrieveEventsBySystemName(null, CreationClassName, suId, isAcked, isCleared, eventType,
      start, limit);
  }

  /**
   * start and limit of -1 skip the LIMIT prefix.
   */
  static Iterator retrieveEventsBySystemName(String CreationClassName, String suId, int isAcked,
					  int isCleared, int eventType) throws ConnectionException {
    return retrieveEventsBySystemName(CreationClassName, suId, isAcked, isCleared, eventType, -1, -1);
  }

  /*-----------------------------------------------------------------------------------------< Retrieve Events By System Device >--------------------------------------------------------------------------------------------*/

  static long countEventsBySystemDevice(String topics, int minSeverity, int maxSeverity, String scCCN,
	                           String scsuId, String suID, int isAcked, int isCleared,
				   int eventType) throws ConnectionException {
    // Counts rows for subjects whose lookup entry matches system class, system name and device ID
    // together. Unlike the name and type counts, the result starts at 0, so an unknown eventType
    // also yields 0.
    long quantity = 0;
    String query = null;
    Connection c = null;

    query = buildSubjectForSystemDevice(scCCN, scsuId, suID);

    // Use subject string in query for count
    try {
      c = PersistenceService.getConnection();
      // systemDeviceParams lists the three values in the order of the three equality placeholders
      // in the lookup query.
      List subjects = toList(createSubjects(c, query, systemDeviceParams(scCCN, scsuId, suID)));
      String sub_str = buildSubjectString(subjects.iterator());
      List params = new ArrayList(subjects);
      addTopicParams(params, topics);

      if (sub_str.length() == 0) {
	return 0;
      }

      if (eventType == ALARM_EVENTS) {
	query = "SELECT COUNT(*) FROM " + "Alarm" + " n WHERE subject IN ( "
	      + sub_str + " ) ";

	query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);
	query = addAckAndCleared(query, isAcked, isCleared);

	ResultSet rs = prepare(c, query, params).executeQuery();

	if (rs.next()) {
	  quantity = rs.getLong(1);
        }
      }

      else if (eventType == NON_ALARM_EVENTS) {
	query = "SELECT COUNT(*) FROM " + "NSMEvent" + " n WHERE subject IN ( "
	      + sub_str + " ) ";
	query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);

	ResultSet rs = prepare(c, query, params).executeQuery();

	if (rs.next())
	  quantity = rs.getInt(1);
      }
    } catch (SQLException ex) {
	String errorMsg = "Unable to retrieve alarm quantity.";

	Report.error.log(ex, errorMsg);
	throw new ConnectionException(errorMsg, ex);
    } finally {
	PersistenceService.returnConnection(c);
    }

    return quantity;
  }

  static long countEventsBySystemDevice(String topics, String scCCN,
					String scsuId, String suID,
					int isAcked, int isCleared, int eventType) throws ConnectionException {
    return countEventsBySystemDevice(topics, -1, -1, scCCN, scsuId, suID, isAcked, isCleared, eventType);
  }

  static long countEventsBySystemDevice(String scCCN, String scsuId, String suID,
					int isAcked, int isCleared, int eventType) throws ConnectionException {
    return countEventsBySystemDevice(null, scCCN, scsuId, suID, isAcked, isCleared, eventType);
  }

  /**
   * Device counterpart of retrieveEventsBySystemName: subjects come from one device's lookup
   * entries, then the alarm or event rows for them are fetched on the same connection with the
   * same LIMIT prefix, filters and ordering. No subjects give an empty iterator, an unknown
   * eventType gives null.
   */
  static Iterator retrieveEventsBySystemDevice(String topics, int minSeverity, int maxSeverity,  String scCCN,
					     String scsuId, String suID, int isAcked, int isCleared, int eventType,
                                             long start, long limit) throws ConnectionException
  {
        Iterator events = null;
        String query = null;
        Connection c = null;

        // Get the set of unique subjects for the device
        query = buildSubjectForSystemDevice(scCCN, scsuId, suID);

        try {
          c = PersistenceService.getConnection();

          List subjects = toList(createSubjects(c, query, systemDeviceParams(scCCN, scsuId, suID)));
          String sub_str = buildSubjectString(subjects.iterator());
          List params = new ArrayList(subjects);
          addTopicParams(params, topics);

          if (sub_str.length() == 0)
            return (new ArrayList()).iterator();

          // now look for all the events for the list of subjects
          query = "SELECT ";
          if(start >= 0 && limit >= 0)
             query += "LIMIT " + start + " " + limit;

          query += " * ";

          if (eventType == ALARM_EVENTS) {
            query += "FROM " + "Alarm" + " n "
                  + "WHERE subject IN " + "( " + sub_str + " ) ";
///
///  Conditionally set the where clause for ack and clear
///
              query = addTopicAndSeverity(query, topics, minSeverity, maxSeverity);
              query = addAckAndCleared(query, isAcked, isCleared);

              query += " ORDER BY severity DESC, subjectTime DESC";

            events = createAlarms(c, query, params);
          }

          else if (eventType == NON_ALARM_EVENTS) {
            query += "FROM " + "NSMEvent" + " n "
                  + "WHERE subject IN " + "( " + sub_str + " ) ";

            query = addTopicAndSeverity( query, topics, minSeverity, maxSeverity);

            query += " ORDER BY subjectTime DESC";

            events = createEvents(c, query, params);
          }
       }
       finally {
          PersistenceService.returnConnection(c);
       }

       return events;
  }

  static Iterator retrieveEventsBySystemDevice(String topics, String scCCN, String scsuId, String suID,
					       int isAcked, int isCleared, int eventType, long start, long limit)
	          throws ConnectionException
  {
    return retrieveEventsBySystemDevice(topics, -1, -1, scCCN, scsuId, suID, isAcked, isCleared, eventType, start, limit);
  }

  static Iterator retrieveEventsBySystemDevice(String scCCN, String scsuId, String suID,
				    	       int isAcked, int isCleared, int eventType, long start, long limit)
	          throws ConnectionException
  {
    return retrieveEventsBySystemDevice(null, scCCN, scsuId, suID, isAcked, isCleared, eventType, start, limit);
  }

  static Iterator retrieveEventsBySystemDevice(String scCCN, String scsuId, String suID,
				    	     int isAcked, int isCleared, int eventType)
	                throws ConnectionException
  {
    return retrieveEventsBySystemDevice(scCCN, scsuId, suID, isAcked, isCleared, eventType, -1, -1);
  }

  /*-----------------------------------------------------------------------------------------< Retrieve Event By EventID >--------------------------------------------------------------------------------------------*/

  static NSMEvent retrieveEventByID(String eventId)
                    throws NoDataFoundException, ConnectionException {

	    // Fetches one NSMEvent by eventID with an explicit column list; it must contain every
	    // column createEvents reads by name, correlatedEvents among them. No row raises
	    // NoDataFoundException.
	    String query =  "SELECT " +
	      " eventID, source, sourceSequenceNumber, sourceTime, type, topic, " +
	      "severity, subject, subjectTime, payloadType, payload, correlatedEvents " +
	      "FROM " + EVENT_TABLE + " WHERE " + "eventID = ?";

	    Iterator events = createEvents(null, query, Arrays.asList(new String[] {eventId}));

	    if (events.hasNext()) {
	      return (NSMEvent) events.next();
	    } else {
	      throw new NoDataFoundException(new StringBuffer().append(
			  "No event for Event ID, ").append(eventId).append(", exists.")
					     .toString());
	    }
  }

  /**
   * Fetches the full Alarm row for eventId; createAlarms skips rows whose eventID is null, and no
   * row raises NoDataFoundException.
   */
  static Alarm retrieveAlarmByID(String eventId) throws NoDataFoundException,
						 ConnectionException {
	    String query =  "SELECT * FROM " + ALARM_TABLE +
	      " WHERE " + "eventID = ?";

	    Iterator alarms = createAlarms(null, query, Arrays.asList(new String[] {eventId}));

	    if (alarms.hasNext()) {
	      return (Alarm) alarms.next();
	    } else {
	      throw new NoDataFoundException(new StringBuffer().append(
		 "No alarm for Event ID, ").append(eventId).append(", exists.")
					     .toString());
	    }
  }

  /*-----------------------------------------------------------------------------------------< Remove Event By EventID >--------------------------------------------------------------------------------------------*/

  static void removeEventByID(String eventId, int eventType) throws NoDataFoundException, ConnectionException {
	    // Deletes one row from Alarm or NSMEvent after confirming it exists. eventType must be
	    // ALARM_EVENTS or NON_ALARM_EVENTS; for any other value no count statement is prepared.
	    Connection c = null;
	    PreparedStatement ps;
	    ResultSet rs;

	    try {
	      c = PersistenceService.getConnection();
	      // Auto-commit off makes the existence check and the delete one transaction, completed by
	      // the commit after the delete.
	      c.setAutoCommit(false);

	      if (eventType == ALARM_EVENTS) {
		ps = c.prepareStatement("SELECT COUNT(*) from " + ALARM_TABLE +
				    " WHERE eventID = ?");
	      } else if (eventType == NON_ALARM_EVENTS) {
		ps = c.prepareStatement("SELECT COUNT(*) from " + EVENT_TABLE +
				    " WHERE eventID = ?");
	      } else {
		ps = null;
	      }

	      ps.setString(1,  eventId);
	      rs = ps.executeQuery();

	      rs.next();

	      // Zero rows raises NoDataFoundException from inside the try; it is not an SQLException,
	      // so no rollback is issued and the finally returns the connection.
	      if (rs.getInt(1) == 0) {
		    String errorMsg =new StringBuffer().append(
			     "Cannot remove event, ").append(eventId).append(".  It doesn't exist ")
			     .append("in the database.").toString();

		throw new NoDataFoundException(errorMsg);
	      } else {
	      // Remove data from database
	      PreparedStatement stmt = null;

	      if (eventType == ALARM_EVENTS) {
		stmt = c.prepareStatement("DELETE FROM " + ALARM_TABLE + " WHERE eventID = ?");
	      } else if (eventType == NON_ALARM_EVENTS) {
		stmt = c.prepareStatement("DELETE FROM " + EVENT_TABLE + " WHERE eventID = ?");
	      }
	      if (stmt != null) {
		stmt.setString(1, eventId);
		stmt.executeUpdate();
	      }
	      }

	      c.commit();
	    } catch (SQLException se) {
	      try {
		c.rollback();
	      } catch (SQLException se1) {
		Report.error.log(se1, "Error rolling back transaction.");
	      }

	      String errorMsg =  new StringBuffer().append("Unable to remove event for event id ")
				 .append(eventId).toString();

	      Report.error.log(se, errorMsg);
	      throw new ConnectionException(errorMsg, se);
	    } finally {
	      PersistenceService.returnConnection(c);
	    }
  }

    
  /**
   * Deletes every listed eventID from one table with a single DELETE ... IN statement inside a
   * transaction. A null array returns at once; an empty array returns after auto-commit was turned
   * off, and the finally still restores it and returns the connection. Three IDs produce "?, ?, ?"
   * bound to the IDs in array order.
   */
  static void removeEvents(String[] eventIds, int eventType) throws ConnectionException  {
	    Connection c = null;
	    if (eventIds == null) {
                return;
	    } else {
		try {
		    c = PersistenceService.getConnection();
		    c.setAutoCommit(false);

		    StringBuffer eventIDs = new StringBuffer();

		    if (eventIds.length <= 0) {
                        return;
                    } else {
                        eventIDs.append("?");
                    }

                    int size = eventIds.length;

                    for(int i = 1; i < size; i++)
		    {
			eventIDs.append(", ");
			eventIDs.append("?");
		    }

                    List params = Arrays.asList(eventIds);
                    // An eventType other than the two selectors deletes nothing but still commits.
                    if (eventType == ALARM_EVENTS) {
			prepare(c,
			    "DELETE FROM " + ALARM_TABLE +
			    " WHERE eventID IN (" +
			    eventIDs.toString() + ")", params).executeUpdate();
		    } else if (eventType == NON_ALARM_EVENTS) {
			prepare(c,
			    "DELETE FROM " + EVENT_TABLE +
			    " WHERE eventID IN (" +
			    eventIDs.toString() + ")", params).executeUpdate();
	      }

	      c.commit();
	    } catch (SQLException se) {
	      try {
		c.rollback();
	      } catch (SQLException se1) {
		Report.error.log(se1, "Error rolling back transaction.");
	      }

	      String errorMsg = "Unable to remove events.";

	      Report.error.log(se, errorMsg);
	      throw new ConnectionException(errorMsg, se);
	    } finally {
	      try {
	        if (c != null) c.setAutoCommit(true);
	      } catch (SQLException se3) {
	        Report.error.log(se3, "Error calling setAutoCommit(true)");
	      }
	      PersistenceService.returnConnection(c);
	    }
	}
    }

        
  /**
   * Deletes rows whose subjectTime is earlier than date, keeping any row whose topic starts with
   * one of topics, and returns the update count, or -1 when type is neither selector. For alarms
   * the acknowledgement and clear filters apply as well.
   */
  static int removeEvents(Date date, int isAcked, int isCleared, String[] topics, int type)
	   throws ConnectionException {
	    int removed = -1;
	    Connection c = null;
	    try {
		c = PersistenceService.getConnection();
		c.setAutoCommit(false);
		// The time is written into the SQL as a literal and compared with the long subjectTime
		// column that storeEvent writes.
		long time = date.getTime();
		StringBuffer excludedTopics = new StringBuffer();

		List params = new ArrayList();

		if (topics != null) {
		  for (int i = 0; i < topics.length; i++) {
		    // Each topic becomes an exclusion AND topic NOT LIKE ? bound to that topic plus "%":
		    // topics {"x.y"} binds "x.y%" and keeps rows whose topic starts with x.y. These are
		    // the only bound parameters.
		    excludedTopics.append(" AND topic NOT LIKE ?");
		    params.add(topics[i] + "%");
		  }
		}

		if (type == ALARM_EVENTS) {
		  // The base already has WHERE, so addAckAndCleared joins with AND and the exclusions
		  // follow. With time 5000, NOT_ACK and ALL for cleared the text is "DELETE FROM Alarm
		  // WHERE subjectTime < 5000 AND  ISACKED != TRUE " followed by any exclusions.
		  String q = addAckAndCleared("DELETE FROM " + ALARM_TABLE +
					      " WHERE subjectTime < " + time,
					      isAcked, isCleared);

		  q += excludedTopics.toString();
		  Report.trace.log("Delete Statement: " + q);
		  removed = prepare(c, q, params).executeUpdate();
		} else if (type == NON_ALARM_EVENTS) {

		  String q = "DELETE FROM " + EVENT_TABLE +
				 " WHERE subjectTime < " + time;

		  q += excludedTopics.toString();
		  Report.trace.log("Delete Statement: " + q);
		  removed = prepare(c, q, params).executeUpdate();
		}

		c.commit();
	    } catch (SQLException se) {
		  try {
		      c.rollback();
		  } catch (SQLException se1) {
		      Report.error.log(se1, "Error rolling back transaction.");
		  }

		  String errorMsg = "Unable to remove events.";

		  Report.error.log(se, errorMsg);
		  throw new ConnectionException(errorMsg, se);
	    } finally {
		  PersistenceService.returnConnection(c);
	    }

	    return removed;
	}

  private static Iterator createEvents(Connection c, String query)
	  throws ConnectionException {
	    return createEvents(c, query, null);
  }

  /**
   * Runs the query with string parameters and maps each row to an NSMEvent, reading columns by
   * name, so the select list must include source, subject, topic, severity, sourceSequenceNumber,
   * subjectTime, type, eventID, sourceTime, correlatedEvents, payloadType and payload. A null
   * connection makes it borrow and return its own; a given connection is used and left open. All
   * rows are copied into a Vector first, so the iterator stays usable after the connection is
   * returned.
   */
  private static Iterator createEvents(Connection c, String query, List params)
	  throws ConnectionException {
	    Vector events = new Vector();
	    Connection c2 = null;
	    boolean useGivenC = false;

	    if (c == null) {
	      useGivenC = true;
	    }    

	    try {
	      if (useGivenC)
		c2 = PersistenceService.getConnection();
	      else
		c2 = c;

	      // Parameters are bound by prepare in list order; retrieveEvents passes topic patterns
	      // only, while the system-based methods pass subjects first and topic patterns after.
	      PreparedStatement ps = prepare(c2, query, params);
	      ResultSet rs = ps.executeQuery();

	      while (rs.next()) {
		NSMEvent e = new NSMEvent();
		e.setSource(rs.getString("source"));
		e.setSubject(rs.getString("subject"));
		e.setTopic(rs.getString("topic"));
		e.setSeverity(rs.getInt("severity"));
		e.setSourceSequenceNumber(rs.getLong("sourceSequenceNumber"));
		e.setSubjectTime(rs.getLong("subjectTime"));
		e.setType(rs.getString("type"));
		e.setEventID(rs.getString("eventID"));
		// sourceTime comes back as a timestamp and is converted to a long with getTime();
		// correlatedEvents must come back from the driver as a String[] for the cast to succeed.
		e.setSourceTime(rs.getTimestamp("sourceTime").getTime());
		e.setCorrelatedEvents((String[]) rs.getObject("correlatedEvents"));
		e.setPayloadType(rs.getString("payloadType"));
		// payload is kept as whatever object the driver returns; storeEvent writes only String
		// payloads and NULL otherwise.
		e.setPayload(rs.getObject("payload"));

		events.addElement(e);
	      }
	      ps.close();
	    } catch (SQLException ex) {
		String errorMsg = "Unable to retrieve event(s).";

		Report.error.log(ex, errorMsg);
		throw new ConnectionException(errorMsg, ex);
	    } finally {
	      if (useGivenC)
		PersistenceService.returnConnection(c2);
	    }
	    return events.iterator();
    }

    private static Iterator createEvents(String query) throws ConnectionException
    {
	    return createEvents(null, query);
    }
    
    private static Iterator createAlarms(Connection c, String query)
	  throws ConnectionException {
	    return createAlarms(c, query, null);
    }

    /**
     * Same connection handling and row mapping as createEvents, with each event wrapped in an
     * Alarm that also carries the acknowledgement and clear columns. Rows with a null eventID are
     * skipped, and all rows are materialised before the iterator is returned.
     */
    private static Iterator createAlarms(Connection c, String query, List params)
	  throws ConnectionException {
	    Vector alarms = new Vector();
	    Connection c2 = null;
	    boolean useGivenC = false;

	    if (c == null) {
	      useGivenC = true;
	    }    

	    try {
	      if (useGivenC)
		c2 = PersistenceService.getConnection();
	      else
		c2 = c;

	      PreparedStatement ps = prepare(c2, query, params);
	      ResultSet rs = ps.executeQuery();

	      while (rs.next()) {
		  // skip rows without an eventID
		  if(rs.getString("eventID") == null)
		      continue;
	    
		  NSMEvent e = new NSMEvent();
		  e.setSource(rs.getString("source"));
		  e.setSubject(rs.getString("subject"));
		  e.setTopic(rs.getString("topic"));
		  e.setSeverity(rs.getInt("severity"));
		  e.setSourceSequenceNumber(rs.getLong("sourceSequenceNumber"));
		  e.setSubjectTime(rs.getLong("subjectTime"));
		  e.setType(rs.getString("type"));
		  e.setEventID(rs.getString("eventID"));
		  e.setSourceTime(rs.getTimestamp("sourceTime").getTime());
		  e.setCorrelatedEvents((String[]) rs.getObject("correlatedEvents"));
		  e.setPayloadType(rs.getString("payloadType"));
		  e.setPayload(rs.getObject("payload"));

		  Alarm a = new Alarm(e);
		  // getLong and getBoolean return 0 and false for SQL NULL, so a NULL ackTime or clearTime
		  // reads back as 0 and a NULL flag as false.
		  a.setAckTime(rs.getLong("ackTime"));
		  a.setAckBy(rs.getString("ackBy"));
		  a.setIsAcked(rs.getBoolean("isAcked"));
		  a.setNote(rs.getString("note"));
		  a.setIsCleared(rs.getBoolean("isCleared"));
		  a.setClearTime(rs.getLong("clearTime"));

		  alarms.addElement(a);
	      }
	      ps.close();
	    } catch (SQLException ex) {
		  String errorMsg = "Unable to retrieve alarm(s).";

		  Report.error.log(ex, errorMsg);
		  throw new ConnectionException(errorMsg, ex);
	    } finally {
	      if (useGivenC)
		PersistenceService.returnConnection(c2);
	    }
	    return alarms.iterator();
    }

  private static Iterator createAlarms(String query)
			   throws ConnectionException {
	    return createAlarms(null, query);
  }

  private static Iterator createSubjects(Connection c, String query)
			     throws ConnectionException {
	    return createSubjects(c, query, null);
  }

  /**
   * Collects the subject column of each row into a list, with the same borrowed-or-given
   * connection handling as createEvents. Duplicates are kept; each adds one more IN placeholder
   * later, which does not change which rows match.
   */
  private static Iterator createSubjects(Connection c, String query, List params)
			     throws ConnectionException {
	    boolean useGivenC = false;
	    if (c == null)
	      useGivenC = true;

	    ArrayList subjects = new ArrayList();
	    Connection c2 = null;
	    try {
	      if (useGivenC)
		c2 = PersistenceService.getConnection();
	      else
		c2 = c;

	      PreparedStatement ps = prepare(c2, query, params);
	      ResultSet rs = ps.executeQuery();

	      while (rs.next()) {
		subjects.add(rs.getString("subject"));
	      }
	      ps.close();
	    } catch (SQLException ex) {
		String errorMsg = "Unable to retrieve subject(s).";

		Report.error.log(ex, errorMsg);
		throw new ConnectionException(errorMsg, ex);
	    } finally {
	      if (useGivenC)
		PersistenceService.returnConnection(c2);
	    }
	    return subjects.iterator();
  }

  /**
   * Consumes the iterator and returns one "?" per element joined by commas, so callers pass a
   * fresh iterator over the same list they bind as parameters. An empty iterator gives "", which
   * callers treat as no subjects.
   */
  private static String buildSubjectString(Iterator subjectKeys) {
	    // Create a placeholder string used for the sql query where shape is
	    // ?,?,?, etc with one placeholder per key
	    StringBuffer sub_str = new StringBuffer();

	    while (subjectKeys.hasNext()) {
	      if (sub_str.length() != 0)
		sub_str.append(",");
	      subjectKeys.next();
	      String str = "?";
	      sub_str.append(str);
	    }

	    return sub_str.toString();
  }

  /**
   * Lookup query for subjects of the element itself (creationClassName and name) or of elements in
   * that system (systemCreationClassName and systemName). The text holds only placeholders;
   * systemNameParams supplies the four values in matching order.
   */
  private static String buildSubjectForSystemName(String CreationClassName, String suId) {
	    // Build up the query by adding individual subquery clauses for
	    // ccn and their corresponding types

	    StringBuffer query = new StringBuffer().append(
	    "SELECT subject FROM ManagedElementSubjectLookup l  WHERE ")
			     .append("(l.creationClassName = ? ")
			     .append(" AND l.name = ? ) ").append(" OR ")
			     .append("(l.systemCreationClassName = ? ")
			     .append(" AND l.systemName = ? ) ");

	    return query.toString();
  }


  /**
   * Lookup query for the subjects of one device, matched on system class, system name and device
   * ID together; systemDeviceParams supplies the values in that order.
   */
  private static String buildSubjectForSystemDevice(String scCCN, String scsuId, String suID) {
	    // Build up the query by adding individual subquery clauses for
	    // ccn and their corresponding types

	    StringBuffer query = new StringBuffer().append(
	       "SELECT subject FROM ManagedElementSubjectLookup l  WHERE ")
			     .append("l.systemCreationClassName = ? ")
			     .append(" AND l.systemName = ? ")
			     .append(" AND l.deviceID = ? ");

	    return query.toString();
  }

  private static List systemNameParams(String CreationClassName, String suId) {
	    return Arrays.asList(new String[] {CreationClassName, suId, CreationClassName, suId});
  }

  private static List systemDeviceParams(String scCCN, String scsuId, String suID) {
	    return Arrays.asList(new String[] {scCCN, scsuId, suID});
  }

  /**
   * Copies the subject iterator into a list because the subjects are needed twice: once to count
   * placeholders in buildSubjectString and once as bound parameters.
   */
  private static List toList(Iterator it) {
	    ArrayList list = new ArrayList();
	    while (it.hasNext())
	      list.add(it.next());
	    return list;
  }

  /**
   * Appends each "|"-separated topic plus "%" as a LIKE prefix pattern: "a.b|c" adds "a.b%" and
   * "c%". StringTokenizer skips empty tokens here just as in addTopicAndSeverity, so the pattern
   * count equals the TOPIC LIKE ? count; null adds nothing.
   */
  private static void addTopicParams(List params, String topics) {
	    if (topics != null) {
	      StringTokenizer st = new StringTokenizer(topics, "|");
	      while (st.hasMoreTokens())
		params.add(st.nextToken() + "%");
	    }
  }

  /**
   * Binds params in list order to placeholders 1, 2, 3 and so on with setString, so every element
   * must be a String or the cast throws ClassCastException; a null list binds nothing.
   */
  private static PreparedStatement prepare(Connection c, String query, List params)
	  throws SQLException {
	    PreparedStatement ps = c.prepareStatement(query);
	    if (params != null) {
	      for (int i = 0; i < params.size(); i++)
		ps.setString(i + 1, (String) params.get(i));
	    }
	    return ps;
  }

  /**
   * Counts alarms that are neither acknowledged nor cleared, grouped by severity, and returns one
   * AlarmSummary per severity present; severities with no such alarm do not appear in the result.
   */
  static Iterator retrieveAlarmSummary() throws ConnectionException {

	    String query = "SELECT SEVERITY, COUNT(*) FROM Alarm WHERE ISACKED != TRUE AND ISCLEARED != TRUE GROUP BY SEVERITY";
	    Connection c = null;
	    Vector alarmSummaries = new Vector();

	    try {
	      c = PersistenceService.getConnection();

	      Statement stmt = c.createStatement();
	      ResultSet rs = stmt.executeQuery(query);

	      // Read the results
	      while (rs.next()) {
		AlarmSummary as = new AlarmSummary();
		as.setSeverity(rs.getInt(1));
		as.setQuantity(rs.getInt(2));

		alarmSummaries.add(as);
	      }
	    } catch (SQLException ex) {
		String errorMsg = "Unable to retrieve alarm summary.";

		Report.error.log(ex,  errorMsg);
		throw new ConnectionException(errorMsg, ex);
	    } finally {
	      PersistenceService.returnConnection(c);
	    }

	    return alarmSummaries.iterator();
  }

  /**
   * Uses " EVENTID, MAX SUBJECTTIME " as the select list with no ORDER BY; the eventID of the
   * first row returned leads to the full record.
   */
  static Object retrieveLastEventBySystemName(String CreationClassName, String suId, int isAcked,
					  int isCleared, int eventType) throws ConnectionException
  {
    return retrieveSpecificEventBySystemName(CreationClassName, suId, " EVENTID, MAX SUBJECTTIME ", false,
					     isAcked, isCleared, eventType);
  }

  /**
   * Selects eventID and subjectTime under the " LIMIT 0 1 " prefix with the ordering switched on,
   * so the first row names the most severe, most recent alarm, or the most recent event.
   */
  static Object retrieveSeverestEventBySystemName(String CreationClassName, String suId, int isAcked,
					  int isCleared, int eventType) throws ConnectionException
  {
    return retrieveSpecificEventBySystemName(CreationClassName, suId, " LIMIT 0 1 EVENTID, SUBJECTTIME ", true,
					     isAcked, isCleared, eventType);
  }

  /**
   * Two queries on one connection: the first selects, through the operator text, the eventID
   * (column 1) and subjectTime (column 2) of a matching row for the system's subjects, and the
   * second loads the full alarm or event for that eventID. Returns null when the system has no
   * subjects or no row matches. Topic and severity filters are not applied; acknowledgement and
   * clear filters apply to alarms only.
   */
  private static Object retrieveSpecificEventBySystemName(String CreationClassName, String suId, String operator, boolean order,
							  int isAcked, int isCleared, int eventType)
                                          throws ConnectionException
  {
    Iterator events = null;
    String query = null;
    Connection c = null;
    // Get the set of unique subjects for the system
    query = buildSubjectForSystemName(CreationClassName, suId);

    try
    {
      c = PersistenceService.getConnection();
      List subjects = toList(createSubjects(c, query, systemNameParams(CreationClassName, suId)));
      String sub_str = buildSubjectString(subjects.iterator());

      if (sub_str.length() == 0)
        return null;

      // now look for all the events for the list of subjects
      String query2;
      long subjectTime = -1;  String eventId = null;

      if (eventType == ALARM_EVENTS)
      {
          query2 = "SELECT " + operator;

          query2 += " FROM " + "Alarm" + " n ";
        
          // The acknowledgement and clear filters go in before the subject test, so the subject
          // clause picks its connector by checking for WHERE. With NOT_ACK, ALL and two subjects
          // the text reads "SELECT op FROM Alarm n  WHERE  ISACKED != TRUE  AND subject IN ( ?,? )
          // ".
          query2 = addAckAndCleared(query2, isAcked, isCleared);

          query = query2 + (query2.indexOf("WHERE") > 0 ? " AND" : " WHERE")
                + " subject IN " + "( " + sub_str + " ) ";
        
          if (order)
            query += "ORDER BY severity DESC, subjectTime DESC";

          // Only the subjects are bound, since this method adds no topic placeholder.
          ResultSet rs = prepare(c, query, subjects).executeQuery();
          if (rs.next())
          {
            eventId = rs.getString(1);
            subjectTime =  rs.getLong(2);
          }
       }
       else if (eventType == NON_ALARM_EVENTS)
       {
          query2 = "SELECT ";
          query2 += operator;

          query2 += " FROM " + "NSMEvent" + " n ";

          query = query2 + " WHERE subject IN " + "( " + sub_str + " ) ";

          if (order)
             query += "ORDER BY subjectTime DESC";

          ResultSet rs = prepare(c, query, subjects).executeQuery();
          if (rs.next())
          {
             eventId = rs.getString(1);
             subjectTime = rs.getLong(2);
          }
      }

      // The second query reuses c, which createAlarms and createEvents leave open; the full row is
      // fetched by eventID alone, so the filters of the first query are not repeated.
      if (eventId != null)
      {
        // now we have the eventId, we need all the other attributes
         if (eventType == ALARM_EVENTS)
           events = createAlarms(c, "SELECT * FROM Alarm n WHERE eventID = ? ", Arrays.asList(new String[] {eventId}));
         else if (eventType == NON_ALARM_EVENTS)
           events = createEvents(c, "SELECT * FROM NSMEvent n WHERE eventID = ? ", Arrays.asList(new String[] {eventId}));
      }
   } catch (SQLException ex)
   {
      String errorMsg = "Unable to retrieve last alarm.";

      Report.error.log(ex,  errorMsg);
      throw new ConnectionException(errorMsg, ex);
   }
   finally {
      PersistenceService.returnConnection(c);
   }

   Object o = null;

   // just get first one
   if (events != null && events.hasNext())
      o = events.next();

   return o;
  }


  static Object retrieveLastEventBySystemDevice(String scCCN, String scsuId, String suID, int isAcked,
					  int isCleared, int eventType) throws ConnectionException {
    return retrieveSpecificEventBySystemDevice(scCCN, scsuId, suID," EVENTID, MAX SUBJECTTIME ", false,
					       isAcked, isCleared, eventType);
  }

  static Object retrieveSeverestEventBySystemDevice(String scCCN, String scsuId, String suID, int isAcked,
					  int isCleared, int eventType) throws ConnectionException {
    return retrieveSpecificEventBySystemDevice(scCCN, scsuId, suID," LIMIT 0 1 EVENTID, SUBJECTTIME ", true,
					       isAcked, isCleared, eventType);
  }

  /**
   * Device counterpart of retrieveSpecificEventBySystemName with the same two-query flow, filters
   * and null results; only the subject lookup differs, matching system class, system name and
   * device ID.
   */
  private static Object retrieveSpecificEventBySystemDevice(String scCCN, String scsuId, String suID, String operator, boolean order, int isAcked,
					  int isCleared, int eventType) throws ConnectionException
  {
    Iterator events = null;
    String query = null;
    Connection c = null;
    // Get the set of unique subjects for the device
    query = buildSubjectForSystemDevice(scCCN, scsuId, suID);

    try
    {
      c = PersistenceService.getConnection();
      List subjects = toList(createSubjects(c, query, systemDeviceParams(scCCN, scsuId, suID)));
      String sub_str = buildSubjectString(subjects.iterator());

      if (sub_str.length() == 0)
        return null;

      // now look for all the events for the list of subjects
      String query2;
      long subjectTime = -1;  String eventId = null;

      if (eventType == ALARM_EVENTS)
      {
        query2 = "SELECT " + operator;

        query2 += " FROM " + "Alarm" + " n ";

        query2 = addAckAndCleared(query2, isAcked, isCleared);

        query = query2 + (query2.indexOf("WHERE") > 0 ? " AND" : " WHERE")
              + " subject IN " + "( " + sub_str + " ) ";

        if (order)
           query += "ORDER BY severity DESC, subjectTime DESC";

        ResultSet rs = prepare(c, query, subjects).executeQuery();
        if (rs.next())
        {
          eventId = rs.getString(1);
          subjectTime =  rs.getLong(2);
        }
      }
      else if (eventType == NON_ALARM_EVENTS)
      {
        query2 = "SELECT ";
           query2 += operator;

           query2 += " FROM " + "NSMEvent" + " n ";

          query = query2 + " WHERE subject IN " + "( " + sub_str + " ) ";

          if (order)
             query += "ORDER BY subjectTime DESC";

          ResultSet rs = prepare(c, query, subjects).executeQuery();
          if (rs.next())
          {
             eventId = rs.getString(1);
             subjectTime = rs.getLong(2);
          }
      }

      if (eventId != null)
      {
         // now we have the eventId, we need all the other attributes
         if (eventType == ALARM_EVENTS)
            events = createAlarms(c, "SELECT * FROM Alarm n WHERE eventID = ? ", Arrays.asList(new String[] {eventId}));
         else if (eventType == NON_ALARM_EVENTS)
            events = createEvents(c, "SELECT * FROM NSMEvent n WHERE eventID = ? ", Arrays.asList(new String[] {eventId}));
      }
   }
   catch (SQLException ex)
   {
         String errorMsg = "Unable to retrieve last alarm.";

         Report.error.log(ex,  errorMsg);
         throw new ConnectionException(errorMsg, ex);
   }
   finally
   {
      PersistenceService.returnConnection(c);
   }

   Object o = null;

   // just get first one
   if (events != null && events.hasNext())
      o = events.next();

   return o;
  }

  /**
   * Builds a two-level map of the worst alarm per system: the outer key is a system creation class
   * name, or the element's own class when it has no system; the inner key is the system name, or
   * the element name; the value is an Object[] holding the chosen Alarm, a ReferenceForMSE or
   * null, and, with includeCount, an Integer total. It first picks the most severe, latest alarm
   * of each distinct subject, then files each through updateMap using the subject's lookup rows.
   */
  public static java.util.HashMap retrieveAlarmSummary(int isAcked, int isCleared, boolean includeCount)
                                  throws ConnectionException
  {
    HashMap summary = new HashMap();
    Connection c = null;

    try {
      c = PersistenceService.getConnection();
      ArrayList subjectsList = new ArrayList();

      // GET ALL THE SUBJECTS
      // SELECT 'DISTINCT SUBJECT' in Alarm Table
      String query = "SELECT DISTINCT SUBJECT FROM Alarm ";
      query = addAckAndCleared(query, isAcked, isCleared);

      Statement stmt = c.createStatement();
      ResultSet rs = stmt.executeQuery(query);

      /// READ ALL THE SUBJECTS
      while (rs.next()) {
	// Distinct subjects under the acknowledgement and clear filters; each drives one alarm query
	// and, with includeCount, one count query on the same connection.
	subjectsList.add(rs.getString(1));
      }

      ArrayList alarms = new ArrayList();

      //GET THE MOST SEVERE, LATEST ALARM FOR EVERY SUBJECT
      for (int i =0; i < subjectsList.size(); i++) {
	List subjectParams = Arrays.asList(new String[] {(String) subjectsList.get(i)});
	// The LIMIT 0 1 prefix with the severity-then-time order makes the first returned alarm the
	// most severe, most recent one for this subject under the same filters.
	String query1 = "SELECT LIMIT 0 1 * FROM Alarm WHERE SUBJECT = ?";
	query1 = addAckAndCleared(query1, isAcked, isCleared);

        // get alarms sorted by severity & latest alarm time
        Iterator alarmsIter = createAlarms(c, query1 + " ORDER BY severity DESC, subjectTime DESC ", subjectParams);

        Alarm alarm = null;

        if (alarmsIter.hasNext())
             alarm = (Alarm) alarmsIter.next();

	// after get the latest alarm, then count the number of alarm
        Object[] objs = null;

        if (includeCount)
        {
	// The count uses the same subject and filters as the alarm query, so it counts all alarms the
	// chosen one was picked from.
	String query2 = "SELECT COUNT(*) FROM Alarm WHERE SUBJECT = ?";
	query2 = addAckAndCleared(query2, isAcked, isCleared);
	rs = prepare(c, query2, subjectParams).executeQuery();
        // alarmCount stays -1 if the count query returns no row; the loop keeps the last value
        // read.
        int alarmCount = -1;

	while (rs.next())
        	 alarmCount = rs.getInt(1);

          objs =  new Object[3];
          objs[0] = alarm;
          objs[1] = null;  // ReferenceToMSE will be populated later
          objs[2] = new Integer(alarmCount);
        }
        else
        {
          objs =  new Object[2];
          objs[0] = alarm;
          objs[1] = null;
        }

        // Subjects whose filtered query yielded no alarm are dropped, so the loop below can cast
        // objs[0] to Alarm without a null check.
        if(alarm != null)
            alarms.add(objs);
      }

      // NOW WE HAVE THE LATEST ALARM FOR EACH SUBJECT
      // GET THE CREATIONCLASSNAME AND SYSTEMNAME FOR EACH SUBJECT

      for (int i = 0; i < alarms.size(); i++)
      {
             Object[] objs  = (Object[])alarms.get(i);
             String subjectName = ((Alarm)objs[0]).getEvent().getSubject();

	    // NOW LOOK FOR THE SYSTEMNAME AND SYSTEM CREATION CLASSNAME USING THE SUBJECT IN MANGEED ELEMENT SUBJECT TABLE
	    query = "SELECT CREATIONCLASSNAME, NAME, SYSTEMCREATIONCLASSNAME, SYSTEMNAME, DEVICEID FROM " +
	      "MANAGEDELEMENTSUBJECTLOOKUP WHERE SUBJECT = ?";

	    // A subject can have several lookup rows; each row is merged separately with the same objs
	    // array, which updateMap may modify in place.
	    rs = prepare(c, query, Arrays.asList(new String[] {subjectName})).executeQuery();

	    while (rs.next())
             {
		String creationClassName = rs.getString("CREATIONCLASSNAME");
		String name = rs.getString("NAME");
		String systemCreationClassName = rs.getString("SYSTEMCREATIONCLASSNAME");
		String systemName = rs.getString("SYSTEMNAME");
		String deviceId = rs.getString("DEVICEID");

		// Rows with a system are filed under that system, with a reference to the element itself;
		// rows without one are filed under the element's own class and name with no reference,
		// because updateMap sets objs[1] only when creationClassName and name are both non-null.
		if(systemCreationClassName != null && systemName != null)
		    updateMap(summary, systemCreationClassName, systemName, creationClassName, name, deviceId, objs);
		else if(creationClassName != null && name != null)
		    updateMap(summary, creationClassName, name, null, null, null, objs);
		else
		    Report.error.log("Cannot find creationClassName and name for this alarm");
	    }
      }
    } catch (SQLException ex) {
      String errorMsg = "Unable to retrieve last alarms.";

      Report.error.log(ex,  errorMsg);
      throw new ConnectionException(errorMsg, ex);
    }
    finally {
      PersistenceService.returnConnection(c);
    }

    return summary;
  }

  /**
   * Merges one subject's alarm entry into the map. For a new outer or inner key the entry is
   * stored as is, after setting objs[1] to a ReferenceForMSE when class name and name are given.
   * For an existing inner key the more severe alarm wins, the later subjectTime breaks ties, and
   * when counts are present the two counts are summed into the surviving entry.
   */
  private static void updateMap(HashMap map, String creationClassNameSystem, String systemName,
             String creationClassName, String name, String deviceId, Object[] objs)
  {
    HashMap systemNameMap = null;

    // Need to link the subject of the device with the system name map
    systemNameMap = (HashMap) map.get(creationClassNameSystem);

    // AS THE MAP CONTAINS THE CREATION CLASS NAME OF THE SYSTEM.
    // WE NEED TO MAP THE SYSTEM NAME TO THE ASSOCIATED ALARM
    // IF THE MAP IS NULL, THEN WE MUST HAVE FOUND THE FIRST INSTANCE

    if(systemNameMap != null)
    {
	// RETREIVE THE INITIAL ALARM STORED IN THE MAP
	Object[] objs2 =  (Object[]) systemNameMap.get(systemName);

	if(objs2 != null)
	{
	    Alarm a1 = ((Alarm) objs[0]);
	    Alarm a2 = ((Alarm) objs2[0]);
            // Worked case: stored alarm severity 3 with count 2, arriving alarm severity 5 with
            // count 4; the arriving entry wins, takes the reference of its own element and holds
            // count 6. With severity 5 stored and 3 arriving, the stored entry stays and its count
            // becomes 6. Equal severity and equal time keep the stored entry.
            if ((a1.getEvent().getSeverity() > a2.getEvent().getSeverity()) ||
                (a1.getEvent().getSeverity() == a2.getEvent().getSeverity() &&
                  a1.getEvent().getSubjectTime() > a2.getEvent().getSubjectTime()))
	    {

	       // IF THE NEWEST ALARM HAS SEVERITY GREATER THAN OLD, OR IT HAS SAME SEVERITY AND A MORE RECENT TIMESTAMP,
	       // UPDATE THE MSE AND THE COUNT
	       systemNameMap.remove(systemName);

		if(creationClassName != null && name != null)
		    objs[1] = new ReferenceForMSE(creationClassName, name, deviceId);

	       if(objs.length >=3)
	       {
		// The count slot exists only when retrieveAlarmSummary ran with includeCount, and all
		// arrays from one call have the same length, so objs2[2] is then an Integer too.
		int q1 = ((Integer) objs[2]).intValue();
		int q2 = ((Integer) objs2[2]).intValue();
		objs[2] = new Integer(q2+q1);
	       }

	       systemNameMap.put(systemName, objs);
	    }
            else  // OLD ONE HAS THE HIGHER SEVERITY OR SAME SEVERITY BUT A MORE RECENT
                  // TIMESTAMP, THEN THE MSE WILL REMAIN AT IT IS.
	            // JUST UPDATE THE COUNT.
	    {
               systemNameMap.remove(systemName);

		if(objs.length >=3)
		{
		  int q1 = ((Integer) objs[2]).intValue();
	          int q2 = ((Integer) objs2[2]).intValue();
	          objs2[2] = new Integer(q1+q2);
		}

		systemNameMap.put(systemName, objs2);
	    }
	}
	else // WE COULD NOT FIND AN ALARM FOR THIS CREATION CLASS NAME AND NAME.
	     // THIS IS A NEW ALARM FOR THE HASH MAP, DIFFERENT SYSTEM NAME
	{
	    if(creationClassName != null && name != null)
	        objs[1] = new ReferenceForMSE(creationClassName, name, deviceId);

	    systemNameMap.put(systemName, objs);
	}
     }
     else   // WE DID NOT FIND IN THE MAP THE SYSTEM CREATION CLASS NAME
            // NEW HASH MAP NEEDS TO BE CREATED
         {
	    systemNameMap = new HashMap();

	    if(creationClassName != null && name != null)
	         objs[1] =  new ReferenceForMSE(creationClassName, name, deviceId);

	    systemNameMap.put( systemName, objs);

	    map.put(creationClassNameSystem, systemNameMap);
        }
  }
	  
  /**
   * Wraps a missing class as NoClassDefFoundError, an Error rather than an Exception, so it passes
   * through the catch (Exception) blocks in getIdentityResolver and storeEvent.
   */
  static Class loadClass(String aClassName) {
    try {
      return Class.forName(aClassName);
    }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Filled lazily by getIdentityResolver under its class-level lock and reused on later lookups
   * while the resolver cache is still empty.
   */
  static Class identityResolverClass;

  /**
   * TEST MAIN
   */
  public static class Test extends UnitTest
  {
    /**
     * Manual check that subscribes with the topic ".definition", stores each delivered event
     * through storeEvent, then publishes one DefinitionEventData whose topic
     * ".definition.create.test" starts with that subscribed prefix. Failures while storing are
     * printed rather than rethrown.
     */
    public static void main(String[] args) {

      // Kind of psuedo-canned, quick test case
      AbstractEventSubscriber subscriber = new AbstractEventSubscriber() {
            public void notify(AbstractEvent context) {
          System.out.println("Got event, storing...");
          try {
            // The cast assumes delivered events are NSMEvent instances; a ClassCastException, like
            // any store failure, lands in the catch below.
            NSMEventHelper.storeEvent((NSMEvent) context);
          }
          catch (Exception ex) {
            ex.printStackTrace(System.out);
          }
          System.out.println("Done storing.");
            }
        };

      BaseServiceFinder.getEventService2().
	subscribe(subscriber, ".definition");

      System.out.println("Creating test data");
      // Localized description built from a resource name, a key, a default text and one argument,
      // passed into the test event.
      LocalizedString desc = new LocalizedString("com.sun.netstorage.mgmt.esm.logic.event.api.Localization", "type.err.dbid", "default value", new Object[] {"test"});
      DefinitionEventData event = new DefinitionEventData(1, "test source",
	  ":StorEdgeT3_Battery.SystemCreationClassName=\"StorEdgeT3_Cluster\",SystemName=\"50020F230000095F\",CreationClassName=\"StorEdgeT3_Battery\",DeviceID=\"u1pcu1\"",
                    ".definition.create.test", "test type", null, desc, "test def type", null);

      System.out.println("Generating event to topic " + event.getTopic());
      EventGenerator.generateEvent(event);
      System.out.println("Done.");
    }
  }
}
