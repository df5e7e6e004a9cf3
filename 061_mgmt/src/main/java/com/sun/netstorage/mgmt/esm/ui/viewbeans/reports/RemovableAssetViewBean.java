package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.Javascript;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.ReportType;
import com.sun.netstorage.mgmt.esm.ui.common.StringUtil;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.web.ui.view.html.CCButton;

import java.util.Locale;

/**
 * This is the base superclass for viewbeans corresponding to the 
 * storage assets provided by the UI that can be removed. This class provides
 * the common names and methods shared by these specific classes.  In general,
 * subclasses must override abstract methods defined in the super class.
 */

public abstract class RemovableAssetViewBean extends AssetViewBean {

// default message shown in a confirmation box for removal of asset;
// localized asset type passed to msg
    static final String ASSET_REMOVE_CONFIRM_MSG = "asset.remove.confirm.msg";

// warning message shown if no assets are selected for removal;
// localized asset type passed to msg
    static final String ASSET_REMOVE_WARN_UNSELECTED_MSG =
        "asset.remove.warn.unselected.msg";

// info message shown if removal of asset is performed;
// localized asset type and comma-seperated asset names are passed to msg
    static final String ASSET_REMOVE_INFO_MSG = "asset.remove.info.msg";


    /**
     * The following are static strings that we use with our resource bundle to
     * retrieve messages to display to the user when events occur.
     * These are the static labels for the various possible failures/successes
     * of certain attempted operations
     */
    private static final String FAILED_TO_REMOVE_ASSET =
        "failure.asset.remove";

    /**
     * Constructor.
     * @param pageName the name of the JATO page (JSP) associated with the
     * viewbean
     * @param defaultDisplayUrl the default display URL of the viewbean; for,
     * example, /jsp/JATOAssetReport.jsp
     */
    public RemovableAssetViewBean (final String pageName,
        final String defaultDisplayUrl) {
        super(pageName, defaultDisplayUrl);
    }

    protected void beginUIDisplay(
        String action) {
        // for debugging, if necessary
        if (UIViewBeanBase.isDebuggingOn()) {
            snoopParameters();
        }
        String dev = getLocalizedDeviceCategoryName();

        String command =
            ActionDescriptor.getCommand(getUIContextAction());

        // perform removal if:
        // 1. the command action is remove, and
        // 2. the request is _not_ a breadcrumb request
        if ("remove".equals(command) && !isBreadCrumbRequest()) {
            String[] assetIDs = getUIContextSelectedRows();
            // An empty selection shows a warning instead of deleting. The info alert below is
            // shown only when the deletion succeeded.
            boolean removed = false;
            if (assetIDs.length > 0) {

                // here for select & remove

                try {
                    // fetch the data helper for this report type
                    AssetTableDataHelper dataHelper = (AssetTableDataHelper)
                        reportTypeMap.get(ReportType.SUMMARY);
                    // delete the selected assets
                    dataHelper.deleteRows(assetIDs);
                    removed = true;
                } catch(RemoteServiceException ase) {
                    setErrorAlert(
                        UIViewBeanBase.getLocalizedMessage(
                            FAILED_TO_REMOVE_ASSET),
                            ase);
                } catch (ApplicationErrorException aee) {
                    setErrorAlert(
                        UIViewBeanBase.getLocalizedMessage(
                            FAILED_TO_REMOVE_ASSET),
                            aee);
                } catch (ThreadDeath td) {
                    throw td;
                } catch (Throwable t) {
                    setErrorAlert(
                        UIViewBeanBase.getLocalizedMessage(
                            FAILED_TO_REMOVE_ASSET),
                            t);
                }
            } else { // then unselected; pop up warning
                setInlineAlert("warning",
                    "asset.warn.unselected.title",
                    new String[] { dev },
                    ASSET_REMOVE_WARN_UNSELECTED_MSG,
                    new String[] { dev });
            }

            // get host or asset names and create info inline alert
            String[] dnames = assetIDs;
            try {
                DeviceFlavor df = getAssetType();
                // Host names are resolved by a separate call; every other asset type uses the
                // generic name lookup.
                if (df == DeviceFlavor.HOST) {
                    dnames = getHostNames(assetIDs);
                } else {
                    dnames = UIViewBeanBase.getAssetNames(assetIDs);
                }
                if (removed) {
                    setInlineAlert("info",
                    ASSET_REMOVE_INFO_MSG,
                    new String[] { dev, StringUtil.toCsv(dnames) }, null, null);
                }
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                setErrorAlert(
                    UIViewBeanBase.getLocalizedMessage(
                        "failure.application"), t);
            }
        }

        // add confirmation dialog box to remove button; the
        // name is only unique for each asset type
        try {
            // The remove button name depends on the asset type, for example
            // AssetTable.remove.HOST.selected, so each type finds its own button.
            String removeButtonName = 
                "AssetTable.remove" + "." +
                getAssetType() + "." + "selected";
            CCButton child = (CCButton) getChild(removeButtonName);

            Locale locale = UIViewBeanBase.getHttpRequest().getLocale();
            String cmsg = Localize.getString(
                com.sun.netstorage.mgmt.esm.ui.ApplicationResources.class,
                ASSET_REMOVE_CONFIRM_MSG, new String[] { dev }, locale);
            // The confirmation message is placed inside a single-quoted JavaScript string, so
            // backslashes and apostrophes in the text are escaped.
            cmsg = Javascript.escapeForSingleQuotes(cmsg);
            child.setExtraHtml(
                "onClick=\"javascript:return confirm('" +
                cmsg + "')\"");
        } catch (IllegalArgumentException iae) {
		    // ignore HBA remove
		    if (!DeviceFlavor.HBA.equals(getAssetType())) {
			    throw iae;
	    	}
	    }

        // must be last and super-class shall be invoked
        super.beginUIDisplay(action);
    }


    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
