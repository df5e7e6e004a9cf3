package com.sun.jade.apps.persistence.service;

/**
 * The Persistence interface provides the signatures to get at the various 
 * supported persistence "Impl" classes.  These grouping of persistence
 * capabilities are broken down into the following interface extensions:
 * 
 * <blockquote>
 * <ul>
 * <li> GenericPersistence - Provides access to general persistence methods
 *		      and services
 * <li> TopologyPersistence - Provides access to Topology persistence methods
 *		      and services
 * <li> StatisticsPersistence - Provides access to the Statistics persistence
 *		      methods and services
 * <li> CIMBeanPersistenece - Provides access to the CIMBean persistence
 *		      methods and services
 * <li> EventsPersistence - Provides access to the Events persistence
 *			methods and services
 * </ul>
 * </blockquote>
 *
 */
public interface Persistence
{
	
	/**
	 * Returns a reference to the GenericPersistence interface.
	 */
	public GenericPersistence getGenericPersistence() throws ConnectionException;

	/**
	 * Returns a reference to the EventsPersistence interface.
	 */
	public EventsPersistence getEventsPersistence()
	throws ConnectionException;
	
	/**
	 * Returns a reference to the CIMBeanPersistence interface.
	 */
	public CIMBeanPersistence getCIMBeanPersistence() throws ConnectionException;

	/**
	 * Returns a reference to the TopologyPersitence interface.
	 */
	public TopologyPersistence getTopologyPersistence() throws ConnectionException;

	/**
	 * Returns a reference to the StatisticsPersistence interface.
	 */
	public StatisticsPersistence getStatisticsPersistence() throws ConnectionException;

}
