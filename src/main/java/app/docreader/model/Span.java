package app.docreader.model;

/**
 * Nothing here enforces start <= end.
 */
public class Span {
	public int start;                                       // span start
	public int end;                                         // span end

}
