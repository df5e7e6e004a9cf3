/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Off-screen images for rendering on a server.
 */
package com.klg.jclass.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ServerRenderer {

    public static Image createNewImage(int width, int height, int type) {
        return new BufferedImage(Math.max(1, width), Math.max(1, height), type);
    }

    /** An image of the component's size. */
    public static Image createNewImage(Component component, int type) {
        return createNewImage(component.getWidth(), component.getHeight(), type);
    }

    /** Lays the component out and paints it into the image. */
    public static void snapshot(Component component, Image image) {
        component.doLayout();
        Graphics g = image.getGraphics();
        component.paint(g);
        g.dispose();
    }
}
