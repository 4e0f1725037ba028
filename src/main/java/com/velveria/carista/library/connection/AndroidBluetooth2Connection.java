/*
 * Passes reads and writes straight through to the streams handed in with the socket, and closes
 * the socket itself on close.
 */
package com.velveria.carista.library.connection;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A classic Bluetooth (RFCOMM) connection, over the socket's streams.
 */
public class AndroidBluetooth2Connection extends AndroidBluetoothConnection {
    private final BluetoothSocket socket;
    private final InputStream in;
    private final OutputStream out;

    public AndroidBluetooth2Connection(BluetoothSocket socket, InputStream in, OutputStream out) {
        this.socket = socket;
        this.in = in;
        this.out = out;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Returns InputStream.read's count, which may be fewer than length, or -1 at end of
        // stream.
        return in.read(buffer, offset, length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
        // Flushed on every write so the bytes go out now rather than waiting in a stream buffer.
        out.flush();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
