/*
 * Looks up the administration service in the RMI registry at the configured host and port, fetches
 * its contact information and writes each field as a labelled, tab-separated line to the writer
 * given to execute. execute wraps display so that any failure becomes a stack trace on that writer
 * and the return code 1.
 */
package com.sun.jade.web.debug.administration;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Properties;

/**
 * Debug access to AdminServices
 *
 */
public class AdministrationDebug
    implements DebugCommand {

// CONSTRUCTORS

    public AdministrationDebug() {
    }

// DebugCommand IF

    /**
     * Returns short help string.
     */
    public String getHelp() {
        return "Print information provided by the Administration Service";
    }

    /**
     * DebugCommand processing.
     * Returns 0 on success, 1 on failure.
     */
    public int execute(Properties args, PrintWriter out) throws IOException {
        // Any failure while reaching the service or printing, including runtime errors, writes its
        // trace to the output and gives the return code 1.
        try {
            display(out);
        }
        catch (Throwable t) {
            t.printStackTrace(out);
            return 1;
        }

        return 0;
    }


// DISPLAY

    private void display(PrintWriter out)
        throws Exception
    {
        String host = "localhost";

        // getRegistry only builds a local stub and does not contact the registry, so an
        // unreachable host or port shows up as an exception at the lookup below.
        Registry registry = LocateRegistry.getRegistry(Configuration.getRMIRegistryHost(),
                                                       Configuration.getRMIRegistryPort());

        // The binding name is the API package name. A NotBoundException, RemoteException or failed
        // cast propagates to execute and gives the return code 1.
        AdministrationService service = (AdministrationService)registry.lookup("com.sun.netstorage.mgmt.esm.logic.administration.api");
        System.out.println("ADMINSTRATION SERVICE: " + service);

        // If this remote call returns null, the first println throws a NullPointerException, which
        // execute also turns into the return code 1.
        ContactInformation info = service.getContactInformation();

        // The fields are printed in a fixed order, as label, tab and value. A null field prints as
        // the text "null".
        out.println("CONTACT: \t" + info.getContact());
        out.println("CUSTOMER: \t" + info.getCustomer());
        out.println("SITE NAME: \t" + info.getSiteName());
        out.println("SITE ADDRESS: \t" + info.getSiteAddress());
        out.println("CITY: \t" + info.getCity());
        out.println("STATE: \t" + info.getState());
        out.println("ZIP: \t" + info.getZip());
        out.println("COUNTRY: \t" + info.getCountry());
        out.println("EMAIL: \t" + info.getEmail());
        out.println("ADMIN EMAIL: \t" + info.getAdminEmail());
    }

}
