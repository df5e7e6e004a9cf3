package com.sun.jade.apps.persistence.service;

import com.sun.jade.apps.topology.NetworkEdge;
import com.sun.jade.apps.topology.NetworkGraph;
import com.sun.jade.apps.topology.NetworkNode;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.logic.asset.AssetItem;
import com.sun.jade.logic.asset.AssetItemImpl;
import com.sun.jade.util.Item;
import com.sun.jade.util.ItemImpl;
import com.sun.jade.util.log.Report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Implementation of @link TopologyPersistence interface.
 */

public final class TopologyPersistenceImpl extends GenericPersistenceImpl implements TopologyPersistence {

	protected TopologyPersistenceImpl() throws ConnectionException{
	
	
	}

	

	/**
	 * Persists all data that associated with this graph.
	 */


	public synchronized void storeGraph(NetworkGraph networkGraph) throws DataAlreadyExistsException, ConnectionException {




		/*  first, do simple validations & make some objects if needed */
		

		String graphID = networkGraph.getId();
		// A graph without a date is stored with the current time, so date-range listings and the
		// newest-first ordering always have a value to sort on.
		Date graphDate = networkGraph.getDate();
		if (graphDate == null){
			graphDate = new Date(System.currentTimeMillis());
		}


		// The id is checked before a connection is taken, so a null id never holds a pooled
		// connection or opens a transaction.
		if (graphID == null){
			String msg = "Unable to store network graph.  The NetworkGraph.id value is null.";
			Report.error.log(msg);
			throw new IllegalArgumentException(msg);
		}

		PreparedStatement graphInsertStmt = null;
		PreparedStatement nodeInsertStmt = null;
		PreparedStatement edgeInsertStmt = null;
		PreparedStatement assetItemInsertStmt = null;
		PreparedStatement zoneForNodeInsertStmt = null;
		PreparedStatement zoneForEdgeInsertStmt = null;
		PreparedStatement checkForExistsStmt = null;
		Statement identityStmt = null;
		ResultSet checkForExistsRS;
		ResultSet resultSet;
		Connection con = null;

		// Every insert below runs in one transaction: either the whole graph with its nodes,
		// edges, zones and asset items is committed, or none of it is.
		try{

			con = PersistenceService.getConnection();

			/* turn off auto-commit in the connection; we will explicitly commit later */

			con.setAutoCommit(false);

			graphInsertStmt =  con.prepareStatement(
				"INSERT INTO NetworkGraph(id, date) VALUES(?, ?)");

			nodeInsertStmt =  con.prepareStatement(
				"INSERT INTO NetworkNode(" +
					"status, mfName, mfType, eventID, numbrAlarm, graphID) " +
					"VALUES(?, ?, ?, ?, ?, ?)");

			edgeInsertStmt =  con.prepareStatement(
				"INSERT INTO NetworkEdge(" +
					"status, edgeType, mf1, mse1, mse1Type, mf2, " + 
					"mse2, mse2Type, eventID, graphID) " +
					"VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");


			assetItemInsertStmt =  con.prepareStatement(
				"INSERT INTO AssetItem(nodeID, name, value) VALUES(?, ?, ?)");

			zoneForNodeInsertStmt =  con.prepareStatement(
				"INSERT INTO ZoneForNode(nodeID, name) VALUES(?, ?)");

			zoneForEdgeInsertStmt =  con.prepareStatement(
				"INSERT INTO ZoneForEdge(edgeID, zoneLocation, name) VALUES(?, ?, ?)");

					
			/*
			 *Check to see if this network graph exists.  If it does then throw an exception 
			 */

			checkForExistsStmt = con.prepareStatement("SELECT COUNT(*) from NetworkGraph where id = ?");
			checkForExistsStmt.setString(1, graphID);
			checkForExistsRS = checkForExistsStmt.executeQuery();


			// COUNT(*) always returns exactly one row, so next() is called without checking its
			// result.
			checkForExistsRS.next();
			// The existence check and the insert are separate statements; the method is
			// synchronized, but that guards only callers within this object.
			if (checkForExistsRS.getInt(1) != 0){
				String msg = "Unable to store network graph.  The graph already exists.";
				Report.error.log(msg);
				throw new DataAlreadyExistsException(msg);
			}

			/*  insert the network graph */
			
			graphInsertStmt.setString(1, graphID);
			// The graph date is stored as a SQL timestamp built from its millisecond value.
			graphInsertStmt.setTimestamp(2,new Timestamp(graphDate.getTime()));
			graphInsertStmt.executeUpdate();   // do the insert.

			/* get the internal graph ID value for this store oper */

			identityStmt = con.createStatement();
			resultSet = identityStmt.executeQuery("CALL IDENTITY()");
			resultSet.next();
			// This database key, not the caller's graph id, is what nodes and edges use as their
			// graphID column.
			int internalGraphID = resultSet.getInt(1);
			identityStmt.close();


			/*  insert the network nodes */

			int nodeID;
			Iterator nodes = networkGraph.getNodes();
			NetworkNode node;
			// A graph with no node iterator stores no nodes; the edges are still stored.
			if (nodes != null){
				while (nodes.hasNext()) {
					node = (NetworkNode) nodes.next();
					int status = node.getStatus();
					String mfName = node.getMfName();
					String mfType = node.getMfType();
					String eventID = null;
					// A node without an event stores a null eventID, which retrieveGraph treats as
					// having no alarm.
					if (node.getEvent() != null) eventID = node.getEvent().getEventID();
					String numbrAlarm = node.getNumbrAlarm();


					nodeInsertStmt.setInt(1, status);
					nodeInsertStmt.setString(2, mfName);
					nodeInsertStmt.setString(3, mfType);
					nodeInsertStmt.setString(4, eventID);
					nodeInsertStmt.setString(5, numbrAlarm);
					nodeInsertStmt.setInt(6, internalGraphID);

					nodeInsertStmt.executeUpdate();   // do the insert.

					/* get the internal node ID value for this store oper */

					identityStmt = con.createStatement();
					resultSet = identityStmt.executeQuery("CALL IDENTITY()");
					resultSet.next();
					nodeID = resultSet.getInt(1);
					identityStmt.close();

					/*  insert the zones if any for this node */

					String[] zones = node.getZones();
					if (zones != null){
						for (int i=0; i<zones.length; i++){
							// Null entries in the zone array are skipped rather than stored.
							if (zones[i] != null){
								zoneForNodeInsertStmt.setInt(1, nodeID);
								zoneForNodeInsertStmt.setString(2, zones[i]);
								zoneForNodeInsertStmt.executeUpdate();   // do the insert.
							}
						}				
					}

				
	/*  insert the assetItems for this node */


					Iterator assetItems = node.getAssetItems();
					AssetItem assetItem;

					// Unlike the node and edge iterators, the asset item iterator is not checked
					// for null.
					while (assetItems.hasNext()){
						assetItem =  (AssetItem) assetItems.next();

						assetItemInsertStmt.setInt(1, nodeID);

						assetItemInsertStmt.setString(2, assetItem.getName());

						/* an item without a value is stored with an empty string */

						if (assetItem.getValue() == null){
							assetItemInsertStmt.setString(3, "");
						}
						else{
							assetItemInsertStmt.setString(3, assetItem.getValue().toString());
						}


						assetItemInsertStmt.executeUpdate();   // do the insert.

					}

				}

			}


			/*  insert the network edges */




			int edgeID;
			Iterator edges = networkGraph.getEdges();
			NetworkEdge edge;
			
			if (edges != null){
				while (edges.hasNext()) {
					edge = (NetworkEdge) edges.next();
					int status = edge.getStatus();
					int edgeType = edge.getEdgeType();
					String mf1 = edge.getMf1();
					String mse1 = edge.getMse1();
					String mf2 = edge.getMf2();
					String mse2 = edge.getMse2();
					String mse1Type = edge.getMse1Type();
					String mse2Type = edge.getMse2Type();
					String[] zones1 = edge.getZones1();
					String[] zones2 = edge.getZones2();
					String eventID = null;
					if (edge.getEvent() != null) eventID = edge.getEvent().getEventID();

					edgeInsertStmt.setInt(1, status);
					edgeInsertStmt.setInt(2, edgeType);
					edgeInsertStmt.setString(3, mf1);
					edgeInsertStmt.setString(4, mse1);
					edgeInsertStmt.setString(5, mse1Type);
					edgeInsertStmt.setString(6, mf2);
					edgeInsertStmt.setString(7, mse2);
					edgeInsertStmt.setString(8, mse2Type);
					edgeInsertStmt.setString(9, eventID);
					edgeInsertStmt.setInt(10, internalGraphID);

					edgeInsertStmt.executeUpdate();   // do the insert.


					/* get the internal edge ID value for this store oper */

					identityStmt = con.createStatement();
					resultSet = identityStmt.executeQuery("CALL IDENTITY()");
					resultSet.next();
					edgeID = resultSet.getInt(1);
					identityStmt.close();


					/*  insert the zones if any for this edge 1. */

					if (zones1 != null){
						for (int i=0; i<zones1.length; i++){
							if (zones1[i] != null){
								zoneForEdgeInsertStmt.setInt(1, edgeID);
								// The zoneLocation column records which end of the edge the zone
								// belongs to: "1" for zones1 and "2" for zones2; retrieveGraph
								// splits them back on this value.
								zoneForEdgeInsertStmt.setString(2, "1");
								zoneForEdgeInsertStmt.setString(3, zones1[i]);
								zoneForEdgeInsertStmt.executeUpdate();   // do the insert.
							}
						}				
					}
					/*  insert the zones if any for this edge 2. */

					if (zones2 != null){
						for (int i=0; i<zones2.length; i++){
							if (zones2[i] != null){
								zoneForEdgeInsertStmt.setInt(1, edgeID);
								zoneForEdgeInsertStmt.setString(2, "2");
								zoneForEdgeInsertStmt.setString(3, zones2[i]);
								zoneForEdgeInsertStmt.executeUpdate();   // do the insert.
							}
						}				
					}					
				}
			}
            // If we get here then the store worked, so we commit the transaction.
            con.commit();
		}

		catch(SQLException se){
			// Rolling back discards every row inserted so far for this graph, so a partial graph
			// is never left behind.
			try{
                con.rollback(); // If the store failed, we roll back the transaction.
            }catch (SQLException sqlex) {
                // do nothing;  if we get a sqlexception we still want to report the first exception se.
            }
			String msg = "Unable to store network graph.  Error occurred during record insert.";
			Report.error.log(se, msg);
			// Any SQL failure, including a constraint violation, reaches the caller as a
			// ConnectionException.
			throw new ConnectionException(msg, se);

		}
		finally{
			// The connection is returned on every path, including the DataAlreadyExistsException
			// and IllegalArgumentException paths, which are not rolled back here.
			closeQuietly(graphInsertStmt);
			closeQuietly(nodeInsertStmt);
			closeQuietly(edgeInsertStmt);
			closeQuietly(assetItemInsertStmt);
			closeQuietly(zoneForNodeInsertStmt);
			closeQuietly(zoneForEdgeInsertStmt);
			closeQuietly(checkForExistsStmt);
			closeQuietly(identityStmt);
			PersistenceService.returnConnection(con);
		}

	}


	

