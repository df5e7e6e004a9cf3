/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A request invocation event of a view's child.
 */
package com.iplanet.jato.view.event;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ViewInvocation;

public class ViewRequestInvocationEvent extends RequestInvocationEvent {

    private final ViewInvocation invocation;

    public ViewRequestInvocationEvent(Object source, RequestContext requestContext,
        ViewInvocation invocation) {
        super(source, requestContext, invocation.getChildName());
        this.invocation = invocation;
    }

    public ViewInvocation getInvocation() {
        return invocation;
    }

    public String getQualifiedChildName() {
        return invocation.getQualifiedChildName();
    }
}
