package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Named value holder whose listeners are each run on their own thread when the value changes.
 */
public class DspRapidMark {

    /**
     * Runs one listener for one event after a delay that grows with the listener's position in the
     * list.
     */
    private class PropertyChangeThread implements Runnable {

        private static final String CLASSNAME = "DspRapidMark.PropertyChangeThread";
        private static final int SLEEP_INCREMENT = 1;
	private static final int MILLI_SECS = 1000;
        PropertyChangeListener listener;
        PropertyChangeEvent event;
        int listenerNumber = 0;

        /**
         * Create a PropertyChangeEvent processing thread.
         */
        PropertyChangeThread(PropertyChangeListener listener, PropertyChangeEvent event,
				     int listenerNumber) {
		final String METHOD = "Constructor";
		Trace.info(this, METHOD, " Created thread "+listenerNumber);
		this.listener = listener;
		this.event = event;
		this.listenerNumber = listenerNumber;
        }

        /**
         * Start this thread. Waits for a number of seconds corresponding
         * to the listener number of this thread. Then runs the listener.
         */
	public void run() {
	    final String METHOD = "run";
	    Trace.info(this, METHOD, " RapidMark "+DspRapidMark.this.name+" listener "+
		       listenerNumber+" Begin ");
	    // Delay grows by one second per position: listener 0 runs at once, listener 3 waits 3000
	    // ms. The order is only encouraged by timing, not enforced.
	    int sleepInterval = listenerNumber*SLEEP_INCREMENT*MILLI_SECS;

            /*
             * Sleep the number of seconds corresponding to this thread's listener number.
             * This will help ensure that the listeners are run in order, even
             * though their threads start nearly at the same time.
             */
            try {
                Trace.info(this, METHOD, " RapidMark "+DspRapidMark.this.name+
                    " listener "+listenerNumber+" Sleeping for "+sleepInterval/MILLI_SECS+
                    " seconds before running" );

                Thread.sleep( sleepInterval );
            } catch (InterruptedException e) {
                Trace.info(this, METHOD, " RapidMark "+DspRapidMark.this.name+
                    " listener "+listenerNumber+" Received InterruptedException - running" );
            }

            // At this point we either got in interrupt, or the sleep completed.
            try {
                Trace.info(this, METHOD, " RapidMark "+DspRapidMark.this.name+
                    " listener "+listenerNumber+" firing listener " );

                listener.propertyChange( event );
            } catch (Exception e) {
                Trace.info(this, " RapidMark "+DspRapidMark.this.name+
                    " listener "+listenerNumber+" took an exception:", e );
            }
		
		
        }

    }


    private static String CLASSNAME = "DspRapidMark";

    public static final String VALUE_PROPERTY = "value";

    private String name;
    private String value;

    private List callbackList;

    private static final String sccs_id = "@(#)DspRapidMark.java    1.6    04/11/23     XYZ";

    
    /**
     * Gets the <code>name</code> property.
     *
     * @returns String The name.
     */
    public synchronized String getName() {
        return name;
    }


    /**
     * Sets a new value for this DspRapidMark.
     * Notifies all listeners who have registered for the <code>value</code>
     * property of this object.
     *
     * @param newValue String for the new value
     */
    public synchronized void setValue(String newValue) {
        // The event is built before the field changes so the old value is kept in it.
        PropertyChangeEvent event =
            new PropertyChangeEvent(this, VALUE_PROPERTY, value, newValue);

        value = newValue;
        // Called while holding this object's lock, but listeners run later on their own threads.
        notifyValueListeners(event);
    }


    /**
     * Gets the current value for this Rapid Mark.
     *
     * @returns String the value.
     */
    public synchronized String getValue() {
        return value;
    }


    /**
     * Create a DspRapidMark with the given name and value
     *
     * @param name the name of this DspRapidMark
     * @param value the value of this DspRapidMark
     */
    public DspRapidMark(String name, String value) {
        // Null name and value are replaced by defaults, so neither field is ever null after
        // construction.
        if (name == null) {
            this.name = new String("noName");
        } else {
            this.name = name;
        }

        if (value == null) {
            this.value = new String("");
        } else {
            this.value = value;
        }

        callbackList = new ArrayList();
    }


