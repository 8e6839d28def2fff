package com.ixrino.basemediaapp.interfaces

/**
 * Implementers must refresh their shown content for the passed language name.
 */
interface LanguageToFragment {
    /**
     * To update the View on New Language selected, passes the name of the languge selected
     */
    fun updateFilter(language:String)
}
