package com.sun.netstorage.mgmt.esm.logic.identity.api;

import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class helps out with various IdentityPersistence tasks like
 * persisting and deleting Identities.
 */

public class IdentityPersistenceHelper {

    /**
     * Cached after the first successful lookup; a failed lookup leaves it null, so later calls
     * retry.
     */
    private static IdentityResolver idResolver;

    // All variables for localization

    private static final String CLASS_NAME = "IdentityPersistenceHelper";
    private static final String PKG_NAME =
    "com.sun.netstorage.mgmt.esm.logic.identity.api";
    private static final String RES_NAME =
    "com/sun/netstorage/mgmt/esm/logic/identity/api/Localization";

    private static final String COMP_NAME = "IdentityPersistenceHelper";

    private static final Logger logger = Logger.getLogger(PKG_NAME);

    // these constants are for logging messages
    private static final String ERR_RESOLVER = "id.err.resolver";
    private static final String ERR_DELETE_FAILED = "id.err.db.deleteFailed";
    private static final String ERR_INSERT_FAILED = "id.err.db.insertFailed";
    private static final String ERR_DB = "id.err.db";
    private static final String ERR_DB_LIST = "id.err.db.list";
    private static final String ERR_RESOLVE_DBID = "id.err.resolve.dbid";
    private static final String ERR_DELETE_ALL_FAILED =
        "id.err.db.deleteAllFailed";

