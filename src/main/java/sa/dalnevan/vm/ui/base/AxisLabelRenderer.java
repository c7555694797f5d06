/*
 * Draws axis labels in two passes: g runs drawValueLabels, which formats each value and passes it
 * to the inherited f, then drawFormattedLabels, which draws secondary text from a
 * TimeAxisFormatter or DateAxisFormatter through the static drawLabel. Both passes build label
 * positions the same way, convert them with the transformer, skip labels outside the horizontal
 * bounds and nudge the first and last labels inward. drawLabel places text from its measured
 * bounds, a fractional anchor and an optional rotation.
 */
package sa.dalnevan.vm.ui.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.chart.axis.DateAxisFormatter;
import app.chart.axis.TimeAxisFormatter;

import l4.i_2;

import u4.m_2;

import app.chart.transform.ValueRange;
import app.chart.transform.ChartTransformer;
import app.chart.transform.ViewPortHandler;

public class AxisLabelRenderer extends m_2 {

    /**
     * Static scratch objects shared by every drawLabel call; each call overwrites both before
     * reading them, so no value carries over between labels.
     */
    private static Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private static Rect textBounds = new Rect();

    public AxisLabelRenderer(ViewPortHandler viewPortHandler, i_2 xAxis, ChartTransformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    public static void drawLabel(
        Canvas c, String formattedLabel, float x, float y, Paint paint, ValueRange anchor, float angleDegrees) {

        float drawOffsetX = 0f;
        float drawOffsetY = 0f;

        // getFontMetrics fills fontMetrics and returns the recommended line spacing, which serves
        // as the label height for centering and anchoring below.
        final float lineHeight = paint.getFontMetrics(fontMetrics);

        paint.getTextBounds(formattedLabel, 0, formattedLabel.length(), textBounds);

        // Compensate for the left edge of the text bounds
        drawOffsetX -= textBounds.left;

        // Shift the baseline so that the top of the text sits at the origin
        drawOffsetY += -fontMetrics.ascent;

        // To have a consistent point of reference, we always draw left-aligned
        Paint.Align originalTextAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);

        // Rotated labels are drawn in a translated and rotated canvas so the text turns about (x,
        // y); unrotated labels are offset directly in canvas coordinates.
        if (angleDegrees != 0.f) {

            // Move the text drawing rect in a way that it always rotates around its center
            drawOffsetX -= textBounds.width() * 0.5f;
            drawOffsetY -= lineHeight * 0.5f;

            float translateX = x;
            float translateY = y;

            // Move the "outer" rect relative to the anchor, assuming its centered
            if (anchor.x != 0.5f || anchor.y != 0.5f) {
                final v4.b_2 rotatedSize = v4.i_2.v(textBounds.width(), lineHeight, angleDegrees);

                // Shifts by the anchor's distance from 0.5. Example: anchor.x = 1 and rotated
                // width 40 gives translateX -= 20.
                translateX -= rotatedSize.c * (anchor.x - 0.5f);
                translateY -= rotatedSize.d * (anchor.y - 0.5f);

                v4.b_2.c(rotatedSize);
            }

            c.save();
            c.translate(translateX, translateY);
            c.rotate(angleDegrees);

            c.drawText(formattedLabel, drawOffsetX, drawOffsetY, paint);

            c.restore();

        } else {

            // The anchor is a fraction of the label's size: with anchor (0.5, 1), width 60 and
            // line height 20, the text moves 30 left and 20 up, so its bottom centre lands on (x,
            // y); (0, 0) leaves the top-left corner there.
            if (anchor.x != 0.f || anchor.y != 0.f) {

                drawOffsetX -= textBounds.width() * anchor.x;
                drawOffsetY -= lineHeight * anchor.y;
            }

            drawOffsetX += x;
            drawOffsetY += y;

            // Fixed extra downward offset
            drawOffsetY += 40;

            c.drawText(formattedLabel, drawOffsetX, drawOffsetY, paint);
        }

        // Restores the caller's alignment, which was forced to LEFT above, so the shared paint is
        // unchanged on return.
        paint.setTextAlign(originalTextAlign);
    }

