/*
 * Shows a dialog listing the language names from a string-array resource, with the index passed to
 * newInstance marked as selected. When a row is tapped, the host activity receives its index and
 * the dialog closes. The host is captured as the listener in onAttach and cleared in onDetach, and
 * attaching to a host that does not implement the interface throws.
 */
package com.ixrino.basemediaapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.adapters.LanguagesAdapter
import kotlin.jvm.JvmStatic

/**
 * A simple [DialogFragment] subclass.
 * Activities that contain this fragment must implement the
 * [LanguagesFragment.OnFragmentInteractionListener] interface
 * to handle interaction events.
 * Use the [LanguagesFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LanguagesFragment : DialogFragment() {
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(languageIndex: Int)
    }

    @JvmField
    var listener: OnFragmentInteractionListener? = null
    /**
     * Falls back to 0 when the fragment was created without newInstance and so has no arguments.
     */
    val languageId: Int
        get() = arguments?.getInt("languageId") ?: 0

    fun setupLanguagesList(languagesList: Array<String>, selectedIndex: Int, view: View) {
        // The adapter gets this lambda rather than the host listener, so every selection goes
        // through notifyLanguageSelected and also closes the dialog.
        val listener = { languageIndex: Int -> notifyLanguageSelected(languageIndex) }
        val languagesAdapter = LanguagesAdapter(languagesList, listener, selectedIndex)
        val rvLanguages = view.findViewById<RecyclerView>(R.id.languages_list)
        rvLanguages.layoutManager = LinearLayoutManager(rvLanguages.context)
        rvLanguages.adapter = languagesAdapter
    }

    fun notifyLanguageSelected(languageIndex: Int) {
        // After onDetach the listener is null, and the host gets no callback.
        listener?.onFragmentInteraction(languageIndex)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.ui_fragment_languages, container, false)
        // The host receives indices into this array, so the order of the resource array defines
        // the language numbering.
        val languagesList: Array<String> = resources.getStringArray(R.array.languages_full)
        setupLanguagesList(languagesList, languageId, v)
        return v
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {

        @JvmStatic
        fun newInstance(selectedIndex: Int): LanguagesFragment {
            val fragment = LanguagesFragment()
            val args = Bundle()
            // Stored in the arguments Bundle so that it survives fragment re-creation, which a
            // constructor parameter would not.
            args.putInt("languageId", selectedIndex)
            fragment.arguments = args
            return fragment
        }
    }
}