    /**
     * Gets the single instance of the Identity Resolver
     * @return An IdentityResolver object specific to the vendor.
     */
    private static IdentityResolver getIdentityResolver() {

        // Not synchronized, so concurrent first calls may each perform the lookup.
        if (idResolver == null) {

            // Loads the resolver class once and caches it in identityResolverClass.
            Class idResolverClass = identityResolverClass == null ?
               (identityResolverClass = loadClass("com.sun.netstorage." +
                    "mgmt.esm.logic.identity.api.IdentityResolver")) :
                     identityResolverClass;

            try {
                // The registry key is the resolver's package name, not its class name.
                idResolver = (IdentityResolver)RMIRegistryFacility.Singleton
                  .get().lookup(idResolverClass.getPackage().getName());
            } catch (Exception ex) {
                log(Level.SEVERE, CLASS_NAME, "getIdentityResolver", RES_NAME,
                    ERR_RESOLVER, null, ex);
            }
        }

        return idResolver;
    }

/**
 * deletes the supplied identity
 * from the database
 * @param dbid is the DBID or identity
 *  which is the main ID as well as the identity to be deleted
 * @param identity is the identity which is
 *  alternate to the dbid
 * @throws IdentityException When identity supplied is unknown/invalid
 * @throws IdentityPersistenceHelperException when there are any errors.
 */
    public static void deleteIdentity(Identity dbid, Identity identity) throws IdentityException, IdentityPersistenceHelperException {
        //  resolve the identity and ensure that it does exist.
        try {
            // another check in case dbid is actually empty
            if (dbid!=null &&
                    (getIdentityResolver().getNumMatchingEntities(dbid)==0)) {
                // This is thrown inside the try, so the catch below wraps it into an
                // IdentityPersistenceHelperException, and the caller never sees UnknownIdentity
                // itself.
                throw new IdentityException.UnknownIdentity(dbid);
            }
        } catch (Exception ex) {
            log(Level.SEVERE, CLASS_NAME, "deleteIdentity", RES_NAME, ERR_RESOLVER, null, ex);
            throw new IdentityPersistenceHelperException("Exception while calling resolver to resolve DBID " + dbid, ex);

        }

        // now we have the dbid for this. identity is needed as it is

        Connection con = null;
        String typeStr = null;
        String valueStr = null;
        String fkoidStr = null;
        String sql = null;
        try {
            // prepare the sql statement
            typeStr = identity.getType().getName();
            valueStr = identity.getValue();
            // With a null dbid the identity is treated as its own main id, so fkoid equals its
            // value.
            if (dbid!=null) {
                fkoidStr = dbid.getValue();
            } else {
                // no need to worry about checking if it is mainid,
                // it has already been done
                fkoidStr = valueStr;
            }

            // All three values are bound as parameters rather than joined into the SQL text.
            sql = "DELETE FROM " + IDENTITY_TABLE + " WHERE " + COL_FK_OID
                + " = ? AND " + COL_TYPE + " = ? and " + COL_VALUE + " = ?";
            con = getConnection();
            PreparedStatement stmt = con.prepareStatement(sql);

            stmt.setString(1, fkoidStr);
            stmt.setString(2, typeStr);
            stmt.setString(3, valueStr);

            int deleted = stmt.executeUpdate();
            // Anything other than exactly one row, whether zero or more than one, counts as
            // failure, yet rows already deleted are not restored.
            if (deleted!=1) {
                log(Level.SEVERE, CLASS_NAME, "deleteIdentity", RES_NAME,
                    ERR_DELETE_FAILED,
                    new Object[] {sql, fkoidStr, typeStr, valueStr,
                        new Integer(deleted)});

                throw new IdentityPersistenceHelperException("Delete failed.  SQL execution result was " + deleted);
            }


        } catch (Exception ex) {
            log(Level.SEVERE, CLASS_NAME, "deleteIdentity", RES_NAME,
                ERR_DB, new Object[] {sql, fkoidStr, typeStr, valueStr}, ex);
            // Also catches the exception thrown just above, so a failed delete is logged twice,
            // under two message keys.
            throw new IdentityPersistenceHelperException("Exception while executing sql.", ex);
        } finally {
            // Runs even when getConnection failed, so returnConnection may receive null.
            returnConnection(con);
        }

    }

/**
 * deletes the supplied identity and all alternate IDs
 * @param identity is the ID to be deleted along with all alt IDs if any
 * @throws IdentityException When identity supplied is unknown/invalid
 * @throws IdentityPersistenceHelperException when there are any errors.
 */
    public static void deleteIdentities(Identity identity) throws IdentityException, IdentityPersistenceHelperException {
        // resolve the dbid for this identity.

        Identity dbid = null;
        // A null identity skips resolution and ends in InvalidIdentity below, which is then
        // wrapped.
        if (identity != null) {
            try {
                dbid = getIdentityResolver().
                   getAlternateIdentifier(identity, IdentityType.DBID);
            } catch (Exception ex) {
                log(Level.SEVERE, CLASS_NAME, "deleteIdenties", RES_NAME,
                    ERR_RESOLVE_DBID, new Object[]{identity.getType(),
                        identity.getValue()}, ex);
                throw new IdentityPersistenceHelperException(
                    "Exception while calling resolver to resolve DBID " +
                        identity, ex);
            }
        }

        Connection con = null;
        String fkoidStr = null;
        String sql = "DELETE FROM " + IDENTITY_TABLE + " WHERE " + COL_FK_OID
            + " = ?";
        try {
            // prepare the sql statement

            if (dbid == null) {
                throw new IdentityException.InvalidIdentity(identity);
            }

            fkoidStr = dbid.getValue();
            con = getConnection();
            PreparedStatement stmt = con.prepareStatement(sql);

            stmt.setString(1, fkoidStr);

            int deleted = stmt.executeUpdate();
            // Deletes every row sharing the fkoid; any count of one or more is success, and zero
            // means the DBID had no rows.
            if (deleted < 1) {
                log(Level.SEVERE, CLASS_NAME, "deleteIdentities", RES_NAME,
                    ERR_DELETE_ALL_FAILED, new Object[] {fkoidStr});

                throw new IdentityPersistenceHelperException(
                    "Delete failed.  SQL execution result was " + deleted);
            }


        } catch (Exception ex) {
            log(Level.SEVERE, CLASS_NAME, "deleteIdentities", RES_NAME,
                ERR_DB_LIST, new Object[] { sql, fkoidStr },
                    ex);
            throw new IdentityPersistenceHelperException(
                "Exception while executing sql.", ex);
        } finally {
            returnConnection(con);
        }

    }

/**
 * persists the supplied identity
 * in the database
 * @param dbid is the DBID or identity
 *  which is the main ID as well as the identity to be persisted
 * @param identity is the identity which needs out
 *  to be made alternate to the dbid
 * @throws IdentityException When identity supplied is unknown/invalid
 * @throws IdentityPersistenceHelperException when there are any errors.
 */
    public static void persistIdentity(Identity dbid, Identity identity) throws IdentityException, IdentityPersistenceHelperException {
        //  resolve the identity and ensure that it does exist.
        try {
            // another check in case dbid is actually empty
            if (dbid!=null &&
                (getIdentityResolver().getNumMatchingEntities(dbid)==0)) {
                throw new IdentityException.UnknownIdentity(dbid);
            }
        } catch (Exception ex) {
            log(Level.SEVERE, CLASS_NAME, "persistIdentity", RES_NAME, ERR_RESOLVER, null, ex);
            throw new IdentityPersistenceHelperException("Exception while calling resolver to resolve DBID " + dbid, ex);

        }

        // now we have the dbid for this. identity is needed as it is

        Connection con = null;
        String typeStr = null;
        String valueStr = null;
        String fkoidStr = null;
        String sql = null;
        try {
            // prepare the sql statement
            typeStr = identity.getType().getName();
            valueStr = identity.getValue();
            if (dbid!=null) {
                fkoidStr = dbid.getValue();
            } else {
                // no need to worry about checking if it is mainid,
                // it has already been done
                fkoidStr = valueStr;
            }
            // Relies on the table's column order being fkoid, type, value, because no column names
            // are given.
            sql = "INSERT INTO " + IDENTITY_TABLE + " VALUES ( ?, ?, ?)";
            con = getConnection();
            PreparedStatement stmt = con.prepareStatement(sql);

            stmt.setString(1, fkoidStr);
            stmt.setString(2, typeStr);
            stmt.setString(3, valueStr);

            int inserted = stmt.executeUpdate();
            if (inserted!=1) {
                log(Level.SEVERE, CLASS_NAME, "persistIdentity", RES_NAME,
                    ERR_INSERT_FAILED,
                        new Object[] { sql, fkoidStr, typeStr, valueStr,
                        new Integer(inserted)});
                throw new IdentityPersistenceHelperException("Insert failed.  SQL execution result was " + inserted);
            }


        } catch (Exception ex) {
            log(Level.SEVERE, CLASS_NAME, "persistIdentity", RES_NAME,
                ERR_DB, new Object[] { sql, fkoidStr, typeStr, valueStr}, ex);
            throw new IdentityPersistenceHelperException(
                "Exception while executing sql.", ex);
        } finally {
            returnConnection(con);
        }

    }

/**
 * creates a new DBID, one past the largest numeric DBID in the identity table,
 * and persists it as its own main id
 * @return the new DBID identity
 * @throws IdentityException When the new identity is invalid
 * @throws IdentityPersistenceHelperException when there are any errors.
 */
    public static Identity createDBID() throws IdentityException, IdentityPersistenceHelperException {
        Connection con = null;
        String sql = "SELECT " + COL_FK_OID + " FROM " + IDENTITY_TABLE;
        long next = 1;
        try {
            con = getConnection();
            java.sql.ResultSet rs = con.prepareStatement(sql).executeQuery();
            while (rs.next()) {
                try {
                    next = Math.max(next, Long.parseLong(rs.getString(1)) + 1);
                } catch (NumberFormatException notNumeric) {}
            }
        } catch (Exception ex) {
            log(Level.SEVERE, CLASS_NAME, "createDBID", RES_NAME,
                ERR_DB_LIST, new Object[] { sql, null }, ex);
            throw new IdentityPersistenceHelperException(
                "Exception while executing sql.", ex);
        } finally {
            returnConnection(con);
        }
        Identity dbid = new Identity(Long.toString(next), IdentityType.DBID);
        persistIdentity(null, dbid);
        return dbid;
    }

//  Convenience log methods that log a localized message to the package logger
    private static void log(Level level, String className,
        String methodName, String l10nBundle, String resource,
        Object[] elements) {

        log (level, className, methodName, l10nBundle, resource, elements,
            null);

    }

