/*
 * Supplies a single shared policy that grants nothing: each query returns a new, empty Permissions
 * for components without a policy.
 */
package com.sun.netstorage.mgmt.component.loader;

import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;

final class NullPolicy
{
	private static final class EmptyPolicy extends Policy
	{
	    public PermissionCollection getPermissions(CodeSource codesource) 
		{
		    return new Permissions();
		}
	    public void refresh() {}
	}

	static final Policy NULL_POLICY = new EmptyPolicy();
}
