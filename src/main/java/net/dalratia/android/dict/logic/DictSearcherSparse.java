/*
 * Looks up dictionary keywords across three files: a sorted index file split into segments, a
 * sparse offset file giving each segment's start and the byte length of its first keyword, and a
 * data file holding definitions. Lookup binary-searches the first keywords of the segments, then
 * scans the segment before the insertion point and reports where scanning stopped. Nextkeywords or
 * the NextKeys iterator take that position and walk entries forward, either listing keys that
 * share a prefix or listing keys in sorted order. GetDefinition reads a record's definition bytes
 * from the data file. Segment bytes read by keysInSegment go into a one-segment cache that
 * NextKeys also checks, and reads are synchronized on each reader.
 */
package net.dalratia.android.dict.logic;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.alvavia.dict.turkish.Helper;

public class DictSearcherSparse {

	/**
	 * Number of segments, one per 8-byte entry in the sparse offset file; every loop over segments
	 * stays below it.
	 */
	private int _offsetLength = 0;
	private int _segmentLength = 0;

	private boolean _inMemoryEnabled = false;
	private boolean _segmentCachingEnabled = true;
	/**
	 * The cache never grows past this many segments; with a limit of 1, once the slot is filled
	 * each newly read segment replaces slot 0.
	 */
	private int _segmentCachingLimit = 1;

	private List<Segment> _segmentCache = null;

	private RandomAccessFile _dataFileReader = null;
	private RandomAccessFile _indexFileReader = null;
	private RandomAccessFile _sparseOffsetFileReader = null;

	/**
	 * In memory representation of the sparse offset values. int[0] : Sparse Key
	 * 0.start position int[1] : Sparse Key 0.length int[2] : Sparse Key
	 * 1.start position int[3] : Sparse Key 1.length
	 */
	private int[] _sparseOffsetList;

	/**
	 * File lengths are narrowed to int, so every position here is an int; the last segment's
	 * length is the index length minus its start.
	 */
	private int _indexFileLength = 0;
	private int _offsetFileLegth = 0;

	/**
	 * Derives the companion files from the part of the index name before the first dot, in the
	 * same directory: "words.idx" gives "words.dat" and "words.spr", while "tr.en.idx" gives
	 * "tr.dat" and "tr.spr". A null or empty path, a name not ending in ".idx" (any case), or any
	 * of the three files missing throws before any reader is opened.
	 */
	public DictSearcherSparse(String indexfilePath, int segmentLength,
			boolean useInMomory) throws Exception {

		if (DotNetToJavaStringHelper.isNullOrEmpty(indexfilePath)) {
			throw new FileNotFoundException(indexfilePath);
		}

		String dataFilePath = "";
		String offsetFilePath = "";

		File indexFile = new File(indexfilePath);

		String indexFileName = indexFile.getName();

		if (indexFileName.toLowerCase().endsWith(".idx")) {
			String fileNameWithoutExtention = indexFileName.split("\\.")[0];
			dataFilePath = new File(indexFile.getParentFile(),
					fileNameWithoutExtention + ".dat").getPath();
			offsetFilePath = new File(indexFile.getParentFile(),
					fileNameWithoutExtention + ".spr").getPath();
		} else {
			throw new Exception("File type is not supported!");
		}

		File offsetFile = new File(offsetFilePath);
		File dataFile = new File(dataFilePath);

		if (indexFile.isFile() && offsetFile.isFile() && dataFile.isFile()) {
			_indexFileLength = (int) indexFile.length();
			_offsetFileLegth = (int) offsetFile.length();
		} else {
			throw new IOException();
		}

		_segmentLength = segmentLength;
		_inMemoryEnabled = useInMomory;

		// Read + Random access
		_dataFileReader = new RandomAccessFile(dataFilePath, "r");
		_indexFileReader = new RandomAccessFile(indexfilePath, "r");
		_sparseOffsetFileReader = new RandomAccessFile(offsetFilePath, "r");

		// In-memory mode decodes the whole sparse file now, so segmentPosition reads the array
		// instead of the file while the flag is set.
		if (useInMomory) {
			loadSparseOffsets();
		}

		// Each sparse entry is two little-endian ints (segment start, first keyword length), so
		// dividing the byte length by 8 counts the segments.
		_offsetLength = _offsetFileLegth / 8;

		// prepare the cache
		_segmentCache = new ArrayList<Segment>(_segmentCachingLimit);

	}

