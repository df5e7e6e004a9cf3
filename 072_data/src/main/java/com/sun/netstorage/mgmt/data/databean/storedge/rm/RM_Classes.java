package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidAttributeNameException;
import com.sun.netstorage.mgmt.data.mdloader.DBHelper;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Data bean for a row of the class dictionary, keyed by className, adding custom-attribute
 * management on top of the generated accessors.
 */
public class RM_Classes extends RM_Classes_BASE {
 
    /**
     * Default constructor
     */
    public RM_Classes() {
        super(null);
    }

    /**
     * Non-default constructor
     *
     * @param delphi the Delphi instance this bean belongs to
     */
    public RM_Classes(Delphi delphi) {
        super(delphi);       
        tracer.entering(this);
        tracer.exiting(this);            
    }
    
    /**
     * Add a db-based custom attribute 
     * @param property The properties object representing the custom attribute
     * to add
     */
    public void addProperty(RM_ClassProperties property)
        throws DelphiException
    {   
        // Set default values before its initial epersistance
        property.setClassName(this.getClassName());
        
        // Set the default column sequence
        Connection conn = delphi.getConnection ();        
        PreparedStatement pstmt = null;
        ResultSet res = null; 
        
        try {
            // MAX over no rows yields a single row holding NULL, so a class with no properties
            // still returns one row and falls through to the "1" default below.
            pstmt = conn.prepareStatement (
                "SELECT MAX(column_seq)+1 AS seq " +
                "FROM DD_CLASS_PROPERTIES " +  
                "WHERE class_name = ?");  
            pstmt.setString(1, this.getClassName());            
            res = pstmt.executeQuery();             
           
            // Determine new column sequence number
            String seq = null;
            
            if (res.next ())                                                
                seq = res.getString ("seq");
                                                                   
            // Null means the class has no properties yet, so numbering starts at 1.
            if(seq == null || seq.equals("")) {
                seq = "1";
            }
            // The sequence must fit in a Short; the text from MAX()+1 is parsed here and a
            // non-numeric or out-of-range value throws NumberFormatException, not DelphiException.
            property.setColumnSeq(new Short(seq));
        } 
        catch (SQLException e) {
            throw new DelphiException (
               "Error adding Custom Attribute.", e,
               "esm.delphi.error.delphiexception");            
        } 
        finally {
            try {
                // If prepareStatement or executeQuery threw, res or pstmt is still null and is
                // skipped here; the SQLException from the try block still propagates.
                if (res != null)
                    res.close();
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception ne) {
                // (consume)
            }            
        }
                
        // Iterate and make sure the display name and property name are unique
        int cnt          = 0;
        boolean retFlag  = true;
        
        // The loop ends only after putInstance succeeds or an exception is thrown; each retry
        // renames the property and looks it up again.
        do {
            // Check for conflicting custom attributes
            RM_ClassProperties cp = new RM_ClassProperties(delphi);
            
            // Set the key values specifically to match one
            cp.setClassName(this.getClassName());
            cp.setPropertyName(property.getPropertyName());
            cp.setDisplayName(property.getDisplayName());
                            
            // The lookup is keyed on class name, property name and display name together, so a hit
            // means at least one of them conflicts with an existing attribute.
            RM_ClassProperties retCp = 
                    (RM_ClassProperties) cp.getInstance();
            
            // If there are no conflicts, add the property - we're done
            if(retCp == null) {
                property.putInstance ();                
                retFlag = false;
            }
            else{
                // If there is a conflict, check to see if it's due to the display name
                String retDp = retCp.getDisplayName ();
                String dp = property.getDisplayName ();
                
                // A clashing display name is fatal because it is what users see; only the internal
                // property name is renamed.
                if (retDp.equals (dp))
                    throw new InvalidAttributeNameException ("Duplicate custom attribute display name.");
                
                // Otherwise, the property name is bad so change it
                String iter      = (new Integer(cnt + 1)).toString();
                String propName  = cp.getPropertyName();
                String colName   = cp.getColumnName();
                
                // Remove the previously appended column name
                if(cnt > 0) {
                    propName  = propName.substring(0, propName.length() - 1);
                    colName   = colName.substring(0, colName.length() - 1);
                }
                
                // Reset the property name to current
                property.setPropertyName(propName + iter);
                property.setColumnName(colName + iter);
                cnt++;
                
                // The loop gives up after 20 renames with no match found.
                if(cnt > 20) {
                    throw new InvalidAttributeNameException(
                        "Error creating custom attribute - too many duplicates."
                    );
                }
            }
        }
        while(retFlag);
        
        // Propagate these new attributes
        DBHelper  helper  = new DBHelper(delphi.getConnection());
        
        // Propagation runs only after the property row is stored, since it works from the class
        // name and final property name.
        try {
            helper.propagateCustomAttribute(this.getClassName(),
                property.getPropertyName());
            helper.closeCursors();
        }
        catch (java.sql.SQLException e) {
            try {
                helper.closeCursors();
            } catch (Exception ce) {
                // (consume)
            }
            throw new DelphiException("Error propagating custom attribute.", e,
                "esm.delphi.error.delphiexception");
        }                
    }
    
