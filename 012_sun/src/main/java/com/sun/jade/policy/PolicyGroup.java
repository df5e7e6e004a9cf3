package com.sun.jade.policy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The policies of one device class or domain, gathered by role. Once activated the policies are
 * evaluated in order of priority, highest first, and the group offers the filters of its rules.
 */
public class PolicyGroup {

    private String name;
    private List policies = new ArrayList();
    private Vector groupFilters = new Vector();

    public PolicyGroup(String name) {
        this.name = name;
    }

    /**
     * A policy that is already in the group is not added again, so its action runs once.
     */
    public synchronized void addPolicy(Policy policy) {
        if (!policies.contains(policy)) {
            policies.add(policy);
        }
    }

    public Collection getPolicies() {
        return policies;
    }

    /**
     * Orders the policies by priority and gathers the filters of the rules that have one.
     */
    public synchronized void activate() {
        Collections.sort(policies, new Comparator() {
            public int compare(Object a, Object b) {
                return ((Policy) b).getPriority() - ((Policy) a).getPriority();
            }
        });
        groupFilters = new Vector();
        for (Iterator i = policies.iterator(); i.hasNext();) {
            Object policy = i.next();
            if (policy instanceof PolicyRule && ((PolicyRule) policy).getFilter() != null) {
                groupFilters.add(((PolicyRule) policy).getFilter());
            }
        }
    }

    /**
     * The filters of the group's rules, as of the last activate.
     */
    public Vector getGroupFilters() {
        return groupFilters;
    }

    /**
     * Evaluates every policy against the objects; true if any policy's condition held.
     */
    public synchronized boolean evaluate(Collection objects) {
        boolean result = false;
        for (Iterator i = policies.iterator(); i.hasNext();) {
            if (((Policy) i.next()).evaluate(objects)) {
                result = true;
            }
        }
        return result;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("PolicyGroup[" + name + ":");
        for (Iterator i = policies.iterator(); i.hasNext();) {
            sb.append(" ").append(((Policy) i.next()).getCommonName());
        }
        return sb.append("]").toString();
    }
}
