/*
 * Lists, removes, adds or maps support application packages through SupportAppDataHelper,
 * depending on the add, remove and map flags. When none of the flags is set, it prints a table of
 * the installed applications and rejects any extra options. The three flags are checked
 * independently, so several actions can run in one call, always in the order remove, add, map.
 * UserValidationException becomes an invalid-argument report, IllegalArgumentException becomes
 * code 1, CLIExecutionException passes through unchanged, and any other Throwable becomes code 9.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.UserValidationException;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.SupportAppConstants;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.SupportAppDataHelper;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;

/**
 * manage the installation of support application packages
 */
public class ConfigAppsHandler extends SimpleHandler implements SupportAppConstants {

    /**
     * The only accepted values of the type option, matched exactly and case-sensitively.
     */
    private final static String SWITCH = "switch";
    private final static String ARRAY = "array";


    /**
     * List the installed support applications
     * to manage the installed support application packages
     *
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler#execute(SubcommandData, PrintWriter)
     */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
            throws CLIException, CLIExecutionException {

        // Runs the superclass's handling of the subcommand data before any options specific to
        // this command are read.
        super.execute(theSubcommandData, out);

        Boolean remove = theSubcommandData.getBooleanOption("remove");
        Boolean add = theSubcommandData.getBooleanOption("add");
        Boolean map = theSubcommandData.getBooleanOption("map");

        // An absent flag counts as false; only an explicit true selects its action.
        boolean isRemove = (remove != null ? remove.booleanValue() : false);
        boolean isAdd = (add != null ? add.booleanValue() : false);
        boolean isMap = (map != null ? map.booleanValue() : false);

        // All three values are optional at this point; each action checks for the ones it needs.
        String app = theSubcommandData.getSingleValueOption("application");
        String location = theSubcommandData.getSingleValueOption("location");
        String type = theSubcommandData.getSingleValueOption("type");

        try {
            // A single helper instance serves the list, delete and map calls, whereas create is
            // called statically.
            SupportAppDataHelper helper = new SupportAppDataHelper();
            // List mode applies only when no action flag is set.
            if (!isRemove && !isAdd && !isMap) {
                // In list mode, any application, location, type or device option is reported as a
                // missing-option error with the synopsis.
                if (app != null || location != null || type != null || getIdentityStr(theSubcommandData) != null) {
                    reportInvalidArgException("cli.option.missing", "roadking.cli.configapps.synopsis");
                }
                // get the list command
                SAP[] saps = helper.getSupportApps();
                // A null or empty result returns whatever reportNoData returns, after it reports
                // the no-data message.
                if (saps == null || saps.length == 0) {
                    return reportNoData(out, "cli.no.saps.found");
                } else {
                    // define the headers and data for CLIPrint helper
                    String []headerInfo = new String[] {
                            "SupportAppName",
                            "SupportAppLocation",
                            "SupportAppVMF",
                            "SupportAppElementType"
                        };
                    // One row per application, with four columns in the same order as headerInfo.
                    String [][] data = new String[saps.length][4];
                    for (int i = 0; i < saps.length; i++) {
                        data[i][0] = saps[i].getAppName();
                        data[i][1] = saps[i].getAppLocation();
                        // Each application's VMF list is joined with "<BR>" as the separator.
                        data[i][2] = helper.getFormattedVmfsList(saps[i].getAppName(), "<BR>");
                        // A null asset type here would raise a NullPointerException, which the
                        // final catch reports with code 9.
                        data[i][3] = saps[i].getAssetType().toString();
                    }
                    // use CLIPrintHelper to display results viz. locale, headings etc
                    CliPrintHelper.print("ListSupportApps.title",
                          null,
                          headerInfo,
                          data,
                          isVerbose(),
                          isNoHeading(),
                          out,
                          com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages.class,
                          getLocale(), false);
                }
            }
            // The flags are not exclusive; if remove and add are both set, the delete runs before
            // the create.
            if (isRemove) {
                if (app == null) {
                    reportInvalidArgException("cli.sap.app.null.error", "roadking.cli.configapps.synopsis");
                }
                helper.delete(app);
                out.println(Localize.getString(com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages.class,
                                               "cli.sap.remove.success",
                                               new String[] { app },
                                               getLocale()));
            }
            // Add requires application, type and location, checked in that order.
            if (isAdd) {
                if (app == null) {
                    reportInvalidArgException("cli.sap.app.null.error", "roadking.cli.configapps.synopsis");
                }
                if (type == null) {
                    reportInvalidArgException("cli.sap.type.null.error", "roadking.cli.configapps.synopsis");
                }
                if (location == null) {
                    reportInvalidArgException("cli.sap.location.null.error", "roadking.cli.configapps.synopsis");
                }
                // Rejects any other type value, including differently cased ones such as "Array".
                if (!type.equals(SWITCH) && !type.equals(ARRAY)) {
                    reportInvalidArgException("cli.sap.type.arg.error");
                }
                //create the database information for this sap
                DeviceFlavor deviceFlavor = (type.equals(ARRAY) ? DeviceFlavor.ARRAY : DeviceFlavor.SWITCH);
                // After the check above, only "switch" reaches the non-ARRAY case, so it maps to
                // DeviceFlavor.SWITCH.
                SupportAppDataHelper.create(app, location, deviceFlavor);
                out.println(Localize.getString(com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages.class,
                                               "cli.sap.add.success",
                                               new String[] { app, },
                                               getLocale()));
            }
            // Map assigns the named application to the device given by the identity option.
            if (isMap) {
                if (app == null) {
                    reportInvalidArgException("cli.sap.app.null.error", "roadking.cli.configapps.synopsis");
                }
                String deviceId = getIdentityStr(theSubcommandData);

                // Unlike list mode, map requires a device id, since setAssignment needs it.
                if (deviceId == null) {
                    reportInvalidArgException("cli.sap.map.no.device.error", "roadking.cli.configapps.synopsis");
                }
                helper.setAssignment(deviceId, app);
                out.println(Localize.getString(com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages.class,
                                               "cli.sap.map.success",
                                               new String[] { app, deviceId, },
                                               getLocale()));
            
            }
        } catch (UserValidationException uve) {
            // Validation failures raised by the helper are reported through the generic
            // "cli.sap.null" invalid-argument message.
            reportInvalidArgException("cli.sap.null");
        } catch (IllegalArgumentException iae) {
            throw new CLIExecutionException(iae.getMessage(), 1);
        } catch (CLIExecutionException ce) {
            // This catch must stay ahead of the Throwable catch; without it, the command's own
            // errors would be rewrapped with code 9 and lose their original code.
            throw ce;
        } catch (Throwable e) {
            // Unlike the other catches, this one keeps the Throwable itself as the cause.
            throw new CLIExecutionException(e.getMessage(), e, 9);
        }

        // Reached after every requested action has finished, including list mode when data was
        // printed.
        return 0;
    }
}
