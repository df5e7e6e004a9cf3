/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Encodes a component or an image: GIF, JPEG and PNG
 * through javax.imageio, SWF through the SWF writer of part 009; SVG is not available.
 */
package com.klg.jclass.util.swing.encode;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import com.klg.jclass.util.swing.encode.swf.Graphics2DSWF;
import com.klg.jclass.util.swing.encode.swf.SWFWriter;

/**
 * Encodes a component either by painting it into an RGB image of at least 1x1 pixels and writing
 * that through ImageIO under the encoding's name, or, for SWF, by painting it through
 * Graphics2DSWF into a buffered body whose size goes into the header ahead of it. SVG, or no
 * ImageIO writer for the format, throws IOException.
 */
public class JCEncodeComponent {

    /** An output format. */
    public static final class Encoding {
        final String name;
        final boolean imageBased;

        Encoding(String name, boolean imageBased) {
            this.name = name;
            this.imageBased = imageBased;
        }

        public String toString() {
            return name;
        }
    }

    public static final Encoding GIF = new Encoding("gif", true);
    public static final Encoding JPEG = new Encoding("jpeg", true);
    public static final Encoding PNG = new Encoding("png", true);
    public static final Encoding SVG = new Encoding("svg", false);
    public static final Encoding SWF = new Encoding("swf", false);

    public static boolean isImageBasedEncoding(Encoding encoding) {
        return encoding.imageBased;
    }

    public static void encode(Encoding encoding, Component component, OutputStream out)
            throws IOException {
        if (encoding == SWF) {
            encodeSWF(component, out);
            return;
        }
        if (!encoding.imageBased) {
            throw new IOException(encoding + " encoding is not available");
        }
        BufferedImage image = new BufferedImage(Math.max(1, component.getWidth()),
            Math.max(1, component.getHeight()), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        component.paint(g);
        g.dispose();
        encode(encoding, image, out);
    }

    public static void encode(Encoding encoding, Image image, OutputStream out) throws IOException {
        if (!encoding.imageBased) {
            throw new IOException(encoding + " encoding is not available");
        }
        if (!ImageIO.write(toRGB(image), encoding.name, out)) {
            throw new IOException("no " + encoding + " writer");
        }
    }

    /** One frame that holds the shapes the component paints. */
    private static void encodeSWF(Component component, OutputStream out) throws IOException {
        SWFWriter writer = new SWFWriter();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        Graphics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
        Graphics2DSWF g = new Graphics2DSWF(body, writer, metrics);
        component.paint(g);
        g.cleanup();
        g.dispose();
        metrics.dispose();
        writer.writeShowFrame(body);
        int twips = Graphics2DSWF.TWIPS_IN_PIXEL;
        writer.writeHeader(out, 5, body.size(), component.getWidth() * twips,
            component.getHeight() * twips, 12, 1);
        body.writeTo(out);
        writer.writeFooter(out);
    }

    static BufferedImage toRGB(Image image) {
        BufferedImage rgb = new BufferedImage(Math.max(1, image.getWidth(null)),
            Math.max(1, image.getHeight(null)), BufferedImage.TYPE_INT_RGB);
        Graphics g = rgb.getGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return rgb;
    }
}
