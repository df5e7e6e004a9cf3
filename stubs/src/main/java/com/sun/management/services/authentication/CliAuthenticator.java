/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. It checks no password itself: a command line
 * user is signed in only when the servlet container has authenticated the request as that user;
 * a role is granted only when the container puts the user in it.
 */
package com.sun.management.services.authentication;

import com.sun.management.services.common.ConsoleException;

import java.security.Principal;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

public class CliAuthenticator {

    public Subject cliLogin(HttpServletRequest request, UserDataObject data) throws ConsoleException {
        Principal user = request == null ? null : request.getUserPrincipal();
        if (user == null || data == null || !user.getName().equals(data.getUser())) {
            throw new ConsoleException("authentication failed for " + (data == null ? null : data.getUser()));
        }
        Subject subject = new Subject();
        subject.getPrincipals().add(new UserPrincipal(user.getName()));
        if (data.getRole() != null) {
            if (!request.isUserInRole(data.getRole())) {
                throw new ConsoleException("role " + data.getRole() + " refused for " + user.getName());
            }
            subject.getPrincipals().add(new UserRolePrincipal(user.getName(), data.getRole()));
        }
        return subject;
    }

    public void cliLogout(Subject subject) throws ConsoleException {
        if (subject == null) {
            throw new ConsoleException("no subject to log out");
        }
        subject.getPrincipals().clear();
    }
}
