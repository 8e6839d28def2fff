package com.ixrino.basemediaapp.base

import androidx.fragment.app.Fragment
import java.util.HashMap
import java.util.Stack

/**
 * Fragment navigation class for this app. Maintains a separate back stack for every tab.
 */
class Navigation {

    companion object

    // Custom exceptions for fragment navigation. The messages are self-explanatory.

    class NoTabException : Exception("There are no tabs.")

    class TabNotFoundException : Exception("Please add this tab before opening it.")

    class TabAlreadyAddedException : Exception("This tab is already added. Call openFragment() on this tab now.")

    class LastFragmentException : Exception("This is the last fragment in the stack and cannot be closed.")

    /**
     * Tab backstacks to maintain the backstack for each tab.
     */
    val tabStacks: HashMap<String, Stack<Fragment>> = HashMap()

    /**
     * Current tab and Fragment objects. The current fragment is the one which is at the top
     * of the back stack of the current tab.
     */
    private lateinit var currentTab: String
    private lateinit var currentFragment: Fragment

    /**
     * If there are no tabs, then throw an exception.
     */
    private fun requireTabs() {
        if (tabStacks.isEmpty())
            throw NoTabException()
    }

    /**
     * If the current tab is not yet instantiated, then throw an exception.
     */
    private fun requireCurrentTab() {
        if (!::currentTab.isInitialized || !tabStacks.containsKey(currentTab))
            throw TabNotFoundException()
    }

    /**
     * Add a fragment to the current backstack.
     * @param fragment Fragment object which has to be pushed onto the current backstack.
     * @param replacesLast If this new fragment is replacing an old fragment already present in
     *                     the backstack. Setting to true will remove the top of the backstack and
     *                     push this new fragment on top.
     */
    fun addFragment(fragment: Fragment, replacesLast: Boolean = false) {
        // Only a prior openTab sets currentTab. With replacesLast, even a tab's only fragment can
        // be swapped, because the push follows the pop.
        requireCurrentTab()
        if (replacesLast)
            tabStacks[currentTab]!!.pop()
        tabStacks[currentTab]!!.push(fragment)
        currentFragment = fragment
    }

    /**
     * Add a tab as well as a backstack for it.
     * @param tabId Identifier for this particular tab.
     * @param fragment Default first fragment for this new tab.
     */
    @Throws(TabAlreadyAddedException::class)
    fun addTab(tabId: String, fragment: Fragment) {
        if (tabStacks.containsKey(tabId))
            throw TabAlreadyAddedException()
        val newTabStack = Stack<Fragment>()
        newTabStack.push(fragment)
        // The stack must be in the map before openTab, which reads its top fragment from there.
        tabStacks[tabId] = newTabStack
        openTab(tabId)
    }

    /**
     * Ensure that we do not delete the last fragment in a backstack. Throw an exception instead.
     * The first fragment always stays in the stack.
     */
    private fun ensureNotLastFragment(tabId: String) {
        // Stacks are created by addTab with one fragment and removeFragment stops at size 1, so a
        // tab's stack is never left empty by removal.
        if (tabStacks[tabId]!!.size == 1)
            throw LastFragmentException()
    }

    /**
     * Clear all backstacks.
     */
    @Throws(NoTabException::class)
    fun clear() {
        // Throws NoTabException if already empty. After clearing, getCurrentFragment and
        // getCurrentTab throw until a tab is added again.
        requireTabs()
        tabStacks.clear()
    }

    /**
     * Throw an exception if no backstack exists for the given tab.
     */
    private fun verifyTabExists(tabId: String) {
        if (!tabStacks.containsKey(tabId))
            throw TabNotFoundException()
    }

    /**
     * Get the top Fragment from the stack
     */
    private fun getTopFragment(tabId: String): Fragment {
        verifyTabExists(tabId)
        return tabStacks[tabId]!!.peek()
    }

    /**
     * Get the current fragment. Throws if there are no tabs.
     */
    fun getCurrentFragment(): Fragment {
        // Every tab added through addTab has gone through openTab, so currentFragment is set
        // whenever tabs exist.
        requireTabs()
        return currentFragment
    }

    /**
     * Get the current tab. Throws if there are no tabs.
     */
    fun getCurrentTab(): String {
        requireTabs()
        return currentTab
    }

    /**
     * Open a tab in the navigation backstacks. Also sets the current tab and fragment to the
     * newly opened tab.
     * @param tabId Identifier for this particular tab.
     */
    @Throws(TabNotFoundException::class)
    fun openTab(tabId: String) {
        // Looked up first so a missing tab throws TabNotFoundException before currentTab changes.
        currentFragment = getTopFragment(tabId)
        currentTab = tabId
    }

    /**
     * Removes the currently top fragment from the backstack. The second last Fragment is
     * now the top one.
     */
    @Throws(LastFragmentException::class)
    fun removeFragment() {
        requireCurrentTab()
        ensureNotLastFragment(currentTab)
        tabStacks[currentTab]!!.pop()
        // The stack held at least two fragments before the pop, so peek always finds one.
        currentFragment = tabStacks[currentTab]!!.peek()
    }
}