    @Override
    protected void g(Canvas c, float pos, ValueRange anchor) {

        drawValueLabels(c, pos, anchor);
        drawFormattedLabels(c, pos, anchor);
    }

    protected void drawValueLabels(Canvas c, float pos, ValueRange anchor) {

        final float labelRotationAngleDegrees = h.S();
        boolean centeringEnabled = h.z();

        // Despite its name this is the array length, two slots per label; only even slots are
        // written, and the conversion below rewrites them in place as pixel x values.
        final int labelsToSkip = h.n * 2;

        // Draw the labels.
        final float[] labelPositions = new float[labelsToSkip];

        for (int i = 0; i < labelPositions.length; i += 2) {

            if(centeringEnabled){
                labelPositions[i] = h.m[i / 2];
            }else  labelPositions[i] = h.l[i / 2];
        }

        this.c.valueToPixelPoints(labelPositions);

        for (int i = 0; i < labelPositions.length; i += 2) {

            float x = labelPositions[i];

            // Off-screen labels are skipped, yet the text is formatted from the raw value at the
            // same index, not from the converted x.
            if (a_5.isInBoundsX(x)) {

                final n4.g formatter = h.y();
                String label = formatter.a(h.l[i / 2], h);

                if (h.U()) {
                    // The last label, only when there is more than one, moves left by half its
                    // width only if llwidth exceeds twice offsetRight and x plus llwidth passes
                    // the chart width; e.g. llwidth 80, offsetRight 30, x 700 and chart width 750
                    // give 780 > 750, so x becomes 660. The first label always moves right by half
                    // its width.
                    if(i / 2==h.n-1 && h.n>1) {

                        float llwidth = v4.i_2.d(e, label);


                        if(llwidth>a_5.offsetRight()*2 && x+llwidth> a_5.getChartWidth())
                            x-=(llwidth/2 );

                    }else if(i==0){

                        float llwidth = v4.i_2.d(e, label);

                            x += (llwidth / 2  );

                    }
                }

                f(c, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }
    }

    protected void drawFormattedLabels(Canvas c, float pos, ValueRange anchor) {

        final float labelRotationAngleDegrees = h.S();

        final boolean centeringEnabled = h.z();
        final int labelsToSkip = h.n * 2;

        // Draw the labels.
        final float[] labelPositions = new float[labelsToSkip];

        for (int i = 0; i < labelPositions.length; i += 2) {

            if(centeringEnabled){
                labelPositions[i] = h.m[i / 2];
            }else  labelPositions[i] = h.l[i / 2];
        }

        this.c.valueToPixelPoints(labelPositions);

        for (int i = 0; i < labelPositions.length; i += 2) {

            float x = labelPositions[i];

            if (a_5.isInBoundsX(x)) {

                String label ="";

                // Secondary text comes only from these two formatter types; for any other the
                // label stays empty and an empty string is still passed to drawLabel.
                if(b.y() instanceof TimeAxisFormatter){

                     label = ((TimeAxisFormatter)b.y()).formatSecondary(h.l[i / 2]);
                }else if(b.y() instanceof DateAxisFormatter){

                    label = ((DateAxisFormatter)b.y()).formatSecondary(h.l[i / 2]);
                }

                if (h.U()) {
                    if(i / 2==h.n-1 && h.n>1) {

                        float llwidth = v4.i_2.d(e, label);


                        if(llwidth>a_5.offsetRight()*2 && x+llwidth> a_5.getChartWidth())
                            x-=(llwidth/2 );

                    }else if(i==0){

                        float llwidth = v4.i_2.d(e, label);

                        x += (llwidth / 2  );

                    }
                }

                drawLabel(c, label, x, pos, e, anchor, labelRotationAngleDegrees);
            }
        }
    }
}
