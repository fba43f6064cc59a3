package lib.io;

import app.core.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
	/**
	 * Reads to the end of the stream and leaves it open.
	 */
	public static byte[] readBytes(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = stream.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	/**
	 * A failure to close is only logged.
	 */
	public static void close(Closeable stream) {
		try {
			stream.close();
		} catch (IOException e) {
			Log.writeException(e);
		}
	}
}
