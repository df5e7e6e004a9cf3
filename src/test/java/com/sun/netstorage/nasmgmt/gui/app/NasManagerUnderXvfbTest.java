/*
 * Drives the NAS manager GUI end to end in two JVMs. The JUnit method starts Xvfb and a
 * FilerStandIn, then runs this class's main in a child JVM on that display, passing the password
 * as its argument and the filer's port mapper port as a system property. The child acts as the
 * user and prints one line per finding to a log file, which the parent rereads until the last line
 * appears and then checks. All Swing reads and clicks go through the event thread, and main chains
 * the shared steps open, answer and answerDialogs in order.
 */
package com.sun.netstorage.nasmgmt.gui.app;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import com.sun.netstorage.nasmgmt.api.FTPInfo;
import com.sun.netstorage.nasmgmt.api.NFAtticCfg;
import com.sun.netstorage.nasmgmt.api.NFSExport;
import com.sun.netstorage.nasmgmt.gui.server.VolChkPnt;

import junit.framework.TestCase;

import nasfiler.FilerStandIn;

/**
 * The NAS manager started from its main under Xvfb against the filer stand-in: it logs in with
 * the password typed into its login screen, sets the clock when asked, and runs the first
 * login's setup wizard through each card, giving a server name, DNS and next year's date; its
 * Finish sets them on the filer: System Status, "Set Server Name", "Set Up DNS" and "Set Time
 * and Date" show them, and a new name set there is on the filer. Then "Set Up FTP" shows FTP
 * off, turns it on, and reads it back from the filer; "Edit Properties" turns on the first
 * volume's checkpoints and attic, which the filer then holds for it alone; two volumes made on
 * "Create File Volumes" and one of them deleted leave the other volumes alone on "Delete File
 * Volumes"; an export added on "Configure Exports" is listed there. From vol1's Export menu in
 * the explorer, an export is added, the first one edited (read only, root user) and the new one
 * removed, on the filer; on "Attach Segments", Apply waits for a segment, and the segment
 * attached to volb adds its size to the volume's.
 */
public class NasManagerUnderXvfbTest extends TestCase {

