/*
 * Sets INCLUDE_REF to 'T' in dd_boundaries for six fixed association/reference-name pairs, running
 * one prepared UPDATE per pair over the Delphi connection. Entry i of the two parallel arrays
 * together forms pair i. All six updates are committed together; any failure rolls the transaction
 * back and rethrows, and the statement is closed either way.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;

import java.sql.PreparedStatement;

/**
 * Finishes initializing/setting up the Boundary Hunter UI meta-data
 */
public class BoundaryHunterPostConfig
{
    /**
     * Updates dd_boundaries table
     * @param delphi Delphi to use
     * @param verbose Display verbose debugging info
     * @throws Exception Something bad happened
     */
    public static void doWork(Delphi delphi, boolean verbose) throws Exception
    {
        // Both arrays must stay the same length, because the loop bounds by assoc_names only and
        // indexes both.
        String[] assoc_names = new String[6];
        String[] assoc_ref_names = new String[6];

        assoc_names[0] = "StorEdge_RM_ElementHasAlarm";
        assoc_ref_names[0] = "Element";

        assoc_names[1] = "StorEdge_RM_ConfigurerInBehaviorConfig";
        assoc_ref_names[1] = "Configuration";

        assoc_names[2] = "StorEdge_RM_PolicyInBehaviorConfig";
        assoc_ref_names[2] = "Configuration";

        assoc_names[3] = "CIM_PolicySetComponent";
        assoc_ref_names[3] = "GroupComponent";

        assoc_names[4] = "CIM_PolicyConditionInPolicyRule";
        assoc_ref_names[4] = "GroupComponent";

        assoc_names[5] = "CIM_PolicyActionInPolicyRule";
        assoc_ref_names[5] = "GroupComponent";

        String pSQL = "UPDATE dd_boundaries SET INCLUDE_REF = 'T' " +
                      "WHERE association_name = ? AND association_ref_name = ?";

        if (verbose)
        {
            System.out.println("BoundaryHunterPostConfig executing SQL:" + pSQL);
        }

        PreparedStatement pstmt = null;

        pstmt = delphi.getConnection().prepareStatement(pSQL);
        try{
            for (int i = 0; i < assoc_names.length; i++)
            {
                if (verbose)
                {
                    System.out.println("1 = " + assoc_names[i]);
                    System.out.println("2 = " + assoc_ref_names[i]);
                }
                pstmt.setString(1, assoc_names[i]);
                pstmt.setString(2, assoc_ref_names[i]);
                // The affected-row count is ignored, so a pair with no matching row silently
                // changes nothing.
                pstmt.executeUpdate();
            }
            delphi.commitTransaction();
        }
        catch(Exception e){
            delphi.rollbackTransaction();
            throw e;
        }
        finally{
            try{
                // Close errors are swallowed so they cannot replace an exception already being
                // thrown.
                pstmt.close();
            }
            catch(Exception e2){
            }
        }

    }
}
