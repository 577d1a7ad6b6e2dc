/*
 * Stateless implementation of g5.a_2 with no members of its own.
 */
package app.bootstrap;

public final class EmptyHolder implements g5.a_2 {
}
