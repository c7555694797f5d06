/*
 * Holds a title string paired with an info string; the two-argument constructor is the only way to
 * set them.
 */
package app.model.titleinfo;

public class TitleInfo {
	private String title;
	private String info;

	public TitleInfo() {
	}

	public String getInfo() {
		return this.info;
	}

	public String getTitle() {
		return this.title;
	}

	public TitleInfo(String title, String info) {
		this.title = title;
		this.info = info;
	}

}
