/*
 * Copies a revision report's components into an action table model, one row per component, and
 * overwrites whatever the model held before. A missing result or report counts as no components,
 * so the model is only cleared.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision;

import com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.RevisionReportResultDocument;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Locale;
import java.util.Properties;

/**
 * Fills the revision report table from the agent's document: one row per component, with its
 * type, name, status, current and expected versions and patches, and a comment.
 */
public class RevisionDataHelper {

    public static void populateRevisionReportTableModel(
        RevisionReportResultDocument.RevisionReportResult result, CCActionTableModel model,
        Properties props, Locale locale) {
        // Clearing first keeps rows of an earlier report from staying in the model.
        model.clear();
        Revision[] revisions = result == null || result.getRevisionReport() == null ? new Revision[0]
            : result.getRevisionReport().getREVISIONArray();
        for (int i = 0; i < revisions.length; i++) {
            // The first component fills the row the model is on after clear, and each later one
            // appends a row first: three components give that row plus two appended ones.
            if (i > 0) {
                model.appendRow();
            }
            model.setValue("type", revisions[i].getTYPE());
            model.setValue("dname", revisions[i].getNAME());
            model.setValue("status", revisions[i].getSTATUS());
            model.setValue("curVersion", revisions[i].getCURVERSION());
            model.setValue("expVersion", revisions[i].getEXPVERSION());
            model.setValue("curPatch", revisions[i].getCURPATCH());
            model.setValue("expPatch", revisions[i].getEXPPATCH());
            model.setValue("comment", revisions[i].getCOMMENT());
        }
    }
}
