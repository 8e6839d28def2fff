package com.ixrino.basemediaapp.interfaces

import androidx.fragment.app.Fragment

/**
 * The fragment is nullable, so implementers must cope with a null argument.
 */
interface MainActivityFragmentListener {

    /**
     * Used to push fragments on the Main Activity, replacesCurrent tells whether the
     * current fragment is replaced
     */
    fun placeFragment(fragment: Fragment?, replacesCurrent: Boolean)
}
