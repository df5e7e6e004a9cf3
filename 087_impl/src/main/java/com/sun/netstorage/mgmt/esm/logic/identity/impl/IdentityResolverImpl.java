/*
 * Resolves identifiers of managed elements against one database table in which each row pairs an
 * element key (the FKOID column) with one typed identifier value. The constructor reads the table
 * and column names from a persisted properties file and binds the resolver in an RMI registry
 * under the IdentityResolver package name, the name main later looks up. Each query borrows a
 * pooled connection through getConnection and hands it back in a finally block through
 * returnConnection. getAlternateIdentifiers groups every identifier of each matching element into
 * one IdentityMap; getAlternateIdentifier builds on that result, and both isEqual forms build on
 * getDBIDs, which maps an identifier to element keys.
 */
package com.sun.netstorage.mgmt.esm.logic.identity.impl;

import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.PropertiesPersister;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityMap;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolutionException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolutionException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolver;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IdentityResolverImpl implements IdentityResolver {
    /**
     * CLASS_NAME and RES_NAME are passed to logrb as the source class and resource bundle name;
     * COMP_NAME only appears as a message parameter.
     */
    private final String CLASS_NAME = this.getClass().getName();
    private final String PKG_NAME = this.getClass().getPackage().getName();
    private final String RES_NAME = "com/sun/netstorage/mgmt/esm/logic/identity/impl/Localization";
    private final String COMP_NAME = "Identity Resolver";
    
        
    private final Logger logger = Logger.getLogger(PKG_NAME);
    
    /**
     * Bundle keys looked up in the RES_NAME bundle, not literal message text.
     */
    private static final String ERR_REGISTRATION = "err.registrationError";
    private static final String ERR_NO_DBID_FOUND = "err.noDBIDFound"; 
    private static final String ERR_MISSING_PROPS = "err.missingProps";
    private static final String ERR_NO_PROPS = "err.noPropsError";
    private static final String ERR_DB_2ARGS = "err.db2Args";
    private static final String ERR_DB_1ARG = "err.db1Arg";
    
    /**
     * Key in the constructor's Properties whose value names the persisted properties file to
     * restore.
     */
    private static final String PROPERTIES_FILENAME = "propertiesFilename";
    
    /**
     * Table and column names are concatenated into every SQL string, so they must be valid SQL
     * identifiers; only the searched type and value are bound through placeholders.
     */
    private String identityTable, FKOIDCol, typeCol, valueCol;

    public IdentityResolverImpl(Properties p)
    {
        // Read in persisted configuration properties.
        Properties props = null;
        // The passed Properties carry only the file name; the real configuration comes from the
        // restored file.
        String persistedProps = p.getProperty(PROPERTIES_FILENAME);
        try
        {
            props = PropertiesPersister.restoreProperties(persistedProps);
        }
        catch (PropertiesPersistenceException e)
        {
            // A restore failure is logged rather than rethrown, so construction carries on to the
            // lookups below.
            log(Level.SEVERE, CLASS_NAME, "constructor", RES_NAME, ERR_NO_PROPS,
                new Object[] {persistedProps, PROPERTIES_FILENAME, COMP_NAME}, e);
        }
        
        identityTable = props.getProperty("IdentityTable");
        FKOIDCol = props.getProperty("FKOIDColumn");
        typeCol = props.getProperty("TypeColumn");
        valueCol = props.getProperty("ValueColumn");
        
        // Missing names are only logged; the object is still built and registered, and the gap
        // shows up once a query string is formed.
        if (identityTable == null || FKOIDCol == null || typeCol == null ||
            valueCol == null)
        {//log an error
            log(Level.SEVERE, CLASS_NAME, "constructor", RES_NAME, ERR_MISSING_PROPS,
                new Object[] {persistedProps, "IdentityTable", identityTable, "FKOIDColumn",
                              FKOIDCol, "TypeColumn", typeCol, "ValueColumn", valueCol});
        }
    	
    	try
    	{
        	// rebind replaces whatever was already bound under this name, so the most recently
        	// constructed resolver is the one clients find.
        	RMIRegistryFacility.Singleton.get().rebind(IdentityResolver.class.getPackage().getName(), 
                Exporter.exportObject(this));
    	}
    	catch (Exception e)
    	{
    	    // Registration failures are logged, not thrown, so a caller gets a working local
    	    // object even when remote lookup will fail.
    	    log(Level.SEVERE, CLASS_NAME, "constructor", RES_NAME, ERR_REGISTRATION,
    	        new Object[] {(IdentityResolver.class).getPackage().getName()}, e);
    	}
    }
    
    /**
     * Counts matching rows rather than distinct elements; for example, if hostname "h" is stored
     * for elements 7 and 9, the result is 2.
     */
    public int getNumMatchingEntities(Identity matchableID)
    	throws IdentityException,
               RemoteException,
               IdentityResolutionException
    {
        String desiredType = matchableID.getType().getName();
        String desiredValue = matchableID.getValue();
        
        String sql = "SELECT count(*) FROM " + identityTable +
                     " WHERE " + typeCol + " = ? AND " + valueCol + " = ?";
        Connection conn = null;
        try
        {
            conn = getConnection();
            PreparedStatement ps = conn.prepareStatement(sql);
            ps.setString(1, desiredType);
            ps.setString(2, desiredValue);
            ResultSet rs = ps.executeQuery();
            // count(*) always yields exactly one row, so next() is not checked.
            rs.next();
            int numMatches = rs.getInt(1);
            ps.close();
            return numMatches;

        }
        catch (Exception e)
        {//log an error
            log(Level.SEVERE, CLASS_NAME, "getNumMatchingEntities", RES_NAME, ERR_DB_2ARGS,
                new Object[] {sql, desiredType, desiredValue}, e);
            throw new IdentityResolutionException.DataSourceProblem(e);
            
        }
        finally
        {
            // Runs on both success and failure, so the pooled connection goes back even when the
            // query throws.
            returnConnection(conn);
        }
            
    }

    /**
     * This method is similar to getAlternateIdentifiers.  However, in this case,
     * a single identifier of the IdentityType in question is returned, which will
     * be collected from another entity.  In the case where more than one entity
     * matches the given identifier, an exception will be thrown.
     * @param  source The identifier of the corresponding entity, which must of
     * course be known in the repository.
     * @param  targetType The desired IdentityType of the returned identifier.
     * @return The alternate identifier that was requested, or null if the entity
     * has no identifier of that type.
     * @exception IdentityException There were an incorrect number of elements
     * matching the identifier passed in - either too many or too few.
     * @exception IdentityResolutionException Something unexpected occurred
     * during the resolution of this identifer.
     */
    public Identity getAlternateIdentifier(Identity source, IdentityType targetType)
        throws RemoteException,
               IdentityException,
               IdentityResolutionException
    {
        IdentityMap[] results = getAlternateIdentifiers(source);
        // Only a single matching element is acceptable; getAlternateIdentifiers throws
        // UnknownIdentity instead of returning an empty array, so reaching the throw below in
        // practice means several elements matched.
        if (results != null && results.length == 1)
        {
            IdentityMap instanceMatches = results[0];
            // A status of 0 is taken to mean the element has no identifier of targetType.
            int matchStatus = instanceMatches.containsIdentity(targetType);
            if (matchStatus == 0)
                return null;
            // If the element has several identifiers of this type, only the first in the map is
            // returned.
            return instanceMatches.get(targetType)[0];
        }
        
        // null is passed where the list of matches would go.
        throw new IdentityException.AmbiguousIdentity(source, null);
        
    }

    /**
     * Returns one IdentityMap per element that owns the given identifier, each holding all
     * identifiers stored for that element.
     */
    public IdentityMap[] getAlternateIdentifiers(Identity exec)
    	throws RemoteException,
    			IdentityException,
    			IdentityResolutionException
    {
        
        String sql = "SELECT A." + FKOIDCol + ", A." + typeCol + ", A." + valueCol +
                     " FROM " + identityTable + " AS A, " + identityTable + " AS B" +
                     " WHERE A." + FKOIDCol + " = B." + FKOIDCol + " AND " +
                     "B." + valueCol + " = ? AND B." + typeCol + " = ?";
        IdentityMap tempMap;
        Hashtable aliasTable = new Hashtable();
        Connection conn = null;
        try
        {
            conn = getConnection();
            PreparedStatement ps = conn.prepareStatement(sql);
            // Bind order is value first, then type, matching the B.valueCol then B.typeCol order
            // in the WHERE clause.
            ps.setString(1, exec.getValue());
            ps.setString(2, exec.getType().getName());
            ResultSet rs = ps.executeQuery();
            // An identifier with no stored row is reported as UnknownIdentity rather than as an
            // empty result; it is not an SQLException, so the catch below lets it pass while
            // finally still returns the connection.
            if (!rs.next())
                throw new IdentityException.UnknownIdentity(exec);
            do
            {
                String uid = rs.getString(1);
                String type = rs.getString(2);
                String value = rs.getString(3);
                // aliasTable is keyed by element key, so rows of the same element accumulate in
                // one map; in the example above, element 7 gets two identities and element 9 gets
                // one.
                tempMap = (IdentityMap)aliasTable.get(uid);
                if (tempMap == null)
                    tempMap = new IdentityMap();
                // The stored type name is turned back into an IdentityType through
                // IdentityType.getInstance.
                tempMap.put(new Identity(value, IdentityType.getInstance(type)));
                aliasTable.put(uid, tempMap);
            }
            while (rs.next());

        }
        catch (SQLException sqlex)
        {//log an error
            log(Level.SEVERE, CLASS_NAME, "getAlternateIdentifiers", RES_NAME, ERR_DB_2ARGS,
                new Object[] {sql, exec.getValue(), exec.getType().getName()}, sqlex);
            throw new IdentityResolutionException.DataSourceProblem(sqlex);
            
        }
        finally
        {
            returnConnection(conn);
        }
            
        // Hashtable iteration order is unspecified, so callers cannot rely on the order of the
        // returned maps; the copy turns the Object[] into a typed array.
        Object[] tempArray = aliasTable.values().toArray();
        IdentityMap[] retResults = new IdentityMap[tempArray.length];
        System.arraycopy(tempArray, 0, retResults, 0, retResults.length);
        return retResults;
    }

    /**
     * Maps an identifier to the keys of the elements that carry it, each wrapped as a DBID
     * identity; hostname h stored for elements 7 and 9 yields [DBID 7, DBID 9].
     */
    private Identity[] getDBIDs(Identity exec)
        throws IdentityException.UnknownIdentity,
               IdentityResolutionException
    {
        String desiredType = exec.getType().getName();
        String desiredValue = exec.getValue();
        String sql = "SELECT " + FKOIDCol + " FROM " + identityTable +
                     " WHERE " + typeCol + " = ? AND " + valueCol + " = ?";
        Connection conn = null;
        Identity[] execMatches = null;
        try
        {
            conn = getConnection();
            PreparedStatement ps = conn.prepareStatement(sql);
            ps.setString(1, desiredType);
            ps.setString(2, desiredValue);
            ResultSet rs = ps.executeQuery();
            // The query must find at least one row; for a DBID input that row only confirms the
            // key exists, and the input itself is returned.
            if (!rs.next())
                throw new IdentityException.UnknownIdentity(exec);
            else if (exec.getType().equals(IdentityType.DBID))
            //a known DBID is its own result
                return new Identity[] {exec};
                
                       
            Vector tempMatches = new Vector();
            // The first row was already consumed by the existence check, so a do-while is used to
            // keep it.
            do
            {
                String uid = rs.getString(1);
                tempMatches.addElement(new Identity(uid, IdentityType.DBID));
            }
            while (rs.next());
            
            ps.close();
            execMatches = new Identity[tempMatches.size()];
            tempMatches.copyInto(execMatches);
            return execMatches;

        }
        catch (Exception e)
        {//log an error
            log (Level.SEVERE, CLASS_NAME, "getNumMatchingEntities", RES_NAME, ERR_DB_2ARGS, new Object[] 
                {sql, desiredType, desiredValue}, e);
            throw new IdentityResolutionException.DataSourceProblem(e);
            
        }
        finally
        {
            returnConnection(conn);
        }
    }
    
    public boolean isEqual(Identity e1, Identity e2)
    	throws RemoteException,
    		   IdentityResolutionException,
               IdentityException
    {
        // Two equal DBIDs short-circuit without touching the database.
        if (e1.getType().equals(IdentityType.DBID) && e2.getType().equals(IdentityType.DBID) && e1.equals(e2))
            return true;
        
        // Each side must resolve to exactly one element; hostname h on elements 7 and 9 gives two
        // keys, so AmbiguousIdentity is thrown for it.
        Identity[] e1Matches = getDBIDs(e1);
        Identity[] e2Matches = getDBIDs(e2);
        //each identifier has to resolve to exactly one element
        if (e1Matches == null || e1Matches.length != 1)
            throw new IdentityException.AmbiguousIdentity(e1, e1Matches);
        if (e2Matches == null || e2Matches.length != 1)
            throw new IdentityException.AmbiguousIdentity(e2, e2Matches);
        return (e1Matches[0].equals(e2Matches[0]));
    }
    
    public boolean isEqual(Identity e1, Identity e2, boolean partial)
    	throws com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException,
    		   com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolutionException,
    		   java.rmi.RemoteException
    {
        // With partial set, the strict one-element comparison above is used.
        if (partial)
            return isEqual(e1, e2);
        
        //identifiers of the same type are compared directly; otherwise any
        //shared DBID counts as a match.
        if (e1.getType().equals(e2.getType()))
            return e1.equals(e2);
        // Otherwise, different-type identifiers match if their key lists share any entry; with
        // hostname h giving [7, 9] and an IPv4 address giving [9], the loops return true at the
        // pair (9, 9).
        Identity[] e1Val = getDBIDs(e1);
        Identity[] e2Val = getDBIDs(e2);
        for (int i=0; i<e1Val.length; i++)
            for (int j=0; j<e2Val.length; j++)
                if (e1Val[i].equals(e2Val[j]))
                    return true;
        return false;       
    }

    /**
     * This method allows getting the type that the resolver's data source knows an element to be. 
     * @param id The identifier of the element in question.
     * @return The type known for that element
     * @exception TypeResolutionException There was a problem resolving the type of the element.
     */
    public ElementType getType(Identity id)
            throws TypeResolutionException
       {

    	// Delegates to the static TypeResolver; no query is run here.
    	return TypeResolver.getType(id);
        }    
    
    
    private void log (Level lev, String className, String method, String resource,
                        String bundleKey, Object[] parms) 
    {
        log (lev, className, method, resource, bundleKey, parms, null);
    }
    
    private void log (Level lev, String className, String method, String resource,
                        String bundleKey, Object[] parms, Throwable t)
    {
        // logrb carries no throwable alongside its parameters, so any Throwable is logged in a
        // second record with an empty message.
        logger.logrb (lev, className, method, resource, bundleKey, parms);
        
        if (t != null)
            logger.log(lev, "", t);
    }
    
    private Connection getConnection()
    	throws RemoteException,
    		   SQLException
    {
        // Borrows from the static pool; every caller in this class returns the connection in a
        // finally block.
        return ConnectionPool.getConnection();
    }
    
    private void returnConnection (Connection conn)
    
    {
        ConnectionPool.returnConnection(conn);
    }
    
    /**
     * Manual client that looks up a running resolver in the RMI registry on localhost port 1099;
     * what it prints and which exceptions appear depend on the rows in the database.
     */
    public static void main(String[] args) 
        throws Exception
    {
        IdentityResolver ir = (IdentityResolver) LocateRegistry.getRegistry("localhost",1099).lookup(IdentityResolver.class.getPackage().getName());
        Identity id1 = new Identity("1", IdentityType.DBID);
        Identity id2 = new Identity("2", IdentityType.DBID);
        Identity id3 = new Identity("3", IdentityType.DBID);
        Identity id4 = new Identity("4", IdentityType.DBID);
        Identity id5 = new Identity("5", IdentityType.DBID);
        
    	printAllIDs(id1, "Element 1:", ir);
    	printAllIDs(id2, "Element 2:", ir);
    	printAllIDs(id3, "Element 3:", ir);
    	printAllIDs(id4, "Element 4:", ir);
    	printAllIDs(id5, "Element 5:", ir);
    	
    	System.out.println("Retrieving all elements with hostname 'testhost.example'");
    	IdentityMap[] resolutions = ir.getAlternateIdentifiers(new Identity("testhost.example", IdentityType.HOSTNAME));
    	for (int i=0; i<resolutions.length; i++)
    	    System.out.println("GUID " + resolutions[i].get(IdentityType.DBID)[0] + " was a match");
        
        System.out.println("Gonna force an UnknownIdentity exception by requesting an invalid ID.");
        try
        {
            resolutions = ir.getAlternateIdentifiers(new Identity("666", IdentityType.DBID));
            System.out.println("ERROR: Got an IdentityMap of size " + resolutions.length);
        }
        catch (IdentityException.UnknownIdentity ui)
        {
            System.out.println("Got exception."); 
        }
        System.out.println("Gonna force an AmbiguousIdentity exception by requesting an explicit match on an ambiguous ID.");
        try
        {
            // getAlternateIdentifier throws AmbiguousIdentity only when the key resolves to a
            // number of elements other than one, so this relies on the stored data for element 4.
            Identity assocIdentity = ir.getAlternateIdentifier(id4, IdentityType.IPV4);
            System.out.println("ERROR: Got id: " + assocIdentity);
        }
        catch (IdentityException.AmbiguousIdentity ui)
        {
            System.out.println("Got exception."); 
        }
      	
    	
    }
    
    private static  void printAllIDs(Identity id, String text, IdentityResolver ir)
    	throws Exception
    {
    	// Only the first map is printed, so if the identifier matched several elements, the others
    	// are ignored.
    	IdentityMap map = ir.getAlternateIdentifiers(id)[0];
    	// Prints each type followed by all identifiers of that type, as "Element 1:
    	// <type>=<identity>".
    	Enumeration e = map.getTypes();
    	while (e.hasMoreElements())
    	{
    		IdentityType it = (IdentityType)e.nextElement();
    		Identity[] ids = map.get(it);
    		for (int i=0; i<ids.length; i++)
    			System.out.println(text + " " + it.getName() + "=" + ids[i]);
    	}
    	System.out.println();
    }
}
