package com.mm.michat.common.KeepLiveService;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The interface two keep-alive services use to watch each other across processes (the binder
 * interface an AIDL file would declare): the peer's name and its running state.
 */
public interface ProcessConnection extends IInterface {
    String getServerName() throws RemoteException;

    void startServer() throws RemoteException;

    void stopServer() throws RemoteException;

    boolean isServerRunning() throws RemoteException;

    /** Server side: a service's binder implements the methods. */
    abstract class Stub extends Binder implements ProcessConnection {
        private static final String DESCRIPTOR = "com.mm.michat.common.KeepLiveService.ProcessConnection";
        static final int TRANSACTION_getServerName = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_startServer = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopServer = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isServerRunning = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder is in this process, otherwise a proxy. */
        public static ProcessConnection asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ProcessConnection) {
                return (ProcessConnection) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getServerName:
                    data.enforceInterface(DESCRIPTOR);
                    String name = getServerName();
                    reply.writeNoException();
                    reply.writeString(name);
                    return true;
                case TRANSACTION_startServer:
                    data.enforceInterface(DESCRIPTOR);
                    startServer();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopServer:
                    data.enforceInterface(DESCRIPTOR);
                    stopServer();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isServerRunning:
                    data.enforceInterface(DESCRIPTOR);
                    boolean running = isServerRunning();
                    reply.writeNoException();
                    reply.writeInt(running ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ProcessConnection {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public String getServerName() throws RemoteException {
                Parcel reply = call(TRANSACTION_getServerName);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void startServer() throws RemoteException {
                call(TRANSACTION_startServer).recycle();
            }

            @Override
            public void stopServer() throws RemoteException {
                call(TRANSACTION_stopServer).recycle();
            }

            @Override
            public boolean isServerRunning() throws RemoteException {
                Parcel reply = call(TRANSACTION_isServerRunning);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
