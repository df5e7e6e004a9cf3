/*
 * Loads the tracing configuration file named by an ESM property into the log manager once, in a
 * static initializer, before any tracer is used. It then sends one message at every trace level
 * through a single tracer on each of ten passes, one second apart. A second tracer wraps that work
 * in entering and exiting calls. The class object passed as the message source is looked up by
 * name only once.
 */
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.logging.Level;

/** Test Tracing using ESM tracing utilities **/

public class TestTracing {


	static ESMTracer myTracer = null;
	static Class testTracingClassCache;
    /**
     * testTracingClassCache is still null when this runs, so the class is loaded by name here and
     * the result is stored in both fields.
     */
    static Class testtracing = testTracingClassCache == null ? (testTracingClassCache = loadClass("TestTracing")) : testTracingClassCache;
	final static String MT_TRACING_PROP = "MiddleTier_TracingProperties";

    static {

		String logPropFile = ESMProperties.returnPropertyValue(MT_TRACING_PROP);
		System.out.println(
			"The tracing properties file is: " + logPropFile);
		ESMLogManager logMgr = ESMLogManager.getESMLogManager(logPropFile);

		// Update the java.util.logging listeners with the new configuration info.
		logMgr.configUpdate();

		myTracer = new ESMTracer("com.sun.hg.TestTracing");

    }


	// Test all tracers
    public static void doTheWork() {

		for (int i = 1; i <= 10; i++) {
			// Only the info message checks the level first; the config, fine, finer, finest,
			// warning and severe calls below run on every pass.
			if (myTracer.isInfo()){
				 myTracer.infoESM(testtracing, "CM: Testing info tracing");
			}

			myTracer.configESM(testtracing, "CM: Testing config information tracing. ");
            myTracer.fineESM(testtracing, "CM: Testing Fine information tracing. ");
            myTracer.finerESM(testtracing, "CM: Testing Finer information tracing. ");
            myTracer.finestESM(testtracing, "CM: Testing Finest information tracing. ");
            myTracer.warningESM(testtracing, "CM: Testing Warning information tracing. ");
            myTracer.severeESM(testtracing, "CM: Testing Severe error tracing. ");
			
			try {
                Thread.currentThread().sleep(1000);
            } catch (InterruptedException e) {
            }

		}
    }

    public static void main(String[] args) {
	    try {
		    ESMTracer testTracer = new ESMTracer("com.sun.hg.TestTracing1");
		    // If doTheWork throws, exiting is skipped and the catch block reports through myTracer
		    // instead of testTracer.
		    testTracer.entering(testtracing);
	        doTheWork();
		    testTracer.exiting(testtracing);
	     }
	     catch (Exception e) {
			myTracer.severeESM(testtracing, "TT: Setup trouble: " + e);
			myTracer.exceptionESM(testtracing, Level.WARNING, "!!!!!!!!TT: Setup trouble: ", e);
	     }
     }


    private static void testException() {

	    Exception e = new Exception();
	    myTracer.exceptionESM(testtracing, Level.WARNING, "!!!!!!!!Exception here", e);

    }

  	static Class loadClass(String className) {
    	try {
    		return Class.forName(className);
    	} catch(ClassNotFoundException e) {
    		// Wrapping the checked exception in an Error lets loadClass be called from a static
    		// field initializer, which cannot throw checked exceptions.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }


}