	/**
	 * Remove a network graph.  Also removes all subordinate objects.
         * @param graphID the id of the graph to remove
	 * @throws NoDataFoundException if no graph is associated with graphID
	 */


	public void removeGraph(String graphID) throws NoDataFoundException, ConnectionException{
		
		if (graphID == null) {
			String msg = "Unable to remove network graph.  The id " +
				"parameter is null.";
			Report.error.log(msg);
			throw new IllegalArgumentException(msg);
		}

		PreparedStatement graphDeleteStmt = null;
		PreparedStatement nodeDeleteStmt = null;
		PreparedStatement edgeDeleteStmt = null;
		PreparedStatement assetItemDeleteStmt = null;
		PreparedStatement zoneForNodeDeleteStmt = null;
		PreparedStatement zoneForEdgeDeleteStmt = null;

		PreparedStatement graphSelectStmt = null;
		PreparedStatement nodeSelectStmt = null;
		PreparedStatement edgeSelectStmt = null;

		ResultSet graphRS;
		ResultSet nodeRS;
		ResultSet edgeRS;
		Connection con = null;

		try{

			con = PersistenceService.getConnection();
		
			/* turn off auto-commit in the connection; we will explicitly commit later */

			con.setAutoCommit(false);

			graphDeleteStmt = con.prepareStatement (
				"DELETE FROM NetworkGraph where graphID = ?"
			);

			nodeDeleteStmt = con.prepareStatement (
				"DELETE FROM NetworkNode where graphID = ?"
			);

			edgeDeleteStmt = con.prepareStatement (
				"DELETE FROM NetworkEdge where graphID = ?"
			);

			assetItemDeleteStmt = con.prepareStatement (
				"DELETE FROM AssetItem where nodeID = ?"
			);
			zoneForNodeDeleteStmt = con.prepareStatement (
				"DELETE FROM ZoneForNode where nodeID = ?"
				);

			zoneForEdgeDeleteStmt = con.prepareStatement (
				"DELETE FROM ZoneForEdge where edgeID = ?"
				);

			graphSelectStmt = con.prepareStatement(
				"SELECT * FROM NetworkGraph WHERE id = ? ORDER BY date DESC");

			nodeSelectStmt = con.prepareStatement(
				"SELECT * FROM NetworkNode WHERE graphID = ?");

			edgeSelectStmt = con.prepareStatement(
				"SELECT * FROM NetworkEdge WHERE graphID = ?");

			graphSelectStmt.setString(1, graphID);
			graphRS = graphSelectStmt.executeQuery();

			// No matching graph raises NoDataFoundException before anything is deleted.
			if (!graphRS.next()){
				String msg = "Unable to remove graph for id " + graphID +
					".  No data found.";
				Report.error.log(msg);
				throw new NoDataFoundException(msg);

					
			}

			/* every graph stored under this graphID is deleted,
			so go through the whole recordset   */

			int internalGraphID;   // id of graph in db

			int internalNodeID;   // id of node in db
			int internalEdgeID; 


			// Each row is one stored graph under this id; children are removed before their parent
			// rows so no zone or asset item is left pointing at a deleted node or edge.
			do{

				/* get the internal graph ID for this graphID */

				internalGraphID = graphRS.getInt(1);

				/* delete the node's asset items & zones
				 	then the network nodes   */

				nodeSelectStmt.setInt(1, internalGraphID);
				nodeRS = nodeSelectStmt.executeQuery();


				while (nodeRS.next()){
					/* get the internal node ID for this node */
					internalNodeID = nodeRS.getInt(1);


					/*  delete the asset items and zones for this node */

					zoneForNodeDeleteStmt.setInt(1, internalNodeID);
					// Node zones and asset items are deleted per node, using the node key from the
					// first column.
					zoneForNodeDeleteStmt.executeUpdate();

					assetItemDeleteStmt.setInt(1, internalNodeID);
					assetItemDeleteStmt.executeUpdate();
				}


				/* delete the edge's zones
				 	then the network edges   */

				edgeSelectStmt.setInt(1, internalGraphID);
				edgeRS = edgeSelectStmt.executeQuery();
				while (edgeRS.next()){
					/* get the internal edge ID for this edge */
					internalEdgeID = edgeRS.getInt(1);


					/*  delete the zones for this edge   */
					zoneForEdgeDeleteStmt.setInt(1, internalEdgeID);
					// Edge zones are deleted per edge, before the edge rows themselves.
					zoneForEdgeDeleteStmt.executeUpdate();


				}


				/*  delete the nodes, edges & graph */
				
				nodeDeleteStmt.setInt(1, internalGraphID);
				nodeDeleteStmt.executeUpdate();

				/*  delete the edges */

				edgeDeleteStmt.setInt(1, internalGraphID);
				edgeDeleteStmt.executeUpdate();


				/*  delete the graph */

				graphDeleteStmt.setInt(1, internalGraphID);
				graphDeleteStmt.executeUpdate();

			}while(graphRS.next());			
			// The whole removal commits at once, so a failure part way leaves every graph under
			// this id unchanged.
			con.commit();
		}



		catch(SQLException se){
			try{
                con.rollback(); // If the remove failed, we roll back the transaction.
            }catch (SQLException got) {
                // do nothing;  if we get a sqlexception we still want to report the first exception se.
            }
			String msg = "Unable to remove Network Graph.";
			Report.error.log(se, msg);
			throw new ConnectionException(msg, se);
		}
		finally{
			closeQuietly(graphDeleteStmt);
			closeQuietly(nodeDeleteStmt);
			closeQuietly(edgeDeleteStmt);
			closeQuietly(assetItemDeleteStmt);
			closeQuietly(zoneForNodeDeleteStmt);
			closeQuietly(zoneForEdgeDeleteStmt);
			closeQuietly(graphSelectStmt);
			closeQuietly(nodeSelectStmt);
			closeQuietly(edgeSelectStmt);
			PersistenceService.returnConnection(con);
		}

	}



