package com.sun.netstorage.mgmt.esm.logic.asset.api;

import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.netstorage.mgmt.component.trace.StackTrace;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolutionException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolutionException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolver;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;
import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

/**
 * This class is a helper to get the relationships of identities,
 * such as volumes and drives are contained in an enclosure which
 * is contained in an array.  Most containment relationships are
 * meant to be hierarchical, for example, a host contains an HBA, which
 * contains IO path, which contains spindles.
 * This class will provide you with containment methods which may not be
 * hierarchical.
 * <p>
 * It is assumed that any elements being used in this
 * class will have a Identity set in the database with
 * dbid=number, and with COP=copstring pointing to the element.
 * In other words, there needs to be a dbid mapping set for the element
 * in the registry identity server. At present, the identity query
 * is a sql string and sql statement to get the containment relationship.
 */
public class ContainmentHelper
  {

    /**
     * The SCCS keywords here are left unexpanded, unlike the other files; nothing reads this
     * field.
     */
    private static final String sccs_id = "%Z%%M% %I%   %E% SMI";
    private static final String CLASSNAME = "ContainmentHelper";
    /**
     * The containment query and every returned child identity use this type; it is public and not
     * final, so changing it at runtime changes all later results.
     */
    public static IdentityType ID_TYPE = IdentityType.COP;
    /**
     * Concatenated into CONTAINEDIN_QUERY when the class loads, so a later change to this field
     * does not reach the query; keep it matching ID_TYPE.
     */
    public static String ID_TYPE_STRING = "CIMObjectPath";

    // - - T R A C I N G - -

    /**
     * Default Trace output object.
     */
    protected static TraceFacility.TraceOut outTrace = // NOPMD
        TraceFacility.Singleton.get ().getTracer (
            ContainmentHelper.class.getPackage());

    // - - I N S T A N C E - -
    /**
     * identoty resolver instance
     */
    protected static IdentityResolver idResolver = null;

    // - - I D E N T I T Y R E S O L V E R - -

    /**
     * This class uses IdentityResolver to obtain the identity
     * resolver from RMI registry.  the IdentityResolver
     * serivice does all the DB work.
     *
     * @return the identity resolver
     * @exception RemoteException possible network probs
     * @exception NotBoundException identity resolver isnt there
     */
    protected synchronized static IdentityResolver getIdentityResolver()
        throws RemoteException, NotBoundException
    {
        // The lookup happens at most once while it succeeds; the synchronized method keeps two
        // threads from both looking it up, and a failed lookup leaves the field null so the next
        // call tries again.
        if (idResolver == null)
        {
            // no identity resolver presently so we need to
            // use the RMI registry to find the Identity resolver
            idResolver = (IdentityResolver)
                RMIRegistryFacility.Singleton.get().lookup(
                    IdentityResolver.class.getPackage().getName());
        }
        return idResolver;
    }


    /**
     * returns the alternate identifier with the target id type
     * eg for an hba, you would want the HBAIdentifier.
     * This does a lookup in the identity table to get the target
     * identity, where the fkoid of the target is equivalent
     * to the fkoid of the hardware identity.
     *
     *
     * @param id Search criteria identifier (hba).
     * @param newType type of alter identifier
     *                       (com.sun.netstorage.mgmt.esm.logic.identity.
     *                         api.IdentityType)
     * @return  target identifier (eg HBAIdentifier to the provided hba).
     * @exception RemoteException
     *            An error occurred while trying to execute
     *            the given remote method (such as a network error).
     * @exception NotBoundException identity resolver isnt there
     * @exception IdentityException This exception is thrown if the identity
                                    provided to this method has an invalid
                                    format.
     * @exception IdentityResolutionException
     *           There was a problem converting
     *           the source identity into the target identity via a
     *           database lookup. Either query prob or not there
     */
    protected static Identity getAlternateID (Identity id, IdentityType
                        newType)
        throws RemoteException, NotBoundException,
            IdentityException, IdentityResolutionException
    {
        // Null input gives a null result, not an exception, so callers can treat "no identity" the
        // same as "no alternate found".
        if ((id == null) || (newType == null))
        {
            // dont throw exeception, since defaul tis null eg null.toString
            return null;
        }

        // - - L O G I C S T A R T - -
        final String method = "getAlternateID(Identity id, IdentityType"
            + " newType)";

        // already of the requested type
        if (id.getType().equals(newType))
        {
            // Returns the same instance it was given, with no resolver call and no RMI round trip.
            return id;
        }

        // - - L O G i C - -
        Identity rtrn = getIdentityResolver().getAlternateIdentifier(id,
            newType);

        // A null from the resolver is only traced, never thrown; callers must check for null
        // themselves.
        if (rtrn == null)
        {

            if (outTrace.on ())
            {
                outTrace.trace (Level.FINE, CLASSNAME, method, "rtrn == null");
            }

        }
        return rtrn;

    }

    /**
     * equivalent method to getAlternateID but for strings
     * @return the string for identity of this type
     * @param id Search criteria identifier (hba).
     * @param newType type of alter identifier
     *                       (com.sun.netstorage.mgmt.esm.logic.identity.
     *                         api.IdentityType)
     * @exception RemoteException
     *            An error occurred while trying to execute
     *            the given remote method (such as a network error).
     * @exception NotBoundException identity resolver isnt there
     * @exception IdentityException This exception is thrown if the identity
                                    provided to this method has an invalid
                                    format.
     * @exception IdentityResolutionException
     *           There was a problem converting
     *           the source identity into the target identity via a
     *           database lookup. Either query prob or not there
     */
    protected static String getAlternateIDStr (Identity id, IdentityType
            newType)
        throws RemoteException, NotBoundException, IdentityException,
            IdentityResolutionException
    {
        Identity temp = getAlternateID (id, newType);
        // Null from getAlternateID stays null here, so callers can test the string for null.
        return ((temp != null) ? temp.toString() : null);
    }


    /**
     * glue method to return the contained elements
     * for a given identity.
     * This is useful for things like getting physical fru
     * spindles from an enclosre, or getting hosts
     * containedin a storage systemm or a number
     * of volumes from a single host, or hbas, etc.
     *
     * This uses a sql query to determine what elements
     * are contained in the target element. Currently,
     * this is limited to using the paramete rof the first
     * arg being the parent, and the children being the
     * results.  The first element returned is always the parent.
     * <p>
     * The query is a prepared statement that only takes
     * the parent identifier as a parameter.
     * <p>
     * @param parent the parent relhost, enclosure, etc
     * @return array of identities contained in the parent
     *
     * @exception IllegalArgumentException - null args passed in
     * @exception RemoteException On RMI / broker connection probs
     *                                     or ID Resolver Binding issue
     * @exception NotBoundException identity resolver isnt there
     * @exception IdentityException This exception is thrown if the identity
                                    provided to this method has an invalid
                                    format.
     * @exception IdentityResolutionException
     *           There was a problem converting
     *           the source identity into the target identity via a
     *           database lookup. Either query prob or not there
     *
     */
    public static Identity[] getContainedElements(Identity parent)
        throws IllegalArgumentException, RemoteException, NotBoundException,
             IdentityException, IdentityResolutionException
    {
        // Only null is rejected up front; an identity with no COP or DBID form gives a null result
        // instead.
        if (parent == null)
        {
            throw new IllegalArgumentException ("parent==null");
        }

        // - - L O G I C S T A R T - -
        final String method = "getContainedElements(Identity parent)";

        Identity rootCOP = getAlternateID (parent, ID_TYPE);
        if (rootCOP == null)
        {
            return null;
        }
        // Kept only to filter the parent's own row out of the query results.
        String rootDbidKey = rootCOP.getValue();
        // The query is keyed on the parent's DBID string, while results are COP values, so both
        // forms of the parent are needed.
        String rootDbid = getAlternateIDStr (parent, IdentityType.DBID);
        if (rootDbid == null)
        {
            return null;
        }


        // - - L O G i C - -
        Identity [] rtrnIds = null;
        Connection connect = null;
        PreparedStatement ps = null;
        try
        {

            // get a pooled connection
            connect = ConnectionPool.getConnection();

            // make the call to the database
            ps = connect.prepareStatement (CONTAINEDIN_QUERY);
            // Binds the only placeholder in CONTAINEDIN_QUERY, the 'sysdbid' value.
            ps.setString (1, rootDbid);

            ResultSet rs = ps.executeQuery();
            // walk the rs to get the reply
            Vector hli = new Vector (10);
            // must add in the root in the first spot
            hli.add (rootCOP);

            // Whatever the query returns, the array always has at least the root in slot 0; the
            // typed overloads rely on this.
            if (rs != null)
            {

                while (rs.next())
                {
                    // got some sort of child? Add stuff
                    String child = rs.getString ("value");
                    // The root is already in slot 0, so a row equal to its COP value is skipped to
                    // avoid listing it twice.
                    if ((child != null) && // skip the root itself
                      (!child.equals (rootDbidKey)))
                    {
                        hli.add (new Identity (child, ID_TYPE));
                    }
                }
            }

            // Example: a root and three matching rows, one of them the root itself, give an array
            // of length 3.
            rtrnIds = new Identity [hli.size()];
            hli.copyInto (rtrnIds);

            if (outTrace.on ())
            {
                outTrace.trace (Level.FINE, CLASSNAME, method,
                    "found number of elements = " + rtrnIds.length);
            }

        }
        // manage exceptions

        catch (Exception e)
        {
            if (outTrace.on ())
            {
                outTrace.trace (Level.FINE, CLASSNAME, method,
                    StackTrace.asString (e));
            }

            // Any failure, from SQL or from building an identity, is reported as an invalid
            // parent; the cause appears only in the trace.
            throw new IdentityException.InvalidIdentity (parent);
        }
        finally
		{
            // close the connection and cleanup
            if (ps != null)
			{
                // A failure while closing is swallowed so it cannot hide the result or the
                // original exception.
                try
				{
                    ps.close();
                }
				catch (Exception f)
				{
                    // dont care
                }
            }
			// Runs even when the pool gave no connection, so returnConnection may be handed null.
			ConnectionPool.returnConnection(connect);
        }

        return rtrnIds;
    }

    /**
     * Glue method to determine all containedds of a given type
     * Via calling of the getContained elements of the first flavor
     * and then making a check in the indentityResolver to make
     * sure these are sure.
     * @return identities contaied in this guy
     * @param childType the type of element you are looking for
     * @param parent relhost, enclosure, etc
     *
     * @exception IllegalArgumentException null values passed or
     *                                    casting prob
     * @exception RemoteException troule with RMI or broker
     * @exception NotBoundException unble to lookup the binding
     * @exception IdentityException invalid or null Indetity
     * @exception IdentityResolutionException Identity failed, bad Id
     *
     */
    public static Identity[] getContainedElements(Identity parent,
         IdentityType childType)
        throws IllegalArgumentException, RemoteException, NotBoundException,
             IdentityException, IdentityResolutionException
    {
        // null arg for type should throw exception
        if (childType == null)
        {
            // Unlike childType, a null parent is checked by the single-argument overload, which
            // throws.
            throw new IllegalArgumentException ("childType==null");
        }

        // - - L O G I C S T A R T - -

        final String method = "getContainedElements(Identity parent,"
            + " IdentityType childType)";

        // - - L O G i C - -
        Identity [] cids = getContainedElements (parent);

        // check for NULL and bail out
        if ((cids == null) || (cids.length == 0))
        {
            if (outTrace.on ())
            {
                outTrace.trace (Level.FINE, CLASSNAME, method, "found 0 elements");
            }
            // Null, not an empty array, so callers must check for null.
            return null;
        }

        Vector matches = new Vector();
        // remember that the first one is always the root
        matches.add (cids[0]);

        // Starts at 1 because slot 0 is the root, which is kept without checking its type.
        for (int i = 1; i < cids.length; i++)
        {

            // keep only children that resolve to the requested type
            Identity resolvedID = getIdentityResolver().getAlternateIdentifier
                        (cids[i], childType);
            // A child counts as the requested type if the resolver can map it to that identity
            // type; the child's original identity is what gets stored.
            if (resolvedID != null)
            {
                matches.add (cids[i]);
            }
        }

        // now, copy into a response array
        Identity [] rtrn = new Identity[matches.size()];
        matches.copyInto (rtrn);

        if (outTrace.on ())
        {
            outTrace.trace (Level.FINE, CLASSNAME, method,
                "found number of elements = " + rtrn.length);
        }

        return rtrn;
    }

    /**
     * Glue method to determine all containedds of a flavor
     * Via calling of the getContained elements and then
     * check each for its type.
     * This is for things like fru's like spindles
     * or ctlr or vendor Lids, etc to get
     * @return identities contaied in this guy, or null if no such
     * @param parent the parent element, such as an enclosure
     * @param childType the type of element you are looking for
     *
     * @exception IllegalArgumentException null values passed or
     *                                    casting prob
     * @exception RemoteException troule with RMI or broker
     * @exception NotBoundException unble to lookup the binding
     * @exception IdentityException invalid or null Indetity
     * @exception IdentityResolutionException Identity failed, bad Id
     * @exception TypeResolutionException type of a child could not be resolved
     *
     */
    public static Identity[] getContainedElements(Identity parent,
        ElementType childType)
        throws IllegalArgumentException, RemoteException, NotBoundException,
             IdentityException, IdentityResolutionException,
             TypeResolutionException
    {
        // null arg for type should throw exception
        if (childType == null)
        {
            throw new IllegalArgumentException ("childType==null");
        }

        // - - L O G I C S T A R T - -

        final String method = "getContainedElements(Identity parent,"
            + " ElementType childType)";

        // - - L O G i C - -
        Identity [] cids = getContainedElements (parent);

        // check for NULL and bail out
        if ((cids == null) || (cids.length == 0))
        {
            if (outTrace.on ())
            {
                outTrace.trace (Level.FINE, CLASSNAME, method, "found 0 elements");
            }
            return null;
        }

        // parse out the flavor
        ElementFlavor flavor = childType.getFlavor();
        // The root always comes first in the result, even if its own flavor differs from the one
        // asked for.
        Vector matches = new Vector();
        // remember that the first one is always the root
        matches.add (cids[0]);

        for (int i = 1; i < cids.length; i++)
        {

            // get the flavor of this guy, if we cant find it
            // or its not our match, then just skip
            ElementFlavor src = null;
            // Only the flavor is compared, not the whole ElementType; a child whose type cannot be
            // resolved is skipped.
            ElementType type = TypeResolver.getType (cids[i]);
            if (type != null)
            {
                src = type.getFlavor();
            }

            // check for equality
            if ((flavor != null) ?
                flavor.equals (src) :
                    false)
            {
                matches.add (cids[i]);
            }
        }

        // now, copy into a response array
        Identity [] rtrn = new Identity[matches.size()];
        matches.copyInto (rtrn);

        if (outTrace.on ())
        {
            outTrace.trace (Level.FINE, CLASSNAME, method,
                "found number of elements = " + rtrn.length);
        }

        return rtrn;
    }

    /**
     * Glue method to get the device that this fru belongs to.
     * For example, if this were a spindle, the device might be the
     *    enclosure, or could be the storage system contained in.
     *    If it were a Fru , such as a disc, then the device would be the
     *    containing storage array, It it were a lun (volume), then
     *    the device would be the storage array.
     * @return identity of the containing device, or null
     * @param fru potential target (not necessarily fru), so
     *             dont fixate on the name
     *
     * @exception IllegalArgumentException null values passed or
     *                                    casting prob
     * @exception RemoteException troule with RMI or broker
     * @exception NotBoundException unble to lookup the binding
     * @exception IdentityException invalid or null Indetity
     * @exception IdentityResolutionException Identity failed, bad Id
     *
     */
    public static Identity getDeviceContainedIn(Identity fru)
        throws IllegalArgumentException, RemoteException, NotBoundException,
             IdentityException, IdentityResolutionException
    {
        // null arg for type should throw exception
        if (fru == null)
        {
            throw new IllegalArgumentException ("fru==null");
        }

        // - - L O G I C S T A R T - -

        final String method = "getDeviceContainedIn(Identity fru)";

        // Resolves the SYS_DBID form, which names the system that holds this element.
        String sysDbidStr = getAlternateIDStr (fru, IdentityType.SYS_DBID);

        // dont throw exeception, since defaul tis null eg null.toString
        if (sysDbidStr == null)
        {
            // No system DBID gives null, not an exception.
            return null;
        }

        // - - L O G i C - -
        try
        {
            // create an identity of type DBID from the system dbid
            Identity sysLun = new Identity (sysDbidStr, IdentityType.DBID);
            // let the alternate id resolve to the containment id type
            Identity devID = getIdentityResolver().getAlternateIdentifier(
                sysLun, ID_TYPE);

            // May be null if the system has no identity of ID_TYPE.
            return devID;
        }
        // manage exceptions
        catch (Exception e)
        {

            if (outTrace.on ())
            {
                outTrace.trace (Level.FINE, CLASSNAME, method,
                    StackTrace.asString (e));
            }

            // Failures while resolving, including RMI errors, are rethrown as an invalid identity
            // for the input.
            throw new IdentityException.InvalidIdentity (fru);
        }
    }

    // - - S Q L - Q U E R I E S - -

    /**
     * sql query returning the values of type ID_TYPE_STRING of all
     * identities sharing an fkoid with the 'sysdbid' identity whose
     * value is the given parameter.
     */
  protected static final String CONTAINEDIN_QUERY =
  "SELECT " + "value" + " FROM " + "Identity" +
  " WHERE " + "fkoid" + " IN " + "(" +
  "SELECT " + "fkoid" + " FROM " + "Identity" + " WHERE " + "type" + "=" +
  "'sysdbid'" + " and " + "value" + "=" + "?" + ")" +
  " AND " + "type" + "=" + "'" + ID_TYPE_STRING + "'";

}
