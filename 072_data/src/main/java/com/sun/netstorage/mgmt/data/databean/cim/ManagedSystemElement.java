package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataHelper;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * ManagedSystemElement bean class.
 * <p>
 * This class represents CIM_ManagedSystemElement in DMTF CIM schema.
 *   ManagedSystemElement is the base Class for system level objects that 
 *   can be identified or managed within the context of a System.
 *   
 * <p>Common usage:
 *  <pre>
 * ManagedSystemElement bean = new ManagedSystemElement();
 * bean.populate();
 * ...
 * </pre>
 *
 * @see DataBean
 */

public class ManagedSystemElement extends ManagedSystemElement_BASE {  
    

    /**
     * Policy Rule Name column name
     */
    private static final String POLICY_RULE_NAME_COLUMN_NAME = "POLICYRULENAME";

    /**
     * Constructor with no parameter.
     */
    public ManagedSystemElement() {}
    
    /**
     * Constructor with given Delphi object.
     *  
     * @param delphi Delphi object. Cannot be null.
     */
    public ManagedSystemElement(Delphi delphi) {
        // This constructor does not register key names, because the primary key is a reference
        // type.
        super(delphi);
        try {
            // The tracer is a field set up by the superclass, so it can only be used after super()
            // has run.
            tracer.entering(this);
            // do not initialize primary key yet, 
            // because primary key is a ref type. 
        } finally {
            tracer.exiting(this);
        }
    }
        
    /**
     * (Recommended) Extension constructor.
     * <p>
     *   This constructor allows the subclass to pass in its class name 
     *   and getBeanName() returns it instead of CIM_ManagedSystemElement. 
     *
     * @param className name of the subclass. Should not be null.
     * @param delphi Delphi object. Can be null.
     */
    protected ManagedSystemElement(String className, Delphi delphi) {
        // Key setup is left to the subclass constructors that call this one.
        super(className, delphi);
    }
    
    
    
    /** 
     * get all the policy names that are asserted against 
     *  this ManagedSytemElement.
     *  @return the property value (String array). 
     * @throws DelphiException if no datastore is available.
     * @throws ExtendedBeanException if any exception is caught.
     */ 
    public String[] getAllPolicies()
            throws DelphiException, ExtendedBeanException {
        tracer.entering(this);
        
        // This stays null, and null is returned, when the driver gives no ResultSet.
        String[] results = null;
        
        try {
            Connection conn = super.getConnection();
            
            // The helper resolves the table for this bean's CIM class, so the first branch of the
            // UNION queries the matching table for this class.
            MetaDataHelper mdh = new MetaDataHelper(
                conn, getCIMClassName(), false, false);
            
            
            Vector v = new Vector();
            //run the query to find out if it's applied
            //against the host
            StringBuffer query = new StringBuffer();
            // Both branches select the same column, which lets UNION merge them and drop duplicate
            // rule names.
            query.append("SELECT setBasedRule.");
            query.append(POLICY_RULE_NAME_COLUMN_NAME);
            query.append( " FROM ");
            query.append(mdh.getSourceTableName());
            query.append(" host, ");
            query.append(" RM_ElementBehaviorConfig elementBC, ");
            query.append(" RM_PolicyInBehaviorConfig policyBC, ");
            query.append(" RM_AggregateSetBasedRule setBasedRule  ");
            query.append(" WHERE ");
            query.append(" host.esm_object_path = elementBC.element ");
            query.append(" AND elementBC.CONFIGURATION = policyBC.CONFIGURATION ");
            query.append(" AND policyBC.POLICYSET = setBasedRule.ESM_OBJECT_PATH ");
            query.append(" AND host.ESM_OBJECT_PATH = ?");

            // policies asserted against file systems hosted by the computer system
            query.append(" UNION");
            // The second branch always uses RM_ComputerSystem, so it finds policies on file
            // systems hosted by this element only when this element is a computer system.
            query.append(" select setBasedRule.POLICYRULENAME " );
            query.append(" from RM_ComputerSystem  host, ");
            query.append(" RM_ElementBehaviorConfig  elementBC, ");
            query.append(" RM_PolicyInBehaviorConfig  policyBC, ");
            query.append(" RM_AggregateSetBasedRule  setBasedRule, " );
            query.append(" HostedFileSystem HFS ");
            query.append(" where host.esm_object_path = hfs.GROUPCOMPONENT " );
            query.append(" and hfs.PARTCOMPONENT = elementBC.element ");
            query.append(" and elementBC.CONFIGURATION = policyBC.CONFIGURATION " );
            query.append(" and policyBC.POLICYSET = setBasedRule.ESM_OBJECT_PATH ");
            query.append(" and host.ESM_OBJECT_PATH = ?");


            tracer.fineESM(this,"SQL Statement : " + query.toString());
            
            PreparedStatement st = null;
            ResultSet rs = null;
            
            try {
                
                // The statement has two parameters, one for each UNION branch, and both must be
                // bound.
                st = conn.prepareStatement(query.toString());
                // Both parameters receive this bean's generated object path, so each branch
                // matches the same element.
                st.setString(1, generateESMOP());
                st.setString(2, generateESMOP());
                
                rs = null;
                
                rs = st.executeQuery();
                
                if (rs!=null) {
                    while (rs.next()) {
                        // The rule name is read by column name, which works because both UNION
                        // branches select POLICYRULENAME.
                        v.add(rs.getString(POLICY_RULE_NAME_COLUMN_NAME));
                    }
                    
                    // The Vector is copied into a String array of the same length; if no rows come
                    // back, the array is empty.
                    String[] temp = new String[v.size()];
                    for (int i = 0;i<temp.length;i++) {
                        
                        temp[i] = (String) v.get(i);
                    }
                    
                    results = temp;
                }
                rs.close();
                st.close();
            }catch (SQLException sqlex) {
                // A SQLException from preparing, binding or reading is wrapped together with this
                // element's name; the statement and result set are closed in the finally block.
                throw new ExtendedBeanException.PolicyRetrievalFailed(this.getElementName(), sqlex);
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ignored) {
                    }
                }
                if (st != null) {
                    try {
                        st.close();
                    } catch (SQLException ignored) {
                    }
                }
            }
        }finally{
            // The tracer's exit is recorded even when a DelphiException or ExtendedBeanException
            // is thrown.
            tracer.exiting(this);
        }
        return results;
    }
}
