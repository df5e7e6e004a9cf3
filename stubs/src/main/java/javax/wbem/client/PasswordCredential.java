/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * PasswordCredential: the password a client logs in with.
 */
package javax.wbem.client;

import java.io.Serializable;

public class PasswordCredential implements Serializable {

    private char[] password;

    public PasswordCredential() {
    }

    public PasswordCredential(String password) {
        this.password = password == null ? null : password.toCharArray();
    }

    public PasswordCredential(char[] password) {
        this.password = password;
    }

    public String getUserPassword() {
        return password == null ? null : new String(password);
    }

    public void setUserPassword(String password) {
        this.password = password == null ? null : password.toCharArray();
    }

    public char[] getPassword() {
        return password;
    }
}
