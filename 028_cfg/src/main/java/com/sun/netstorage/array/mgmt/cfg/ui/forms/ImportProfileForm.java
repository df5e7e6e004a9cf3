package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import java.util.List;
import org.apache.struts.action.ActionForm;
import org.apache.struts.upload.FormFile;

/**
 * The profile import pages' form (ProfileImportAction): the uploaded profile file and the profiles
 * found in it to import.
 */
public class ImportProfileForm extends ActionForm {

    private FormFile loadedFile;
    private List profilesToImport;

    public FormFile getLoadedFile() {
        return loadedFile;
    }

    public void setLoadedFile(FormFile loadedFile) {
        this.loadedFile = loadedFile;
    }

    public List getProfilesToImport() {
        return profilesToImport;
    }

    public void setProfilesToImport(List profilesToImport) {
        this.profilesToImport = profilesToImport;
    }

    /** Clears what the form holds, for the next use of its page. */
    public void doReset() {
        loadedFile = null;
        profilesToImport = null;
    }
}
