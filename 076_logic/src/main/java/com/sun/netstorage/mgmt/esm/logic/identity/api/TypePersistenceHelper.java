/*
 * Inserts and deletes rows of a Type table that ties an entity's database id to the names of an
 * element flavor, vendor and model. persistType and deleteType follow the same path. First they
 * ask the remote IdentityResolver, found in the RMI registry, whether the identity matches at
 * least one entity. They then read the three names from the ElementType and parse the identity's
 * value as a numeric dbid. Finally they run one prepared INSERT or DELETE on a pooled connection
 * and expect exactly one affected row. Every failure is logged through the package logger with a
 * bundle key and surfaces as TypePersistenceHelperException.
 */
package com.sun.netstorage.mgmt.esm.logic.identity.api;

import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TypePersistenceHelper {

  
    private static final String CLASS_NAME = "TypePersistenceHelper";
    private static final String PKG_NAME = "com.sun.netstorage.mgmt.esm.logic.identity.api";
    /**
     * Bundle passed to logrb. The error keys below are looked up in it.
     */
    private static final String RES_NAME = "com/sun/netstorage/mgmt/esm/logic/identity/api/Localization";
    private static final String COMP_NAME = CLASS_NAME;
    /**
     * Logger.getLogger returns the same logger for the same name, so this class and TypeResolver
     * log to one shared logger.
     */
    private static final Logger logger = Logger.getLogger(PKG_NAME);

    // error keys
    private static final String ERR_RESOLVER            = "type.err.resolver";
    /**
     * Used only when the update count is not 1. ERR_DB is then also logged by the surrounding
     * catch.
     */
    private static final String ERR_DELETE_FAILED       = "type.err.db.deleteFailed";
    private static final String ERR_INSERT_FAILED       = "type.err.db.insertFailed";
    private static final String ERR_DB                  = "type.err.db";


    /* cached IdentityResolver class. */
    static Class idResolverClass;

    /**
     * Loads the IdentityResolver Class once and caches it in the static field. It then looks the
     * resolver up on every call under that class's package name,
     * "com.sun.netstorage.mgmt.esm.logic.identity.api". Registry failures and a failed cast are
     * logged and give a null result. Callers then fail with a NullPointerException at their first
     * use of the resolver.
     */
    private static IdentityResolver  getIDResolver()
    {
        IdentityResolver idResolver = null;
        try {
            Class clazz = null;
            // The check is unsynchronised. Threads that race here all assign the same Class object
            // returned by Class.forName.
            if (idResolverClass == null) {
                idResolverClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver");
            }
            clazz = idResolverClass;

            // A bound object that is not an IdentityResolver throws ClassCastException, which the
            // catch below logs.
            idResolver = (IdentityResolver)RMIRegistryFacility.Singleton.get().lookup(clazz.getPackage().getName());
        } catch (Exception e) {
            log(Level.SEVERE, "TypePersistenceHelper", "getIDResolver", RES_NAME,
                  ERR_RESOLVER, null, e);
        }
        return (idResolver);
    }


    /**
     * Removes the single Type row for this identity's dbid and the type's flavor, vendor and model
     * names. Identity checks, SQL errors and an update count other than 1 all end in
     * TypePersistenceHelperException.
     */
    public static void deleteType(Identity id, ElementType t)
        throws IdentityException, TypePersistenceHelperException
    {
        // call resolver to get DBID from incoming identity.
        try {
            // A null id short-circuits before the resolver is called. UnknownIdentity is thrown
            // inside this try, so the catch rewraps it as TypePersistenceHelperException. A
            // NullPointerException from a null resolver is rewrapped the same way.
            if (
                (id == null) ||
                getIDResolver().getNumMatchingEntities(id) == 0
                ) {
                throw new IdentityException.UnknownIdentity(id);
            }
        } catch (Exception e) {
            log(Level.SEVERE, "TypePersistenceHelper", "deleteType", RES_NAME,
                  ERR_RESOLVER, new Object[] {id}, e);
            throw new TypePersistenceHelperException("Exception while calling resolver to resolve DBID " + id, e);
        }

        Connection conn = null;
        String flavor = null;
        String vendor = null;
        String model = null;
        Long   dbid = null;
        String query = null;
        PreparedStatement s = null;
        try {
            // A null type, or a null part of it, leaves the matching name null. That null is then
            // bound as the parameter.
            if (t != null) {
                // extract flavor, vendor, and model from type
                ElementFlavor f = t.getFlavor();
                if (f != null) {
                    flavor = f.getName();
                }
                ElementVendor v = t.getVendor();
                if (v != null) {
                    vendor = v.getName();
                }
                ElementModel m = t.getModel();
                if (m != null) {
                    model = m.getName();
                }
            }
            // dbid is the id (value) from the identity
            dbid = new Long(id.getValue());

            // The four placeholders are bound positionally in the order dbid, flavor, vendor,
            // model.
            query = "DELETE FROM Type WHERE dbid = ? AND flavor = ? and vendor = ? and model = ?";
            conn = getConnection();
            s = conn.prepareStatement(query);
            s.setLong(1, dbid.longValue());
            s.setString(2, flavor);
            s.setString(3, vendor);
            s.setString(4, model);
            // executeUpdate returns the affected row count. 0 means no row matched and more than 1
            // means duplicate rows matched. The exception thrown for either case is caught by the
            // catch below and wrapped again.
            int rows = s.executeUpdate();
            // should have executed and deleted only 1 row
            if (rows != 1) {
                log(Level.SEVERE, "TypePersistenceHelper", "deleteType", RES_NAME,
                      ERR_DELETE_FAILED, new Object[] {query, dbid, flavor, vendor, model, new Integer(rows)});
                throw new TypePersistenceHelperException("Delete failed.  SQL execution result was " +
                                                         rows);
            }


        } catch (Exception e) {
            log(Level.SEVERE, "TypePersistenceHelper", "deleteType", RES_NAME,
                  ERR_DB, new Object[] {query, dbid, flavor, vendor, model}, e);
            // repackage
            throw new TypePersistenceHelperException("Exception while executing sql.", e);
        } finally {
            if (s != null) {
                try {
                    s.close();
                } catch (SQLException e) {
                    // ignore; the connection is still returned
                }
            }
            // Runs on every path, after the statement close has been attempted. The connection
            // therefore goes back to the pool even when the SQL step failed.
            returnConnection(conn);
        }

    }

    /**
     * Adds one Type row for this identity's dbid and the type's flavor, vendor and model names.
     * The identity check and error wrapping work exactly as in deleteType.
     */
    public static void persistType(Identity id, ElementType t)
        throws IdentityException, TypePersistenceHelperException
    {
        // call resolver to get DBID from incoming identity.
        try {
            if (
                (id == null) ||
                getIDResolver().getNumMatchingEntities(id) == 0
                ) {
                // not a known identity.
                throw new IdentityException.UnknownIdentity(id);
            }
            // got here, identity is ok.
        } catch (Exception e) {
            log(Level.SEVERE, "TypePersistenceHelper", "persistType", RES_NAME,
                  ERR_RESOLVER, new Object[] {id}, e);
            throw new TypePersistenceHelperException("Exception while calling resolver to resolve DBID " + id, e);
        }

        Connection conn = null;
        String flavor = null;
        String vendor = null;
        String model = null;
        Long   dbid = null; 
        String query = null;
        PreparedStatement s = null;
        try {
            if (t != null) {
                // extract flavor, vendor, and model from type
                ElementFlavor f = t.getFlavor();
                if (f != null) {
                    flavor = f.getName();
                }
                ElementVendor v = t.getVendor();
                if (v != null) {
                    vendor = v.getName();
                }
                ElementModel m = t.getModel();
                if (m != null) {
                    model = m.getName();
                }
            }
            // dbid is the id (value) from the identity
            dbid = new Long(id.getValue());

            // The INSERT names no columns. It therefore depends on the Type table's column order
            // being dbid, flavor, vendor, model, the same order the parameters are bound in.
            query = "INSERT INTO Type VALUES ( ?, ?, ?, ?)";
            conn = getConnection();
            s = conn.prepareStatement(query);
            s.setLong(1, dbid.longValue());
            s.setString(2, flavor);
            s.setString(3, vendor);
            s.setString(4, model);
            int rows = s.executeUpdate();
            // A single-row insert reports a count of 1. Any other count is logged with
            // ERR_INSERT_FAILED and then rewrapped by the catch.
            if (rows != 1) {
                log(Level.SEVERE, "TypePersistenceHelper", "persistType", RES_NAME,
                      ERR_INSERT_FAILED, new Object[] {query, dbid, flavor, vendor, model, new Integer(rows)});
                throw new TypePersistenceHelperException("Insert failed.  SQL execution result was " +
                                                         rows);
            }
            
        } catch (Exception e) {
            log(Level.SEVERE, "TypePersistenceHelper", "persistType", RES_NAME,
                  ERR_DB, new Object[] {query, dbid, flavor, vendor, model}, e);
            // repackage
            throw new TypePersistenceHelperException("Exception while executing sql.", e);
        } finally {
            if (s != null) {
                try {
                    s.close();
                } catch (SQLException e) {
                    // ignore; the connection is still returned
                }
            }
            returnConnection(conn);
        }
    }

    private static void log(Level level, String className, String methodName, String bundleName,
                            String msgKey, Object[] params) {
        log(level, className, methodName, bundleName, msgKey, params, null);
    }

    /**
     * logrb resolves msgKey in bundleName and fills in params. The throwable, when present, goes
     * out as a second record at the same level with an empty message.
     */
    private static void log(Level level, String className, String methodName, String bundleName,
                            String msgKey, Object[] params, Throwable ex) {
        logger.logrb(level, className, methodName, bundleName, msgKey, params);
        if (ex != null) {
            logger.log(level, "", ex);
        }
    }


    /**
     * Delegates to the shared ConnectionPool. Every caller hands the connection back through
     * returnConnection in a finally block.
     */
    private static Connection getConnection()
        throws RemoteException, SQLException
    {
        return (ConnectionPool.getConnection());
    }

    private static void returnConnection(Connection conn) {
        ConnectionPool.returnConnection(conn);
    }


    /**
     * Demonstration run: it persists and then deletes an array type from vendor SUN with model
     * "A5K" for dbid "5". It needs a reachable resolver and database.
     */
    public static void main(String[] args) throws Exception {
        Identity id = new Identity("5", IdentityType.DBID);
        DeviceFlavor  ef = DeviceFlavor.ARRAY;
        ElementVendor ev = ElementVendor.SUN;
        ElementModel em = ElementModel.getInstance("A5K");

        ElementType et = new DeviceType(ef, ev, em);

        System.out.println("Creating type " + et);
        TypePersistenceHelper.persistType(id, et);
        System.out.println("Deleting type " + et);
        TypePersistenceHelper.deleteType(id, et);
    }


    // Use forName to load the class if it's not yet loaded.
    // It will be cached only in class field.  No need to worry about losing caches.
    static Class loadClass(String className) {
        // ClassNotFoundException becomes NoClassDefFoundError, which is an Error. It therefore
        // passes through the catch (Exception) blocks in getIDResolver, deleteType and persistType
        // and reaches the caller.
        try {
            Class cls = Class.forName(className);
            return cls;
        } catch (java.lang.ClassNotFoundException ee) {
            throw new java.lang.NoClassDefFoundError(ee.getMessage());
        }
    }

}
