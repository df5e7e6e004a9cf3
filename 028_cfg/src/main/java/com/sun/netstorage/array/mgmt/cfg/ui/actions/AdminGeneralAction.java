/*
 * Serves the general administration page. The action string is routed to one of three steps:
 * saving the form values, a reboot, or collecting the checked arrays. When the resulting action is
 * "show", the page is refilled from the general admin interface and the current array list.
 * getArrayList keeps the array list and its health list in the session, and a later request turns
 * checkbox indexes back into arrays through getSelectedArrays, so a show must come before any
 * selection. Errors from any step are reported through handleSystemError, and the request is still
 * forwarded under the current action name.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.AdminCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.AdminGeneralForm;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdminGeneralAction extends AdminCoreAction {

    /**
     * Suffix appended after the menu item id to name this page's menu entry and its breadcrumb.
     */
    static String MENU_SUB_ITEM = ".item0";

    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    /**
     * Builds the breadcrumb key by concatenation: ROOT_MENU, then the menu item id from the base
     * class, then ".item0". The request and form are not consulted.
     */
    protected String getBreadCrumbName(HttpServletRequest argReq,
        ActionForm argForm) {
        StringBuffer buf = new StringBuffer();
        buf.append(MenuData.ROOT_MENU);
        buf.append(getMenuItemId());
        buf.append(getMenuSubItemId());
        return buf.toString();
    }

    /**
     * Handles the general administration page: save, reboot and array
     * selection, then shows the page when the resulting action is "show".
     * @param argAction - requested action, "show" when null
     * @param argMap - (@link ActionMapping) for this request
     * @param argForm - (@link ActionForm) associated with the request
     * @param argReq - (@link HttpServletRequest) from Container
     * @param argRes - (@link HttpServletResponse) from Container
     * @returns A ActionForward for container to complete this HTTP request
    **/
    public ActionForward doAction(String argAction,
        ActionMapping argMap,
        ActionForm argForm,
        HttpServletRequest argReq,
        HttpServletResponse argRes)
        throws IOException, ServletException {
        Trace.methodBegin(this, "doAction");
        // Get current Session
        HttpSession session = argReq.getSession();
        ConfigContext configContext = getConfigContext(argReq);
        // A null action is treated as a plain page display.
        String action = ((argAction == null) ? "show" : argAction);
        Trace.verbose(this, "doAction", "action=" + action);
        try {
            // Configurations 1 and 2 go to the array selection page
            int numDomains = Repository.getRepository().getConfigInteger();
            // Configurations 1 and 2 forward straight to "arrayselection" and return here, so
            // neither processInput nor showPage runs for them.
            switch (numDomains) {
                case 1:
                case 2:
                    action = "arrayselection";
                    return doForward(argReq, action, argMap);
                default:
                    // processInput may replace the action, for example with "show" after a save, a
                    // reboot, or a selection with no checked arrays.
                    action = processInput(argForm, argReq, configContext, action);
                    break;
            }
        } catch (ConfigMgmtException cme) {
            // If processInput throws, action keeps the requested value. A failed "save" is
            // therefore forwarded as "save" and showPage is skipped; only a requested "show" still
            // refills the page.
            handleConfigMgmtExc(argReq, cme);
        } catch (CoreUIBusException cbe) {
            handleSystemError(argReq, cbe);
        } catch (Exception e) {
            handleSystemError(argReq, e);
        }

        if ("show".equals(action)) {
            showPage(argForm, argReq, session, configContext);
        }

        return doForward(argReq, action, argMap);
    }

    /**
     * Dispatches on the action: "save" and "reboot" call their handlers, and any other action
     * containing "array" is treated as a selection submit. Actions matching none of these are
     * returned unchanged.
     */
    private String processInput(ActionForm argForm,
                                HttpServletRequest argReq,
                                ConfigContext configContext,
                                String action)
                            throws CoreUIBusException,
                                    IllegalAccessException,
                                    InvocationTargetException,
                                    ConfigMgmtException {
        Admin adminBusObj = (Admin) getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Admin");
        GeneralAdminInterface adminInterface =
                adminBusObj.getGeneralAdminInterface(configContext);

        String SAVE_ACTION = "save";
        String REBOOT_ACTION = "reboot";
        if (SAVE_ACTION.equals(action)) {
            action = doSave(argForm, argReq, adminInterface);
        } else if (REBOOT_ACTION.equals(action)) {
            action = doReboot(argReq, adminInterface);
        } else if (action.indexOf("array") != -1) {
            List selectedArrays = getSelectedArrays(argReq);
            // With at least one valid checked array, the list is stored in the session under
            // SelectedIndividualArrays and the action is returned unchanged for the forward. With
            // none, an error message is saved and the action becomes "show" so the page is drawn
            // again.
            if (selectedArrays.size() > 0) {
                Trace.verbose(this, "processInput", "" + selectedArrays.size() +
                                " arrays selected");
                argReq.getSession().setAttribute("SelectedIndividualArrays",
                                selectedArrays);
            } else {
                Trace.verbose(this, "processInput", "no arrays selected");
                UserMessages messages = new UserMessages();
                messages.add("org.apache.struts.action.GLOBAL_ERROR",
                                new UserMessage (0,
                                "error.none.selected"));
                saveUserMessages(argReq, messages);
                action = "show";
            }
        }

        return action;
    }

    /**
     * Writes a log entry for each of the two power service shutdown keys, then reports every
     * ConfigMgmtException, whether logged or not, through handleSystemError.
     */
    private void handleConfigMgmtExc(
                    HttpServletRequest argReq,
                    ConfigMgmtException cme) {
        String  exceptionKey = cme.getExceptionKey();

        if ("POWER_SERVICE_FULL_SHUTDOWN_ERROR".equals(exceptionKey)) {

            LogAPI.staticLog("POWER_SERVICE_FULL_SHUTDOWN_ERROR",
                            new String[] {},
                            new String[] {});

        } else if ("POWER_SERVICE_PARTIAL_SHUTDOWN_ERROR".equals(exceptionKey)) {

            LogAPI.staticLog("POWER_SERVICE_PARTIAL_SHUTDOWN_ERROR",
                            new String[] {},
                            new String[] {});
        }
        this.handleSystemError(argReq, cme);
    }

    /**
     * @param argForm - org.apache.struts.action.ActionForm
     * @param argReq - javax.servlet.http.HttpServletRequest
     * @param adminInterface - interface the form values are saved through
     */
    protected String doSave(ActionForm argForm,
                            HttpServletRequest argReq,
                            GeneralAdminInterface adminInterface)
                        throws IllegalAccessException,
                                InvocationTargetException,
                                ConfigMgmtException {

        String action = "show";
        UserMessages messages = new UserMessages();
        // BeanUtils copies each readable form property onto the same-named writable property of
        // the interface before save(). If save() throws, no success message is added and the
        // exception propagates to doAction.
        BeanUtils.copyProperties(adminInterface, (AdminGeneralForm) argForm);
        adminInterface.save();
        messages.add("org.apache.struts.action.GLOBAL_ERROR",
                     new UserMessage(2,
                     "admin.general.savesuccessful"));
        saveUserMessages(argReq, messages);

        return action;
    }

    /**
     * Fills the form and session with the current settings and the array list.
     * @param argForm - ActionForm
     * @param argReq - HttpServletRequest
     * @param session - HttpSession
     * @param configContext - ConfigContext
     */
    protected void showPage(ActionForm argForm,
                            HttpServletRequest argReq,
                            HttpSession session,
                            ConfigContext configContext) {
        // Failures while fetching the interface, filling the form or reading the status are traced
        // as a wrapped ConfigMgmtException and reported through handleSystemError rather than
        // thrown; the array list is then not reloaded.
        try {
            Admin adminBusObj = (Admin) getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Admin");

            GeneralAdminInterface adminInterface =
                                adminBusObj.getGeneralAdminInterface(configContext);

            populateValues(argForm, session, adminInterface);
            Trace.verbose(this, "showPage", "admin status is [" +
                     adminInterface.getStatus() + "]");
            // A status of 4 adds the admin.general.powererror warning; by this point
            // populateValues has already placed the values in the form and session.
            if (adminInterface.getStatus() == 4) {

                UserMessages messages = new UserMessages();
                messages.add("org.apache.struts.action.GLOBAL_ERROR",
                                 new UserMessage (1,
                                 "admin.general.powererror"));
                saveUserMessages(argReq, messages);

            }

            // Reloads the array list last, so the checkbox indexes on the page match the T4List
            // that getSelectedArrays will read from the session on the next request.
            getArrayList(argReq, argForm);


        } catch (Exception e) {
            ConfigMgmtException cme = new ConfigMgmtException(e);
            Trace.error(this, cme);
            handleSystemError(argReq, e);
        }
    }

    /**
     * Copies description, id, model and vendor into the form, and stores the power status and
     * partial shutdown flag in the session. A null interface leaves both untouched.
     */
    protected void populateValues(
                        ActionForm argForm,
                        HttpSession session,
                        GeneralAdminInterface adminInterface
    ) {
        if (adminInterface != null) {

            AdminGeneralForm agf = (AdminGeneralForm) argForm;

            agf.setDescription(adminInterface.getDescription());
            // If getMaseratiId() returned null, toString() would throw here and showPage would
            // report the error.
            agf.setMaseratiId(adminInterface.getMaseratiId().toString());
            agf.setModel(adminInterface.getModel());
            agf.setVendor(adminInterface.getVendor());

            session.setAttribute("POWER_STATUS",
                                new Integer(adminInterface.getStatus()));

            session.setAttribute("PARTIAL_SHUTDOWN_AVAIL",
                                new Boolean(adminInterface.
                                        isPartialShutdownAvailable()));
        }
    }

    /**
     * Calls startUp() first. Only when it returns without throwing is the reboot logged and the
     * "rebootinitiated" message saved, after which the page is shown again.
     */
    protected String doReboot(
        HttpServletRequest argReq,
        GeneralAdminInterface adminInterface)
        throws ConfigMgmtException {

        Trace.verbose(this, "doAction", "Reboot");

        String action = "show";
        adminInterface.startUp();

        LogAPI.staticLog("POWER_SERVICE_REBOOT_INITIATED",
                         new String[] {},
                         new String[] {});
        UserMessages messages = new UserMessages();
        messages.add("org.apache.struts.action.GLOBAL_ERROR",
                     new UserMessage (2,
                     "admin.general.rebootinitiated"));
        saveUserMessages(argReq, messages);
        return action;
    }

    /**
     * <br>Loads the list of arrays into the session together with their
     * health status list
     * <br>sets on the form whether all arrays are unhealthy
     *
     * @param argReq request
     * @param argForm to populate form properties
     */
    private void getArrayList(
            HttpServletRequest argReq,
            ActionForm argForm) {

        String methodName = "getArrayList";

        // Get current Session
        HttpSession session = argReq.getSession();
        List t4List;

        try {
            // Get all available array
            T4s t4s = (T4s) this.getUIBusinessObj(argReq,
                    "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
            // A null list leaves the form's unhealthy flag and any T4List and HealthStatusList
            // already in the session as they were.
            t4List = t4s.list(getConfigContext(argReq), null);

            if (t4List != null) {

                Trace.verbose(this, methodName, "array list size = "
                            + t4List.size());

                // healthList is handed over empty and then stored in the session as
                // areAllArraysUnhealthy leaves it, next to the list it was built from.
                ArrayList healthList = new ArrayList();
                boolean allUnhealthy = t4s.areAllArraysUnhealthy(t4List,
                                                                 healthList);

                // save allUnhealthy in form attribute
                ( (AdminGeneralForm) argForm).setAllArraysUnhealthy(
                    allUnhealthy);

                // save t4List in a session attribute
                session.setAttribute("HealthStatusList", healthList);
                session.setAttribute("T4List", t4List);
            }

        }
        catch (Exception ex) {
            // On failure, setListContext is given a null T4List; the health list and the form flag
            // are not updated.
            Trace.verbose(this, methodName, "Unable to get T4List, set to null");
            ConfigMgmtException cme = new ConfigMgmtException(ex);
            Trace.error(this, cme);
            t4List = null;
            this.setListContext(argReq, "T4List", t4List);
        }
    }

    /**
     * get a list of selected array(s)
     * @param argReq request carrying the selected checkbox indexes
     * @return the selected arrays; invalid indexes are skipped
     */
    private List getSelectedArrays(HttpServletRequest argReq) {
        // Each "id" parameter is a position in the session's T4List as stored by the last page
        // display. Sending no ids gives a null array and an empty result.
        int index[] = Convert.stringArrayToIntArray(
                argReq.getParameterValues("id"));
        List allArrays = (List) argReq.getSession().getAttribute("T4List");
        List selectedArrays = new ArrayList();

        if (index == null) {
            Trace.verbose(this, "getSelectedArrays", "Empty array of indexes!!");
            return selectedArrays;
        }
        if (allArrays == null || allArrays.size() <= 0) {
            Trace.verbose(this, "getSelectedArrays",
                          "all arrays list is null or empty");
            return selectedArrays;
        }

        // for all selected arrays
        for (int i = 0; i < index.length; i++) {
            // Indexes at or past the end of the list are logged and skipped, and a repeated index
            // adds the same array twice. For example, ids 0 and 2 against a two-array list select
            // only the first array.
            if (index[i] >= allArrays.size()) { //check invalid checkbox index
                Trace.verbose(this, "getSelectedArrays",
                              "Invalid checkbox index!!");
                Trace.verbose(this, "getSelectedArrays",
                              "list size is " + (allArrays.size()) +
                              " checkbox index is " + index[i]);
            }
            else {
                selectedArrays.add(allArrays.get(index[i]));
            }
        }

        return selectedArrays;
    }

}
