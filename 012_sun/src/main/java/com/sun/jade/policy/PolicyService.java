/*
 * Declares one lookup that returns a PolicyGroup for an id and query.
 */
package com.sun.jade.policy;

public interface PolicyService {

    public PolicyGroup getPolicyGroup(String id, String policyQuery);

}
