/*
 * Lists the storage fabrics known to the topology service and the zones in each, as two localized
 * tables. The fabric table shows display name and identity; the zone table shows zone name,
 * identity and the display name of the zone's fabric. execute first lets the superclass read the
 * verbose and noheading flags, then collects fabrics and zones into vectors and turns them into
 * string arrays for printing. The service and message classes are loaded once and cached in static
 * fields shared by all instances. Any exception is rethrown as a CLIExecutionException with code
 * 9.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.apps.topology.ZoneSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * handles list scope sub command
 */

public class ListScopesHandler extends SimpleHandler {

    /**
     * simple constructor
     */
    public ListScopesHandler() {
    }

    public int execute(SubcommandData theSubcommandData, PrintWriter out)
	throws CLIException, CLIExecutionException {
    	try {
        // Must run first: it sets the verbose and noheading flags that isVerbose and isNoHeading
        // return when printing below.
        super.execute(theSubcommandData, out);
        // loadClass is SimpleHandler's static helper; the Class is stored in topologyServiceClass,
        // so the lookup by name happens only on the first call.
        final TopologyService topologyService = (TopologyService) ServiceLocator.getService(
        	topologyServiceClass == null ? (topologyServiceClass = loadClass("com.sun.jade.apps.topology.TopologyService")) : topologyServiceClass);
        FabricSummary[] fabrics = topologyService.getFabrics();
        ZoneSummary[] theZones;
        //this map associates each zone identity with the display name
        //of the fabric it belongs to
        HashMap zonesMap = new HashMap();
        Vector tempFabrics = new Vector();
        Vector tempZones = new Vector();
        if(fabrics != null){
            for(int i = 0; i < fabrics.length; i++){
                String fabricName = fabrics[i].getDisplayName();
                
                // A fabric with this fixed display name is left out of the fabric table, but its
                // zones are still collected below and tagged with that name.
                if (!fabricName.equals("0000000000000000")) {
                	tempFabrics.add(fabrics[i]);                    	
                }
                	                
                theZones = topologyService.getZones(fabrics[i].getIdentity());
                if(theZones != null){
                    for( int j = 0; j < theZones.length; j++){
                        tempZones.add(theZones[j]);
                        // Keyed by zone identity value; if two fabrics report the same zone
                        // identity, the later fabric's name overwrites the earlier one and both
                        // zone rows show it.
                        zonesMap.put
                            (theZones[j].getIdentity().getValue(), fabricName);
                    }
                }
            }
        }
        // Each row is {display name, identity value}; three fabrics with one filtered out give a
        // 2x2 array.
        String[][] fabricList = new String[tempFabrics.size()][2];
        int counter = 0;
        FabricSummary temp;
        Iterator it = tempFabrics.iterator();
        while (it.hasNext()){
            temp = (FabricSummary) it.next();
            fabricList[counter][0] = temp.getDisplayName();
            fabricList[counter++][1] = temp.getIdentity().getValue();
        }
        String[][] zonesList = new String[tempZones.size()][3];
        counter = 0;
        ZoneSummary tempZone;
        it = tempZones.iterator();
        String tempId;
        while (it.hasNext()){
            tempZone = (ZoneSummary) it.next();
            tempId = tempZone.getIdentity().getValue();
            zonesList[counter][0] = tempZone.getName();
            zonesList[counter][1] = tempId;
            //get the fabric name via zone key
            zonesList[counter++][2] = (String)zonesMap.get(tempId);
        }
        // Checked only after both arrays are built: when no fabric survives, only the no-fabrics
        // message prints, even if zones were found, and the exit code is 0.
        if(fabricList.length == 0){
            return reportNoData(out, "cli.listscope.no.fabrics.found");
        }
        String title = "cli.listscope.fabric.title";
        String[] headerList = {"cli.listscope.fabric.fabricname",
                               "cli.listscope.fabric.fabricguid"};
        String title2 = "cli.listscope.zone.title";
        String[] headerList2 = {"cli.listscope.zone.zonename",
                                "cli.listscope.zone.zoneguid",
                                "cli.listscope.zone.fabric.belongto"};
        CliPrintHelper.print(title, headerList, fabricList, isVerbose(),
                isNoHeading(), out,
                handlerMessagesClass ==  null ?
        	    (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages"))
        	    : handlerMessagesClass, getLocale());
        CliPrintHelper.print(title2, headerList2, zonesList, isVerbose(),
                isNoHeading(), out,
                handlerMessagesClass ==  null ?
        	    (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages"))
                : handlerMessagesClass, getLocale());
        out.println(Localize.getString(
        	handlerMessagesClass ==  null ?
        	    (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages"))
                : handlerMessagesClass, "listscopes.messages"));
        return 0;
    	} catch ( Exception e ) {
    		// Any failure, including a null display name at the equals check, becomes a
    		// CLIExecutionException with exit code 9 and the original as its cause.
    		throw new CLIExecutionException(e.getMessage(), e, 9);
    	}
    }
    static Class topologyServiceClass;
    static Class handlerMessagesClass;
}
