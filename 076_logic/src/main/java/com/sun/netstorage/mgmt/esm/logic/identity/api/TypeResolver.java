/*
 * Reads the Type table in both directions. getType maps an identity to a DeviceType built from the
 * stored flavor, vendor and model names. getIDs maps an ElementType to DBID identities for every
 * row matching its non-null names. getType first normalises the identity to a DBID identity,
 * asking the remote IdentityResolver only for other identity types. Both queries run on a pooled
 * connection, close their result set and statement, and return the connection in finally. Failures
 * are logged with bundle keys and rethrown as TypeResolutionException.
 */
package com.sun.netstorage.mgmt.esm.logic.identity.api;

import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TypeResolver {
    private static final String CLASS_NAME = "TypeResolver";
    private static final String PKG_NAME = "com.sun.netstorage.mgmt.esm.logic.identity.api";
    private static final String RES_NAME = "com/sun/netstorage/mgmt/esm/logic/identity/api/Localization";
    private static final String COMP_NAME = "Type Resolver";
    private static final Logger logger = Logger.getLogger(PKG_NAME);


    // error keys
    private static final String ERR_RESOLVER = "type.err.resolver";
    private static final String ERR_DBID     = "type.err.dbid";
    private static final String ERR_DB       = "type.err.db";


    /**
     * QUERY selects by dbid. QUERY2 is only a prefix that getIDs extends with a condition for each
     * non-null name.
     */
    private static final String QUERY  = "SELECT flavor, vendor, model from type where dbid = ?";
    private static final String QUERY2 = "SELECT dbid FROM type where ";


    /* cached IdentityResolver class. */
    static Class idResolverClass;

    /**
     * Loads the IdentityResolver Class once and looks the resolver up under its package name on
     * each call. Any failure is logged and gives null.
     */
    private static IdentityResolver  getIDResolver()
    {
        IdentityResolver idResolver = null;

        try {
            Class clazz = null;
            if (idResolverClass == null) {
                idResolverClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver");
            }
            clazz = idResolverClass;

            // Any value of the "standalone" property, even an empty one, selects the registry on
            // the local host's default port. Without the property the RMIRegistryFacility
            // singleton is used.
            if (System.getProperty("standalone") != null) {
                Registry registry = LocateRegistry.getRegistry();
                idResolver = (IdentityResolver)registry.lookup(clazz.getPackage().getName());
            } else {
                idResolver = (IdentityResolver)RMIRegistryFacility.Singleton.get().lookup(clazz.getPackage().getName());
            }
        } catch (Exception e) {
            log(Level.SEVERE, "TypeResolver", "getIDResolver", RES_NAME,
                  ERR_RESOLVER, null, e);
        }
        return (idResolver);
    }



    /**
     * Returns the DeviceType stored for the identity's dbid, taking only the first matching row. A
     * missing row and any query failure both surface as TypeResolutionException.
     */
    public static ElementType getType(Identity id) throws TypeResolutionException {
        Identity dbid = null;
        try {
            // Failures here are caught as Exception and wrapped with ERR_DBID. These include a
            // NullPointerException from a null id or a null resolver.
            dbid = getDBID(id);
        } catch (Exception e) {
            log(Level.SEVERE, "TypeResolver", "getType", RES_NAME,
                  ERR_DBID, new Object[] {id}, e);
            throw new TypeResolutionException(id, "Failed to get DBID.  Got exception.", e);
        }

        Connection conn = null;
        PreparedStatement s = null;
        ResultSet rs = null;
        try {
            conn = ConnectionPool.getConnection();

            s = conn.prepareStatement(QUERY);
            // The dbid is bound as a string value.
            s.setString(1, dbid.getValue());
            rs = s.executeQuery();
            if (rs.next()) {
                String flavor = rs.getString(1);
                String vendor = rs.getString(2);
                String model = rs.getString(3);
                // Null columns become empty strings, so the getInstance factories below never
                // receive null.
                if (flavor == null) {
                    flavor = "";
                }
                if (vendor == null) {
                    vendor = "";
                }
                if (model == null) {
                    model = "";
                }

                DeviceFlavor df = DeviceFlavor.getInstance(flavor);
                ElementVendor ev = ElementVendor.getInstance(vendor);
                ElementModel em = ElementModel.getInstance(model);
                // Closed early before returning. Under JDBC, closing an already closed statement
                // again in closeQuietly is a no-op.
                s.close();
                return (DeviceType.getInstance(df, ev, em));
            } else {
                // This exception is thrown inside the try, so the catch below rewraps it as
                // "Exception while querying type from DB." with this one as the nested exception.
                throw new TypeResolutionException(id, "Could not resolve type for identity.  No type exists in db for given identity.");
            }

        } catch (Exception e) {
            log(Level.SEVERE, "TypeResolver", "getType", RES_NAME,
                  ERR_DB, new Object[] {QUERY, dbid.getValue(), id}, e);
            throw new TypeResolutionException(id, "Exception while querying type from DB.", e);
        } finally {
            // The result set and statement are closed and the connection is returned on every
            // path.
            closeQuietly(rs, s);
            ConnectionPool.returnConnection(conn);
        }
           
    }

    /**
     * Builds a WHERE clause from the type's non-null names. For example, flavor "array", vendor
     * null and model "A5K" give args ["array", "A5K", null] and the query "SELECT dbid FROM type
     * where  flavor = ? AND model = ?". Only SQLException is caught here. A NullPointerException
     * from a null type, or from a null flavor, vendor or model object, propagates unwrapped.
     */
    public static Identity[] getIDs(ElementType type) throws TypeResolutionException {
        Connection conn = null;
        PreparedStatement s = null;
        ResultSet rs = null;
        String query = null;
        try {
            conn = ConnectionPool.getConnection();

            // construct query based on args

            String[] args = new String[3];
            query = QUERY2;

            String flavor = type.getFlavor().getName();
            String vendor = type.getVendor().getName();
            String model = type.getModel().getName();

            // add to query according to given args
            int idx = 0;
            Vector ids = new Vector();

            if (flavor != null) {
                args[idx++] = flavor;
                query += " flavor = ?";

            }
            if (vendor != null) {
                // " AND" is added only once an earlier condition exists, which idx records.
                if (idx != 0) { query += " AND"; }
                args[idx++] = vendor;
                query += " vendor = ?";
            }
            if (model != null) {
                if (idx != 0) { query += " AND"; }
                args[idx++] = model;
                query += " model = ?";
            }


            // done constructing query.
            s = conn.prepareStatement(query);
            // fill prepared statement params

            for (int i = 0; i < args.length; i++) {
                // args fills from index 0 without gaps, so null slots occur only at the end.
                // Parameter i+1 therefore lines up with the i-th placeholder in the query.
                if (args[i] != null) {
                    s.setString(i+1, args[i]);
                }
            }

            rs = s.executeQuery();
            // With no matching rows the method returns null, not an empty array.
            if (rs.next()) {
                // found at least one row
                do {
                    // Each dbid is read as a string and wrapped as a DBID identity, in result
                    // order.
                    ids.addElement(new Identity(rs.getString(1), IdentityType.DBID));
                } while (rs.next());
                s.close();
                Identity[] res = new Identity[ids.size()];
                ids.copyInto(res);
                return (res);
            } else {
                return (null);
            }
        } catch (SQLException e) {
            log(Level.SEVERE, "TypeResolver", "getIds", RES_NAME,
                  ERR_DB, new Object[] {query}, e);
            throw new TypeResolutionException((Identity)null, "Exception while querying db.", e);
        } finally {
            closeQuietly(rs, s);
            ConnectionPool.returnConnection(conn);
        }
    }

    /**
     * A DBID identity is returned unchanged. Any other type is translated by the remote resolver's
     * alternate-identifier lookup for IdentityType.DBID.
     */
    private static Identity getDBID(Identity id)
        throws java.rmi.RemoteException, IdentityException, IdentityResolutionException
    {
        if (id.getType().equals(IdentityType.DBID)) {
            return (id);
        } else {
            return (getIDResolver().getAlternateIdentifier(id, IdentityType.DBID));
        }
    }


    private static void log(Level level, String className, String methodName, String bundleName,
                            String msgKey, Object[] params) {
        log(level, className, methodName, bundleName, msgKey, params, null);
    }

    private static void log(Level level, String className, String methodName, String bundleName,
                            String msgKey, Object[] params, Throwable ex) {
        logger.logrb(level, className, methodName, bundleName, msgKey, params);
        if (ex != null) {
            logger.log(level, "", ex);
        }
    }


    /**
     * Closes the result set before its statement. Each close failure is ignored, so the second
     * close and the connection return that follows still run.
     */
    private static void closeQuietly(ResultSet rs, PreparedStatement s) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException e) {
        }
        try {
            if (s != null) {
                s.close();
            }
        } catch (SQLException e) {
        }
    }

    // Use forName to load the class if it's not yet loaded.
    // It will be cached only in class field.  No need to worry about losing caches.
    static Class loadClass(String className) {
        // Turns ClassNotFoundException into NoClassDefFoundError, which escapes the catch
        // (Exception) blocks in getIDResolver and getType.
        try {
            Class cls = Class.forName(className);
            return cls;
        } catch (java.lang.ClassNotFoundException ee) {
            throw new java.lang.NoClassDefFoundError(ee.getMessage());
        }
    }

}
