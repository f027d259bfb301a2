/*
 * Draws a circular progress ring: a sweep-gradient arc over a plain track, with an optional icon
 * in the middle. Styling comes from XML attributes read once at construction. Geometry, stroke
 * width and the gradient are computed lazily in the first onDraw, and are rebuilt after
 * onSizeChanged clears them. setProgress animates from the current value to the target, updating
 * progress and redrawing on each frame. onMeasure keeps the view square so the ring is a circle.
 */
package mv.com.dhiraagu.dhiraagu.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import mv.com.dhiraagu.app.R;

public class GradientProgressView extends RelativeLayout {
    private Paint trackPaint;
    private Paint arcPaint;
    private Drawable icon;
    private RectF arcBounds;
    private float startAngle;
    private int radius;
    private int centerX;
    private int centerY;
    private SweepGradient gradient;
    private int startColor;
    private int endColor;
    private float strokeWidthRatio;
    private int strokeWidth;
    private int   trackColor;
    private float progress = 0;
    private int maxProgress = 100;
    private ValueAnimator progressAnimator;

    public GradientProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // RelativeLayout, as a ViewGroup, skips onDraw unless this is turned off.
        setWillNotDraw(false);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientProgressView,0,0);
        try {
            // Attributes are read by styleable index, each with a default. Calling recycle in
            // finally returns the TypedArray even if a read throws.
            strokeWidthRatio = a.getFloat(8,0.1f);
            startColor       = a.getColor(7,Color.CYAN);
            endColor         = a.getColor(3,Color.BLUE);
            trackColor          = a.getColor(0,Color.LTGRAY);
            maxProgress= a.getInt(4,100);
            progress=a.getInt(6,0);
            icon    =a.getDrawable(1);
            a.getBoolean(5,false);
        } finally {
            a.recycle();
        }

      trackPaint  = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);

arcPaint = new Paint();
arcPaint.setAntiAlias(true);
arcPaint.setStyle(Paint.Style.STROKE);
arcPaint.setStrokeCap(Paint.Cap.ROUND);
arcPaint.setStrokeJoin(Paint.Join.ROUND);
setLayerType(LAYER_TYPE_SOFTWARE,arcPaint);

    }


    private void updateProgress(ValueAnimator animation) {
        float progressValue = (float) animation.getAnimatedValue();

            // Only the upper bound is clamped, so a value above maxProgress draws as maxProgress.
            progress =Math.min(progressValue, maxProgress);


        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Progress is capped at 96.5% of maxProgress before scaling. For example, 50 of 100 sweeps
        // 180 degrees, while 100 of 100 sweeps 347.4, so the arc never closes.
        float sweepAngle = (Math.min(progress,maxProgress*0.965f)/maxProgress)*360;




        if(arcBounds==null){
            // For example, a 200 by 200 view with ratio 0.1 gives center (100,100), radius 100,
            // stroke 10 and offset 5. The bounds are then (5,5,195,195), and the stroke's outer
            // edge touches the view edge.
            centerX=getMeasuredWidth()/2;
            centerY=getMeasuredHeight()/2;
            radius=Math.min(centerX,centerY);
            strokeWidth=(int)(radius*strokeWidthRatio);
            trackPaint.setStrokeWidth(strokeWidth);
            arcPaint.setStrokeWidth(strokeWidth);
            int offset =strokeWidth/2;
            arcBounds=new RectF(centerX-radius+offset,centerY-radius+offset,centerX+radius-offset,centerY+radius-offset);
            if(gradient==null) {
                gradient = new SweepGradient(centerX, centerY, startColor, endColor);

                Matrix m = new Matrix();
                gradient.getLocalMatrix(m);
                // A SweepGradient begins at the 3 o'clock direction. Rotating it 270 degrees about
                // the center moves the colour start to 12 o'clock, where the arc begins.
                m.preRotate(270,arcBounds.centerX(),arcBounds.centerY());
                gradient.setLocalMatrix(m);


            }
            arcPaint.setShader(gradient);

        }


        // The start is pushed clockwise past 270 (the top) by the angle whose arc length on radius
        // equals 1.14 times half the stroke. With stroke 10 and radius 100 that is 5.7 / 628.3 ×
        // 360, about 3.27 degrees, so the arc starts near 273.27. Half the stroke uses integer
        // division, so an 11 pixel stroke also gives 5.
        float approxMid = (float) (strokeWidth/2);
        double approxMidArc = approxMid*1.14;
        float arcAngle =(float) ((approxMidArc*360)/(radius*(2*Math.PI)));
        startAngle = 270+arcAngle;
        canvas.drawOval(arcBounds,trackPaint);
        canvas.drawArc(arcBounds,startAngle,sweepAngle,false,arcPaint);
        if(icon!=null){
          // The icon sits in a square inset by 0.8 of the radius on every side, so it spans 0.4 of
          // the radius. Radius 100 gives bounds (80,80,120,120).
          int padding = (int) (radius*0.8);
            icon.setBounds(centerX-radius+padding,centerY-radius+padding,centerX+radius-padding,centerY+radius-padding);
            icon.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both specs become EXACTLY the smaller size, so a 300 by 200 slot yields a 200 by 200
        // view.
        int size = Math.min(width,height);

        int measuredWidth = MeasureSpec.makeMeasureSpec(size,MeasureSpec.EXACTLY);
        int measuredHeight = MeasureSpec.makeMeasureSpec(size,MeasureSpec.EXACTLY);

        super.onMeasure(measuredWidth,measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Clearing arcBounds and gradient makes the next onDraw rebuild center, radius, stroke width,
        // bounds and gradient for the new size.
        arcBounds = null;
        gradient = null;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setProgress(float targetProgress) {
        float initialValue =  progress;
        // Asking for the value already shown restarts from zero, so the animation replays instead
        // of running from a value to itself.
        if(targetProgress==initialValue){
            initialValue=progress=0;
            invalidate();
        }
        // initialValue is read before cancelling, so the new animation starts from the value on
        // screen at the call. The cancelled animator's own listeners briefly set progress to its
        // old target, which the new animation then overwrites.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(initialValue, targetProgress);
        progressAnimator.setDuration(500);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                updateProgress(valueAnimator);

            }
        });
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // End and cancel both set the exact final value, clamped to maxProgress, whatever
                // the last animated frame was.
                progress= Math.min(targetProgress, maxProgress);
                invalidate();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                progress= Math.min(targetProgress,maxProgress);
                invalidate();
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });

        progressAnimator.start();
    }
}
