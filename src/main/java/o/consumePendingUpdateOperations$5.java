package o;

final class consumePendingUpdateOperations$5 implements dispatchNestedFling.IconCompatParcelizer {
    private float value;

    consumePendingUpdateOperations$5(float f) {
        this.value = f;
    }

    @Override
    public final clearOnChildAttachStateChangeListeners read(clearOnChildAttachStateChangeListeners listeners) {
        if (!(listeners instanceof defaultOnMeasure)) {
            return new animateDisappearance(this.value, listeners);
        }
        return listeners;
    }
}
