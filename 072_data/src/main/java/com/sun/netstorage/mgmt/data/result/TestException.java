/*
 * Creates each ExtendedBeanException subclass in turn with sample arguments and a null cause, then
 * prints its class name and localized message. A counter selects the case in a switch, and the
 * default case stops the loop. At the end the number of messages printed is reported. Any
 * exception raised along the way is caught, and only its message is printed.
 */
package com.sun.netstorage.mgmt.data.result;

/**
 * Test class printing the messages of the Bean exceptions.
 *
 */
public class TestException {
    public static void main(String[] args)  {
        // i picks the case for each pass and, after the loop, also gives the count of messages
        // printed.
        int i = 0;
        boolean end = false;
        try {
            // gce starts as null and is dereferenced only when end is false, which happens only
            // after a case has assigned it.
            ExtendedBeanException gce = null;

            while (!end) {
                // Cases run in order from 0 to 33, one exception per pass. Each case passes its
                // strings in the order its constructor lists them, and that order sets which
                // message placeholder each string fills.
                switch(i) {
                    case 0:
                        // Single-argument form: only the asset ID is added as a message argument.
                        gce = new ExtendedBeanException.AssetNotFound("MyId",
                            null);
                        break;
                    case 1:
                        // Two-argument form: the field name and the bad value are added, in that
                        // order.
                        gce = new ExtendedBeanException.InvalidInput(
                            "User name", "Ding Bat", null);
                        break;
                    case 2:
                        gce = new ExtendedBeanException.ObjectNotFound(
                            "Tree", "Pine", null);
                        break;
                    case 3:
                        gce = new ExtendedBeanException.PolicyActionFailed(
                            "Email", "Robin", null);
                        break;
                    case 4:
                        gce = new ExtendedBeanException.PolicyCreateFailed(
                            "MyCreatePolicy", null);
                        break;
                    case 5:
                        gce = new ExtendedBeanException.PolicyExecuteFailed(
                            "MyExecutepolicy", null);
                        break;
                    case 6:
                        gce = new ExtendedBeanException.PolicyFactoryLoadFailed(
                            "My Facotry load policy", null);
                        break;
                    case 7:
                        gce =  new ExtendedBeanException.PolicyQueryNotFound(
                            "MyUnfoundQuery", null);
                        break;
                    case 8:
                        gce = new ExtendedBeanException.PolicyQueryNullValue(
                            "My null query value", null);
                        break;
                    case 9:
                        gce = new ExtendedBeanException.PolicyRuleActions(
                            "My policyrule with actions", null);
                        break;
                    case 10:
                        gce = new ExtendedBeanException.PolicyUpdateFailed(
                            "My update policy", null);
                        break;
                    case 11:
                        gce = new ExtendedBeanException.StoredProcCallFailed(
                            "My stored proc", null);
                        break;
                    case 12:
                        // The alarm cases from here to 16 all pass the severity first and the
                        // asset ID second.
                        gce = new ExtendedBeanException.PolicyAlarmAckFailed(
                            "critical", "my ack asset", null);
                        break;
                    case 13:
                        gce = new ExtendedBeanException.PolicyAlarmCloseFailed(
                            "critical", "my close asset", null);
                        break;
                    case 14:
                        gce = new ExtendedBeanException.
                            PolicyAlarmUpdateFailed("critical",
                            "my update asset", null);
                        break;
                    case 15:
                        gce = new ExtendedBeanException.
                            PolicyAlarmDeleteFailed("critical",
                            "my delete asset", null);
                        break;
                    case 16:
                        gce = new ExtendedBeanException.
                            PolicyAlarmDeleteFailedNotClosed("critical",
                            "my delete not closed asset", null);
                        break;
                    case 17:
                        gce = new ExtendedBeanException.
                            BCAnalysisPolicyReadFailed("my bc esmop", "critical",
                            "file system capacity", null);
                        break;
                    case 18:
                        gce = new ExtendedBeanException.
                            PolicyAlarmCreateFailedBadAssetType("file system capacity",
                            "my asset", "file system", null);
                        break;
                    case 19:
                        gce = new ExtendedBeanException.
                            PolicyAlarmCreateFailed("file system capacity",
                            "my asset", null);
                        break;
                    case 20:
                        gce = new ExtendedBeanException.
                            BCDiscoveryPolicyReadFailed("my discovery esmop", null);
                        break;
                    case 21:
                        gce = new ExtendedBeanException.
                            BCScanPolicyReadFailed("my scan esmop", null);
                        break;
                    case 22:
                        gce = new ExtendedBeanException.
                            PolicyScriptInvalidFilename("my/filename", null);
                        break;
                    case 23:
                        gce = new ExtendedBeanException.
                            PolicyActionConfig("email","string trimmer", null);
                        break;
                    case 24:
                        gce = new ExtendedBeanException.
                            PolicyActionSetAttrFailed("HadDiscoveryAlarm",
                            "MyHost", null);
                        break;
                    case 25:
                        gce = new ExtendedBeanException.
                            BCCreateFailed("My Behavior Config", null);
                        break;
                    case 26:
                        gce = new ExtendedBeanException.
                            BCUpdateFailed("My Behavior Config", null);
                        break;
                    case 27:
                        gce = new ExtendedBeanException.
                            BCAssignAssetFailed("my asset", "my behavior config",
                            null);
                        break;
                    case 28:
                        gce = new ExtendedBeanException.
                            BCDeleteFailed("my behavior config", null);
                        break;
                    case 29:
                        gce = new ExtendedBeanException.
                            BCDeleteFailedDefault("my behavior config", null);
                        break;
                    case 30:
                        gce = new ExtendedBeanException.
                            AssetTypeMismatch("object type1", "asset type 1",
                            "object type 2", "asset type 2", null);
                        break;
                    case 31:
                        gce = new ExtendedBeanException.
                            BCUnAssignAssetFailed("my asset", "my behavior config",
                            null);
                        break;
                    case 32:
                        gce = new ExtendedBeanException.
                            BCFactoryLoadFailed("my behavior config", null);
                        break;
                    case 33:
                        gce = new ExtendedBeanException.
                            PolicyRetrievalFailed("myHost", null);
                        break;
                    // Reached when i is 34, the first value with no case, which ends the loop.
                    default:
                        end = true;
                        break;
               }
               // On the final pass gce still holds the case 33 exception, so this check keeps it
               // from being printed twice.
               if (!end) {
                   // For a nested class, getName returns the binary name with a '$', for example
                   // com.sun.netstorage.mgmt.data.result.ExtendedBeanException$AssetNotFound.
                   String msg = gce.getClass().getName() + ":  " +
                       gce.getLocalizedMessage();
                   System.out.println(msg);
               }
               // i is also incremented on the ending pass, so it finishes at 35.
               i++;
           }
           // i - 1 is 34, which matches the 34 cases 0 through 33 that were printed.
           System.out.println("Total number of messages:  " + (i-1));
       } catch (Exception e) {
           System.out.println("Caught REAL exception:");
           System.out.println(e.getMessage());
       }
   }
}
