/*
 * Enumerates the kinds of legal document as Serializable values.
 */
package app.legal;

import java.io.Serializable;

public enum LegalDocumentType implements Serializable {
    LEGAL_STUFF, TERMS_N_CONDITIONS,BUY_EARN_TERMS_N_CONDITIONS,ESIM_DOUBLE_DATA
}
