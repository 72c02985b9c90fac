/*
 * Wraps an IResultReceiver binder in a Parcelable. Reading from a parcel turns the strong binder
 * back into a receiver, using the local object when it lives in this process and a Proxy
 * otherwise. Writing first creates a ReceiverBinder if receiver is null, so transaction 1 sent to
 * the written binder reaches this object's deliverResult through Stub.
 */
package resultreceiver.ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiverParcel implements Parcelable {
    public static final Parcelable.Creator<ResultReceiverParcel> CREATOR = new Parcelable.Creator<ResultReceiverParcel>() {
        public ResultReceiverParcel createFromParcel(Parcel in) {
            return new ResultReceiverParcel(in);
        }

        public ResultReceiverParcel[] newArray(int size) {
            return new ResultReceiverParcel[size];
        }
    };

    public IResultReceiver receiver;

    public ResultReceiverParcel(Parcel in) {
        // readStrongBinder gives null when a null binder was written, and that leaves receiver
        // null.
        IBinder binder = in.readStrongBinder();
        int flags = IResultReceiver.Stub.NO_FLAGS;
        IResultReceiver remoteReceiver;
        if (binder == null) {
            remoteReceiver = null;
        } else {
            // Returns non-null only when the binder was created in this process under the same
            // descriptor.
            IInterface iin = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            remoteReceiver = iin != null && iin instanceof IResultReceiver ? (IResultReceiver) iin
                    : new IResultReceiver.Stub.Proxy(binder);
        }
        this.receiver = remoteReceiver;
    }

    public void deliverResult(int resultCode, Bundle resultData) {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The lock stops two threads that write at the same time from each creating their own
        // ReceiverBinder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ReceiverBinder();
            }
            dest.writeStrongBinder(this.receiver.asBinder());
        }
    }

    public class ReceiverBinder extends IResultReceiver.Stub {
        // Enclosing parcel that receives the delivered results
        final ResultReceiverParcel parcel = ResultReceiverParcel.this;

        public ReceiverBinder() {
        }
    }
}
