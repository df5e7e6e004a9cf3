package com.sun.netstorage.array.mgmt.cfg.cli.server.parser;

import java.util.List;

/**
 * special case filter to ensure that the login method is called
 */
public class LoginFilter implements SpecialCaseFilter {
    /**
     * Simple method that checks to see if the user is attempting to login
     * and then adds a resource object so that this will all work
     * @param tokens the <code>List</code> of tokens that represent the existing command string
     */
    public void filter(List tokens) {
        // simple filter to return a special test resource
        // for the login command, so that everything works the way it is supposed to
        if (tokens != null && !tokens.isEmpty()) {
            // Appending "none" gives findResource a resource type to claim, because a login line
            // otherwise carries no resource.
            if ("login".equalsIgnoreCase((String) tokens.get(0))) {
                tokens.add("none");
            }
        }
    }
}
