/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. A command line user is signed in when the servlet
 * container has authenticated the request as that user or, for a request that the container did
 * not authenticate, when the password given matches the user's line (user=password) in the
 * console's users file (the setting console.users.file: user=password lines, or the servlet
 * container's users file, <user name= password= roles=>); a role is granted only when the
 * container, or the container's users file, puts the user in it.
 */
package com.sun.management.services.authentication;

import com.sun.management.services.common.ConsoleConfiguration;
import com.sun.management.services.common.ConsoleException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.Principal;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CliAuthenticator {

    public Subject cliLogin(HttpServletRequest request, UserDataObject data) throws ConsoleException {
        Principal user = request == null ? null : request.getUserPrincipal();
        String roles = user == null ? passwordMatches(data) : null;
        if (roles != null) {
            user = new UserPrincipal(data.getUser());
        }
        if (user == null || data == null || !user.getName().equals(data.getUser())) {
            throw new ConsoleException("authentication failed for " + (data == null ? null : data.getUser()));
        }
        Subject subject = new Subject();
        subject.getPrincipals().add(new UserPrincipal(user.getName()));
        if (data.getRole() != null) {
            if (!request.isUserInRole(data.getRole())
                && (roles == null || !("," + roles + ",").contains("," + data.getRole() + ","))) {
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

    /** The user's roles (of the container's users file) when the password matches, else null. */
    private static String passwordMatches(UserDataObject data) {
        String file = ConsoleConfiguration.getProperty("console.users.file");
        if (file == null || data == null || data.getUser() == null || data.getUserCredential() == null) {
            return null;
        }
        Properties users = new Properties();
        Properties roles = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            if (file.endsWith(".xml")) {
                NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("user");
                for (int i = 0; i < list.getLength(); i++) {
                    Element user = (Element) list.item(i);
                    users.setProperty(user.getAttribute("name"), user.getAttribute("password"));
                    roles.setProperty(user.getAttribute("name"), user.getAttribute("roles"));
                }
            } else {
                users.load(in);
            }
        } catch (Exception e) {
            return null;
        }
        return data.getUserCredential().getPassword().equals(users.getProperty(data.getUser()))
            ? roles.getProperty(data.getUser(), "") : null;
    }
}
