/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Writes an image as JPEG at a chosen quality, through
 * javax.imageio.
 */
package com.klg.jclass.util.swing.encode;

import java.awt.Image;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGEncoder {

    private float quality = 0.75f;

    public void setQuality(float quality) {
        this.quality = quality;
    }

    public void saveImage(Image image, OutputStream out) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(quality);
        ImageOutputStream ios = ImageIO.createImageOutputStream(out);
        try {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(JCEncodeComponent.toRGB(image), null, null), param);
        } finally {
            ios.close();
            writer.dispose();
        }
    }
}
