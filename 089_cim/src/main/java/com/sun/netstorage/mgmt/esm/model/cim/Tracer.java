package com.sun.netstorage.mgmt.esm.model.cim;

import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * Proxy to the trace service to make the interface easier to use.
 */
public class Tracer
{

    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------

    private static final String SCCS_ID = "@(#)Tracer.java 1.2  03/12/01 SMI";

    /**
     * Name of the logger used for all trace output: the package name of this
     * class.
     */
    public final static String LOGGER_NAME = loadClass( "com.sun.netstorage.mgmt.esm.model.cim.Tracer" ).getPackage().getName();

    /** Number of bytes each trace file is permitted to become (default) */
    public final static int FILE_LIMIT = 512000;

    /** Number of trace files permitted for output rollover (default) */
    public final static int FILE_COUNT = 10;

    //--------------------------------------------------------------------------
    // Static methods
    //--------------------------------------------------------------------------

    private static Tracer ourInstance = null;

    /**
     * Access to the unique tracer for the entire VM.
     */
    public static synchronized Tracer getInstance()
    {
        // Lazy creation, synchronized so that only one tracer is ever built.
        if (Tracer.ourInstance == null)
        {
            Tracer.ourInstance = new Tracer();
        }

        return Tracer.ourInstance;
    }


    /**
     * Set to any of the levels described below.  A null value will turn off
     * traceing facility.
     */
    public final static String LEVEL_PROPERTY = "cim.trace.level";
    /**
     * Null as default means tracing stays off unless the property is set.
     */
    public final static String LEVEL_DEFAULT = null;

    /**
     * Accessor for the property value used to determine trace level.
     *
     * @return Raw String property value.
     */
    public static String getLevelProperty()
    {
        // Read every call, but the enabled flag is fixed once the singleton is built.
        return System.getProperty( LEVEL_PROPERTY, LEVEL_DEFAULT );
    }

    /**
     * As per the LEVEL_PROPERTY field.
     * <PRE>
     * all      - Level.ALL
     * error    - Level.SEVERE
     * warning  - Level.WARNING
     * info     - Level.INFO
     * fine     - Level.FINE
     * finer    - Level.FINER (method entry, return and throwing traces)
     * finest   - Level.FINEST
     *
     * Any other value yields no level.
     * </PRE>
     */
    public static Level getLevelConfig()
    {
        Level myLevel = null;

        String myValue = getLevelProperty();
        // Matching is case sensitive, and an unrecognized value such as "ERROR" yields null while
        // tracing still counts as enabled.
        if (myValue != null)
        {
            if ("all".equals( myValue ))
                myLevel = Level.ALL;
            else if ("error".equals( myValue ))
                myLevel = Level.SEVERE;
            else if ("warning".equals( myValue ))
                myLevel = Level.WARNING;
            else if ("info".equals( myValue ))
                myLevel = Level.INFO;
            else if ("fine".equals( myValue ))
                myLevel = Level.FINE;
            else if ("finer".equals( myValue ))
                myLevel = Level.FINER;
            else if ("finest".equals( myValue ))
                myLevel = Level.FINEST;
        }

        // A null level leaves the logger to inherit its parent's level.
        return myLevel;
    }


    /**
     * Set to any of the destinations described below.
     */
    public final static String DESTINATION_PROPERTY = "cim.trace.destination";
    /**
     * The default sends output to the console when no destination is given.
     */
    public final static String DESTINATION_DEFAULT = "console";

    /**
     * Accessor for the property value used to determine trace destination.
     *
     * @return Raw String property value.
     */
    public static String getDestinationProperty()
    {
        return System.getProperty( DESTINATION_PROPERTY, DESTINATION_DEFAULT );
    }

