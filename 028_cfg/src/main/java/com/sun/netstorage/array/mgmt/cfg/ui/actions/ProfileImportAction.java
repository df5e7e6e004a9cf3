package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageMgmtCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.ImportProfileForm;
import com.sun.netstorage.array.mgmt.cfg.util.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;
import org.xml.sax.SAXParseException;

/**
 * This action class serves all actions under the Import profiles section
 * such as first load and select file, display profiles that can be
 * imported. Then confirmation of imports. Finally the display of any
 * errors received while import and information on gooe imports.
 *
 */
public class ProfileImportAction extends StorageMgmtCoreAction {
    //
    // The menu item number used toi select the appropriate top level menu item
    private static final String MENU_SUB_ITEM = ".item3";

    /**
     * This method helps select the appropriate top level menu
     * item in relation to this action
     *
     */
    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    public ActionForward doAction(String argAction, ActionMapping argMap,
            ActionForm argForm, HttpServletRequest argReq,
            HttpServletResponse argRes) throws IOException, ServletException {
        // For tracing
        final String methodName = "doAction";

        // Config context and session are requested here only for their side effects. The returned
        // values are not kept.
        Trace.constructor(this);
        Trace.methodBegin(this, methodName);
        // get the configcontext
        getConfigContext(argReq);

        // get the form
        ImportProfileForm form = (ImportProfileForm) argForm;

        // make sure a session exists
        argReq.getSession();

        // Create the UI busobj
        Profiles profiles = (Profiles) getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles");

        String action = (argAction == null ? "show" : argAction);

        // debug
        Trace.verbose(this, methodName, "action = " + action);
        Trace.verbose(this, methodName,
                " path " + argReq.getServletPath());

        UserMessages messages = new UserMessages();

        try {
            if ("show".equals(action)) {
                if (argReq.getServletPath().equals(
                        "/root.menu.item0.item3importconfirm.do")) {
                    // get all profiles
                    List foundProfiles = form.getProfilesToImport();
                    // count
                    int foundProfileCount = foundProfiles != null ? foundProfiles
                            .size()
                            : 0;

                    // get all numbers that were found
                    List profilesToPresent = extractProfilesToPresent(foundProfiles != null ? foundProfiles
                            : new ArrayList());
                    int presentableProfilesCount = profilesToPresent != null ? profilesToPresent
                            .size()
                            : 0;

                    // diff it
                    int numberExisting = foundProfileCount
                            - presentableProfilesCount;

                    // set a message according to the number of exisiting
                    messages = setMessages(numberExisting, foundProfileCount,
                            messages);

                    // set to form all system available profiles
                    // unless we have error
                    form.setProfilesToImport(profilesToPresent);
                } else if ("/root.menu.item0.item3import.do".equals(argReq
                        .getServletPath())) {

                    form.doReset();
                }
            } else if ("importprofiles".equals(action)) {
                // the rekves comes from confirmation page
                // where the user unselected some of the original profiles
                // found in the user loaded file

                Trace.verbose(this, methodName, " importing profiles ");

                // first we need to get the profile list from form and
                // the selections
                // in doing that we need to find the profiles matching
                // our list and
                // get them and move them to all

                int successfull = handleProfileImport(argReq, form);

                // The success count goes into an information message (type 2). It is still added
                // under the global error key.
                messages.add("org.apache.struts.action.GLOBAL_ERROR",
                        new UserMessage(2,
                                "storage.mgmt.profile.import.info.msg.success",
                                new Integer(successfull)));

                // resetting this list ensures we do not display something
                form.setProfilesToImport(new ArrayList());

            } else if ("load".equals(action)) {

                Trace.verbose(this, methodName, " loading file ");

                String content = "";

                // first we check if we have file input
                FormFile location = form.getLoadedFile();
                // The upload is decoded with the platform default charset. An empty file gives
                // length 0 and is reported as no file.
                content = new String(location.getFileData());

                // check there is something in
                // might be accidental
                if (content.length() == 0) {
                    Trace.verbose(this, methodName, " NO CONTENT ");
                    action = "show";
                    messages.add("org.apache.struts.action.GLOBAL_ERROR",
                            new UserMessage(0,
                                    "storage.mgmt.profile.import.error.nofile"));

                } else {

                    // Each profile is checked for integrity. Every failure adds its own error, so
                    // one upload can show several problems.
                    List foundProfiles = profiles.getProfilesToImport(
                            getConfigContext(argReq), content);

                    // loop through all profiles to check if all are
                    // integrity valid
                    Iterator iterator = foundProfiles.iterator();
                    while (iterator.hasNext()) {
                        StorageProfile theProfile = (StorageProfile) iterator
                                .next();

                        try {
                            // validate profile
                            theProfile.validateProfileIntegrity();
                        } catch (ConfigMgmtException e) {
                            // display message and return to show of the file

                            String value = "";
                            // The first substitution, if any, fills the message. Without one, an
                            // empty value is passed.
                            if (e.getSubstitutions() != null
                                    && e.getSubstitutions().length >= 1) {

                                value = e.getSubstitutions()[0];
                            }

                            // set the error message that corresponds with this
                            // profile

                            messages
                                    .add(
                                            "org.apache.struts.action.GLOBAL_ERROR",
                                            new UserMessage(0,
                                                    e.getExceptionKey(), value));

                            // and return to list
                            action = "show";
                        }
                    }

                    // set the foundProfiles in the form
                    form.setProfilesToImport(foundProfiles);

                }
            }
        } catch (Exception e) {
            Trace.verbose(this, "Exception in doAction", e);
            messages = handleException(e, messages);
            action = "show";
        }

        if (messages.getErrorMessages().size() > 0
                || messages.getWarningMessages().size() > 0
                || messages.getInfoMessages().size() > 0) {

            saveUserMessages(argReq, messages);
        }
        return doForward(argReq, action, argMap);
    }

