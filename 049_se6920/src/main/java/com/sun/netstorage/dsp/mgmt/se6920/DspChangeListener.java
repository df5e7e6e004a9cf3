package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rl.clbroker.Broker;
import rl.clbroker.ExceptionObserver;
import rl.clbroker.ExceptionOccurence;
import rl.clbroker.RlBeanProperty;
import rl.clbroker.RlUtil;

/**
 * This class is used to manage 'rapid marks' for the DSP.
 * A RapidMark is a name given to values and methods in the DSP.
 * (See the class RapidMark for details on that object)
 * <p>
 * This calls sets up a listener for rapid mark notification (RMN).
 * Consumers of this object register 'callbacks' in the form of
 * catcher methods that are implemented in classes derived from
 * the DspRapidMark base class that is a wrapper for the actual
 * value.
 * <p>
 * The DspRapidMark will execute the registered callbacks when the value
 * of the RM changes.
 * Note, the RM base class is NOT responsible for restricting update
 * frequency to the callbacks, it is up to the application code to
 * do this by throttling the processing.
 *
 */
public class DspChangeListener extends Thread implements ExceptionObserver
{
    // Contants
    private static final String CLASSNAME = "DspChangeListener";
    /**
     * Default value for port to register with broker for rapidMark notifications is {@value}.
     */
    public static final int    DEFAULT_CHANGE_LISTENER_PORT  = 3002;
    private static final String DEFAULT_USERID  = "root";
    private static final String DEFAULT_PASSWORD = "CHANGE_ME";
    public static final int RUN_FOREVER = -1;

    // Values for use during exception handling
    private static int exceptionCounter = 0;    
    private ArrayObject dsp = null;


    // Values for communication
    private String host;
    private int port = DEFAULT_CHANGE_LISTENER_PORT;
    private String userid;
    private String password;

    private int maxPacketSize = 4096;  // Default max packet size
    private boolean useTcp  = true;
    private boolean brokerStarted = false;

    /**
     * Listeners registered for all rapidMarks.
     */
    private java.util.List   universalListeners = new ArrayList();  // For all values

    // Accessors for the above
    protected String  getHost()                         { return host;}
    protected int     getPort()                         { return port;}
    protected String  getUserid()                       { return userid;}
    protected String  getPassword()                     { return password;}
    protected int     getMaxPacketSize()                { return maxPacketSize;}
    protected boolean getUseTcp()                       { return useTcp;}
    protected boolean isBrokerStarted()                 { return brokerStarted; }
    protected void    setBrokerStarted(boolean bsf)     { brokerStarted = bsf; }






    // Misc
    private int     runTimer = 0;
    public int getRunTimer() {return runTimer;}
    public void setRunTimer(int runTimerValue) {runTimer = runTimerValue;}
    private boolean runDebug = false;
    public boolean getRunDebug() {return runDebug;}
    public void setRunDebug(boolean value) {runDebug = value;}


    /**
     * Avenue for accessing frame and container when
     * using graphics mechanism.
     */
    private JFrame         frame;
    JPanel contents;
    private boolean         usingVisuals = false;

    private static final String sccs_id = " * @(#)DspChangeListener.java    1.15    05/04/14     SMI";

    protected JFrame getFrame() {return frame;}
    protected JPanel getContents() {return contents;}
    protected boolean getUsingVisuals() {return usingVisuals;}

    // -----------------------------------------
    // - Constructors
    // -----------------------------------------

    /**
     * Constructor that sets up tracing, the optional display and
     * the communications with the broker.
     *
     * @param host - host running the March Hare IMI (integrated management interface)
     * @param port - Port to register for with broker for rapidMark notification. Defaults to 3002.
     * @param useVisuals - boolean set to true if defining a graphical output mechanism.
     * @throws UnknownHostException
     */
    public DspChangeListener(String host, int port, String userid, String password, boolean useVisuals)
       throws java.net.UnknownHostException
    {
        this.host    = host;
        this.port    = port;
        this.userid  = new String(userid);
        this.password= new String(password);
        usingVisuals = useVisuals;

        // Set up RL tracing before starting the communications
        // with the RL Broker.
        RlUtil.setTraceLevel(4);
        RlUtil.setTraceStream(2);

        // Broker keep-alive messages are traced only when this class logs above level 3.
        int traceLevel = Trace.getLoggingLevel(this.getClass());
        if (traceLevel > 3) {
            RlUtil.setIgnoreKeepAliveMsgs(false);
        } else {
            RlUtil.setIgnoreKeepAliveMsgs(true);
        }
       
        if (usingVisuals)
        {
            frame = new JFrame("DspChangeListener");
            //Display the window.
            contents = new JPanel();
            contents.setBorder(BorderFactory.createEmptyBorder(30, 30, 10, 30));
            contents.setLayout(new GridLayout(0, 1));
            frame.getContentPane().add(contents);
            frame.pack();
            frame.setVisible(usingVisuals);
            // The frame is packed, then resized to 300 by 200 once it is shown.
            frame.setSize(new Dimension(300, 200));
            frame.setVisible(true);
        }

        // Communications start last, after the optional frame exists, because
        // initializeCommunications hands that frame to the broker as its display.
        initializeCommunications();
    }

