package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.util.LinkedList;

/**
 * This is the thread for Queuing a list of Actions that will be run.
 * This is a seperate thread to run continuously. It waits until it is
 * notified and then starts the action at the front of the queue.
 */
public class SEActionQueueThread extends Thread {

    private LinkedList items;
	private boolean killed;
	private ConfigContext context;
	private long maxTimeOut;
	private long operation;
    private boolean isNewConnection;

    /**
     * Constructor. Opens a new connection based on the caller's context,
     * falling back to the caller's context on failure.
     */
    public SEActionQueueThread(ConfigContext cfgcontext){
        // Opening a private connection lets queued actions run without sharing the caller's
        // handle; on failure the caller's context is used and isNewConnection stays false, so
        // closeConnection will not close it.
        Trace.constructor(this);
        setName("ActionQueue Thread");
		try {
			context = createNewConnection(cfgcontext);
		} catch (ConfigMgmtException cex) {
			Trace.error(this, "ActionQueueThread",
				"Failed creating new connection. Using callers connection");
			context = cfgcontext;
		}
        items = new LinkedList();
	   	// The thread is started before killed is assigned; run() reads the default false, so the
	   	// later assignment only repeats that value.
	   	start();
		killed = false;
    }

    /**
     * add the SEAction to queue
     */
    public synchronized SEAction enqueue(SEAction element) {
    	Trace.methodBegin(this, "enqueue");
		element.setConfigContext(context);
        items.add(element);
        // The worker is only notified when the queue goes from empty to one item; later items wait
        // until dequeue wakes the thread again.
        if (items.size() == 1) {
            wakeUp();
        }

		return element;
    }

    /**
     * removes a SEAction from the queue.
     */
    public synchronized SEAction dequeue() {
    	Trace.methodBegin(this, "dequeue");
        if (items.size() == 0) {
            return null;
        }

        Object o = items.removeFirst();
        // Waking the worker after removal makes it start the next queued action, since run() only
        // launches front() after wait returns.
        wakeUp();
        return (SEAction)o;
    }

    /**
     * get the SEAction object from the front of the queue without
     * removing it.
     */
    public synchronized SEAction front() {
    	Trace.methodBegin(this, "front");
        if (items.size() == 0) {
            return null;
        }

        return (SEAction)items.getFirst();
    }

    /**
     * return the number of elements in the queue
     */
    public synchronized int size() {
        return items.size();
    }

    /**
     * return whether or not the queue is empty
     */
    public synchronized boolean isEmpty() {
        return items.size() == 0;
    }

    /**
     * delete all entries on the queue
     */
    public synchronized void clear() {
		items.clear();
    }

	public boolean isKilled() {
		return killed;
	}

	public synchronized void kill() {

		// The loop reads items while holding the lock, so the queue cannot change while actions
		// are being marked killed.
		int s = size();
		// set all the SEAction classes kill flag to true.
		for (int i = 0; i < s; i++) {
			SEAction action = (SEAction)items.get(i);
			action.kill();
		}

		killed = true;
		if (items.isEmpty()) {
			notify();
		}
	}

    /**
     * Wakes up this thread and lets it run
     */
    public void wakeUp(){
        Trace.methodBegin (this, "wakeUp");
        synchronized (this) {
			notify();
        }
    }

	public void setConfigContext(ConfigContext context) {
		this.context = context;
	}

	public ConfigContext getConfigContext() {
		return this.context;
	}

    /* Thread's run method. It is constantly running.
	 */
    public void run() {

		Trace.methodBegin(this, "run");
		SEAction action = null;
		// After kill the loop keeps going until the queue drains, so actions already queued still
		// get to run before the connection is closed.
		while (killed == false || !isEmpty()) {
		    action = null;
		    if (!isEmpty()) {
				// front() peeks and does not remove; the action is expected to call dequeue when
				// it finishes, otherwise the same action would be started again on the next
				// wake-up.
				action = front();
				if (action != null) {
					maxTimeOut = action.getMaxTimeOutOperation();
					// Each action runs on its own low-priority thread so this loop can go back to
					// waiting for the next notification.
					Thread t = new Thread(action);
					t.setPriority(Thread.MIN_PRIORITY);
					t.start();
				}
			}

	   	    try {
	   			synchronized(this) {
					Trace.verbose(this, "run",
						"ActionQueue thread waiting....");
					// Any wait ends only through notify or interrupt; an interrupt is logged and
					// the loop simply goes round again.
					if (front() == action && (action != null || !killed)) {
						this.wait();
					}
					if (action != null) {
						maxTimeOut = action.getMaxTimeOutOperation();
					}
					Trace.verbose(this, "run",
						"ActionQueue thread got notified");
	        	}
	    	}  catch (InterruptedException inte) {
				Trace.error(this, "run",
					"InterruptedException for wait(): " + inte.getMessage());
	    	}
		}

		Trace.verbose(this, "run", "Got killed......");
		closeConnection();
    }

	public void closeConnection() {

		// Close our own connection
		if (isNewConnection == true) {
			if (context != null) {
				Trace.verbose(this, "closeConnection",
					"Closing ActionQueueThread connection");
				// Only a connection this thread created is closed; a borrowed caller context is
				// left open and just dropped.
				context.getClient().close();
				isNewConnection = false;
			}
			context = null;
		}
	}

	public long getMaxTimeOut() {
		return maxTimeOut;
	}

	private ConfigContext createNewConnection(ConfigContext context)
		throws ConfigMgmtException {

		Repository rep = Repository.getRepository();
       	ConfigContext n_context = context;

       	// A null caller context produces no new connection and null is returned, so the thread
       	// then runs with a null context.
       	if (context != null) {
           	CIMOMHandleWrapper client =
				ConnectionFactory.createHandleForNamespace(context,
				rep.getNameSpace());
           	n_context = new ConfigContext(client, context);
           	isNewConnection = true;
			Trace.verbose(this, "createNewConnection","New connection created");
       	} else {
			Trace.error(this, "createNewConnection",
				"Callers config context is null");
		}

       	return n_context;
    }
}
