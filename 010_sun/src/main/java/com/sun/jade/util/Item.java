/*
 * Contract for a serializable item that exposes a name and a value.
 */
package com.sun.jade.util;

import java.io.Serializable;

public interface Item extends Serializable {
    String getName();

    Object getValue();
}
