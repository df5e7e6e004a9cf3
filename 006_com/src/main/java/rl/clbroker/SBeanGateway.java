/*
 * Runs a worker thread that delivers incoming data to bound bean properties. Producers queue
 * SConverter jobs through passGet or passGetGroup and wake the thread. run snapshots the queue
 * under the lock and converts each job into TagID-to-argument rows. For the job's initiator it
 * looks up the bound properties in RlSDatabase.bindMap and invokes each setter by reflection,
 * turning arguments into strings where the setter needs them. After each batch, callers queued by
 * the three-argument passGet get requestDone; failures go to Broker.exHandler instead of stopping
 * the loop.
 */
package rl.clbroker;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SBeanGateway
    extends Thread
{
    /**
     * Read and written only under this object's lock.
     */
    protected boolean isPaused = false;
    protected boolean canRun = true;
    /**
     * Pending SConverter jobs; componentQueue holds the PacketComponents whose callers are told
     * once the current batch is done.
     */
    protected Vector queue = new Vector(8,8);
    protected Vector componentQueue = new Vector();

    public SBeanGateway()
    {
        super("SBeanGatewayThread");
    }

    /**
     * Only unpausing wakes the thread; a pause takes effect the next time run checks its wait
     * condition, so a batch already in progress finishes first.
     */
    protected synchronized void setPause(boolean isPaused) {
        if (isPaused == this.isPaused)
            return;
        this.isPaused = isPaused;
        if (!isPaused)
            notify();
    }

    /**
     * The interrupt breaks a pending wait, and the resulting InterruptedException goes unreported
     * because canRun is already false.
     */
    protected synchronized void end() {
        canRun = false;
        interrupt();
    }

    protected synchronized void passGet(Hashtable data,Object initiator) {
        SConverter convert = new SConverter(initiator,data,null);
        queue.addElement(convert);
        notify();
    }
    /**
     * The component is queued apart from the job, so its caller is notified after the whole batch
     * holding this job, not right after the job.
     */
    protected synchronized void passGet(Hashtable data,Object initiator,PacketComponents component) {
        SConverter convert = new SConverter(initiator,data,null);
        queue.addElement(convert);
        System.out.println("passGet");
        componentQueue.addElement(component);
        notify();
    }


    /**
     * Unlike passGet, the converter also receives the table's keys.
     */
    protected synchronized void passGetGroup(Hashtable data,Object initiator) {
        SConverter convert = new SConverter(initiator,data,data.keys());
        queue.addElement(convert);
        notify();
    }


    /**
     * Rewrites params in place to fit the setter. A non-String argument for a String parameter
     * becomes its toString(); a non-String[] array for a String[] parameter has each element
     * converted, then is copied into a new String[]. Example: Integer[] {1, 2} becomes String[]
     * {"1", "2"}. A null argument in either case throws NullPointerException, which run catches
     * per property.
     */
    private void convertToString(Object[] params, Method method) {
        if (method == null)
            throw new IllegalArgumentException("Method cannot be null");

        Class[] types = method.getParameterTypes();
        for (int i = 0; i < params.length; i++) {
            // The String and String[] Class objects are looked up on first use and cached in
            // static fields.
            if (types[i].equals(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass) &&
                !(params[i] instanceof String))
                params[i] = params[i].toString();
            if (types[i].equals(stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass) &&
                !(params[i] instanceof String[])) {
                for (int j = 0; j < ((Object[])params[i]).length; j++)
                    ((Object[])params[i])[j] = ((Object[])params[i])[j].toString();
                Object[] src = (Object[])params[i];
                params[i] = new String[src.length];
                System.arraycopy(src, 0, params[i], 0, src.length);
            }
        }
    }

    public void run() {
        while (canRun) {
            try {
                synchronized(this) {
                    // The inner loop makes a wakeup that finds the thread still paused, or the
                    // queue still empty, wait again.
                    if (isPaused || queue.isEmpty())
                        while (isPaused || queue.isEmpty())
                            wait();
                }
            } catch (SecurityException e) {
                Broker.exHandler.receiveBrowserExceptions(3,e);
            } catch (InterruptedException e) {
                if (canRun)
                    Broker.exHandler.receiveThreadExceptions(0,e);
            }

            Vector tempQueue;
            Vector tempComponentQueue;
            // Both queues are copied and cleared under the lock, so the setters run without
            // holding it and producers can keep queuing meanwhile.
            synchronized (this) {
                tempQueue = (Vector)queue.clone();
                queue.removeAllElements();
                tempComponentQueue = (Vector)componentQueue.clone();
                componentQueue.removeAllElements();
            }

            while (!tempQueue.isEmpty()) {
                SConverter data = (SConverter)tempQueue.firstElement();
                tempQueue.removeElementAt(0);
                try {
                Hashtable hash = data.convertToJava();
                Enumeration e = hash.keys();
                while(e.hasMoreElements()) {
                TagID tagID = (TagID)e.nextElement();
                Object[][] params = (Object[][])hash.get(tagID);
                Hashtable initPropMap = (Hashtable)RlSDatabase.bindMap.get(tagID);
                // A tag with no bindings is reported and skipped, and the job's other tags still
                // go through.
                if (initPropMap == null) {
                    Broker.exHandler.receiveUserClassesExceptions(1,new IllegalArgumentException(tagID+" not found in database"));
                    continue;
                }

                // With no entry for this initiator, beanProps is null; the exception that follows
                // is caught just below, and the rest of this tag is skipped.
                Vector beanProps = (Vector)initPropMap.get(data.initiator);
                try {
                    for (int i = 0; i < beanProps.size(); i++) {
                        RlBeanProperty beanProp = (RlBeanProperty)beanProps.elementAt(i);
                        // Each params row becomes one setter call on every bean property bound for
                        // this initiator; a failing setter does not skip the other properties.
                        try {
                        for (int j = 0; j < params.length; j++) {
                            convertToString(params[j], beanProp.setMethod);
                            beanProp.setMethod.invoke(beanProp.bean, params[j]);
                        }
                        } catch (Exception ex) {
                            Broker.exHandler.receiveUserClassesExceptions(1,ex);
                        }
                    }
                } catch (Exception ex) {
                    Broker.exHandler.receiveUserClassesExceptions(1,ex);
                }

                }
                } catch (Exception exp) {
                    // A failed conversion drops the whole job, and later jobs in the batch still
                    // run.
                    Broker.exHandler.receiveUserClassesExceptions(2,exp);
                }
            }

            // notify the callers of the completed requests
            while (!tempComponentQueue.isEmpty()) {
                PacketComponents component = (PacketComponents)tempComponentQueue.firstElement();
                requestComplete reqCom = component.caller;
                int error = component.error;
                tempComponentQueue.removeElementAt(0);
                // A component without a caller is simply dropped.
                if (reqCom != null){
                    reqCom.requestDone(error);
                }
            }
        }
    }

    static Class stringClass;
    static Class stringArrayClass;

    /**
     * A missing class becomes NoClassDefFoundError, an Error, which the Exception handlers in run
     * do not catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }



}
