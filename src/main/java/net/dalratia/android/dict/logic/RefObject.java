package net.dalratia.android.dict.logic;

/**
 * An out parameter: the callee sets argvalue and the caller reads it back.
 */
public class RefObject<T> {
	public T argvalue;

	public RefObject(T refarg) {
		argvalue = refarg;
	}
}