	/**
	 * Retrieve a copy of the most recent instance of a network graph
         * @param graphID the id of the graph to retrieve
	 * @throws NoDataFoundException if no graph is associated with graphID
	 */

	public NetworkGraph retrieveGraph(String graphID) throws NoDataFoundException, ConnectionException{
		
		if (graphID == null) {
			String msg = "Unable to retrieve network graph.  The id parameter is null.";
			Report.error.log(msg);
			throw new IllegalArgumentException(msg);
		}

		PreparedStatement graphSelectStmt = null;
		PreparedStatement nodeSelectStmt = null;
		PreparedStatement edgeSelectStmt = null;
		PreparedStatement assetSelectStmt = null;
		PreparedStatement zoneForNodeSelectStmt = null;
		PreparedStatement zoneForEdgeSelectStmt = null;
		PreparedStatement alarmSelectStmt = null;

		ResultSet graphRS;
		ResultSet nodeRS;
		ResultSet edgeRS;
		ResultSet assetRS;
		ResultSet zoneForNodeRS;
		ResultSet zoneForEdgeRS;
		ResultSet alarmRS;

		Connection con = null;

		try{
			con = PersistenceService.getConnection();

			graphSelectStmt = con.prepareStatement(
				"SELECT * FROM NetworkGraph WHERE id = ? ORDER BY date DESC");

			nodeSelectStmt = con.prepareStatement(
				"SELECT * FROM NetworkNode WHERE graphID = ?");

			edgeSelectStmt = con.prepareStatement(
				"SELECT * FROM NetworkEdge WHERE graphID = ?");

			assetSelectStmt = con.prepareStatement(
				"SELECT * FROM AssetItem WHERE nodeID = ?");

			zoneForNodeSelectStmt = con.prepareStatement(
				"SELECT * FROM ZoneForNode WHERE nodeID = ?");

			zoneForEdgeSelectStmt = con.prepareStatement(
				"SELECT * FROM ZoneForEdge WHERE edgeID = ?");

			alarmSelectStmt = con.prepareStatement(
				"SELECT * FROM ALARM WHERE eventID = ?");


			graphSelectStmt.setString(1, graphID);
			graphRS = graphSelectStmt.executeQuery();

			int internalGraphID = 0;   // id of graph in db
			Timestamp date = null; 
			int internalNodeID = 0;   // id of node in db
			int internalEdgeID = 0; 
			int edgeType;
			int status;
			String mf1;
			String mse1;
			String mf2;
			String mse2;
			String mse1Type;
			String mse2Type;
			String nodeMsg;
			String eventID;

			// Rows are ordered newest first, so only the first row, the most recent graph under
			// this id, is read.
			if (!graphRS.next()){
				String msg = "Unable to retrieve network graph.  No graph for id " +
					graphID + ".";
				Report.error.log(msg);
				throw new NoDataFoundException(msg);

					
			}

			else{

			/* get the internal graph ID value and the date of the graph */

				internalGraphID = graphRS.getInt(1);
				// Column 3 holds the graph date; column 1 holds its database key.
				date = graphRS.getTimestamp(3);
			

				/* 
					the graph itself is found;  
					now retrieve the nodes and edges into vectors.
				*/

				nodeSelectStmt.setInt(1, internalGraphID);
				nodeRS = nodeSelectStmt.executeQuery();

				edgeSelectStmt.setInt(1, internalGraphID);
				edgeRS = edgeSelectStmt.executeQuery();

				Vector nodes = new Vector();   // nodes for the graph
				Vector edges = new Vector();   // edges for the graph

				/*   create the nodes for the graph */

				while (nodeRS.next()) {

					/* get the internal node ID for this node */
					internalNodeID = nodeRS.getInt(1);


					/* create the asset items for this node */

					assetSelectStmt.setInt(1, internalNodeID);
					assetRS = assetSelectStmt.executeQuery();
					Vector assetItems = new Vector();
					while (assetRS.next()) {
						String assetItemName = assetRS.getString(2);
						String assetItemValue = assetRS.getString(3);
						assetItems.add(new AssetItemImpl(assetItemName, assetItemValue));
						
					}


					/* get the zones for this node */

					zoneForNodeSelectStmt.setInt(1, internalNodeID);
					zoneForNodeRS = zoneForNodeSelectStmt.executeQuery();
					String zone;
					Vector zones = new Vector();
					while (zoneForNodeRS.next()) {
						zone = zoneForNodeRS.getString(2);
						zones.add(zone);
					}

					/*  get the other attributes for this node */

					status = nodeRS.getInt(2);
					String mfName = nodeRS.getString(3);
					String mfType = nodeRS.getString(4);
					eventID = nodeRS.getString(5);
					nodeMsg = nodeRS.getString(6);
	
					/* get the event for this node 
					get the first record in the ResultSet  */

					NSMEvent eventObj = null;
					// A null or blank eventID means the node has no event, and no alarm query is
					// run.
					if (eventID != null) {
						if (!"".equals(eventID.trim())) {
							alarmSelectStmt.setString(1, eventID);
							alarmRS = alarmSelectStmt.executeQuery();
							eventObj = createEvent(alarmRS);
						}
					}
					NetworkNode node = new NetworkNode(status, mfName,
						mfType, assetItems, eventObj, nodeMsg);
					node.setZones(zones);
					nodes.add(node);
				}


			/*   create the edges for the graph */

				while (edgeRS.next()) {

					/* get the internal edge ID for this edge */
					internalEdgeID = edgeRS.getInt(1);


					/* get the zones for this edge */

					zoneForEdgeSelectStmt.setInt(1, internalEdgeID);
					zoneForEdgeRS = zoneForEdgeSelectStmt.executeQuery();
					String zoneLocation;
					String zoneName;
					Vector zones1 = new Vector();
					Vector zones2 = new Vector();
					while (zoneForEdgeRS.next()) {
						zoneLocation = zoneForEdgeRS.getString(2);
						zoneName = zoneForEdgeRS.getString(3);
						// Zones whose location is anything other than "1" go to the second end of
						// the edge.
						if ("1".equals(zoneLocation))
							zones1.add(zoneName);
						else
							zones2.add(zoneName);
					}

					/*  get the other attributes for this edge */

					edgeType = edgeRS.getInt(2);
					status = edgeRS.getInt(3);
					mf1 = edgeRS.getString(4);
					mse1 = edgeRS.getString(5);
					mse1Type = edgeRS.getString(6);
					mf2 = edgeRS.getString(7);
					mse2 = edgeRS.getString(8);
					mse2Type = edgeRS.getString(9);
					eventID = edgeRS.getString(10);
					

					/* get the event for this edge 
					get the first record in the ResultSet  */

					NSMEvent eventObj = null;
					if (eventID != null) {
						if (!"".equals(eventID.trim())) {
							alarmSelectStmt.setString(1, eventID);
							alarmRS = alarmSelectStmt.executeQuery();
							eventObj = createEvent(alarmRS);
						}
					}
					NetworkEdge edge = new NetworkEdge(edgeType, status, mf1, mse1, mse1Type, mf2, mse2, mse2Type, eventObj);
					edge.setZones1(zones1);
					edge.setZones2(zones2);
					edges.add(edge);
				}

			/* return a network graph made from the vectors of nodes & edges */

				return new NetworkGraph(graphID, date, nodes, edges);


			}
		}

		catch(SQLException se){
			String msg = "Unable to retrieve network graph.";
			Report.error.log(se, msg);
			// Retrieval uses no transaction, so a failure needs no rollback, only the connection
			// returned below.
			throw new ConnectionException(msg, se);
			
		}
		finally{
			closeQuietly(graphSelectStmt);
			closeQuietly(nodeSelectStmt);
			closeQuietly(edgeSelectStmt);
			closeQuietly(assetSelectStmt);
			closeQuietly(zoneForNodeSelectStmt);
			closeQuietly(zoneForEdgeSelectStmt);
			closeQuietly(alarmSelectStmt);
			PersistenceService.returnConnection(con);
		}



	}




