/*
 * Declares the binding type for a log-upload form, holding its title, subtitle, three text inputs,
 * scroll view, submit button and two nested section bindings, plus a view model set through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.UploadLogViewModel;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.CaristaSubtitleView;
import com.velveria.carista.ui.CaristaTitleView;

public abstract class UploadLogBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    /**
     * attachmentSection and logSection are child binding objects rather than views, so the views
     * inside them are reached through those bindings.
     */
    public final LottieBindingBase attachmentSection;
    public final CaristaEditText contactInput;
    public final CaristaEditText descriptionInput;

    public final SwitchItemBinding logSection;

    public final CaristaEditText nameInput;
    public final ScrollView scrollView;

    public final MaterialButton submitButton;
    public final CaristaSubtitleView subtitleView;

    public final CaristaTitleView titleView;
    public UploadLogViewModel viewModel;

    public UploadLogBinding(Object obj, View view, MaterialButton materialButton, SwitchItemBinding switchItemBinding, ScrollView scrollView2, CaristaEditText caristaEditText, CaristaEditText caristaEditText2, CaristaSubtitleView caristaSubtitleView, CaristaTitleView caristaTitleView, LottieBindingBase logBinding, CaristaEditText caristaEditText3) {
        // Eight slots are reserved for observable fields or LiveData that a concrete subclass
        // registers.
        super(obj, view, 8);
        this.submitButton = materialButton;
        this.logSection = switchItemBinding;
        this.scrollView = scrollView2;
        // The three edit texts are assigned by position: description first, contact second, and
        // name last after the attachment binding. Passing them in another order compiles but wires
        // the wrong input.
        this.descriptionInput = caristaEditText;
        this.contactInput = caristaEditText2;
        this.subtitleView = caristaSubtitleView;
        this.titleView = caristaTitleView;
        this.attachmentSection = logBinding;
        this.nameInput = caristaEditText3;
    }

    public abstract void setViewModel(UploadLogViewModel uploadLogViewModel);
}
