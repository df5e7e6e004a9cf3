/*
 * Minimal applet that only draws a fixed greeting at 50,60 when painted.
 */
import java.applet.Applet;
import java.awt.Graphics;

public class Topo extends Applet {
  public void init() {
  }
  public void paint(Graphics g) {
    g.drawString("Welcome to Java!!", 50, 60);
  }
}
