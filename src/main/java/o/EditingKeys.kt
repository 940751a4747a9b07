/*
 * Holds fixed key values, each built once through KeyValue.of when the object is first
 * initialized, and hands them out through static getters. The raw numbers go to KeyValue.of
 * unchanged, so each getter returns whatever that call produced for its constant. The fields are
 * private, so callers reach a value only through its getter, which reads the stored field and
 * never calls KeyValue.of again.
 */
package o

// Keys used for text editing, each an Android key code held in the upper 32 bits
object EditingKeys {
    /**
     * These fields are built in declaration order during object initialization, before any getter
     * can return.
     */
    private val A: Long = KeyValue.of(124554051584L)
    private val C: Long = KeyValue.of(133143986176L)
    private val H: Long = KeyValue.of(154618822656L)
    private val V: Long = KeyValue.of(214748364800L)
    private val X: Long = KeyValue.of(223338299392L)
    private val Z: Long = KeyValue.of(231928233984L)
    private val BACKSLASH: Long = KeyValue.of(313532612608L)
    /**
     * The direction keys are declared left, right, up, down, and their getters below follow that
     * order.
     */
    private val DIRECTION_LEFT: Long = KeyValue.of(90194313216L)
    private val DIRECTION_RIGHT: Long = KeyValue.of(94489280512L)
    private val DIRECTION_UP: Long = KeyValue.of(81604378624L)
    private val DIRECTION_DOWN: Long = KeyValue.of(85899345920L)
    private val PAGE_UP: Long = KeyValue.of(395136991232L)
    private val PAGE_DOWN: Long = KeyValue.of(399431958528L)
    private val MOVE_HOME: Long = KeyValue.of(523986010112L)
    private val MOVE_END: Long = KeyValue.of(528280977408L)
    private val INSERT: Long = KeyValue.of(532575944704L)
    private val ENTER: Long = KeyValue.of(283467841536L)
    private val BACKSPACE: Long = KeyValue.of(287762808832L)
    private val DELETE: Long = KeyValue.of(481036337152L)
    private val PASTE: Long = KeyValue.of(1198295875584L)
    private val CUT: Long = KeyValue.of(1189705940992L)
    private val TAB: Long = KeyValue.of(261993005056L)

    /**
     * JvmStatic lets Java code call EditingKeys.a() directly rather than through
     * EditingKeys.INSTANCE, and every getter here carries it.
     */
    @JvmStatic
    fun a(): Long = A

    @JvmStatic
    fun c(): Long = C

    @JvmStatic
    fun h(): Long = H

    @JvmStatic
    fun v(): Long = V

    @JvmStatic
    fun x(): Long = X

    @JvmStatic
    fun z(): Long = Z

    @JvmStatic
    fun backslash(): Long = BACKSLASH

    @JvmStatic
    fun directionLeft(): Long = DIRECTION_LEFT

    @JvmStatic
    fun directionRight(): Long = DIRECTION_RIGHT

    @JvmStatic
    fun directionUp(): Long = DIRECTION_UP

    @JvmStatic
    fun directionDown(): Long = DIRECTION_DOWN

    @JvmStatic
    fun pageUp(): Long = PAGE_UP

    @JvmStatic
    fun pageDown(): Long = PAGE_DOWN

    @JvmStatic
    fun moveHome(): Long = MOVE_HOME

    @JvmStatic
    fun moveEnd(): Long = MOVE_END

    @JvmStatic
    fun insert(): Long = INSERT

    @JvmStatic
    fun enter(): Long = ENTER

    @JvmStatic
    fun backspace(): Long = BACKSPACE

    @JvmStatic
    fun delete(): Long = DELETE

    @JvmStatic
    fun paste(): Long = PASTE

    @JvmStatic
    fun cut(): Long = CUT

    @JvmStatic
    fun tab(): Long = TAB
}
