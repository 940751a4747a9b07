package o;

public abstract class config extends getTracedHosts$dd_sdk_android_release {

    @Override
    protected final void AudioAttributesCompatParcelizer(getTracedHosts$dd_sdk_android_release parent) {
        if (parent instanceof config) {
            super.AudioAttributesCompatParcelizer(parent);
            return;
        }
        throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
    }

    public final config read() {
        return (config) super.RemoteActionCompatParcelizer();
    }
}
