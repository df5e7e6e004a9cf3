package com.sun.netstorage.mgmt.component.server;

class TraceBindingThread extends Thread
{
    private final long lastTime; // absolute limit, in milliseconds, when I should try.

    /**
     * lastTime is an absolute wall-clock time, not a duration.
     */
    TraceBindingThread(String name, long lastTime){
        super(name);
        this.lastTime = lastTime;
    }

    public void run(){
        // Polls every 5 s until bindTraceChannels succeeds or lastTime passes. An interrupt only
        // shortens one sleep.
        while(System.currentTimeMillis() < lastTime){
            try{
                Thread.sleep(5 * 1000); // sleep for 5 seconds;
            }catch(InterruptedException ex){}

            if(Component.bindTraceChannels()){
                // We got a new hunk of TraceFacility to bind to
                break;
            }
        }
    }

}
