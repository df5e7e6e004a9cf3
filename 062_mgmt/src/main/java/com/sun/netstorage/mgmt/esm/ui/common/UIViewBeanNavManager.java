package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.command.CommandDescriptor;
import com.iplanet.jato.command.CommandEvent;
import com.iplanet.jato.view.CommandField;
import com.iplanet.jato.view.ViewInvocation;
import com.iplanet.jato.view.command.DefaultRequestHandlingCommand;
import com.iplanet.jato.view.event.ViewCommandEvent;
import com.iplanet.jato.view.event.ViewRequestInvocationEvent;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class manages the navigation between UI controllers' event
 * targets.  The core task of this class is to maintain a state
 * mapping of the qualified names passed by events with the ones
 * accessed locally in the beginDisplay method.  Additionally it
 * handles J2EE forwarding when necessary to map the navigation.
 *
 */
public final class UIViewBeanNavManager  {


  /**
   * Map between 'qualifiedChildName' and local 'childName'
   * for requests coming to the ViewBean which are then
   * forwarded to the correct controller
   */
  private NameMapper childNameMap = new NameMapper();

  /**
   * Given a view bean and an event (CommandEvent), retrieve qualified name.
   *
   * @param viewBean
   * @param anInvocation ViewInvocation (encapsulates child name)
   *
   * @throws Exception
   */
  protected final String getQualifiedChildName(
    UIViewBeanBase viewBean,
    Object anInvocation
  ) throws Exception {

    assert
      ((viewBean != null) && (anInvocation != null)):
      new StringBuffer().append(
        "Input arguments must be non-null: \n   viewBean='").append(
        viewBean).append("'").append("\n   anInvocation='").append(
        anInvocation).append("'").toString();

    // Throws ClassCastException if the argument is not a ViewInvocation.
    ViewInvocation invocation = (ViewInvocation)anInvocation;

    CommandDescriptor commandDescriptor = invocation.getCommandDescriptor();

    // Falls back to the default request-handling command when the invocation carries none.
    if (commandDescriptor == null) {
      commandDescriptor = DefaultRequestHandlingCommand.COMMAND_DESCRIPTOR;
    }

    String childName        = invocation.getChildName();
    // The child must be a CommandField or this cast fails.
    CommandField commandChild = (CommandField) viewBean.getChild(childName);

    // Create a view command event with the values obtained
    CommandEvent commandEvent = new ViewCommandEvent (
        commandChild, viewBean.getRequestContext(),
        commandDescriptor.getOperationName(), commandDescriptor.getParameters(),
        invocation);

    // Create ViewRequestInvocationEvent (encapsulating ViewCommandEvent
    ViewRequestInvocationEvent event = new ViewRequestInvocationEvent(
      commandEvent.getSource(),
      viewBean.getRequestContext(),
      invocation);

    // This check always holds because the event was constructed as a ViewRequestInvocationEvent
    // just above.
    assert (event instanceof ViewRequestInvocationEvent):
      "event argument is not a ViewRequestInvocationEvent instance";

    ViewRequestInvocationEvent viewEvent = (ViewRequestInvocationEvent)event;

    // Finally, get qualified child name
    String qualifiedChildName = viewEvent.getQualifiedChildName();

    // Retrieve the local (viewbean) name that was set in beginDisplay
    synchronized (childNameMap) {
      // The event's qualified name is replaced by the local name that was mapped earlier; it
      // becomes null if no mapping exists.
      qualifiedChildName = (String)childNameMap.get(qualifiedChildName);
    }

    System.out.println("            ...got qualified child name: " +
      qualifiedChildName);

    return qualifiedChildName;

  }

  /**
   * Parse the qualified child name which has corresponding navigation
   * and do a a J2EE forward to push the event to the correct controller.
   * There are two methods available to manage this.
   *
   * @param viewBean
   * @param qualifiedChildName
   *
   */
  protected final void doJ2eeForward(
    UIViewBeanBase viewBean,
    String qualifiedChildName) {

    assert
      ((viewBean != null) && (qualifiedChildName != null)):
      new StringBuffer().append(
        "Input arguments must be non-null: \n   viewBean='").append(
        viewBean).append("'").append("\n   qualifiedChildName='").append(
        qualifiedChildName).append("'").toString();

    System.out.println("        UberViewBean: using J2EE forwarding...");
    HttpServletResponse response = viewBean.getRequestContext().getResponse();
    HttpServletRequest request = viewBean.getRequestContext().getRequest();

    // The request and response come from the view bean's current request context, so the call must
    // happen while that request is active.
    NavMapper.doJ2eeForward(request, response, qualifiedChildName);
  }

  /**
   * Perform J2EE forwarding.
   *
   * @param request HttpServletRequest instance
   * @param response HttpServletResponse instance
   * @param url forwarding target
   * @param queryString query string for the target
   */
  protected final void doJ2eeForward(
    HttpServletRequest request,
    HttpServletResponse response,
    String url,
    String queryString) {

    NavMapper.forward(request, response, url, queryString);

  }

  /**
   * Add qualified child name mapping
   *
   * Note: There can be multiple page names for the same
   * display field (for example, 'Expand All' and 'Collapse All'
   * can both be 'treeManager.expandAll')
   *
   * @param pageName name of view bean requesting the event
   * @param displayField qualified child name
   * @param mappedName local request child name
   */
  protected final void normalizeQualifiedChildName(
    String pageName,
    String displayField,
    String mappedName
  ) {
    assert
      (pageName != null) &&
      (displayField != null) &&
      (mappedName != null)
      :
      new StringBuffer()
      .append("Input arguments must be non-null: \n")
      .append("   pageName='")
      .append(pageName)
      .append("'")
      .append("\n   displayField='")
      .append(displayField)
      .append("'")
      .append("\n   mappedName='")
      .append(mappedName)
      .append("'")
      .toString();

    // Several display fields can share a mapping, so concurrent adds are serialized on the map.
    synchronized (childNameMap) {
      childNameMap.add(pageName, displayField, mappedName);
    }
  }

  /**
   * Provide the target for a given event
   *
   * @param sourceEvent an identifier for the event
   *
   * @return identifier for the target
   */
  protected static final String getTarget(String sourceEvent) {
    return NavMapper.getTarget(sourceEvent);
  }
}
