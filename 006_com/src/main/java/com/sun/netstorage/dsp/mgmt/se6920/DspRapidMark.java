package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
  * This class allows consumers to register as a property change listener
  * and to be notified whenever its value is updated.
  */
public class DspRapidMark
{

    /**
     * Prefix for trace output; the inner thread class uses its own.
     */
    private static String CLASSNAME = "DspRapidMark";

    /**
     * Runs one listener on its own thread after a delay set by the listener's position, so
     * listeners fire one second apart in list order instead of all at once.
     */
    private class PropertyChangeThread implements Runnable
    {
        // logging
        private static final String CLASSNAME = "DspRapidMark.PropertyChangeThread";

        // The intervals to use when sleeping for the listeners
        private static final int SLEEP_INCREMENT = 1;    // seconds
        private static final int MILLI_SECS = 1000;

        // Our state
        PropertyChangeListener listener;
        /**
         * The same event object is shared by every listener thread started for one change.
         */
        PropertyChangeEvent event;
        int listenerNumber = 0;

        /**
          * Our constructor.  The parms are stored away
          * for use when we are started up.
          */
        PropertyChangeThread(PropertyChangeListener listener,
                            PropertyChangeEvent event,
                            int listenerNumber)
        {
            // Save away our ivars
            final String METHOD = "Constructor";
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Created thread " + listenerNumber);
            this.listener = listener;
            this.event = event;
            this.listenerNumber = listenerNumber;
        } // Constructor

        public void run()
        {
            // Fire the listener after sleeping for so many seconds
            final String METHOD = "run";

            WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                             " RapidMark " 
                             + DspRapidMark.this.name
                             + " listener " +
                             listenerNumber +
                             " Begin ");

            // The number of milliseconds to sleep, based on
            // the listener's position in the list.
            int sleepInterval = (listenerNumber * SLEEP_INCREMENT * MILLI_SECS);

