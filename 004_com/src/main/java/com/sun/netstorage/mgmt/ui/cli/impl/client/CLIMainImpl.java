package com.sun.netstorage.mgmt.ui.cli.impl.client;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.CLIMain;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Implements logic of the client side of the CLI Framework
 */
public class CLIMainImpl implements CLIMain {

    /**
     * Setting this variable to true allow macimum details to be printed
     * by the command line.
     */
    public static boolean verbose = true;
    private DataOutputStream dout = null;

    /**
     * Encoding used to encode the output received from the server
     */
    private byte[] token;

    public CLIMainImpl() {
    }

    public CLIMainImpl(DataOutputStream dout, byte[] token) {
        this.dout = dout;
        this.token = token;
    }

    /**
     * Does nothing in this implementation.
     */
    public void setBackgroundMode() {
    }

    /**
     * Implementation of the execute method in the {@link CLIMain} interface.
     * Method creates new vector of parameters and copies all parameters from
     * argument to it. Than it creates ClientHandlers chain and calls execute on it.
     *
     * @param vals Command line arguments
     *
     * @return int this method always returns 0
     *
     * @throws IOException Reading of parameters or displaying of the output was failed.
     * @throws CLIException Error during interpreting of the command has been occurred.
     * @throws CLIExecutionException Error during executing of the command has been occurred
     */
    public int execute(String[] vals) throws IOException, CLIException, CLIExecutionException {
        Vector params;
        int retVal = 0;

        try
            {
            if (null == vals)
                {
                throw new RuntimeException("Command not exist");
                }

            params = new Vector();

            for (int i = 0; i < vals.length; i++)
                {
                params.addElement(vals[ i ]);
                }

            ClientHandlerChain clientChain = new ClientChain();

            clientChain.addHandler(new ConfigurationHandler());
            clientChain.addHandler(new CredentialsHandler());
            clientChain.addHandler(new ParametersLoadingHandler());
            clientChain.addHandler(new OutputHandler(dout, token));
            clientChain.addHandler(new HttpPostHandler());

            clientChain.execute(params, null);
            }
        catch (Throwable ex)
            {
            throw new RuntimeException(ex);
            }

        return retVal;
    }


    public static void main(String[] vals) {
        int result = 0;
        CLIMainImpl cliMainImpl = new CLIMainImpl();
        Object retVal = null;

        try {
            result = cliMainImpl.execute(vals);
        } catch (Throwable ex) {
            System.err.println(ex.getClass().getName() + " " + ex.getMessage());

            if (ex.getCause() != null)
                {
                System.err.println("\tCause: " + ex.getCause().getClass().getName() +
                    " " + ex.getCause().getMessage());
                }

            if (verbose)
                {
                ex.printStackTrace(System.err);
                }

            System.exit(1);
        }

        System.exit(result);
    }
}
