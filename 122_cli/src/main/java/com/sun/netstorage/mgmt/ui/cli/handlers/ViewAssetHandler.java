/*
 * Implements a CLI subcommand that looks up one asset, or one named component of it, through the
 * asset service and prints its details as tables. The execute method resolves the identity and
 * fetches the asset details once. It then builds string tables for alarm counts, asset properties,
 * physical and logical components and health properties, and prints them in that order with
 * CliPrintHelper. Physical and logical components are grouped by canonical name into ComponentData
 * entries that add up their alarm counts. Any support application assignment is printed last, and
 * the two static Class fields are filled lazily by classForName and shared by every instance.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.SupportAppDataHelper;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ViewAssetHandler extends SimpleHandler implements SubcommandHandler {
    /**
     * Returns 0 whenever output is produced; a failed lookup instead ends with a
     * CLIExecutionException carrying exit value 2, and nothing is printed in that case.
     */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
            throws CLIException, CLIExecutionException {        
        super.execute(theSubcommandData, out);
        // Holds the string form of the identity that was looked up, used later to find a support
        // application assignment.
        String idStr = null;
        //get the identity of the asset
        Identity theIdentity = getIdentity(theSubcommandData);

        //get print out query
        String query = getQuery(theSubcommandData);

        //comp is component
        String comp = theSubcommandData.getSingleValueOption("comp");              
        
        //narrow to the component if one was given, otherwise use the entire asset
        if(comp != null){
            // Builds a child identity from the asset identity and the component's display name, so
            // the details fetched below are those of the component, and the assignment lookup uses
            // its condensed string.
            theIdentity = new Identity(theIdentity, comp, IdentityType.DISPLAY_NAME);
            idStr = theIdentity.toCondensedString();
        } else {
            // Without a component, the identity string comes from the superclass, built from the
            // same subcommand data as the asset identity.
            idStr = super.getIdentityStr(theSubcommandData);
        }

        AssetService assetService = null;
        AssetDetails ad = null;
        

        try {
            // Looks up the asset service by its interface class; the Class object is resolved only
            // on the first call and then reused from the static field.
            assetService = (AssetService) ServiceLocator.getService(assetServiceClass == null ? (assetServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService")) : assetServiceClass);
            ad = assetService.getAssetDetails(theIdentity);
        } catch (IdentityException e) {
            // The identity, asset and all other failures are reported with the same "no device
            // found" message and exit value 2. For identity and asset failures, only the cause of
            // the caught exception is passed on, not the exception itself.
            throw new CLIExecutionException(Localize.getString(handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, "cli.no.device.found",
                new String[] { query }, getLocale()), e.getCause(),
                2);
        } catch (AssetException e) {
            throw new CLIExecutionException(Localize.getString(handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, "cli.no.device.found",
                new String[] { query }, getLocale()), e.getCause(),
                2);
        } catch (Exception e) {
            // Writes the unexpected failure to standard error before wrapping it, since the user
            // message only mentions the query.
            e.printStackTrace();
            throw new CLIExecutionException(Localize.getString(handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, "cli.no.device.found",
                new String[] { query }, getLocale()), e,
                2);
        }


        //data populate
        //Asset alarm table
        AlarmCountSummary alarm = ad.getAlarmCounts();
        // Stays null when the asset reports no alarm counts, which suppresses the alarm table.
        String[][] alarmData = null;
        String alarmTitle = "cli.title.alarm.details";
        String[]  alarmHeading = new String[] { 
                    "cli.head.alarm.down",
                    "cli.head.alarm.critical", 
                    "cli.head.alarm.major", 
                    "cli.head.alarm.minor" };
        if(null != alarm){
              alarmData = new String[1][4];
              // The single row holds the four counts in heading order, down, critical, major,
              // minor, each as a decimal string.
              alarmData[0] = new String[] {
                    Long.toString(alarm.getDown()), 
                    Long.toString(alarm.getCritical()),
                    Long.toString(alarm.getMajor()), 
                    Long.toString(alarm.getMinor()) };
        }
        
        //Asset details table
        String title = "cli.title.asset.details";
        String[] heading = new String[] { "cli.title.property", "cli.title.value" };        
        String[][] detailsData = null;
        // Collects one row of localized name and value per asset property; it stays empty when the
        // property map or its array is null.
        ArrayList al = new ArrayList();
        
        
        PropertyMap assetP = ad.getAssetProperties();
        if(assetP != null){
            Property[] ap = assetP.toArray();
            if(ap != null){
                for(int j = 0; j < ap.length; j ++){
                    String[] rowData = new String[] {ap[j].getLocalizedName(), ap[j].getLocalizedValue() };
                    al.add(rowData);
                }
            }
        }
        // Converting with a sized array gives an empty array, not null, when no rows were added,
        // so the later check falls into the "no asset details" branch.
        detailsData = (String[][]) al.toArray( new String[al.size()][] );
        

        //Physical table
        ElementSummary[] physicalComp = ad.getPhysicalComponents();
        ArrayList physicalAl = new ArrayList();
        if(null != physicalComp){
            // Maps each canonical name to a ComponentData that counts elements sharing that name
            // and sums their alarm counts.
            HashMap map = new HashMap();
            
            for(int j = 0; j < physicalComp.length; j ++){           
                
                ElementSummary fs = physicalComp[j];
            
                if(fs != null){  
                    
                    // Each non-null element must supply a principal property and alarm counts,
                    // since both are dereferenced without a check.
                    Property p = fs.getPrincipalProperty() ;
                    AlarmCountSummary alarmCt = fs.getAlarmCounts();
                    // The long counts are cast to int, so a count outside the int range would
                    // wrap.
                    int down = (int)alarmCt.getDown();
                    int critical = (int)alarmCt.getCritical();
                    int major = (int)alarmCt.getMajor();
                    int minor = (int)alarmCt.getMinor();

                    String s = p.getCanonicalName();
                    ComponentData c = (ComponentData)map.get(s);
                    if(c == null){
                        map.put(s, new ComponentData(1, p.getLocalizedName(), down, critical, major, minor));
                    } else {
                        // Replaces the entry with a new one whose count is one higher and whose
                        // alarm sums include this element; the localized name is taken from the
                        // latest element. For example, two elements named X with down counts 1 and
                        // 2 give count 2 and down 3.
                        map.put(s, new ComponentData(c.nbr + 1, p.getLocalizedName(), c.down + down, c.critical + critical, c.major + major,c.minor + minor));
                    }
                }
            }
            
            // Rows come out in HashMap order, so the order of table rows is not defined.
            Iterator i = map.keySet().iterator();
            while(i.hasNext()){
                String s = (String)i.next();
                ComponentData c = (ComponentData)map.get(s);
                // Columns are localized type name, canonical name, element count and the four
                // alarm sums joined by slashes, for example "3/0/1/2" for down, critical, major
                // and minor.
                String[] physicalRowData = new String[] { c.name, s, c.nbr + "", c.down + "/" + c.critical + "/" + c.major + "/" + c.minor};
                physicalAl.add(physicalRowData);
            }
        }
        
        String physicalData[][] = (String[][]) physicalAl.toArray( new String[physicalAl.size()][] );
        String physicalTitle = "cli.title.physical.report";
        String[] physicalHeading = new String[] { "cli.title.type", "cli.title.name", "cli.title.count", "cli.title.alarm"};
       

        //Logical table
        ElementSummary[] logicalComp = ad.getLogicalComponents();
        ArrayList logicalAl = new ArrayList();
        if(null != logicalComp){
            // Groups logical components exactly as the physical ones are grouped above, with the
            // same columns and rules.
            HashMap map = new HashMap();
            
            for(int j = 0; j < logicalComp.length; j ++){
                
                ElementSummary fs = logicalComp[j];
            
                if(fs != null){                    
                    Property p = fs.getPrincipalProperty();
                    AlarmCountSummary alarmCt = fs.getAlarmCounts();
                    int down = (int)alarmCt.getDown();
                    int critical = (int)alarmCt.getCritical();
                    int major = (int)alarmCt.getMajor();
                    int minor = (int)alarmCt.getMinor();
                    String s = p.getCanonicalName();
                    ComponentData c = (ComponentData)map.get(s);
                    if(c == null){
                        map.put(s, new ComponentData(1, p.getLocalizedName(), down, critical, major, minor));
                    } else {
                        // Adds this element to the existing totals for its canonical name and
                        // keeps the latest localized name.
                        map.put(s, new ComponentData(c.nbr + 1, p.getLocalizedName(), c.down + down, c.critical + critical, c.major + major, c.minor + minor));
                    }
                }
            }
                        
            Iterator i = map.keySet().iterator();
            while(i.hasNext()){
                String s = (String)i.next();
                ComponentData c = (ComponentData)map.get(s);                
                String[] logicalRowData = new String[] {c.name, s, c.nbr + "", c.down + "/" + c.critical + "/" + c.major + "/" + c.minor };
                logicalAl.add(logicalRowData);
            }
        }
        
        String logicalData[][] = (String[][]) logicalAl.toArray( new String[logicalAl.size()][] );
        String logicalTitle = "cli.title.logical.report";
        String[] logicalHeading = new String[] { "cli.title.type", "cli.title.name", "cli.title.count", "cli.title.alarm" };

        //Health Info table
        String[][] healthData = null;
        // Health properties become two-column rows of localized name and value, printed under the
        // same property/value heading as the asset details.
        ArrayList healthAl = new ArrayList();
        String healthTitle = "cli.title.health.info";
        
        PropertyMap healthP = ad.getHealthProperties();
        if(healthP != null){
            Property[] hp = healthP.toArray();
            if(hp != null){
                for(int j = 0; j < hp.length; j ++){
                    String[] healtheRowData = new String[] {hp[j].getLocalizedName(), hp[j].getLocalizedValue() };
                    healthAl.add(healtheRowData);
                }
            }
        }
        healthData = (String[][]) healthAl.toArray( new String[healthAl.size()][] );
        
        //help to find SupportAppData when needed
        SupportAppDataHelper sapDataHelper = new SupportAppDataHelper();
        // Looks up which support application, if any, is assigned to the identity string chosen
        // earlier.
        SAP sap = sapDataHelper.getAssignment(idStr);
              
        boolean printout = false;
        
        // Since alarmData, when present, always has one non-null row, this test passes exactly
        // when the asset returned alarm counts.
        if((null != alarmData) && ((alarmData.length != 1) ||
                                  ((null != alarmData[0]) && !"".equals(alarmData[0])))) {
            printout = true;
            CliPrintHelper.print(alarmTitle, alarmHeading, alarmData, isVerbose(), isNoHeading(), out, handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, getLocale());
        }
        // An asset with no properties prints a single "no asset details" message in place of the
        // details table, and the tables after it still print.
        if((null != detailsData) && (detailsData.length >= 1)) {
            printout = true;
            CliPrintHelper.print(title, heading, detailsData, isVerbose(), isNoHeading(), out, handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, getLocale());
        } else {
            printout = true;
            out.println(Localize.getString(handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, "cli.no.asset.details.found", getLocale()));
        }
        // The physical, logical and health tables are printed only when they have at least one
        // row; empty ones are left out without a message.
        if((null != physicalData) && (physicalData.length >= 1)) {
            printout = true;
            CliPrintHelper.print(physicalTitle, physicalHeading, physicalData, isVerbose(), isNoHeading(), out, handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, getLocale());
        }
        if((null != logicalData) && (logicalData.length >= 1)) {
            printout = true;
            CliPrintHelper.print(logicalTitle, logicalHeading, logicalData, isVerbose(), isNoHeading(), out, handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, getLocale());
        }
        if((null != healthData) && (healthData.length >= 1)) {
            printout = true;
            CliPrintHelper.print(healthTitle, heading, healthData, isVerbose(), isNoHeading(), out, handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, getLocale());
        }
        // Prints a title line and then a line naming the assigned support application.
        if(null != sap){
            printout = true;
            out.println(Localize.getString(handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, "title.sap", getLocale()));
            out.println(Localize.getString(handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, "info.sap", new String[]{sap.getAppName()}, getLocale()));
        }
        if (!printout) { //no data
            // When the details table is empty, the message above has already been written, so it
            // is not repeated here.
            out.println(Localize.getString(handlerMessagesClass == null ? (handlerMessagesClass = classForName("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, "cli.no.asset.details.found", getLocale()));
        }
        return 0;
    }
	
	/**
	 * This class holds component display data.
	 **/
	static class ComponentData
	{
	    /**
	     * Number of elements merged into this entry.
	     */
	    int nbr;
	    /**
	     * Localized name of the principal property, shown in the type column.
	     */
	    String name;
	    /**
	     * Running sums of each alarm severity over all merged elements.
	     */
	    int down;
	    int critical;
	    int major;
	    int minor;
	    
	    ComponentData(int nbr , String name, int down, int critical, int major, int minor){
	        this.nbr = nbr;
	        this.name = name;
	        this.down = down;
	        this.critical = critical;
	        this.major = major;
	        this.minor = minor;
	    }
	}
	
	// class variables
	 static Class assetServiceClass;

	 /**
	  * Cached Class for the message bundle, passed to Localize and CliPrintHelper to look up
	  * message keys.
	  */
	 static Class handlerMessagesClass;

	// methods
	 static Class classForName(String className)
	{
		// Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy lookups
		// inline in execute need no catch of their own.
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
