/*
 * SearchListener that records each search query on the More screen's view model as lastSearch,
 * overwriting the previous one.
 */
package app.continuations;

import com.velveria.carista.MoreActivityViewModel;

import ui.SearchListener;

public final class MoreSearchQuerySetter implements SearchListener {
    public final MoreActivityViewModel model;

    public MoreSearchQuerySetter(MoreActivityViewModel model) {
        this.model = model;
    }


    @Override
    public final void setLastSearch(String query) {
        model.lastSearch = query;
    }
}
