/*
 * Receives the UI component that was clicked; the adapter hands this listener to each holder.
 */
package app.ui.components;

import com.velveria.carista.library.model.ui.UiComponent;

public interface ComponentListener {
    void onComponentClick(UiComponent component);
}
