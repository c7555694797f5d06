/*
 * Abstract base for document reader fragments, adding nothing to DocumentReaderCore.
 */
package com.regula.documentreader.api;

public abstract class DocumentReaderFragmentBase extends DocumentReaderCore {

}
