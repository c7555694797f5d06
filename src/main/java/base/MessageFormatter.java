package base;

/**
 * The base class of the document reader (DocumentReaderCore). The first commit names it only as
 * that base; no member of it is called, so it declares none.
 */
public abstract class MessageFormatter {
}
