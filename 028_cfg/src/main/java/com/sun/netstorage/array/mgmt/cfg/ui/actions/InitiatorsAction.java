/*
 * Serves the pages that list, create and delete initiators on the current array, choosing the work
 * from the action name and, for "show", from the servlet path. doAction hands off to one handler.
 * "show" goes to the delete confirmation, the new-initiator page or the list page, "create" builds
 * an initiator with its group memberships, and "delete" removes the initiators held by the form.
 * The delete flow needs its steps in order: the list page puts "InitiatorsList" in the session,
 * the confirmation step turns the submitted indices into initiators on the form, and the delete
 * action reads them from the form. Handlers share one UserMessages, which doAction saves only when
 * it is not empty, and the action name they return picks the forward.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageAccessCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.InitiatorForm;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitiatorsAction extends StorageAccessCoreAction {

    private static final String MENU_SUB_ITEM = ".item0";

    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }


    /**
     * Picks the breadcrumb key from the same two paths that doAction checks for "show". Any other
     * path, the list page included, gets the manage-initiators key.
     */
    protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm) {
        String path = argReq.getServletPath();
        Trace.verbose(this, "getBreadCrumbName", "Path = " + path);

        if(("/root.menu.item1.item0deliniconfirm.do").equals(path)) {
            return "storage.access.initiator.confirm.delete.crumb";
        } else if (("/root.menu.item1.item0newini.do").equals(path)) {
            return "storage.access.new.initiator.crumb";
        } else {
            return "storage.access.manage.initiators";
        }
    }
    
    public ActionForward doAction (String argAction,
                                   ActionMapping argMap,
                                   ActionForm argForm,
                                   HttpServletRequest argReq,
                                   HttpServletResponse argRes)
        throws IOException, ServletException
    {
        
	String methodName = "doAction";
	Trace.methodBegin(this, methodName);
        // getSession() with no argument creates a session if there is none, so one exists before
        // the handlers read or write session attributes. The returned session is not kept.
        argReq.getSession();
        
        // A missing action name is treated as "show".
        String action = (argAction == null) ? "show" : argAction;
        String path = argReq.getServletPath();
        Trace.verbose(this, methodName, "Path = " + path);
        
        UserMessages messages = new UserMessages();
        Initiators iniBusObj = (Initiators)getUIBusinessObj(argReq,
                           "com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators");
        // Any exception from a handler is turned into one generic operation-failed error. This
        // includes the exceptions declared by handleDeleteConfirmation and handleDeleteAction.
        // action then keeps the value it had before the failing call, so the forward still follows
        // the requested action.
        try {
            if ("show".equals(action)) {
                if (("/root.menu.item1.item0deliniconfirm.do").equals(path)) {
                    Trace.verbose(this, methodName, "Delete initiator confirmation path");
                    action = handleDeleteConfirmation(argReq, argForm, action, messages, iniBusObj);
                } else if (("/root.menu.item1.item0newini.do").equals(path)) {
                    Trace.verbose(this, methodName, "New initiator action path");
                    action = handleNewInitiatorPage(argReq, argForm, action, messages);
                } else {
                    Trace.verbose(this, methodName, "Show all initiators");
                    action = handleShowInitiators(argReq, argForm, path, action, messages, iniBusObj);
                }

            } else if ("create".equals(action)) {
                Trace.verbose(this, methodName, "Create new initiator action");              
              action = handleCreateNewInitiator(argReq, argForm,
                            action, messages, iniBusObj);	

            } else if ("delete".equals(action)) {
                Trace.verbose(this, methodName, "Initiator delete action");
                // handleDeleteAction returns nothing, so the forward uses "delete" whether or not
                // the removal worked.
                handleDeleteAction(argForm, argReq, action, messages, iniBusObj);
            }
        } catch (Exception e) {
            Trace.verbose(this, methodName, "Exception in doAction() = " + e.getMessage());
            
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                               "error.operationfailed.noerrorcode"));
        } finally {
            iniBusObj = null;
        }

        // If there are any accumulated messages to be passed with the
        // servlet response (redirects).
        if (messages.getErrorMessages().size() > 0 ||
            messages.getWarningMessages().size() > 0 ||
            messages.getInfoMessages().size() > 0) {
            saveUserMessages(argReq, messages);
        }

        // The action name may have been changed by a handler to "prompt_password", "start" or
        // "back", and it picks the forward.
        return doForward(argReq, action, argMap);
    }

    /**
     * Finds the array to list, may hand off to a password prompt, and then refreshes the
     * "InitiatorsList" list context. It returns the action unchanged unless a prompt is needed.
     */
    private String handleShowInitiators(HttpServletRequest argReq,
                                        ActionForm argForm,
                                        String path, String action,
                                        UserMessages messages,
                                        Initiators initiators) {
        String methodName = "handleShowInitiatorPage";
        Trace.methodBegin(this, methodName);

        T4Interface currentT4 = null;
        // Only the path reached from array selection reads the selected array from the request.
        // Every other path, and a null selection, fall back to the current array.
        if (path != null && path.equals("/root.menu.item1.item0ini.do")) {
            Trace.verbose(this, methodName, "Comming from array selection");
            currentT4 = getSelectedT4(argReq);
        }

        if (currentT4 == null) {
            Trace.verbose(this, methodName, "No T4 in request; try session");
            currentT4 = getCurrentT4(argReq);
            Trace.verbose(this, methodName, "Working on current T4 = " + currentT4.getName());
        }

	//Let's see if we need to prompt/handle password
        //we just send the action to the password handler
        //as it does not return any forwarding information
        //as password handling is suppose to be transparent and
        //no error messages
        action = handlePasswordPrompt(action, argForm, argReq);
        Trace.verbose(this, methodName, "Action after handle pass = " + action);
        // When the password handler asks for a prompt, the list is not loaded and
        // "prompt_password" becomes the forward.
        if ("prompt_password".equals(action)) {
            return action;
        }

        if (listRequiresRefresh(argReq, "InitiatorsList")) {
            Trace.verbose(this, methodName, "Getting initiator list for array = " + currentT4.getName());
            List initiatorList = null;           
            try {
                initiatorList = initiators.listForArray(getConfigContext(argReq),
                                                        currentT4);
                // A null or empty result also removes the session attribute. Without that, the
                // confirmation page, which reads "InitiatorsList" from the session, could match
                // indices against an earlier list.
                if (initiatorList != null && initiatorList.size() > 0) {
                    setListContext(argReq, "InitiatorsList", initiatorList);
                } else {
                    Trace.verbose(this, methodName, "No initiators in list!; removing list from session");
                    argReq.getSession().removeAttribute("InitiatorsList");
                    setListContext(argReq, "InitiatorsList", null);
                }
            } catch (ConfigMgmtException cme) {
                cme.addExceptionContext(argForm);
                cme.addExceptionContext(initiators);
                cme.addExceptionContext(currentT4);
                Trace.error(this, cme);
                messages.add(ActionErrors.GLOBAL_ERROR,
                             new UserMessage(0,
                                             cme.getExceptionKey()));
            }
        } else {
            // When no refresh is needed, the list context gets null and the session attribute is
            // left in place.
            setListContext(argReq, "InitiatorsList", null);
        }
	
	return action;
    }

    /**
     * Deletes, in list order, each initiator that handleDeleteConfirmation stored on the form. A
     * null list does nothing and adds no message. One success message follows the whole loop. If
     * one deletion fails, the loop stops there, the earlier deletions stay done, and the generic
     * delete error is reported.
     */
    private void handleDeleteAction(ActionForm argForm,
                                    HttpServletRequest argReq,
                                    String action, UserMessages messages,
                                    Initiators initiators)
        throws CoreUIBusException {

        String methodName = "handleDeleteAction";
        Trace.methodBegin(this, methodName);

        // The form must be an InitiatorForm. Any other form throws ClassCastException, which
        // reaches doAction's catch.
        List deletes = ((InitiatorForm) argForm).getInitiatorsToDelete();
        if ((deletes != null)) {
            Trace.verbose(this, methodName, "We have initiators to delete");
            try {
                for (int i = 0; i < deletes.size(); i++) {
                    InitiatorInterface iniToRemove = (InitiatorInterface)
                        deletes.get(i);
                    Trace.verbose(this, methodName, "Trying to remove initiator = " +
                                  iniToRemove.getWWN());
                    initiators.delete(iniToRemove);
                }
                // Success and failure messages are both filed under GLOBAL_ERROR and differ only
                // in the first UserMessage argument.
                messages.add(ActionErrors.GLOBAL_ERROR,
                             new UserMessage(2,
                                     "storage.access.initiator.success.delete"));
            } catch (ConfigMgmtException cme) {
                cme.addExceptionContext(argForm);
                cme.addExceptionContext(action);
                cme.addExceptionContext(initiators);
                cme.addExceptionContext(deletes);
                Trace.error(this, cme);
                messages.add(ActionErrors.GLOBAL_ERROR,
                             new UserMessage(0,
                                     "storage.access.initiator.error.delete"));
            }
        }
    }

    /**
     * Loads all initiator groups of the current array into the form. The create page offers them
     * as choices, and handleCreateNewInitiator later maps the submitted indices back to these same
     * groups. If the lookup fails, an error is added, the form's group list is set to null and the
     * action is returned unchanged.
     */
    private String handleNewInitiatorPage(HttpServletRequest argReq,
                                          ActionForm argForm,
                                          String action,
                                          UserMessages messages) {
        
        String methodName = "handleNewInitiatorPage";
        Trace.methodBegin(this, methodName);
        InitiatorGroups igBusObj = (InitiatorGroups)
            getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups");
        List allIgs = null;
        try {
            allIgs = igBusObj.listForArray(getConfigContext(argReq),
                                           getCurrentT4(argReq));
        } catch (ConfigMgmtException cme) {
            cme.addExceptionContext(argForm);
            Trace.error(this, cme);
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                                         cme.getExceptionKey()));
        }
        ((InitiatorForm)argForm).setInitiatorGroups(allIgs);

	return action;
    }

    private String handleCreateNewInitiator(HttpServletRequest argReq,
                                          ActionForm argForm, String action,
                                          UserMessages messages,
                                          Initiators iniBusObj) {

	String methodName = "handleCreateNewInitiator";
	Trace.methodBegin(this, methodName);

        InitiatorForm form = (InitiatorForm) argForm;
        List igsToAddTo = new ArrayList();
        // Each "selections" value is an index into the group list that handleNewInitiatorPage put
        // on the form. For example, selections {"0","2"} with groups [A, B, C] add the initiator
        // to A and C. With no selections, or when conversion gives null, the initiator is created
        // in no group.
        String[] selections = argReq.getParameterValues("selections");
        if (selections != null) {
          Trace.verbose(this, methodName, "Number of ig selected = " + selections.length);
          int[] intSels = Convert.stringArrayToIntArray(selections);
          if (intSels != null) {
            List allIgs = form.getInitiatorGroups();
            for (int i = 0; i < intSels.length; i++) {
              InitiatorGroupInterface ig = (InitiatorGroupInterface)
                allIgs.get(intSels[i]);
              Trace.verbose(this, methodName, "Adding new initiator to group = " +
                      ig.getName());
              igsToAddTo.add(ig);
            }
          }
        }
        // Holds the new name and the array name for the audit log entries written on success and
        // on one kind of create error.
        String[] args = new String[2];
        args[0] = form.getNewName();
        args[1] = getCurrentT4(argReq).getName();
        try {
            iniBusObj.createInitiator(getConfigContext(argReq), getCurrentT4 (argReq), form.getNewName(),
                                  form.getNewDescription(), igsToAddTo);
            // On success the forward switches to "start". Every failure keeps "create".
            action = "start";
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(2,
                        "storage.access.new.initiator.success"));
            LogAPI.staticLog("INITIATOR_CREATE", args, new String[0]);
        } catch (BadParameterException bpe) {
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                            bpe.getMessage(), bpe.getBadParameter()));
        } catch (ConfigMgmtException cme) {
            cme.addExceptionContext(argForm);
            cme.addExceptionContext("action:" + action);
            Trace.error(this, cme);
            // Only the "error.initiatorCreateError" key writes an INITIATOR_CREATE_ERROR audit
            // entry. Every ConfigMgmtException shows the same generic create error.
            if ("error.initiatorCreateError".equals(cme.getExceptionKey())) {
                LogAPI.staticLog("INITIATOR_CREATE_ERROR", args, new String[0]);
            }
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                     "storage.access.new.initiator.error"));
        }

	return action;
    }

    /**
     * Turns the checked row indices in "iniIndicesToDelete" into initiators, using the
     * "InitiatorsList" that the list page left in the session. It stores them on the form, where
     * handleDeleteAction will read them. Each of the three caught failures adds an error and sets
     * the action to "back".
     */
    private String handleDeleteConfirmation(HttpServletRequest argReq,
                                            ActionForm argForm,
                                            String action,
                                            UserMessages messages,
                                            Initiators initiators)
        throws BadParameterException, IllegalStateException, ConfigMgmtException {
        
	String methodName = "handleDeleteConfirmation";
	Trace.methodBegin(this, methodName);

        HttpSession session = argReq.getSession();
        List initiatorList = (List) session.getAttribute("InitiatorsList");
        String[] inisToDelete = argReq.getParameterValues("iniIndicesToDelete");
        try {
            List ds = initiators.extractDeleteSelection(initiatorList,
                                                        inisToDelete, getCurrentT4(argReq),
                                                        getConfigContext(argReq));
            ((InitiatorForm) argForm).setInitiatorsToDelete(ds);
        } catch (BadParameterException bpe) {
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                                         bpe.getMessage()));
            action = "back";
        } catch (IllegalStateException ise) {
            // The IllegalStateException is wrapped only so it can be traced with the list and
            // indices as context. The user sees its plain message.
            ConfigMgmtException cme = new ConfigMgmtException(ise);
            cme.addExceptionContext(initiatorList);
            cme.addExceptionContext(inisToDelete);
            Trace.error(this, cme);
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                                         ise.getMessage()));
            action = "back";
        } catch (ConfigMgmtException cme) {
            cme.addExceptionContext(initiatorList);
            cme.addExceptionContext(inisToDelete);
            Trace.error(this, cme);
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                                         cme.getExceptionKey()));
            action = "back";
        }

	return action;
    }
}
