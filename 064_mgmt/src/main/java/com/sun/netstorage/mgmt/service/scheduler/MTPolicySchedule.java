package com.sun.netstorage.mgmt.service.scheduler;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AggregateSetBasedRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
* Updates the MT Policy Repeat Interval
* Run all MT Policies
*/

public class MTPolicySchedule {

	public static void main(String[] args)
    {
	    try
		{
			// Exactly one of the two forms is accepted; any other argument count prints usage.
			if ((args.length == 1) && (args[0].equals("-e"))) {
				//
				// Runs all of the ESM policies.
				//
				RunAllPolicies();
			} else if ((args.length == 2) && (args[0].equals("-i"))) {
				//
				// Adjusts the DailyRepeatIntervalInMins for the MTPolicy Schedule.
				//
				adjustMTPolicySchedule_RepeatInterval(Integer.parseInt(args[1]));
			} else {
				System.out.println("Usage: MTPolicySchedule\n"
								 + "   [-e]xecute All MT Policies.\n"
								 + "   [-i <interval>], where <interval> is the new DailyRepeatIntervalInMins for the 'Run_All_MT_Policies' schedule.\n"
								 + "   Ex: '-i 10', sets the MTPolicySchedule to run every 10 minutes\n"
								 + "NOTE: Program accepts either '-e' OR '-i <n>', but not both.");
			}
		}
		catch (DelphiException e)
		{
			System.out.println(e.toString());
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
		}

	}

    //
	// Run All Policies
	//
	private static void RunAllPolicies()
	    throws Exception
	{
	    System.out.println("Starting to run all MT Policies...");

        // Connect to the ESMDataBase so we can read all AggregateSetBased
        // Rules (policies).
        Delphi db = new Delphi();
        try {
            db.connectToDatabase();

            // Retrieve the AggregateSetBasedRules...
            RM_AggregateSetBasedRule aggsetrule = new RM_AggregateSetBasedRule(db);
            // Only rules whose UsesQuery is false are fetched.
            aggsetrule.setUsesQuery(new Boolean(false));  // template: rules that don't use a query
            DataBean[] beans = aggsetrule.getMultipleInstances();

            /** Execute all Enabled Policy **/
            RM_AggregateSetBasedRule sbrule = null;
            if (beans != null) {
                for (int i = 0; i < beans.length; i++) {
                    sbrule = (RM_AggregateSetBasedRule)beans[i];
                    // A rule with no enabled value is skipped; getEnabledValue would throw on it.
                    if ((sbrule.getEnabled() != null) && "Enabled".equals(sbrule.getEnabledValue())) {
                        try {
                            // Each rule is caught on its own so one failing policy does not stop
                            // the rest.
                            sbrule.execute();
                        } catch (Exception e) {
                            System.out.println("Error Executing Policy. "
                                + e.getMessage());
                        }
                    }
                }
            }
            db.disconnectFromDatabase();
		} catch (Exception ex){
            System.out.println("Error Executing Policy. "
                + ex.getMessage());

        } finally {
            try {
                // Disconnect runs again here even after the disconnect above; its failure is
                // ignored.
                db.disconnectFromDatabase();
            } catch (DelphiException e) {
                // We tried to disconnect, oh well!
            }
        }

        System.out.println("Completed running all MT Policies.");

	}

    //
	// Adjust the MTPolicySchedule Repeat Interval
	//
	private static void adjustMTPolicySchedule_RepeatInterval(int interval)
	    throws Exception
	{
	    System.out.println("Attempting to adjust repeat interval for Schedule: 'Run_All_MT_Policies'...");

        // Intervals below 2 minutes are rejected before any database work.
        if (interval < 2) {
            // bail out here
            throw new Exception("Interval must be greater than or equal to 2.");
        }

        Delphi db = new Delphi();
        db.connectToDatabase();
        db.beginTransaction();

        // now try to retrieve the MTPolicySchedule
        RM_Schedule schedule = new RM_Schedule(db);
        schedule.setName("Run_All_MT_Policies");

        // A missing schedule disconnects without commit and throws, so no reinitialize is
        // attempted.
        try {
            if (schedule.instanceExists()) {
                // change the repeat interval
                schedule.getInstance();
                schedule.setDailyRepeatIntervalInMins(new Integer(interval));
                schedule.updateInstance();
            } else {
                // bail out if we can't find the schedule
                db.disconnectFromDatabase();
                throw new DelphiException("Could Not Find Schedule in Database:\n"
                    + schedule.toString(), "esm.delphi.error.delphiexception");
            }

            db.commitTransaction();
        } catch (Exception e) {
            try {
                // Roll back (which also disconnects); its failure is ignored.
                db.rollbackTransaction();
            } catch (DelphiException de) {
                // We tried to roll back, oh well!
            }
            throw e;
        }
        db.disconnectFromDatabase();

        System.out.println("Succesfully adjusted 'Run_All_MT_Policies' schedule interval to "
            + interval + "\n");

        // restart the MT SchedulerService
	    reinitialize_MTSchedulerService();
	}

	private static void reinitialize_MTSchedulerService() {

	    String schedulerServiceName = null;

	    System.out.println("Attempting to reinitialize MT Scheduler Serivce...");
		try{

			// The TARGET system property picks the registry host; the port is always 1099.
			String target =	System.getProperty("TARGET", "localhost");

            /*
             * Format: [//][host [:port]/]servicename
             *
             *	Name of the server that will be invoked
             */
			schedulerServiceName = new String("rmi://" + target +":1099/SchedulerService");
            System.out.println("Looking up Service Name: " + schedulerServiceName);

            // lookup the remote server object in the registry as we have
            // an enclosing 'SchedulerServiceInterface'
			SchedulerServiceInterface sserObj =
                (SchedulerServiceInterface) Naming.lookup(schedulerServiceName);

            // Have the Client call the method to perform some action
            System.out.println("Lookup of service name succeeded");
            System.out.println("Attempting to reinitialize scheduler...");
            if (sserObj.scheduleConfigChange().equals(ESMResult.SUCCESS)) {
                System.out.println("Successfully reinitialized scheduler.");
            } else {
                System.out.println("Failed to reinitialize scheduler.");
            }

	    } catch (NotBoundException e) {
		System.out.println("");
		System.out.println("Error service name was not found: " + schedulerServiceName);
		System.out.println("Make sure the hostname, service name and port number are correct");
		e.printStackTrace();
		// Exit since there is no reason to go on
		System.exit(0);
	    } catch (RemoteException e) {
		System.out.println("Caught remote exception in client:");
		System.out.println("Exception: " + e);
		e.printStackTrace();
	    } catch (Exception e) {
		System.out.println("Caught generic exception in client: ");
		System.out.println("Exception: " + e);
		e.printStackTrace();
	    }
	}

}