    /**
     * Adds a listener to be called when the value property changes.
     *
     * @param listener The listener for this property.
     */
    public synchronized void addPropertyChangeListener(
                                            PropertyChangeListener listener) {

        addPropertyChangeListener(VALUE_PROPERTY, listener);

    }


    /**
     * Add a listener to be called for the given property.
     *
     * @param property the property to register for. Must be VALUE_PROPERTY.
     * @param listener the listener to add
     */
    public synchronized void addPropertyChangeListener(String property,
                                            PropertyChangeListener listener) {
        // Any property other than VALUE_PROPERTY is ignored; a null property throws
        // NullPointerException.
        if (property.equals(VALUE_PROPERTY)) {
            int index = callbackList.indexOf(listener);

            // Duplicates are ignored, so each listener is run at most once per change.
            if (index == -1) {
                callbackList.add(listener);
            }
        }
    }


    /**
     * Remove the listener for the value property.
     *
     * @param listener the listener to remove
     */
    public synchronized void removePropertyChangeListener(
                                                PropertyChangeListener listener) {

        removePropertyChangeListener(VALUE_PROPERTY, listener);

    }


    /**
     * Remove the listener for the given property.
     *
     * @param property the property to remove. Must be VALUE_PROPERTY.
     * @param listener the listener to remove
     */
    public synchronized void removePropertyChangeListener(String property,
                                                PropertyChangeListener listener){
        if (property.equals(VALUE_PROPERTY)) {
            int index = callbackList.indexOf(listener);

            if (index != -1) {
                callbackList.remove(index);
            }
        }
    }


    /**
     * Remove all listeners for the value property.
     *
     */
    public synchronized void removeAllPropertyChangeListeners ()  {
        removeAllPropertyChangeListeners(VALUE_PROPERTY);

    }


    /**
     * Remove all listeners for the given property.
     *
     * @param property the property to remove. Must be VALUE_PROPERTY.
     */
    public synchronized void removeAllPropertyChangeListeners (String property)  {
        if (property.equals(VALUE_PROPERTY)) {
            // A new list replaces the old one, so a copy already taken for notification is
            // unaffected.
            callbackList = new ArrayList();
        }

    }


    /**
     * Notify the callback listeners that the value has changed.
     *
     * @param event the PropertyChangeEvent to fire
     */
    public void notifyValueListeners(PropertyChangeEvent event) {
	final String METHOD = "notifyValueListeners";
        Trace.info(this, METHOD, " RapidMark "+name+" entered.");
        ArrayList cbList = null;

	// Lock the array while we make the local copy
	synchronized (callbackList) {
	    // Threads work from this snapshot, so listeners added or removed later do not affect the
	    // change in progress.
	    cbList = new ArrayList(callbackList);
	}
	
	Trace.info(this, METHOD, " RapidMark "+name+
		   " has "+cbList.size()+" listeners");

        // Start a thread for each listener.
        // Each thread waits according to its listener number, so they run in order.
        Iterator it = cbList.iterator();
	int i = 0;
	while (it.hasNext()) {
	    PropertyChangeListener listener = (PropertyChangeListener) it.next();
	    PropertyChangeThread pclThread = new PropertyChangeThread(listener, event, i);
	    Trace.info(this, METHOD, " RapidMark "+name+
		       " starting thread "+i);
	    // One thread per listener; the index fixes each thread's delay.
	    new Thread(pclThread, "PropertyChangeListener "+i).start();
	    i++;
	}
	Trace.info(this, METHOD, " RapidMark "+name+" done.");
    }


    /**
     * Get a string to print for the trace buffer.
     *
     * @return a String suitable for printing to the trace buffer.
     */
    public synchronized String toDebugString() {

        StringBuffer work = new StringBuffer("DspRapidMark <" + name +
                                             "> has a value of <" + value +
                                             "> and has <" + callbackList.size() +
                                             "> callbacks:\n");

        // Iterates a copy of the list, taken under the same lock as the listener changes.
        ArrayList cbList = new ArrayList(callbackList);

        Iterator it = cbList.iterator();
        while (it.hasNext()) {
            PropertyChangeListener listener = (PropertyChangeListener) it.next();
            work.append("\t" + listener.toString() + "\n");
        }

        return work.toString();
    }


