package org.mellenor.project.component;

import java.util.logging.Level;

/**
 * <p>
 * <code>TraceFacility</code> hands out tracers through which
 * packages write trace output.
 * </p>
 * <p>
 * The implementations of the <code>TraceOut</code> facilities must be
 * thread safe and efficient.
 * </p>
 */
public interface TraceFacility {

  // Access

  /**
   * @param thePackage The package for which the information by
   *                   methods of this trace facility is output
   * 
   * @return the trace facility to which information is written
   */
  public TraceOut getOutTracer(Package thePackage);

  /**
   * @param thePackage The package for which the information by
   *                   methods of this trace facility is output
   */
  public TraceOut getErrTracer(Package thePackage);

  /**
   * @param ident      identifier of the custom tracer
   * @param thePackage The package for which the information by
   *                   methods of this trace facility is output
   */
  public TraceOut getCustomTracer(String ident, Package thePackage);

  /**
   * @param thePackage The package for which the information by
   *                   methods of this trace facility is output
   * 
   * @return the tracer of the package's trace output
   */
  public TraceOut getTracer(Package thePackage);

  // Objects

  /**
   * <p>
   * <code>TraceOut</code> is a tracer that writes messages
   * when it is on.
   * </p>
   */
  public interface TraceOut {

    // Querying of tracer state

    /**
     * @return <code>true</code> if trace output is set to be written; <code>false</code>
     *         if trace is set to output nothing
     */
    public boolean on();

    // Tracing output

    /**
     * <p>
     * Writes the given message to the output of this tracer.
     * </p>
     * 
     * @param message message data to print
     */
    public void trace(String message);

    /**
     * <p>
     * Writes the given message at the given level.
     * </p>
     */
    public default void trace(Level level, String message) {
      trace(level + " " + message);
    }

    /**
     * <p>
     * Writes the given message of a method of a class at the given level.
     * </p>
     */
    public default void trace(Level level, String className, String method, String message) {
      trace(level + " " + className + "." + method + ": " + message);
    }

  }

  // Singelton

  /**
   * <code>Singleton</code> is the substitute for a singleton
   * pattern for the access to {@link TraceFacility}.
   */
  public class Singleton {

    /**
     * Unset until the first set call; get returns null until then.
     */
    private static TraceFacility traceFacility = null;

    /**
     * <code>set</code> sets the trace facility that is then
     * returned to subsequent callers of <code>get</code>.
     * Only the first facility set is kept.
     * It is invalid to call this method with <code>null</code>
     * <code>TraceFacility</code> and an <code>IllegalArgumentException</code>
     * is thrown if this happens.
     * 
     * @param traceFacility The <code>TraceFacility</code>
     *                      to set
     *                      
     * @throws <code>IllegalArgumentException</code> when arguments are bad
     */
    public static synchronized void set(TraceFacility traceFacility) {
      // Null is rejected before the keep-first check, so null can never become the stored
      // facility.
      if(traceFacility == null)
        throw new IllegalArgumentException("traceFacility == null");
      // Later calls are silently ignored, so the first facility set stays for the life of this
      // class.
      if(Singleton.traceFacility == null) {
        Singleton.traceFacility = traceFacility;
      }
    }

    /**
     * <code>get</code> gets the trace facility that was set
     * by <code>set</code>.
     * 
     * @return <code>null</code> or an instance of <code>TraceFacility</code>
     */
    public static synchronized TraceFacility get() {
      // Synchronized like set, so the field is read under the lock that set holds; a thread sees
      // a facility another thread has set.
      return(traceFacility);
    }

  }

}