	/**
	 *Retrieve a list of @link com.sun.jade.util.Item for
 	 *the network graphs in the database.Each Item contains the 
	 * graph id as the name & the date as the value.  
	 * The list is sorted in descending order by the date.
	 * Note that the method retrieves String instances for the id
	 * so we don't have to send the potentially large graph over the wire.
	 *
	 * @throws ConnectionException.
	 */

	public Iterator getGraphList() throws ConnectionException{


		Vector graphVector = new Vector();

		PreparedStatement idDateSelectStmt;
		ResultSet resultSet;
		Connection con = null;

		try{
			con = PersistenceService.getConnection();

			idDateSelectStmt = con.prepareStatement(
				"SELECT id, date FROM NetworkGraph ORDER BY date DESC");

			resultSet = idDateSelectStmt.executeQuery();

			while(resultSet.next()){
				String id = resultSet.getString(1);    
				Timestamp date = resultSet.getTimestamp(2);  
				ItemImpl item = new ItemImpl(id, date);
				graphVector.add(item);
			}

		}


		catch(SQLException se){
			String msg = "Unable to get network graph list for all graphs.";
			Report.error.log(se, msg);
			throw new ConnectionException(msg, se);
		}
		finally{
			PersistenceService.returnConnection(con);
		}
	
	
		// The list is fully read before the connection is returned, so the iterator does not
		// depend on the database.
		Iterator iter =  graphVector.iterator();
		return iter;




	}