    /**
     * Constructor specifying the username and passwrd to use when
     * logging in to the DSP's Rapidmark port.
     *
     * @param host - host running the March Hare IMI (integrated management interface)
     * @param port - Port to register for with broker for rapidMark notification. Defaults to 3002.
     * @throws UnknownHostException
     */
    public DspChangeListener(String host, int port, String userid, String password)
       throws java.net.UnknownHostException
    {
        this(host,port,userid,password,false);
    }

    /**
     * Constructor specifying a port number but no userid/password. This
     * will cause the DEFAULT_USERID and DEFAULT_PASSWORD members to be used.
     *
     * @param host - host running the March Hare IMI (integrated management interface)
     * @param port - Port to register for with broker for rapidMark notification. Defaults to 3002.
     * @throws UnknownHostException
     */
    public DspChangeListener(String host, int port)
       throws java.net.UnknownHostException
    {
        this(host,port,DEFAULT_USERID,DEFAULT_PASSWORD);
    }

    /**
     * Constructor that defaults the port to DEFAULT_CHANGE_LISTENER_PORT,
     * the userid to DEFAULT_USERID, and the password to DEFAULT_PASSWORD.
     *
     * @param host - host running the March Hare IMI (integrated management interface)
     * @throws UnknownHostException
     */
    public DspChangeListener(String host)
    throws java.net.UnknownHostException
    {
        this(host,DEFAULT_CHANGE_LISTENER_PORT);
    }

    /**
     * Constructor that takes an Array object instead of specific values.
     * 
     * @param dsp ArrayObject instance representing the DSP.
     * @param useVisuals set to true if we are doing graphical stuff (e.g. called from DspGUI).
     * @throws UnknownHostException 
     */
    public DspChangeListener(ArrayObject dsp, boolean useVisuals)
    throws java.net.UnknownHostException
    {
        // The other constructor runs initializeCommunications before dsp is assigned, so a broker
        // exception raised during start-up finds dsp null and takes the standalone restart path.
        this(dsp.getHost(),dsp.getListenerPort(),dsp.getUser(),dsp.getPassword(), useVisuals);
        this.dsp = dsp;
    }


    /**
     * Linear scan by name over monitoredRms; returns the first match or null, so names are
     * expected to be unique in the list, which addPropertyChangeListener keeps by only adding a
     * new DspRapidMark when this lookup finds none.
     */
    private synchronized DspRapidMark findMonitoredRapidMark (String rapidMarkName)
    {
        DspRapidMark foundRM = null;
        DspRapidMark rm = null;
        java.util.Iterator iter = monitoredRms.iterator();
        while(iter.hasNext())
        {
            rm = (DspRapidMark)iter.next();
            if (rm.getName().equals(rapidMarkName))
            {
                foundRM = rm;
                break;
            }
        }

        return foundRM;
    }

    /**
     * List of rapidMarks we are monitoring.
     * Used internally by broker to delivery
     * notifications
     */
    private java.util.List   monitoredRms = new ArrayList();


