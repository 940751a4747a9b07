package app

interface FoldInfo : DisplayFeatureInfo {
    /**
     * Represents the physical state of a display fold.
     */
    class State private constructor(private val description: String) {

        companion object {
            /**
             * The display is completely flat.
             */
            val FLAT = State("FLAT")

            /**
             * The display fold is partially opened.
             */
            val HALF_OPENED = State("HALF_OPENED")
        }

        override fun toString(): String {
            return description
        }

        /**
         * The no-arg constructor is private, so value always comes from loc when the object is
         * created.
         */
        class Location private constructor() {
            var value: Int = 0

            constructor(loc: Int) : this() {
                this.value = loc
            }
        }
    }

    fun isSeparating(): Boolean

    fun getOrientation(): Orientation

    /**
     * The constructor is private, so VERTICAL and HORIZONTAL are the only instances.
     */
    class Orientation private constructor(private val description: String) {
        companion object {
            /**
             * The orientation for a vertical fold.
             */
            val VERTICAL = Orientation("VERTICAL")

            /**
             * The orientation for a horizontal fold.
             */
            val HORIZONTAL = Orientation("HORIZONTAL")
        }

        override fun toString(): String {
            return description
        }

        class Runner(
            var target: WeightInspectorInfo?
        ) : Runnable {
            override fun run() {
                WeightInspectorInfo.handle(target)
            }

            /**
             * The no-arg form leaves target null, and run() passes that null to handle().
             */
            private constructor() : this(null)
        }
    }
}