    /**
     * This method sets the appropriate messages found as a
     * result of the diff of the loaded file and the server file.
     * For example this finds if all found profiles in the check file
     * already exist or not. We need to provide the result to the user
     * 
     *
     */
    private UserMessages setMessages(int existing, int all,
            UserMessages messages) {
        //
        // get the method name
        final String methodName = "setMessages";
        Trace.methodBegin(this, methodName);

        // initialize this
        if (existing < 0) {
            existing = 0;
        }

        // now we check number that is exisiting
        if (existing == 0) {
            // none exist
            messages.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(
                    2,
                    "storage.mgmt.profile.import.info.msg.noexists",
                    new Integer(all)));
        } else if (existing >= all) {
            // they all exist
            messages.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(
                    2,
                    "storage.mgmt.profile.import.info.msg.exists.all",
                    new Integer(all)));

        } else if (existing == 1) {
            // one exists
            messages.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(
                    2,
                    "storage.mgmt.profile.import.info.msg.exists.one",
                    new Integer(all)));

        } else {
            // more than one exists
            messages.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(
                    2,
                    "storage.mgmt.profile.import.info.msg.exists.more",
                    new Integer(all), new Integer(existing)));

        }

        return messages;
    }

    /**
     * We only want to present profiles that do not exist
     * To the UI
     * 
     *
     */
    public List extractProfilesToPresent(List allProfiles) {
        // method name
        final String methodName = "extractProfilesToPresent";
        Trace.methodBegin(this, methodName);

        // final result list
        List result = new ArrayList();

        // A null list throws here. Status 4 marks a profile that already exists, so it is left
        // out.
        for (int i = 0; i < allProfiles.size(); i++) {

            // get the profile
            StorageProfile theProfile = (StorageProfile) allProfiles.get(i);

            // import status 4 means the profile already exists
            if (theProfile.getImportStatus() != 4) {
                // no failure exists we can present it to UI
                result.add(theProfile);
            }

        } // end for

        return result;
    } // end method extractProfilesToPresent

    /***************************************************************************
     * EXCEPTION HANDLING <br>
     * This method does the exception handling for the Import Profiles Action.
     * 
     */
    private UserMessages handleException(Exception e, UserMessages messages) {
        //
        // Get the methodName
        final String methodName = "handleException";
        Trace.methodBegin(this, methodName);

        // A SAX parse error gets a fixed key. A ParseException lists every parse error, each on a
        // new HTML line.
        if (e instanceof SAXParseException) {
            // parse exception
            messages.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(
                    0, "storage.mgmt.profile.import.error.parse"));

        } else if (e instanceof ConfigMgmtException) {
            //
            // user generic message
            ConfigMgmtException cme = (ConfigMgmtException) e;

            //
            // some messages in the BE throw exceptions for UI consumption
            messages.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(
                    0, cme.getExceptionKey()));

        } else if ((Object) e instanceof ParseException) {
            ParseException pe = (ParseException) (Object) e;
            List list = pe.getParseErrors();
            StringBuffer errorMsg = new StringBuffer("");
            for (int i = 0; i < list.size(); i++) {
                errorMsg.append("<br>"
                        + list.get(i));
            }
            // some messages in the BE throw exceptions for UI consumption
            messages.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(
                    0, "profile.import.parseErrors", errorMsg
                            .toString()));

        } else {
            // generic message
            messages.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(
                    0, "storage.mgmt.profile.import.error"));

        }

        return messages;
    }

    /**
     * This method imports selected profiles
     * 
     *
     */
    public int handleProfileImport(HttpServletRequest argReq,
            ImportProfileForm form) throws ConfigMgmtException {

        //
        // get the method name
        final String methodName = "handleProfileImport";

        //
        // get all profiles chkbx
        int[] intSelections = getSelectedIndices(argReq,
                "selectedIndices");

        // check if we have something that we may be able to Import
        int successfull = 0;

        if (intSelections != null && intSelections.length > 0) {
            // get the profile list from the form
            List profileList = form.getProfilesToImport();

            if (profileList == null) {
                // we have no original parameter values
                throw new ConfigMgmtException(
                        "storage.mgmt.profile.import.error.nomatch",
                        "No profiles available for import.");
            }

            // Put all selected items to array
            for (int i = 0; i < intSelections.length; i++) {
                // get the storage profiles from the list

                StorageProfile profile = (StorageProfile) profileList
                        .get(intSelections[i]);

                Trace.verbose(this, methodName, "Trying to import profile = "
                        + profile.getName());

                profile.save(getConfigContext(argReq));
                // increase successfull resultcounter
                successfull++;
            }

        } else {
            // nothing is selected and we have nothing good to import
            Trace.verbose(this, methodName, "No items selected!");
            // An empty selection is an error here, unlike delete. No earlier state can stand in
            // for it.
            throw new ConfigMgmtException("error.none.selected",
                    "No profile is selected.");
        }

        return successfull;
    }

    /**
     * Return the value represented by the bread crumb
     * 
     * @param argReq
     *            the request
     * @param argForm
     *            the form
     * @return the bread crumb value
     */
    protected String getBreadCrumbName(HttpServletRequest argReq,
            ActionForm argForm) {

        String result = "storage.mgmt.profile.import.crumb";
        if (argReq.getServletPath().equals(
                "/root.menu.item0.item3importconfirm.do")) {

            result = "storage.mgmt.profile.import.confirm.crumb";
        }

        return result;
    }
}