    /**
     * The child's main never returns, because it ends in an endless loop. So the wait stops on the
     * final printed line, on the child's exit or after 240 s, and the finally block always ends
     * the child, the filer and Xvfb.
     */
    public void testLoginShowsAndSetsTheServerName() throws Exception {
        Process xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1280x1024x24")
            .redirectError(File.createTempFile("xvfb", ".log")).start();
        // The filer is started before the GUI so that its port mapper port is known when the
        // child's command line is built.
        FilerStandIn filer = new FilerStandIn("s3cret", "filer1", 0);
        filer.start();
        Process gui = null;
        try {
            // readLine blocks until Xvfb prints the display number, so the display exists before
            // the GUI is launched.
            String display = new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
            File log = File.createTempFile("nasgui", ".log");
            // The child runs this same class on the test's own JRE and class path, so args[0] of
            // main is "s3cret", the filer's password.
            ProcessBuilder pb = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dnasmgmt.portmapper.port=" + filer.getPortMapperPort(),
                "-cp", System.getProperty("java.class.path"), getClass().getName(), "s3cret");
            pb.environment().put("DISPLAY", ":" + display);
            // Output and errors share one log file. Each poll rereads the file whole instead of
            // draining a pipe.
            gui = pb.redirectErrorStream(true).redirectOutput(log).start();
            long end = System.currentTimeMillis() + 240000;
            String out = "";
            // Every 300 ms the whole log is decoded again. ISO-8859-1 maps each byte to one char.
            while (!out.contains("time asked at the second login: ") && gui.isAlive() && System.currentTimeMillis() < end) {
                Thread.sleep(300);
                out = new String(Files.readAllBytes(log.toPath()), "ISO-8859-1");
            }
            // Each assertion passes the whole log as its message, so a failure shows everything
            // the child printed.
            assertTrue(out, out.contains("status shows: nas-west"));
            assertTrue(out, out.contains("shown: nas-west"));
            assertEquals(out, "nas-east", filer.getHostName());
            assertTrue(out, out.contains("dns shown: true example.test"));
            assertTrue(out, out.contains("year shown: " + (Calendar.getInstance().get(Calendar.YEAR) + 1)));
            assertTrue(out, out.contains("ftp shown: false"));
            assertTrue(out, out.contains("ftp on filer: 1"));
            assertTrue(out, out.contains("checkpoints shown: false"));
            assertTrue(out, out.contains("vol1 on filer: checkpoints 1 attic true, vol2: checkpoints 0 attic false"));
            assertTrue(out, out.contains("delete lists: [sega, vol1, vol2, volb] on [isp1d040, , , ]"));
            assertTrue(out, out.contains("exports listed: [/vol1, client7, R/W], its dialog open: false"));
            assertTrue(out, out.contains("tree exports on filer: [/vol1 client7 2 0]"));
            assertTrue(out, out.contains("attach without a segment: false"));
            assertTrue(out, out.contains("attached volumes: [vol1, vol2, volb] sized [10000, 5000, 10000]"));
            assertTrue(out, out.contains("time asked at the second login: false"));
        } finally {
            // gui stays null if the launch failed. Otherwise the child gets up to 10 s to end
            // before the filer and Xvfb are shut down.
            if (gui != null) {
                gui.destroy();
                gui.waitFor(10, TimeUnit.SECONDS);
            }
            filer.close();
            xvfb.destroy();
        }
    }

    /** The GUI side, run in its own JVM on the Xvfb display: a user at the screens. */
    public static void main(final String[] args) throws Exception {
        // Main.main receives the filer's address. Once it returns, the loop below polls every open
        // window for up to 150 × 200 ms = 30 s until a password field shows.
        Main.main(new String[] {"127.0.0.1"});
        JPasswordField field = null;
        for (int i = 0; i < 150 && field == null; i++) {
            Thread.sleep(200);
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length && field == null; j++) {
                field = (JPasswordField) find(windows[j], JPasswordField.class, null);
            }
        }
        // The login window becomes top, the window that every later step searches, together with
        // the windows it owns.
        final Window top = SwingUtilities.getWindowAncestor(field);
        login(top, args[0]);
        // The wizard has to be finished before the explorer tree below can appear.
        runWizard(top);
        JTree tree = null;
        // Waits up to 60 s for the explorer to list "Network Configuration", clicking through any
        // dialog that shows meanwhile.
        for (int i = 0; i < 300 && (tree == null || row(tree, "Network Configuration") < 0); i++) {
            Thread.sleep(200);
            answerDialogs(top);
            tree = (JTree) find(top, JTree.class, null);
        }
        final JTree explorer = tree;
        // Waits until Create File Volumes shows a field reading "25000" before the Home button is
        // pressed.
        open(top, explorer, "File Volume Operations", "Create File Volumes", JTextField.class, "25000");
        tool(top, "Home");
        Component status = null;
        for (int i = 0; i < 100 && status == null; i++) {
            Thread.sleep(200);
            status = find(top, JLabel.class, "nas-west");
        }
        System.out.println("status shows: " + ((JLabel) status).getText());
        // open returns the field only once it reads "nas-west", so the printout shows that the
        // filer's name reached this screen.
        JTextField name = (JTextField) open(top, explorer, "Network Configuration", "Set Server Name",
                                            JTextField.class, "nas-west");
        System.out.println("shown: " + name.getText());
        final JTextField serverName = name;
        // The text is set and Apply is clicked in one event-thread task, so Apply reads the new
        // name.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                serverName.setText("nas-east");
                ((AbstractButton) find(top, AbstractButton.class, "Apply")).doClick();
            }
        });
        // Gives Apply about 3 s, clicking any dialog it raises.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(200);
            answerDialogs(top);
        }
        AbstractButton dns = (AbstractButton) open(top, explorer, "Configure TCP/IP", "Set Up DNS",
                                                   AbstractButton.class, "Enable DNS");
        Thread.sleep(1000);
        System.out.println("dns shown: " + dns.isSelected() + " "
                           + ((JTextField) components(top, JTextField.class)[0]).getText());
        // The year box is found by its component name "YEAR", since find falls back to getName for
        // components without text.
        JComboBox year = (JComboBox) open(top, explorer, "System Operations", "Set Time and Date",
                                          JComboBox.class, "YEAR");
        // the screen reads the filer's date after it opens: a loaded machine takes longer
        String nextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        // The screen reads the date after it opens, so this polls for up to 10 s.
        for (int i = 0; i < 50 && !nextYear.equals(year.getSelectedItem()); i++) {
            Thread.sleep(200);
        }
        System.out.println("year shown: " + year.getSelectedItem());
        AbstractButton ftp = (AbstractButton) open(top, explorer, "Unix Configuration", "Set Up FTP",
                                                   AbstractButton.class, "Enable FTP");
        System.out.println("ftp shown: " + ftp.isSelected());
        apply(top, new String[] {"Enable FTP"});
        // FTPInfo queries the filer apart from the GUI, and the loop polls it for up to 10 s until
        // enabled is 1.
        FTPInfo filerFtp = new FTPInfo();
        filerFtp.getFTP();
        for (int i = 0; i < 50 && filerFtp.m_ftp.enabled != 1; i++) {
            Thread.sleep(200);
            answerDialogs(top);
            filerFtp.getFTP();
        }
        System.out.println("ftp on filer: " + filerFtp.m_ftp.enabled);
        AbstractButton checkpoints = (AbstractButton) open(top, explorer, "File Volume Operations",
                "Edit Properties", AbstractButton.class, "Enable Checkpoints");
        System.out.println("checkpoints shown: " + checkpoints.isSelected());
        apply(top, new String[] {"Enable Checkpoints", "Enable Attic"});
        // Checkpoints and attic are read from the filer for vol1 and vol2. vol2's values show
        // whether the change stayed with the volume being edited.
        VolChkPnt filerCheckpoints = VolChkPnt.getInstance();
        NFAtticCfg filerAttic = new NFAtticCfg("127.0.0.1");
        for (int i = 0; i < 50 && !filerAttic.getAtticCfg("vol1"); i++) {
            Thread.sleep(200);
            answerDialogs(top);
        }
        System.out.println("vol1 on filer: checkpoints "
                           + filerCheckpoints.getVolChkPntInfo("vol1").master_enable
                           + " attic " + filerAttic.getAtticCfg("vol1")
                           + ", vol2: checkpoints " + filerCheckpoints.getVolChkPntInfo("vol2").master_enable
                           + " attic " + filerAttic.getAtticCfg("vol2"));
        // Each row holds a name, the size typed, and the text the size field is expected to show
        // next. For example: 25000 − 4000 = 21000 after vola, 21000 − 6000 = 15000 after volb, and
        // 15000 − 4000 = 11000 after sega.
        String[][] volumes = {{"vola", "4000", "21000"}, {"volb", "6000", "15000"}, {"sega", "4000", "11000"}};
        for (int i = 0; i < volumes.length; i++) {
            final String[] volume = volumes[i];
            // fields[1] is found by the text it shows before being overwritten: 25000 the first
            // time, then the previous row's remainder. fields[0], the screen's first text field,
            // gets the name.
            final JTextField[] fields = {null, (JTextField) open(top, explorer, "File Volume Operations",
                    "Create File Volumes", JTextField.class, i == 0 ? "25000" : volumes[i - 1][2])};
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    fields[0] = (JTextField) components(top, JTextField.class)[0];
                    fields[0].setText(volume[0]);
                    fields[1].setText(volume[1]);
                    // A name beginning "seg" is created as a segment by clicking the Segment
                    // button before Apply.
                    if (volume[0].startsWith("seg")) {
                        ((AbstractButton) find(top, AbstractButton.class, "Segment")).doClick();
                    }
                    ((AbstractButton) find(top, AbstractButton.class, "Apply")).doClick();
                }
            });
            // Waits up to 10 s for a field showing the new remainder, which means the creation has
            // finished.
            for (int j = 0; j < 50 && find(top, JTextField.class, volume[2]) == null; j++) {
                Thread.sleep(200);
            }
        }
        final JTable deletable = (JTable) open(top, explorer, "File Volume Operations",
                                               "Delete File Volumes", JTable.class, null);
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < deletable.getRowCount(); i++) {
                    // Column 1 of the Delete File Volumes table holds the volume names, and only
                    // vola's row is selected.
                    if ("vola".equals(String.valueOf(deletable.getValueAt(i, 1)))) {
                        deletable.setRowSelectionInterval(i, i);
                    }
                }
            }
        });
        Thread.sleep(500);
        // answer queues the Apply click. The loop after it clicks through the dialogs that Apply
        // raises, for about 3 s.
        answer(top, new String[] {"Apply"});
        for (int i = 0; i < 15; i++) {
            Thread.sleep(200);
            answerDialogs(top);
        }
        // Waits for Create File Volumes to show a field reading "4000".
        open(top, explorer, "File Volume Operations", "Create File Volumes", JTextField.class, "4000");
        // column opens the screen anew for each call, reading the names (column 1) and then column
        // 2.
        System.out.println("delete lists: " + column(top, explorer, "Delete File Volumes", 1)
                           + " on " + column(top, explorer, "Delete File Volumes", 2));
        open(top, explorer, "System Manager", "vol1", JTree.class, null);   // its folders watch the exports
        final AbstractButton add = (AbstractButton) open(top, explorer, "Configure NFS",
                "Configure Exports", AbstractButton.class, "Add");
        // invokeLater leaves this thread free while the click runs, so it can fill the dialog that
        // Add opens.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                add.doClick();
            }
        });
        for (int i = 0; i < 50 && find(top, JTable.class, null) == null; i++) {
            Thread.sleep(200);
        }
        // Until the exports table has a row, each pass looks for a showing dialog with Ok, types
        // "client7" into its last text field and clicks Ok.
        for (int i = 0; i < 50 && ((JTable) find(top, JTable.class, null)).getRowCount() == 0; i++) {
            Thread.sleep(200);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    Window[] windows = Window.getWindows();
                    for (int j = 0; j < windows.length; j++) {
                        if (windows[j] instanceof Dialog && windows[j].isShowing()
                                && find(windows[j], AbstractButton.class, "Ok") != null) {
                            Component[] fields = components(windows[j], JTextField.class);
                            ((JTextField) fields[fields.length - 1]).setText("client7");
                            ((AbstractButton) find(windows[j], AbstractButton.class, "Ok")).doClick();
                        }
                    }
                }
            });
        }
        // rows waits until the first cell is filled. The first three values of the first row are
        // printed, and shown(null, "Ok") reports whether the Ok dialog is still open.
        List exports = (List) rows((JTable) find(top, JTable.class, null)).get(0);
        System.out.println("exports listed: " + Arrays.asList(new Object[] {exports.get(0),
                exports.get(1).toString(), exports.get(2)}) + ", its dialog open: " + shown(null, "Ok"));
        // The three calls run in order: first add an export for client9, then edit the first
        // export, then remove client9 again.
        exportMenu(top, explorer, "New Export...", new String[] {"client9"});
        exportMenu(top, explorer, "Edit Export...", new String[] {"Read/Only", "Root User"});
        exportMenu(top, explorer, "Remove Export...", new String[] {"client9"});
        // Read from the filer: only the client7 export must remain.
        System.out.println("tree exports on filer: " + filerExports());
        final JTable segments = (JTable) open(top, explorer, "File Volume Operations",
                "Attach Segments", JTable.class, null);
        // The list of volumes that a segment can be attached to.
        final JList attachTo = (JList) find(top, JList.class, null);
        final boolean[] enabled = new boolean[1];
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1000);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (int j = 0; j < attachTo.getModel().getSize(); j++) {
                        if ("volb".equals(attachTo.getModel().getElementAt(j).toString())) {
                            attachTo.setSelectedIndex(j);
                        }
                    }
                    // The assignment records Apply's state so the printout in the else branch
                    // shows it.
                    if (enabled[0] = find(top, AbstractButton.class, "Apply").isEnabled()) {
                        ((AbstractButton) find(top, AbstractButton.class, "Apply")).doClick();
                    } else {
                        System.out.println("attach without a segment: " + enabled[0]);
                        segments.setRowSelectionInterval(0, 0);
                    }
                }
            });
        }
        // Waits up to 10 s for the segment list to empty, which means sega was attached.
        for (int i = 0; i < 50 && segments.getRowCount() > 0; i++) {
            Thread.sleep(200);
        }
        // Column 1 of Delete File Volumes holds the names and column 4 the sizes.
        System.out.println("attached volumes: " + column(top, explorer, "Delete File Volumes", 1)
                           + " sized " + column(top, explorer, "Delete File Volumes", 4));
        // After Logout, waits up to 20 s for the password field, answering the dialogs that Logout
        // raises.
        tool(top, "Logout");
        for (int i = 0; i < 100 && find(top, JPasswordField.class, null) == null; i++) {
            Thread.sleep(200);
            answerDialogs(top);
        }
        login(top, args[0]);
        for (int i = 0; i < 100 && find(top, JTree.class, null) == null; i++) {
            Thread.sleep(200);
        }
        boolean asked = false;
        // Watches for 5 s for a "Set Time and Date" dialog. It must not come, because the clock
        // was set at the first login.
        for (int i = 0; i < 25 && !asked; i++) {
            Thread.sleep(200);
            asked = shown("Set Time and Date", null);
        }
        System.out.println("time asked at the second login: " + asked);
        // Keeps answering dialogs until the parent destroys this JVM, so main never returns.
        while (true) {
            Thread.sleep(200);
            answerDialogs(top);
        }
    }

    /**
     * Right-clicks vol1 in the explorer, clicks the item of its Export menu, and in its dialog
     * clicks the buttons (else picks the row, else types the host) of the answers, then Apply.
     */
    private static void exportMenu(final Window top, final JTree explorer, final String item,
                                   final String[] answers) throws Exception {
        // Sends a right-button press with the popup flag set 5 px inside vol1's row. Then it looks
        // for the "Export" menu, which find also reaches in owned windows. The item is clicked
        // later on the event queue, so the dialog it opens does not run inside this task.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Rectangle r = explorer.getRowBounds(row(explorer, "vol1"));
                explorer.dispatchEvent(new MouseEvent(explorer, MouseEvent.MOUSE_PRESSED, 0,
                        InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
                JMenu menu = (JMenu) find(top, JMenu.class, "Export");
                for (int i = 0; i < menu.getItemCount(); i++) {
                    if (item.equals(menu.getItem(i).getText())) {
                        final JMenuItem chosen = menu.getItem(i);
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                chosen.doClick();
                            }
                        });
                    }
                }
            }
        });
        // Allows 2 s for the item's dialog to show.
        Thread.sleep(2000);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Window dialog = null;
                Window[] windows = Window.getWindows();
                // If several showing dialogs hold Apply, the last one in the window list is used.
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i] instanceof Dialog && windows[i].isShowing()
                            && find(windows[i], AbstractButton.class, "Apply") != null) {
                        dialog = windows[i];
                    }
                }
                // For each answer, a button with that text is clicked. Failing that, the table row
                // whose column 1 equals the answer is selected; failing that, the answer is typed
                // into the last text field. The lookups are redone for each answer because a click
                // can change the dialog.
                for (int i = 0; i < answers.length; i++) {
                    AbstractButton b = (AbstractButton) find(dialog, AbstractButton.class, answers[i]);
                    JTable table = (JTable) find(dialog, JTable.class, null);
                    Component[] fields = components(dialog, JTextField.class);
                    if (b != null) {
                        b.doClick();
                    } else if (table != null) {
                        for (int r = 0; r < table.getRowCount(); r++) {
                            if (answers[i].equals(String.valueOf(table.getValueAt(r, 1)))) {
                                table.setRowSelectionInterval(r, r);
                            }
                        }
                    } else {
                        ((JTextField) fields[fields.length - 1]).setText(answers[i]);
                    }
                }
                ((AbstractButton) find(dialog, AbstractButton.class, "Apply")).doClick();
            }
        });
        // Waits up to 10 s for every dialog with Apply to close.
        for (int i = 0; i < 50 && shown(null, "Apply"); i++) {
            Thread.sleep(200);
        }
    }

    /** The filer's export entries: host, access and root squash of each. */
    private static List filerExports() throws Exception {
        // Reads the export list from the filer through NFSExport, one string per entry.
        List entries = new ArrayList();
        for (Iterator it = new NFSExport("127.0.0.1").getExportList().iterator(); it.hasNext();) {
            NFSExport.NFSExportEnt e = (NFSExport.NFSExportEnt) it.next();
            entries.add(e.m_path + " " + e.m_host + " " + e.m_access + " " + e.m_root_squash);
        }
        return entries;
    }

    /**
     * Runs the first login's setup wizard: sets the clock when asked (that dialog first), then
     * goes through each card, giving a server name, DNS and next year's date, up to its Finish.
     */
    private static void runWizard(final Window top) throws Exception {
        // An array, so that the event-thread task can set the flag the loop tests.
        final boolean[] closed = {false};
        // Up to 300 × 300 ms = 90 s, with one action per tick so each click takes effect before
        // the next.
        for (int i = 0; i < 300 && !closed[0]; i++) {
            Thread.sleep(300);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    Window[] windows = Window.getWindows();
                    // Three passes in order: any other window with Yes or OK, then any other
                    // window with Apply, then the wizard itself, whose null entry means "fill the
                    // card". The test wizard == (answers[pass] == null) keeps the wizard out of
                    // the first two passes, so a dialog over it, such as the clock's, is answered
                    // first.
                    String[][] answers = {{"Yes", "OK"}, {"Apply"}, null};
                    for (int pass = 0; pass < answers.length; pass++) {
                        for (int j = 0; j < windows.length; j++) {
                            boolean wizard = windows[j] instanceof Dialog
                                && "Configuration Wizard".equals(((Dialog) windows[j]).getTitle());
                            if (windows[j] != top && windows[j].isShowing() && wizard == (answers[pass] == null)
                                    && (wizard ? card(windows[j]) : answer(windows[j], answers[pass]))) {
                                // The loop ends after acting on the card that shows "Save
                                // Configuration".
                                closed[0] = wizard && find(windows[j], JLabel.class, "Save Configuration") != null;
                                return;
                            }
                        }
                    }
                }
            });
        }
    }

    /** Fills the wizard's card as a user would, and goes on to the next. */
    private static boolean card(Window wizard) {
        // The showing text fields are collected in order once, so indices 0 to 4 below refer to
        // the card's fields as first shown.
        Component[] fields = components(wizard, JTextField.class);
        AbstractButton unix = (AbstractButton) find(wizard, AbstractButton.class, "Configure for Unix Only Networks");
        if (unix != null) {
            unix.setSelected(true);
        }
        // The name is typed only on the server name card and only while its field still reads
        // "filer1".
        if (find(wizard, JLabel.class, "Set Server Name") != null && find(wizard, JTextField.class, "filer1") != null) {
            ((JTextField) fields[0]).setText("nas-west");
        }
        AbstractButton dns = (AbstractButton) find(wizard, AbstractButton.class, "Enable DNS");
        // DNS is filled only when it is not yet enabled, so a card seen twice is not filled twice.
        // The five values go into the first five text fields in order.
        if (dns != null && !dns.isSelected()) {
            dns.doClick();
            String[] values = {"example.test", "10", "0", "0", "53"};
            for (int i = 0; i < values.length; i++) {
                ((JTextField) fields[i]).setText(values[i]);
            }
        }
        JComboBox year = (JComboBox) find(wizard, JComboBox.class, "YEAR");
        if (year != null && String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).equals(year.getSelectedItem())) {
            year.setSelectedIndex(year.getSelectedIndex() + 1);
        }
        // Clicks the first of these buttons that is present, so Accept wins over Next >>, and Next
        // >> over Finish.
        return answer(wizard, new String[] {"Accept", "Next >>", "Finish", "Close"});
    }

    /** Clicks the first of the buttons shown and enabled in the window, later on the event queue. */
    private static boolean answer(Window window, String[] buttons) {
        // Tries the buttons in array order and takes the first that is found, showing and enabled.
        // The click is queued with invokeLater so the caller's event-thread task ends before it
        // runs. The method returns true as soon as a click is queued, and false if none of the
        // buttons qualified.
        for (int i = 0; i < buttons.length; i++) {
            final AbstractButton b = (AbstractButton) find(window, AbstractButton.class, buttons[i]);
            if (b != null && b.isEnabled()) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        b.doClick();
                    }
                });
                return true;
            }
        }
        return false;
    }

    /** Opens a screen of a folder of the explorer: the component of the text once shown. */
    private static Component open(Window top, final JTree explorer, final String folder,
                                  final String screen, Class type, String text) throws Exception {
        // The screen's row is looked up after the folder is expanded, because expanding shifts the
        // rows below it. Both steps run in one task.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                explorer.expandRow(row(explorer, folder));
                explorer.setSelectionRow(row(explorer, screen));
            }
        });
        Component shown = null;
        // Polls up to 20 s and returns null if no such component shows.
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(200);
            shown = find(top, type, text);
        }
        return shown;
    }

    /** The values of a column of the table of a screen, opened anew. */
    private static List column(Window top, JTree explorer, String screen, int col) throws Exception {
        // Always under File Volume Operations. The 1 s pause lets the freshly opened table load
        // before rows reads it.
        JTable table = (JTable) open(top, explorer, "File Volume Operations", screen, JTable.class, null);
        Thread.sleep(1000);
        List values = new ArrayList();
        for (Iterator rows = rows(table).iterator(); rows.hasNext();) {
            values.add(((List) rows.next()).get(col));
        }
        return values;
    }

    /**
     * The table's rows, each a list of its values, read on the EDT (where the sorter follows its
     * model) once the first row's first value is filled, or 10 s on.
     */
    private static List rows(final JTable table) throws Exception {
        final List rows = new ArrayList();
        // Rereads until there is a row whose first cell is not "", for up to 10 s. After that it
        // returns what it read last, which may be empty.
        for (int i = 0; i < 50 && (rows.isEmpty() || "".equals(((List) rows.get(0)).get(0))); i++) {
            Thread.sleep(200);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    rows.clear();
                    for (int r = 0; r < table.getRowCount(); r++) {
                        List row = new ArrayList();
                        for (int c = 0; c < table.getColumnCount(); c++) {
                            row.add(table.getValueAt(r, c));
                        }
                        rows.add(row);
                    }
                }
            });
        }
        return rows;
    }

    /** Types the password into the login screen and applies it. */
    private static void login(final Window top, final String password) throws Exception {
        // Types the password and clicks Apply in one task, so Apply sees the password.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JPasswordField) find(top, JPasswordField.class, null)).setText(password);
                ((AbstractButton) find(top, AbstractButton.class, "Apply")).doClick();
            }
        });
    }

    /** Clicks the tool bar's button of the tip, later on the event queue. */
    private static void tool(final Window top, final String tip) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Component[] all = components(top, AbstractButton.class);
                for (int i = 0; i < all.length; i++) {
                    // Matches the tool tip exactly and clicks every button that matches.
                    if (tip.equals(((AbstractButton) all[i]).getToolTipText())) {
                        ((AbstractButton) all[i]).doClick();
                    }
                }
            }
        });
    }

    /** Whether a dialog is shown of the title, or holding a button of the text. */
    private static boolean shown(final String title, final String button) throws Exception {
        final boolean[] found = {false};
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int j = 0; j < windows.length; j++) {
                    // A title, when given, takes precedence over the button test. The |=
                    // accumulates over all windows.
                    found[0] |= windows[j] instanceof Dialog && windows[j].isShowing()
                        && (title != null ? title.equals(((Dialog) windows[j]).getTitle())
                            : find(windows[j], AbstractButton.class, button) != null);
                }
            }
        });
        return found[0];
    }

    /** The components of a type shown in a container, in their order. */
    private static Component[] components(Component c, Class type) {
        // A depth-first walk in child order that keeps only showing components. Unlike find, it
        // does not descend into owned windows.
        List found = new ArrayList();
        if (type.isInstance(c) && c.isShowing()) {
            found.add(c);
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                found.addAll(Arrays.asList(components(children[i], type)));
            }
        }
        return (Component[]) found.toArray(new Component[found.size()]);
    }

    /** Ticks the check boxes of the labels, then applies the screen. */
    private static void apply(final Window top, final String[] labels) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < labels.length; i++) {
                    ((AbstractButton) find(top, AbstractButton.class, labels[i])).doClick();
                }
            }
        });
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((AbstractButton) find(top, AbstractButton.class, "Apply")).doClick();
            }
        });
    }

    /** Accepts the agreement, leaves the setup wizard, sets the clock, and goes on when asked. */
    private static void answerDialogs(final Window top) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i] == top || !windows[i].isShowing()) {
                        continue;
                    }
                    String[] answers = {"Yes", "Accept", "Continue", "Apply", "Cancel", "OK"};
                    for (int j = 0; j < answers.length; j++) {
                        AbstractButton b = (AbstractButton) find(windows[i], AbstractButton.class, answers[j]);
                        if (b != null && b.isShowing() && b.isEnabled()) {
                            final AbstractButton answer = b;
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    answer.doClick();
                                }
                            });
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Compares the string of each visible row's last path component. It returns -1 when the text
     * is not visible, for example inside a collapsed folder.
     */
    private static int row(JTree tree, String text) {
        for (int i = 0; i < tree.getRowCount(); i++) {
            if (text.equals(String.valueOf(tree.getPathForRow(i).getLastPathComponent()))) {
                return i;
            }
        }
        return -1;
    }

    /** A component of a type shown: with the text (a button's, label's or field's), or the name. */
    private static Component find(Component c, Class type, String text) {
        // The text compared is the trimmed text of a button, label or text field, or else the
        // component's name, so a combo box named "YEAR" matches. A null text becomes "null". A
        // null argument matches any showing component of the type.
        if (type.isInstance(c) && c.isShowing() && (text == null
                || text.equals(String.valueOf(c instanceof AbstractButton ? ((AbstractButton) c).getText()
                               : c instanceof JLabel ? ((JLabel) c).getText()
                               : c instanceof JTextField ? ((JTextField) c).getText() : c.getName()).trim()))) {
            return c;
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                Component found = find(children[i], type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // After the component and its children, the windows it owns are searched, so a call from
        // top also reaches its dialogs and popup menus.
        if (c instanceof Window) {
            Window[] owned = ((Window) c).getOwnedWindows();
            for (int i = 0; i < owned.length; i++) {
                Component found = find(owned[i], type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
