/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. The command event of a view's command child.
 */
package com.iplanet.jato.view.event;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.command.CommandEvent;
import com.iplanet.jato.view.ViewInvocation;

import java.util.Map;

public class ViewCommandEvent extends CommandEvent {

    private final ViewInvocation invocation;

    public ViewCommandEvent(Object source, RequestContext requestContext, String operationName,
        Map parameters, ViewInvocation invocation) {
        super(source, requestContext, operationName, parameters);
        this.invocation = invocation;
    }

    public ViewInvocation getInvocation() {
        return invocation;
    }
}
