/*
 * Runs one CLI command received over SOAP and turns its outcome or failure into a CommandResult
 * that holds an error id and a localized message. processCommand either parses the command line
 * and looks up its spec, or, when the HTTP session marks a user input phase, takes the parsed line
 * and spec already stored in the session. A preprocessor named by the parsed line may then stop
 * processing; otherwise the processor it names is created by reflection and executed. Each
 * exception family goes to a helper that sets a numeric error id string and a message from
 * resource bundles, falling back to the fixed CLIResource bundle when a key is missing. The only
 * instance state is testMode, which forces the parse path.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server;

import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.LocalizationUtil;
import com.sun.netstorage.array.mgmt.cfg.cli.core.HelpProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.core.ResourceLocator;
import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ArrayStatusNotOkException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.DSPMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.MultipleMembershipNotAllowed;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.util.ClassLoaderUtils;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpSession;
import javax.wbem.cim.CIMException;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

public class CLI {

    /**
     * When true, isUserInputPhase returns false without reading the SOAP context, so every command
     * is parsed from the supplied command line.
     */
    private boolean testMode;

    private static final String DOUBLE_NULL_KEY =
        "cli.system.error.doubleNullKey";

    /**
     * Maps the exception key of a ConfigMgmtException to the resource key used by
     * processConfigMgmtException. A key absent from the map is used as its own resource key, so
     * the identity entries give the same result as leaving them out. It is a raw HashMap filled
     * once in the static initializer and only read afterwards.
     */
    private static final Map ERROR_MAP;
    static {
        ERROR_MAP = new HashMap();

        // -- GENERAL errors --
        ERROR_MAP.put("CIM_ERR_ACCESS_DENIED",
            "error.authorization.notEnoughPrivilegies");

        ERROR_MAP.put("CIM_ERR_ACCESS_DENIED",
            "error.authorization.notEnoughPrivilegies");


        ERROR_MAP.put("BOL_MGR_NOT_THERE", "error.bolMgr.notThere");
        ERROR_MAP.put("VOLUME_MAPPING_EXCEPTION", "error.volume.mapping");
        ERROR_MAP.put("VOLUME_SNAPPING_EXCEPTION", "error.parameter.mismatch");
        ERROR_MAP.put("VOLUME_DELETION_EXCEPTION", "error.volume.delete");
        ERROR_MAP.put("MCS_RET", "error.mcs");
        // The exception-style key and the resource key itself both resolve to
        // error.objectNotFound.
        ERROR_MAP.put("ZERO_CIM_INSTANCE_RETURNED", "error.objectNotFound");
        ERROR_MAP.put("error.objectNotFound", "error.objectNotFound");
        ERROR_MAP.put("UNABLE_TO_CONNECT_TO_CIMOM",
            "error.login.failed.UNABLE_TO_CONNECT_TO_CIMOM");

        ERROR_MAP.put("max.initiators.reached", "max.initiators.reached");

        ERROR_MAP.put("INVALID_STORAGE_ARRAY_PASSWORD_EXCEPTION",
            "arrayregistration.CannotValidatePassword");

        ERROR_MAP.put("array.already.exists",
            "arrayregistration.ArrayAlreadyExists");

        // -- Storage pool errors --
        ERROR_MAP.put("error.pool.create.number_of_disks_no_match_profile",
            "error.pool.create.number_of_disks_no_match_profile");

        ERROR_MAP.put("error.pool.create.profile_not_eligible",
            "error.pool.create.profile_not_eligible");

        ERROR_MAP.put("t4.error.cannotApplyNewProfile", "t4.error.cannotApplyNewProfile");

        ERROR_MAP.put("T4_MODIFY_FAIL", "t4.save.error");

        ERROR_MAP.put("T4_MODIFY_HOT_SPARE_FAIL", "arrayhotsparepool.save.error");

        ERROR_MAP.put("error.pool.create.2", "error.pool.create.2");
        ERROR_MAP.put("error.pool.create.3", "error.pool.create.3");
        ERROR_MAP.put("error.pool.create.4", "error.pool.create.4");
        ERROR_MAP.put("error.pool.create.5", "error.pool.create.5");

        ERROR_MAP.put("storage.mgmt.profile.error.rl0_nd14.dhs",
                "storage.mgmt.profile.error.rl0_nd14.dhs");

        ERROR_MAP.put("storage.mgmt.profile.error.nd14.dhs",
                "storage.mgmt.profile.error.nd14.dhs");

        ERROR_MAP.put("storage.mgmt.profile.error.rl0.dhs",
                "storage.mgmt.profile.error.rl0.dhs");

        ERROR_MAP.put("storage.mgmt.profile.error.rl5.nd2",
                "storage.mgmt.profile.error.rl5.nd2");

    }


    /**
     * This method will hold all the logic for processing a CLI command.  This
     * method will parse the command, load the appropriate
     * CommandProcessor and call the CommandProcessors execute method.
     * @param commandLine The CLI command line
     * @param argLocale The Locale to use to format the error messages
     * @return The CommandResult that holds the Result or the Error
     * @throws Exception
     */
    public CommandResult processCommand(SOAPContext context,
        String commandLine, String argLocale)
        throws Exception {
        String METHOD_NAME = "processCommand";
        Trace.methodBegin(this, METHOD_NAME);
        // argLocale becomes only the language part of the Locale, with no country or variant, so
        // bundle lookups use language-only candidates.
        Locale locale = new Locale(argLocale);
        // Loaded outside both try blocks, so a failure to find the bundle leaves processCommand as
        // an exception instead of becoming an error result.
        ResourceBundle rb = getResourceBundle(locale);
        // Starts empty; a preprocessor may fill it, and processor.execute or several of the
        // handlers below replace it with a new object.
        CommandResult result = new CommandResult();

        // Declared outside the try so the CLIException handler can hand it to help; at that point
        // it may be null (session path) or only partly filled by the parser.
        ParsedCommandLine pcl = null;

        try {
            // The inner try maps known exceptions to results; the outer catch also catches
            // exceptions thrown inside those handlers, such as a missing resource key, and turns
            // them into a system error.
            try {
                CommandParser parser = null;

                CommandSpec spec = null;

                CommandParserFactory parserFactory =
                    CommandParserFactory.getInstance();

                // Command spec repository
                CommandSpecRepository specRepository =
                    CommandSpecRepository.getInstance();
                // Decides where the parsed command line and spec come from: the session of an
                // earlier request, or a fresh parse of commandLine.
                boolean userInputPhase = isUserInputPhase(context);

                if (userInputPhase) {
                    // Second phase, we should have in the session the
                    // parsed command line and the command spec.

                    pcl = getPclFromSession(context);
                    spec = getSpecFromSession(context);
                } else {
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, METHOD_NAME,
                            " Command line is \n" + commandLine);
                    }

                    parser = parserFactory.getParser();

                    // Parse the incoming CLI Command
                    pcl = new ParsedCommandLine();
                    // The parser fills the ParsedCommandLine passed in rather than returning a new
                    // one.
                    parser.parseCommand(commandLine, pcl);

                    spec =
                        (CommandSpec) specRepository.getSpecForCommand(pcl);
                    spec.satisfiedBy(pcl);
                }

                // Given that processing is not delegated to a given
                // pre-processor, it is safe to assume that we are good to go.

                boolean furtherProcessingAllowed = true;
                // The preprocessor gets the same result object and may write into it; when it
                // returns false, that result is what the caller receives.
                if (pcl.hasPreprocessorClassPath()) {
                    CommandPreprocessor preprocessor =
                        loadPreprocessor(pcl);
                    furtherProcessingAllowed =
                        preprocessor.preprocess(context,
                            result, userInputPhase, spec, pcl,
                            locale, commandLine);
                }


                if (furtherProcessingAllowed) {
                    // Load Appropriate Command Processor
                    CommandProcessor processor = loadProcessor(pcl);
                    // The returned result replaces whatever the preprocessor wrote into the
                    // earlier result object.
                    result = processor.execute(pcl, locale, context);
                }
            } catch (CLIException e) {
                // CLI usage errors produce help output built around the localized exception text;
                // no error id is set on this path.
                HelpProcessor helpProcessor = new HelpProcessor();
                result = helpProcessor.executeHelp(pcl, locale, context,
                                                   e.localize(locale));
            } catch (ItemNotFoundException e) {
                // Error id 15 marks a missing resource; here the exception message fills the
                // resource name, while the next handler uses getItemName.
                result.setErrorId("15");
                if (Trace.isTraceEnabled(CLI.class)) {
                    Trace.verbose(CLI.class, METHOD_NAME,
                            "e.message " + e.getMessage());
                }
                result.setResult(
                     new ErrorBean(e.getMessage(),
                                  "error.resourceNotFound").toString(locale));
            } catch (SEItemNotFoundException e) {
                result.setErrorId("15");
                if (Trace.isTraceEnabled(CLI.class)) {
                    Trace.verbose(CLI.class, METHOD_NAME,
                            "e.message " + e.getMessage());
                }
                result.setResult(new ErrorBean(e.getItemName(),
                    "error.resourceNotFound").toString(locale));
            } catch (CIMException e) {
                Trace.verbose(this, METHOD_NAME, e);
                // Error id 50 with the raw CIM description, which is not localized.
                result.setErrorId("50");
                result.setResult(e.getDescription());
            } catch (BadParameterException e) {
                // There has been a problem with the user inputing a command.
                processBadParameterException(locale, result, e);
            } catch (UnauthorizedException e) {
                processUnauthorizedException(context, rb,
                        result, e, locale);
            } catch (ArrayStatusNotOkException e) {
                processArrayHealthStatusException(locale, rb, result, e);
            } catch (MultipleMembershipNotAllowed e) {
                // A new CommandResult is returned, so anything a preprocessor wrote into result is
                // dropped; the same holds for the DSP and config handlers below.
                result = processMultipleMembershipNotAllowed (rb, e);

            } catch (DSPMgmtException e) {
                Trace.verbose(this, METHOD_NAME, e);
                result = processDSPMgmtException(rb, e);
            } catch (ZeroCIMInstanceReturnedException e) {
                Trace.verbose(this, METHOD_NAME, e);
                result = processConfigMgmtException(rb, e);
            } catch (ConfigMgmtException e) {
                Trace.verbose(this, METHOD_NAME, e);
                result = processConfigMgmtException(rb, e);
            } catch (Throwable e) {
                processThrowableException(rb, result, e);
            }
        } catch (Exception e) {
            processThrowableException(rb, result, e);
        }

        return result;
    }


    private void processBadParameterException(Locale locale,
        CommandResult result, BadParameterException e) {

        // Error id 30 marks bad user input. The exception's substitution parameters are preferred;
        // the bad parameter value is used only when there are none. e.getMessage() fills the place
        // the other handlers give to a resource key.
        result.setErrorId("30");
        ErrorBean eb = null;
        if (e.getMsgParams() != null) {
            eb = new ErrorBean(e.getMsgParams(), e.getMessage());
        } else {
            eb = new ErrorBean(e.getBadParameter(), e.getMessage());
        }
        result.setResult(eb.toString(locale));
    }

    private void processThrowableException(ResourceBundle rb,
        CommandResult result, Throwable e) {
        String METHOD_NAME = "processThrowableException";
        // Unlike the other handlers, this path logs the full throwable at error level.
        Trace.error(this, METHOD_NAME, e);

        try {
            result.setErrorId("75");
            // This may fail in the resource bundle locator
            // So get the default bundle

            try {
                // Three-step fallback for the message: the configured bundle, then the fixed
                // CLIResource bundle in the same locale, and finally the bare key text.
                result.setResult(rb.getString("error.systemError"));
            } catch (MissingResourceException mre) {
                String bundlePath = "com.sun.netstorage.array.mgmt." +
                            "cfg.cli.ini.CLIResource";
                ResourceBundle rb1 =
                    ResourceBundle.getBundle(bundlePath, rb.getLocale());

                result.setResult(rb1.getString("error.systemError"));
            }
        } catch (MissingResourceException mre2) {
            // Reached when even the fixed bundle lacks the key; the user then sees the key string
            // itself.
            result.setResult("error.systemError");
        }
    }

    private void processArrayHealthStatusException(Locale locale,
                                                   ResourceBundle rb,
                                                   CommandResult result,
                                                   ArrayStatusNotOkException e) {
        // Error id 55. The message is the general not-ok text followed directly by the status
        // text, with no separator between them.
        result.setErrorId("55");

        String bundlePath = "com.sun.netstorage.array.mgmt." +
                            "cfg.cli.ini.CLIResource";
        ResourceBundle rb1 = ResourceBundle.getBundle(bundlePath,
                                                      locale);
        // Read from the fixed bundle with no fallback; if it is missing, the exception escapes to
        // the outer catch in processCommand and the result becomes system error 75.
        String asnok = rb1.getString("error.general.arrayStatusNotOk");
        String ahs = null;
        try {
            // The exception message selects the status key; a message X is first looked up as
            // t4.status.X in the fixed bundle, then in rb, and finally the fixed bundle's
            // t4.status.unknown is used.
            ahs = rb1.getString("t4.status." + e.getMessage());
        } catch (MissingResourceException mre) {
            try {
                ahs = rb.getString("t4.status." + e.getMessage());
            } catch (MissingResourceException mre1) {
                ahs = rb1.getString("t4.status.unknown");
            }
        }
        result.setResult(asnok + ahs);

    }

    private void processUnauthorizedException(SOAPContext context,
        ResourceBundle rb,
        CommandResult result, UnauthorizedException e, Locale locale) {
        // User is not authorized to perform that CLI command


            HttpSession session =
                (HttpSession) context.getProperty(Constants.BAG_HTTPSESSION);
            // A ConfigContext in the session means a logged-in user; without one the user is
            // reported as not logged in.
            ConfigContext client = (ConfigContext)
                session.getAttribute("ConfigContext");
            String message = "error.user.session.userNotLoggedIn";

            // Without a ConfigContext in the session the user is
            // reported as not logged in.
            ErrorBean eb = new ErrorBean();

            String subject = null;
            // With a logged-in user, the exception message replaces the default key and the user
            // name followed by ": " becomes the subject; otherwise the subject stays null.
            if (client != null) {
                message = e.getMessage();
                subject = client.getUser() + ": ";
                eb.setResource(subject);
            }

            eb.setLocalizableErrorMessage(message);

            // Error id 101 marks an authorization failure; the text comes from a fresh ErrorBean
            // built from subject and message.
            result.setErrorId("101");
            result.setResult(new ErrorBean(subject,
                         message).toString(locale));
    }
    //
    // Utilities for processing the CommandSpec
    //
    protected boolean isUserInputPhase(SOAPContext context) {

        // Returning before the context is read lets tests call processCommand without an HTTP
        // session.
        if (isTestMode()) {
            return false;
        }

        HttpSession session =
            (HttpSession) context.getProperty(Constants.BAG_HTTPSESSION);
        // Only the presence of the attribute matters; any non-null value selects the user input
        // phase.
        if (session.getAttribute("user.input.phase") == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the parsed command line stored under cli.interactive.pcl, or null when the session
     * has none.
     */
    private ParsedCommandLine getPclFromSession(SOAPContext context) {
        HttpSession session =
            (HttpSession) context.getProperty(Constants.BAG_HTTPSESSION);

        return (ParsedCommandLine)
            session.getAttribute("cli.interactive.pcl");
    }

    /**
     * Returns the command spec stored under cli.interactive.spec, or null when the session has
     * none.
     */
    private CommandSpec getSpecFromSession(SOAPContext context) {
        HttpSession session =
            (HttpSession) context.getProperty(Constants.BAG_HTTPSESSION);

        return
            (CommandSpec) session.getAttribute("cli.interactive.spec");
    }

    /**
     * Helper method to create an instance of a CommandProcessor
     *
     * @param pcl The parsed command line holding the fully qualified
     *            classname for the CommandProcessor to instantiate
     * @return An instance of the command processor
     * @throws Exception if a problem is encountered loading the
     *                   class or instantiating it.
     */
    private CommandProcessor loadProcessor(ParsedCommandLine pcl)
        throws Exception {
        // Any failure to load or instantiate the class propagates to processCommand, where the
        // Throwable handler reports error id 75.
        CommandProcessor processor =
                (CommandProcessor) ClassLoaderUtils.instantiateClass(
                pcl.getProcessorClassPath());
        return processor;
    }

    /**
     * Helper method to create an instance of a CommandPreprocessor
     *
     * @param pcl The parsed command line holding the fully qualified
     *            classname for the CommandPreprocessor to instantiate
     * @return An instance of the command pre-processor
     * @throws Exception if a problem is encountered loading the
     *                   class or instantiating it.
     */
    private CommandPreprocessor loadPreprocessor(ParsedCommandLine pcl)
        throws Exception {
        // Called only when pcl reports a preprocessor class path, so the class name is expected to
        // be present.
        CommandPreprocessor preprocessor =
                (CommandPreprocessor) ClassLoaderUtils.instantiateClass(
                pcl.getPreprocessorClassPath());
        return preprocessor;
    }

    private ResourceBundle getResourceBundle(Locale locale) {
        // The repository property CLI-Resource-Bundle overrides the bundle base name; when it is
        // unset, the fixed CLIResource bundle is used.
        String bundlePath =
            (String)Repository.getRepository().getProperty(
                "CLI-Resource-Bundle");

        String bundlePathefault = "com.sun.netstorage.array.mgmt." +
                                "cfg.cli.ini.CLIResource";
        if (bundlePath == null) {
            bundlePath = bundlePathefault;
        }

        // ResourceBundle.getBundle throws MissingResourceException when no bundle exists for the
        // base name.
        ResourceBundle rb =
            ResourceBundle.getBundle(bundlePath, locale);

        return rb;
    }

    /**
     * Reports the flag that makes isUserInputPhase always return false.
     */
    public boolean isTestMode() {
        return testMode;
    }

    /**
     * Must be set before processCommand is called to take effect for that call.
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    private CommandResult processMultipleMembershipNotAllowed(
            ResourceBundle rb, MultipleMembershipNotAllowed mme) {

        // Each substitution becomes one output line: the name followed directly by the localized
        // message and a newline. For substitutions v1 and v2 the result is v1 plus message,
        // newline, v2 plus message, newline; an empty array gives an empty result.
        String[] badVols = mme.getSubstitutions();
        CommandResult cr = new CommandResult();

        // Error id 50, the same as the other management errors.
        cr.setErrorId("50");
        String res = "";
        String msg = "volume.already.group.member";
        try {
            // The configured bundle is tried first; on a miss the fixed CLIResource bundle in the
            // same locale is used, and a miss there escapes to processCommand's outer catch.
            msg = rb.getString(msg);
        } catch (MissingResourceException mre) {
            String bundlePath
                = "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource";
            ResourceBundle rb1 =
                ResourceBundle.getBundle(bundlePath, rb.getLocale());
            msg = rb1.getString(msg);
        }

        for (int i = 0; i < badVols.length; i++) {
            res += badVols[i] + msg + "\n";
        }
        cr.setResult(res);

        return cr;
    }

    /**
     * Writes a log entry when a ConfigMgmtException wraps a CIMException whose message is
     * CIM_ERR_ACCESS_DENIED. The entry holds the session user and the command name joined with the
     * resource type. It needs a session with a ConfigContext and a pcl with a resource.
     */
    private void logInsufficientPriviledges(ParsedCommandLine pcl,
                                            ConfigMgmtException e,
                                            SOAPContext context) {

        // Record that it failed because of insufficient privileges
        if (e instanceof ConfigMgmtException) {

            ConfigMgmtException cme = e;
            Exception embeddedExc = cme.getEmbededException();

            if (
                embeddedExc instanceof CIMException
                    && "CIM_ERR_ACCESS_DENIED".equals(
                    embeddedExc.getMessage())
                    ) {

                HttpSession session =
                    (HttpSession) context.getProperty(
                        Constants.BAG_HTTPSESSION);
                ConfigContext client = (ConfigContext)
                    session.getAttribute("ConfigContext");

                String message = "AUTH_INSUFFICIENT_PRIVELEDGES";
                String user = client.getUser();
                String command =
                    pcl.getCommandName() + " " + pcl.getResource().getType();
                LogAPI.staticLog(
                    message,
                    new String[]{user, command},
                    new String[]{});
            }
        }
    }

    private CommandResult processConfigMgmtException(ResourceBundle rb,
                                                     ConfigMgmtException e) {
        String METHOD_NAME = "processConfigMgmtException";
        Trace.methodBegin(this, METHOD_NAME);
        CommandResult result = new CommandResult();

        // For configuration values 4 and 5, SEExceptionHelper turns the exception into a list of
        // message strings that are joined with newlines. An empty list makes get(0) throw, which
        // processCommand's outer catch reports as error 75.
        if (Repository.getRepository().getConfigInteger() == 4
            || Repository.getRepository().getConfigInteger() == 5) {
            List errors = (ArrayList)
                SEExceptionHelper.parseConfigMgmtException(e, null);

            StringBuffer results = new StringBuffer();
            results.append((String) errors.get(0));
            for (int i = 1; i < errors.size(); i++) {
                results.append("\n");
                results.append((String) errors.
                        get(i));
            }
            result.setResult(results.toString());
        } else {
            // Otherwise the message is resolved from the exception key. For example,
            // T4_MODIFY_FAIL maps to t4.save.error, which is localized with the exception's
            // substitutions.
            String exceptionKey = e.getExceptionKey();

            String errorKey = null;

            if (exceptionKey != null) {
                Trace.verbose(this, METHOD_NAME,
                              "lookup key: " + exceptionKey);
                errorKey = (String) ERROR_MAP.get(exceptionKey);
            }

            if (errorKey == null) {
                errorKey = exceptionKey;
            }

            if (errorKey != null) {
                String localizedString =
                    ResourceLocator.getString(errorKey,
                                              e.getSubstitutions(),
                                              rb.getLocale());

                // A lookup that returns null or the key unchanged counts as a miss. Then the
                // exception message is used, and the generic application error is used only when
                // that message is null too.
                if ((localizedString != null)
                    && !errorKey.equals(localizedString)) {
                    result.setResult(localizedString);
                } else {
                    Trace.verbose(this, METHOD_NAME,
                                  "resource lookup failed: " + errorKey);
                    String msg = e.getMessage();
                    if (msg != null) {
                        result.setResult(msg);
                    } else {
                        setApplicationError(rb, result);
                    }
                }
            } else {
                setApplicationError(rb, result);
            }
        }

        // Set after the message on every path, so both branches report error id 50.
        result.setErrorId("50");
        return result;
    }

    /**
     * Sets the generic application error text from the configured bundle, falling back to the
     * fixed CLIResource bundle. A miss in both escapes as MissingResourceException.
     */
    private void setApplicationError(ResourceBundle rb, CommandResult result) {
        try {
            result.setResult(rb.getString("error.applicationError"));
        } catch (MissingResourceException mre2) {
            String bundlePath =
                "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource";
            ResourceBundle rb1 =
                ResourceBundle.getBundle(bundlePath, rb.getLocale());
            result.setResult(rb1.getString("error.applicationError"));
        }

    }

    private CommandResult processDSPMgmtException(ResourceBundle rb,
                                                  DSPMgmtException e) {
        String METHOD_NAME = "processDSPMgmtException";
        Trace.methodBegin(this, METHOD_NAME);
        CommandResult result = new CommandResult();

        MethodCallStatus mcs = e.getMcs();
        // Only a non-zero return code produces a message. With a null status or return code 0, the
        // result gets error id 50 but no result text is set.
        if (mcs != null && mcs.getReturnCode() != 0) {
            result.setResult(LocalizationUtil.processMCS(mcs));
        } else {
            Trace.verbose(this, METHOD_NAME, "mcs null");
        }
        result.setErrorId("50");
        return result;
    }

    /**
     * Returns the localized text for t4.status plus healthCode, or the unknown-status text when
     * that lookup throws. The bundle is loaded once per lookup, and the unknown text is read
     * first, so a missing t4.status.unknown key throws before the specific key is tried.
     */
    private String getLocalizedArrayHealthStatus(Locale locale,
        String healthCode) {
        String localized =
            getResourceBundle(locale).getString("t4.status.unknown");

        try {
            localized = getResourceBundle(locale).
                getString("t4.status." + healthCode);
        } catch (Exception e) {
            Trace.verbose(this, "getLocalizedArrayHealthStatus",
                "Unknown array health status: " + healthCode);
        }

        return localized;
    }
}
