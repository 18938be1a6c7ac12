package com.talvivex.infinitytvboxapp.player

/**
 * The IJK player's settings holder that SmartersPlayerIJKCore keeps references to
 * (nOpenedSettings, mSettings); the tree uses the type only.
 */
class SettingsPlayerIJK