	public boolean GetUseInMemory() {
		return _inMemoryEnabled;
	}

	/**
	 * Turning the mode on loads the offsets before setting the flag, so segmentPosition never sees
	 * the flag with no array; turning it off keeps the array but stops using it.
	 */
	public void SetUseInMemory(boolean useInMemory) throws IOException {
		if (useInMemory) {
			loadSparseOffsets();
		}

		_inMemoryEnabled = useInMemory;
	}

	public void SetUseSegmentCaching(boolean value) {
		_segmentCachingEnabled = value;
	}

	public boolean GetUseSegmentCaching() {
		return _segmentCachingEnabled;
	}

	/**
	 * Within this class, only the finalizer closes the three readers.
	 */
	protected void finalize() throws Throwable 
	{   
		if (_sparseOffsetFileReader != null) {
			_sparseOffsetFileReader.close();
		}

		if (_indexFileReader != null) {
			_indexFileReader.close();
		}

		if (_dataFileReader != null) {
			_dataFileReader.close();
		}

		_sparseOffsetList = null;
		_segmentCache = null;
	}

	/**
	 * Decodes the sparse file into little-endian ints, two per segment, so entry 2i is segment i's
	 * start and entry 2i+1 is its first keyword's length; bytes past a multiple of 4 are dropped
	 * by the integer division.
	 */
	private void loadSparseOffsets() throws IOException {

		byte[] buf = new byte[(int) _sparseOffsetFileReader.length()];
		_sparseOffsetList = new int[buf.length / 4];

		_sparseOffsetFileReader.seek(0);
		_sparseOffsetFileReader.read(buf, 0, buf.length);

		ByteBuffer byteBuffer = ByteBuffer.allocate(buf.length);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.put(buf);

		for (int i = 0; i < _sparseOffsetList.length; ++i)
			_sparseOffsetList[i] = byteBuffer.getInt(i * 4);
	}

	/**
	 * Searches segments [0, length) by first keyword, ordering case-insensitively and letting the
	 * exact comparison decide between case variants. It returns the segment index on an exact
	 * match, otherwise ~low: if the keyword falls between the first keywords of segments 2 and 3,
	 * low ends at 3 and the result is -4. The result holds the last keyword read.
	 */
	private int binarySearch(int length, String keyword,
			RefObject<Record> result) throws IOException {
		int low = 0;
		int high = length - 1;

		while (low <= high) {
			// Shift binds looser than subtraction, so this is low + (high - low) / 2, which cannot
			// overflow the way low + high could.
			int mid = low + (high - low >> 1);
			result.argvalue = firstKeywordOfSegment(mid);
			int ignoreCaseResult = result.argvalue.Keyword
					.compareToIgnoreCase(keyword);
			if (ignoreCaseResult != 0) {
				if (ignoreCaseResult < 0)
					low = mid + 1;
				else
					high = mid - 1;
			} else {
				int exactResult = result.argvalue.Keyword.compareTo(keyword);

				if (exactResult == 0) {
					return mid;
				} else {
					// For a case-only match the exact comparison picks the side, so the search
					// moves toward an exact match.
					if (exactResult < 0)
						low = mid + 1;
					else
						high = mid - 1;
				}
			}
		}

		return ~low;
	}

