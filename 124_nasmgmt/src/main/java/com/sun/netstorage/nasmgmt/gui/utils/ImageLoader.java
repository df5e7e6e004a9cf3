package com.sun.netstorage.nasmgmt.gui.utils;

import com.sun.netstorage.nasmgmt.util.PLog;

import java.applet.AppletContext;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;

/** This class is used to load images to a Applet
 *  in a MediaTracker.
 */
public final class ImageLoader implements ImageList {
    // Define a java applet handle to store the Applet Handle and
    // remove dependencies.
    private static JApplet m_thisapplet;

    /**
     * Both are taken from the first applet passed to initialize and are shared by every loader.
     */
    private static AppletContext m_appcontext;
    private static URL m_codebase;


    /** Tracker the images are registered with */
    private MediaTracker m_tracker;

    /** Creates a new instance of ImageLoader; fails if the class
     * has not been initialized with an applet
     */
    public ImageLoader() throws Exception {
        // The tracker needs an applet as its component, so a loader cannot exist before initialize
        // has run.
        if (null == m_thisapplet)
            throw new Exception ("ImageLoader class not initialized");

        // Each loader has its own tracker, so its waits and errors cover only the images it
        // registered.
        m_tracker = new MediaTracker(m_thisapplet);
    }

    /** Initializes The Applet handle
     * @param inApplet applet handle
     */
    public static void initialize(JApplet inApplet) {
        // Only the first call has any effect; later applets are ignored and the cached context and
        // codebase stay as they were.
        if (null == m_thisapplet) {
            m_thisapplet = inApplet;
            m_appcontext = m_thisapplet.getAppletContext();
            m_codebase = m_thisapplet.getCodeBase();
        }
    }


    /** Gets an Image and Registers with the MediaTracker
     * @param inName Name of the Image
     * @param inID ID to be given to the IMage
     * @return the Image, or null if the URL is malformed.
     */
    public Image getImage(String inName, int inID) {
        Image image = null;

        try {
            // The name is resolved against the applet codebase, so "images/a.gif" becomes codebase
            // + "images/a.gif".
            URL url = new  URL(m_codebase, inName);

            // This call only returns a handle; the pixels arrive asynchronously.
            image = m_appcontext.getImage(url);

            // The image is registered before prepareImage so the tracker already sees the load it
            // starts.
            m_tracker.addImage(image, inID);
            m_thisapplet.prepareImage(image, m_thisapplet);

        } catch (MalformedURLException e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                                1, this.getClass().toString(),
                                "getImage");
        }
        // The result is null only when the URL is malformed; a missing file still gives an image
        // and shows up later as a tracker error.
        return image;
    }


    /** Get the Image for a given Name
     * @param inName Name of the image */
    public Image getImage(String inName) {
        // Only the suffix picks the ID, and the match is case-sensitive: "a.JPG" or "a.jpeg" get
        // GIF.
        int sid;

        if (inName.endsWith("jpg"))
            sid = JPG;
        else
            sid = GIF;

        // Images sharing an ID are waited on and reported as one group.
        return getImage(inName, sid);
    }

    /** checks to see if an image with a particular ID has been loaded. */
    public boolean checkID(int inID) {
        return m_tracker.checkID(inID);
    }

    /** wait till all the images registered to load are loaded. */
    public void waitForAll() {
        try {
            // If interrupted, the wait ends early and the error check below still runs on a
            // partial load.
            m_tracker.waitForAll();
        } catch (InterruptedException e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                                1, this.getClass().toString(),
                                "waitForAll");
        }
        // Failures are only logged; nothing is removed here, so they stay in the tracker.
        if (m_tracker.isErrorAny()) {
            PLog.getLog().write("Error Loading Images", 1,
                                this.getClass().toString(), "waitForAll");
            Object image[] = m_tracker.getErrorsAny();

            for ( int i = 0; i < image.length; i++)
                System.err.println(" " + (Image)image[i]);
        }
    }

    /** wait till an ID is loaded or an error occured in loading. If error
     * occurs remove the Image from the tracker
     */
    public boolean waitForID(Image inImage, int inID) {
        try {
            m_tracker.waitForID(inID);
        } catch (InterruptedException e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                                1, this.getClass().toString(),
                                "waitForID");
        }

        if (m_tracker.isErrorID(inID)) {
            // A failing custom splash image is expected, so it is removed without being logged.
            if (SPLASH_CUSTOM_IMG != inID) {
                PLog.getLog().write("Error Loading Image id = " + inID,
                                    1, this.getClass().toString(),
                                    "waitForID");
                Object mimage[] = m_tracker.getErrorsID(inID);

                for ( int i = 0; i < mimage.length; i++)
                    System.err.println(" " + mimage[i]);
            }
            // Removing the failed image keeps later isErrorAny and waitForAll calls from reporting
            // it again.
            m_tracker.removeImage(inImage, inID);
            return false;
        }
        else
            return true;
    }
}
