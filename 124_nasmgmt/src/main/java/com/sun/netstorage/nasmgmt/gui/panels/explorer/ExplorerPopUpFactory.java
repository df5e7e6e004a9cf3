package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

/**
 * This class is the factory for the explorer popup dialog type(s).
 *
 */
public class ExplorerPopUpFactory
{

    ///////////////////////////////////////////////////////////////////////////////
    // Static constants
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * An available type value selector for a new volume dialog to be displayed
     * by FG Explorer
     */
    public static final int Expl_VOL_CREATE         = 1;

    /**
     * An available type value selector for an attach segment dialog to be
     * displayed by FG Explorer
     */
    public static final int Expl_VOL_ATTACH_SEG     = 2;

    /**
     * An available type value selector for an new export configuration dialog to
     * be displayed by FG Explorer
     */
    public static final int Expl_EXPORT_NEW        = 10;

    /**
     * An available type value selector for an editing an export configuration
     * dialog to be displayed by FG Explorer
     */
    public static final int Expl_EXPORT_EDIT       = 12;

    /**
     * An available type value selector for an removing an export configuration
     * dialog to be displayed by FG Explorer
     */
    public static final int Expl_EXPORT_RMV        = 13;

    /**
     * An available type value selector for a new share configuration dialog to
     * be displayed by FG Explorer
     */
    public static final int Expl_SHARE_NEW         = 20;

    /**
     * An available type value selector for an editing a share configuration
     * dialog to be displayed by FG Explorer
     */
    public static final int Expl_SHARE_EDIT        = 22;

    /**
     * An available type value selector for an removing a share configuration
     * dialog to be displayed by FG Explorer
     */
    public static final int Expl_SHARE_RMV         = 23;

    /**
     * An available type value selector for a volume properties (information)
     * dialog to be displayed by FG Explorer
     */
    public static final int Expl_VOL_PROP          = 100;

    /**
     * An available type value selector for a server properties (information)
     * dialog to be displayed by FG Explorer
     */
    public static final int Expl_SRV_PROP          = 101;

    /**
     * An available type value selector for a directory properties (information)
     * dialog to be displayed by FG Explorer
     */
    public static final int Expl_DIR_PROP          = 102;

    /**
     * An available type value selector for a segment properties (information)
     * dialog to be displayed by FG Explorer
     */
    public static final int Expl_SEG_PROP          = 103;

    /**
     * An available type value selector for a mirror properties (information)
     * dialog to be displayed by FG Explorer
     */
    public static final int Expl_MIR_PROP          = 104;




    ///////////////////////////////////////////////////////////////////////////////
    // Variables
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * this is the class unit of work, the single popup dialog that will be
     * presented to the user
     */
    protected ExplorerPopUp m_Dlg;

    /**
     * callback handler when the apply button is selected by the user
     */
    protected ActionListener m_applyListener = new ActionListener ()
    {
        public void actionPerformed (ActionEvent e)
        {
            onBtnApply ();
        }
    };

    /**
     * callback handler when the cancel button is selected by the user
     */
    protected ActionListener m_cancelListener = new ActionListener ()
    {
        public void actionPerformed (ActionEvent e)
        {
            onBtnCancel ();
        }
    };

    /**
     * general wrapper for peristing dialogs, providing a callback on the dialog
     * closing
     */
    protected WindowAdapter m_adapter = new WindowAdapter ()
    {
        public void windowClosing (WindowEvent e)
        {
            onBtnCancel ();
        }
    };

    /**
     * this widget is used to provide 'ok' responsibility to user dialog input;
     * nominal default for all popups
     */
    protected JButton m_applyButton = new JButton (Globalizer.res.getString ("APPLY"));

    /**
     * this widget is used to provide 'cancel' responsibility to user dialog input;
     * nominal default for all popups
     */
    protected JButton m_cancelButton = new JButton (Globalizer.res.getString ("CANCEL"));

    /**
     * the apply and cancel buttons handed to the editing popups
     */
    protected JButton[] m_buttons = new JButton [2];

    /**
     * the cancel button alone, handed to the informational popups
     */
    protected JButton[] m_buttons2 = new JButton [1];

    /**
     * the apply and cancel listeners handed to the editing popups
     */
    protected ActionListener[] m_listeners = new ActionListener [2];

    /**
     * the cancel listener alone, handed to the informational popups
     */
    protected ActionListener[] m_listeners2 = new ActionListener [1];

    /**
     * single shared instance of this factory
     */
    private static ExplorerPopUpFactory m_instance;

