/*
 * Provides the shared base for CLI command processors: execute picks one of the do* handlers from
 * the leading letters of the subcommand name and passes it the locale, parsed command line and
 * SOAP context. Each handler here only returns a localized not-implemented message, so a subclass
 * overrides the ones it supports. Subclasses also use processResults to fold a list of result
 * beans into one CommandResult. They use getConfigContext and checkIfReadOnly to check the HTTP
 * session carried in the SOAP context, and the per-session user record kept in the Repository,
 * before acting.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.LocaleAware;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserData;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpSession;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

public class CommandProcessorBase
    implements CommandProcessor {

    /**
     * Message key used both by the execute fallback and by every default handler below.
     */
    private static final String NOT_IMPLEMENTED = "error.methodNotImplemented";
    
    /**
     * Base name of the CLI message bundle that getResourceBundle resolves for the caller's locale.
     */
    public static final String RESOURCE_BUNDLE = "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource";

    public CommandResult execute(ParsedCommandLine pcl, Locale locale, SOAPContext argCtx)
        throws Exception {
        final String METHOD_NAME = "execute";
        Trace.methodBegin(this, METHOD_NAME);

        // The returned bundle is not kept. The call makes execute fail with
        // MissingResourceException before any dispatch if the bundle cannot be loaded for this
        // locale.
        getResourceBundle(locale);

        CommandResult cr = null;

        String subcommand = pcl.getCommandName();

        // Prefix order matters. "rem" is tested before the bare "r", so "remove" reaches doRemove
        // and any other name starting with r reaches doRescan. "ma" and "mo" split the m names, so
        // a name that is just "m" matches neither branch.
        if (subcommand.startsWith("l")) {
            cr = doList(locale, pcl, argCtx);
        } else if (subcommand.startsWith("c")) {
            cr = doCreate(locale, pcl, argCtx);
        } else if (subcommand.startsWith("d")) {
            cr = doDelete(locale, pcl, argCtx);
        } else if (subcommand.startsWith("ma")) {
            cr = doMap(locale, pcl, argCtx);
        } else if (subcommand.startsWith("mo")) {
            cr = doModify(locale, pcl, argCtx);
        } else if (subcommand.startsWith("a")) {
            cr = doAdd(locale, pcl, argCtx);
        } else if (subcommand.startsWith("rem")) {
            cr = doRemove(locale, pcl, argCtx);
        } else if (subcommand.startsWith("e")) {
            cr = doExport(locale, pcl, argCtx);
        } else if (subcommand.startsWith("i")) {
            cr = doImport(locale, pcl, argCtx);
        } else if (subcommand.startsWith("u")) {
            cr = doUnmap(locale, pcl, argCtx);
        } else if (subcommand.startsWith("s")) {
            cr = doSnapshot(locale, pcl, argCtx);
        } else if (subcommand.startsWith("r")) {
            cr = doRescan(locale, pcl, argCtx);
        }

        // Reached when no prefix matched or a handler returned null. Unlike the default handlers,
        // which set only the message, this path also sets error id "100".
        if (cr == null) {
            cr = new CommandResult();
            cr.setResult(new ErrorBean(subcommand, NOT_IMPLEMENTED).toString(locale));
            cr.setErrorId("100");
        }

        return cr;

    }


    protected ResourceBundle getResourceBundle(Locale locale) {
        ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
        return rb;
    }

    /**
     * ResourceBundle.getString throws MissingResourceException when the key is absent, so callers
     * get an exception rather than null.
     */
    protected String localizeString(Locale locale, String key) {
        return getResourceBundle(locale).getString(key);
    }

    /**
     * Default for every do* handler below: the result text is the localized not-implemented
     * message naming the handler, and no error id is set, so an override is required for real
     * behaviour.
     */
    protected CommandResult doCreate(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doCreate", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    protected CommandResult doDelete(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doDelete", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    protected CommandResult doAdd(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doAdd", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    protected CommandResult doRemove(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doRemove", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    protected CommandResult doMap(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doMap", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    protected CommandResult doUnmap(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doUnmap", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    protected CommandResult doSnapshot(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doSnapshot", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doModify", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    protected CommandResult doList(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doList", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    protected CommandResult doExport(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doExport", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    protected CommandResult doImport(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doImport", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    protected CommandResult doRescan(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doRescan", NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Joins the locale text of each bean into the result, one per line, and derives the error id
     * from how many of the beans are ErrorBeans.
     */
    protected void processResults(Locale locale, CommandResult result, List toProcess) {

        StringBuffer sb = new StringBuffer();
        int errorCount = 0;
        String errorCode = "";

        // With a null list or a null result nothing is written, and the result keeps whatever it
        // already held.
        if ((null != toProcess) && (null != result)) {
            for (int i = 0; i < toProcess.size(); i++) {
                Object bean = toProcess.get(i);
                if (bean instanceof ErrorBean) {
                    errorCount++;
                    ErrorBean error = (ErrorBean)bean;
                    errorCode = error.getReturnCode();
                    sb.append(error.toString(locale)).append("\n");
                } else {
                    // Any non-error item must implement LocaleAware, or the cast throws
                    // ClassCastException.
                    sb.append(((LocaleAware)bean).toString(locale)).append("\n");
                }
            }
            result.setResult(sb.toString());
            // Example: beans [ErrorBean with return code "5", a status bean] give errorCount 1, so
            // the error id becomes "5". Two ErrorBeans give "100". With no ErrorBeans the error id
            // is left untouched.
            if (errorCount == 1) {
                result.setErrorId(errorCode);
            } else if (errorCount > 1) {
                result.setErrorId("100");
            }
        }
    }

    /**
     * Returns the caller's ConfigContext stored in the HTTP session, throwing
     * UnauthorizedException with a message key when the session is missing, marked logged off, or
     * has no ConfigContext.
     */
    protected ConfigContext getConfigContext(SOAPContext context)
        throws UnauthorizedException {
        // A null SOAP context yields null rather than an exception, so callers must cope with a
        // null ConfigContext.
        if (context == null) {
            return null;
        }

        HttpSession session = (HttpSession)context.getProperty(
            Constants.BAG_HTTPSESSION);
        if (session == null) {
            throw new UnauthorizedException("error.user.session.userNotLoggedIn");
        }
        ConfigContext client = (ConfigContext)session.getAttribute("ConfigContext");
        String sessionId = session.getId();
        Repository rep = Repository.getRepository();
        // A session with no Repository record gets a fresh ActiveUserInfo, so only the
        // ConfigContext check below can reject it.
        ActiveUserInfo aui = (rep.getProperty(sessionId) == null ? new ActiveUserInfo() :
            (ActiveUserInfo) rep.getProperty(sessionId));
        // The logged-off check runs before the ConfigContext check, so a forced-out user gets the
        // forced-out message, and the invalidated session drops its stored attributes.
        if (aui.isLoggedOff){
            client = null;
            session.invalidate();
            throw new UnauthorizedException("error.user.session.userForcedOut");
        }
        if (client == null){
            throw new UnauthorizedException("error.user.session.userNotLoggedIn");
        }
        return client;
    }

    /**
     * Throws UnauthorizedException unless the session's user role may change the page named by
     * pageIdentifier.
     */
    protected void checkIfReadOnly(SOAPContext argContext, String pageIdentifier) throws
        UnauthorizedException {
        // Called only for its checks: a missing session or a logged-off user fails here, before
        // the role lookup.
        getConfigContext(argContext);
        HttpSession session = (HttpSession)argContext.getProperty(
            Constants.BAG_HTTPSESSION);

        Repository rep = Repository.getRepository();
        ActiveUserInfo aui = (ActiveUserInfo)rep.getProperty(session.getId());
        // A session with no user record is treated the same as a read-only role.
        if (aui == null || UserData.getInstance().isReadOnly(aui.role, pageIdentifier)) {
            // Clears the stored interactive-command state so a later command does not resume the
            // one just denied.
            session.removeAttribute("cli.interactive.optionName");
            session.removeAttribute("user.input.phase");
            session.removeAttribute("cli.interactive.spec");
            session.removeAttribute("cli.interactive.pcl");
            throw new com.sun.netstorage.array.mgmt.cfg.core.exception.
                UnauthorizedException("error.authorization.notEnoughPrivilegies");
        }
    }

}
