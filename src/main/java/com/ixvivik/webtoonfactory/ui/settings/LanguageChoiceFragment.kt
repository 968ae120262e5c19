/*
 * Lets the user pick French or English with two radio buttons, preselecting the one that matches
 * the stored code and saving each new choice through the activity-shared AccountViewModel. The
 * layout is inflated in onCreateView and wired in onActivityCreated, once the view exists.
 */
package com.ixvivik.webtoonfactory.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.ixvivik.webtoonfactory.R
import com.ixvivik.webtoonfactory.base.BaseActivity
import app.ui.InjectedFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.settings.AccountViewModel
import java.util.Locale

class LanguageChoiceFragment : InjectedFragment() {

    private val languageViewModel: AccountViewModel by sharedViewModel()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_language_choice, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseActivity).apply {
            setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The value from getSessionId is compared with the language codes "fr" and "en"; any other
        // value, including null, leaves both buttons unchecked.
        val language = languageViewModel.getSessionId()
        requireView().findViewById<RadioButton>(R.id.french).isChecked =
                (language == Locale.FRENCH.language)
        requireView().findViewById<RadioButton>(R.id.english).isChecked =
                (language == Locale.ENGLISH.language)

        // Registered after the buttons are preset, so the preset does not call setLanguage; any
        // checked id other than french is saved as "en".
        requireView().findViewById<RadioGroup>(R.id.languages).setOnCheckedChangeListener { _, checkedId ->
            languageViewModel.setLanguage(
                    if (checkedId == R.id.french) Locale.FRENCH.language else Locale.ENGLISH.language
            )
        }
    }

}
