package com.regula.documentreader.api;

/**
 * The document reader's API as its core (DocumentReaderCore) relies on it: whether the reader is
 * ready (initialised, with an accepted licence).
 */
interface DocumentReaderApi {
    boolean isReady();
}
