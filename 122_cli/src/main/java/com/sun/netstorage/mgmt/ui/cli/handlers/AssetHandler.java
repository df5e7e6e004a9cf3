/*
 * Removes, shows or changes the asset record of one device named on the command line, working
 * through an AssetService obtained from ServiceLocator. The device identity is resolved and every
 * option is read before anything else runs. The service is then looked up and exactly one branch
 * is chosen: remove (no other options allowed), monitor on/off, print contact and location when no
 * options are given, or update contact and/or location. Failures become CLIExecutionException
 * codes: 2 for an unknown device or most service errors, 1 for an unknown monitor value, 9 for
 * lookup or unexpected failures; success returns 0.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;

import java.io.PrintWriter;

/**
 * asset command - configures the asset service for a device
 */
public class AssetHandler
        extends SimpleHandler
        implements SubcommandHandler {

    /**
     * Execute the asset command - requires id option
     * and accepts an optional contact, location, and monitor option
     * without the remove option. If remove option is added then
     * id option is required, and contact, location, and monitor must
     * not be added.
     *
     * @param theSubcommandData the subcommand information
     * @param out               output from command is sent here
     *
     * @return 0 on success
     *
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException
     *                              an exception that occurred during a CLI call.
     * @throws CLIException
     */
    public int execute(SubcommandData theSubcommandData,
                       PrintWriter out)
            throws CLIException, CLIExecutionException {

        // Stays false unless the remove option is present and true, so a missing option means "not
        // a removal".
        boolean rm = false;
        // Holds the state passed to setAssetMonitor; it is set in the on/off branches just before
        // use.
        boolean theMonitor = false;

        super.getIdentityStr(theSubcommandData);
        // Resolved by the superclass from the subcommand data; a null result is rejected below.
        Identity theIdentity = super.getIdentity(theSubcommandData);
        // Null when the option was not given on the command line, which is why it is unwrapped
        // under a null check.
        Boolean remove =
                theSubcommandData.getBooleanOption("remove");
        // Each of these three options is null when not supplied, and which of them are null
        // decides the branch taken below.
        String monitor =
                theSubcommandData.getSingleValueOption("monitor");
        String contact =
                theSubcommandData.getSingleValueOption("contact");
        String location =
                theSubcommandData.getSingleValueOption("location");

        // Checked before the service lookup, so an unresolved device fails with code 2 without
        // contacting the asset service.
        if (null == theIdentity) {
            throw new CLIExecutionException("Error: asset device not found",
                                            2);
        }

        // check to see if remove option is present
        if (null != remove) {
            // A null Boolean is treated as false by leaving rm at its default.
            rm = remove.booleanValue();
        }

        AssetService assetService = null;
        try {
            // Any lookup failure is reported with code 9, using the failure's message and its
            // cause rather than the exception itself.
            assetService = (AssetService) ServiceLocator.getService(
                    AssetService.class);
        } catch (Exception e) {
            throw new CLIExecutionException(e.getMessage(), e.getCause(),
                                            9);
        }

        if (rm) {
            // Removal is only accepted on its own: for example, remove plus contact goes to the
            // syntax-error report instead of deleting anything.
            if ((null == contact) && (null == location) && (null == monitor)) {
                try {
                    assetService.deleteAsset(theIdentity);
                } catch (IdentityException e) {

                    // Identity, asset and other Exception failures during deletion are all
                    // reported as the localized device-not-found message with code 2, which names
                    // the device query.
                    throw new CLIExecutionException(
                            Localize.getString(HandlerMessages.class,
                                               "cli.error.device.not.found",
                                               new String[] {
                                                       super.getQuery(
                                                               theSubcommandData) }, getLocale()),
                            2);

                } catch (AssetException e) {

                    throw new CLIExecutionException(
                            Localize.getString(HandlerMessages.class,
                                               "cli.error.device.not.found",
                                               new String[] {
                                                       super.getQuery(
                                                               theSubcommandData) }, getLocale()),
                            2);

                } catch (Exception e) {

                    throw new CLIExecutionException(
                            Localize.getString(HandlerMessages.class,
                                               "cli.error.device.not.found",
                                               new String[] {
                                                       super.getQuery(
                                                               theSubcommandData) }, getLocale()),
                            2);
                } catch (Throwable t) {
                    // Reached only for Throwables that are not Exceptions, such as Errors; these
                    // get code 9 with their message and cause.
                    throw new CLIExecutionException(t.getMessage(), t.getCause(),
                                                    9);
                }
            } else {
                // Reports a syntax error together with the asset command synopsis.
                reportInvalidArgException("cli.command.syntax.error",
                                          "roadking.cli.asset.synopsis");
            }

        } else { // else if no remove ...
            // A monitor value takes precedence: when it is given, any contact or location values
            // are ignored.
            if (null != monitor) { // or turn monitor on/off?
                // The comparison is case-sensitive, so only the exact strings "off" and "on" are
                // accepted.
                if (monitor.equals("off")) {
                    theMonitor = false;

                    try {
                        // The current state is read first so that setAssetMonitor is called only
                        // for a real change: monitoring on and "off" leads to a set(false), while
                        // monitoring already off leads to no call at all.
                        boolean state = assetService.isAssetMonitor(theIdentity);
                        if (state) {
                            assetService.setAssetMonitor(theIdentity, theMonitor);
                        }
                    } catch (IdentityException e) {
                        throw new CLIExecutionException(
                                Localize.getString(HandlerMessages.class,
                                                   "cli.error.device.not.found",
                                                   new String[] {
                                                           super.getQuery(
                                                                   theSubcommandData) }, getLocale()),
                                2);
                    } catch (Exception e) {
                        // A device the identity layer cannot resolve is reported with the localized
                        // not-found message above; other failures are reported with exit code 9.
                        throw new CLIExecutionException(e.getMessage(), e.getCause(),
                                    9);
                    }

                } else if (monitor.equals("on")) {
                    theMonitor = true;
                    try {
                        // Mirrors the "off" branch: with monitoring already on, nothing is
                        // written.
                        boolean state = assetService.isAssetMonitor(theIdentity);
                        if (!state) {
                            assetService.setAssetMonitor(theIdentity, theMonitor);
                        }
                    } catch (IdentityException e) {
                        throw new CLIExecutionException(
                                Localize.getString(HandlerMessages.class,
                                                   "cli.error.device.not.found",
                                                   new String[] {
                                                           super.getQuery(
                                                                   theSubcommandData) }, getLocale()),
                                2);
                    } catch (AssetException e) {
                        // In this "on" branch an AssetException is reported as device-not-found
                        // with code 2, whereas the "off" branch has no such catch and lets it fall
                        // through to its code-9 handler.
                        throw new CLIExecutionException(
                                Localize.getString(HandlerMessages.class,
                                                   "cli.error.device.not.found",
                                                   new String[] {
                                                           super.getQuery(
                                                                   theSubcommandData) }, getLocale()),
                                2);
                    } catch (Exception e) {
                        throw new CLIExecutionException(e.getMessage(), e.getCause(),
                                    9);
                    }

                } else {
                    // Any other value, such as "ON" or "true", fails with code 1 and a localized
                    // message that quotes the rejected value.
                    throw new CLIExecutionException(
                            Localize.getString(HandlerMessages.class,
                                               "cli.monitor.value.invalid",
                                               new String[] { monitor },
                                               getLocale()),
                            1);
                }
            } else { // no monitor option, so we are setting and/or
                // getting contact and location
                if ((null == contact) && (null == location)) { // get contact
                    // and location
                    try {

                        // Query mode, reached only when none of monitor, contact or location was
                        // given.
                        AssetAnnotation assetAnnot =
                                assetService.getAssetAnnotation(theIdentity);

                        // A null contact or location is printed as an empty line, so the output
                        // always has the same shape: blank line, contact title, value, blank line,
                        // location title, value.
                        String theContact = "";
                        if (null != assetAnnot.getContact()) {
                            theContact = assetAnnot.getContact();
                        }
                        String theLocation = "";
                        if (null != assetAnnot.getLocation()) {
                            theLocation = assetAnnot.getLocation();
                        }
                        out.println();
                        out.println(
                                Localize.getString(HandlerMessages.class,
                                                   "cli.title.contact",
                                                   getLocale()));
                        out.println(theContact);
                        out.println();
                        out.println(
                                Localize.getString(HandlerMessages.class,
                                                   "cli.title.location",
                                                   getLocale()));
                        out.println(theLocation);
                    } catch (IdentityException e) {
                        // In query mode, identity, asset and any other Exception failures are all
                        // reported as device-not-found with code 2.
                        throw new CLIExecutionException(
                                Localize.getString(HandlerMessages.class,
                                                   "cli.error.device.not.found",
                                                   new String[] {
                                                           super.getQuery(
                                                                   theSubcommandData) }, getLocale()),
                                2);
                    } catch (AssetException e) {
                        throw new CLIExecutionException(
                                Localize.getString(HandlerMessages.class,
                                                   "cli.error.device.not.found",
                                                   new String[] {
                                                           super.getQuery(
                                                                   theSubcommandData) }, getLocale()),
                                2);
                    } catch (Exception e) {
                        throw new CLIExecutionException(
                                Localize.getString(HandlerMessages.class,
                                                   "cli.error.device.not.found",
                                                   new String[] {
                                                           super.getQuery(
                                                                   theSubcommandData) }, getLocale()),
                                2);
                    }

                } else { // if either contact or location is set
                    try {
                        // Read-modify-write: the stored annotation is fetched first so that a
                        // field not given on the command line keeps its current value, e.g.
                        // passing only contact leaves the stored location unchanged.
                        AssetAnnotation theAnnot =
                                assetService.getAssetAnnotation(theIdentity);
                        if ((null != contact) && (null == location)) {
                            theAnnot.setContact(contact);
                        } else if ((null != location) && (null == contact)) {
                            theAnnot.setLocation(location);
                        } else {
                            // Reached only when both contact and location were given, since at
                            // least one is non-null in this branch and the two single-field cases
                            // were handled above.
                            theAnnot.setContact(contact);
                            theAnnot.setLocation(location);
                        }
                        // The whole annotation is written back, carrying both the changed and the
                        // unchanged fields.
                        assetService.setAssetAnnotation(theIdentity, theAnnot);
                    } catch (IdentityException e) {
                        throw new CLIExecutionException(
                                Localize.getString(HandlerMessages.class,
                                                   "cli.error.device.not.found",
                                                   new String[] {
                                                           super.getQuery(
                                                                   theSubcommandData) }, getLocale()),
                                2);
                    } catch (AssetException e) {
                        throw new CLIExecutionException(
                                Localize.getString(HandlerMessages.class,
                                                   "cli.error.device.not.found",
                                                   new String[] {
                                                           super.getQuery(
                                                                   theSubcommandData) }, getLocale()),
                                2);
                    } catch (Exception e) {
                        // Any failure while reading or writing the annotation is reported as
                        // device-not-found with code 2.
                        throw new CLIExecutionException(
                                Localize.getString(HandlerMessages.class,
                                                   "cli.error.device.not.found",
                                                   new String[] {
                                                           super.getQuery(
                                                                   theSubcommandData) }, getLocale()),
                                2);
                    }
                }
            }
        }
        // Returned once the chosen branch completes without throwing.
        return 0;
    }
}
