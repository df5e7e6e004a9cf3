package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageMgmtCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.PoolInitializationException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.PoolForm;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is called when actions are performed on the
 * StoragePools page
 */

public class StoragePoolsAction extends StorageMgmtCoreAction {

    /**
     * Sub-item id reported to the menu; combined with the item id from the superclass.
     */
    private static final String MENU_SUB_ITEM = ".item0";

    /**
     * This method is called to handle all actions on the StoragePools page
     * 
     * @param argAction 
     * @param argMap 
     * @param argForm  
     * @param argReq
     * @param argRes
     * @return ActionForward
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward doAction(String argAction, ActionMapping argMap,
        ActionForm argForm, HttpServletRequest argReq,
        HttpServletResponse argRes) throws IOException, ServletException {

        // The result is discarded; the call only makes sure a session exists before later session
        // reads and writes.
        argReq.getSession();
        // A null action is treated as the default "show" request.
        String action = (argAction == null ? "show" : argAction);
        final String methodName = "doAction";
        Trace.methodBegin(this, methodName);
        StoragePools poolBusObj = null;

        String path = argReq.getServletPath();
        try {
            Trace.verbose(this, methodName, "action = " + action);
            // Initialize Business object
            if (poolBusObj == null) {
                poolBusObj =
                    (StoragePools) getUIBusinessObj(argReq,
                        "com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools");
            }

            // The servlet path is checked before the action, so on the init and details paths the
            // "show" and "online" branches below are never reached.
            if ("/root.menu.item0.item2poolsinit.do".equals(path)) {
                if ("show".equals(action)) {
                    Trace.verbose(this, methodName, "INITIALIZE confirmation page");
                    action = handlePreInitializeAction(argForm, argReq, action, poolBusObj);
                } else if ("confirm_init".equals(action)) {
                    Trace.verbose(this, methodName, "INITIALIZE confirmed");
                    handleInitializeAction(argForm, argReq, poolBusObj);
                    // After a confirmed init the user returns to the page recorded in the form,
                    // not to this one.
                    action = ((PoolForm) argForm).getComingFrom();
                }
            } else if ("/root.menu.item0.item2pooldetails.do".equals(path)) {
                Trace.verbose(this, methodName, "Pool Details Action");
                // Pool list cached in the session by an earlier listing; a "t4Name" parameter
                // means another array was chosen, so the cache is not reused.
                List allPools = (List) argReq.getSession().getAttribute("PoolList");
                /* 
                 * if we don't have the list of pools yet or we have a new t4
                 * name we may not have a current list of pools to choose
                 * from; in that case we must go ask for all the pools for
                 * this t4.
                 */ 
                if ((allPools == null) ||
                    (argReq.getParameter("t4Name") != null)) {
                    Trace.verbose(this, methodName, 
                        "We might not have the full list of pools yet");

                    handleShowAction(argForm, argReq, action, poolBusObj);  
				    /* no error checking here as we're going to handle the 
				       empty case below. */
                    allPools = (List) argReq.getSession().getAttribute("PoolList");
                } 
                
                /* Next we get the name of the pool to display details for.
                 * This may be in the request if this is a link from the 
                 * View Pools page or it may be in the form if we are just
                 * displaying details for a freshly (re)selected t4 whos
                 * pools were just found above.
                 */
                String detailedPoolName = argReq.getParameter("name");
                // Without a "name" parameter the pool comes from the form, which must hold a pool
                // already, or the name lookup below throws and the catch-all reports it.
                RaidGroupInterface detailedPool = null;
                if (detailedPoolName == null) {
                    Trace.verbose(this, methodName, 
                        "No pool name in the request, show pool from form");
                    detailedPool = ((PoolForm)argForm).getDetailedPool();
                    detailedPoolName = detailedPool.getName();
                } else {
                    Trace.verbose(this, methodName, 
                        "Have a pool name in the request");                    
                    /* we need to translate the pool name to a pool 
                       from the list of all pools from above. */
                    detailedPool = poolBusObj.findPool(detailedPoolName, allPools);                    
                    ((PoolForm)argForm).setDetailedPool(detailedPool);
                }
                // If findPool found nothing, this dereference fails and the error is reported
                // through the catch-all.
                Trace.verbose(this, methodName, 
                    "Pool to show details of = " + detailedPool.getName());

