/*
 * Pairs a time value, kept as text, with its unit from AppConst.TIMEUNIT.
 */
package com.talvivex.infinitytvboxapp.model

import com.talvivex.infinitytvboxapp.utils.AppConst

data class TimeUnitModel(val time: String, val unit : AppConst.TIMEUNIT)
