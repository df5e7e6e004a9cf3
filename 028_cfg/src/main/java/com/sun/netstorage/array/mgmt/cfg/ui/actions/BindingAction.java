/*
 * Struts action for the pages that link volume groups to initiator groups: it shows the links,
 * lists groups that could be linked, and adds, removes or saves links. doAction picks a branch by
 * action name, with null treated as "show", and checks the servlet path to choose which show page
 * to build. The BindingForm holds the state shared across requests: the group path, the current
 * volume or initiator group, the shown bindings and the candidate groups. The remove, save and add
 * actions read selected row indices into lists that an earlier show request stored on that form,
 * so a show must come first. Lists for the page are published with setListContext, and every
 * outcome ends in doForward using the current action name.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings;
import com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageAccessCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.BindingForm;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BindingAction extends StorageAccessCoreAction {

    /**
     * VG_PATH and IG_PATH are the two accepted values of the "grouppath" request parameter and of
     * the form's group path. VG_PATH means the page centres on one volume group and lists its
     * initiator groups; IG_PATH is the reverse.
     */
    public static final String VG_PATH = "volumeGroup";
    public static final String IG_PATH = "initiatorGroup";

    /**
     * Return the menu sub-item id string. In this case,
     * this will be the second item and first sub item in the
     * menu, or .item1.item0
     */
    static String MENU_SUB_ITEM = ".item0";
    /**
     * Returns the shared static field, which is not final, so reassigning MENU_SUB_ITEM changes
     * the result for every instance.
     */
    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }
    /**
     * Returns a message key, not display text, and requires argForm to be a BindingForm. The two
     * add pages win over the group path; otherwise VG_PATH selects the initiator-group key, and
     * any other value, null included, selects the volume-group key. Example: path
     * "/root.menu.item1.item0inigrpsforvg.do" with group path "volumeGroup" gives
     * "storage.access.assoc.inigrp".
     */
    protected String getBreadCrumbName(HttpServletRequest argReq,
        ActionForm argForm) {

        String path = argReq.getServletPath();
        String groupPath = ((BindingForm) argForm).getGroupPath();

        if (("/root.menu.item1.item0addinigrps.do".equals(path)) ||
            ("/root.menu.item1.item0addvolgrps.do".equals(path))) {

            // Title for adding bindings
            return "storage.access.add.crumb";

        } else if (VG_PATH.equals(groupPath)) {

            return "storage.access.assoc.inigrp";

        } else {

            return "storage.access.assoc.volgrp";

        }
    }

    /**
     * When this is called it will do the following:
     *  1) assume that we are coming from the VG or IG pages, and then
     *     we must be indicating that we want to view the list of IGs
     *     for the specified VG, or to view the list of VGs for the
     *     specified IG.
     */
    public ActionForward doAction(String argAction,
        ActionMapping argMap,
        ActionForm argForm,
        HttpServletRequest argReq,
        HttpServletResponse argRes)
        throws IOException, ServletException {

        final String METHOD_NAME = "doAction";
        Trace.methodBegin(this, METHOD_NAME);

        // getSession() creates an HTTP session if none exists; the returned object is not kept
        // here.
        argReq.getSession();
        // The action name also serves as the forward name passed to doForward at the end, so
        // changing it changes the page shown.
        String action = (argAction != null) ? argAction : "show";
        String path;
        // The business objects start null and are fetched from getUIBusinessObj only inside the
        // branch that needs them.
        InitiatorGroups igBusObj = null;
        Bindings bindingBusObj = null;
        VolumeGroups vgBusObj = null;

    try {
        // The servlet path, not the action name, decides which show page is built.
        path = argReq.getServletPath();
        Trace.verbose(this, METHOD_NAME, "Path = " + path);

        if ("show".equals(action)) {

            Trace.verbose(this, METHOD_NAME, "Binding action show");
            // The parameter is copied to the form even when null, overwriting the stored path.
            // getAssociatedBindings falls back to this stored value when a later request lacks the
            // parameter.
            String groupPath = argReq.getParameter("grouppath");
            Trace.verbose(this, METHOD_NAME, "Group path = " + groupPath);
            ((BindingForm) argForm).setGroupPath(groupPath);

            // With no group path in the request, the current group is not resolved again, and the
            // form's existing group objects are used as they are.
            if (groupPath != null) {

                // A lookup failure is turned into a "cannot find" message, and the method forwards
                // at once, skipping the page-specific listing below.
                if (IG_PATH.equals(groupPath)) {

                    Trace.verbose(this, METHOD_NAME, "Handle intiator group path");
                    try {
                        handleInitiatorGroupPath(argReq, argForm);
                    } catch (Exception e) {
                        UserMessages messages = new UserMessages();
                        messages.add(ActionErrors.GLOBAL_ERROR,
                            new UserMessage(0,
                            "storage.access.initiator.group.error.cannotfind"));
                        saveUserMessages(argReq, messages);
                        return (doForward(argReq, action, argMap));
                    }

                } else if (VG_PATH.equals(groupPath)) {

                    // Mirrors the initiator-group case, using the volume-group message key.
                    Trace.verbose(this, METHOD_NAME, "Handle volume group path");
                    try {
                        handleVolumeGroupPath(argReq, argForm);
                    } catch (Exception ex) {
                        UserMessages messages = new UserMessages();
                        messages.add(ActionErrors.GLOBAL_ERROR,
                            new UserMessage(0,
                            "storage.access.volume.group.error.cannotfind"));
                        saveUserMessages(argReq, messages);
                        return (doForward(argReq, action, argMap));
                    }

                }
            }
            // Both "associated groups" pages use the same code; getAssociatedBindings tells them
            // apart by group path.
            if (("/root.menu.item1.item0inigrpsforvg.do".equals(path)) ||
                ("/root.menu.item1.item0volgrpsforig.do".equals(path)))
            {

                // Show associated groups
                Trace.verbose(this, METHOD_NAME, "Showing page for associated groups");
                if (bindingBusObj == null) {
                    bindingBusObj = (Bindings) getUIBusinessObj(argReq,
                        "com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings");
                }

                // The listing step needs the form's volume or initiator group, which the branches
                // above may have just set.
                List bindings = getAssociatedBindings(argReq, argForm, bindingBusObj);
                updateBindings(argReq, argForm, bindings);

            } else if ("/root.menu.item1.item0addinigrps.do".equals(path)) {

                // We are NOT going to add groups, but rather,
                // we are going to select initiator groups
                // to add to the current volume group
                ((BindingForm) argForm).setGroupPath(VG_PATH);

                // Candidates are computed for the form's current volume group. Forcing the group
                // path to VG_PATH above makes a later "add" request take the branch that binds
                // initiator groups to this volume group.
                if (igBusObj == null) {
                    igBusObj = (InitiatorGroups) getUIBusinessObj(argReq,
                        "com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups");
                }
                T4Interface currentT4 = getCurrentT4(argReq);

                List igsToAssoc = igBusObj.getIgsToAssociate(getConfigContext(argReq),
                    ((BindingForm) argForm).getVolumeGroup(), currentT4);

                // A null result stores nothing, so the form's previous possible initiator groups
                // and list context stay in place.
                if (igsToAssoc != null) {
                    Trace.verbose(this, METHOD_NAME,
                        "Got igs to assoc; size = " + igsToAssoc.size());
                    ((BindingForm) argForm).setPossibleIgs(igsToAssoc);
                    setListContext(argReq, "PossibleInitiatorGroupsList", igsToAssoc);
                }

            } else if ("/root.menu.item1.item0addvolgrps.do".equals(path)) {

                // We are NOT going to add groups, but rather,
                // we are going to select volume groups
                // to add to the current initiator group
                ((BindingForm) argForm).setGroupPath(IG_PATH);

                if (vgBusObj == null) {
                    vgBusObj = (VolumeGroups) getUIBusinessObj(argReq,
                        "com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups");
                }
                T4Interface currentT4 = getCurrentT4(argReq);

                List vgsToAssoc = vgBusObj.getVgsToAssociate(getConfigContext(argReq),
                    ((BindingForm) argForm).getInitiatorGroup(), currentT4);

                // Unlike the initiator-group branch, an empty list does not replace the form's
                // possible volume groups. The list context below is published even when the result
                // is null or empty.
                if (vgsToAssoc != null) {
                    Trace.verbose(this, METHOD_NAME,
                        "Got vgs to assoc; size = " + vgsToAssoc.size());
                    if (vgsToAssoc.size() > 0) {
                        ((BindingForm) argForm).setPossibleVgs(vgsToAssoc);
                    }
                }

                setListContext(argReq, "PossibleVolumeGroupsList", vgsToAssoc);

            }
        } else if ("remove".equals(action)) {

            Trace.verbose(this, METHOD_NAME, "Remove association action");

            // The selected indices are positions in the form's bindings list, the list that
            // updateBindings last stored.
            if (bindingBusObj == null) {
                bindingBusObj = (Bindings) getUIBusinessObj(argReq,
                    "com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings");
            }

            int intSelections[] = getSelectedIndices(argReq, "selectedIndices");

            if ((intSelections != null) && (intSelections.length > 0)) {

                List bindings = ((BindingForm) argForm).getBindingsList();

                // If the form holds no list, nothing is deleted, no message is saved, and the
                // forward uses "remove".
                if (bindings != null) {

                    try {

                        // Deletes run in selection order. A ConfigMgmtException stops the loop, so
                        // deletions already made stay done and the success message is not saved.
                        // An index outside the list throws IndexOutOfBoundsException, which the
                        // outer catch handles instead.
                        for (int i = 0; i < intSelections.length; i++) {
                            BindingInterface binding = (BindingInterface)
                                bindings.get(intSelections[i]);
                            binding.delete();
                        }

                        UserMessages messages = new UserMessages();
                        messages.add(ActionErrors.GLOBAL_ERROR,
                            new UserMessage(2,
                                "storage.access.assoc.general.removeok"));
                        saveUserMessages(argReq, messages);
                        Trace.verbose(this, METHOD_NAME, "Binding delete complete; go to show action");

                        // The list is fetched again so the page no longer shows the deleted rows.
                        // Setting the action to "show" sends the final forward to the show page.
                        Trace.verbose(this, METHOD_NAME, "Try to get the list again after REMOVE");
                        List refreshedBindings = getAssociatedBindings(argReq, argForm, bindingBusObj);
                        updateBindings(argReq, argForm, refreshedBindings);
                        action = "show";
                    } catch (ConfigMgmtException cme) {
                        // On failure the action stays "remove", and the form keeps the list it had
                        // before.
                        Trace.verbose(this, "Exception trying to remove assocation", cme);
                        UserMessages messages = new UserMessages();
                        messages.add(ActionErrors.GLOBAL_ERROR,
                            new UserMessage(0,
                                "storage.access.assoc.general.removeerror"));
                        saveUserMessages(argReq, messages);
                    }
                }

            } else {

                // With nothing selected, the current list is published again so the page can
                // redraw it beside the error.
                Trace.verbose(this, METHOD_NAME, "No items selected!");
                UserMessages messages = new UserMessages();
                messages.add(ActionErrors.GLOBAL_ERROR,
                    new UserMessage(0,
                        "error.none.selected"));
                saveUserMessages(argReq, messages);
                // set the list context in the case of there being no selections
                setListContext(argReq, "BindingsList",
                    ((BindingForm) argForm).getBindingsList());

                return (doForward(argReq, action, argMap));
            }
        } else if ("save".equals(action)) {
            Trace.verbose(this, METHOD_NAME, "Save initiator action");

            try {
                // handleSaveAction reports failures as an Exception whose message is a resource
                // key. The catch below uses that key directly as the user message, e.g.
                // "error.none.selected" when no row was ticked.
                handleSaveAction(argReq, argForm);

                // show confirmation
                UserMessages messages = new UserMessages();
                messages.add(ActionErrors.GLOBAL_ERROR,
                    new UserMessage(2,
                        "storage.access.assoc.general.saveok"));
                // As with every success message in this class, the message is created with 2 as
                // its first argument; failures use 0.
                saveUserMessages(argReq, messages);

                // set the list context
                setListContext(argReq, "BindingsList",
                    ((BindingForm) argForm).getBindingsList());


            } catch (Exception ex) {
                Trace.verbose(this, "Exception handling save", ex);
                // show save error
                UserMessages messages = new UserMessages();
                messages.add(ActionErrors.GLOBAL_ERROR,
                    new UserMessage(0,
                        ex.getMessage()));
                saveUserMessages(argReq, messages);

                // set the list context
                setListContext(argReq, "BindingsList",
                    ((BindingForm) argForm).getBindingsList());

                return (doForward(argReq, action, argMap));
            }


        } else if ("add".equals(action)) {

            Trace.verbose(this, METHOD_NAME, "Add groups action");

            if (bindingBusObj == null) {
                bindingBusObj = (Bindings) getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings");
            }

            // The same index array serves both branches below. It indexes possible initiator
            // groups under VG_PATH and possible volume groups under IG_PATH.
            int[] selectedIgs = getSelectedIndices(argReq, "selectedIndices");
            // The group path comes from the form, where the add page set it during the earlier
            // show request, not from this request.
            String gPath = ((BindingForm) argForm).getGroupPath();
            Trace.verbose(this, METHOD_NAME, "add groups action; path = " +
                gPath);

            // This "none selected" message is created with severity 0, the same level the remove
            // and save paths use for the same key.
            if ((selectedIgs == null) || (selectedIgs.length == 0)) {
                // The user clicked Add without selecting any groups
                Trace.verbose(this, METHOD_NAME,
                    "No items selected!");

                UserMessages messages = new UserMessages();
                messages.add(ActionErrors.GLOBAL_ERROR,
                    new UserMessage(0,
                    "error.none.selected"));
                saveUserMessages(argReq, messages);

                // set the list context
                setListContext(argReq, "BindingsList",
                    ((BindingForm) argForm).getBindingsList());

                return (doForward(argReq, action, argMap));

            } else {

            // Each selected index picks a candidate from the stored list and the access parameter
            // for that row. For example, index 3 reads the parameter "access3".
            if (VG_PATH.equals(gPath)) {

                Trace.verbose(this, METHOD_NAME, "Adding IGs to VG");

                List possIgs = ((BindingForm) argForm).getPossibleIgs();
                try {
                    VolumeGroupInterface vg = ((BindingForm) argForm).getVolumeGroup();
                    T4Interface currentT4 = getCurrentT4(argReq);
                    // If no candidate list is stored, nothing is added and no message is saved.
                    if (possIgs != null) {
                        // Bindings are added one at a time. The first failure jumps to the catch,
                        // leaving bindings already added in place and reporting the whole step as
                        // an error.
                        for (int i = 0; i < selectedIgs.length; i++) {
                            InitiatorGroupInterface ig = (InitiatorGroupInterface)
                                possIgs.get(selectedIgs[i]);

                            // the value of the select box for the current group
                            String access = argReq.getParameter("access" + selectedIgs[i]);
                            Trace.verbose(this, METHOD_NAME, "Tyring to add binding for ig - " +
                                ig.getName() + " and access = " + access);
                            bindingBusObj.addBinding(getConfigContext(argReq), currentT4,
                                    vg, ig, access);

                        }
                        UserMessages messages = new UserMessages();
                        messages.add(ActionErrors.GLOBAL_ERROR,
                            new UserMessage(2,
                            "storage.access.add.ig.success"));
                        saveUserMessages(argReq, messages);

                    }
                } catch (Exception ex) {
                    Trace.verbose(this, "Error trying to save new binding", ex);
                    UserMessages messages = new UserMessages();
                    messages.add(ActionErrors.GLOBAL_ERROR,
                        new UserMessage(0,
                            "storage.access.add.ig.error"));
                    saveUserMessages(argReq, messages);

                }

            } else if (IG_PATH.equals(gPath)) {

                Trace.verbose(this, METHOD_NAME, "Adding VGs to IGs");

                // Mirrors the volume-group case, binding each selected volume group to the form's
                // initiator group.
                List possVgs = ((BindingForm) argForm).getPossibleVgs();
                try {
                    InitiatorGroupInterface ig = ((BindingForm) argForm).getInitiatorGroup();
                    T4Interface currentT4 = getCurrentT4(argReq);
                    if (possVgs != null) {
                        for (int i = 0; i < selectedIgs.length; i++) {
                            VolumeGroupInterface vg =
                                (VolumeGroupInterface) possVgs.get(selectedIgs[i]);
                            String access = argReq.getParameter("access" + selectedIgs[i]);
                            bindingBusObj.addBinding(getConfigContext(argReq), currentT4,
                                    vg, ig, access);
                        }
                        UserMessages messages = new UserMessages();
                        messages.add(ActionErrors.GLOBAL_ERROR,
                            new UserMessage(2,
                                "storage.access.add.vg.success"));
                        saveUserMessages(argReq, messages);
                    }
                } catch (Exception ex) {
                    Trace.verbose(this, "Error trying to save new binding", ex);
                    UserMessages messages = new UserMessages();
                    messages.add(ActionErrors.GLOBAL_ERROR,
                        new UserMessage(0,
                            "storage.access.add.vg.error"));
                    saveUserMessages(argReq, messages);
                }

            }
            }

            // The list is refreshed after every add outcome, including failures and a group path
            // that matches neither constant. The action stays "add" for the forward.
            List refreshedBindingsAfterAdd = getAssociatedBindings(argReq, argForm, bindingBusObj);
            updateBindings(argReq, argForm, refreshedBindingsAfterAdd);

        }

    } catch (Exception e) {
        // for safety
        Trace.verbose(this, "Exception in doAction()", e);
    } finally {
        igBusObj = null;
    }


        // The outer catch handles any exception not dealt with inside a branch by tracing it only,
        // then control reaches this forward with the action value current at the time.
        return (doForward(argReq, action, argMap));

    } // end doAction()

    /**
     * Resolves the current volume group onto the form and throws an Exception when it cannot be
     * found; doAction turns that exception into a "cannot find" message. The name comes from the
     * "name" parameter or else from the session, and is then written back to the session, so later
     * requests without "name" reuse it.
     */
    private void handleVolumeGroupPath(HttpServletRequest argReq,
        ActionForm argForm) throws Exception {

        final String methodName = "handleVolumeGroupPath";
        Trace.methodBegin(this, methodName);
        HttpSession session = argReq.getSession();

        String volGroupName = argReq.getParameter("name");
        if (volGroupName == null) {
            // Not in the request - try to get from the session
            volGroupName = (String) session.getAttribute("CurrentVolGroup");
        }

        Trace.verbose(this, methodName, "Show initiators for volume group = " +
            volGroupName);

        // Stored even when null; under the servlet API, setting a null value removes the
        // attribute.
        session.setAttribute("CurrentVolGroup", volGroupName);

        ((BindingForm) argForm).setVolGroupName(volGroupName);

        VolumeGroups vgBusObj = (VolumeGroups) getUIBusinessObj(argReq,
            "com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups");

        VolumeGroupInterface volGroup = null;
        // An object from the inherited getVolumeGroupInfo helper takes precedence. The lookup by
        // name runs only when that helper returns null, and an exception is thrown only if that
        // lookup also returns null.
        volGroup = getVolumeGroupInfo(argReq);

        if (volGroup == null) {

            // Get volume group
            volGroup = vgBusObj.getVolumeGroupInterface(
                getConfigContext(argReq), getCurrentT4(argReq),
                ((BindingForm) argForm).getVolGroupName());

            if (volGroup == null) {
                Trace.verbose(this, methodName,
                    "Unable to get details about the selected volume group");
                throw new Exception(
                    "Unable to get details about the selected volume group");
            }
        }

        ((BindingForm) argForm).setVolumeGroup(volGroup);


    }

    /**
     * Same steps as handleVolumeGroupPath, except the name is taken only from the request. No
     * session fallback is used, and nothing is written to the session.
     */
    private void handleInitiatorGroupPath(HttpServletRequest argReq,
        ActionForm argForm) throws Exception {

        final String methodName = "handleInitiatorGroupPath";
        Trace.methodBegin(this, methodName);

        String iniGroupName = argReq.getParameter("name");
        Trace.verbose(this, methodName,
            "Show volume groups for initiator group = " + iniGroupName);

        ((BindingForm) argForm).setIniGroupName(iniGroupName);

        InitiatorGroups igBusObj = (InitiatorGroups)
            getUIBusinessObj(argReq,
            "com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups");


        // The inherited helper's result takes precedence. The business lookup by the form's
        // initiator group name runs only when that result is null.
        InitiatorGroupInterface iniGroup = getInitiatorGroupInfo(argReq);

        if (iniGroup == null) {
            iniGroup = igBusObj.getInitiatorGroupInterface(
                getConfigContext(argReq),  getCurrentT4(argReq),
                ((BindingForm) argForm).getIniGroupName());
            if (iniGroup == null) {
                // Problem getting obj representing selected initiator group
                Trace.verbose(this, methodName,
                    "Unable to get details about the selected initiator group");
                throw new Exception(
                    "Unable to get details about the selected initiator group");
            }
        }
        ((BindingForm) argForm).setInitiatorGroup(iniGroup);

    }

    /**
     * For each selected row, this sets the access value from the matching "access" + index
     * parameter and saves that binding. It then republishes the same list. Any failure inside is
     * traced and rethrown as a new Exception carrying only the key
     * "storage.access.assoc.general.saveerror". An empty selection throws with
     * "error.none.selected"; doAction shows either key as the message.
     */
    private void handleSaveAction(HttpServletRequest argReq, ActionForm argForm)
        throws Exception {

        final String methodName = "handleSaveAction";
        Trace.methodBegin(this, methodName);

        int[] selectedBindings = getSelectedIndices(argReq, "selectedIndices");

        if ((selectedBindings != null) && (selectedBindings.length > 0)) {

            List bindings = ((BindingForm) argForm).getBindingsList();
            try {
                // The access value is replaced on every pass, so each binding gets the value
                // posted for its own row.
                String access = "";
                if (bindings != null) {
                    for (int i = 0; i < selectedBindings.length; i++) {
                        BindingInterface binding =
                            (BindingInterface) bindings.get(selectedBindings[i]);
                        access =
                            argReq.getParameter("access" + selectedBindings[i]);
                        binding.setAccess(access);
                        // Each binding is saved right after its access is set. A failure therefore
                        // leaves earlier rows saved while the caller reports a save error.
                        binding.save();
                        Trace.verbose(this, methodName,
                            "Setting permission for binding = " + access);

                    }
                }
                // The list is republished as it is, without being fetched again, so the page shows
                // the objects just changed.
                updateBindings(argReq, argForm, bindings);

            } catch (Exception ex) {
                Trace.verbose(this, "Error trying to save new binding", ex);
                throw new Exception("storage.access.assoc.general.saveerror");

            }

        } else {
            // The user clicked Save without selecting any groups
            Trace.verbose(this, methodName,
                "No items selected!");

            throw new Exception("error.none.selected");
        }

    }


    /**
     * Returns the form's current list unless a group path identifies what to fetch. The request's
     * "grouppath" is preferred, then the form's value. VG_PATH lists by volume group and IG_PATH
     * by initiator group, each with null as the second argument; any other path returns the form's
     * list unchanged. Example: a remove request without "grouppath" whose form holds
     * "initiatorGroup" calls listForIg with the form's initiator group.
     */
    private List getAssociatedBindings(HttpServletRequest argReq,
        ActionForm argForm, Bindings bindingBusObj) throws Exception {

        final String methodName = "getAssociatedBindings";
        Trace.methodBegin(this, methodName);

        List bindings = ((BindingForm) argForm).getBindingsList();

            Trace.verbose(this, methodName, "List Requires REFRESH");
            String gPath = argReq.getParameter("grouppath");
            if (gPath == null) {
                Trace.verbose(this, methodName,
                    "Group path from request is null, try to get from form");
                gPath = ((BindingForm) argForm).getGroupPath();
                Trace.verbose(this, methodName,
                    "Group path from form = " + gPath);
            }
            Trace.verbose(this, methodName, "Group path = " + gPath);

            if (VG_PATH.equals(gPath)) {
                VolumeGroupInterface vg =
                    ((BindingForm) argForm).getVolumeGroup();
                Trace.verbose(this, methodName, "Showing ini grps for vg");
                bindings = bindingBusObj.list(getConfigContext(argReq),
                    null, vg);
            } else if (IG_PATH.equals(gPath)) {
                Trace.verbose(this, methodName,
                    "No volume group obje; try to get ig obj");
                InitiatorGroupInterface ig =
                    ((BindingForm) argForm).getInitiatorGroup();
                Trace.verbose(this, methodName, "Showing vol grps for ig");
                bindings = bindingBusObj.listForIg(getConfigContext(argReq),
                    null, ig);
            } else {
                Trace.verbose(this, methodName, "No obj for ig or VG!");
                // No maps available for IG or VG
            }

        return bindings;
    }

    /**
     * Stores the list on the form only when it has at least one entry; null or empty stores null.
     * The list context always receives the argument as given, so an empty result leaves the form
     * holding null while the context holds the empty list.
     */
    private void updateBindings(HttpServletRequest argReq, ActionForm argForm,
        List refreshedBindings) {
        if ((refreshedBindings != null) && (refreshedBindings.size() > 0)) {
            Trace.verbose(this, "updateBindings",
                "After getting the list after remove, size = " +
                refreshedBindings.size());
            ((BindingForm) argForm).setBindingsList(refreshedBindings);
        } else {
            ((BindingForm) argForm).setBindingsList(null);
        }
        setListContext(argReq, "BindingsList", refreshedBindings);
    }

}
