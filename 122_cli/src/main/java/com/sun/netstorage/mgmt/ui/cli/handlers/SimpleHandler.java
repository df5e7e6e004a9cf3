package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.impl.server.CallContext;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.security.auth.Subject;

/**
 * this is for superclass of all other subcommand-handler.
 */

public class SimpleHandler extends BaseHandler implements SubcommandHandler {

    /**
     * This is the list of option names that listCommandParams probes.
     */
    static String[] theParams = {"ack", "add", "alarm-id", "application",
            "apps", "asset-id", "contact", "email", "enableoob", "event-id",
            "disableoob", "host", "ip", "id", "level", "list", "location",
            "map", "name", "netconnect", "netconnect-dir", "netconnect-ver",
            "noheading", "params", "port", "remove", "scope",
            "sunmc-heartbeat", "sunmc-port", "sunmc-resource",
            "sunmc-retryinterval", "sunmc-server", "snmp", "test-id", "toid",
            "toip", "toname", "topics", "towwn", "type", "verbose", "wwn"};
    /**
     * value of noheading
     */
    private boolean myNoHeading = false;

    /**
     * value of verbose
     */
    private boolean myVerbose = false;

    /**
     * identity resolved from the args
     */
    private Identity myIdentity = null;

    /**
     * query value used to build the identity
     */
    private String myQuery = null;

    /**
     * type of the identity
     */
    private IdentityType myIdentityType = null;

    /**
     * identity resolved from the scope arg
     */
    private Identity myScopeIdentity = null;

    /**
     * simple constructor
     */
    public SimpleHandler() {
    }

    /**
     * check common parameters, noheading and verbose
     * @param theSubcommandData subcommanDdata.
     */
    protected void checkCommonParams(SubcommandData theSubcommandData) {
        // A null result means the option was not supplied, and the current value is kept. The
        // defaults are false.
        Boolean noHeading = theSubcommandData.getBooleanOption("noheading");
        if (null != noHeading) {
            myNoHeading = noHeading.booleanValue();
        }
        Boolean verbose = theSubcommandData.getBooleanOption("verbose");
        if (null != verbose) {
            myVerbose = verbose.booleanValue();
        }
    }

    /**
     * Subclasses call this first so that the verbose and noheading flags are set before output is
     * produced.
     */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
	throws CLIException, CLIExecutionException {
        checkCommonParams(theSubcommandData);
        return 0;
    } 

    /**
     * this help listing what are the args inputed via commandline.
     * @param theSubcommandData subcommandData.
     * @param out PrintWriter to write to.
     */
    private void listCommandParams(SubcommandData theSubcommandData,
        PrintWriter out) {
        out.println("command reveived in subcommand handler: ");
        for (int i = 0; i < theParams.length; i++) {
            // getBooleanOption is called twice. The first call guards against a null before
            // booleanValue is used.
            if (null !=
                theSubcommandData.getBooleanOption(theParams[i]) &&
                theSubcommandData.getBooleanOption(theParams[i]).booleanValue())
            {
                out.println("Got boolean value for " + theParams[i]);
            }
            String[] multiValOption =
                theSubcommandData.getMultipleValueOption(theParams[i]);
            if (null != multiValOption) {
                for (int j = 0; j < multiValOption.length; j++) {
                    out.println("the vaule for multi-value option " + theParams[i] + " is " +
                        multiValOption[j]);
                }
            }
            String singleValOption = theSubcommandData.getSingleValueOption(theParams[i]);
            if (null != singleValOption) {
                out.println("the value for single-option " + theParams[i] + " is " +
                    singleValOption);
            }
            String[] multiValOperand =
                theSubcommandData.getMultipleValueOperand(theParams[i]);
            if (null != multiValOperand) {
                for (int j = 0; j < multiValOperand.length; j++) {
                    out.println("the value for muti-value operand " +
                        theParams[i] + " " + "is: " + multiValOperand[j]);
                }
            }
            
            String singleValOperand =
                theSubcommandData.getSingleValueOperand(theParams[i]);
            if (null != singleValOperand) {
                out.println("the value for single-value operand " +
                    theParams[i] + " " + "is: " + singleValOperand);
            }			
        }

        return;
    }

    /**
     * reveal the locale.
     * @return Locale enforced.
     */
    public Locale getLocale() {
        // An empty language and country gives the root locale. Messages therefore come from the
        // base bundles, regardless of the caller's locale.
        Locale locale = new Locale("", "");
        return locale;
    }

