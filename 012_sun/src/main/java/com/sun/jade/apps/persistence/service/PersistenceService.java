package com.sun.jade.apps.persistence.service;

import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The PersistenceService class provides the concrete definition for all
 * supported persistence capabilities.  The following
 * features are supported.
 * <blockquote>
 * <ul>
 * <li> Generic Persistence methods - Provides general purpose methods
 *			used for persisting data.
 * <li> Topology Persistence methods - Provides methods to persist and 
 * 			retrieve topology data to a database.
 * <li> Statistics Persistence methods - Provides methods to persist and 
 *			retrieve policy statistics to a database.
 * <li> CIMBean Persistence methods - Provides methods to persist and 
 * 			retrieve CIMBean data to a database.
 * <li> EventsPersistence methods - Provides methods to persist and 
 *			retrieve different types of events into a database.
 * </ul>
 * </blockquote>
 *
 */
public final class PersistenceService 
	implements Persistence, AbstractEventSubscriber
{
	// The Persistence capabilities provided by the service
	private static CIMBeanPersistenceImpl cimBeanPersistence = null;
	/**
	 * These fields are static, so every PersistenceService reference shares the same
	 * implementations.
	 */
	private static TopologyPersistenceImpl topologyPersistence = null;
	private static StatisticsPersistenceImpl statisticsPersistence = null;
	private static EventsPersistenceImpl eventsPersistence=null;

    // ViewManager provides the custom view capability
    private static ViewManager viewManager = null; 

	// The PersistenceService implements a singleton pattern.  This will hold
	// the reference to the singleton PersistenceService.
	private static PersistenceService persistenceService = null;

	// Persistence service constructor.  All supported persistent capabilties 
	// are initialized.
	private PersistenceService() throws ConnectionException
	{
		// Synchronize on the PersistenceService's Class object.
		synchronized( PersistenceService.class )
		{
			// Ensure only one persistence service class gets created
			if ( this.persistenceService != null )
			{
				// A second construction attempt fails with this exception.
				throw new IllegalStateException();	
			}

			// Instantiate a reference for the respective
			// persistence classes.
			cimBeanPersistence = new CIMBeanPersistenceImpl();
			// Building StatisticsPersistenceImpl also schedules the daily statistics purge.
			topologyPersistence = new TopologyPersistenceImpl();
			statisticsPersistence = new StatisticsPersistenceImpl();
			eventsPersistence = new EventsPersistenceImpl();

            // Init the view manage
            viewManager = new ViewManager();

			// Get the singleton persistence serivice
			persistenceService = this;

			// initialize the event service
			BaseServiceFinder.getEventService().subscribe( this, "." );

			// add shutdown hook
			Runtime.getRuntime().addShutdownHook( new Thread()
			{
				public void run()
				{
					// Closes pooled connections when the JVM exits.
					ConnectionPool.closeConnections();
				}
			});
		}
	}

	/**
	 * Gets the persistence service, a singleton pattern is used for 
	 * retrieving the unique PersistenceService
	 *
	 * @return	a reference to the static instance of the PersistenceService
	 *
	 * @see com.sun.jade.apps.persistence.service.PersistenceService
	 */
	public static synchronized PersistenceService getService() throws ConnectionException
	{
		if ( persistenceService == null )
		{
			// The constructor stores itself in persistenceService, so the result of new is not
			// needed here.
			new PersistenceService();
		}

		// Return the singleton reference to the persistence service
		return persistenceService;
	}

	/**
	 * Gets a reference to the GenericPersistence interface.
	 *
	 * @return	a reference to the GenericPersistence interface.
	 *
	 * @see com.sun.jade.apps.persistence.service.GenericPersistence
	 */
	public GenericPersistence getGenericPersistence()
		throws ConnectionException
	{
		// The events implementation is returned as the GenericPersistence, so generic calls are
		// served by EventsPersistenceImpl.
		if ( eventsPersistence == null )
		{
			new PersistenceService();
		}

		return eventsPersistence;
	}


	/**
	 * Returns a reference to the CIMBean Persistence interface.
	 *
	 * @return	a reference to the CIMBeanPersistence interface.
	 *
	 * @see com.sun.jade.apps.persistence.service.CIMBeanPersistence
	 */
	public CIMBeanPersistence getCIMBeanPersistence() throws ConnectionException
	{
		// If no instance of the PersistenceService exists
		if ( cimBeanPersistence == null )
		{
			// Create a PersistencService
			new PersistenceService();
		}

		return cimBeanPersistence;
	}

	/**
	 * Returns a reference to the TopologyPersistence interface.
	 *
	 * @return	a reference to the TopologyPersistence interface.
	 *
	 * @see com.sun.jade.apps.persistence.service.TopologyPersistence
	 */
	public TopologyPersistence getTopologyPersistence() throws ConnectionException
	{
		if ( topologyPersistence == null )
		{
			new PersistenceService();
		}

		return topologyPersistence;
	}

	/**
	 * Returns a reference to the StatisticsPersistence interface.
	 *
	 * @return	a reference to the StatisticsPersistence interface.
	 *
	 * @see com.sun.jade.apps.persistence.service.StatisticsPersistence
	 */
	public StatisticsPersistence getStatisticsPersistence() throws ConnectionException
	{
		if ( statisticsPersistence == null )
		{
			new PersistenceService();
		}

		return statisticsPersistence;
	}

	/**
	 * Returns a reference to the EventsPersistence interface.
	 *
	 * @return	a reference to the EventsPersistence interface.
	 *
	 * @see com.sun.jade.apps.persistence.service.EventsPersistence
	 */
	public EventsPersistence getEventsPersistence()
	throws ConnectionException
	{
		if ( eventsPersistence == null )
		{
			new PersistenceService();
		}

		return eventsPersistence;
	}

    /**
     * Returns a reference to the ViewManager.
     *
     * @return a reference to the ViewManager.
     */

    public ViewManager getViewManager() {
        return viewManager;
    }

	/**
	 * This static method is used by the PersistenceService and Persistence
	 * classes to obtain database connections.
	 *
	 * @return 	A Connection instance associated with this database
	 *
	 * @throws	ConnectionException if any connection errors occur.
	 */
	static Connection getConnection( ) throws ConnectionException
	{
		// Obtain a database connection
		Connection con = null;
		String errorStr = "CIMBeanPersistence: Unable to get database connection.";
		try
		{
			// Both a SQLException and a null from the pool are turned into a ConnectionException,
			// so callers never receive a null connection.
			con = ConnectionPool.getConnection();
		}
		catch ( SQLException se )
		{
			Report.error.log( se, errorStr );
			throw new ConnectionException( errorStr, se );
		}

		// If we couldn't get a connection
		if ( con == null )
		{
			Report.error.log( errorStr );
			throw new ConnectionException( errorStr );
		}

		return con;
	}


	/**
	 * 	This static method is used by the PersistenceService and Persistence
	 * 	classes to finish and close database transactions after the class is
	 *	finished obtaining a connection from the connection pool.
	 *
	 *	@param con connection reference to be closed/returned to the database
	 *	connection pool.
	 */
	static void returnConnection( Connection con )
	{
		// Callers call this from finally blocks, where con may still be null if getConnection
		// failed.
		ConnectionPool.returnConnection( con );
	}


	public void notify(AbstractEvent ev) {
		if (ev instanceof NSMEvent) {
			// Private topics and alert-clear topics are not stored; every other NSMEvent is
			// persisted.
			if (!ev.getTopic().startsWith(".private.") &&
			    !ev.getTopic().startsWith(".alert.clear.")) {
				try {
					//
					// Events are stored through the topology persistence
					// implementation created during initialization.
					//
					topologyPersistence.storeEvent((NSMEvent) ev);
				} catch (ConnectionException e) {
					Report.error.log(e, "Unable to store subscribed to NSMEvent.");
				} catch (DataAlreadyExistsException dee) {
					Report.error.log(dee, "Unable to store subscribed to NSMEvent.");
				}
			}
		}
	}


	/**
	 * Smoke test. It exits with status 0 once the service and two of its implementations are
	 * obtained.
	 */
	public static void main(String[] args)
		{
			System.out.println("Start Persistence Test");

			try
			{
				Persistence p = PersistenceService.getService();
				System.out.println("Start Topo Test");
				TopologyPersistence tp  = p.getTopologyPersistence();
				System.out.println("Start Health Test");
				CIMBeanPersistence hp      = p.getCIMBeanPersistence();

				System.exit(0);
			}
			catch( ConnectionException ce )
			{
				ce.printStackTrace();
			}
		}

}
