/*
 * The kinds of check, of which write is the only value.
 */
package common;

public enum CheckKind {
    write
}
