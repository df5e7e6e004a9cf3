/*
 * Embeds a Catalina (Tomcat) server that serves a ROOT web application and an /esmih web
 * application over a TLS HTTP connector, and exposes the object through RMI. The constructor first
 * runs BaseService setup, then reads the debug level and assembles and starts the server through
 * StartCatalinaService, and finally calls registerRMI under the name "CatalinaService". Connector
 * settings come from ESMProperties through getPropertyValue, with fallbacks held in the static
 * fields. StopCatalinaService takes the assembly apart again and returns at once when embedded is
 * null, which is how a failed start is marked.
 */
package com.sun.netstorage.mgmt.service.tomcat;

import com.sun.netstorage.mgmt.service.BaseService;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Properties;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.startup.Embedded;

public class CatalinaServiceImpl extends BaseService implements CatalinaServiceInterface {


    /**
     * Created in StartCatalinaService and set back to null when startup is abandoned, so
     * StopCatalinaService can tell that there is nothing to stop.
     */
    Embedded embedded = null;
    /**
     * Kept so StopCatalinaService can remove the same context that StartCatalinaService installed.
     */
    Context  esmih = null;
    Engine engine = null;
    /**
     * Verbosity passed to Embedded.setDebug; the constructor sets it from the debugLevel property.
     */
    int debug = 0;

    private static ESMTracer tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.service.tomcat.CatalinaService");

    /**
     * Used when IH_SERVICE_PORT is not numeric; DEFAULT_PORT_STRING is used when the property is
     * absent or empty.
     */
    private static int DEFAULT_PORT        = 4567;
    private static String DEFAULT_PORT_STRING = "4567";
    private static String DEFAULT_KEYSTORE_FILE = "conf/.myKeyStore";
    private static String DEBUG_LEVEL = "debugLevel";
    private static String CATALINA_HOME = "catalina.home";
    private static String CATALINA_BASE = "catalina.base";

    /**
     * These keys are looked up in ESMProperties, not in the Properties passed to the constructor.
     */
    private static String IH_KEYSTORE_FILE = "IH_KEYSTORE_FILE";
    private static String IH_KEYSTORE_PASS = "IH_KEYSTORE_PASS";

    /**
     * Read straight from ESMProperties rather than through getPropertyValue.
     */
    private static final String ACCEPT_COUNT = "esm.ih.acceptcount";
    private static final int DEF_ACCEPT_COUNT = 10;

    private static String MAX_PROCESSORS = "esm.ih.processors.max";
    private static String DEF_MAX_PROCESSORS = "75";

    private static String MIN_PROCESSORS = "esm.ih.processors.min";
    private static String DEF_MIN_PROCESSORS = "10";

    private static String CONNECTION_TIMEOUT = "esm.ih.connectiontimeout";
    private static String DEF_CONNECTION_TIMEOUT = "60000";

    /**
     * Embedded catlina service exposed via RMI
     * @exception IOException any Exception thrown by this service class
     */
    public CatalinaServiceImpl(Properties properties) throws IOException {
        // call parent to set up the SSL properties and the pickle file
        super(properties);

        tracer.entering(this);

        tracer.infoESM(this, "CatalinaService Starting ...");
        // A missing property gives "5", and a non-numeric value such as "high" also ends up as 5
        // through the catch below.
        String debug_text = properties.getProperty(DEBUG_LEVEL,"5");

        try {
     	    debug = (new Integer(debug_text)).intValue();
        } catch(NumberFormatException e)  {
            debug = 5;
        }

        // If this returns early because Catalina could not start, the constructor still goes on to
        // register with RMI.
        StartCatalinaService();

        // register us with RMI
         registerRMI("CatalinaService");

        tracer.exiting(this);
    }