    /**
     * reveal the subject.
     * @return Subject.
     */
    public Subject getSubject() {
        return CallContext.getSubject();
    }

    /**
     * Returns the value of verbose.
     * @return value of verbose.
     */
    public boolean isVerbose() {
        return myVerbose;
    }
    
    /**
     * @return true if set to true else returns false.
     */
    public boolean isNoHeading() {
    	return myNoHeading;
    }


    /**
     * Returns the identity resolved from the args.
     * @param theSubcommandData Contains arg values.
     * @return resolved identity, null if no arg specified.
     * @throws CLIException return specific CLI exception.
     * @throws CLIExecutionException return specific execution exception.
     */
    public Identity getIdentity(SubcommandData theSubcommandData)
        throws CLIException, CLIExecutionException {
        // The identity is cached per handler instance. A null result is not cached, so
        // findIdentity runs again on every call until an option yields an identity.
        if (myIdentity == null) {
            myIdentity = findIdentity(theSubcommandData);            
        }
        return myIdentity;
    }

    /**
     * Returns the query value resolved from the args.
     * @param theSubcommandData Contains arg values.
     * @return resolved query, null if no arg specified.
     * @throws CLIException return specific CLI exception.
     * @throws CLIExecutionException return specific execution exception.
     */
    public String getQuery(SubcommandData theSubcommandData)
        throws CLIException, CLIExecutionException {

        // findIdentity also sets myQuery, so it must run before myQuery is read. Otherwise this
        // would return null even when an option was given.
        if (myIdentity == null) {
            myIdentity = findIdentity(theSubcommandData);
        }
        return myQuery;
    }


    /**
     * Returns the identity type resolved from the args.
     * @param theSubcommandData Contains arg values.
     * @return resolved identity type, null if no arg specified.
     * @throws CLIException return specific CLI exception.
     * @throws CLIExecutionException return specific execution exception.
     */
    public IdentityType getIdentityType(SubcommandData theSubcommandData)
        throws CLIException, CLIExecutionException {
        // findIdentity also sets myIdentityType, so it must run before that field is read.
        if (myIdentity == null) {
            myIdentity = findIdentity(theSubcommandData);
        }
        return myIdentityType;
    }

    /**
     * Get the Identity string based on the SubcommandData.
     * @param theSubcommandData SubcommandData
     * @return String
     * @throws CLIException for any error.
     * @throws CLIExecutionException for any error.
     */
    public String getIdentityStr(SubcommandData theSubcommandData)
        throws CLIException, CLIExecutionException {
        if (myIdentity == null) {
            myIdentity = findIdentity(theSubcommandData);
        }
        String identityStr = ( myIdentity == null )
            ? null
            : myIdentity.toCondensedString();
        return identityStr;
    }

    /**
     * get subcommand data.
     * @param theSubcommandData subcommand data.
     * @return scope identity.
     * @throws CLIException return specific CLI exception.
     * @throws CLIExecutionException return specific execution exception.
     */
    public Identity getScopeIdentity(SubcommandData theSubcommandData)
        throws CLIException, CLIExecutionException {
        // The literal scope "san" and an absent scope both give null. Since null is not cached,
        // they are re-evaluated on each call.
        if (myScopeIdentity == null) {
            myScopeIdentity = findScopeIdentity(theSubcommandData);
        }
        return myScopeIdentity;
    }

    /**
     * get identity string.
     * @param theSubcommandData subcommandData.
     * @return string.
     * @throws CLIException return specific CLI exception.
     * @throws CLIExecutionException return specific execution exception.
     */
    public String getScopeIdentityStr(SubcommandData theSubcommandData)
        throws CLIException, CLIExecutionException {
        if (myScopeIdentity == null) {
            myScopeIdentity = findScopeIdentity(theSubcommandData);
        }
        String identityStr = ( myScopeIdentity == null )
            ? null
            : myScopeIdentity.toCondensedString();
        return identityStr;
    }

    /**
     * Resolve which scope identity to use.
     * @param theSubcommandData Contains arg value.
     * @return resolved scope identity if arg specified, else null if
     * arg is SAN.
     * @throws CLIException return specific CLI exception.
     * @throws CLIExecutionException return specific execution exception.
     */
    private Identity findScopeIdentity(SubcommandData theSubcommandData)
        throws CLIException, CLIExecutionException {
        String scope = theSubcommandData.getSingleValueOption("scope");
        if (null != scope) {
            // The comparison is case-sensitive. For example, "SAN" is treated as a GUID.
            if ("san".equals(scope)) {
                // this means "use no scope identity"
                return null;
            } else {
                return new Identity(scope, IdentityType.GUID);
            }
        } else {
            return null;
        }
    }    

