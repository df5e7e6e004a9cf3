package com.sun.netstorage.array.mgmt.cfg.cli.server;

import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.DSPMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.MultipleMembershipNotAllowed;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.ws.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.ui.business.ws.HelpProcessor;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.ArrayStatusNotOkException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.util.ClassLoaderUtils;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.LocalizationUtil;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpSession;
import javax.wbem.cim.CIMException;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

/**
 * CLI runs on 'server' side.
 */
public class CLI {

    //
    // state
    //
    // When true, tells us we running in test mode, and some one using the
    // setter to define this value.
    private boolean testMode;

    // RESOURCE BUNDLE KEYS
    private static final String DOUBLE_NULL_KEY =
        "cli.system.error.doubleNullKey";

    // error map
    private static final Map ERROR_MAP = new HashMap();

    /**
     * A method for processing / executing commands. This method can be
     * invoked from a local or remote object whose enclosing class has
     * properly exposed this method.
     *
     * @param context The global context object for this transaction.
     * @param commandLine command line to execute.
     * @param locale language code to use for localized output.
     * @return contains result of execution as well as a status
     */
    public CommandResult processCommand(SOAPContext context,
        String commandLine, String locale) throws Exception {
        final String METHOD_NAME = "processCommand";
        Trace.methodBegin(this, METHOD_NAME);

        //
        // resolve the locale we will use for this transaction and the
        // associated ResourceBundle
        //
        Locale theLocale = new Locale(locale);
        ResourceBundle rb = getResourceBundle(theLocale);

        //
        // Setup container for return values from this method.
        // There are two pieces of data we will return:
        // o the standard or error output from the command that was run; and,
        // o return code from the command run via processCommand.
        //
        CommandResult result = new CommandResult();

        // parsed command line
        ParsedCommandLine pcl = null;

        //
        // prepare for the great unknown
        //
        try {
            // some objects we will need during processing
            CommandSpec spec = null;
            CommandParserFactory parserFactory =
                CommandParserFactory.getInstance();
            CommandSpecRepository specRepository =
                CommandSpecRepository.getInstance();

            //
            // When in the user input phase, the parsed command line and the
            // spec are taken from the session; otherwise the command is
            // parsed and validated against its spec, which may throw an
            // exception so that we can issue the user some help.
            //
            boolean userInputPhase = isUserInputPhase(context);
            if (userInputPhase) {
                pcl = getPclFromSession(context);
                spec = getSpecFromSession(context);
            } else {
                Trace.verbose(this, METHOD_NAME,
                    " Command line is \n" + commandLine);

                //
                // parse and validate our user input
                //
                CommandParser parser = parserFactory.getParser();
                pcl = parser.parseCommand(commandLine);

                //
                // get the correct spec for this command and validate against
                // it.
                //
                spec = (CommandSpec)specRepository.getSpecForCommand(pcl);
                // Validation failures surface as exceptions caught below (CLIException leads to
                // help output), not as a return value.
                spec.satisfiedBy(pcl);
            }

            //
            // Perform any pre-processing that may be needed prior to
            // handing off to our loaded processor.
            //
            boolean furtherProcessingAllowed = true;
            // In the user input phase spec comes from the session; if the session holds no spec
            // this dereference throws and ends in the generic error id 75.
            if (spec.hasPreprocessor()) {
                // load our preprocessor
                CommandPreprocessor preprocessor = loadPreprocessor(spec);

                // A preprocessor returning false skips the processor entirely, and the result it
                // filled in becomes the returned result.
                furtherProcessingAllowed =
                preprocessor.preprocess(context, result, userInputPhase,
                    spec, pcl, theLocale, commandLine);
            }

            //
            // delegate processing to the object which handles the resource
            // type identified in the command line.
            //
            if (furtherProcessingAllowed) {
                // load our processor
                CommandProcessor processor = loadProcessor(spec);

                // The processor returns a fresh CommandResult, replacing the one handed to the
                // preprocessor, so anything the preprocessor wrote is dropped unless the processor
                // carries it over.
                result = processor.execute(pcl, theLocale, context);
            }

        } catch (CLIException e) {
            /*
             * parser detects error in the command line syntax; or processor
             * detect errors in user input parameters.
             */
            HelpProcessor helpProcessor = new HelpProcessor();
            // pcl may still be null here if parseCommand threw, so the help processor receives a
            // null parsed command line for syntax errors.
            result = helpProcessor.executeHelp(pcl, theLocale, context,
                e.localize(theLocale));
        } catch (ItemNotFoundException e) {
            /*
             * error when locating requested resource
             */
            result.setErrorId("15");
            if (Trace.isTraceEnabled(CLI.class)) {
                Trace.verbose(CLI.class, METHOD_NAME,
                    "e.message " + e.getMessage());
            }
            result.setResult(new ErrorBean(e.getMessage(),
                "error.resourceNotFound").toString(theLocale));
        } catch (CIMException e) {
            Trace.verbose(this, METHOD_NAME, e);
            result.setErrorId("50");
            result.setResult(e.getDescription());
        } catch (BadParameterException e) {
            result.setErrorId("30");
            ErrorBean eb = null;
            if (e.getMsgParams() != null) {
                eb = new ErrorBean(
                    e.getMsgParams(),
                    e.getMessage());
            } else {
                eb = new ErrorBean(
                    e.getBadParameter(),
                    e.getMessage());
            }
            result.setResult(eb.toString(theLocale));
        } catch (UnauthorizedException e) {
            result.setErrorId("50");
            // The exception message is used directly as a resource bundle key; a message with no
            // matching key raises MissingResourceException, which escapes this catch block and is
            // not converted to a result.
            result.setResult(rb.getString(e.getMessage()));
        } catch (ArrayStatusNotOkException e) {
            result.setErrorId("55");
            // The health code carried in the exception message is appended after the general text,
            // for example "...not ok" plus the localized "t4.status.<code>".
            result.setResult(rb.getString("error.general.arrayStatusNotOk") +
                    getLocalizedArrayHealthStatus(theLocale, e.getMessage()));
        } catch (MultipleMembershipNotAllowed e) {
            //Multi membership exception processing
            result = processMultipleMembershipNotAllowed(rb, e);

        } catch (DSPMgmtException e) {
            Trace.verbose(this, METHOD_NAME, e);
            result = processDSPMgmtException(rb, e);
        } catch (ZeroCIMInstanceReturnedException e) {
            Trace.verbose(this, METHOD_NAME, e);
            result = processConfigMgmtException(rb, e);
        } catch (ConfigMgmtException e) {
            Trace.verbose(this, METHOD_NAME, e);
            // ZeroCIMInstanceReturnedException is handled in its own catch placed before
            // ConfigMgmtException; if it is a subclass of ConfigMgmtException, this catch must
            // stay above the broader one or the compiler rejects the order. Both routes end in
            // processConfigMgmtException.
            result = processConfigMgmtException(rb, e);
        } catch (CoreUIBusException e) {
            Trace.verbose(this, METHOD_NAME, e);
            result.setErrorId("50");
            result.setResult(rb.getString("error.applicationError"));
        //Throwable included since we must provide resource bundled message for
        //every type of exception
        } catch (Throwable e) {
            Trace.verbose(this, METHOD_NAME, e);

            //ensure that every type of exception results in an ErrorId and
            //a resource bundle value
            result.setErrorId("75");
            result.setResult(rb.getString("error.systemError"));
        }

        return result;
    }

