/*
 * Diagnosable helper for a StorADE-managed device whose test list is fetched from the device's
 * agent each time tests are listed. getDiagnosticTests refreshes the list through a StoradeClient
 * built from the agent address, then lets the parent class return it.
 */
package com.sun.jade.apps.diags.lib;

import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.logic.mf.AbstractStoradeMF;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.fm.storade.client.StoradeClient;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;

public class StoradeDiagnosableHelper extends DeviceDiagnosableHelper {
    private AbstractStoradeMF	mf;

    public static final String sccs_id = "@(#)StoradeDiagnosableHelper.java 1.2     04/02/12 SMI";

    public StoradeDiagnosableHelper( AbstractStoradeMF mf )
    {
	super(mf);
	this.mf = mf;
    }

    /**
     * Synchronized so that one caller's purge and re-add cannot interleave with another caller's
     * listing on the same helper.
     */
    public synchronized DiagnosticTestInfo[] getDiagnosticTests(Locale l) 
	throws RemoteException, DiagnosticException
    {
	refreshTests();
	return super.getDiagnosticTests(l);
    }

    private void refreshTests()
    {
	DiagnosticTestInfo[] dtis = null;
	String agent = mf.getAgent();
	String className = mf.getAgentClassName();

	String dk = mf.getDeviceKey();
	Properties props = mf.getProperties();
	String ip = props.getProperty("ip");

	StoradeClient sc = new StoradeClient(agent);
	TestTemplate[] tests = sc.getDiagnostics(dk, className, ip);

	// A missing or empty answer keeps the tests already registered instead of clearing them.
	if( tests == null || tests.length <= 0 )
	{
	    Report.debug.log("No diags found for "+dk);
	    return;
	}

	// Otherwise the old set is replaced as a whole, so tests the agent no longer offers disappear.
	purgeTests();

	for( int i=0; i<tests.length; i++ )
	{
	    addDiagnosticTest(tests[i]);
	}

	Report.debug.log("Got "+tests.length+" diags for "+dk);
    }
}
