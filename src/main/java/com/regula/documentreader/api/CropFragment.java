/*
 * Shows the last scanned image with a four-corner polygon the user can adjust for cropping.
 * onCreateView inflates the layout and loads the bitmap from DocumentReader's last results, adding
 * an inset page when none was detected. 300 ms after the view is created, a posted task hides the
 * progress bar, computes the bitmap-to-view scale and places the polygon at the first result's
 * corners, falling back to the full image for an invalid shape. Callers read the edited corners
 * through getCropPoints and the image through getBitmap. The scale fields stay 1 until
 * setupPolygon runs, and every point conversion divides by them.
 */
package com.regula.documentreader.api;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.regula.documentreader.api.internal.utils.DocReaderBitmap;
import com.regula.documentreader.api.internal.utils.crop.PolygonView;

import app.docreader.model.PageImageInfo;
import app.docreader.model.Point;

import app.support.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class CropFragment extends Fragment {

    private Bitmap bitmap;
    private PolygonView polygonView;
    private ImageView imageView;
    private ProgressBar progressBar;
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Bitmap pixels per view pixel on each axis.
     */
    private float scaleX = 1;
    private float scaleY = 1;

    /**
     * Converts corners from bitmap to view coordinates, with keys 0 leftTop, 1 rightTop, 2
     * leftBottom, 3 rightBottom. With a 2000-pixel-wide bitmap shown 1000 wide, scaleX is 2 and x
     * 400 becomes 200. A null corner throws NullPointerException.
     */
    private Map<Integer, PointF> pointsFromQuadrilateral(PageImageInfo pageImageInfo) throws
            NullPointerException {

        float x1 = (pageImageInfo.leftTop.x) / scaleX;
        float x2 = (pageImageInfo.rightTop.x) / scaleX;
        float x3 = (pageImageInfo.leftBottom.x) / scaleX;
        float x4 = (pageImageInfo.rightBottom.x) / scaleX;
        float y1 = (pageImageInfo.leftTop.y) / scaleY;
        float y2 = (pageImageInfo.rightTop.y) / scaleY;
        float y3 = (pageImageInfo.leftBottom.y) / scaleY;
        float y4 = (pageImageInfo.rightBottom.y) / scaleY;

        Map<Integer, PointF> pointF = new HashMap<>();
        pointF.put(0, new PointF(x1, y1));
        pointF.put(1, new PointF(x2, y2));
        pointF.put(2, new PointF(x3, y3));
        pointF.put(3, new PointF(x4, y4));

        return pointF;

    }

    /**
     * Uses only the first result. A null list or corner is logged and leaves points null;
     * validatePoints then swaps any shape the polygon view rejects for full-image corners.
     */
    private Map<Integer, PointF> detectedPoints() {
        Map<Integer, PointF> points = null;
        try {
            if (DocumentReader.getInstance().lastResults.results.size() > 0)
                points = pointsFromQuadrilateral(DocumentReader.getInstance().lastResults.results.get(0));
        } catch (NullPointerException e) {
            AppLogger.logErrorException(e);
        }

        points = validatePoints(points);

        return points;
    }

    /**
     * Full-image corners in view coordinates, in the same key order. A 2000x1000 bitmap at scale 2
     * gives (0,0), (1000,0), (0,500) and (1000,500).
     */
    private Map<Integer, PointF> defaultPoints(Bitmap bitmap) {
        Map<Integer, PointF> pointFMap = new HashMap<>();
        pointFMap.put(0, new PointF(0, 0));
        pointFMap.put(1, new PointF(bitmap.getWidth() / scaleX, 0));
        pointFMap.put(2, new PointF(0, bitmap.getHeight() / scaleY));
        pointFMap.put(3, new PointF(bitmap.getWidth() / scaleX, bitmap.getHeight() / scaleY));
        return pointFMap;
    }

    private void initViews(View view) {
        imageView = view.findViewById(ViewIds.cropImage);
        polygonView = view.findViewById(ViewIds.cropPolygon);
        progressBar = view.findViewById(ViewIds.cropProgress);
    }

    /**
     * Checks only that there are four points, not the shape they form.
     */
    private boolean isValidPointMap(Map<Integer, PointF> points) {
        return points != null && points.size() == 4;
    }

    private Map<Integer, PointF> validatePoints(Map<Integer, PointF> points) {
        if (!polygonView.isValidShape(points)) points = defaultPoints(bitmap);
        return points;
    }

    private void loadImage() {
        // An early return leaves bitmap null, so setupPolygon later returns at once and getBitmap
        // yields null.
        final DocReaderBitmap docReaderBitmap = DocumentReader.getInstance().lastResults.findResult(207, 1, 0, 6);
        if (null == docReaderBitmap) {
            return;
        }

        bitmap = docReaderBitmap.toBitmap();
        if (null == bitmap) {
            return;
        }

        // Without a detected page, start from an area inset by 20% on each side
        if (DocumentReader.getInstance().lastResults.results.size() == 0) {
            // For a 1000x500 bitmap, leftTop is (200,100) and rightBottom is (800,400). The page
            // is added to the shared lastResults, so detectedPoints later reads it as result 0.
            PageImageInfo pageImageInfo = new PageImageInfo();
            pageImageInfo.leftTop = new Point((int) (bitmap.getWidth() * 0.2), (int) (bitmap.getHeight() * 0.2));
            pageImageInfo.leftBottom = new Point((int) (bitmap.getWidth() * 0.2), (bitmap.getHeight() - (int) (bitmap.getHeight() * 0.2)));
            pageImageInfo.rightTop = new Point((bitmap.getWidth() - (int) (bitmap.getWidth() * 0.2)), (int) (bitmap.getHeight() * 0.2));
            pageImageInfo.rightBottom = new Point((bitmap.getWidth() - (int) (bitmap.getWidth() * 0.2)), (bitmap.getHeight() - (int) (bitmap.getHeight() * 0.2)));
            DocumentReader.getInstance().lastResults.results.add(pageImageInfo);
        }

        imageView.setImageBitmap(bitmap);
    }

    private void showCropError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setPositiveButton(ResourceIds.positiveButtonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setTitle(ResourceIds.titleText);
        builder.setMessage("Can't crop the image, change the points");

        builder.show();
    }

    private void setupPolygon() {
        // Does nothing once detached or without a bitmap; the scale depends on imageView already
        // having its laid-out size.
        if (getContext() == null) return;
        if (bitmap == null) return;
        this.scaleX = (float) bitmap.getWidth() / (float) imageView.getWidth();
        this.scaleY = (float) bitmap.getHeight() / (float) imageView.getHeight();

        Map<Integer, PointF> points = detectedPoints();
        // The scale is set before the points so the polygon receives both for the same image.
        polygonView.setScale(scaleX, scaleY);
        polygonView.setPoints(points);
        polygonView.setVisibility(View.VISIBLE);

        // The polygon view is sized to the image plus padding on each side and centred; a 1000x700
        // image with padding 20 gives 1040x740.
        int padding = (int) getResources().getDimension(DimenResourceIds.dimenResourceId);
        int widthOffset = imageView.getWidth() + padding * 2;
        int heightOffset = imageView.getHeight() + padding * 2;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthOffset, heightOffset);
        layoutParams.gravity = Gravity.CENTER;

        polygonView.setLayoutParams(layoutParams);
    }

    public Map<Integer, PointF> getCropPoints() {
        Map<Integer, PointF> pointFMap = polygonView.getPoints();

        // Returns null after showing an error dialog when the polygon lacks exactly four points,
        // so callers must handle null.
        if (isValidPointMap(pointFMap)) {
            return pointFMap;
        } else {
            showCropError();
            return null;
        }
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.cropFragment, null);

        // Views are found before loadImage, which sets the bitmap on imageView.
        initViews(view);
        loadImage();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending tasks keeps the delayed setupPolygon from touching views that no longer
        // exist.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The 300 ms delay lets layout give imageView its size before setupPolygon reads it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                setupPolygon();
            }
        }, 300);
    }
}
