package com.sun.jade.policy;

import com.sun.jade.event.NSMEvent;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A named policy with the roles it serves and a priority (a larger value is a higher priority).
 * A policy group gathers the policies of a role and evaluates them.
 */
public abstract class Policy {

    private String commonName;
    private Set policyRoles = new HashSet();
    private int priority;

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public Set getPolicyRoles() {
        return policyRoles;
    }

    public void setPolicyRoles(Set policyRoles) {
        this.policyRoles = policyRoles;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns true when the policy's condition held for the event.
     */
    public abstract boolean evaluate(NSMEvent event);

    /**
     * Returns true when the policy's condition held for the objects, e.g. a new and an old bean.
     */
    public abstract boolean evaluate(Collection objects);
}
