package mv.com.dhiraagu.dhiraagu.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that shows its idle text at progress 0 and a progress circle in place of the text
 * while the progress is between 0 and 100: a spinning arc in indeterminate mode, else an arc of
 * the progress.
 */
public class CircularProgressButton extends AppCompatButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private CharSequence idleText;
    private boolean indeterminateProgressMode;
    private int progress;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        this.indeterminateProgressMode = indeterminateProgressMode;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        if (!isInProgress() && isInProgress(progress)) {
            idleText = getText();
            setText(null);
        } else if (isInProgress() && !isInProgress(progress)) {
            setText(idleText);
        }
        this.progress = progress;
        invalidate();
    }

    /** The text shown when idle; while in progress it is kept until the progress returns to idle. */
    public void setIdleText(CharSequence idleText) {
        if (isInProgress()) {
            this.idleText = idleText;
        } else {
            setText(idleText);
        }
    }

    private boolean isInProgress() {
        return isInProgress(progress);
    }

    private static boolean isInProgress(int progress) {
        return progress > 0 && progress < 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInProgress()) return;
        float radius = Math.min(getWidth(), getHeight()) * 0.3f;
        circle.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setColor(getCurrentTextColor());
        if (indeterminateProgressMode) {
            canvas.drawArc(circle, (SystemClock.uptimeMillis() % 1000) * 0.36f, 270, false, paint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(circle, -90, 3.6f * progress, false, paint);
        }
    }
}
