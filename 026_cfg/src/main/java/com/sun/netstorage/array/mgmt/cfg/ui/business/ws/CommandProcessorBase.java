package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserData;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpSession;
import javax.wbem.cim.CIMException;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

/**
 * Base command processor.
 */
public class CommandProcessorBase implements CommandProcessor {

    /**
     * Generic error message.
     */
    private static final String NOT_IMPLEMENTED = "error.methodNotImplemented";

    /**
     * Client Resource bundle.
     */

    public static final String RESOURCE_BUNDLE =
        "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource";

    /**
     * Executes a given command line.
     * @param pcl Parsed command line
     * @param locale Locale
     * @param argCtx Context
     * @return CommandResult
     * @throws Exception under all sorts of circumstances
     */
    public CommandResult execute(ParsedCommandLine pcl, Locale locale,
                                 SOAPContext argCtx) throws Exception {

        final String METHOD_NAME = "execute";
        Trace.methodBegin(this, METHOD_NAME);

        ResourceBundle rb = getResourceBundle(locale);	
        CommandResult cr = null;
        // The subcommand name is dispatched by its leading letters, and the checks run in order.
        // "ma" and "mo" must be tested separately because both start with "m". Any name that
        // matches no prefix falls through to the not-implemented result.
        String subcommand = pcl.getCommandName();

        // Dispatch on the subcommand prefix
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
        } else if (subcommand.startsWith("r")) {
			cr = doRemove(locale, pcl, argCtx);
		} else if (subcommand.startsWith("e")) {
			cr = doExport(locale, pcl, argCtx);
		} else if (subcommand.startsWith("i")) {
			cr = doImport(locale, pcl, argCtx);
        } else if (subcommand.startsWith("u")) {
            cr = doUnmap(locale, pcl, argCtx);
		} else if (subcommand.startsWith("s")) {
            cr = doSnapshot(locale, pcl, argCtx);
		}
    
        // A null result, whether no prefix matched or a subclass returned null, becomes a
        // localized not-implemented error with error id "100".
        if (cr == null) {
            cr = new CommandResult();
		    cr.setResult(new ErrorBean(subcommand,
                NOT_IMPLEMENTED).toString(locale));
            cr.setErrorId("100");
        }
        
