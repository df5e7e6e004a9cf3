package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings;
import com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageAccessCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.InitiatorGroupForm;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles all of the view responsibilities dealing with the
 * initiator groups management page.
 */
public class InitiatorGroupsAction
		extends StorageAccessCoreAction {

	// Constants
	/** Specifies the menu sub-item ID to focus on the left nav bar. */
	private static final String MENU_SUB_ITEM = ".item0";

	/**
	 * Gets the menu sub-item ID of the currently selected item on the left nav
	 * bar.
	 *
	 * @return The menu sub-item ID
	 */
	protected String getMenuSubItemId () {
		return (MENU_SUB_ITEM);

	} // End of getMenuSubItemId method

	/**
	 * Get the correct breadcrumb key based upon the current context.
	 */
	protected String getBreadCrumbName (HttpServletRequest argReq,
	                                    ActionForm argForm) {
		String path = argReq.getServletPath ();
		Trace.verbose (this, "getBreadCrumbName", "Path = " + path);
		String action = argReq.getParameter ("action");
		Trace.verbose (this, "getBreadCrumbName", "action = " + action);
		// Breadcrumb keys follow the servlet path, the same paths doAction uses to pick the
		// delete-confirm and create views.
		if (	(path != null) &&
		            (path.equals ("/root.menu.item1.item0igdelconfirm.do"))) {
			return ("sa.ig.delete.crumb");
		} else if (	(path != null) &&
			       (path.equals ("/root.menu.item1.item0newinigrp.do"))) {
			return ("storage.access.initiator.groups.create.crumb");
		}
		return ("storage.access.initiator.groups");
	}


	/**
	 * Process the specified HTTP request, and create the corresponding HTTP
	 * response (or forward to another web component that will create it).
	 * Return an <code>ActionForward</code> instance describing where and how
	 * control should be forwarded.
	 *
	 * @param argAction  the requested action; "show" if none
	 * @param argMap     the mapping used to select this instance
	 * @param argForm    populated ActionForm
	 * @param argReq     The servlet request we are processing
	 * @param argRes     The servlet response we are creating
	 * @return forward   where the request is to be forwarded to.
	 *
	 * @exception IOException      if an input/output error occurs
	 * @exception ServletException if a servlet exception occurs
	 */
	public ActionForward doAction (	String argAction,
	                                ActionMapping argMap,
	                                ActionForm argForm,
	                                HttpServletRequest argReq,
	                                HttpServletResponse argRes)
			throws IOException, ServletException {

		// Method name for logging
		String methodName = "doAction";
		Trace.methodBegin (this, methodName);
		Bindings bindingBusObj = null;
		Initiators iniBusObj = null;
		InitiatorGroups iniGroups = null;
		argReq.getSession ();
		String action = "show";
		if (argAction != null) {
			action = argAction;
		}
		// First get the request parameters for this action
		String path = argReq.getServletPath ();
		Trace.verbose (this, methodName, "Path = " + path);

		try {
			// Be sure we have a T4; fall back to the one in the session
			T4Interface currentT4 = getSelectedT4 (argReq);
			if (currentT4 == null) {
				Trace.verbose (this, methodName, "No T4 in request; try session");
				currentT4 = getCurrentT4 (argReq);
				// Falls back to the session T4; if that is also null, getName throws and the outer
				// catch forwards with the action unchanged.
				Trace.verbose (this, methodName, "Working on current T4 = " + currentT4.getName ());
			}

			// Action?  Otherwise just show the current initiator groups
			if (!"show".equals (action)) {

				// Delete?
				if ("delete".equals (action)) {
					Trace.verbose (this, methodName, "Delete action");
					handleDeleteAction (argForm, argReq);
					// After the delete, resolve to the back method
					Trace.verbose (this, methodName, "After delete action; going to BACK action");
					// Delete always resolves to "back", whether or not every group was deleted,
					// since handleDeleteAction reports failures only through user messages.
					action = "back";
				} else if ("create".equals (action)) {
					// A new initiator group is being created
					Trace.verbose (this, methodName, "Create IG action");
					// The returned action decides the forward: "start" after a successful create,
					// "show" after any failure.
					action = handleCreateAction (argForm, argReq);
				}
			} else {
				Trace.verbose (this, methodName, "SHOW action");
				if ((path != null) &&
				        (path.equals ("/root.menu.item1.item0igdelconfirm.do"))) {
					// Confirm which groups to delete
					Trace.verbose (this, methodName, "Show ig delete confirm");
					try {
						// Any exception here, not only an empty selection, is turned into a global
						// error whose text is the exception message, and the user is sent back
						// without the list being reloaded.
						handleDeleteConfirmation (argReq, argForm);
					} catch (Exception ex) {
						// Must have been an empty selection
						UserMessages messages = new UserMessages ();
						messages.add ("org.apache.struts.action.GLOBAL_ERROR",
						              new UserMessage (0, ex.getMessage ()));
						saveUserMessages (argReq, messages);
						action = "back";
						// Returns early so the page list is not rebuilt and the "back" forward is
						// taken at once.
						return (doForward (argReq, action, argMap));
					}
				} else if ((path != null) &&
				           (path.equals ("/root.menu.item1.item0newinigrp.do"))) {
					Trace.verbose (this, methodName, "Show create new ig path");
					if (iniBusObj == null) {
						iniBusObj = (Initiators) getUIBusinessObj (argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators");
					}
					List allInis = iniBusObj.listForArray (getConfigContext (argReq), currentT4);
					((InitiatorGroupForm) argForm).setInitiators (allInis);
				} else {
					// Clear all old indices
					Trace.verbose (this, methodName, "Resetting the selected indices");
					((InitiatorGroupForm) argForm).reset (argMap, argReq);

					// The password prompt is only checked on the plain list view, so create,
					// delete and confirm paths never forward to "prompt_password".
					action = handlePasswordPrompt (action, argForm, argReq);
					Trace.verbose (this, methodName, "Action after handle pass = " + action);
					if ("prompt_password".equals (action)) {
						return (doForward (argReq, action, argMap));
					}
					if (bindingBusObj == null) {
						bindingBusObj = (Bindings) getUIBusinessObj (argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings");
					}
					if (iniGroups == null) {
						iniGroups = (InitiatorGroups) getUIBusinessObj (argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups");
					}

					// Get a list of IGs for the array
					Trace.verbose (this, methodName, "Trying to get NEW ig list");
					List igList = iniGroups.listForArray (getConfigContext (argReq), currentT4);
					if ((igList != null) && (igList.size () > 0)) {
						Trace.verbose (this, methodName, "Have an IG list; size = " + igList.size ());
						((InitiatorGroupForm) argForm).setInitiatorGroups (igList);
					} else {
						// No groups; reset list
						Trace.verbose (this, methodName, "No igList; reset list in form");
						((InitiatorGroupForm) argForm).setInitiatorGroups (null);
					}
					// The raw list is stored even when null or empty, while the form gets null for
					// both cases.
					setListContext (argReq, "InitiatorGroupsList", igList);
				}
			}
		} catch (Exception e) {
			Trace.verbose (this, "Exception in doAction()", e);
		}
		// Exceptions caught above are only traced, so the forward still uses whatever action was
		// set before the failure, for example "back" after a delete or the create result.
		return (doForward (argReq, action, argMap));
	}

	/**
	 * Handle the creation of a new initiator group.
	 *
	 * @param  argForm    the fully populated form
	 * @param  argReq     the servlet request
	 * @return the action to forward to
	 * @exception  Exception  wrap any/all other exceptions in one
	 */
	private String handleCreateAction (ActionForm argForm,
	                                   HttpServletRequest argReq)
			throws Exception {
		String methodName = "handleCreateAction";
		Trace.methodBegin (this, methodName);
		String action = "start";
		// Grab the current model
		T4Interface currentT4 = getCurrentT4 (argReq);
		// Slot 0 is filled with the group name once it is read, so the log entries get the name
		// and the array name.
		String[] args = {null, currentT4.getName ()};

		// Get the initiator group bus obj
		InitiatorGroups iniGroups = (InitiatorGroups)
		                            getUIBusinessObj (argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups");

		try {
			// First, get the new initiator group name
			String newIgName = ((InitiatorGroupForm) argForm).getNewIgName ();
			args[0] = newIgName;
			Trace.verbose (this, methodName, "Trying to create new ig; name = " + newIgName);
			List inisToAdd = new ArrayList ();
			// Now, get the list of selected initiators
			int[] selectedInis = getSelectedIndices (argReq, "selectedIndices");
			if (selectedInis != null) {
				Trace.verbose (this, methodName, "Have initiators to add to the new group");
				List allInis = ((InitiatorGroupForm) argForm).getInitiators ();
				for (int i = 0; i < selectedInis.length; i++) {
					// Selections keep the checkbox order, so the initiators are added in that
					// order.
					InitiatorInterface ini = (InitiatorInterface) allInis.get (selectedInis[i]);
					inisToAdd.add (ini);
				}
			}
			iniGroups.createInitiatorGroup (getConfigContext (argReq),
			                                newIgName,
			                                currentT4,
			                                inisToAdd
			                               );
			// The create is logged only after createInitiatorGroup returns without an exception.
			LogAPI.staticLog ("INITIATOR_GRP_CREATE", args, new String[0]);
			UserMessages messages = new UserMessages ();
			messages.add ("org.apache.struts.action.GLOBAL_ERROR",
			              new UserMessage (2,
			                               "storage.access.initiator.groups.create.success"));
			saveUserMessages (argReq, messages);
		} catch (ConfigMgmtException cme) {
			Trace.verbose (this, "ConfigMgmtException trying to create new ig", cme);
			// Only this exception key is written to the log; other config errors still show the
			// error message but are only traced.
			if (cme.getExceptionKey ().equals ("INITIATOR_GRP_CREATE_ERROR")) {
				LogAPI.staticLog (cme.getExceptionKey (), args, new String[0]);
			}
			UserMessages messages = new UserMessages ();
			messages.add ("org.apache.struts.action.GLOBAL_ERROR",
			              new UserMessage (0,
			                               "storage.access.initiator.groups.create.error"));
			saveUserMessages (argReq, messages);
			action = "show";
		} catch (Exception ex) {
			// This branch also catches a bad index or a wrong cast from the form, not only
			// business failures.
			Trace.verbose (this, methodName, "General exception creating volume");
			UserMessages messages = new UserMessages ();
			messages.add ("org.apache.struts.action.GLOBAL_ERROR",
			              new UserMessage (0,
			                               "storage.access.initiator.groups.create.error"));
			saveUserMessages (argReq, messages);
			action = "show";
		}
		return (action);
	}

	/**
	 * Handles the actual delete action for sa initiator groups.
	 *
	 * @param  argForm        the fully populated form
	 * @param  argReq         the servlet request
	 * @exception  CoreUIBusException if the business object cannot be obtained
	 */
	private void handleDeleteAction (ActionForm argForm,
	                                 HttpServletRequest argReq)
			throws CoreUIBusException {
		// Method name for logging
		String methodName = "handleDeleteAction";
		Trace.methodBegin (this, methodName);
		// First, get the initiator group bus obj
		InitiatorGroups iniGroups = (InitiatorGroups)
		                            getUIBusinessObj (argReq, "com.sun.netstorage.array.mgmt.cfg." +
		                                    "ui.business.InitiatorGroups");
		T4Interface currentT4 = getCurrentT4 (argReq);
		String[] args = {null, currentT4.getName ()};
		// Get the list of groups to delete
		try {
			// The list was set by handleDeleteConfirmation on an earlier request; if it is null,
			// size throws a NullPointerException that is not caught here but by doAction.
			List deletes = ((InitiatorGroupForm) argForm).getIgsToDelete ();
			for (int i = 0; i < deletes.size (); i++) {
				InitiatorGroupInterface grp = (InitiatorGroupInterface) deletes.get (i);
				Trace.verbose (this, methodName, "Trying to delete ig = " + grp.getName ());
				args[0] = grp.getName ();
				// Groups are deleted one at a time; if one fails, the groups before it stay
				// deleted and the rest are skipped, and the user sees the single delete error
				// message.
				iniGroups.delete (grp);
				// Each log entry reuses the args array with slot 0 overwritten by the current
				// group name.
				LogAPI.staticLog ("INITIATOR_GRP_DELETE", args, new String[0]);
			}
			// Tell the user the delete was successful
			UserMessages messages = new UserMessages ();
			messages.add ("org.apache.struts.action.GLOBAL_ERROR",
			              new UserMessage (2,
			                               "storage.access.initiator.group.error.delete.ok"));
			saveUserMessages (argReq, messages);
		} catch (ConfigMgmtException cme) {
			Trace.verbose (this, "Exception trying to delete initiator groups", cme);
			UserMessages messages = new UserMessages ();
			// This failure message uses the error level, 0, as the other failure messages do.
			messages.add ("org.apache.struts.action.GLOBAL_ERROR",
			              new UserMessage (0,
			                               "storage.access.initiator.group.error.delete"));
			saveUserMessages (argReq, messages);
		}
	}

	/**
	 * Get the list of currently selected initiator groups and the initiators
	 * within them.
	 *
	 * @param  argReq         the servlet request
	 * @param  argForm        the fully populated form
	 *
	 * @exception  Exception  if no groups are selected
	 */
	private void handleDeleteConfirmation (HttpServletRequest argReq,
	                                       ActionForm argForm)
			throws Exception {
		// Method name for logging
		String methodName = "handleDeleteConfirmation";
		Trace.methodBegin (this, methodName);
		// First, which ones have been checked?
		int[] intSelections = getSelectedIndices (argReq, "selectedIndices");
		// A null or empty selection is the one case this method rejects on purpose, and the
		// exception text is a message key shown by the caller.
		if ((intSelections != null) && (intSelections.length > 0)) {
			List igList = ((InitiatorGroupForm) argForm).getInitiatorGroups ();
			List igsToDelete = new ArrayList ();
			for (int i = 0; i < intSelections.length; i++) {
				// Indices point into the group list set by the last show request, so that list
				// must still be held by the form.
				InitiatorGroupInterface grp = (InitiatorGroupInterface) igList.get (intSelections[i]);
				Trace.verbose (this, methodName, "Trying to delete ig = " + grp.getName ());
				igsToDelete.add (grp);
			}
			((InitiatorGroupForm) argForm).setIgsToDelete (igsToDelete);
			// Now, go hunt for initiators in these groups
			// First, get the initiators bus obj
			Initiators iniBusObj = (Initiators)
			                       getUIBusinessObj (argReq, "com.sun.netstorage.array.mgmt.cfg." +
			                                         "ui.business.Initiators");
			// Hunt for initiators in the list of groups
			List affectedInitiators = null;
			try {
				// If the lookup fails, affected initiators stay null and the confirm page is shown
				// without them instead of failing the delete.
				affectedInitiators = iniBusObj.getInitiatorsInGroups (igsToDelete);
			} catch (ConfigMgmtException cme) {
				Trace.verbose (this, "Exception trying to get initiators in the list of groups", cme);
			}
			((InitiatorGroupForm) argForm).setAffectedInitiators (affectedInitiators);

		} else {
			Trace.verbose (this, methodName, "No items selected!");
			throw new Exception ("error.none.selected");
		}
	}
}
