package rfid;

/**
 * Hears the progress of a chip reading. The reader takes one where a reading starts; nothing of it
 * is called yet, so it declares no member.
 */
public interface RfidProgressListener {
}
