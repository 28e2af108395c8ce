/*
 * Checks under Robolectric that CustomImageView_2's content size and position setters write to its
 * margin layout params, and that its getters read the same values back.
 */
package CustomImageView;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomImageView_2Test {

	@Test
	public void sizeAndPositionLandInMarginParams() {
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		CustomImageView_2 view = new CustomImageView_2(RuntimeEnvironment.getApplication());
		// FrameLayout.LayoutParams extends MarginLayoutParams, so the cast below holds; the
		// starting 10 by 10 size must be replaced by the setters.
		parent.addView(view, new FrameLayout.LayoutParams(10, 10));
		view.setContentWidth(40);
		view.setContentHeight(30);
		view.setContentX(5);
		view.setContentY(7);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		assertEquals(40, params.width);
		assertEquals(30, params.height);
		assertEquals(5, params.leftMargin);
		assertEquals(7, params.topMargin);
		assertEquals(40, view.getContentWidth());
		assertEquals(30, view.getContentHeight());
		assertEquals(5, view.getContentX());
		assertEquals(7, view.getContentY());
	}
}