    /**
     * Add a listener object with a catcher method callback to be notified when the
     * RapidMark changes in the DSP.
     * <p>
     * If we pass in null for the rapidMark name, we are associating the listener reference with the
     * list of 'global' listeners and are performing the add action on all RMs.
     * If the RM name is null, we assume we are adding the listener
     * to the 'global' list and add it to callbacks for all RMs.
     *
     * @param listener - the listener to be registered.
     * @param rapidMark - a name that is used to represent a variable or data structure in the DSP.
     */
    public synchronized void  addPropertyChangeListener (PropertyChangeListener listener, String rapidMark)
    {

        if (listener == null)
        {
            return;
        }

        //If we have specified a rapidMark, register the callback with the
        // given RM. Also, register the callback with any global listeners.
        if (rapidMark != null)
        {
            // See if this is already monitored,
            // if so, add the callback,
            // if not, take care of that.
            DspRapidMark rm = findMonitoredRapidMark(rapidMark);
            if (rm == null)
            {
                rm = new DspRapidMark(rapidMark,"");
                // Set caplin to monitor 'rapidMark' as a string.
                // Set caplin to call back when the value changes.
                Broker.addMagicMarkup(rapidMark,"java.lang.String",false);
                // wrap this RapidMark instance up so that the Broker pgms can use
                // reflection to execute the getValue and setValue methods
                // when the RM value changes.
                RlBeanProperty beanProp = Broker.wrapBeanProperty(rm, "text", (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass) , "getValue", "setValue");

                // Get the broker to set up the callbacks for this updated RM.
                Broker.bindMarkupToBeanProperty(rapidMark ,"",null,beanProp, false, false, true, null);

                // If we are using visuals, add the label for this RM
                if (usingVisuals)
                {
                    DspChangeListener.ListenerLabel label = new DspChangeListener.ListenerLabel(this, rm);
                    Container contents = getContents();
                    contents.add(new java.awt.Label(rapidMark+" change listener:"));
                    contents.add(label);
                    getFrame().pack();
                    getFrame().setVisible(usingVisuals);
                }

                rm.addPropertyChangeListener(listener);
                // Add the 'universal' listeners to this too
                java.util.Iterator gli = universalListeners.iterator();
                while(gli.hasNext())
                {
                    rm.addPropertyChangeListener((PropertyChangeListener) gli.next());
                }

                // The mark is added to monitoredRms only after the broker binding and all
                // listeners are in place, so a later lookup never returns a half-built mark.
                monitoredRms.add(rm);
            }
            else
            {
                rm.addPropertyChangeListener(listener);
            }

        }
        else
        {
            //'global' listener for a rapid mark - add this
            // to all monitored RMs!
            // Register with all active RM's

            java.util.Iterator iter = monitoredRms.iterator();
            // A null rapid mark name means a global listener: it is attached to every mark
            // monitored now, and kept in universalListeners so marks created later get it too.
            while(iter.hasNext())
            {
                DspRapidMark rm = (DspRapidMark)iter.next();
                rm.addPropertyChangeListener(listener);
            }

            // Add it to the list of 'global' listeners if not already there.
            int index = universalListeners.indexOf(listener);
            // indexOf keeps universalListeners free of duplicates, so adding the same global
            // listener twice does not make new marks call it twice.
            if (index == -1) {universalListeners.add(listener);}

        }

        return;
    }

    /**
     * Add a listener object with a catcher method callback to be
     * notified when any RapidMark changes in the DSP.
     *
     * @param listener - the listener to be registered.
     */
    public synchronized void  addPropertyChangeListener (PropertyChangeListener listener)
    {
        addPropertyChangeListener(listener,null);
    }

    /**
     * Get a listener object registered for the passed-in rapidMark.
     *
     * @param rapidMark - a name that is used to represent a variable or data structure in the DSP.
     */
    public synchronized PropertyChangeListener[] findPropertyChangeListener(String rapidMark)
    {
        if (rapidMark == null)
        {
            return null;
        }

        PropertyChangeListener[] propertyChangeListeners = null;

        DspRapidMark rm = findMonitoredRapidMark(rapidMark);
        if (rm != null)
        {
            propertyChangeListeners = rm.getListeners();
        }

        return propertyChangeListeners;
    }

