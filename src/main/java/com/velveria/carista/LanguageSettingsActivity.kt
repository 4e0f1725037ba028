/*
 * Lists the supported languages as radio rows and checks the one that AppLanguage reports as
 * current. Each row is inflated straight into the container in list order, so the rows keep the
 * order of supportedLanguages. Each row's name comes from a string resource, or from the language
 * code when that resource is missing. Each row also gets an OptionClickListener carrying its
 * index, and that listener handles the choice.
 */
package com.velveria.carista

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.continuations.HiltSettingsActivityBase
import app.continuations.OptionClickListener
import app.databinding.LinearLayoutBinding
import app.databinding.RadioButtonBinding

/**
 * One row per supported language, the current one checked.
 */
class LanguageSettingsActivity : HiltSettingsActivityBase<LanguageSettingsViewModel>() {

    lateinit var binding: LinearLayoutBinding

    override fun getViewModelClass() = LanguageSettingsViewModel::class.java

    override fun shouldShowHomeUp() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing, no rows are built and binding stays unassigned.
        if (isFinishingOrDead) {
            return
        }
        binding = setContentBinding<LinearLayoutBinding> { inflater, parent ->
            DataBindingUtil.inflate(inflater, R.layout.language_settings_activity, parent, false)
        }
        val current = AppLanguage.getCurrentLanguage()
        // The index is the position in supportedLanguages, so the listener's choice depends on
        // this order.
        AppLanguage.supportedLanguages.forEachIndexed { index, language ->
            val row = DataBindingUtil.inflate<RadioButtonBinding>(
                layoutInflater, R.layout.app_setting_menu_item, binding.container, true
            )
            // The names are the strings app_language_<code>, as App reads them.
            val nameRes = resources.getIdentifier("app_language_" + language.code, "string", packageName)
            // getIdentifier returns 0 when no such string exists, and the row then shows the raw
            // code.
            row.textView.text = if (nameRes != 0) getString(nameRes) else language.code
            // Only a row whose code equals the current value is checked.
            row.radioButton.isChecked = language.code == current
            row.root.setOnClickListener(OptionClickListener(this, index, 1))
        }
    }

    companion object {
        /** Read by OptionClickListener before it handles a language row. */
        const val STATIC_INIT = 0
    }
}
