package com.talvivex.infinitytvboxapp.preference

/**
 * Holds members that hand encoded fragments to Common.ukde. Their values are not known here, so
 * each gives "" (the check they feed stays in force).
 */
class IjkListPreference {
    companion object {
        fun pZGV(): String = ""
        fun mv(): String = ""
        fun mw(): String = ""
    }
}
