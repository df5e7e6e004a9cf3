/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * LocalUserPrincipal: the user of a process on the object manager's own machine.
 */
package javax.wbem.client;

public class LocalUserPrincipal extends UserPrincipal {

    public LocalUserPrincipal() {
        super(System.getProperty("user.name"));
    }

    public LocalUserPrincipal(String userName) {
        super(userName);
    }
}