        return cr;
    }

	protected ResourceBundle getResourceBundle(Locale locale) {
		// The bundle is resolved again on every call, with the usual ResourceBundle fallback to
		// the base bundle for unknown locales.
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		return rb;
	}
	
	protected String localizeString(Locale locale, String key) {
		// Throws MissingResourceException if the key is absent.
		return getResourceBundle(locale).getString(key);
	}
	
    /**
     * The default do* handlers return a not-implemented message but set no error id. Only the
     * fallback in execute marks the result as an error.
     */
    protected CommandResult doCreate(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doCreate", NOT_IMPLEMENTED)
            .toString(locale));
        return result;
    }

    protected CommandResult doDelete(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doDelete", NOT_IMPLEMENTED)
            .toString(locale));
        return result;
    }

    protected CommandResult doAdd(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doAdd", NOT_IMPLEMENTED)
            .toString(locale));
        return result;
    }

    protected CommandResult doRemove(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doRemove", NOT_IMPLEMENTED)
            .toString(locale));
        return result;
    }

    protected CommandResult doMap(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doMap", NOT_IMPLEMENTED)
            .toString(locale));
        return result;
    }

    protected CommandResult doUnmap(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doUnmap", NOT_IMPLEMENTED)
            .toString(locale));
        return result;
	}

    protected CommandResult doSnapshot(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doSnapshot", NOT_IMPLEMENTED)
            .toString(locale));
        return result;
	}

    protected CommandResult doModify(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doModify", NOT_IMPLEMENTED)
            .toString(locale));
        return result;
    }

	protected CommandResult doList(Locale locale,
		ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
		CommandResult result = new CommandResult();
		result.setResult(new ErrorBean("doList", NOT_IMPLEMENTED)
			.toString(locale));
		return result;
	}

    protected CommandResult doExport(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doExport", NOT_IMPLEMENTED)
            .toString(locale));
        return result;
    }

    protected CommandResult doImport(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doImport", NOT_IMPLEMENTED)
            .toString(locale));
        return result;
	}

	/**
	 * processResults method, this method knows how to set the correct information
     * into the command result instance.
     * @param locale Locale
	 * @param result CommandResult
     * @param toProcess List
	 */
    protected void processResults(Locale locale,
                                        CommandResult result, List toProcess) {

        StringBuffer sb = new StringBuffer();
        boolean hasErrors = false;

        // Every element must implement LocaleAware, or the cast throws ClassCastException. Each
        // element is written on its own line, and one ErrorBean anywhere marks the whole result
        // with error id "100". An empty list gives an empty result with no error id.
        for (int i = 0; i < toProcess.size(); ++i) {
            Object bean = toProcess.get(i);
            if (bean instanceof ErrorBean) {
                hasErrors = true;
            }
            sb.append(((LocaleAware) bean).toString(locale)).append("\n");
        }

        result.setResult(sb.toString());
        if (hasErrors) {
            result.setErrorId("100");
        }
    }

    /**
     * Returns the API's config context.
     * @param context SOAPContext
     * @return ConfigContext
     * @exception UnauthorizedException auth error
     */ 
    protected ConfigContext getConfigContext(SOAPContext context)
        throws UnauthorizedException {
        // A null context returns null without any session checks, so callers must handle a null
        // ConfigContext.
        if (context == null) {
            return null;
        }
        HttpSession session = (HttpSession)context
            .getProperty(Constants.BAG_HTTPSESSION);
        if (session == null) {
            throw new UnauthorizedException(
                "error.user.session.userNotLoggedIn");
        }
        ConfigContext client = (ConfigContext)session
            .getAttribute("ConfigContext");
        
        String sessionId = session.getId();
        Repository rep = Repository.getRepository();
            
        // no stored user info for this session
        ActiveUserInfo aui;
        // With no stored user info, a fresh ActiveUserInfo is used, so the forced-logout check
        // cannot fire and only the login check applies.
        if ((rep.getProperty(sessionId)) == null) {
            aui = new ActiveUserInfo();
        } else {
            aui = (ActiveUserInfo)rep.getProperty(sessionId);
        }
        
        // invalidate the session if user was forced out
        if ((aui.isLoggedOff)) {  
            client = null;
            session.invalidate();
            throw new UnauthorizedException(
                "error.user.session.userForcedOut");
                
        } 
            
        // user is not logged in to this session
        if (client == null) {
            throw new UnauthorizedException(
                "error.user.session.userNotLoggedIn");       
        }

        return client;
    }

    /**
     * This method should be used wherever the current user is checked to see
     * if they have write permission.  If not, a
     * com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     * with a cim exception will be thrown with an error of CIM_ERR_ACCESS_DENIED
     *
     * @param argContext The context object for determining current user
     * @param pageIdentifier The identifier for the particular page
     *        being checked for write privilege
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *         A ConfigMgmtException will be thrown with an error of
     *         CIM_ERR_ACCESS_DENIED if the user does not have write privilege
     *         for the pageIdentifier specified.
     * @throws com.sun.netstorage.array.mgmt.cfg.ui.core.business.UnauthorizedException
     *         An UnauthorizedException will be thrown if for some reason the user
     *         needs to be reauthenticated
     */
    protected void checkIfReadOnly(SOAPContext argContext,
                                   String pageIdentifier) throws
        ConfigMgmtException,
        UnauthorizedException {
        // Called for its checks only: it throws UnauthorizedException when the session is forced
        // out or not logged in, before the role is read below.
        getConfigContext(argContext);
        HttpSession session = (HttpSession)argContext
            .getProperty(Constants.BAG_HTTPSESSION);
        Repository rep = Repository.getRepository();
        // A session with no user info in the repository is refused like a read-only one.
        ActiveUserInfo aui =
            (ActiveUserInfo)rep.getProperty(session.getId());

        if (aui == null || UserData.getInstance().isReadOnly(aui.role, pageIdentifier)) {
            // Clearing these attributes discards any interactive CLI state in progress, so a
            // refused command does not leave a half-finished prompt in the session.
            session.removeAttribute("cli.interactive.optionName");
            session.removeAttribute("user.input.phase");
            session.removeAttribute("cli.interactive.spec");
            session.removeAttribute("cli.interactive.pcl");
            throw new ConfigMgmtException(new CIMException(
                "CIM_ERR_ACCESS_DENIED"));
        }
    }

}
