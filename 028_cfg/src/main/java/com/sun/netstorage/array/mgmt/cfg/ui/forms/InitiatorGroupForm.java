/*
 * Struts form bean for the initiator group pages. It holds all groups, those picked for deletion,
 * their binding lists, selected index strings, the initiators, the name for a new group, the
 * current group together with the volumes and initiators its removal would affect, the volume
 * groups and the candidate initiators. Every member except reset is a plain getter or setter that
 * stores or returns the reference it gets.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class InitiatorGroupForm extends ActionForm {
    private List initiatorGroups;   // all the IGs
    private List igsToDelete;       // the IGs selected to be deleted
    private List bindingLists;   // the lists of Bindings for each IG
    /**
     * Filled from request values; reset empties it before each population.
     */
    private String[] selectedIndices;
    private List initiators;        // the list of initiators
    private String newIgName;       // the name of the new initiator group
    private InitiatorGroupInterface currentIg; // the current initiator group
    private List affectedVolumeNames;// the list of volumes affected by the current IG's
                                    // remove operation
    private List affectedInitiators;// the list of Initiators affected by the current IG's
                                    // remove operation
    private List volumeGroups;
    private List possibleInitiators;


    public void setInitiatorGroups(List list) {
        this.initiatorGroups = list;
    }

    public void setIgsToDelete(List list) {
        this.igsToDelete = list;
    }

    public void setBindingLists(List list) {
        this.bindingLists = list;
    }

    public void setSelectedIndices(String[] array) {
        this.selectedIndices = array;
    }

    public void setInitiators(List list) {
        this.initiators = list;
    }

    public void setNewIgName(String name) {
        this.newIgName = name;
    }

    public void setCurrentIg(InitiatorGroupInterface ig) {
        this.currentIg = ig;
    }

    public void setAffectedVolumeNames(List list) {
        this.affectedVolumeNames = list;
    }

    public void setAffectedInitiators(List list) {
        this.affectedInitiators = list;
    }

    public void setVolumeGroups(List list) {
        this.volumeGroups= list;
    }

    public void setPossibleInitiators(List list) {
        this.possibleInitiators= list;
    }

    public List getInitiatorGroups() {
        return initiatorGroups;
    }

    public List getIgsToDelete() {
        return igsToDelete;
    }

    public List getBindingLists() {
        return bindingLists;
    }

    public String[] getSelectedIndices() {
        return selectedIndices;
    }

    public List getInitiators() {
        return initiators;
    }

    public String getNewIgName() {
        return newIgName;
    }

    public InitiatorGroupInterface getCurrentIg() {
        return currentIg;
    }

    public List getAffectedVolumeNames() {
        return affectedVolumeNames;
    }

    public List getAffectedInitiators() {
        return affectedInitiators;
    }

    public List getVolumeGroups() {
        return volumeGroups;
    }

    public List getPossibleInitiators() {
        return possibleInitiators;
    }

    // Clear the new group name and the selected indices.
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // selectedIndices becomes an empty array rather than null. When a submit carries no
        // selectedIndices parameter, getSelectedIndices therefore returns length 0 instead of the
        // previous request's selection.
        Trace.methodBegin(this, "reset");
        this.newIgName = null;
        this.selectedIndices = new String[0];
        // Traces the length just set, which is always 0 at this point.
        Trace.verbose(this, "reset", new StringBuffer().append("selected indices len = ").append(this.selectedIndices.length).toString());

    }
}
