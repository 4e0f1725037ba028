/*
 * Hides the web view's dropdown menu on touch: index 0 hides it when the touch falls outside its
 * on-screen bounds, and any other index hides it whenever it is visible.
 */
package app.continuations;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.velveria.carista.WebViewActivity;

public final class WebViewTouchListener implements View.OnTouchListener {
  public final WebViewActivity activity;
  public final int index;

  public WebViewTouchListener(WebViewActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    switch (index) {
      case 0: {
        Rect rect = new Rect();
        View root = activity.getBinding().webViewMenu.getRoot();

        // The global visible rect and the raw touch coordinates are both in screen space, so they
        // can be compared directly.
        root.getGlobalVisibleRect(rect);
        // Hide the dropdown when the touch lands outside of it.
        if (!rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
          View menuRoot = activity.getBinding().webViewMenu.getRoot();
          menuRoot.setVisibility(View.GONE);
        }
        // Returning false lets the touch continue to the view as usual.
        return false;
      }
      default: {
        boolean visible = activity.getBinding().webViewMenu.getRoot().getVisibility() == View.VISIBLE;
        if (visible) {
          View root = activity.getBinding().webViewMenu.getRoot();
          root.setVisibility(View.GONE);
        }
        return false;
      }
    }
  }
}
