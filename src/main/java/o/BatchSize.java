/*
 * Holds an immutable set of four nullable Integer values and four boolean flags. The nested
 * Builder exposes mutable public fields: callers assign them directly and then call build(), which
 * copies the current values into a new instance.
 */
package o;

public class BatchSize {

    public final Integer first;

    public final Integer second;

    public final Integer third;

    public final Integer fourth;

    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;

    /**
     * The byte argument is ignored; this constructor only forwards to the private one, and
     * Builder.build passes 0 for it.
     */
    BatchSize(Integer first, Integer second, Integer third, Integer fourth, boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, byte b) {
        this(first, second, third, fourth, flagOne, flagTwo, flagThree, flagFour);
    }

    private BatchSize(Integer first, Integer second, Integer third, Integer fourth, boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
    }

    public static class Builder {

        public Integer second = null;

        public Integer first = null;

        public Integer third = null;

        public Integer fourth = null;

        public boolean flagOne = false;
        public boolean flagTwo = false;
        public boolean flagThree = false;
        /**
         * Only flagFour defaults to true, so build() on an untouched builder gives four null
         * values with flags false, false, false, true.
         */
        public boolean flagFour = true;

        /**
         * Each call copies the builder's present field values, so the same builder can be changed
         * and built again without altering instances already built.
         */
        public final BatchSize build() {
            return new BatchSize(
                    this.first,
                    this.second,
                    this.third,
                    this.fourth,
                    this.flagOne,
                    this.flagTwo,
                    this.flagThree,
                    this.flagFour,
                    (byte) 0
            );
        }
    }
}
