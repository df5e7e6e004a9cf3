/*
 * Stores, deletes, reads and lists network topology graphs in a relational database, using JDBC
 * connections taken from PersistenceService and returned in finally blocks. storeGraph writes one
 * graph row, then each node with its zones and asset items, then each edge with its zones, all in
 * one transaction. After each parent insert it reads the generated key with CALL IDENTITY(), so
 * the child rows can point back to that parent. removeGraph deletes child rows before their
 * parents for every graph row that shares the id. retrieveGraph rebuilds only the newest such row
 * and resolves node and edge event IDs through the ALARM table with createEvent. The three
 * getGraphList methods return id/date items, newest first: all of them, the first N, or those
 * inside a date range.
 */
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
 * The class is final and its constructor is protected, so it can only be created from within this
 * package. The store, remove and retrieve methods close their statements through the shared
 * closeQuietly helper.
 */
public final class TopologyPersistenceImpl extends GenericPersistenceImpl
        implements TopologyPersistence {
    /**
     * The constructor.
     * @throws ConnectionException
     *             if there is a problem creating the object
     */
    protected TopologyPersistenceImpl() throws ConnectionException {

    }

    // -------------------------------------------------------------------------
    /*
     * @see
     * com.sun.jade.apps.persistence.service.TopologyPersistence#
     * storeGraph(com.sun.jade.apps.topology.NetworkGraph)
     */
    public synchronized void storeGraph(NetworkGraph g)
            throws DataAlreadyExistsException, ConnectionException {

        // Test for incomplete transaction data.
        String id = g.getId();
        // A graph with no date gets the current time, so this method never writes a null date
        // column.
        Date date = g.getDate();
        if (date == null)
            date = new Date(System.currentTimeMillis());

        // The id is checked before a connection is taken, so a rejected call has nothing to roll
        // back or return.
        if (id == null) {
            String s = "Unable to store network graph."
                    + "  The NetworkGraph.id value is null.";
            Report.error.log(s);
            throw new IllegalArgumentException(s);

        }

        // Every resource is declared before the try so the finally block can close whatever was
        // actually opened, even if a later prepareStatement call fails.
        Connection conn = null;
        PreparedStatement insertGraph = null;
        PreparedStatement insertNode = null;
        PreparedStatement insertEdge = null;
        PreparedStatement insertAssetItem = null;
        PreparedStatement insertZoneForNode = null;
        PreparedStatement insertZoneForEdge = null;
        PreparedStatement existence = null;
        ResultSet rs = null;
        ResultSet identityRS = null;

        try {
            conn = PersistenceService.getConnection();
            // With auto-commit off, the graph, its nodes, edges, zones and asset items are
            // committed together or discarded together. The finally block turns auto-commit back
            // on before the connection is returned.
            conn.setAutoCommit(false);

            // Only the text id and the date are supplied. The graph's numeric key is produced by
            // the database and read back below.
            insertGraph = conn.prepareStatement(
                    "INSERT INTO NetworkGraph(id, date) VALUES(?, ?)");

            // The graphID column ties each node row to the graph's generated numeric key, not to
            // its text id.
            insertNode = conn.prepareStatement(
                    "INSERT INTO NetworkNode(status, mfName, mfType, eventID,"
                            + " numbrAlarm, graphID) VALUES(?, ?, ?, ?, ?, ?)");

            // Both endpoints of an edge are stored as plain name and type strings rather than as
            // node keys. This lets edges be inserted without knowing any node's generated key.
            insertEdge = conn.prepareStatement("INSERT INTO NetworkEdge"
                    + "(status, edgeType, mf1, mse1, mse1Type, mf2, mse2,"
                    + " mse2Type, eventID, graphID)"
                    + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

            // The asset value column is written as text, so values of any type are flattened
            // through toString.
            insertAssetItem = conn.prepareStatement(
                    "INSERT INTO AssetItem(nodeID, name, value) VALUES(?, ?,"
                            + " ?)");

            insertZoneForNode = conn.prepareStatement(
                    "INSERT INTO ZoneForNode(nodeID, name) VALUES(?, ?)");

            // The zoneLocation column records which end of the edge a zone belongs to.
            // retrieveGraph uses it to split the zones back into two lists.
            insertZoneForEdge = conn.prepareStatement(
                    "INSERT INTO ZoneForEdge"
                            + "(edgeID, zoneLocation, name) VALUES(?, ?, ?)");

            // ensure graph does not already exist in DB
            existence = conn.prepareStatement(
                    "SELECT COUNT(*) from NetworkGraph where id = ?");
            // A duplicate id is rejected with DataAlreadyExistsException. That exception is not an
            // SQLException, so no rollback runs, but nothing has been written at this point. The
            // finally block still closes everything.
            existence.setString(1, id);
            rs = existence.executeQuery();
            // COUNT(*) always yields exactly one row, so next() is called without checking its
            // result.
            rs.next();

            if (rs.getInt(1) != 0) {
                String s = "Unable to store network graph."
                        + "  The graph already exists.";

                Report.error.log(s);

                throw new DataAlreadyExistsException(s);

            }

            // insert graph
            insertGraph.setString(1, id);
            // The Date becomes a Timestamp with the same millisecond value.
            insertGraph.setTimestamp(2, new Timestamp(date.getTime()));
            insertGraph.executeUpdate();

            // get graph ID (this is the autoincrement field in NetworkGraph
            // table)
            Statement getGraphID = conn.createStatement();
            // The identity query runs straight after the graph insert so the value it returns is
            // the new graph row's key. Every node and edge row below stores that value in graphID.
            identityRS = getGraphID.executeQuery("CALL IDENTITY()");
            identityRS.next();

            int graphID = identityRS.getInt(1);
            // Only the statement is closed here. identityRS is reassigned by each later identity
            // query.
            getGraphID.close();

            // A null node iterator is allowed and simply means the graph has no nodes to store.
            Iterator iter = g.getNodes();

            // insert nodes
            // store each zone (name) for the current node into the
            // ZoneForNode table
            if (iter != null) {
                while (iter.hasNext()) {
                    NetworkNode nn = (NetworkNode) iter.next();
                    int status = nn.getStatus();
                    String mfName = nn.getMfName();
                    String mfType = nn.getMfType();

                    NSMEvent nnEvt = nn.getEvent();
                    // When the node has no event, nnEvtID stays null and the eventID column is
                    // written as SQL null. On retrieval, that null eventID skips the alarm lookup.
                    String nnEvtID = null;

                    if (nnEvt != null)
                        nnEvtID = nnEvt.getEventID();

                    String numbrAlarm = nn.getNumbrAlarm();

                    // One prepared statement serves every node. All six parameters are set again
                    // on each pass, so no value from a previous node leaks into the next row.
                    insertNode.setInt(1, status);
                    insertNode.setString(2, mfName);
                    insertNode.setString(3, mfType);
                    insertNode.setString(4, nnEvtID);
                    insertNode.setString(5, numbrAlarm);
                    insertNode.setInt(6, graphID);
                    insertNode.executeUpdate();

                    // get node ID (this is the autoincrement field in
                    // NetworkNode table)
                    Statement getNodeID = conn.createStatement();
                    // The node's key must be read before its zones and asset items are inserted,
                    // because both child tables are keyed by nodeID.
                    identityRS = getNodeID.executeQuery("CALL IDENTITY()");
                    identityRS.next();

                    int nodeID = identityRS.getInt(1);
                    getNodeID.close();

                    String[] nnZones = nn.getZones();

                    // A null zone array adds nothing, and null entries are skipped. For example,
                    // zones {"A", null, "B"} produce two ZoneForNode rows, "A" and "B".
                    if (nnZones != null) {
                        for (int i = 0; i < nnZones.length; i++) {
                            if (nnZones[i] != null) {
                                insertZoneForNode.setInt(1, nodeID);
                                insertZoneForNode.setString(2, nnZones[i]);
                                insertZoneForNode.executeUpdate();
                            }
                        }
                    }

                    // Each asset item becomes one AssetItem row under the current nodeID.
                    Iterator iter2 = nn.getAssetItems();

                    while (iter2.hasNext()) {

                        AssetItem ai = (AssetItem) iter2.next();
                        insertAssetItem.setInt(1, nodeID);
                        insertAssetItem.setString(2, ai.getName());

                        // A null value is stored as the empty string, and any other value is
                        // stored through toString. retrieveGraph reads the column back as a
                        // String, so a null value returns as "" rather than null.
                        if (ai.getValue() == null) {
                            insertAssetItem.setString(3, "");
                        } else {
                            insertAssetItem.setString(3, ai.getValue()
                                    .toString());
                        }
                        insertAssetItem.executeUpdate();
                    }
                }
            }

            // Edges are written after all nodes. They reference nodes only by name strings, so
            // this order is not required for keys.
            iter = g.getEdges();

            // insert edges
            if (iter != null) {
                while (iter.hasNext()) {
                    NetworkEdge ne = (NetworkEdge) iter.next();
                    int status = ne.getStatus();
                    int edgeType = ne.getEdgeType();
                    String mf1 = ne.getMf1();
                    String mse1 = ne.getMse1();
                    String mf2 = ne.getMf2();
                    String mse2 = ne.getMse2();
                    String mse1Type = ne.getMse1Type();
                    String mse2Type = ne.getMse2Type();
                    String[] zones1 = ne.getZones1();
                    String[] zones2 = ne.getZones2();

                    // As with nodes, an edge with no event writes a null eventID.
                    NSMEvent neEvt = ne.getEvent();
                    String neEvtID = null;

                    if (neEvt != null)
                        neEvtID = neEvt.getEventID();

                    insertEdge.setInt(1, status);
                    insertEdge.setInt(2, edgeType);
                    insertEdge.setString(3, mf1);
                    insertEdge.setString(4, mse1);
                    insertEdge.setString(5, mse1Type);
                    insertEdge.setString(6, mf2);
                    insertEdge.setString(7, mse2);
                    insertEdge.setString(8, mse2Type);
                    insertEdge.setString(9, neEvtID);
                    insertEdge.setInt(10, graphID);
                    insertEdge.executeUpdate();

                    // get edge ID (this is the autoincrement field in
                    // NetworkEdge table)
                    Statement getEdgeID = conn.createStatement();
                    // The edge's key is read right after its insert so both zone lists below can
                    // be stored against it.
                    identityRS = getEdgeID.executeQuery("CALL IDENTITY()");
                    identityRS.next();

                    int edgeID = identityRS.getInt(1);
                    getEdgeID.close();

                    // zoneLocation "1" marks zones1, "2" marks zones2
                    if (zones1 != null) {
                        // Zones from the first list are tagged with location "1". For example,
                        // zones1 {"Z1"} and zones2 {"Z2", "Z3"} give three ZoneForEdge rows: one
                        // tagged "1" and two tagged "2".
                        for (int i = 0; i < zones1.length; i++) {
                            if (zones1[i] != null) {
                                insertZoneForEdge.setInt(1, edgeID);
                                insertZoneForEdge.setString(2, "1");
                                insertZoneForEdge.setString(3, zones1[i]);
                                insertZoneForEdge.executeUpdate();
                            }
                        }
                    }

                    // Second-end zones use location "2". Null arrays and null entries are skipped
                    // the same way as for the first end.
                    if (zones2 != null) {
                        for (int i = 0; i < zones2.length; i++) {
                            if (zones2[i] != null) {
                                insertZoneForEdge.setInt(1, edgeID);
                                insertZoneForEdge.setString(2, "2");
                                insertZoneForEdge.setString(3, zones2[i]);
                                insertZoneForEdge.executeUpdate();
                            }
                        }
                    }
                }
            }
            // This is the only commit, reached only when every insert succeeded. A failure at any
            // step leaves no partial graph once the rollback has run.
            conn.commit();
        } catch (SQLException e) {
            try {
                // The rollback discards every row written so far. A failure during the rollback
                // itself is ignored so the original SQLException is the one logged and wrapped in
                // ConnectionException.
                conn.rollback();
            } catch (SQLException sqle) {
                // Ignore
            }

            String s = "Unable to store network graph."
                    + "  Error occurred during record insert.";
            Report.error.log(e, s);
            throw new ConnectionException(s, e);
        } finally {
            try {
                if (conn != null) {
                    // Auto-commit is restored even after a failure, so the connection does not go
                    // back with a transaction setting left over from this method.
                    conn.setAutoCommit(true);
                }
            } catch (SQLException e) {
                Report.error.log(e, "Unable to unset autocommit on connection");
            }
            closeQuietly(insertGraph);
            closeQuietly(insertNode);
            closeQuietly(insertEdge);
            closeQuietly(insertAssetItem);
            closeQuietly(insertZoneForNode);
            closeQuietly(insertZoneForEdge);
            closeQuietly(existence);
            // The connection is returned only after all statements are closed. A null conn is
            // passed as well when getConnection failed.
            PersistenceService.returnConnection(conn);
        }
    }

    // -------------------------------------------------------------------------
    /*
     * @see
     * com.sun.jade.apps.persistence.service.TopologyPersistence#
     * removeGraph(java.lang.String)
     */
    public void removeGraph(String id)
            throws NoDataFoundException, ConnectionException {
        // A null id is rejected before any connection is taken.
        if (id == null) {

            String s = "Unable to remove network graph."
                    + "  The id parameter is null.";

            Report.error.log(s);

            throw new IllegalArgumentException(s);
        }

        Connection conn = null;
        PreparedStatement deleteGraph = null;
        PreparedStatement deleteNode = null;
        PreparedStatement deleteEdge = null;
        PreparedStatement deleteAssetItem = null;
        PreparedStatement deleteZoneForNode = null;
        PreparedStatement deleteZoneForEdge = null;

        PreparedStatement selectGraph = null;
        PreparedStatement selectNode = null;
        PreparedStatement selectEdge = null;
        ResultSet rsGraph = null;
        ResultSet rsNode = null;
        ResultSet rsEdge = null;

        try {
            conn = PersistenceService.getConnection();
            // All deletes for all matching graphs run in one transaction and are committed only at
            // the end.
            conn.setAutoCommit(false);

            // Rows are deleted by the numeric key, which removeGraph reads from column 1 of
            // NetworkGraph, not by the text id.
            deleteGraph = conn
                    .prepareStatement("DELETE FROM NetworkGraph where graphID ="
                            + " ?");
            deleteNode = conn.prepareStatement(
                    "DELETE FROM NetworkNode where graphID = ?");
            deleteEdge = conn.prepareStatement(
                    "DELETE FROM NetworkEdge where graphID = ?");
            deleteAssetItem = conn.prepareStatement(
                    "DELETE FROM AssetItem where nodeID = ?");
            deleteZoneForNode = conn.prepareStatement(
                    "DELETE FROM ZoneForNode where nodeID = ?");
            deleteZoneForEdge = conn.prepareStatement(
                    "DELETE FROM ZoneForEdge where edgeID = ?");

            // The lookup is by text id. Every row it returns is deleted, so all graphs sharing the
            // id are removed, not only the newest.
            selectGraph = conn.prepareStatement(
                    "SELECT * FROM NetworkGraph WHERE id = ? ORDER BY date"
                            + " DESC");
            selectNode = conn.prepareStatement(
                    "SELECT * FROM NetworkNode WHERE graphID = ?");
            selectEdge = conn.prepareStatement(
                    "SELECT * FROM NetworkEdge WHERE graphID = ?");

            // get graph
            selectGraph.setString(1, id);
            rsGraph = selectGraph.executeQuery();

            // If no graph row has this id, NoDataFoundException is thrown before anything is
            // deleted, so skipping the rollback loses nothing.
            if (rsGraph.next() == false) {
                String s = "Unable to remove graph for id " + id
                        + ".  No data found.";
                Report.error.log(s);
                throw new NoDataFoundException(s);
            }

            // A do-while is used because the first row was already advanced by the existence check
            // above.
            do {
                int graphID = rsGraph.getInt(1);
                // get node guids
                selectNode.setInt(1, graphID);
                rsNode = selectNode.executeQuery();

                while (rsNode.next()) {
                    // Column 1 of NetworkNode holds the node key that storeGraph read through CALL
                    // IDENTITY().
                    int nodeID = rsNode.getInt(1);

                    // delete zones for nodes
                    deleteZoneForNode.setInt(1, nodeID);
                    // Zones and asset items are deleted before their node rows so that no child
                    // row is left keyed by a node that no longer exists.
                    deleteZoneForNode.executeUpdate();

                    // delete asset items
                    deleteAssetItem.setInt(1, nodeID);
                    deleteAssetItem.executeUpdate();
                }

                // get edge guids
                selectEdge.setInt(1, graphID);
                rsEdge = selectEdge.executeQuery();

                while (rsEdge.next()) {
                    // Column 1 of NetworkEdge is the edge key under which that edge's zones were
                    // stored.
                    int edgeID = rsEdge.getInt(1);

                    // delete zones for edges
                    deleteZoneForEdge.setInt(1, edgeID);
                    deleteZoneForEdge.executeUpdate();
                }

                // delete nodes
                deleteNode.setInt(1, graphID);
                // Nodes and edges are removed only after all of their child rows. The graph row
                // goes last, so each step deletes only rows whose dependants are already gone.
                deleteNode.executeUpdate();

                // delete edges
                deleteEdge.setInt(1, graphID);
                deleteEdge.executeUpdate();

                // delete graph
                deleteGraph.setInt(1, graphID);
                deleteGraph.executeUpdate();

            } while (rsGraph.next() == true);

            // The single commit makes the removal of every matching graph visible at once.
            conn.commit();

        } catch (SQLException e) {
            try {
                // As in storeGraph, a failed rollback is ignored and the original SQLException is
                // rethrown as ConnectionException.
                conn.rollback();
            } catch (SQLException sqle) {
                // Ignore
            }

            String s = "Unable to remove Network Graph.";
            Report.error.log(e, s);
            throw new ConnectionException(s, e);
        } finally {
            try {
                if (conn != null) {
                    conn.setAutoCommit(true);
                }
            } catch (SQLException e) {
                Report.error.log(e, "Unable to unset autocommit on connection");
            }
            closeQuietly(deleteGraph);
            closeQuietly(deleteNode);
            closeQuietly(deleteEdge);
            closeQuietly(deleteAssetItem);
            closeQuietly(deleteZoneForNode);
            closeQuietly(deleteZoneForEdge);
            closeQuietly(selectGraph);
            closeQuietly(selectNode);
            closeQuietly(selectEdge);
            PersistenceService.returnConnection(conn);
        }
    }

    // -------------------------------------------------------------------------
    /*
     * @see
     * com.sun.jade.apps.persistence.service.TopologyPersistence#
     * retrieveGraph(java.lang.String)
     */
    public NetworkGraph retrieveGraph(String id)
            throws NoDataFoundException, ConnectionException {

        // A null id is rejected before any connection is taken.
        if (id == null) {
            String s = "Unable to retrieve network graph."
                    + "  The id parameter is null.";
            Report.error.log(s);
            throw new IllegalArgumentException(s);
        }

        NetworkGraph g = null;
        Connection conn = null;
        PreparedStatement selectGraph = null;
        PreparedStatement selectNode = null;
        PreparedStatement selectEdge = null;
        PreparedStatement selectAssetItem = null;
        PreparedStatement selectZoneForNode = null;
        PreparedStatement selectZoneForEdge = null;
        PreparedStatement selectAlarm = null;
        ResultSet rsGraph = null;
        ResultSet rsNode = null;
        ResultSet rsEdge = null;
        ResultSet rsAssetItem = null;
        ResultSet rsZoneForNode = null;
        ResultSet rsZoneForEdge = null;
        ResultSet rsAlarm = null;
        // graphID starts at -1 and is overwritten as soon as a graph row is found.
        int graphID = -1;

        try {
            // This method only reads, so it leaves auto-commit unchanged and needs no rollback
            // path.
            conn = PersistenceService.getConnection();

            selectGraph = conn.prepareStatement(
                    "SELECT * FROM NetworkGraph WHERE id = ? ORDER BY date"
                            + " DESC");
            selectNode = conn.prepareStatement(
                    "SELECT * FROM NetworkNode WHERE graphID = ?");
            selectEdge = conn.prepareStatement(
                    "SELECT * FROM NetworkEdge WHERE graphID = ?");
            selectAssetItem = conn.prepareStatement(
                    "SELECT * FROM AssetItem WHERE nodeID = ?");
            selectZoneForNode = conn.prepareStatement(
                    "SELECT * FROM ZoneForNode WHERE nodeID = ?");
            selectZoneForEdge = conn.prepareStatement(
                    "SELECT * FROM ZoneForEdge WHERE edgeID = ?");
            // Node and edge event IDs are resolved into full events through the ALARM table.
            selectAlarm = conn.prepareStatement(
                    "SELECT * FROM ALARM WHERE eventID = ?");

            // get graph
            selectGraph.setString(1, id);
            rsGraph = selectGraph.executeQuery();

            // An id with no stored graph raises NoDataFoundException rather than returning null.
            if (rsGraph.next() == false) {
                String s = "Unable to retrieve network graph."
                        + "  No graph for id " + id + ".";
                Report.error.log(s);
                throw new NoDataFoundException(s);
            }

            // only the most recent graph for the id is read
            graphID = rsGraph.getInt(1);
            // Column 1 is the numeric key and column 3 is the date. Because of ORDER BY date DESC,
            // this first row is the newest graph for the id.
            Timestamp date = rsGraph.getTimestamp(3);

            // get nodes
            selectNode.setInt(1, graphID);
            // The node and edge result sets stay open together. Nested per-node and per-edge
            // queries run on other statements of the same connection.
            rsNode = selectNode.executeQuery();

            // get edges
            selectEdge.setInt(1, graphID);
            rsEdge = selectEdge.executeQuery();

            // create collection of nodes and edges and add to graph only
            // once
            Vector nodes = new Vector();
            Vector edges = new Vector();

            while (rsNode.next()) {
                int nodeID = rsNode.getInt(1);

                // select asset items
                Vector assetItems = new Vector();
                selectAssetItem.setInt(1, nodeID);
                // A new asset-item query runs for every node, so a graph with N nodes costs N
                // asset queries plus N zone queries.
                rsAssetItem = selectAssetItem.executeQuery();

                while (rsAssetItem.next()) {
                    // Columns 2 and 3 hold the name and value strings written by storeGraph. A
                    // value stored from null comes back as "".
                    String name = rsAssetItem.getString(2);
                    String value = rsAssetItem.getString(3);

                    assetItems.add(new AssetItemImpl(name, value));
                }

                // select zones for each node and insert each zone name into
                // an array for that node
                selectZoneForNode.setInt(1, nodeID);
                rsZoneForNode = selectZoneForNode.executeQuery();

                Vector nodeZones = new Vector();

                while (rsZoneForNode.next()) {
                    // Store Zone Names into Array
                    nodeZones.add(rsZoneForNode.getString(2));
                }

                // declare variables for a network node
                int status = rsNode.getInt(2);
                String mfName = rsNode.getString(3);
                String mfType = rsNode.getString(4);
                String eventID = rsNode.getString(5);
                String numbrAlarm = rsNode.getString(6);

                // get Event from Alarm table
                NSMEvent event = null;

                // A null or blank event ID skips the alarm query. For example, "  " trims to ""
                // and leaves event null.
                if ((eventID != null) && !"".equals(eventID.trim())) {
                    selectAlarm.setString(1, eventID);
                    rsAlarm = selectAlarm.executeQuery();
                    // createEvent gives null if no alarm row matches or reading it fails, so the
                    // node is still built, just without an event.
                    event = createEvent(rsAlarm);
                }
                // create node object with status, name, type, events and
                // assetitems
                NetworkNode nn = new NetworkNode(status, mfName, mfType,
                        assetItems, event, numbrAlarm);

                // add zones for each node
                nn.setZones(nodeZones);

                // add each network node into collection
                nodes.add(nn);
            }

            while (rsEdge.next()) {
                // Column 1 of NetworkEdge is the edge key used to look up that edge's zones.
                int edgeID = rsEdge.getInt(1);

                selectZoneForEdge.setInt(1, edgeID);
                rsZoneForEdge = selectZoneForEdge.executeQuery();

                Vector edgeZones1 = new Vector();
                Vector edgeZones2 = new Vector();

                while (rsZoneForEdge.next()) {
                    String location = rsZoneForEdge.getString(2);
                    String name = rsZoneForEdge.getString(3);

                    // Only location "1" goes to the first list. Any other value, including null,
                    // goes to the second.
                    if ("1".equals(location)) {
                        edgeZones1.add(name);
                    } else {
                        edgeZones2.add(name);
                    }
                }

                // declare variables for each edge
                int status = rsEdge.getInt(2);
                int edgeType = rsEdge.getInt(3);

                String mf1 = rsEdge.getString(4);
                String mse1 = rsEdge.getString(5);
                String mse1Type = rsEdge.getString(6);
                String mf2 = rsEdge.getString(7);
                String mse2 = rsEdge.getString(8);
                String mse2Type = rsEdge.getString(9);

                // get Event from Alarm table
                String eventID = rsEdge.getString(10);
                NSMEvent event = null;

                // Blank or null edge event IDs skip the alarm lookup, exactly as for nodes.
                if ((eventID != null) && !"".equals(eventID.trim())) {
                    selectAlarm.setString(1, eventID);
                    rsAlarm = selectAlarm.executeQuery();
                    event = createEvent(rsAlarm);
                }

                // create edge object with status, edgeType and event
                NetworkEdge ne = new NetworkEdge(status, edgeType, mf1, mse1, mse1Type, mf2,
                                                 mse2, mse2Type, event);

                // add zones for each edge
                ne.setZones1(edgeZones1);
                // Both zone lists are always set, possibly empty, never null.
                ne.setZones2(edgeZones2);

                // add each network edge into collection
                edges.add(ne);
            }
            // create graph object with date, nodes and edges collections
            g = new NetworkGraph(id, date, nodes, edges);
        } catch (SQLException e) {
            // Unlike store and remove, there is nothing to roll back, so the SQLException is only
            // logged and wrapped.
            String s = "Unable to retrieve network graph.";
            Report.error.log(e, s);
            throw new ConnectionException(s, e);
        } finally {
            // Closing each statement also releases its open result set.
            closeQuietly(selectGraph);
            closeQuietly(selectNode);
            closeQuietly(selectEdge);
            closeQuietly(selectAssetItem);
            closeQuietly(selectZoneForNode);
            closeQuietly(selectZoneForEdge);
            closeQuietly(selectAlarm);
            PersistenceService.returnConnection(conn);
        }
        // On a normal return g is never null, because every missing-data path throws instead.
        return g;
    }

    /**
     * Closes a statement, and with it any open result set, ignoring errors.
     */
    private static void closeQuietly(Statement stmt) {
        // A null statement is skipped, so callers can pass resources that were never prepared. A
        // failure while closing is dropped so it cannot hide an earlier exception.
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException e) {
                // nothing more can be done here
            }
        }
    }

    // -------------------------------------------------------------------------
    /*
     * @see
     * com.sun.jade.apps.persistence.service.TopologyPersistence#
     * getGraphList()
     */
    public Iterator getGraphList() throws ConnectionException {
        // The whole table is read into memory, so the returned iterator stays valid after the
        // connection has been returned.
        java.util.Vector container = new java.util.Vector();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            conn = PersistenceService.getConnection();

            // create statement
            ps = conn.prepareStatement(
                    "SELECT id, date FROM NetworkGraph ORDER BY date DESC");

            // execute statement
            rs = ps.executeQuery();

            // go through list and save guid and date in vector
            while (rs.next()) {
                // Each Item pairs a graph's text id with its stored timestamp. Newest graphs come
                // first because of ORDER BY date DESC.
                String guid = rs.getString(1);
                Timestamp nwgDate = rs.getTimestamp(2);
                Item result = new ItemImpl(guid, nwgDate);
                container.add(result);
            }
        } catch (SQLException e) {
            String s = "Unable to get network graph list for all graphs.";
            Report.error.log(e, s);
            throw new ConnectionException(s, e);
        } finally {
            PersistenceService.returnConnection(conn);
        }
        return container.iterator();
    }

    // -------------------------------------------------------------------------

    /*
     * @see
     * com.sun.jade.apps.persistence.service.TopologyPersistence#
     * getGraphList(int)
     */
    public Iterator getGraphList(int number) throws ConnectionException {

        // The full list is read first and then cut down to the first number items, which are the
        // newest.
        Iterator iter = getGraphList();

        Vector container = new Vector();
        int i = 0;
        int shownSize = 0;

        // The loop runs number times whatever the list size. For example, number 5 with 3 stored
        // graphs returns 3 items, and number 0 or less returns none.
        while (i < number) {
            if (iter.hasNext()) {
                Item temp = (Item) iter.next();
                container.add(temp);
            }

            i++;
        }

        return container.iterator();
    }

    // -------------------------------------------------------------------------

    /*
     * @see
     * com.sun.jade.apps.persistence.service.TopologyPersistence#
     * getGraphList(java.util.Date, java.util.Date)
     */
    public Iterator getGraphList(Date startDate, Date endDate)
            throws ConnectionException {

        // Parameter Tests
        if (startDate == null) {
            String s = "Unable to get Network Graph List."
                    + "The startDate value was null.";

            Report.error.log(s);

            throw new IllegalArgumentException(s);
        }

        if (endDate == null) {
            String s = "Unable to get Network Graph List."
                    + "The endDate attribute was null.";

            Report.error.log(s);

            throw new IllegalArgumentException(s);
        }

        // Equal start and end dates are allowed. Only a start later than the end is rejected.
        if (startDate.getTime() > endDate.getTime()) {

            String s = "Unable to get Network Graph List."
                    + "The startDate must be earlier than endDate.";

            Report.error.log(s);

            throw new IllegalArgumentException(s);
        }

        Vector container = new Vector();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            conn = PersistenceService.getConnection();

            // create statement
            ps = conn.prepareStatement("SELECT id, date FROM NetworkGraph"
                    + " WHERE date >= ? AND date <= ? ORDER BY date DESC");

            // Both bounds are inclusive. A graph stamped exactly at startDate or endDate is
            // included.
            ps.setTimestamp(1, new Timestamp(startDate.getTime()));
            ps.setTimestamp(2, new Timestamp(endDate.getTime()));

            // execute statement
            rs = ps.executeQuery();

            // go through list and save guid and date in vector
            while (rs.next()) {
                // Results are newest first and hold the same id/date items as the unfiltered list.
                String guid = rs.getString(1);

                Timestamp nwgDate = rs.getTimestamp(2);

                Item result = new ItemImpl(guid, nwgDate);
                container.add(result);
            }
        } catch (SQLException e) {
            String s = "Unable to get Network Graph List.";

            Report.error.log(e, s);

            throw new ConnectionException(s, e);
        } finally {
            PersistenceService.returnConnection(conn);
        }
        return container.iterator();
    }

    // -------------------------------------------------------------------------
    private NSMEvent createEvent(ResultSet rsEvent) {

        // Reads the first alarm row whose eventID is not null and maps its columns by name onto a
        // new NSMEvent. It returns null if there is no such row.
        NSMEvent event = null;

        try {
            while (rsEvent.next()) {
                if (rsEvent.getString("eventID") != null) {

                    event = new NSMEvent();
                    event.setSource(rsEvent.getString("source"));

                    event.setSubject(rsEvent.getString("subject"));

                    event.setTopic(rsEvent.getString("topic"));

                    event.setSeverity(rsEvent.getInt("severity"));

                    event.setSourceSequenceNumber(
                            rsEvent.getLong("sourceSequenceNumber"));

                    event.setSubjectTime(rsEvent.getLong("subjectTime"));

                    event.setType(rsEvent.getString("type"));

                    event.setEventID(rsEvent.getString("eventID"));

                    // A null sourceTime throws inside the try, so the whole lookup yields null
                    // rather than a partly filled event.
                    event.setSourceTime((rsEvent.getTimestamp("sourceTime"))
                            .getTime());

                    // The stored object must be a String array. Any other type fails the cast and
                    // the method returns null.
                    event.setCorrelatedEvents(
                            (String[]) rsEvent.getObject("correlatedEvents"));

                    event.setPayloadType(rsEvent.getString("payloadType"));

                    event.setPayload(rsEvent.getObject("payload"));

                    // Only the first matching row is used, even if several alarm rows share the
                    // event ID.
                    break;
                    // assume only one event stored and return
                }
            }
        } catch (Exception e) {
            // Every failure while reading the row is printed and turned into a null event, so
            // callers see no exception from here.
            e.printStackTrace();
            event = null;
        }
        return event;
    }

}
