/*
 * Binder interface for a one-way message carrying a string array under the
 * "androidx.room.IMultiInstanceInvalidationCallback" token. Callers wrap an IBinder with
 * Stub.asInterface. This returns the local object when the binder lives in the same process and a
 * Proxy otherwise. The Proxy writes the token and array into a Parcel and transacts code 1. On the
 * receiving side, Stub.onTransact checks the token, reads the array and calls onInvalidation.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ParseException extends IInterface {
    void onInvalidation(String[] strArr) throws RemoteException;

    abstract class Stub extends Binder implements ParseException {

        static final class Proxy implements ParseException {
            private static ParseException sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final void onInvalidation(String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    // The receiver's enforceInterface rejects a parcel whose header is not this
                    // same token, so both sides must use the identical string.
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    obtain.writeStringArray(strArr);
                    // Falls back to the default implementation only when the one-way call was not delivered.
                    if (this.mRemote.transact(1, obtain, null, 1) || sDefaultImpl == null) {
                        return;
                    }
                    sDefaultImpl.onInvalidation(strArr);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact or
                    // the fallback throws.
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under the token, so queryLocalInterface in the same process
            // returns it directly instead of a Proxy.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        public static ParseException asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ParseException)) ? new Proxy(iBinder) : (ParseException) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                // 1598968902 is the interface descriptor transaction.
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                return true;
            }
            parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            // No reply is written because the call is one-way; returning true marks code 1 as
            // handled.
            onInvalidation(parcel.createStringArray());
            return true;
        }
    }
}
