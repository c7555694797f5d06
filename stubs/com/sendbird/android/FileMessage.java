// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
// The SDK names its classes twice in the app's code, by real and by obfuscated name; the obfuscated class is
// the base of the real one so an object answers to both (n_2 / BaseMessage, d3_2 / UserMessage, q0_2 /
// FileMessage, l_2 / BaseChannel, r0_2 / GroupChannel, a3_2 / User, k1_2 / Member, r2_2 / SendBird).
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class FileMessage extends q0_2 {
    private final String url;
    private final String name;
    private final String type;
    private final int size;
    private final List<Thumbnail> thumbnails = new ArrayList<>();

    public FileMessage(String channelUrl, Sender sender, String url, String name, String type, int size) {
        super(channelUrl, sender);
        this.url = url;
        this.name = name;
        this.type = type;
        this.size = size;
    }

    public String getUrl() { return url; }

    public String getName() { return name; }

    public String getType() { return type; }

    public int getSize() { return size; }

    public List<Thumbnail> getThumbnails() { return thumbnails; }

    @Override public String c0() { return type; }

    @Override public String d0() { return url; }

    @Override public List<Thumbnail> b0() { return thumbnails; }

    public static class Thumbnail {
        private final int maxWidth;
        private final int maxHeight;
        private final String url;

        public Thumbnail(int maxWidth, int maxHeight, String url) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.url = url;
        }

        public int getMaxWidth() { return maxWidth; }

        public int getMaxHeight() { return maxHeight; }

        public String getUrl() { return url; }
    }

    public static class ThumbnailSize {
        private final int maxWidth;
        private final int maxHeight;

        public ThumbnailSize(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        public int getMaxWidth() { return maxWidth; }

        public int getMaxHeight() { return maxHeight; }
    }
}
