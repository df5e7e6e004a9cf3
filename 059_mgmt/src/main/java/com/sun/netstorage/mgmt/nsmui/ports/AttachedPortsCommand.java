package com.sun.netstorage.mgmt.nsmui.ports;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.AssetNxPort;
import com.sun.netstorage.mgmt.component.model.api.gui.AssetPort;
import com.sun.netstorage.mgmt.component.model.api.gui.SwitchAssetPort;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

/** 
 * <b>AttachedPortsCommand</b> gets the list of attached ports
 * for a specific port.
 * <p>It invokes the GUI persistence manager to get the list of attached ports.
 *
 * @see com.sun.netstorage.mgmt.component.model.api.gui.AssetPort
 * @see com.sun.netstorage.mgmt.component.model.api.gui.SwitchAssetPort
 */ 
public class AttachedPortsCommand {

    /* ********************************* 
     *      private fields             * 
     * ********************************* */

    //
    // Debug flag
    //
    private static final boolean debug = false;

    
    /**
     *  Persistence manager. 
     */   
    AssetStorage pm;

    
    /** 
     * The attached ports
     */
    private AssetPort[] ports;    
    
    /**
     * key is never read or written in this class.
     */
    private String key;    
    
    /**
     *  Sort on array
     */
    private String[] sortBy;
    
    /**
     *  Sort orders array (ascending / descending)
     */
    private boolean[] sortOrder;
    
    /**
     *  Key or world wide name of the port to look up
     */
    private String find = null;
    
    /**
     *  The port found by the query
     */    
    private AssetPort asset;
    
    /* ********************************* 
     *      constructors               * 
     * ********************************* */

    /**
     *  Constructor
     */    
    public AttachedPortsCommand(String sortBy, boolean sortOrder, String find)
    {
        // A null sort column gives empty sort arrays rather than null ones, so getAttachedPorts
        // always receives arrays of equal length.
        if (sortBy == null)
        {
            this.sortBy = new String[0];                
            this.sortOrder = new boolean[0];
        }
        else
        {
            this.sortBy = new String[]{sortBy};
            this.sortOrder = new boolean[]{sortOrder};
        }

        // Retrieve parameter value
        this.find = find;
    }
        
    /* ********************************* 
     *        public methods           * 
     * ********************************* */

    /**
     *  The method <code>run</code> executes the query 
     *  by looking up the port by its key.
     *
     * @throws com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException
     *      An Exception is thrown if data could not be retrieved.
     */
    public void run()
        throws DataRetrievalException
    {
        // ports is reset first, so a failed or empty lookup never leaves results from an earlier
        // run.
        ports = null;   

        try
        {
            // asset is kept so getDeviceName can report it. It is set even when the lookup returns
            // null.
            asset = Utils.getGuiPersistenceManager().getPortByKey(find);
            if (asset == null)
                return;
            
            ports = asset.getAttachedPorts(sortBy, sortOrder);
        }
        catch(PersistenceException pe)
        {
            // Persistence failures are wrapped so callers only handle DataRetrievalException.
            throw new DataRetrievalException("Data retrieval error", pe);
        }
    }           

    /**
     *  The method <code>getPortsByWWN</code> executes the query 
     *  by looking up the port by its world wide name.
     *
     * @throws com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException
     *      An Exception is thrown if data could not be retrieved.
     */
    public void getPortsByWWN()
        throws DataRetrievalException
    {
        // Unlike run, this lookup does not update asset, so getDeviceName still reflects the last
        // run call.
        ports = null;   

        try
        {
            AssetPort wwnAsset = Utils.getGuiPersistenceManager().getPortByWWN(find);
            if (wwnAsset == null)
                return;
            
            ports = wwnAsset.getAttachedPorts(sortBy, sortOrder);
        }
        catch(PersistenceException pe)
        {
            throw new DataRetrievalException("Data retrieval error", pe);
        }
    }                   

    /**
     *  The method <code>getDeviceName</code> gets the device name
     *
     *  @return The device name
     */
    public String getDeviceName()
    {
        // Returns the port WWN, not a device name.
        return asset == null? "" : asset.getWWN();
    }
            
    /**
     *  The method <code>getValues</code> creates 
     *  the table data as an array of String values.
     *  <p>It uses functionality available from the Utils class.
     *
     * @return A 2 dimension array of String values.
     * @see com.sun.netstorage.mgmt.nsmui.util.Utils
     */
    public String[][] getValues()
        throws PersistenceException
    {
        // Returns null, not an empty array, when there are no ports. Callers must check for null.
        if (ports == null || ports.length == 0)
            return null;

        String[][] result
            = new String[ports.length][AttachedPortsConstants.PORTS_COLUMN_NUMBER];
        
        AssetPort current;
        int counter;
        Asset attached;
        
        for (int x = 0; x < ports.length; x ++)
        {
            current = ports[x];
            
            // Reset counter
            counter = 0;

            // The port type comes from the most specific subtype available, with a fallback to the
            // generic type.
            result[x][counter ++] 
                = (current instanceof SwitchAssetPort) ? ((SwitchAssetPort)current).getPortType() 
                    : ((current instanceof AssetNxPort) ? ((AssetNxPort)current).getPortType()
                        : current.getType());
        
            result[x][counter ++] = current.getWWN();
            
            // Get the attached object
            attached = current.getDevice();
            
            // Device type and device columns stay null when the port has no attached device.
            result[x][counter ++] = 
                attached == null? null : attached.getType();

            // The key and name are packed into one duplet string. AttachedPorts splits it back
            // apart to build the link.
            result[x][counter ++] = 
                attached == null? null 
                    : Utils.createDuplet(attached.getKey(), attached.getName());
        }   
        
        return result;
    }
        

    /**
     * fill the specified array with the specified message
     */
    private void _fillError(String message, String[] error)
    {
        // Index 0 is left alone; only slot 1 receives the message.
        if (error != null && error.length > 1)
            error[1] = message;
    }
    
    /**
     *  main method for testing purpose
     *
     * @param args  An array of type string (not used).
     */
    static void main(String args[])
        throws Exception
    {
        AttachedPortsCommand cmd 
            = new AttachedPortsCommand(
                null,
                false,
                null);        
        
        cmd.run();
        
        String[][] values = cmd.getValues();
        // values is null when nothing was found, and this loop then throws.
        for (int x = 0 ; x < values.length; x ++)
            System.out.println("->" + values[x][0]);
    }
}
