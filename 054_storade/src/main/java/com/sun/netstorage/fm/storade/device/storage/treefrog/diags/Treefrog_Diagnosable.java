/*
 * Supplies this device's set of diagnostic tests. The no-argument form returns all five tests
 * unconditionally. The form that takes device properties always returns the first four and adds
 * the communication check only when a connection opens and the array reports at least one remote
 * volume. A failed connection or any exception during the lookup just leaves the check out.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.diags;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.resource.diags.Diagnosable;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticTest;

import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.RemoteVolume;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Supplies the diagnostic tests for the device; the communication check
 * is only offered for a device when it has remote volumes.
 */
public class Treefrog_Diagnosable implements Diagnosable {
    public static final String _SOURCE_REVISION =
        "$Revision: 1.6 $";
    
    public DiagnosticTest[] getTests() {
        return new DiagnosticTest[] {
            new Treefrog_ReadTest(),
            new Treefrog_WriteTest(),
            new Treefrog_LoopbackTest(),
            new Treefrog_DiagnosticTests(),
            new Treefrog_CommunicationCheck()
        };
    }

    public DiagnosticTest[] getTests(Properties devProps) {
        ArrayList testList = new ArrayList();
        testList.add(new Treefrog_ReadTest());
        testList.add(new Treefrog_WriteTest());
        testList.add(new Treefrog_LoopbackTest());
        testList.add(new Treefrog_DiagnosticTests());
        
        SYMbolAPIClientV1 client = null;
        try {
            client = SYMbolConnection.getOpenConnection(devProps);
            if (client != null) {
                ObjectBundle bundle = client.getObjectGraph();
                RemoteVolume[] remoteVolumes = bundle.getHighLevelVolBundle().getRemoteVol();

                if (remoteVolumes != null &&
                    remoteVolumes.length > 0) {
                    // Passing devProps lets the check list the existing remote volume labels as
                    // choices for its parameter.
                    testList.add(new Treefrog_CommunicationCheck(devProps));
                }
            }
        } catch (Exception e) {
        } finally {
            SYMbolConnection.closeClient(client);
        }
        // The length-four array is filled in place when the check was not added. With five
        // entries, toArray allocates a new array of the right size.
        DiagnosticTest[] tests = new DiagnosticTest[4];
        try {
            tests = (DiagnosticTest[])testList.toArray(tests);
        } catch (java.lang.ArrayStoreException ase) { }
        return tests;
    }
}
