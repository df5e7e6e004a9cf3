/*
 * Command-line tool that connects to a CIM object manager and deletes every instance of the class
 * named by the second argument, printing each instance path before deleting it.
 */
package com.sun.jade.cim.exec;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class DeleteInstances
{
	public static void main(String args[]) throws CIMException
	{
        CIMNameSpace    cns;
		CIMClient		cc = null;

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

                	// Names are enumerated first and then deleted one by one; an exception on one
                	// instance stops the loop and leaves later instances in place.
                	Enumeration e = cc.enumerateInstanceNames(
				new CIMObjectPath(args[1]));
			while (e.hasMoreElements())
			{
				CIMObjectPath cop = (CIMObjectPath)e.nextElement();
				System.out.println(cop);
				cc.deleteInstance(cop);
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception: " + e);
		}
		// This runs after the catch, so a created client is closed whether or not deletion failed.
		if (cc != null)
		{
			cc.close();
		}
	}
}
