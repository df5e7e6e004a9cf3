package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfiles;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageMgmtCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.StorageProfileForm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * This action takes care of the logic/flow of showing, creating,
 * modifying and deleting profiles
 */
public class ProfileDetailsAction extends StorageMgmtCoreAction {

    private static final String MENU_SUB_ITEM = ".item3";

    /**
     * The menu item number used to select the appropriate top level menu
     * item.
     *
     *
     */
    protected  String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }
    /**
     * Return the value represented by the bread crumb
     *
     * @param argReq the request
     * @param argForm the form
     * @return the bread crumb value
     */
    protected String getBreadCrumbName(HttpServletRequest argReq,
                            ActionForm argForm) {

        final String methodName = "getBreadCrumbName";
        String path = argReq.getServletPath();

        Trace.verbose(this, methodName, "Path = " + path);

        String result = null;

        // Only the details page uses a runtime value as its crumb, the profile name taken from the
        // request. Every other path gives a fixed message key. A path matching none of these gives
        // null.
        if ("/root.menu.item0.item3profiledetails.do".equals(path)) {
            result = argReq.getParameter("profileName");

        } else if ("/root.menu.item0.item3createprofile.do".equals(path)) {
            result = "storage.mgmt.profile.create.crumb";

        } else if ("/root.menu.item0.item3duplicateconfirm.do".equals(path)) {
            result = "storage.mgmt.profile.duplicateconfirm.crumb";

        } else if ("/root.menu.item0.item3deleteconfirm.do".equals(path)) {
            result = "storage.mgmt.profile.deleteconfirm.crumb";
        }

        return result;

    }

    /**
    * Do the actions for this action
    * @param argAction The action related to this processing
    * @param argMap The action mapping
    * @param argForm The processing form
    * @param argReq The servlet request
    * @param argRes The servlet response
    *
    * @return The active forward
    *
    * @exception IOException, ServletException
    */
    public ActionForward doAction(String argAction,
                                  ActionMapping argMap,
                                  ActionForm argForm,
                                  HttpServletRequest argReq,
                                  HttpServletResponse argRes)
                                  throws IOException, ServletException {
      //
    // Get the methodName
    final String methodName = "doAction";

    // get the session
    HttpSession session = argReq.getSession();

    //
    // Get the context.
    ConfigContext configContext = getConfigContext(argReq);

    //
    // Work out our action
    String action = argAction == null ? "show" : argAction;
    String profileName = argReq.getParameter("profileName");
    String path = argReq.getServletPath();
    StorageProfile currentProfile = null;
    boolean isInUse;

    //
    // get the form
    StorageProfileForm form = (StorageProfileForm) argForm;

    Trace.verbose(this, " profile details ", "action is " + action + "\n"
            + " path is " + path
            + " name in form is " + form.getName());

    //
    // get the UI business logic holder
    Profiles profiles = (Profiles)getUIBusinessObj(argReq,
            "com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles");

    //
    // set the health
    form.setHealth(profiles.areAllArraysHealthy(configContext));

    UserMessages messages = new UserMessages();

    //
    // Check the health of all arrays that we manage
    if ("/root.menu.item0.item3profiledetails.do".equals(path) && !form.isHealth()) {
        saveSingleUserMessage(argReq,
                    2,
                    "storage.mgmt.profile.details.info.noallhealthy");
    }

    try {
        //
        // action is show
        if ("show".equals(action)) {
            //
            // path is details
            if ("/root.menu.item0.item3profiledetails.do".equals(path)) {
                //
                // get the profile
                currentProfile =
                    ManageStorageProfiles.getInstance().getProfile(profileName);

                // An unknown or missing profileName gives no profile. The form is then reset
                // instead of keeping values from an earlier view.
                if (currentProfile != null) {
                    //
                    // Copy the profile to bean
                    BeanUtils.copyProperties(form, currentProfile);
                    form.setCurrentProfile(currentProfile);
                    // The in-use flag is stored in the form. On a later "modifyprofile" it limits
                    // the edit to name and description.
                    isInUse = currentProfile.inUse(configContext);
                    form.setInUse(isInUse);
                    if (form.isInUse()) {
                        saveSingleUserMessage(argReq,
                                2,
                                "storage.mgmt.profile.details.info.inuse");
                    }

                } else {
                    form.doReset();
                }
            } else if ("/root.menu.item0.item3deleteconfirm.do".equals(path)) {
                //
                // delete confirmation
                Trace.verbose(this, methodName, "Confirm profile removal");
                try {
                    handleDeleteConfirmation(argReq, argForm);
                } catch (Exception ex) {
                    messages.add("org.apache.struts.action.GLOBAL_ERROR",
                    new UserMessage(0, ex.getMessage()));
                    action = "cancel";
                }

            } else if ("/root.menu.item0.item3createprofile.do".equals(path)) {
                removeAllUserMessages(argReq);
            }
        } else if ("createprofile".equals(action)) {
            //
            // create again
            // adding it to our list
            action = handleProfileCreation(argReq, form, session);

            // if the action is not show
            // reset the form
            if (!"show".equals(action)) {
                form.doReset();
            }
        } else if ("createduplicateprofile".equals(action)) {
            //
            // create again with duplicate name
            // adding it to our list
            handleDuplicateProfileCreation(argReq, form, session);

        } else if ("modifyprofile".equals(action)) {
            //
            // modify the profile
            StorageProfile modifiedProfile = (StorageProfile)form.getCurrentProfile().clone();
            String originalName = modifiedProfile.getName();
            //
            // if not in use
            if (!form.isInUse()) {
                //
                // Copy the form to profile
                BeanUtils.copyProperties(modifiedProfile, form);

            } else {
                // in use: only set the name and desc
                modifiedProfile.setName(form.getName());
                modifiedProfile.setDescription(form.getDescription());
            }

            // save the modified profile
            action = handleProfileModification(argReq, form, session,
                action, modifiedProfile, originalName);

        } else if ("deleteprofile".equals(action)) {
            //
            // delete profiles
            handleProfileDelete(argReq, argForm);
            // Both selection lists are cleared after deleting. This stops a later delete
            // confirmation from reusing a finished selection.
            form.setProfilesToDelete(new ArrayList());
            form.setCantDeleteInUse(new ArrayList());
        } else if ("saveas".equals(action)) {

            // On the details page "saveas" only flags the request, so the filled-in form is kept.
            // From any other path the name and description are blanked.
            if (path.equals("/root.menu.item0.item3profiledetails.do")) {
                argReq.setAttribute("request_action", "saveas");

            } else {
                //
                // create cleaned form
                form.setDescription("");
                form.setName("");

                if (path.equals("/root.menu.item0.item3createprofile.do")) {
                    removeAllUserMessages(argReq);
                }
            }
        }
        //
        // end try
    } catch (Exception e) {
        // Any failure in the branches above becomes a page error, and the flow falls back to
        // "show".
        messages = handleException(e, messages);
        action = "show";

    } // end catch

    //
    // check if we have messages to save and save them
    if (messages.getErrorMessages().size() > 0 ||
        messages.getWarningMessages().size() > 0  ||
        messages.getInfoMessages().size() > 0) {

        saveUserMessages(argReq, messages);
    }

    return doForward(argReq, action, argMap);
} //end doAction()

