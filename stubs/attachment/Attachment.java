// Stand-in for the bug-report SDK's (Instabug's) Attachment model, under the name the app's video flow imports:
// only the attachment type that the app's code names.
package attachment;

public class Attachment {

    /** The kind of a file attached to a report. */
    public enum Type {
        EXTRA_VIDEO
    }
}