    /**
     * Remove the registered specific listener object with the specified callback for the specific
     * RapidMark in the DSP.
     *
     * @param listener - the listener to remove.
     * @param rapidMark - a name that is used to represent a variable or data structure in the DSP.
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener, String rapidMark)
    {
        if (listener == null)
        {
            return;
        }

        //If we have specified a rapidMark, unregister the callback with the
        // given RM.
        if (rapidMark != null)
        {
            DspRapidMark rm = findMonitoredRapidMark(rapidMark);
            if (rm != null)
            {
                rm.removePropertyChangeListener(listener);
            }
        }
        else
        {
            //'global' listener for a rapid mark - remove this
            // from all monitored RMs.
            java.util.Iterator iter = monitoredRms.iterator();
            while(iter.hasNext())
            {
                DspRapidMark rm = (DspRapidMark)iter.next();
                rm.removePropertyChangeListener(listener);
            }

            // Remove it from the list of 'global' listeners if there
            int index = universalListeners.indexOf(listener);
            // Only one entry is removed, which matches the no-duplicate rule kept on add.
            if (index != -1) {universalListeners.remove(index);}
        }

        return;
    }

    /**
     * Remove the registered specific listener object with the specified callback for
     * *ALL* RapidMarks in the DSP.
     *
     * @param listener - the listener to remove.
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
    {
        removePropertyChangeListener(listener,null);
    }


    /**
     * Remove all callbacks for a the given rapidmark if specified
     * or all currently-registered callbacks for all rapidmarks.
     *
     * @param rapidMark - a name that is used to represent a variable or data structure in the DSP.
     */
    public synchronized void removeAllPropertyChangeListeners(String rapidMark)
    {
        if (rapidMark != null)
        {
            // For the requested RM, remove *all* property change listeners
            DspRapidMark rm = findMonitoredRapidMark(rapidMark);
            if (rm != null)
            {
                rm.removeAllPropertyChangeListeners();
            }
        }
        else
        {
            // Removing for all RMs
            java.util.Iterator iter = monitoredRms.iterator();
            while(iter.hasNext())
            {
                DspRapidMark rm = (DspRapidMark)iter.next();
                rm.removeAllPropertyChangeListeners();
            }

            // Reset univ listener list
            universalListeners = new ArrayList();
        }

        return;
    }

    /**
     * Remove *ALL* PropertyChangeListeners for all RapidMarks.
     */
    public synchronized void removeAllPropertyChangeListeners()
    {
        removeAllPropertyChangeListeners(null);
    }



    /*
     * Start up the broker.
     * This sets the display, host, port, packet size, user and
     * exception observer of the Broker and then starts it.
     *
     * @throws UnknownHostException if there is a problem working with the host address.
     */
    private void initializeCommunications()
    throws java.net.UnknownHostException
    {
        final String METHOD = "initializeCommunications";
        RlUtil.trace(4, "    " + CLASSNAME + "." + METHOD);

        // Set the display the broker uses.
        if (usingVisuals)
        {
            // The broker uses the frame as its display only when visuals are on; otherwise the
            // display is cleared.
            Broker.setCurrentDisplay(frame);
        }
        else
        {
            Broker.setCurrentDisplay(null);
        }
        // ***** Start all comm to Broker here ******


        // We will first need to set ip address/name and userid/pwd
        // to match the March hare we want to communicate with:

        // <broker's request response object>.setOptions(<hostName>,<port#>,<max packet size>)
        Broker.setOptions(host, port, maxPacketSize);
        // Now we have to register our "mapist" userid and password:
        Broker.setUser(userid, password);
        // Now, set up exception handling:
        Broker.registerExceptionObserver(this);
        // Now that everything has been set up, fire up the
        // communications to the Broker.
        Broker.start();

        RlUtil.trace(4, "    " + CLASSNAME + "." + METHOD + " - complete");
    }

