package com.sun.netstorage.mgmt.esm.model.cim.net;

import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationAttribute;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import java.net.InetAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Category;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.LocationInfo;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

/**
 *   Utility class to aid in finding (via SLP), for querying
 *   CIMOM information.
 *   Intended use is (Currently using SLP) as follows:
 *   1] get the list of CIMOM names (getCimomNames())
 *   2] get the CIMOM properties (getCimomProperties(<one of the above names>))
 */
public class CimomLocator
        implements CimomConstants {
    /**
     * Version identifier string only; no code reads it.
     */
    private static final String SCCS_ID =
            "@(#)CimomLocator.java 1.3   03/11/24 SMI";

    //test only
    public static void
    main(String[] theArg) {
        try {
            CimomLocator locator = new CimomLocator();
            long startTime = System.currentTimeMillis();
            String[] names = locator.getCimomNames();
            long getNamesTime = System.currentTimeMillis()-startTime;
            for (int i = 0; (names != null) && (i < names.length); i++) {
                String name = names[i];
                CimomProperties properties =
                locator.getCimomProperties(name);
                System.out.println("CIMOM #"+i+": "+name);
                System.out.println("CimomProperties:\n"+properties);
                System.out.println();
            }
            long getPropsTime = System.currentTimeMillis()-startTime;
            System.out.println("getCimomNames: "+getNamesTime+"ms");
            System.out.println("total time: "+getPropsTime+"ms");
        } catch (Exception e) {
            System.err.println("oops: "+e);
            e.printStackTrace();
        }
    }
    /** key property (key for map of services, ServiceURL) */
     public static final String KEY_PROPERTY = "CimomLocator.key";
    /** set a key for instances so we can use them in a map */
   public static String
     getKey(CimomProperties theProps) {
       // Returns null for null properties or when no key has been set.
       String result = null;
       if (theProps != null) {
           result = theProps.getProperty(KEY_PROPERTY);
       }
       return result;
   }
   public static void
     setKey(CimomProperties theProps, String theKey) {
       // A null properties object or null key leaves the properties unchanged.
       if ((theProps != null) && (theKey != null)) {
           theProps.setProperty(KEY_PROPERTY, theKey);
       }
   }
    /** gets a canonical cimom key.
     *  If theKey contains a URL (http[s]://[user@]host[:port][path])
     *   prefixed by extra text, the host in the URL will be replaced
     *   by its IP address and the prefix followed by the processed URL
     *   will be returned.
     *  Else (or on any error) the original value is returned.
     * @param theKey original key to possibly canonicalize
     * @return the canonical version of theKey (with IP instead of host name)
     */
     private static String
     getCanonicalKey(final String theKey) {
         String result = theKey;
         if (theKey != null) {
             try {
                 int httpIndex = theKey.indexOf("http");
                 // The check is strictly greater than zero: a key that starts with "http" has no
                 // prefix and is returned unchanged.
                 if (httpIndex > 0) {
                     String prefix = theKey.substring(0, httpIndex);
                     String url = theKey.substring(httpIndex);
                     URI uri = new URI(url);
                     if (uri.getHost() == null) {
                         return theKey;
                     }
                     // This performs a name lookup; a failure to resolve falls into the catch and
                     // keeps the original key.
                     InetAddress address = InetAddress.getByName(uri.getHost());
                     StringBuffer buffer = new StringBuffer(prefix);
                         buffer.append(uri.getScheme());
                         buffer.append("://");
                         if (uri.getUserInfo() != null) {
                             buffer.append(uri.getUserInfo());
                             buffer.append("@");
                         }
                         buffer.append(address.getHostAddress());
                         // URI.getPort returns -1 when no port is given, so the port is omitted
                         // instead of printing ":-1". Query and fragment are dropped.
                         if (uri.getPort() > 0) {
                             buffer.append(":");
                             buffer.append(uri.getPort());
                         }
                         if (uri.getPath() != null) {
                             buffer.append(uri.getPath());
                         }
                         result = buffer.toString();
                 }
             } catch (Exception e) {
                 result = theKey;
             }
         }
         return result;
     }

    /** SLP service type */
    public static final ServiceType SLP_SERVICE_TYPE =
            new ServiceType(SLP_SERVICE_ID_QUERY);
    /** default SLP scopes vector */
    public static final String[] SLP_SCOPES_DEFAULT =
            new String[] {"DEFAULT"};
    /** default SLP attributes vector */
    public static final String[] SLP_ATTRIBUTES_DEFAULT =
            null;

    /* SLP scopes */
    private final String[] mySlpScopes;
    /* SLP attributes */
    private final String[] mySlpAttributes;


    /** whether SLP logging has been set up (routes log4j output to
     * the JavaLoggingAppender and turns SLP tracing off).
     */
    private static boolean
    ourSlpLogging = false;

    private static void
    initSlpLogging() {
        if (!ourSlpLogging) {
            Properties properties = new Properties();
            String falseValue = "false";



            // Root log4j output, including the SLP library's, goes to the appender. Nothing is
            // forwarded until setLogger supplies a Java logger.
            Category.getRoot().addAppender(JavaLoggingAppender.getSingleton());
            properties.put("net.slp.traceDATraffic", falseValue);
            properties.put("net.slp.traceMsg", falseValue);
            properties.put("net.slp.traceDrop", falseValue);
            properties.put("net.slp.traceReg", falseValue);
            // SLP tracing properties must be set before the locator is first obtained, or they
            // have no effect.
            ServiceLocationManager.init(properties);
            ourSlpLogging = true;
        }
    }

    /**   Constructor.
     *    Creates a CimomLocator object for the specified scopes, and attributes
     *   @param theScopes SLP scopes (may be null, default used)
     *   @param theAttributes SLP attributes (may be null)
     */
    public CimomLocator(String[] theScopes, String[] theAttributes) {
        // Null scopes fall back to "DEFAULT". The array itself is kept, not a copy.
        mySlpScopes =
                theScopes != null ? theScopes: SLP_SCOPES_DEFAULT;
        mySlpAttributes =
                theAttributes;
        initSlpLogging();
    }
    /**   Constructor.
     *    Creates a CimomLocator object for the specified scopes
     *   @param theScopes SLP scopes (may be null, default used)
     */
    public CimomLocator(String[] theScopes) {
            this(theScopes, SLP_ATTRIBUTES_DEFAULT);
    }
    /**
     * Constructor
     * Creates a CimomLocator object using the default scope,
     * and default attributes
     */
    public CimomLocator() {
        this(SLP_SCOPES_DEFAULT, SLP_ATTRIBUTES_DEFAULT);
    }
    /** converts the scopes array to a vector */
    private Vector
    getSlpScopesVector() {
        return new Vector(Arrays.asList(mySlpScopes));
    }
    /** converts the attributes array to a vector */
    private Vector
    getSlpAttributesVector() {
        Vector attributes = new Vector();
        // Null or empty attributes give an empty vector, which requests all attributes.
        if ((mySlpAttributes != null) && (mySlpAttributes.length > 0)) {
            attributes.addAll(Arrays.asList(mySlpAttributes));
        }
            return attributes;
    }

    /** our SLP locator */
    private Locator mySlpLocator = null;

    private Locator
    getSlpLocator()
    throws Exception {
        if (mySlpLocator == null) {
            mySlpLocator =
                ServiceLocationManager.getLocator(Locale.getDefault());
        }
        return mySlpLocator;
    }
 
    /** our SLP service URL enumeration */
    private ServiceLocationEnumeration mySlpServiceLocations = null;
    /** gets the SLP service locations */
    private ServiceLocationEnumeration
    getSlpServiceLocations()
    throws Exception {
        // The first query is cached until flush. An enumeration can only be walked once, so
        // getCimomNames must cache its own result.
        if (mySlpServiceLocations == null) {
            mySlpServiceLocations =
            getSlpLocator().findServices(SLP_SERVICE_TYPE, getSlpScopesVector(), "");
        }
        return mySlpServiceLocations;
    }

    /** our SLP service attributes enumeration */
    private ServiceLocationEnumeration mySlpServiceAttributes = null;

    private ServiceLocationEnumeration
    getSlpServiceAttributes(ServiceURL theUrl)
    throws Exception {
        // This query is run again on every call and is not cached. The field holds only the latest
        // enumeration.
        mySlpServiceAttributes =
        getSlpLocator().findAttributes(theUrl, getSlpScopesVector(),
                                       getSlpAttributesVector());
        return mySlpServiceAttributes;
    }

    /** map of SLP services we've found under all scopes (key to ServiceURL) */
    private final HashMap  mySlpServices = new HashMap();
    /** gets SLP cimom service by key
     * @param theName service key
     */
    private ServiceURL
    getSlpService(String theName) {
        ServiceURL service = null;
        if (theName != null) service = (ServiceURL)mySlpServices.get(theName);
        return service;
    }
    /** maps SLP cimom service to a key value (urls)
     * @param theName service key (URL)
     * @param theService service to map by key
     */
    private void
    mapSlpService(String theName, ServiceURL theService) {
        // The first service seen for a key wins. Two URLs that canonicalize to the same address
        // keep the earlier one.
        if ((theName != null) && (theService != null) &&
            (!mySlpServices.containsKey(theName)))
        {mySlpServices.put(theName, theService);}
    }
    /** our CimomProperties map */
    private final HashMap
    myCimomProperties = new HashMap();

    private void
    mapCimomProperties(String theKey, CimomProperties theProps) {
        if ((theKey != null) && (theProps != null)) {
            myCimomProperties.put(theKey, theProps);
        }
    }
    /** gets the CIMOM properties for a given key value.
     * @param theKey key value for service (URL to service)
     */
    public final CimomProperties
    getCimomProperties(String theKey)
    throws Exception {
        CimomProperties result = null;
        if (theKey != null) {
            // A miss is looked up again on each call; results are cached only when non-null.
            result = (CimomProperties)myCimomProperties.get(theKey);
            //if not in map, look it up!
            if (result == null) {
                result = lookupCimomProperties(theKey);
                if (result != null) { //only add it in I got something
                    mapCimomProperties(theKey, result);
                }
            }
        }
        return result;

    }
    /** looks up SLP properties for the specified key
     * @param theKey service key (canonical URL)
     * @return CimomProperties
     */
    private CimomProperties
    lookupCimomProperties(String theKey)
    throws Exception {
        // A key that getCimomNames has not produced still returns properties holding only the key,
        // never null.
        CimomProperties props = new CimomProperties();
        ServiceURL service = getSlpService(theKey);
             setKey(props, theKey);
            //okay, iterate through attributes
            if (service != null) {
                ServiceLocationEnumeration properties =
                    getSlpServiceAttributes(service);
                while (properties.hasMoreElements()) {
                    Object o = properties.nextElement();
                    if (o instanceof ServiceLocationAttribute) {
                        ServiceLocationAttribute property =
                                (ServiceLocationAttribute)o;
                        // SLP ids are used as property names as given. A later attribute with the
                        // same id overwrites an earlier one.
                        String value = getPropertyValue(property.getValues());
                        props.setProperty(property.getId(), value);
                    }
                }//end while
            }
        return props;

    }
    /**
     * converts a vector to a string value
     * @param theVector vector to convert
     * @return concatenated list of values, with a comma between entries
     */
    private String
    getPropertyValue(Vector theVector) {
        StringBuffer buffer = new StringBuffer();
        if (theVector != null) {
            for (int i = 0, size = theVector.size(); i < size; i++) {
                // Example: values [a, b] give "a,b"; a null vector gives the literal "null", and
                // an empty vector gives "".
                if (i > 0) buffer.append(",");
                buffer.append(theVector.get(i));
            }
        } else {
            buffer.append("null");
        }
        return buffer.toString();
    }


    /** our cimom names */
    private String[] myCimomNames = null;
    /**  Get the CIMOM names
     *  @return cimom names
     */
    public final String[]
    getCimomNames()
    throws Exception {
        // Computed once; duplicate canonical keys appear twice in the array. The result stays null
        // when no enumeration is available.
        if (myCimomNames == null) {
            ServiceLocationEnumeration locations = getSlpServiceLocations();
            if (locations != null) {
                Vector names = new Vector();
                while (locations.hasMoreElements()) {
                    Object o = locations.nextElement();
                    if (o instanceof ServiceURL) {
                        ServiceURL url = (ServiceURL)o;
                        String key = getCanonicalKey(url.toString());
                        mapSlpService(key, url);
                        names.add(key);
                    }
                }
                myCimomNames = (String[])names.toArray(new String[names.size()]);
            }
        }
        return myCimomNames;
    }
    /**
     * clears the locator so it can be repolled for values.
     */
    public final void
    flush() {
        // Clears every cache so the next call queries SLP again. The SLP locator itself is kept.
        myCimomNames  = null;
        myCimomProperties.clear();
        mySlpServiceLocations = null;
        mySlpServiceAttributes = null;
        mySlpServices.clear();
    }

    /** sets slp logger
     * @param theLogger logger to set (null unsets logger)
     */
    public final void
    setLogger(Logger theLogger) {
        // This sets the logger on the shared appender, so it affects every locator in the process.
        JavaLoggingAppender.getSingleton().setLogger(theLogger);
    }

    /**
     * Log4J Appender subclass that contains adapter logic to allow
     * log4j output to piped through a Java Logger.
     */
    public static class
    JavaLoggingAppender extends AppenderSkeleton {
        /** singleton instance */
        private static final JavaLoggingAppender
        ourSingleton = new JavaLoggingAppender();
        /**
         * @return singleton JavaLoggingAppender instance
         */
        public static JavaLoggingAppender
        getSingleton() {return ourSingleton;}

        /**
         * converts Log4J Priority to Java logging Level
         * @param theEvent LoggingEvent
         * @return logging Level
         */
        public static Level
        getLevel(LoggingEvent theEvent) {
            // Priorities that match none of the checks below, including TRACE, map to FINEST.
            Level level = Level.FINEST;
            if (theEvent != null) {
                Priority priority = theEvent.getLevel();
                if (Priority.FATAL.equals(priority)) {
                    level = Level.SEVERE;
                } else if (Priority.ERROR.equals(priority)) {
                    level = Level.SEVERE;
                } else if (Priority.WARN.equals(priority)) {
                    level = Level.WARNING;
                } else if (Priority.INFO.equals(priority)) {
                    level = Level.INFO;
                } else if (Priority.DEBUG.equals(priority)) {
                    level = Level.FINE;
                }
            }
            return level;
        }
        /**
         * Get the cause of the LoggingEvent, if it exists
         * @param theEvent LoggingEvent to get cause from
         * @return cause (null if no cause exists / theEvent null)
         */
        public static Throwable
        getCause(LoggingEvent theEvent) {
            Throwable cause = null;
            if (theEvent != null) {
                ThrowableInformation info = theEvent.getThrowableInformation();
                if (info != null) {
                    cause = info.getThrowable();
                }
            }
            return cause;
        }

        /**
         * Get the method for the event
         * @param theEvent LoggingEvent instance
         * @return "" if no caller info / method info, else callee method
         */
        public static String
        getMethod(LoggingEvent theEvent) {
            String method = "";
            if (theEvent != null) {
                LocationInfo info = theEvent.getLocationInformation();
                if (info != null) {
                    method = info.getMethodName();
                }
            }
            return method;
        }
        /** Constructor (sets name) */
        private JavaLoggingAppender() {
            setName("JavaLoggingAppender");
        }
        /** our Java logger */
        private Logger myLogger = null;
        /** assigns the java logger */
        public final void
        setLogger(Logger theLogger) {myLogger = theLogger;}
        /** append a log message */
        protected final void
        append(LoggingEvent theEvent) {
            // Events are dropped until a logger is set. The category becomes the source class name
            // in the Java log record.
            if ((theEvent != null) && (myLogger != null)){
                Level level = getLevel(theEvent);
                Throwable cause = getCause(theEvent);
                String method = getMethod(theEvent);
                String category = theEvent.categoryName;
                String msg =theEvent.getRenderedMessage();
                if (cause != null) {
                    myLogger.logp(level, category, method, msg, cause);
                } else {
                    myLogger.logp(level, category, method, msg);
                }
            }
        }
        /** close me */
        public void close() {this.closed = true;}
        /** requiresLayout? */
        public boolean requiresLayout() {return false;}
    }
}