    /**
     * The embedded runtime is started before the engine, host, contexts and connector are created.
     * Each failure point logs the problem, sets embedded to null and returns without throwing.
     */
    public void StartCatalinaService() throws RemoteException {
        embedded = new Embedded (new org.apache.catalina.logger.SystemOutLogger(),
                                 new org.apache.catalina.realm.MemoryRealm());

        embedded.setDebug(debug);

        // ----- Set up the context for esm IH  --------
        // Specify current catalina_home directory
        String catalinaHome = System.getProperty(CATALINA_HOME);

        // Without catalina.home there is no base for the webapps paths, so nothing else is built.
        if (catalinaHome == null) {
            if (tracer.isInfo())
                tracer.infoESM(this, "You must set the 'catalina.home' system property");
            if (tracer.isInfo())
                tracer.infoESM(this, "Catalina not started");
            embedded = null;
            return;
        }

        // Set CATALINA_BASE if it is not already set
        if (System.getProperty(CATALINA_BASE) == null)
            System.setProperty(CATALINA_BASE, catalinaHome);

        // Start the embedded Catalina's runtime processing
        try {
            // A lifecycle failure is logged and assembly stops, as without catalina.home.
            embedded.start();
        }  catch (org.apache.catalina.LifecycleException e ) {
            if (tracer.isInfo())
                tracer.infoESM(this,e.toString());
            e.printStackTrace();
            if (tracer.isInfo())
                tracer.infoESM(this, "Catalina not started");
            embedded = null;
            return;
        }

        if (tracer.isInfo())
            tracer.infoESM(this,"Catalina started");
        //
        // Assemble and install the embedded engine
        //
        engine = embedded.createEngine();
        // Matches the name of the host created just below.
        engine.setDefaultHost("localhost");
       	if (tracer.isInfo())
       	    tracer.infoESM(this,"Catalina host set");
        // The host's application base is catalinaHome/webapps, so catalina.home=/opt/tomcat gives
        // /opt/tomcat/webapps.
        Host host = embedded.createHost("localhost", catalinaHome + "/webapps");
        engine.addChild(host);

       	if (tracer.isInfo())
       	    tracer.infoESM(this,"Catalina host added");
        // Install a ROOT context
        org.apache.catalina.Context context = embedded.createContext("",
                catalinaHome + "/webapps/ROOT");
        // The empty path "" makes ROOT the context for requests that match no other context.
        host.addChild(context);

       	if (tracer.isInfo())
       	    tracer.infoESM(this,"Catalina ROOT Context added");
        // Install an ESMIH context
        esmih = embedded.createContext("/esmih", catalinaHome +
                                             "/webapps/esmih");
       	if (tracer.isInfo())
       	    tracer.infoESM(this,"Catalina IH context created");
        host.addChild(esmih);
       	if (tracer.isInfo())
       	    tracer.infoESM(this,"Catalina IH context added");
        // The engine is added only after its host and both contexts are attached.
        embedded.addEngine(engine);
       	if (tracer.isInfo())
       	    tracer.infoESM(this,"Catalina runtime engine added");
        //
        // Enable SSL processing
        //
        org.apache.catalina.net.SSLServerSocketFactory factory = new
            org.apache.catalina.net.SSLServerSocketFactory();

        // Get keystore file
        String keystoreFile = getPropertyValue(IH_KEYSTORE_FILE,
                                               DEFAULT_KEYSTORE_FILE);
        if (tracer.isInfo()) 
            tracer.infoESM(this, "Catalina IH keystore file: " + keystoreFile);

        // When IH_KEYSTORE_FILE is absent or empty, the relative path conf/.myKeyStore is used.
        factory.setKeystoreFile(keystoreFile);

        // Get keystore pass
        String keystorePass = getPropertyValue(IH_KEYSTORE_PASS, "");
        // The default is "", so setKeystorePass is called only when a non-empty password is
        // configured.
        if ( (keystorePass != null) && (keystorePass.length() > 0))
        	factory.setKeystorePass(keystorePass);
        factory.setProtocol("TLS");
       	if (tracer.isInfo())
       	    tracer.infoESM(this,"Catalina IH secure socketfactory created");
        //
        // Create and install a secure service connector on the configured port
        //
        String portNo = getPropertyValue("IH_SERVICE_PORT",
                                         DEFAULT_PORT_STRING);

        int port = 4567;
	    // For example, "8443" gives port 8443, and "abc" falls back to 4567.
	    try { port = (new Integer(portNo)).intValue();
	    } catch( NumberFormatException e ){
			port = DEFAULT_PORT;
	    }
        org.apache.catalina.connector.http.HttpConnector connector = new
            org.apache.catalina.connector.http.HttpConnector();
       	if (tracer.isInfo())
       	    tracer.infoESM(this,"Catalina IH connector created");
        connector.setPort(port);

        // Get min processors
        String tMinProp= getPropertyValue(MIN_PROCESSORS,DEF_MIN_PROCESSORS);
        int min = 10;
        try {
            // A non-numeric value leaves min at 10, the same as DEF_MIN_PROCESSORS.
            min = (new Integer(tMinProp)).intValue();
        } catch(NumberFormatException e)  {
            min = 10;
        }
        connector.setMinProcessors(min); 
        // Get max processors
        String tMaxProp= getPropertyValue(MAX_PROCESSORS,DEF_MAX_PROCESSORS);
        // A non-numeric value falls back to the default in DEF_MAX_PROCESSORS.
        int max = 10;
        try {
            max = (new Integer(tMaxProp)).intValue();
        } catch(NumberFormatException e)  {
            max = (new Integer(DEF_MAX_PROCESSORS)).intValue();
        }
        connector.setMaxProcessors(max); 

        // Get connection timeout
        String tTimeoutProp = getPropertyValue(CONNECTION_TIMEOUT,
                                               DEF_CONNECTION_TIMEOUT);
        // Timeout is in milliseconds: the default string gives 60000, and a non-numeric value
        // falls back to that default.
        int timeout = 10;
        try {
            timeout = (new Integer(tTimeoutProp)).intValue();
        } catch(NumberFormatException e)  {
            timeout = (new Integer(DEF_CONNECTION_TIMEOUT)).intValue();
        }
        connector.setConnectionTimeout(timeout);


        // set backlog count for outstanding connections
        int count = DEF_ACCEPT_COUNT;
        // An absent property keeps the default of 10. An empty or non-numeric value reaches
        // parseInt, fails, and also gives 10.
        String countProp = com.sun.netstorage.mgmt.util.esmproperties.
            	ESMProperties.returnPropertyValue(ACCEPT_COUNT);
        if(countProp!=null) {
            try {
               count = Integer.parseInt(countProp);
            } catch(NumberFormatException e) {
               count = DEF_ACCEPT_COUNT;
            }
        }
        connector.setAcceptCount(count);
        // Marking the connector secure and giving it the TLS factory makes it accept SSL
        // connections on the port.
        connector.setSecure(true);
        connector.setFactory(factory);
       	if (tracer.isInfo())
       	    tracer.infoESM(this,"Catalina IH secure socketfactory SET");

        // The connector is attached last, once its port, limits and factory are all set.
        embedded.addConnector(connector);
       	if (tracer.isInfo())
       	    tracer.infoESM(this,"Catalina IH server is now ready...");
    }

