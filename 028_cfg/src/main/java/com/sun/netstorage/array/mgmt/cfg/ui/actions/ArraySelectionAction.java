package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.AdminCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.AdminArraySelectionForm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Manages the overall work for T4 selection and an overhealth display.
 *
 */
public class ArraySelectionAction extends AdminCoreAction {

    /**
     * Defines the top level node reference
     */
    static String MENU_SUB_ITEM = ".item0.m1m2";

    // ------------------------------------------------  Utility Methods
    /**
     * Get the menu item name for this action.
     *
     * @return The name of this javascript menu item.
     */
    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }
    /**
     * Shows or refreshes the array list, records the arrays' health and
     * forwards to the page named in the mapping path.
     */
    public ActionForward doAction(
        String argAction,
        ActionMapping argMap,
        ActionForm argForm,
        HttpServletRequest argReq,
        HttpServletResponse argRes)
        throws IOException, ServletException {

        String act = "doAction";
        Trace.methodBegin(this, act);

        AdminArraySelectionForm form = (AdminArraySelectionForm)argForm;

        // get the session to be used later
        HttpSession session = argReq.getSession();

        // information about the logged in user
       ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");

        // The selected array is stored before the action is handled, so the "show" branch finds a
        // current array and does not replace it with a default.
        if (form.hasT4()) {
            Trace.verbose(this, act, "setting default T$ for network");
            argReq.getSession().setAttribute("CurrentT4", getSelectedT4(argReq));
        }


        String action =
            (argAction == null) ? "show" : argAction;

        // anything containing the keyword "cancel" falls back to show.
        if (action.indexOf("cancel") >= 0) {
            action = "show";
        }

        Trace.verbose(this, act, "action = " + action);

        T4s businessObj = null;


        if ("show".equals(action)) {
            Trace.verbose(this, act, "SHOW Action");
            // prime the list context if it needs refreshing.
            try {
                // The list is fetched only when the cached "T4List" needs refreshing; otherwise
                // the session copy is used as is.
                if (listRequiresRefresh(argReq, "T4List")) {
                    if (businessObj == null) {
                    businessObj = (T4s)getUIBusinessObj(argReq,
                        "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
                    }
                    List t4List =
                        businessObj.list(getConfigContext(argReq),
                            null);
                    if (t4List != null) {
                        Trace.verbose(this, act,
                            "\n array list size = " + t4List.size());
                        setListContext(argReq, "T4List", t4List);
                    }

                      // check if any current array is selected
                      T4Interface currentT4 = (T4Interface)
                      session.getAttribute("CurrentT4");

                      // if no array is selected, set the first
                      // healthy array as the current array
                    if (currentT4 == null &&
                        t4List != null &&
                        t4List.size() > 0) {
                        // The default is picked only when no array is current and the list is
                        // non-empty. An index of -1 means no healthy array, and "CurrentT4" then
                        // stays unset.
                        Trace.verbose(this, act,
                        "setting the default T4");
                        int firstHealthyArrayIndex =
                            businessObj.
                            getFirstHealthyArrayIndex(t4List);
                        if (firstHealthyArrayIndex != -1)
                        {
                            currentT4 = (T4Interface)
                            t4List.get(firstHealthyArrayIndex);
                            session.setAttribute("CurrentT4",currentT4);
                        }
                    }
                }
            } catch (Exception ex) {
                // On any failure the list context is cleared, so the health check below works from
                // what the session then holds.
                Trace.verbose(this, act, "Unable to get T4List, set to null");
                setListContext(argReq, "T4List", null);
            }
        } else if ("refresh".equals(action)) {

        // we need to bypass refreshing for guest users
        if (aui != null && !"guest".equals(aui.role))
        {
            Trace.verbose(this, act, "Refresh action");

            try {
                // Lets call the business Object to refresh the arrays
                if (businessObj == null) {
                    businessObj = (T4s)getUIBusinessObj(argReq,
                        "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
                    }

                List allArrays = (List) session.getAttribute("T4List");
                businessObj.refreshArrays( getConfigContext(argReq),
                allArrays);

            } catch (Exception e) {
                // A refresh failure is reported to the user, and the health status below is still
                // computed.
                saveSingleUserMessage(argReq,
                0,
                "main.menu.t4.section.refresh.error");
            }
        }

    }
    // The health check runs for every action. If the business object cannot be looked up, a new
    // T4s is created so the check still runs.
    if (businessObj == null) {
          try {
          businessObj =
             (T4s)getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
          }catch (Exception e)
          {
            businessObj = new T4s();
          }
    }

    boolean allUnHealthyFlag =
    false;


    ArrayList hStatusList = new ArrayList();
    // Fills hStatusList with per-array status and returns whether every array is unhealthy.
    allUnHealthyFlag = businessObj.
    areAllArraysUnhealthy((List) session.getAttribute("T4List"),
    hStatusList);

    // set the toggle flag for the refresh button
    form.setAllUnhealthy(allUnHealthyFlag);

    session.setAttribute("HealthStatusList", hStatusList);

        // The forward name (power, time or network) is taken from the
        // mapping path; anything else forwards to "show".

        // collect the selected item from parsing the path
        String path = argMap.getPath();
        // The forward comes from the mapping path, not from the action value.
        String forward = extractForward(path);

        Trace.verbose(this, "doAction", "forward = " + forward);

        return argMap.findForward(forward);
    }

    /**
     * Gets the name of the action from the path of the action request
     * and validates it.
     * If the action is valid, it will return the name
     * if the action is invalid, it will return the default action
     *
     * @param path path of the action request
     * @return the forward name
     */
    protected String extractForward (String path) {

        String forward = "show";
        String [] supported = {"power","time","network"};

        // The split pattern is a regex, so the trailing dot matches any character. For example,
        // "/root.menu.item0.m1m2.power" splits into "/root.menu.item0." and "power", giving
        // "power". When several segments match, the last one wins.
        String [] splitted = path.split("m1m2.");
        for (int i= 1; i < splitted.length; i++) {
            // if the string matches with the list, then it is the
            // command for the JSP page
            Trace.verbose(this, "doAction", "part i = " +
                Integer.toString(i) + ":" + splitted[i]);
            // Only exact matches against the supported names are taken; anything else keeps
            // "show".
            for (int j=0; j<supported.length; j++) {
                if (supported[j].equals(splitted[i])) forward = splitted[i];
            }
        }

        return forward;

    }


    /**
     * Uses the superclass name when the path yields the default "show"
     * forward, otherwise a placeholder name.
     */
    protected String getBreadCrumbName(
        HttpServletRequest argReq,
        ActionForm argForm) {


        // See what we're operating on.
        ActionMapping mapping =
            (ActionMapping) argReq.getAttribute(Globals.MAPPING_KEY);
        String path = (mapping != null) ? mapping.getPath() : "";
        // The crumb name depends only on whether this path yields the "show" forward.
        String action = extractForward(path);

        if ("show".equals(action)) {
            return super.getBreadCrumbName(argReq, argForm);

        } else {
            return "junk";
        }
    }

}
