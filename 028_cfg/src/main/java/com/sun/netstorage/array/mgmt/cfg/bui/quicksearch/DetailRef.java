/*
 * Encodes found storage objects as '#'-separated link strings and decodes them to forward to the
 * matching details page. Each getLink overload writes "DetailRef", a type token and then the
 * object's identifying fields, so after a split, index 1 is the type and index 2 onward are the
 * fields. forwardTo splits the link, picks the details view bean for the type, stores the decoded
 * fields as page session attributes and forwards there. The view bean classes are loaded on first
 * use and cached in static fields. Encoder and decoder must agree on token positions, so changing
 * one getLink means changing its forwardTo branch as well.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.quicksearch;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.ViewBean;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;

import java.util.ArrayList;

public class DetailRef implements ConstantsEnt {
    /**
     * Builds the common head; for example, prefix("Tray") gives "DetailRef#Tray#", so the object's
     * own fields start at token index 2.
     */
    private static String prefix(String type) {
        return new StringBuffer().append(
            "DetailRef#").append(type).append("#").toString();
    }

    public static String getLink(T4Interface instance) {
        return new StringBuffer().append(
            prefix("Array")).append(instance.getName()).toString();
    }

    /**
     * For array name A1 and tray id 3 this gives "DetailRef#Tray#A1#3"; forwardTo reads tok[2] as
     * the array and tok[3] as the tray.
     */
    public static String getLink(TrayInterface instance) {
        return new StringBuffer().append(prefix("Tray")).append(
            instance.getT4Name()).append("#").append(
            instance.getId()).toString();
    }

    public static String getLink(StoragePoolInterface instance) {
        return new StringBuffer().append(prefix("Pool")).append(
            KeyBuilder.createStringFromKey(instance.getKey())).toString();
    }

    /**
     * A mirror or nomirror marker is written as token 2 so forwardTo can choose the page; this
     * pushes the key to token 3, which is why the Volume branch reads tok[3].
     */
    public static String getLink(StorageVolumeInterface instance) {
        // redundancy type 1 is a mirrored volume
        if (instance.getRedundancyType() == 1) {
            return new StringBuffer().append(prefix("Volume")).append(
                "mirror#").append(
                KeyBuilder.createStringFromKey(instance.getKey())).toString();
        }

        return new StringBuffer().append(prefix("Volume")).append(
                "nomirror#").append(
            KeyBuilder.createStringFromKey(instance.getKey())).toString();
    }

    public static String getLink(InitiatorInterface instance) {
        return new StringBuffer().append(prefix("Initiator")).append(
            KeyBuilder.createStringFromKey(instance.getKey())).toString();
    }

    /**
     * Encodes getKeyAsCollection rather than getKey; the VDisk branch of forwardTo turns the
     * string back into a key with KeyBuilder.createKeyFromString.
     */
    public static String getLink(VDiskEnt1Interface instance) {
        VDiskEnt1Interface vdisk =  instance;
        return new StringBuffer().append(prefix("VDisk")).append(
            KeyBuilder.createStringFromKey(vdisk.getKeyAsCollection())).toString();
    }

    /**
     * Array name, tray id and slot number become tokens 2, 3 and 4; none of them may contain "#",
     * or the tokens shift.
     */
    public static String getLink(DiskInterface disk) {
        return new StringBuffer().append(prefix("Disk")).append(
            disk.getArrayName()).append("#").append(
            disk.getTrayId()).append("#").append(disk.getSlotNumber()).toString();
    }

    public static String getLink(StorageProfileInterface instance) {
        return new StringBuffer().append(prefix("Profile")).append(
            KeyBuilder.createStringFromKey(instance.getKey())).toString();

    }


    /**
     * Resolves the view bean through the view bean manager of the current request context, which
     * it finds via RequestManager.
     */
    private static ViewBean getViewBean(Class clazz) {
        RequestContext rc = RequestManager.getRequestContext();
        return rc.getViewBeanManager().getViewBean(clazz);
    }


    /**
     * Only the branch that matches the type token sets detailView. An unknown or empty type leaves
     * it null, and the request is then forwarded to the parent view bean of the given view
     * instead.
     */
    public static void forwardTo(ContainerViewBase view, String link) {
        RequestContext rc = RequestManager.getRequestContext();

        ViewBean detailView = null;
        // A link with no '#' splits into a single token, so tok.length is 1 and the type falls
        // back to the empty string.
        String[] tok = link.split("#");
        // an empty link (a found object of a type with no details page) names no type
        String type = tok.length > 1 ? tok[1] : "";

        if (type.equals("Array")) {
            detailView = getViewBean(
                arrayDetailsViewBeanClass == null ? (arrayDetailsViewBeanClass =
                                                     loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArrayDetailsViewBean")) : arrayDetailsViewBeanClass);

            detailView.setPageSessionAttribute("CurArray", tok[2]);
        } else if (type.equals("Tray")) {
            detailView = getViewBean(
                trayDetailsViewBeanClass == null ? (trayDetailsViewBeanClass =
                                                    loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.TrayDetailsViewBean")) : trayDetailsViewBeanClass);

            // Stores the tray id under CurTray and the array name under an attribute named by the
            // tray id itself; for DetailRef#Tray#A1#3 this sets CurTray=3 and 3=A1.
            detailView.setPageSessionAttribute("CurTray", tok[3]);
            detailView.setPageSessionAttribute(tok[3], tok[2]);
        } else if (type.equals("Pool")) {
            detailView = getViewBean(storagePoolDetailsViewBeanClass == null ? (storagePoolDetailsViewBeanClass =
                            loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolDetailsViewBean")) :
                        storagePoolDetailsViewBeanClass);

            // The pool, initiator, vdisk and profile branches decode the key from the string form
            // written by KeyBuilder.createStringFromKey and wrap it in a new ArrayList.
            detailView.setPageSessionAttribute("CurPool",
                new ArrayList(KeyBuilder.createKeyFromString(tok[2])));

        } else if (type.equals("Volume")) {
            // tok[2] is the marker written by getLink(StorageVolumeInterface); any value other
            // than "mirror" selects the plain volume page.
            if (tok[2].equals("mirror")) {
                detailView = getViewBean(mirroredVolumeDetailsViewBeanClass ==
                                         null ? (mirroredVolumeDetailsViewBeanClass =
                                                 loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirroredVolumeDetailsViewBean")) :
                                         mirroredVolumeDetailsViewBeanClass);
            } else {
                detailView = getViewBean(volumeDetailsViewBeanClass == null ? (volumeDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean")) : volumeDetailsViewBeanClass);
            }

            // The key is in tok[3] here because tok[2] holds the mirror marker.
            detailView.setPageSessionAttribute("CurVolume",
                new ArrayList(KeyBuilder.createKeyFromString(tok[3])));
        } else if (type.equals("Initiator")) {
            detailView = getViewBean(initiatorDetailsViewBeanClass == null ? (initiatorDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorDetailsViewBean")) : initiatorDetailsViewBeanClass);

            detailView.setPageSessionAttribute("CurInitiator",
                new ArrayList(KeyBuilder.createKeyFromString(tok[2])));

        } else if (type.equals("Disk")) {
            detailView = getViewBean(diskDetailsViewBeanClass == null ? (diskDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.DiskDetailsViewBean")) : diskDetailsViewBeanClass);

            // The disk link carries three fields, so this branch needs at least five tokens;
            // DetailRef#Disk#A1#2#7 sets CurArray=A1, CurTray=2 and CurDisk=7.
            detailView.setPageSessionAttribute("CurArray", tok[2]);
            detailView.setPageSessionAttribute("CurTray", tok[3]);
            detailView.setPageSessionAttribute("CurDisk", tok[4]);
        } else if (type.equals("VDisk")) {
            detailView = getViewBean(vDiskDetailsViewBeanClass == null ? (vDiskDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDiskDetailsViewBean")) : vDiskDetailsViewBeanClass);

            detailView.setPageSessionAttribute("CurVDisk",
                new ArrayList(KeyBuilder.createKeyFromString(tok[2])));
        } else if (type.equals("Profile")) {
            detailView = getViewBean(profileDetailsViewBeanClass == null ? (profileDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfileDetailsViewBean")) : profileDetailsViewBeanClass);

            detailView.setPageSessionAttribute("CurProfile",
                new ArrayList(KeyBuilder.createKeyFromString(tok[2])));
        }

        // A null detailView means no branch matched the type.
        if (detailView == null) {
            view.getParentViewBean().forwardTo(rc);
        } else {
            detailView.forwardTo(rc);
        }
    }


    /**
     * Each field caches one details view bean Class and is filled by its forwardTo branch the
     * first time that branch runs.
     */
    static Class arrayDetailsViewBeanClass;
    static Class trayDetailsViewBeanClass;
    static Class storagePoolDetailsViewBeanClass;
    static Class mirroredVolumeDetailsViewBeanClass;
    static Class volumeDetailsViewBeanClass;
    static Class initiatorDetailsViewBeanClass;
    static Class diskDetailsViewBeanClass;
    static Class vDiskDetailsViewBeanClass;
    static Class profileDetailsViewBeanClass;
    /**
     * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError so the lookup can sit
     * inside the ternary expressions above.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
