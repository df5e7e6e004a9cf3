/*
 * Gives UI code one place to list, look up, create and delete volume groups on an array, and to
 * add volumes to them or remove volumes from them. Listing goes through the manager field:
 * listForArray calls setScope, then init, then getItemList, so each listing reconfigures the state
 * that later calls on this instance share. Name-based operations resolve a group by listing the
 * array and matching with FilterUtil, while the existence check queries CIM directly by the
 * array's cluster name. Bindings objects are created per call to find initiator-group bindings,
 * either to filter groups for association or to wrap groups for display.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.MultipleMembershipNotAllowed;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

public class VolumeGroups extends CoreUIBusObject
{
    /**
     * One manager instance serves every listing and creation call on this object; listForArray
     * changes its scope and each call re-runs init, so what getItemList returns depends on the
     * most recent calls.
     */
    private ManageVolumeGroupsInterface manageVolGroupInt;
    
    public VolumeGroups()
    {
        super();
        manageVolGroupInt = ManageVolumeGroupsFactory.getManager();
    }
    
    /**
     * Runs init with the caller's filter, then reads the manager's item list; it does not call
     * setScope, so any scope an earlier listForArray set on this instance is not reset here.
     */
    public List list(ConfigContext context, SearchFilter filter) throws
        ConfigMgmtException
    {
        manageVolGroupInt.init(context, filter);
        return (manageVolGroupInt.getItemList());
    }
    
    public List listForArray(ConfigContext context, T4Interface array)
        throws ConfigMgmtException
    {
        // The scope is set before init because init is the call that loads the items; a null
        // filter is passed, so only the array scope narrows the result.
        manageVolGroupInt.setScope(array);
        manageVolGroupInt.init(context, null);
        return (manageVolGroupInt.getItemList());
    }
    
    /**
     * Scans the list in order and returns the first index whose group name equals vgName exactly,
     * case-sensitive. For example, groups named [a, b, c] and vgName "b" give 1. A null list, a
     * null name or no match all raise IndexOutOfBoundsException rather than returning -1.
     */
    public int indexFromName(String vgName, List list) throws
        IndexOutOfBoundsException
    {
        int index = 0;
        
        if ((list == null) || (vgName == null))
            throw new IndexOutOfBoundsException();
            
        for (index = 0; index < list.size(); index++)
        {
            // Each element must be a VolumeGroupInterface, or the cast throws ClassCastException.
            if (vgName.equals(((VolumeGroupInterface)(list.get(index))).getName()))
                return index;
        }
        
        // No volume group with that name in the list
        throw new IndexOutOfBoundsException();
    }
    
    /**
     * Check to see if volumeGroup vgName already exists on the array in
     * question.  This method uses a "no-throws" approach to
     * determine if the volume group exists.  If an exception occurs in trying
     * to determine if the volume group exists, the method will return "false".
     * @param context The ConfigContext for the request.
     * @param vgName The proposed volume group name.
     * @param array The array in question.
     * @return true if the volumeGroup exists, false if it does not exist (or
     * the call to try to determine this fails).
     */
    public boolean volumeGroupExists(ConfigContext context, String vgName,
        T4Interface array)
    {
        String method = "volumeGroupExists";
        Trace.methodBegin(this, method);
        boolean result = false;
        
        try
        {
            // Existence is asked of CIM for a named instance of the given class on the host found
            // by the array's cluster name, not through the manager, so this check leaves the
            // manager's scope untouched.
            result = CIMObjectWrapper.doesNamedInstanceExistByIpAddr(
                context.getClient(),
                array.getClusterName(),
                "SunStorEdge_6120AuthorizationViewSCSIController", vgName);

        }
        catch(Exception cme)
        {
            Trace.verbose(this, "Error trying to determine if volume group " +
                "exists; return false", cme);
            result = false;
        }

        Trace.verbose(this, method, "Result if " +  vgName + " exists: "
            + result);
        return(result);
    }
    
    public VolumeGroupInterface getVolumeGroupInterface(ConfigContext context,
        T4Interface array, String volumeGroupName)
        throws ConfigMgmtException, ItemNotFoundException
    {
        String method = "getVolumeGroupInterface(array,name)";
        Trace.methodBegin(this, method);
        
        VolumeGroupInterface result = null;
        
        try
        {
            // As a side effect this rescopes the shared manager to this array.
            List volumeGroupList = listForArray(context, array);
            result = (VolumeGroupInterface)
                FilterUtil.findNamedObject(volumeGroupName,
                    volumeGroupList, BOComparators.VOLUME_GROUP_COMPARATOR);
                    
            if (result == null)
            {
                Trace.verbose(this, method, "Volume Group; " +
                    volumeGroupName + " not found");
                // This exception is thrown inside the try and caught just below, so the caller
                // gets a fresh ItemNotFoundException for the same name.
                throw new ItemNotFoundException(volumeGroupName);
            }
            
            return(result);
        }
        catch (Exception cme)
        {
            Trace.verbose(this, "Exception trying to get vg by name", cme);
            // Any failure, including a ConfigMgmtException from listing, reaches the caller only
            // as ItemNotFoundException; the original cause goes only to the trace.
            throw new ItemNotFoundException(volumeGroupName);
        }
    }

    public void removeVolumeFromGroup(VolumeGroupInterface volGroup,
                                      StorageVolumeInterface volume)
        throws ConfigMgmtException
    {
        String method = "removeVolumeFromGroup";
        Trace.methodBegin(this, method);
        
        // Neither argument is checked, so a null volume or group fails here with
        // NullPointerException before anything is removed.
        Trace.verbose(this, method, "Trying to remove volume " +
            volume.getName() + " from volume group " + volGroup.getName());
        
        volGroup.deleteVolumeFromGroup(volume);
    }
    
    public void removeVolumesToGroup(VolumeGroupInterface volGroup, List volList)
        throws ConfigMgmtException
    {
        String method = "removeVolumesToGroup";
        Trace.methodBegin(this, method);
        
        // A null list does nothing. Volumes are removed one at a time, so a failure stops the
        // loop, and volumes removed before it stay removed.
        if (volList != null)
        {
            Trace.verbose(this, method, "Trying to remove " + volList.size() +
                " from the volume group " + volGroup.getName());
                
            for (int i=0; i < volList.size(); i++)
                removeVolumeFromGroup(volGroup, (StorageVolumeInterface)
                    volList.get(i));
        }    
    }
    
    public void addVolumeToGroup(VolumeGroupInterface volGroup,
                                      StorageVolumeInterface volume)
        throws ConfigMgmtException
    {
        String method = "addVolumeToGroup";
        Trace.methodBegin(this, method);
        
        Trace.verbose(this, method, "Trying to add volume " +
            volume.getName() + " to volume group " + volGroup.getName());
        
        // A volume already in another group surfaces here as MultipleMembershipNotAllowed, which
        // addVolumesToGroup catches per volume.
        volGroup.addVolumeToGroup(volume);
    }
    
    public void addVolumesToGroup(VolumeGroupInterface volGroup, List volList)
        throws ConfigMgmtException, MultipleMembershipNotAllowed
    {
        String method = "addVolumesToGroup";
        Trace.methodBegin(this, method);
        
        List volumesAlreadyMembers = null;
        MultipleMembershipNotAllowed lmme = null;
        
        if (volList != null)
        {
            Trace.verbose(this, method, "Trying to add " + volList.size() +
                " to the volume group " + volGroup.getName());

        
            // The loop keeps going past membership conflicts so that every conflicting volume is
            // reported together; any other exception escapes at once and leaves the remaining
            // volumes unprocessed. For example, with v1, v2 and v3 where v1 and v3 belong
            // elsewhere, v2 is added and the exception then lists [v1, v3].
            for (int i=0; i < volList.size(); i++)
                try
                {
                    addVolumeToGroup(volGroup, (StorageVolumeInterface)
                        volList.get(i));
                }
                catch (MultipleMembershipNotAllowed mme)
                {
                    // We'll have to throw an exception to the user; make sure
                    // we report a complete list of the volumes that are already
                    // members of another volume group.
                    lmme = mme;
                    // The list is created only on the first conflict, so a null list after the
                    // loop means no conflicts occurred.
                    if (volumesAlreadyMembers == null)
                        volumesAlreadyMembers = new ArrayList();

                    volumesAlreadyMembers.add(
                        ((StorageVolumeInterface)(volList.get(i))).getName());
                }
        }

        // This is reached after the loop, so volumes without conflicts have already been added
        // when the exception is thrown.
        if (volumesAlreadyMembers != null)
        {
            String[] volMem = new String[volumesAlreadyMembers.size()];
            for (int i=0; i < volumesAlreadyMembers.size(); i++)
                volMem[i] = (String)(volumesAlreadyMembers.get(i));

            // The names go in as message arguments under a resource key, and the cause chained is
            // the last conflict caught, which is v3 in the example above.
            throw new MultipleMembershipNotAllowed(
                "multiple.membership.exception", volMem,
                "Multiple membership", lmme);
        }
    }    
    
    public void delete(VolumeGroupInterface vg)
        throws ConfigMgmtException
    {
        String method = "delete(VolumeGroup)";
        Trace.methodBegin(this, method);
        
        // A null group is ignored rather than treated as an error.
        if (vg != null)
        {
            Trace.verbose(this, method, "Trying to delete volume group = " +
                vg.getName());
            vg.delete();
        }
    }
    
    public void delete(ConfigContext context, String vgName, String arrayName)
        throws Exception
    {
        String method = "delete(context, String, String)";
        Trace.methodBegin(this, method);
        
        // If no array matches the name, the method returns silently without deleting anything.
        T4Interface array = findArrayByName(context, arrayName);
        
        if (array != null)
        {
            // volumeGroupExists returns false on any lookup error as well as on absence, so both
            // cases end in ItemNotFoundException here.
            if (!volumeGroupExists(context, vgName, array))
            {
                Trace.verbose(this, method, "Volume group doesn't exists");
                throw new ItemNotFoundException(vgName);
            }
            
            Trace.verbose(this, method, "Found volume group to delete");
            // The group is fetched again through listForArray even though its existence was just
            // confirmed, because delete(VolumeGroupInterface) needs the object, not the name.
            delete(getVolumeGroupInterface(context, array, vgName));
        }        
    }
    
    public void delete(List volGroups)
        throws ConfigMgmtException
    {
        String method = "delete(List)";
        Trace.methodBegin(this, method);
        VolumeGroupInterface volGrp;

        if (volGroups != null)
        {
            Trace.verbose(this, method, "Trying to delete " + volGroups.size()+
                " volume groups");
                
            // Groups are deleted in list order; an exception stops the loop, and groups already
            // deleted stay deleted.
            for (int i=0; i < volGroups.size(); i++)
            {
                volGrp = (VolumeGroupInterface)volGroups.get(i);
                volGrp.delete();
            }
        }
    }
    
    public void createVolumeGroup(ConfigContext context, String vgName,
        T4Interface array, List volumes, List initiatorGroups, List ioPortList)
        throws Exception
    {
        String method = "createVolumeGroup";
        Trace.methodBegin(this, method);
        
        // The name is validated before any array access, so a bad name fails without a CIM query.
        validateName(vgName);

        Trace.verbose(this, method, "Trying to create new volume group = " +
            vgName);
        
        // A failed existence lookup reads as "does not exist", so creation then goes ahead and any
        // real conflict surfaces from the manager instead.
        if (volumeGroupExists(context, vgName, array))           
        {
            Trace.verbose(this, method, "Volume group already exists!");
            throw new BadParameterException(vgName,
                "error.resourceAlreadyExists");
        }

        // Create the vg 
        manageVolGroupInt.init(context, null);
        // init takes a null filter but setScope is not called, so the manager keeps whatever scope
        // an earlier call on this instance gave it.
        manageVolGroupInt.createVolumeGroup(vgName, array, volumes,
            initiatorGroups, ioPortList);
    }
    
    public List getVgsToAssociate(ConfigContext context,
        InitiatorGroupInterface ig, T4Interface array) throws Exception
    {
        String method = "getVgsToAssociate";
        Trace.methodBegin(this, method);
        Trace.verbose(this, method, "current array to get bindings for = " +
            array.getName());

        Bindings bindingBusObj = new Bindings();
        List allVGs = listForArray(context, array);
        // Drop the volume groups that are already bound to the initiator group
        List currentBindings = bindingBusObj.listForIg(context, 
                                                       null, 
                                                       ig);
        // Walking backwards means remove(i) only shifts elements already checked. For example,
        // groups [A, B, C] with a binding to B: C at 2 is kept, B at 1 is removed leaving [A, C],
        // and A at 0 is still found.
        for (int i=allVGs.size()-1; i>=0; i--) 
        {
            VolumeGroupInterface vg = (VolumeGroupInterface)allVGs.get(i);
            for(int j=0; j<currentBindings.size(); j++) 
            {
                BindingInterface bind = 
                    (BindingInterface)currentBindings.get(j);
                    VolumeGroupInterface vgInBind = bind.getVolumeGroup();
                Trace.verbose(this, method, "VG = " + vg.getName());
                Trace.verbose(this, method, "VG in bind = "+ vgInBind.getName());
                // Groups are matched by name, not by object identity, since the binding's group
                // object is separate from the listed one.
                if (vgInBind.getName().equals(vg.getName()))
                {
                    Trace.verbose(this, method, 
                                  "Found vg already assoc with ig!continue = "
                                  + vg.getName());
                    // The inner loop stops after a removal, so a second binding to the same group
                    // does not call remove(i) again on whatever now sits at i.
                    Object o = allVGs.remove(i) ;
                    // remove(int) returns the element it took out, which is logged for tracing.
                    if (o != null) 
                        Trace.verbose(this, method, 
                                      "Removed vg = " + ((VolumeGroupInterface)o).getName());
                    else 
                        Trace.verbose(this, method, "No removal");
                    break;
                }
            }
        }
        return allVGs; 
    }
    
    public Collection getPossibleVgsToAddTo(ConfigContext context,
                                        T4Interface array,
                                        StorageVolumeInterface volume)
    {
        String method = "getPossibleVgsToAddTo";
        Trace.methodBegin(this, method);
        // Groups are keyed by name, so groups sharing a name collapse to the last one seen, and
        // the returned values come in no set order.
        Hashtable possVgs = new Hashtable();
        
        try
        {
            List allVgs = listForArray(context, array);
            Trace.verbose(this, method, "allVgs size = " + allVgs.size());
            // A volume reports its group as one name string; if it is null, no name equals it and
            // every group stays a candidate.
            String vgsForVol = volume.getVolumeGroup();
            Trace.verbose(this, method, "vgsForVol  =" + vgsForVol);
            
            for (int i=0; i < allVgs.size(); i++)
            {
                VolumeGroupInterface vgi = (VolumeGroupInterface)allVgs.get(i);
                Trace.verbose(this, method, "Adding vg to possibles = " +
                    vgi.getName());
                // The trace above logs every group, including the one skipped here because the
                // volume already belongs to it.
                if (!vgi.getName().equals(vgsForVol))
                    possVgs.put(vgi.getName(), vgi);
            }
            
            return(possVgs.values());
        }
        catch (ConfigMgmtException cme)
        {
            Trace.verbose(this, "Exception", cme);
        }
        catch (Exception ex) {
            Trace.verbose(this, "Exception", ex);
        }        
        // After any failure the caller gets the groups collected so far, which may be empty or
        // partial, and no exception.
        return possVgs.values(); 
    }
    
    /**
     * We need a way to get and display the list of volume groups w/
     * their bindings nicely, so we'll provide a method to wrap the list
     * and allow some extra info.
     * @param context The ConfigContext for the request
     * @param volumeGroups A List of VolumeGroupInterface objects
     * @return A List of VolumeGroupWrapper objects; one for each of the
     * matching input VolumeGroupInterface objects.
     */
    public List getVgWrapperList(ConfigContext context, Collection volumeGroups)
    {
        String method = "getVgWrapperList";
        Trace.methodBegin(this, method);
        Bindings bindingsBusObj = new Bindings();
        List wrappers = new ArrayList();

        // A null collection yields an empty list rather than an error.
        if (volumeGroups != null)
        {
            Trace.verbose(this, method,
                "Have a vg list to convert; size = " + volumeGroups.size());
            Object[] list = volumeGroups.toArray();
            VolumeGroupWrapper vgw;
            VolumeGroupInterface vgi;

            if (list != null)
            {
                for (int i = 0; i < list.length; i++)
                {
                    vgw = new VolumeGroupWrapper();
                    vgi = (VolumeGroupInterface)list[i];
                    vgw.setVolumeGroup(vgi);

                    try
                    {
                        // Bindings are looked up per group with a null second argument. If the
                        // lookup throws, the group is dropped from the result, so the output can
                        // be shorter than the input and the input gives no sign of which group was
                        // left out.
                        vgw.setAssocInitiatorGroups(
                            bindingsBusObj.list(context, null, vgi));
                        // The wrapper is added only after its bindings are set, so each returned
                        // wrapper carries its initiator groups.
                        wrappers.add(vgw);
                    }
                    catch (ConfigMgmtException cme)
                    {
                        Trace.verbose(this,
                            "Exception trying to get bindings list", cme);
                    }
                }
            }
        }
        
        Trace.verbose(this, method, "Returning " + wrappers.size() +
            " wrappers");
        return(wrappers);
    }
}
