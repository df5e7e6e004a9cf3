package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 *  Implements the handler to support the listtypes subcommand
 *
 */
public class ListTypesHandler extends BaseHandler
    implements SubcommandHandler, UIActionConstants {

    /**
     * Position in each String[] value of the asset-type map that holds the resource key printed
     * for that type.
     */
    static final int RESOURCE_KEY_INDEX = 0;

    /**
     * Class method called by the framework to execute the command.
     *
     * @param   data    The arguments passed in.
     * @param   output  Use this stream for displaying data
     *                  when implementing a different one.
     *
     * @return  0, success.
     * @throws CLIException If there is a problem with the execution
     * of the command.
     * @throws CLIExecutionException
     */
    public int execute(SubcommandData data, PrintWriter output)
       throws CLIException, CLIExecutionException {

        trace("entering ListTypesHandler.execute()");
        Locale locale = data.getLocale();
        Delphi dVal = null;

        try {
            dVal = new Delphi();
            String[] resourceKey = null;
            RM_UIAssetList assetList = new RM_UIAssetList(dVal);
            // Only asset types registered for "CLI" are requested.
            HashMap assetTypes = assetList.getAssetTypes("CLI");

            if (null == assetTypes) {
                throw new CLIExecutionException(
                    getHandlerString("esm.cli.handler.listtypes.type.noTypes",
                        locale), 1);
            }

            // A TreeMap sorts by key, so types print in a stable order that does not depend on
            // HashMap iteration.
            Map treeMap = new TreeMap(assetTypes);
            for (Iterator i = treeMap.values().iterator(); i.hasNext(); ) {
                resourceKey = (String[]) i.next();
                // Each key is localized through the framework bundle before printing, one type per
                // line.
                output.println(getFrameworkString(
                    resourceKey[RESOURCE_KEY_INDEX], locale));
            }
        } catch (DelphiException de) {
            throw new CLIExecutionException(getHandlerString(
                "esm.cli.handler.listtypes.type.genericErr", locale) + " "
                    + de.getMessage(), 1);
        } finally {
            try {
                // Runs on every path; errors while disconnecting are swallowed so they cannot hide
                // the command's own result.
                dVal.disconnectFromDatabase();
            } catch (Exception e) {
            }
        }

        trace("leaving ListTypesHandler.execute()");
        return 0;
    }
}