    /**
     * Looks up only ESMProperties and ignores the constructor's Properties. Both null and "" give
     * the default, so getPropertyValue("IH_SERVICE_PORT", "4567") returns "4567" when the value is
     * blank.
     */
    public String getPropertyValue(String propertyName,
                                   String defaultPropertyValue) {
        String PropertyValue = com.sun.netstorage.mgmt.util.esmproperties.
            	ESMProperties.returnPropertyValue(propertyName);
        // Check if we have null value for property Value
        if (PropertyValue == null) {
           PropertyValue = defaultPropertyValue;
        } else {
            // Check for length
            if (PropertyValue.length() <= 0)
                PropertyValue = defaultPropertyValue;
        }
        return PropertyValue;
    } 

    /**
     * Waits a fixed 120 seconds, then removes the esmih context and the engine, then stops the
     * runtime. This method is not in CatalinaServiceInterface, so only local callers can reach it.
     */
    public void StopCatalinaService() {
        if( embedded == null )
            return;

        // If the sleep is interrupted, shutdown goes ahead at once.
        try {
            // ----- Wait 120 seconds for connections to finish -------------
            Thread.sleep(120000);
        } catch( InterruptedException e ) {}

        // Remove web application from Catalina
        embedded.removeContext(esmih);

        embedded.removeEngine(engine);

        try {
            embedded.stop();
        } catch (org.apache.catalina.LifecycleException e) {
            // Stop failures go to standard error rather than to the tracer, and shutdown still
            // finishes with the log line below.
            System.err.println("stop: " + e.toString());
            e.printStackTrace();
        }
        if (tracer.isInfo())
            tracer.infoESM(this,"Catalina IH server is stopped...");
    }
}
