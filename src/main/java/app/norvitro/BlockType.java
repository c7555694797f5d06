package app.norvitro;

/**
 * What a call-barring confirmation or result is about: one number, or a whole country.
 */
public enum BlockType {
    BLOCK_NUMBER, BLOCK_COUNTRY
}
