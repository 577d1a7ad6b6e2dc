/*
 * Holds one shared EmptyHolder instance, created once when the class loads.
 */
package app.bootstrap;

public abstract class Holder {
    public static final EmptyHolder empty = new EmptyHolder();
}
