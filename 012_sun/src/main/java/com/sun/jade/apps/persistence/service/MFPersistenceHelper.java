package com.sun.jade.apps.persistence.service;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * This is a helper class used to retrieve beans related to a MF.
 *
 */
public class MFPersistenceHelper{


	/**
	 * This is a method which will retrieve the bean of the given MF
	 * using the MF's "ClassName" and "Name" attributes.
	 * 
	 * @param	MF root to start retrieving beans
	 *
	 * @return	the bean found for the MF, or null if none was found.
	 *
	 * @throws 	ConnectionException If there is an error obtaining a connection to
	 * the database.
	 * @throws 	IllegalArgumentException If the MF ClassName 
	 * and/or Name attributes are null.
	 */
	public static CIMBean retrieveMFBean( MF mf )
		throws ConnectionException
	{

		// Stays null when no row matches the MF name, which is the documented "not found" result.
		CIMBean rootBean = null;
		String mmClassName = null;
		String mmName = null;

		// Try to get the mf attributes
		try
		{
			mmClassName = mf.getClassName();
			mmName = mf.getName();
		}
		// If we can't get the MF attributes
		catch( RemoteException re )
		{
			// A remote failure while reading the MF attributes is reported as a bad argument, not
			// as a ConnectionException.
			throw new IllegalArgumentException( "Unable to retrieve beans for MF. " +
				"Cannot get MF ClassName and/or Name." );
		}

		// If the given MF structure is invalid
		if ( mmClassName == null || mmName == null )
		{
			throw new IllegalArgumentException( "MFPersistenceHelper." +
				"retrieveAllBeans: " +
				"The MF class name(" + mmClassName + ") and MF name (" +
				mmName + ") both cannot be null." );
		}

		// Assume there is no connection started
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			// Start the connection
			con = PersistenceService.getConnection();

			// SELECT * FROM <MF classname> WHERE name = <MF name>
			String sql = "SELECT * FROM " + mmClassName + " WHERE name = ?";
			// Only the name is bound as a parameter; the table name is spliced into the SQL text,
			// so it must be a valid table identifier.
			stmt = con.prepareStatement( sql );
			stmt.setString( 1, mmName );

			// Run the query
			rs = stmt.executeQuery();

			// The bean class is resolved from the same ClassName used as the table name, so the
			// table and the class under com.sun.jade.cim.bean must share one name; a missing class
			// is reported as a ConnectionException.
			Class cl =  Class.forName("com.sun.jade.cim.bean."+mmClassName);
			CIMBeanHelper helper = CIMBeanPersistenceImpl.getCIMBeanHelper(cl);
			// The query may match several rows, but only the first bean is used and the rest are
			// dropped.
			Vector beanList = helper.createBeansFromRS( rs );

			// If we got some back
			if( beanList.size() > 0 )
			{
				// Get the head back
				rootBean = (CIMBean)beanList.elementAt(0);
			}

		}
		catch( SQLException se )
		{
			String errorString = "Unable to retrieve beans for MF.";
			Report.error.log( se, errorString );
			throw new ConnectionException( errorString, 
				se );
		}
		catch( ClassNotFoundException ce )
		{
			String errorString = "Unable to retrieve beans for MF.  " +
				"Persistence Helper for com.sun.jade.cim.bean." + mmClassName + " cannot be found. ";
			Report.error.log( ce, errorString );
			throw new ConnectionException( errorString, 
				ce );
		}
		finally
		{
			closeQuietly( rs, stmt );
			// End the conenction
			PersistenceService.returnConnection( con );
		}

