/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A date and time chooser.
 */
package com.sun.web.ui.view.datetime;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCDateTimeModelInterface;

public class CCDateTime extends RequestHandlingViewBase {

    private CCDateTimeModelInterface model;

    public CCDateTime(View parent, CCDateTimeModelInterface model, String name) {
        super(parent, name);
        this.model = model;
    }

    public CCDateTimeModelInterface getModel() {
        return model;
    }

    public void setModel(CCDateTimeModelInterface model) {
        this.model = model;
    }

    /** Forgets what the component kept from the last request. */
    public void resetStateData() {
        resetChildren();
    }

    /** Whether the chosen start lies before the chosen end (when both are set). */
    public boolean validateDataInput() {
        if (model == null || model.getStartDateTime() == null) {
            return false;
        }
        return model.getEndTime() == null || !model.getEndTime().before(model.getStartDateTime());
    }
}
