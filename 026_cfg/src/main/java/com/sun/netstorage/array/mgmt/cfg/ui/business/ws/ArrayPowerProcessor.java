/*
 * Handles the array power command for the CLI: doList reports an array's power status, and
 * doModify shuts the array down, restarts it or resets its labels through modifyPower. Both find
 * the array by the value of the -a/--array option via bizObj.findArrayByName, using the session's
 * config context. modifyPower logs each action it starts, and each failure, with the array name as
 * the only argument.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.cli.commands.PowerProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ArrayStatusNotOkException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.soap.rpc.SOAPContext;

/**
 * This class is responsible for performing the array power related tasks
 * required by the CLI.
 *
 */
public class ArrayPowerProcessor extends PowerProcessor {

    protected CommandResult doList(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();

        ResourceBundle rb = this.getResourceBundle(locale);
        ConfigContext client = this.getConfigContext(argContext);
        String arrayName = pcl.getOptionByName("-a", "--array")
            .getFirstValue();
        T4Interface array = null;
        // The status defaults to the t4.status.2 message; only an ArrayStatusNotOkException from
        // the lookup replaces it, and any other exception propagates.
        String powerString = rb.getString("t4.status.2");
        
        try {
            array = bizObj.findArrayByName(client, arrayName);
        } catch (ArrayStatusNotOkException e) {
            // The exception message becomes the key suffix: a message "4" selects t4.status.4,
            // which is appended after the general not-OK text.
            powerString = rb.getString("error.general.arrayStatusNotOk") +
                rb.getString("t4.status." + e.getMessage());
        }
        result.setResult(powerString);
        return result;
    }

    protected CommandResult doModify(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // If this is read only role, don't let them execute this command
        this.checkIfReadOnly(argContext, MenuData.ADMIN_MENU);
        CommandResult result = new CommandResult();
        // The resource operand is the requested state; modifyPower matches it case-insensitively,
        // so "OFF" acts like "off".
        String powerState = pcl.getResource().getFirstValue();
        String arrayName = pcl.getOptionByName("-a", "--array")
            .getFirstValue();

        this.modifyPower(argContext, arrayName, powerState);
        // The result carries no text: success is silent, and failure surfaces as the
        // BadParameterException from modifyPower.
        return result;
    }

    public void modifyPower(SOAPContext argContext, String arrayName,
        String newValue) throws UnauthorizedException, Exception {
        try {
            ConfigContext client = this.getConfigContext(argContext);
            T4Interface array = bizObj.findArrayByName(client, arrayName);
            // Only "off", "restart" and "restore" act; any other value, or null, falls through
            // without touching the array or logging, and the method returns normally.
            if ("off".equalsIgnoreCase(newValue)) {
                array.shutdown();
                LogAPI.staticLog("ARRAY_SHUTDOWN_INITIATED",
                    new String[] {arrayName}, new String[0]);
            } else if ("restart".equalsIgnoreCase(newValue)) {
                array.reboot();
                LogAPI.staticLog("ARRAY_REBOOT_INITIATED",
                    new String[] {arrayName}, new String[0]);
            } else if ("restore".equalsIgnoreCase(newValue)) {
                array.resetLabels(false);
                LogAPI.staticLog("ARRAY_RESET_LABELS_INITIATED",
                    new String[] {arrayName}, new String[0]);
            }
        } catch (Exception e) {
            // The catch also covers failures in the context lookup, the array lookup and the
            // success logging; it logs the error event matching the requested state before
            // rethrowing.
            if ("off".equalsIgnoreCase(newValue)) {
                LogAPI.staticLog("ARRAY_SHUTDOWN_ERROR",
                    new String[] {arrayName}, new String[0]);
            } else if ("restart".equalsIgnoreCase(newValue)) {
                LogAPI.staticLog("ARRAY_REBOOT_ERROR",
                    new String[] {arrayName}, new String[0]);
            } else if ("restore".equalsIgnoreCase(newValue)) {
                LogAPI.staticLog("ARRAY_RESET_LABELS_ERROR",
                    new String[] {arrayName}, new String[0]);
            }
            // The original exception is replaced by this one with the unableToSetPowerMode key, so
            // callers see only that key and not the cause.
            throw new BadParameterException("",
                "error.powerManagement.unableToSetPowerMode");
        }
    }
}
