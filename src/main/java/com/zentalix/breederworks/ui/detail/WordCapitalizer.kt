package com.zentalix.breederworks.ui.detail

/**
 * Lower-cases a word and upper-cases its first character.
 */
internal object WordCapitalizer : (String) -> CharSequence {
    /**
     * An empty word stays empty; "hELLO" becomes "Hello".
     */
    override fun invoke(word: String): String = word.lowercase().replaceFirstChar { it.uppercaseChar() }
}
