package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * RM_AliasEntry databean.
 */
public class RM_AliasEntry extends RM_AliasEntry_BASE {

    /** Creates new RM_AliasEntry */
    public RM_AliasEntry() {
    }

    public RM_AliasEntry(Delphi delphi) {
        super(delphi);
    }

    protected RM_AliasEntry(String name, Delphi delphi) {
        super(name, delphi);
    }

    /**
     * Implimentation of putInstance; stores the alias.
     *
     * @throws DelphiException if the alias cannot be added.
     */
    public void putInstance() throws DelphiException {
        // Storing goes through addAlias rather than an ordinary record write, using the reported
        // identity, alias and object type.
        addAlias(
            getReportedESMIdentity(),
            getESMIdentityAlias(),
            getAssociatedObjectType());
    }

    /**
     * Implimentation of updateInstance; stores the alias.
     *
     * @return always 1.
     *
     * @throws DelphiException if the alias cannot be added.
     */
    public int updateInstance() throws DelphiException {
        // Update does the same as putInstance, so it always reports one record changed.
        addAlias(
            getReportedESMIdentity(),
            getESMIdentityAlias(),
            getAssociatedObjectType());
        return 1;
    }

    /**
     * Implimentation of deleteLogicalEntity; removes the alias.
     *
     * @return true.
     *
     * @throws DelphiException if the alias cannot be removed.
     */
    public boolean deleteLogicalEntity() throws DelphiException {
        // Only the alias is passed, so removal does not depend on the object type, even though the
        // type is part of the key.
        removeAlias(getESMIdentityAlias());
        return true;
    }

    /**
     * Not implimented.
     *
     * @throws DelphiException always.
     */
    public int deleteMultipleLogicalEntities()
                                throws DelphiException {
        // Bulk delete is not supported for aliases; callers must delete each entry one at a time.
        throw new DelphiException("Not implimented",
                                  "esm.delphi.error.delphiexception");
    }

}
