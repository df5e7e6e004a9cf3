package com.sun.netstorage.nasmgmt.gui.app;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import com.sun.netstorage.nasmgmt.api.FTPInfo;
import com.sun.netstorage.nasmgmt.api.NFAtticCfg;
import com.sun.netstorage.nasmgmt.gui.server.VolChkPnt;

import junit.framework.TestCase;

import nasfiler.FilerStandIn;

/**
 * The NAS manager started from its main under Xvfb against the filer stand-in: it logs in with
 * the password typed into its login screen, answers the first-login dialogs, opens "Set Server
 * Name", shows the filer's name there, and sets a new one on the filer; then opens "Set Up FTP",
 * shows FTP off, turns it on, and reads it back from the filer; then in "Edit Properties" turns
 * on the first volume's checkpoints and attic, which the filer then holds for it alone.
 */
public class NasManagerUnderXvfbTest extends TestCase {

    public void testLoginShowsAndSetsTheServerName() throws Exception {
        Process xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1280x1024x24")
            .redirectError(File.createTempFile("xvfb", ".log")).start();
        FilerStandIn filer = new FilerStandIn("s3cret", "filer1", 0);
        filer.start();
        Process gui = null;
        try {
            String display = new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
            File log = File.createTempFile("nasgui", ".log");
            ProcessBuilder pb = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dnasmgmt.portmapper.port=" + filer.getPortMapperPort(),
                "-cp", System.getProperty("java.class.path"), getClass().getName(), "s3cret");
            pb.environment().put("DISPLAY", ":" + display);
            gui = pb.redirectErrorStream(true).redirectOutput(log).start();
            long end = System.currentTimeMillis() + 90000;
            String out = "";
            while (!out.contains("vol1 on filer: ") && gui.isAlive() && System.currentTimeMillis() < end) {
                Thread.sleep(300);
                out = new String(Files.readAllBytes(log.toPath()), "ISO-8859-1");
            }
            assertTrue(out, out.contains("shown: filer1"));
            assertEquals(out, "nas-east", filer.getHostName());
            assertTrue(out, out.contains("ftp shown: false"));
            assertTrue(out, out.contains("ftp on filer: 1"));
            assertTrue(out, out.contains("checkpoints shown: false"));
            assertTrue(out, out.contains("vol1 on filer: checkpoints 1 attic true, vol2: checkpoints 0 attic false"));
        } finally {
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
        Main.main(new String[] {"127.0.0.1"});
        JPasswordField field = null;
        for (int i = 0; i < 150 && field == null; i++) {
            Thread.sleep(200);
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length && field == null; j++) {
                field = (JPasswordField) find(windows[j], JPasswordField.class, null);
            }
        }
        final JPasswordField password = field;
        final Window top = SwingUtilities.getWindowAncestor(password);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                password.setText(args[0]);
                ((AbstractButton) find(top, AbstractButton.class, "Apply")).doClick();
            }
        });
        JTree tree = null;
        for (int i = 0; i < 300 && (tree == null || row(tree, "Network Configuration") < 0); i++) {
            Thread.sleep(200);
            answerDialogs(top);
            tree = (JTree) find(top, JTree.class, null);
        }
        final JTree explorer = tree;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                explorer.expandRow(row(explorer, "Network Configuration"));
                explorer.setSelectionRow(row(explorer, "Set Server Name"));
            }
        });
        JTextField name = null;
        for (int i = 0; i < 100 && name == null; i++) {
            Thread.sleep(200);
            name = (JTextField) find(top, JTextField.class, "filer1");
        }
        System.out.println("shown: " + name.getText());
        final JTextField serverName = name;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                serverName.setText("nas-east");
                ((AbstractButton) find(top, AbstractButton.class, "Apply")).doClick();
            }
        });
        for (int i = 0; i < 15; i++) {
            Thread.sleep(200);
            answerDialogs(top);
        }
        AbstractButton ftp = open(top, explorer, "Unix Configuration", "Set Up FTP", "Enable FTP");
        System.out.println("ftp shown: " + ftp.isSelected());
        apply(top, new String[] {"Enable FTP"});
        FTPInfo filerFtp = new FTPInfo();
        filerFtp.getFTP();
        for (int i = 0; i < 50 && filerFtp.m_ftp.enabled != 1; i++) {
            Thread.sleep(200);
            answerDialogs(top);
            filerFtp.getFTP();
        }
        System.out.println("ftp on filer: " + filerFtp.m_ftp.enabled);
        AbstractButton checkpoints = open(top, explorer, "File Volume Operations", "Edit Properties",
                                          "Enable Checkpoints");
        System.out.println("checkpoints shown: " + checkpoints.isSelected());
        apply(top, new String[] {"Enable Checkpoints", "Enable Attic"});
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
        while (true) {
            Thread.sleep(200);
            answerDialogs(top);
        }
    }

    /** Opens a screen of a folder of the explorer: the check box of the label once shown. */
    private static AbstractButton open(Window top, final JTree explorer, final String folder,
                                       final String screen, String label) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                explorer.expandRow(row(explorer, folder));
                explorer.setSelectionRow(row(explorer, screen));
            }
        });
        AbstractButton box = null;
        for (int i = 0; i < 100 && box == null; i++) {
            Thread.sleep(200);
            box = (AbstractButton) find(top, AbstractButton.class, label);
        }
        return box;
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

    private static int row(JTree tree, String text) {
        for (int i = 0; i < tree.getRowCount(); i++) {
            if (text.equals(String.valueOf(tree.getPathForRow(i).getLastPathComponent()))) {
                return i;
            }
        }
        return -1;
    }

    private static Component find(Component c, Class type, String text) {
        if (type.isInstance(c) && c.isShowing() && (text == null
                || text.equals(String.valueOf(c instanceof AbstractButton
                               ? ((AbstractButton) c).getText() : ((JTextField) c).getText()).trim()))) {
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
