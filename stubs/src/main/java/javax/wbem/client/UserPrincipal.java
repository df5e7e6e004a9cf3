/*
 * Replacement for the javax.wbem.client API: a small working stand-in, written from its callers.
 * UserPrincipal: the user name a client logs in with.
 */
package javax.wbem.client;

import java.io.Serializable;
import java.security.Principal;

public class UserPrincipal implements Principal, Serializable {

    private String userName;

    public UserPrincipal() {
    }

    public UserPrincipal(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return userName;
    }

    public boolean equals(Object o) {
        return o instanceof UserPrincipal && o.getClass() == getClass()
            && String.valueOf(userName).equals(String.valueOf(((UserPrincipal) o).userName));
    }

    public int hashCode() {
        return userName == null ? 0 : userName.hashCode();
    }

    public String toString() {
        return userName;
    }
}