    /**
     * Resolve which identity to use.
     * @param theSubcommandData Contains arg values.
     * @return resolved identity.
     * @throws CLIException return specific CLI exception.
     * @throws CLIExecutionException return specific execution exception.
     */
    private Identity findIdentity(SubcommandData theSubcommandData)
        throws CLIException, CLIExecutionException {

        // Precedence is ip, then id, then name, then wwn. Only the first option present is used.
        Identity identity = null;
        String ip = theSubcommandData.getSingleValueOption("ip");
        String id = theSubcommandData.getSingleValueOption("id");
        String name = theSubcommandData.getSingleValueOption("name");
        String wwn = theSubcommandData.getSingleValueOption("wwn");
        if (null != ip) {
            myQuery = ip;
            myIdentityType = IdentityType.IP;
        } else if (null != id) {
            myQuery = id;
            myIdentityType = IdentityType.OID;
        } else if (null != name) {
            myQuery = name;
            // A name is stored with the IP identity type, the same as ip.
            myIdentityType = IdentityType.IP;
        } else if (null != wwn) {
            myQuery = wwn;
            myIdentityType = IdentityType.WWN;
        }
        // The query is non-null here only when one of the four options was supplied. myQuery and
        // myIdentityType stay set on the instance afterwards.
        if (null != myQuery) {

            try {
                identity = new Identity(myQuery, myIdentityType);
            } catch ( Exception e) {
            	// Only the cause of the failure is carried forward. The failure itself is not, so
            	// the cause may be null.
            	throw new CLIExecutionException(e.getMessage(), e.getCause(), 9);
            } 
        }
        return identity;
    }

    /**
     * The identity of the fabric of that world wide name, as the topology service names a
     * fabric ("1~FABRIC~WWN~" and the WWN, upper case).
     * @param theWWN the fabric's WWN
     * @return the fabric's identity
     */
    public Identity fabricGUIDFromWWN(String theWWN) {
        return new Identity(("1~fabric~wwn~" + theWWN).toUpperCase(), IdentityType.GUID);
    }

    /**
     * This is the generic output for when we fail
     * to find the data we're looking for.
     * @param theOut PrintWriter to write to
     * @param theTrinket the message key
     * @return exit code
     */
    public int reportNoData ( PrintWriter theOut, String theTrinket) {
        // The message is printed to the output rather than thrown, and the exit code stays 0.
        theOut.println(Localize.getString(
        	handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
        			theTrinket, getLocale()));
        return (0);
    }
    
    /**
     * Reports an invalid argument.
     * @param theTrinket the message key
     * @throws CLIExecutionException return specific 
     * CLI exception.
     */
    public void reportInvalidArgException ( String theTrinket )
	throws CLIExecutionException{
        // Exit code 1 is used for argument errors, unlike the code 9 used for execution failures.
        throw new CLIExecutionException(
        	Localize.getString(
        	handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
        			theTrinket, getLocale()), 1);
    }

    /**
     * report to the CLIExecutionException
     * @param theTrinket trinket
     * @param theSynopsis synopsis
     * @throws CLIExecutionException return specific 
     * CLI exception.
     */
    public void reportInvalidArgException ( String theTrinket,
				      String theSynopsis )
	throws CLIExecutionException{
        // The bundle name is derived from the package of the Resources class plus
        // ".resources.Resources". getString throws MissingResourceException if theSynopsis is not
        // a key in it.
        ResourceBundle resource = ResourceBundle.getBundle(
        	  (resourcesClass == null ? (resourcesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.Resources")) : resourcesClass).getPackage().getName() + ".resources.Resources",
        	getLocale());
        String synopsisString = resource.getString(theSynopsis);
        // The message layout is the localized error, then a newline, then the synopsis label
        // followed directly by the synopsis text.
        throw new CLIExecutionException(
        	Localize.getString(
        	handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
        			theTrinket, getLocale()) + "\n" +
        	Localize.getString(
        	resourcesClass == null ? (resourcesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.Resources")) : resourcesClass, 
	        		"roadking.cli.synopsis", getLocale()) + synopsisString,
        	1);	
    }

	/**
	 * These are lazily filled caches of Class objects, set on first use. They are separate from
	 * the same-named fields declared in subclasses.
	 */
	static Class handlerMessagesClass;
	static Class resourcesClass;
		
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// this is fatal
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