	/**
	 * Retrieve a list of <code>Item</code>s for the network graphs in the database.
	 * Each <code>Item</code> contains the graph id as the name and the date as the
	 * value. The list is sorted in descending order by the date. Note that only
	 * <code>String</code>s representing the network graph IDs are retrieved.  This
	 * prevents the need to send the (potentially) large associated network graph
	 * over the wire.
	 *
	 * @param count	Maximum number of network graphs to retrieve.
	 * @throws ConnectionException If an error occurs during the retrieval.
	 */
	public Iterator getGraphList(int count) throws ConnectionException {


		/***
		 Retrieve and return the first "count" network graph items
		 */

		Iterator graphIter = getGraphList();

		Vector numberGraphVector = new Vector();

		// Every graph is read first and then trimmed; a count of zero or less gives an empty list,
		// and a count above the number of graphs gives them all.
		for (int i = 0; i < count; i++){
			if (graphIter.hasNext())
                        	numberGraphVector.add((Item) graphIter.next());
		}

		Iterator iter =  numberGraphVector.iterator();
		return iter;
	}




	/**
	 * Retrieve the list of graphs created between the given start and end date.
         * @param start the earliest date
         * @param end the latest date
	 *
	 * @return An <code>Iterator</code> for a list of items containing
         *         network graph id names with their associated date value.
         *         The list is sorted in descending order by the date.
         * @throws ConnectionException If an error occurs during the retrieval.
	 * @throws IllegalArgumentException if @param(start) is later than @param(end)
	 * @throws IllegalArgumentException if @param(start) or @param(end) is null.

	 */

