/*
 * Decides whether each unit of a T3 cluster, and the cluster as a whole, is "OK" or "Error" by
 * turning FRU property tokens into availability weights and combining them with a k-out-of-n
 * redundancy formula. deriveUnitStatus takes a unit's fruStatus and fruState tokens and groups
 * them by element-ID prefix into disk, loop card, midplane, controller and power unit vectors,
 * keeping only tokens whose weight is above 0.9. In each group, the surviving tokens give n and
 * the required count for the type gives k, and the group availabilities are multiplied into one
 * unit weight. deriveClusterStatus then treats units whose unitStatus token is OK as components
 * with k = 1. The static methods share only constants, and main drives them from simulated or live
 * data.
 */
package com.sun.jade.device.array.t3.service;

import com.sun.jade.device.array.t3.io.T3System;
import com.sun.jade.device.array.t3.io.T3Token;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.util.log.Report;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 *  This class Access the T3 Faults Injector , Derives the States of  Cluster
 *      based on the Cluster Availability Algorithm
 */
public class T3ClusterStatusCalculator   {
    
    /**
     * Weight given to each token: 0.999 when the FRU or unit counts as up and 0.0 when it is down.
     * These are the per-component availabilities fed into the binomial formula.
     */
    private final static double FULLY_AVAILABLE_WEIGHT = 0.999;
    private final static double OFFLINE_WEIGHT = 0.0;
    /**
     * Minimum count k for each component type, looked up by getNumReqComponent; a group with fewer
     * available members than its k gets availability 0.0, which drives the whole unit weight to
     * zero.
     */
    private final static int NUMBEROF_REQUIREDLOOPCARD = 1;
    private final static int NUMBEROF_REQUIREDPOWERUNIT   = 1;
    private final static int NUMBEROF_REQUIREDDISKDRIVE = 8;
    private final static int NUMBEROF_REQUIREDMIDPLANE = 1;
    private final static int NUMBEROF_REQUIREDCONTROLLER = 1;
    private final static int NUMBEROF_REQUIREDUNITARYCOMPUTERSYSTEM = 1;
    private final static String FULLY_REDUNDANT = "2";
    /**
     * Tag for the debug lines that trace each formula term, each group sum and the overall unit
     * weight.
     */
    private static final String LOG_TAG = "T3_Availability_Algorithm";
    public static final String sccs_id = "@(#)T3ClusterStatusCalculator.java\t1.2 10/08/02 SMI";
    
    /** deriveClusterStatus
     *
     * Param   - unitStatusCollection is a vector of T3Token that has the Unit
     *             status of all the Units on the Cluster
     * pre-conditions -
     * post-conditions - It calculates the overall Cluster Availabilty
     *       
     * returns the Overall Cluster Availabilty Status
     *
     */
    
    public static String deriveClusterStatus(Vector unitStatusCollection) {
        
        String clusterStatus = "OK"; 
        // Only units whose status is OK are counted (k = 1 per unit, n = the number of OK units). The
        // elements must be unitStatus tokens, and their values are the "OK"/"Error" strings from
        // deriveUnitStatus.
        Vector availableUnits = (Vector)filterTokens(unitStatusCollection,"");
        // k comes from the "unit" type, which is 1, and n is the number of OK units. Example: two
        // OK units give 2·0.999·0.001 + 0.999² = 0.999999 and one gives 0.999. With none, the loop
        // is empty and the sum stays 0.0, so the cluster is OK whenever at least one unit is OK.
        double state = redundantComponentAvailability(availableUnits,
                    getNumReqComponent("unit"),availableUnits.size() );
        
        if (state < 0.9 )
            clusterStatus = "Error";            
        
        return clusterStatus;
        
    }
    
    /** deriveUnitStatus
     *
     * Param   - unitFRUPrbList is the token list of the FRU properties of the unit
     *         - unitNumber - Unit Number whose status is derived
     * pre-conditions -
     * post-conditions - It calculates the overall Unit Availabilty
     *
     * returns the Overall Unit Availabilty Status
     *
     */
    