    /**
     * As per the DESTINATION_PROPERTY field.
     * <PRE>
     * console, stdout, stderr - java.util.logging.ConsoleHandler
     * anything else           - java.util.logging.FileHandler (value is the file pattern)
     * </PRE>
     */
    public static Handler getDestinationHandler()
    {
        StreamHandler myHandler = null;

        String myValue = getDestinationProperty();
        if (myValue != null)
        {
            // All three names map to a ConsoleHandler, which writes to standard error; "stdout"
            // does not select standard output.
            if ("console".equals( myValue ) ||
                "stdout".equals( myValue ) ||
                "stderr".equals( myValue ))
            {
                myHandler = new ConsoleHandler();
            }

            // apply generic defaults to FileHandler
            else
            {
                try
                {
                    // Files roll over at 512000 bytes across up to 10 files, the value being the
                    // FileHandler name pattern.
                    myHandler = new FileHandler( myValue, FILE_LIMIT, FILE_COUNT );
                }
                catch (IOException e)
                {
                    // Failure is reported but not thrown, and output falls back to the console.
                    System.err.println( "CANNOT SETUP TRACE FILE: " + myValue );
                    e.printStackTrace( System.err );
                    myHandler = new ConsoleHandler();
                }
            }
        }

        // Null is not returned, since the default never leaves the property unset and a file
        // setup failure falls back to the console.
        return myHandler;
    }


    //--------------------------------------------------------------------------
    // Object lifecycle
    //--------------------------------------------------------------------------

    private final boolean myEnabled;


    /**
     * Object lifecycle is private to control the singleton.
     */
    private Tracer()
    {
        // turn on trace when there is a valid turn level
        this.myEnabled = getLevelProperty() != null;
    }


    //--------------------------------------------------------------------------
    // API
    //--------------------------------------------------------------------------

    /**
     * Determine if tracing is available.
     *
     * @return True when trace level property enables trace output.
     */
    public boolean isEnabled()
    {
        // Fixed at construction; changing the level property later does not switch tracing on or
        // off.
        return this.myEnabled;
    }


    //--------------------------------------------------------------------------
    // Access and initialize Logger
    //--------------------------------------------------------------------------

    private Logger myLogger = null;

    /**
     * Access to the raw logger used for all traced information.
     * This object will be setup to limit parent notification and control
     * levels based on the property value.  Note: this method creates the
     * data structure the first time it is called, so if no traceing is
     * going to occur it is more efficient to avoid the use of this method.
     */
    protected final synchronized Logger getLogger()
    {
        // The logger is configured only once, on first use; later changes to the properties are
        // not picked up.
        if (this.myLogger == null)
        {
            // get an instance specific to this package
            this.myLogger = Logger.getLogger( LOGGER_NAME );

            // setup the handler
            this.myLogger.addHandler( getHandler() );

            // setup the level of messages
            this.myLogger.setLevel( getLevel() );

            // don't notify parent objects of this message
            this.myLogger.setUseParentHandlers(false);
        }

        // The logger does not forward to parent handlers, so output goes only to the handler
        // configured here.
        return this.myLogger;
    }

    private Handler myHandler = null;

    /**
     * Access to the handler used for all trace messages.
     */
    protected final Handler getHandler()
    {
        // The handler is built lazily and shared by every record through the one logger.
        if (this.myHandler == null)
        {
            this.myHandler = getDestinationHandler();

            // setup the output format
            this.myHandler.setFormatter( new SimpleFormatter() );
        }

        return this.myHandler;
    }

    private Level myLevel = null;

    /**
     * Access to the private level used for all trace messages.
     */
    protected final Level getLevel()
    {
        // A null config is recomputed on each call because null also means not yet loaded.
        if (this.myLevel == null)
        {
            this.myLevel = getLevelConfig();
        }

        return this.myLevel;
    }

    //--------------------------------------------------------------------------
    // Debugging and other miscellaneous methods
    //--------------------------------------------------------------------------

    /**
     * Translates a class name into a java.lang.Class value.
     */
    static Class loadClass( String theName )
    {
        try
        {
            // Used while Tracer itself is initializing, so this class name always resolves.
            return Class.forName( theName );
        }
        catch (ClassNotFoundException e)
        {
            // Rethrown as an error because it runs inside a static initializer, where checked
            // exceptions cannot escape.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
