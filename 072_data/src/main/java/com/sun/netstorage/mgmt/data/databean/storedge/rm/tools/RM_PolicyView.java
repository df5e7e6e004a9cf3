/*
 * Command-line tool that connects through a Delphi instance, runs each option in the argument list
 * in order, and then disconnects in a finally block. displayPolicies and displayQueries share the
 * same lookup: build an RM_AggregateSetBasedRule, optionally set its name, set UsesQuery to false,
 * fetch the matching rules and keep only those whose enabled value is "Enabled". displayPolicies
 * prints each kept rule's whole policy string. displayQueries prints the generated SQL of the
 * query-based sub-policies under each kept rule. Both send text through display, which writes to
 * the console or to the tracer.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm.tools;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryEngine;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AggregateSetBasedRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class RM_PolicyView
{
    /**
     * Receives every message that display is asked not to print to the console.
     */
    static ESMTracer myTracer = new ESMTracer(
      "com.sun.netstorage.mgmt.data.databean.storedge.rm.tools.RM_PolicyView");

    public static void main (String[] args)
      throws Exception
    {
        RM_PolicyView viewer = new RM_PolicyView();
        Delphi delphi = new Delphi();

        try
        {
            System.out.println("Connecting to database...");
            delphi.connectToDatabase();
            System.out.println("Connected.");

            // Arguments are read left to right. Options that take a policy name consume the
            // following argument by advancing i inside the loop.
            for (int i = 0; i < args.length; i++)
            {
                if (args[i].equals("--showpolicy"))
                {
                    // Moves i onto the policy name, and the loop's own increment then steps past
                    // it. If the option is the last argument, args[i] throws
                    // ArrayIndexOutOfBoundsException, which the catch below reports.
                    ++i;
                    viewer.displayPolicies(args[i], delphi, true);
                }

                else if (args[i].equals("--showqueries"))
                {
                    ++i;
                    viewer.displayQueries(args[i], delphi, true);
                }

                else if (args[i].equals("--showallpolicies"))
                {
                    // Passing null skips the name filter, so every rule with UsesQuery false is
                    // considered.
                    viewer.displayPolicies(null, delphi, true);
                }

                else if (args[i].equals("--showallqueries"))
                {
                    viewer.displayQueries(null, delphi, true);
                }

                else
                {
                    // An unknown option stops the remaining arguments, although options before it
                    // have already run. The finally block still disconnects.
                    System.out.println("Invalid input.  Dude(ette), try one of these:");
                    System.out.println("--showpolicy <policy name>");
                    System.out.println("--showqueries <policy name>");
                    System.out.println("--showallpolicies");
                    System.out.println("--showallqueries");
                    return;
                }
            }
            System.out.println("Done.");
        }

        catch (Exception e)
        {
            // Failures from connecting, from argument handling and from the display methods all
            // end here. Only the message is printed, not the stack trace.
            System.out.println("Error Creating Policy Rule(s): "+e.getMessage());
        }

        finally
        {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * Name and UsesQuery false are set on the bean before getMultipleInstances is called, so they
     * shape which rules come back. When printToConsole is false, output goes to the tracer
     * instead.
     */
    public void displayPolicies (String policyName, Delphi delphi, boolean printToConsole)
       throws DelphiException
    {
        RM_AggregateSetBasedRule policy = new RM_AggregateSetBasedRule (delphi);

        if ( policyName != null)
        {
            policy.setPolicyRuleName(policyName);
        }

        policy.setUsesQuery(new Boolean(false));

        DataBean[] policies = policy.getMultipleInstances();

        // "Not found" is reported only for a named lookup. With a null name, an empty result
        // produces no output at all.
        if ( (policies.length == 0) && (policyName != null) )
        {
            display ("Can't find policy: \" "+policyName+" \".", printToConsole);

            return;
        }

        RM_AggregateSetBasedRule anypol = null;

        if (policies != null)
        {
            for (int i = 0; i < policies.length; i++)
            {
                anypol = (RM_AggregateSetBasedRule)policies[i];

                // The comparison is exact and case-sensitive, so a rule with any other enabled
                // value is skipped without a message.
                if (anypol.getEnabledValue().equals("Enabled"))
                {
                    // The try wraps each rule separately, so one rule that fails to render does
                    // not stop the ones after it. The error text shows "null" as the requested
                    // name when all policies are being shown.
                    try
                    {
                        String output = "";
                        output += "==========================================================\n";
                        output += ("Start display of (sub)policy \""+anypol.getPolicyRuleName()+"\" \n");
                        output += anypol.getWholePolicyString()+"\n";
                        output += ("End display of (sub)policy \""+anypol.getPolicyRuleName()+"\" \n");
                        output += "==========================================================\n";
                        display (output, printToConsole);
                    }

                    catch (Exception e)
                    {
                        String output = "";
                        output += "==========================================================\n";
                        output += ("Error fetching information about (sub)policy: \" "+anypol.getPolicyRuleName()+"\" for display policy: \" "+policyName+"\".");
                        output += ("\nError Messgage: "+e.getMessage());
                        output += "\n==========================================================\n";
                        display (output, printToConsole);
                    }
                }
            }
        }
    }


    /**
     * Uses the same top-level lookup as displayPolicies, then descends one level to each enabled
     * rule's sub-policies. Exceptions thrown outside the inner try, such as from getInstancesBy or
     * getInstance, propagate to the caller and end the whole walk.
     */
    public void displayQueries (String policyName, Delphi delphi, boolean printToConsole)
       throws DelphiException
    {
        RM_AggregateSetBasedRule policy = new RM_AggregateSetBasedRule (delphi);

        if ( policyName != null)
        {
            policy.setPolicyRuleName(policyName);
        }

        policy.setUsesQuery(new Boolean(false));


        DataBean[] policies = policy.getMultipleInstances();

        if ( (policies.length == 0) && (policyName != null) )
        {
            display ("Can't find policy \""+policyName+"\".", printToConsole);

            return;
        }

        RM_AggregateSetBasedRule anypol = null;

        for (int i = 0; i < policies.length; i++)
        {
            anypol = (RM_AggregateSetBasedRule)policies[i];

            if (anypol.getEnabledValue().equals("Enabled"))
            {
                // sub-policies of this policy, highest priority first
                DataBean[] components = anypol.getInstancesBy(
                                             "CIM_PolicySetComponent",
                                             "GroupComponent",
                                             new SortProperty[]
                                             {
                                               new SortProperty (
                                                 "CIM_PolicySetComponent.Priority",
                                                 'd')
                                             },
                                             true,
                                             "CIM_PolicyRule");

                // The components arrive sorted by CIM_PolicySetComponent.Priority with 'd', so
                // their SQL prints in that order. For example, priority 5 prints before priority
                // 2.
                for (int j = 0; j < components.length; j++)
                {

                    RM_AggregateSetBasedRule anyPolicy = (RM_AggregateSetBasedRule)components[j];

                    anyPolicy.getInstance();

                    if (anyPolicy.getUsesQuery())
                    {
                        try
                        {
                        // The criteria is located by the sub-policy's rule query name. A null
                        // result from getInstance means no stored criteria has that name, and the
                        // tool reports it and moves on.
                        RM_Criteria query = new RM_Criteria(delphi);
                        query.setName(anyPolicy.getRuleQueryName());

                        if (query.getInstance() == null)
                        {
                            display ("No query named \" "+query.getName()+"\".", printToConsole);
                        }
                        else
                        {
                            // The SQL text is framed by start and end markers labelled with the
                            // sub-policy name, so several queries can be told apart in one stream.
                            display    ("==========================================================\n"+
                                        "Start query display: \""+anyPolicy.getPolicyRuleName()+"\" \n"+
                                        QueryEngine.generateSQL(query, 3, null, false, 0,0)+"\n"+
                                        "End query display: \""+anyPolicy.getPolicyRuleName()+"\" \n"+
                                        "==========================================================\n",
                                        printToConsole);

                        }
                        }

                        catch (Exception e)
                        {
                            // Reports the failure for this sub-policy only and continues with the
                            // next component.
                            display ("==========================================================\n"+
                                     "Error displaying Query: "+anyPolicy.getPolicyRuleName()+
                                     "Error Message: "+e.getMessage(),
                                      printToConsole);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends each message whole to standard output when printToConsole is true, otherwise to
     * myTracer at info level.
     */
    void display (String message, boolean printToConsole)
    {
        if (printToConsole)
        {
            System.out.println(message);
        }
        else
        {
            myTracer.infoESM(this, message);
        }
    }
}