    public static String deriveUnitStatus(T3TokenList unitFRUPrbList,
        int unitNumber) {
        
        String clusterStatus = "OK";
        // The unit weight is a product of ten factors, one for each of five component types under
        // each of two property keys, and each factor lies between 0 and 1. One group with fewer
        // available members than it requires makes the product 0 and the unit Error.
        if (calculateSystemAvailability(unitFRUPrbList, unitNumber) < 0.9)
            clusterStatus = "Error";         
        
        return clusterStatus;
    }
    
    /** calculateSystemAvailability
     *
     * Param   - unitFRUprbList Collection of the FRU properties
     *           - unitNumber - Unit Number for which Overall availability should be
     *                                                 found
     * pre-conditions -
     * post-conditions - It calculates the overall Unit Availabilty
     *
     * returns the Overall Unit Availabilty Weight
     *
     */
    
    private static double calculateSystemAvailability(T3TokenList unitFRUprbList,
        int unitNumber) {
        // The product starts at 1.0. A unit with no matching tokens has every group empty, so n =
        // 0 is below every k and the weight ends at 0.0.
        double overallWeight = 1.0;
        
        // Each component type is judged twice, once on its fruStatus tokens and once on its
        // fruState tokens, and both factors go into the product; the simulated faults set both
        // "fault" and "disabled", so one failed disk lowers both factors.
        String propertyKeys[] = new String[] { "fruStatus",
                                               "fruState"};
        
        for (int pindex = 0 ; pindex < propertyKeys.length;pindex++) {
            // Keys are the five component names that getNumReqComponent recognises, and each value
            // is a Vector holding only that type's available tokens.
            Hashtable filteredCollection = getFRUCollection(unitFRUprbList,propertyKeys[pindex] ,unitNumber);
            for (Iterator iterator = filteredCollection.entrySet().iterator();
            iterator.hasNext();) {
                Map.Entry fentry = (Map.Entry)iterator.next();
                String componentType = (String)fentry.getKey();
                Vector fruWeights = (Vector)fentry.getValue();
                // Find out the Overall Avaliability of Components filtered out
                double componentWeight =0.0;
                // n is the count of surviving tokens, not the installed count. With nine disks up
                // and k = 8: 9·0.999⁸·0.001 + 0.999⁹ ≈ 0.008928 + 0.991036 = 0.999964. With one
                // disk failed, n = 8 gives 0.999⁸ ≈ 0.992028. With two failed, n = 7 < 8, the loop
                // does not run and the factor is 0.0.
                componentWeight =  redundantComponentAvailability(fruWeights,
                    getNumReqComponent(componentType),fruWeights.size() );
                // Choice 1 in main: disks 0.999964, controller and midplane 0.999 each, loop cards
                // and power units 0.999999 each. That is about 0.99796 per pass and 0.99593 over
                // both passes, above 0.9.
                overallWeight = overallWeight * componentWeight;
            }
        }
        
        Report.debug.log(LOG_TAG,"Overall Unit "+unitNumber+" Status Weight "+overallWeight);
        return overallWeight;
    }
    /**
     *
     * Returns The number of Components Required for
     *                the given component type
     */
    private static int getNumReqComponent(String dFRUComponent) {
        
        // Names are matched case-insensitively and must equal the keys written by getFRUCollection
        // or the "unit" name passed by deriveClusterStatus.
        if ("diskDrive".equalsIgnoreCase(dFRUComponent))
            return NUMBEROF_REQUIREDDISKDRIVE;
        else if ("loopCard".equalsIgnoreCase(dFRUComponent))
            return NUMBEROF_REQUIREDLOOPCARD;
        else if ("powerUnit".equalsIgnoreCase(dFRUComponent))
            return NUMBEROF_REQUIREDPOWERUNIT;
        else if ("controller".equalsIgnoreCase(dFRUComponent))
            return NUMBEROF_REQUIREDCONTROLLER;
        else if ("midplane".equalsIgnoreCase(dFRUComponent))
            return NUMBEROF_REQUIREDMIDPLANE;
        else if ("unit".equalsIgnoreCase(dFRUComponent))
            return NUMBEROF_REQUIREDUNITARYCOMPUTERSYSTEM;
        return 0;
        
    }
    
