package com.velveria.carista.library.connection;

import java.io.IOException;

/**
 * A Bluetooth connection to a device.
 */
public abstract class AndroidBluetoothConnection {

    /**
     * Read data from the device.
     *  
     * @param buffer
     * @param offset
     * @param length the number of bytes to read at most
     * @return the number of bytes read
     * @throws IOException
     */
    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    /**
     * Sends length bytes of buffer starting at offset. Nothing is returned, so a failed send shows
     * up only as an IOException.
     */
    public abstract void write(byte[] buffer, int offset, int length) throws IOException;

    /**
     * Close this connection.
     * @throws IOException
     */
    public abstract void close() throws IOException;

}
