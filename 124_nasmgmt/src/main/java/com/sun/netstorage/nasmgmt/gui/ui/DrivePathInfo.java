package com.sun.netstorage.nasmgmt.gui.ui;

import java.util.ArrayList;

/** A holder for all information on the Drive Paths.
 *  this is a structure being used by various displays to know which patch is used by a drive,
 *  and which patches are available.
 *
 *
 **/
public class DrivePathInfo {
private int dasd_id;
/**
 * This array is returned directly by getPaths(), so callers share it with this object.
 */
private DrivePath paths[];
private String lunName;
private String volumes;

                /** construct a node representing a list of DrivePaths, for a single DASD object. */
public DrivePathInfo(int dasd_id, String lunName, String volumes, DrivePath paths[]) {
    this.dasd_id=dasd_id;
    this.lunName = lunName;
    this.paths=paths;
    this.volumes=volumes;
}

public int getDASD() { return this.dasd_id; }

public String toString() {
    return this.lunName;
}

public DrivePath[] getPaths() {
    return paths;
}

public String getVolumes() {
    return volumes;
}
public DrivePath getPrimaryPath() {
    for (int i=0;i< paths.length;i++) {
        if (paths[i].isPrimary()) {
            return paths[i];
        }
    }    
    // With no primary path, a placeholder up path 0/0 is returned instead of null.
    return new DrivePath(0,0,true,false,false) {
        public String toString() {
            return "No Primary Path Set";
        }
    };
}
    public int getPrimaryPathIndex(){
        for (int i=0;i< paths.length;i++) {
        if (paths[i].isPrimary()) {
            return i;
        }
    }  
        // With no primary path this returns 0, the same as when the first path is primary.
        return 0;
    }
public DrivePath getActivePath() {
    for (int i=0;i< paths.length;i++) {
        if (paths[i].isActive()) {
            return paths[i];
        }
    }
        // Unlike getPrimaryPath(), this returns null when no path is active.
        return null;
    }

public DrivePath[] getAlternatePaths() {
    ArrayList a = new ArrayList();
    for (int i=0;i< paths.length;i++) {
        if (!paths[i].isPrimary()) {
            a.add(paths[i]);
        }
    }
    // With no alternates, the size-one array comes back as a single null entry; getAlternatePath()
    // checks for that case.
    return (DrivePath[]) a.toArray(new DrivePath[1]);
}
 

public String getAlternatePath() {
    DrivePath ap[] = getAlternatePaths();
    // Covers both an empty result and the single-null array from getAlternatePaths().
    if ((ap.length == 0) || ((ap.length == 1) && (ap[0]==null))) {
        return new DrivePath(0,0, true, false, false) {
            public String toString() {
            return new String("None");
        }}.toString();
    } else {
        StringBuffer sb = new StringBuffer();
        for (int i=0;i<ap.length;i++){
            // Paths that are down are left out, so the result can be an empty string even when
            // alternates exist.
            if (ap[i].isUp()) {
                sb.append(ap[i]).append(" ");
            }
        }
        return sb.toString();
    }
}

}
