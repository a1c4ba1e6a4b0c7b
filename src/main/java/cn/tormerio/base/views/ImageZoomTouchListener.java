/*
 * Lets an ImageView be dragged with one finger and pinch-scaled with two by switching it to matrix
 * scaling and rewriting its image matrix on every event. Each gesture phase snapshots the current
 * matrix, and every move rebuilds the matrix from that snapshot.
 */
package cn.tormerio.base.views;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageZoomTouchListener implements View.OnTouchListener {
	private final Matrix matrix = new Matrix();
	/**
	 * Moves restart from this copy, so pan and scale are measured from the start of the phase and
	 * never compound from one move to the next.
	 */
	private final Matrix savedMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private float startDistance;
	private boolean zooming;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			matrix.set(view.getImageMatrix());
			view.setScaleType(ImageView.ScaleType.MATRIX);
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			zooming = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(event);
			// Two pointers closer than 10 px leave zooming off, so the following moves keep
			// panning.
			if (startDistance > 10f) {
				savedMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				zooming = true;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Keeps the pointer that is still down: lifting index 0 resumes panning from index 1,
			// and lifting any other pointer resumes from index 0.
			int rest = event.getActionIndex() == 0 ? 1 : 0;
			savedMatrix.set(matrix);
			start.set(event.getX(rest), event.getY(rest));
			zooming = false;
			break;
		case MotionEvent.ACTION_MOVE:
			matrix.set(savedMatrix);
			if (zooming && event.getPointerCount() > 1) {
				// Example: fingers 100 px apart at the second touch and 150 px apart now give a
				// scale of 1.5 about the recorded midpoint.
				float scale = distance(event) / startDistance;
				matrix.postScale(scale, scale, mid.x, mid.y);
			} else if (!zooming) {
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			}
			break;
		}
		view.setImageMatrix(matrix);
		return true;
	}

	private float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