    /**
     * Convenience method. Gets the listeners for this object.
     * Should only be used for testing or debug.
     * @returns PropertyChangeListener[] an array containing the listeners
     * for this instance
     */
    public synchronized PropertyChangeListener[] getListeners() {
        // The result's length always matches the number of registered listeners.
        PropertyChangeListener pcl[] = {};

        return (PropertyChangeListener[]) callbackList.toArray(pcl);
    }


    /**
     * Exercises registration, duplicate adds, unknown property names and removal, and prints the
     * state after each step.
     */
    public static void main(String argv[]) throws Exception {

        class SimplePropertyChangeListener implements PropertyChangeListener {

            SimplePropertyChangeListener ()  {
            }

            public void propertyChange( PropertyChangeEvent e ) {
                DspRapidMark rm = (DspRapidMark)e.getSource();
                System.out.println("\n\tpropertyChangeListener1 got a PropertyChangeEvent from " +
                    rm.getName());
                System.out.println("\t\tOld value:  " + e.getOldValue());
                System.out.println("\t\tNew value:  " + e.getNewValue());
            }

            public String toString() {
                return "propertyChangeListener1";
            }
        }

        DspRapidMark rm1 = null;
        DspRapidMark rm2 = null;
        DspRapidMark rm3 = null;

        SimplePropertyChangeListener propertyChangeListener1 =
                new SimplePropertyChangeListener ();

        PropertyChangeListener propertyChangeListener2 =
                new PropertyChangeListener() {

                    public void propertyChange( PropertyChangeEvent e ) {
                        DspRapidMark rm = (DspRapidMark)e.getSource();
                        System.out.println("\n\tpropertyChangeListener2 got a PropertyChangeEvent from " +
                                rm.getName());
                        System.out.println("\t\tOld value:  " + e.getOldValue());
                        System.out.println("\t\tNew value:  " + e.getNewValue());
                    }

                    public String toString() {
                        return "propertyChangeListener2";
                    }
                };

        PropertyChangeListener propertyChangeListener3 =
                new PropertyChangeListener() {

                    public void propertyChange( PropertyChangeEvent e ) {
                        DspRapidMark rm = (DspRapidMark)e.getSource();
                        System.out.println("\n\tpropertyChangeListener3 got a PropertyChangeEvent from " +
                                rm.getName());
                        System.out.println("\t\tOld value:  " + e.getOldValue());
                        System.out.println("\t\tNew value:  " + e.getNewValue());
                    }

                    public String toString() {
                        return "propertyChangeListener3";
                    }
                };

        rm1 = new DspRapidMark("rm1","");
        System.out.println("Created new DspRapidMark:\n" +
                                rm1.toDebugString());
        rm2 = new DspRapidMark("rm2",null);
        System.out.println("Created new DspRapidMark:\n" +
                                rm2.toDebugString());
        rm3 = new DspRapidMark(null, null);
        System.out.println("Created new DspRapidMark:\n" +
                                rm3.toDebugString());

        rm1.addPropertyChangeListener(propertyChangeListener1);
        System.out.println("Added PCL1 to rm1:\n" + rm1.toDebugString());

        rm1.addPropertyChangeListener(VALUE_PROPERTY, propertyChangeListener2);
        System.out.println("Added PCL2 to rm1 for <" + VALUE_PROPERTY +
                            "> property :\n" +
                            rm1.toDebugString());

        rm1.addPropertyChangeListener("bullshit", propertyChangeListener3);
        System.out.println("Tried to add PCL3 to rm1 for <bullshit>" +
                            " property :\n" +
                            rm1.toDebugString());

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
        System.out.println("Tried to remove PCL3 from rm1 for <bullshit>" +
                            " property :\n" +
                            rm1.toDebugString());

        rm1.removePropertyChangeListener(VALUE_PROPERTY, propertyChangeListener2);
        System.out.println("Removed PCL2 from rm1 for <" + VALUE_PROPERTY +
                            "> property :\n" +
                            rm1.toDebugString());

        rm1.removePropertyChangeListener(propertyChangeListener1);
        System.out.println("Removed PCL1 from rm1:\n" + rm1.toDebugString());

        rm2.removeAllPropertyChangeListeners("bullshit");
        System.out.println("Tried to remove all listeners from rm2 for <bullshit>" +
                            " property :\n" +
                            rm2.toDebugString());

        rm2.removeAllPropertyChangeListeners();
        System.out.println("Removed all listeners from rm2:\n" + rm2.toDebugString());

        System.out.println("Done!\n\n");

    }

}