	public Iterator getGraphList(java.util.Date start,java.util.Date end) throws ConnectionException{

		if (start == null){
			String msg = "Unable to get Network Graph List." +
				"The startDate value was null.";
			Report.error.log(msg);
			throw new IllegalArgumentException(msg);	
		}
		if (end == null){
			String msg = "Unable to get Network Graph List." +
				"The endDate attribute was null.";
			Report.error.log(msg);
			throw new IllegalArgumentException(msg);	
		}
		// Equal start and end times are allowed; both bounds are inclusive in the query below.
		if (start.getTime() > end.getTime()){
			String msg = "Unable to get Network Graph List." +
				"The startDate must be earlier than endDate.";
			Report.error.log(msg);
			throw new IllegalArgumentException(msg);	
		}


		Vector graphVector = new Vector();

		PreparedStatement idDateSelectStmt;
		ResultSet resultSet;
		Connection con = null;

		try{
			con = PersistenceService.getConnection();

			idDateSelectStmt = con.prepareStatement(
				"SELECT id, date FROM NetworkGraph "
					+ "WHERE date >= ? AND date <= ? ORDER BY date DESC");


			idDateSelectStmt.setTimestamp(1, new Timestamp(start.getTime()));   //start date
			idDateSelectStmt.setTimestamp(2, new Timestamp(end.getTime()));   //end date
			resultSet = idDateSelectStmt.executeQuery();

			while(resultSet.next()){
				String id = resultSet.getString(1);    
				Timestamp date = resultSet.getTimestamp(2);  
				ItemImpl item = new ItemImpl(id, date);
				graphVector.add(item);
			}

		}

		catch(SQLException se){
			String msg = "Unable to get Network Graph List.";
			Report.error.log(se, msg);
			throw new ConnectionException(msg, se);
		}
		finally{
			PersistenceService.returnConnection(con);
		}
	
		Iterator iter =  graphVector.iterator();
		return iter;

	}
   

