/*
 * Reads the HTTP session from a SOAP call context and the user's ConfigContext stored in it.
 * getConfigContext checks the shared Repository entry for the session id; a forced logoff
 * invalidates the session and throws UnauthorizedException, as does a missing ConfigContext.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.preprocessor;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandPreprocessor;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;

import javax.servlet.http.HttpSession;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

/**
 * Base class for command preprocessors.
 * Provides some utility methods deemed necessary for preprocessors.
 */
public abstract class CommandPreprocessorBase implements CommandPreprocessor {

    /**
     * Returns whatever the context holds under the HTTP session key; there is no null check on
     * context.
     */
    protected HttpSession getHttpSession (SOAPContext context) {
        HttpSession session = (HttpSession)
        context.getProperty (Constants.BAG_HTTPSESSION);
        return session;
    }

    protected ConfigContext getConfigContext (SOAPContext context)
    throws UnauthorizedException {
        // A null context yields null rather than an exception, so callers must handle a null
        // result.
        if (context == null) {
            return null;
        }
        HttpSession session = (HttpSession)
        context.getProperty (Constants.BAG_HTTPSESSION);

        ConfigContext client = (ConfigContext)
                               session.getAttribute ("ConfigContext");

        // Check if the user has been logged off
        String sessionId = session.getId();
        Repository rep = Repository.getRepository();

        // When the repository has no entry for this session id, a fresh ActiveUserInfo is checked
        // instead.
        ActiveUserInfo aui =
            (rep.getProperty(sessionId) == null)?
            new ActiveUserInfo():
            (ActiveUserInfo) rep.getProperty(sessionId);

        // Checked before the login test, so a forced-out user gets the forced-out error even when
        // a ConfigContext is still stored.
        if (aui.isLoggedOff) {
            client = null;
            session.invalidate();

            throw new UnauthorizedException (
                      "error.user.session.userForcedOut");
        }

        if (client == null) {
            throw new UnauthorizedException (
                      "error.user.session.userNotLoggedIn");
        }

        return client;
    }
}
