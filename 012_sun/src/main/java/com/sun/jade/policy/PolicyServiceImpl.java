package com.sun.jade.policy;

import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.log.Report;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Process-wide singleton that loads every policy file once and then builds PolicyGroups by role.
 */
public class PolicyServiceImpl implements PolicyService {

    private String policies_directory;
    private Vector policyList;
    private static final String POLICY_DIR_NAME = "policies";           

    //PolicyService Instance
    private static PolicyServiceImpl policyServiceImplInstance = null;
    private static final String POLICY_INSTANTIATION_ERROR_MSG =
     "Attempting to instantiate PolicyService from Properties";

    /**
     * Any failure while loading the directory becomes a PolicyException, so getService never
     * returns a half-built service.
     */
    private PolicyServiceImpl() throws PolicyException {

	try {
	    
	    // used to determine where to find the policy directory
	    policies_directory = PropertiesPersister.getSaveDir() + File.separator + POLICY_DIR_NAME;
	    policyList =  new Vector();

        // build the policy list
        init();
	    
    } catch (PropertiesPersistenceException e) {

        Exception t = e.getNestedException();
            
        if (t != null)
            Report.error.log(t, POLICY_INSTANTIATION_ERROR_MSG);
        else
            Report.error.log(e, POLICY_INSTANTIATION_ERROR_MSG);
        
        // bubble the problem up to the creator of the class
        throw new PolicyException("Unable to start Policy Service", e);
	}

    Report.trace.log("Policy", "PolicyService Started...");

	
    
    }

    
    /**
     * The check-then-create is synchronized, so concurrent first calls share one
     * instance. A failed construction leaves the field null, so the next call retries.
     */
    public static synchronized PolicyServiceImpl getService() throws PolicyException {
        if(policyServiceImplInstance == null) 
            policyServiceImplInstance = new PolicyServiceImpl();
        
        return policyServiceImplInstance;
    }   

    
    
    //////////////////////////////////////////////////////////////////////////////////
    /*
     * This method is invoked by the constructor to setup up the various
     * policy objects.
     */
  
    private void init() throws PropertiesPersistenceException {

    // create properties object and populate it with policy files from the specified
    // policy directory
    File dir = new File(policies_directory);
    // A missing policies directory is fatal to startup, while an unreadable single file is only
    // logged below.
    if (!dir.isDirectory())
        throw new PropertiesPersistenceException("The Policy Properties " +
                        "Directory does not exist: " + 
                        policies_directory);
    
    // list all the children in the directory
    File [] files = dir.listFiles();
    
    // listFiles returns null on an I/O error, which would throw a NullPointerException here.
    for (int i=0; i < files.length; i++) {
        
        // Entries that are not regular files, directories included, take this branch and are
        // logged as missing, so the isDirectory branch is never reached.
        if(files[i].isFile() == false)
            Report.error.log("Policy","The file " + files[i].getName() + " does not exist");
        else if(files[i].isDirectory()) 
            continue;
        else {
            PolicyRule policy = new PolicyRule();
            
            try {
                // The path is built from dir.getName(), the last path segment, not the full
                // policies_directory. How that relative path resolves is left to
                // PropertiesPersister.
                PropertiesPersister.restoreProperties(policy, dir.getName() + File.separator + files[i].getName());
                policyList.add(policy);
                Report.trace.log("Policy", "Policy: " + policy.getCommonName() + " loaded.");
            } catch (PropertiesPersistenceException e) {
                // One bad file is skipped so the remaining policies still load.
                Report.error.log("PolicyServiceImpl: ERROR: Unable to load Policy File: " + files[i].getName());                        
            }
        }    
    }
}


    
    
    ///////////////////////////////////////////////////////////////////////////////////////
    /*
     * This returns a PolicyGroup based on the PolicyGroupName & PolicyRoleSelector
     */
    public PolicyGroup getPolicyGroup(String PolicyGroupName, String PolicyRoleSelector) {

        // create new policy group
        PolicyGroup pg = new PolicyGroup(PolicyGroupName);

        Report.trace.log("Policy", "Created new PolicyGroup:" + PolicyGroupName);
        Report.trace.log("Policy","PolicyRoleSelector = " + PolicyRoleSelector);
        
        // roles are separated by '&'
        Set prSelector = new HashSet();
        StringTokenizer st = new StringTokenizer(PolicyRoleSelector, "&");
        
        while(st.hasMoreTokens()) {
            prSelector.add(st.nextToken());
        }
    
        
        
        // add every policy that carries one of the selected roles
        Iterator it = prSelector.iterator(); 
        Policy policy;
        while(it.hasNext()) {
            Iterator iter = policyList.iterator();
            String PolicyRole = (String)it.next();
            while(iter.hasNext()) {
                policy = (Policy)iter.next();
                if(policy.getPolicyRoles().contains(PolicyRole)) {
                    // A policy matching several roles is added once per matching role. Whether
                    // duplicates collapse depends on PolicyGroup.
                    pg.addPolicy(policy);                    
                }
            }
        }

        return pg;
    }



    
    
    /////////////////////////////////////////////////////////////////////////////////////
    /*
     * Main used for testing
     */
    public static void main(String [] args) {
        
        try {
            PolicyServiceImpl policyService = PolicyServiceImpl.getService();

            PolicyGroup arrayPolicyGroup = policyService.getPolicyGroup("StorAdeSwitch_System", "Loop");
            arrayPolicyGroup.activate();
            System.out.println(arrayPolicyGroup);
            Iterator itr = arrayPolicyGroup.getPolicies().iterator();
            Filter filter = null;
            while(itr.hasNext()) {
                filter = ((PolicyRule)itr.next()).getFilter();
                System.out.println("The FILTER is " + filter);
            }

            PolicyGroup t3PolicyGroup = policyService.getPolicyGroup("StorEdgeT3_System", "Disk&&T3");          
            t3PolicyGroup.activate();
    
            Vector v = new Vector();
            v = t3PolicyGroup.getGroupFilters();
    
            for(int i=0; i<v.size(); i++)
             System.out.println("FILTER No. " + i + "= " + v.elementAt(i).toString() );

        } catch (PolicyException pe) {
            pe.printStackTrace();
        }
    }
    
}
