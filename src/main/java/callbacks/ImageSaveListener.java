package callbacks;

/**
 * The screen that saves the reader's images (held weakly by the reader). Nothing of it is called,
 * so it declares no member.
 */
public interface ImageSaveListener {
}
