package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.core.ResourceLocator;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.soap.rpc.SOAPContext;

/**
 * This command processor displays the current storage service power status
 */
public class PowerProcessor extends CommandProcessorBase {

    //-----------------------Instance Variables------------------------------

    /**
     * Admin business service object
     */
    protected Admin bizObj = new Admin();


    /**
     * Maps power state codes to the corresponding localization string keys
     */
    protected Map powerStateMap;


    //---------------------------Public Methods------------------------------
    /**
     * Print the current power state from list command
     * @param locale a <code>Locale</code> for the translated return msg
     * @param pcl A <code>ParsedCommandLine</code> representing the command
     * @param context A <code>SOAPContext</code>.
     * @return A <code>CommandResult</code> with the result of
     *  executing the command.
     */
    protected CommandResult doList(
            Locale locale,
            ParsedCommandLine pcl,
            SOAPContext context) throws Exception {
        CommandResult result = new CommandResult();

        ConfigContext client = getConfigContext(context);
        GeneralAdminInterface generalInterface =
            bizObj.getGeneralAdminInterface(client);

        String powerString =
            getPowerStatusString(generalInterface.getStatus());
        // A status code with no entry in powerStateMap is reported with error id 100 and the
        // resource type prefixed to the message.
        if (powerString != null) {
            result.setResult(ResourceLocator.getString(
                powerString, locale));
        } else {
            result.setErrorId("100");
            result.setResult(
                new StringBuffer().append(pcl.getResource().getType())
                    .append(
                    ResourceLocator.getString(
                        "power.NotValidState", locale)).toString());
        }
        return result;
    }

    /**
     * Modify power
     * @param locale a <code>Locale</code> for the translated return msg
     * @param pcl A <code>ParsedCommandLine</code> representing the command
     * @param argContext A <code>SOAPContext</code>.
     *
     */
    protected CommandResult doModify(
            Locale locale,
            ParsedCommandLine pcl,
            SOAPContext argContext) throws Exception {

        final String METHOD_NAME = "doModify";
        Trace.verbose(this, METHOD_NAME, "checking permissions");

        // do a check if the user can modify
        checkIfReadOnly(argContext, MenuData.ADMIN_MENU);

        // get the new value
        String powerState = pcl.getResource().getFirstValue();

        // process the command
        modifyPower(argContext, powerState);

        // An empty result signals success. All failures reach the caller as exceptions from
        // modifyPower.
        CommandResult result = new CommandResult();
        return result;
    }

    /**
     * Power down, restore power, or reboot
     *
     * @param argContext the session context
     * @param newValue value of the new power state
     */
    protected void modifyPower(SOAPContext argContext, String newValue)
        throws UnauthorizedException, Exception {

        final String METHOD_NAME = "modifyPower";
        String badLog = null;

        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "new value is " + newValue);

        try {
            // get the general admin interface
            ConfigContext client = getConfigContext(argContext);
            GeneralAdminInterface generalInterface =
                bizObj.getGeneralAdminInterface(client);

            // get power status
            int powerStatus = generalInterface.getStatus();
            Trace.verbose(this, METHOD_NAME, "Power status: " + powerStatus);

            // check if partial shutdown is available.
            // The power actions require this functionality
            if (generalInterface.isPartialShutdownAvailable() == false) {
                throw new BadParameterException("",
                    "error.powerManagement.powerDownUnsupported");
            }

            // modify the power status
            if ("down".equalsIgnoreCase(newValue)) {

                // check conditions: only possible from full power (2)
                if (powerStatus != 2) {
                    throw new BadParameterException("",
                        "error.powerManagement.alreadyPoweredDown");
                }

                // log appropriate message. First set badLog
                // so it can be logged if the operation fails.
                badLog = "POWER_SERVICE_PARTIAL_SHUTDOWN_ERROR";
                generalInterface.partialShutdown();
                LogAPI.staticLog("POWER_SERVICE_PARTIAL_SHUTDOWN_INITIATED",
                    new String[] {}, new String[] {});

            } else if ("on".equalsIgnoreCase(newValue)) {

                // "on" is accepted from any state except full power (2), such as 1, 3 or 4.
                if (powerStatus == 2) {
                    // Check conditions
                    throw new BadParameterException("",
                        "error.powerManagement.alreadyPoweredOn");
                }
                // log appropriate message.  First set badLog
                // so it can be logged if the operation fails.
                badLog =  "POWER_SERVICE_REBOOT_ERROR";

                generalInterface.startUp();
                LogAPI.staticLog("POWER_SERVICE_REBOOT_INITIATED",
                        new String[] {}, new String[] {});

            } else if ("off".equalsIgnoreCase(newValue)) {
                // check for existing conditions: 3 is full shutdown
                if (powerStatus == 3) {
                    throw new BadParameterException("",
                        "error.powerManagement.alreadyPoweredDown");
                }
                // log appropriate message. Set badLog so
                // if the operation fails, the message will be logged.
                badLog = "POWER_SERVICE_FULL_SHUTDOWN_ERROR";
                // For full shutdown the "initiated" message is logged before the call, unlike the
                // other two branches. The shutdown may leave no chance to log afterwards.
                LogAPI.staticLog("POWER_SERVICE_FULL_SHUTDOWN_INITIATED",
                    new String[] {}, new String[] {});

                generalInterface.fullShutDown();
            }

        } catch (Exception e) {
            // A failure logs both the INITIATED entry, if it was already written, and the matching
            // ERROR entry.
            if (badLog != null) {
                LogAPI.staticLog(badLog, new String[] {}, new String[] {});
            }
            Trace.verbose(this, METHOD_NAME, e);
            throw e;
        }

        Trace.verbose(this, METHOD_NAME, "Method end.");
    }

    /**
     * Translates a numeric power status to a key whose value is
     * localized message describing the status.
     * @param numericPowerStatus power status code
     * @return key of the localized message describing powerStatus, or null
     *         if powerStatus not recognized
     */
    protected final String getPowerStatusString(int numericPowerStatus) {
        // The map is filled lazily on first use. Status codes: 1 is power save, 2 is full power, 3
        // is full shutdown, 4 is error. Any other code yields null.
        initPowerStateMap();
        return (String) powerStateMap.get(new Integer(numericPowerStatus));
    }

    /**
     * Fills <code>powerStateMap</code> with code-string pairs
     */
    protected void initPowerStateMap() {
        // There is no synchronization, so two threads on a fresh instance may each build the map.
        // The contents are identical either way.
        if (powerStateMap == null) {
            powerStateMap = new HashMap();
            powerStateMap.put(new Integer(2),
                "power.FullPower");
            powerStateMap.put(new Integer(3),
                "power.FullShutdown");
            powerStateMap.put(new Integer(1),
                "power.PowerSaveLowPower");
            powerStateMap.put(new Integer(4),
                "power.PowerServiceError");
        }
    }
}
