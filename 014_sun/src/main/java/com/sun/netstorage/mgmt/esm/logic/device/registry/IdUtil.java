/*
 * Stores element identities in an "identity" table and element types in a "Type" table over pooled
 * JDBC connections, and walks a CIMBeanNode tree to give each node a database id. Each method
 * borrows a connection from ConnectionPool, runs its prepared statement, and in a finally block
 * closes the result set and statement through close before returning the connection.
 * saveIdAndTypeOnly starts the recursive updateIds. updateIds looks up a node's COP identity with
 * getFKOID. When that identity is unregistered, it gets a fresh id from createId, which inserts an
 * OID identity and reads its oid back through getIdoid, and stores all the node's identities with
 * saveIds. Every visited node then gets a Type row through saveType.
 */
package com.sun.netstorage.mgmt.esm.logic.device.registry;

import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.jade.cim.util.CIMBeanNode;
import com.sun.jade.util.OID;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

public class IdUtil{

    static public final String sccs_id = "@(#)IdUtil.java 1.2     03/09/24 SMI";

    /**
        @param id is the identity to check against.
        @return the number of entities that have matching ids for id type and
            id value.
    */
    static public int getNumMatchingEntities(Identity id)
        throws SQLException
    {
        String qry =
            "SELECT count(*) FROM identity WHERE type = ? AND value = ?";

        // Declared outside the try so the finally block can release whatever was acquired before a
        // failure, including when getConnection itself throws.
        Connection conn = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        try{

            conn = ConnectionPool.getConnection();
            statement = conn.prepareStatement(qry);
            statement.setString(1, id.getType().getName());
            statement.setString(2, id.getValue());
            rs = statement.executeQuery();
            // count(*) always yields exactly one row, so the result of next() is not checked; a
            // result of 0 means no identity matches that type and value.
            rs.next();
            int res = rs.getInt(1);
            return res;
        }finally{
            // The connection is only returned to the pool if it was obtained; close tolerates the
            // null result set or statement left by an early failure.
            close(rs, statement);
            if (conn != null){
                ConnectionPool.returnConnection(conn);
            }
        }
    }

    /**
        @param id is an identity to an element that is already registered.
        @return the dbid of the element that has identity id, or null if:
        -   no element with id is found.
    */
    static public String getFKOID(Identity id)
        throws SQLException
    {
        String qry =
            "SELECT fkoid FROM identity WHERE type = ? AND value = ?";
        Connection conn = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        try{
            conn = ConnectionPool.getConnection();
            statement = conn.prepareStatement(qry);
            statement.setString(1, id.getType().getName());
            statement.setString(2, id.getValue());
            rs = statement.executeQuery();
            // No matching row gives null, which updateIds treats as "not yet registered"; if
            // several rows match, only the first row the query returns is used.
            if ( ! rs.next() ){
                return null;
            }
            return rs.getString(1);

        }finally{
            close(rs, statement);
            if (conn != null){
                ConnectionPool.returnConnection(conn);
            }
        }
    }

    /**
        Saves the dbid and all given identities for the element with dbid id.
    */
    static public void saveIds(String id, Iterator i)
        throws SQLException
    {
        Connection conn = null;
        PreparedStatement statement = null;
        try{
            conn = ConnectionPool.getConnection();
            // With auto-commit off, the rows inserted below become visible together at commit.
            // Each insert's SQLException is caught and logged, so one failing identity does not
            // stop the others from being committed.
            conn.setAutoCommit(false);
            String ins = "INSERT INTO identity VALUES ( ?, ?, ?)";
            statement = conn.prepareStatement(ins);
            // Column order is (fkoid, type, value); this first row records the dbid itself as an
            // identity of type DBID whose value is the same id.
            try { // this will throw exception if already exists.
                statement.setString(1, id);
                statement.setString(2, IdentityType.DBID.getName());
                statement.setString(3, id);
                statement.executeUpdate();
            }catch(SQLException ignore){
                Report.error.log(ignore, "Error adding dbid");
            }
            while (i.hasNext()){
                String type = null;  // hold on to type and value in case of
                String value = null; // failure
                try{
                    // Elements must be Identity; a ClassCastException is not caught by the
                    // SQLException handler, so it leaves the method before commit.
                    Identity curr = (Identity) i.next();
                    type = curr.getType().getName();
                    value = curr.getValue();
                    statement.setString(1, id);
                    statement.setString(2, type);
                    statement.setString(3, value);
                    statement.executeUpdate();

                }catch(SQLException ignore){
                    Report.error.log(
                        ignore,
                        "Error adding id:" + id + ":" + type + ":" + value
                    );
                }
            }
            conn.commit();
        }finally{
            close(null, statement);
            if (conn != null){
                try{
                    // Auto-commit is switched back on before the connection goes back to the pool,
                    // so the next borrower gets auto-commit mode; a failure here is logged, and
                    // the connection is still returned.
                    conn.setAutoCommit(true);
                }catch(SQLException killed){
                    Report.error.log("Connection cleanup FAILED", killed);
                }
                ConnectionPool.returnConnection(conn);
            }
        }
    }

    /**
     * Builds a new OID-type identity from OID.getKey() and inserts it with fkoid "-1". It then
     * returns the oid column of that row, found by type and value. Because updateIdentity logs
     * rather than throws, a failed insert shows up here as a return of -1.
     */
    public static long createId(){
        Identity id =
            new Identity(
                OID.getKey(),
                IdentityType.OID
            );
        updateIdentity("-1", id);
        return getIdoid(id);

    }

