/*
 * Defines a Binder interface for sending a result code and an optional Bundle between processes,
 * under the descriptor android.support.v4.os.IResultReceiver. Stub is the receiving end: its
 * onTransact unpacks transaction 1 and passes the values to deliverResult of the
 * ResultReceiverParcel that owns the ReceiverBinder. Proxy only wraps a remote IBinder.
 */
package resultreceiver.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    public static abstract class Stub extends Binder implements IResultReceiver {
        public static final int NO_FLAGS;

        static {
            NO_FLAGS = 0;
        }

        public static class Proxy implements IResultReceiver {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it instead of a Proxy.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's interface query with the same descriptor string.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                case 1:
                    // Throws SecurityException when the caller wrote a different interface token.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int _arg0 = data.readInt();
                    Bundle _arg1;
                    // An int ahead of the Bundle says whether one follows: 0 means null, and any
                    // other value means a Bundle is read from the parcel.
                    if (data.readInt() != 0) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    ((ResultReceiverParcel.ReceiverBinder) this).parcel.deliverResult(_arg0, _arg1);
                    return true;
                default:
                    // Any other transaction code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
