/*
 * Handles editing a volume group's membership: it shows the group, adds selected volumes to it,
 * and removes selected members after a confirmation step. The group comes from the request or,
 * failing that, from the "CurrentVg" session attribute, and is written back there so later
 * requests in the flow work on the same group. Selections arrive as row indices in the
 * "volumesSelected" parameter. For additions these index the form's possible-volumes list, which
 * the show step fills; for removals they index the group's own volume list. Removal takes two
 * requests: the first stores the chosen volumes on the form and forwards to "confirm_remove", and
 * the second, which carries "remove_confirmed", removes that stored list.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings;
import com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageAccessCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeGroupForm;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class implements an action to edit the members of a
 * Volume Group (effectively adding or removing members).
 */
public class VolumeGroupEditAction extends StorageAccessCoreAction {

    /**
     * Suffix handed back by getMenuSubItemId; the field is static and not final, so assigning it
     * changes the value for every instance.
     */
    static String MENU_SUB_ITEM = ".item0";


    /**
     * Give back the menu sub-item for the array select menu item
     *
     */
    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    /**
     * Handles "show", "add_volumes" and "remove_volumes"; any other action name only refreshes the
     * session group and forwards. Apart from the confirm step and the missing-group case, every
     * path forwards by the final value of action, which a completed add changes to "start".
     */
    public ActionForward doAction(String argAction,
                                    ActionMapping argMap,
                                    ActionForm argForm,
                                    HttpServletRequest argReq,
                                    HttpServletResponse argRes) throws IOException, ServletException {
        final String METHOD_NAME = "doAction";
        Trace.constructor(this);
        Trace.methodBegin(this, METHOD_NAME);
        // A request with no action name is treated as "show".
        String action = (argAction == null?"show":argAction);
        Trace.verbose(this, METHOD_NAME, "action = "+action);
        HttpSession session = argReq.getSession();

        VolumeGroupInterface volGroup = null;
        // The group from the request has priority; the session copy is only a fallback for
        // requests that carry no group.
        volGroup = getVolumeGroupInfo(argReq);

        Bindings bindingsBusObj = null;
        VolumeGroups vgBusObj = null;
        Volumes volBusObj = null;
        try {
            // Without a group there is nothing to edit. The error is reported and the forward uses
            // the unchanged action, and the session attribute is not touched.
            if (volGroup == null) {
                volGroup = (VolumeGroupInterface) session.getAttribute("CurrentVg");
                if (volGroup == null) {
                    Trace.verbose(this, METHOD_NAME, "No VOLUME Group found!");
                    UserMessages messages = new UserMessages();
                    messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(0,"storage.access.volume.group.error.cannotfind"));
                    saveUserMessages(argReq, messages);
                    return doForward(argReq,action, argMap);
                }
            }

            // save the Vol Group in the session for other actions in this framework
            session.setAttribute("CurrentVg", volGroup);

            // Show fills the form from the group and then builds one of two lists, chosen by
            // servlet path: the volumes that can be added, or the current members.
            if ("show".equals(action)) {
                Trace.verbose(this, METHOD_NAME, "***Volume Group Edit show action****");

                // set the vol grp values in the form
                BeanUtils.copyProperties(((VolumeGroupForm)argForm), volGroup);
                // The business objects are looked up by class name inside this call; each local
                // starts as null, so each null check here triggers the lookup.
                if (bindingsBusObj == null) {
                    bindingsBusObj = (Bindings)getUIBusinessObj(argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings");
                }
                // Each binding links this group to one initiator group. The loop copies those
                // initiator groups in binding order without removing duplicates, so an initiator
                // group that appears in two bindings is listed twice.
                List bindingsList = bindingsBusObj.list(getConfigContext(argReq), null, volGroup);
                List iniGrpsList = new ArrayList();
                // A null bindings list leaves an empty list, not null, on the form.
                if (bindingsList != null) {
                    Trace.verbose(this, METHOD_NAME, "Have a bindings list for this vol group");
                    for (int i = 0; i < bindingsList.size(); i++) {
                        BindingInterface bi = (BindingInterface)bindingsList.get(i);
                        iniGrpsList.add(bi.getInitiatorGroup());
                    }
                }

                // add the binding (ini grp) info to the vol group action form
                ((VolumeGroupForm)argForm).setInitiatorGroups(iniGrpsList);

                // determine if this is a list of volumes to add
                // to this vol group or volume members that can be removed
                // and get the volumes
                String path = argReq.getServletPath();
                Trace.verbose(this, METHOD_NAME, "servlet path = "+argReq.getServletPath());
                // The same path test in getBreadCrumbName picks the "add volume" title, so the
                // page title and the list shown stay in step.
                if ("/root.menu.item1.item0addvols.do".equals(path)) {
                    Trace.verbose(this, METHOD_NAME, "Find available volumes");
                    T4Interface currentT4 = getCurrentT4(argReq);
                    // With no current array, neither the context list nor the form's possible
                    // volumes is set by this request.
                    if (currentT4 != null) {
                        Trace.verbose(this, METHOD_NAME, "Trying to get volumes list for array = "+
                                      currentT4.getName());

                        if (volBusObj == null) {
                            volBusObj = (Volumes)getUIBusinessObj(argReq,
                                    "com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes");
                        }

                        // Only volumes that belong to no group are offered, which keeps a volume
                        // from being added to a second group through this page.
                        List allVolumes = volBusObj.getVolumesWithNoMembership(getConfigContext(argReq),
                                                                               currentT4);
                        // an empty list is stored as null
                        if (allVolumes != null && allVolumes.size() == 0) {
                            allVolumes = null;
                        }
                        // The form keeps the same list, in the same order, because
                        // getSelectedVolumes maps the submitted indices onto the form's copy. For
                        // example, index 2 selects the third volume shown here.
                        setListContext(argReq, "possibleVolsForVg", allVolumes);
                        // keep the possible volumes in the form as well
                        ((VolumeGroupForm)argForm).setPossibleVolumes(allVolumes);

                    }
                } else {
                    // default to the known members of the volume group
                    List currentVols = volGroup.getVolumes();
                    // A null member list clears the session attribute instead of publishing an
                    // empty list.
                    if (currentVols != null) {
                        setListContext(argReq, "memeberVolsForVG", currentVols);
                    } else {
                        session.removeAttribute("memberVolsForVG");
                    }
                }
            } else if ("add_volumes".equals(action)) {
                Trace.verbose(this, METHOD_NAME, "Adding volumes to volume group action");
                // get the volumes selected for addition
                List selectedVolumes = getSelectedVolumes(argReq, argForm);
                // Only ConfigMgmtException is caught here; any other exception reaches the outer
                // handler and bypasses the switch to "start".
                try {
                    // An empty list counts as "none selected", and so does a null list from a
                    // failed lookup.
                    if (selectedVolumes == null || selectedVolumes.size() < 1) {
                        // A failed index lookup also arrives here as null, so the user is told
                        // that nothing was selected. The action still becomes "start" afterwards.
                        Trace.verbose(this, METHOD_NAME, "No volumes selected to add");
                        UserMessages messages = new UserMessages();
                        messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(0,"storage.access.add.volume.noneselected"));
                        saveUserMessages(argReq, messages);
                    } else {
                        // The VolumeGroups business object is fetched only when there is something
                        // to add.
                        if (vgBusObj == null) {
                            vgBusObj = (VolumeGroups)getUIBusinessObj(argReq,
                                                                      "com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups");
                        }
                        // The trace lines allow for a group whose volume list is null.
                        List volumesBefore = volGroup.getVolumes();
                        Trace.verbose(this, METHOD_NAME, "Number of volumes in volume group (before add), "+
                                      volGroup.getName()+" = "+(volumesBefore == null ? 0 : volumesBefore.size()));

                        // The volume counts are traced on both sides of this call. The form's
                        // volume list is then re-read from volGroup, so it shows whatever
                        // membership the group object holds after the call.
                        vgBusObj.addVolumesToGroup(volGroup, selectedVolumes);

                        List volumesAfter = volGroup.getVolumes();
                        Trace.verbose(this, METHOD_NAME, "Number of volumes in volume group (after add), "+
                                      volGroup.getName()+" = "+(volumesAfter == null ? 0 : volumesAfter.size()));
                        // add the list of volumes to the form
                        ((VolumeGroupForm)argForm).setVolumes((ArrayList)volGroup.getVolumes());
                        // The success message is saved only after the call has returned without a
                        // ConfigMgmtException.
                        Trace.verbose(this, METHOD_NAME, "After adding volumes to group; "+
                                      "reset the VG in the form! number of members in form = "+
                                      (((VolumeGroupForm)argForm).getVolumes() == null ? 0 : ((VolumeGroupForm)argForm).getVolumes().size()));
                        UserMessages messages = new UserMessages();
                        messages.add(ActionErrors.GLOBAL_ERROR,
                                        new UserMessage(2,"storage.access.volume.group.addvolumesuccess"));
                        saveUserMessages(argReq, messages);
                    }
                    // go back to the normal menu screen
                    action = "start";
                } catch (ConfigMgmtException cme) {
                    // On failure the action stays "add_volumes", so the forward targets that name
                    // instead of "start".
                    Trace.verbose(this, "Exception trying to add volume to volume group", cme);
                    UserMessages messages = new UserMessages();
                    messages.add(ActionErrors.GLOBAL_ERROR,
                                    new UserMessage(0,"storage.access.volume.group.addvolumeerror"));
                    saveUserMessages(argReq, messages);
                }
            } else if ("remove_volumes".equals(action)) {
                // Removal runs in two passes and tells them apart by the "remove_confirmed"
                // parameter.
                Trace.verbose(this, METHOD_NAME, "Remove volumes action");
                // Indices point into the group's current members, not into the possible-volumes
                // list used for additions.
                List selectedVolumes = getSelectedVolumesForRemoval(argReq, argForm, volGroup);
                try {
                    // An empty selection is rejected only on the first pass. On the confirmed pass
                    // the selection is ignored and the list stored on the form is used. Example:
                    // the first request picks indices 0 and 2, stores two volumes and shows the
                    // dialog; the confirming request then removes those two even if it sends no
                    // indices.
                    if ((selectedVolumes == null || selectedVolumes.size() < 1) && argReq.getParameter("remove_confirmed") == null) {
                        Trace.verbose(this, METHOD_NAME, "No volumes selected to remove");
                        UserMessages messages = new UserMessages();
                        messages.add(ActionErrors.GLOBAL_ERROR,
                                        new UserMessage(0,"storage.access.add.volume.noneselected"));
                        saveUserMessages(argReq, messages);
                    } else  {
                        // put a confirm dlg up if we're removing volumes
                        if (argReq.getParameter("remove_confirmed") == null) {
                            // save selected volumes in form
                            ((VolumeGroupForm)argForm).setVolsToDelete(selectedVolumes);
                            // Returns before any change, leaving the chosen volumes on the form
                            // for the confirming request.
                            return doForward(argReq,"confirm_remove", argMap);
                        }

                        // The VolumeGroups business object is looked up only on the confirmed
                        // pass.
                        if (vgBusObj == null) {
                            vgBusObj = (VolumeGroups)getUIBusinessObj(argReq,
                                                                      "com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups");
                        }

                        // The volumes removed are the ones saved on the form by the first pass, so
                        // that list has to survive on the form between the two requests. The
                        // form's member list is then refreshed from volGroup and the pending list
                        // is cleared.
                        vgBusObj.removeVolumesToGroup(volGroup, ((VolumeGroupForm)argForm).getVolsToDelete());
                        ((VolumeGroupForm)argForm).setVolumes((ArrayList)volGroup.getVolumes());
                        ((VolumeGroupForm)argForm).setVolsToDelete(null);

                        // Reads the size of the form's volume list without a null check, unlike
                        // the trace in the add branch.
                        Trace.verbose(this, METHOD_NAME, "After removing volumes from group; "+
                                      "reset the VG in the form! number of members in form = "+
                                      ((VolumeGroupForm)argForm).getVolumes().size());
                        // The success message is reached only when the removal call returns
                        // without throwing.
                        UserMessages messages = new UserMessages();
                        messages.add(ActionErrors.GLOBAL_ERROR,
                                        new UserMessage(2,"storage.access.volume.group.removevolumesuccess"));
                        saveUserMessages(argReq, messages);

                    }
                } catch (ConfigMgmtException cme) {
                    // If the removal throws, the form still holds the pending volumes, because
                    // they are cleared only after a successful call.
                    Trace.verbose(this, "Exception trying to add volume to volume group", cme);
                    UserMessages messages = new UserMessages();
                    messages.add(ActionErrors.GLOBAL_ERROR,
                                    new UserMessage(0,"storage.access.volume.group.removevolumeerror"));
                    saveUserMessages(argReq, messages);
                }
            }
        } catch (Exception e) {
            // Any other failure in the branches above is passed to handleSystemError, and control
            // still falls through to the forward below with the current action.
            Trace.verbose(this, "Exception doAction", e);
            handleSystemError(argReq, e);
        }
        // Forwards by the final action: "start" after a completed add, otherwise the action name
        // as received or defaulted.
        return doForward(argReq,action, argMap);
    }

    /**
     * Find the user selected volumes from the form so that
     * they can be added the volume group
     *
     * @param argForm - volume group form
     * @param argReq servlet request
     * @return list of StorageVolumeInterface volumes
     */
    private List getSelectedVolumes(HttpServletRequest argReq,  ActionForm argForm) {
        // Maps the submitted row indices onto the volumes held in the form. It returns an empty
        // list when there are no indices and null when a lookup fails.
        final String methodName = "getSelectedVolumes";
        Trace.methodBegin(this, methodName);

        // Starts empty, so a request with no indices yields an empty list, not null.
        List selectedVolumes = new ArrayList();
        try {
            String[] selectedIndices = argReq.getParameterValues("volumesSelected");
            // When the conversion yields null, the empty list is returned.
            int[] intIndices = Convert.stringArrayToIntArray(selectedIndices);
            List volumes = ((VolumeGroupForm)argForm).getPossibleVolumes();
            if (intIndices == null) {
                return selectedVolumes;
            }
            for (int i = 0; i < intIndices.length; i++) {
                Trace.verbose(this, methodName, "vol index selected = "+intIndices[i]);
                // An index outside the form's list, or a null possible-volumes list, throws, and
                // the catch below returns null. For example, with three possible volumes, an index
                // of 5 makes the whole selection null even if the other indices were valid.
                selectedVolumes.add((StorageVolumeInterface)volumes.get(intIndices[i]));
            }
        } catch (Exception e) {
            Trace.verbose(this, "Exception trying to get selected volumes", e);
            // Returning null discards any volumes already collected, so a partly valid selection
            // selects nothing.
            return null;
        }
        return selectedVolumes;
    }


    /**
     * Find the user selected volumes from the form so that
     * they can be removed from the volume group
     *
     * @param argForm - volume group form
     * @param argReq servlet request
     * @return list of StorageVolumeInterface volumes
     */
    private List getSelectedVolumesForRemoval(HttpServletRequest argReq,
                                                  ActionForm argForm,
                                                  VolumeGroupInterface volGroup) {
        // Works like getSelectedVolumes, but resolves the indices against the group's current
        // volume list instead of the form.
        final String methodName = "getSelectedVolumesForRemoval";
        Trace.methodBegin(this, methodName);

        List selectedVolumes = new ArrayList();
        try {
            String[] selectedIndices = argReq.getParameterValues("volumesSelected");
            int[] intIndices = Convert.stringArrayToIntArray(selectedIndices);
            // If the group has no volume list, the first index lookup throws and the method
            // returns null.
            List volumes = volGroup.getVolumes();
            if (intIndices == null) {
                return selectedVolumes;
            }
            for (int i = 0; i < intIndices.length; i++) {
                Trace.verbose(this, methodName, "vol index selected = "+intIndices[i]);
                // Indices are taken in the order submitted; duplicate indices add the same volume
                // twice.
                selectedVolumes.add((StorageVolumeInterface)volumes.get(intIndices[i]));
            }
        } catch (Exception e) {
            Trace.verbose(this, "Exception trying to get selected volumes", e);
            // As in getSelectedVolumes, a null result is reported by doAction as "none selected",
            // unless the request is the confirmed pass.
            return null;
        }
        return selectedVolumes;
    }

    /**
     * Override to provide the bread crumb name for this class
     *
     */
    protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm) {
        // The title key depends only on the servlet path, matching the path test in doAction's
        // show branch.
        String methodName = "getBreadCrumbName";

        argReq.getSession();

        String path = argReq.getServletPath();
        Trace.verbose(this, methodName, "servlet path = "+argReq.getServletPath());

        // The add-volumes path gets its own title; every other path, including the remove and
        // confirm pages, gets the edit title.
        if ("/root.menu.item1.item0addvols.do".equals(path)) {
            return "storage.access.add.volume.title";
        } else {
            return "storage.access.volume.group.edit.title";
        }
    }

}
