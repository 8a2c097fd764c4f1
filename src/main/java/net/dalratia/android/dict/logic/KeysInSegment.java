package net.dalratia.android.dict.logic;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Walks the keys of one .idx segment in order. Each key is its UTF-8 bytes, a 0 byte, the
 * definition's start (8 bytes) and its length (4 bytes), little-endian.
 */
public class KeysInSegment {
	private byte[] data;
	private ByteBuffer buffer;
	private int pos = 0;

	public KeysInSegment(byte[] data) {
		this.data = data;
		buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
	}

	/**
	 * The next key with its position in the segment, or null after the last one.
	 */
	public Record next() throws UnsupportedEncodingException {
		for (int end = pos; end + 12 < data.length; end++) {
			if (data[end] == 0) {
				Record record = new Record(new String(data, pos, end - pos, "UTF-8"), pos,
						buffer.getLong(end + 1), buffer.getInt(end + 9));
				pos = end + 13;
				return record;
			}
		}
		return null;
	}
}
