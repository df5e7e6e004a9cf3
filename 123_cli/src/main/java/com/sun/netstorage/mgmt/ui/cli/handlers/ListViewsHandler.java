package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * Handler for ListViews subcommand.
 *
 */
public class ListViewsHandler extends BaseHandler implements SubcommandHandler {

    /**
     * Execute the ListViews subcommand
     *
     * @param data
     *            SubcommandData which contains all the parameters needed to run
     *            the task
     * @param printWriter
     *            PrintWriter object to write output to
     * @return An integer value indicates the sucess of the data collection
     * @exception CLIException
     *                if underlying system failed to invoke handler
     * @exception CLIExecutionException
     *                if handler encounters all the execution errors
     */
    public int execute(SubcommandData data, PrintWriter printWriter)
            throws CLIException, CLIExecutionException {

        // Only the mandatory "-t" option is read. A missing or blank value fails with exit code 1
        // before any database work starts.
        trace("entering ListViewsHandler.execute()");

        Locale locale = data.getLocale();

        String type = data.getSingleValueOption("type");
        String internalUISAssetType = null;

        // "-t type" is mandatory
        if (null == type) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOption", locale) + " type", 1);
        }

        // The value is trimmed before the empty check, so "-t '  '" is rejected the same way as a
        // missing option.
        type = type.trim();
        if ("".equals(type)) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOption", locale) + " type", 1);
        }

        Delphi delphi = null;
        String viewsArr[] = null;
        try {

            // The Delphi object is created inside the try. If its constructor throws, delphi stays
            // null, and the finally block's call then throws a NullPointerException that the inner
            // catch swallows.
            delphi = new Delphi();

            RM_UIAssetList uiAssetList = new RM_UIAssetList(delphi);

            // the UI asset returned from RM_UIAssetList.getUIAssetFromAssetName
            // is the internal constant that QueryManager knows about
            internalUISAssetType = uiAssetList.getUIAssetFromAssetName(type);
            // Now lookup of custom views via the QueryManager
            QueryManager queries = new QueryManager(delphi);
            // An unknown type passes the resolved constant through as it is. The lookup result
            // decides whether any views are printed.
            viewsArr = queries
                    .getCustomQueriesByActionConstant(internalUISAssetType);
        } catch (DelphiException e) {
            // Only DelphiException is converted here. Any other exception escapes after the
            // finally block has disconnected.
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.listviews.genericErr", locale) + " " + e.getMessage(), 1);
        } finally {
            // disconnect from the database connection
            try {
                delphi.disconnectFromDatabase();
            } catch (Exception e) {
                // ignore
            }
        }

        // A null array and an empty array both lead to the single "no views" message, and the exit
        // code is still 0.
        if (null != viewsArr && viewsArr.length > 0) {

            for (int i = 0; i < viewsArr.length; i++) {
                printWriter.println(viewsArr[i]);
            }

        } else {
            // No views for this asset type
            printWriter.println(getHandlerString("esm.cli.handler.listviews.noViews", locale));
        }

        trace("leaving ListViewsHandler.execute()");

        // Return 0 for success or any number greater that 1 for failure
        return 0;
    } // end method execute

}
