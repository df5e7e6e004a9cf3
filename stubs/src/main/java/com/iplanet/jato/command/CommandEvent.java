/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. The event a command runs with.
 */
package com.iplanet.jato.command;

import com.iplanet.jato.RequestContext;

import java.util.EventObject;
import java.util.Map;

public class CommandEvent extends EventObject {

    private final RequestContext requestContext;
    private final String operationName;
    private final Map parameters;

    public CommandEvent(Object source, RequestContext requestContext, String operationName,
        Map parameters) {
        super(source);
        this.requestContext = requestContext;
        this.operationName = operationName;
        this.parameters = parameters;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public String getOperationName() {
        return operationName;
    }

    public Map getParameters() {
        return parameters;
    }
}
