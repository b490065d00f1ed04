/*
 * Gives each layout variable name its own fixed int id, numbered 0 to 11 in alphabetical order of
 * name.
 */
package cn.wandersnail.spptool;

/**
 * Ids of the variables that data-binding layouts declare.
 */
public class BR {
    /**
     * In Android data binding, id 0 stands for every variable at once rather than for one named
     * variable.
     */
    public static final int _all = 0;
    public static final int app = 1;
    public static final int appName = 2;
    public static final int date = 3;
    public static final int devPage = 4;
    public static final int device = 5;
    public static final int history = 6;
    public static final int item = 7;
    public static final int msg = 8;
    public static final int position = 9;
    public static final int showDivider = 10;
    public static final int viewModel = 11;
}
