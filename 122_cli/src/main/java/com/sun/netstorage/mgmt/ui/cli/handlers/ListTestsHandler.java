/*
 * Lists the diagnostic tests available for one device as a localized table of test id, name and
 * description. The device is chosen by the ip, id, name or wwn option and can be narrowed by comp.
 * execute reads the common flags, builds and resolves the identity, asks the diagnostic service
 * for tests in the handler's locale, and prints either the table or a no-data message.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics.TestUtil;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;
import com.sun.netstorage.mgmt.ui.cli.util.IdentityHelper;

import java.io.PrintWriter;

/**
 * handles list tests sub command
 */

public class ListTestsHandler extends SimpleHandler {

    /**
     * simple constructor
     */
    public ListTestsHandler() {
    }

    public int execute(SubcommandData theSubcommandData, PrintWriter out)
	throws CLIException, CLIExecutionException {
        // Called outside the try, so an exception here reaches the caller as thrown instead of
        // being replaced by the no.test.list message.
        super.execute(theSubcommandData, out);   
        try {
            DiagnosticTestService service = TestUtil.getDiagService();
            Identity identity = getIdentity(theSubcommandData);
            String comp = theSubcommandData.getSingleValueOption("comp");
            if (null != comp) {
                // With comp, the device identity is wrapped in a new identity whose value is the
                // comp text, typed as a display name.
                identity = new Identity (identity, comp,
                                         IdentityType.DISPLAY_NAME);
            }
            // Null here only when getIdentity found none of ip, id, name or wwn and no comp was
            // given.
            if (identity == null) {
                throw new CLIExecutionException(Localize.getString(
                	handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
                        "cli.no.device.found", getLocale()),
                        9);
            }
            identity = IdentityHelper.resovleComponentID(identity);
            DiagnosticTestInfo[] testList = service.getTests(identity,
                                                        getLocale());
            // A null or empty list prints the no.test.list message and still exits 0.
            if ( null == testList || testList.length < 1) {
                return reportNoData(out, "no.test.list");
            } else {
                // One row per test: class name as the id, then test name, then description; four
                // tests give a 4x3 array.
                String[][] inventoryData = new String[testList.length][3];
                for (int j = 0; j < testList.length; j++) {
                    inventoryData[j][0] = testList[j].getTestClassName();
                    inventoryData[j][1] = testList[j].getTestName();
                    inventoryData[j][2] = testList[j].getTestDescription();
                }
                String[] headers = {"test.id", "test.name",
                                    "table.header.description"};
                CliPrintHelper.print ("page.title.testList", null, headers,
                                    inventoryData, isVerbose(), isNoHeading(),
                                    out, handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
                                    getLocale());
            }
        } catch (Exception e) {
            // Replaces any exception from the try, including the no-device exception thrown above,
            // so callers see only the no.test.list message with code 9.
            throw new CLIExecutionException(Localize.getString(
        	handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
                "no.test.list", getLocale()), 9);
        }
        return 0;
    }   
	static Class handlerMessagesClass;
	
	/**
	 * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError; it and
	 * handlerMessagesClass hide SimpleHandler's members of the same names, so this class caches
	 * its own message class.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// this is fatal
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
