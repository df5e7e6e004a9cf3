package com.sun.netstorage.mgmt.ui.framework.view;

import javax.imageio.ImageIO;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

/**
* Draws a grid with a random line graph and encodes it as a JPEG file.
*/
public class TestChart
{
    public static void main(String[] args) throws Exception
    {

        // Create a buffered image in which to draw
        BufferedImage bufferedImage = new BufferedImage(600, 400, BufferedImage.TYPE_BYTE_INDEXED);
        OutputStream out = new FileOutputStream(new File("/tmp/test.jpg"));


        Graphics2D g2 = (Graphics2D)(bufferedImage.getGraphics());
        GeneralPath shape = new GeneralPath();

        // Start with a white background
        g2.setColor(Color.white);
        g2.fillRect(0, 0, 600, 400);
        // Border around whole panel...outer edge of panel
        g2.setColor(Color.black);
        // Width minus one so the right and bottom border lines stay inside the 600 by 400 image.
        g2.drawRect(0, 0, 599, 399);
        // draw the major axes
        g2.drawLine(0,200,600, 200);
        // draw 1/4 and 3/4 axes lines
        float[] dash = {3.0F, 1.0F, 3.0F};
        // Dash lengths 3 on, 1 off, 3 on with phase 1 give dotted quarter lines.
        BasicStroke stroke = new BasicStroke(1.0F, BasicStroke.CAP_BUTT ,
                BasicStroke.JOIN_MITER, 1.0F, dash, 1.0F);
        g2.setStroke(stroke);
        g2.drawLine(0, 100, 600, 100);
        g2.drawLine(0, 300, 600, 300);
        // draw vertical time axis
        for (int i=0; i<6; i++) {
            // Lines at x 0 to 500; the right edge at 600 comes from the border instead.
            g2.drawLine(i*100, 0, i*100, 400);
        }
        // select 2 pixel stroke for graph
        g2.setStroke(new BasicStroke(2.0F));
        // select red graph colour and draw graph
        g2.setColor(Color.red);
        Random rnd = new Random(System.currentTimeMillis());
        int x;
        int y;
        for (int i=0; i<50; i++) { // 50 points, 12 pixels apart
            // calculate x,y coordinates for point
            double val1 = Math.sin(0.06283185307179587 * i);
            double max = 400.0D;
            double rand = rnd.nextDouble();
            // 50 points 12 pixels apart span x 0 to 588.
            x = 12 * i;
            // Inverted so larger values sit higher; y ranges over 1 to 400.
            y = 400 - (int)(rand * max);
            // go to point for first time
            if (i == 0) {
                shape.moveTo(x,y);
            } else {
                // draw to it for subsequent times
                shape.lineTo(x,y);
            }
        }
        g2.draw(shape);

        // Encode the image as a JPEG in the output stream
        ImageIO.write(bufferedImage, "jpeg", out);

        // Closed only on success; an exception while encoding leaves the file open.
        out.close();
    }
}
