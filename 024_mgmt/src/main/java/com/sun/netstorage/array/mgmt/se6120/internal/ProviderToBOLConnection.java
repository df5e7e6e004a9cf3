/*
 * Adapts the CIMOMHandleWrapper interface to two back ends and applies one fixed namespace to each
 * request. Instance, association, query and method calls run in-process through the RouteAgent
 * singleton, after setNamespace overwrites the namespace of the caller's object path. Class
 * metadata calls (enumerateClasses, enumerateClassNames, getClass) instead open a short-lived
 * CIMClient over "cim-rmi" with local user credentials and close it in a finally block. Narrow
 * overloads fill in default flags and delegate to the widest overload of the same name. Failures
 * surface as ConfigMgmtException, and property get and set are refused outright.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;

import org.wbemservices.wbem.client.security.LocalPasswordCredential;
import org.wbemservices.wbem.client.security.LocalUserPrincipal;

/**
 * Keeps no connection between calls; the only per-object state is the namespace string, so each
 * method works on its own and close has nothing to release.
 */
public class ProviderToBOLConnection implements CIMOMHandleWrapper {
	/**
	 * Error code given to ConfigMgmtException by the property accessors, which reject every call.
	 */
	private static final String ACCESS_DENIED = "CIM_ERR_ACCESS_DENIED";
	/**
	 * Namespace written into each object path handed to RouteAgent and given to each CIMClient;
	 * when null, setNamespace leaves paths untouched while CIMNameSpace.setNameSpace still
	 * receives null.
	 */
	private String namespace = null;

	/**
	 * Stores the namespace without checking it; a null value is accepted and turns off path
	 * rewriting in setNamespace.
	 */
	public ProviderToBOLConnection(String namespace) {
		Trace.constructor( this );
		this.namespace = namespace;

	}

	/**
	 * Empty because no connection outlives a call; clients opened by the class-metadata methods
	 * are closed before those methods return.
	 */
	public void close() {
	}

	/**
	 * Turns the array results from RouteAgent into the Enumeration the interface returns, treating
	 * a null array as no results so callers can iterate without a null check.
	 */
	private Enumeration toEnumeration( Object[] inArray ) {
		Object[]	data = inArray;
		if ( inArray == null ) {
			Trace.verbose( this, "toEnumeration", "have null inArray, converting to empty array." );
			data = new Object[0];
		}
		// Arrays.asList wraps the array without copying it, so the enumeration walks the very
		// array RouteAgent returned.
		return Collections.enumeration( Arrays.asList( data ) );
	}

	/**
	 * Deletes through RouteAgent after forcing the path into this namespace; any exception,
	 * checked or unchecked, is wrapped in ConfigMgmtException.
	 */
	public void deleteInstance(
		CIMObjectPath op
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		try {
			// Rewrites the caller's object path in place, so the caller sees the changed namespace
			// after this returns.
			setNamespace( op );
			RouteAgent.getInstance().deleteInstance( op );

		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}
	}

	public Enumeration enumerateClasses(
		CIMObjectPath op
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        // Defaults: shallow, local-only, qualifiers included, class origin excluded.
        return enumerateClasses( op, false, true, true, false );

	}

	public Enumeration enumerateClasses(
		CIMObjectPath op,
		boolean deep
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        return enumerateClasses( op, deep, true, true, false );
	}

	public Enumeration enumerateClasses(
		CIMObjectPath op,
		boolean deep,
		boolean localOnly
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        return enumerateClasses( op, deep, localOnly, true, false );
	}

	public Enumeration enumerateClasses(
		CIMObjectPath op,
		boolean deep,
		boolean localOnly,
		boolean includeQualifiers
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
	    return enumerateClasses( op, deep, localOnly, includeQualifiers, false );
	}