private UserMessages handleException(Exception e, UserMessages messages) {
    //
    // Get the methodName
    final String methodName = "handleException";

    Trace.verbose(this, methodName, "Exception in doAction() = " +
                        e.getMessage());
    //
    // create message
    if (e instanceof BadParameterException) {
        BadParameterException bpe = (BadParameterException)e;
        // A named bad parameter takes priority over message parameters. When there are two or more
        // parameters, only the first two are passed as substitutions.
        if (bpe.getBadParameter() != null) {
            messages.add("org.apache.struts.action.GLOBAL_ERROR",
                         new UserMessage(0,
                                         bpe.getMessage(),
                                         bpe.getBadParameter()));
        } else if (bpe.getMsgParams() != null &&
                        bpe.getMsgParams().length > 1) {
            //
            // More than one value
            // will go as substitutions
            messages.add("org.apache.struts.action.GLOBAL_ERROR",
                         new UserMessage(0,
                                    bpe.getMessage(),
                                    bpe.getMsgParams()[0],
                                    bpe.getMsgParams()[1]));

        } else {
            // no key no param
            messages.add("org.apache.struts.action.GLOBAL_ERROR",
                         new UserMessage(0,
                                         "error.operationfailed.noerrorcode"));
        }
    } else if (e instanceof ConfigMgmtException) {
        //
        // user generic message
        ConfigMgmtException cme = (ConfigMgmtException)e;
        String[] substitutions = cme.getSubstitutions();

        // Only the first substitution is used; any others are ignored.
        if (substitutions != null && substitutions.length > 0) {
            messages.add("org.apache.struts.action.GLOBAL_ERROR",
                         new UserMessage(0,
                                         cme.getExceptionKey(),
                                         substitutions[0]));
        } else {
            messages.add("org.apache.struts.action.GLOBAL_ERROR",
                         new UserMessage(0,
                                         cme.getExceptionKey()));
        }
    } else {

        // generic message
        messages.add("org.apache.struts.action.GLOBAL_ERROR",
                    new UserMessage(0,
                            "error.operationfailed.noerrorcode"));
    }

    return messages;
}

    /**
     * This method creates the profile from the current profile info
     * even though duplicates of it exist
     *
     */
    private void handleDuplicateProfileCreation(HttpServletRequest argReq,
                                         StorageProfileForm storageProfileForm,
                                         HttpSession session)
                                         throws ConfigMgmtException,
                                                BadParameterException {

        //
        // Get the methodName
        final String methodName = "handleDuplicateProfileCreation";
        Trace.methodBegin(this, methodName);

        Profiles profiles = (Profiles)
            getUIBusinessObj(argReq,
                             "com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles");

        // create a profile
        StorageProfile profile = new StorageProfile(
            storageProfileForm.getName(),
            storageProfileForm.getDescription(),
            storageProfileForm.getRaidLevel(),
            storageProfileForm.getSegmentSize(),
            storageProfileForm.getReadaheadMode(),
            storageProfileForm.getNumberOfDrives(),
            storageProfileForm.getDedicatedHotSpare(),
            storageProfileForm.getArrayType()
        );

        // The profile is built straight from the form, and only name and description are validated
        // by handleProfileCreation. This path repeats neither step.
        profiles.createProfile(getConfigContext(argReq), profile);

    }

    /**
     * This method validates the current profile info, checks for
     * duplicates and tries to create the profile
     *
     */
    protected String handleProfileCreation(HttpServletRequest argReq,
                                      StorageProfileForm storageProfileForm,
                                      HttpSession session)
                                      throws ConfigMgmtException,
                                             BadParameterException {

        //
        // Get the methodName
        final String methodName = "handleProfileCreation";
        Trace.methodBegin(this, methodName);

        String action = "start";

        Profiles profiles = (Profiles)getUIBusinessObj(argReq,
            "com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles");

        // create a profile
        StorageProfile profile = new StorageProfile(
            storageProfileForm.getName(),
            storageProfileForm.getDescription(),
            storageProfileForm.getRaidLevel(),
            storageProfileForm.getSegmentSize(),
            storageProfileForm.getReadaheadMode(),
            storageProfileForm.getNumberOfDrives(),
            storageProfileForm.getDedicatedHotSpare(),
            storageProfileForm.getArrayType()
        );

        // throws BadParameterException
        profiles.validateNameAndDesc(profile);

        //
        // now if we have dupes that are the same then it is
        // only a warning
        List listOfDuplicates = new ArrayList();

        // A failed duplicate lookup is always reported as the name already existing, whatever
        // exception was thrown.
        try {

            // check for duplicates
            // throws ConfigMgmtException
            listOfDuplicates =
                profiles.getDuplicateProfiles(getConfigContext(argReq), profile);

            // Matching profiles are only a warning. They are kept on the form for the confirmation
            // page, and nothing is created yet.
            if (listOfDuplicates != null && listOfDuplicates.size() > 0) {
                storageProfileForm.setDuplicateProfiles(listOfDuplicates);
                action = "duplicateconfirm";
                return action;
            }
        } catch (Exception e) {
            //
            // A profile with the same name already exists,
            // report it and go back to show
            UserMessages messages = new UserMessages();
            messages.add("org.apache.struts.action.GLOBAL_ERROR",
                        new UserMessage(
                             0,
                             "storage.mgmt.profile.create.error.exists"));

             saveUserMessages(argReq, messages);
            action = "show";

            return action;


        }
        // end catch
        // no profiles with same name and values create it
        profiles.createProfile(getConfigContext(argReq), profile);

        Trace.verbose(this, "handleProfileCreation - details",
                        " returning action " + action)
                                    ;
        return action;
    }



    /**
     * This method tries to modify the profile
     *
     */
    protected String handleProfileModification(HttpServletRequest argReq,
                                      StorageProfileForm storageProfileForm,
                                      HttpSession session,
                                      String action,
                                      StorageProfile modifiedProfile,
                                      String originalName)
                                      throws ConfigMgmtException,
                                             BadParameterException {

        //
        // Get the methodName
        final String methodName = "handleProfileModification";
        Trace.methodBegin(this, methodName);

        //
        // get the ui logic holder
        Profiles profiles = (Profiles)getUIBusinessObj(argReq,
            "com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles");

        // check if name update caused exists
        if (!originalName.equals(modifiedProfile.getName())) {
            try {
                profiles.getDuplicateProfiles(getConfigContext(argReq), modifiedProfile);
            } catch (Exception e) {
                //
                // A profile with the new name already exists,
                // report it and go back to show
                UserMessages messages = new UserMessages();
                messages.add("org.apache.struts.action.GLOBAL_ERROR",
                            new UserMessage(
                                 0,
                                 "storage.mgmt.profile.create.error.exists"));

                saveUserMessages(argReq, messages);
                action = "show";

                return action;
            }
        }
        // end catch
        // try to update it
        profiles.createProfile(getConfigContext(argReq), modifiedProfile);
        //
        // keep the updated profile in the form
        storageProfileForm.setCurrentProfile(modifiedProfile);

        // add to user messages
        saveSingleUserMessage(argReq,
                    2,
                    "storage.mgmt.profile.details.info.save.success");


        Trace.verbose(this, "handleProfileModification - details",
                        " returning action " + action)
                                    ;
        return action;
    }


    /**
     * This method handles the delete confirmation
     * from the profile list page
     *
     * It checks if none are selected and
     * provides a an error
     *
     * Moves to delete confirmation page
     *
     */
    private void handleDeleteConfirmation(HttpServletRequest argReq,
                                          ActionForm argForm)
                                          throws Exception {

        //
        // get the method name
        final String methodName = "handleDeleteConfirmation";
        Trace.methodBegin(this, methodName);

        // get the profiles form
        StorageProfileForm form = (StorageProfileForm)argForm;

        // try to find out if we have fetched were originally none selected
        boolean bothListsEmpty = ((form.getCantDeleteInUse() == null ||
                                   form.getCantDeleteInUse().size() == 0)
                                   &&
                                  (form.getProfilesToDelete() == null ||
                                   form.getProfilesToDelete().size() == 0));

        //
        // get all profiles chkbx
        int[] intSelections = getSelectedIndices(argReq,
                                    "selectedIndices");

        //
        // check the indices
        if ((intSelections == null || intSelections.length <= 0)
            && bothListsEmpty) {

            // nothing is selected and we have nothing good to delete
            Trace.verbose(this, methodName, "No items selected!");
            throw new Exception("error.none.selected");
        }

        // check if we have something that we may be able to delete
        if (intSelections != null && intSelections.length > 0) {
            //
            // get the profile list from the session
            List profileList = (List)argReq.getSession().getAttribute("AllProfilesList");

            if (profileList == null) {

                // we have no original parameter values
                throw new Exception("storage.mgmt.profile.deleteconfirm.error.nomatch");
            }

            //
            // Need to find the StorageProfile Element based on the
            // selected indices
            List profilesToRemove = new ArrayList();
            List profilesInUse = new ArrayList();

            //
            // Put all selected items to array
            for (int i = 0; i < intSelections.length; i++) {
                // get the storage profiles from the list

                StorageProfile profileToRmv = (StorageProfile)profileList.get(intSelections[i]);

                Trace.verbose(this, methodName,
                                "Trying to remove profile = " + profileToRmv.getName());

                //
                // if the profile is in use then add it here
                if (profileToRmv.inUse(getConfigContext(argReq))) {
                    profilesInUse.add(profileToRmv);
                } else {
                    profilesToRemove.add(profileToRmv);
                }
            }

            // set to the form
            form.setProfilesToDelete(profilesToRemove);
            form.setCantDeleteInUse(profilesInUse);

            //
            // give a warning if we have empty sets
            if (profilesToRemove == null || profilesToRemove.isEmpty()) {
                saveSingleUserMessage(argReq,
                    2,
                    "storage.mgmt.profile.deleteconfirm.disabled");
            }

            //
            // end this branch
            return;

        } // end - we have profiles selected

        //
        // do nothing e.g. go to display
        // some are in use and some not

        return;

    }

    /**
     * This does the real deleting our from configuration
     *
     */
    private void handleProfileDelete(HttpServletRequest argReq,
                                     ActionForm argForm)
                                     throws ConfigMgmtException {
        //
        // get the method name
        final String methodName = "handleProfileDelete";
        Trace.methodBegin(this, methodName);

        // get the profiles form
        StorageProfileForm form = (StorageProfileForm)argForm;
        Profiles profiles = (Profiles)getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles");

        //
        // get the list of profiles to be deleted
        List listOfProfiles = form.getProfilesToDelete();

        //
        // start removin them
        Iterator iterator = listOfProfiles.iterator();

        while (iterator.hasNext()) {
            // get the profile
            StorageProfile profile = (StorageProfile)iterator.next();

            // delete the profile
            profiles.deleteProfile(getConfigContext(argReq), profile);
            Trace.verbose(this, methodName, " deleting " + profile.getName());
        }

        // add to user messages
        // we succeeded in deleting the profiles
        saveSingleUserMessage(argReq,
                    2,
                    "storage.mgmt.profile.deleteconfirm.info.delete.success");


    } // end method

} // end class
