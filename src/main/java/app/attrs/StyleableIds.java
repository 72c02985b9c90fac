/*
 * Exposes one shared int array of eleven attribute ids; the field is final, but its entries are
 * not, so every caller reads the same array.
 */
package app.attrs;

/**
 * Attribute ids of a styleable declaration.
 */

public final class StyleableIds {
    public static final int[] attrIds = new int[]{
            16842927,
            2130968862,
            2130968863,
            2130968864,
            2130968865,
            2130968866,
            2130968867,
            2130968868,
            2130968869,
            2130968927,
            2130969001,
    };
}
