/*
 * Base for command preprocessors that turns the HTTP session held in the Apache SOAP context into
 * the caller's ConfigContext. getConfigContext checks, in order, that a session exists, that the
 * ActiveUserInfo stored in the Repository under the session id is not marked logged off, and that
 * the session holds a ConfigContext.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.preprocessor;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandPreprocessor;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;

import javax.servlet.http.HttpSession;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

/**
 * Abstract BaseClass for all command pre-processors;
 */

public abstract class CommandPreprocessorBase implements CommandPreprocessor {

    /**
     * Reads the session from the SOAP property bag and returns it unchecked, so the context passed
     * in must not be null.
     */
    protected HttpSession getHttpSession(SOAPContext context) {
        HttpSession session = (HttpSession)
                                context.getProperty(Constants.BAG_HTTPSESSION);
        return session;
    }

    protected ConfigContext getConfigContext(SOAPContext context)
            throws UnauthorizedException {
        // A null context gives back null instead of an exception, so callers must cope with a null
        // ConfigContext.
        if (context == null) {
            return null;
        }
        HttpSession session =
            (HttpSession) context.getProperty(Constants.BAG_HTTPSESSION);
        if (session == null) {
            throw new UnauthorizedException("error.user.session.userNotLoggedIn");
        }
        ConfigContext client =
            (ConfigContext) session.getAttribute("ConfigContext");
        String sessionId = session.getId();

        Repository rep = Repository.getRepository();
        ActiveUserInfo aui;
        if (rep.getProperty(sessionId) == null) {
            aui = new ActiveUserInfo();
        } else {
            aui = (ActiveUserInfo) rep.getProperty(sessionId);
        }
        // The forced log-off check runs before the ConfigContext check and invalidates the whole
        // session before reporting the user as forced out.
        if (aui.isLoggedOff) {
            client = null;
            session.invalidate();
            throw new UnauthorizedException("error.user.session.userForcedOut");
        }

        if (client == null) {
            throw new UnauthorizedException("error.user.session.userNotLoggedIn");
        }

        return client;
    }
}
