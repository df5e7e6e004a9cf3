/*
 * Merges one instance of a fixed CIMModelBean-derived class into another, delegating property
 * copying to BeanMerger and then adjusting a few known properties by reflection. The constructor
 * checks the class and looks up getCreationClassName, setCreationClassName, setSystemName and
 * setSystemCreationClassName through privileged GetMethodAction calls; a method the class lacks
 * leaves its field null. merge() reads the target's creation class name before the delegate merge
 * and writes it back afterward, then sets fixed system name and system creation class name values
 * when those setters exist. Access and argument errors from these reflective calls are ignored;
 * runtime exceptions thrown by the invoked methods are rethrown.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/** A merge utility for comparing and merging public properties and accessor
 * methods of two like types of CIMModelBean instances.
 *
 * @see CIMModelBean
 * @version $Revision: 1.5 $
 */
public final class ModelBeanMerger {
  /**
   * Does the general property copy from source to target.
   */
  private final BeanMerger delegate;
  /**
   * Class that both merge arguments must be instances of.
   */
  private final Class clazz;
  private Method getCreationClassName = null;
  private Method setCreationClassName = null;
  /**
   * True only when both the getter and the setter were found, since preserving the value needs
   * both.
   */
  private boolean hasCreationClassName = false;
  private Method setSystemName = null;
  private Method setSystemCreationClassName = null;

  /** The constructor.
   * <p>
   *
   * @param clazz the CIMModelBean derived class on which to compute a
   *              merge delegate
   * @throws IllegalArgumentException when clazz does not implement or
   *                                  derive from <code>CIMModelBean</code>
   * @see CIMModelBean
   */
  public ModelBeanMerger(final Class clazz) {
    if(clazz == null)
      throw new IllegalArgumentException("clazz == null");
    // cimModelBeanClass is loaded by name when this class is initialized.
    if(! cimModelBeanClass.isAssignableFrom(clazz))
      throw new IllegalArgumentException("!( clazz instanceof CIMModelBean)");
    this.clazz = clazz;
    /* locate the collaborators */
    delegate = new BeanMerger(clazz);
    // getMethod runs under doPrivileged and finds only public methods, inherited ones included.
    try {
      getCreationClassName =
         (Method) AccessController.doPrivileged(
            new GetMethodAction(clazz, "getCreationClassName", new Class[] {}));
    } catch(final PrivilegedActionException pae) {
      // NoSuchMethodException just means the class lacks the method, so the field stays null and
      // merge skips that step; any other failure becomes InternalError.
      if( ! (pae.getException() instanceof NoSuchMethodException))
        // Should never happen
        throw new InternalError();
    }
    try {
      setCreationClassName =
         (Method) AccessController.doPrivileged(
            new GetMethodAction(clazz, "setCreationClassName",
                                new Class[] { cimStringClass }));
    } catch(final PrivilegedActionException pae) {
      if( ! (pae.getException() instanceof NoSuchMethodException))
        // Should never happen
        throw new InternalError();
    }
    try {
      setSystemName =
         (Method) AccessController.doPrivileged(
            new GetMethodAction( clazz, "setSystemName",
                                 new Class[] { cimStringClass } ) );
    } catch( final PrivilegedActionException pae ) {
      if( ! (pae.getException() instanceof NoSuchMethodException))
        // Should never happen
        throw new InternalError();
    }
    try {
      setSystemCreationClassName =
         (Method) AccessController.doPrivileged(
            new GetMethodAction( clazz, "setSystemCreationClassName",
                                 new Class[] { cimStringClass } ) );
    } catch( final PrivilegedActionException pae ) {
      if( ! (pae.getException() instanceof NoSuchMethodException))
        // Should never happen
        throw new InternalError();
    }
    if(getCreationClassName != null && setCreationClassName != null)
      hasCreationClassName = true;
  }

