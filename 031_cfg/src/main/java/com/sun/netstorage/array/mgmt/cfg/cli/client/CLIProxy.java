/*
 * Sends one CLI command line to a remote SOAP service and turns the reply into a CommandResult.
 * The caller supplies the endpoint as a string and a prepared Call. processCommand registers the
 * CommandResult bean mapping on that Call's registry, sets the method name, encoding and target
 * URI, and adds the line and the default locale as parameters. It then invokes the call against a
 * lazily built URL. A SOAP fault is folded into the returned CommandResult rather than thrown.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.client;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.soap.Fault;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

/**
 * Client-side proxy that sends CLI command lines to the server over SOAP.
 * The call is supplied by the caller.
 */
public class CLIProxy {
    /**
     * The Call is owned by the caller and reconfigured on every processCommand, so its method
     * name, target URI and params are overwritten each time.
     */
    private Call call = null;
    /**
     * Cached result of getURL; it stays null until stringURL is first parsed successfully.
     */
    private URL url=null;
    private String stringURL = null;
    private SOAPMappingRegistry soapMappingRegistry = null;
    /**
     * A single BeanSerializer instance serves as both serializer and deserializer for
     * CommandResult.
     */
    private BeanSerializer beanSerializer = new BeanSerializer();

    public CLIProxy (String argUrl, Call argCall) {
        Trace.constructor (this);
	stringURL=argUrl;
        call = argCall;
    }

    /**
     * Parses stringURL only once and reuses the cached URL afterwards. A null or empty stringURL
     * yields null, and that null is handed to invoke. A malformed string throws
     * MalformedURLException on each call, because nothing is cached on failure.
     */
    private URL getURL() throws MalformedURLException {
        if ((url == null) &&
          (stringURL!=null) && (stringURL.length() > 0)) {
            Trace.verbose(this, "getURL", stringURL);
            this.url = new URL (stringURL);
	}
        return url;
    }

    public CommandResult processCommand (String argLine)
        throws Exception {
        final String METHOD_NAME = "passCommandLine";
        Trace.methodBegin(this, METHOD_NAME);

        
        // Register all the classes for serialization/deserialization
        soapMappingRegistry = call.getSOAPMappingRegistry();

        // Binds the CommandResult QName to the bean class so the server's return value
        // deserializes into a CommandResult; the mapping is re-registered on the caller's registry
        // at every call.
        soapMappingRegistry.mapTypes (
     	  "http://schemas.xmlsoap.org/soap/encoding/",
      	  new QName("http://www.storage.com/schemas/CommandResult",
              "com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult"),
      	  CommandResult.class,
          beanSerializer,
          beanSerializer);

        String targetObjectURI = "urn:sscs";
        String SOAPActionURI = "";

        // Set call parameters
        call.setMethodName("processCommand");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        call.setTargetObjectURI(targetObjectURI);

        // Parameters for the method
        Vector params = new Vector();
        Parameter lineParam =
	  new Parameter("line",
          String.class,
          argLine,
          "http://schemas.xmlsoap.org/soap/encoding/");

        params.addElement(lineParam);

	// The client's default locale string, such as "en_US", travels with the line as a second
	// parameter.
	Parameter localeParam = 
	   new Parameter ("locale", String.class,
			  Locale.getDefault().toString(), "http://schemas.xmlsoap.org/soap/encoding/");
	params.addElement (localeParam);
        call.setParams(params);

        // Call the service
        Trace.verbose (this, METHOD_NAME, "Invoke command");
        Response resp = call.invoke(getURL(), SOAPActionURI);

        // Check the response.
        Trace.verbose(this, METHOD_NAME, "Check the response");
        CommandResult cr = new CommandResult();
        // A fault is not thrown. The result gets the fault string as its error message, and its
        // result is set to the localized "error.invalidCharacter" text from CLIResource, whatever
        // the actual fault was.
        if (resp.generatedFault()) {
            Fault fault = resp.getFault();
            Trace.verbose(this, METHOD_NAME, "Execution failed!");
            Trace.verbose(this, METHOD_NAME, fault.getFaultString());
            cr.setErrorMessage(fault.getFaultString());
     	    ResourceBundle rb =
                ResourceBundle.getBundle ("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
                Locale.getDefault());
	    cr.setResult(rb.getString("error.invalidCharacter"));
        } else {
            // On success the return value is cast straight to CommandResult; a value of any other
            // type throws ClassCastException.
            Parameter refValue = resp.getReturnValue();
            cr = (CommandResult) refValue.getValue();
        }
        return cr;
    }
}
