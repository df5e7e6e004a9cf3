/*
 * Fetches, from the provisioning and array services, the arrays that can hold a volume of a given
 * setting and size and the target ports of an array, and turns them into DataModelMap table rows
 * keyed by array ID or port WWN. Each populate overload either fetches and then converts, or
 * converts data the caller already has, through one private builder per row type. Most overloads
 * first check getShowStubData() and, when it is true, return fixed rows without calling any
 * service. Service failures are wrapped in RemoteServiceException or ApplicationErrorException,
 * while ThreadDeath is always rethrown unchanged.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.common.array.StorageCapacity;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.PortInfo;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.DataModelMap;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.LogicTierDataHelper;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;

/**
 * A utility class that deals with fetching of the candidate array
 * and array port data from the logic service and turning it into
 * table data.
 */
public final class CandidateArraysDataHelper extends LogicTierDataHelper {

    /**
     * Column keys of the array table. Every array row sets ARRAY_ID, while whether name, vendor
     * and model are set depends on which builder produced the row and on getShowStubData().
     */
    private static final String ARRAY_ID = "arrayID";

    private static final String ARRAY_NAME = "name";

    private static final String ARRAY_VENDOR = "vendor";

    private static final String ARRAY_MODEL = "model";

    /**
     * Column keys of the port table, filled from each PortInfo's WWN, location, connection and
     * fabric display name.
     */
    private static final String WWN = "portWwn";

    private static final String LOCATION = "portLocation";

    private static final String CONNECTION = "portConnection";

    private static final String FABRIC_NAME = "portFabricName";

    
    static final String sccs_id = "%Z%%M% %I%     %E% SMI";

    public CandidateArraysDataHelper(Locale locale) {
        super(locale);
    }

    /**
     * Builds the port table data of the given array.
     * 
     * @param arrayID
     * @return the port data
     * @throws RemoteServiceException
     * @throws ApplicationErrorException
     */
    public DataModelMap populate(Identity arrayID)
      throws RemoteServiceException, ApplicationErrorException {
        // When getShowStubData() is true no service is called: the three fixed port rows from
        // getStubArrayPortsData are returned and arrayID is ignored.
        if (getShowStubData()) {
            return getStubArrayPortsData();
        } else {
            PortInfo[] portInfo = this.getPortInfo(arrayID);
            return getArrayPortsDataModelMap(portInfo);
        }
    }

    /**
     * Asks the provisioning service for the array's target ports. Remote, provisioning and
     * identity failures become RemoteServiceException, ThreadDeath passes through so the thread
     * can still stop, and any other Throwable becomes ApplicationErrorException.
     */
    public PortInfo[] getPortInfo(Identity arrayID)
    throws RemoteServiceException, ApplicationErrorException {
  
        ProvisioningService provisioningService = (ProvisioningService) ArrayServiceDataHelper.getProvisioningService();
        PortInfo[] portInfo = null;
        
        try {
            portInfo = provisioningService.getArrayTargets(arrayID);
        } catch (RemoteException re) {
            throw new RemoteServiceException(re);
        } catch (ProvisioningException ae) {
            throw new RemoteServiceException(ae);
        } catch (IdentityException ie) {
            throw new RemoteServiceException(ie);
        } catch (ThreadDeath td) {
            throw td;            	
        } catch (Throwable t) {
            throw new ApplicationErrorException(t);
        }
        
        return portInfo;
    }
    
    
    /**
     * Builds the port table data from the given ports.
     * 
     * @param portInfo
     * @return the port data
     * @throws RemoteServiceException
     * @throws ApplicationErrorException
     */
    public DataModelMap populate(PortInfo[] portInfo)
      throws RemoteServiceException, ApplicationErrorException {
        // Even when ports are supplied, the getShowStubData() check wins and portInfo is ignored.
        // Otherwise portInfo must be non-null, because the builder reads its length.
        if (getShowStubData()) {
            return getStubArrayPortsData();
        } else {
            return getArrayPortsDataModelMap(portInfo);
        }
    }
    
    
    /**
     * Builds the table data of the arrays capable of a volume for the host.
     * 
     * @param hostID
     * @param setting
     * @param capacity
     * @return the array data
     * @throws ApplicationErrorException
     */
    public DataModelMap populate(Identity hostID, StorageSetting setting, StorageCapacity capacity)
      throws ApplicationErrorException {
        if (getShowStubData()) {
            return getStubArrayData();
        } else {
          // The catch-all also catches the RemoteServiceException thrown by getArrayInfo, so every
          // failure, remote ones included, reaches the caller of this overload as
          // ApplicationErrorException.
          try {
            return getArrayDataModelMap(getArrayInfo(hostID, setting, capacity));
          } catch (ThreadDeath td) {
            throw td;            	
          } catch (Throwable t) {
            throw new ApplicationErrorException(t);
          }
        }
    }