    /**
     * Accessor method for the the single, static "class" instance. This
     * should be used instead of the private constructor.
     *
     * @return instance variable of the single static class instance
     */
    public static ExplorerPopUpFactory getInstance()
    {
        if (null == m_instance)
        {
            m_instance = new ExplorerPopUpFactory();
        }
        return m_instance;
    }

    /**
     * Private constructor; places the buttons and listeners into the arrays
     * handed to the popups.
     */
    private ExplorerPopUpFactory()
    {
        // Index 0 holds apply and index 1 cancel in both arrays, so each button lines up with its
        // listener.
        m_listeners[1] = m_cancelListener;
        m_listeners[0] = m_applyListener;

        m_buttons[1] = m_cancelButton;
        m_buttons[0] = m_applyButton;

        // Informational popups share the cancel button and listener with the editing popups.
        m_buttons2[0] = m_cancelButton;
        m_listeners2[0] = m_cancelListener;
    }

    /**
     * Defines action to take when user selects ok (apply)
     */
    public void onBtnApply ()
    {
        // The popup stays open when onApply returns false, so the user can correct the input.
        if (m_Dlg.onApply ())
        {
            onBtnCancel ();
        }
    }

    /**
     * Defines action to take when user selects cancel (or closes window)
     */
    public void onBtnCancel ()
    {
        // get rid of the popup
        if (null != m_Dlg)
        {
            // Cleared after destroy so a later cancel or window close does nothing.
            m_Dlg.destroy ();
            m_Dlg = null;
        }
    }

    /**
     * This is a pass-through call to createDlg.
     */
    public void launchDlg (int nActionType, Object obj)
    {
        createDlg (nActionType, obj);
    }

    /**
     * This method does the actual work of creating a popup, by selecting a subclass
     * of the base class, ExplorerPopUp.
     */
    public void createDlg (int nActionType, Object obj)
    {
        // An unknown action type leaves m_Dlg as it was; if no popup was set it is null and the
        // calls below throw.
        switch (nActionType)
        {
            case Expl_VOL_CREATE:
                m_Dlg = new ExplNewVol (m_applyListener, m_cancelListener, m_buttons, m_listeners, obj);
                break;

            case Expl_VOL_ATTACH_SEG:
                m_Dlg = new ExplAttachSeg (m_applyListener, m_cancelListener, m_buttons, m_listeners, obj);
                break;

            case Expl_EXPORT_NEW:
                m_Dlg = new ExplExportNew (m_applyListener, m_cancelListener, m_buttons, m_listeners, obj);
                break;

            case Expl_EXPORT_EDIT:
                m_Dlg = new ExplExportEdit (m_applyListener, m_cancelListener, m_buttons, m_listeners, obj);
                break;

            case Expl_EXPORT_RMV:
                m_Dlg = new ExplExportRmv (m_applyListener, m_cancelListener, m_buttons, m_listeners, obj);
                break;

            case Expl_SHARE_NEW:
                m_Dlg = new ExplShareNew (m_applyListener, m_cancelListener, m_buttons, m_listeners, obj);
                break;

            case Expl_SHARE_EDIT:
                m_Dlg = new ExplShareEdit (m_applyListener, m_cancelListener, m_buttons, m_listeners, obj);
                break;

            case Expl_SHARE_RMV:
                m_Dlg = new ExplShareRmv (m_applyListener, m_cancelListener, m_buttons, m_listeners, obj);
                break;

            case Expl_VOL_PROP:
                // Informational popups get only the cancel button and listener, with no apply
                // listener.
                m_Dlg = new ExplVolProp (m_cancelListener, m_buttons2, m_listeners2, obj);
                break;

            case Expl_SRV_PROP:
                m_Dlg = new ExplSrvProp (m_cancelListener, m_buttons2, m_listeners2, obj);
                break;

            case Expl_DIR_PROP:
                m_Dlg = new ExplDirProp (m_cancelListener, m_buttons2, m_listeners2, obj);
                break;

            case Expl_SEG_PROP:
                m_Dlg = new ExplSegProp (m_cancelListener, m_buttons2, m_listeners2, obj);
                break;

            case Expl_MIR_PROP:
                m_Dlg = new ExplMirProp (m_cancelListener, m_buttons2, m_listeners2, obj);
                break;

        }
        // Every popup is opened at the same fixed screen position; pack sizes it to its content
        // before it is shown.
        m_Dlg.addWindowListener (m_adapter);
        m_Dlg.setLocation (new Point (75, 75));
        m_Dlg.pack ();
        m_Dlg.show ();
    }
}