	/**
	 * A segment spans from its start to the next segment's start, or to the end of the index file
	 * for the last segment. With caching on, indexOf searches the cache for a Segment holding only
	 * the index, so hits depend on Segment.equals; a miss reads the bytes and stores them.
	 */
	private KeysInSegment keysInSegment(int segmentIndex) throws IOException {
		int indexInCache = -1;
		byte[] data;

		if (_segmentCachingEnabled
				&& (indexInCache = _segmentCache.indexOf(new Segment(
						segmentIndex, null))) > -1) {

			data = _segmentCache.get(indexInCache).Data;
		} else {
			PositionInfo posInfo = segmentPosition(segmentIndex);

			int length = 0;

			if (segmentIndex == _offsetLength - 1) {
				length = _indexFileLength - posInfo.Start;
			} else {
				PositionInfo nextPosInfo = segmentPosition(segmentIndex + 1);
				length = nextPosInfo.Start - posInfo.Start;
			}

			// Seek and read share the reader's file pointer, so they are locked together;
			// otherwise another thread could move the pointer between the two calls.
			synchronized (_indexFileReader) {
				data = new byte[length];
				_indexFileReader.seek(posInfo.Start);
				_indexFileReader.read(data, 0, data.length);
			}

			if (_segmentCachingEnabled) {
				// When the cache is full the new segment overwrites slot 0, so with the limit of 1
				// the cache holds only the most recently read segment.
				synchronized (this) {
					if (_segmentCache.size() == _segmentCachingLimit) {
						_segmentCache.set(0, new Segment(segmentIndex, data));
					} else {
						_segmentCache.add(new Segment(segmentIndex, data));
					}
				}
			}
		}

		return new KeysInSegment(data);
	}

	/**
	 * Returns a segment's start in the index file and its first keyword's byte length, taken from
	 * the in-memory array or read from the 8-byte entry at segmentIndex * 8.
	 */
	private PositionInfo segmentPosition(int segmentIndex) throws IOException {
		PositionInfo result = new PositionInfo();

		if (_inMemoryEnabled) {
			int nRealIndex = segmentIndex * 2;
			result.Start = _sparseOffsetList[nRealIndex];
			result.Length = _sparseOffsetList[nRealIndex + 1];
		} else {
			byte[] buf = new byte[8];
			synchronized (_sparseOffsetFileReader) {
				_sparseOffsetFileReader.seek(segmentIndex * 8);
				_sparseOffsetFileReader.read(buf, 0, buf.length);
			}

			ByteBuffer byteBuffer = ByteBuffer.allocate(8);
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
			byteBuffer.put(buf);
			result.Start = byteBuffer.getInt(0);
			result.Length = byteBuffer.getInt(4);
		}

		return result;

	}

	/**
	 * An entry is the UTF-8 keyword, one terminator byte, an 8-byte little-endian definition start
	 * and a 4-byte definition length, so 13 bytes follow the keyword. For a 5-byte keyword it
	 * reads 18 bytes, takes the long at offset 6 and the int at offset 14.
	 */
	private Record firstKeywordOfSegment(int segmentIndex) throws IOException {
		byte[] values;
		PositionInfo posInfo = segmentPosition(segmentIndex);
		values = new byte[posInfo.Length + 8 + 1 + 4];
		Record result = new Record();

		synchronized (_indexFileReader) {
			_indexFileReader.seek(posInfo.Start);
			_indexFileReader.read(values, 0, values.length);
		}

		result.KeyStart = posInfo.Start;

		byte[] keywordBuf = new byte[values.length - 8 - 1 - 4];
		System.arraycopy(values, 0, keywordBuf, 0, values.length - 8 - 1 - 4);
		result.Keyword = new String(keywordBuf, "UTF-8") ;

		ByteBuffer byteBuffer = ByteBuffer.allocate(values.length);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.put(values);

		result.DefinitionStart = byteBuffer.getLong(values.length - 8 - 4);
		result.DefinitionLength = byteBuffer.getInt(values.length - 4);

		return result;
	}

