/*
 * Holds a food type's numeric type, its name and a selected flag that starts false.
 */
package com.talnotor.way.ui.frequency;

public class FoodType {
    public int type;
    public String name;
    public boolean isSelect = false;
}
