package com.sun.netstorage.mgmt.component.server;

import org.mellenor.project.component.TraceFacility;

//
// This is here to housekeep the tracing for this package.
//
final class Component
{
    static TraceFacility.TraceOut out;
    static TraceFacility.TraceOut err;

    /**
     * This initializer runs before the static block below, so thisPackage is set before
     * bindTraceChannels needs it.
     */
    private static Package thisPackage =
        (Component.componentClass == null
         ? (Component.componentClass = classForName("com.sun.netstorage.mgmt.component.server.Component"))
         : Component.componentClass).getPackage();
    static Class componentClass;


    static 
    {
	// make sure the facility is initalized, but don't worry about it, since it won't be available at this point.
	TraceFacility.Singleton.get();

        if(! bindTraceChannels()){
            // Need to start the trace binding thread.
	    long lastTime= System.currentTimeMillis() + 600 * 1000;
            new TraceBindingThread(thisPackage.getName() + " delayed trace binding", lastTime).start();
	}
    }

    /**
     * Synchronized because both the static initializer and TraceBindingThread call this. It
     * returns true only once real tracers are bound.
     */
    static synchronized boolean bindTraceChannels(){
        TraceFacility fac= TraceFacility.Singleton.get();
        if(fac != null){
            // We have trace facilities available.
            out = fac.getOutTracer(thisPackage);
            err = fac.getErrTracer(thisPackage);
        } else if(out == null) {
            // No trace facilities available.
            // Do default initialization.
            out = new TraceFacility.TraceOut(){
                    // on() is false, so callers that check on() before tracing print nothing until
                    // a facility binds.
                    public boolean on(){return false;}
                    public void trace(String msg){
                        System.out.println(thisPackage.getName() + ": " + msg);
                    }
                };
            err = out;
        }
        return fac != null;
    }

    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
