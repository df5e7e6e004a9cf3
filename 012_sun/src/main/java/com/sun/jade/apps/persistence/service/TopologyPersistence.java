package com.sun.jade.apps.persistence.service;

import com.sun.jade.apps.topology.NetworkGraph;

import java.util.Date;
import java.util.Iterator;

/**
 * Graph storage, removal and lookup by name, plus lists of graphs filtered by node type or update
 * time.
 */
public interface TopologyPersistence extends GenericPersistence
{
	/**
	 * This method "persists" a NetworkGraph in the persistent store.
	 * The purpose of this method is to provide a long term
	 * persistence service for the graph and not meant to 
	 * "merely" complement the Topology Service graph management
	 * scheme.
	 *
	 * @param	graph reference to "NetworkGraph" object
	 *	(see com.sun.jade.apps.topology.NetworkGraph).
	 *
	 * @throws	ConnectionException if the associated calling
	 *		  application or service encountered difficulty when
	 *		  attempting to connect to the database.
     * @throws DataAlreadyExistsException if the data in the graph already exist
     * in persistent store.
	 *
	 */
	public void storeGraph(NetworkGraph graph) 
		throws DataAlreadyExistsException, ConnectionException;

	/**
	 * This method removes a NetworkGraph in the persistent store.
	 * The purpose of this method is to provide a long term
	 * persistence service for the graph and not meant to 
	 * "merely" complement the Topology Service graph management
	 * scheme.
	 *
	 * @param	graphname String reference to the graph name to remove
	 *	
	 * @throws	ConnectionException if the associated calling
	 *		  application or service encountered difficulty when
	 *		  attempting to connect to the database.
	 * @throws	NoDataFoundException if the given graph name does not
	 *		exist in the persistent store.
	 *
	 */
	public void removeGraph( String graphName )
		throws NoDataFoundException, ConnectionException;

	/**
	 * This method retrieves a NetworkGraph from persistent 
	 * store. 
	 *
	 * @param	graphName name of the graph associated 
	 *	with graph being requested 
	 *	(see com.sun.jade.apps.topology.NetworkGraph).
	 *
	 * @return	a NetworkGraph representing the NetworkGraph 
	 *	stored in the persistent store.
	 *
	 * @throws	ConnectionException if the associated calling
	 *		  application or service encountered difficulty when
	 *		  attempting to connect to the database.
	 * @throws	NoDataFoundException if the given graph name does not
	 *		exist in the persistent store.
	 *
	 */
	public NetworkGraph retrieveGraph( String graphName )	
		throws NoDataFoundException, ConnectionException;


	/**
	 * This method retrieves a list of all top level NetworkGraphs
	 * from persistent store. It retrieves a list of the graphs
	 * and not the nodes in the graphs.
	 *
	 * @return      An iterator over the top level graphs
	 *  (see com.sun.jade.apps.topology.NetworkGraph).
	 *
	 * @throws      ConnectionException if the associated calling
	 *		  application or service encountered difficulty when
	 *		  attempting to connect to the database.
	 *
	 */
	public Iterator getGraphList() throws ConnectionException;


    	/**
         * This method returns the list of graph named  
         * where there is at least one or more nodes with the given type 
         *
         * @return      An iterator containing all the graph where there is at least one
	 *		or more nodes with the given type.
	 *
         * @throws ConnectionException if the associated calling
         *               application or service encountered difficulty when
         *               attempting to connect to the database.
         */
    	    public Iterator getGraphList(int type) throws ConnectionException;


	
	 /**
         * This method returns the list of graph names  that updated 
         * between the given start and end times
         *
         * @return      An iterator containing the graphs updated between
	 *		the given start and end times.
         *
         * @throws ConnectionException if the associated calling
         *               application or service encountered difficulty when
         *               attempting to connect to the database.
         */
    	    public Iterator getGraphList(Date startTime, Date endTime) throws ConnectionException; 
}