    /**
     * Update a custom attribute's display name or description (Only)
     * @param cp RM_ClassProperties object
     */    
    public void updateCustomAttribute (RM_ClassProperties cp)
        throws DelphiException {
        // First update this specific attribute
        cp.updateInstance();
            
        // Propagate the display name and description to the descendant classes.
        // Don't throw an exception if this fails. 
        try {
            // Failures while propagating to descendants are swallowed, so the parent update stays
            // in effect even if children are left out of step.
            propagateCustomAttributeUpdate (
                this.getClassName(),
                cp.getPropertyName (),
                cp.getDisplayName (),
                cp.getDescription ()
            );
        }
        catch (java.sql.SQLException e) {
            // Consume
        }                    
    }    
    
    /**
     * Deletes a custom attribute for the class it's associated with
     * It will only be deleted if it is not being used in a current class Query.
     * @param property
     */
    public void deleteProperty(RM_ClassProperties property)
        throws DelphiException {
        // Associate the property with this class
        property.setClassName (this.getClassName ());
                
        // Make sure the attribute isn't being used in another query
        Connection conn = delphi.getConnection ();
                
        PreparedStatement pstmt = null;
        ResultSet res = null;
        try {
            // Iterate through all of the sources attributes and
            // make sure the custom attribute is not listed
            pstmt = conn.prepareStatement (
                "SELECT DISTINCT fqattributename, alias " +
                "FROM RM_Column c, RM_Source s " +
                "WHERE c.criterianame = s.criterianame " +
                "AND s.objectname = ?"
            );
            pstmt.setString (1, this.getClassName());
            res = pstmt.executeQuery ();
            
            while (res.next ()) {
                String attrName = res.getString ("fqattributename");
                    
                if (attrName != null) {
                    attrName = attrName.substring (attrName.lastIndexOf ('.') + 1);
                    
                    if (attrName.equalsIgnoreCase (property.getPropertyName ())) {
                        throw new InvalidAttributeNameException (
                            "Cannot delete a property used in a query"
                        );
                    }
                }
            }
        }
        catch(SQLException e) {
            // SQL failures here come back as InvalidAttributeNameException, not as a general
            // DelphiException.
            throw new InvalidAttributeNameException (
                "Error checking Custom Attribute references", e
            );
        }
        finally {
            try {
                if (res != null)
                    res.close();
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception ne) {
                // (consume)
            }
        }
            
        // Delete the attribute
        DBHelper  helper  = new DBHelper (conn);
        
        try {
            helper.deleteCustomAttribute (
                this.getClassName(),
                property.getPropertyName()
            );
        }
        catch (java.sql.SQLException e) {
            throw new InvalidAttributeNameException (
                "Error deleting custom attribute.", e
            );
        }                    
    }
    
    /**
     * Get an array of RM_ClassPropeties objects that represent the
     * Custom Attributes of this class
     * @return The array of custom attribute objects for this class
     */
    private DataBean[] getCustomAttributeBeans() throws DelphiException {
        // A filter bean: the class name and custom-attribute flag select the matching rows.
        RM_ClassProperties cps = new RM_ClassProperties (delphi);
        
        cps.setClassName (this.getClassName ());
        cps.setIsCustomAttribute ();
        
        return cps.getMultipleInstances();
    }    

    /**
     * Retrieve the customAttribute whose display name matches dispName
     * @param dispName The display name of the custom attribute to retrieve
     * @return A custom attribute with a display name that matches dispName or
     * null if no match is made
     */
    public RM_ClassProperties getCustomAttribute(String dispName)
        throws DelphiException
    {
        RM_ClassProperties retCp = null;
        DataBean cps [] = getCustomAttributeBeans();
        
        for(int indx = 0; indx < cps.length; indx++) {
            // A null display name on any custom attribute before the match causes a
            // NullPointerException; the first match wins.
            if(((RM_ClassProperties) cps[indx]).getDisplayName().equals(dispName)) {
                retCp = (RM_ClassProperties) cps[indx];
                break;
            }
        }
        
        return retCp;
    }
       
