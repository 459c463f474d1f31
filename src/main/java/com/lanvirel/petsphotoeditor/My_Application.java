package com.lanvirel.petsphotoeditor;

/**
 * Holds the editing screen so other classes can reach it.
 */
public class My_Application {

    public static EditActivity img_effect;
}
