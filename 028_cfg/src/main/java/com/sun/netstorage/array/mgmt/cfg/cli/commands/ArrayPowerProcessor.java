/*
 * Handles the array power CLI commands. doList reports a power string for the array named by
 * -a/--array. doModify passes the resource value to modifyPower, which maps off, restart and
 * restore to shutdown, reboot and resetLabels on the array found through bizObj. Each action and
 * each failure is logged under a message key paired with the requested value, and doModify runs
 * the read-only check before anything else.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ArrayStatusNotOkException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.soap.rpc.SOAPContext;

/**
 * Array Power CLI processors
 */
public class ArrayPowerProcessor extends PowerProcessor {
    protected CommandResult doList(Locale l, ParsedCommandLine pcl,
            SOAPContext argContext)
            throws Exception {

        CommandResult result = new CommandResult();
        ResourceBundle rb = getResourceBundle(l);

        ConfigContext client = getConfigContext(argContext);

        String arrayName =pcl.getOptionByName(
                "-a", "--array").getFirstValue();

        T4Interface array = null;
        // The default text is the bundle entry t4.status.2, returned unchanged whenever the array
        // lookup succeeds.
        String powerString = rb.getString("t4.status.2");

        try {
            array = bizObj.findArrayByName(client, arrayName);

        } catch (ArrayStatusNotOkException e) {
            // The exception message serves as a status suffix appended after the general not-OK
            // text; for example, a message of 3 selects key t4.status.3.
            powerString =
                    rb.getString("error.general.arrayStatusNotOk") +
                    rb.getString("t4.status." + e.getMessage());
        }

        result.setResult(powerString);

        return result;
    }

    protected CommandResult doModify(Locale l, ParsedCommandLine pcl,
            SOAPContext argContext)
            throws Exception {

        checkIfReadOnly(argContext, MenuData.ADMIN_MENU);
        // The resource value is the requested power state and is passed on as is, so only
        // modifyPower's string matches decide what it means.
        String powerState = pcl.getResource().getFirstValue();
        String arrayName =pcl.getOptionByName(
                "-a", "--array").getFirstValue();

        modifyPower(argContext, arrayName, powerState);

        return new CommandResult();
    }

    public void modifyPower(SOAPContext argContext,
                            String arrayName, String newValue)
            throws UnauthorizedException, Exception {

        T4Interface array = null;

        try {

            ConfigContext client = getConfigContext(argContext);
            array = bizObj.findArrayByName(client, arrayName);

            // Matching ignores case, so OFF or Restart are accepted. Any other value, including
            // null, matches no branch, and the method returns without acting or logging.
            if ("off".equalsIgnoreCase(newValue)) {

               array.shutdown();

               LogAPI.staticLog("ARRAY_SHUTDOWN_INITIATED",
                                new String[]{arrayName},
                                new String[]{});

            } else if ("restart".equalsIgnoreCase(newValue)) {
               array.reboot();

               LogAPI.staticLog("ARRAY_REBOOT_INITIATED",
                                new String[]{arrayName},
                                new String[]{});

            } else if ("restore".equalsIgnoreCase(newValue)) {

                 array.resetLabels(false);

                 LogAPI.staticLog("ARRAY_RESET_LABELS_INITIATED",
                                new String[]{arrayName},
                                new String[]{});
            }
        } catch (Exception e) {

            // Any exception from the lookup or the power call lands here. The matching error key
            // is logged, then the exception is replaced by a BadParameterException with the
            // unable-to-set-power-mode key, so callers see only that exception.
            if ("off".equalsIgnoreCase(newValue)) {

               LogAPI.staticLog("ARRAY_SHUTDOWN_ERROR",
                                new String[]{arrayName},
                                new String[]{});

            } else if ("restart".equalsIgnoreCase(newValue)) {
               LogAPI.staticLog("ARRAY_REBOOT_ERROR",
                                new String[]{arrayName},
                                new String[]{});
            } else if ("restore".equalsIgnoreCase(newValue)) {
                LogAPI.staticLog("ARRAY_RESET_LABELS_ERROR",
                                new String[]{arrayName},
                                new String[]{});
            }

            throw new BadParameterException("",
                "error.powerManagement.unableToSetPowerMode");
        }
     }
}
