package com.sun.netstorage.mgmt.ui.cli.impl.client;

import com.sun.netstorage.mgmt.ui.cli.Constants;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandler;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * process the error and return code messages and set the return code value.
 */
public class OutputHandler implements ClientHandler {


    /** @see com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandler#execute(Vector, ClientHandlerChain, Hashtable) */
    public InputStream execute(Vector command, ClientHandlerChain chain, Hashtable context)
        throws IOException, CLIException, CLIExecutionException {

        // process the response

        InputStream in = chain.execute(command, context);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));

        // verify the error and return code messages and set the return code value

        PrintStream out = System.out;
        String line;
		while((line = br.readLine()) != null) {
            if (line.startsWith("<error>")) {
                out = System.err;
            } else if (line.startsWith("<verbose_error>")) {
                out = Constants.verbose ? System.err : null;
            } else if (line.startsWith("</error>")
                       || line.startsWith("</verbose_error>")
                       || line.startsWith("</returnCode>")) {
                out = System.out;
            } else if (line.startsWith("<returnCode>")) {
                // the return code value is on the following line
                String line1 = br.readLine();
                if (line1 != null)
                    CLIMainImpl.setExitCode( (new Integer(line1) ).intValue());
            }
            else if (out != null) {
                out.println(line);
            }
        }

        return in;
    }
}
