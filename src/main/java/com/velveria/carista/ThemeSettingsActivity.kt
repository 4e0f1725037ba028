/*
 * Builds one radio row per theme of the view model at creation. Each row and its radio button
 * share one click listener of kind 10, which carries the theme's key and label. The radio buttons
 * do not keep the check themselves. An observer of selected checks exactly the row whose key
 * matches and unchecks the others.
 */
package com.velveria.carista

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.clicks.ActionClickListener
import app.continuations.BaseThemedActivity
import app.databinding.ContainerBinding2
import app.databinding.RadioButtonBinding

/**
 * One row per theme, the stored one checked; see [ThemeSettingsViewModel].
 */
class ThemeSettingsActivity : BaseThemedActivity<ThemeSettingsViewModel>() {

    lateinit var binding: ContainerBinding2

    override fun getViewModelClass() = ThemeSettingsViewModel::class.java

    override fun shouldShowHomeUp() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<ContainerBinding2> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.theme_settings_activity, parent, false)
        }
        val rows = viewModel.themes.map { theme ->
            val row = DataBindingUtil.inflate<RadioButtonBinding>(
                layoutInflater, R.layout.app_setting_menu_item, binding.container, true
            )
            row.textView.setText(theme.labelRes)
            // ActionClickListener 10 applies the theme (selectedThemeMode) and opens Home.
            val click = ActionClickListener(10, this, Pair(theme.key, theme.labelRes))
            row.root.setOnClickListener(click)
            row.radioButton.setOnClickListener(click)
            // Pairs each theme with its row for the observer below.
            theme to row
        }
        viewModel.selected.observe(this) { key ->
            for ((theme, row) in rows) {
                // A key that matches no theme leaves every row unchecked.
                row.radioButton.isChecked = theme.key == key
            }
        }
    }
}
