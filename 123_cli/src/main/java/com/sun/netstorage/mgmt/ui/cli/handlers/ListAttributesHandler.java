/*
 * Lists the custom attributes defined for one asset type, which the user names with the mandatory
 * type option. The type name is first resolved into a UI asset type and a top-level class name,
 * using an RM_UIAssetList over its own Delphi connection, and that connection is closed before the
 * second phase starts. The DataHelper query for the attribute summary is then built with that
 * asset type and filtered on the class name, and its rows are printed with printSummaryReport.
 * Delphi and UID failures become a CLIExecutionException with exit code 1, and the DataHelper
 * session is closed on every path.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelperImpl;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;

import java.io.PrintWriter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *  Implements the handler to support the listattributes subcommand
 *
 */
public class ListAttributesHandler extends BaseHandler
    implements SubcommandHandler {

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

        trace("entering ListAttributesHandler.execute()");
        Locale locale = data.getLocale();

        Delphi dVal = null;
        RM_UIAssetList assetList = null;

        // A missing option and one that is only whitespace give the same error: the message for
        // the key followed by the word type. Trimming before the empty check means a value such as
        // "   " is rejected too.
        String srtype = data.getSingleValueOption("type");
        if (null == srtype) {
            throw new CLIExecutionException(
                getHandlerString(
                    "esm.cli.handler.common.missingmandatoryoption", locale)
                + " " + "type",
                1);
        }

        srtype = srtype.trim();
        if ("".equals(srtype)) {
            throw new CLIExecutionException(
                getHandlerString(
                    "esm.cli.handler.common.missingmandatoryoption", locale)
                + " " + "type",
                1);
        }

        String assetType = null;
        String className = null;
        try {
            dVal = new Delphi();
            assetList = new RM_UIAssetList(dVal);
            // A name the asset list does not know yields null and is reported with the user's text
            // appended. That exception is not a DelphiException, so it passes through the catch
            // below, but it still runs the finally.
            assetType = assetList.getUIAssetFromAssetName(srtype);
            if (null == assetType) {
                throw new CLIExecutionException(
                    getHandlerString(
                        "esm.cli.handler.common.invalideassettype", locale)
                    + " " + srtype, 1);
            }
            // the type's attributes are those of its top-level class
            assetList.setUIActionConstant(assetType);
            assetList.getInstance();
            className = assetList.getTopLevelClassName();
        } catch (DelphiException de) {
            throw new CLIExecutionException(getHandlerString(
                "esm.cli.handler.listattr.genericErr", locale) + " "
                    + de.getMessage(), 1);
        } finally {
            // The lookup connection is dropped here whether resolution succeeded or failed. Any
            // error while disconnecting is swallowed so that it cannot replace the exception
            // already being thrown.
            try {
                dVal.disconnectFromDatabase();
            } catch (Exception e) {
            }
        }

        // These are declared outside the try so that the finally can tell whether both the helper
        // and the UID were created before it tries to close the session.
        DataHelper dh = null;
        UID aUID = null;
        try {
            /*
             * Retrieve data from the Customizer
             */
            dh = DataHelperImpl.getDataHelper();
            aUID = new UID(data.getUserName(), "cli_list_custom_attributes",
                assetType, 2,
                    "CustomAttributeSummary");
            dh.applyFormatters(aUID, true);
            // Restricts the query to rows whose p.className equals the class resolved above, so
            // only that type's attributes are listed. The filter is added to the UID's query
            // criteria before getData fetches the rows.
            dh.getQueryCriteria(aUID).addFilter("p.className", 2, "=", new String[] {className}, "AND", null, 0);
            Map [] configData = dh.getConfigData(aUID);

            if (null == configData) {
                throw new CLIExecutionException(
                    getHandlerString("esm.cli.handler.listattr.configErr",
                        locale), 1);
            }

            List allData = dh.getData(aUID);

            printSummaryReport(output, data.getLocale(), configData, allData,
                null, "esm.cli.handler.listattr.result",
                "esm.cli.handler.listattr.noAttr");

        } catch (InvalidUIDException ie) {
            throw new CLIExecutionException(getHandlerString(
                "esm.cli.handler.listattr.genericErr", locale) + " "
                    + ie.getMessage(), 1);
        } catch (DelphiException de) {
            throw new CLIExecutionException(getHandlerString(
                "esm.cli.handler.listattr.genericErr", locale) + " "
                    + de.getMessage(), 1);
        } finally {
            // The session is closed on every path, and errors while closing are ignored.
            if (null != dh && null != aUID) {
                try {
                    dh.closeSession(aUID);
                } catch (Exception e) {
                }
            }
        }

        trace("leaving ListAttributesHandler.execute()");
        return 0;
    }
}
