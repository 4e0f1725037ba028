package app.continuations;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.R;

import app.service.HistoryState;
import navigation.Tab;

/**
 * The support-chat state observer of a screen's bottom bar (LiveDataObserver kind 6 on its own, so
 * that ControllerActivity does not need the whole multi-screen observer): the More tab shows a dot
 * while support has new messages and the user is on another tab.
 */
public final class MoreTabBadgeObserver implements Observer<HistoryState> {
    public final ControllerActivity<?> activity;

    public MoreTabBadgeObserver(ControllerActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(HistoryState historyState) {
        MenuItem moreItem = activity.bottomNavigation.getMenu().findItem(R.id.nav_more);
        int iconRes = R.drawable.ic_nav_more_selector;
        if (historyState == HistoryState.NEW_MESSAGES && activity.getCurrentTab() != Tab.MORE) {
            iconRes = R.drawable.more_section_icon_dot;
        }
        moreItem.setIcon(iconRes);
    }
}