    /* The following method from the RapidLogic ExceptionObserver interface
     * performs a restart of the RapidLogic broker on any exception.
     * <br><br>
     * This method will spawn off a thread and return, so that the
     * calling code is not blocked.
     *
     */
    public void exceptionOccurred(final ExceptionOccurence exc)
    {
        final String CLASSNAME = "DspChangeListener";
        final String METHOD = "exceptionOccurred";
        // exceptionCounter is static, so the count is shared by all instances in the JVM and is
        // only used to name recovery threads.
        exceptionCounter++;

        RlUtil.trace(4, "    " + CLASSNAME + "." + METHOD);
        Trace.error(this,METHOD, "RL Exception: " + exc.toString());
        Trace.error(this, METHOD, exc.getException());

        // Restart the RapidLogic broker communications (or let the
        // Dsp object handle it) on a separate thread.
        Runnable r = new Runnable() {
            public void run() {
                RlUtil.trace(4, "    " + CLASSNAME + "." + METHOD + " thread run");

                // Sometimes the listener is being driven by a Dsp object...if so,
                // drive it to handle listener-related exceptions
                if (dsp == null)
                {
                    RlUtil.trace(4, "    " + CLASSNAME + "." + METHOD + " thread - standalone testing module hit exception");
                    // Any restart failure is logged here; one failed restart leaves
                    // communications down until another broker exception arrives.
                    try {
                            DspChangeListener.this.disableCommunications();
                            DspChangeListener.this.restartCommunications();
                        }
                    catch (Exception nExc)
                    {
                        Trace.error(DspChangeListener.this, METHOD, "Restart of communications failed: " + nExc.toString());
                    }
                }
                else
                {
                    RlUtil.trace(4, "    " + CLASSNAME + "." + METHOD + " thread - using dsp.handleChangeListenerException");
                    dsp.handleChangeListenerException();
                }

            }};

        String threadName = " RLexceptionThread "+exceptionCounter;
        // Recovery runs on its own daemon thread so the broker's calling thread is not blocked,
        // and the thread does not keep the JVM alive; the counter gives each such thread a
        // distinct name, e.g. " RLexceptionThread 3" for the third exception.
        Thread exceptionThread = new Thread(r);
        exceptionThread.setName(threadName);
        exceptionThread.setDaemon(true);
        RlUtil.trace(4, "    " + CLASSNAME + "." + METHOD + " - starting thread");
        exceptionThread.start();

        return;
    }

    
    /**
     * Return the DSP ArrayObject instance associated with this listener.
     * @return a new ArrayObject instance if one hasn't been initialized for
     * this listener; if one exists, that one will be returned.
     */
    public ArrayObject getDspAsArrayObject() {
        if (dsp != null)
            return dsp;
        // With no ArrayObject given, one is fetched from ArrayObject.getInstance using this
        // listener's host, port and credentials.
        return ArrayObject.getInstance(getHost(),getPort(),getUserid(), getPassword());
    }


/* (non-Javadoc)
 * @see java.lang.Runnable#run()
 */
    public void run()
    {
        int dotCount = 0;
        if (runDebug)
        {
            System.out.print("  *** Starting DspChangeListener to run ");
            if ( -1 == runTimer) {System.out.println("forever");}
            else {System.out.println(" for "+runTimer+" seconds");}
        }

        // RUN_FOREVER (-1) loops without end; a positive runTimer counts down one per second, e.g.
        // 5 runs about five seconds; 0 or any other negative value exits at once.
        while ((runTimer > 0) || (runTimer == RUN_FOREVER))
        {
            if (runDebug) {
                System.out.print(".");
                dotCount++;
                // Inserts a line break after every 61 dots in debug output.
                if (dotCount > 60) {
                    System.out.println("");
                    dotCount = 0;
                }
            }

            // An interrupt only cuts one sleep short; the loop keeps going, so a counted run can
            // end sooner than runTimer seconds.
            try {sleep(1000);}
            catch (InterruptedException ie) {}
            if (runTimer > 0)
            {
                runTimer--;
            }
        }

        if (runDebug) {System.out.print("  *** Stopping DspChangeListener");}
    }

    /**
     * Return a string representation for debug
     * purposes of the entire state of the DspChangeListener instnace.
     *
     * @return a String representation of the DspChangeListener instance.
     */
    public String toDebugString()
    {
        DspRapidMark rm = null;
        StringBuffer work = new StringBuffer("DspChangeListener has <"+this.monitoredRms.size()+"> monitored RMs: \n");

        java.util.Iterator iter = monitoredRms.iterator();
        while(iter.hasNext())
        {
            rm = (DspRapidMark)iter.next();
            work.append(rm.toDebugString()+"\n");
        }

        return work.toString();
    }

    /**
     * Pause polling and handlers and break the communications with the Broker.
     */
    public  void disableCommunications()
    {
        RlUtil.trace(4, "    " + CLASSNAME + "." + "disableCommunications");

        // Polling and handlers are paused before the connection is broken so no handler runs
        // against a dropped link; restartCommunications undoes these steps in reverse order.
        Broker.pausePolling();
        Broker.pauseHandlers();
        Broker.breakCommunications();
        RlUtil.trace(4, "    " + CLASSNAME + "." + "disableCommunications - complete");
    }