    /**
     * Retrieve a list of custom attribute names
     * @return A list of strings that represent the custom attributes for this
     * class
     */
    public String[] getCustomAttributeNames() throws DelphiException {
        DataBean            cps []    = this.getCustomAttributeBeans();
        String              ret   []  = new String[cps.length];
        
        for(int indx = 0; indx < cps.length; indx++) {
            // Each element holds the attribute's property name.
            ret[indx] = ((RM_ClassProperties)cps[indx]).getPropertyName();
        }
        
        return ret;
    }
    
    /**
     * Gets a mapping of user visible display names to property names
     * @return A mapping of display names to class property names of attributes 
     * for this class
     */
    public HashMap getCustomAttributes() throws DelphiException {
        DataBean                cps []  = this.getCustomAttributeBeans();
        java.util.HashMap       ret     = new java.util.HashMap ();
        
        // If two attributes share a display name, the later one replaces the earlier in the map.
        for(int indx = 0; indx < cps.length; indx++)
            ret.put(
                ((RM_ClassProperties)cps[indx]).getDisplayName(),
                ((RM_ClassProperties)cps[indx]).getPropertyName()
            );
        
        return ret;
    }
    
    /**
     * Generates/re-generates this object's class in the database
     * @throws DelphiException on error
     */
    public void generate() throws DelphiException {        
        Object obj[] = null;
        
        CallableStatement cstmt = null;
        try {
            // Runs the database's Schema_Generator.Update_Class procedure for this class; the
            // statement is also closed if execute throws.
            cstmt = getConnection ().prepareCall (
                "{call Schema_Generator.Update_Class (?)}"
            );
            
            cstmt.setString (1, this.getClassName());
            cstmt.execute();
            cstmt.close();
        } 
        catch (SQLException e) {
            try {
                if (cstmt != null)
                    cstmt.close();
            } catch (Exception ne) {
                // (consume)
            }
            throw new DelphiException (
                "Error executing stored procedure", e,
                "esm.delphi.error.delphiexception"
            );
        }
    }    
    
    /**
     * Propagates display name and description updates to all descendant classes
     * @param DB_Object
     * @param PropName 
     * @param Disp_Name
     * @param Desc
     * @exception SQLException
     * @exception DelphiException
     */
    private void propagateCustomAttributeUpdate(
        String DB_Object, String PropName, String Disp_Name, String Desc
    )
        throws SQLException, DelphiException
    {       
        Connection conn = delphi.getConnection ();
        
        // Prepare the three sql statement to be executed
        PreparedStatement updateDispName = null;
        PreparedStatement updateDesc = null;
        PreparedStatement psmt = null;
        ResultSet res = null;
        try {
        updateDispName = conn.prepareStatement(
            "UPDATE dd_class_properties " +
            "SET display_name = ? " + 
            "  WHERE class_name = ? AND property_name = ?");
            
        updateDesc = conn.prepareStatement(
            "UPDATE dd_property_qualifiers " +
            "  SET qualifier_value = ? " +
            "    WHERE class_name = ? " +
            "    AND qualifier_name = 'Description' " +
            "    AND property_name = ?" );
            
        psmt = conn.prepareStatement(
            "SELECT  class_name " +
            "  FROM    dd_classes " +
            "  WHERE   parent_class_name = ? ");
      
        psmt.setString (1, DB_Object);  
		
        // Query for descendants and recursively update both tables
        res = psmt.executeQuery();

        // Depth-first walk over the parent_class_name hierarchy; a cycle in dd_classes would
        // recurse without end.
        while (res.next()) {
            String child = res.getString(1);
      
            // Update the dispname            
            updateDispName.setString(1, Disp_Name);  
            updateDispName.setString(2, child );  
            updateDispName.setString(3, PropName);  
            updateDispName.executeUpdate();
        
            // Update the description
            updateDesc.setString(1, Desc);  
            updateDesc.setString(2, child );  
            updateDesc.setString(3, PropName);  
            updateDesc.executeUpdate();
                                       
            // Now, do all children
            propagateCustomAttributeUpdate(child, PropName, Disp_Name, Desc);
        } 
            
        }
        finally {
            // clean up; the statements are closed also when an SQLException occurs part way through
            try { if (updateDispName != null) updateDispName.close(); } catch (SQLException ce) { }
            try { if (updateDesc != null) updateDesc.close(); } catch (SQLException ce) { }
            try { if (psmt != null) psmt.close(); } catch (SQLException ce) { }
            try { if (res != null) res.close(); } catch (SQLException ce) { }
        }
    }        
}
