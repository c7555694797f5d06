package naming;

import androidx.annotation.Nullable;

/** The title of the screen in front, as the screens report it. */
public final class TitleProvider {
	private static final TitleProvider INSTANCE = new TitleProvider();

	@Nullable
	private volatile String title;

	private TitleProvider() {
	}

	public static TitleProvider getInstance() {
		return INSTANCE;
	}

	@Nullable
	public String getTitle() {
		return title;
	}

	public void setTitle(@Nullable String title) {
		this.title = title;
	}
}
