/*
 * Builds one string from an exception and its chain of causes, up to MAX_DEPTH entries. asString
 * walks the chain with getChainedException, which knows the cause accessors of several JDK
 * exception types and otherwise calls getCause by reflection. It prints the full stack trace of
 * the deepest captured cause, then one line per outer exception, from inside out. main and foo
 * build a nested exception ten calls deep and print it.
 */
package com.sun.netstorage.mgmt.component.trace;

import java.awt.print.PrinterIOException;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.security.PrivilegedActionException;

import javax.naming.NamingException;

/** Generates a stack trace string.  This class attempts to pack as much of
 * the stack trace chain into a proper string format.
 *
 */
public final class StackTrace {
  /**
   * Caps the chain: with 12 causes only the first 10 are captured, and the tenth gets the full
   * trace.
   */
  private static int MAX_DEPTH = 10;

  public static String asString(Throwable t) {
    final ByteArrayOutputStream os = new ByteArrayOutputStream();
    final PrintWriter pw = new PrintWriter(os);
    final Throwable[] stack = new Throwable[StackTrace.MAX_DEPTH];
    int count = 0;
    Throwable cause = t;
    // Stops at the end of the chain or at the cap, whichever comes first.
    for( ; count < stack.length && cause != null;
         cause = getChainedException(cause), count++)
      stack[count] = cause;
    // count now indexes the last captured exception.
    count--;
    // the innermost cause gets the full stack trace
    stack[count].printStackTrace(pw);
    count--;
    // For a chain A caused by B caused by C, this prints C's full trace, then B's line, then A's.
    for( ; count >= 0; count--) {
      pw.println(stack[count].toString());
    }
    pw.close();
    return new String(os.toByteArray());
  }

  static protected Class[] NO_ARGS = new Class[0];

  /**
   * The checks run in order; a RemoteException with a null detail falls through to the reflective
   * getCause lookup.
   */
  static private Throwable getChainedException(Throwable throwable) {
    if(throwable == null) {
      throw new IllegalArgumentException("exception == null");
    } else if( throwable instanceof RemoteException &&
               ((RemoteException) throwable).detail != null ) {
      return ((RemoteException) throwable).detail;
    } else if( throwable instanceof InvocationTargetException ) {
      return ((InvocationTargetException) throwable).getTargetException();
    } else if( throwable instanceof UndeclaredThrowableException ) {
      return ((UndeclaredThrowableException) throwable)
                .getUndeclaredThrowable();
    } else if( throwable instanceof ClassNotFoundException ) {
      return ((ClassNotFoundException) throwable).getException();
    } else if( throwable instanceof PrivilegedActionException ) {
      return ((PrivilegedActionException) throwable).getException();
    } else if( throwable instanceof PrinterIOException ) {
      return ((PrinterIOException) throwable).getIOException();
    } else if( throwable instanceof NamingException) {
      return ((NamingException) throwable).getRootCause();
    } else {
      try {
        // A missing getCause or any reflection failure ends the chain by returning null.
        final Method m = throwable.getClass().getMethod("getCause", NO_ARGS);
        return (Throwable) m.invoke(throwable, NO_ARGS);
      } catch(Exception e) {
        return null;
      }
    }
  }

  // test
  public static void main(String[] args) {
    foo(0);
  }

  /**
   * Recurses ten times so the printed trace has a deeper call stack.
   */
  static void foo(int i) {
    if(i==10) {
      System.out.println(
        StackTrace.asString(
          new com.sun.netstorage.mgmt.java.lang.Exception("1",
            new RemoteException("2", new Exception("blah")))));
    } else {
      foo(i+1);
    }
  }
}
