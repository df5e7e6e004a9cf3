/*
 * Applies the tracing configuration once, then starts four ModThread instances on three tracers,
 * with the first and fourth threads sharing msgTrace1. Their messages interleave while they run.
 */
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class TestTracing_MultiThread {

	final static String MT_TRACING_PROP = "MiddleTier_TracingProperties";

	public static void main(String[] args) {

	    // Update the configuration once!
        ESMLogManager.getESMLogManager(
	        ESMProperties.returnPropertyValue(
		        MT_TRACING_PROP)).configUpdate();

		try{

		    ESMTracer msgTrace1 = new ESMTracer("test1");
		    ESMTracer msgTrace2 = new ESMTracer("test2");
		    ESMTracer msgTrace3 = new ESMTracer("test3");

			new ModThread(msgTrace1, "First Thread").start();
			new ModThread(msgTrace2, "Second Thread").start();
			new ModThread(msgTrace3, "Third Thread").start();
			// main returns right after starting the threads, and they keep tracing for about ten
			// seconds on their own.
			new ModThread(msgTrace1, "Fourth Thread").start();

		} catch (Exception e){
		}
	}
}
