package com.talvivex.infinitytvboxapp.utils

/** Preferences helper the background import worker can hold; the worker uses none of its members yet. */
class SharedPreferencesManager
