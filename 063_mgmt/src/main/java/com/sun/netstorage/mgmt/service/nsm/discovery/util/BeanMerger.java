/*
 * Copies property values from one object to another of a given class using reflection. The
 * constructor scans the public methods once and pairs each getX, except getClass, with a public
 * setX whose single parameter is exactly the getter's return type. Getters without such a setter
 * are dropped. merge checks that both objects are instances of the class, then copies each
 * non-null getter result from source to target through its paired setter. A pair whose call fails
 * is skipped.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;

public final class BeanMerger {


    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////// PRIVATE FIELDS ////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private final Class clazz;
    /**
     * Parallel to setters: getters[i] always pairs with setters[i].
     */
    private final Method[] getters;
    private final Method[] setters;

    private static final String sccs_id = "@(#)BeanMerger.java 1.4 02/01/04 SMI";


    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////////// METHODS //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    //   +++++ Constructors +++++

    public BeanMerger( final Class clazz ) {
	if ( clazz == null ) {
	    throw new IllegalArgumentException( "clazz == null" );
	}
	
	this.clazz = clazz;
	
	// Reflection runs inside doPrivileged so the lookup works under a security manager.
	Method[] methods = (Method[]) AccessController.doPrivileged(
								    new PrivilegedAction() {
	    public Object run() {
		return clazz.getMethods();
	    }
	});
	
	List getterList = new ArrayList();
	List setterList = new ArrayList();

	for ( int i = 0; i < methods.length; i++ ) {
	    // Final copy of the index so the anonymous action below can capture it.
	    final int ii = i;
	    final String methodName = methods[ii].getName();
	    
	    if ( methodName.startsWith("get") ) {

		Method setter = null;
		
		try {
		    // Skipped before the setter lookup, because getClass comes from Object and is not a
		    // bean property.
		    if ( "getClass".equals( methodName ) )
			continue;
		    
		    setter = (Method) AccessController.doPrivileged(
								      new PrivilegedExceptionAction() {
			public Object run() throws NoSuchMethodException {
			    // For a getName returning String this looks up setName(String); a setter taking a
			    // supertype or a primitive wrapper does not match.
			    return (clazz.getMethod("set"+methodName.substring(3),
						    new Class[] {methods[ii].getReturnType()}));
			}
		    });
		    
		} catch ( PrivilegedActionException e ) {
		    Throwable exc = e.getException();
		    // A getter with no matching setter is left out, so that property is never copied.
		    if ( exc instanceof NoSuchMethodException) {
			continue;
		    }
		    // Any other exception from the lookup becomes an InternalError.
		    throw new InternalError();
		}
		    
		// Both entries are added together so the two lists stay index-aligned.
		getterList.add( methods[ii] );
		setterList.add( setter );
	    }
	}

	// The empty array only sets the element type, so toArray returns Method[].
	Method[] nullConvention = new Method[0];
	getters = (Method[])getterList.toArray( nullConvention );
	setters = (Method[])setterList.toArray( nullConvention );
    }


    ////////////////////////////////////////////////
    ///  Start of public interface definition.  ///
    ////////////////////////////////////////////////

    //   +++++ High-level methods +++++
    public void merge( Object source, Object target ) {

      if ( source == null ) {
	throw new IllegalArgumentException( "source == null" );
      }
      if ( target == null ) {
	throw new IllegalArgumentException( "target == null" );
      }
      // isAssignableFrom lets subclasses of clazz pass as source or target.
      if ( !clazz.isAssignableFrom( source.getClass() ) ) 
	  throw new IllegalArgumentException( "!( " + source.getClass().getName() + " instanceof " + clazz.getName() + " )" );
    
      if ( !clazz.isAssignableFrom( target.getClass() ) ) 
	  throw new IllegalArgumentException( "!( " + target.getClass().getName() + " instanceof " + clazz.getName() + " )" );

      // Empty argument array, since the getters are called with no arguments.
      Object[] nullufacturedObj = new Object[0];

      Object getval;
      for ( int i = 0; i < getters.length; i++ ) {
	try {
	  getval = getters[i].invoke( source, nullufacturedObj );
	  // A null value is not copied, so the target keeps its current value for that property.
	  if ( getval != null )
	    setters[i].invoke( target, getval );
	} catch ( IllegalAccessException iae ) {
	} catch ( IllegalArgumentException iae ) {
	} catch ( InvocationTargetException ite ) {
	  // The getter's or setter's own exception is discarded and the loop moves on to the next
	  // pair.
	  ite.getTargetException();
	}
      }
    }

    ////////////////////////////////////////////////
    ///  End of public interface definition.   ///
    ////////////////////////////////////////////////
}