	/**
	 * Closes a statement, and with it any open result set, ignoring errors.
	 */
	private static void closeQuietly(Statement stmt) {
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException e) {
				// nothing more can be done here
			}
		}
	}

	/**
	 * Builds an event from the first row of the result set that has an eventID.
	 * Returns null if there is no such row or the row cannot be read.
	 */
	private NSMEvent createEvent(ResultSet eventRS) {
		NSMEvent eventObj = null;
		try {
			// Rows with a null eventID are skipped; the first row with an eventID builds the event
			// and ends the method.
			while (true) {
				if (!eventRS.next()) {
					return null;
				}
				while (eventRS.getString("eventID") != null) {
					eventObj = new NSMEvent();
					eventObj.setSource(eventRS.getString("source"));
					eventObj.setSubject(eventRS.getString("subject"));
					eventObj.setTopic(eventRS.getString("topic"));
					eventObj.setSeverity(eventRS.getInt("severity"));
					eventObj.setSourceSequenceNumber(eventRS.getLong("sourceSequenceNumber"));
					eventObj.setSubjectTime(eventRS.getLong("subjectTime"));
					eventObj.setType(eventRS.getString("type"));
					eventObj.setEventID(eventRS.getString("eventID"));
					// A null sourceTime throws here, and the catch below turns any such failure
					// into a null event.
					eventObj.setSourceTime(
						eventRS.getTimestamp("sourceTime").getTime());
					eventObj.setCorrelatedEvents((String[])
						eventRS.getObject("correlatedEvents"));
					eventObj.setPayloadType(
						eventRS.getString("payloadType"));
					eventObj.setPayload(eventRS.getObject("payload"));
					return eventObj;
				}
		    	}
		} catch (Exception e){
			// Failures are printed rather than logged, and the node or edge is then built with no
			// event.
			e.printStackTrace();
		}
		return null;

	}

    
        
}
