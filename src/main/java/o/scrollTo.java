package o;

public final class scrollTo implements setLayoutFrozen {
    private Object value;

    /**
     * The value is captured once and handed back unchanged on every call.
     */
    public scrollTo(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object create(setClipToPadding source) {
        return this.value;
    }
}
