/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A container whose command children are handled by its handle<Child>Request methods; a
 * child it has no handler for goes up to the container around it.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.command.CommandException;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.iplanet.jato.view.event.ViewRequestInvocationEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RequestHandlingViewBase extends ContainerViewBase implements RequestHandlingView {

    public RequestHandlingViewBase() {
    }

    public RequestHandlingViewBase(String name) {
        super(name);
    }

    public RequestHandlingViewBase(View parent, String name) {
        super(parent, name);
    }

    /**
     * Handles one ViewInvocation: calls handle<Child>Request(RequestInvocationEvent) of this view,
     * else of the nearest container above that has it.
     */
    public void handleRequest(Object requestInvocation) throws Exception {
        ViewInvocation invocation = (ViewInvocation) requestInvocation;
        String path = invocation.getChildName();
        String simple = path.substring(path.lastIndexOf('.') + 1);
        Method handler = findMethod(getClass(), "handle" + capitalize(simple) + "Request",
            TiledViewRequestInvocationEvent.class);
        if (handler == null) {
            View parent = getParent();
            if (parent instanceof RequestHandlingViewBase) {
                ViewInvocation outer = new ViewInvocation(getName() + "." + path,
                    invocation.getQualifiedChildName(), invocation.getTileNumber());
                outer.setCommandDescriptor(invocation.getCommandDescriptor());
                ((RequestHandlingViewBase) parent).handleRequest(outer);
                return;
            }
            throw new CommandException("No handler for \"" + invocation.getQualifiedChildName() + "\"");
        }
        RequestInvocationEvent event = invocation.getTileNumber() >= 0
            ? new TiledViewRequestInvocationEvent(getChild(path), getRequestContext(),
                invocation, invocation.getTileNumber())
            : new ViewRequestInvocationEvent(getChild(path), getRequestContext(), invocation);
        try {
            handler.setAccessible(true);
            handler.invoke(this, new Object[] {event});
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof Exception) {
                throw (Exception) t;
            }
            throw (Error) t;
        }
    }
}
