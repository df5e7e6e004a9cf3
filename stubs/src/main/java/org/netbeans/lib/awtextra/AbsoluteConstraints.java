/*
 * Replacement for the form editor's absolute layout (org.netbeans.lib.awtextra): a small working
 * stand-in with only the members that the parts call. Where a component goes: x, y, and a width
 * and height, -1 meaning the component's preferred size.
 */
package org.netbeans.lib.awtextra;

public class AbsoluteConstraints implements java.io.Serializable {
    final int x, y, width, height;

    public AbsoluteConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
