package o;

public final class considerReleasingGlowsOnScroll extends clearOnScrollListeners {
    float lastValue = -1.0f;

    @Override
    public final void IconCompatParcelizer(dispatchChildAttached path, float angle, float interpolation, float radius) {
        path.read(0.0f, radius * interpolation, 180.0f, 90.0f);
        double radiusValue = (double) radius;
        double scale = (double) interpolation;
        path.IconCompatParcelizer((float) (Math.sin(Math.toRadians(90.0d)) * radiusValue * scale), (float) (Math.sin(Math.toRadians(0.0d)) * radiusValue * scale));
    }
}