    /**
     *
     * Returns the Hashtable of Collections filtered based on FRUComponents
     *
     */
    private static Hashtable getFRUCollection(T3TokenList unitFRUprbList,
        String pKey,int unitNumber) {
        Hashtable fComponent = new Hashtable();
        // Tokens for every unit in the list come back here; the unit number is applied only
        // through the prefixes below.
        Collection unitCollection = unitFRUprbList.findTokensWithKey(pKey);
        // Prefixes follow the element-ID scheme of the simulated data, e.g. "u1d" selects u1d1 to
        // u1d9 for unit 1, and "u1pcu" selects u1pcu1 and u1pcu2.
        fComponent.put("diskDrive",
            filterTokens(unitCollection,"u"+unitNumber+"d"));
        fComponent.put("loopCard",
            filterTokens(unitCollection,"u"+unitNumber+"l"));
        fComponent.put("midplane",
            filterTokens(unitCollection,"u"+unitNumber+"mpn"));
        fComponent.put("controller",
            filterTokens(unitCollection,"u"+unitNumber+"ctr"));
        fComponent.put("powerUnit",
            filterTokens(unitCollection,"u"+unitNumber+"pcu"));
        return fComponent;
    }
    
    /** filterTokens - Filters out the Unit Collection for a given type of the Components
     *  and keeps only the tokens that are fully available
     * @param unitCollection Collection to be filtered
     * @param tokenName The element id prefix of the Resources ie. u1d
     * @return filteredCollection is the filtered components of the collection
     */
    
    private static Collection filterTokens(Collection  unitCollection, String tokenName) {
        
        Vector filteredCollection = new Vector();
        // A null prefix returns null rather than an empty vector; the callers here always pass a
        // non-null prefix, and the empty prefix from deriveClusterStatus matches every element ID.
        if ( tokenName == null )
            return null;
        for (Iterator iterator = unitCollection.iterator(); iterator.hasNext();) {
            T3Token ntoken = (T3Token) iterator.next();
            // Both conditions must hold, so a token of the right type with weight 0.0 is dropped
            // and the returned size is the number of available components; with only 0.999 and 0.0
            // possible, the > 0.9 test just separates up from down.
            if (ntoken.getElementID().startsWith(tokenName) && 
                 (availabilityWeightMap(ntoken) > 0.9 )) {
                filteredCollection.add(ntoken);                
            }
        }
        return filteredCollection;
    }

    /** availabilityWeight
     *  This class return the Normalized Weight of each resources
     *       (0.999 - up , 0 - down)
     *   pre-condition - Token should not be null
     *   post-condition - weight of the token based on failure mapping
     *                                  returned
     */
    private static double availabilityWeightMap(T3Token token) {
        // The token key decides which value means down. fruStatus is down only on "fault" and
        // fruState only on "disabled", case-insensitively, so any other value counts as up.
        // unitStatus is up only on "OK", and tokens with any other key count as up.
        double weight = FULLY_AVAILABLE_WEIGHT;
        // First Check to which types of the key -ie fruStatus,fruState,unitStatus;
        // to find out the availability
        if ( "fruStatus".equals(token.getPropertyKey())) {
            if (  "fault".equalsIgnoreCase(token.getPropertyValue()))
                weight = OFFLINE_WEIGHT ;
            else
                weight = FULLY_AVAILABLE_WEIGHT ;
        }
        else if ("fruState".equals(token.getPropertyKey())) {
            if ("disabled".equalsIgnoreCase(token.getPropertyValue()))
                weight = OFFLINE_WEIGHT  ;
            else
                weight = FULLY_AVAILABLE_WEIGHT ;
        }
        else if ("unitStatus".equals(token.getPropertyKey())) {
            if ("OK".equalsIgnoreCase(token.getPropertyValue()))
                weight = FULLY_AVAILABLE_WEIGHT  ;
            else
                weight = OFFLINE_WEIGHT ;
        } 
        else
            weight = FULLY_AVAILABLE_WEIGHT;
        return weight;
        
    }
    
