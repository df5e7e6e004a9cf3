package com.sun.netstorage.mgmt.nsmui.login;

import java.io.IOException;
import java.io.InputStream;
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
            try {
                in.write(username);
                in.write('\n');
            } finally {
                in.close();
            }
        } catch (IOException e) {
            process.getErrorStream().close();
            process.destroy();
            throw e;
        }
        process.getInputStream().close();
        InputStream err = process.getErrorStream();
        try {
            byte[] buf = new byte[512];
            while (err.read(buf) != -1) {
                // discard diagnostic output
            }
        } finally {
            err.close();
        }
        return process.waitFor() == 0;
    }
}
