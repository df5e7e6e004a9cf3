package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.command.CommandDescriptor;
import com.iplanet.jato.command.CommandEvent;
import com.iplanet.jato.view.CommandField;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.ViewInvocation;
import com.iplanet.jato.view.command.DefaultRequestHandlingCommand;
import com.iplanet.jato.view.event.ViewCommandEvent;
import com.iplanet.jato.view.event.ViewRequestInvocationEvent;

import java.net.URLEncoder;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Utility for en/decoding invoked view-forwarding events.
 * Mainly used to determine the ID(s) and action to use for the UI context
 * and the next destination page to forward a request to.
 */
public final class UIViewBeanNavManager {

   /**
    * A single instance shared by all callers of this object; every access synchronizes on it
    * because requests can run concurrently.
    */
   private NameMapper childNameMap = new NameMapper();

    /**
     * This routine is used in the client UberViewBean.handleRequestInvocation method
     * for use when navigation is to be done based on the invoked button.
     *
     * @param viewBean the class which invoked this nav. request
     * @param anInvocation the ViewInvocation of the request
     * @return the page name to go to next, as mapped for the invoked child
     */
    public final String getInvokedViewName(RequestHandlingViewBase viewBean, Object anInvocation) throws Exception {
        // Builds the same command and request events the framework would, only to get the
        // qualified child name of the invoked field.
        ViewInvocation invocation = (ViewInvocation)anInvocation;

        // Normalize the command descriptor if null
        CommandDescriptor commandDescriptor = invocation.getCommandDescriptor();
        // With no descriptor, the framework's default request handling descriptor provides the
        // operation name and parameters.
        if (commandDescriptor == null) {
            commandDescriptor = DefaultRequestHandlingCommand.COMMAND_DESCRIPTOR;
        }

    	// The cast fails with ClassCastException if the invoked child is not a CommandField.
    	CommandField commandChild =
                (CommandField)viewBean.getChild(invocation.getChildName());

        CommandEvent commandEvent = new ViewCommandEvent(commandChild,
          viewBean.getRequestContext(),
          commandDescriptor.getOperationName(),
          commandDescriptor.getParameters(),
          invocation);

		ViewRequestInvocationEvent event = new ViewRequestInvocationEvent(commandEvent.getSource(),
            viewBean.getRequestContext(), invocation);
        ViewRequestInvocationEvent viewEvent = event;

        String invokedView = viewEvent.getQualifiedChildName();

        synchronized (childNameMap) {

            // Replaces the child name with the page registered for it; names that were never
            // registered stay as they are.
            invokedView = (String)childNameMap.get(invokedView);
        }

        // A child of a table's row ("Page.Table[2].child") is known to the page by its own name
        // (the table's model registers its children in the page).
        int row = invokedView.indexOf("].");
        if (row > 0 && Arrays.asList(viewBean.getChildNames()).contains(invokedView.substring(row + 2))) {
            invokedView = invokedView.substring(0, invokedView.indexOf('.') + 1) + invokedView.substring(row + 2);
        }

        System.out.println("        Invoked view: " + invokedView);

        return invokedView;
    }

    /**
     * Forwards the view bean's request to the given page.
     *
     * @param nextPage must be the full name of the page (how it is forwarded as).
     */
    public final void doJ2eeForward(RequestHandlingViewBase viewBean, String nextPage) {

        System.out.println("        UberViewBean: using J2EE forwarding...");

        HttpServletResponse response = viewBean.getRequestContext().getResponse();
        HttpServletRequest request = viewBean.getRequestContext().getRequest();

        // A runtime-valued child that no nav names goes where its action leads: the nav of
        // "useRuntime.COMMAND.TYPE", with the action as the link wrote it (its fields encoded, which
        // a decoded action would lose, such as a "+") as the request's esm.action, and the request
        // context's other values (those the page set for its target) as the target's parameters.
        if (NavMapper.getTarget(nextPage) == null
            && UIContextConstants.useRuntimeValue(nextPage.substring(nextPage.indexOf('.') + 1))) {
            String action = UIContextManager.getAction(request);
            String key = action == null ? null : UIContextConstants.USE_RUNTIME_PREFIX
                + ActionDescriptor.getCommand(action) + "." + ActionDescriptor.getAssetType(action);
            if (key != null && NavMapper.getTarget(key) != null) {
                UIContext uic = UIContextManager.getUIRequestContext(request);
                StringBuffer query = new StringBuffer("esm.action="
                    + uic.getValue(UIContextConstants.ACTION, false));
                String[] names = uic.getKeys();
                for (int i = 0; i < names.length; i++) {
                    String[] values = uic.getValues(names[i], false);
                    for (int j = 0; !UIContextConstants.ACTION.equals(names[i]) && j < values.length; j++) {
                        query.append("&" + URLEncoder.encode(names[i]) + "=" + URLEncoder.encode(values[j]));
                    }
                }
                NavMapper.forward(request, response, key, query.toString());
                return;
            }
        }

        // Forwarding goes through NavMapper with the view bean's own request and response.
        NavMapper.doJ2eeForward(request, response, nextPage);
    }

    protected final void doJ2eeForward(HttpServletRequest request,
                                       HttpServletResponse response,
                                       String nextPage,
                                       String pageTitle) {
        NavMapper.forward(request, response, nextPage, pageTitle);
    }


    /**
     * Registers the page to map an invoked child name to.
     *
     * @param pageName the page using the mapper.
     * @param displayField the compressed delimited button name with action data.
     * @param nextPage must be the full name of the page (how it is forwarded as).
     */
    public final void normalizeInvokedViewName(String pageName, String displayField, String nextPage) {
        // Holding the same lock as the lookups keeps a registration from being seen half done.
        synchronized (childNameMap) {
            childNameMap.add(pageName, displayField, nextPage);
        }
    }

    protected static final String getTarget(String field) {
        return (NavMapper.getTarget(field));
    }

}
