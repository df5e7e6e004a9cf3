package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelperImpl;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;

/**
 * This class is a Subcommand Handler implementation for the detail
 * command, which returns details about an object.
 */
public class DetailHandler extends BaseHandler implements
SubcommandHandler {
    public DetailHandler() {
        // No code
    }

    /**
     * Executes the specified command, given the post-command arguments.
     *
     * @param  data  all data parsed out from the command line
     * @param  out  the PrintWriter that can be used to set response values
     * @return  an integer representing how the command completed, as may
     *          be needed for a batch system
     * @throws  CLIException  if something is wrong with the invoking environment
     * @throws  CLIExecutionException  if something in the execution failed
     */
    public int execute(SubcommandData data, PrintWriter out) throws
        CLIException, CLIExecutionException {
        trace("entering DetailHandler.execute()");
        Locale l = data.getLocale();

        String esmop = data.getSingleValueOperand("asset_id");

        if (null == esmop) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOperand",
                    l), 1);
        }

        esmop = esmop.trim();

        if ("".equals(esmop)) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOperand",
                    l), 1);
        }

        Delphi delphi = null;
        String tempStr = null;
        UID uid = null;

        try {
            delphi = new Delphi();
            QueryManager qm = new QueryManager(delphi);
            // The ESMOP tells us the object's type, and that type selects which detail
            // configuration the UID loads.
            tempStr = qm.getUIActionConstantFromESMOP(esmop);

            if (null == tempStr) {
                throw new CLIExecutionException
                    (getHandlerString("esm.cli.handler.detail.unknownType", l),
                    1);
            }

            // 3 selects the detail view
            uid = new UID(data.getUserName(),
                    "cli_detail_handler", tempStr, 3);
            // The session stays anonymous until the ESMOP is set, and it must be set before the
            // formatters are applied and the session is read.
            uid.setEsmOP(esmop);

            final DataHelper gs = DataHelperImpl.getDataHelper();

            // Formatters are applied before getConfigData is read, so the printed values come out
            // already formatted.
            gs.applyFormatters(uid, true);

            // The same UID returns the same session, so the getData call below reads the session
            // whose config was checked here.
            final HashMap[] temp = gs.getSession(uid).getConfigData();

            if (null == temp) {
                throw new CLIExecutionException
                    (getHandlerString("esm.cli.handler.detail.configErr",
                        l), 1);
            }

            printDetailReport(out, l, temp,
                gs.getSession(uid).getData(), "esm.cli.handler.detail.noDetails");
        } catch (InvalidUIDException e) {
            // Both exception types produce the same genericErr message with the cause's text
            // appended.
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.detail.genericErr", l) + " " +
                e.getMessage(), 1);
        } catch (DelphiException e) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.detail.genericErr", l) + " " +
                e.getMessage(), 1);
        } finally {
            // The session is closed whether the detail succeeds or fails, so the next detail of
            // the type builds its query again.
            try {
                if (uid != null) {
                    DataHelperImpl.getDataHelper().closeSession(uid);
                }
            } catch (Exception e) {
                // nothing more to close
            }
            try {
                delphi.disconnectFromDatabase();
            } catch (Exception e) {
                //Ignore, connection may not have succeeded so just
                //move on and do whatever we do.
            }
        }

        trace("leaving DetailHandler.execute()");

        return 0;
    }
}