            // try to sleep
            try
            {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                 " RapidMark " 
                                 + DspRapidMark.this.name
                                 + " listener " +
                                 listenerNumber +
                                 " Sleeping for " +
                                 (sleepInterval/MILLI_SECS) +
                                 " seconds before running");
                // An interrupt only shortens the wait; the listener still fires afterward.
                Thread.sleep(sleepInterval);
            }
            catch (InterruptedException e)
            {
                // Note that we woke up early
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                 " RapidMark " 
                                 + DspRapidMark.this.name
                                 + " listener " +
                                 listenerNumber +
                                 " Received InterruptedException - running");
            }
            try
            {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                 " RapidMark " 
                                 + DspRapidMark.this.name
                                 + " listener " +
                                 listenerNumber +
                                 " firing listener ");
                // A listener's exception is traced and dropped, so one failing listener cannot
                // stop the others, which run on their own threads.
                listener.propertyChange(event);
            }
            catch (Exception e)
            {
                // Report that the listener threw some exception, but
                // keep on going
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                                 " RapidMark " 
                                 + DspRapidMark.this.name
                                 + " listener " +
                                 listenerNumber +
                                 " took an exception:", e);
            }
        } // run()
    } // PropertyChangeThread

    //----------------------------------------------------------------------
    // Class constants
    //----------------------------------------------------------------------

	public static final String VALUE_PROPERTY = "value";

    //----------------------------------------------------------------------
    // Instance-based data members
    //----------------------------------------------------------------------

    // our name
    private String name;

    // our current value
    private String value;

	// Our callback list
	private List callbackList;

    // SCCS id
    private static final String sccs_id = "@(#)DspRapidMark.java    1.3    04/02/03     SMI";

    //----------------------------------------------------------------------
    // Public methods
    //----------------------------------------------------------------------
	
    public synchronized String getName()
    {
        return name;
    }
    
    /**
     * The event is built before the value is assigned so it carries the old value; listeners are
     * notified even when the new value equals the old one.
     */
    public synchronized void setValue(String newValue)
    {
    	PropertyChangeEvent event = new PropertyChangeEvent(this, VALUE_PROPERTY, value, newValue);
    	
        value = newValue;
        
        // Only thread start-up happens under this lock; the listeners run later on their own
        // threads, so setValue returns before any of them has fired.
        notifyValueListeners(event);
    }
    
    public synchronized String getValue()
    {
    	return value;
    }

	public DspRapidMark(String name, String value)
	{
	    if (name == null)
	    {
	        // A null name becomes "noName", so getName never returns null.
	        this.name = new String("noName");
	    }
	    else
	    {
	        this.name = name;
	    }
	    
	    if (value == null)
	    {
	    	// A null value becomes an empty string, so the first change event never has a null old
	    	// value.
	    	this.value = new String("");
	    }
	    else
	    {
			this.value = value;
	    }
	    
	    callbackList = new ArrayList();
	    
	} // constructor()
	
	// Register a listener for a property change callback
	// Assume that they are registering for the "value" property
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		addPropertyChangeListener(VALUE_PROPERTY, listener);
	}
	
	// Register a listener for a property change callback
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		int index;
		
		// Only the "value" property is supported; a request for any other name is ignored without
		// an error.
		if (propertyName.equals(VALUE_PROPERTY))
		{
			index = callbackList.indexOf(listener);
			// A listener already in the list is not added twice, so each listener fires at most
			// once per change.
			if (index == -1)
			{
				callbackList.add(listener);					
			}
		}
	}	
	
	// Unregister a listener for a property change callback
	// Assume that they are unregistering for the "value" property
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		removePropertyChangeListener(VALUE_PROPERTY, listener);
	}
	
	// Unregister a listener for a property change callback
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		int index;
		
		// Names other than "value" are ignored, and removing a listener that was never added does
		// nothing.
		if (propertyName.equals(VALUE_PROPERTY))
		{			
			index = callbackList.indexOf(listener);
			if (index != -1)
			{
				callbackList.remove(index);
			}
		}
	}
	
	// Unregister all known listeners
	public synchronized void removeAllPropertyChangeListeners()
	{
		removeAllPropertyChangeListeners(VALUE_PROPERTY);
	}	
	
	// Unregister all known listeners for a property
	public synchronized void removeAllPropertyChangeListeners(String propertyName)
	{
		if (propertyName.equals(VALUE_PROPERTY))
		{
			// The list is replaced rather than cleared, so a copy taken by a running notify is not
			// affected.
			callbackList = new ArrayList();
		}
	}

	// Run through all our callbacks and pass them the event.
	// Each listener is called on its own thread, and each thread sleeps
	// for an interval based on the listener's order in the list before
	// firing.
	public void notifyValueListeners(PropertyChangeEvent event)
	{
		final String METHOD = "notifyValueListeners";
		
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " RapidMark " + name + " entered.");
		
		ArrayList cbList = null;
		
		// Get a copy of the callback list
		synchronized(callbackList)
		{
			// The copy is taken under a lock on the list object, but the add and remove methods
			// lock this object instead; replacing the list also changes the lock used here.
			cbList = new ArrayList(callbackList);
		} // sync
		
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " RapidMark " 
		                 + name 
		                 + " has " +
		                 cbList.size() +
		                 " listeners");
		// Run through our list of callback objects and call their
		// propertyChange() methods and pass the event we got.
		
		// Index that we will use to sequentially spawn off the callbacks
		Iterator it = cbList.iterator();
		PropertyChangeListener listener;
		int i = 0;
		while (it.hasNext())
		{
		    listener = (PropertyChangeListener)it.next();
		    
	        // The loop index sets both the thread name and the delay, so the order of registration
	        // sets the order of firing.
	        PropertyChangeThread pclThread = new PropertyChangeThread(listener, event, i);
			WBEMDebug.trace3(CLASSNAME + "." + METHOD + " RapidMark " 
			                 + name 
			                 + " starting thread " +
			                 i);
							 
			Thread callbackThread;
	        callbackThread = new Thread(pclThread, "PropertyChangeListener " + i);
	        // Threads are started and never joined; this method returns while the delayed
	        // listeners are still waiting.
	        callbackThread.start();
	        i++;
		} // while
		
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " RapidMark " 
			                 + name 
			                 + " done.");
	} // notifyValueListeners
	
	// Build a semi-unique string to help in debug operations
	public synchronized String toDebugString()
	{
		StringBuffer work = new StringBuffer("DspRapidMark <" + name + "> has a value of <" + value + "> and has <" + callbackList.size() + "> callbacks:\n");
		
		// The loop walks a copy, so the shown list matches a single snapshot.
		ArrayList cbList = new ArrayList(callbackList);
		Iterator it = cbList.iterator();
		PropertyChangeListener listener;
		while (it.hasNext())
		{
			listener = (PropertyChangeListener)it.next();			
			work.append("\t" + listener.toString() + "\n");
		}
		return (work.toString());
	}
	
	// Simple testing function
	public static void main(String[] argv) throws Exception
	{
		final PropertyChangeListener propertyChangeListener1 = new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				DspRapidMark rm = (DspRapidMark)e.getSource();
				System.out.println("\n\tpropertyChangeListener1 got a PropertyChangeEvent from " + rm.getName());
				System.out.println("\t\tOld value:  " + e.getOldValue());
				System.out.println("\t\tNew value:  " + e.getNewValue());
			}
			
			public String toString()
			{
				return ("propertyChangeListener1");
			}
		};
		
		final PropertyChangeListener propertyChangeListener2 = new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				DspRapidMark rm = (DspRapidMark)e.getSource();
				System.out.println("\n\tpropertyChangeListener2 got a PropertyChangeEvent from " + rm.getName());
				System.out.println("\t\tOld value:  " + e.getOldValue());
				System.out.println("\t\tNew value:  " + e.getNewValue());
			}
			
			public String toString()
			{
				return ("propertyChangeListener2");
			}
		};
		
		final PropertyChangeListener propertyChangeListener3 = new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				DspRapidMark rm = (DspRapidMark)e.getSource();
				System.out.println("\n\tpropertyChangeListener3 got a PropertyChangeEvent from " + rm.getName());
				System.out.println("\t\tOld value:  " + e.getOldValue());
				System.out.println("\t\tNew value:  " + e.getNewValue());
			}
			
			public String toString()
			{
				return ("propertyChangeListener3");
			}
		};
		
		// A small demonstration of the methods above: duplicate add, unknown property names,
		// removal, and delayed, threaded firing.
		DspRapidMark rm1 = new DspRapidMark("rm1", "");
		System.out.println("Created new DspRapidMark:\n" + rm1.toDebugString());
		
		DspRapidMark rm2 = new DspRapidMark("rm2", null);
		System.out.println("Created new DspRapidMark:\n" + rm2.toDebugString());
		
		DspRapidMark rm3 = new DspRapidMark(null, null);
		System.out.println("Created new DspRapidMark:\n" + rm3.toDebugString());
		
		rm1.addPropertyChangeListener(propertyChangeListener1);
		System.out.println("Added PCL1 to rm1:\n" + rm1.toDebugString());
		
		rm1.addPropertyChangeListener(DspRapidMark.VALUE_PROPERTY, propertyChangeListener2);
		System.out.println("Added PCL2 to rm1 for <" + DspRapidMark.VALUE_PROPERTY + "> property :\n" + rm1.toDebugString());
		
		rm1.addPropertyChangeListener("bullshit", propertyChangeListener3);
		System.out.println("Tried to add PCL3 to rm1 for <bullshit> property :\n" + rm1.toDebugString());
		
		rm1.addPropertyChangeListener(propertyChangeListener3);
		System.out.println("Added PCL3 to rm1:\n" + rm1.toDebugString());
		
		rm2.addPropertyChangeListener(propertyChangeListener1);
		System.out.println("Added PCL1 to rm2:\n" + rm2.toDebugString());
		
		rm2.addPropertyChangeListener(propertyChangeListener1);
		System.out.println("Added PCL1 to rm2 again:\n" + rm2.toDebugString());
		
		rm2.addPropertyChangeListener(propertyChangeListener3);
		System.out.println("Added PCL3 to rm2:\n" + rm2.toDebugString());
		
		System.out.println("Updating some values:\n");
		rm1.setValue("new value");
		
		rm2.setValue("another RM changed value");
		
		System.out.println("\nRemoving listeners:\n");		
			
		rm1.removePropertyChangeListener("bullshit", propertyChangeListener3);
		System.out.println("Tried to remove PCL3 from rm1 for <bullshit> property :\n" + rm1.toDebugString());
		
		rm1.removePropertyChangeListener(DspRapidMark.VALUE_PROPERTY, propertyChangeListener2);
		System.out.println("Removed PCL2 from rm1 for <" + DspRapidMark.VALUE_PROPERTY + "> property :\n" + rm1.toDebugString());
		
		rm1.removePropertyChangeListener(propertyChangeListener1);
		System.out.println("Removed PCL1 from rm1:\n" + rm1.toDebugString());
		
		rm2.removeAllPropertyChangeListeners("bullshit");
		System.out.println("Tried to remove all listeners from rm2 for <bullshit> property :\n" + rm2.toDebugString());
		
		rm2.removeAllPropertyChangeListeners();
		System.out.println("Removed all listeners from rm2:\n" + rm2.toDebugString());			
		
		System.out.println("Done!\n\n");
	} // main()
	
} // DspRapidMark
