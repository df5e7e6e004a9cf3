package com.sun.netstorage.nasmgmt.gui.utils;

/**
 * A Simple Interface to initialize the image IDs used
 * by the MediaTracker
 *
 */
public interface ImageList {
    // Image IDs for the MediaTracker.
    int JPG = 1000;
    /**
     * JPG and GIF are shared tracker IDs, so every JPG or GIF is waited on together.
     */
    int GIF = 1001;

    /**
     * Splash IDs are kept apart from the shared JPG and GIF IDs.
     */
    int SPLASH_IMG = 2000;
    int SPLASH_CUSTOM_IMG = 2001;

}