		// Return the bean that was found
		return rootBean;

	}


	/**
	 * This is a method which will retrieve related beans using "retrieveBeans"
	 * by starting with the given MF's "ClassName" and "Name" attributes.
	 * 
	 * @param	MF object to find all related beans
	 *
	 * @throws 	ConnectionException If there is an error obtaining a connection to
	 * the database.
	 * @throws 	IllegalArgumentException If the MF ClassName and/or
	 * Name attributes are null.
	 */
	public static Collection retrieveAllBeans( MF mf )
		throws ConnectionException
	{
		// Vector which will hold all the related beans
		Vector temp = new Vector();

		// An empty collection is returned when no row matches, since addBeans is then never
		// called.
		CIMBean rootBean = null;
		String mmClassName = null;
		String mmName = null;

		try
		{
			mmClassName = mf.getClassName();
			mmName = mf.getName();
		}
		// If we can't get the MF attributes
		catch( RemoteException re )
		{
			throw new IllegalArgumentException( "Unable to retrieve beans for MF. " +
				"Cannot get MF ClassName and/or Name." );
		}

		// If the given MF structure is invalid
		if ( mmClassName == null || mmName == null )
		{
			throw new IllegalArgumentException( "MFPersistenceHelper.retrieveAllBeans: " +
				"The MF class name(" + mmClassName + ") and MF name (" +
				mmName + ") both cannot be null." );
		}

		// Assume there is no connection started
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			// Start the connection
			con = PersistenceService.getConnection();

			// SELECT * FROM <MF classname> WHERE name = <MF name>
			String sql = "SELECT * FROM " + mmClassName + " WHERE name = ?";
			stmt = con.prepareStatement( sql );
			stmt.setString( 1, mmName );

			// Run the query
			rs = stmt.executeQuery();

			// Same lookup as retrieveMFBean: the ClassName names both the table and the bean
			// class.
			Class cl =  Class.forName("com.sun.jade.cim.bean."+mmClassName);
			CIMBeanHelper helper = CIMBeanPersistenceImpl.getCIMBeanHelper(cl);
			Vector beanList = helper.createBeansFromRS( rs );

			// If we got some back
			if( beanList.size() > 0 )
			{
				// Get the head back
				rootBean = (CIMBean)beanList.elementAt(0);

				// Begin retrieving the related bean objects
				addBeans( temp, rootBean );
			}

		}
		catch( SQLException se )
		{
			String errorString = "Unable to retrieve beans for MF.";
			Report.error.log( se, errorString );
			throw new ConnectionException( errorString,
				se );
		}
		catch( ClassNotFoundException ce )
		{
			String errorString = "Unable to retrieve beans for MF.  " +
				"Persistence Helper for com.sun.jade.cim.bean." + mmClassName + " cannot be found. ";
			Report.error.log( ce, errorString );
			throw new ConnectionException( errorString, 
				ce );
		}
		finally
		{
			closeQuietly( rs, stmt );
			// End the conenction
			PersistenceService.returnConnection( con );
		}

		// Return all the beans found
		return temp;

	}


	/**
	 * Closes the given result set and statement, ignoring errors on close.
	 */
	private static void closeQuietly( ResultSet rs, PreparedStatement stmt )
	{
		try
		{
			if ( rs != null ) rs.close();
		}
		catch( SQLException se ) {}
		try
		{
			if ( stmt != null ) stmt.close();
		}
		catch( SQLException se ) {}
	}


	/**
	 * Depth-first walk from rootBean. The bean is added before its related beans are fetched, so
	 * the contains() check below stops cycles from recursing forever.
	 */
	private static void addBeans( Vector beans, CIMBean rootBean )
	{
		// Adding first also marks this bean as visited for the contains() checks made in deeper
		// calls.
		beans.addElement( rootBean );
		try
		{
			// Get a reference for the persistence helper
			CIMBeanPersistence helper = PersistenceService.getService().getCIMBeanPersistence();
			// Get the related beans (objects having a source side or a target side
			// relationship with this bean)
			Collection assocBeans = helper.retrieveAssocBeans( rootBean );
			// Add each of these related beans
			for ( Iterator i = assocBeans.iterator(); i.hasNext(); ) 
			{
				// Associated beans are added without a duplicate check, so one bean may appear
				// more than once in the result. Because they are already in the vector, later
				// contains() checks also skip traversing them.
				beans.addElement( (CIMBean)i.next() );
			}

			// get the mse beans for this MF
			Collection rootBeans = helper.retrieveBeans( rootBean );
			// For each of these related beans
			for ( Iterator i = rootBeans.iterator(); i.hasNext(); ) 
			{
				CIMBean b = (CIMBean)i.next();
				// If we havent already traversed this bean
				try
				{
					// contains() relies on the beans' equals(); a NullPointerException thrown
					// anywhere in this check or the recursive call drops only that branch.
					if ( !beans.contains( b ) )
					{
						// Retrieve the beans of the related bean
						addBeans( beans, b );
					}
				}
				catch( NullPointerException ne )
				{
					// Skip beans that cannot be traversed
				}
			}
		}
		catch( ConnectionException ce )
		{
			// If we cant connect , we don't add the additional beans
			return;
		}
	}

}