    /**
     * Convenience method. Will return false if we are running in testMode
     */
    protected boolean isUserInputPhase(SOAPContext context) {
        // when in test mode we will never be in user interactive mode
        if (isTestMode())
            return false;

        //
        // check for existence of a user input phase flag in the session.
        // When present we must have a series of user input commands to
        // process back to back. When this flag does not exist, we must
        // simply handle the work requested.
        //
        HttpSession session = (HttpSession)context.getProperty(
            Constants.BAG_HTTPSESSION);
        // Only the presence of the attribute counts; its value is never read.
        if (session.getAttribute("user.input.phase")
            == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Convenience method. Will return the ParsedCommandLine stored in the
     * session.
     */
    private ParsedCommandLine getPclFromSession(SOAPContext context) {
        HttpSession session = (HttpSession)context.getProperty(
            Constants.BAG_HTTPSESSION);
        return (ParsedCommandLine)session.getAttribute(
            "cli.interactive.pcl");
    }
    /**
     * Convenience method. Will return the CommandSpec stored in the session.
     */
    private CommandSpec getSpecFromSession(SOAPContext context) {
        HttpSession session = (HttpSession)context.getProperty(
            Constants.BAG_HTTPSESSION);
        return (CommandSpec)session.getAttribute(
            "cli.interactive.spec");
    }

    /**
     * Based on information in the command spec, instantiate processor to
     * handle command.
     * @returns the processor that is used to process the spec
     */
    private CommandProcessor loadProcessor(
        CommandSpec spec) throws Exception {
        // direct reference it
        String processorClassName = spec.getCommandProcessor();

        // use the ClassLoade to instantiate the class
        CommandProcessor processor = (CommandProcessor)
            ClassLoaderUtils.instantiateClass(processorClassName);
        return processor;
    }

    /**
     * Based on information in the command spec, instantiate preprocessor
     * that handles the command.
     * @return the configured preprocessor for the given spec.
     */
    private CommandPreprocessor loadPreprocessor(CommandSpec spec)
        throws Exception {
        // direct reference it
        String preprocessorClassName = spec.getCommandPreprocessor();

        // use the ClassLoade to instantiate the class
        CommandPreprocessor preprocessor = (CommandPreprocessor)
            ClassLoaderUtils.instantiateClass(preprocessorClassName);
        return preprocessor;
    }

    /**
     *
     * Returns the applicable Resouce Bundle to resolve error messages
     *
     */
    private ResourceBundle getResourceBundle(Locale locale) {

        // Bundle lookup follows the usual locale fallback chain; a missing base bundle throws
        // MissingResourceException before the try block in processCommand is entered.
        ResourceBundle rb = ResourceBundle.getBundle(
        "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);



        return rb;
    }



    /**
     * Used to signal if we are running in testMode; intended to allow us to
     * run in the container, but do so very differently.
     */
    public boolean isTestMode() {
        return testMode;
    }
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    //
    // private utilities
    //
    private CommandResult processMultipleMembershipNotAllowed(
        ResourceBundle rb, MultipleMembershipNotAllowed mme) {
        // Produces one line per volume, each volume name followed by the same localized suffix; an
        // empty array gives an empty result text.
        String[] badVols = mme.getSubstitutions();
        CommandResult cr = new CommandResult();
        cr.setErrorId("50");
        String res = "";
        //NOTE: better to somehow display a single message concerning all bad
        // volumes?
        String msg = rb.getString("volume.already.group.member");
        for (int i = 0; i < badVols.length; i++) {
            res += badVols[i] + msg + "\n";
        }
        cr.setResult(res);

        return cr;
    }
    /**
     * Logs an audit entry only when the embedded exception is a CIM access-denied error; it
     * expects a ConfigContext stored in the session under "ConfigContext".
     */
    private void logInsufficientPriviledges(ParsedCommandLine pcl,
        ConfigMgmtException e, SOAPContext context) {
        if (e instanceof ConfigMgmtException) {
            ConfigMgmtException cme = e;
            Exception embeddedExc = cme.getEmbededException();
            if (embeddedExc instanceof CIMException &&
                "CIM_ERR_ACCESS_DENIED".equals(
                    embeddedExc.getMessage())) {
                HttpSession session = (HttpSession)context.getProperty(
                    Constants.BAG_HTTPSESSION);
                ConfigContext client = (ConfigContext)
                    session.getAttribute(
                        "ConfigContext");
                String message = "AUTH_INSUFFICIENT_PRIVELEDGES";
                String user = client.getUser();
                String command = pcl.getCommandName() + " " +
                    pcl.getResource().getType();

                LogAPI.staticLog(message, new String[] {user, command},
                    new String[0]);
            }
        }
    }

    /**
     * Resolution order for the message: an ERROR_MAP entry for the exception key; else an embedded
     * CIM_ERR_FAILED whose first param selects "error.cim.<param>"; else the exception message as
     * a key; else the embedded exception's message. Every path sets error id 50.
     */
    private CommandResult processConfigMgmtException(
        ResourceBundle rb, ConfigMgmtException e) {
        final String METHOD_NAME = "processConfigMgmtException";
        Trace.methodBegin(this, METHOD_NAME);
        CommandResult result = new CommandResult();
        String exceptionKey = null;

        exceptionKey = e.getExceptionKey();

        String errorKey = null;
        Exception cause = null;

        if (Trace.isTraceEnabled(CLI.class)) {
            Trace.verbose(CLI.class, METHOD_NAME, "exceptionKey0 " +
                exceptionKey + " errorKey " + errorKey + " cause " +
                cause);
        }

        if (exceptionKey != null)
            errorKey = (String)ERROR_MAP.get(exceptionKey);

        if (Trace.isTraceEnabled(CLI.class)) {
            Trace.verbose(CLI.class, METHOD_NAME, "exceptionKey1 " +
                exceptionKey + " errorKey " + errorKey + " cause " +
                cause);
        }

        cause = e.getEmbededException();

        // check for an embedded CIMException with a CIM_ERR_FAILED id when
        // the exceptionKey did not resolve to an error key
        if (errorKey == null && cause != null &&
            cause instanceof CIMException) {
            CIMException embeddedException = (CIMException)cause;
            String embeddedId = embeddedException.getID();
            // getID is assumed non-null; a null id throws NullPointerException at this point.
            if (embeddedId.equals("CIM_ERR_FAILED")) {
                if (Trace.isTraceEnabled(CLI.class)) {
                    Trace.verbose(CLI.class, METHOD_NAME, "description " +
                        embeddedException.getDescription());
                }
                Object[] rgO = new Object[1];
                // The preceding array allocation is replaced at once by getParams; missing params
                // or a missing bundle entry fall through to the general resolution below.
                rgO = embeddedException.getParams();

                if (rgO != null && rgO.length > 0) {
                    try {
                        result.setResult(rb.getString("error.cim." + rgO[0]));
                        result.setErrorId("50");
                        return result;
                    } catch (MissingResourceException mre) {
                        Trace.verbose(CLI.class, METHOD_NAME,
                            "no resource for error.cim." + rgO[0]);
                    }
                }
            }
        }

        if (Trace.isTraceEnabled(CLI.class)) {
            Trace.verbose(CLI.class, METHOD_NAME, "exceptionKey2 " +
                exceptionKey + " errorKey " + errorKey + " cause " +
                cause);
        }
        // great, now if we still don't know what this error is lets fall
        // down into a more general error message based upon the error's getMsg
        if (errorKey == null)
            errorKey = e.getMessage();

        if (Trace.isTraceEnabled(CLI.class)) {
            Trace.verbose(CLI.class, METHOD_NAME, "exceptionKey3 " +
                exceptionKey + " errorKey " + errorKey + " cause " + cause);
        }

        //
        // Without any key, resolve the message from the embedded
        // exception's message.
        //
        if ((exceptionKey == null && errorKey == null) && cause != null)
        {
            if (Trace.isTraceEnabled(CLI.class)) {
                Trace.verbose(CLI.class, METHOD_NAME, "exceptionKey4 " +
                    exceptionKey + " errorKey " + errorKey + " cause " +
                    cause + " cause.msg " + cause.getMessage() +
                    " cause.cause " + cause.getCause());
            }



            // A cause with a null message throws NullPointerException here.
            if (cause.getMessage().equals("CIM_ERR_ACCESS_DENIED")) {

                result.setResult(rb.getString(
                    "admin.notification.event.AUTH_INSUFFICIENT_PRIVELEDGES"));
            } else if (cause.getMessage().equals("CIM_ERR_NOT_FOUND")) {
                result.setResult(rb.getString("cim.error.notFound"));
            } else {
                result.setResult(cause.getMessage());
            }

            result.setErrorId("50");
            return result;
        }

        //
        // Neither an exception key nor an error key is available.
        //
        if (exceptionKey == null && errorKey == null) {
            try {
                // The first lookup probes for the key so that a missing entry falls through to the
                // generic application error text.
                rb.getString(DOUBLE_NULL_KEY);
                result.setResult(rb.getString(DOUBLE_NULL_KEY));
            } catch (MissingResourceException mre) {
                result.setResult(rb.getString("error.applicationError"));
            }
            result.setErrorId("50");
            return result;
        }

        // When errorKey has no bundle entry the raw key itself becomes the user-visible message.
        if (errorKey != null) {
            // When we have an errorKey lets proceeed with further value
            // determination. Like if we have a properties file resource for
            // this error key then use it, else just print the error key and
            // no resource file information.
            try {
                result.setResult(rb.getString(errorKey));
                result.setErrorId("50");
                return result;
            } catch (MissingResourceException mre) {
                result.setResult(errorKey);
            }
        } else
            result.setResult(rb.getString("error.applicationError") +
                ", no error key");
        // otherwise we have to give a generic response at a worst case!
        result.setErrorId("50");
        return result;
    }

    private CommandResult processDSPMgmtException(ResourceBundle rb,
        DSPMgmtException e) {
        final String METHOD_NAME = "processDSPMgmtException";
        Trace.methodBegin(this, METHOD_NAME);
        CommandResult result = new CommandResult();
        MethodCallStatus mcs = e.getMcs();

        // only know how to deal with a return code of something other than
        // success right now...
        if (mcs != null && mcs.getReturnCode() != 0)

            result.setResult(LocalizationUtil.processMCS(mcs));
        else {
            Trace.verbose(this, METHOD_NAME, "mcs null");
        }
        // always report the general error condition
        result.setErrorId("50");
        return result;
    }

    private String getLocalizedArrayHealthStatus(Locale locale, String healthCode) {

            // The unknown-status text is looked up first so that it remains the fallback when the
            // code-specific key is missing.
            String localized = getResourceBundle(locale).
                getString("t4.status.unknown");

            try {
            localized = getResourceBundle(locale).
                getString("t4.status." + healthCode);
            } catch (Exception e) {
                Trace.verbose(this, "getLocalizedArrayHealthStatus",
                    "Unknown array health status: " + healthCode);
            }

            return localized;
    }

    //
    // static initalizer blocks
    //
    static {
        // CIM is an embedded exception within ConfigMgmtException
        ERROR_MAP.put("CIM_ERR_ACCESS_DENIED",
            "error.authorization.notEnoughPrivilegies");
        // This repeats the entry above with the same value, so the map's contents are unchanged.
        ERROR_MAP.put("CIM_ERR_ACCESS_DENIED",
            "error.authorization.notEnoughPrivilegies");
        ERROR_MAP.put("BOL_MGR_NOT_THERE",
            "error.bolMgr.notThere");
        ERROR_MAP.put("VOLUME_MAPPING_EXCEPTION",
            "error.volume.mapping");
        ERROR_MAP.put("VOLUME_SNAPPING_EXCEPTION",
            "error.parameter.mismatch");
        // Identity entries map keys that are already resource bundle keys, so they pass through
        // the lookup unchanged.
        ERROR_MAP.put("error.volume.delete", "error.volume.delete");
        ERROR_MAP.put("MCS_RET", "error.mcs");
        ERROR_MAP.put("ZERO_CIM_INSTANCE_RETURNED",
            "error.objectNotFound");
        ERROR_MAP.put("error.objectNotFound", "error.objectNotFound");
        ERROR_MAP.put("UNABLE_TO_CONNECT_TO_CIMOM",
            "error.login.failed.UNABLE_TO_CONNECT_TO_CIMOM");

        //
        // error for storage profiles
        // the returned values need to be in a key that matches those in the
        // resource bundle.
        ERROR_MAP.put("max.initiators.reached", "max.initiators.reached");

        //error when the array password cannot be validated
        ERROR_MAP.put("INVALID_STORAGE_ARRAY_PASSWORD_EXCEPTION",
                "arrayregistration.CannotValidatePassword");

        //error showing an array already exists
        ERROR_MAP.put("array.already.exists",
                "arrayregistration.ArrayAlreadyExists");

        ERROR_MAP.put("error.pool.create.number_of_disks_no_match_profile",
            "error.pool.create.number_of_disks_no_match_profile");
        ERROR_MAP.put("error.pool.create.profile_not_eligible",
            "error.pool.create.profile_not_eligible");
        ERROR_MAP.put("t4.error.cannotApplyNewProfile",
            "t4.error.cannotApplyNewProfile");
        ERROR_MAP.put("T4_MODIFY_FAIL",
            "t4.save.error");
        ERROR_MAP.put("T4_MODIFY_HOT_SPARE_FAIL",
            "arrayhotsparepool.save.error");

        ERROR_MAP.put("error.pool.create.2",
            "error.pool.create.2");

        ERROR_MAP.put("error.pool.create.3",
            "error.pool.create.3");

        ERROR_MAP.put("error.pool.create.4",
            "error.pool.create.4");

        ERROR_MAP.put("error.pool.create.5",
            "error.pool.create.5");

        ERROR_MAP.put(
            "storage.mgmt.profile.error.rl0_nd14.dhs",
            "storage.mgmt.profile.error.rl0_nd14.dhs");

        ERROR_MAP.put(
            "storage.mgmt.profile.error.nd14.dhs",
            "storage.mgmt.profile.error.nd14.dhs");

        ERROR_MAP.put(
            "storage.mgmt.profile.error.rl0.dhs",
            "storage.mgmt.profile.error.rl0.dhs");

        ERROR_MAP.put(
            "storage.mgmt.profile.error.rl5.nd2",
            "storage.mgmt.profile.error.rl5.nd2");

    }
}
