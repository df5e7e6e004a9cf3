package com.sun.jade.logic.health;

import com.sun.jade.util.Item;

/** Marker interface for health items. */
public interface HealthItem extends Item
{
}
