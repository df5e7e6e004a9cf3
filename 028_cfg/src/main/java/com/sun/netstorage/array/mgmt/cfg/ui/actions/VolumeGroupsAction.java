/*
 * Lists the volume groups of an array, collects the groups the user picked for deletion, and
 * deletes them. A plain "show" picks an array (the request's selection, then the session's, then
 * the default), checks the password, and publishes the group list under "VolumeGroupsList". A
 * "show" on the confirm path reads that list back from the session and turns the checked row
 * indices into groups on the form. "delete" then walks the form's list, deletes each group, logs
 * it and refreshes the display. These steps depend on running in that order, since each one reads
 * what the previous one stored.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings;
import com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroupWrapper;
import com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageAccessCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeGroupForm;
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

/**
 * This class implements an action that lists the volume groups
 * of a storage array and deletes selected ones
 */
public class VolumeGroupsAction extends StorageAccessCoreAction {

    /**
     * Menu suffix returned by getMenuSubItemId.
     */
    private static final String MENU_SUB_ITEM = ".item0";


    /**
     * Give back the menu sub-item for the volume group menu item
     *
     */
    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    /**
     * Override to provide the bread crumb name for this class
     *
     */
    protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm) {
        // The delete-confirmation path gets its own breadcrumb; every other path is labelled as
        // the volume group list.
        String path = argReq.getServletPath();
        Trace.verbose(this, "getBreadCrumbName", "Path = "+path);
        if ("/root.menu.item1.item0vgdelconfirm.do".equals(path)) {
            return "storage.access.volume.group.delete.crumb";
        } else {
            return "storage.access.array.selection.volgrps.button";
        }
    }


    /**
     * This method presents the storage accessible volume groups and
     * provides the necessary user interface elements to allow
     * them to be administered (viewed, deleted).
     *
     * @exception IOException
     * @exception ServletException
     */
    public ActionForward doAction(String argAction,
                                  ActionMapping argMap,
                                  ActionForm argForm,
                                  HttpServletRequest argReq,
                                  HttpServletResponse argRes)
        throws IOException, ServletException {

        String methodName = "doAction";
        Trace.methodBegin(this, methodName);
        HttpSession session = argReq.getSession();

        // A missing action name is treated as "show".
        String action = (argAction == null?"show":argAction);

        String path = argReq.getServletPath();
        Trace.verbose(this, methodName, "Path = "+path);
        VolumeGroups volGroups = null;

        Bindings bindingsBusObj = null;
        try {
            // The Bindings business object is fetched before any branch, because both the list and
            // delete paths pass it to prepareDisplay.
            if (null == bindingsBusObj) {
                bindingsBusObj = (Bindings) getUIBusinessObj(argReq,
                                                             "com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings");
            }
            if ("show".equals(action)) {
                // The confirm path only records the selection; it does not reload the group list.
                if ("/root.menu.item1.item0vgdelconfirm.do".equals(path)) {
                    Trace.verbose(this, methodName, "Show vg delete confirm");
                    try {
                        // An empty selection makes handleDeleteConfirmation throw with a message
                        // key as its text. That text becomes the user message, and the forward
                        // goes to "back". Example: no boxes checked gives "error.none.selected"
                        // and a "back" forward.
                        handleDeleteConfirmation(argReq, argForm);
                    } catch (Exception ex) {
                        UserMessages messages = new UserMessages();
                        messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(0,ex.getMessage()));
                        saveUserMessages(argReq, messages);
                        action = "back";
                        return doForward(argReq,action, argMap);
                    }
                } else {
                    // trying to list the volume goups, need the selected
                    // array
                    T4Interface currentT4 = getSelectedT4(argReq);
                    // Array lookup falls through three sources in turn: the request's selection,
                    // the session's current array, and the default array.
                    if (currentT4 == null) {
                        Trace.verbose(this, methodName, "Couldn't get t4 selected, choose session");
                        // get the t4
                        currentT4 = getCurrentT4(argReq);
                        if (currentT4 == null) {
                            Trace.verbose(this, methodName, "Couldn't get session t4, get default");
                            // fall back to the default array
                            currentT4 = getDefaultT4(argReq);
                        }
                    }

                    // The array can still be null after all three lookups; this check covers only
                    // the trace line.
                    if (currentT4 != null) {
                        Trace.verbose(this, methodName, "Current t4 in storage access = "+
                                      currentT4.getName());
                    }

                    // check to see if we have the correct password
                    // go to password prompt if we don't
                    action = handlePasswordPrompt(action, argForm, argReq);
                    // The password check may replace the action, and the new value is used for the
                    // forward.
                    Trace.verbose(this, methodName, "Action after handle pass = "+action);

                    // Returns before any listing when the user must first enter a password.
                    if ("prompt_password".equals(action)) {
                        return doForward(argReq,action,argMap);
                    }

                    if (null == volGroups) {
                        volGroups = (VolumeGroups) getUIBusinessObj(argReq,
                                                                    "com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups");
                    }
                    // Fills the form with wrappers and publishes the raw list for the confirm
                    // step.
                    prepareDisplay(argForm, argReq, volGroups, bindingsBusObj, currentT4);
                }
            } else if ("delete".equals(action)) {
                // Unlike "show", delete does not check the password or look at the request's array
                // selection.
                Trace.verbose(this, methodName, "Volume delete action");
                if (volGroups == null) {
                    volGroups = (VolumeGroups) getUIBusinessObj(argReq,
                                                                "com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups");
                }
                // Holds the log arguments: index 0 is the name of each group as it is deleted, and
                // index 1 is the array name. The array is reused for every log call in the loop.
                String[] args = new String[2];
                // The array is read straight from the "CurrentT4" session attribute, with the
                // default array as the only fallback.
                T4Interface currentT4 = (T4Interface)session.getAttribute("CurrentT4");
                if (currentT4 == null) {
                    currentT4 = getDefaultT4(argReq);
                }

                args[1] = currentT4.getName();
                // These are the groups stored on the form by handleDeleteConfirmation.
                List deletes = ((VolumeGroupForm)argForm).getVgsToDelete();
                try {

                    // Groups are deleted one at a time. If one fails, the groups before it stay
                    // deleted, the list is not refreshed, and only the error message is shown.
                    for (int i = 0; i < deletes.size(); i++) {
                        VolumeGroupInterface grp = (VolumeGroupInterface)deletes.get(i);
                        args[0] = grp.getName();
                        volGroups.delete(grp);
                        // Each group is logged only after its delete call has returned.
                        LogAPI.staticLog("VOLUME_GRP_DELETE", args,new String[0]);
                    }
                    // The list is rebuilt once, after all deletes, so the page shows the remaining
                    // groups.
                    prepareDisplay(argForm, argReq, volGroups, bindingsBusObj, currentT4);
                    UserMessages messages = new UserMessages();
                    messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(2,"storage.access.volume.groups.delete.success"));
                    saveUserMessages(argReq, messages);
                } catch (Exception e) {
                    Trace.verbose(this, "Exception trying to delete vol grp", e);
                    UserMessages messages = new UserMessages();
                    messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(0,"storage.access.volume.group.error.delete"));
                    saveUserMessages(argReq, messages);
                }
            }
        } catch (Exception e) {
            // Failures that reach this handler are only traced; no user message is saved, and the
            // forward uses the current action.
            Trace.verbose(this, "Exception in doAction()", e);
        } finally {
            volGroups = null;
        }
        // Forwards by the action as it stands, which may have been changed by the password check.
        return doForward(argReq,action, argMap);
    }


    /**
     * Do the operations necessary prepare the local member variables
     * for display
     *
     */
    public void prepareDisplay(ActionForm argForm, HttpServletRequest argReq,
                               VolumeGroups volGroups, Bindings bindingsBusObj, T4Interface currentT4)
        throws ConfigMgmtException {
        // Calls getName on the array, so the array must not be null when this runs.
        String methodName = "prepareDisplay";
        Trace.verbose(this, methodName, "=============LIST VOLGRP FOR ARRAY:"+currentT4.getName());
        // list the volume groups
        List volGroupsList = listVolGroupsForArray(argForm, argReq,
                                                   volGroups, bindingsBusObj, currentT4);

        // The published list holds the raw groups, while the form holds wrappers of the same
        // groups in the same order; the confirm step indexes the raw list.
        Trace.verbose(this, methodName, "\n volume groups action; list size = "+volGroupsList.size());
        // display variables
        setListContext(argReq, "VolumeGroupsList", volGroupsList);
    }


    /**
     * Return a list of volume groups for a given array
     *
     * @param argForm - operating form
     * @param currentT4 - array to look at
     *
     * @return list of volume groups
     * @exception ConfigMgmtException
     */
    public List listVolGroupsForArray(ActionForm argForm, HttpServletRequest argReq,
                                      VolumeGroups volGroups, Bindings bindingsBusObj, T4Interface currentT4)
        throws ConfigMgmtException {
        String methodName = "listVolGroupsForArray";
        // The configuration context for this request selects where the groups are read from.
        List volGroupsList = volGroups.listForArray(getConfigContext(argReq), currentT4);
        // A null or empty result sets the form's wrapper list to null instead of an empty list.
        if (volGroupsList != null && !volGroupsList.isEmpty()) {
            List groupWrappers = new ArrayList();
            Trace.verbose(this, methodName, "Have a list of volume groups");
            for (int i = 0; i < volGroupsList.size(); i++) {
                // Wrappers are created one per group, in list order, so a row index means the same
                // group in both lists.
                VolumeGroupWrapper wrapper = new VolumeGroupWrapper();
                VolumeGroupInterface volGrp = (VolumeGroupInterface)volGroupsList.get(i);
                wrapper.setVolumeGroup(volGrp);
                groupWrappers.add(wrapper);
            }
            Trace.verbose(this, methodName, "Set volume groups in form");
            ((VolumeGroupForm)argForm).setGroupWrappers(groupWrappers);
        } else {
            ((VolumeGroupForm)argForm).setGroupWrappers(null);
        }

        // Returns the unwrapped list, which may be null or empty.
        return volGroupsList;
    }

    /**
     * This method figures out what volume groups the user
     * selected for deletion and then stuffs them into the
     * form
     *
     */
    private void handleDeleteConfirmation(HttpServletRequest argReq, ActionForm argForm)
        throws Exception {

        // Turns the checked row indices into groups and stores them on the form for the delete
        // action. It throws when nothing is checked.
        String methodName = "handleDeleteConfirmation";
        Trace.methodBegin(this, methodName);
        HttpSession session = argReq.getSession();

        // Indices come from the "volGrpsToDelete" request parameter.
        int[] intSelections  = getSelectedIndices(argReq, "volGrpsToDelete");

        if (intSelections != null && intSelections.length > 0) {
            // Reads the list that prepareDisplay published, so a list page must have been shown
            // earlier in the same session.
            List volGroupsList = (List)session.getAttribute("VolumeGroupsList");
            List vgsToDelete = new ArrayList();
            if (volGroupsList != null) {
                for (int i = 0; i < intSelections.length; i++) {
                    // An index past the end of the stored list throws. doAction shows that
                    // exception's message as the user message and forwards to "back".
                    VolumeGroupInterface grp = (VolumeGroupInterface)volGroupsList.get(intSelections[i]);
                    Trace.verbose(this, methodName, "Trying to delete vg = "+grp.getName());
                    vgsToDelete.add(grp);
                }
                ((VolumeGroupForm)argForm).setVgsToDelete(vgsToDelete);
            } else {
                // With no stored list, the form's groups to delete are left as they were.
                Trace.verbose(this, methodName, "No volume groups list found in session!");
            }
        } else {
            Trace.verbose(this, methodName, "No items selected!");
            // The exception text is a message key, which doAction shows to the user.
            throw new Exception("error.none.selected");
        }
    }

}
