/*
 * Loads one HBA asset by id from the asset storage and turns it into the four display strings that
 * the detail page lays out. Construction validates the id, run fetches the asset, and getValues,
 * getDeviceKey and getDeviceName read the fetched asset afterwards. If run was not called, or
 * found nothing, these three return null.
 */
package com.sun.netstorage.mgmt.nsmui.hba;

import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.HBAAsset;
import com.sun.netstorage.mgmt.nsmui.common.DataInterpretationException;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

public class HbaDetailCommand {

  private HBAAsset device ;

  /**
   * Number of values getValues produces, taken from the detail row count so the two stay aligned.
   */
  public static int ROWS = HbaConstants.DETAIL_ROW_NUMBER ;

  private final String deviceId ;

  public HbaDetailCommand(String deviceId) throws NSMUIException {

    // Rejects both null and "", so run always has a non-empty id.
    if (deviceId==null || deviceId.equals("")) throw new NSMUIException("deviceid==null", null);

    this.deviceId = deviceId ;
  }

  public void run() throws DataRetrievalException, DataInterpretationException {

     // Clearing first keeps an earlier result from surviving a run that finds nothing or throws.
     device = null ;

    try {

      // A missing asset leaves device null. Storage failures become DataRetrievalException. Any
      // other exception, including a failed cast when the asset is not an HBAAsset, becomes
      // DataInterpretationException.
      if (Utils.getAssetStorage().getAsset(deviceId)!=null) {
        device = (HBAAsset)Utils.getAssetStorage().getAsset(deviceId) ;
      }

    } catch (PersistenceException pe) {
      throw new DataRetrievalException("Data retrieval error", pe) ;
    } catch (Exception e) {
      throw new DataInterpretationException("Error with asset's model object", e) ;
    }

  }

  /**
   * Values follow DETAIL_ROW_TITLES order: host name, path, vendor and model joined by a comma,
   * then firmware. A vendor "V" and model "M" give "V,M". An asset with no host yields the literal
   * string "null" for the first value.
   */
  public String[] getValues() throws PersistenceException {

      String[] values = new String[ROWS] ;

      if (device==null) return null ;

      values[0] = device.getHost()==null ? "null" : device.getHost().getName() ;
      values[1] = device.getPath() ;
      values[2] = device.getVendor() + "," + device.getModel() ;
      values[3] = device.getFirmwareRev() ;

      return values ;
  }

  public String getDeviceKey() {
    return device==null?null:device.getKey() ;
  }

  public String getDeviceName() {
    return device==null?null:device.getName() ;
  }

  /**
   * Prints each detail value for a fixed id, or a not-found line when the lookup returns nothing.
   */
  static void main(String args[]) throws Exception {

    HbaDetailCommand cmd =  new HbaDetailCommand("hba01.example" ) ;

    cmd.run() ;

    String[] values = cmd.getValues() ;

    if (values==null) {
        System.out.println("->device not found") ;
        return ;
    }

    for (int i=0; i<values.length; i++)
        System.out.println("->" + values[i]) ;

  }

}
