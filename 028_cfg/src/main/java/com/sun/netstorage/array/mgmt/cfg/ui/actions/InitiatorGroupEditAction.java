package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings;
import com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageAccessCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.InitiatorGroupForm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**		Handles all requests from the Initiator Group Provision page and its
 *		Add Initiators to Initiator Group page.
 */
public class InitiatorGroupEditAction extends StorageAccessCoreAction {

	private static final String MENU_SUB_ITEM = ".item0";

	protected String getMenuSubItemId() {
		// accesses the .item0 menu item subtree
		return MENU_SUB_ITEM;
	}

	/**
	 *	Main fork for this Struts Action - extended from the base class.
	 */
	public ActionForward doAction(String argAction, ActionMapping argMap,
		ActionForm argForm, HttpServletRequest argReq,
		HttpServletResponse argRes)
		throws IOException, ServletException {

		final String methodName = "doAction";
		Trace.methodBegin(this, methodName);

		// get the value from the action pushed from the request

		String action = argAction;
		// A missing action parameter is treated as a plain page display.
		if (action == null) {action = "show";}
		Trace.verbose(this, methodName, "action = " + action);

		// setup for business layer use

		HttpSession session = argReq.getSession();
		InitiatorGroupInterface currentIg = null;

		String path = argReq.getServletPath();
		Trace.verbose(this, methodName, "Path = " + path);


		Volumes volBusObj = null;
		Initiators iniBusObj = null;
		InitiatorGroups igBusObj = null;
		Bindings bindingsBusObj = null;

		// get the current T4 - we need it for almost all actions

		try {
			// the current T4 should be set here each time - its needed
			// by the selected category (T's) and the current subcategory (T's)
			getCurrentT4(argReq);

			// Go through the action to take

			if ("show".equals(action)) {

				// SHOW ACTIONS - bottom up actions

				Trace.verbose(this, methodName, "SHOW Action");

				// The servlet path, not the action parameter, selects which page of the show flow
				// is being served.
				if ("/root.menu.item1.item0editig.do".equals(path)) {

					Trace.verbose(this, methodName, "Show action; edit ig page");

					try {
						// remove the prev removal selections
						session.removeAttribute( "_remove_sel_init_from_G" );
						handleIgDetails(argReq, argForm);
					}
					catch (Exception ex) {
						Trace.verbose(this, "Exception handling details action", ex);
						UserMessages messages2 = new UserMessages();
						messages2.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
							0, ex.getMessage()));
						saveUserMessages(argReq, messages2);
					}

				}


					 else if ("/root.menu.item1.item0confirminirmv.do".equals(path)) {

						// remove initiator from ig confirmation page

						Trace.verbose(this, methodName,
							"Remove confirmation page path");

						// see if selections exist
						int[] selectedInis = getSelectedIndices(
							argReq,
							"selectedIndices");

						// An empty selection returns to the edit page at once with an error. The
						// stale session selection is cleared first.
						if ((selectedInis == null) || (selectedInis.length <= 0)) {
							Trace.verbose(this, methodName, "No items selected!");
							// display error message
							// remove the prev removal selections
							session.removeAttribute( "_remove_sel_init_from_G" );
							UserMessages messages = new UserMessages();

							messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
								0, "error.none.selected"));

							// send error msg
							saveUserMessages(argReq, messages);

							// go back to provision page
							action = "edit_ig";
							// This returns directly, bypassing the common forward at the end of
							// the method.
							return doForward(argReq, action, argMap);

						} else {

							// selected items exist - save into the session
							// so we can get them on the final remove

						 	session.setAttribute(
						 		"_remove_sel_init_from_G", selectedInis );

							action = "show";
							// since we wont be cae'ing later we need to get the selected indi.
							// into the actionform here (it should not catch this in uilayer.doPop)
							String []selected = argReq.getParameterValues(
									"selectedIndices");
							((InitiatorGroupForm) argForm).setSelectedIndices(selected);

							if (volBusObj == null) {
								volBusObj = (Volumes)getUIBusinessObj(argReq,
									"com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes");
							}

							if (currentIg == null) {
								Trace.verbose(this, methodName,
									"Current IG is null; get from session...");
								currentIg = (InitiatorGroupInterface)session.getAttribute("CurrentIg");
							}

							// Get affected volumes for this initiator removal
							handleAffectedVolumes(argForm, argReq, volBusObj, currentIg);
						}
					}

					 else if ("/root.menu.item1.item0addinis.do".equals(path)) {

						// add initiators to ig action

						Trace.verbose(this, methodName, "Add initiators to IG action");

						if (iniBusObj == null) {
							iniBusObj = (Initiators)getUIBusinessObj(argReq,
							   "com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators");
						}

						handleAddInitiatorsAction(argForm, argReq, iniBusObj);

					}

			}  else if ("remove".equals(action)) {

				// NEXT LEVEL LEFT ACTIONS ...

				Trace.verbose(this, methodName, "Final REMOVE action");

				// get the data for the current (clicked) initiator group

				ArrayList initiators = null;

				try {

					if (currentIg == null) {
						Trace.verbose(this, methodName,
							"Current IG is null; get from session...");
						currentIg = (InitiatorGroupInterface)session.getAttribute("CurrentIg");
					}

					// remove the selected initiators from the ig

					handleRemoveAction(argForm, currentIg, session);

					// display confirmation

					UserMessages messages = new UserMessages();
					messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
						2, "storage.access.initiator.group.removeok"));
					saveUserMessages(argReq, messages);
					// "edit_ig" is only set on success. On failure the action stays "remove" for
					// the forward.
					action = "edit_ig";

				} catch (Exception e) {
					Trace.verbose(this, "Unable to remove initiatorfrom initiator group." , e);
					UserMessages messages = new UserMessages();
					messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
						0, e.getMessage()));
					saveUserMessages(argReq, messages);
				}

			} else if ("add_initiators".equals(action)) {

				Trace.verbose(this, methodName,
					"Adding initiators to initiator group action");

				// get the current ig and finish action
				currentIg = (InitiatorGroupInterface)session.getAttribute("CurrentIg");

				// igBusObj is always null at this point, so handleFinalAddAction looks it up
				// itself.
				handleFinalAddAction(argForm, argReq, currentIg, igBusObj);
				// show this page
				action = "start";

			}

		}
		catch (Exception e) {
			Trace.verbose(this, "General Exception ", e);
			handleSystemError(argReq, e);
		}

		return doForward(argReq, action, argMap);
	}

	private void handleRemoveAction( ActionForm argForm,
		 	InitiatorGroupInterface currentIg, HttpSession session )
			throws Exception {

		final String methodName = "handleRemoveAction";
		Trace.methodBegin(this, methodName);

		// local vars

		ArrayList initiators = null;

		if (currentIg != null) {

			Trace.verbose(this, methodName,
				"Trying to remove vgs from ig = " + currentIg.getName());

			// get the initiators of the current ig

			initiators = currentIg.getInitiators();

			// get the selected indicies from stored session values
			int[] selectedInis =
					(int[])session.getAttribute( "_remove_sel_init_from_G" );

			// reinit remove session atrribs
			session.removeAttribute( "_remove_sel_init_from_G" );

			if (selectedInis == null) {
				throw new Exception("storage.access.initiator.group.error.remove");
			}

			Trace.verbose(this, methodName,
				"Number of selections:" + selectedInis.length);

			try {

				InitiatorInterface iniToRemove;
				Trace.verbose(this, methodName, "Go in loop:");

				for (int i = 0; i < selectedInis.length; i++) {

					// Each stored index points into the list returned by getInitiators() at the
					// time of this call. If group membership changed between the confirmation page
					// and this remove, an index can select a different initiator or fall outside
					// the list. Any such failure is reported under the generic remove-error key.
					iniToRemove = (InitiatorInterface) initiators.get(selectedInis[i]);

					Trace.verbose(this, methodName,
						"Trying to remove initiator = " + iniToRemove.getWWN());

					currentIg.deleteInitiatorFromGroup(iniToRemove);

				}

			} catch (Exception e) {
				Trace.verbose(this, methodName, e);
				throw new Exception("storage.access.initiator.group.error.remove");
			}

		}

	} // end method handleRemoveAction

	/**
	 *
	 *	Gets the initiators that are currently selected and sends them to
	 *		the business layer to be added to the initiator group.
	 */
	private void handleFinalAddAction( ActionForm argForm,
		 	HttpServletRequest argReq,
			InitiatorGroupInterface currentIg,
			InitiatorGroups igBusObj)
			throws CoreUIBusException {

		final String methodName = "handleFinalAddAction";
		Trace.methodBegin(this, methodName);

		List selectedInitiators = getSelectedInitiators(argReq, argForm);

		try {

			// A null list, meaning index resolution failed, is reported the same way as
			// "none selected".
			if ((selectedInitiators == null) || (selectedInitiators.size() < 1)) {

				Trace.verbose(this, methodName, "No initiators selected to add");

					UserMessages messages = new UserMessages();
					messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
						0, "storage.access.add.initiator.noneselected"));
					saveUserMessages(argReq, messages);

			} else {

				if (igBusObj == null) {
					igBusObj = (InitiatorGroups)getUIBusinessObj(argReq,
						"com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups");
				}

				igBusObj.addInitiatorsToGroup(currentIg, selectedInitiators);

				// add a confirm msg

				UserMessages messages = new UserMessages();
					messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
						2, "storage.access.initiator.group.addinitiatorsuccess"));
					saveUserMessages(argReq, messages);

			}

		 } catch (ConfigMgmtException cme) {

			// general failure - break out for now - figure out amsgs later

			Trace.verbose(this, "Exception trying to add initiator to initiator group", cme);

			UserMessages messages = new UserMessages();
			messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
				0, "storage.access.initiator.group.addinitiatorerror"));
			saveUserMessages(argReq, messages);

		}

	}


	/**	Gets all the Initiators list for this T and removes all the ones
 	 * 	that are already in the current initiator group Object being viewed.
 	 */
	private void handleAddInitiatorsAction
			(ActionForm argForm, HttpServletRequest argReq, Initiators iniBusObj)
			throws CoreUIBusException, ConfigMgmtException {

		final String methodName = "handleAddInitiatorsAction";
		Trace.methodBegin(this, methodName);

		T4Interface currentT4 = getCurrentT4(argReq);

		HttpSession session =  argReq.getSession();

		if (currentT4 != null) {

			Trace.verbose(this, methodName,
				"Trying to get initiators list for array = " + currentT4.getName());

			// business layer call to get all inis of the array
			List allInitiators = iniBusObj.listForArray(getConfigContext(argReq), currentT4);

			int ii, jj;
			InitiatorInterface ini;
			InitiatorInterface currini;

			// get the current ig's Inis

			List currentInis = null;

			if (allInitiators != null) {

				Trace.verbose(this, methodName,
					"Got list of all initiators; size = " + allInitiators.size() );

			    // get ci's inis
				InitiatorGroupInterface currentIg =
					(InitiatorGroupInterface)session.getAttribute("CurrentIg");

				currentInis = currentIg.getInitiators();

				if (currentInis != null) {
					Trace.verbose(this, methodName,
						"the current ig has initiators; size = " + currentInis.size() );
				}

				// now go thru and remove any inis in the list that
				// are present in the current ig list

				for (ii = (allInitiators.size()-1) ; ii >= 0 ; ii--) {

					ini = (InitiatorInterface) allInitiators.get(ii);

					// currentInis is not null-checked before this loop, so a group whose
					// getInitiators() returns null makes this throw.
					for (jj = 0 ; jj < currentInis.size() ; jj++) {

						currini = (InitiatorInterface)currentInis.get(jj);

						if (ini.getWWN().equals(currini.getWWN())) {

							// inis are equivalent; remove from parent list
							if (allInitiators.remove(ini)) {
								Trace.verbose(this, methodName,
									"Removed ini since it's already in the group = "
										+ ini.getWWN());
							}
						}
					}
				}
			} // end if allInitiators != null

			// Set the list in the actionform and in the context to be retrieved
			// on the next action
			((InitiatorGroupForm)argForm).setPossibleInitiators(allInitiators);
            // The filtered list is kept both in the form and in the list context.
            // getSelectedInitiators later resolves the submitted indices against the form's
            // possibleInitiators, so both must describe the same ordering the page rendered.
            setListContext(argReq, "possibleInisForIg" , allInitiators);

		}

	}

	private void handleAffectedVolumes(	ActionForm argForm, HttpServletRequest argReq,
			Volumes volBusObj, InitiatorGroupInterface currentIg) throws Exception {

		final String methodName = "handleAffectedVolumes";
		Trace.methodBegin(this, methodName);

		List volNames;

		Enumeration affectedVolNames;
		T4Interface currentT4 = getCurrentT4(argReq);


		if (currentIg != null) {
			Trace.verbose(this, methodName,
				"Trying to get affected volumes for ig = " + currentIg.getName());

				affectedVolNames = volBusObj.getAffectedVolumesForInitiatorRemoval(
					getConfigContext(argReq), currentT4, currentIg);

				volNames = new ArrayList();
				Enumeration e = affectedVolNames;
				while (e.hasMoreElements()) {
					volNames.add(e.nextElement());
				}

				Trace.verbose(this, methodName,
					"Found " + volNames.size() + " affected volumes");

				if (volNames.size() > 0) {
					((InitiatorGroupForm)argForm).setAffectedVolumeNames(volNames);
				}

		} else {
			Trace.verbose(this, methodName,
				"No ig to get affected volume for");
		}

	}

	protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm) {

		// look at the server path
        String path = argReq.getServletPath();

        String action = argReq.getParameter("action");

        HttpSession session = argReq.getSession();

        // if we are at the confirm removal - the crumb name is

		if (("/root.menu.item1.item0confirminirmv.do".equals(path))
			&& (! "edit_ig".equals(action))) {
			return "storage.access.group.remove.title";
		}

		// if we are at the add initiator - the crumb name is

		if ("/root.menu.item1.item0addinis.do".equals(path)) {
			return "storage.access.add.initiator.title";
		}

		// otherwise - use the name of the current ig from the session

		try {

			InitiatorGroupInterface ig = (InitiatorGroupInterface)session.getAttribute("CurrentIg");
			// A missing "CurrentIg" throws here and ends in an empty crumb name.
			return ig.getName();

		} catch (Exception e) {
			Trace.verbose(this, "getBreadCrumbName", "Exception trying to get crumb name.");
		}

		return "";
	}

	private List getSelectedInitiators(HttpServletRequest argReq, ActionForm argForm) {

		final String methodName = "getSelectedInitiators";
		Trace.methodBegin(this, methodName);

		List selectedInitiators = new ArrayList();

		try {

			int[] selectedIndices = getSelectedIndices(argReq, "selectedIndices");

			List initiators = ((InitiatorGroupForm)argForm).getPossibleInitiators();
			if (selectedIndices == null) {
				return selectedInitiators;
			}
			for (int i = 0; i < selectedIndices.length; i++) {
				Trace.verbose(this, methodName,
					"ini index selected = " + selectedIndices[i]);
				// Indices are positions in the filtered possible-initiators list, not in the
				// array's full list. An out-of-range index or a missing list falls into the catch
				// below and yields null, not an empty list.
				selectedInitiators.add( (InitiatorInterface)initiators.get(selectedIndices[i]));
			}

			return selectedInitiators;

		} catch (Exception e) {
			Trace.verbose(this, "Exception trying to get selected initiators", e);
			return null;
		}
	}


	private void handleIgDetails(HttpServletRequest argReq, ActionForm argForm) throws Exception {

		final String methodName = "handleIgDetails";
		Trace.methodBegin(this, methodName);

		HttpSession session =  argReq.getSession();

		// IG DETAILS ACTION = GO TO EDIT ALL OBJECT DETAILS
		InitiatorGroupInterface currentIg = getInitiatorGroupInfo(argReq);
		Bindings bindingsBusObj = (Bindings)getUIBusinessObj(argReq,
										"com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings");

		if (currentIg != null) {
			Trace.verbose(this, methodName,
				"Trying to view details on ig = " + currentIg.getName());
            // Save the current IG in the session
			session.setAttribute( "CurrentIg", currentIg );

		} else {

			// get the current IG from the session

				currentIg = (InitiatorGroupInterface)session.getAttribute("CurrentIg");
				if (currentIg == null) {
					Trace.verbose(this, methodName, "IG is null; can't show details");
					throw new Exception("storage.access.initiator.group.error.cannotfind");
				} else {
					Trace.verbose(this, methodName, "Got current IG from session = " + currentIg.getName());
				}
		}

		((InitiatorGroupForm)argForm).setCurrentIg(currentIg);
        // Member initiators are published in list order. That order is what the removal indices
        // later refer to.
        setListContext(argReq, "memberInisForIg" , currentIg.getInitiators());

		// now get the associated volume groups for this initiator group

		if (currentIg != null) {

			Trace.verbose(this, methodName, "Trying to get bindings for this ig");

			// Each binding contributes its volume group in binding order. Duplicates are not
			// removed.
			List bindingsList = bindingsBusObj.listForIg(getConfigContext(argReq), null, currentIg);
			List volGrpsList = new ArrayList();

			BindingInterface bi;
			int i;

			if (bindingsList != null) {

				Trace.verbose(this, methodName, "Have a bindings list for this ini group");

				for(i = 0; i < bindingsList.size(); i++) {

					bi = (BindingInterface)bindingsList.get(i);

					volGrpsList.add(bi.getVolumeGroup());
				}
			}

			Trace.verbose(this, methodName,
				"Saving associated vgs in form; size = " + volGrpsList.size());

			((InitiatorGroupForm)argForm).setVolumeGroups(volGrpsList);
		}

	}

}