    /**
     * Restart the communications with the Broker and resume handlers and polling.
     */
    public void restartCommunications()
    throws Exception
    {
        final String METHOD = "restartCommunications";
        RlUtil.trace(4, "    " + CLASSNAME + "." + METHOD);
        try {
                 // The exception observer is registered again after communications restart, and
                 // handlers are resumed before polling so updates that polling brings in find
                 // handlers running.
                 Broker.startCommunications();
                 Broker.registerExceptionObserver(this);
                 Broker.unpauseHandlers();
                 Broker.unpausePolling();
                }
                catch (Exception nExc)
                {
                    RlUtil.trace(4, "    " + CLASSNAME + "." + METHOD + " - exception");
                    String excMsg = "RapidLogic Broker communication error";
                    // The broker's own exception is replaced by a generic one, so callers see only
                    // this message, not the cause.
                    throw new Exception(excMsg);
                }
         RlUtil.trace(4, "    " + CLASSNAME + "." + METHOD + " - complete");

    }

    /** Method to start this Listener and any events driven.
     */
    public void start()
    {
        Broker.unpauseHandlers();
    }


    /** Method to stop this Listener and any events driven.
     */
    public void stopListener()
    {
        Broker.pauseHandlers();
    }
    
    /**
     * Method to start this Listener 
     */
    public void unpauseHandlers()
    {
        Broker.unpauseHandlers();
    }

    /**
     * Method to stop this Listener 
     */
    public void pauseHandlers()
    {
        Broker.pauseHandlers();
    }

    

    /** Method to tear down the DspChangeListener object
     */
    public void kill()
    {
        // Listeners are removed before the broker is killed so no callback fires during shutdown.
        this.removeAllPropertyChangeListeners();
        Broker.kill();
    }


