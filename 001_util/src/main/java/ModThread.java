/*
 * Runs a thread that writes one info-level trace message carrying its name through an ESMTracer
 * ten times, about a second apart. The tracer is either built here from a tracer name or passed
 * in, and a passed-in tracer can be shared by several threads. Each message is written only when
 * the tracer reports that info level is enabled.
 */
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

class ModThread extends Thread
{
    
    String name;
    String tracerName;
    ESMTracer tracer;
    
    public ModThread() 
    {
        name = null;
        tracerName = null;
        tracer = null;
        
    }
    
    public ModThread(String arg_tracerName, String arg_name) {
        name = arg_name;
        tracerName = arg_tracerName;
        tracer = new ESMTracer(arg_tracerName);
    }
    
    /**
     * In this constructor tracerName stays null and only the given tracer is kept, so threads
     * built from the same tracer write through that one object.
     */
    public ModThread(ESMTracer arg_tracer, String arg_name) {
        name = arg_name;
        tracer = arg_tracer;
    }


    public void run() {
         for (int i = 0; i < 10; i++) {
            try {
                // An interrupt only cuts this pause short and is swallowed, so the loop still
                // makes all ten passes.
                sleep(1000);
            } catch (InterruptedException e) {
            }
            
            // Only the no-argument constructor leaves tracer null,
            // so run() throws NullPointerException on it.
            if (tracer.isInfo()) {
                tracer.infoESM(this, "CM: Testing info tracing " + name);
            }
        }
    }
}
