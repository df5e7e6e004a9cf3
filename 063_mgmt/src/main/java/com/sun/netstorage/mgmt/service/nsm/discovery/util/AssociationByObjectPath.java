package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * An AssociationByObjectPath object determines if its endpoint(referenceObjectPath)
 * in a persisted association can be retrieved from an associate by its associate's
 * Role object path element. If successful it will accept the matching object pair 
 * in the blackboard.
 *
 */


public final class AssociationByObjectPath implements Blackboard.Predicate {

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////// PRIVATE FIELDS ////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private String className;
    private Method method;
    private String objectPath;

    private static final String sccs_id = "@(#)AssociationByObjectPath.java 1.1 01/12/19 SMI";

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////////// METHODS //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    //   +++++ Constructors +++++

    static Class cimModelBeanClass;

    public AssociationByObjectPath( final Class clazz, String roleName, String objectPath ) {

	if ( clazz == null ) {
	    throw new IllegalArgumentException( "clazz == null" );
	}
	if ( roleName == null ) {
	    throw new IllegalArgumentException( "roleName == null" );
	}
	if ( objectPath == null ) {
	    throw new IllegalArgumentException( "objectPath == null" );
	}

	// The CIMModelBean class is looked up by name once and cached in a static field; a class that
	// is not a CIMModelBean subtype is rejected.
	if ( !((cimModelBeanClass == null ? (cimModelBeanClass = loadClass("com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean")) : cimModelBeanClass)).isAssignableFrom( clazz ) ) {
	    throw new IllegalArgumentException( "!( clazz instanceof CIMModelBean" );
	}

	this.className = clazz.getName();
	// The role name is appended to "get" unchanged, so it must match the getter's capitalisation,
	// e.g. role "Antecedent" needs getAntecedent().
	final String methodName = "get" + roleName;
	
	// first, make sure there exists a method called methodName that takes no parameters.
	try {
	    // The getter is looked up inside a privileged block; only public no-argument methods are
	    // found, including inherited ones.
	    method = (Method) AccessController.doPrivileged( new PrivilegedExceptionAction() {
		public Object run() throws NoSuchMethodException {
		    return clazz.getMethod(methodName);
		}
	    });
		
		
	} catch ( PrivilegedActionException e ) {
	    Throwable exc = e.getException();
	    // A missing getter is reported to the caller as a bad argument; any other failure is
	    // treated as impossible.
	    if ( exc instanceof NoSuchMethodException ) {
		throw new IllegalArgumentException( exc.getMessage() );
	    }
	    throw new InternalError();
	}
	
	this.objectPath = objectPath;
    }


    ////////////////////////////////////////////////
    ///  Start of public interface definition.  ///
    ////////////////////////////////////////////////
  
    //   +++++ Predicate interface +++++
    public boolean accept( Object object )  {
	// determine if the objectPath equals a certain path (objectPath)
	// indicated during instantiation.
	try {
	    // Only objects of exactly the constructor's class match; subclasses and null fall through
	    // to false.
	    if ( className.equals( object.getClass().getName() ) ) {
		// The getter must return a CIMRef whose value is a String; any other result throws and is
		// caught below as no match.
		String ref = (String)((CIMRef)method.invoke( object )).getCIMValue();
		
		if ( objectPath.equals(ref) ) {
		    return true;
		}
	    }
	} catch ( Exception e ) {
	}

	return false;
    }
  
    ////////////////////////////////////////////////
    ///  End of public interface definition.   ///
    ////////////////////////////////////////////////
  
    ////////////////////////////////////////////////
    ///  Start of private implementation.      ///
    ////////////////////////////////////////////////
  

    static Class loadClass( String className ) {
	try {
	    return ( Class.forName( className ) );
	} catch ( ClassNotFoundException e ) {
	    throw new NoClassDefFoundError( e.getMessage() );
	}
    }

    ////////////////////////////////////////////////
    ///  End of private implementation.        ///
    ////////////////////////////////////////////////
}