    private static void log(Level level, String className,
        String methodName, String l10nBundle, String resource,
            Object[] elements, Throwable t) {

        // The message is resolved from the resource bundle using the key and parameters; the
        // throwable is logged as a separate record.
        logger.logrb(level, className, methodName, l10nBundle, resource, elements);
        if (t != null) {
            logger.log(level, "", t);
        }

    }

    /**
     * gets a jdbc connection from the pool in local mode
     * @return The Connection from the pool
     * @throws RemoteException When not be able to use the ConnectionPool
     * @throws SQLException When the ConnectionPool throws an SQLException
     */
    private static Connection getConnection()
        throws RemoteException, SQLException {
        return ConnectionPool.getConnection();
    }


    /**
     * returns the DB connection back to the pool
     * in local mode
     * @param con is the connection object which was obtained
     *
     * earlier using getConnection()
     */
    private static void returnConnection(Connection con) {
        ConnectionPool.returnConnection(con);
    }

    /**
     * Requires a live registry and connection pool; each step uses the rows written by the one
     * before.
     */
    public static void main(String[] args) throws Exception {
        Identity dbid  = new Identity("6", IdentityType.DBID);
        Identity hostid = new Identity("yahoo", IdentityType.HOSTNAME);
        System.out.println("Creating DBID 6");
        persistIdentity(null, dbid);
        System.out.println("Creating hostname identity related to DBID 6");
        persistIdentity(dbid, hostid);
        System.out.println("Deleting hostname identity related to DBID 6");
        deleteIdentity(dbid, hostid);
        System.out.println("Deleting DBID 6 itself");
        deleteIdentity(null, dbid);
    }

    /**
     * Returns a class for the given name.
     *
     * @param name class name to find
     * @return Found class or exception thrown
     */
    static Class loadClass(String name) {
        try {
            // Turns a missing class into an Error, so getIdentityResolver's caller receives no
            // checked exception for it.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError ne =
                new NoClassDefFoundError(e.getMessage());
            throw ne;
        }
    }

    static Class identityResolverClass;

  static final String IDENTITY_TABLE = "identity";
  static final String COL_FK_OID = "fkoid";
  static final String COL_TYPE = "type";
  static final String COL_VALUE = "value";


}
