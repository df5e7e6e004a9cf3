package rl.clbroker;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** persistent pausable looping thread which gets WDB data currently transported in Hashtables and passes it
 to JavaBean properties as writemethods for instance. */
public class BeanGateway extends Thread {
    /** r/w property to start/stop processing. */
    protected boolean isPaused = false;
    /** thread keeps looping until end() is called. */
    protected boolean canRun = true;
    /** queue of pending Converters, will be cleared/rebuilt as reqs are made, data turned in. */
    protected Vector queue = new Vector(8, 8);
    /** reference to a MultiBroker subtype. */
    protected MultiBroker broker;
    /** passed from MultiBroker fr gen db. */
    protected RlDatabase rlDatabase;

    /* Construct the underlying thread and save the database reference.*/
    public BeanGateway(MultiBroker broker, RlDatabase rlDatabase) {
		// Naming the thread makes it identifiable in thread dumps; the thread is not started here.
		super("BeanGatewayThread");
		this.rlDatabase = rlDatabase;
		this.broker = broker;
    }

    /** Set the pause state of this gateway.
	Setting the pause state will stop any (WDB) InBound processing until set false again. */
    protected synchronized void setPause(boolean isPaused) {
		// No-op when the state is unchanged, so a redundant unpause does not wake the loop.
		if (isPaused == this.isPaused) return;
		this.isPaused = isPaused;
		if (!isPaused) notify();
    }

    /** Terminate this thread. Sets canRun flag false. */
    protected synchronized void end() {
		// Clearing canRun before interrupting ensures the loop sees the flag once wait() is broken
		// by the interrupt.
		canRun = false;
		interrupt();
    }

    /** wrap the data in a Converter, place it in the queue and notify.*/
    protected synchronized void passGet(Hashtable data, Object initiator) {
		Converter convert = new Converter(initiator, data, rlDatabase, null);
		queue.addElement(convert);
		notify();
    }

    /** wrap the data received in response to a getGroup() call in a Converter, place it in the queue
	and notify.*/
    protected synchronized void passGetGroup(Hashtable data, Object initiator) {
		// The group keys double as the list of groups to convert; a null enumeration in passGet
		// selects plain tag conversion instead.
		Converter convert = new Converter(initiator, data, rlDatabase, data.keys());
		queue.addElement(convert);
		notify();
    }

	// method for converting parms which are expected as String or String[] to instances of String
	// If method == null, an IllegalArgumentException is thrown
	private void convertToString(Object[] params, Method method) {
		if(method == null) {
			throw new IllegalArgumentException("Method cannot be null");
		}
		Class[] types = method.getParameterTypes();
		for(int i=0; i<params.length; i++ ) {
			// The String class is resolved once on first use and cached in the static field; later
			// calls reuse it.
			if(types[i].equals(BeanGateway.stringClass == null ? BeanGateway.stringClass = BeanGateway.classForName("java.lang.String") : BeanGateway.stringClass )) {
				if(!(params[i] instanceof String)) {
					params[i] = params[i].toString();
				}
			}
			// An Object[] parameter is replaced by a new String[] holding each element's toString(),
			// which throws NullPointerException on a null element.
			if(types[i].equals(BeanGateway.stringArrayClass == null ? BeanGateway.stringArrayClass = BeanGateway.classForName("[Ljava.lang.String;") : BeanGateway.stringArrayClass )) {
				if(!(params[i] instanceof String[])) {
					Object[] src = (Object[]) params[i];
					String[] dst = new String[src.length];
					for(int j=0; j<src.length; j++ ) {
						dst[j] = src[j].toString();
					}
					params[i] = dst;
				}
			}
		}
	}

    /** process all the waiting Converters in the queue. Wait on fresh data when done the backlog.
		The queue contents are taken in one operation while the queue is synchronized, then each Converter
		turns its data into Java objects, which are passed through java reflection to the set methods of
		the bound JavaBean properties.
    */
    public void run() {
		Vector vector;
		Converter data;
		while(canRun) {
			try {
				// skip to next task; if start/stop satus has given the thumbs-up, and there is
				// material in the queue; if not, queue falls back in to a wait()
				synchronized(this) {
					// The loop re-checks after every wake-up, since notify() may fire for either
					// unpausing or new data.
					if(isPaused || queue.isEmpty()) {
						while(isPaused || queue.isEmpty()) {
							wait();
						}
					}
				}
			} catch(SecurityException e) {
				MultiBroker.exHandler.receiveBrowserExceptions(ExceptionInterface.CRITICAL, e);
			} catch(InterruptedException e) {
				// After an interrupt the code falls through to drain whatever is queued, then
				// re-tests canRun.
				if (canRun)
					MultiBroker.exHandler.receiveThreadExceptions(ExceptionInterface.NORMAL, e);
			}
			// having ended that wait, grab what's in the queue in one operation
			// and clear the queue immediately so that subsequent data requests can be enqueued.
			synchronized(queue) {
				vector = (Vector) queue.clone();
				queue.removeAllElements();
			}
			// having got data, pass these to JavaBean properties
			while(!vector.isEmpty()) {
				data = (Converter) vector.firstElement();
				vector.removeElementAt(0);
				try {
					Hashtable hash = data.convertToJava();
					Enumeration e = hash.keys();
		
                    // for each tagID key
                    while(e.hasMoreElements()) {
						TagID  tagID = (TagID) e.nextElement();
						Object[][] params = (Object[][]) hash.get(tagID);
		
						Hashtable initPropMap = (Hashtable) rlDatabase.bindMap.get(tagID);
						if(initPropMap == null) {
							MultiBroker.exHandler.receiveUserClassesExceptions(ExceptionInterface.MINOR, new IllegalArgumentException(tagID + " not found in database"));
						} else {
							// A tag bound to other initiators but not this one yields null here,
							// and size() then throws into the MINOR handler below.
							Vector beanProps = (Vector) initPropMap.get(data.initiator);
							try {
								// Go over all the properties that need to be updated for this tag
								for(int i=0; i<beanProps.size(); i++) {
									RlBeanProperty beanProp = (RlBeanProperty) beanProps.elementAt(i);
									try {
										// Each row of params is one full argument list, so the setter
										// is invoked once per row, in order.
										for(int j=0; j<params.length; j++) {
											if(beanProp.setMethod != null) {
												// Detect if the method expects instances of String and if a subclass of
												// of String is passed instead
												convertToString(params[j], beanProp.setMethod);
												beanProp.setMethod.invoke(beanProp.bean, params[j]);
											}
										}
									} catch(Exception ex) {
										MultiBroker.exHandler.receiveUserClassesExceptions(ExceptionInterface.MINOR, ex);
									}
								}
							} catch(Exception ex) {
								MultiBroker.exHandler.receiveUserClassesExceptions(ExceptionInterface.MINOR, ex);
							}
						}
                    }
				} catch(Exception exp) {
					// One failing Converter is reported and skipped; the remaining batch still
					// runs.
					MultiBroker.exHandler.receiveUserClassesExceptions(ExceptionInterface.MAJOR, exp);
				}
			}
		}
    }

    // Lazily resolved classes used for the parameter type checks.
	static Class stringClass;
	static Class stringArrayClass;
    static Class classForName(String className) {
	try{
	    return Class.forName(className);
	} catch(ClassNotFoundException cause){
	    throw new NoClassDefFoundError(cause.getMessage());
	}
    }

}
