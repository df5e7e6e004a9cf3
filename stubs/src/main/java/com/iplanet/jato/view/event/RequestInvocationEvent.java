/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Raised when a request invokes a command child: handed to the parent's
 * handle<Child>Request.
 */
package com.iplanet.jato.view.event;

import com.iplanet.jato.RequestContext;

import java.util.EventObject;

public class RequestInvocationEvent extends EventObject {

    private final RequestContext requestContext;
    private final String childName;

    public RequestInvocationEvent(Object source, RequestContext requestContext, String childName) {
        super(source);
        this.requestContext = requestContext;
        this.childName = childName;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public String getChildName() {
        return childName;
    }
}
