/*
 * Tests the topology applet end to end across two processes. The test writes a small graph file to
 * a temporary folder and starts an Xvfb server. It then relaunches this class's main in a child
 * JVM aimed at that display. main starts the applet in its host, waits for it to show, paints its
 * canvas into an image, and prints probe results and the graph the applet writes. The test reads
 * the child's combined output and asserts on those printed lines, so stdout text is all the two
 * halves share.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * The topology applet in its host (appletviewer.AppletHost) under Xvfb reads a graph, draws its
 * nodes and the links coloured by severity, and writes the graph back as the lines it read; a
 * Refresh with the same lines updates the links it holds, and adds none.
 */
public class VertexAppletTest extends TestCase {

    public void testAppletDrawsTheGraphItReads() throws Exception {
        File dir = Files.createTempDirectory("topo").toFile();
        FileWriter w = new FileWriter(new File(dir, "topology.txt"));
        // Three node lines and two link lines. Later the test expects the second node line back
        // verbatim, and the fc2 link back as 1|e|f|... rather than as written here.
        w.write("0|n|n|40|60|2|host1|1\n0|n|n|300|60|4|switch1|2\n0|n|n|560|60|2|array1|3\n"
                + "1|E|0|0|0|0|fc1|1,1|2,1\n1|E|2|0|0|0|fc2|2,2|3,1\n");
        w.close();
        // With -displayfd 1, Xvfb picks a free display number and writes it to stdout, which the
        // next line reads. Its stderr goes to a temporary log file.
        Process xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1024x768x24")
            .redirectError(File.createTempFile("xvfb", ".log")).start();
        try {
            String display = new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
            // The child runs this class's main with the applet class, width 820, height 600 and
            // the graph parameter. Its working folder is the temporary folder that holds
            // topology.txt.
            ProcessBuilder pb = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), getClass().getName(),
                "VertexApplet", "820", "600", "graph=topology.txt").directory(dir);
            pb.environment().put("DISPLAY", ":" + display);
            Process host = pb.redirectErrorStream(true).start();
            StringBuffer out = new StringBuffer();
            BufferedReader in = new BufferedReader(new InputStreamReader(host.getInputStream()));
            // Reading stops when the child's output closes, which happens once main calls
            // System.exit.
            for (String line; (line = in.readLine()) != null; ) {
                out.append(line).append('\n');
            }
            host.waitFor(60, TimeUnit.SECONDS);
            assertTrue(out.toString(), out.toString().contains("nodes drawn: true"));
            assertTrue(out.toString(), out.toString().contains("red link drawn: true"));
            assertTrue(out.toString(), out.toString().contains("0|n|n|300|60|4|switch1|2"));
            assertTrue(out.toString(), out.toString().contains("1|e|f|0|0|0|fc2|2,2|3,1"));
            // Everything after the marker is the graph written after Refresh. fc2 must appear
            // there exactly once, so Refresh must update that link rather than add a copy. If the
            // marker is missing, indexOf gives -1 and substring throws.
            String refreshed = out.substring(out.indexOf("after refresh:"));
            int link = refreshed.indexOf("|fc2|");
            assertTrue(refreshed, link > 0 && link == refreshed.lastIndexOf("|fc2|"));
        } finally {
            xvfb.destroy();
        }
    }

    /** The host's side: the applet started in its host, its canvas painted and its graph written. */
    public static void main(String[] args) throws Exception {
        // Polls every 200 ms, up to 150 times (about 30 seconds), for a showing VertexApplet
        // inside any window.
        appletviewer.AppletHost.main(args);
        VertexApplet applet = null;
        for (int i = 0; i < 150 && applet == null; i++) {
            Thread.sleep(200);
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length && applet == null; j++) {
                applet = find(windows[j]);
            }
        }
        final VertexApplet shown = applet;
        // All access to the applet runs on the event dispatch thread. invokeAndWait blocks until
        // the printing is done, so System.exit cannot cut it short.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                BufferedImage image = new BufferedImage(shown.canvas.getWidth(),
                    shown.canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
                shown.canvas.paint(image.getGraphics());
                // has looks for exact RGB values: 200,220,240 for the nodes line and 250,100,100
                // for the red-link line.
                System.out.println("nodes drawn: " + has(image, 200, 220, 240));
                System.out.println("red link drawn: " + has(image, 250, 100, 100));
                shown.bWrite_ActionEvent(null);
                System.out.println(shown.taInfo.getText());
                // Clearing the text area means the second write shows only the graph after
                // Refresh, which the test finds by the marker.
                shown.taInfo.setText("");
                // Fires Refresh through its first registered listener with a synthetic event, the
                // way a click would.
                shown.bRefresh.getActionListeners()[0].actionPerformed(
                    new ActionEvent(shown.bRefresh, ActionEvent.ACTION_PERFORMED, "Refresh"));
                shown.bWrite_ActionEvent(null);
                System.out.println("after refresh:\n" + shown.taInfo.getText());
            }
        });
        System.exit(0);
    }

    /**
     * Scans column by column and returns at the first pixel whose low 24 bits equal r<<16|g<<8|b;
     * alpha is masked off. For example, 250,100,100 gives 0xFA6464.
     */
    private static boolean has(BufferedImage image, int r, int g, int b) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if ((image.getRGB(x, y) & 0xffffff) == (r << 16 | g << 8 | b)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches the component tree depth first; only an applet that is showing counts. Components
     * that are not containers have no children to search.
     */
    private static VertexApplet find(Component c) {
        if (c instanceof VertexApplet && c.isShowing()) {
            return (VertexApplet) c;
        }
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            VertexApplet a = find(children[i]);
            if (a != null) {
                return a;
            }
        }
        return null;
    }
}
