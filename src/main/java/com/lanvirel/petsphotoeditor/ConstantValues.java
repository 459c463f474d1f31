package com.lanvirel.petsphotoeditor;

/**
 * Values shared between screens.
 */
public class ConstantValues {

    /**
     * The Typeface style last chosen with the bold toggle.
     */
    public static int boldtext;
}