	/**
	 * An exact hit on a segment's first keyword returns that one record, with inner index 0.
	 * Otherwise it scans the preceding segment and collects every entry equal to the keyword
	 * ignoring case. The out parameters mark the first such entry, or else the first entry sorting
	 * after the keyword. Returns null when nothing matched.
	 */
	public Record[] Lookup(String keyword, RefObject<Integer> segmentIndexOut,
			RefObject<Integer> innerIndexOut) throws IOException {
		segmentIndexOut.argvalue = -1;
		innerIndexOut.argvalue = 0;
		Record result = new Record();
		ArrayList<Record> list = new ArrayList<Record>(5);

		RefObject<Record> resultRef = new RefObject<Record>(result);
		int nIndexInSparseCache = binarySearch(_offsetLength, keyword, resultRef);
		Record firstRecord = resultRef.argvalue;
		// See if we got the thing we wanted first time
		if (nIndexInSparseCache >= 0) {
			segmentIndexOut.argvalue = nIndexInSparseCache;
			return new Record[] { firstRecord };
		}

		// Scan the next segment
		// The index of the last segment preceeding or equal to the search key
		if (nIndexInSparseCache == -1) {
			nIndexInSparseCache = -2;
		}

		// For a result of -(low + 1) this gives low - 1, the segment whose first keyword precedes
		// the keyword: -4 gives segment 2.
		int nSegmentIndex = nIndexInSparseCache * -1 - 2;
		int nInnerIndex = 0;
		KeysInSegment ks = keysInSegment(nSegmentIndex);

		while (true) {
			Record item = ks.next();

			if (item == null)
				break;

			int nCompareResult = item.Keyword.compareToIgnoreCase(keyword);

			// Matches are collected whether or not the case also matches; only the first one fixes
			// the reported position.
			if (nCompareResult == 0) {
				if (item.Keyword.compareTo(keyword) == 0) {
					if (segmentIndexOut.argvalue == -1) {
						segmentIndexOut.argvalue = nSegmentIndex;
						innerIndexOut.argvalue = nInnerIndex;
					}

					list.add(item);
				} else {
					if (segmentIndexOut.argvalue == -1) {
						segmentIndexOut.argvalue = nSegmentIndex;
						innerIndexOut.argvalue = nInnerIndex;
					}

					list.add(item);
				}
			} else if (nCompareResult > 0) {
				if (segmentIndexOut.argvalue == -1) {
					segmentIndexOut.argvalue = nSegmentIndex;
					innerIndexOut.argvalue = nInnerIndex;
				}

				break;

			}
			nInnerIndex++;

		}

		// Every entry in the segment sorted before the keyword, so the position becomes entry 0 of
		// the next segment, which may equal the segment count.
		if (segmentIndexOut.argvalue == -1) {
			segmentIndexOut.argvalue = nSegmentIndex + 1;
		}

		return list.size() != 0 ? list.toArray(new Record[0]) : null;
	}

	/**
	 * Reads the definition bytes from the data file at the record's start and length and passes
	 * them through the two Helper calls. It then decodes the result as UTF-8, skipping its first
	 * byte.
	 */
	public String GetDefinition(Record key) throws IOException {
		byte[] buf = new byte[key.DefinitionLength];

		synchronized (_dataFileReader) {
			_dataFileReader.seek(key.DefinitionStart);
			_dataFileReader.read(buf, 0, buf.length);
		}
		buf = Helper.getByte(Helper.getByteV2(buf));
		return new String(buf, 1, buf.length - 1, "UTF-8");
	}

