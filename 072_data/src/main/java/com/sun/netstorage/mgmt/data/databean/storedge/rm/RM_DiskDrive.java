package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * This schema may support multiple ESMs. Each data instance may be tagged <br>
 * with a ESM name for uniqueness and determining an owner when sharing <br>.
 * <p>Class comment: <br>
 *DiskMake: <br>
 * 		storage;this column impacts how a drive is displayed on the <br>
 * 		General tab <br>
 * <br>
 *DiskModel: <br>
 * 		Model <br>
 * <br>
 *LocationString: <br>
 * 		Weenix or CAM if present; Other if not present <br>
 * <br>
 *LocationStatus: <br>
 * 		Weenix, cam, or new array <br>
 * <br>
 * <br>
 *Name: <br>
 * 		Instance Name <br>
 * <br>
 */

public class RM_DiskDrive extends RM_DiskDrive_BASE {

    //Constructor
    /** Constructor for RM_DiskDrive
    */
    public RM_DiskDrive (Delphi delphi) {
        // The tracer calls only mark entry and exit; the actual setup is done in super(delphi).
        super(delphi);

        try {
            tracer.entering(this);

        } finally {
            tracer.exiting(this);
        }
        
    }


    /** Constructor for RM_DiskDrive
    */
    public RM_DiskDrive() {
        // This constructor implicitly calls the base class's no-argument constructor.
        try {
            tracer.entering(this);

        } finally {
            tracer.exiting(this);
        }
    }

    /** Constructor for RM_DiskDrive
    */
    protected RM_DiskDrive(String beanName, Delphi delphi) {
        super(beanName, delphi);
    }

/**
 * This classifies drives with LocationStatus 0: 2 is cam and 1 is weenie. It returns name-to-model
 * pairs for drives still at 0 after the updates. The updates run in order, so CAM matching claims
 * a drive before the model-based rules can.
 */
public HashMap AnalyzeDrivesForArrays() throws DelphiException {		
	PreparedStatement stmt = null;
	HashMap CamDisks = new HashMap();
   
	try {
		String query = null;
	    
		Connection con = delphi.getConnection();		    
			
		// add cam entries with a location_status flag of 2 (cam)
		query = 
		"UPDATE " + getMetaDataHelper().getSourceTableName() +
		" SET LocationStatus = 2 " +
		"WHERE LocationStatus = 0" +
		" AND " + "ESM_Object_Path IN (" +
		"SELECT Antecedent FROM CIM_MediaPresents " +
		"WHERE ESM_CLASS_NAME = 'CIM_MediaPresent'" +
		")";
		stmt = con.prepareStatement(query);
		stmt.executeUpdate();
		// Each statement reference is replaced by the next one, and only the last statement is
		// closed in finally.
		stmt = null;
		
		// add weenie entries with a location_status flag of 1 (weenie)
		query = 
		"UPDATE " + getMetaDataHelper().getSourceTableName() +
		" SET LocationStatus = 1 " +
		"WHERE LocationStatus = 0" +
		" AND DiskModel is NULL";
		// Drives with no model are marked as weenies before the make and model test. This is
		// because a NULL DiskModel makes the later NOT(...) condition unknown, so that update
		// would not match those rows.
		stmt = con.prepareStatement(query);
		stmt.executeUpdate();
		stmt = null;
		
		// note: do remaining modifications as if they were weenies
		query =
		"UPDATE " + getMetaDataHelper().getSourceTableName() +
		" SET LocationStatus = 1 " +
		"WHERE LocationStatus = 0" +
		" AND NOT (" +
		"DiskMake LIKE 'SUN'" +
		" AND " +
		"(DiskModel LIKE 'StorEdge%'" +		
		" OR DiskModel LIKE 'T300%'" +
		" OR DiskModel LIKE 'SESS01%')" +
		")";
		// What stays at 0 is only make SUN with a model starting with StorEdge, T300 or SESS01.
		stmt = con.prepareStatement(query);
		stmt.executeUpdate();
		stmt = null;
		
		// collect drives still unclassified and last updated more than ten minutes ago
		query = 
		"SELECT UpdateTime, Name, DiskModel" +
		" FROM " + getMetaDataHelper().getSourceTableName() +
		" WHERE LocationStatus = 0";		
		stmt = con.prepareStatement(query);
		ResultSet res = stmt.executeQuery();
		while( res.next() ) {
			Date updt = res.getTimestamp(1);
			// The limit is 10*60*1000 = 600000 ms. For example, a row updated 11 minutes ago is
			// collected, and one updated 9 minutes ago is not.
			if( updt.getTime() + 10*60*1000L < System.currentTimeMillis() ) {
				CamDisks.put( 
					res.getString(2), // name 
					res.getString(3) // model
					);			
			}
		}
		
	    // All three updates are committed together, and only after the select has finished.
	    delphi.commitTransaction();
	    
	    return CamDisks;
		
	} catch (SQLException sqle) {
		// On any SQLException the updates already made are rolled back, so no partial
		// classification is kept.
		delphi.rollbackTransaction();
		throw new DelphiException(sqle);
	} finally {
		tracer.exiting(this);
		try { stmt.close(); } catch( Exception e ) {}
	}
}

}
