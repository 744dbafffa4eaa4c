/*
 * Splits the view's height into 27 equal slots, one per letter, and maps each touch's Y to a slot.
 * The touched slot is drawn black and bold, the others gray. Moving into a new slot reports its
 * letter once to the listener and the hint view. Lifting the finger or a cancelled touch clears
 * the highlight and hides the hint.
 */
package com.landeza.car.activity.login.car_adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical letter index of the brand lists. Touching a letter tells the listener and shows the
 * letter in the hint text view until the finger lifts.
 */
public class SideBar extends View
{
    public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    private OnLetterSelectListener listener;
    private TextView textView;
    /**
     * -1 means no letter is touched, so onDraw highlights nothing.
     */
    private int selectedIndex = -1;
    private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );

    public SideBar( Context context )
    {
        super( context );
    }

    public SideBar( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    public SideBar( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
    }

    public void setTextView( TextView textView )
    {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener( OnLetterSelectListener listener )
    {
        this.listener = listener;
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        super.onDraw( canvas );
        // Integer division: with a height of 540 each slot is 20 px, and any leftover pixels stay
        // empty below "#".
        int singleHeight = getHeight() / LETTERS.length;
        // A text size of 12sp, turned into pixels with the display's font scale.
        paint.setTextSize( 12 * getResources().getDisplayMetrics().scaledDensity );
        for( int i = 0; i < LETTERS.length; i++ )
        {
            paint.setColor( i == selectedIndex ? Color.BLACK : Color.GRAY );
            paint.setFakeBoldText( i == selectedIndex );
            float xPos = getWidth() / 2 - paint.measureText( LETTERS[i] ) / 2;
            // The text baseline sits at the middle of the slot; with 20 px slots, letter 2 is
            // drawn at y 50.
            float yPos = singleHeight * i + singleHeight / 2;
            canvas.drawText( LETTERS[i], xPos, yPos, paint );
        }
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent event )
    {
        // For example a Y of 270 in a height of 540 gives 0.5 × 27, so index 13, "N". Touches well
        // outside the view give indexes outside 0..26, which the check below skips.
        int newIndex = (int)( event.getY() / getHeight() * LETTERS.length );
        if( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL )
        {
            selectedIndex = -1;
            invalidate();
            if( textView != null )
                textView.setVisibility( View.INVISIBLE );
            return true;
        }
        // Comparing with selectedIndex makes the listener fire once per letter crossed, not on
        // every move event.
        if( newIndex != selectedIndex && newIndex >= 0 && newIndex < LETTERS.length )
        {
            if( listener != null )
                listener.onSelect( LETTERS[newIndex] );
            if( textView != null )
            {
                textView.setText( LETTERS[newIndex] );
                textView.setVisibility( View.VISIBLE );
            }
            selectedIndex = newIndex;
            invalidate();
        }
        // Every event is consumed, so the view keeps getting the whole gesture.
        return true;
    }
}
