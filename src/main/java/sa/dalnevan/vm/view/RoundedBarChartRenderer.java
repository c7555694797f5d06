/*
 * Draws an MPAndroidChart bar chart with rounded bars, per-bar colours or gradients, optional
 * shadows and borders, value labels and icons, and a highlight that dims the other bars.
 * initBuffers sizes one BarBuffer per dataset. drawDataSet feeds each visible dataset into its
 * buffer and converts it to pixels, and drawValues then reads those same buffers to place labels.
 * Each bar takes four floats: left, top, right and bottom. drawHighlighted shades the other bars
 * first, then records each highlight's position on its own bar.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

import sa.friendimobile.vm.R;

import chart.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import pelterio.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import app.chart.transform.ViewPortHandler;

public class RoundedBarChartRenderer extends BarChartRenderer {

    /**
     * Provider passed to the constructor; every draw method reads bar data, transformers and axis
     * settings through it.
     */
    protected BarDataProvider chart;

    /**
     * One buffer per dataset, indexed by dataset position. initBuffers must size them before
     * drawing. Because drawValues reuses the pixel positions written by the last drawDataSet call,
     * labels match the bars just drawn.
     */
    protected BarBuffer [] bufferBars;

    /**
     * Scratch rectangle for the highlighted bar, filled by prepareBarHighlight and read by
     * drawHighlighted right after.
     */
    protected RectF barRect=new RectF();
    /**
     * Scratch rectangle reused for every shadow column in drawDataSet.
     */
    private RectF clipRect=new RectF();

    protected Paint borderPaint;

    protected Paint shadowPaint;

    private Context context;

    /**
     * Corner radius in pixels for bar fills and borders. A value of 0 or below draws the fill as a
     * plain rectangle.
     */
    int barRadius=30;

    public RoundedBarChartRenderer(Context context, BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.chart=chart;
        this.context=context;
        // Replaces the base highlight paint with an anti-aliased fill; drawHighlighted sets its
        // colour and alpha for each highlight.
        mHighlightPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.rgb(0,0,0));
        mHighlightPaint.setAlpha(120);

        shadowPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);

        // Stroke only, so a border outlines the bar without covering its fill.
        borderPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawData(Canvas canvas) {
        BarData barData=chart.getBarData();
        // Hidden datasets are skipped, but each set keeps its own index, so bufferBars stays
        // aligned with dataset positions.
        for(int i=0;i<barData.getDataSetCount();i++){
            IBarDataSet dataSet = barData.getDataSetByIndex(i);
            if (dataSet.isVisible()){
                drawDataSet(canvas,dataSet,i);
            }
        }
    }

    @Override
    protected void drawDataSet(Canvas canvas, IBarDataSet dataSet, int i) {
        Transformer transformer=chart.getTransformer(dataSet.getAxisDependency());

        // The border width is converted from dp to pixels for the stroke, while the raw value
        // decides whether any border is drawn.
        borderPaint.setColor(dataSet.getBarBorderColor());
        borderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX=this.mAnimator.getPhaseX();
        float phaseY=this.mAnimator.getPhaseY();

        // Shadows span the full content height behind each bar, and their count follows the
        // animation. With 10 entries and phaseX 0.35, ceil(3.5) gives 4 shadows; min keeps the
        // rounding from passing the entry count.
        if (chart.isDrawBarShadowEnabled()){
            shadowPaint.setColor(dataSet.getBarShadowColor());
            float barWidth = chart.getBarData().getBarWidth();
            float barWidthHalf = barWidth/2.0f;
            float left,right;
            for(int j=0,count=Math.min((int)Math.ceil((float)(dataSet.getEntryCount())*phaseX),dataSet.getEntryCount());j<count;j++){
                BarEntry e = dataSet.getEntryForIndex(j);
                left=e.getX()-barWidthHalf;
                right=e.getX()+barWidthHalf;
                clipRect.left=left;
                clipRect.right=right;

                transformer.rectValueToPixel(clipRect);

                // A column lying wholly left of the viewport is skipped. The first column starting
                // past the right edge ends the loop, because later entries are treated as lying
                // further right.
                if (!this.mViewPortHandler.isInBoundsLeft(clipRect.right)){
                    continue;
                }
                if (!this.mViewPortHandler.isInBoundsRight(clipRect.left)){
                    break;
                }
                clipRect.top= this.mViewPortHandler.getContentTop();
                clipRect.bottom= this.mViewPortHandler.getContentBottom();
                canvas.drawRect(clipRect,shadowPaint);
            }
        }

        // Phases, bar width and inversion must be set before feed, which writes four value-space
        // floats per bar. pointValuesToPixel then converts them to pixels in place.
        BarBuffer buffer=bufferBars[i];
        buffer.setPhases(phaseX,phaseY);
        buffer.setDataSet(i);
        buffer.setInverted(chart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(chart.getBarData().getBarWidth());
        buffer.feed(dataSet);

        transformer.pointValuesToPixel(buffer.buffer);

        // With a single colour the paint is set once; otherwise each bar takes colour k/4 inside
        // the loop.
        boolean singleColor=dataSet.getColors().size()==1;

        if(singleColor){
            mRenderPaint.setColor(dataSet.getColor());
        }
        for (int k=0;k<buffer.size();k+=4){

            // Index k+2 is the bar's right edge and k its left edge, so the same skip-then-stop
            // rule as for shadows applies.
            if (!this.mViewPortHandler.isInBoundsLeft(buffer.buffer[k+2])){
                continue;
            }
            if (!this.mViewPortHandler.isInBoundsRight(buffer.buffer[k])){
                break;
            }

            if (!singleColor){
                mRenderPaint.setColor(dataSet.getColor(k/4));
            }

            // Gradients run vertically from the bar's bottom (k+3) to its top (k+1). A list of
            // gradient colours is applied after the single gradient, so the per-bar gradient
            // replaces it.
            if (dataSet.getGradientColor()!=null){
                GradientColor gradientColor = dataSet.getGradientColor();
                mRenderPaint.setShader(new LinearGradient(buffer.buffer[k],buffer.buffer[k+3 ],buffer.buffer[k],buffer.buffer[k+1], gradientColor.getStartColor(), gradientColor.getEndColor(), Shader.TileMode.MIRROR));
            }
            if (dataSet.getGradientColors()!=null){
                mRenderPaint.setShader(new LinearGradient(buffer.buffer[k],buffer.buffer[k+3 ],buffer.buffer[k],buffer.buffer[k+1], dataSet.getGradientColor(k/4).getStartColor(),dataSet.getGradientColor(k/4).getEndColor(), Shader.TileMode.MIRROR));
            }
                // A positive radius draws a rounded fill through a new RectF per bar; otherwise
                // the fill is a plain rectangle.
                if (barRadius>0) {
                    RectF rectF = new RectF(buffer.buffer[k], buffer.buffer[k + 1], buffer.buffer[k + 2], buffer.buffer[k + 3]);
                    canvas.drawRoundRect(rectF, barRadius, barRadius, mRenderPaint);
                }else {
                    canvas.drawRect(buffer.buffer[k],buffer.buffer[k+1],buffer.buffer[k+2],buffer.buffer[k+3],mRenderPaint);
                }

            // Borders are drawn after the fill, so the stroke sits on top of it.
            if(drawBorder){
                canvas.drawRoundRect(buffer.buffer[k],buffer.buffer[k+1],buffer.buffer[k+2],buffer.buffer[k+3],barRadius,barRadius,borderPaint);
            }
        }
    }

    @Override
    public void initBuffers() {
        BarData barData=chart.getBarData();
        // Each bar needs four floats, and stacked sets need four per stack part. For example, 5
        // entries with stack size 3 give 5*4*3 = 60 floats.
        bufferBars=new BarBuffer[barData.getDataSetCount()];
        for (int i=0;i<bufferBars.length;i++){
            IBarDataSet set = barData.getDataSetByIndex(i);
            bufferBars[i]=new BarBuffer(set.getEntryCount()*4*(set.isStacked() ? set.getStackSize():1),barData.getDataSetCount(),set.isStacked());
        }
    }

    @Override
    public void drawValues(Canvas canvas) {
        if (isDrawingValuesAllowed(chart)){
            List<IBarDataSet> dataSets = chart.getBarData().getDataSets();
            // A 4.5 dp gap separates the bar edge from its label.
            final float valueOffsetPlus= Utils.convertDpToPixel(4.5f);
            boolean drawValueAboveBar=chart.isDrawValueAboveBar();
            for(int i=0;i<chart.getBarData().getDataSetCount();i++){
                IBarDataSet dataSet = dataSets.get(i);
                if (!shouldDrawValues(dataSet)){
                    continue;
                }
                applyValueTextStyle(dataSet);
                boolean isInverted = chart.isInverted(dataSet.getAxisDependency());

                // The height of a single digit is measured once per set and used as the label
                // height.
                float textHeight= Utils.calcTextHeight(mValuePaint,"8");

                // Above-bar mode puts a positive bar's label one gap above its top and a negative
                // bar's label text height plus the gap below its bottom; inside mode swaps those
                // offsets. An inverted axis negates each offset and then subtracts one text
                // height, so with text 20 and gap 10 an offset of 30 becomes -50.
                float yOffset=drawValueAboveBar?-valueOffsetPlus:textHeight+valueOffsetPlus;
                float yOffsetNegative = drawValueAboveBar?textHeight+valueOffsetPlus:-valueOffsetPlus;
                if (isInverted){
                    yOffset = -(yOffset)-textHeight;
                    yOffsetNegative = -(yOffsetNegative)-textHeight;
                }
                BarBuffer buffer=bufferBars[i];

                float phaseY=mAnimator.getPhaseY();
                ValueFormatter formatter=dataSet.getValueFormatter();

                // Pooled point holding the set's icon offset converted to pixels; it is recycled
                // after each dataset.
                MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
                iconsOffset.x= Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y= Utils.convertDpToPixel(iconsOffset.y);

                if (!dataSet.isStacked()){
                    // Walks four floats at a time over the animated share of the buffer. j/4 is
                    // the entry index and x is the bar's centre.
                    for(int j=0;j<buffer.buffer.length*this.mAnimator.getPhaseX();j+=4){
                            float x=(buffer.buffer[j]+buffer.buffer[j+2])/2;
                            // Stops at the first centre past the right edge, and skips bars whose
                            // top lies outside vertically or whose centre lies left of the view.
                            if (!this.mViewPortHandler.isInBoundsRight(x)){
                                break;
                            }
                        if (!this.mViewPortHandler.isInBoundsY(buffer.buffer[j+1]) || !this.mViewPortHandler.isInBoundsLeft(x)){
                            continue;
                        }
                        BarEntry entry = dataSet.getEntryForIndex(j/4);
                        float val=entry.getY();
                        if (dataSet.isDrawValuesEnabled()){
                            String formattedValue = formatter.getBarLabel(entry);
                            // Zero and positive values anchor on the bar top (j+1), negative
                            // values on its bottom (j+3).
                            float drawYPos=(val>=0.0f)?buffer.buffer[j+1]+yOffset:buffer.buffer[j+3]+yOffsetNegative;
                            drawValue(canvas,formattedValue,x,drawYPos,dataSet.getValueTextColor(j/4));
                        }
                        if (entry.getIcon()!=null && dataSet.isDrawIconsEnabled()){
                            Drawable icon = entry.getIcon();

                            float drawYPos=(val>=0.0f)?buffer.buffer[j+1]+yOffset:buffer.buffer[j+3]+yOffsetNegative;

                            Utils.drawImage(canvas,icon, (int)(x+ iconsOffset.x), (int)(drawYPos+ iconsOffset.y), icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                        }
                    }
                }else {
                    // In stacked sets the buffer holds one rectangle per stack part, so
                    // bufferIndex and the entry index advance separately.
                    Transformer transformer=chart.getTransformer(dataSet.getAxisDependency());
                    int bufferIndex=0;
                    int index=0;
                    while (index<dataSet.getEntryCount()*this.mAnimator.getPhaseX()){
                        BarEntry entry = dataSet.getEntryForIndex(index);
                        float[] vals=entry.getYVals();
                        // x comes from the entry's first rectangle and is shared by all its parts.
                        float x=(buffer.buffer[bufferIndex]+buffer.buffer[bufferIndex+2])/2;
                        int color=dataSet.getValueTextColor(index);

                        if (vals!=null){
                            // Only the y slots of transformed are filled; the x slots stay 0 and
                            // are never read, since x comes from the buffer.
                            float[] transformed=new float[vals.length*2];
                            float negY=-entry.getNegativeSum();
                            float posY=0.0f;
                            // Positive parts stack upward and are labelled at their running top,
                            // while negative parts start at minus the negative sum and climb
                            // toward 0. For vals {3, -2, 4}, negY starts at -2: 3 gives y 3, -2
                            // gives y -2 and sets negY to 0, and 4 gives y 7.
                            for (int k=0,idx=0;k<transformed.length;k+=2,idx++){
                                float value=vals[idx];
                                float y;
                                // a zero part keeps its own position unless it sits between non-zero parts
                                if (value==0.0f && (posY==0.0f || negY==0.0f)){
                                    y=value;
                                }else if (value>=0.0f){
                                    posY+=value;
                                    y=posY;
                                }else {
                                    y=negY;
                                    negY-=value;
                                }
                                // Values are scaled by phaseY before conversion, so labels follow
                                // the growing bars.
                                transformed[k+1]=y*phaseY;
                            }
                            transformer.pointValuesToPixel(transformed);

                            for (int k=0;k<transformed.length;k+=2){
                                float val=vals[k/2];
                                // Negative parts use the below offset. Since negY ends at 0 after
                                // the loop, a zero part also goes below whenever the bar has a
                                // positive total.
                                boolean drawBelow=(val==0.0f && negY==0.0f && posY>0.0f) || val<0.0f;
                                float y=transformed[k+1]+(drawBelow?yOffsetNegative:yOffset);
                                if (!this.mViewPortHandler.isInBoundsRight(x)){
                                    break;
                                }
                                if (!this.mViewPortHandler.isInBoundsY(y) || !this.mViewPortHandler.isInBoundsLeft(x)){
                                    continue;
                                }
                                if (dataSet.isDrawValuesEnabled()){
                                    drawValue(canvas,formatter.getBarStackedLabel(val,entry),x,y,color);
                                }
                                if (entry.getIcon()!=null && dataSet.isDrawIconsEnabled()){
                                    Drawable icon = entry.getIcon();
                                    Utils.drawImage(canvas,icon, (int)(x+ iconsOffset.x), (int)(y+ iconsOffset.y), icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                                }
                            }
                        }else {
                            // An entry without yVals in a stacked set is labelled like a plain
                            // bar, using its single rectangle.
                            if (!this.mViewPortHandler.isInBoundsRight(x)){
                                break;
                            }
                            if (this.mViewPortHandler.isInBoundsY(buffer.buffer[bufferIndex+1]) && this.mViewPortHandler.isInBoundsLeft(x)){
                                if (dataSet.isDrawValuesEnabled()){
                                    drawValue(canvas,formatter.getBarLabel(entry),x,buffer.buffer[bufferIndex+1]+(entry.getY()>=0.0f?yOffset:yOffsetNegative),color);
                                }
                                if (entry.getIcon()!=null && dataSet.isDrawIconsEnabled()){
                                    Drawable icon = entry.getIcon();
                                    float drawYPos=buffer.buffer[bufferIndex+1]+(entry.getY()>=0.0f?yOffset:yOffsetNegative);
                                    Utils.drawImage(canvas,icon, (int)(iconsOffset.x+x), (int)(drawYPos+ iconsOffset.y), icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                                }
                            }
                        }
                        // Skips past this entry's rectangles: 4 floats for a plain entry, 4 per
                        // part for a stacked one.
                        bufferIndex+=vals==null?4:vals.length*4;
                        index++;
                    }
                }
                MPPointF.recycleInstance(iconsOffset);
            }
        }
    }

    @Override
    public void drawValue(Canvas canvas, String valueText, float x, float y, int color) {
        // The colour is set on every call because each label may use a different colour.
        mValuePaint.setColor(color);
        canvas.drawText(valueText, x, y, mValuePaint);
    }

    @Override
    protected void prepareBarHighlight(float x, float top, float bottom, float barWidthHalf, Transformer trans) {
        // Converts the bar's value-space rectangle to pixels scaled by phaseY, so the highlight
        // matches the animated bar height.
        barRect.set(x-barWidthHalf,top,x+barWidthHalf,bottom);
        trans.rectToPixelPhase(barRect,mAnimator.getPhaseY());
    }

    @Override
    protected void setHighlightDrawPos(Highlight high, RectF barRect) {
        // Anchors the highlight at the bar's top centre in pixels.
        high.setDraw(barRect.centerX(),barRect.top);
    }

    /**
     * Same steps as prepareBarHighlight, but writes into the caller's rectangle and leaves barRect
     * untouched.
     */
    protected void computeBarRect(float x, float top, float bottom, float barWidthHalf, Transformer trans,RectF r){
        r.set(x-barWidthHalf,top,x+barWidthHalf,bottom);
        trans.rectToPixelPhase(r,mAnimator.getPhaseY());
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData=chart.getBarData();
        int length=indices.length;

        Paint p = new Paint();
        RectF rect = new RectF();

        // shade every bar that is not the highlighted one
        for (int j=0;j<barData.getDataSets().size();j++) {

            for (int i=0;i<barData.getDataSets().get(j).getEntryCount();i++) {

                BarEntry e = barData.getDataSets().get(j).getEntryForIndex(i);

                // Each bar that is not a highlight's own entry is covered from 0 to its y in the
                // secondary background colour, at that set's highlight alpha. Matching is by
                // reference, so with several highlights a bar can be shaded once per highlight it
                // does not match.
                for (int k = 0; k < length; k++) {
                    Highlight high = indices[k];
                    IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

                    if (set == null || !set.isHighlightEnabled() || e == set.getEntryForXValue(high.getX(), high.getY())) {
                        continue;
                    }

                    Transformer trans = chart.getTransformer(barData.getDataSetByIndex(j).getAxisDependency());

                    p.setColor(context.getResources().getColor(R.color.color_background_secondary));
                    p.setAlpha(set.getHighLightAlpha());

                    float val = e.getY();
                    computeBarRect(e.getX(), val, 0,barData.getBarWidth() / 2, trans,rect);
                    // This moves the highlight's draw position onto the shaded bar. The second
                    // loop sets it back to the real bar, so that loop must run after this one.
                    setHighlightDrawPos(high,rect);
                    c.drawRect(rect,p);

                }
            }
        }


        for(int j=0;j<length;j++){
            Highlight high=indices[j];
            IBarDataSet set=barData.getDataSetByIndex(high.getDataSetIndex());

            if (set==null || !set.isHighlightEnabled())
                continue;

            final BarEntry e = set.getEntryForXValue(high.getX(),high.getY());
            // Entries outside the visible x range are skipped.
            if (!isInBoundsX(e,set))
                continue;

            Transformer trans = chart.getTransformer(set.getAxisDependency());

            mHighlightPaint.setColor(set.getHighLightColor());
            // Alpha 0 makes the drawn rectangle invisible; what this pass keeps is each
            // highlight's draw position.
            mHighlightPaint.setAlpha(0);

            // A stacked highlight spans the whole bar, from minus the negative sum to the positive
            // sum, when full-bar highlighting is on; otherwise it spans only the selected part's
            // range. A plain bar spans from 0 to its y.
            float val=(!(high.getStackIndex()>=0 && e.isStacked()))? e.getY() : 0;
            float top,bottom;
            if (high.getStackIndex()>=0 && e.isStacked()){
                if (chart.isHighlightFullBarEnabled()){
                    top=e.getPositiveSum();
                    bottom=-e.getNegativeSum();
                }else {
                    Range range=e.getRanges()[high.getStackIndex()];
                    top=range.from;
                    bottom=range.to;
                }
            }else {
                top=val;
                bottom=0;
            }
            prepareBarHighlight(e.getX(),top,bottom,barData.getBarWidth()/2,trans);

            setHighlightDrawPos(high, barRect);
            c.drawRect(barRect,mHighlightPaint);
        }
    }
}
