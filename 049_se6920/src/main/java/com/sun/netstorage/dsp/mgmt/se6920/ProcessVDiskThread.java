package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import javax.wbem.cim.CIMObjectPath;

/**
*    Thread that discovers vdisks from arrays.
*/
class ProcessVDiskThread extends Thread 
{  
    /**
     * Every call on this manager runs on this thread, so work done here overlaps with provider
     * calls to the same singleton.
     */
    private final SunStorEdge_DSPPersistenceManager manager;
    
    /**
    *    Default Constructor
    */
    ProcessVDiskThread( SunStorEdge_DSPPersistenceManager manager, String threadName ) 
    {
        super( threadName );
        this.manager = manager;
    }

    
    /**
    *    The Thread Run message, invoked from calling Start 
    */
    public void run() 
    {
        // Nothing in the loop sets this to false, so the thread only ends when process6120VDisks
        // or processAllVDisks throws.
        boolean running = true;
        
        // Polls the 6120 volumes every minute at first, then every five minutes
        // and finally every thirty minutes, until an exception ends the thread.
        
        try {
            
            try {
                // Force the 6120 provider to load by calling its enumerate method
                CIMObjectPath extPath = new CIMObjectPath("SunStorEdge_6120StorageVolume");
        		extPath.setNameSpace("\\root\\se6x20\\");
        		// The result is discarded; the call only makes the 6120 provider load before
        		// process6120VDisks queries it.
        		SunStorEdge_DSPProvider.getCIMOMHandle().enumerateInstances(extPath,true, false, false, false, null);   
                
            } catch ( Exception ex ) {
                // just log an error, it is okay if this fails
                Trace.warn(this, "This exception may be ignored; just used to force 6120 provider load", ex);
            }
            
            // on first startup, pull the current VDisks from the array
            manager.processAllVDisks();
            
            // when a persistence file was loaded, skip the first runs at the one minute interval
            if ( ! SunStorEdge_DSPPersistenceManager.firstBoot ) {
            	// Starting at 8 leaves two runs at the one-minute interval (8 and 9) before the
            	// five-minute tier, where a first boot starts at 0 and gets ten one-minute runs.
            	SunStorEdge_DSPPersistenceManager.runCount = 8;
            }

            final int DELAY = 1;
            final int SLEEP = 30;
            int sleepInMinutes = DELAY; 

            while ( running )  {
                
                // NOTE: this loop only ends when an exception is thrown
                Trace.warn( this, "ProcessVDiskThread:", " in startProcessVDisk thread runcount " +
                    SunStorEdge_DSPPersistenceManager.runCount);
                
                // Tiers by runCount: 0 to 9 poll every minute, 10 to 12 every five minutes, 13 and
                // above every thirty minutes.
                if ( SunStorEdge_DSPPersistenceManager.runCount < 10 )  {
                                      
                    // try to discover vdisks
                    manager.process6120VDisks();
                    
                    sleepInMinutes = DELAY;
                    
                } else if ( SunStorEdge_DSPPersistenceManager.runCount < 13 ) {

                    manager.process6120VDisks();
                    
                    sleepInMinutes = 5;   // every five minutes
                    
                } else {  
                                            
                	manager.process6120VDisks();                	
                	
                	sleepInMinutes = DELAY * SLEEP;          // every thirty minutes
                    
                }
                // increment runCount
                SunStorEdge_DSPPersistenceManager.runCount += 1;
                
                try {
                    // The product is in milliseconds: with DELAY 1, thirty minutes gives 30 * 1 *
                    // 60000 = 1,800,000 ms, and one minute gives 60000 ms.
                    Thread.sleep( sleepInMinutes * DELAY * 60000 );
                    
                } catch ( InterruptedException iex ) {
                    // on interrupt, go back to the faster polling
                    SunStorEdge_DSPPersistenceManager.runCount = 8;
                    // An interrupt resets runCount to 8, so polling drops back to two one-minute
                    // runs and then slows down again; the loop itself keeps running.
                    Trace.info(this, "ProcessVDiskThread", "ProcessVDiskThread interrupted, setting count back to "
                    + SunStorEdge_DSPPersistenceManager.runCount );
                }

            }
             
        } catch ( Exception e )  {
        	String errorString = new String ("ProcessVDiskThread.run() caught Exception: ");
            Trace.error(this, errorString, e);
            running = false;
        }

    }
    
}
