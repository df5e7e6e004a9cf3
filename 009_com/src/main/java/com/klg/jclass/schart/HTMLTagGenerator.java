/*
 * Turns one bounding shape into an HTML image-map area tag. A Rectangle becomes a rect area, a
 * Polygon becomes a poly area and a Circle becomes a circle area. Each tag is followed by an
 * optional href attribute and raw extra attributes. Callers such as ImageMapHandler pass each
 * shape together with its link text.
 */
package com.klg.jclass.schart;

import java.awt.Polygon;
import java.awt.Rectangle;

public class HTMLTagGenerator implements TagGenerator {

    public String convertShapeToImageMapTag(Object shape, String tagString,
                                            Object tagExtrasString) {
        StringBuffer buf = new StringBuffer();

        if (shape instanceof Rectangle) {
            Rectangle r = (Rectangle) shape;
            if (r == null)
                return null;

            // HTML rect coords name the last pixel inside the area, so width and height are each
            // reduced by one; for example, x=10 with width=20 gives a right edge of 29.
            buf.append("<area shape=\"rect\" coords=\"")
                .append(r.x)
                .append(",")
                .append(r.y)
                .append(",")
                .append(r.x + r.width - 1)
                .append(",")
                .append(r.y + r.height - 1)
                .append("\" ");
            if (tagString != null) {
                buf.append("href=\"")
                    .append(tagString)
                    .append("\" ");
            }
            // The extras are appended as given, with no quoting, so they must already be valid
            // attribute text.
            if (tagExtrasString != null)
                buf.append(tagExtrasString);
            buf.append(">");

        }
        else if (shape instanceof java.awt.Polygon) {
            Polygon p = (Polygon) shape;
            if (p == null)
                return null;

            buf.append("<area shape=\"poly\" coords=\"");
            // Each vertex adds an x,y pair and commas join all of them, so a triangle gives six
            // numbers.
            for (int i = 0; i < p.npoints; i++) {
                if (i > 0) {
                    buf.append(",");
                }
                buf.append(p.xpoints[i])
                    .append(",")
                    .append(p.ypoints[i]);
            }
            buf.append("\" ");
            if (tagString != null) {
                buf.append("href=\"")
                    .append(tagString)
                    .append("\" ");
            }

            if (tagExtrasString != null)
                buf.append(tagExtrasString);

            buf.append(">");
        }
        else if (shape instanceof Circle) {
            Circle c = (Circle) shape;
            if (c == null)
                return null;

            buf.append("<area shape=\"circle\" coords=\"")
                .append(c.x)
                .append(",")
                .append(c.y)
                .append(",")
                .append(c.radius)
                .append("\" ");

            if (tagString != null) {
                buf.append("href=\"")
                    .append(tagString)
                    .append("\" ");
            }
            if (tagExtrasString != null)
                buf.append(tagExtrasString);

            buf.append(">");
        }

        // Any other shape type, including null, matches no branch and yields an empty string
        // rather than null.
        return buf.toString();
    }

}
