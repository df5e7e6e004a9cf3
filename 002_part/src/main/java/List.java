/*
 * Growable array container with Vector-style method names; the backing array and size are public
 * so callers can scan the elements directly. An add at full capacity grows the array by inc slots,
 * and setElementAt can grow it further, leaving null slots below the new size.
 */
import java.io.Serializable;

public class List  implements Serializable {
    public Object elements[];
    int inc;        // increment amount
    public int size;

    public List(int maxSize, int i) {
        super();
        elements=new Object[maxSize];
        inc=i;
        size=0;
    }

    // Same arguments as Vector class
    public final void addElement(Object o) {
        // Check for overflow
        if (size>=elements.length) 
            expandBy(inc);
            // e.g. with 50 slots and inc 50, the 51st add grows the array to 100 slots first.
            elements[size]=o;
            size++;
    }

    public final boolean contains(Object o) {
        for(int i=0;i<size;i++) {
            Object match=elements[i];
            if (o.equals(match)) {
                return(true); // success case
            }
        }
        return(false); // failure case
    }

    public final Object elementAt(int e) {
        return elements[e];
    }

        public final void expandBy(int inc) {
        int max=elements.length;
        Object[] temp=elements;
        elements=new Object[max+inc];
        System.arraycopy(temp,0,elements,0,temp.length);
    }

    // Same arguments as Vector class
    public final int indexOf(Object o) {
        for(int i=0;i<size;i++) {
            Object match=elements[i];
            if (o.equals(match)) {
                return(i); // success case
            }
        }
        return(-1); // failure case
    }

	// Removes all elements
    public final void removeAllElements()  {
        // The capacity is reset to 50 whatever the list held before.
        elements=new Object[50];
        size=0;
        }

	// Removes an element
    public final void removeElement(Object o) {
        int k=indexOf(o);
        if (k!=-1) {
            // Later entries shift down one slot to close the gap, preserving their order.
            for(int i=k+1;i<size;i++) {
                elements[i-1]=elements[i];
            }
            size--;
        } // Not found
    }

    public final void setElementAt(Object o,int e) {
        if (e>=elements.length) {
            // Growth is at least inc; e.g. length 50, inc 50 and index 120 grow the array by 71.
            int inc=e-elements.length+1;
            if (inc<this.inc) inc=this.inc;
            expandBy(inc);
        }
        elements[e]=o;
        if (e>=size)  // increased size
        size=e+1;
    }

    public final int size() {
        return(size);
    }

   }
