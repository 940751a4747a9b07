package o;

public abstract class ParcelableVolumeInfo<I> {
    public abstract void read();

    public abstract void read(I i, IntrinsicMinMax intrinsicMinMax);
}
