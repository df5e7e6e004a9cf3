/*
 * Command-line tool that connects to a CIM object manager with the given namespace, user and
 * password, then deletes the class named by the second argument.
 */
package com.sun.jade.cim.exec;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class DeleteClass
{
	public static void main(String args[]) throws CIMException
	{
        CIMNameSpace    cns;
		CIMClient		cc = null;

		// Any argument count other than four prints usage and exits with status 1.
		if (args.length != 4)
		{
			System.out.println("Usage: DeleteClass host className username password");
			System.exit(1);
		}

		try
		{
			cns = new CIMNameSpace(args[0]);
			UserPrincipal u = new UserPrincipal(args[2]);
			PasswordCredential p = new PasswordCredential(args[3]);
			cc = new CIMClient(cns, u, p);

                	cc.deleteClass(new CIMObjectPath(args[1]));
		}
		catch(Exception e)
		{
			// Connection and deletion failures are printed, not rethrown; a client that was
			// created is still closed below.
			System.out.println("Exception: " + e);
		}
		if (cc != null)
		{
			cc.close();
		}
	}
}