    /**
     * Builds the table data from the given arrays.
     * 
     * @param arrayInfo
     * @return the array data
     * @throws ApplicationErrorException
     */
    public DataModelMap populate(ArrayInfo[] arrayInfo)
      throws ApplicationErrorException {
          // This overload has no getShowStubData() branch. A null arrayInfo fails on its length
          // inside the try and is rethrown as ApplicationErrorException.
          try {
            return getArrayDataModelMap(arrayInfo);
          } catch (ThreadDeath td) {
            throw td;            	
          } catch (Throwable t) {
            throw new ApplicationErrorException(t);
          }
    }

    /**
     * Fetches the arrays capable of a volume of the given setting and
     * capacity for the host.
     * 
     * @param hostID
     * @param setting
     * @param capacity
     * @return the capable arrays
     * @throws RemoteServiceException
     * @throws ApplicationErrorException
     */
    public ArrayInfo[] getArrayInfo(Identity hostID, StorageSetting setting, StorageCapacity capacity)
        throws RemoteServiceException, ApplicationErrorException {

        ProvisioningService provisioningService = (ProvisioningService) ArrayServiceDataHelper.getProvisioningService();
        
        // capacity is read before the try, so a null capacity raises NullPointerException directly
        // instead of being wrapped.
        long byteSize = capacity.longByteSize();
        ArrayInfo[] arrays = null;
        try {
            arrays = provisioningService.getArraysCapableOfVolume(hostID, setting, byteSize);
        } catch (RemoteException re) {
            throw new RemoteServiceException(re);
        } catch (ProvisioningException ae) {
            throw new RemoteServiceException(ae);
        } catch (IdentityException ie) {
            throw new RemoteServiceException(ie);
        } catch (ThreadDeath td) {
            throw td;            	
        } catch (Throwable t) {
            throw new ApplicationErrorException(t);
        }
        
        return arrays;
    }
    
  
    /**
     * Same search as the host-based overload, but it asks the array service with a group
     * specification. Note that this service call takes the byte size before the setting.
     */
    public DataModelMap populate(GroupSpecificationIF theGroupSpec,
                StorageSetting setting,
                StorageCapacity capacity)
    throws RemoteServiceException, ApplicationErrorException {
        if (getShowStubData()) {
            return getStubArrayData();
        } else {
            ArrayService arrayService = (ArrayService) ArrayServiceDataHelper.getArrayService();
            ArrayInfo[] arrays = null;
            try {
                long byteSize = capacity.longByteSize();
                // Here the byte size is computed inside the try, so a null capacity is wrapped as
                // ApplicationErrorException. The array service's ArrayException maps to
                // RemoteServiceException, as ProvisioningException does in the other fetches.
                arrays = arrayService.getArraysCapableOfVolume(theGroupSpec, byteSize, setting);
            } catch (RemoteException re) {
                throw new RemoteServiceException(re);
            } catch (ArrayException ae) {
                throw new RemoteServiceException(ae);
            } catch (ThreadDeath td) {
                throw td;            	
            } catch (Throwable t) {
                throw new ApplicationErrorException(t);
			}
            return getArrayDataModelMap(arrays);
        }
        
    }

    private DataModelMap getStubArrayData()
    {
        // Three fixed identities, two built from guid strings and one IPv4, are passed through the
        // Identity[] builder. With getShowStubData() true, that builder looks up their names with
        // UIViewBeanBase.getAssetName.
        Identity stubarrays[] = new Identity[3];

        stubarrays[0] = LogicTierDataHelper.getGuidIdentity
            ("guid:1~ARRAY~SUN~WWN~206000C0FF001568");
        
        stubarrays[1] = new Identity("172.20.194.171",
                IdentityType.IPV4);
        
        stubarrays[2] = LogicTierDataHelper.getGuidIdentity
        ("guid:1~ARRAY~SUN~WWN~206000C0FF0032F7");

        return getArrayDataModelMap(stubarrays);
    }

 
    private DataModelMap getStubArrayPortsData()
    {
    	// Three fixed PortInfo entries built from WWN identities and strings, converted by the
    	// same builder that handles live ports.
    	PortInfo stubarrays[] = new PortInfo[3];

        stubarrays[0] = new PortInfo(new Identity("000111222", IdentityType.WWN), "000111222", "222");        
        stubarrays[1] = new PortInfo(new Identity("111222333", IdentityType.WWN), "111222333", "333");        
        stubarrays[2] = new PortInfo(new Identity("222333444", IdentityType.WWN), "222333444", "444");

        return getArrayPortsDataModelMap(stubarrays);
    }

