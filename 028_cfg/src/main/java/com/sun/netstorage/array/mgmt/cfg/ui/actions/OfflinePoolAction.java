/*
 * Struts action that takes selected storage pools offline in two requests. A "show" request reads
 * the selected pools, stores them on the PoolForm and passes them to setAffectedVolumes. A later
 * "confirm_offline" request reads the same list back from the form, sets each pool's status to
 * offline, logs it, then reloads and resets the current array. The form therefore carries the
 * selection between the two requests. Each step returns the action string that doForward uses to
 * pick the next page, and errors are traced and passed to handleSystemError.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.PoolForm;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OfflinePoolAction
	extends StoragePoolsAction {
	/**
	 * Returned by getMenuSubItemId as this action's sub item id.
	 */
	private static final String MENU_SUB_ITEM = ".item0";

    public ActionForward doAction(String argAction,
        ActionMapping argMap,
        ActionForm argForm,
        HttpServletRequest argReq,
        HttpServletResponse argRes)
        throws IOException, ServletException {
        argReq.getSession();
        // A missing action falls back to "show", so the first request brings up the confirmation
        // step; an unrecognised action skips both branches and is forwarded as it came.
        String action = argAction == null ? "show" : argAction;
        String methodName = "doAction";
        Trace.methodBegin(this, methodName);
        try {
            Trace.verbose(this, methodName,
                "action = "+action);
            if ("show".equals(action)) {
                Trace.verbose(this, methodName, "Show offline confirmation action");
                // The returned string replaces the action, so a request with no selection is
                // forwarded back to the page it came from.
                action = performPreOfflineAction(argForm, argReq, action);
            } else if ("confirm_offline".equals(action)) {
                Trace.verbose(this, methodName, "Confirm offline action; perform status change to offline");
                action = handleOfflineConfirmation(argForm, argReq);
                Trace.verbose(this, methodName,
                    "After offline; change action = "+action);
            }
        } catch (ConfigMgmtException cme) {
            // If performPreOfflineAction throws, action keeps its incoming value, so the forward
            // still follows that action after the error is recorded.
            cme.addExceptionContext("ConfigMgmtException in doAction");
            cme.addExceptionContext(argForm);
            Trace.error(this, cme);
            handleSystemError(argReq, cme);
        } catch (Exception e) {
            ConfigMgmtException cme = new ConfigMgmtException(e);
            cme.addExceptionContext("General Exception in doAction");
            cme.addExceptionContext(argForm);
            Trace.error(this, cme);
            handleSystemError(argReq, e);
        }
        return doForward(argReq, action, argMap);
    }

    private String performPreOfflineAction (ActionForm argForm,
        HttpServletRequest argReq, String action)
        throws CoreUIBusException, ConfigMgmtException {
        String methodName = "performPreOfflineAction";
        Trace.methodBegin(this, methodName);
        List selectedPools = getSelectedPools(argReq, argForm);
        // With no selection, the error key is handed to havePoolSelections and the action becomes
        // the form's coming-from page.
        if (!havePoolSelections(argForm, argReq,
            "storage.mgmt.system.expert.pools.offline.error")) {
            action = ((PoolForm)argForm).getComingFrom();
        } else {
            ((PoolForm)argForm).setSelectedPools(selectedPools);
            setAffectedVolumes(argReq, selectedPools, argForm);
        }
        return action;
    }
	
    private String handleOfflineConfirmation (ActionForm argForm, HttpServletRequest argReq) {
        String methodName = "handleOfflineConfirmation";
        List selectedPools = ((PoolForm)argForm).getSelectedPools();
        String action = ((PoolForm)argForm).getComingFrom();
        Trace.verbose(this, methodName, "Tyring to place selected pools offline...");
        // Only one slot is needed, and it is overwritten with each pool name before that pool is
        // logged.
        String[] args = new String[1];  // for log msg
        try {
            StoragePools poolBusObj =
                (StoragePools)getUIBusinessObj (
                    argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools");
            T4Interface currentT4 = getCurrentT4 (argReq);
            // A failure on any pool jumps to the catch, so later pools are not changed and the
            // earlier ones stay offline. The confirmation message, reload and reset are also
            // skipped.
            for (int i = 0; i < selectedPools.size(); i++) {
                RaidGroupInterface pool = (RaidGroupInterface)selectedPools.get(i);
                args[0] = pool.getName();
                poolBusObj.changeStatus (pool, "offline");
                LogAPI.staticLog("POOL_OFFLINE", args, new String[0]);
            }
            // This line runs only after every selected pool has changed status.
            setConfirmationMessage(argReq, "storage.mgmt.system.expert.pools.offline.confirm");
            currentT4.reload();
            resetArray(argReq, currentT4);
        } catch (ConfigMgmtException cme) {
            cme.addExceptionContext("ConfigMgmtException trying to change pool offline");
            cme.addExceptionContext(argForm);
            Trace.error(this, cme);
            handleSystemError(argReq, cme);
        } catch (Exception ex) {
            ConfigMgmtException cme = new ConfigMgmtException(ex);
            cme.addExceptionContext("General Exception trying to change pool offline");
            cme.addExceptionContext(argForm);
            Trace.error(this, cme);
            handleSystemError(argReq, ex);
        }
        // The coming-from page is returned whether or not the status change worked, so the user
        // goes back to where they started.
        return action;
    }

	/** 
	 * Returns the subitem id for the current action
	 *
	 * @return overidden sub item id
	 */
	protected String getMenuSubItemId() {
		return MENU_SUB_ITEM;
	}

	/**
	 * Returns the bread crumb name for this class
	 *
	 * @param argReq The HttpServletRequest object
	 * @param argForm The ActionForm object
	 *
	 * @return The bread crumb name to use.
	 */
	protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm) {
        String path = argReq.getServletPath();
		Trace.verbose(this, "getBreadCrumbName", "PATH in bread crumb = "+path);
		// Only this exact servlet path gets the offline breadcrumb; any other path, or null, gets
		// the general pools breadcrumb.
		if (path != null && "/root.menu.item0.item2poolsoffline.do".equals(path)) {
			return "storage.mgmt.system.expert.pools.offline";
		} else {
			return "storage.mgmt.system.expert.pools";
		}
	}
}
