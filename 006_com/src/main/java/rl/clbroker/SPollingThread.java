package rl.clbroker;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

// SPollingThread is very similar to the SPacketParser thread 
// in that it is a stand-alone thread.  It periodically requests
// the polled tags, so that tags can be updated independently of when
// the device decides to send them to the Broker.
public class SPollingThread extends Thread 
{
   protected boolean canRun;
   protected boolean isPaused;
   protected Vector polls;
   protected Hashtable outgoing;
	
   /**
    * In milliseconds. Each pass subtracts this from every poll's pollState.
    */
   private static final int kTick = 100;	// 10 time slices per second
	
   public SPollingThread()
   {  
      super("SPollingThread");
      polls = new Vector();
        outgoing = new Hashtable(8);
      
      isPaused = false;
      canRun = true;
   }   
	
	
   // pause / unpause
   protected synchronized void setPause(boolean isPaused)
   {
      if (isPaused == this.isPaused)
         return;
      this.isPaused = isPaused;
	 	
      if (!isPaused) {    // wake up
         this.notify();
      }
   }

   // end this thread
   protected synchronized void end()
   {
      canRun = false;
      this.interrupt();
   }
	
   protected synchronized void addPoll(TagID id)
   {
      // contains() uses TagID equality, so a tag already being polled is not added again.
      if(!polls.contains(id))
	 	{  polls.addElement(id);   	}
      // notify() ends a wait in run() when polls was empty.
      this.notify();
   }
	
   protected synchronized void addPoll(Vector ids)
   {
      TagID[] array = new TagID[ids.size()];
      ids.copyInto(array);
      addPoll(array);
   }
   
   protected synchronized void addPoll(TagID[] ids)
   {
      for(int i=0; i<ids.length; i++) 
	 	{  if(!polls.contains(ids[i]))
	       polls.addElement(ids[i]); 
	    }
      this.notify();
   }
   
   protected synchronized void removePoll(TagID id) 
   {  polls.removeElement(id); }
   
   protected synchronized void removePolls(TagID[] ids)
   {  for(int i=0; i<ids.length; i++)
	 	{   polls.removeElement(ids[i]); }
   }
   
   protected synchronized void pausePolling()
   {  this.isPaused = true; }
	
   protected synchronized void resumePolling()
   {  this.isPaused = false;
      this.notify();
   }
   
   protected synchronized void removeAll()
   {  polls.removeAllElements(); } 
	
   protected synchronized void addAll()
   {  // this ensures that all tags in RlSDatabase.polls are added to polls
      // This replaces the Vector rather than filling it, so later changes to RlSDatabase.polls are
      // not seen here.
      this.polls = (Vector) (RlSDatabase.polls.clone());
      this.polls.trimToSize();
      this.notify();
   } 
   
   public void run()
   {
      while (this.canRun) {		
         try {
            // Sleeps outside the lock, so the add and remove methods can run between passes.
            sleep(kTick);
         
            // sleep until we're awakened
            synchronized (this) {
               // wait() sits in a loop so that a wake-up while paused or empty waits again. The
               // wait releases the lock for the add methods.
               if (isPaused || polls.isEmpty())
                  while (isPaused || polls.isEmpty()) {
                     this.wait();
                  }
            }
         } catch (SecurityException se) {
            Broker.exHandler.receiveBrowserExceptions(3, se);
         } catch (InterruptedException ie) {
            if (!canRun)
               return;
            Broker.exHandler.receiveThreadExceptions(0, ie);
         }

         synchronized(this) {
            for(int i = 0; i < polls.size(); i++) {
               
               TagID currentID = (TagID)polls.elementAt(i);
               // A countdown in milliseconds. Example: an interval of 250 starting at 250 goes
               // 150, 50, then -50, which fires and resets to 200. Any overshoot is carried into
               // the next period.
               currentID.pollState = currentID.pollState - kTick;
               
               if (currentID.pollState <= 0) {
                  // Clamped to at least one tick, so an interval of 0 or less fires every pass
                  // instead of staying at or below zero.
                  int increment = (int) Math.max(kTick, currentID.pollInterval.longValue());
                  currentID.pollState = currentID.pollState + increment;
                   
                  // get the initiators bound to this tag
                  Hashtable hash = (Hashtable) RlSDatabase.bindMap.get(currentID);

                  // Now iterate through this hash entries keyed by initiator
                  // and thread the poll tags associated with these initiators
                   Enumeration e = hash.keys();
                    while (e.hasMoreElements()) {
                        Object initiatorKey = e.nextElement();
                   Vector vec;
               
                    // collect the tag per initiator for building the outgoing request packet
                   if ((vec = (Vector)outgoing.get(initiatorKey)) == null)
                      vec = new Vector(8);
                     // A tag bound to one initiator is listed only once in that initiator's
                     // request.
                     if (!vec.contains(currentID)) {
                  vec.addElement(currentID);
                  outgoing.put(initiatorKey, vec);
                     }             
                    }         // end while
               }           // end if
            }              // end refresh loop
            
            // Iterate through the initiators that have poll items and build packet from them
            Enumeration e = outgoing.keys();
            while(e.hasMoreElements()) {
               Object initiatorKey = e.nextElement();
                
               // the key is the initiator, the data is the vector of polls grouped by initiator;
               // one packet is built per initiator.
               Broker.packetBuilder.build(initiatorKey, (Vector)outgoing.get(initiatorKey), 5);  
            }
     
            // now destroy my accounting ready for next run through
            outgoing.clear();
         }
    }
 }
}
