/*
 * Implements the zzib interface by forwarding each call to the zzee delegate passed to the
 * constructor, returning its results unchanged. Most interface methods map to a delegate method
 * with a different name, so zzg calls zzh, zzh calls zzl and zzx calls zzO. The adapter holds no
 * state beyond the delegate and adds no logic of its own.
 */
package o;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzib;

import java.util.List;
import java.util.Map;

public final class scrollStep implements zzib {
    /**
     * Set once in the constructor; if it is null, every forwarded call throws a
     * NullPointerException.
     */
    private zzee delegate;

    @Override
    public final int zza(String str) {
        return this.delegate.zza(str);
    }

    @Override
    public final long zzb() {
        return this.delegate.zzb();
    }

    @Override
    public final Object zzg(int i) {
        // The mapping is shifted by name, so when changing the interface side, match the delegate
        // call to its signature rather than its name.
        return this.delegate.zzh(i);
    }

    @Override
    public final String zzh() {
        return this.delegate.zzl();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzm();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzn();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzo();
    }

    @Override
    public final List<Bundle> zzm(String str, String str2) {
        return this.delegate.zzp(str, str2);
    }

    @Override
    public final Map<String, Object> zzo(String str, String str2, boolean z) {
        return this.delegate.zzq(str, str2, z);
    }

    @Override
    public final void zzp(String str) {
        this.delegate.zzu(str);
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        this.delegate.zzv(str, str2, bundle);
    }

    @Override
    public final void zzr(String str) {
        this.delegate.zzw(str);
    }

    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        this.delegate.zzy(str, str2, bundle);
    }

    @Override
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        this.delegate.zzz(str, str2, bundle, j);
    }

    @Override
    public final void zzu(zzgw listener) {
        this.delegate.zzB(listener);
    }

    @Override
    public final void zzv(Bundle bundle) {
        this.delegate.zzD(bundle);
    }

    @Override
    public final void zzw(zzgv handler) {
        this.delegate.zzJ(handler);
    }

    @Override
    public final void zzx(zzgw listener) {
        this.delegate.zzO(listener);
    }

    /**
     * The delegate is stored as given and is never checked or replaced.
     */
    public scrollStep(zzee delegate) {
        this.delegate = delegate;
    }
}
