/*
 * Handles the configapps subcommand, which lists, removes, adds or maps support applications
 * through a SupportAppDataHelper. execute reads the remove, add and map flags. With none set, it
 * prints a four-column table of the saved applications. Otherwise it runs each requested action in
 * turn and prints a localized success line after each. Option errors go through
 * reportInvalidArgException, and any exception raised in the try block leaves as a
 * CLIExecutionException with an exit code.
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
 * This class implements the configapps verb
 * 
 * 
 */
public class ConfigAppsHandler extends SimpleHandler implements
	SupportAppConstants {
    /***************************************************************************
     * STATIC MEMBERS
     **************************************************************************/
    private static final String SWITCH = "switch";
    /**
     * The literal the user must give as --type for arrays; the list table also uses it as the
     * label for any asset whose type prints as array, so one word serves both.
     */
    private static final String ARRAY = "storage";

    /***************************************************************************
     * OVERRIDDEN FUNCTIONS
     **************************************************************************/
    /**
     * Implements the execute function for the configapps command
     * 
     * @param theSubcommandData
     *            the actual arguments from the command line
     * @param out
     *            the PrintWriter to write output
     * 
     * 
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException
     *             upon errors
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException
     *             upon errors
     * @return int the return value of the command
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.CLISubcommandHandler#execute(com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData,
     *      java.io.PrintWriter)
     */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
	    throws CLIException, CLIExecutionException {
	super.execute(theSubcommandData, out);
	int rc = 0;

	Boolean bRemove = theSubcommandData.getBooleanOption("remove");
	Boolean bAdd = theSubcommandData.getBooleanOption("add");
	Boolean bMap = theSubcommandData.getBooleanOption("map");

	// A flag left off the command line comes back as null and counts as false, so omitting all
	// three selects list mode.
	boolean bRemoveApp = (bRemove != null) ? bRemove.booleanValue() : false;
	boolean bAddApp = (bAdd != null) ? bAdd.booleanValue() : false;
	boolean bMapApp = (bMap != null) ? bMap.booleanValue() : false;

	String app = theSubcommandData.getSingleValueOption("application");

	String location = theSubcommandData.getSingleValueOption("location");
	String type = theSubcommandData.getSingleValueOption("type");

	try {
	    SupportAppDataHelper saph = new SupportAppDataHelper();

	    // List mode accepts no other option: an application, location, type or device identity
	    // given here is reported as an invalid argument instead of being ignored.
	    if (!bRemoveApp && !bAddApp && !bMapApp) {
		// List Apps.
		// Do not allow any other options:
		if (app != null || location != null || type != null
			|| getIdentityStr(theSubcommandData) != null) {
		    // Any other options are in error:
		    reportInvalidArgException("cli.option.missing",
			    "roadking.cli.configapps.synopsis");
		}

		// list the Apps
		SAP[] savedApps = saph.getSupportApps();
		// A null or empty result returns whatever reportNoData returns, so no table with zero rows
		// is printed.
		if (savedApps == null || savedApps.length == 0) {
		    return reportNoData(out, "cli.no.saps.found");
		}

		String arrValues[][] = new String[savedApps.length][4];
		for (int k = 0; k < savedApps.length; k++) {
		    arrValues[k][0] = savedApps[k].getAppName();
		    arrValues[k][1] = savedApps[k].getAppLocation();
		    arrValues[k][2] = saph.getFormattedVmfsList(savedApps[k]
			    .getAppName(), "<BR>");
		    // An asset type whose string equals array in any letter case is shown as storage;
		    // every other type is shown by its own toString.
		    arrValues[k][3] = savedApps[k].getAssetType().toString()
			    .equalsIgnoreCase("array") ? ARRAY
			    : savedApps[k].getAssetType().toString();
		}

		String arrHeaders[] = { "SupportAppName", "SupportAppLocation",
			"SupportAppVMF", "SupportAppElementType" };

		CliPrintHelper.print("ListSupportApps.title", null, arrHeaders,
			arrValues, isVerbose(), isNoHeading(), out,
			HandlerMessages.class, getLocale(), false);
		rc = 0;

	    }
	    // The three actions are not exclusive: with several flags set, all of them run, in the
	    // order remove, add, map, and each prints its own success line.
	    if (bRemoveApp) {
		// Validate required options:
		if (app == null) {
		    reportInvalidArgException("cli.sap.app.null.error",
			    "roadking.cli.configapps.synopsis");
		}
		// remove the app specified.
		saph.delete(app);
		rc = 0;

		// print success message.
		out.println(Localize.getString(HandlerMessages.class, "cli.sap.remove.success",
			new String[] { app }, getLocale()));
	    }
	    if (bAddApp) {
		// Validate required options:
		if (app == null) {
		    reportInvalidArgException("cli.sap.app.null.error",
			    "roadking.cli.configapps.synopsis");
		}
		if (type == null) {
		    reportInvalidArgException("cli.sap.type.null.error",
			    "roadking.cli.configapps.synopsis");
		}
		if (location == null) {
		    reportInvalidArgException("cli.sap.location.null.error",
			    "roadking.cli.configapps.synopsis");
		}
		// The type must equal switch or storage exactly, with case counting, so Storage or array
		// is rejected.
		if (!(type.equals(SWITCH)) && !(type.equals(ARRAY))) {
		    reportInvalidArgException("cli.sap.type.arg.error",
			    "roadking.cli.configapps.synopsis");
		}

		// create a SAP
		DeviceFlavor dft = (type.equals(ARRAY)) ? DeviceFlavor.ARRAY
			: DeviceFlavor.SWITCH;
		// Called on the class rather than on saph; storage becomes DeviceFlavor.ARRAY and switch
		// becomes DeviceFlavor.SWITCH.
		SupportAppDataHelper.create(app, location, dft);
		rc = 0;

		// print success message.
		out.println(Localize.getString(HandlerMessages.class, "cli.sap.add.success",
			new String[] { app }, getLocale()));
	    }
	    if (bMapApp) {
		// Validate required options:
		if (app == null) {
		    reportInvalidArgException("cli.sap.app.null.error",
			    "roadking.cli.configapps.synopsis");
		}
		String aid = getIdentityStr(theSubcommandData);

		// Device name shown in the success message.
		String deviceName = "";
		// The name in the success message is picked in the order name, then wwn, then ip; for
		// example, with both --wwn and --ip given the wwn value is shown, and with none of them it
		// stays empty.
		if (null != theSubcommandData.getSingleValueOption("name")) {
		    deviceName = theSubcommandData.getSingleValueOption("name");
		} else if (null != theSubcommandData.getSingleValueOption("wwn")) {
		    deviceName = theSubcommandData.getSingleValueOption("wwn");
		} else if (null != theSubcommandData.getSingleValueOption("ip")) {
		    deviceName = theSubcommandData.getSingleValueOption("ip");
		}

		// ensure input is supplied.
		if (aid == null) {
		    reportInvalidArgException("cli.sap.map.no.device.error",
			    "roadking.cli.configapps.synopsis");
		}

		// map the app to the device
		saph.setAssignment(aid, app);
		rc = 0;

		// print success message.
		out.println(Localize.getString(HandlerMessages.class, "cli.sap.map.success",
			new String[] { app, deviceName }, getLocale()));
	    }

	} catch (UserValidationException uve) {
	    reportInvalidArgException("cli.sap.null");
	} catch (IllegalArgumentException iae) {
	    // Argument errors from the helper keep their message but take the invalid-option exit
	    // code.
	    throw new CLIExecutionException(iae.getMessage(),
		    EXIT_CODE_INVALID_OPT_ARG);
	} catch (CLIExecutionException cse) {
	    // Rethrown unchanged so that the catch-all below does not wrap it again and replace its
	    // exit code.
	    throw cse;
	} catch (Throwable t) {
	    // Any other error, runtime ones included, keeps its message and cause under the
	    // other-failure exit code.
	    throw new CLIExecutionException(t.getMessage(), t,
		    EXIT_CODE_OTHER_FAILURE);
	}

	return rc;
    }
}