    /**
     * getArrayPortsDataModelMap
     * @param portInfos 
     *        com.sun.netstorage.mgmt.esm.logic.provisioning.api.PortInfo[]
     * @return DataModelMap
     */
    private DataModelMap getArrayPortsDataModelMap(PortInfo[] portInfos)
    {
    	PortInfo portInfo;
    	String wwn, location, connection, fabricName;
        Map values = null;
        DataModelMap dataModelMap = new DataModelMap(getLocale());
        // A single row map is fetched once and cleared before each port, so no column from an
        // earlier port carries over. Each filled row is then stored under its WWN string.
        values = dataModelMap.getNewRow();
        // An empty array skips the loop and returns a map with no rows.
        if (portInfos.length > 0) {
            for (int row = 0; row < portInfos.length; row++) {
            	portInfo = portInfos[row];
                values.clear();
                wwn = portInfo.getWWN();
                location = portInfo.getLocation();
                connection = portInfo.getConnection();
                fabricName = portInfo.getFabricDisplayName();
                values.put(WWN, wwn);
                values.put(LOCATION, location);
                values.put(CONNECTION, connection);
                values.put(FABRIC_NAME, fabricName);
                dataModelMap.setRow(wwn, values);
            }
        }
        return dataModelMap;
    }
    
    /**
     * getArrayDataModelMap
     * @param arrays com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo[]
     * @return DataModelMap
     */
    private DataModelMap getArrayDataModelMap(ArrayInfo[] arrays)
    {
        ArrayInfo arrayInfo;
        String arrayID;
        Map values = null;
        DataModelMap dataModelMap = new DataModelMap(getLocale());
        values = dataModelMap.getNewRow();
        if(arrays.length > 0)
        {
            for(int row = 0; row < arrays.length; row++)
            {
                arrayInfo = arrays[row];
                // The condensed form of the array's identity serves as both the ARRAY_ID column
                // and the row key.
                arrayID = arrayInfo.getArrayId().toCondensedString();
                values.clear();
                values.put(ARRAY_ID, arrayID);
                values.put(ARRAY_NAME, arrayInfo.getDisplayName());

                // With getShowStubData() true, vendor and model are numbered by position. For
                // example, the third array (row 2) gets vendor-2 and model-2 instead of the values
                // from ArrayInfo.
                if (getShowStubData()) {
                    values.put(ARRAY_VENDOR, "vendor-" + row);
                    values.put(ARRAY_MODEL, "model-" + row);
                } else {
                    values.put(ARRAY_VENDOR, arrayInfo.getVendor());
                    values.put(ARRAY_MODEL, arrayInfo.getModel());
                }
                dataModelMap.setRow(arrayID, values);
             
            }            
        }
        return dataModelMap;
    }

    /**
     * getArrayDataModelMap
     * @param arrayIds com.sun.netstorage.mgmt.esm.logic.identity.api.Identity[]
     * @return DataModelMap
     */
    private DataModelMap getArrayDataModelMap(Identity[] arrayIds)
    {
        // Only the ID column comes from the identity itself. Name, vendor and model are written
        // only when getShowStubData() is true, so rows built outside that mode carry ARRAY_ID
        // alone.
        String thisID;
        Map values = null;
        DataModelMap dataModelMap = new DataModelMap(getLocale());
        values = dataModelMap.getNewRow();
        if (arrayIds.length > 0) {
            for (int row = 0; row < arrayIds.length; row++) {
                thisID = arrayIds[row].toCondensedString();
                values.clear();
                values.put(ARRAY_ID, thisID);
                
                if (getShowStubData()) {
                    values.put(ARRAY_NAME,
                            UIViewBeanBase.getAssetName(thisID));
                    values.put(
                        ARRAY_VENDOR,
                            "vendor-" + row);
                    values.put(ARRAY_MODEL, "model-" + row);
                }
                dataModelMap.setRow(thisID, values);
            }
        } else if (getShowStubData()) {
            values.put(ARRAY_ID, "DummyID");
            values.put(ARRAY_NAME, "name-dummy");
            values.put(ARRAY_VENDOR, 
                    "vendor-dummy");
            values.put(ARRAY_MODEL, "model-dummy");
            dataModelMap.setRow("DummyID", values);
        }
        return dataModelMap;
    }

}
