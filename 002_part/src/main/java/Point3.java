import java.io.Serializable;

/**
 * A point with a third value: Node.portOffset gives the offset of a port from the node's corner
 * (x, y), and in z the side of the node the port sits on (0 bottom, 1 top); x is -1 when the node
 * has no such port.
 */
public class Point3 implements Serializable {

    public int x;
    public int y;
    public int z;

    public Point3(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
