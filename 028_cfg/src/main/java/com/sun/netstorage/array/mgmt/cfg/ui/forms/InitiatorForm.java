/*
 * Struts form bean for initiator editing that carries the typed new name and description, the
 * initiator being edited, its groups and the initiators chosen for deletion. reset clears only the
 * two typed fields before Struts fills the form from a request, so the other references survive
 * between requests whenever the same form instance is reused. toString builds a multi-line dump
 * for tracing.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class InitiatorForm extends ActionForm {

    private String newName;                     // the name for this initiator
    private String newDescription;              // the description for this initiator
    private List initiatorGroups;
    private InitiatorInterface currentInitiator;
    private List initiatorsToDelete;

    public void setNewName(String name) {
        newName = name;
    }

    public void setNewDescription(String desc) {
        newDescription = desc;
    }

    public void setInitiatorGroups(List list) {
        initiatorGroups = list;
    }

    public void setCurrentInitiator(InitiatorInterface ini) {
        currentInitiator = ini;
    }

    public void setInitiatorsToDelete(List list) {
        initiatorsToDelete = list;
    }

    public String getNewName() {
        return newName;
    }

    public String getNewDescription() {
        return newDescription;
    }

    public List getInitiatorGroups() {
        return initiatorGroups;
    }

    public InitiatorInterface getCurrentInitiator() {
        return currentInitiator;
    }

    public List getInitiatorsToDelete() {
        return initiatorsToDelete;
    }

    // Clear the new name and description.
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // Struts calls reset before it copies request parameters into the form, so a request that
        // omits the name or description leaves them null rather than keeping the previous values.
        Trace.methodBegin(this, "reset");
        this.newName = null;
        this.newDescription = null;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("FORM DUMP: InitiatorForm\n");
        sb.append("currentInitiator:");
        sb.append(this.currentInitiator);
        sb.append("\n");
        // Each list is walked only when it is non-null, with one line per element, so a null list
        // simply drops out of the dump.
        if (this.initiatorGroups != null) {
            Iterator it = this.initiatorGroups.iterator();
            while (it.hasNext()) {
                sb.append("Initiator group:");
                sb.append(it.next().toString());
                sb.append("\n");
            }
        }
        if (this.initiatorsToDelete != null) {
            Iterator it = this.initiatorsToDelete.iterator();
            while (it.hasNext()) {
                sb.append("Initiator to delete:");
                sb.append(it.next().toString());
                sb.append("\n");
            }
        }
        sb.append("newDescription:");
        sb.append(this.newDescription);
        sb.append("\n");
        sb.append("newName:");
        sb.append(this.newName);
        sb.append("\n");
        sb.append("FORM DUMP: COMPLETE");

        return sb.toString();
    }
}
