/*
 * Stores a named record as a file in the .dormerix folder in the user's home. Reading opens the
 * file on the first getInputStream and gives null if the file does not exist. Writing collects
 * bytes in memory and writes the file, creating the folder, only on close, so nothing reaches the
 * disk unless close is called.
 */
package dormerix.system;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** A saved record: one file per store name in the data folder. */
public final class RecordStore {
    public static File folder = new File(System.getProperty("user.home"), ".dormerix");

    private final File file;
    private DataInputStream in;
    private ByteArrayOutputStream bytes;
    private DataOutputStream out;

    private RecordStore(String name) {
        file = new File(folder, name);
    }

    public static RecordStore openForReading(String name) {
        return new RecordStore(name);
    }

    public static RecordStore openForWriting(String name) {
        RecordStore store = new RecordStore(name);
        store.bytes = new ByteArrayOutputStream();
        store.out = new DataOutputStream(store.bytes);
        return store;
    }

    public DataInputStream getInputStream() throws IOException {
        // Repeated calls return the same stream.
        if (in == null && file.isFile()) {
            in = new DataInputStream(new FileInputStream(file));
        }
        return in;
    }

    public DataOutputStream getOutputStream() {
        return out;
    }

    public void close() throws IOException {
        if (in != null) {
            in.close();
        }
        if (out != null) {
            // The whole file is replaced by the buffered bytes.
            folder.mkdirs();
            try (FileOutputStream f = new FileOutputStream(file)) {
                f.write(bytes.toByteArray());
            }
        }
    }
}
