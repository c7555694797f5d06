/*
 * Five choices of which corners to round: top, bottom, all, left, right.
 */
package app.ui.corner

enum class CornerType {
    ROUND_TOP_CORNER,
    ROUND_BOTTOM_CORNER,
    ROUND_ALL_CORNER,
    ROUND_LEFT_CORNER,
    ROUND_RIGHT_CORNER
}
