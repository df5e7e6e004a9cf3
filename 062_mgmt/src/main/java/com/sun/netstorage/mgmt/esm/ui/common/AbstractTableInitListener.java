package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * Subclasses supply the table model and fill it; this class keeps the model and routes view
 * registration and child creation to it.
 */
public abstract class AbstractTableInitListener extends AbstractLinkValueManager {
    /**
     * Component Tree Model
     */
    protected CCActionTableModel tableModel;

    protected ServletContext servletContext;

    private boolean trace = false;

    /** Use this prefix when the value of the attribute should be derived from the asset */
    public static final String USE_DIRECTIVE = "use:";

    /** Use this prefix when the action is being added dynamically */
    public static final String ADD_DIRECTIVE = "add:";

    /** Use this prefix when the action should be omitted */
    public static final String OMIT = "omit:";

    /** Use this prefix when the action should be initially invisible */
    public static final String HIDE = "hide:";

    /**
     * The localized name of the fru.  This is an action parameter for a
     * particular row.
     */
    public static final String LOCALIZED_FRU = "fruLocalizedName";

    /**
     * The static name of the fru.  This is used in the action string and
     * situations where a dynamic name is not specifically needed.
     */
    public static final String FRU_NAME = "fruName";

    /**
     * The count of the fru.  This is an action parameter for a particular
     * row.
     */
    public static final String FRU_COUNT = "fruCount";

    /**
     * The localized name of the storage unit.  This is an action parameter
     * for a particular row
     */
    public static final String LOCALIZED_LUNIT = "lunitLocalizedName";

    /**
     * The static name of the storage unit.  This is used in the action string
     * and situations where a dynamic name is not specifically needed.
     */
    public static final String LUNIT_NAME = "lunitName";

    /**
     * The count of the storage unit.  This is an action parameter for a
     * particular row.
     */
    public static final String LUNIT_COUNT = "lunitCount";

    protected AbstractTableInitListener() {
    }

    /**
     * Constructor
     * @param servletContext Servlet context from the view bean.
     */
    public AbstractTableInitListener(ServletContext servletContext) {
        // Only this constructor enforces a servlet context; the protected no-argument one leaves
        // it null.
        if (servletContext == null) {
            throw new ApplicationErrorException(
                    new IllegalArgumentException("Input argument (servlet context) must be non-null"));
        }

        this.servletContext = servletContext;
    }

    protected abstract boolean populateModel(CCActionTableModel tableModel);

    protected final boolean populateModel() {
        boolean done = false;

        // Any exception from the subclass is logged and reported as false, so callers see a failed
        // populate instead of an exception.
        try {
            done = this.populateModel(this.tableModel);
        } catch (Exception e) {
            System.err.println("WARNING: problem populating '"
                               + this.name
                               + "' --> " + e);
            e.printStackTrace();
            done = false;
        }
        return done;
    }

    protected abstract CCActionTableModel initTableModel();

    protected final DefaultModel initModel() {
        // The model must be created here before registerViews or createView, which synchronize on
        // it and would fail on null.
        this.tableModel = this.initTableModel();
        return this.tableModel;
    }

    public CCActionTableModel getCCActionTableModel() {
        return this.tableModel;
    }

    protected final boolean registerViews(RequestHandlingViewBase viewBean) {
        assert viewBean != null:
                new StringBuffer()
                        .append("Input arguments must be non-null: ")
                        .append("\n    viewBean='").append(viewBean).append("'")
                        .toString();

        super.registerViews(viewBean);

        // Registration and child creation lock the shared table model so concurrent requests do
        // not interleave changes to its children.
        synchronized (tableModel) {
            tableModel.registerChildren(viewBean);
        }

        return true;
    }

    protected final View createView(RequestHandlingViewBase viewBean, String name) {
        assert (viewBean != null) && (name != null):
                new StringBuffer()
                        .append("Input arguments must be non-null: ")
                        .append("\n    viewBean='").append(viewBean).append("'")
                        .append("\n    name='").append(name).append("'")
                        .toString();

        synchronized (tableModel) {
            // The listener's own name is served by the superclass; other names go to the table
            // model, and unknown names give null.
            if (name.equals(this.name)) {
                return super.createView(viewBean, name);
            } else if (tableModel.isChildSupported(name)) {
                return tableModel.createChild(viewBean, name);
            } else {
                return null;
            }
        }
    }
}
