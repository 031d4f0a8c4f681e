package app.form;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

/**
 * A pad the user signs on with a finger. show() opens it in a dialog; accepting the dialog hands
 * the drawn signature to the listener.
 */
public class SignaturePad extends View {

    /**
     * Told when the user accepts the dialog.
     */
    public interface SignatureListener {
        void onSignatureAccepted(Bitmap signature);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private SignatureListener listener;
    private boolean signed;

    public SignaturePad(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp: 12 px at density 3.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
        // The pad is 200 dp tall (600 px at density 3) and as wide as its parent.
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setSignatureListener(SignatureListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the pad in a dialog, keeping what was drawn before.
     */
    public void show() {
        // A view can have only one parent. Without detaching it from the previous dialog, a second
        // show() would throw.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        new AlertDialog.Builder(getContext())
                .setView(this)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // With no listener, accepting just closes the dialog.
                    if (listener != null) {
                        listener.onSignatureAccepted(getSignatureBitmap());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public boolean hasSignature() {
        return signed;
    }

    /**
     * The drawn signature on a white background, the size of the pad; null before the pad was laid
     * out.
     */
    public Bitmap getSignatureBitmap() {
        // Bitmap.createBitmap throws on a zero width or height.
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // An ARGB_8888 bitmap starts transparent. The view's white background is not drawn into
        // it, so it is filled here.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    public void clear() {
        // Resets only the drawing; the listener is kept.
        path.reset();
        signed = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture in the middle of a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Points batched since the last event are added too, so fast strokes stay smooth.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                signed = true;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // Set on up as well as move, so a plain tap counts as a signature.
                signed = true;
                break;
            default:
                // Other actions, such as a cancel, are not handled and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
