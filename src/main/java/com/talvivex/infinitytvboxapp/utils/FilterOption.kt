package com.talvivex.infinitytvboxapp.utils

//data class representing a filter option
// displayTitle = the name of the filter option to display
// value = the value which it is mapped to
//isDefaultValue = whether this filter option should be set as the default
data class FilterOption(val displayTitle: String, val value: String,val isDefaultValue: Boolean)
