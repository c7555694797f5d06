/*
 * Lets the user mark four corners on a bitmap shown by CropFragment, then processes that bitmap
 * with those corners as the document position. Pressing crop shows an overlay, starts a new
 * session, writes the corners into the shared processing options and processes a copy of the
 * bitmap. The result callback hides the overlay, clears the corners and finishes with the result.
 * Back and close both report error code 3 to DocumentReader.
 */
package com.regula.documentreader.api;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.regula.documentreader.api.errors.DocumentReaderException;

import app.docreader.model.DocumentResult;
import app.docreader.model.PageImageInfo;
import app.docreader.model.Point;

import java.util.Map;

import listeners.ResultListener;
import params.ImageParams;
import params.ProcessingParams;

public class CropImageActivity extends BaseReaderActivity {

    private View cropView;
    private CropFragment cropFragment;

    /**
     * Sized from the fragment's bitmap, so the bitmap must be non-null; onCropButtonClicked checks
     * this before calling.
     */
    private ImageParams createCropData() {
        Bitmap bitmap = cropFragment.getBitmap();

        ImageParams data = new ImageParams(bitmap.getWidth(), bitmap.getHeight(), 254);
        data.pageIndex = 0;
        return data;
    }

    /**
     * Expects keys 0 to 3 as left-top, right-top, left-bottom and right-bottom; a missing key
     * throws NullPointerException. Float coordinates are truncated toward zero, so 12.8 becomes
     * 12. The corners are written into the shared options object and stay there until cleared.
     */
    private void applyCorners(Map<Integer, PointF> corners) {
        PageImageInfo corns = new PageImageInfo();
        corns.leftTop = new Point();
        corns.leftBottom = new Point();
        corns.rightTop = new Point();
        corns.rightBottom = new Point();

        corns.leftTop.x = (int) corners.get(0).x;
        corns.leftTop.y = (int) corners.get(0).y;
        corns.rightTop.x = (int) corners.get(1).x;
        corns.rightTop.y = (int) corners.get(1).y;
        corns.leftBottom.x = (int) corners.get(2).x;
        corns.leftBottom.y = (int) corners.get(2).y;
        corns.rightBottom.x = (int) corners.get(3).x;
        corns.rightBottom.y = (int) corners.get(3).y;

        DocumentReader.getInstance().getProcessingOptions().docPosition = corns;
    }

    @Override
    public void onBackPressed() {
        // Error code 3 is reported only after the default back handling has run.
        super.onBackPressed();
        DocumentReader.getInstance().notifyError(3,null);
    }

    public void onCloseButtonClicked(View v) {
        DocumentReader.getInstance().finishActivityWithError(this, 3,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.cropActivity);

        cropView = findViewById(ViewIds.cropView);

        ProgressBar mProgress = findViewById(ViewIds.progressBar);
        // Tints the loading spinner with the configured highlight color.
        mProgress.getIndeterminateDrawable().setColorFilter(ViewStyleHelper.getHighlightColor(this), PorterDuff.Mode.SRC_ATOP);

        int borderRadius = ViewStyleHelper.getBorderRadius(this);
        // A positive border radius is used as the spinner's width and height; otherwise the
        // layout's own size is kept.
        if(borderRadius>0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgress.getLayoutParams();
            layoutParams.width = borderRadius;
            layoutParams.height = borderRadius;
            mProgress.setLayoutParams(layoutParams);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Looks up the fragment by tag first, so after the activity is recreated the fragment
        // restored by the FragmentManager is reused instead of a second one being added.
        cropFragment = (CropFragment) fragmentManager.findFragmentByTag("cropFragmentTag");

        if (cropFragment == null) {
            cropFragment = new CropFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(ViewIds.fragmentContainer, cropFragment, "cropFragmentTag");
            fragmentTransaction.commit();
        }
    }

    public void onCropButtonClicked(View v) {
        Map<Integer, PointF> points = cropFragment.getCropPoints();
        // Does nothing until the fragment has both crop points and a bitmap.
        if(points==null || cropFragment.getBitmap()==null) return;

        cropView.setVisibility(View.VISIBLE);

        ImageParams imageParams = createCropData();

        DocumentReader.getInstance().startNewSession();

        // Corners are applied after the new session starts and before processing, so the
        // processing call below reads them from the options it is given.
        applyCorners(points);

        // The copy keeps the original config and mutability, so processing works on its own bitmap
        // apart from the one the fragment displays.
        Bitmap bitmap = cropFragment.getBitmap().copy(cropFragment.getBitmap().getConfig(), cropFragment.getBitmap().isMutable());

        DocumentReader.getInstance().processBitmap(
                bitmap,
                new ProcessingParams(
                        imageParams,
                        DocumentReader.getInstance().getProcessingOptions()),
                new ResultListener() {
                    @Override
                    public void onResult(int action, DocumentResult results, DocumentReaderException error) {
                        cropView.setVisibility(View.GONE);
                        // Clearing docPosition stops these corners from carrying over into later
                        // processing that uses the same shared options.
                        DocumentReader.getInstance().getProcessingOptions().docPosition = null;
                        DocumentReader.getInstance().finishActivity(CropImageActivity.this, action, results, error);
                    }
                });

    }
}
