package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.Login;
import com.sun.netstorage.nasmgmt.api.NFAdmin;
import com.sun.netstorage.nasmgmt.gui.app.MainApplet;
import com.sun.netstorage.nasmgmt.gui.common.ConstInf;
import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.Convert;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

/**
 * LoginPanel results in the base functionality being added to the login
 * panel so that the login window is correctly interpreted.
 */

public class LoginPanel extends SelectPanel
    implements ConstInf {

    //private vars
    //integer identifying the number of columns
    private static final int NUMBER_OF_COLUMNS = 15;

    //JPasswordField for password
    private JPasswordField m_txtPassword;

    private NFAdmin m_nfgAdmin;

    private NFGButton m_btnCancel, m_btnApply;

    private NFGDefaultPanel m_contentPanel;

    //password
    private String m_password = "";
    //servername
    private String m_serverName = "";
    //private swing mainApplet
    private MainApplet m_mainApplet;
    //private Log
    private Log m_userMsgLog;
    private PLog m_sysLog = PLog.getLog();
    private EditSrvTime m_EditSrvTime;


    /**
     * The login panel requires a MainApplet object to allow it to take an
     * applet as a parameter. This parameter is used to continue after the
     * login process.
     * @param mainApplet the main applet of the client.
     */
    public LoginPanel(MainApplet mainApplet) {
        //set the swing mainApplet
        m_mainApplet = mainApplet;
        //set the log
        m_userMsgLog = MsgLog.sharedInstance();
        //set the layout
        setDefaultLayout();
        //add the title
        setTitle(Globalizer.res.getString("LOGIN"));
        //set the buttons
        setButtons();

        //add the content
        m_contentPanel = new NFGDefaultPanel(new Insets(0, 0, 0, 0));

        //set the content
        initDisplayComponents();

        //set the contenet panel with the added content
        setContent(m_contentPanel);
    }

    /**
     *  Clean up password fields on activation.
     */
    public void activate() {
        // The password is wiped each time the panel is shown, so a previous entry never survives a
        // return to the login screen.
        super.activate();
        m_txtPassword.setText("");
    }

    /**
     *  Clean up password field when refreshed.
     */
    public void refresh() {

        // clean up the password
        m_txtPassword.setText("");
    }

    /**
     * Clean up password on leaving.
     */
    public void freeResources() {

        // clean up the password
        m_txtPassword.setText("");
    }

    /**
     * Overwritten abstract method, returns the help category of the login panel.
     * @return String with the help category filename.
     */
    public String getHelp() {return "login_htm_wp1023548";}

    /**
     * Overwritten abstract method, not supported by the login panel.
     * @return never returns normally
     */
    public String getWizard() {
        // This panel has no wizard. Callers must not rely on getWizard for it.
        throw new UnsupportedOperationException("LoginPanel.getWizard()");
    }

    /**
     * Overwritten abstract method, doApply performs the functionality that
     * occurs when a user presses the enter key or clicks on the apply button
     * this calls the doLogin method.
     * @param e the action event
     */
    public void doApply(ActionEvent e) {
        doLogin();
    }

    /**
     * Overwritten abstract method, doCancel does the functionality that
     * performs when a user presses on the cancel button. This method performs
     * a call to the StartupInit obj and requests the TopFrame, it then uses
     * the resource given by globalizer to populate the JOptionPane displaying
     * the exit confirmation.
     * @param e ActionEvent to cancel
     */
    public void doCancel(ActionEvent e) {
        if (JOptionPane.showConfirmDialog
            (StartupInit.sysInfo.getTopFrame(), Globalizer.res.
            getString("APP_EXIT_CONFIRM"), Globalizer.res.
            getString("APP_TITLE"), JOptionPane.YES_NO_OPTION)
            == JOptionPane.YES_OPTION) {
            //calls the shutdown method when the yes option is selected from the
            //confirmation box
            m_mainApplet.shutdownClient();
        }
    }

    /**
     * initialize the display components (commands and various
     * inputs)
     */
    protected void initDisplayComponents() {
        NFGDefaultPanel panel = null;
        // A vendor value of 1 selects the image-backed panel. Any other value gets a plain panel.
        if (1 == m_mainApplet.m_vendor) {
            panel = new InagePanel();
        } else {
            panel = new NFGDefaultPanel();
        }
        m_contentPanel.setWeight(0.0, 0.0);
        panel.setWeight(0.0, 0.0);

        //INITIALIZE ALL COMPONENTS

        //create a new JPasswordField
        m_txtPassword = new JPasswordField(NUMBER_OF_COLUMNS);

        //set the input character that will be displayed
        m_txtPassword.setEchoChar('*');

        //ADD ALL of the COMPONENTS to the content
        panel.add(
                new JLabel(Globalizer.res.getString("IP") + ": "),
                0, 0, 1, 1);

        // The address is derived from the server name at construction time, so it does not update
        // if that name changes later.
        panel.add(
                new JLabel(Convert.Hostname2IP(
                StartupInit.sysInfo.getSrvName())),
                1, 0, 1, 1);

        //the label part of the password
        panel.add(
                new JLabel(Globalizer.res.getString("PASSWORD") + ": "),
                0, 1, 1, 1);
        //sets the gridbags that will hold the password once entered
        panel.add(
                m_txtPassword,
                1, 1, 1, 1);

        //add the imange panel
        m_contentPanel.add(panel, 0, 0, 1, 1);
    }

    /**
     * This is the main functionality of the LoginPanel class. This method
     * takes the password entered by the user and attempts to login, if it
     * succeeds this method makes sure the secure clock is set and then
     * continues with the post login processing, if it fails this method
     * displays an error message.
     */

    private void doLogin() {
        m_userMsgLog.clean();
        m_sysLog.write("LOGIN_BEGUN", 5,
                "LoginPanel", "doLogin");
        m_userMsgLog.printMessage("LOGIN_BEGUN");

        //set the password
        m_password = new String(m_txtPassword.getPassword());

        // Passwords longer than 20 characters are rejected here, before any server call, and get
        // the same message as a failed login. The field is not cleared.
        if (m_password.length() > 20) {
            m_userMsgLog.printMessage("LOGIN_REJECTED");
            return;
        }

        m_serverName = StartupInit.sysInfo.getSrvName();

        Login loginer = Login.getInstance();

        if (loginer.login(m_password)) {
            m_sysLog.write("LOGIN_ACCEPTED", 5,
                "LoginPanel", "doLogin");
            m_userMsgLog.printMessage("LOGIN_ACCEPTED");

            // An empty password can still be accepted by the server. The login then continues,
            // with a warning logged and shown to the user.
            if (m_password.length() <= 0) {
                m_sysLog.write("LOGIN_PASSWORD_WARNING", 5,
                    "LoginPanel", "doLogin");
                m_userMsgLog.printMessage("LOGIN_PASSWORD_WARNING");
            }

            // Login continues along one of two paths. If the secure clock is not set, the clock
            // dialog opens and the rest of the login resumes from onEditSrvTimeCancel. Otherwise
            // the chain goes straight on to the wizard check.
            needToSecureClock(!loginer.isSecureClockSet());
        } else {
            m_sysLog.write("LOGIN_REJECTED", 5,
                "LoginPanel", "doLogin");
            m_userMsgLog.printMessage("LOGIN_REJECTED");
        }
    }

    private void needToSecureClock(boolean needSecureClock) {
        if (needSecureClock) {
            //launch the onEditSrvTime dialog
            onEditSrvTime();
        } else {
            needToRunWizard();
        }
    }

    private void needToRunWizard() {
        // When the EULA flag is not set, the TLS wizard is launched first. postLoginProcessing
        // still runs in both branches, right after launchWizard returns.
        if (!(TlsWizardPanel.getWizardEULAFlag())) {

            m_userMsgLog.printMessage("LOGIN_RUNNING_WIZARD");
            //launch TlsWizard
            TlsWizardPanel tlsWizardPanel = new TlsWizardPanel();
            tlsWizardPanel.launchWizard();

            needToProcessing();
        } else {
            //call the postLoginProcessing() from MainApplet
            needToProcessing();
        }
    }

    private void needToProcessing() {
        //call the postLoginProcessing() from MainApplet
        m_sysLog.write("Calling postLoginProcessing()", 5,
                "LoginPanel", "doLogin");
        // This is the only call that hands control back to the applet after a successful login.
        m_mainApplet.postLoginProcessing();
    }

    /**
     * Closes the secure clock dialog once the time zone has been saved and
     * continues the login; otherwise beeps.
     */

    public void onEditSrvTimeCancel() {
        // The dialog closes only after the time zone has been saved. Until then, closing the
        // window, cancelling or applying just beeps and leaves the dialog open, so the login
        // cannot go on with an unset clock.
        if (m_EditSrvTime.m_TzSaved) {
            m_EditSrvTime.doCancel();
            m_EditSrvTime.destroy();
            // The field is set to null so that a later call fails rather than reusing a destroyed
            // dialog. onEditSrvTime builds a fresh one each time.
            m_EditSrvTime = null;
            needToRunWizard();
        } else {
            Toolkit.getDefaultToolkit().beep();
        }

    }

    /**
     * This opens the secure clock dialog and returns at once with false. The login continues from
     * onEditSrvTimeCancel, which all three listeners route to.
     */
    public boolean onEditSrvTime() {
        WindowAdapter win = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onEditSrvTimeCancel();
            }
        };

        ActionListener apply = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // A failed apply is only reported to the message log. The dialog then stays
                    // open only if the time zone was not saved.
                    m_EditSrvTime.doApply();
                } catch (Exception e) {
                    MsgLog.sharedInstance().println("Set secure clock " +
                        "failed. " + e.getMessage());
                }
                onEditSrvTimeCancel();
            }
        };

        ActionListener cancel = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onEditSrvTimeCancel();
            }
        };

        StringBuffer msg = new StringBuffer("");
        msg.append("<html><body><center><b><font color=red>");
        msg.append("The secure clock must be initialized before the<BR>");
        msg.append("system can be used.");
        msg.append("</font></b></center></body></html>");
        m_EditSrvTime = new EditSrvTime(apply, cancel, false, msg.toString());
        // The cancel button is disabled because the clock has to be set before the system can be
        // used.
        m_EditSrvTime.disableCancelBtn();
        m_EditSrvTime.setLocation(new Point(80, 80));
        m_EditSrvTime.addWindowListener(win);
        m_EditSrvTime.pack();
        m_EditSrvTime.setVisible(true);

        return false;
    }

    /**
     * Class to display the BackgroundIcon and paint the content on it
     */
    public class InagePanel extends NFGDefaultPanel {
        //icon for the background image
        Icon m_BackgroundIcon = ResIcon.getIconRes(117);
        Dimension m_dim;

        /**
         * constructor for the image panel
         */
        public InagePanel() {
            super(new Insets(0, 0, 0, 0));

            if (null != m_BackgroundIcon) {
                m_dim = new Dimension(m_BackgroundIcon.getIconWidth(),
                    m_BackgroundIcon.getIconHeight());
            } else {
                // If the background icon resource is missing, a fixed 728x435 size keeps the
                // layout stable. In that case nothing is painted behind the fields.
                m_dim = new Dimension(728, 435);
            }
        }

        /**
         * Both minimum and preferred size are pinned to the image size, so the grid layout does
         * not shrink the panel below the background.
         */
        public Dimension getMinimumSize() {
            return m_dim;
        }

        public Dimension getPreferredSize() {
            return m_dim;
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            if (null != m_BackgroundIcon) {
                // The icon is painted after super.paintComponent and at 0,0, so it sits over the
                // cleared background and under the child components.
                m_BackgroundIcon.paintIcon(this, g, 0, 0);
            }
        }
    }
}
