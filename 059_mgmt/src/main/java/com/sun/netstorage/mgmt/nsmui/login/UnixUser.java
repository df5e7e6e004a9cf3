package com.sun.netstorage.mgmt.nsmui.login;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Asks the system's user verifier program (getuserdata, in the PAM_VERIFIER_DIR of the
 * configuration) whether an account exists: the user name is written to the program's standard
 * input, and an exit status of 0 means that the account is known.
 */
public class UnixUser {

    public boolean userExists(String verifierCommand, byte[] username)
        throws IOException, InterruptedException {
        Process process = Runtime.getRuntime().exec(new String[] {verifierCommand});
        OutputStream in = process.getOutputStream();
        try {
            in.write(username);
            in.write('\n');
        } finally {
            in.close();
        }
        process.getInputStream().close();
        return process.waitFor() == 0;
    }
}
