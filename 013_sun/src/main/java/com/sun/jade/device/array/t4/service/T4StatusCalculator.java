package com.sun.jade.device.array.t4.service;

import com.sun.jade.device.array.t3.io.T3Token;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.util.log.Report;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * This class implements the availability algorithm.
 *
 * The overall approach is as follows:
 * The T4 Componentry (in this case FRU's) are divided between power and i/o
 * sub-system and cooling system(s).The combined effect of the availability of both 
 * power/i/o sub-systems provides the overall status of the T4 Unit.The T4 Component 
 * type that contribute towards power, are loop cards,power units,controllers,midplane
 * and disk drives.The T4 Component type that contribute towards cooling are the disk
 * drives. Based on the minimum requirement of the number of each component for the 
 * T4 array to be functional,the probabilistic availability function is applied,
 * considering all ways, the resources can be fully available at any point of time. 
 * The T4 overall availability is thus a compounded weight consisting of the cooling
 * availability factor and the power & i/o availability factor.
 *
 * The T4 cluster status, is based on the aggregate unit status of each unit,
 * the algorithm used to determined the overall unit status is applied to query the
 * cluster status.The revised list of unittokens for each unit, is then provided to 
 * the algorithm to provide the cluster status, for each of these units.
 */
 public class T4StatusCalculator  {

    /*
     * Each Component will have an associated weight, designating it's availability.Any component,which is in
     * the "Fully Available" state by default has the weight of .999 whereas any component,if determined to be 
     * not fully available, has a weight of 0.0. The 0.999 ensures that when required
     * -number compontents fully available !=total number of N components inserted,the weight 
     * does not become zero, due to product of 1* 1* 0* 1...Strictly speaking any value less than 1 will suffice.
     * The two weight states,therefore is such that an intermediate fully
     * available state cannot be delineated.Generally speaking the weight is directly proportional to the
     * FRU state. i.e Fully Available FRU Weight > Not Fully Available FRu Weight.
     */

    /*
     * The weight associated with a component which is fully available
     */
    private static final double FULLY_AVAILABLE_WEIGHT = 0.999;

    /*
     * The weight associated with a component which is not fully available
     */
    private static final double OFFLINE_WEIGHT = 0.0;
    /*
     * The minimum number of loop cards required in a T4 array,for it to be functional
     */
    private static final int REQUIRED_LOOP_COUNT = 1;
    /*
     * The minimum number of power units required in a T4 array,for it to be functional
     */
    private static final int REQUIRED_PCU_COUNT = 1;
    /*
     * The minimum number of midplane units required in a T4 array,for it to be functional
     */
    private static final int REQUIRED_MIDPLANE_COUNT = 1;
    /*
     * The minimum number of controllers required in a T4 array,for it to be functional
     */
    private static final int REQUIRED_CONTROLLER_COUNT = 1;
    /*
     * The minimum number of UCS's required in a T4 array,for it to be functional
     */
    private static final int REQUIRED_UCS_COUNT = 1;
    /*
     * The minimum number of disk drives required to operate the t4 array
     */
    private static final int REQUIRED_DISK_COUNT = 4;
    
	/*
     * The maximum number of disk drives supported in a tray,for it to be functional
     */
    private static final int MAX_REQUIRED_DISK_COUNT = 13;

    /*
     * The minimum number of disk drives supported in a tray,for it to be functional
     */
    private static final int MIN_REQUIRED_DISK_COUNT = 4;
    /**
     * This is a condition,which indicates that if the given component,fru
     * has its status as "not fully redundant",the tokeninfo will reflect that.
     */
    private static final String FULLY_REDUNDANT = "2";
    
    /**
     * The log_tag used for debug information
     */
    private static final String LOG_TAG = "T4_Availability_Algorithm";

    public static final String sccs_id = "@(#)T4StatusCalculator.java\t1.2 10/08/02 SMI";

    /**
     * Calculate Cluster Availability.The algorithm states that redudancy requirement
     * corresponds to that of one unit.Redundancy requirement is calculated based on
     * calling a modified form of the compounded weight algorithm,which indicates when
     * atleast one unit is fully available with having regards to the state for the 
     * other unit. Based on this redundancy requirement a resourceBasis corresponding
     * to the redundancy requirement is calculated.If the resourceBasis falls below 
     * a given threshold,it indicates that insufficient resources are available at
     * any time,to allow the cluster to fully function. 
     */ 
	public static String deriveClusterStatus(Vector uwts){
		// check if for one of the units is in-sufficient resources at any given time
		// based on calling a modified form of the availability calculation algorithm
		if( (redundantComponentAvailability((Vector)filterTokens(uwts,""),1) < 0.900) ) {
			// 0.900 is the pass mark; any sum below it marks the cluster as "Error".
			return "Error";
		}else{
			return  "OK";
        }
    }

    /**
     * Calculate overall units availability.The algorithm used is based on indicating if 
     * for the power or I/O or cooling,if there is a scenario in any giving state,that 
     * insufficient resources are available,indicating that the unit may not fully operate.
     * The function returns two possible states i.e "OK" or "Error".
     */ 
    public static String deriveUnitStatus(T3TokenList tl1,int unit_number) {
		// check if for power/i/ocomponents if insufficient resources are available = error 
		//at any given instant where no component failures are inserted
		if((calculateSystemAvailability(tl1,unit_number) < 0.900)){
			return "Error";
        }else{
			// by default all components have a weight of 0.999,which is restored = "OK" system state
			return "OK";
        }
    }

    /** 
     * Calculation of availability. first the componentry for power and i/o, and then componentry
     * for cooling. The current implementation returns a probabilitis resource availability weight
     * which is the compounded weight of the product of the weight of each independent component.
     * The weight in this case is reflective of the actual availability of each componentry.
     */ 

    private static double calculateSystemAvailability(T3TokenList tl1,int unit_number) {
	// Starts at 1.0 so the product of every component group's availability is what remains.
	double unit_status_weight = 1.0;
	/*
	 * The fruStatus tokens and then the fruState tokens are evaluated for each kind of
	 * component in the unit.
	 */
	String token_type[] = {"fruStatus","fruState"};
	// Both fruStatus and fruState groups multiply in, so one failed group is enough to pull the
	// unit below 0.900.
	for(int i=0;i<token_type.length;i++){
		Hashtable ht = getFRUCollection(tl1,token_type[i],unit_number);
		for(Iterator it = ht.entrySet().iterator();it.hasNext();){
		     Map.Entry me = (Map.Entry)it.next();
		     String fru_type = (String)me.getKey();
		     Vector unit_token_collection = (Vector)me.getValue();
			 // compounded_weight is never read.
			 double compounded_weight = 0.0;
			 // Each FRU kind uses its own minimum count; an empty group, or one with fewer entries
			 // than its minimum, contributes 0.0 and drives the whole unit to zero.
			 unit_status_weight = redundantComponentAvailability(unit_token_collection,getNumReqComponent(fru_type))*unit_status_weight ;
		}
	}
	Report.debug.log(LOG_TAG,"Overall Unit " + unit_number + " Status Weight " + unit_status_weight);
	return unit_status_weight;
    }

    /*
     * Returns what's required for the minimum no. of components for the array to
     * be functional
     */
    private static int getNumReqComponent(String component_type) {
	// Names match case-insensitively; an unknown kind needs 0 components, so its sum starts at k =
	// 0.
	if("diskDrive".equalsIgnoreCase(component_type)){
	       return REQUIRED_DISK_COUNT;		
	}if("loopCard".equalsIgnoreCase(component_type)){
	       return REQUIRED_LOOP_COUNT;	
	}if("powerUnit".equalsIgnoreCase(component_type)){
	       return REQUIRED_PCU_COUNT;
	}if("controller".equalsIgnoreCase(component_type)){
	       return REQUIRED_CONTROLLER_COUNT;
	}if("midplane".equalsIgnoreCase(component_type)){
	       return REQUIRED_MIDPLANE_COUNT;
	}if("unit".equalsIgnoreCase(component_type)){
	       return REQUIRED_UCS_COUNT; 
	}
	return 0;
    }

    
    /*
     * Returns a Hashtable containing the tokens of the different componentry for a given unit.
     */
    private static Hashtable getFRUCollection(T3TokenList tl1,String token_key,int unit) {
	// Get all tokens with the given key
	Hashtable ht = new Hashtable();
	// Every token with this key across all units; the filters below choose this unit's ones by id
	// prefix.
	Collection collection = tl1.findTokensWithKey(token_key);
	// Find all FRU's for a unit
	ht.put("diskDrive",filterTokens(collection,"u" + unit + "d"));
	ht.put("loopCard",filterTokens(collection,"u" + unit + "l"));
	ht.put("midplane",filterTokens(collection,"u" + unit + "mpn"));
	ht.put("controller",filterTokens(collection,"u" + unit + "ctr"));
	// No "unit" entry is made, so the "unit" case in getNumReqComponent is used only when a caller
	// passes its own vector.
	ht.put("powerUnit",filterTokens(collection,"u" + unit + "pcu"));	 
	return ht;
    }

    /*
     * The given token collection is filtered to the tokens whose id starts with
     * the filter string and whose state or status gives a sufficient weight.
     */
    private static Collection filterTokens(Collection collection,String store_fru_type) {
	// Get all tokens belonging to a given FRU
	Vector unit_collection = new Vector();
	// Unreachable for the callers here, since every filter string is built by concatenation.
	if(store_fru_type == null){
		return null;
	}
	for (Iterator iter = collection.iterator(); iter.hasNext(); ) {
	     T3Token token = (T3Token)iter.next();
	     // Tokens weighted at or below 0.900 are dropped, so a failed FRU lowers the group size
	     // rather than adding a zero weight.
	     if (token.getElementID().startsWith(store_fru_type) && 
		((availabilityWeightMap(token)) > 0.900)) {
			unit_collection.add(token);
	     }
	}
	return unit_collection;
    }

    /*
     * Mapping the state and status of different componentry,to a weight value. This is then
     * used in the availability calculation algorithm.
     */
    private static double availabilityWeightMap(T3Token tk) {
	// Map the T3Tokenlist data to specific availability weights
	if("fruStatus".equals(tk.getPropertyKey())){
	     // For fruStatus only "fault" counts as offline; any other value is fully available.
	     if("fault".equalsIgnoreCase(tk.getPropertyValue())){
			return OFFLINE_WEIGHT;
	     }else{
			return FULLY_AVAILABLE_WEIGHT;
	     }
	}else if("fruState".equals(tk.getPropertyKey())){
	    if("disabled".equalsIgnoreCase(tk.getPropertyValue())){
			return OFFLINE_WEIGHT;
	    }else{
			return FULLY_AVAILABLE_WEIGHT;
	     }
	}else if("unitStatus".equals(tk.getPropertyKey())){
	
	    // unitStatus is the reverse: only "OK" is available, anything else is offline.
	    if("OK".equalsIgnoreCase(tk.getPropertyValue())){
			return FULLY_AVAILABLE_WEIGHT;
	    }else{
			return OFFLINE_WEIGHT;
	    }
	}else{
		// Unknown keys are treated as fully available.
		return FULLY_AVAILABLE_WEIGHT;
	}
    }

    /**
     * Returns the unit's Redundant resource availabilty weight at units or cluster level, to enable determination 
     * if sufficient resources are available or not! Computes the probability indicating, if
     * r resources are available at any time when n are required.
     */
    private static double redundantComponentAvailability(Vector collection,int req_component_num){
	// for k = req_component_num till k = total number of given components
	// calculate the probability of fault free functioning followed by the nth
	// failure!The system must have atleast 'n' components remaining non-failed
	double unit_availability = 0.0;
	// Sums the binomial terms from k = required up to n; with n below the minimum the loop never
	// runs and 0.0 is returned.
	for (int k = req_component_num ; k  <=  collection.size();k++){
		// Uses the weight of the k-th element in the vector for term k, so vector order matters
		// when weights differ.
		unit_availability += redundantComponentFormula(collection.elementAt(k - 1),k,collection.size());	
	}
	Report.debug.log(LOG_TAG,"Redundant Component Availability(inside formula)" + unit_availability);
	return unit_availability;
    }

    /**
    * Return the Availability of a Component(C),which probabilistically = nCk * A^k * (1-A)^(n-k)
    * A- Available component's weight (.999 default)  (1-A)- Not Availabale component's weight
    */
    private static double redundantComponentFormula(Object o, int k ,int n_components ){
		double unit_availability = 0.0;
		T3Token tk = (T3Token)o;
		try {
			// nCk
			double num_comb_factorial = 1.0;
			for (int j = 1; j <= k; j++) {
				num_comb_factorial = num_comb_factorial * (n_components - k + j) / j;
			}

			// Calculate A (corresponds to number of C(k C's are available) available components
			double compounded_weight = Math.pow(availabilityWeightMap(tk),k);
			
			Report.debug.log(LOG_TAG,"The A Value " + compounded_weight);
	
			// Calculate (1-A)^(n-k)
			double weight_prod_remaining =  Math.pow((1 - availabilityWeightMap(tk)),(n_components - k));
			Report.debug.log(LOG_TAG,"The 1-A Value " + weight_prod_remaining);
			unit_availability= (num_comb_factorial * compounded_weight * weight_prod_remaining);  
		}catch(Exception e){
			e.printStackTrace();
		}
		Report.debug.log(LOG_TAG,"Token Name " + tk.toString() + " Availability --> " + unit_availability);
		return unit_availability;
    }

    /**
     * Test the availability calculation from the command line, either with simulated
     * tokens or with the data of a real T4.
     * <pre>
     *      java -classpath . com.sun.jade.device.array.t4.service.T4StatusCalculator REALT4 203.0.113.6
     * </pre>
    */
    public static void main(String args[]){
	T3TokenList tl1 = null;

	if (args.length  <  1){
	   System.out.println("Usage:java com.sun.jade.device.array.t4.service.T4StatusCalculator < SIMULATEDT4 | REALT4 >");
	   System.exit(0);
	}

	if("SIMULATEDT4".equalsIgnoreCase(args[0].trim())){
	    System.out.println("Availability Fault Injection Choice");
	    System.out.println("1. All FRU's Fully Available");
	    System.out.println("2. One Disk Drive in Unit 1 not Fully Available");
	    System.out.println("3. Two Disk Drive in Unit 1 not Fully Available");
	    System.out.println("4. Two Disk Drive in Unit 1 and One Disk Drive in Unit 2 is not Fully Available");
	    System.out.println("5. Two Disk Drives, in each of Unit 1 & Unit 2 is not Fully Available");
	    System.out.print("Enter Choice -->(1,2,3,4,5):");
	    // Convert the tokens to a T3TokenList and pass that list to the calculation algorithm
	    String temp_store_aggregate_tokens = ";u1d01,fruStatus,ready;" + ";u1d02,fruStatus,ready;" + ";u1d03,fruStatus,ready;" +";u1d04,fruStatus,ready;" +";u1d05,fruStatus,ready;" +";u1d06,fruStatus,ready;" +";u1d07,fruStatus,ready;" +";u1d08,fruStatus,ready;" +";u1d09,fruStatus,ready;" +";u1d10,fruStatus,ready;" +";u1d11,fruStatus,ready;" +";u1d12,fruStatus,ready;" + ";u1ctr,fruStatus,ready;" + ";u1l1,fruStatus,ready;" +";u1l2,fruStatus,ready;" + ";u1pcu1,fruStatus,ready;" + ";u1pcu2,fruStatus,ready;" +";u1mpn,fruStatus,ready;" + ";u1d01,fruState,enabled;" +";u1d02,fruState,enabled;" +";u1d03,fruState,enabled;" +";u1d04,fruState,enabled;" +";u1d05,fruState,enabled;" +";u1d06,fruState,enabled;" + ";u1d08,fruState,enabled;" +";u1d07,fruState,enabled;" +";u1d09,fruState,enabled;" +";u1d10,fruState,enabled;" +";u1d11,fruState,enabled;" +";u1d12,fruState,enabled;" +";u1ctr,fruState,enabled;" +";u1l1,fruState,enabled;" +";u1l2,fruState,enabled;" +";u1pcu1,fruState,enabled;" +";u1pcu2,fruState,enabled;" +";u1mpn,fruState,enabled;" + ";u2d01,fruStatus,ready;" + ";u2d02,fruStatus,ready;" + ";u2d03,fruStatus,ready;" +";u2d04,fruStatus,ready;" +";u2d05,fruStatus,ready;" +";u2d06,fruStatus,ready;" + ";u2d07,fruStatus,ready;" + ";u2d08,fruStatus,ready;" + ";u2d09,fruStatus,ready;" +";u2d10,fruStatus,ready;" +";u2d11,fruStatus,ready;" +";u2d12,fruStatus,ready;" + ";u2ctr,fruStatus,ready;" + ";u2l1,fruStatus,ready;" +";u2l2,fruStatus,ready;" + ";u2pcu1,fruStatus,ready;" + ";u2pcu2,fruStatus,ready;" +";u2mpn,fruStatus,ready;" + ";u2d01,fruState,enabled;" +";u2d02,fruState,enabled;" +";u2d03,fruState,enabled;" +";u2d04,fruState,enabled;" +";u2d05,fruState,enabled;" +";u2d06,fruState,enabled;" + ";u2d07,fruState,enabled;" +";u2d08,fruState,enabled;" +";u2d09,fruState,enabled;" +";u2d10,fruState,enabled;" +";u2d11,fruState,enabled;" +";u2d12,fruState,enabled;" +";u2ctr,fruState,enabled;" +";u2l1,fruState,enabled;" +";u2l2,fruState,enabled;" + ";u2pcu1,fruState,enabled;" +";u2pcu2,fruState,enabled;" +";u2mpn,fruState,enabled;";

		int choice = 0;
		try {
			// Reads one byte, so the choice is compared as the characters '1' to '5'.
			choice  = System.in.read();
		}catch(IOException e){
			System.exit(0);
		}
		switch(choice){
			case '1':
		   		/*
		    	* All FRU's Fully Available for both Unit 1 and Unit 2
		    	*/
		   		// Add 2 more disk drives to unit 1 and unit 2
		   		temp_store_aggregate_tokens +=";u1d13,fruStatus,ready;" + ";u1d14,fruStatus,ready;" + ";u1d13,fruState,enabled;" + ";u1d14,fruState,enabled;";
				temp_store_aggregate_tokens += ";u2d13,fruStatus,ready;" + ";u2d14,fruStatus,ready;" + ";u2d13,fruState,enabled;" + ";u2d14,fruState,enabled;";
		   		break;
		 	case '2':
				/*
				 * Unit 1 --> One Disk Drive not Fully Available --> Unit 2 --> functional
				 */
				// Add 2 more disk drives to unit 1 (1 disk will fail) and unit 2 (functional)
				temp_store_aggregate_tokens +=";u1d13,fruStatus,ready;" + ";u1d14,fruStatus,fault;" + ";u1d13,fruState,enabled;" + ";u1d14,fruState,disabled;";
				temp_store_aggregate_tokens += ";u2d13,fruStatus,ready;" + ";u2d14,fruStatus,ready;" + ";u2d13,fruState,enabled;" + ";u2d14,fruState,enabled;";
				break;
		 	case '3':
				/*
				 * Unit 1 --> Two Disk Drives not Fully Available --> Unit 2 --> functional
				 */
				// Add 2 more disk drives to unit 1 (2 disk will fail) and unit 2 (functional)
				temp_store_aggregate_tokens +=";u1d13,fruStatus,fault;" + ";u1d14,fruStatus,fault;" + ";u1d13,fruState,disabled;" + ";u1d14,fruState,disabled;";
				temp_store_aggregate_tokens += ";u2d13,fruStatus,ready;" + ";u2d14,fruStatus,ready;" + ";u2d13,fruState,enabled;" + ";u2d14,fruState,enabled;";
				break;
			case '4':
				/*
				 * Unit 1 --> Two Disk Drives not Fully Available --> Unit 2 --> One disk drive not Fully Available
				 */
				// Add 2 more disk drives to unit 1 (2 disk will fail) and unit 2 (1 disk will fail)
				temp_store_aggregate_tokens +=";u1d13,fruStatus,fault;" + ";u1d14,fruStatus,fault;" + ";u1d13,fruState,disabled;" + ";u1d14,fruState,disabled;";
				temp_store_aggregate_tokens += ";u2d13,fruStatus,fault;" + ";u2d14,fruStatus,ready;" + ";u2d13,fruState,disabled;" + ";u2d14,fruState,enabled;";
				break;
			case '5':
				/*
				 * Unit 1 --> Two Disk Drives not Fully Available --> Unit 2 --> Two Disk Drive  not Fully Available
				 */
				// Add 2 more disk drives to unit 1 (2 disk will fail) and unit 2 (2 disks will fail)
				temp_store_aggregate_tokens +=";u1d13,fruStatus,fault;" + ";u1d14,fruStatus,fault;" + ";u1d13,fruState,disabled;" + ";u1d14,fruState,disabled;";
				temp_store_aggregate_tokens += ";u2d13,fruStatus,fault;" + ";u2d14,fruStatus,fault;" + ";u2d13,fruState,disabled;" + ";u2d14,fruState,disabled;";
				break;
			// An invalid choice still continues with the base twelve disks per unit.
			default:
				System.out.println("Enter again...Invalid Entry");
		}
		// Tokens are written as ";id,key,value;" groups, which T3TokenList parses.
		tl1 = new T3TokenList(temp_store_aggregate_tokens);
	}else{
		 if (args.length != 2){
		    System.out.println("Usage:java com.sun.jade.device.array.t4.service.T4StatusCalculator REALT4 <ip_address>");
		    System.exit(0);
		 }
	
		try {
           	Properties props = new Properties();
            props.setProperty("ip", args[1]);
            System.out.println(args[1]);
            T4ReportGenerator rg = new T4ReportGenerator(props);

		    tl1 = rg.collectOutOfBandData();
	    }catch(Exception e){
			e.printStackTrace();
		}
	}

	try {	
	    // The static methods need no instance; this object is discarded.
	    new T4StatusCalculator();
	    String unitStatus = deriveUnitStatus(tl1,1);
	    System.out.println("The Unit Availability for unit 1 is  " + unitStatus);
	    String unitStatus2 = deriveUnitStatus(tl1,2);
	    System.out.println("The Unit Availability for unit 2 is  " + unitStatus2);

	    // Unit results become unitStatus tokens, so availabilityWeightMap turns "OK" into 0.999
	    // for the cluster check with at least one unit required.
	    T3Token token_1 = new T3Token("u1","unitStatus",unitStatus);
	    T3Token token_2 = new T3Token("u2","unitStatus",unitStatus2);
	    Vector v = new Vector();
	    v.add(token_1);
	    v.add(token_2);
	    System.out.println("The Cluster Availability is " + deriveClusterStatus(v));
	}catch(NoClassDefFoundError e){
	    System.out.println("Usage:java com.sun.jade.device.array.t4.service.T4StatusCalculator  <SIMULATEDT4 | REALT4> <ipAddress>");
	}catch(Exception e){
		e.printStackTrace();
	}
    }
}
