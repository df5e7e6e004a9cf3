/*
 * Runs one applet in a window, serving as both its stub and its context: init before the window
 * shows, start after.
 */
package appletviewer;

/*
 * Stand-in for the browser or applet viewer that hosts an applet (no applet viewer is served):
 * a window that gives the applet its stub (parameters, the working folder as document and code
 * base) and its context, which prints the pages the applet asks to show and its status lines,
 * then runs init and start.
 *
 * Start: java appletviewer.AppletHost APPLETCLASS WIDTH HEIGHT [name=value ...]
 */

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppletHost implements AppletStub, AppletContext {

    private final Map params = new HashMap();
    private final Map streams = new HashMap();
    private final Applet applet;
    private final URL base;

    public AppletHost(Applet applet, Map params) throws Exception {
        this.applet = applet;
        this.params.putAll(params);
        base = new File(".").getCanonicalFile().toURI().toURL();
    }

    public static void main(String[] args) throws Exception {
        Map params = new HashMap();
        for (int i = 3; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            params.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
        }
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        applet.setStub(new AppletHost(applet, params));
        Frame frame = new Frame(args[0]);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.add(applet);
        applet.setSize(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        applet.init();
        frame.pack();
        frame.setVisible(true);
        applet.start();
    }

    /**
     * Always true here, even during init, unlike the applet API, where an applet turns active just
     * before start and inactive just before stop.
     */
    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return base;
    }

    public URL getCodeBase() {
        return base;
    }

    public String getParameter(String name) {
        return (String) params.get(name.toLowerCase());
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        applet.setSize(width, height);
    }

    /**
     * Gives null, unlike the JDK applet viewer, which loads a clip.
     */
    public AudioClip getAudioClip(URL url) {
        return null;
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration getApplets() {
        return Collections.enumeration(Collections.singleton(applet));
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        System.out.println("show " + url + " in " + target);
    }

    public void showStatus(String status) {
        System.out.println(status);
    }

    public void setStream(String key, InputStream stream) {
        streams.put(key, stream);
    }

    public InputStream getStream(String key) {
        return (InputStream) streams.get(key);
    }

    public Iterator getStreamKeys() {
        return streams.keySet().iterator();
    }
}
