package com.sun.netstorage.fm.storade.device.storage.treefrog.diags;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.resource.diags.Diagnosable;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticTest;

import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.RemoteVolume;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.util.ArrayList;
import java.util.Properties;

public class Treefrog_Diagnosable implements Diagnosable
{
    /**
     * Revision marker string kept as a public constant.
     */
    public static final String _SOURCE_REVISION = "$Revision: 1.5 $";


    /**
     * Factory method for creating new instance of all supported diagnostic tests.
     *
     * @return  an array of all supported diagnostic tests
     */
    public DiagnosticTest[]     getTests ( )
    {

        return new DiagnosticTest[] {
            new Treefrog_ReadTest(),
            new Treefrog_WriteTest(),
            new Treefrog_LoopbackTest(),
            new Treefrog_DiagnosticTests(),
            new Treefrog_CommunicationCheck()
            };
    }

    /**
     * Factory method for creating new instance of all supported diagnostic tests.
     *
     * @return  an array of all supported diagnostic tests
     */
    public DiagnosticTest[]     getTests (Properties devProps) {

        ArrayList testList = new ArrayList();

        // Always add these tests...
        testList.add(new Treefrog_ReadTest());
        testList.add(new Treefrog_WriteTest());
        testList.add(new Treefrog_LoopbackTest());
        testList.add(new Treefrog_DiagnosticTests());

        // Now determine if we should include the communication
        // check test.
        SYMbolAPIClientV1 client = null;
        try {
            client = SYMbolConnection.getOpenConnection(devProps);
            if (client != null) {
                ObjectBundle bundle = client.getObjectGraph();
                RemoteVolume[] remoteVolumes = bundle.getHighLevelVolBundle().getRemoteVol();
                if ((remoteVolumes != null) && (remoteVolumes.length > 0)) {
                    // we have remote volume mappings, so add the
                    // communication check test
                    testList.add(new Treefrog_CommunicationCheck());
                }
            }
        } catch (Exception e) {
            // Potential problem for Diag UI here
            // if we have difficulty getting a connection.
            // The problem is that there is no way for the
            // UI to handle failures.
        } finally {
            SYMbolConnection.closeClient(client);
        }

        // Passing a four-slot array lets toArray reuse it for the four base tests; with five tests
        // a new array is returned.
        DiagnosticTest[] tests = new DiagnosticTest[4];
        try {
            tests = (DiagnosticTest[])testList.toArray(tests);
        } catch (java.lang.ArrayStoreException ase) {}

        return tests;
    }

}
