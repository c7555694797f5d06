package app.rfid;

/**
 * The outcome of the chip (RFID) reading attached to a document result (DocumentResult.rfidData);
 * null until a chip has been read. The chip's own data travel in DocumentResult.extraData.
 */
public class RfidData {
}