	/**
	 * Collects up to needCount records, walking segments forward from segmentIndex and reading
	 * each one whole. In startsWith mode it keeps keywords whose lowercase form begins with the
	 * lowercase key. It stops at the first non-matching keyword after a match, or after a segment
	 * when no match has been seen yet. Otherwise it keeps every keyword not sorting before the
	 * key, ignoring case. Spell-checking records carry -1 instead of a definition start and
	 * length. A needCount of 0 returns an empty list without reading.
	 */
	public ArrayList<Record> Nextkeywords(int segmentIndex, int innerIndex,
			String key, boolean startsWith, boolean forSpellChecking,
			int needCount) throws IOException {
		int nPos = 0;
		int nFlag = 0;
		byte[] data;
		boolean bStartsWithfound = false;
		boolean bContinue = true;
		PositionInfo posInfo;

		ArrayList<Record> list = new ArrayList<Record>(10);

		for (int nCurrentSegment = segmentIndex; nCurrentSegment < _offsetLength
				&& bContinue && list.size() != needCount; ++nCurrentSegment) {

			posInfo = segmentPosition(nCurrentSegment);

			int nStartPos = posInfo.Start;
			int length = 0;

			if (nCurrentSegment == _offsetLength - 1) {
				length = _indexFileLength - nStartPos;
			} else {
				PositionInfo nextPosInfo = segmentPosition(nCurrentSegment + 1);
				length = nextPosInfo.Start - nStartPos;
			}

			ByteBuffer buffer;
			synchronized (_indexFileReader) {
				_indexFileReader.seek(nStartPos);
				data = new byte[length];
				_indexFileReader.read(data, 0, data.length);
				buffer = ByteBuffer.allocate(data.length);
				buffer.order(ByteOrder.LITTLE_ENDIAN);
				buffer.put(data);
				nPos = 0;
				nFlag = 0;
			}

			for (; nPos < data.length; nPos++) {
				if (list.size() == needCount)
					return list;

				if (data[nPos] == 0) {
					String word = new String(data, nFlag, nPos - nFlag,
							"UTF-8");

					if (startsWith) {
						if (word.toLowerCase()
								.startsWith(key.toLowerCase())) {
							bStartsWithfound = true;
							if (forSpellChecking) {
								list.add(new Record(word, -1, -1L, -1));
							} else {
								list.add(new Record(word, -1, buffer.getLong(nPos + 1), buffer.getInt(nPos + 9)));
							}
						} else if (bStartsWithfound) {
							bContinue = false;
							break;
						}
					} else if (word.compareToIgnoreCase(key) > -1) {
						if (forSpellChecking) {
							list.add(new Record(word, -1, -1L, -1));
						} else {
							list.add(new Record(word, -1, buffer.getLong(nPos + 1), buffer.getInt(nPos + 9)));
						}
					}

					// Skipping the 12 definition bytes here, plus the loop's increment, lands on
					// the next keyword's first byte, which nFlag marks.
					nPos += 12;
					nFlag = nPos + 1;
				}// end if found.
			}// end for segment data.

			if (startsWith && !bStartsWithfound) {
				return list;
			}

		}// end for loop over segments.

		return list;

	}

	/**
	 * Creates a lazy iterator from a segment and entry position, such as the one Lookup reports.
	 */
	public NextKeys NextKeys(int segmentIndex, int innerIndex, String key,
			boolean startsWith, boolean forSpellChecking) {
		return new NextKeys(segmentIndex, innerIndex, key, startsWith,
				forSpellChecking);
	}

	/**
	 * Keeps its place in the segment bytes between calls, and after each load nCurrentSegment
	 * names the segment after the one held in data.
	 */
	public class NextKeys implements Iterator<Record> {

		// args
		private int innerIndex = -1;
		private int innerCounter = 0;
		private boolean startsWith = false;
		private boolean forSpellChecking = false;
		private String key = "";

		private int nCurrentSegment = -1;
		int nPos = 0;
		int nFlag = 0;
		byte[] data;
		boolean bStartsWithfound = false;
		boolean bContinue = true;
		ByteBuffer buffer;
		String word = "";