    /**
     * SQLExceptions are logged and swallowed, so -1 means either that no row matched or that the
     * lookup failed.
     */
    public static long getIdoid(Identity id){
        Connection conn = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        try{
            conn = ConnectionPool.getConnection();
            String qry = "SELECT oid FROM identity WHERE type = ? AND value = ?";
            statement = conn.prepareStatement(qry);
            statement.setString(1, id.getType().getName());
            statement.setString(2, id.getValue());
            rs = statement.executeQuery();
            // No matching row gives -1, the same value returned after an exception.
            if ( ! rs.next() ){
                return -1;
            }
            return rs.getLong(1);

        }catch(SQLException e){
            Report.error.log(e, "Error getting id.");
        }finally{
            close(rs, statement);
            if (conn != null){
                ConnectionPool.returnConnection(conn);
            }
        }
        return -1;
    }

    /**
     * A single insert of (id, type, value) using the connection's current commit mode; failures
     * such as a duplicate row are only logged, so the caller cannot tell that the insert failed.
     */
    public static void updateIdentity(String id, Identity ident){
        Connection conn = null;
        PreparedStatement statement = null;
        try{
            conn = ConnectionPool.getConnection();
            String ins = "INSERT INTO identity VALUES ( ?, ?, ?)";
            statement = conn.prepareStatement(ins);
            statement.setString(1, id);
            statement.setString(2, ident.getType().getName());
            statement.setString(3, ident.getValue());
            statement.executeUpdate();
        }catch(SQLException e){
            Report.error.log(e, "Error adding id.");
        }finally{
            close(null, statement);
            if (conn != null){
                ConnectionPool.returnConnection(conn);
            }
        }
    }

    /**
        @param type is the element type to save
        @param fkoid is the id of the element to associate it with.
    */
    public static void saveType(ElementType type, long fkoid){
        // A null type prepares the statement but inserts nothing. Flavor, vendor and model are
        // each optional and are passed as null when absent. Errors are logged and not thrown.
        Connection conn = null;
        PreparedStatement statement = null;
        try{
            conn = ConnectionPool.getConnection();
            String ins = "INSERT INTO Type VALUES ( ?, ?, ?, ?)";
            statement = conn.prepareStatement(ins);
            if (type != null){
                String f = null;
                ElementFlavor t = type.getFlavor();
                if (t != null){
                    f = t.getName();
                }
                String v = null;
                ElementVendor vendor = type.getVendor();
                if (vendor != null){
                    v = vendor.getName();
                }
                String m = null;
                ElementModel model = type.getModel();
                if (model != null){
                    m = model.getName();
                }
                // Column order in Type is (fkoid, flavor, vendor, model).
                statement.setLong(1, fkoid);
                statement.setString(2, f);
                statement.setString(3, v);
                statement.setString(4, m);
                statement.executeUpdate();
            }
        }catch(SQLException e){
            Report.error.log(e, "Error adding type.");
        }finally{
            close(null, statement);
            if (conn != null){
                ConnectionPool.returnConnection(conn);
            }
        }
    }

    /**
        @param n is the node in the tree to persist the ids and type for.
    */
    public static void saveIdAndTypeOnly(CIMBeanNode n)
        throws SQLException
    {
        // Passing n as both root and current node means the root itself gets no SYS_DBID identity,
        // while every descendant does.
        updateIds(n, n);
    }

    private static void updateIds(CIMBeanNode root, CIMBeanNode n)
        throws SQLException
    {
        // The root is visited before its children, so its dbid is already set when they are
        // processed. Adding SYS_DBID before getIdentities puts it into the collection that saveIds
        // later stores.
        if (n != root ){
            n.addIdentity(
                Long.toString(root.getDbid()),
                IdentityType.SYS_DBID
            );
        }
        Collection ids = n.getIdentities();
        for (Iterator k = ids.iterator() ; k.hasNext();){
            Identity id = (Identity) k.next();
            // Only COP identities drive the lookup; a node with several COP identities is looked
            // up once per identity, and the last one decides its dbid.
            if (id.getType().equals(IdentityType.COP)){
                // connect down
                String oid = getFKOID(id);
                if (oid == null){ // new
                    // For a new element, every identity of the node is stored under the new id,
                    // the COP one included, so a later run finds it through getFKOID. For example,
                    // if createId returns 42, the rows (42, DBID, 42) and (42, type, value) are
                    // written for each identity.
                    long newOID = createId();
                    n.setDbid(newOID);
                    saveIds(Long.toString(newOID), ids.iterator());
                }else{
                    n.setDbid(Long.parseLong(oid));
                }
            }
        }
        // Runs for every visited node, including one with no COP identity, using whatever dbid the
        // node already holds, and inserts a Type row on each visit.
        saveType(n.getType(), n.getDbid());

        // The recursion always passes the original root, so descendants at any depth point their
        // SYS_DBID at the top node's dbid, not at their direct parent.
        Collection children = n.getChildren();
        if (children != null){
            for (Iterator j = children.iterator(); j.hasNext();){
                CIMBeanNode kid = (CIMBeanNode) j.next();
                updateIds(root, kid);
            }
        }
    }

    /**
     * Each close has its own try block, so a failure closing the result set is logged and the
     * statement is still closed; null arguments are skipped.
     */
    private static void close(ResultSet rs, PreparedStatement statement){
        try{
            if (rs != null){
                rs.close();
            }
        }catch(SQLException e){
            Report.error.log(e, "Error closing result set.");
        }
        try{
            if (statement != null){
                statement.close();
            }
        }catch(SQLException e){
            Report.error.log(e, "Error closing statement.");
        }
    }



}
