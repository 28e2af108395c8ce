/*
 * ImageView whose size and position are read and written through its layout params rather than
 * through measured values. Width and height map to the params' width and height, and X and Y map
 * to the left and top margins. Every setter writes the field and then passes the same params back
 * to setLayoutParams, so the view is laid out again. The X and Y methods cast to
 * MarginLayoutParams, so they throw ClassCastException inside a parent whose params lack margins.
 */
package CustomImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class CustomImageView_2 extends ImageView {

	public CustomImageView_2(Context context) {
		super(context);
	}

	public CustomImageView_2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView_2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	/**
	 * The value is stored as given, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) work here as well
	 * as pixel sizes.
	 */
	public void setContentHeight(final int height) {
	    ViewGroup.LayoutParams imgParams = getLayoutParams();
	    imgParams.height = height;
	    setLayoutParams(imgParams);
	}
	public void setContentWidth(final int width) {
	    ViewGroup.LayoutParams imgParams = getLayoutParams();
	    imgParams.width = width;
	    setLayoutParams(imgParams);
	}
	

	/**
	 * Returns the requested size, not the drawn size, so a wrap_content view gives -2 here.
	 */
	public int getContentHeight() {
	    ViewGroup.LayoutParams imgParams = getLayoutParams();
	    return imgParams.height ;
	}
	
	public int getContentWidth() {
	    ViewGroup.LayoutParams imgParams = getLayoutParams();
	    return imgParams.width  ;
	}
	
	
	public int getContentX() {
	    ViewGroup.MarginLayoutParams imgParams = (ViewGroup.MarginLayoutParams)getLayoutParams();
	    return imgParams.leftMargin ;
	}

	public void setContentX(final int x) {
	    ViewGroup.MarginLayoutParams imgParams = (ViewGroup.MarginLayoutParams)getLayoutParams();
	    imgParams.leftMargin = x;
	    setLayoutParams(imgParams);
	}
	
	public int getContentY() {
	    ViewGroup.MarginLayoutParams imgParams = (ViewGroup.MarginLayoutParams)getLayoutParams();
	    return imgParams.topMargin ;
	}

	public void setContentY(final int y) {
	    ViewGroup.MarginLayoutParams imgParams = (ViewGroup.MarginLayoutParams)getLayoutParams();
	    imgParams.topMargin = y;
	    setLayoutParams(imgParams);
	}   
}
