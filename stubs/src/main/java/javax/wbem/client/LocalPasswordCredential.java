/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * LocalPasswordCredential: the credential of a process on the object manager's own machine.
 */
package javax.wbem.client;

public class LocalPasswordCredential extends PasswordCredential {

    public LocalPasswordCredential() {
    }

    public LocalPasswordCredential(String password) {
        super(password);
    }
}
