/*
 * Holds shared matchers that decide whether a persisted business object carries a given key, so a
 * lookup can test by key instead of by object identity. Each matcher casts its second argument to
 * one object type and compares the first argument with one field of it. A null key always yields
 * false. Integer-key matchers compare int values; the tray, array and registration matchers use
 * equals; the user matcher ignores letter case.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.admin.business.UserInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.util.NameBasedComparator;

public class BOComparators {
    // Static comparators to facilitate 'contains' checks on persisted BOs.
    public static final NameBasedComparator JOB_COMPARATOR =
        new NameBasedComparator() {
            // The key must be an Integer or the cast throws ClassCastException; Integer 7 against
            // a job whose id is 7 returns true.
            public boolean isEqual(Object id, Object bo) {
                JobInterface item = (JobInterface) bo;
                if (id != null && ((Integer) id).intValue() == item.getId().intValue()) {
                    return true;
                }
                return false;
            }
        };

    public static final NameBasedComparator INIT_GROUP_COMPARATOR =
         new NameBasedComparator() {

        public boolean isEqual(Object id, Object bo) {
            InitiatorGroupInterface item = (InitiatorGroupInterface) bo;
            // Comparing unboxed int values avoids reference equality, which can fail for two
            // separate Integer objects holding the same number.
            if (id != null && ((Integer) id).intValue() == item.getInitiatorGroupId().intValue()) {
                return true;
            }
            return false;
        }
    };


public static final NameBasedComparator VOLUME_GROUP_COMPARATOR =
         new NameBasedComparator() {
        public boolean isEqual(Object id, Object bo) {
        VolumeGroupInterface item = (VolumeGroupInterface) bo;
         if (id != null && ((Integer) id).intValue() == item.getVolumeGroupId().intValue()) {
                return true;
        }
        return false;
    }
};

    public static final NameBasedComparator VOLUME_COMPARATOR =
          new NameBasedComparator() {

        public boolean isEqual(Object id, Object bo) {
            VolumeInterface item = (VolumeInterface) bo;
            if (id != null && ((Integer) id).intValue() == item.getVolumeId().intValue()) {
                return true;
            }
            return false;
        }
    };

     public static final NameBasedComparator TRAY_COMPARATOR =
         new NameBasedComparator() {
        public boolean isEqual(Object id, Object bo) {
            TrayInterface item = (TrayInterface) bo;
            // Relies on the key's equals against the tray's id, with no Integer cast, so the key
            // must be an object that equals that id.
            if (id != null && id.equals(item.getId())) {
                return true;
            }
            return false;
        }

    };

    public static final NameBasedComparator INITIATOR_COMPARATOR =
        new NameBasedComparator() {
            public boolean isEqual(Object id, Object bo) {
                InitiatorInterface item = (InitiatorInterface) bo;
                if (id != null && ((Integer) id).intValue() == item.getInitiatorId().intValue()) {
                    return true;
                }
                return false;
            }
        };

    public static final NameBasedComparator USER_COMPARATOR =
        new NameBasedComparator() {
            public boolean isEqual(Object name, Object bo) {
                UserInterface item = (UserInterface) bo;
                String usrName = (String) name;
                // Matching ignores case, so key "Admin" matches a user named "admin"; casting a
                // null key above is harmless because null is checked first.
                if (name != null && usrName.equalsIgnoreCase(item.getName())) {
                    return true;
                }
                return false;
            }
        };

    public static final NameBasedComparator ARRAY_COMPARATOR =
        new NameBasedComparator() {
            public boolean isEqual(Object id, Object bo) {
                ManagedArrayInterface item = (ManagedArrayInterface) bo;
                // Like the tray matcher, matches through the key's equals rather than an int
                // comparison.
                if (id != null && id.equals(item.getId())) {
                    return true;
                }
                return false;
            }
        };

    public static final NameBasedComparator POOL_COMPARATOR =
        new NameBasedComparator() {
            public boolean isEqual(Object id, Object bo) {
                StoragePoolInterface item = (StoragePoolInterface) bo;
                // Same Integer-key rule as the job matcher, applied to the pool id.
                if (id != null && ((Integer) id).intValue() == item.getPoolId().intValue()) { return true; }
                return false;
            }
        };


    public static final NameBasedComparator ARRAY_REGISTRATION_COMPARATOR =
        new NameBasedComparator() {
            public boolean isEqual(Object id, Object bo) {
                ArrayRegister item = (ArrayRegister) bo;
                // Any non-null key is turned into text with toString and compared with the user
                // name case-sensitively, unlike the user matcher.
                if (id != null && (id.toString()).equals(item.getUserName())) { return true; }
                return false;
            }
        };

}
