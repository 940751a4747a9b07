/*
 * Entry and Group declare no members, and the outer class only groups their names.
 */
package app

/** The records that a `RecordProvider` loads: its entries and their groups. */
class Records {
    class Entry

    class Group
}