	/**
	 * Class enumeration skips RouteAgent and asks the CIMOM directly through a fresh CIMClient
	 * bound to this namespace; the client is closed on every exit path.
	 */
	public Enumeration enumerateClasses(
		CIMObjectPath op,
		boolean deep,
		boolean localOnly,
		boolean includeQualifiers,
		boolean includeClassOrigin
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {

		// Declared outside the try so the finally block can reach it; it stays null if the
		// constructor throws, and the null check below skips the close.
		CIMClient client = null;
		try {
			CIMNameSpace cns = new CIMNameSpace();
			cns.setNameSpace( this.namespace );
			client = new CIMClient(
				cns,
				new LocalUserPrincipal(),
				new LocalPasswordCredential(),
				"cim-rmi"
			);

			// Only CIMException is wrapped here; other runtime exceptions from the client pass
			// through unchanged, unlike the RouteAgent-based methods, which wrap every Exception.
			// The path is passed as given, without setNamespace.
			return client.enumerateClasses( op, deep, localOnly, includeQualifiers, includeClassOrigin );
		} catch( CIMException cime ) {
			throw new ConfigMgmtException( cime );
		} finally {
			// A failure while closing is discarded so it cannot replace the returned result or a
			// CIMException already on its way out.
			try {
				if ( client != null ) {
					client.close();
				}
			} catch( CIMException ce ) { }
		}
	}

	public Enumeration enumerateClassNames(
		CIMObjectPath op
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		// Default is shallow (deep = false).
		return enumerateClassNames( op, false );
	}

	/**
	 * Same client lifecycle as enumerateClasses: open in this namespace, query, close in finally,
	 * wrap only CIMException.
	 */
	public Enumeration enumerateClassNames(
		CIMObjectPath op,
		boolean deep
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {

		CIMClient client = null;
		try {
			CIMNameSpace cns = new CIMNameSpace();
			cns.setNameSpace( this.namespace );
			client = new CIMClient(
				cns,
				new LocalUserPrincipal(),
				new LocalPasswordCredential(),
				"cim-rmi"
			);
			return client.enumerateClassNames( op, deep );
		} catch( CIMException cime ) {
			throw new ConfigMgmtException( cime );
		} finally {
			try {
				if ( client != null ) {
					client.close();
				}
			} catch( CIMException ce ) { }
		}


	}

	public Enumeration enumerateInstanceNames(
		CIMObjectPath op
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		try {

			setNamespace( op );
			// RouteAgent receives no deep flag here; its result array, which may be null, becomes
			// an enumeration.
			return toEnumeration(
				RouteAgent.getInstance().enumerateInstanceNames( op, null )
			);

		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}
	}

	public Enumeration enumerateInstances(
		CIMObjectPath op
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        // Defaults: deep, local-only, no qualifiers, no class origin, all properties (null list).
        return enumerateInstances(op, true, true, false, false, null);
	}

	public Enumeration enumerateInstances(
		CIMObjectPath op,
		boolean deep
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        return enumerateInstances(op, deep, true, false, false, null);
	}

	public Enumeration enumerateInstances(
		CIMObjectPath op,
		boolean deep,
		boolean localOnly
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        return enumerateInstances(op, deep, localOnly, false, false, null);
	}

	public Enumeration enumerateInstances(
		CIMObjectPath op,
		boolean deep,
		boolean localOnly,
		boolean includeQualifiers
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
	    return enumerateInstances(op, deep, localOnly, includeQualifiers, false, null);
	}

	public Enumeration enumerateInstances(
		CIMObjectPath op,
		boolean deep,
		boolean localOnly,
		boolean includeQualifiers,
		boolean includeClassOrigin
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
	    return enumerateInstances(op, deep, localOnly, includeQualifiers, includeClassOrigin, null);
	}

	/**
	 * The deep argument is accepted but not forwarded; RouteAgent gets the path, the other three
	 * flags, the property list and a trailing null.
	 */
	public Enumeration enumerateInstances(
		CIMObjectPath op,
		boolean deep,
		boolean localOnly,
		boolean includeQualifiers,
		boolean includeClassOrigin,
		String[] propertyList
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		try {

            // Label passed to Trace.methodBegin so trace output names this overload.
            final String METHOD = "enumerateInstances(CIMObjPath,b,b,b,b,S[])";
			Trace.methodBegin( this, METHOD );
			setNamespace( op );
			return toEnumeration(
				RouteAgent.getInstance().enumerateInstances(
				    op, localOnly, includeQualifiers, includeClassOrigin, propertyList, null
				)
			);

		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}
	}

	public CIMClass getClass(
		CIMObjectPath op
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        // Defaults: local-only, qualifiers included, class origin excluded, all properties.
        return getClass(op, true, true, false, null);
	}

	public CIMClass getClass(
		CIMObjectPath op,
		boolean localOnly
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        return getClass(op, localOnly, true, false, null);
	}

	public CIMClass getClass(
		CIMObjectPath op,
		boolean localOnly,
		boolean includeQualifiers
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
	    return getClass(op, localOnly, includeQualifiers, false, null);
	}

	public CIMClass getClass(
		CIMObjectPath op,
		boolean localOnly,
		boolean includeQualifiers,
		boolean includeClassOrigin
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
	    return getClass(op, localOnly, includeQualifiers, includeClassOrigin, null);
	}

	/**
	 * Fetches the class definition from the CIMOM through a per-call CIMClient, as
	 * enumerateClasses does; a null propertyList is passed on unchanged.
	 */
	public CIMClass getClass(
		CIMObjectPath op,
		boolean localOnly,
		boolean includeQualifiers,
		boolean includeClassOrigin,
		String[] propertyList
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {

		CIMClient client = null;
		try {
			CIMNameSpace cns = new CIMNameSpace();
			cns.setNameSpace( this.namespace );
			client = new CIMClient(
				cns,
				new LocalUserPrincipal(),
				new LocalPasswordCredential(),
				"cim-rmi"
			);
			return client.getClass(op, localOnly, includeQualifiers, includeClassOrigin, propertyList);
		} catch( CIMException cime ) {
			throw new ConfigMgmtException( cime );
		} finally {
			try {
				if ( client != null ) {
					client.close();
				}
			} catch( CIMException ce ) { }
		}
	}

	public CIMInstance getInstance(
		CIMObjectPath op
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		// Defaults: local-only, no qualifiers, no class origin, all properties.
		return getInstance( op, true, false, false, null );
	}

	public CIMInstance getInstance(
		CIMObjectPath op,
		boolean localOnly
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		return getInstance( op, localOnly, false, false, null );
	}

	public CIMInstance getInstance(
		CIMObjectPath op,
		boolean localOnly,
		boolean includeQualifiers
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		return getInstance( op, localOnly, includeQualifiers, false, null );
	}

	public CIMInstance getInstance(
		CIMObjectPath op,
		boolean localOnly,
		boolean includeQualifiers,
		boolean includeClassOrigin
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		return getInstance( op, localOnly, includeQualifiers, includeClassOrigin, null );
	}

	/**
	 * Single-instance read through RouteAgent; the path's namespace is replaced first, so the
	 * lookup happens in this connection's namespace whatever the caller set.
	 */
	public CIMInstance getInstance(
		CIMObjectPath op,
		boolean localOnly,
		boolean includeQualifiers,
		boolean includeClassOrigin,
		String[] propertyList
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		try {
			setNamespace( op );
			return RouteAgent.getInstance().getInstance(
			    op, localOnly, includeQualifiers, includeClassOrigin, propertyList, null
			);
		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}
	}

	/**
	 * Invokes a named method through RouteAgent; the in and out argument arrays are passed through
	 * as given, and only the path is rewritten.
	 */
	public CIMValue invokeMethod(
		CIMObjectPath op,
		String name,
		CIMArgument[] in,
		CIMArgument[] out
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		try {
			setNamespace( op );
			return RouteAgent.getInstance().invokeMethod( op, name, in, out );
		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}
	}


	/*******************************************
	 * Write Access: facility for re-writing and
	 * creating instances
	 *******************************************/
	public CIMObjectPath createInstance( CIMObjectPath op, CIMInstance ci ) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		// Returns the object path RouteAgent reports for the new instance; op gets this namespace
		// first.
		try {

			setNamespace( op );
			return RouteAgent.getInstance().createInstance( op, ci );

		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}
	}

	public void setInstance(
		CIMObjectPath op,
		CIMInstance ci
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		// Defaults: qualifiers included, all properties (null list).
		setInstance( op, ci, true, null );

	}

	public void setInstance(
		CIMObjectPath op,
		CIMInstance ci,
		boolean includeQualifiers,
		String[] propertyList
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {

		try {
			// Logged before setNamespace so the trace shows the path with the namespace the caller
			// supplied.
			Trace.verbose( this, "setInstance(COP,CI,b,S[])", "Before setNamespace have object path: " + op );
			setNamespace( op );
			RouteAgent.getInstance().setInstance( op, ci, includeQualifiers, propertyList );
		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}

	}

	public CIMValue getProperty(
		CIMObjectPath op,
		String name
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		// Always throws whatever the arguments; in this class property values are reachable only
		// through whole instances from getInstance and setInstance.
		throw new ConfigMgmtException( ACCESS_DENIED, "getProperty not supported." );
	}

	public void setProperty(
		CIMObjectPath op,
		String name,
		CIMValue value
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		throw new ConfigMgmtException( ACCESS_DENIED, "setProperty not supported." );
	}

	public void setProperty(
		CIMObjectPath op,
		String name
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		// Delegates with a null value, so it throws the same ACCESS_DENIED error.
		setProperty( op, name, null );
	}

	/**
	 * The query text and language are passed unchanged; only the path's namespace is rewritten,
	 * and a null result array yields an empty enumeration.
	 */
	public Enumeration execQuery(
		CIMObjectPath op,
		String query,
		String ql
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		try {
			setNamespace( op );
			return toEnumeration(
				RouteAgent.getInstance().execQuery( op, query, ql, null )
			);
		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}
	}

	public Enumeration associators(
		CIMObjectPath objectName
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        // Defaults: no association, result-class or role filters, qualifiers and class origin
        // included, all properties.
        return associators(objectName, null, null, null, null, true, true, null);
	}

	/**
	 * RouteAgent receives two paths, first one built from the association class name and then the
	 * target object, and both get this namespace before the call; the other filters and flags are
	 * forwarded as they are.
	 */
	public Enumeration associators(
		CIMObjectPath objectName,
		String assocClass,
		String resultClass,
		String role,
		String resultRole,
		boolean includeQualifiers,
		boolean includeClassOrigin,
		String propertyList[]
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		try {
			setNamespace( objectName );
			// The association class name becomes its own object path, which RouteAgent takes as
			// its first argument; through the one-argument overload this name is null.
			CIMObjectPath assocObjPath = new CIMObjectPath( assocClass );
			setNamespace( assocObjPath );

			return toEnumeration(
				RouteAgent.getInstance().associators(
					assocObjPath,
					objectName,
					resultClass,
					role,
					resultRole,
					includeQualifiers,
					includeClassOrigin,
					propertyList
				)
			);
		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}
	}

	public Enumeration associatorNames(
		CIMObjectPath objectName
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        return associatorNames(objectName, null, null, null, null);
	}

	/**
	 * Same path construction as associators but returns names instead of full instances; each step
	 * is traced.
	 */
	public Enumeration associatorNames(
		CIMObjectPath objectName,
		String assocClass,
		String resultClass,
		String role,
		String resultRole
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		try {
			// Logs every argument, nulls included, before any work, so a failure in a later step
			// can be matched against the inputs.
			Trace.verbose( this, "associatorNames",
				"entered with: \n\t "
				+ "objectName: " + objectName
				+ "\n\t assocClass: " + assocClass
				+ "\n\t resultClass: " + resultClass
				+ "\n\t role: " + role
				+ "\n\t resultRole: " + resultRole
			);
			setNamespace( objectName );
			Trace.verbose( this, "associatorNames", "After setnamespace" );
			CIMObjectPath assocObjPath = new CIMObjectPath( assocClass );
			Trace.verbose( this, "associatorNames", "After creating new obj path" );
			setNamespace( assocObjPath );
			Trace.verbose( this, "associatorNames", "After setnamespace II" );

			return toEnumeration(
				RouteAgent.getInstance().associatorNames(
					assocObjPath,
					objectName,
					resultClass,
					role,
					resultRole
				)
			);
		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}
	}

	/**
	 * Here resultClass, not an association class, becomes the first path for RouteAgent and is not
	 * passed again on its own, while role and the flags are.
	 */
	public Enumeration references(
		CIMObjectPath objectName,
		String resultClass,
		String role,
		boolean includeQualifiers,
		boolean includeClassOrigin,
		String[] propertyList
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		try {
			setNamespace( objectName );
			CIMObjectPath assocObjPath = new CIMObjectPath( resultClass );
			setNamespace( assocObjPath );

			return toEnumeration(
				RouteAgent.getInstance().references(
					assocObjPath,
					objectName,
					role,
					includeQualifiers,
					includeClassOrigin,
					propertyList
				)
			);
		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}
	}

	public Enumeration references(
		CIMObjectPath objectName
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        // Defaults: no result-class or role filter, qualifiers and class origin included, all
        // properties.
        return references(objectName, null, null, true, true, null);
	}

	/**
	 * Same shape as references: resultClass becomes the first path, objectName the second, and
	 * role is passed as given.
	 */
	public Enumeration referenceNames(
		CIMObjectPath objectName,
		String resultClass,
		String role
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
		try {
			setNamespace( objectName );
			CIMObjectPath assocObjPath = new CIMObjectPath( resultClass );
			setNamespace( assocObjPath );

			return toEnumeration(
				RouteAgent.getInstance().referenceNames(
					assocObjPath,
					objectName,
					role
				)
			);
		} catch( Exception e ) {
			throw new ConfigMgmtException( e );
		}
	}

	public Enumeration referenceNames(
		CIMObjectPath objectName
	) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {
        // Defaults: no result-class or role filter.
        return referenceNames(objectName, null, null);
	}


	/**
	 * Overwrites the path's namespace with this connection's, changing the caller's object. For
	 * example, a path that arrives in any other namespace leaves in the one given to the
	 * constructor. A null namespace or a null path makes this a no-op, and the path goes on to
	 * RouteAgent unchanged.
	 */
	private void setNamespace( CIMObjectPath op ) {
		if ( this.namespace != null ) {
			if ( op != null ) {
				op.setNameSpace( this.namespace );
			}
		}
	}

}
