/*
 * DiffUtil callback that compares an old and a new list of UI components by position: it checks
 * identity with isTheSameAs, checks contents with hasTheSameContentAs, and takes the sizes from
 * both lists.
 */
package app.ui.components;

import com.velveria.carista.library.model.ui.UiComponent;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class ComponentDiffCallback extends DiffUtil.Callback {

    public final List oldList;
    public final List newList;

    /**
     * Both lists are kept by reference, so changing either one while a diff runs changes the
     * result.
     */
    public ComponentDiffCallback(ArrayList oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return ((UiComponent) this.oldList.get(oldItemPosition)).hasTheSameContentAs((UiComponent) this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks this first, and calls areContentsTheSame only for pairs that pass it.
        return ((UiComponent) this.oldList.get(oldItemPosition)).isTheSameAs((UiComponent) this.newList.get(newItemPosition));
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
