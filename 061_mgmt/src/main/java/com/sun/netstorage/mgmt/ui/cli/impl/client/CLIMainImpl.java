package com.sun.netstorage.mgmt.ui.cli.impl.client;

import com.sun.netstorage.mgmt.ui.cli.Constants;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.CLIMain;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain;
import com.sun.netstorage.mgmt.ui.cli.util.Localizer;

import java.io.IOException;
import java.util.Vector;

public class CLIMainImpl implements CLIMain {

    /* default error code */
    private static int exitCode = 0;

    /*
     * Whether or not CLI tool will be running asynchronously.
     * When set, errors do not terminate the JVM.
     */
    public static boolean withDaemon = false;

    /**
     * Set CLI tool to be running asynchronously.
     */
    public void setBackgroundMode() {
        withDaemon = true;
    }

    /**
     * Set exit code state
     *
     * @param code exit code state
     */
    public static void setExitCode(int code) {
        exitCode = code;
    }

    /**
     * Execute a CLI command
     *
     * @param p_args CLI arguments
     * @throws IOException
     * @throws CLIException
     * @throws CLIExecutionException
     * @return exit code
     */
    public int execute(String[] p_args) throws IOException, CLIException, CLIExecutionException {
        try {
            // verify the parameters
            if (null == p_args) {
                throw new RuntimeException(Localizer.getString("no-command-provided"));
            }
            Vector vct = new Vector();
            for (int i = 0; i < p_args.length; i++) {
                vct.addElement(p_args[i]);
            }

            // the chain of handlers to run on the client side
            String chainClazz = "com.sun.netstorage.mgmt.ui.cli.impl.client.ClientChainPipe";

            ClientHandlerChain chc = null;

            // Instantiate the chain class by name and run it
            chc = (ClientHandlerChain)Class.forName(chainClazz).newInstance();
            chc.execute(vct, null);

        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable ex) {
            return handleException(ex);
        }
        return exitCode;
    }

    private int handleException(Throwable t) {
        String prefix = "\t";
        
        System.err.print(Localizer.getString("Error-executing-command") + " ");
        System.err.println(t.getMessage());
        if (t.getCause() != null) {
            System.err.println(prefix + "\tCause: "
                + t.getCause().getClass().getName() + " "
                + t.getCause().getMessage()
            );
        }
        if (Constants.verbose) {
            t.printStackTrace(System.err);
        }

        System.err.print(Localizer.getString("CLI_SEE_ESM_HELP") + "\n");

        if (!withDaemon) {
            System.exit(9);
        }
        return 9;
    }

    /**
     * Entry point of the CLI client.
     *
     * @param args arguments
     */
    public static void main(String[] args) {

        // Set resource of Localizer (resides only in the client side)
        Localizer.setResource(Localizer.CLIENT_RESOURCE);

        // start CLI
        CLIMainImpl cm = new CLIMainImpl();
        Throwable cause = null;
        try {
            exitCode = cm.execute(args);
        } catch (Throwable t) {
            exitCode = cm.handleException(t);
        }
        System.exit(exitCode);
    }
}
