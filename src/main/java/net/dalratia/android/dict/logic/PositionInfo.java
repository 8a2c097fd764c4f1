package net.dalratia.android.dict.logic;

/**
 * One .spr entry: a segment's start in the .idx file and the byte length of its first keyword.
 */
public class PositionInfo {
	public int Start;
	public int Length;
}
