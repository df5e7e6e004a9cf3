/*
 * Copies each notification's values, matched by ID against FIELDS, into one table row, then gives
 * the model the notifications' IDs as keys in row order, so a selected row's key names its
 * notification.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;

import java.util.Locale;

/**
 * Fills the e-mail notifications table from the agent's list: one row per notification, keyed
 * by its address, with its settings (address, active, eventCategory, priority, adminGroup).
 */
public class NotificationDataHelper {

    private static final String[] FIELDS = {"address", "active", "eventCategory", "priority", "adminGroup"};

    public static void populateEmailsTableModel(EmailContractListResultDocument.EmailContractListResult result,
        ActionTableModel model, Locale locale) {
        model.clear();
        // A null result or a missing list gives no rows and an empty key array.
        EmailContract[] emails = result == null || result.getNOTIFICATION() == null ? new EmailContract[0]
            : result.getNOTIFICATION().getNOTIFArray();
        String[] keys = new String[emails.length];
        for (int i = 0; i < emails.length; i++) {
            // The first notification fills the row the model is on; each later one appends a row
            // first, so rows and keys line up index for index.
            if (i > 0) {
                model.appendRow();
            }
            Value[] values = emails[i].getVALUEArray();
            for (int j = 0; j < FIELDS.length; j++) {
                for (int k = 0; k < values.length; k++) {
                    // Each field scans all values, so if a value ID repeats, the last match wins;
                    // a field with no match stays unset.
                    if (FIELDS[j].equals(values[k].getID())) {
                        model.setValue(FIELDS[j], values[k].getStringValue());
                    }
                }
            }
            keys[i] = emails[i].getID();
        }
        model.setKeys(keys);
    }
}