                /* Now we can ask the pool for it's volumes.
                 * This should happen every time we do a pool details action
                 * to make sure we have the latest pool status.
                 */                 
                detailedPool.reload();
                // The attribute holds the session key of the list, not the list, so the page knows
                // where to read it.
                argReq.setAttribute("poolsVolumeList","PoolVolumeList");
                argReq.setAttribute("detailedPoolName", detailedPoolName);
                // The volume list is fetched again only when listRequiresRefresh says so;
                // otherwise the existing list context is kept by passing null.
                if (listRequiresRefresh(argReq, "PoolVolumeList")) {
                    Trace.verbose(this, methodName, 
                         "Getting new list of volumes for pool");
                    List volsForPool = detailedPool.getVolumes();
                    // Removing the attribute, rather than storing an empty list, is how an empty
                    // pool shows up after init or volume creation.
                    if ((volsForPool == null) || (volsForPool.isEmpty())) {
                        Trace.verbose(this, methodName, 
                            "No volume found for this pool; remove list in session");
                        /* handle empty pool even after init and vol creation */
                        argReq.getSession().removeAttribute("PoolVolumeList");
                    } else {
                        setListContext(argReq, "PoolVolumeList", volsForPool);
                    }
                } else {
                	setListContext(argReq, "PoolVolumeList", null);
                }
            } else if ("show".equals(action) || "start".equals(action)) {
                Trace.verbose(this, methodName, "SHOW ACTION");
                handleShowAction(argForm, argReq, action, poolBusObj);
            } else if ("online".equals(action)) {
                Trace.verbose(this, methodName, "ONLINE Action");
                // The returned action is the form's "coming from" page, so the forward goes back
                // to where the request started.
                action = handleOnlineAction(argForm, argReq, poolBusObj, action);
            } 
        } catch (Exception e) { // catch all un-handled execeptions
            // Every failure ends here and is shown as a system error; the forward still uses
            // whatever action was set before the failure.
            Trace.verbose(this, "General Exception in doAction", e);
            handleSystemError(argReq, e);
        }
        return (doForward(argReq, action, argMap));
    }

    /**
     * Sets up the list of Pools if needed and puts it in the session for 
     * display
     * @param argForm ActionForm
     * @param argReq HttpServletRequest
     * @param action String
     * @param poolBusObj StoragePools
     * @throws CoreUIBusException
     * @throws ConfigMgmtException
     */
    protected void handleShowAction(ActionForm argForm,
            HttpServletRequest argReq,
            String action, StoragePools poolBusObj) 
            throws CoreUIBusException, ConfigMgmtException {

        handlePoolListing(argReq);
    }

    /**
     * Handles making a RaidGroup Online
     * 
     * @param argForm ActionForm
     * @param argReq HttpServletRequest
     * @param poolBusObj StoragePools
     * @param action String
     * @throws CoreUIBusException
     * @throws ConfigMgmtException
     */
    private String handleOnlineAction(ActionForm argForm,
            HttpServletRequest argReq,
            StoragePools poolBusObj, String action)
            throws CoreUIBusException, ConfigMgmtException {

        final String methodName = "handleOnlineAction";
        Trace.methodBegin(this, methodName);
        List selectedPools = getSelectedPools(argReq, argForm);
        // The return target is read before any work, so failures also return to the original page.
        action = ((PoolForm) argForm).getComingFrom();

        // This calls getSelectedPools a second time and stores that result in the form; the list
        // above is the one put online.
        if (havePoolSelections(argForm, argReq, 
            "storage.mgmt.system.expert.pools.online.error")){ 
            String[] args = new String[1];
            Trace.verbose(this, methodName, 
                "Tyring to place " + selectedPools.size() + " selected pools online");

            try {    // to try to put the pools online
                // Pools are put online one at a time; a failure stops the loop and leaves earlier
                // pools online and already logged.
                for (int i = 0; i < selectedPools.size(); i++) {
                    RaidGroupInterface pool = (RaidGroupInterface) selectedPools.get(i);
                    args[0] = pool.getName();
                    poolBusObj.changeStatus(pool, "online");
                    LogAPI.staticLog("POOL_ONLINE", args, new String[0]);
                }
                setConfirmationMessage(argReq,
                    "storage.mgmt.system.expert.pools.online.confirm");
            } catch (ConfigMgmtException cme) {
                Trace.verbose(this, "ConfigMgmtException trying to change pool online", cme);
                cme.addExceptionContext(argForm);
                Trace.error(this, cme);
                handleSystemError(argReq, cme);
            } catch (Exception ex) { // catch all un-handled execeptions
                Trace.verbose(this, "General Exception trying to change pool online", ex);
                handleSystemError(argReq, ex);
            }
        }
        return action;
    }

    /**
     * This is the first initialize page where users choose to initialize
     * affected volumes or not.
     * 
     * @param argForm ActionForm
     * @param argReq HttpServletRequest
     * @param action String
     * @param poolBusObj StoragePools
     * @return String
     * @throws CoreUIBusException
     * @throws ConfigMgmtException
     */
    private String handlePreInitializeAction(ActionForm argForm,
            HttpServletRequest argReq,
            String action, StoragePools poolBusObj)
            throws CoreUIBusException, ConfigMgmtException {

        final String methodName = "handlePreInitializeAction";
        Trace.methodBegin(this, methodName);
        List selectedPools = getSelectedPools(argReq, argForm);

        // With no selection an error message is saved and the user returns to the originating page
        // instead of the confirmation page.
        if (!havePoolSelections(argForm, argReq, 
            "storage.mgmt.system.expert.pools.init.error")) {
            action = ((PoolForm) argForm).getComingFrom();
        } else { // not going back to view pools page
            List onlines = null;
            try {
                onlines = poolBusObj.getOnlinePoolNames(selectedPools);
            } catch (Exception e) { // catch all un-handled execeptions
                /* we don't have to have this working.
                 * using the null below is the same as having no online pools. 
                 */
                Trace.verbose(this, "Unable to get online pool names", e);
            }
            // An empty result is stored as null so that later code has one case, null, for no
            // online pools.
            if (onlines == null || onlines.isEmpty()) {
                ((PoolForm) argForm).setOnlinePoolNames(null);
            } else {
                ((PoolForm) argForm).setOnlinePoolNames(onlines);
            }
            ((PoolForm) argForm).setSelectedPools(selectedPools);
            // The volumes listed as affected come from every selected pool, including online ones
            // that init will skip.
            setAffectedVolumes(argReq, selectedPools, argForm);
        }
        return action;
    }

    /**
     * Initialize the selected pools.
     * 
     * @param argForm ActionForm
     * @param argReq HttpServletRequest
     * @param poolBusObj StoragePools
     * @throws PoolInitializationException
     */
    private void handleInitializeAction(ActionForm argForm,
            HttpServletRequest argReq, StoragePools poolBusObj)
            throws PoolInitializationException {

        final String methodName = "handleInitializeAction";
        Trace.methodBegin(this, methodName);
        try {
            List returnStatuses = new ArrayList();
            List onlinePoolsNames = ((PoolForm) argForm).getOnlinePoolNames();
            List onlyOfflinePools = new ArrayList();
            List selectedPools = ((PoolForm) argForm).getSelectedPools();

            // A null selection means nothing was prepared on the confirmation step, so no message
            // is saved at all.
            if (selectedPools != null) {
                if (onlinePoolsNames != null) {
                    Iterator poolsIterator = selectedPools.iterator();
                    while (poolsIterator.hasNext()) {
                        RaidGroupInterface pool =
                            (RaidGroupInterface) poolsIterator.next();
                        // Online pools are matched by name, so they are left out of the pools to
                        // initialise.
                        if (!onlinePoolsNames.contains(pool.getName())) {
                            onlyOfflinePools.add(pool);
                        }
                    }
                } else {
                    onlyOfflinePools = selectedPools;
                }

                Trace.verbose(this, methodName, "Tyring to initialize " + onlyOfflinePools.size() + " selected pools");
                // With only online pools chosen, nothing is sent and an informational message
                // (type 1) is shown instead.
                if (onlyOfflinePools.size() > 0) {
                    // An init exception, with or without failed pools, goes to the outer catch,
                    // which shows the generic error message and sets no confirmation.
                    returnStatuses = poolBusObj.initializePools(getCurrentT4(argReq),
                   	    onlyOfflinePools);
                    
                    if (poolBusObj.hasErrorsInMethodCallStatuses(returnStatuses)) {
                    	Trace.verbose(this, methodName, "Found errors in method call statuses for initialization");
                        // Thrown only to reach the outer catch, which shows the error message and
                        // skips the confirmation.
                        throw new Exception("initialize pool exception.");
                    }
                    
                    storeMethodCallStatuses(argReq, returnStatuses);
                    
                    setConfirmationMessage(argReq,
                        "storage.mgmt.system.expert.pools.init.confirm");
                } else {
                    saveSingleUserMessage(argReq, 
                        1, 
                        "storage.mgmt.system.expert.pools.init.confirm.none");
                }
            }
        } catch (Exception e) {
            Trace.verbose(this,"Exception trying to initialize pools", e);
            saveSingleUserMessage(argReq, 
                0, 
                "storage.mgmt.system.expert.pools.initaction.error");
        }
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.array.mgmt.cfg.ui.core.action.CoreAction#getMenuSubItemId()
     */
    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    /**
     * The crumb key depends on the servlet path; any unknown or null path falls back to the pools
     * list crumb.
     */
    protected String getBreadCrumbName(HttpServletRequest argReq,
            ActionForm argForm) {

        String path = argReq.getServletPath();
        Trace.verbose(this, "getBreadCrumbName", "PATH in bread crumb = " + path);
        if (path != null) {
            if ("/root.menu.item0.item2pools.do".equals(path))
                return "storage.mgmt.system.expert.pools";
            else if ("/root.menu.item0.item2poolsinit.do".equals(path))
                return "storage.mgmt.system.expert.pools.init.header";
            else if ("/root.menu.item0.item2pooldetails.do".equals(path))
               return "pool.details.crumb";
        }
        return "storage.mgmt.system.expert.pools";
    }

    /**
     * Get the chosen pools from the request.
     * @param argForm ActionForm
     * @param argReq HttpServletRequest
     * @return List pools that were selected - might well be empty
     */
    protected List getSelectedPools(HttpServletRequest argReq,
    		                        ActionForm argForm) {

        final String methodName = "getSelectedPools";
    	Trace.methodBegin(this, methodName);
        List selectedPools = new ArrayList();
        try {
			// The list is refreshed when missing or when a new array was chosen, the same rule
			// used in doAction.
			List allPools = (List) argReq.getSession().getAttribute("PoolList");
			if (( allPools == null ) || 
				(argReq.getParameter("t4Name") != null)) {
			    Trace.verbose(this, methodName,
		            "No pool in form or direct access; trying to get pools list from backend");
				handlePoolListing(argReq);
				allPools = (List) argReq.getSession().getAttribute("PoolList");
			}
			// A "t4Name" parameter means a direct link naming one pool; otherwise the selection
			// comes from checkbox indexes.
			if (argReq.getParameter("t4Name") == null) {
                findPoolsFromSelections(argReq, selectedPools, allPools);
			} else {
                findPoolFromName(argReq, selectedPools, allPools);
			}
        } catch (Exception ex) {
            // Any failure, such as a still-null pool list, leaves the selection empty or partial;
            // the callers treat empty as no selection.
            Trace.error(this, "getSelectedPools", ex.toString());
            Trace.verbose(this, "Exception trying to get the selected pools", ex);
        }
        return selectedPools;
    }

    /**
     * Adds the pool named by the request's "name" parameter to the selection.
     * @param argReq
     * @param selectedPools
     * @param allPools
     */
    private void findPoolFromName(HttpServletRequest argReq,
        List selectedPools, List allPools) {

    	boolean foundPool = false;
        String poolName = argReq.getParameter("name");
        // Stops at the first pool with a matching name; if none matches the selection stays empty.
        for (int i = 0; (i < allPools.size()) && !foundPool; i++) {
        	if (((RaidGroupInterface)allPools.get(i)).getName().equals(poolName)) {
        		foundPool = true;
                selectedPools.add(allPools.get(i));
        	}
        }
    }

    /**
     * Adds the pools whose indexes are given in "pools" request parameters
     * to the selection.
     * @param argReq
     * @param selectedPools
     * @param allPools
     */
    private void findPoolsFromSelections(HttpServletRequest argReq,
        List selectedPools, List allPools) {

    	final String methodName = "findPoolsFromSelections";

        Enumeration e = argReq.getParameterNames();
        while (e.hasMoreElements()) {
            String str = (String) e.nextElement();
            Trace.verbose(this, "findPoolsFromSelections", "\nparameter name = " + str);
            Trace.verbose(this, "findPoolsFromSelections", "parameter value = " + argReq.getParameter(str));
            // Any parameter whose name contains "pools" is taken as an index into the pool list;
            // e.g. value "2" selects the third pool.
            if (str.indexOf("pools") != -1) {
                try {
                    // Non-numeric values are skipped; an index out of range throws and ends the
                    // whole search in the caller's catch.
                    int idx = Integer.parseInt(argReq.getParameter(str));
                    selectedPools.add((RaidGroupInterface) allPools.get(idx));
                } catch (NumberFormatException nfe) {
                    Trace.verbose(this, "Exception trying to get selected pools", nfe);
                }
            }
        }
    }

    /**
     * Checks that pools were selected on this form; saves an error
     * message if none were.
     *
     * @param argForm  
     * @param argReq
     * @param messageKey String
     * @throws CoreUIBusException
     * @throws ConfigMgmtException
     * @return boolean
     */
    protected boolean havePoolSelections(ActionForm argForm,
		HttpServletRequest argReq, String messageKey)
	    throws CoreUIBusException, ConfigMgmtException {

        final String methodName = "havePoolSelections";
        Trace.methodBegin(this, methodName);
        List selectedPools = getSelectedPools(argReq, argForm);
        // Size cannot be negative, so this test only fires on an empty selection.
        if (selectedPools.size() <= 0) { // shouldn't be empty
            Trace.verbose(this, methodName, 
                "No pools were selected to perform an action on!");
            UserMessages messages = new UserMessages();
            messages.add("org.apache.struts.action.GLOBAL_ERROR", 
                new UserMessage(0, 
                messageKey));
            saveUserMessages(argReq, messages);
            return false;
        } else { 
            // found pool selections from this form
            ((PoolForm) argForm).setSelectedPools(selectedPools);            
            return true;
        }
    }

    /**
     * Handles setting the Affected Volumes for the pools being initialized
     * @param argReq HttpServletRequest
     * @param pools List
     * @param form ActionForm
     */
    protected void setAffectedVolumes(HttpServletRequest argReq, 
    		                                 List pools, ActionForm form) { 

        final String methodName = "setAffectedVolumes";
        Trace.methodBegin(this, methodName);

        try {
            // The form's list is cleared first, so a failure or empty result never leaves a
            // previous request's volumes behind.
            List affectedVolumes = new ArrayList();
            ((PoolForm) form).setAffectedVolumes(null);
            for (int i = 0; i < pools.size(); i++) {
                // collect the volumes of each pool
                List volumes = ((RaidGroupInterface) pools.get(i)).getVolumes();
                // A pool returning null volumes makes addAll throw, and the catch then leaves no
                // affected volumes at all.
                affectedVolumes.addAll(volumes);
            }
            // The list context is set only when there are volumes; with none the page gets no
            // "AffectedVolumeList".
            if (affectedVolumes.size() > 0) {
                Trace.verbose(this, methodName, 
                    "Setting affected volumes size = " + affectedVolumes.size());
                ((PoolForm) form).setAffectedVolumes(affectedVolumes);
                setListContext(argReq, "AffectedVolumeList", affectedVolumes);
            }
        } catch (Exception e) {
            /* just leave the list empty - no affected volumes */
            Trace.verbose(this, 
                "Exception trying to get affected volumes", e);
            ((PoolForm) form).setAffectedVolumes(null);        	
        }
    }
}
