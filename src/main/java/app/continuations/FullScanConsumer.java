/*
 * Acts on the activity's full scan report, with kind choosing the action. Kind 0 shares the report
 * text through TextSharer. Any other value copies the text to the clipboard, labelled with the
 * full scan string. Both actions do nothing while the report holds no value.
 */
package app.continuations;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.velveria.carista.FullScanActivity;
import com.velveria.carista.FullScanViewModel;
import com.velveria.carista.R;
import com.velveria.carista.ViewModelActivity;

import sharing.TextSharer;
import app.vehicle.Consumer;

public final class FullScanConsumer implements Consumer {
    /**
     * 0 selects sharing, and any other value selects the clipboard copy.
     */
    public final int kind;
    public final FullScanActivity activity;

    public FullScanConsumer(FullScanActivity fullScanActivity, int kind) {
        this.kind = kind;
        this.activity = fullScanActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ViewModelActivity viewModelActivity = this.activity;
                // The incoming argument is ignored; the text always comes from the view model's
                // report.
                if (((FullScanViewModel) viewModelActivity.viewModel).report.getValue() != null) {
                    TextSharer.share(viewModelActivity, ((FullScanViewModel) viewModelActivity.viewModel).report.getValue().text);
                }
                return;
            default:
                FullScanActivity fullScanActivity = this.activity;
                // The clipboard service is fetched before the null check, so it is looked up even
                // when nothing gets copied.
                ClipboardManager clipboardManager = (ClipboardManager) fullScanActivity.getSystemService("clipboard");
                if (((FullScanViewModel) fullScanActivity.viewModel).report.getValue() != null) {
                    String ntf = fullScanActivity.getString(R.string.car_tool_full_scan);
                    // getValue is read again here, so this relies on the report not changing
                    // between the check and this read.
                    String value = ((FullScanViewModel) fullScanActivity.viewModel).report.getValue().text;
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(ntf, value));
                }
                return;
        }
    }
}