		public NextKeys(int segmentIndex, int innerIndex, String key,
				boolean startsWith, boolean forSpellChecking) {
			this.innerIndex = innerIndex;
			this.startsWith = startsWith;
			this.forSpellChecking = forSpellChecking;
			this.key = key;
			this.nCurrentSegment = segmentIndex;
		}

		public boolean hasNext() {
			return false;
		}

		/**
		 * Loads a segment when none is loaded or the current one is used up. It then scans from
		 * nPos to the next entry that passes the filter and returns it. It returns null on a read
		 * or decode error, on an out-of-range segment, when a startsWith run ends, and when the
		 * rest of a segment holds no match; in that last case the next call moves on to the
		 * following segment.
		 */
		public Record next() {
			Record record = null;
			boolean flag = false;

			// move to next segment?
			if (data == null && -1 < nCurrentSegment
					&& nCurrentSegment < _offsetLength || data != null
					&& nPos == data.length && nCurrentSegment < _offsetLength) {

				if (data != null)
					if (nPos == data.length) {
						innerCounter = 0;
						innerIndex = 0;
					}
				try {
					// Only slot 0 is checked here, whatever _segmentCachingEnabled says, and
					// segments read here are not added to the cache.
					if (_segmentCache.size() > 0
							&& _segmentCache.get(0).Index == nCurrentSegment) {
						data = _segmentCache.get(0).Data;
					} else {
						PositionInfo posInfo = segmentPosition(nCurrentSegment);
						int length = 0;

						if (nCurrentSegment == _offsetLength - 1) {
							length = _indexFileLength - posInfo.Start;
						} else {
							PositionInfo nextPosInfo = segmentPosition(nCurrentSegment + 1);
							length = nextPosInfo.Start - posInfo.Start;
						}
						synchronized (_indexFileReader) {
							_indexFileReader.seek(posInfo.Start);
							data = new byte[length];
							_indexFileReader.read(data, 0, data.length);
						}
					}

					buffer = ByteBuffer.allocate(data.length);
					buffer.order(ByteOrder.LITTLE_ENDIAN);
					buffer.put(data);

					nCurrentSegment++;
					nPos = 0;
					nFlag = 0;

				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}

			if (data != null)
			{
				while (nPos < data.length) {
					// check the key/innerIndex
					if (data[nPos] == 0) {
						// Keys below innerIndex are skipped in the first segment only: counter and
						// innerIndex both restart at 0 with each new segment.
						if (innerIndex <= innerCounter) {
							try {
								word = new String(data, nFlag, nPos - nFlag,
										"UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
								return null;
							}

							if (startsWith) {
								if (word.toLowerCase()
										.startsWith(key.toLowerCase())) {
									bStartsWithfound = true;
									if (forSpellChecking) {
										record = new Record(word, -1, -1L, -1);
									} else {
										record = new Record(word, -1, buffer.getLong(nPos + 1), buffer.getInt(nPos + 9));
									}

									flag = true;
								} else if (bStartsWithfound) {

									return null;
								}
							} else if (word.compareToIgnoreCase(key) > -1) {
								if (forSpellChecking) {
									record = new Record(word, -1, -1L, -1);
								} else {
									record = new Record(word, -1, buffer.getLong(nPos + 1), buffer.getInt(nPos + 9));
								}
								flag = true;
							}

						}
						innerCounter++;
						if (flag) {
							// Moving past the terminator and the 12 definition bytes puts nPos and
							// nFlag on the next keyword's first byte, where the following call
							// resumes.
							nPos += 13;
							nFlag = nPos;
							return record;
						}

						// Together with the nPos++ below, this also moves 13 bytes past the
						// terminator.
						nPos += 12;
						nFlag = nPos + 1;
					}
					nPos++;
				}// end while loop through data (inside segment)
			} else {
				return null;
			}

			return null;
		}

		public void remove() {

		}

		protected void finalize() throws Throwable 
		{   
			data = null;
		}

	}
}
