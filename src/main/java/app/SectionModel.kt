/*
 * Item declares no members, and SectionModel itself declares none either.
 */
package app

/** A section of a list, its rows `Item`s (`LiveStreamPresenter.ItemState` marks one selected). */
class SectionModel {
    class Item
}