    /**
     *
     * Algorithm For finding the system Availabilty for Redundant Component Systems
     * ie Availability of 'k' out of 'n' components
     */
    private static double redundantComponentAvailability ( Vector dComponentWeight,
        int kRequired,
        int nRequired) {
        double sum = 0.0;
        
        
        // Sums the binomial terms for exactly i of n components up, for each i from k to n, which
        // is the probability that at least k are up; if n < k the loop does not run and 0.0 is
        // returned. Term i reads its weight from element i-1, and every element passed
        // filterTokens, so all carry 0.999.
        for (int i  = kRequired; i <= nRequired; i++) {
                sum = sum + redundantComponentFormula(dComponentWeight.elementAt(i-1),i,nRequired);            
        }
        Report.debug.log(LOG_TAG,"Redundant Component Availability(inside formula)" + sum);
        return ( sum);
    }
    
    /**
     *
     * Redundant Component Formula
     *
     */
    private static double redundantComponentFormula(Object objToken, int kRequired,
       int nTotal) {
        double redundantFormulaProb = 0.0;
        
        T3Token tms = (T3Token)objToken;
        try {
           int x = nTotal-kRequired;
            // Binomial coefficient C(n, i) from integer factorials; the integer division is exact
            // because n! is divisible by i!·(n−i)!, e.g. 9!/(8!·1!) = 9.
            double comb = calculateFactorial(nTotal) /(calculateFactorial(kRequired)*calculateFactorial(x));
            // Computes p^i · (1−p)^(n−i) with p the token's weight; for p = 0.999, i = 8, n = 9
            // this is 0.992028 · 0.001.
            double a = Math.pow(availabilityWeightMap(tms),kRequired);
            Report.debug.log(LOG_TAG,"The A Value "+a);
            double oneminusAPowD = Math.pow(1.0-availabilityWeightMap(tms),x);
            Report.debug.log(LOG_TAG,"The 1-A Value "+oneminusAPowD);
            redundantFormulaProb = comb * a * oneminusAPowD;
        }
        catch (Exception ex ) {
            // Any exception inside the try leaves this term at 0.0, which lowers the sum instead
            // of propagating.
            ex.printStackTrace();
        }
        
        
        Report.debug.log(LOG_TAG,"Token Name "+tms.toString()+ " Availability --> " +
            redundantFormulaProb);
        return ( redundantFormulaProb );
        
    }
    
    /**
     *
     * Returns n! , with 0! == 1
     */
    private static int calculateFactorial(int n) {
        // The n == 0 shortcut and an empty loop both return 1, so 0! = 1 either way.
        int fProduct = 1;
        if (n==0) return (fProduct);
        for (int i = 1; i <=n ; i++) {
            fProduct = fProduct * i;
        }
        return (fProduct);
    }
    