  public void merge( final Object source, final Object target ) {
    if(source == null)
      throw new IllegalArgumentException("source == null");
    if(target == null)
      throw new IllegalArgumentException("target == null");
    // Both objects must be instances of clazz or of a subclass.
    if( ! clazz.isAssignableFrom(source.getClass()))
      throw new IllegalArgumentException("!( " + source.getClass().getName() +
                                         " instanceof " + clazz.getName() +
                                         " )");
    if( ! clazz.isAssignableFrom(target.getClass()))
      throw new IllegalArgumentException("!( " + target.getClass().getName() +
                                         " instanceof " + clazz.getName() +
                                         " )");
    // Read from the target before the delegate merge so it can be written back after it: a target
    // holding X before merge holds X afterward, whatever the delegate copied.
    CIMString creationClassName = null;
    if(hasCreationClassName) {
      try{
        final Object result = getCreationClassName.invoke(target);
        // A null value leaves creationClassName null, and then nothing is written back.
        if(result != null)
          creationClassName = (CIMString) result;
      } catch(final IllegalAccessException iae) {
      } catch(final IllegalArgumentException iae) {
      } catch(final InvocationTargetException ite) {
        // Runtime exceptions from the getter are unwrapped and rethrown; any other cause is
        // dropped.
        final Throwable cause = ite.getTargetException();
        if(cause instanceof RuntimeException)
          throw (RuntimeException) cause;
      }
    }
    // The general copy must run between reading and restoring the creation class name.
    delegate.merge(source, target);
    if(hasCreationClassName && creationClassName != null) {
      try{
        setCreationClassName.invoke(target, creationClassName);
      } catch(final IllegalAccessException iae) {
      } catch(final IllegalArgumentException iae) {
      } catch(final InvocationTargetException ite) {
        final Throwable cause = ite.getTargetException();
        if(cause instanceof RuntimeException)
          throw (RuntimeException) cause;
      }
    }
    // Every target whose class has this setter gets the literal "discovery", replacing whatever
    // the delegate copied.
    if( setSystemName != null ) {
      try {
        setSystemName.invoke( target,
                              new CIMString( "discovery" ) );
      } catch( final IllegalAccessException e ) {
      } catch( final IllegalArgumentException e ) {
      } catch( final InvocationTargetException e ) {
        final Throwable cause = e.getTargetException();
        if(cause instanceof RuntimeException)
          throw (RuntimeException) cause;
      }
    }
    // Likewise every target with this setter gets the literal "CIM_UnitaryComputerSystem".
    if( setSystemCreationClassName != null ) {
      try {
        setSystemCreationClassName.invoke( target,
                                           new CIMString( "CIM_UnitaryComputerSystem" ) );
      } catch( final IllegalAccessException e ) {
      } catch( final IllegalArgumentException e ) {
      } catch( final InvocationTargetException e ) {
        final Throwable cause = e.getTargetException();
        if(cause instanceof RuntimeException)
          throw (RuntimeException) cause;
      }
    }
  }

  /**
   * Turning ClassNotFoundException into NoClassDefFoundError makes a failed load in the static
   * fields below fail initialization of this class.
   */
  static Class loadClass(final String name) {
    try {
      return Class.forName(name);
    } catch(final ClassNotFoundException ce) {
      throw new NoClassDefFoundError(ce.getMessage());
    }
  }

  /**
   * Run by AccessController.doPrivileged; a NoSuchMethodException from run() reaches the caller
   * wrapped in PrivilegedActionException.
   */
  class GetMethodAction implements PrivilegedExceptionAction {
    final Class clazz;
    final String methodName;
    final Class[] params;

    GetMethodAction( final Class clazz, final String methodName,
                     final Class[] params ) {
      // All three arguments are required, since run() passes them straight to getMethod.
      if(clazz == null)
        throw new IllegalArgumentException("clazz == null");
      if(methodName == null)
        throw new IllegalArgumentException("methodName == null");
      if(params == null)
        throw new IllegalArgumentException("params == null");

      this.clazz = clazz;
      this.methodName = methodName;
      this.params = params;
    }

    public Object run() throws NoSuchMethodException {
      return clazz.getMethod( methodName, params );
    }
  }

  private static final String sccs_id = "@(#)ModelBeanMerger.java 1.5 02/03/14 SMI";

  /**
   * Loaded by name during static initialization, which finishes before the constructor can run.
   */
  static final Class cimModelBeanClass =
    ModelBeanMerger.loadClass("com.sun.netstorage.mgmt.component.model" +
                                 ".api.cim.CIMModelBean");
  static final Class cimStringClass =
    ModelBeanMerger.loadClass("com.sun.netstorage.mgmt.component.model" +
                              ".domain.datatypes.CIMString");
}
