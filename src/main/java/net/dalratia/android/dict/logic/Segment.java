package net.dalratia.android.dict.logic;

/**
 * The raw bytes of one .idx segment in the searcher's cache. Two segments are equal when their
 * indexes are, so the cache is searched with a Segment that has no data.
 */
public class Segment {
	public int Index;
	public byte[] Data;

	public Segment(int index, byte[] data) {
		Index = index;
		Data = data;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Segment && ((Segment) o).Index == Index;
	}

	@Override
	public int hashCode() {
		return Index;
	}
}