    /**
     * Display usage information.
     */
    public static void usage()
    {
        System.out.println("\nUsage:  DspPropertyChangeListener <host> <port> [-u userid] [-p password]  [-r <rapidMark>] [-g]\n\n");
        System.out.println("  Specify -g  flag to display graphically");
        return;
    }

// Testing harness to exercise module
public static void main(String [] argv)
    throws Exception
    {
        int currentArg = 0;
        int argc = argv.length;
        String host = null;
        int port = DspChangeListener.DEFAULT_CHANGE_LISTENER_PORT;
        String userid = new String(DEFAULT_USERID);
        String password = new String(DEFAULT_PASSWORD);

        boolean useGraphics = false;
        String   userRm = null;

        DspRapidMark rm = null;

        PropertyChangeEvent newEvent = null;


        // Make some propertyChangeListeners for the following tests - note that
        // each prints a slightly different message to the terminal.
        final PropertyChangeListener propertyChangeListener1 = new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent e)
                {
                    DspRapidMark rm = (DspRapidMark) e.getSource();
                    System.out.println("\n\t"+this+" got a PropertyChangeEvent from "+rm.getName());
                    System.out.println("\t\tOld value:  "+e.getOldValue());
                    System.out.println("\t\tNew value:  "+e.getNewValue());
                }
                public String  toString() { return "propertyChangeListener1";}
            };
        final PropertyChangeListener propertyChangeListener2 = new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent e)
                {
                    DspRapidMark rm = (DspRapidMark) e.getSource();
                    System.out.println("\n\t"+this+" got a PropertyChangeEvent from "+rm.getName());
                    System.out.println("\t\tOld value:  "+e.getOldValue());
                    System.out.println("\t\tNew value:  "+e.getNewValue());
                }
                public String  toString() { return "propertyChangeListener2";}
            };
        final PropertyChangeListener propertyChangeListener3 = new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent e)
                {
                    DspRapidMark rm = (DspRapidMark) e.getSource();
                    System.out.println("\n\t"+this+" got a PropertyChangeEvent from "+rm.getName());
                    System.out.println("\t\tOld value:  "+e.getOldValue());
                    System.out.println("\t\tNew value:  "+e.getNewValue());
                }
                public String  toString() { return "propertyChangeListener3";}
            };


        // Parse out the parameters
        if (argc < 2)
        {
            DspChangeListener.usage();
            System.exit(1);
        }

        host = argv[currentArg++];

        try
        {
            // Host and port are positional and required; a port that is not an integer prints
            // usage and exits.
            port = Integer.parseInt(argv[currentArg++]);
        }
        catch (NumberFormatException nfe)
        {
            DspChangeListener.usage();
            System.exit(1);
        }

        // Now check for the presence of the other optional
        // parameters.

        if ((currentArg < argc) && (argv[currentArg].equals("-u") ))
        {
            if ((currentArg+1) >= argc)
            {
                System.out.println("*** Need to specify userid with '-u'");
                DspChangeListener.usage();
                System.exit(1);
            }
            userid = argv[currentArg + 1];
            currentArg += 2;
        }

        if ((currentArg < argc) && (argv[currentArg].equals("-p") ))
        {
            if ((currentArg+1) >= argc)
            {
                System.out.println("*** Need to specify password with '-p'");
                DspChangeListener.usage();
                System.exit(1);
            }
            password = argv[currentArg + 1];
            currentArg += 2;
        }

        if ((currentArg < argc) && (argv[currentArg].equals("-r") ))
        {
            if ((currentArg+1) >= argc)
            {
                System.out.println("*** Need to specify rapidMark namd with '-r'");
                DspChangeListener.usage();
                System.exit(1);
            }
            userRm = argv[currentArg + 1];
            currentArg += 2;
        }

        if ((currentArg < argc) && (argv[currentArg].equals("-g") ))
        {
            useGraphics = true;
            currentArg++;
        }

        System.out.println("\nDspChangeListener starting\n\n");
        if (userRm != null)
        {
            System.out.println("\n  Listening for changes to RM "+userRm+"\n\n");
        }
        // Create instance to use for testing.
        DspChangeListener listener = new DspChangeListener(host,port,userid,password,useGraphics);

        System.out.println("\nNew DspChangeListener created: "+listener.toDebugString()+"\n");

        // If we are running to display changes to a single RM, just
        // register for that and then run forever.
        if (userRm != null)
        {
            String rapidMark = userRm;
            listener.addPropertyChangeListener(propertyChangeListener3,rapidMark);
            System.out.println("\n Registered PCL3 to listen for changes to "+rapidMark+":\n"+listener.toDebugString());

            //Now, fire up listener
            listener.setRunDebug(true);
            listener.setRunTimer(DspChangeListener.RUN_FOREVER);
            // run is called directly, so the loop blocks main on the current thread; with
            // RUN_FOREVER the lines after it are reached only if the loop ends.
            listener.run();

            // Remove all
            listener.removeAllPropertyChangeListeners(rapidMark);
            System.out.println("\n Unregistered all callbacks for changes to "+rapidMark+":\n"+listener.toDebugString());

        }
        else
        {



            //  DspRapidMark RM2: <PCL1> + PCL2 + <PCL3>
            //  DspRapidMark RM3: <PCL1> <PCL3>
            String rapidMark = "rapidMark1";
            listener.addPropertyChangeListener(propertyChangeListener1,rapidMark);
            System.out.println("\n Registered PCL1 to listen for changes to "+rapidMark+":\n"+listener.toDebugString());
            rapidMark = "rapidMark2";
            listener.addPropertyChangeListener(propertyChangeListener1,rapidMark);
            System.out.println("\n Registered PCL1 to listen for changes to "+rapidMark+":\n"+listener.toDebugString());
            rapidMark = "rapidMark3";
            listener.addPropertyChangeListener(propertyChangeListener1,rapidMark);
            System.out.println("\n Registered PCL1 to listen for changes to "+rapidMark+":\n"+listener.toDebugString());
            rapidMark = "rapidMark2";
            listener.addPropertyChangeListener(propertyChangeListener2,rapidMark);
            System.out.println("\n Registered PCL2 to listen for changes to "+rapidMark+":\n"+listener.toDebugString());
            rapidMark = "rapidMark2";
            listener.addPropertyChangeListener(propertyChangeListener3,rapidMark);
            System.out.println("\n Registered PCL3 to listen for changes to "+rapidMark+":\n"+listener.toDebugString());
            rapidMark = "rapidMark3";
            listener.addPropertyChangeListener(propertyChangeListener3,rapidMark);
            System.out.println("\n Registered PCL3 to listen for changes to "+rapidMark+":\n"+listener.toDebugString());
            // A global listener is added after PCL1 was already registered by name on marks 1 to
            // 3; those marks get it again through the global path.
            listener.addPropertyChangeListener(propertyChangeListener1);
            System.out.println("\n Registered PCL1 to listen for changes to any rapid mark :\n"+listener.toDebugString());

            // Add this without registering PCL1 explicitly
            rapidMark = "rapidMark4";
            // rapidMark4 is new, so PCL1 is attached here from universalListeners without being
            // named.
            listener.addPropertyChangeListener(propertyChangeListener2,rapidMark);
            System.out.println("\n Registered PCL2 to listen for changes to "+rapidMark+":\n"+listener.toDebugString());
            System.out.println("    (Note:  PCL1 should also be listening to rapidMark4)");


            // Simulate a rapidMark notification from the broker where
            // rapidMark2 has been updated.  Will notify all the property
            // change listeners for rapidMark2 (and wildcard observers).
            rm = listener.findMonitoredRapidMark("rapidMark2");
            System.out.println("\nSimulate rm value update by broker for "+rm.getName()+"\n");
            // Calling setValue stands for a broker update, firing the listeners of rapidMark2.
            rm.setValue("newValue by setValue()");

            // At this point, rapidMark1 has 1 listener, rapidMark2 has 3, rapidMark3 has 2.
            // Now, unregister 1 from the wildcard list, then register 1 for rapidMark5.
            // Then unregister some specific listeners.
            //  DspRapidMark RM1: <PCL1>
            //  DspRapidMark RM2: <PCL1> + PCL2 + <PCL3>
            //  DspRapidMark RM3: <PCL1> <PCL3>
            //  DspRapidMark RM5: PCL2
            System.out.println("\n Before unregistering any change listners:\n"+listener.toDebugString());
            // Removing PCL1 as a global listener also removes it from marks where it was added by
            // name.
            listener.removePropertyChangeListener(propertyChangeListener1);
            System.out.println("\n Unregistered PCL1 to listen for changes to all rapidMarks:\n"+listener.toDebugString());
            rapidMark = "rapidMark5";
            // rapidMark5 is created after PCL1 left universalListeners, so only PCL2 is attached.
            listener.addPropertyChangeListener(propertyChangeListener2,rapidMark);
            System.out.println("\n Registered PCL2 to listen for changes to "+rapidMark+":\n"+listener.toDebugString());
            System.out.println("    (PCL1 should not be added to RM5)");
            rapidMark = "rapidMark3";
            listener.removePropertyChangeListener(propertyChangeListener3,rapidMark);
            System.out.println("\n Unregistered PCL3 to listen for changes to "+rapidMark+":\n"+listener.toDebugString());

            // Now, remove all for rapidMark2 and then all for all remaining RMs.
            rapidMark = "rapidMark2";
            listener.removeAllPropertyChangeListeners(rapidMark);
            System.out.println("\n Unregistered all callbacks for changes to "+rapidMark+":\n"+listener.toDebugString());
            listener.removeAllPropertyChangeListeners();
            System.out.println("\n Unregistered all callbacks for all RMs:\n"+listener.toDebugString());

        }



        System.out.println("\n\n Done!\n\n");


        // Clean up
        System.exit(0);
    }


    static Class stringClass;
    /**
     * Programatically perform class forName() method.
     * This just hides ClassNotFoundException.
     * 
     * @param className String name of desired class
     * @return Class instance for desired class.
     */
    static Class classForName(String className) {
        Class cl = null;
        try {
            // The checked ClassNotFoundException becomes a NoClassDefFoundError, so callers need
            // no try block.
            cl = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError (ex.getMessage());
        }
        return cl;
    }

    
    /**
    * Label the responds to property changes by
    * updating its contents. It may be registered
    * with the change listener to be notified whenever
    * the contents of the label are changed and the
    * new new value is retrieved.
    *
        */
    static protected class ListenerLabel extends JLabel implements PropertyChangeListener
    {
        private final DspChangeListener outer;

        ListenerLabel(final DspChangeListener outer, DspRapidMark rm)
        {
            this.outer = outer;
            // The label registers itself on the mark, so it is updated with each change like any
            // other listener.
            rm.addPropertyChangeListener(this);
        }

        /* (non-Javadoc)
         * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
         */
        public synchronized void propertyChange(PropertyChangeEvent evt)
        {
            // The label shows the new value's text; a null new value would throw here.
            setText(evt.getNewValue().toString());
        }


        /**
         * Return a String representation of this object.
         *
         * @return a String representation of this label.
         */
        public String toString() { return new String("DspChangeListener graphic label"); }

    } // class ListenerLabel


}/* DspChangeListener */
