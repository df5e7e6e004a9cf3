package com.sun.jade.apps.persistence.service;

import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.policy.StatisticInfo;
import com.sun.jade.util.TimerSingleton;
import com.sun.jade.util.log.Report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public final class StatisticsPersistenceImpl
	extends GenericPersistenceImpl implements StatisticsPersistence
{

	// Constants
	// Select string with all fields
	private static String selectString = "SELECT mseID, " +
		"timestamp, type, oldValue, newValue, source, subject, eventTopic, " +
		"eventType, attrname, attrType FROM Statistics WHERE mseID = ? AND ";

	/**
	 * Shared by all instances; the null check in initTimer means only the first instance schedules
	 * the purge.
	 */
	private static Timer timer;
	private static final long DAY_MILLIS = 24 * 60 * 60 * 1000;
	/**
	 * 10 * 86,400,000 ms = 864,000,000 ms.
	 */
	private static final long TEN_DAYS = 10 * DAY_MILLIS;

	/**
	 * Protected constructor for the StatisticsPersistenceImpl class.
	 */
	protected StatisticsPersistenceImpl() throws ConnectionException
	{
		initTimer();
	}

	// Closes the given result set and statement, either of which may be null
	private static void closeQuietly( ResultSet rs, PreparedStatement stmt )
	{
		try
		{
			if ( rs != null ) rs.close();
		}
		catch( SQLException se )
		{
			Report.error.log( se, "Unable to close result set." );
		}
		try
		{
			if ( stmt != null ) stmt.close();
		}
		catch( SQLException se )
		{
			Report.error.log( se, "Unable to close statement." );
		}
	}

	// Schedules the daily removal of old statistics
	private void initTimer() {
		if (timer == null) {
			timer = TimerSingleton.getTimer();

			DeleteStatisticsTask task = new DeleteStatisticsTask(this);

			// A delay of 0 runs the first purge at once, then once every 24 hours.
			timer.schedule(task, 0, DAY_MILLIS);
		}
	}

	static class DeleteStatisticsTask extends TimerTask {

		private final StatisticsPersistenceImpl impl;

		DeleteStatisticsTask(StatisticsPersistenceImpl impl) {
			this.impl = impl;
		}

		public void run() {
			try {
				impl.deleteStatistics();
			} catch (Exception e) {
				// Exceptions are caught here so a failing purge does not cancel the shared timer.
				Report.error.log(e, "Error deleting old statistics");
			}
		}
	}

	// Removes the statistics older than ten days
	public synchronized void deleteStatistics()
	throws ConnectionException
	{
		Connection con = null;
		PreparedStatement deleteStmt = null;
		try
		{
			// Obtain a database connection
			con = PersistenceService.getConnection();
			con.setAutoCommit(false);

			// Cutoff example: if the current time is 1,000,000,000 ms, rows stamped before
			// 136,000,000 ms are deleted.
			long cutoff = System.currentTimeMillis() - TEN_DAYS;

			String updateStr = "DELETE FROM Statistics where timestamp < ?";

			deleteStmt = con.prepareStatement( updateStr );


			deleteStmt.setTimestamp(1, new Timestamp(cutoff));
			int deleted = deleteStmt.executeUpdate();

			// The delete is committed here: the connection was taken out of auto-commit above.
			con.commit();

			Report.debug.log("StatisticsPersistence", "" + deleted + " rows deleted");

		}
		catch( SQLException se )
		{
			String errorStr = "Unable to delete statistic.";
			Report.error.log( se, errorStr );
			throw new ConnectionException( errorStr, se );
		}
		finally
		{
			closeQuietly( null, deleteStmt );
			PersistenceService.returnConnection( con );
		}
	}

	/**
	 * This method will store a statistic based on the given ReferenceForMSE List.
	 *
	 * @throws ConnectionException if there is a problem obtaining a connection to
	 * the database.
	 * @throws IllegalArgumentException if either params are null.
	 *
	 */
	public synchronized void storeStatistic( ReferenceForMSE mse,
		StatisticInfo stats ) throws ConnectionException
	{
		// If there are no stats or the mse is null
		if ( stats == null || mse == null )
		{
			throw new IllegalArgumentException( "ReferenceForMSE and StatisticsInfo params" + 
				" cannot be null." );
		}

		Connection con = null;
		PreparedStatement insertStatmt = null;

		try
		{
			// Obtain a database connection
			con = PersistenceService.getConnection();

			String updateStr = "INSERT INTO Statistics(mseID, timestamp, " + 
					"type, oldValue, newValue, source, subject, eventTopic, " + 
					"eventType, attrName, attrType) " +
					"values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			insertStatmt = con.prepareStatement( updateStr );

			// Set the variables
			int counter = 0;
			// Parameter positions must match the INSERT column order: mseID is 1, timestamp 2, and
			// attrType 11.
			insertStatmt.setInt( ++counter, getMseID( mse ) );
			// The timestamp keeps its position even when it is not set
			++counter;
			// If we have a timestamp
			if ( stats.getTimeStamp() != null )
			{
				// Set it
				insertStatmt.setTimestamp( counter, 
					new Timestamp( stats.getTimeStamp().getTime() ) );
			}
			// If no timestamp was set, parameter 2 is left unbound, and executing the statement
			// may then throw SQLException.
			insertStatmt.setInt        ( ++counter,   stats.getType() );
			insertStatmt.setString     ( ++counter,   stats.getOldValue() );
			insertStatmt.setString     ( ++counter,   stats.getNewValue() );
			insertStatmt.setString     ( ++counter,   stats.getSource() );
			insertStatmt.setString     ( ++counter,   stats.getSubject() );
			insertStatmt.setString     ( ++counter,   stats.getEventTopic() );
			insertStatmt.setString     ( ++counter,   stats.getEventType() );
			insertStatmt.setString     ( ++counter,   stats.getAttrName() );
			insertStatmt.setString     ( ++counter,   stats.getAttrType() );

			// Do the execute
			insertStatmt.executeUpdate();

			// Commit the transaction
			con.commit();
		}
		catch( SQLException se )
		{
			String errorStr = "Unable to store statistic.  " + 
				"Error occurred during record insert.";
			Report.error.log( se, errorStr );
			throw new ConnectionException( errorStr, se );
		}
		finally
		{
			closeQuietly( null, insertStatmt );
			PersistenceService.returnConnection( con );
		}


	}

	/**
	 * This method will get all the statistics assocaited with a given MSE and an attribute name.
	 *
	 * @param	mse The MSE to store the given <CODE>StatisticsInfo</CODE>.
	 * @param	startDate Marks the beginning range to gather statistics for (exclusive).
	 * @param	endDate Marks the ending range to gather statistics for (exclusive).
	 * @param	attrName Attribute name to gather statistics by.
	 *
	 * @throws ConnectionException if there is a problem obtaining a connection to
	 * the database.
	 *
	 */
	public Iterator getStatisticsByAttr( ReferenceForMSE mse,
		Date startDate, Date endDate, String attrName ) throws ConnectionException
	{
		// If the params are null
		if ( mse == null || startDate == null || endDate == null || attrName == null )
		{
			throw new IllegalArgumentException( "StatisticsPersistenceImpl:getStatistics" +
				"ByAttr() Error - No parameters can be null." );
		}

		// Assume no records found
		ResultSet rs = null;

		// Index of the statement parameter being set
		int counter = 0;
		// The MSE id is resolved before a connection is taken from the pool.
		int mseID = getMseID( mse );

		Connection con = null;
		PreparedStatement stmt = null;

		try
		{
			// Obtain a database connection
			con = PersistenceService.getConnection();

			// Select string with all fields
			String sql = this.selectString + "attrName = ? AND " + 
				"timestamp > ? AND timestamp < ?";

			stmt = con.prepareStatement( sql );

			// Set the mseID
			stmt.setInt( ++counter, mseID );
			stmt.setString( ++counter, attrName );
			stmt.setTimestamp( ++counter, new Timestamp( startDate.getTime() ) );
			stmt.setTimestamp( ++counter, new Timestamp( endDate.getTime() ) );
		
			// Do the query
			rs = stmt.executeQuery(); 

			// Return an iterator
			return constructStatisticsInfoObj( rs );
		}
		catch( SQLException se )
		{
			String errorStr = "Unable to retrieve statistics.  " + 
				"Error occurred during record retrieval.";
			Report.error.log( se, errorStr );
			throw new ConnectionException( errorStr, se );
		}
		finally
		{
			closeQuietly( rs, stmt );
			PersistenceService.returnConnection( con );
		}

	}


	
	/**
	 * This method will get all the statistics assocaited with a given MSE and 
	 * policy type.
	 *
	 * @param	mse The MSE to store the given <CODE>StatisticsInfo</CODE>.
	 * @param	startDate Marks the beginning range to gather statistics for (exclusive).
	 * @param	endDate Marks the ending range to gather statistics for (exclusive).
	 * @param	policyType policyType by which to gather statistics.
	 *
	 * @throws ConnectionException if there is a problem obtaining a connection to
	 * the database.
	 *
	 */
	public Iterator getStatisticsByType( ReferenceForMSE mse,
		Date startDate, Date endDate, int policyType ) throws ConnectionException
	{
		// If the params are null
		if ( mse == null || startDate == null || endDate == null )
		{
			throw new IllegalArgumentException( "StatisticsPersistenceImpl:getStatistics" +
				"ByAttr() Error - No parameters can be null." );
		}


		// Assume no records found
		ResultSet rs = null;

		// Index of the statement parameter being set
		int counter = 0;
		// Same parameter order as the SQL below: mseID, type, start, end.
		int mseID = getMseID( mse );

		Connection con = null;
		PreparedStatement stmt = null;

		try
		{
			// Obtain a database connection
			con = PersistenceService.getConnection();

			// Select string with all fields
			String sql = this.selectString + "type = ? AND " + 
				"timestamp > ? AND timestamp < ?";

			stmt = con.prepareStatement( sql );

			// Set the mseID
			stmt.setInt( ++counter, mseID );
			stmt.setInt( ++counter, policyType );
			stmt.setTimestamp( ++counter, new Timestamp( startDate.getTime() ) );
			stmt.setTimestamp( ++counter, new Timestamp( endDate.getTime() ) );
		
			// Do the query
			rs = stmt.executeQuery(); 

			// Return an iterator
			return constructStatisticsInfoObj( rs );
		}
		catch( SQLException se )
		{
			String errorStr = "Unable to retrieve statistics.  " + 
				"Error occurred during record retrieval.";
			Report.error.log( se, errorStr );
			throw new ConnectionException( errorStr, se );
		}
		finally
		{
			closeQuietly( rs, stmt );
			PersistenceService.returnConnection( con );
		}

	}
	

	/**
	 * This method will get all the statistics assocaited with a given MSE and event topic.
	 *
	 * @param	mse The MSE to store the given <CODE>StatisticsInfo</CODE>.
	 * @param	eventTopic Event topic to gather statistics by.
	 *
	 * @throws ConnectionException if there is a problem obtaining a connection to
	 * the database.
	 *
	 */
	public Iterator getStatisticsByEvent( ReferenceForMSE mse, Date startDate, 
		Date endDate, String eventTopic, String eventType )
		throws ConnectionException
	{
		// If the params are null
		if ( mse == null || startDate == null || 
				endDate == null || eventTopic == null || eventType == null )
		{
			throw new IllegalArgumentException( "StatisticsPersistenceImpl:getStatistics" +
				"ByAttr() Error - No parameters can be null." );
		}


		// Assume no records found
		ResultSet rs = null;

		// Index of the statement parameter being set
		int counter = 0;
		// Parameter order: mseID, eventTopic, eventType, start, end.
		int mseID = getMseID( mse );

		Connection con = null;
		PreparedStatement stmt = null;

		try
		{
			// Obtain a database connection
			con = PersistenceService.getConnection();

			// Select string with all fields
			String sql = this.selectString + "eventTopic = ? AND " + 
				"eventType = ? AND timestamp > ? AND timestamp < ?";

			stmt = con.prepareStatement( sql );

			// Set the mseID
			stmt.setInt( ++counter, mseID );
			stmt.setString( ++counter, eventTopic );
			stmt.setString( ++counter, eventType );
			stmt.setTimestamp( ++counter, new Timestamp( startDate.getTime() ) );
			stmt.setTimestamp( ++counter, new Timestamp( endDate.getTime() ) );
		
			// Do the query
			rs = stmt.executeQuery(); 

			// Return an iterator
			return constructStatisticsInfoObj( rs );
		}
		catch( SQLException se )
		{
			String errorStr = "Unable to retrieve statistics.  " + 
				"Error occurred during record retrieval.";
			Report.error.log( se, errorStr );
			throw new ConnectionException( errorStr, se );
		}
		finally
		{
			closeQuietly( rs, stmt );
			PersistenceService.returnConnection( con );
		}

	}

		
	// This will construct the ResultSet into more managable StatisticsInfo Objs	
	private Iterator constructStatisticsInfoObj( ResultSet rs ) throws ConnectionException
	{
		// Vector to hold the generated StaticsInfo objects
		Vector statsInfoVec = new Vector();
		StatisticInfo newStatsInfo = null;

		try
		{
			while( rs.next() )
			{
				// Create a new StatisticsInfo object
				newStatsInfo = new StatisticInfo();

				// Populate the StatisticsInfo object
				newStatsInfo.setTimeStamp(rs.getTimestamp( "timestamp" ) );
				newStatsInfo.setType(rs.getInt( "type" ) );
				newStatsInfo.setOldValue(rs.getString( "oldValue" ) );
				newStatsInfo.setNewValue(rs.getString( "newValue" ) );
				newStatsInfo.setSource( rs.getString( "source" ) );
				newStatsInfo.setSubject( rs.getString( "subject" ) );			
				newStatsInfo.setEventTopic( rs.getString( "eventTopic" ) );
				newStatsInfo.setEventType( rs.getString( "eventType" ) );
				newStatsInfo.setAttrName( rs.getString( "attrName" ) );
				newStatsInfo.setAttrType( rs.getString( "attrType" ) );

				// Add the StatisticsInfo object to the Vector
				statsInfoVec.addElement( newStatsInfo );

			}
		}
		catch( SQLException se )
		{
			String errorStr = "Unable to retrieve statistics.  " + 
				"Error occurred during record retrieval.";
			Report.error.log( se, errorStr );
			throw new ConnectionException( errorStr, se );
		}

		// Returns an empty iterator, not null, when no rows match.
		return statsInfoVec.iterator();

	}

}
