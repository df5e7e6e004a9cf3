package com.sun.netstorage.mgmt.fm.storade.ui.util;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.fm.storade.client.http.AgentError;
import com.sun.netstorage.fm.storade.client.http.HTTPConnection;
import com.sun.netstorage.fm.storade.client.http.HTTPResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * The web application and the diagnostic agent it shows: the agent's documents are fetched and
 * its settings sent as agent commands over HTTP (/rashttp?GO=...). The agent's URL is the web
 * application's context parameter storade.agentURL (default http://localhost:7654).
 */
public class Connection {

    public static final String AGENT_URL_PARAMETER = "storade.agentURL";

    public static final String DEFAULT_AGENT_URL = "http://localhost:7654";

    /** The name of the web application (its context path without the slash). */
    public static String getAppName() {
        String path = RequestManager.getRequestContext().getRequest().getContextPath();
        return path.startsWith("/") ? path.substring(1) : path;
    }

    public static URL getAgentURL() throws IOException {
        RequestContext context = RequestManager.getRequestContext();
        String url = context == null ? null
            : context.getServletContext().getInitParameter(AGENT_URL_PARAMETER);
        return new URL(url == null ? DEFAULT_AGENT_URL : url);
    }

    /**
     * Sends the command to the agent and returns its answer; a failed request or an error the
     * agent answers throws.
     */
    public static String send(AgentCommand command) throws IOException {
        HTTPResponse response = new HTTPConnection(getAgentURL()).getResponse(command);
        AgentError error = new AgentError(response);
        if (error.isError()) {
            throw (IOException) new IOException(command.getCommandName() + ": " + error)
                .initCause(error.toException());
        }
        return response.getData();
    }

    /** Sends the command with the URL-encoded name=value pairs of nvpairs ("a=1&b=2"). */
    public static String send(String command, String nvpairs) throws IOException {
        AgentCommand cmd = new AgentCommand(command);
        String[] pairs = nvpairs == null ? new String[0] : nvpairs.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0) {
                cmd.setProperty(decode(pairs[i].substring(0, eq)), decode(pairs[i].substring(eq + 1)));
            }
        }
        return send(cmd);
    }

    private static String decode(String value) throws UnsupportedEncodingException {
        return URLDecoder.decode(value, "UTF-8");
    }
}