    /** @param args the command line arguments
     */
    public static void main(String[] args) {
        // Holds one token list per unit; only units 1 and 2 are evaluated below.
        T3TokenList[] unitFRUList = new T3TokenList[2];

        
          if (args.length < 1) {
            System.out.println("Usage:java com.sun.jade.device.array" +
                                ".t3.service.T3ClusterStatusCalculator < SIMULATEDT3 | REALT3 >");
            System.exit(0);
        }
        
        String mode = args[0];
        
        // Any mode other than SIMULATEDT3 is handled as a live system and needs an address
        // argument.
        if ("SIMULATEDT3".equalsIgnoreCase(mode.trim())) {
            System.out.println("Availability Fault Injection Choice");
            System.out.println("1. All FRU's Fully Available");
            System.out.println("2. One Disk Drive in Unit 1 not Fully Available");
            System.out.println("3. Two Disk Drive in Unit 1 not Fully Available");
            System.out.println("4. Two Disk Drive in Unit 1 and One Disk Drive in Unit 2 is not Fully Available");
            System.out.println("5. Two Disk Drives, in each of Unit 1 & Unit 2 is not Fully Available");
            System.out.print("Enter Choice -->(1,2,3,4,5):");
            // Each ";elementId,propertyKey,value;" group follows the argument order of the T3Token
            // constructor used below. The base strings give each unit seven disks, a controller,
            // two loop cards, two power units and a midplane, all up, and disks 8 and 9 are
            // appended for each choice.
            String unit1 = ";u1d1,fruStatus,ready;;u1d2,fruStatus,ready;" +
                           ";u1d3,fruStatus,ready;;u1d4,fruStatus,ready;" +
                           ";u1d5,fruStatus,ready;;u1d6,fruStatus,ready;" +
                           ";u1d7,fruStatus,ready;" +
                           ";u1ctr,fruStatus,ready;"+
                           ";u1l1,fruStatus,ready;;u1l2,fruStatus,ready;" +
                           ";u1pcu1,fruStatus,ready;;u1pcu2,fruStatus,ready;"+
                           ";u1mpn,fruStatus,ready;" +
                          ";u1d1,fruState,enabled;;u1d2,fruState,enabled;" +
                          ";u1d3,fruState,enabled;;u1d4,fruState,enabled;" +
                          ";u1d5,fruState,enabled;;u1d6,fruState,enabled;" +
                          ";u1d7,fruState,enabled;" +
                          ";u1ctr,fruState,enabled;"+
                          ";u1l1,fruState,enabled;;u1l2,fruState,enabled;" +
                          ";u1pcu1,fruState,enabled;;u1pcu2,fruState,enabled;"+
                          ";u1mpn,fruState,enabled;";
            
            String unit2 =  ";u2d1,fruStatus,ready;;u2d2,fruStatus,ready;" +
                           ";u2d3,fruStatus,ready;;u2d4,fruStatus,ready;" +
                           ";u2d5,fruStatus,ready;;u2d6,fruStatus,ready;" +
                           ";u2d7,fruStatus,ready;" +
                           ";u2ctr,fruStatus,ready;"+
                           ";u2l1,fruStatus,ready;;u2l2,fruStatus,ready;" +
                           ";u2pcu1,fruStatus,ready;;u2pcu2,fruStatus,ready;"+
                           ";u2mpn,fruStatus,ready;" +
                           ";u2d1,fruState,enabled;;u2d2,fruState,enabled;" +
                           ";u2d3,fruState,enabled;;u2d4,fruState,enabled;" +
                           ";u2d5,fruState,enabled;;u2d6,fruState,enabled;" +
                           ";u2d7,fruState,enabled;" +
                           ";u2ctr,fruState,enabled;"+
                           ";u2l1,fruState,enabled;;u2l2,fruState,enabled;" +
                           ";u2pcu1,fruState,enabled;;u2pcu2,fruState,enabled;"+
                           ";u2mpn,fruState,enabled;";
            
            int i = 0;
            try {
                // Reads a single byte, so only the first character typed is compared with '1' to
                // '5'.
                i = System.in.read();
            }
            catch (IOException e) {
                System.exit(0);
            };
            switch ( i ) {
                case '1': unit1 = unit1 +
                               ";u1d8,fruStatus,ready;" + ";u1d9,fruStatus,ready;" +
                               ";u1d8,fruState,enabled;" + ";u1d9,fruState,enabled;" ;
                             unit2 = unit2 +
                                ";u2d8,fruStatus,ready;" + ";u2d9,fruStatus,ready;" +
                                ";u2d8,fruState,enabled;" + ";u2d9,fruState,enabled;" ;
                           break;
                // Choice 2: unit 1 keeps eight available disks, a disk factor of 0.999⁸ ≈ 0.992028
                // per pass and a unit weight of about 0.980, so it stays OK.
                case '2': unit1 = unit1 +
                               ";u1d8,fruStatus,ready;" + ";u1d9,fruStatus,fault;" +
                               ";u1d8,fruState,enabled;" + ";u1d9,fruState,disabled;" ;
                             unit2 = unit2 +
                                ";u2d8,fruStatus,ready;" + ";u2d9,fruStatus,ready;" +
                                ";u2d8,fruState,enabled;" + ";u2d9,fruState,enabled;" ;
                           break;
                // Choice 3: unit 1 has seven available disks, below eight, so it is Error; unit 2
                // is OK, so the cluster has n = 1, weight 0.999, and stays OK.
                case '3': unit1 = unit1 +
                                ";u1d8,fruStatus,fault;" + ";u1d9,fruStatus,fault;" +
                                ";u1d8,fruState,disabled;" + ";u1d9,fruState,disabled;";
                             unit2 = unit2 +
                                ";u2d8,fruStatus,ready;" + ";u2d9,fruStatus,ready;" +
                                ";u2d8,fruState,enabled;" + ";u2d9,fruState,enabled;" ;
                            break;
                // Choice 4: unit 1 is Error as in choice 3, and unit 2 loses one disk but weighs
                // about 0.980 and stays OK, so the cluster is OK.
                case '4': unit1 = unit1 +
                                ";u1d8,fruStatus,fault;" + ";u1d9,fruStatus,fault;" +
                                ";u1d8,fruState,disabled;" + ";u1d9,fruState,disabled;" ;
                             unit2 = unit2 +
                                ";u2d8,fruStatus,fault;" + ";u2d9,fruStatus,ready;" +
                                ";u2d8,fruState,disabled;" + ";u2d9,fruState,enabled;" ;
                              break;
                // Choice 5: both units are Error, no unit token survives the filter, n = 0 and the
                // cluster is Error.
                case '5': unit1 = unit1 +
                                ";u1d8,fruStatus,fault;" + ";u1d9,fruStatus,fault;" +
                                ";u1d8,fruState,disabled;" + ";u1d9,fruState,disabled;" ;
                             unit2 = unit2 +
                                ";u2d8,fruStatus,fault;" + ";u2d9,fruStatus,fault;" +
                                ";u2d8,fruState,disabled;" + ";u2d9,fruState,disabled;" ;
                              break;
                // Nothing is appended here, so each unit keeps seven disks, fewer than the eight
                // required, and both units and the cluster report Error.
                default: System.out.println("Enter again...Invalid Entry"); break;
           }
            T3TokenList tokenList = new T3TokenList(unit1);
            T3TokenList tokenList2 = new T3TokenList(unit2);
             unitFRUList[0] = tokenList;
            unitFRUList[1] = tokenList2;
        }
        else {
            // Any argument count other than two stops here.
            if (args.length != 2) {
                System.out.println("Usage:java com.sun.jade.device.array" +
                                    ".t3.service.T3ClusterStatusCalculator REALT3 <ip_address>");
                    System.exit(0);
           }
             try {
                String ipAddress = args[1];
               T3System mySystem = new T3System(ipAddress);
               mySystem.updateSystem();
               // If construction, update or this query throws, the exception is printed and
               // unitFRUList keeps its two null entries; the status calls below then throw and
               // land in the final catch.
               unitFRUList = mySystem.getUnitProperties();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        try {
            T3ClusterStatusCalculator tMFImpl = new T3ClusterStatusCalculator();

            // The static methods are reached through an instance here, with the same result as
            // calling them on the class.
            String unit1Status = tMFImpl.deriveUnitStatus(unitFRUList[0],1);
            System.out.println("The Unit Availability for unit 1 is  "+unit1Status);
            String unit2Status = tMFImpl.deriveUnitStatus(unitFRUList[1],2);
            System.out.println("The Unit Availability for unit 2 is  "+unit2Status);
 
            // Each unit result is wrapped as a unitStatus token so deriveClusterStatus can weight
            // it: "OK" maps to 0.999, while "Error" maps to 0.0 and is filtered out.
            T3Token unit1Token = new T3Token("u"+1,"unitStatus",unit1Status);
            T3Token unit2Token = new T3Token("u"+2,"unitStatus",unit2Status);
            Vector v = new Vector();
            v.add(unit1Token);
            v.add(unit2Token);

            System.out.println("The Cluster Availability is "+deriveClusterStatus(v));
        }
        catch (java.lang.NoClassDefFoundError ncfe) {
           // Reached when a class needed at run time cannot be loaded; only the usage text is
           // printed.
           System.out.println("Usage:java com.sun.jade.device.array.t3.service.T3ClusterStatusCalculator " +
               " <SIMULATEDT3 | REALT3> <ipAddress>");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            
        }
        
        
    }
    
}
