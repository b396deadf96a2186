/*
 * A RelativeLayout that inflates a text label, a SpinKitView spinner and an inner layout, then
 * binds them through ButterKnife. startAnimation fades the text out and the spinner in, and
 * disables the inner layout. stopAnimation reverses this and enables the layout again. The click
 * listener is kept in a private field, not handed to super. It is fired from dispatchTouchEvent
 * and dispatchKeyEvent only while the inner layout is enabled, so clicks are ignored during
 * progress. startErrorAnimation plays a shake on the inner layout.
 */
package com.synerex.marandyguide.utils.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.synerex.marandyguide.R;

public class ProgressButton extends RelativeLayout {
    private ObjectAnimator startTextAnimator;
    private ObjectAnimator startSpinKitAnimator;
    @BindView(R.id.text_btn)
    TextView textBtn;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
    /**
     * Clicks reach this listener only through the dispatch overrides, and only while btnLayout is
     * enabled.
     */
    private View.OnClickListener listener;
    private boolean shouldShowAnimation=false;


    public ProgressButton(Context context) {
        super(context);
        init(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.view_progress_button, this);
        // Binding must come after inflate, because text_btn, spin_kit and btn_layout exist only
        // once view_progress_button is attached.
        ButterKnife.bind(this);

        // With the one-argument constructor, attrs is null, so the text attribute is absent and
        // getString returns null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);

        // Both start animators are built once here and reused by every startAnimation call.
        startTextAnimator = ObjectAnimator.ofFloat(textBtn, View.ALPHA, 1f, 0f)
                .setDuration(300);

        startSpinKitAnimator = ObjectAnimator.ofFloat(spinKit, View.ALPHA, 0f, 1f)
                .setDuration(200);

        // Button text attribute of the ProgressButton styleable
        textBtn.setText(ta.getString(R.styleable.ProgressButton_android_text));
        spinKit.setVisibility(GONE);

        // The TypedArray must not be read after recycle, so all attributes are taken first.
        ta.recycle();
    }

    public void setValue(String value){
        textBtn.setText(value);
    }

    public void startAnimation() {
        textBtn.setVisibility(INVISIBLE);
        spinKit.setVisibility(VISIBLE);
        // Alpha is zeroed before the spinner's first frame, so it does not flash at full opacity.
        spinKit.setAlpha(0f);
        startTextAnimator.start();
        startSpinKitAnimator.start();
        // Disabling the inner layout makes both dispatch overrides skip the listener until
        // stopAnimation.
        btnLayout.setEnabled(false);
    }

    public void stopAnimation() {

        // end() jumps the start animators to their final values, so they cannot keep writing alpha
        // while the reverse animators run.
        startSpinKitAnimator.end();
        startTextAnimator.end();

        textBtn.setVisibility(VISIBLE);
        spinKit.setVisibility(GONE);
        // Starts the label transparent so endTextAnimator can fade it in from 0 to 1.
        textBtn.setAlpha(0f);

        ObjectAnimator endSpinKitAnimator = ObjectAnimator.ofFloat(spinKit, View.ALPHA, 1f, 0f)
                .setDuration(300);
        endSpinKitAnimator.start();

        ObjectAnimator endTextAnimator = ObjectAnimator.ofFloat(textBtn, View.ALPHA, 0f, 1f)
                .setDuration(200);
        endTextAnimator.start();

        btnLayout.setEnabled(true);
    }

    public void startErrorAnimation() {
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake_error);
        btnLayout.startAnimation(shake);
    }

    public RelativeLayout getBtnLayout() {
        return btnLayout;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener runs before super, so child views still receive the whole gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(btnLayout.isEnabled()){
                if(listener!=null){
                    listener.onClick(this);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }
    /**
     * Fires the listener when D-pad centre or Enter is released while the layout is enabled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if(listener!=null && btnLayout.isEnabled()){
                    listener.onClick(this);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
