/*
 * Defines a Binder callback with a single call, onWiegandDataArrived, which carries an int type
 * and a long ID. The Stub side receives it in onTransact, checks the interface token and calls the
 * implementation. The Proxy side packs the same two values and sends them one-way, so the caller
 * neither waits for nor receives a reply. Both sides must use the same descriptor and the same
 * type-then-ID order.
 */
package android.iandos;

public interface IIWiegandDataArrivedListener extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements android.iandos.IIWiegandDataArrivedListener {
        private static final java.lang.String DESCRIPTOR = "android.iandos.IIWiegandDataArrivedListener";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an android.iandos.IIWiegandDataArrivedListener interface,
         * generating a proxy if needed.
         */
        public static android.iandos.IIWiegandDataArrivedListener asInterface(android.os.IBinder obj) {
            // A null binder gives null. A binder in this process returns its own listener, so
            // calls skip the Parcel, and any other binder is wrapped in a Proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof android.iandos.IIWiegandDataArrivedListener))) {
                return ((android.iandos.IIWiegandDataArrivedListener) iin);
            }
            return new android.iandos.IIWiegandDataArrivedListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the standard descriptor query so clients can check which interface this
                // binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onWiegandDataArrived: {
                    // Rejects, with SecurityException, a Parcel whose interface token is not this
                    // descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    // No reply is written, since the call is one-way.
                    this.onWiegandDataArrived(_arg0, _arg1);
                    return true;
                }
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements android.iandos.IIWiegandDataArrivedListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onWiegandDataArrived(int type, long wgId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeLong(wgId);
                    // With a null reply and FLAG_ONEWAY, transact returns once the call is queued,
                    // and exceptions thrown by the receiver do not come back.
                    mRemote.transact(Stub.TRANSACTION_onWiegandDataArrived, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * The only call code, equal to the first user transaction number.
         */
        static final int TRANSACTION_onWiegandDataArrived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void onWiegandDataArrived(int type, long wgId) throws android.os.RemoteException;
}
