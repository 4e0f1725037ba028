/*
 * Encodes frames into binary records and appends them to one shared buffered file stream. Callers
 * open the file with openFile, queue frames with submitFrame (which submits a WriteFrameTask to
 * this core-thread queue) and close it with closeFile. Encoding runs under writeLock. The static
 * stream is read and replaced only while holding this instance's fair lock. Failures in encoding,
 * opening or writing are swallowed, and openFile reports its outcome as a boolean.
 */
package analytics.core;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.DigestOutputStream;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public final class FrameWriter extends TaskQueue {
    public o9.LockObject writeLock = null;
    /**
     * Static, so every FrameWriter shares it. It is null until openFile succeeds and again after
     * closeFile, and writeFrame skips the write while it is null.
     */
    public static BufferedOutputStream outputStream = null;
    public ReentrantLock lock;

    public FrameWriter() {
        super(ThreadNames.nameFor(ThreadNames.Type.CORE));
        // A fair lock hands itself to the longest-waiting thread, so opens, writes and closes
        // proceed roughly in arrival order.
        lock = new ReentrantLock(true);
        writeLock = new o9.LockObject();
    }

    public final void closeFile() {
        this.lock.lock();
        try {
            Utils.closeQuietly(outputStream);
            // Cleared so that later writeFrame calls skip the write instead of using a closed
            // stream.
            outputStream = null;
        } finally {
            this.lock.unlock();
        }
    }

    public final void submitFrame(Frame frame, FrameStreamCallback callback) {
        Objects.toString(frame.getType());
        submit(new WriteFrameTask(this, frame, callback));
    }

    /**
     * Builds the whole record in memory before appending it in one write, so a half-encoded frame
     * never reaches the file. The layout is a 1-byte format version, a 3-byte type, an 8-byte
     * timestamp, an 8-byte elapsed time, a 4-byte length, the UTF-8 data and an optional 4-byte
     * checksum; for example, data "ab" without a checksum makes a 26-byte record.
     */
    public static void writeFrame(FrameWriter frameWriter, Frame frame) {
        byte[] frameBytes = null;
        synchronized(frameWriter.writeLock) {
            DataOutputStream dataOutputStream = null;
            try {
                // Every byte written through dataOutputStream also feeds this digest until it is
                // switched off, so the checksum covers every field before it.
                ChecksumDigest messageDigest = new ChecksumDigest();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(640);
                DigestOutputStream digestOutputStream = new DigestOutputStream(byteArrayOutputStream, messageDigest);
                dataOutputStream = new DataOutputStream(digestOutputStream);

                Objects.toString(frame.getType());
                frame.getData();
                dataOutputStream.writeByte(frame.getFormatVersion());
                int typeCode = frame.getType().code;
                // the type code is written as three big-endian bytes
                byte[] typeBytes = new byte[4];
                // Bits above the low 24 are dropped; for example, code 0x010203 is written as 01
                // 02 03.
                typeBytes[0] = (byte) (typeCode >> 16);
                typeBytes[1] = (byte) (typeCode >> 8);
                typeBytes[2] = (byte) (typeCode >> 0);
                for (int i = 0; i < 3; i++) {
                    dataOutputStream.write(typeBytes[i]);
                }

                dataOutputStream.writeLong(frame.getTimestamp());
                dataOutputStream.writeLong(frame.getElapsedTime());
                // The length prefix counts encoded bytes, not characters: "é" counts as 2.
                byte[] dataBytes = frame.getData().getBytes("UTF-8");
                dataOutputStream.writeInt(dataBytes.length);
                dataOutputStream.write(dataBytes);
                if(frame.hasChecksum()) {
                    // The digest is turned off before the checksum is written, so the checksum
                    // field does not hash itself; the first four digest bytes are written as a
                    // big-endian int.
                    digestOutputStream.on(false);
                    dataOutputStream.writeInt(ByteBuffer.wrap(messageDigest.engineDigest()).getInt());
                }

                // Closing flushes the wrapping streams, so toByteArray sees every byte.
                dataOutputStream.close();
                frameBytes = byteArrayOutputStream.toByteArray();
            } catch(Throwable th) {
                // Any failure leaves frameBytes null, so this frame is dropped.
                Log.getStackTraceString(th);
            } finally {
                Utils.closeQuietly(dataOutputStream);
            }
        }

        // The shared stream is written under the file lock, and frameBytes stays null when
        // encoding failed, so nothing is written then.
        if(frameBytes != null) {
            frameWriter.lock.lock();
            try {
                // If the stream was never opened or has been closed, the frame is silently
                // dropped.
                if(FrameWriter.outputStream != null) {
                    FrameWriter.outputStream.write(frameBytes);
                    // Flushing after each frame pushes it to the file immediately instead of
                    // leaving it in the buffer.
                    FrameWriter.outputStream.flush();
                }
            }
            catch(IOException e) {
                e.getMessage();
            } finally {
                frameWriter.lock.unlock();
            }
        }

        Objects.toString(frame.getType());
    }

    /**
     * Opens dir/fileName, creating missing parent directories first, and installs the result as
     * the shared stream. Returns false if directory creation or opening fails.
     */
    public final boolean openFile(String dir, String fileName) {
        boolean opened = true;
        lock.lock();
        try {
            File logFile = new File(dir, fileName);
            if (!logFile.exists()) {
                if (!FileHelper.makeParentDirs(logFile)) {
                    throw new IOException("Frame file: Error creating directory for :" + logFile.getAbsolutePath());
                }
            }
            // Append mode, so reopening an existing file keeps the frames already written.
            FileOutputStream fos = new FileOutputStream(logFile, true);
            outputStream = new BufferedOutputStream(fos);
        } catch (IOException localIOException) {
            opened = false;
            localIOException.getMessage();
        } finally {
            lock.unlock();
        }
        return opened;
    }

    public interface FrameCallback {
    }
}
