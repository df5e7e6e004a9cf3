/*
 * Deletes a named zone set from a fabric for a CLI subcommand and prints a localized confirmation.
 * execute reads the "fabric" and "zoneset" options and looks up the zoning service through
 * ServiceLocator. It turns the fabric value into an Identity with the inherited fabricGUIDFromWWN
 * and then asks the service to delete the zone set. Failures on this path surface as a
 * CLIExecutionException with code 9, and success returns 0. The two static Class fields cache
 * classes that class$ loads by name the first time each is needed.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningException;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningService;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;

import java.io.PrintWriter;

public class DeleteZoneSetHandler extends SimpleHandler implements SubcommandHandler {

    /**
     * Output is written to out only after deleteZoneSet returns without throwing, so a failed
     * delete prints nothing there.
     */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
        throws CLIException, CLIExecutionException {
        // SimpleHandler processes the subcommand data before any option is read here.
        super.execute(theSubcommandData, out);

        // Neither value is checked for null or empty here, so a missing option reaches
        // fabricGUIDFromWWN or deleteZoneSet as whatever getSingleValueOption returned.
        String fabric = theSubcommandData.getSingleValueOption("fabric");
        String zoneset = theSubcommandData.getSingleValueOption("zoneset");

        ZoningService zoningService = null;
        try {
            // The ZoningService Class is loaded by name only while its static field is null and is
            // reused on later calls.
            zoningService = (ZoningService) ServiceLocator.getService(
                (class$com$sun$netstorage$mgmt$esm$logic$zoning$api$ZoningService == null ?
                    class$com$sun$netstorage$mgmt$esm$logic$zoning$api$ZoningService = class$(
                                "com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningService") :
                    class$com$sun$netstorage$mgmt$esm$logic$zoning$api$ZoningService)
                );
        } catch (Exception e) {
            // This stack trace prints whatever the verbose setting is, unlike the catches around
            // deleteZoneSet.
            e.printStackTrace();
            // The new exception carries the caught exception's message and its cause, with the
            // same code 9 used by every failure thrown in this method.
            throw (new CLIExecutionException(e.getMessage(), e.getCause(), 9));
        }

        // A lookup that returns null without throwing still ends the command, using the localized
        // "cli.no.zoning.service" text from HandlerMessages.
        if (null == zoningService) {
            throw (new CLIExecutionException(
                Localize.getString(
                    (class$com$sun$netstorage$mgmt$ui$cli$handlers$HandlerMessages == null ?
                        class$com$sun$netstorage$mgmt$ui$cli$handlers$HandlerMessages = class$(
                                "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages") :
                        class$com$sun$netstorage$mgmt$ui$cli$handlers$HandlerMessages),
                    "cli.no.zoning.service", getLocale()),
                9));
        }

        // The fabric is converted only after the service is known to exist, so a missing service
        // is reported before the fabric value is looked at.
        Identity fabricId = fabricGUIDFromWWN(fabric);

        try {
            // IdentityException and ZoningException are caught separately but handled like any
            // other Exception: the stack trace prints only when isVerbose() is true, and then code
            // 9 is thrown.
            zoningService.deleteZoneSet(fabricId, zoneset);
        } catch (IdentityException e) {
            if (isVerbose()) {
                e.printStackTrace();
            }
            throw (new CLIExecutionException(e.getMessage(), e.getCause(), 9));
        } catch (ZoningException e) {
            if (isVerbose()) {
                e.printStackTrace();
            }
            throw (new CLIExecutionException(e.getMessage(), e.getCause(), 9));
        } catch (Exception e) {
            if (isVerbose()) {
                e.printStackTrace();
            }
            throw (new CLIExecutionException(e.getMessage(), e.getCause(), 9));
        }

        // For zoneset "zs1" the line is the ZONE text, then " zs1 ", then the SUCCESS_DELETE text
        // and a newline.
        out.print(
            Localize.getString(
                (class$com$sun$netstorage$mgmt$ui$cli$handlers$HandlerMessages == null ?
                    class$com$sun$netstorage$mgmt$ui$cli$handlers$HandlerMessages = class$(
                        "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages") :
                    class$com$sun$netstorage$mgmt$ui$cli$handlers$HandlerMessages),
                HandlerMessages.ZONE,
                getLocale()));
        out.print(" " + zoneset + " ");
        out.println(
            Localize.getString(
                (class$com$sun$netstorage$mgmt$ui$cli$handlers$HandlerMessages == null ?
                    class$com$sun$netstorage$mgmt$ui$cli$handlers$HandlerMessages = class$(
                        "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages") :
                    class$com$sun$netstorage$mgmt$ui$cli$handlers$HandlerMessages),
                HandlerMessages.SUCCESS_DELETE,
                getLocale()));

        return (0);
    }


    /** Creates a new instance of DeleteZoneSetHandler */
    public DeleteZoneSetHandler() {
    }

    /**
     * Both fields start null and are filled by the conditional expressions in execute.
     */
    static Class class$com$sun$netstorage$mgmt$esm$logic$zoning$api$ZoningService;
    static Class class$com$sun$netstorage$mgmt$ui$cli$handlers$HandlerMessages;

    /**
     * A ClassNotFoundException becomes NoClassDefFoundError, an Error, so execute's catch
     * (Exception) blocks do not intercept it and it leaves execute unwrapped.
     */
    static Class class$(String className) {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException classNotFoundException) {
            throw (new NoClassDefFoundError(classNotFoundException.getMessage()));
        }
    }
}
