/*
 * Plain mutable rectangle: an integer position plus width and height.
 */
package app.docreader.model;

public class Bounds {
	public int x;
	public int y;
	public int width;
	public int height;

}
